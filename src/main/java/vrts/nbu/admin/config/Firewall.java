package vrts.nbu.admin.config;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.InputTextDialog;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.TriStateCheckBox;

/**
 * Configuration panel for the CONNECT_OPTIONS property of the server selected in the combo box.
 * The property is a list of entries, each a host name followed by two attribute values ("1" or
 * "0"), with entries separated by tabs and fields by spaces.
 */
class Firewall extends ConfigObject implements ActionListener,
		ItemListener, ListSelectionListener {

	private JPanel displayComponent = null;

	private String title = LocalizedConstants.SS_Firewall;

	private LightComboBox lcSelHosts;

	private CommonLabel clServer, // server label
			clHosts; // hosts label

	private TriStateCheckBox tcbConnectNonPrivileged, tcbConnectVnetExtra;

	private JList jlHosts; // single-select list

	private CommonImageButton cbAdd, cbRemove;

	private Vector hostsVector = new Vector(8); // host names

	private UniqueHostnameValidator hostnameValidator = new UniqueHostnameValidator(
			this); // validator

	/**
	 * Set while a refresh selects the first host, so valueChanged does not write the checkbox
	 * state shown for the previous server into a host of the new one.
	 */
	private boolean refreshing = false; // true while refreshing

	/**
	 * Token offsets inside one CONNECT_OPTIONS entry, with the host at 0. getAttribute and
	 * putAttribute skip fieldIndex - 1 values after the host, so these must stay 1 and 2.
	 */
	private static final int posHost = 0, posConnNonPrivileged = 1,
			posConnVnetExtra = 2, numFields = posConnVnetExtra + 1; // List
																	// entry
																	// positions

	protected int getNodeID() {
		return 23;
	}

	/**
	 * return name to be displayed by main
	 * 
	 * @vrts.api should be called by main only
	 */
	String getDisplayName() {
		return title;
	}

	/**
	 * refresh panel from HostPropertiesData
	 * 
	 * @vrts.api should be called by main only
	 */
	protected void refreshPanel(boolean force) {
		// When not forced, we should not refresh the server list, unless our
		// last focus was on the lcSelHosts
		// We'll assume that's the case if lastFocus was the jlHosts list
		if (force || super.lastFocus == jlHosts) {
			// Populate the server list
			((JComboBox) lcSelHosts).removeItemListener(this);
			((JComboBox) lcSelHosts).removeAllItems();

			// The item listener is off while the combo is refilled, so removeAllItems and addItem
			// do not fire save and refresh calls for each change.
			String name;
			Enumeration e = HPD.getHostNamesEnum();
			while (e.hasMoreElements()) {
				name = (String) e.nextElement();
				((JComboBox) lcSelHosts).addItem(name);
			}

			// Update panel for first item in list
			refreshPanelFor((String) ((JComboBox) lcSelHosts).getItemAt(0),
					force);

			((JComboBox) lcSelHosts).addItemListener(this);
		}
		// Otherwise, refresh for the first item in the list
		else {
			refreshPanelFor((String) ((JComboBox) lcSelHosts).getItemAt(0),
					force);
		}
	}

	/**
	 * Get list of hosts for given server.
	 * 
	 * @vrts.api private
	 */
	private void getHostsList(String server) {
		// Populate the list of hosts
		hostsVector.clear();
		String optionStr = HPD.getProperty(server + "."
				+ "CONNECT_OPTIONS");
		// Each entry must hold exactly three tokens: the host and two attributes. A short entry
		// makes nextToken throw NoSuchElementException.
		StringTokenizer st = new StringTokenizer(optionStr, " \t");
		while (st.hasMoreTokens()) {
			hostsVector.add(st.nextToken());
			st.nextToken(); // purposefully skip 1 token
			st.nextToken(); // purposefully skip 1 token
		}
	}

	/**
	 * Refresh panel for given server.
	 * 
	 * @vrts.api private
	 */
	private void refreshPanelFor(String server, boolean force) {
		// update panel with host/attributes from server
		String pre = server + ".";

		// Populate the list of hosts
		if (force || super.lastFocus == jlHosts) {
			getHostsList(server);
			if (hostsVector.size() > 0)
				enableFields(true);
			else
				enableFields(false);
			// setListData clears the selection. With the listener off, that clearing cannot save
			// the current checkboxes under whatever host the event points to.
			jlHosts.removeListSelectionListener(this);
			jlHosts.setListData(hostsVector);
			jlHosts.addListSelectionListener(this);

			// The selection event fires here with refreshing set, so it only loads the first
			// host's attributes and saves nothing.
			refreshing = true;
			if (hostsVector.size() > 0) {
				jlHosts.setSelectedIndex(0);
			}
			refreshing = false;
		}

		// If we're not doing a hard refresh and focus was on one of the
		// attributes, update them
		if (!force
				&& (super.lastFocus == tcbConnectNonPrivileged || super.lastFocus == tcbConnectVnetExtra))
			refreshAttributesFor((String) jlHosts.getSelectedValue(), false);
	}

	/**
	 * Refresh attributes for currently selected host.
	 * 
	 * @vrts.api private
	 */
	private void refreshAttributesFor(String host, boolean force) {
		// make sure that we have something
		if (host == null)
			return;

		// update panel with host/attributes from server
		String optionStr = null;
		int i = 0;

		String value;

		// The server is taken from the combo, not passed in. During a SELECTED event the combo
		// already holds the new server.
		optionStr = HPD.getProperty(((JComboBox) lcSelHosts).getSelectedItem()
				+ "." + "CONNECT_OPTIONS");

		if (force || super.lastFocus == tcbConnectNonPrivileged) {
			value = getAttribute(optionStr, host, posConnNonPrivileged);
			tcbConnectNonPrivileged.setSelected(value.equals("1"));
		}

		if (force || super.lastFocus == tcbConnectVnetExtra) {
			value = getAttribute(optionStr, host, posConnVnetExtra);
			tcbConnectVnetExtra.setSelected(value.equals("1"));
		}
	}

	/**
	 * Save the panel's values to the given server.
	 * 
	 * @vrts.api private
	 */
	private void savePanelFor(String server) {
		// save panel values to server
		String host = (String) jlHosts.getSelectedValue();
		if (host != null) {
			saveAttributesFor(server, host);
		}
	}

	/**
	 * Save the panel's values for the given server/host.
	 * 
	 * @vrts.api private
	 */
	private void saveAttributesFor(String server, String host) {
		// make sure that we have something
		if (host == null)
			return;

		// save attributes of panel to specified host
		String pre = server + ".";
		String optionStr = HPD.getProperty(pre + "CONNECT_OPTIONS");

		optionStr = putAttribute(optionStr, host, posConnNonPrivileged,
				tcbConnectNonPrivileged.isSelected() ? "1" : "0");
		optionStr = putAttribute(optionStr, host, posConnVnetExtra,
				tcbConnectVnetExtra.isSelected() ? "1" : "0");

		HPD.setProperty(pre + "CONNECT_OPTIONS", optionStr);
	}

	/**
	 * save panel data to HostPropertiesData
	 * 
	 * @vrts.api should be called by main only
	 */
	String updateChangedProperties() {
		// Only the host selected now is saved here. Other hosts were saved when the selection
		// moved away from them.
		savePanelFor((String) ((JComboBox) lcSelHosts).getSelectedItem());

		return null;
	}

	/**
	 * get image icon
	 * 
	 * @return image icon for use as part of node icon in tree
	 * 
	 * @vrts.api should be called by main only
	 */
	ImageIcon getImageIcon() {
		return new ImageIcon(LocalizedConstants.URL_GF_Firewall);
	}

	/*
	 * --------------------------------------------------------- get panel as
	 * JPanel for adding to CardPanel
	 * 
	 * @return JPanel containing this object's display
	 * 
	 * @see CardPanel
	 * 
	 * @vrts.api should be called by main only ---------------------------------
	 * --------------------
	 */
	protected JPanel getMyDisplayComponent() {
		// init display component
		lcSelHosts = new LightComboBox();
		((JComboBox) lcSelHosts).addItemListener(this);

		clServer = new CommonLabel(LocalizedConstants.LB_SelectedHosts);
		clHosts = new CommonLabel(vrts.nbu.admin.LocalizedConstants.LB_Hosts);
		cbAdd = new CommonImageButton(LocalizedConstants.BTc_Add);
		cbRemove = new CommonImageButton(LocalizedConstants.BT_Rem);

		tcbConnectNonPrivileged = new TriStateCheckBox(
				LocalizedConstants.BT_Connect_non_privileged);
		tcbConnectVnetExtra = new TriStateCheckBox(
				LocalizedConstants.BT_Connect_vnet_extra);

		jlHosts = new JList();
		jlHosts.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		jlHosts.setVisibleRowCount(5);
		jlHosts.addListSelectionListener(this);

		cbAdd.addActionListener(this);
		cbRemove.addActionListener(this);

		// additional set up
		tcbConnectNonPrivileged.setTriStateBehavior(false);
		tcbConnectVnetExtra.setTriStateBehavior(false);

		//
		// create the panel's layout
		//
		Insets insets = new Insets(0, 0, 0, 0);
		Insets insetsVSpace = new Insets(10, 0, 0, 0);

		// button box
		JPanel jpButtons = new JPanel(new GridLayout(2, 1));
		jpButtons.add(cbAdd);
		jpButtons.add(cbRemove);
		JPanel jpButtonVBox = new JPanel();
		jpButtonVBox.add(jpButtons);

		// host list
		JScrollPane jsp = new JScrollPane(jlHosts);

		// attributes
		JPanel jpAttribs = new JPanel(new GridBagLayout());
		jpAttribs.setBorder(new TitledBorder(LocalizedConstants.SS_Attributes));
		int y = 0;
		GUIHelper.addTo(jpAttribs, tcbConnectNonPrivileged, 0, y++, 1, 1, 0.0,
				0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, insets,
				0, 0);
		GUIHelper.addTo(jpAttribs, tcbConnectVnetExtra, 0, y++, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0, 0);

		// build the combo panel
		y = 0;
		JPanel jpCombo = new JPanel(new GridBagLayout());
		jpCombo.setBorder(new EmptyBorder(5, 5, 5, 5));

		// add label and host pulldown menu
		GUIHelper.addTo(jpCombo, clServer, 0, y, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0,
						0, 0, 10), 0, 0);
		GUIHelper.addTo(jpCombo, lcSelHosts, 1, y++, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				insets, 0, 0);

		// add host list box and button box
		GUIHelper.addTo(jpCombo, clHosts, 0, y++, 3, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, insetsVSpace,
				0, 0);
		GUIHelper.addTo(jpCombo, jsp, 0, y, 2, 1, 1.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.BOTH, insets, 0, 0);
		GUIHelper.addTo(jpCombo, jpButtonVBox, 2, y++, 1, 1, 0.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, insets, 0,
				0);

		// Finally, add attributes panel
		GUIHelper.addTo(jpCombo, jpAttribs, 0, y, 3, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				insets, 0, 0);

		// register this object as focus listener for key fields
		// sets lastFocus field of ConfigObject base class
		addFocusListener(jpCombo);

		return jpCombo;
	}

	/**
	 * Handle button events.
	 * 
	 * @vrts.api private
	 */
	public void actionPerformed(ActionEvent e) {
		Object eventSource = e.getSource();
		if (eventSource == cbAdd)
			addClicked();
		else if (eventSource == cbRemove)
			removeClicked();
	}

	/**
	 * Add a host to the list.
	 * 
	 * @vrts.api private
	 */
	private void addClicked() {
		// Get the new hostname from the user
		InputTextDialog jd = new InputTextDialog(HPD.getInstance(),
				LocalizedConstants.SS_AddHost,
				LocalizedConstants.SS_Enter_Host_Name, true);

		jd.addValidator(hostnameValidator,
				LocalizedConstants.ERROR_Invalid_Host_name_specified);
		jd.setInputText("");
		jd.setVisible(true);

		// If the user clicked OK, add it to the list of hosts
		if (jd.getResult() == 0) {
			String newHost = jd.getInputText().trim();
			String pre = ((JComboBox) lcSelHosts).getSelectedItem()
					+ ".";
			String options = HPD.getProperty(pre + "CONNECT_OPTIONS");
			String value;
			// Add the new entry to the firewall entry
			if (options.length() == 0)
				value = newHost + " " + HPD.getDefaultProperty("CONNECT_OPTIONS");
			else
				value = options + "\t" + newHost + " "
						+ HPD.getDefaultProperty("CONNECT_OPTIONS");
			// An empty property gets no leading tab, because the parsers below expect exactly one
			// delimiter between tokens.
			HPD.setProperty(pre + "CONNECT_OPTIONS", value);

			// Update the host list
			hostsVector.add(newHost);
			if (hostsVector.size() == 1)
				enableFields(true);
			// The listener is off for setListData and back on before the selection call, so that
			// call only loads the new host's attributes. The cleared selection gives no previous
			// host to save.
			jlHosts.removeListSelectionListener(this);
			jlHosts.setListData(hostsVector);
			jlHosts.addListSelectionListener(this);
			jlHosts.setSelectedIndex(hostsVector.size() - 1);
		}

		jd.dispose();
	}

	/**
	 * Remove the given host from the list
	 * 
	 * @vrts.api private
	 */
	private String removeHost(String list, String remove) {
		// Delimiters are returned as tokens, and every token is assumed to be followed by exactly
		// one delimiter. The removed entry's own trailing delimiter is dropped with it.
		StringTokenizer st = new StringTokenizer(list, " \t",
				true);
		StringBuffer sb = new StringBuffer();
		String token;
		while (st.hasMoreTokens()) {
			if ((token = st.nextToken()).equals(remove)) {
				st.nextToken(); // whitespc
				st.nextToken(); // attrib
				st.nextToken(); // whitespc
				st.nextToken(); // attrib
				if (st.hasMoreTokens())
					st.nextToken(); // whitespc
			} else {
				// Copies a kept entry: host, space, attribute, space, attribute, then its trailing
				// delimiter if it has one.
				sb.append(token).append(st.nextToken()).append(st.nextToken())
						.append(st.nextToken()).append(st.nextToken());
				if (st.hasMoreTokens())
					sb.append(st.nextToken());
			}
		}

		return sb.toString();
	}

	/**
	 * Remove the selected host from the list.
	 * 
	 * @vrts.api private
	 */
	private void removeClicked() {
		// Make sure that we have something to remove
		int removeIndex = jlHosts.getSelectedIndex();
		// The second check keeps a stale list selection from indexing past the vector.
		if (removeIndex == -1 || removeIndex >= hostsVector.size())
			return;

		// Remove the host from the list
		jlHosts.removeListSelectionListener(this);
		String pre = ((String) ((JComboBox) lcSelHosts).getSelectedItem())
				+ ".";
		String options = HPD.getProperty(pre + "CONNECT_OPTIONS");
		options = removeHost(options, (String) hostsVector
				.elementAt(removeIndex));
		HPD.setProperty(pre + "CONNECT_OPTIONS", options);
		hostsVector.removeElementAt(removeIndex);

		if (hostsVector.size() == 0)
			enableFields(false);

		// Update the list display
		jlHosts.setListData(hostsVector);
		// Reselects at the same index, or one above it when the last row was removed. For example,
		// removing index 2 of 3 hosts leaves 2 hosts and selects index 1.
		jlHosts.addListSelectionListener(this);

		// Set the focus reasonably
		// If there are at least removeIndex + 1 items in the list,
		// set focus to removeIndex...
		if (hostsVector.size() >= removeIndex + 1)
			jlHosts.setSelectedIndex(removeIndex);
		// Otherwise, set it to removeIndex - 1 if there are any items
		// left at all...
		else if (hostsVector.size() > 0)
			jlHosts.setSelectedIndex(removeIndex - 1);
	}

	/**
	 * Server has changed.
	 * 
	 * @vrts.api private
	 */
	public void itemStateChanged(ItemEvent ie) {
		// JComboBox fires DESELECTED for the old server before SELECTED for the new one. This
		// order saves the checkboxes under the old server before the refresh overwrites them.
		if (ie.getStateChange() == ItemEvent.DESELECTED)
			savePanelFor((String) ie.getItem());
		else if (ie.getStateChange() == ItemEvent.SELECTED)
			refreshPanelFor((String) ie.getItem(), true);
	}

	/**
	 * Update the details of the host the user just switched away from, then
	 * update the attributes.
	 * 
	 * @vrts.api private
	 */
	public void valueChanged(ListSelectionEvent lse) {
		if (lse.getValueIsAdjusting())
			return;
		// These are the bounds of the changed rows, not the old and new selection. The row that is
		// not selected now is taken as the host being left.
		int oldIndex = lse.getFirstIndex();
		int newIndex = lse.getLastIndex();
		String host;

		if (oldIndex >= 0 && oldIndex < hostsVector.size() && newIndex >= 0
				&& newIndex < hostsVector.size()) {
			if (oldIndex == jlHosts.getSelectedIndex())
				host = (String) jlHosts.getModel().getElementAt(newIndex); // ctrl-click
			else
				host = (String) jlHosts.getModel().getElementAt(oldIndex); // regular
																			// click

			if (!refreshing && oldIndex != newIndex)
				saveAttributesFor((String) ((JComboBox) lcSelHosts)
						.getSelectedItem(), host);
		}

		// Runs after the save above, because loading the new host overwrites the checkboxes being
		// saved.
		refreshAttributesFor((String) jlHosts.getSelectedValue(), true);
	}

	/**
	 * Enable or disable all fields related to hosts.
	 * 
	 * @vrts.api private
	 */
	private void enableFields(boolean enable) {
		tcbConnectNonPrivileged.setEnabled(enable);
		tcbConnectVnetExtra.setEnabled(enable);
	}

	/* ---------------------------------------------------------
	 * reset currently displayed panel to its state as saved to HostPropertiesData
	 * @see #refreshPanel
	 * @see #resetToDefaults
	 * @see #resetAllToSaved
	 * @see #resetToSaved
	 * @vrts.api should be called by main only
	 * ---------------------------------------------------------
	 */
	protected void resetToSaved() {
		String pre = ((String) ((JComboBox) lcSelHosts).getSelectedItem())
				+ ".";

		if (super.lastFocus == jlHosts)
			HPD.resetProperty(pre + "CONNECT_OPTIONS");
		else if (super.lastFocus == tcbConnectNonPrivileged)
			resetAttribute((String) ((JComboBox) lcSelHosts).getSelectedItem(),
					(String) jlHosts.getSelectedValue(), posConnNonPrivileged);
		else if (super.lastFocus == tcbConnectVnetExtra)
			resetAttribute((String) ((JComboBox) lcSelHosts).getSelectedItem(),
					(String) jlHosts.getSelectedValue(), posConnVnetExtra);
	}

	/**
	 * Reset a field to its saved value.
	 * 
	 * @vrts.api private
	 */
	private void resetAttribute(String server, String hostname, int fieldIndex) {
		String key = server + "." + "CONNECT_OPTIONS", options = HPD
				.getProperty(key), newOptions = "", origOptions;

		if (options == null || options.equals(""))
			return;

		// Get the saved value from the original mirror
		origOptions = HPD.getOriginalProperty(key);
		// Null when the host is missing from the saved value, as with a host added since the last
		// save. In that case nothing is reset.
		newOptions = getAttribute(origOptions, hostname, fieldIndex);

		// Update the transient property accordingly
		if (newOptions == null)
			return;
		options = putAttribute(options, hostname, fieldIndex, newOptions);

		HPD.setProperty(key, options);
	}

	/**
	 * Get the value of the specified attribute of the given host in the given
	 * options string.
	 * 
	 * @vrts.api private
	 */
	private String getAttribute(String options, String hostname, int fieldIndex) {
		StringTokenizer st = new StringTokenizer(options, " \t");
		while (st.hasMoreTokens()) {
			if (st.nextToken().equals(hostname)) {
				// For fieldIndex 2, one value is skipped and the second is returned.
				while (fieldIndex-- > 1)
					st.nextToken();
				return st.nextToken();
			} else {
				st.nextToken();
				st.nextToken();
			}
		}

		return null;
	}

	/**
	 * Set the specified host's attribute to the given value in the given
	 * options string.
	 * 
	 * @vrts.api private
	 */
	private String putAttribute(String options, String hostname,
			int fieldIndex, String newValue) {
		StringTokenizer st = new StringTokenizer(options, " \t",
				true);
		StringBuffer newOptions = new StringBuffer();
		String token;

		while (st.hasMoreTokens()) {
			token = st.nextToken();
			// Copies the host and its delimiter. For example, with "a 1 0\tb 0 1", host "b",
			// fieldIndex 2 and value "0", the result is "a 1 0\tb 0 0".
			newOptions.append(token).append(st.nextToken());
			if (token.equals(hostname)) {
				// For fieldIndex 2, the first value and its delimiter are copied unchanged. The
				// old value is then skipped and the rest is copied as it is.
				while (fieldIndex-- > 1)
					newOptions.append(st.nextToken()).append(st.nextToken());
				newOptions.append(newValue);
				st.nextToken();

				while (st.hasMoreTokens())
					newOptions.append(st.nextToken());
				return newOptions.toString();
			} else {
				newOptions.append(st.nextToken()).append(st.nextToken()).append(
						st.nextToken());
				if (st.hasMoreTokens())
					newOptions.append(st.nextToken());
			}
		}

		return newOptions.toString();
	}

	/**
	 * reset panel as appropriate to its state as saved to HPD
	 * 
	 * @vrts.api should be called by main only
	 */
	protected void resetAllToSaved() {
		String pre = ((String) ((JComboBox) lcSelHosts).getSelectedItem())
				+ ".";
		HPD.resetProperty(pre + "CONNECT_OPTIONS");
	}

	/* ---------------------------------------------------------
	 * reset currently displayed panel to its default state
	 * @see #resetToSaved
	 * @see #resetAllToDefaults
	 * @vrts.api should be called by main only
	 * ---------------------------------------------------------
	 */
	protected void resetToDefaults() {
		String host = (String) ((JComboBox) lcSelHosts).getSelectedItem(), key = host
				+ "." + "CONNECT_OPTIONS";
		StringBuffer newOptions = new StringBuffer();

		// Create a new property string using all of the known
		// hosts and the default values for the various props
		for (int i = 0; i < hostsVector.size(); i++) {
			if (newOptions.length() != 0)
				newOptions.append("\t");
			// One entry per listed host, using the default attribute text. For example, hosts [a,
			// b] with default "D" give "a D\tb D".
			newOptions.append(hostsVector.elementAt(i)).append(" ").append(
					HPD.getDefaultProperty("CONNECT_OPTIONS"));
		}

		// Replace the current property value with it
		HPD.setProperty(key, newOptions.toString());
	}

	/* ---------------------------------------------------------
	 * Class to handle hostname validation
	 * @vrts.api private
	 * ---------------------------------------------------------
	 */
	private static class UniqueHostnameValidator extends HostnameValidator {
		public UniqueHostnameValidator(Firewall fw) {
			super();

			firewall = fw;
		}

		/**
		 * Validate that the given host is valid and unique.
		 * 
		 * @vrts.api private
		 */
		public boolean isValid(String str) {
			if (str == null)
				return false;

			str = str.trim();

			// Check to make sure that the hostname isn't already in use
			for (int i = firewall.hostsVector.size() - 1; i >= 0; i--) {
				// The name is compared after trimming, the same way addClicked stores it. The
				// comparison is case-sensitive.
				if (firewall.hostsVector.elementAt(i).equals(str))
					return false;
			}

			// Finally, check to make sure it's valid
			return super.isValid(str);
		}

		/**
		 * Holds the panel itself, so each check sees the host list as it is now.
		 */
		private final Firewall firewall;
	}

}
