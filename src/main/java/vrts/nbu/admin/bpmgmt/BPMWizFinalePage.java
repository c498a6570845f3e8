/*
 * Last page of the backup policy wizard: two wrapped text paragraphs and a bottom prompt telling
 * the user to click Finish. It registers as page 9 with the base page and reports that the wizard
 * may finish here.
 */
package vrts.nbu.admin.bpmgmt;

import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JLabel;

import vrts.common.utilities.MultilineLabel;

/**
 * Final page of the wizard.
 */
public class BPMWizFinalePage extends BackupPoliciesWizardPage
{

    /**
     * Create the wizard final page.
     */
    public BPMWizFinalePage(BackupPoliciesWizard wizard)
    {
        super(9,wizard);
        int     y = 0;
        int     maxWidth = getPreferredTextWidth();

        MultilineLabel p1 = new MultilineLabel(LocalizedString.WIZ_FINALE_P1);
        p1.setSize(maxWidth,1);
        addTo(this,p1,0,y++,new Insets(20,10,0,10));

        MultilineLabel p2 = new MultilineLabel(LocalizedString.WIZ_FINALE_P2);
        p2.setSize(maxWidth,1);
        addTo(this,p2,0,y++, 1,1, 1.0,1.0,
            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0,10,0,10),0);

        // Weight 1.0 with a SOUTHWEST anchor puts the Finish prompt at the lower left of the spare
        // space, with 30 pixels above and 20 below.
        addTo(this,
            new JLabel(LocalizedString.WIZ_FINALE_CLICK_FINISH),0,y,
            1,1, 1.0,1.0,
            GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL, new Insets(30,10,20,10),0);
    }


    /**
     * Overrides <code>BackupPoliciesWizardPage.canFinishHere()</code> to enable the Finish button.
     *
     */
    public boolean canFinishHere()
    {
        return true;
    }
}
