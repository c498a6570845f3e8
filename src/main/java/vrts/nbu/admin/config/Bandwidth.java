/*
 * Edits each host's LIMIT_BANDWIDTH property as a table of IPv4 address ranges, each with a
 * bandwidth in kilobytes per second. refreshPanel splits each host's property, tab-separated
 * entries of the form "from to rate", into one table row per entry, and updateChangedProperties
 * rebuilds that format from the rows whose first column names the host. Between those two calls,
 * the add and remove buttons and the table selection edit the rows. addClicked validates both
 * addresses, puts them in order and adds the range once for each host that has no overlapping row.
 * getMyDisplayComponent must run first, because it creates the fields and table that every other
 * method uses.
 */
package vrts.nbu.admin.config;

import com.klg.jclass.field.JCTextField;
import com.klg.jclass.field.validate.JCIPAddressValidator;
import com.klg.jclass.field.validate.JCIntegerValidator;
import com.klg.jclass.util.JCIPAddress;
import com.klg.jclass.util.value.IPAddressValueModel;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Enumeration;
import java.util.StringTokenizer;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.AutoNumberSpinner;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTable;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.InvalidRowColumnException;
import vrts.common.utilities.SwingTable;
import vrts.common.utilities.TableSelectionListener;

/**
 * One instance handles both button clicks and table selection changes, so actionPerformed has to
 * tell its two buttons apart by event source.
 */
