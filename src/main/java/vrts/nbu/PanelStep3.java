package vrts.nbu;

public class PanelStep3 extends GSWizAbstractStepsPanel
  implements GettingStartedWizardConstants
{

  private static final int CURRENT_STEP = 3;
  private static final String CLICK_NEXT_STRING;

  public PanelStep3(GettingStartedWizard wizard)
  {
    // Panel 3 leads to panel 4, and the last argument equals CURRENT_STEP.
    super(3, wizard, LB_PanelStep3_Title, LB_PanelStep3_Text, 4, CLICK_NEXT_STRING, 3);
  }

  public int getNextWizard()
  {
    return 3;
  }

  static 
  {
    CLICK_NEXT_STRING = LB_PanelStep3_0;
  }
}
