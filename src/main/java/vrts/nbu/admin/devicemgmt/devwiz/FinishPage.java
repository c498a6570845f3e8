package vrts.nbu.admin.devicemgmt.devwiz;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.admin.devicemgmt.LocalizedConstants;

/**
 * Final finish page of the devconfig wizard
 */
public class FinishPage extends DeviceWizardPanel {

    protected MultilineLabel label0_, label1_;

    /**
     * Constructor for the FinishPage.
     * @param argSupplier 
     */
    public FinishPage(DefaultWizardPanelArgSupplier argSupplier) {
        // This page has no second title.
        super(DEV_WIZARD_PANEL_END, argSupplier, LocalizedConstants.LB_Finished, (String) null, true);
        debugHeader_ = "MM.devices.FinishPage";
    }

    protected Component createMainPanel() {
        Container panelHolder = new JPanel();

        label0_ = new MultilineLabel(LocalizedConstants.LB_DevFinishPage_0);    
        label1_ = new MultilineLabel(LocalizedConstants.LB_DevFinishPage_1);    

        panelHolder.setLayout(new GridBagLayout());
        constrain(label0_, panelHolder, GridBagConstraints.NORTHWEST, 2,
            new Insets(20, 12, 0, 20), 1.0, 1.0,
            0, 1);
        constrain(label1_, panelHolder, GridBagConstraints.NORTHWEST, 2,
            new Insets(20, 12, 0, 20), 0.0, 0.0,
            0, 0);
        return panelHolder;
    }

    /**
     *  return True if this panel is ready to call finish from
     */
    public boolean canFinishHere() {
        // The wizard may be finished from this page.
        return true;
    }
    
    /**
     * @return Id of the next screen
     */
    public int getNextPanel() {
        // No panel follows this page; -1 is returned as the next id.
        return -1;
    }    
}
