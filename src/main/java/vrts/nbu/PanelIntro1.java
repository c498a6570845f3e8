/*
 * Builds the wizard's opening panel. Its text is the intro title and intro text with a blank line
 * between them, and its body is a stack that holds one warning image panel, padded inside and
 * narrowed from this panel's preferred width.
 */
package vrts.nbu;

import java.awt.Insets;

import javax.swing.JPanel;

import vrts.common.utilities.MultilineImagePanel;
import vrts.common.utilities.StackLayout;

public class PanelIntro1 extends GettingStartedWizardPanel
  implements GettingStartedWizardConstants
{

  private final int WARNING_PANEL_INTERNAL_PADDING = 10;
  private final int WARNING_PANEL_HORIZONTAL_MARGIN = 30;
  private JPanel centerPanel;
  private MultilineImagePanel warningPanel;

  public PanelIntro1(GettingStartedWizard wizard)
  {
    super(WIZARD_PANEL_INTRO1, wizard, null, null, (new StringBuffer()).append(LB_PanelIntro1_Title).append("\n\n").append(LB_PanelIntro1_Text).toString(), LB_To_begin_click_Next, WIZARD_PANEL_STEP1);
    JPanel panel = new JPanel(new StackLayout());
    panel.add(getWarningPanel(), "Wide");
    setBody(panel);
  }

  /**
   * Each call builds a new warning panel and also keeps it in warningPanel.
   */
  private MultilineImagePanel getWarningPanel()
  {
    warningPanel = new MultilineImagePanel(WARNING_IMAGE, LB_PanelIntro1_0, 10);
    // The same padding goes on all four sides, so the image and text sit 10 pixels in from every
    // edge.
    warningPanel.setInternalPadding(new Insets(WARNING_PANEL_INTERNAL_PADDING, WARNING_PANEL_INTERNAL_PADDING,
        WARNING_PANEL_INTERNAL_PADDING, WARNING_PANEL_INTERNAL_PADDING));
    int warningPaneWidth = getPreferredWidth();
    // The margin is taken off each side. For example, a preferred width of 500 leaves 440.
    warningPaneWidth -= 2 * WARNING_PANEL_HORIZONTAL_MARGIN;
    warningPanel.setSize(warningPaneWidth, 1);
    return warningPanel;
  }
}
