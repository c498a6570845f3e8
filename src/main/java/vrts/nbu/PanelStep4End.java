/*
 * Panel shown after the policy step, using step 4's title and marked as all steps completed. Next
 * leads to the install test panel.
 */
package vrts.nbu;

public class PanelStep4End extends GSWizAbstractStepsPanel
  implements GettingStartedWizardConstants
{

  private static final String CLICK_NEXT_STRING;

  public PanelStep4End(GettingStartedWizard wizard)
  {
    super(WIZARD_PANEL_STEP4_END, wizard, LB_PanelStep4_Title, "", WIZARD_PANEL_INSTALL_TEST, CLICK_NEXT_STRING, ALL_STEPS_COMPLETED);
  }

  /**
   * arg is the String from PanelStep4.getNextArgument, or null for no intro.
   */
  public void initialize(Object arg)
  {
    // For example, after the policy wizard completes, the text is LB_PanelStep4End_Text0 followed
    // by LB_PanelStep4End_Text.
    String intro = "";
    if(null != arg)
        intro = (String)arg;
    setMainText((new StringBuffer()).append(intro).append(LB_PanelStep4End_Text).toString());
  }

  static 
  {
    CLICK_NEXT_STRING = LB_To_continue_click_Next;
  }
}
