/*
 * Edits, per host, a list of role entries stored in HPD as one property string under the key
 * "<host>.API_ROLE_ENTRIES". The string is split on '|' and ',' into groups of five tokens (user,
 * host, domain/group, local flag, OS-admin flag), and each group becomes a table row, with YES/NO
 * shown as localized yes/no labels. Changing the host in the combo box saves the table for the
 * outgoing host back into its property and reloads the table for the incoming one, and
 * updateChangedProperties saves the current host. Add, Edit and Remove change table rows directly.
 * Add and Edit go through the nested RoleDialog, which validates its fields and writes the result
 * into this panel's table. getMyDisplayComponent creates the combo box and table, so it must run
 * before refreshPanel or any handler.
 */
package vrts.nbu.admin.config;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.StringTokenizer;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.BevelBorder;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTable;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.CommonUtil;
import vrts.common.utilities.DrillDownEvent;
import vrts.common.utilities.DrillDownListener;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.InvalidRowColumnException;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.SwingTable;
import vrts.common.utilities.TriStateCheckBox;
import vrts.common.utilities.Util;

/**
 * Configuration node holding a host combo box, the role table and a column of buttons; it listens
 * to its own buttons, to host changes in the combo box and to drill-down events from the table.
 */
class RoleBasedAccess extends ConfigObject 
    implements ActionListener, ItemListener , DrillDownListener, LocalizedConstants{        
    private JPanel displayComponent;
    /**
     * Localized caption returned by getDisplayName.
     */
    private String title            =   SS_Authorization;

    // The three panels...
    private JPanel jpMS, jpButtons, jp;
    private JScrollPane jspTable;
    
    // host selection label and combo box
    private CommonLabel clMS;
    /**
     * Host selector; its item listener drives the save-then-reload cycle in itemStateChanged.
     */
    private LightComboBox lcMS;
    
    // the table component    
    private CommonTable stUsers;
    /**
     * Add, Edit and Remove all dispatch through actionPerformed.
     */
    private CommonImageButton cbAdd, cbEdit, cbRemove;
    
    /**
     * Header order must match the pos* indices below, because rows are filled and read by those
     * indices.
     */
    private String[] columns = { CH_User, 
				 CH_Host, 
				 CH_Domain_Group, 
				 CH_Local,
				 CH_OS_Admin_Required};
                                 
    /**
     * Button captions taken from localized constants.
     */
    private String  strAdd = BTc_Add,
                    strEdit = BT_Edit,
                    strRemove = BT_Rem;
    
    // The dialog for adding/editing new entries
    private RoleDialog roleDlg;

    // Column indices into the table of known columns
    private static final int posUser    = 0;
    /**
     * Each index is both a table column and a token position within a five-token group of the
     * stored property, so parsing, saving and the columns array must all keep this same order.
     */
    private static final int posHost    = 1;
    private static final int posDomain  = 2;
    private static final int posLocal   = 3;
    private static final int posOSAReqd = 4;
    /**
     * Also the number of tokens per stored entry; for example, 10 tokens form two entries, while 7
     * tokens fail the multiple-of-five check and load nothing.
     */
    private static final int numColumns = 5;
                       
    protected int getNodeID(){
        return 14;
    }
    
    String getDisplayName(){
        return title;
    }
    
    /**
     * A new icon object is built on every call.
     */
    ImageIcon getImageIcon(){
        return new ImageIcon(URL_GF_Authorization);
    }
    
    /**
     * With bAllRows, rebuilds the host list from HPD's host-name enumeration and reloads every row
     * for whichever host the combo box then selects; without it, only the currently selected row
     * is re-read.
     */
    protected void refreshPanel(boolean bAllRows){                  
        if(bAllRows) {
            // The listener is detached while the items are replaced, so any item events fired by
            // removeAllItems/addItem do not reach itemStateChanged and save or reload halfway
            // through the rebuild.
            lcMS.removeItemListener(this);
            lcMS.removeAllItems();
            stUsers.removeRows();
            
            Enumeration enumHostNames = HPD.getHostNamesEnum();
            while (enumHostNames.hasMoreElements()) {
                lcMS.addItem(enumHostNames.nextElement());
            }
                        
            // get info for the selected host
            refreshPanelFor((String)lcMS.getSelectedItem(), bAllRows);
            // Reattached only after the table has been loaded for the selected host.
            lcMS.addItemListener(this);
        } else {
            refreshPanelFor((String)lcMS.getSelectedItem(), bAllRows);
        }
    }

    // populate security panel for given host
    private void refreshPanelFor(String serverName, boolean bAllRows) {
        // Full reload: the table is cleared first, so any early return below leaves it empty.
        if (bAllRows) {
            stUsers.removeRows();

            // For host "srv1" the key read is "srv1.API_ROLE_ENTRIES"; the same key is written by
            // savePanelFor and reset by the reset methods.
            String strToParse = HPD.getProperty(
                                        serverName+"."+"API_ROLE_ENTRIES");
            
            // Both '|' and ',' act as delimiters, so field and entry separators are not told apart
            // and grouping depends only on counting tokens; "u1|h1|d1|YES|NO,u2|h2|d2|NO|YES"
            // yields 10 tokens and two rows.
            StringTokenizer st = new StringTokenizer(strToParse, "|,");
            int nTokens = st.countTokens();
            if (nTokens <=0) {
                // actually there are no clients at all so we can just return...
                return; 
            } else if ((nTokens % numColumns) != 0) {
                // A count that is not a multiple of five is reported on standard output, and no
                // rows are loaded.
                System.out.println("Unexpected format for RBS data");
                return;
            }
                    
            // One array is filled per entry inside the loop, in the pos* order.
            String[] oneRoleEntry = new String[numColumns];
            while(st.hasMoreTokens()) {
                oneRoleEntry[posUser] = st.nextToken();
                oneRoleEntry[posHost] = st.nextToken();
                oneRoleEntry[posDomain] = st.nextToken();

                // Only the exact token "YES" maps to the localized yes label; any other value,
                // including lower-case "yes", shows as No.
                if ((st.nextToken()).equals("YES")) {
                    oneRoleEntry[posLocal] = vrts.LocalizedConstants.LB_Yes;
                } else {
                    oneRoleEntry[posLocal] = vrts.LocalizedConstants.LB_No;
                }

                if ((st.nextToken()).equals("YES")) {
                    oneRoleEntry[posOSAReqd] = vrts.LocalizedConstants.LB_Yes;
                } else {
                    oneRoleEntry[posOSAReqd] = vrts.LocalizedConstants.LB_No;
                }

                stUsers.addRowLast(oneRoleEntry, true);
            }
            // Selecting the first row gives Edit and Remove a target right after a load.
            if (stUsers.getRowCount() > 0) {
                stUsers.setRowSelectionInterval(0, 0);          
            }
        }
        else {
            // Single-row refresh: only the selected row is updated, from the first stored entry
            // whose user token equals that row's user.
            String strToParse = HPD.getProperty(
                                        serverName+"."+"API_ROLE_ENTRIES");

            StringTokenizer st = new StringTokenizer(strToParse, "|,");
            int nTokens        = st.countTokens();

            if(nTokens <= 0)   // actually there are no clients at all...
                return;
                
            else if((nTokens % numColumns)!=0){
                //then something funny is going on so just cop out
                System.out.println("Unexpected format for RBS data");
                return;
            }
            
            // find entry for the given row...
            int sRow = stUsers.getSelectedRow();
            // With no valid selection there is no row to refresh, so nothing changes.
            if ((sRow < 0) || (sRow >= stUsers.getRowCount())) {
                return;
            }
            try {
                String userName = stUsers.getValueAt(sRow, posUser);
                // Tokens are consumed in groups of five and only the first of each group is
                // compared with the user name; if several entries share that user, each later
                // match overwrites the row again, so the last one wins.
                while(st.hasMoreTokens()) {
                    String strT = st.nextToken();
                    if (strT.equals(userName)) {
                        // entry for this row
                        stUsers.setValueAt(st.nextToken(), sRow, posHost);
                        stUsers.setValueAt(st.nextToken(), sRow, posDomain);

                        if ((st.nextToken()).equals("YES")) {
                            stUsers.setValueAt(vrts.LocalizedConstants.LB_Yes, sRow, posLocal);
                        } else {
                            stUsers.setValueAt(vrts.LocalizedConstants.LB_No, sRow, posLocal);
                        }

                        if ((st.nextToken()).equals("YES")) {
                            stUsers.setValueAt(vrts.LocalizedConstants.LB_Yes, sRow, posOSAReqd);
                        } else {
                            stUsers.setValueAt(vrts.LocalizedConstants.LB_No, sRow, posOSAReqd);
                        }
                    } else {
                        // skip 4 tokens
                        st.nextToken();
                        st.nextToken();
                        st.nextToken();
                        st.nextToken(); 
                    }
                }
            } catch (Exception ignored) {
            }
        }                     
    }
    
    // Store 
    private void savePanelFor(String serverName) {
	    // Rebuilds the property string from the table rows, in the same five-field layout that
	    // refreshPanelFor parses.
	    StringBuffer sbToStore = new StringBuffer();

        try {
	        int rows = stUsers.getRowCount();
            for(int u=0; u<rows; u++){
                // A row (alice, h1, d1, Yes, No) is written as "alice|h1|d1|YES|NO,"; flags are
                // turned back to YES/NO by comparing with the localized yes label, so any other
                // cell text is saved as NO.
                sbToStore.append(stUsers.getValueAt(u, posUser)).append("|")
                         .append(stUsers.getValueAt(u, posHost)).append("|")
                         .append(stUsers.getValueAt(u, posDomain)).append("|")
                         .append(stUsers.getValueAt(u, posLocal).equals(vrts.LocalizedConstants.LB_Yes) ?
                                 "YES" : "NO").append("|")
                         .append(stUsers.getValueAt(u, posOSAReqd).equals(
                                 vrts.LocalizedConstants.LB_Yes) ? "YES" : "NO").append(",");
            }
	    }
	    catch(Exception e){
	        //then something tweaked
	        e.printStackTrace();
	    }

        // Drops the trailing ',' after the last entry; with zero rows the buffer stays empty.
        if (sbToStore.length() > 0) {
            sbToStore.setLength(sbToStore.length() - 1);
        }

        // Written even when empty, which stores an empty string; refreshPanelFor treats that as no
        // entries.
        HPD.setProperty(serverName+"."+"API_ROLE_ENTRIES",
                                sbToStore.toString());

    }

    /**
     *  Callback for ItemListener.
     *  @param  e   The ItemEvent generated when the user selects an item.
     */
    public void itemStateChanged(ItemEvent e) {
        // On DESELECTED the table still holds the outgoing host's rows, so they are saved under
        // that host's key; on SELECTED the table is rebuilt from the newly chosen host's property.
        if(e.getStateChange() == ItemEvent.DESELECTED) {
            savePanelFor((String)e.getItem());
        }
        else if(e.getStateChange() == ItemEvent.SELECTED) {
            refreshPanelFor((String)e.getItem(), true);
        }
    }

    /**
     * Saves the rows of the currently selected host; the result is always null.
     */
    String updateChangedProperties() {
        savePanelFor((String)lcMS.getSelectedItem());
        return null;
    }
    
    /**
     * Builds every component used by the other methods; it must run before refreshPanel, whose
     * first step uses lcMS and stUsers.
     */
    protected JPanel getMyDisplayComponent(){        

        // MS Panel        
        clMS = new CommonLabel(LB_SelectedHosts);
        lcMS = new LightComboBox();

        // Fixes the combo width at 150 pixels and keeps its preferred height.
        Dimension d = lcMS.getPreferredSize();
        d.setSize(150, (int)d.getHeight());
        lcMS.setPreferredSize(d);


        jpMS = new JPanel(new FlowLayout(FlowLayout.LEFT));
        jpMS.add(clMS);
        jpMS.add(lcMS);

        // Button Panel
        cbAdd = new CommonImageButton(strAdd);        
        cbEdit = new CommonImageButton(strEdit);
        cbRemove = new CommonImageButton(strRemove);

        cbAdd.addActionListener(this);
        cbEdit.addActionListener(this);
        cbRemove.addActionListener(this);

        // Three rows in one column, stacked as Add, Remove, Edit.
        Container temp = new JPanel(new GridLayout(3, 1));
        temp.add(cbAdd);
        temp.add(cbRemove);
        temp.add(cbEdit);

        jpButtons = new JPanel();
        jpButtons.add(temp);
        
        // Table panel
        stUsers = new SwingTable();
        stUsers.addColumns(columns);
        // Table persistence is keyed by this class name plus "Users".
        stUsers.loadPersistence(getClass().getName()+"Users");
        // Drill-down events on the table are turned into an Edit click by processDrillDownEvent.
        stUsers.addDrillDownListener(this);
        jspTable = new JScrollPane(stUsers);                                         
        
        BorderLayout bl = new BorderLayout();
        bl.setHgap(5);
        jp = new JPanel(bl);
        
        // Compile composite 
        jp.add(jpMS, "North");
        // Rigid areas add a 5-pixel margin on the left and bottom.
        jp.add(Box.createRigidArea(new Dimension(5, 1)), "West");
        jp.add(jpButtons, "East");
        jp.add(jspTable, "Center");
        jp.add(Box.createRigidArea(new Dimension(1, 5)), "South");
        
        return jp;
    }

    /**
     *  Callback for ActionListener.
     *  @param ae  The ActionEvent to respond to.
     */
    public void actionPerformed(ActionEvent ae) {
        // Routes each button to its handler by comparing the event source with the stored
        // references.
        Object source = ae.getSource();

        if (source == cbAdd) {
            addClicked();
        } else if (source == cbEdit) {
            editClicked();
        } else if (source == cbRemove) {
            removeClicked();
        }
    }

    /**
     *  Handler for Add button click.
     */
    private void addClicked() {
        // The dialog is created once, on first use, and reused for every later Add and Edit; it is
        // owned by the window that HPD.getInstance() returns.
        if (roleDlg == null) {
            roleDlg = new RoleDialog(this, HPD.getInstance());
        }
        roleDlg.show(RoleDialog.ADD_MODE);
    }

    /**
     *  Handler for Edit button click.
     */
    private void editClicked() {
        // Edit needs exactly one selected row, since the dialog loads and later replaces that
        // single row.
        if (stUsers.getRowCount() <= 0 || stUsers.getSelectedRow() == -1 ||
                            stUsers.getSelectedRowCount() != 1) {
            return;
        }
        if (roleDlg == null) {
            roleDlg = new RoleDialog(this, HPD.getInstance());
        }
        roleDlg.show(RoleDialog.EDIT_MODE);
    }

    /**
     *  Handler for Remove button click.
     */
    private void removeClicked() {
        // The offset trick relies on ascending indices: selection {1,3,4} removes row 1, then
        // 3-1=2, then 4-2=2, each time hitting the originally selected row.
        int rowsToRemove[] = stUsers.getSelectedRows();
        int offset = 0;

        // Have to remove one-by-one as the rows of the table shift
        // (get renumbered) as other rows are deleted.
        if (rowsToRemove.length > 0) {
            for (int r=0; r<rowsToRemove.length; r++) {
                try {
                    stUsers.removeRowAt(rowsToRemove[r] - offset);
                } catch (InvalidRowColumnException e) {
                    // A failed removal is only logged, and the offset still advances as if the row
                    // had gone.
                    e.printStackTrace();
                }
                offset++;
            }

            // some updating
            int selRow = rowsToRemove[0];
            // Reselects near the first removed row. With 5 rows, removing {1,3,4} leaves 2 rows
            // and selects row 1; removing {3,4} leaves 3 rows, and since 3 < 4 the last row, 2, is
            // selected; removing from row 0 selects row 0 if any rows remain.
            int numRows = stUsers.getRowCount();
            if (selRow > 0) {
                if (numRows >= (selRow + 1)) {
                    stUsers.setRowSelectionInterval(selRow, selRow);
                } else {
                    stUsers.setRowSelectionInterval(numRows - 1, 
                        numRows - 1);
                }
            } else if (numRows > 0) {
                stUsers.setRowSelectionInterval(0, 0);
            }
        }
    }

    /**
     *  Callback for DrillDownListener.
     *  @param  e   The DrillDownEvent that has occurred.
     */
    public void processDrillDownEvent(DrillDownEvent e) {
        // Going through doClick reuses actionPerformed, so Edit's single-selection check still
        // applies.
        cbEdit.doClick();
    } 

    /**
     * Enables the inherited reset and reset-all buttons and disables the defaults button for this
     * node.
     */
    public void setBtnsState(){
        btn_reset.setEnabled(true);
        btn_resetAll.setEnabled(true);
        btn_defaults.setEnabled(false);
    }
    
    protected void resetToSaved() {
        // Reset only acts when the role table was the last focused component.
        if (lastFocus == stUsers) {
            HPD.resetProperty(((String)lcMS.getSelectedItem())+
                          "."+"API_ROLE_ENTRIES");
        }
    }
    
    /**
     * Only the currently selected host's role property is reset.
     */
    protected void resetAllToSaved() {
        HPD.resetProperty(((String)lcMS.getSelectedItem())+
                          "."+"API_ROLE_ENTRIES");
    }

//##########################################################################
// The dialog class for adding/editing roles

    /**
     *  The dialog used for adding/editing roles.
     */
    static class RoleDialog extends CommonDialog
        implements ActionListener {
        
        /**
         * Passed to show() to choose between appending a new row and replacing the selected one.
         */
        static final int ADD_MODE   = 1;
        static final int EDIT_MODE  = 2;

        // Other variables
        private JPanel jp, jpButtons;
        private CommonLabel clUserID, clDomain, clLocalNetwork,
                                clHost;
        private CommonTextField ctfUserID, ctfDomain, ctfHost;
        private LightComboBox lcLocalNetwork;
        private TriStateCheckBox tcbOSAdminReqd;
        private CommonImageButton cbOK, cbHelp;
        CommonImageButton cbCancel;
        /**
         * One validator checks the user, host and domain fields.
         */
        private HostnameValidator hostnameValidator;

        /**
         * Set by show() before the dialog becomes visible, because setVisible reads it to decide
         * how to fill the fields.
         */
        private int mode;
        /**
         * Outer panel whose table receives the entries confirmed with OK.
         */
        private final RoleBasedAccess roleBasedAccess;

        /**
         *  Constructor.
         */
        public RoleDialog(RoleBasedAccess rba, Dialog dlg) {
                    
            super(dlg, true);
            roleBasedAccess = rba;
            hostnameValidator = new HostnameValidator();
            // Add is the default until show() passes a mode.
            mode = ADD_MODE;

            clUserID = new CommonLabel(CH_User);
            clDomain = new CommonLabel(CH_Domain_Group);
            clLocalNetwork = new CommonLabel(LB_Local_Network);
            clHost = new CommonLabel(CH_Host);
            
            ctfUserID = new CommonTextField(8);
            ctfHost = new CommonTextField(10);
            ctfDomain = new CommonTextField(20);
            
            // Index 0 (Local) is saved as Yes in the local column and index 1 (Network) as No; OK
            // and edit loading both rely on this order.
            lcLocalNetwork = new LightComboBox();
            lcLocalNetwork.addItem(CH_Local);
            lcLocalNetwork.addItem(SS_Network);
            
            tcbOSAdminReqd = new TriStateCheckBox(
                                     BT_User_must_be_an_OS_Admin);
            tcbOSAdminReqd.setTriStateBehavior(false);
            
            cbOK = new CommonImageButton(vrts.LocalizedConstants.BT_OK);
            cbCancel = new CommonImageButton(vrts.LocalizedConstants.BT_Cancel);
            cbHelp = new CommonImageButton(BT_Help);
            
            cbOK.addActionListener(this);
            cbCancel.addActionListener(this);
            cbHelp.addActionListener(this);
                                    
            // Middle panel with all the components
            jp  = new JPanel(new GridBagLayout());
            jp.setBorder(new BevelBorder(BevelBorder.RAISED));
            
            Insets gbInsets = new Insets(2, 1, 1, 2);            
            // Grid rows 0 to 4 hold user, host, domain, local/network and the OS-admin checkbox,
            // which spans both columns with a larger top inset.
            GUIHelper.addTo(jp, clUserID, 0, 0, 1, 1, 0, 0, 
                GridBagConstraints.WEST, GridBagConstraints.NONE, gbInsets, 0, 0);
            GUIHelper.addTo(jp, ctfUserID, 1, 0, 1, 1, 0, 0, 
                GridBagConstraints.WEST, GridBagConstraints.NONE, gbInsets, 0, 0);
                
            GUIHelper.addTo(jp, clHost, 0, 1, 1, 1, 0, 0, 
                GridBagConstraints.WEST, GridBagConstraints.NONE, gbInsets, 0, 0);
            GUIHelper.addTo(jp, ctfHost, 1, 1, 1, 1, 0, 0, 
                GridBagConstraints.WEST, GridBagConstraints.NONE, gbInsets, 0, 0);            

            GUIHelper.addTo(jp, clDomain, 0, 2, 1, 1, 0, 0, 
                GridBagConstraints.WEST, GridBagConstraints.NONE, gbInsets, 0, 0);
            GUIHelper.addTo(jp, ctfDomain, 1, 2, 1, 1, 0, 0, 
                GridBagConstraints.WEST, GridBagConstraints.NONE, gbInsets, 0, 0);
                
            GUIHelper.addTo(jp, clLocalNetwork, 0, 3, 1, 1, 0, 0, 
                GridBagConstraints.WEST, GridBagConstraints.NONE, gbInsets, 0, 0);
            GUIHelper.addTo(jp, lcLocalNetwork, 1, 3, 1, 1, 0, 0, 
                GridBagConstraints.WEST, GridBagConstraints.NONE, gbInsets, 0, 0);
                
            GUIHelper.addTo(jp, tcbOSAdminReqd, 0, 4, 2, 1, 0, 0, 
                GridBagConstraints.WEST, GridBagConstraints.NONE, 
                new Insets(15, 1, 1, 1), 0, 0);
                
            // The panel with the buttons...
            Container temp = new JPanel(new GridLayout(1, 2));
            temp.add(cbOK);
            temp.add(cbCancel);
            temp.add(cbHelp);            

            jpButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
            jpButtons.add(temp);

            setLayout(new BorderLayout());
            add(jp, "Center");
            add(jpButtons, "South");
            
            // Listen to the window closing event...
            addWindowListener(new WindowAdapter() {
                // Closing the window goes through Cancel, which only hides the dialog and leaves
                // the table unchanged.
                public void windowClosing(WindowEvent e){
                    cbCancel.doClick();
                }
            });
            
            // Resize
            Dimension origSize = getPreferredSize();
            double aspectRatio = origSize.getWidth() / origSize.getHeight();
            double widthInc = origSize.getWidth() * 1.2;
            double heightDec = widthInc / aspectRatio;
            origSize.setSize((int)widthInc, (int)heightDec);
            
            setSize(origSize);
            // Placed relative to the owner dialog.
            setLocationRelativeTo(dlg);
        }

        /**
         *  Callback for ActionListener.
         *  @param  e   The ActionEvent that occurred.
         */
        public void actionPerformed(ActionEvent e) {
            if (e.getSource() == cbOK) {
                // first validate the user id (we don't check it for unique
                // properties)
                String[] oneRoleEntry = new String[numColumns];
                // Trimmed text is both validated and stored, so surrounding spaces never reach the
                // table.
                oneRoleEntry[posUser] = ctfUserID.getText().trim();
                oneRoleEntry[posHost] = ctfHost.getText().trim();
                oneRoleEntry[posDomain] = ctfDomain.getText().trim();

                // Index 0 (Local) maps to the Yes label, matching how edit mode sets the combo
                // from the row.
                oneRoleEntry[posLocal] = 
                    (lcLocalNetwork.getSelectedIndex() == 0) ? 
                        vrts.LocalizedConstants.LB_Yes : vrts.LocalizedConstants.LB_No;

                oneRoleEntry[posOSAReqd] = tcbOSAdminReqd.isSelected() ?
                    vrts.LocalizedConstants.LB_Yes : vrts.LocalizedConstants.LB_No;

                // "*" is accepted as a user as is; any other user is rejected if it contains '.'
                // or '+' or fails the hostname validator, and focus returns to the field at fault.
                if (!(oneRoleEntry[posUser].equals("*")) &&
                    ((oneRoleEntry[posUser].indexOf('.') != -1) ||
                     (oneRoleEntry[posUser].indexOf('+') != -1) ||
                     !hostnameValidator.isValid(oneRoleEntry[posUser]))) {
                    AttentionDialog a = new AttentionDialog(this,
                            ERROR_Invalid_user_name_Please_enter_again,
                            ERROR_Input_Error);
                    a.setVisible(true);
                    a.dispose();
                    ctfUserID.requestFocus();
                    return;
                }
                // Host gets the same "*" exception and the validator check, without the '.' and
                // '+' restrictions.
                if (!(oneRoleEntry[posHost].equals("*")) &&
                    !hostnameValidator.isValid(oneRoleEntry[posHost])) {
                    AttentionDialog a = new AttentionDialog(this,
                            ERROR_Invalid_host_name_Please_enter_again,
                            ERROR_Input_Error);
                    a.setVisible(true);
                    a.dispose();
                    ctfHost.requestFocus();
                    return;
                }
                // Domain follows the same rule as host.
                if (!(oneRoleEntry[posDomain].equals("*")) &&
                    !hostnameValidator.isValid(oneRoleEntry[posDomain])) {
                    AttentionDialog a = new AttentionDialog(this,
                            ERROR_Invalid_domain_name_Please_enter_again,
                            ERROR_Input_Error);
                    a.setVisible(true);
                    a.dispose();
                    ctfDomain.requestFocus();
                    return;
                }
                // Runs after the format checks, so an empty field that passes the validator is
                // still caught here.
                if (oneRoleEntry[posUser].length()  == 0 ||
                    oneRoleEntry[posHost].length()  == 0 ||
                    oneRoleEntry[posDomain].length()== 0) {
                    AttentionDialog a = new AttentionDialog(this,
                            ERROR_User_ID_Host_and_Domain_Group_must_be_specified,
                            ERROR_Input_Error);
                    a.setVisible(true);
                    a.dispose();
                    return;
                }

                // A new entry is appended and selected; no check is made against existing user
                // names.
                if (mode == ADD_MODE) {
                    roleBasedAccess.stUsers.addRowLast(oneRoleEntry, true);
                    int newRow = roleBasedAccess.stUsers.getRowCount() - 1;
                    roleBasedAccess.stUsers.
                        setRowSelectionInterval(newRow, newRow);
                } else {
                    // replace the edited row in place
                    int selRow = roleBasedAccess.stUsers.getSelectedRow();
                    try {
                        roleBasedAccess.stUsers.removeRowAt(selRow);
                        roleBasedAccess.stUsers.addRowBefore(selRow,
                                                oneRoleEntry, true);
                    } catch(InvalidRowColumnException ex) {
                        // On failure the dialog stays open, because the return skips
                        // setVisible(false).
                        ex.printStackTrace();
                        return;
                    }
                    roleBasedAccess.stUsers.
                            setRowSelectionInterval(selRow, selRow);
                }
            } else if (e.getSource() == cbHelp) {
                // Help leaves the dialog open.
                Util.showHelpTopic(2, "ServerPropAuthorization", true,
                                    Util.getWindow(this));
                return;
            }

            // Reached after a successful OK or after Cancel; Cancel changes nothing in the table.
            setVisible(false);
        }

        /**
         *  Show the dialog.
         *  @param  mode    The mode the dialog is to be displayed as.
         */
        public void show(int mode) {

            // Stored before setVisible, which uses it to pick the title and fill the fields.
            this.mode = mode;
            setVisible(true);
                
        }

        /**
         *  Set the dialog to be visible.
         *  @param  visible True if the dialog is to be displayed, false
         *                  otherwise.
         */
        public void setVisible(boolean visible) {

            // Hiding skips all field setup; every showing refills the fields from scratch.
            if (!visible) {
                super.setVisible(false);
                return;
            }

            // Enter triggers OK, and Cancel and Help are kept from taking the default role.
            getRootPane().setDefaultButton(cbOK);
            cbCancel.setDefaultCapable(false);
            cbHelp.setDefaultCapable(false);

            // Add mode clears the text fields, selects Local and checks OS admin required by
            // default.
            if (mode == ADD_MODE) {
                setTitle(SS_AddUser);
                ctfUserID.setEnabled(true);
                ctfUserID.setText("");
                ctfDomain.setText("");
                lcLocalNetwork.setSelectedIndex(0);
                ctfHost.setText("");
                tcbOSAdminReqd.setSelected(true);

                // Focus is requested through the outer panel's deferred helper rather than
                // directly.
                roleBasedAccess.setDefaultFocus(ctfUserID);
            } else {
                setTitle(SS_EditUser);
                ctfUserID.setEnabled(false);// cant edit the user name
                // get the entry from the table and edit it
                try {
                    // Edit mode loads every field from the selected row, which editClicked made
                    // sure is the only one.
                    int selRow = roleBasedAccess.stUsers.getSelectedRow();

                    ctfUserID.setText(roleBasedAccess.stUsers.getValueAt(
                                                        selRow, posUser));
                    ctfDomain.setText(roleBasedAccess.stUsers.getValueAt(
                                                        selRow, posDomain));
                    if (roleBasedAccess.stUsers.getValueAt(selRow, posLocal).
                                                equals(vrts.LocalizedConstants.LB_Yes)) {
                        lcLocalNetwork.setSelectedIndex(0);
                    } else {
                        lcLocalNetwork.setSelectedIndex(1);
                    }
                    ctfHost.setText(roleBasedAccess.stUsers.getValueAt(
                                                selRow, posHost));
                    if (roleBasedAccess.stUsers.getValueAt(
                                selRow, posOSAReqd).equals(vrts.LocalizedConstants.LB_Yes)) {
                        tcbOSAdminReqd.setSelected(true);
                    } else {
                        tcbOSAdminReqd.setSelected(false);
                    }
                } catch(InvalidRowColumnException ex) {
                    ex.printStackTrace();
                    // If the row cannot be read, the dialog is not shown.
                    return;
                }

                // With the user field disabled, initial focus goes to the host field.
                roleBasedAccess.setDefaultFocus(ctfHost);
            }

            super.setVisible(true);
        }

    }//**DIALOG CLASS**    

    /**
     * Wraps both focus requests in a Runnable handed to CommonUtil.invokeLater, so they are not
     * made inline while setVisible is still filling fields and before super.setVisible(true) is
     * called.
     */
    public void setDefaultFocus(final JComponent jcomp) {
        CommonUtil.invokeLater(new Runnable() {
            public void run() {
                jcomp.requestDefaultFocus();
                jcomp.requestFocus();
            }
        });
    }
}
