/*
 * Shows a summary of the selected hosts: their names, OS, machine type, role and IP address.
 * getMyDisplayComponent builds an icon-and-name header above four caption/value rows. refreshPanel
 * fills the value labels from HPD, using the host's own data when exactly one host is selected and
 * HPD's combined values when several are. The panel is read-only: setBtnsState disables the three
 * reset buttons, and updateChangedProperties writes nothing.
 */
package vrts.nbu.admin.config;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.net.InetAddress;
import java.net.UnknownHostException;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.ResourceTranslator;

class General extends ConfigObject implements LocalizedConstants
{
    JPanel displayComponent;

    String title = SS_Gen_Props;
    CommonLabel clIcon;
    /**
     * Each pair is a caption label and, with the "1" suffix, the value label that refreshPanel
     * fills in.
     */
    CommonLabel clOS;
    CommonLabel clOS1;
    CommonLabel clType;
    CommonLabel clType1;
    CommonLabel clIden;
    CommonLabel clIden1;
    CommonLabel clIP;
    CommonLabel clIP1;
    MultilineLabel clMachineName;

    protected int getNodeID() 
    {
        return 0;
    }

    String getDisplayName () 
    {
        return title;
    }

    ImageIcon getImageIcon () {
        return new ImageIcon (URL_GF_GeneralServer);
    }

    protected JPanel getMyDisplayComponent()
    {
        // The right inset of 60 on captions (insets1) leaves the gap between the caption column
        // and the value column.
        Insets insets1 = new Insets(1, 0, 1, 60);
        Insets insets2 = new Insets(1, 0, 1, 0);
        Insets insets3 = new Insets(5, 5, 15, 2);
        Insets insets4 = new Insets(5, 5, 20, 5);

        clIcon = new CommonLabel();
        clIcon.setIcon(new ImageIcon(URL_GF_HostProperties32));
        clMachineName = new MultilineLabel("");
        clOS = new CommonLabel(LB_OS);
        clOS1 = new CommonLabel("");
        clType = new CommonLabel(LB_Type);
        clType1 = new CommonLabel("");
        clIden = new CommonLabel(LB_Iden);
        clIden1 = new CommonLabel("");
        clIP = new CommonLabel(LB_IP);
        clIP1 = new CommonLabel("");
        
        JPanel genPropsPane = new JPanel (new GridBagLayout ());
        JPanel jp = new JPanel (new GridBagLayout ());
        
        clMachineName.setAlignmentY(Component.TOP_ALIGNMENT);
        

        GUIHelper.addTo(jp, clIcon, 0, 0, 1, 1, 0.0, 0.0,
            GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, insets4, 0, 0);
        GUIHelper.addTo(jp, clMachineName, 1, 0, 1, 1, 1.0, 0.0,
           GridBagConstraints.WEST, GridBagConstraints.BOTH, insets4, 0, 0);

        // The header panel spans both columns, so the icon and name sit above all four
        // caption/value rows.
        GUIHelper.addTo(genPropsPane, jp, 0, 0, 2, 1, 0.0, 0.0,
           GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, insets4, 0, 0);

        GUIHelper.addTo(genPropsPane, clOS, 0, 1, 1, 1, 0.0, 0.0,
           GridBagConstraints.WEST, GridBagConstraints.NONE, insets1, 0, 0);

        GUIHelper.addTo(genPropsPane, clOS1, 1, 1, 1, 1, 0.0, 0.0,
           GridBagConstraints.WEST, GridBagConstraints.NONE, insets2, 0, 0);

        GUIHelper.addTo(genPropsPane, clType, 0, 2, 1, 1, 0.0, 0.0,
           GridBagConstraints.WEST, GridBagConstraints.NONE, insets1, 0, 0);

        GUIHelper.addTo(genPropsPane, clType1, 1, 2, 1, 1, 0.0, 0.0,
           GridBagConstraints.WEST, GridBagConstraints.NONE, insets2, 0, 0);

        GUIHelper.addTo(genPropsPane, clIden, 0, 3, 1, 1, 0.0, 0.0,
           GridBagConstraints.WEST, GridBagConstraints.NONE, insets1, 0, 0);

        GUIHelper.addTo(genPropsPane, clIden1, 1, 3, 1, 1, 0.0, 0.0,
           GridBagConstraints.WEST, GridBagConstraints.NONE, insets2, 0, 0);

        GUIHelper.addTo(genPropsPane, clIP, 0, 4, 1, 1, 0.0, 0.0,
           GridBagConstraints.WEST, GridBagConstraints.NONE, insets1, 0, 0);

        GUIHelper.addTo(genPropsPane, clIP1, 1, 4, 1, 1, 0.0, 0.0,
           GridBagConstraints.WEST, GridBagConstraints.NONE, insets2, 0, 0);

        return genPropsPane;
    }

