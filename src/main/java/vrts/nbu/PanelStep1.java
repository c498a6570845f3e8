/*
 * Second panel of the getting-started wizard: hands its texts, next panel and step number to the
 * step base class, and names device configuration as the next wizard.
 */
package vrts.nbu;

public class PanelStep1 extends GSWizAbstractStepsPanel
  implements GettingStartedWizardConstants
{

  private static final int CURRENT_STEP = 1;
  private static final String CLICK_NEXT_STRING;

  public PanelStep1(GettingStartedWizard wizard)
  {
    super(WIZARD_PANEL_STEP1, wizard, LB_PanelStep1_Title, LB_PanelIntro2_Text, WIZARD_PANEL_STEP2, CLICK_NEXT_STRING, CURRENT_STEP);
  }

  public int getNextWizard()
  {
    return DEVICE_CONFIG;
  }

  static 
  {
    // Runs at class load, before any constructor reads it; the two labels are joined with one
    // blank line between them.
    CLICK_NEXT_STRING = LB_PanelStep1_3 + "\n\n" + LB_PanelIntro2_0;
  }
}
