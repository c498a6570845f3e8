/*
 * Wizard step that launches the backup policy wizard as a child operation and then advances. Next
 * disables input and starts the lazily built BackupPoliciesWizardStarter; when the child finishes,
 * its listener records whether the outcome was 0, hands the starter's backup tester to the wizard
 * and shows the next panel. getNextArgument passes a completion text onward only when that flag is
 * set, and initialize resets the flag on each visit.
 */
package vrts.nbu;

import vrts.common.utilities.ChildOperationEvent;
import vrts.common.utilities.ChildOperationListener;
import vrts.nbu.admin.bpmgmt.BackupPoliciesWizardStarter;
import vrts.nbu.admin.bpmgmt.BackupTester;

public class PanelStep4 extends GSWizAbstractStepsPanel
  implements GettingStartedWizardConstants, vrts.nbu.admin.LocalizedConstants
{

  private static final int CURRENT_STEP = 4;
  private static final String CLICK_NEXT_STRING;
  private boolean policyWizardCompleted;

  public PanelStep4(GettingStartedWizard wizard)
  {
    super(WIZARD_PANEL_STEP4, wizard, LocalizedConstants.LB_PanelStep4_Title, "", WIZARD_PANEL_STEP4_END, CLICK_NEXT_STRING, CURRENT_STEP);
    policyWizardCompleted = false;
  }

  /**
   * A Boolean argument of true prepends the intro text; null or false gives only the main text,
   * and any other type throws ClassCastException.
   */
  public void initialize(Object arg)
  {
    policyWizardCompleted = false;
    String intro = "";
    if(null != arg)
        intro = ((Boolean)arg).booleanValue() ? LocalizedConstants.LB_PanelStep4_Intro : "";
    setMainText((new StringBuffer()).append(intro).append(LocalizedConstants.LB_PanelStep4_Text).toString());
  }

  public void nextButton_clicked()
  {
    wizardUtility.setInputEnabled(false);
    wizardUtility.initiateAChildOperation(getWizardStarter(), wizardUtility.getCurrentServer());
  }

  public Object getNextArgument()
  {
    if(policyWizardCompleted)
        return LocalizedConstants.LB_PanelStep4End_Text0;
    else
        return null;
  }

  /**
   * Double-checked creation builds the starter and registers its finish listener only once, so
   * repeated Next clicks reuse it instead of stacking listeners.
   */
  BackupPoliciesWizardStarter getWizardStarter()
  {
    if(wizardStarter == null)
        synchronized(this)
        {
            if(wizardStarter == null)
            {
                wizardStarter = new BackupPoliciesWizardStarter(wizardUtility.getUIArgumentSupplier(), true);
                wizardStarter.addChildOperationListener(new ChildOperationListener() {

                    public void childOperationFinished(ChildOperationEvent coe)
                    {
                        BackupTester backupTester = wizardStarter.getAndClearBackupTester();
                        // Only outcome 0 sets the completion flag; every outcome still passes the
                        // tester to the wizard and advances.
                        switch(coe.getOperationOutcome())
                        {
                        case 0:
                            policyWizardCompleted = true;
                            break;
                        }
                        wizardUtility.setBackupTester(backupTester);
                        wizardUtility.showNextPanel();
                    }
                });
            }
        }
    return wizardStarter;
  }

  private BackupPoliciesWizardStarter wizardStarter;

  static 
  {
    CLICK_NEXT_STRING = LocalizedConstants.LB_PanelStep4_0;
  }
}
