/*
 * Third step panel of the getting-started wizard. Next goes on to step 4, and getNextWizard
 * returns CATALOG_BACKUP.
 */
package vrts.nbu;

public class PanelStep3 extends GSWizAbstractStepsPanel
  implements GettingStartedWizardConstants
{

  private static final int CURRENT_STEP = 3;
  private static final String CLICK_NEXT_STRING;

  public PanelStep3(GettingStartedWizard wizard)
  {
    super(WIZARD_PANEL_STEP3, wizard, LB_PanelStep3_Title, LB_PanelStep3_Text, WIZARD_PANEL_STEP4, CLICK_NEXT_STRING, CURRENT_STEP);
  }

  public int getNextWizard()
  {
    return CATALOG_BACKUP;
  }

  /**
   * Runs when the class loads, so CLICK_NEXT_STRING is set before any constructor passes it to
   * super.
   */
  static 
  {
    CLICK_NEXT_STRING = LB_PanelStep3_0;
  }
}
