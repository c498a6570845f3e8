/*
 * Edits per-host client settings: megabytes of memory, whether file access time is reset, the
 * locked-file action, and the list of file endings not to compress. Each value is stored in HPD
 * under a key made of the host name, a dot and a property name. Choosing another host in the combo
 * box saves the widgets into the previous host and then reloads them from the new one.
 * refreshPanel repopulates the host list, and updateChangedProperties writes the current host
 * back. getMyDisplayComponent must run first, because every other method uses the widgets it
 * creates.
 */
package vrts.nbu.admin.config;

import java.awt.Color;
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

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.TitledBorder;

import vrts.common.server.ServerRequest;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.AutoNumberSpinner;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonRadioButton;
import vrts.common.utilities.DefaultArrayComboBoxModel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.InputTextDialog;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.TriStateCheckBox;
import vrts.nbu.admin.configure.client.ConfigureFrozenImageClientDialog;

class UnixClientSettings extends ConfigObject implements
							  LocalizedConstants, 
							  ItemListener, 
							  ActionListener
{
    private JPanel displayComponent;
    private String title = LocalizedConstants.SS_Client_Sets;
    private DefaultArrayComboBoxModel hostsModel;
    private LightComboBox lcSelHosts;
    private CommonLabel clServer;
    private CommonLabel clClients;
    private TriStateCheckBox tcbReset;
    private JList jlDoNotComp;
    /**
     * Holds the endings in display order; they are saved as one tab-separated string.
     */
    private DefaultListModel endingsListModel;
    private CommonImageButton cbAdd, cbRemove, cbFI;
    private CommonRadioButton rbWait, rbSkip;
    private AutoNumberSpinner ansMemory;
    private CommonLabel clMemory, clSelHosts, clDoNotComp, clDoNotComp1,
	clLockedFileAction;

    private String strAdd = LocalizedConstants.BTc_Add;
    private String strRemove = LocalizedConstants.BT_Rem;
    private ButtonGroup btngrpLocked;
    /**
     * Created on the first Add click and reused for later ones.
     */
    private InputTextDialog fileEndingsDlg = null;
    
    String getDisplayName() {
	return title;
    }
    
    ImageIcon getImageIcon() {
	return new ImageIcon(LocalizedConstants.URL_GF_ClientSettings);
    }
    
    /**
     * Caches the built panel, so the widgets are created once and every later call returns the
     * same instance.
     */
    private JPanel jp;
    protected JPanel getMyDisplayComponent()
    {
	if (jp != null)
	    return jp;
	clSelHosts = new CommonLabel(LB_SelectedHosts);
	clDoNotComp = new CommonLabel(LB_Do_not_compress);
	clDoNotComp1 = new CommonLabel(LB_files_ending_with);
	hostsModel = new DefaultArrayComboBoxModel();
	lcSelHosts = new LightComboBox(hostsModel);
	((JComboBox)lcSelHosts).addItemListener((ItemListener)this);
	endingsListModel = new DefaultListModel();
	jlDoNotComp = new JList(endingsListModel);
	jlDoNotComp.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	jlDoNotComp.setBackground(Color.white);
	jlDoNotComp.setVisibleRowCount(8);
	JScrollPane clientsPane = new JScrollPane(jlDoNotComp);
	
	rbWait = new CommonRadioButton(BT_Wait);
	rbSkip = new CommonRadioButton(BT_Skip);
	tcbReset = new TriStateCheckBox(BT_Do_not_reset_file_access_time);
	tcbReset.setTriStateBehavior(false); // not tristate
	ansMemory = new AutoNumberSpinner(5,0,0,32767);
	clMemory = new CommonLabel(LB_Megabytes_of_memory);
	
	// The group makes Wait and Skip mutually exclusive.
	btngrpLocked = new ButtonGroup();
	btngrpLocked.add(rbWait);
	btngrpLocked.add(rbSkip);
	
	cbAdd = new CommonImageButton(strAdd);
	((AbstractButton)cbAdd).addActionListener(this);
	cbRemove = new CommonImageButton(strRemove);
	((AbstractButton)cbRemove).addActionListener(this);
	cbFI = new CommonImageButton(BTc_FrozenImage);
	((AbstractButton)cbFI).addActionListener(this);
	clLockedFileAction = new CommonLabel(LB_Lockedfile_action);
	
	JPanel addRemoveGrid = new JPanel(new GridLayout(2,1));
	addRemoveGrid.add(cbAdd);
	addRemoveGrid.add(cbRemove);
	JPanel addRemove = new JPanel();
	addRemove.add(addRemoveGrid);

	Box labelBox = new Box(BoxLayout.Y_AXIS);
	labelBox.add(clDoNotComp);
	labelBox.add(clDoNotComp1);
	
	jp = new JPanel(new GridBagLayout());
	Insets generalInsets = new Insets(5,5,5,5);
	Insets radioButInsets = new Insets(1,5,1,5);
	Insets fipadding = new Insets(20,5,0,5);
	Insets cbFIInsets = new Insets(20,0,20,10);

	JPanel pnlHSelection = new JPanel(new GridBagLayout());
	GUIHelper.addTo(pnlHSelection, clSelHosts, 0, 0, 1, 1, 0.0, 0.0,
			GridBagConstraints.WEST, GridBagConstraints.NONE,
			fipadding, 0, 0);
	GUIHelper.addTo(pnlHSelection, lcSelHosts, 1, 0, 1, 1, 1.0, 1.0,
			GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
			fipadding, 0, 0);
	JComponent paneWait = new JPanel(new GridBagLayout());
	paneWait.setBorder(new TitledBorder(SS_Lockedfile_action));
	GUIHelper.addTo(paneWait, rbWait, 0, 0, 1, 1, 0.0, 0.0,
			GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
			new Insets(0,1,0,15), 100, 0);
	GUIHelper.addTo(paneWait, rbSkip, 0, 1, 1, 1, 0.0, 0.0,
			GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
			new Insets(0,1,0,15), 100, 0);
	
	JPanel pnlDoComp = new JPanel(new GridBagLayout());
	GUIHelper.addTo(pnlDoComp, labelBox, 0, 0, 1, 1, 0.0, 0.0,
			GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
			generalInsets, 0, 0);
	GUIHelper.addTo(pnlDoComp, clientsPane, 1, 0, 1, 1, 1.0, 1.0,
			GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
			generalInsets, 0, 0);
	JPanel pnlMemory = new JPanel(new GridBagLayout());
	GUIHelper.addTo(pnlMemory, clMemory, 0, 0, 1, 1, 0.0, 0.0,
			GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE,
			radioButInsets, 0, 0);
	GUIHelper.addTo(pnlMemory, ansMemory, 0, 1, 1, 1, 0.0, 0.0,
			GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
			radioButInsets, 0, 0);
	JPanel pnlBusyFileAction = new JPanel(new GridBagLayout());
	GUIHelper.addTo(pnlBusyFileAction, paneWait, 0, 0, 1, 2, 0.0, 0.0,
			GridBagConstraints.WEST, GridBagConstraints.VERTICAL,
			generalInsets, 0, 0);
	GUIHelper.addTo(pnlBusyFileAction, pnlMemory, 1, 0, 1, 1, 0.0, 0.0,
			GridBagConstraints.WEST, GridBagConstraints.NONE,
			generalInsets, 0, 0);
	GUIHelper.addTo(pnlBusyFileAction, tcbReset, 1, 1, 1, 1, 0.0, 0.0,
			GridBagConstraints.WEST, GridBagConstraints.NONE,
			generalInsets, 0, 0);
	
	// Lays out the main grid: row 0 holds the host chooser, row 1 the endings list with Add and
	// Remove beside it, row 2 the busy-file options across both columns, and row 3 the Frozen
	// Image button aligned right.
	GUIHelper.addTo(jp, pnlHSelection, 0, 0, 1, 1, 1.0, 1.0,
			GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
			generalInsets, 0, 0);
	GUIHelper.addTo(jp, pnlDoComp, 0, 1, 1, 1, 1.0, 1.0,
			GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
			generalInsets, 0, 0);
	GUIHelper.addTo(jp, addRemove, 1, 1, 1, 1, 0.0, 0.0,
			GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
			generalInsets, 0, 0);
	GUIHelper.addTo(jp, pnlBusyFileAction, 0, 2, 2, 1, 0.0, 0.0,
			GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
			radioButInsets, 0, 0);
	GUIHelper.addTo(jp, cbFI, 0, 3, 2, 1, 0.0, 0.0,
			GridBagConstraints.EAST, GridBagConstraints.NONE,
			cbFIInsets, 0, 0);
	
	return jp;
    }
    
    public void refreshPanel(boolean retrieve)
    {
	if (retrieve) {
	    // The array is sized from the host count and filled from the enumeration, so the
	    // enumeration must yield no more names than that count.
	    String[] hostNames = new String[HPD.getHostCount()];

	    ((JComboBox)lcSelHosts).removeItemListener((ItemListener)this);
	    Enumeration e = HPD.getHostNamesEnum();
	    int i=0;
	    while (e.hasMoreElements()) {
		hostNames[i++] = (String)e.nextElement();
	    }
	    hostsModel.changeModel(hostNames);
	    
	    // select the first host if none is selected
	    if ((((JComboBox)lcSelHosts).getItemCount() > 0)
		&& ((((JComboBox)lcSelHosts).getSelectedIndex()) == -1)) {
		((JComboBox)lcSelHosts).setSelectedIndex(0);
	    }
	    ((JComboBox)lcSelHosts).addItemListener((ItemListener)this);
	}
	refreshPanelFor
	    ((String)((JComboBox)lcSelHosts).getSelectedItem(), retrieve);
    }
    
    public void refreshPanelFor(String item, boolean retrieve)
    {
	// Builds the key prefix; for host "alpha" the memory key becomes "alpha.MEGABYTES_OF_MEMORY".
	StringBuffer sbuf = new StringBuffer();
	sbuf.append(item).append(".");
	String IC = sbuf.toString();
	
	// With retrieve true, every section reloads. Otherwise only the section whose control matches
	// lastFocus reloads, which lets one field be refreshed after a reset.
	if (retrieve || lastFocus == ansMemory) {
	    try {
		ansMemory.setCurrentValue(Integer.parseInt(HPD
							  .getProperty
							  (IC + "MEGABYTES_OF_MEMORY")));
	    } catch (NumberFormatException e) {
		// A stored value that is not an integer falls back to the default memory property.
		ansMemory.setCurrentValue(Integer.parseInt(HPD
							  .getDefaultProperty
							  ("MEGABYTES_OF_MEMORY")));
	    }
	}

	if (retrieve || lastFocus == tcbReset) {
	    // Only the exact string "YES" checks the box; any other value clears it.
	    if (HPD.getProperty(IC + "DO_NOT_RESET_FILE_ACCESS_TIME").equals("YES"))
		tcbReset.setSelected(true);
	    else
		tcbReset.setSelected(false);
	    // A single-field refresh of the checkbox has nothing else to reload, so it stops here.
	    if (!retrieve)
		return;
	}
	
	if (retrieve || lastFocus == rbWait || lastFocus == rbSkip) {
	    // "WAIT" selects Wait; any other stored value selects Skip.
	    if (HPD.getProperty(IC + "LOCKED_FILE_ACTION")
		.equals("WAIT")) {
		rbWait.setSelected(true);
	    } else
		rbSkip.setSelected(true);
	}

	if (retrieve || lastFocus == jlDoNotComp) {
	    // The list is cleared first so a reload does not append duplicates. StringTokenizer skips
	    // empty tokens, so an empty string gives an empty list and doubled tabs add no blank
	    // entries.
	    endingsListModel.removeAllElements();
	    String suffixes = HPD.getProperty(IC + "COMPRESS_SUFFIX");
	    StringTokenizer st = new StringTokenizer(suffixes, "\t");
	    while (st.hasMoreTokens()) {
		endingsListModel.addElement(st.nextToken());
	    }
	}
    }
    
    protected String updateChangedProperties() {
	// Saves only the host currently selected; other hosts were saved when they were deselected.
	String item = (String) ((JComboBox)lcSelHosts).getSelectedItem();
	savePanelFor(item);
	return null;
    }
    
    private void savePanelFor(String item) {
	StringBuffer sbuf = new StringBuffer();
	sbuf.append(item).append(".");
	String IC = sbuf.toString();
	
	HPD.setProperty(IC + "MEGABYTES_OF_MEMORY", 
			ansMemory.getCurrentValue() + "");
	HPD.setProperty(IC + "DO_NOT_RESET_FILE_ACCESS_TIME", 
			ConfigObject.getYesNo(tcbReset.isSelected()));
	// Anything other than Wait, including no selection, is stored as "SKIP".
	HPD.setProperty(IC + "LOCKED_FILE_ACTION", 
			rbWait.isSelected() ? "WAIT" : "SKIP");
	StringBuffer allEndings = new StringBuffer(); 
	// Joins the endings with tabs and no trailing tab: ".gz" and ".zip" become ".gz\t.zip", and an
	// empty list stores an empty string.
	for (int i = 0; i < endingsListModel.size(); i++) {
	    if (allEndings.length() == 0)
		allEndings.append(endingsListModel.getElementAt(i));
	    else // has content so add the new one
		allEndings.append("\t").append(endingsListModel.getElementAt(i));
	}
	HPD.setProperty(IC + "COMPRESS_SUFFIX", allEndings.toString());
    }
    
    public void actionPerformed(ActionEvent e) {
	// Dispatches by comparing the event source with the three buttons; events from any other
	// source are ignored.
	Object src = e.getSource();
	if (src == cbAdd)
	    addClicked();
	else if (src == cbRemove)
	    removeClicked();
	else if (src == cbFI)
	    frozenImageClicked();
    }
    
    public void itemStateChanged(ItemEvent e)
    {
	// host selection changed: save the deselected host,
	// load the newly selected one
	if (e.getStateChange() == ItemEvent.DESELECTED) {
	    // Saving on DESELECTED happens while the widgets still show the old host, before the
	    // SELECTED event reloads them with the new host's values.
	    savePanelFor((String) e.getItem());
	} else if (e.getStateChange() == ItemEvent.SELECTED) {
	    refreshPanelFor((String) e.getItem(), true);
	}
    }
    
    protected void resetToSaved() {
	String item = (String) ((JComboBox)lcSelHosts).getSelectedItem();
	StringBuffer sbuf = new StringBuffer();
	sbuf.append(item).append(".");
	String IC = sbuf.toString();
	// Resets only the property tied to the last focused control; if focus was elsewhere, nothing
	// is reset.
	if (lastFocus == ansMemory)
	    HPD.resetProperty(IC + "MEGABYTES_OF_MEMORY");
	else if (lastFocus == tcbReset)
	    HPD.resetProperty(IC + "DO_NOT_RESET_FILE_ACCESS_TIME");
	else if (lastFocus == rbWait || lastFocus == rbSkip)
	    HPD.resetProperty(IC + "LOCKED_FILE_ACTION");
	else if (lastFocus == jlDoNotComp)
	    HPD.resetProperty(IC + "COMPRESS_SUFFIX");
    }
    
    protected void resetAllToSaved() {
	String item = (String) ((JComboBox)lcSelHosts).getSelectedItem();
	StringBuffer sbuf = new StringBuffer();
	sbuf.append(item).append(".");
	String IC = sbuf.toString();
	
	// Resets all four properties of the selected host, whichever control had focus.
	HPD.resetProperty(IC + "MEGABYTES_OF_MEMORY");
	HPD.resetProperty(IC + "DO_NOT_RESET_FILE_ACCESS_TIME");
	HPD.resetProperty(IC + "LOCKED_FILE_ACTION");
	HPD.resetProperty(IC + "COMPRESS_SUFFIX");
    }
    
    protected void resetToDefaults() {
	String item = (String) ((JComboBox)lcSelHosts).getSelectedItem();
	
	// Unlike the other resets, this passes the host name and property name separately instead of a
	// prefixed key.
	HPD.resetPropertyToDefault(item, "MEGABYTES_OF_MEMORY");
	HPD.resetPropertyToDefault(item, "DO_NOT_RESET_FILE_ACCESS_TIME");
	HPD.resetPropertyToDefault(item, "LOCKED_FILE_ACTION");
	HPD.resetPropertyToDefault(item, "COMPRESS_SUFFIX");
    }
    
    private void addClicked() {
	boolean stayInLoop = true;
	while (stayInLoop) {
	    if (fileEndingsDlg == null) {
		fileEndingsDlg = new InputTextDialog
		    (HPD.getInstance(), 
		     LocalizedConstants.DG_FILE_ENDINGS,
		     LocalizedConstants.LB_File_Endings, true);
		fileEndingsDlg
		    .addEmptyStringValidator(LocalizedConstants.ERROR_Invalid_Input);
	    }
	    // Clears text left over from the previous entry before showing the dialog.
	    fileEndingsDlg.setInputText("");
	    fileEndingsDlg.setVisible(true);
	    int result = fileEndingsDlg.getResult();
	    // A result of 0 counts as acceptance; any other result ends the loop without adding.
	    if (result == 0) {
		// Input is trimmed, so " .gz" is checked and stored as ".gz".
		String newname = fileEndingsDlg.getInputText().trim();
		int sel = -1;
		int validateFileNameRetVal = validateFileName(newname);
		// A new ending is appended and selected, which ends the loop.
		if(validateFileNameRetVal==0){
		    endingsListModel.addElement(newname);
		    sel = endingsListModel.size() - 1;
		    jlDoNotComp.setSelectedIndex(sel);
		    stayInLoop = false;
		}else if(validateFileNameRetVal==2){
		    AttentionDialog attnDlg = getErrorMessageDialog
			(ERROR_DupFileName);
		    attnDlg.setVisible(true);
		    int option = attnDlg.getSelectedButtonIndex();
		    // Index 0 (Yes) prompts again and index 1 (No) stops. Any other index leaves
		    // stayInLoop true, so the prompt also reappears.
		    if (option == 0) {
			fileEndingsDlg.setInputText("");
			stayInLoop = true;
		    }
		    if (option == 1) {
			stayInLoop = false;
		    }
		}else if(validateFileNameRetVal==1){
		    AttentionDialog attnDlg = getErrorMessageDialog
			(ERROR_InvalidFileName);
		    attnDlg.setVisible(true);
		    int option = attnDlg.getSelectedButtonIndex();
		    if (option == 0) {
			fileEndingsDlg.setInputText("");
			stayInLoop = true;
		    }
		    if (option == 1) {
			stayInLoop = false;
		    }
		}
	    } else {
		stayInLoop = false;
	    }
	} // end of "while" loop
    }
    /** 
     * validateFileName returns 2 if "name" is already in the list of
     * file endings, otherwise 0.
     */ 
    public int validateFileName(String name) { 
	int option = 0; 
	if (endingsListModel.contains(name)) {
	    option = 2; 
	}
	return option; 
    }
    private AttentionDialog getErrorMessageDialog(String message) {
	// Yes is placed at index 0 and No at index 1, the indices addClicked tests.
	String[] choices = new String[] { vrts.LocalizedConstants.BT_Yes, vrts.LocalizedConstants.BT_No };
	AttentionDialog dlg = new AttentionDialog(HPD.getInstance(), 
						  message, 
						  choices, 
						  LocalizedConstants.DG_InvalidFileName);
	AttentionDialog.resizeDialog(dlg);
	return dlg;
    }
    private void removeClicked() {
	// Keeps a selection after removal: with three items, removing index 2 selects index 1, and
	// removing index 0 selects the item now at index 0. Removing the only item leaves nothing
	// selected.
	int sel = jlDoNotComp.getSelectedIndex();
	if (sel >= 0) {
	    endingsListModel.removeElementAt(sel);
	    if (sel == endingsListModel.size()) {
		if (sel == 0)
		    return;
		jlDoNotComp.setSelectedIndex(sel - 1);
	    } else {
		jlDoNotComp.setSelectedIndex(sel);
	    }
	}
    }

    private void frozenImageClicked() {
	String hostName =
	    (String) ((JComboBox)lcSelHosts).getSelectedItem();
	ConfigureFrozenImageClientDialog dlg =
	    new ConfigureFrozenImageClientDialog(HPD.getInstance(), true);
	// If the host is not found, the dialog is disposed without ever being started.
	ConfigArgsSupplier as = HPD.getHost(hostName);
	if(as!=null) {
	    dlg.setClient(hostName, as.getClassHW(), as.getClassOS());
	    ServerRequest r = HPD.getUIArgumentSupplier().
		getServerRequest();
	    dlg.setServer(HPD.getUIArgumentSupplier().
			  getServerName(), 
			  r.getHost(), r.getMSPort(),
			  r.getOptions(), r.getUser(),
			  r.getPassword());
	    dlg.start();
	}
	// The dialog is disposed in every case, after start returns when it was started.
	dlg.dispose();
    }

    // The Frozen Image button depends on a license.
    protected boolean isLicenseNeeded() {
	return true;
    }

    protected void enableLicensedFeatures() {
	// The Frozen Image button is enabled only when the feature check passes for all hosts.
	boolean state = HPD.isFeatureActiveForAllHosts(5);
	cbFI.setEnabled(state);
    }

    protected int getNodeID() {
	return 32;
    }
}
