/*
 * Builds the wizard's first page from a fixed title and text setup passed to VolumeWizardPanel,
 * with a body that stacks a multiline label and two bulleted labels in a GridBagLayout. Each time
 * the page is initialized, its main paragraph is formatted again with the value from getMMHost().
 */
package vrts.nbu.admin.mediamgmt2.volwiz;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;

import javax.swing.JPanel;

import vrts.common.utilities.Debug;
import vrts.common.utilities.MultilineImagePanel;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.nbu.admin.mediamgmt2.LocalizedConstants;

/**
 *  The PanelIntro class is for the first panel of the wizard.
 *  It displays welcome text and directions for using the wizard.
 *
 */
class PanelIntro
    extends VolumeWizardPanel {

    /**
     * Loaded once when the class loads and shared by every BullettedLabel.
     */
    private static final Image  BULLET_IMAGE = Util.getImage(LocalizedConstants.URL_GF_bulletCir);

    /**
     * Pixel indent for the bulleted labels, also taken off their preferred width so they stay
     * within the panel.
     */
    private static final int LEFT_INSET = 40;


    // ctor
    public PanelIntro() {

        super(0,
              "",
              null,
              LocalizedConstants.FMT_PanelIntro_Text,
              1,
              null,
              vrts.nbu.LocalizedConstants.LB_To_begin_click_Next,
              true);
        debugHeader_ = "VOLWIZ.PanelIntro-> ";

        setBody(createCenterPanel());

    }


    // nothing to clean up
    public void cleanup() {
        return;
    }


    public void initialize(Object argument) {

        // The debug flag is read again on each initialize call, not fixed at construction.
        doDebug_ = Debug.doDebug(4);

        String format = LocalizedConstants.FMT_PanelIntro_Text;

        String master_text = getMMHost();

        // set the main paragraph text
        setMainText(Util.format(format, master_text));
    }


    private JPanel createCenterPanel() {
        // bulleted labels
        BullettedLabel[] label = new BullettedLabel[2];

        JPanel panel = new JPanel(new GridBagLayout());

        // multiline label
        Component multiLabel = new MultilineLabel(LocalizedConstants.FMT_PanelIntro_0);
        // Gives the label the panel's preferred width before it is laid out.
        multiLabel.setSize(getPreferredWidth(), 1);
        constrain(multiLabel, panel, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                  new Insets(0, 0, 0, 0), 1.0, 0.0, 0, 1);

        // For example, a preferred width of 400 gives bulleted labels 360 pixels, matching their
        // 40-pixel left inset.
        int width = getPreferredWidth() - LEFT_INSET;

        label[0] = new BullettedLabel(this, LocalizedConstants.FMT_PanelIntro_1, width);
        constrain(label[0], panel, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                  new Insets(0, LEFT_INSET, 0, 0), 1.0, 0.0, 0, 1);

        label[1] = new BullettedLabel(this, LocalizedConstants.FMT_PanelIntro_2, width);
        constrain(label[1], panel, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                  new Insets(0, LEFT_INSET, 0, 0), 1.0, 0.0, 0, 1);

        return panel;
    }



    static class BullettedLabel
        extends MultilineImagePanel {

        private final PanelIntro intro;

        public BullettedLabel(PanelIntro intro, String text, int width) {

            super(BULLET_IMAGE, text);
            this.intro = intro;
            // Border style 0 is passed before the width is set.
            setBorderStyle(0);
            setPreferredWidth(width);
        }

    }

}
