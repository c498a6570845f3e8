package vrts.nbu.admin.configure;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.net.URL;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.border.EmptyBorder;

import vrts.LocalizedConstants;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.ChangeMasterServerDialog;
import vrts.common.utilities.ChangesExistDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonMenuItem;
import vrts.common.utilities.CommonTabbedPane;
import vrts.common.utilities.CommonUIFactory;
import vrts.common.utilities.CommonUtil;
import vrts.common.utilities.Debug;
import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.InputTextDialog;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.ReloadWindowEvent;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.MOM;
import vrts.nbu.admin.configure.catwiz.NBCatalogConfigWizard;

/**
 *
 * This class manages the panel which is displayed when the 
 * user is editing catalog backup data (e.g., is configuring NetBackup's
 * catalog backups.)
 */
public class NBCatalogBackupPanel extends NBCatalogBackupAbstractUI implements WindowListener
{

	/**
	 * Exit action string ID.
	 */
	private static final String EXIT_ACTION = "exit";
	
	/**
	 * Help action string ID.
	 */
	private static final String HELP_ACTION = "help";
	
	/**
	 * Save action string ID.
	 */
	private static final String SAVE_ACTION = "save";
	
	/**
	 * Change Master Server String ID
	 */
	private static final String CHANGE_ACTION = "change";
	
	/**
	 * Preferred panel width
	 */
	private static final int PREF_WIDTH = 584;
	
	/**
	 * Preferred panel height
	 */
	private static final int PREF_HEIGHT = 681;
	
	/**
	 * Preferred height of list of backed-up files
	 */
	private static final int PREF_FILE_LIST_HEIGHT = 375;
	
	/**
	 * Spacing for top-level layout manager (not low-level panels)
	 */
	private static Insets myInsets;
	
	/**
	 * The attributes tab. It displays the media server, the last
	 * media used and the destination media.
	 */
	private JPanel attributesPanel;
	
	/**
	 * The top part of the attributes tab, holding the media server
	 * and the last media used.
	 */
	private JPanel attributesTop;
	
	/**
	 * This dialog is shown when the user indicates that he wants
	 * to change to another master server; this dialog will get
	 * the name of that other server.
	 * Only used when not running under MOM.
	 */
	private InputTextDialog changeHostDlg = null;
	
	/**
	 * This dialog is shown when the user indicates that he wants
	 * to change to another master server; this dialog will get
	 * the name of that other server.
	 * Only used when running under MOM.
	 */
	private ChangeMasterServerDialog changeMSDlg = null;
	
	/**
	 * This dialog is shown when the user indicates that he wants
	 * to change to another master server while unsaved changes
	 * exist; this dialog will ask him if he really wants to make the change.
	 */
	private ChangesExistDialog chgsExistDlg = null;
	
	/**
	 * The most recently created instance of this panel.
	 */
	private static NBCatalogBackupPanel currentInstance = null;
	
	/**
	 * Icon on task bar?
	 */
	private boolean iconified = false;
	
	/**
	 * This dialog is shown if the chosen new master server
	 * is not a valid host.
	 */
	private AttentionDialog invalidHostDlg = null;
	
	/**
	 * This is the label for the combo box of available media servers.
	 */
	private JLabel mediaServerLabel;
	
	/**
	 * This is the label above the area that displays the last media used.
	 */
	private JLabel lastMediaLabel;
	
	/**
	 * Displays the last media used for the catalog backup.
	 */
	private MultilineLabel lastMediaUsed;
	
	/**
	 * Set when the server data has been changed elsewhere while
	 * this panel was iconified; the data is then reloaded when
	 * the panel is de-iconified.
	 */
	private boolean reloadDataUponDeiconification = false;
	
	/**
	 * Use this handle for synchronization purposes.
	 */
	private Object lockObj = new Object();
	
	/**
	 * When set, the data of the current server is reloaded the next
	 * time the window is activated by a ReloadWindowEvent. It is set
	 * again whenever the panel is closed.
	 */
	private boolean m_bReloadData = true;
	
	/**
	 * This is the tabbed pane which holds the attributes,
	 * schedules and files panels.
	 */
	private CommonTabbedPane tabPanel;
	
	private JDialog dialogFrame = null;
	
	private CommonImageButton okButton;
	
