/*
 * Builds and drives a settings panel with two groups: a text field for the MASTER_OF_MASTERS host
 * name, shown only for host type 1, and two spinners for the space-separated halves of
 * DASHBOARD_PORT_WINDOW. getMyDisplayComponent must run first, because it creates the widgets that
 * every other method reads or writes. refreshPanel copies values from HPD into the widgets, either
 * all of them or only the one recorded in the inherited lastFocus. updateChangedProperties writes
 * them back to every host, returning an error string for an invalid name and null otherwise. One
 * shared HostnameValidator checks the name both on focus loss and on update.
 */
package vrts.nbu.admin.config;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusEvent;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.AutoNumberSpinner;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.MultilineLabel;

class GDM extends ConfigObject implements LocalizedConstants
{
    private MultilineLabel mlGDMMsg;
    private MultilineLabel mlGDMPortMsg;
    private CommonTextField ctfGDM;
    private CommonLabel clGDMIcon;
    private CommonLabel clGDMPortIcon;

    private CommonLabel clFrom;
    private CommonLabel clTo;

    private AutoNumberSpinner ansDashboardFrom;
    private AutoNumberSpinner ansDashboardTo;

    private JPanel jp, jpGDMServer, jpPortWindow;

    /**
     * One validator instance serves both focusLost and updateChangedProperties, so both apply the
     * same rule to the name field.
     */
    private HostnameValidator hv = new HostnameValidator();

    private String title = SS_GDM;

    String getDisplayName () 
    {
        return title;
    }

    ImageIcon getImageIcon () 
    {
        return new ImageIcon (URL_GF_GDM1);
    }

