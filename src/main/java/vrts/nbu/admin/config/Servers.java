package vrts.nbu.admin.config;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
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

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.LineBorder;

import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.InputTextDialog;
import vrts.common.utilities.LightComboBox;

// The Servers class represents the object corresponding to the Servers tree 
// node. The Servers object holds Master Server, Additional Servers & Media
// Servers data.

class Servers extends ConfigObject
					implements ActionListener, ItemListener {

	private JPanel displayComponent = null;
	private String title = LocalizedConstants.SS_Servers;

	private CommonLabel clSelHosts,
						clMS, clMSName,
						clAddlServ,
						clMedServ,
						clAddlServ1,
						clAddlServ2,
						clAddlServ3;
	private LightComboBox lcSelHosts;
	private JList	jlAddlServ;
	private JList	jlMedServ;

	private CommonImageButton
						cbAdd, cbRemove,
						cbMakeMaster,
						cbMedAdd, cbMedRemove;

	private String	strMakeMaster = LocalizedConstants.BT_MakeMaster;

	private Vector	modelVector = new Vector();
	private	Vector  medModelVector = new Vector();

	private UniqueHostnameValidator
			hostnameValidator = new UniqueHostnameValidator(this, modelVector);

	private UniqueHostnameValidator
			mediaValidator = new UniqueHostnameValidator(this, medModelVector);

	private HostnameValidator hv = new HostnameValidator();

	protected int getNodeID() { return 4; }

	String getDisplayName() { return title; }

	protected void refreshPanel(boolean full_refresh) {
		
		if (full_refresh) { // Clear list/combo and redraw

			// Without the listener, clearing and refilling the combo box fires no DESELECTED or
			// SELECTED events. Those events would otherwise save the panel into a host or reload
			// it partway through the rebuild.
			lcSelHosts.removeItemListener(this);	// Temporarily remove

			lcSelHosts.removeAllItems();

			for (Enumeration hostNamesEnum = HPD.getHostNamesEnum();
									hostNamesEnum.hasMoreElements(); ) {
				String hostName = (String) hostNamesEnum.nextElement();
				lcSelHosts.addItem(hostName);
			}

			// Refresh master, additional & media server info
			// for the first host.
			refreshPanelFor((String) lcSelHosts.getItemAt(0), full_refresh);

			// Now, listen to changes
			lcSelHosts.addItemListener(this);
		} else {
			// Refresh for newly selected item
			refreshPanelFor((String) lcSelHosts.getSelectedItem(),
							full_refresh);
		}
	}

	private void refreshPanelFor(String hostName,
								boolean full_refresh) {
		// Property keys are the host name, a dot and the field name, e.g. "h1.SERVER".
		String hostNameDot = hostName + ".";

		StringTokenizer st;

		// The additional servers list will be refreshed if full_refresh is
		// required or if the additional servers list had the focus last.

		if (full_refresh || lastFocus == jlAddlServ) {
			// additional Servers
			
			modelVector.clear();

			// SERVER is tab-separated with the master first. For example, "m1\ta1\ta2" shows
			// master m1 and the list [a1, a2].
			st = new StringTokenizer(HPD.getProperty(hostNameDot + "SERVER"),
										"\t");

			while (st.hasMoreTokens()) {
				modelVector.addElement(st.nextToken());	// Master server is first
			}

			clMSName.setText((String) modelVector.elementAt(0));		// Display master server
			modelVector.removeElementAt(0);		// Master is not part of the additional list

			// The list model reads the vector but does not notice later changes to it, so
			// setListData is called again after every edit.
			jlAddlServ.setListData(modelVector);	// Re-init
			jlAddlServ.setSelectedIndex(0);			// Select 1st element
		}

		// The media servers list will be refreshed if full_refresh is
		// required or if the media servers list had the focus last.

		if (full_refresh || lastFocus == jlMedServ) {
			// media Servers
			
			medModelVector.clear();

			// MEDIA_SERVER is tab-separated with no master entry, e.g. "x1\tx2".
			st = new StringTokenizer(HPD.getProperty(hostNameDot +
													"MEDIA_SERVER"),
										"\t");

			while (st.hasMoreTokens()) medModelVector.addElement(st.nextToken());

			jlMedServ.setListData(medModelVector);		// Re-init
			jlMedServ.setSelectedIndex (0);			// Select 1st elemnt
		}
	}

	// Same functionality as refreshPanelFor. But, this time pick the
	// HPD data from components and dump into the HPD

	private void savePanelFor(String hostName) {
		// This is the reverse of refreshPanelFor, and keys are built the same way.
		String hostNameDot = hostName + ".";

		// additional Servers
		StringBuffer sb = new StringBuffer(clMSName.getText());

		// Master first, then each additional server behind a tab. Master m1 with [a1] gives
		// "m1\ta1", and an empty list gives just "m1".
		for (int i = 0; i < modelVector.size(); i++)
			sb.append("\t").append(modelVector.elementAt(i));

		HPD.setProperty(hostNameDot + "SERVER", sb.toString());

		// media Servers
		sb.setLength(0);

		// Tabs go only between entries, so [x1, x2] gives "x1\tx2" and an empty list gives "".
		for (int i = 0; i < medModelVector.size(); i++) {
			if (i != 0) sb.append("\t");
			sb.append(medModelVector.elementAt(i));
		}

		HPD.setProperty(hostNameDot + "MEDIA_SERVER", sb.toString());
	}

	/**
	  * ItemListener implementation.
	  */

	public void itemStateChanged(java.awt.event.ItemEvent evt) {
		// The combo box reports DESELECTED for the old host before SELECTED for the new one. So
		// the old host's edits are written to HPD before the panel is reloaded for the new host.
		if (evt.getStateChange() == ItemEvent.DESELECTED) {
			savePanelFor((String) evt.getItem());
		} else if (evt.getStateChange() == ItemEvent.SELECTED) {
			// Refresh for newly selected host.
			refreshPanelFor((String) evt.getItem(), true);
		}
	}

	/**
	 * Only the host currently shown is saved here. Other hosts were saved when the selection moved
	 * away from them.
	 */
	String updateChangedProperties() {
		// Write the changes back to HPD
		savePanelFor((String)lcSelHosts.getSelectedItem());

		// A null return means no error.
		return null;	// Always successful
	}

	ImageIcon getImageIcon() {
		return new ImageIcon(LocalizedConstants.URL_GF_Servers);
	}
	
	protected JPanel getMyDisplayComponent() {
		// innerInsets leaves extra space above the first row.
		Insets insets = new Insets(5, 5, 5, 5),
				innerInsets = new Insets(20, 5, 5, 5),
				exInsets = new Insets(5, 5, 20, 5);

		clSelHosts = new CommonLabel(LocalizedConstants.LB_SelectedHosts);

		clMS = new CommonLabel(LocalizedConstants.LB_MasterServer);
		clMSName = new CommonLabel();
		clMSName.setBorder(new LineBorder(Color.black));

		clAddlServ = new CommonLabel(LocalizedConstants.LB_AdditionalServers);
		clMedServ = new CommonLabel(LocalizedConstants.LB_MediaServers);

		// Initialize Hint labels
		clAddlServ1 = new CommonLabel(LocalizedConstants.LB_Servers_that_can);
		clAddlServ2 = new CommonLabel(LocalizedConstants.LB_access_the_currently);
		clAddlServ3 = new CommonLabel(LocalizedConstants.LB_selected_host);

		clAddlServ1.setFont(hintFont);
		clAddlServ2.setFont(hintFont);
		clAddlServ3.setFont(hintFont);
		// Hint label specifications end.

		// Host selection combo box
		lcSelHosts = new LightComboBox();

		// Additional servers list
		jlAddlServ = new JList();
			
		jlAddlServ.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		jlAddlServ.setVisibleRowCount(5);

		// Media servers list
		jlMedServ = new JList();
			
		jlMedServ.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		jlMedServ.setVisibleRowCount(5);

		// Buttons for the lists

		cbAdd = new CommonImageButton(LocalizedConstants.BTc_Add);
		cbRemove= new CommonImageButton(LocalizedConstants.BT_Rem);
		cbMakeMaster = new CommonImageButton(strMakeMaster);
		cbMedAdd = new CommonImageButton(LocalizedConstants.BTc_Add1);
		cbMedRemove = new CommonImageButton(LocalizedConstants.BT_Rem1);

		//	--- END INITIALIZATION ---

		// Set button listeners
		cbAdd.addActionListener(this);
		cbRemove.addActionListener(this);
		cbMakeMaster.addActionListener(this);

		cbMedAdd.addActionListener(this);
		cbMedRemove.addActionListener(this);

		/*
			--- BEGIN LAYOUT ---
			The screen below has the following components

			- LABEL						LIGHTCOMBOBOX
			- LABEL for Master Server; LABEL [The master server fields]
			- LABEL for Additional Servers; JLIST[for additional servers];
			  BUTTON[add server], BUTTON[remove server], BUTTON[make master]
			- LABEL for Media Servers; JLIST[for media servers];
			  BUTTON[add server], BUTTON[remove server]
		*/

		// Vertical grid of add, remove and make-master buttons
		Container bca = new JPanel(new GridLayout(3, 1));
		bca.add(cbAdd);
		bca.add(cbRemove);
		bca.add(cbMakeMaster);

		// FlowLayout panel keeps the above buttons at their preferred size
		Container pbca = new JPanel();
		pbca.add(bca);

		Container bm = new JPanel(new GridLayout(2, 1));
		bm.add(cbMedAdd);
		bm.add(cbMedRemove);

		Container pm = new JPanel(new BorderLayout());
		pm.add(bm, BorderLayout.NORTH);

		// Additional servers label with its hint labels
		Container labelLeftSouth = new Box(BoxLayout.Y_AXIS);
		labelLeftSouth.add(clAddlServ);
		labelLeftSouth.add(clAddlServ1);
		labelLeftSouth.add(clAddlServ2);
		labelLeftSouth.add(clAddlServ3);

		JPanel pMain = new JPanel(new GridBagLayout());

		/****** Start Layout ***********/

		// To accomodate the internal scrollbars in the lists

		JScrollPane additionalServersScrollPane = new JScrollPane(jlAddlServ);

		JScrollPane mediaServersScrollPane = new JScrollPane(jlMedServ);

		// First row. -----------------------------------------
		GUIHelper.addTo(pMain, clSelHosts, 0, 0, 1, 1, 0, 0,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				innerInsets,
				0, 0);

		GUIHelper.addTo(pMain, lcSelHosts, 1, 0, 1, 1, 0, 0,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				innerInsets,
				0, 0);

		// Second row ----------------------------------------
		GUIHelper.addTo(pMain, clMS, 0, 1, 1, 1, 0, 0,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				insets,
				0, 0);
						
		GUIHelper.addTo(pMain, clMSName, 1, 1, 1, 1, 0, 0,
				GridBagConstraints.WEST, GridBagConstraints.BOTH,
				insets,
				0, 0);


		// Third row ------------------------------------------
		GUIHelper.addTo(pMain, labelLeftSouth, 0, 2, 1, 1, 0, 0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
				insets,
				0, 0);

		// Only the two scroll panes carry weight, so they take up all extra space when the panel
		// grows.
		GUIHelper.addTo(pMain, additionalServersScrollPane, 1, 2, 1, 1, 1, 1,
				GridBagConstraints.WEST, GridBagConstraints.BOTH,
				insets,
				0, 0);
	
		GUIHelper.addTo(pMain, pbca, 2, 2, 1, 1, 0, 0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				insets,
				0, 0);
		
		// Fourth row -----------------------------------------
		GUIHelper.addTo(pMain, clMedServ, 0, 3, 1, 1, 0, 0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				insets,
				0, 0);

		GUIHelper.addTo(pMain, mediaServersScrollPane, 1, 3, 1, 1, 1, 1,
				GridBagConstraints.WEST, GridBagConstraints.BOTH,
				insets,
				0, 0);

		GUIHelper.addTo(pMain, pm, 2, 3, 1, 1, 0, 0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				insets,
				0, 0);

		return pMain;
	}

	protected void setBtnsState() {
		// Defaults stays disabled. This class overrides resetToSaved and resetAllToSaved but not
		// resetToDefaults.
		btn_reset.setEnabled(true);
		btn_resetAll.setEnabled(true);
		btn_defaults.setEnabled(false);
	}

	/**
	  * ActionListener implementation
	  */

	public void actionPerformed(ActionEvent ae) {
		Object	o = ae.getSource();

		if (o == cbAdd)
			addClicked();
		else if (o == cbRemove)
			removeClicked();
		else if (o == cbMakeMaster)
			makeMasterClicked();
		else if (o == cbMedAdd)
			medAddClicked();
		else if (o == cbMedRemove)
			medRemoveClicked();
	}

	private void addClicked() {

		InputTextDialog addServerDialog= new InputTextDialog
					(HPD.getInstance(), LocalizedConstants.SS_AddServer,
										LocalizedConstants.SS_EnterServerName, true);

		addServerDialog.addValidator(hostnameValidator,
									 LocalizedConstants.ERROR_Invalid_Host_name_specified);

		addServerDialog.setInputText("");
		addServerDialog.setVisible(true);

		// A result of 0 is taken as acceptance. Any other result adds nothing.
		if (addServerDialog.getResult() == 0) {
			// Validation of value done by the Dialog
			String	hostname = addServerDialog.getInputText().trim();

			modelVector.add(hostname);
			jlAddlServ.setListData(modelVector);

			// The new member to be selected
			jlAddlServ.setSelectedIndex(modelVector.size() - 1);	// Highlight the new entry
		}

		addServerDialog.dispose();
	}

	private void removeClicked() {
		int	selIndex = jlAddlServ.getSelectedIndex();
 	
		// With three entries, removing index 2 selects index 1, and removing index 0 selects the
		// entry that moved into index 0. Once the list is empty, nothing is selected.
		if ((selIndex != - 1) && (selIndex < modelVector.size())) {
			modelVector.removeElementAt(selIndex);
			jlAddlServ.setListData(modelVector);

			// Next to be selected
			if (modelVector.size() >= selIndex + 1) {
				jlAddlServ.setSelectedIndex(selIndex);
			} else if (modelVector.size() > 0) {
				jlAddlServ.setSelectedIndex(selIndex - 1);
			}
		}
	}

	private void makeMasterClicked() {
		int selIndex = jlAddlServ.getSelectedIndex();

		if ((selIndex != - 1) && (selIndex < modelVector.size())) {
			String	oldHostName = (String) modelVector.elementAt(selIndex);

			// This swaps the master with the chosen entry, which keeps its position. Master m with
			// [a, b] and b chosen: inserting gives [a, m, b], and removing index 2 gives [a, m]
			// with master b.
			modelVector.insertElementAt(clMSName.getText(), selIndex);
			modelVector.removeElementAt(selIndex + 1);

			clMSName.setText(oldHostName);

			jlAddlServ.setListData(modelVector);

			// The old master server
			jlAddlServ.setSelectedIndex(selIndex);
		}
	}

	private void medAddClicked() {

		InputTextDialog addServerDialog= new InputTextDialog
					(HPD.getInstance(), LocalizedConstants.SS_AddServer,
										LocalizedConstants.SS_EnterServerName, true);
	
		addServerDialog.addValidator(mediaValidator,
									 LocalizedConstants.ERROR_Invalid_Host_name_specified);

		addServerDialog.setInputText("");
		addServerDialog.setVisible(true);

		// Same flow as addClicked, but it checks against the media list.
		if (addServerDialog.getResult() == 0) {
			// Validation of value done by the Dialog
			String hostname = addServerDialog.getInputText().trim();

			medModelVector.add(hostname);
			jlMedServ.setListData(medModelVector);

			// The new member to be selected
			jlMedServ.setSelectedIndex(medModelVector.size() - 1);	
						// Highlight the new entry
		}

		addServerDialog.dispose();

	}

	private void medRemoveClicked() {
		int selIndex = jlMedServ.getSelectedIndex();
	
		if ((selIndex != - 1) && (selIndex < medModelVector.size())) {
			medModelVector.removeElementAt(selIndex);
			jlMedServ.setListData(medModelVector);

			// Next to be selected
			if (medModelVector.size() >= selIndex + 1) {
				jlMedServ.setSelectedIndex(selIndex);
			} else if (medModelVector.size() > 0) {
				jlMedServ.setSelectedIndex(selIndex - 1);
			}
		}
	}

	protected void resetToSaved() {

		String hostName = (String) lcSelHosts.getSelectedItem();
		String hostNameDot = hostName + ".";

		// This resets only the property of the list that last had focus, matching which list a
		// partial refresh reloads.
		if (lastFocus == jlAddlServ) {
			HPD.resetProperty(hostNameDot + "SERVER");
		} else if (lastFocus == jlMedServ) {
			HPD.resetProperty(hostNameDot + "MEDIA_SERVER");
		}
	}

	protected void resetAllToSaved() {

		String hostName = (String) lcSelHosts.getSelectedItem();
		String hostNameDot = hostName + ".";

		HPD.resetProperty(hostNameDot + "SERVER");
		HPD.resetProperty(hostNameDot + "MEDIA_SERVER");
	}

	private static class UniqueHostnameValidator extends HostnameValidator {
		private Vector	data;
		private final Servers	owner;
	
		/**
		 * The vector is kept by reference, so later additions and removals in the owner's list
		 * count toward uniqueness.
		 */
		public UniqueHostnameValidator(Servers servers, Vector _data) {
			owner = servers;
			data = _data;
		}

		public boolean isValid(String hostname) {
			int	i;

			// A null name is never valid.
			if (hostname == null) return false;

			// Make sure there is no leading/trailing white space.
			hostname = hostname.trim();

			for (i = data.size() - 1; i >= 0; i--) {
				// String.equals is used, so names differing only in case count as distinct.
				if (data.elementAt(i).equals(hostname)) return false;
							// Hostname is not unique!
			}

			// If we get this far, then this hostname is unique.
			return super.isValid(hostname);
		}
	}
}

// END OF FILE
