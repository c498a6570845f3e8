/*
 * Second step panel of the getting-started wizard. Next goes on to step 3, and getNextWizard
 * returns VOLUME_CONFIG.
 */
package vrts.nbu;

public class PanelStep2 extends GSWizAbstractStepsPanel
  implements GettingStartedWizardConstants
{

  private static final int CURRENT_STEP = 2;
  private static final String CLICK_NEXT_STRING;

  public PanelStep2(GettingStartedWizard wizard)
  {
    super(WIZARD_PANEL_STEP2, wizard, LB_PanelStep2_Title, LB_PanelStep2_Text, WIZARD_PANEL_STEP3, CLICK_NEXT_STRING, CURRENT_STEP);
  }

  public int getNextWizard()
  {
    return VOLUME_CONFIG;
  }

  /**
   * Runs when the class loads, before any constructor, so CLICK_NEXT_STRING is set before it is
   * passed to super.
   */
  static 
  {
    CLICK_NEXT_STRING = LB_PanelStep2_0;
  }
}