	/**
	 * Constructor for the panel.
	 *
	 * @param uiSupplier UIArgumentSupplier The argument supplier passed to
	 * the superclass
	 * @param dialogFrame JDialog A JDialog which parents this panel
	 * @param viewer Passed to the superclass.
	 */
	public NBCatalogBackupPanel(UIArgumentSupplier uiSupplier, JDialog dialogFrame, int viewer)
	{
		super(uiSupplier, Util.getFrame(dialogFrame), viewer);

	 	this.dialogFrame = dialogFrame;
	 	checkingStorageUnits = false;
	 	
	 	// Add listener to handle asynchronous change of data
	 	addServerDataChangeListener(
			new ServerDataChangeListener() {
				
				public void serverDataChanged(ServerDataChangeEvent e) {
					if (Debug.doDebug(16)) {
						debugPrintln(16, "serverDataChanged(): isShowing() = " + isShowing() + 
							", iconified = " + iconified + ", e.getSource() != NBCatalogBackupPanel.this = " + 
							(e.getSource() != NBCatalogBackupPanel.this) + ", e.getServer() = " + e.getServer());
					}
					
					// Events that arrive while the panel is not showing are dropped rather than
					// queued. Events raised by this panel's own save are ignored through the
					// source check below, so a save does not reload its own data.
					if (isShowing()) {
						// If the server data has been changed somewhere else
						// (i.e., not on this panel), and the modifying server
						// is the server currently being administered on this
						// panel, then we must reflect the new changes on this
						// panel. If this panel is currently iconified, we will
						// do it when this panel is de-iconified.
						if (e.getSource() != NBCatalogBackupPanel.this &&
								isSameHost(e.getServer(), serverInfo.getCurrentServer())) {
							if (!iconified) {
								reloadCurrentServerData();
							} else {
								// While iconified, the reload is deferred, and windowDeiconified()
								// performs it once.
								reloadDataUponDeiconification = true;
							}
						}
					}
				}
				
				private boolean isSameHost(String host1, String host2) {
					// See if the host names are the same without falling back to
					// using DNS
					if (host1.trim().equalsIgnoreCase(host2.trim())) {
						return true;
					}
					// Otherwise use the heavy-duty method, via DNS, to check if
					// they represent the same host
					return HostnameValidator.isSameHost(host1, host2);
				}
			}
	 	);
	 	
	 	// The static queries isRunning(), getCurrentServer() and userChangesExist() always refer
	 	// to the most recently constructed panel.
	 	currentInstance = this;
	}
	
	/**
	 * Determines if this panel (e.g., the editor for catalog
	 * backup data) is on the GUI.
	 *
	 * @return true if the panel exists and its frame is visible.
	 */
	public static boolean isRunning() {
		// With no panel constructed this is false. Otherwise it reflects the visibility of that
		// panel's frame, not whether the panel still exists.
		return (null == currentInstance)? false : currentInstance.getFrame().isVisible();
	}
	
	/**
	 * Returns the server currently administered on this panel.
	 *
	 * @return String <code>null</code> if the panel is
	 * not running. Otherwise, the name of the host the
	 * admin user is managing right now.
	 */
	public static String getCurrentServer() {
		return (!isRunning())? null : currentInstance.serverInfo.getCurrentServer();
	}
	