    /**
     * All three reset buttons stay disabled because this panel has no editable values to reset.
     */
    protected void setBtnsState()
    {
        btn_reset.setEnabled(false);
        btn_resetAll.setEnabled(false);
        btn_defaults.setEnabled(false);
    }

    /**
     * With zero hosts, the name, OS and type labels keep their earlier text. The role is still set
     * from getHostType, and the IP label shows LB_MultipleIPAddresses, because that branch covers
     * every count other than 1.
     */
    protected void refreshPanel(boolean updateAll)
    {
        ConfigArgsSupplier[] ah = HPD.getHosts ();
        int len = ah.length;
        

        String str1 = "";
        if (len == 1) {
            str1 = HPD.getHostNames ();
            clMachineName.setText(str1);
        } else if(len > 1) {
            String numStr = String.valueOf(len);
            // For three hosts the default pattern "{0} machines" becomes "3 machines", followed by
            // a space and the result of getHostNames.
            str1 = ResourceTranslator.translateDefaultBundle ("JnBconSSd001", "{0} machines", numStr) + " "+ HPD.getHostNames ();
            clMachineName.setText(str1);
        }


        if (len == 1) {
            clOS1.setText (ah[0].getOS ());
        } else if(len > 1) {
            clOS1.setText (HPD.getOSForAllHosts ());
        }

        if (len == 1) {
            clType1.setText (ah[0].getMachineType ());
        } else if (len > 1) {
            int mType = HPD.getMachineTypeForAllHosts ();
            
            // machine type codes: 4 PC, 5 UNIX, 6 NetWare, 7 mixed
            String mTypeStr = "";
            // Any code outside 4 to 7 leaves mTypeStr empty, so the label is cleared.
            if (mType == 4)
                mTypeStr = "PC";
            else if (mType == 5)
                mTypeStr = "UNIX";
            else if (mType == 6)
                mTypeStr = "NetWare";
            else if (mType == 7)
                mTypeStr = SS_MultipleMachineTypes;
                
            clType1.setText(mTypeStr);
       }

        int hType = HPD.getHostType ();
        String iden = "";

        // A host type other than 1, 2 or 3 leaves the identity label empty.
        if (hType == 1) {
            iden = SS_MasterServer;
        } else if (hType == 2) {
            iden = SS_MediaServer;
        } else if (hType == 3) {
            iden = SS_Client;
        }

        clIden1.setText (iden);

        if (len == 1) {
            clIP1.setText (getIPAddr(ah[0].getHostName()));
        } else {
            clIP1.setText (LB_MultipleIPAddresses);
        }

    }

    /**
     * Returns null because there is nothing to save; GDM likewise returns null when its update
     * succeeds.
     */
    String updateChangedProperties() {
        return null;
    }

    /**
     * Resolves the name through InetAddress.getByName, which can wait on a DNS lookup. On
     * UnknownHostException the trace is printed and SS_UnknownHost is shown in place of an
     * address.
     */
    private String getIPAddr(String hname) {
        String ipaddr;
        try {
            InetAddress ia = InetAddress.getByName(hname);
            ipaddr = ia.getHostAddress();
        }
        catch (UnknownHostException e){
            System.out.println ("Unknown Host");
            e.printStackTrace ();
            ipaddr = SS_UnknownHost;
        }

        return ipaddr;
    }

}
