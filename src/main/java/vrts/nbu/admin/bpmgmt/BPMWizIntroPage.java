/*
 * First page of the backup policy wizard: three wrapped introductory paragraphs and a prompt label
 * telling the user how to begin. It registers as page 0 with the base page and always names page 1
 * as the next one.
 */
package vrts.nbu.admin.bpmgmt;

import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JLabel;

import vrts.common.utilities.MultilineLabel;

/**
 * Intro page of the wizard.
 */
public class BPMWizIntroPage extends BackupPoliciesWizardPage
{

    /**
     * Create the wizard intro page.
     */
    public BPMWizIntroPage(BackupPoliciesWizard wizard)
    {
        super(0,wizard);
        int     y = 0;
        int     maxWidth = getPreferredTextWidth();

        MultilineLabel intro = new MultilineLabel(LocalizedString.WIZ_INTRO_P1 );
        intro.setSize(maxWidth,1);
        addTo(this,intro,0,y++,new Insets(20,10,0,10));

        MultilineLabel objective = new MultilineLabel(LocalizedString.WIZ_INTRO_P2 );
        objective.setSize(maxWidth,1);
        addTo(this,objective,0,y++,new Insets(30,10,0,10));

        MultilineLabel more = new MultilineLabel(LocalizedString.WIZ_INTRO_P3 );
        more.setSize(maxWidth,1);
        addTo(this,more,0,y++,new Insets(20,10,0,10));

        // Weights of 1.0 and a SOUTHWEST anchor place this prompt at the lower left of the spare
        // space, 20 pixels above the bottom edge.
        addTo(this,new JLabel(LocalizedString.WIZ_INTRO_TO_BEGIN ),0,y,
            1,1,1.0,1.0,GridBagConstraints.SOUTHWEST,GridBagConstraints.HORIZONTAL,
            new Insets(20,10,20,10),0);
    }

    public int getNextPanel()
    {
        return 1;
    }
}