	/**
	 * Overrides superclass's init method.<br><br>
	 * Builds the tabs and the button pane.
	 */
	protected void init() {
		// Add a listener to the combo box of available media servers
		// so that we have the ability to log when the admin user chooses
		// a particular server.
		serverInfo.mediaServer.addItemListener(
			new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
					if (e.getStateChange() == ItemEvent.SELECTED) {
						if (Debug.doDebug(16)) {
							debugPrintln(16, "itemStateChanged(): new media server selected = " 
								+ serverInfo.mediaServer.getSelectedItem());
						}
					}
				}
			}
		);
		
		GridBagLayout gbLayout = new GridBagLayout();
		setLayout(gbLayout);
		
		// The field is static, so the insets of the most recently initialized panel are what
		// addNotify() applies.
		myInsets = getInsets();
		GridBagConstraints gbConstraints;
		
		tabPanel = new CommonTabbedPane();
		gbConstraints = new GridBagConstraints();
		gbConstraints.gridx = 0;
		gbConstraints.weightx = 1;
		gbConstraints.weighty = 1;
		gbConstraints.fill = GridBagConstraints.BOTH;
		gbConstraints.insets = new Insets(10, 0, 0,0);
		
		gbLayout.setConstraints(tabPanel, gbConstraints);
		this.add(tabPanel);

		attributesPanel = createAttributesPanel();
		tabPanel.addTab(LocalizedStrings.ATTR_HDR, attributesPanel);
		
		((JTabbedPane)tabPanel).setSelectedIndex(0);
		schedulePanel = createSchedulePanel(false);
		schedulePanel.setBorder(new EmptyBorder(new Insets(0, 75, 0, 0)));
		tabPanel.addTab(LocalizedStrings.SCHED_HDR, schedulePanel);
		
		outerFilesPanel = createFilesPanel();
		tabPanel.addTab(LocalizedStrings.FILES_HDR, outerFilesPanel);
		// The label's enabled state follows remoteMediaServersOK, as it does again in
		// loadServerChoices().
		mediaServerLabel.setEnabled(remoteMediaServersOK);
				
		JPanel bPanel = createButtonPane();
		gbConstraints = new GridBagConstraints();
		gbConstraints.gridx = 0;
		gbConstraints.fill = GridBagConstraints.NONE;
		gbConstraints.anchor = GridBagConstraints.EAST;
		
		gbLayout.setConstraints(bPanel, gbConstraints);
		this.add(bPanel);		
	}
	
	/**
	 * Gets the string to be used in message dialogs or for
	 * the window's title.
	 */
	public String getTitle() {
		return LocalizedStrings.CONFIG_CAT_BACK_TITLE;
	}
	
	public Cursor setDialogWaitCursor() {
		Cursor curr = getCursor();
		setCursor(new Cursor(Cursor.WAIT_CURSOR));
		return curr;
	}
	
	public void setDialogCursor(Cursor cs) {
		// A null cursor restores the default cursor. This lets callers pass back whatever
		// setDialogWaitCursor() returned.
		if (cs != null)
			setCursor(cs);
		else
			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}
	

	private JPanel createButtonPane() {
		GridLayout gridLayout = new GridLayout(1, 4, 2, 2);
		JPanel panel = new JPanel(gridLayout);

		okButton = new CommonImageButton(LocalizedConstants.BT_OK);
		okButton.addActionListener(
			new ActionListener() {
				public void actionPerformed (ActionEvent e) {
					// Saving is refused while the configuration wizard works on the same host.
					if (!wizardConfiguringSameHost()) {
						okButton_Action(true);
					}
					else {
						showAttentionDialog(LocalizedStrings.LB_Must_Cancel_Wizard_Before_Saving);
					}
				}
			}
		);
		panel.add(okButton);

		AbstractButton button;

		AbstractButton butCancel = new CommonImageButton(LocalizedConstants.BT_Cancel);
		butCancel.addActionListener(
			new ActionListener() {
				public void actionPerformed (ActionEvent e) {
					cancelButton_Action();
				}
			}
		);
		panel.add(butCancel);

		AbstractButton butApply = new CommonImageButton(LocalizedConstants.BT_Apply);
		butApply.addActionListener(
			new ActionListener() {
				public void actionPerformed (ActionEvent e) {
					// Saving is refused while the configuration wizard
					// works on the same host.
					if (!wizardConfiguringSameHost()) {
						okButton_Action(false);
					}
					else {
						showAttentionDialog(LocalizedStrings.LB_Must_Cancel_Wizard_Before_Saving);
					}
				}
			}
		);
		panel.add(butApply);

		button = new CommonImageButton(LocalizedConstants.BT_Help);
		button.addActionListener(new HelpAdapter());
		panel.add(button);
		
		return(panel);
	}
	
	/**
	 * Returns the OK button
	 * @return the okButton
	 */
	public CommonImageButton getOkButton() {
		return okButton;
	}

	/**
	 * Creates a CommonMenuItem with a label and command
	 * @param text The menu item label
	 * @param command The command associated with the menu item
	 * @param enabled Whether the menu item will be enabled
	 */
	private CommonMenuItem createMenuItem(String text, String command, boolean enabled) {
		// The cast picks the URL overload, so the item has no image.
		return createMenuItem(text, command, enabled, (URL) null);
	}
	    
	/**
	 * Creates a CommonMenuItem with a label, command, and
	 * image.
	 * @param text The menu item label
	 * @param command The command associated with the menu item
	 * @param enabled Whether the menu item will be enabled
	 * @param imageURL The image of the menu item
	 */
	private CommonMenuItem createMenuItem(String text, String command, boolean enabled, URL imageURL) {
		CommonMenuItem cmi = new CommonMenuItem(text, imageURL);
		cmi.setName(command);
		cmi.setEnabled(enabled);

		return cmi;
	}
    
	/**
	 * Creates the attributes panel containing information
	 *  about the media server and the destination media.
	 */
	private JPanel createAttributesPanel() {
		JPanel attrPanel = new JPanel();
		GridBagConstraints gbConstraints = null;

		GridBagLayout gbLayout = new GridBagLayout();
		attrPanel.setLayout(gbLayout);

		// The top portion of the attributes panel
		attributesTop = new JPanel();

		gbConstraints = new GridBagConstraints();

		// attributesTop is given the same GridBagLayout object as attrPanel. Constraints are
		// stored per component, which is why each setConstraints call below fetches the layout
		// again from the container it adds to.
		attributesTop.setLayout(gbLayout);

		gbConstraints = new GridBagConstraints();
		gbConstraints.gridx = 0;
		gbConstraints.gridy = 0;
		gbConstraints.weightx = 1;
		gbConstraints.anchor = GridBagConstraints.NORTH;
		gbConstraints.fill = GridBagConstraints.BOTH;
		gbConstraints.insets = new Insets(10, 10, 0, 10);

		gbLayout = (GridBagLayout)attrPanel.getLayout();
		gbLayout.setConstraints(attributesTop, gbConstraints);

		attrPanel.add(attributesTop);

		mediaServerLabel = new JLabel(LocalizedStrings.MEDIA_SERVER);
		gbConstraints = new GridBagConstraints();
		gbConstraints.gridx = 0;
		gbConstraints.gridy = 0;
		gbConstraints.weightx = 1;
		gbConstraints.anchor = GridBagConstraints.EAST;
		gbConstraints.fill = GridBagConstraints.HORIZONTAL;
		gbConstraints.insets = new Insets(0, 0, 0, 0);

		gbLayout = (GridBagLayout)attributesTop.getLayout();
		gbLayout.setConstraints(mediaServerLabel, gbConstraints);

		attributesTop.add(mediaServerLabel);

		lastMediaLabel = new JLabel(LocalizedStrings.LAST_MEDIA_USED);
		gbConstraints = new GridBagConstraints();
		gbConstraints.gridx = 1;
		gbConstraints.gridy = 0;
		gbConstraints.weightx = 1;
		gbConstraints.anchor = GridBagConstraints.WEST;
		gbConstraints.fill = GridBagConstraints.NONE;
		gbConstraints.insets = new Insets(0, 10, 0, 0);

		gbLayout = (GridBagLayout)attributesTop.getLayout();
		gbLayout.setConstraints( lastMediaLabel, gbConstraints);

		attributesTop.add(lastMediaLabel);

		// init the nb last id label
		lastMediaUsed = new MultilineLabel(serverInfo.nbSyncData.lastID,
									1,
									30);
		gbConstraints = new GridBagConstraints();
		gbConstraints.gridx = 1;
		gbConstraints.gridy = 1;
		gbConstraints.weightx = 1;
		gbConstraints.anchor = GridBagConstraints.WEST;
		gbConstraints.fill = GridBagConstraints.NONE;
		gbConstraints.insets = new Insets(0, 10, 0, 0);

		gbLayout = (GridBagLayout)attributesTop.getLayout();
		gbLayout.setConstraints( lastMediaUsed, gbConstraints);

		attributesTop.add(lastMediaUsed);

		gbConstraints = new GridBagConstraints();
		gbConstraints.gridx = 0;
		gbConstraints.gridy = 1;
		gbConstraints.anchor = GridBagConstraints.WEST;
		gbConstraints.fill = GridBagConstraints.HORIZONTAL;
		gbConstraints.insets = new Insets(0, 0, 5, 0);

		gbLayout = (GridBagLayout)attributesTop.getLayout();
		gbLayout.setConstraints(serverInfo.mediaServer, gbConstraints);

		attributesTop.add(serverInfo.mediaServer);

		// Exactly two destination slots are built. Index 0 (MEDIA_1) goes in row 1 and index 1
		// (MEDIA_2) in row 2, under the top block. changesExist() and updateAttributesPanel()
		// address both indexes directly.
		mediaData = new DestinationMediaData[2];

		int idx = 0;
		mediaData[idx] = new DestinationMediaData(nbMediaIDInfo,
												LocalizedStrings.MEDIA_1,
												getTitle(),
												serverInfo);

		Container mPanel = ((DestinationMediaData) mediaData[idx]).getDestinationMediaInputPanel();

		gbConstraints = new GridBagConstraints();
		gbConstraints.gridx = 0;
		gbConstraints.gridy = 1;
		gbConstraints.weightx = 1;
		gbConstraints.weighty = 1;
		gbConstraints.anchor = GridBagConstraints.NORTH;
		gbConstraints.fill = GridBagConstraints.BOTH;
		gbConstraints.insets = new Insets(0, 5, 0, 5);

		gbLayout = (GridBagLayout)attrPanel.getLayout();
		gbLayout.setConstraints(mPanel, gbConstraints);
		attrPanel.add(mPanel);


		idx = 1;
		mediaData[idx] =
						new DestinationMediaData(nbMediaIDInfo,
												LocalizedStrings.MEDIA_2,
												getTitle(),
												serverInfo);

		mPanel = ((DestinationMediaData) mediaData[idx]).getDestinationMediaInputPanel();
		gbConstraints = new GridBagConstraints();
		gbConstraints.gridx = 0;
		gbConstraints.gridy = 2;
		gbConstraints.weightx = 1;
		gbConstraints.weighty = 1;
		gbConstraints.fill = GridBagConstraints.BOTH;
		gbConstraints.insets = new Insets(0, 5, 0, 5);

		gbLayout = (GridBagLayout)attrPanel.getLayout();
		gbLayout.setConstraints(mPanel, gbConstraints);
		attrPanel.add(mPanel);

		return attrPanel;
	}

	JPanel createFilesPanel() {
		super.createFilesPanel();

		Insets fileListInsets = new Insets(10, 10, 20, 10);

		JPanel outerFilesPanel = new JPanel();
		outerFilesPanel.setLayout(new GridBagLayout());

		// The local variable shadows the inherited outerFilesPanel field, and
		// super.outerFilesPanel here is that field as left by super.createFilesPanel(). It is
		// wrapped in a new panel with 10/10/20/10 insets, and init() then stores the wrapper in
		// the same field. HelpAdapter relies on that, because the wrapper is the component the tab
		// pane reports as selected.
		constrain(super.outerFilesPanel, outerFilesPanel, GridBagConstraints.CENTER,
				GridBagConstraints.BOTH, fileListInsets, 1, 1, 0, 0);

		return(outerFilesPanel);
	}

	public void addNotify()
	{
		// The size is read before super.addNotify() and then grown by the insets captured in
		// init(). Component positions are shifted by the left/top insets. The fComponentsAdjusted
		// flag limits this to the first call, and nothing is adjusted while myInsets is still
		// null.
		Dimension size = getSize();
		super.addNotify();

		// Only adjust the components once.
		if (fComponentsAdjusted)
			return;

		// Adjust components according to insets.
		if (myInsets != null)
		{
			setSize(myInsets.left + myInsets.right + size.width,
				myInsets.top + myInsets.bottom + size.height);
			Component components[] = this.getComponents();

			for (int i = 0; i < components.length; i++)
			{
				Point p = components[i].getLocation();
				p.translate(myInsets.left, myInsets.top);
				components[i].setLocation(p);
			}
		}

		fComponentsAdjusted = true;
	}
	boolean fComponentsAdjusted = false;

	private void cancelButton_Action() {
		if (dialogFrame != null)
			dialogFrame.setVisible(false);
		else
			getFrame().setVisible(false);

		// When next the panel is re-established, it will always display the
		// attributes panel.
		m_bReloadData = true;
		((JTabbedPane)tabPanel).setSelectedIndex(0);
	}

	/**
	 * Apply the changes from the current entries in the window, and
	 * close the dialog if requested and no errors occur.
	 *
	 * @param closeAfter boolean If no errors occur, the action
	 * will cause a close of the dialog.
	 */
	private void okButton_Action(boolean closeAfter) {
		// The previous cursor is kept so it can be restored after the superclass save, whatever it
		// was.
		Cursor prev = setDialogWaitCursor();

		// do what has to be done in the super class...
		super.okButton_Action();

		// ...then restore the cursor to normal
		setDialogCursor(prev);

		// saveError is left by the superclass save. Only OK passes closeAfter, so Apply never
		// closes, and a failed OK stays open for correction.
		if (!saveError && closeAfter) {
			cancelButton_Action();	// closes as a side effect
		}
	}

	/**
	 * Returns whether the panel exists and, if so,
	 * if there are unsaved configuration changes.
	 *
	 * @return boolean
	 */	
	public static boolean userChangesExist() {
		return (null == currentInstance)? false : currentInstance.changesExist();
	}
	
	/**
	 * Compare the data in the displayed form to the loaded
	 * configuration data of the current server.
	 * If anything has changed, signal such to the caller.
	 *
	 * @return true or false
	 */
	boolean changesExist() {
		NBSyncData nbsd = new NBSyncData("");

		// get current media server name
		nbsd.mediaServer = (String)serverInfo.mediaServer.getSelectedItem();

		int idx = 0;
		nbsd.s1MediaType = mediaData[idx].getMediaType();

		// A media type of 0 leaves the ID and density unread. The comparisons below check them
		// only when the type is nonzero, so stale values in an unused slot never count as a
		// change.
		if (nbsd.s1MediaType != 0) {
			nbsd.s1ID = mediaData[idx].getMediaID().trim();
			nbsd.s1DensityStr = mediaData[idx].getMediaDensity();
		}

		idx = 1;
		nbsd.s2MediaType = mediaData[idx].getMediaType();

		if (nbsd.s2MediaType != 0) {
			nbsd.s2ID = mediaData[idx].getMediaID().trim();
			nbsd.s2DensityStr = mediaData[idx].getMediaDensity();
		}

		// Maps the radio buttons to the stored schedule codes: never is 0, afterEach is 1, and any
		// other selection is 2.
		if (never.isSelected())
			nbsd.backupWhen = 0;
		else if (afterEach.isSelected())
			nbsd.backupWhen = 1;
		else
			nbsd.backupWhen = 2;

		nbsd.includePaths = new String[fileList.getRowCount()];
		nbsd.includePaths = fileList.getAbsolutePaths();

		// Did the user change NetBackup device media servers?
		if (serverInfo.mediaServer.isEnabled() &&
				(! nbsd.mediaServer.equals(serverInfo.nbSyncData.mediaServer)))
			return (true);
		// Did the user change the media type for the 1st backup device?
		if (nbsd.s1MediaType != serverInfo.nbSyncData.s1MediaType)
			return(true);
		// Did the user change the 1st backup device?
		if (nbsd.s1MediaType != 0) {
			if (! nbsd.s1ID.equals(serverInfo.nbSyncData.s1ID))
				return(true);
			if (! nbsd.s1DensityStr.equals(serverInfo.nbSyncData.s1DensityStr))
				return(true);
		}
		// Did the user change the media type for the 2nd backup device?
		if (nbsd.s2MediaType != serverInfo.nbSyncData.s2MediaType)
			return(true);
		// Did the user change the 2nd backup device?
		if (nbsd.s2MediaType != 0) {
			if (! nbsd.s2ID.equals(serverInfo.nbSyncData.s2ID))
				return(true);
			if (! nbsd.s2DensityStr.equals(serverInfo.nbSyncData.s2DensityStr))
				return(true);
		}
		// Did the user change the backup schedule type?
		if (nbsd.backupWhen != serverInfo.nbSyncData.backupWhen)
			return(true);
		// Did the user add or remove directories from the catalog backup plan?
		if (nbsd.includePaths.length != serverInfo.nbSyncData.includePaths.length)
			return(true);
		// Well, any changes in the list?
		for (int i = 0; i < nbsd.includePaths.length; i++) {
			if (! nbsd.includePaths[i].equals(serverInfo.nbSyncData.includePaths[i]))
				return(true);
		}
		return(false);
	}

	/**
	 * Set to true while one of the dialog boxes is displayed
	 * used for master server changes. Prevents reentrancy
	 * while one of these dialogs is display.
	 */
	private boolean changingMasterServer = false;
	
	/**
	 * Asks the user for a new master server and, if it is valid
	 * and any unsaved changes may be discarded, loads its data.
	 */
	void changeMasterServer() {
		boolean changeProceeding;
		// Only the test-and-set is under the lock. The flag stays set across the modal dialogs
		// below, so a second request made meanwhile returns at once. Every path after this point
		// reaches the reset at the end.
		synchronized (lockObj) {
			// Protect against reentrance while getting the master's name.
			if (changingMasterServer) {
				return;
			}
			changingMasterServer = true;
		}
	
		String answer;

		if (invalidHostDlg == null) {
			invalidHostDlg = new AttentionDialog( getFrame(), LocalizedStrings.INVALID_HOST, null, 250, 125);
		}

	 	if (MOM.isMOM()) {
	 		if (changeMSDlg == null) {
	 			changeMSDlg = new ChangeMasterServerDialog(getFrame(), true, MOM.getServerList());
	 		}
	 		changeMSDlg.setChoice(serverInfo.getCurrentServer());
			changeMSDlg.setVisible(true); // modal

	 		// The two dialogs signal "proceed" differently: status 1 for ChangeMasterServerDialog
	 		// and result 0 for InputTextDialog.
	 		changeProceeding = ((changeMSDlg.getStatus() == 1)? true : false);
			answer = changeMSDlg.getChoice();
		}
		else {
			if (changeHostDlg == null) {
				changeHostDlg = new InputTextDialog( getFrame(),
				LocalizedConstants.MN_Change_Master_Server,
				LocalizedConstants.LB_Select_new_Master_server );
				changeHostDlg.addEmptyStringValidator(LocalizedConstants.ST_Master_Server_Name_Required);
				changeHostDlg.getTextField().addValidator(new HostnameValidator());
			}

			// The dialog is reused, so the previous answer is cleared each time.
			changeHostDlg.setInputText("");
			changeHostDlg.requestInputFocus();
			changeHostDlg.setVisible(true); //modal

	 		changeProceeding = ((changeHostDlg.getResult() == 0)? true : false);
			answer = changeHostDlg.getInputText();
		}

		if (changeProceeding) {
			// If the new master and current master are the same, nothing will be done.
			if (!serverInfo.getCurrentServer().equals(answer)) {
				if (HostnameValidator.isValidHost(answer)) {
					boolean dataOK = false;
					if (changesExist()) {
						// indicate the user has unsaved changes for this server...
						if (chgsExistDlg == null) {
							chgsExistDlg = new ChangesExistDialog(getFrame());
						}
						chgsExistDlg.setVisible(true);	// this doesn't return until the user has made a choice
						// Result 1 means the user agreed to discard the unsaved changes. Any other
						// result keeps the current server's data, but the attributes tab is still
						// selected below.
						if (chgsExistDlg.getResult() == 1) {
							dataOK = true;
						}
					}
					else
						dataOK = true;	// no unsaved changes, so it is OK to change

					if (dataOK) {
						// Passing false marks this as a new host rather than a refresh, so the
						// wizard-conflict warning may be shown.
						loadServerData(answer, false);
					}
					((JTabbedPane)tabPanel).setSelectedIndex(0);
				}
				else {
					invalidHostDlg.setVisible(true);
				}
			}
		}

		// Allow another change master server command.
		changingMasterServer = false;
	}
	
	/**
	 * Also enables the media server label when remote media servers are allowed.
	 */
	void loadServerChoices() {
		super.loadServerChoices();
		mediaServerLabel.setEnabled(remoteMediaServersOK);
	}

	protected void updateUIData() {
		super.updateUIData();
	}

	/**
	 * Update the attributes panel with the current server data.
	 */
	void updateAttributesPanel() {
		lastMediaUsed.setText(serverInfo.nbSyncData.lastID);
		lastMediaUsed.invalidate();

		((DestinationMediaData) mediaData[0]).resetOptionBox(false);
		((DestinationMediaData) mediaData[1]).resetOptionBox(false);
		super.updateAttributesPanel(true);
	}

	/**
	 * Invalidates the Scheduling Options RadioButtons
	 */
	void updateSchedulesPanel() {
		super.updateSchedulesPanel();

		afterEach.invalidate();
		afterAny.invalidate();
		never.invalidate();

		this.validate();
	}

	class HelpAdapter implements ActionListener {
		/**
		 * Shows the help topic for the currently selected tab.
		 *
		 * @param e ActionEvent The event which caused this
		 * action routine to be triggered.
		 */
		public void actionPerformed (ActionEvent e) {
			// Get the proper HTML help topic for the context
			// Default is the top of the help file
			String topicName = "CBMainHelp";
			Component visComp = tabPanel.getSelectedComponent();
			if (visComp == attributesPanel) {
				topicName = "CBAttributesHelp";
			}
			else if (visComp == schedulePanel) {
				topicName = "CBSchedulesHelp";
			}
			else if (visComp == outerFilesPanel) {
				topicName = "CBFilesHelp";
			}
			// The help display mode depends on MOM.isBS().
			int framePreference = 2;
			if (MOM.isBS()) {
				framePreference = 0;
			}
			Util.showHelpTopic(framePreference,
				topicName, true, Util.getWindow(NBCatalogBackupPanel.this));
		}
	}

	// Return Preferred Size for main panel
	public Dimension getMyPreferredSize()
	{
		return new Dimension(PREF_WIDTH, PREF_HEIGHT);
	}

	/**
	 * Reloads the data of the current server when the window is
	 * activated by a ReloadWindowEvent and a reload is pending,
	 * then gives the focus to the media server combo box.
	 */
	public void windowActivated(WindowEvent evt) {
		// The reload happens only for a ReloadWindowEvent with a pending flag. The flag is cleared
		// before reloading so that later activations do not reload again, and
		// cancelButton_Action() sets it again. Focus goes to the media server combo on every
		// activation.
		if (evt instanceof ReloadWindowEvent) {
			if (m_bReloadData) {
				m_bReloadData = false;
				reloadCurrentServerData();
			}
		}
		serverInfo.mediaServer.requestFocus();
	}
	private void reloadCurrentServerData() {
		loadServerData(serverInfo.getCurrentServer(), true);
	}

	private void reloadOriginalServerData() {
		m_bReloadData = false;
		loadServerData(serverInfo.originalServer, false);	// Reload original master
	}

	/**
	 * Loads the data of the given host. Unless refreshing, warns the
	 * user if the configuration wizard is working on the same host.
	 *
	 * @param curHost String The host to manage.
	 * @param refresh boolean <code>true</code> if this is a refresh
	 * of the current server's data.
	 */
	private void loadServerData(final String curHost, boolean refresh) {
		debugPrintln(16, "loadServerData(): loading data, doingRefresh = " + refresh +
			", server = " + curHost);
		try {
		 	loadServerData(curHost);

			// A refresh of the same host skips the warning. The dialog is deferred with
			// invokeLater so it appears after the current event has finished instead of
			// interrupting the load.
			if (! refresh) {
		 		if (wizardConfiguringSameHost()) {
		 			CommonUtil.invokeLater(
		 				new Runnable () {
				 			public void run() {
				 				showAttentionDialog(LocalizedStrings.LB_Warning_Must_Cancel_Wizard_Before_Saving);
				 			}
				 		}
		 			);
		 		}
			}
		} catch (DataDownloadException dde) {
			dde.printStackTrace(Debug.out);
		}
	}

	/**
	 * Tests whether the catalog configuration wizard is running
	 * and configuring the host managed by this panel.
	 *
	 * @return boolean
	 */
	private boolean wizardConfiguringSameHost() {
		// Both names must be non-null. They are compared case-insensitively without a DNS lookup,
		// unlike the data-change listener's isSameHost.
		String wizMaster = NBCatalogConfigWizard.getCurrentServer();
		return (NBCatalogConfigWizard.isRunning() &&
			((wizMaster != null) &&
			(serverInfo.getCurrentServer() != null) &&
			wizMaster.equalsIgnoreCase(serverInfo.getCurrentServer()))
		);
	}

	/**
	 * Closes the panel as if Cancel was clicked and resets the status code.
	 */
	public void windowClosing(WindowEvent evt) {
		cancelButton_Action();
		// The status code is cleared after the Cancel-style close.
		serverInfo.nbSyncData.statusCode = 0;
	 }

	public void windowOpened(WindowEvent evt){}

	public void windowClosed(WindowEvent evt) {}

	/**
	 * Does nothing.
	 *
	 * @param evt WindowEvent The deactivation event.
	 */
	public void windowDeactivated(WindowEvent evt) { }

	public void windowIconified(WindowEvent evt)
	{
		iconified = true;
	}

	/**
	 * Check the reload data flag on de-iconification; if set,
	 * reload the data of the current server, which has been
	 * changed elsewhere.
	 *
	 * @param evt WindowEvent
	 */
	public void windowDeiconified(WindowEvent evt)
	{
		iconified = false;
		if (reloadDataUponDeiconification) {
			reloadDataUponDeiconification = false;
			reloadCurrentServerData();
		}
	}

	protected Window getMyParent() {
		// This may be null, as when main() constructs the panel without a dialog.
		return(dialogFrame);
	}

	// main -- for testing
	public static void main(String args[]) {
		CommonUIFactory.setUIDefaults();
		Debug.debugLevel = 9;
		JFrame frame = new JFrame("Testing NBCatalogBackupPanel");
		frame.getContentPane().setLayout(new BorderLayout());
		frame.setDefaultCloseOperation(javax.swing.JFrame.EXIT_ON_CLOSE);
		NBCatalogBackupPanel cp =
		    new NBCatalogBackupPanel(null, null, 0);
		frame.getContentPane().add(cp, BorderLayout.CENTER);
		frame.setSize(PREF_WIDTH, PREF_HEIGHT);
		frame.pack();
		frame.setLocation(400,50);
		frame.setVisible(true);
	}
}