class Bandwidth extends ConfigObject
                implements ActionListener, TableSelectionListener, 
			   LocalizedConstants {
    private JPanel displayComponent  =  null;
    /**
     * Returned by getDisplayName as the panel's label.
     */
    private String title          = SS_Bandwidth;
    private CommonLabel     clServer;
    private CommonLabel     clFrom;
    private CommonLabel     clTo;
    private CommonLabel     clBandwidth;
    private CommonLabel     clKbps;
    private CommonLabel     clComment;
    private CommonTable     ctBandwidth;
    private CommonImageButton  cbAdd;
    private CommonImageButton  cbRemove;
    private JCTextField ctfFrom;
    private JCTextField ctfTo;
    private AutoNumberSpinner cnsBandwidth;
    private String strAdd = BT_New;
    private String strRemove = BT_Rem;
    /**
     * The column order fixes the indices used everywhere with getValueAt: 0 is the host, 1 the
     * range start, 2 the range end, 3 the rate.
     */
    private String [] columns = {CH_Server, CH_IPFrom, CH_IPTo, SS_Bandwidth};
    /**
     * One validator instance is shared by both address fields.
     */
    private JCIPAddressValidator ipv;

    protected int getNodeID() {
        return 5;
    }

    String getDisplayName() {
        return title;
    }

    /**
      * Description : Reloads the bandwidth rows from the host properties.
      *	@see ConfigObject#refreshPanel(boolean)
      */
    protected void refreshPanel(boolean withSave) {
        String token, token2;
        String [] row = new String[4];
        String temp;
         // Clears the table first; otherwise each reload would append duplicates of rows already
         // shown.
         ctBandwidth.removeRows();
         Enumeration e = HPD.getHostNamesEnum();
         while (e.hasMoreElements()) {
             token = (String) e.nextElement();
             temp = HPD.getProperty(token + "." + "LIMIT_BANDWIDTH");
             StringTokenizer st1 = new StringTokenizer(temp, "\t");
             while (st1.hasMoreTokens()) {
                 token2 = st1.nextToken();
                 // Each entry must hold at least three space-separated tokens; with fewer,
                 // nextToken throws NoSuchElementException and the reload stops.
                 StringTokenizer st2 = new StringTokenizer(token2, " ");
                 row[0] = token;
                 row[1] = st2.nextToken();
                 row[2] = st2.nextToken();
                 row[3] = st2.nextToken();
                 ctBandwidth.addRowLast(row,true);
             }
        }
        ctfFrom.setValue(new JCIPAddress("0.0.0.0"));
        ctfTo.setValue(new JCIPAddress("0.0.0.0"));
        cnsBandwidth.setCurrentValue(100);
        // Selects the first row only when one exists, since an empty table has no row 0.
        if(ctBandwidth.getRowCount() > 0) 
            ctBandwidth.setRowSelectionInterval(0,0);
    }
                                
    /**
      * Description : Set the buttons state.
      *	@see ConfigObject#setBtnsState()
      */
    protected void setBtnsState() {
         // Of the three inherited buttons, only reset-all stays enabled, matching the all-host
         // resets this panel implements.
         btn_reset.setEnabled(false);
         btn_resetAll.setEnabled(true);
         btn_defaults.setEnabled(false);
    }
                                
    /**
      * Description : Writes the table rows back to the LIMIT_BANDWIDTH
      *		property of each host.
      *	@see ConfigObject#updateChangedProperties()
      */
    String updateChangedProperties() {
       String token;
       StringBuffer sb = new StringBuffer("");
       Enumeration e = HPD.getHostNamesEnum();
       while (e.hasMoreElements()) {
           token = (String) e.nextElement();
           // Empties the shared buffer for each host; without this, one host's entries would carry
           // over into the next host's property.
           sb.setLength(0);
           for (int i = 0; i < ctBandwidth.getRowCount(); i++) {
               try {
                    // Scans every row for every host, so rows are grouped by host name, and the
                    // table's row order decides the entry order within each property.
                    if(token.equals(ctBandwidth.getValueAt(i, 0)) ) { 
                        String sFrom = ctBandwidth.getValueAt(i, 1);
                        String sTo = ctBandwidth.getValueAt(i, 2);
                        String sKBps = ctBandwidth.getValueAt(i, 3);
                        // The tab goes only between entries, never before the first, which matches
                        // the way refreshPanel splits on tabs.
                        if (sb.length() != 0)
                            sb.append("\t");
                        sb.append(sFrom).append(" ").append(sTo).append(" ").
                           append(sKBps);
                    }
                 } catch (InvalidRowColumnException ire) {
                   ire.printStackTrace();
                }
            }
            // A host with no rows is written an empty string, which clears its limits.
            HPD.setProperty(token + "." + "LIMIT_BANDWIDTH", sb.toString());
       }
       // Always returns null.
       return(null);
    }

    ImageIcon getImageIcon() {
        return new ImageIcon(URL_GF_Bandwidth);
    }

    /**
     * Builds the widgets, attaches the validators and listeners, and lays out the panel; the
     * fields it assigns are the ones every other method relies on.
     */
    protected JPanel getMyDisplayComponent() {
        clServer = new CommonLabel(LB_Server);
        clFrom = new CommonLabel(LB_From);
        clTo = new CommonLabel(LB_To);
        clBandwidth = new CommonLabel(LB_Bandwidth);
        clKbps = new CommonLabel(LB_KB_Sec);
        clComment = new CommonLabel(LB_Bandwidth_settings_for_these_NetBackup_Client_Machines);
        cbAdd = new CommonImageButton(strAdd);
        cbRemove = new CommonImageButton(strRemove);
        ctfFrom = new JCTextField("999.999.999.999", 10);
        ctfTo = new JCTextField("999.999.999.999", 10);
        // One focus listener serves both address fields.
        IPFocusListener listener = new IPFocusListener();
        ctfFrom.addFocusListener(listener);
        ctfTo.addFocusListener(listener);
        cnsBandwidth = new AutoNumberSpinner(7, 100, 0, Short.MAX_VALUE);
        ctBandwidth = new SwingTable();
        ctBandwidth.addColumns(columns);
        // The table's persisted settings are keyed by this class's name with "Bandwidth" appended.
        ctBandwidth.loadPersistence(getClass().getName() + "Bandwidth");
        ctBandwidth.addSelectionListener(this);
        // Sorting is off, so rows stay in the order they were added; addClicked relies on this
        // when it selects the last row as one it just added.
        ctBandwidth.setSortable(false);

        ipv = new JCIPAddressValidator();
        // Four validators, one per octet, each limited to 0 through 255, are handed to the address
        // validator as a group.
        JCIntegerValidator[] val = new JCIntegerValidator[4];

        Integer intMin = new Integer(0);
        Integer intMax = new Integer(255) ;
        val[0] = new JCIntegerValidator();
        val[0].setMin(intMin);
        val[0].setMax(intMax);
        val[1] = new JCIntegerValidator();
        val[1].setMin(intMin);
        val[1].setMax(intMax);
        val[2] = new JCIntegerValidator();
        val[2].setMin(intMin);
        val[2].setMax(intMax);
        val[3] = new JCIntegerValidator();
        val[3].setMin(intMin);
        val[3].setMax(intMax);

        ipv.setIPValidators(val);
        ctfFrom.setValueModel(new IPAddressValueModel());
        ctfFrom.setValidator(ipv);
        ctfTo.setValueModel(new IPAddressValueModel());
        ctfTo.setValidator(ipv);
        cbAdd.addActionListener(this);
        cbRemove.addActionListener(this);

        // The top panel puts the labels in row 0 and the From field, To field, rate spinner, unit
        // label and Add button in columns 0 to 4 of row 1.
        JPanel jpIP = new JPanel(new GridBagLayout());
        jpIP.setBorder(new TitledBorder(SS_IPAddress));
        Insets in_field = new Insets(1, 1, 1, 1);
        Insets in_label = new Insets(1, 1, 1, 1);
        Insets in_spare = new Insets(1, 1, 1, 1);
        GUIHelper.addTo(jpIP, clFrom, 0, 0, 1, 1, 0, 0, GridBagConstraints.SOUTHWEST,
                        GridBagConstraints.NONE, in_label, 0, 0);
        GUIHelper.addTo(jpIP, clTo, 1, 0, 1, 1, 0, 0, GridBagConstraints.SOUTHWEST,
                        GridBagConstraints.NONE, in_label, 0, 0);
        GUIHelper.addTo(jpIP, clBandwidth, 2, 0, 1, 1, 0, 0, GridBagConstraints.SOUTHWEST,
                        GridBagConstraints.NONE, in_label, 0, 0);
        GUIHelper.addTo(jpIP, ctfFrom, 0, 1, 1, 1, 0, 0, GridBagConstraints.WEST,
                        GridBagConstraints.VERTICAL, in_field, 0, 0);
        GUIHelper.addTo(jpIP, ctfTo, 1, 1, 1, 1, 0, 0, GridBagConstraints.WEST,
                        GridBagConstraints.VERTICAL, in_field, 0, 0);
        GUIHelper.addTo(jpIP, cnsBandwidth, 2, 1, 1, 1, 0, 0, GridBagConstraints.WEST,
                         GridBagConstraints.VERTICAL, in_field, 0, 0);
        GUIHelper.addTo(jpIP, clKbps, 3, 1, 1, 1, 0, 0, GridBagConstraints.WEST,
                        GridBagConstraints.NONE, in_field, 0, 0);
        GUIHelper.addTo(jpIP, cbAdd, 4, 1, 1, 1, 0, 0, GridBagConstraints.WEST,
                        GridBagConstraints.NONE, new Insets(1, 10, 1, 1), 0, 0);

        JPanel jpBandwidth = new JPanel(new GridBagLayout());
        GUIHelper.addTo(jpBandwidth, clComment, 0, 0, 1, 1, 0, 0, GridBagConstraints.WEST,
                        GridBagConstraints.NONE, new Insets(10, 1, 1, 1), 0, 0);
        // Only the table has nonzero weights, so it takes all the extra space, with the Remove
        // button pinned to its top right.
        GUIHelper.addTo(jpBandwidth, ctBandwidth, 0, 1, 1, 1, 1, 1, GridBagConstraints.WEST,
                        GridBagConstraints.BOTH, in_field, 0, 0);
        GUIHelper.addTo(jpBandwidth, cbRemove, 1, 1, 1, 1, 0, 0,GridBagConstraints.NORTHWEST,
                        GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0);

        JPanel jpBody = new JPanel(new BorderLayout());
        jpBody.setBorder(new EmptyBorder(2,2,2,2)); 
        jpBody.add(jpIP, BorderLayout.NORTH);
        jpBody.add(jpBandwidth);

        return jpBody;
    }

    /**
      * Description : Does the necessary action when the add or remove
      *		button is pressed.
      *	@see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
      */
    public void actionPerformed(ActionEvent ae) {
        // Compares the event source by reference against the two buttons; events from any other
        // source are ignored.
        Object oButton = ae.getSource();
        if (oButton == cbAdd)  {
            addClicked();
        }
        else if (oButton == cbRemove) {
            removeClicked();
        }
    }

    public static boolean isValidIPAddress(String sIP){
        int[] ia;
        try {
             ia = IPToArray(sIP);
        } catch (NumberFormatException nfe) {
              return false;
        }
        if(ia[0] == 0 || ia[0] == 255)
             return false;
        else
             return true;
    }

    /**
      * Description : converts an IP address to array of int.
      * @param   sIP - IP address in string. eg. 203.0.113.45
      * @return  an array of integers
      */
    public static int[] IPToArray(String sIP) throws NumberFormatException {
        // Null is reported as a NumberFormatException, so callers catch only one exception type.
        if (sIP == null)
           throw new NumberFormatException(ERROR_null_IP_address_is_not_valid);
        int[] ia= new int[4];
        int i = 0;
        StringTokenizer st = new StringTokenizer(sIP, ".");
        // StringTokenizer skips empty tokens, so "1..2.3" has three tokens and is rejected, while
        // a trailing or leading dot, as in "1.2.3.4.", still counts four tokens and passes.
        if (st.countTokens() != 4)
            throw  new NumberFormatException(ERROR_InvalidIPAddressformat);
        while (st.hasMoreTokens()) {
           String strTemp = st.nextToken();
           try {
               ia[i] = (Integer.parseInt(strTemp));
           }
           catch(NumberFormatException nfe) {
                 throw  new NumberFormatException(ERROR_InvalidIPAddressformat);
           }
           // A negative value such as "-1" parses as an integer but is rejected here along with
           // values above 255.
           if(ia[i] < 0 || ia[i] > 255) {
               throw  new NumberFormatException(ERROR_InvalidIPAddressformat);
           }
           i++;
        }
        return ia;
    }


    /**
      * Description : checks if the 1st IP address is greater than the second
      * @param   s1 - first IP address in string. eg. 203.0.113.46
      * @param   s2 - second IP address in string. eg. 203.0.113.45
      * @return  if the 1st IP address is greater than the second, return true
      */
    public static boolean isIPGreater(String s1, String s2)  throws NumberFormatException {
            boolean bool = false;
            int[] ia1 = IPToArray(s1);
            int[] ia2 = IPToArray(s2);
            if(ia1[0] > ia2[0])  
                bool = true;
            else if (ia1[0] < ia2[0]) 
                bool = false;
            else if (ia1[1] > ia2[1]) 
                bool = true;
            else if (ia1[1] < ia2[1])  
                bool = false;
            else if (ia1[2] > ia2[2]) 
                bool = true;
            else if (ia1[2] < ia2[2])  
                bool = false;
            else if (ia1[3] > ia2[3]) 
                bool = true;
            else if (ia1[3] < ia2[3])  
                bool = false;
            else 
                bool = false;
            return bool;
    }



    /**
      * Description : converts an IP address to a number so that they can be
      *		used to compare with other IP addresses.
      * @param   sIP - IP address in string. eg. 203.0.113.45
      * @return  the address as a number.
      */
    public static long getIPNumber(String sIP) throws NumberFormatException {
        int[] ia;
        ia = IPToArray(sIP);
        StringBuffer sb = new StringBuffer();
        if (ia[0] <= 15) sb.append("0");
        sb.append(Integer.toHexString(ia[0]));
        if (ia[1] <= 15) sb.append("0");
        sb.append(Integer.toHexString(ia[1]));
        if (ia[2] <= 15) sb.append("0");
        sb.append(Integer.toHexString(ia[2]));
        if (ia[3] <= 15) sb.append("0");
        sb.append(Integer.toHexString(ia[3]));
          return(Long.parseLong(sb.toString(), 16));
    }

    /**
      * Adds the entered range for every host that has no overlapping entry.
      */
    private void addClicked() {
        String sFrom = (ctfFrom.getValue()).toString();
        String sTo = (ctfTo.getValue()).toString();
        // The rate is taken from the spinner as text so it can go into the row unchanged.
        String sK = cnsBandwidth.getCurrentValue()+"";
        if(!isValidIPAddress(sFrom)) {
            AttentionDialog acd = new AttentionDialog(HPD.getInstance(), 
                ctfFrom.getValue().toString() + ERROR_is_not_a_valid_IP_Address,
                    ERROR_Invalid_Input);
            acd.setVisible(true);
            acd.dispose();
            ctfFrom.requestFocus();
            return;
        }
        if(!isValidIPAddress(sTo)) {
            AttentionDialog acd = new AttentionDialog(HPD.getInstance(), 
                ctfTo.getValue().toString() + ERROR_is_not_a_valid_IP_Address, 
                    ERROR_Invalid_Input);
            acd.setVisible(true);
            acd.dispose();
            ctfTo.requestFocus();
            return;
        }
        if(!isIPGreater(sTo, sFrom)) {
            //swap so that From holds the lower address
            Object t = ctfFrom.getValue();
            ctfFrom.setValue(ctfTo.getValue());
            ctfTo.setValue(t);
            String ts = sFrom;
            sFrom = sTo;
            sTo = ts;
        }
        String [] row = new String[4];
        boolean bOverlap = false;
        // Counts the hosts that received the new range, which decides both the final selection and
        // which message is shown.
        int nOtherServerAdded = 0;
        Enumeration e = HPD.getHostNamesEnum();
        // The label lets an overlap found for one host skip straight to the next host without
        // adding a row.
        outer_loop:
        while (e.hasMoreElements()) {
            String token = (String) e.nextElement();
            long IPFrom = getIPNumber(sFrom);
            long IPTo = getIPNumber(sTo);
            try {
                for (int i = 0; i < ctBandwidth.getRowCount(); i++) {
                    String ts = ctBandwidth.getValueAt(i, 0);
                    long tf = getIPNumber(ctBandwidth.getValueAt(i, 1));
                    long tt = getIPNumber(ctBandwidth.getValueAt(i, 2));
                    if(ts.equals(token)  && ((IPFrom >= tf && IPFrom <= tt) ||
                            (IPTo >= tf && IPTo <= tt) ||
                                (IPFrom < tf && IPTo > tt ))) {    //check if overlap
                        bOverlap = true;
                        continue outer_loop;
                    }
                }
            } catch (InvalidRowColumnException ire) {
                ire.printStackTrace();
            }
            // The same row array is refilled for each host, changing only the host column.
            row[0] = token;
            row[1] = sFrom;
            row[2] = sTo;
            row[3] = sK;
            ctBandwidth.addRowLast(row,true);
            nOtherServerAdded++;
        }
        // Selects the last table row, which is the last range added, because rows are appended and
        // sorting is off.
        if(nOtherServerAdded > 0) 
            ctBandwidth.setRowSelectionInterval(ctBandwidth.getRowCount()-1, 
                ctBandwidth.getRowCount()-1);
        // If every host overlapped, nothing was added; if only some did, the message reports a
        // partial add instead.
        if(bOverlap) {
            String message;
            if (nOtherServerAdded > 0) // some were added
                message = ERROR_Partial_Overlap;
            else
                message = ERROR_Overlap;
            AttentionDialog acd = new AttentionDialog(HPD.getInstance(), message, 
                    ERROR_Information);
            acd.setVisible(true);
            acd.dispose();
            ctfFrom.requestFocus();
        }
    }

    private void removeClicked() {
        int[] iS = ctBandwidth.getSelectedRows();
        int deleted = 0;
        if(iS.length > 0) {
            for (int i = 0; i < iS.length; i++) {
                try {
                    // With selected indices in ascending order, each earlier removal shifts the
                    // later rows up by one, so subtracting the count already deleted keeps each
                    // index correct; for example, selected rows 2 and 5 are removed as row 2 and
                    // then row 4.
                    ctBandwidth.removeRowAt(iS[i]-deleted);
                } catch (InvalidRowColumnException ire) {
                    ire.printStackTrace();
                }
                deleted++;
            }
            // Reselects the position of the first removed row, or the new last row if that
            // position is now past the end. For example, removing rows 3 and 4 of five leaves
            // three rows, and nSelect 3 falls back to row 2. An empty table gets no selection.
            int nSelect = iS[0];
            int nRowCount = ctBandwidth.getRowCount();
            if(nSelect > 0) {
                if( nRowCount >= (nSelect + 1)) {
                    ctBandwidth.setRowSelectionInterval(nSelect, nSelect);
                } else {
                    ctBandwidth.setRowSelectionInterval(nRowCount - 1, 
                            nRowCount-1);
                }
            } else {
                if(nRowCount > 0)
                    ctBandwidth.setRowSelectionInterval(0,0);
            }
        }
    }

    public void selectionChanged() {
        // Returns early on an empty table, so the entry fields keep their current values.
        if (ctBandwidth.getRowCount() <= 0)
            return;
        int iSelect = ctBandwidth.getSelectedRow();
        if(iSelect != -1) {
            try {
                ctfFrom.setValue(new JCIPAddress((ctBandwidth.getValueAt(iSelect, 1))));
                ctfTo.setValue(new JCIPAddress((ctBandwidth.getValueAt(iSelect, 2))));
                int i = 0;
                try {
                    // A rate that does not parse leaves the spinner set to 0.
                    i = (Integer.parseInt(ctBandwidth.getValueAt(iSelect, 3)));
                }
                catch(NumberFormatException nfe) {
                      nfe.printStackTrace();
                }
                cnsBandwidth.setCurrentValue(i);
            } catch (InvalidRowColumnException ire) {
                ire.printStackTrace();
            }
        }
    }

   /**
      * Description : resets the property for all hosts to the saved value.
      *	@see ConfigObject#resetAllToSaved()
      */
    protected void resetAllToSaved() {
	// Delegates to HPD, which restores the saved value for every host, not only the selected row's
	// host.
	HPD.resetPropertyForAllHosts("LIMIT_BANDWIDTH");
    }


   /**
      * Description : resets the property for all hosts to the default value.
      *	@see ConfigObject#resetToDefaults()
      */
    protected void resetToDefaults() {
	 // Restores the default LIMIT_BANDWIDTH for every host through HPD.
	 HPD.resetToDefaultForAllHosts("LIMIT_BANDWIDTH");
    }

    //Re-applies the field value when the field loses focus
    private class IPFocusListener implements FocusListener {
        public void focusGained(FocusEvent e) {
        }

        public void focusLost(FocusEvent e) {
            // The field comes from the event source, which lets this one listener serve both
            // address fields.
            JCTextField jtf = (JCTextField)e.getSource();
            jtf.setValue(jtf.getValue());
        }
    }

}