    /**
     * Creates every widget and places them in two titled sub-panels stacked in column 0 of jp. The
     * name field registers this object as its focus listener, which is what makes focusGained and
     * focusLost fire for it.
     */
    protected JPanel getMyDisplayComponent()
    {
        clGDMIcon = new CommonLabel(new ImageIcon(URL_GF_GDM2));
        clGDMPortIcon = new CommonLabel(new ImageIcon(URL_GF_GDM3));
    
        mlGDMMsg = new MultilineLabel(SS_MsgGDM1);
        ctfGDM = new CommonTextField();
        ctfGDM.addFocusListener(this);
        
        mlGDMPortMsg = new MultilineLabel(SS_MsgGDM2);

        clFrom= new CommonLabel(LB_From);
        clTo = new CommonLabel(LB_To);

        ansDashboardFrom = new AutoNumberSpinner(5, 0, 0, Short.MAX_VALUE);
        ansDashboardTo = new AutoNumberSpinner(5, 0, 0, Short.MAX_VALUE);
                    
        Insets insets = new Insets(10,20,10,20);

        Insets insets_0 = new Insets(5,5,5,5);

        Insets insets_from = new Insets(1,10,5,5);

        Insets insets_to = new Insets(1,20,5,5);

        jp = new JPanel(new GridBagLayout());

        jpGDMServer = new JPanel(new GridBagLayout());
        jpGDMServer.setBorder(new TitledBorder(LB_GDMServer));

        int rowIndex = 0;
        int ColIndex = 0;
        // ColIndex++ puts the icon in column 0 and moves on to column 1, so the message (row 0)
        // and the text field (row 1) both sit in column 1 beside the icon.
        GUIHelper.addTo(jpGDMServer, clGDMIcon, ColIndex++, rowIndex, 1, 1, 0.0, 0.0,
                        GridBagConstraints.WEST, GridBagConstraints.NONE, insets_0, 0, 0);

        GUIHelper.addTo(jpGDMServer, mlGDMMsg, ColIndex, rowIndex++, 1, 1, 1.0, 1.0,
                        GridBagConstraints.WEST, GridBagConstraints.BOTH, insets_0, 0, 0);

        GUIHelper.addTo(jpGDMServer, ctfGDM, ColIndex, rowIndex, 1, 1, 0.0, 0.0,
                        GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, insets_0, 0, 0);

        jpPortWindow = new JPanel(new GridBagLayout());
        jpPortWindow.setBorder(new TitledBorder(LB_Dashboard_Port_Window));

        rowIndex = 0;
        ColIndex = 0;
        
        GUIHelper.addTo(jpPortWindow, clGDMPortIcon, ColIndex++, rowIndex, 1, 1, 0.0, 0.0,
                        GridBagConstraints.WEST, GridBagConstraints.NONE, insets_0, 0, 0);

        // The message spans 4 columns (1 to 4) so that it covers the From label, From spinner, To
        // label and To spinner placed in columns 1 to 4 of the next row.
        GUIHelper.addTo(jpPortWindow, mlGDMPortMsg, ColIndex, rowIndex++, 4, 1, 1.0, 1.0,
                        GridBagConstraints.WEST, GridBagConstraints.BOTH, insets_0, 0, 0);

        GUIHelper.addTo(jpPortWindow, clFrom, ColIndex++, rowIndex, 1, 1, 0.0, 0.0,
                        GridBagConstraints.WEST, GridBagConstraints.NONE, insets_from, 0, 0);
                        
        GUIHelper.addTo(jpPortWindow, ansDashboardFrom, ColIndex++, rowIndex, 1, 1, 0.0, 0.0,
              GridBagConstraints.WEST, GridBagConstraints.NONE, insets_0, 0, 0);

        GUIHelper.addTo(jpPortWindow, clTo, ColIndex++, rowIndex, 1, 1, 0.0, 0.0,
                        GridBagConstraints.WEST, GridBagConstraints.NONE, insets_to, 0, 0);
                        
        GUIHelper.addTo(jpPortWindow, ansDashboardTo, ColIndex, rowIndex, 1, 1, 0.0, 0.0,
              GridBagConstraints.WEST, GridBagConstraints.NONE, insets_0, 0, 0);

        // Both sub-panels get weightx 1.0 and HORIZONTAL fill, so they stretch to jp's width while
        // keeping their preferred heights.
        GUIHelper.addTo(jp, jpGDMServer, 0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                        GridBagConstraints.HORIZONTAL, insets, 0, 0);

        GUIHelper.addTo(jp, jpPortWindow, 0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                        GridBagConstraints.HORIZONTAL, insets, 0, 0);
                        
        return jp;
    }
    
    /**
     * Hides or shows the titled group and each of its three children together.
     */
    private void showGDMServerPanel(boolean visible)
    {
        jpGDMServer.setVisible(visible);
        ((JComponent)clGDMIcon).setVisible(visible);
        ((JComponent)mlGDMMsg).setVisible(visible);
        ((JComponent)ctfGDM).setVisible(visible);
    }

