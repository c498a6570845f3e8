package vrts.nbu;

public class PanelStep1 extends GSWizAbstractStepsPanel
  implements GettingStartedWizardConstants
{

  private static final int CURRENT_STEP = 1;
  private static final String CLICK_NEXT_STRING;

  public PanelStep1(GettingStartedWizard wizard)
  {
    // Panel 1 leads to panel 2 through the device wizard, and the last argument equals CURRENT_STEP.
    super(1, wizard, LB_PanelStep1_Title, LB_PanelIntro2_Text, 2, CLICK_NEXT_STRING, 1);
  }

  public int getNextWizard()
  {
    return 1;
  }

  static 
  {
    CLICK_NEXT_STRING = LB_PanelStep1_3 + "\n\n" + LB_PanelIntro2_0;
  }
}
