package vrts.nbu;

public class PanelStep2 extends GSWizAbstractStepsPanel
  implements GettingStartedWizardConstants
{

  private static final int CURRENT_STEP = 2;
  private static final String CLICK_NEXT_STRING;

  public PanelStep2(GettingStartedWizard wizard)
  {
    // Panel 2 leads to panel 3, and the last argument equals CURRENT_STEP.
    super(2, wizard, LB_PanelStep2_Title, LB_PanelStep2_Text, 3, CLICK_NEXT_STRING, 2);
  }

  public int getNextWizard()
  {
    return 2;
  }

  static 
  {
    CLICK_NEXT_STRING = LB_PanelStep2_0;
  }
}