    /**
     * When updateAll is false, only the widget equal to lastFocus is reloaded, so values the user
     * is editing in other widgets stay as they are.
     */
    protected void refreshPanel(boolean updateAll)
    {
        String firstHostName = HPD.getFirstHostName();
        // Per-host keys are "<host>.<key>"; for a first host "alpha", the name lookup uses
        // "alpha.MASTER_OF_MASTERS". Values are read from the first host only.
        String mainHostName  = firstHostName + ".";

        // host type 1: master server
        if (HPD.getHostType() == 1) 
        {
            if (updateAll || lastFocus == ctfGDM)
            {
                // The first host's value is shown only when isPropertySame is true; otherwise the
                // field is cleared.
                if (HPD.isPropertySame("MASTER_OF_MASTERS"))
                    ctfGDM.setText(HPD.getProperty(mainHostName+"MASTER_OF_MASTERS"));
                else
                    ctfGDM.setText("");

                showGDMServerPanel(true);
            }
        }
        else
        {
            // For other host types the name group is hidden and the field's text is left
            // untouched.
            showGDMServerPanel(false);
        }
        
        // Refresh dashboard port window
        try
        {

            // The property holds two space-separated numbers: index 0 feeds From and index 1 feeds
            // To. For example, "1000 2000" gives From 1000 and To 2000. When isSubPropertySame is
            // false for that index, the spinner is allowed to be blank and set blank instead.
            if (updateAll || lastFocus == ansDashboardFrom) {

                String[] vals = parseValue(HPD.getProperty(mainHostName+"DASHBOARD_PORT_WINDOW"));

                if (HPD.isSubPropertySame("DASHBOARD_PORT_WINDOW", 0, " ")) {
                    ansDashboardFrom.setAllowBlank(false);
                    ansDashboardFrom.setCurrentValue(Integer.parseInt(vals[0]));
                } else {
                    ansDashboardFrom.setAllowBlank(true);
                    ansDashboardFrom.setBlank();
                }

            }

            if (updateAll || lastFocus == ansDashboardTo) {

                String[] vals = parseValue(HPD.getProperty(mainHostName+"DASHBOARD_PORT_WINDOW"));

                if (HPD.isSubPropertySame("DASHBOARD_PORT_WINDOW", 1, " ")) {
                    ansDashboardTo.setAllowBlank(false);
                    ansDashboardTo.setCurrentValue(Integer.parseInt(vals[1]));
                } else {
                    ansDashboardTo.setAllowBlank(true);
                    ansDashboardTo.setBlank();
                }
            }
        }
        catch (Exception e)
        {
            // Exception will occur if HPD properties not set 
            try
            {
                // Set to default value(s)
                String[] vals = parseValue(HPD.getDefaultProperty("DASHBOARD_PORT_WINDOW"));
                // Any exception above lands here, for example when the property has no space and
                // parseValue returns nulls. Both spinners then get the default values, even if
                // only one was being refreshed.
                ansDashboardFrom.setCurrentValue(Integer.parseInt(vals[0]));
                ansDashboardTo.setCurrentValue(Integer.parseInt(vals[1]));
            }
            catch (NumberFormatException nfe)
            {
                // Just to be sure, default to 0's
                ansDashboardFrom.setCurrentValue(0);
                ansDashboardTo.setCurrentValue(0);
            }
        }
    }

    /**
     * Validation happens before any write. An invalid name restores the field and returns the
     * message at once, so the port window is not written on that call either.
     */
    String updateChangedProperties() 
    {
        int port = 0;

        if (HPD.getHostType() == 1)
        {
            String gdmServerName = ctfGDM.getText().trim();

            if (HPD.getHostType() == 1 && gdmServerName.length() > 0 && !hv.isValid(gdmServerName))
            {
                if (HPD.isPropertySame("MASTER_OF_MASTERS"))
                    ctfGDM.setText(HPD.getProperty(HPD.getFirstHostName() + "." + "MASTER_OF_MASTERS"));
                else
                    ctfGDM.setText("");


                return gdmServerName + ERROR_is_not_a_valid_name_for_a_GDM_Server;
            }

            // An empty field is written as "" only when isPropertySame is true. If it is false, a
            // blank field leaves each host's own value untouched.
            String newPropValue = ctfGDM.getText().trim();
            if (newPropValue.length() == 0)
            {
                if (HPD.isPropertySame("MASTER_OF_MASTERS"))
                    HPD.setPropertyForAllHosts("MASTER_OF_MASTERS", newPropValue);
            }
            else
                HPD.setPropertyForAllHosts("MASTER_OF_MASTERS", newPropValue);
        }

        // A blank spinner stands for values that differ between hosts and is skipped. Otherwise
        // the number is written as text into slot 0 with separator " " on every host; for example,
        // 1000 becomes "1000".
        if (!ansDashboardFrom.isBlank()) {
            port = ansDashboardFrom.getCurrentValue();
            HPD.setSubPropertyForAllHosts("DASHBOARD_PORT_WINDOW", 0, " ", port+"");
        }

        if (!ansDashboardTo.isBlank()) {
            port = ansDashboardTo.getCurrentValue();
            HPD.setSubPropertyForAllHosts("DASHBOARD_PORT_WINDOW", 1, " ", port+"");
        }

        return null;
    }

    /**
     * Splits at the first space. "1000 2000" gives index 4 and {"1000","2000"}, while "1 2 3"
     * gives {"1","2 3"}. With no space, index is -1, substring throws, the trace is printed and
     * both slots stay null, so Integer.parseInt in the caller then fails.
     */
    private String[] parseValue(String str)
    {
        String[] vals = new String[2];
        int index = str.indexOf(" ");
        
        try
        {
            vals[0] = str.substring(0, index).trim();
            vals[1] = str.substring(index+1).trim();
        }
        
        catch (IndexOutOfBoundsException ioobe)
        {
            ioobe.printStackTrace();
        }
        
        return vals;
    }


    public void focusGained(FocusEvent e)
    {
        super.focusGained(e);

        // Status text is set only for CommonTextField sources. An empty string clears any earlier
        // text, and LB_DIFFERENT is shown when the field is blank because isPropertySame is false.
        if (HPD.getShowStatusText())
        {
            Object obj = e.getSource();
            String statusText = "";
    
            if (obj instanceof CommonTextField)
            {
                if (obj == ctfGDM)
                {
                    if (ctfGDM.getText().trim().length() == 0 && !HPD.isPropertySame("MASTER_OF_MASTERS"))
                        statusText = LB_DIFFERENT;
                }
        
                HPD.setStatusText(statusText);
            }
        }
    }

    public void focusLost(FocusEvent e)
    {
        super.focusLost(e);

        // ctfGDM is checked whatever the event source. A non-empty invalid name is replaced with
        // the stored value, or with "" when isPropertySame is false, before the message is shown.
        String serverName = ctfGDM.getText().trim();

        if (serverName.length() > 0 && !hv.isValid(serverName))
        {
            // get the prop val and reset the gdm name field
            if (HPD.isPropertySame("MASTER_OF_MASTERS"))
                ctfGDM.setText(HPD.getProperty(HPD.getFirstHostName() + "." + "MASTER_OF_MASTERS"));
            else
                ctfGDM.setText("");

            // The dialog is shown and then disposed, and focus is sent back to the field so the
            // name can be corrected.
            AttentionDialog ad = 
                    new AttentionDialog(HPD.getInstance(), 
                                        serverName + ERROR_is_not_a_valid_name_for_a_GDM_Server, ERROR_Invalid_Input);
            ad.setVisible(true);
            ad.dispose();
            ((JComponent)ctfGDM).requestFocus();
        }
    }

    protected void resetToSaved()
    {
        // Resets only the property tied to the last-focused widget. For other host types, focus on
        // ctfGDM falls through to the spinner test, and nothing is reset.
        if (HPD.getHostType() == 1 && lastFocus == ctfGDM)
            HPD.resetPropertyForAllHosts("MASTER_OF_MASTERS");
        else if (lastFocus == ansDashboardFrom || lastFocus == ansDashboardTo)
            HPD.resetPropertyForAllHosts("DASHBOARD_PORT_WINDOW");
    }

    /**
     * The name property is reset only for host type 1, matching where its group is visible. The
     * port window is reset for every host type.
     */
    protected void resetAllToSaved()
    {
        if (HPD.getHostType() == 1)
            HPD.resetPropertyForAllHosts("MASTER_OF_MASTERS");

        HPD.resetPropertyForAllHosts("DASHBOARD_PORT_WINDOW");
    }

    /**
     * Same split as resetAllToSaved, but it restores default values rather than saved ones.
     */
    protected void resetToDefaults()
    {
        if (HPD.getHostType() == 1)
            HPD.resetToDefaultForAllHosts("MASTER_OF_MASTERS");

        HPD.resetToDefaultForAllHosts("DASHBOARD_PORT_WINDOW");
    }


    protected int getNodeID() 
    {
        return 12;
    }
}
