/*
 * Wizard panel that lets the user run a backup test. setBackupTester stores a tester that
 * initialize passes to the selector; when it is missing or offers nothing to test, an error dialog
 * is queued that appears only once the panel is actually shown. The Next button runs the selected
 * test, reports failures and moves on regardless; cleanup disposes the tester, clears the selector
 * and drops any still-pending error listener.
 */
package vrts.nbu;

import java.awt.BorderLayout;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.JPanel;

import vrts.common.server.ServerException;
import vrts.common.utilities.CommonLabel;
import vrts.nbu.admin.bpmgmt.BackupTestSelector;
import vrts.nbu.admin.bpmgmt.BackupTester;

public class PanelInstallTest extends GettingStartedWizardPanel
  implements GettingStartedWizardConstants, vrts.nbu.admin.LocalizedConstants
{

  BackupTestSelector selector;
  BackupTester backupTester;
  /**
   * Non-null only while an error dialog waits for the panel to appear; it also guards against
   * queueing a second one.
   */
  ComponentListener errorMessageComponentListener;

  public PanelInstallTest(GettingStartedWizard wizard)
  {
    super(WIZARD_PANEL_INSTALL_TEST, wizard, LocalizedConstants.LB_PanelInstallTest_Title, null, "", WIZARD_PANEL_END);
    backupTester = null;
    errorMessageComponentListener = null;
    setFooterComponent(getFooterPanel());
  }

  private JPanel getFooterPanel()
  {
    JPanel footer = new JPanel(new BorderLayout(0, 10));
    selector = new BackupTestSelector();
    footer.add("Center", selector);
    footer.add("South", new CommonLabel(LocalizedConstants.LB_To_continue_click_Next));
    return footer;
  }

  public int getPreviousPanel()
  {
    return 4;
  }

  void setBackupTester(BackupTester backupTester)
  {
    this.backupTester = backupTester;
  }

  public void initialize(Object arg)
  {
    selector.initialize(backupTester);
    if(backupTester != null)
    {
        if(!selector.classesAreAvailableForTest())
            showErrorWhenPanelShown(LocalizedConstants.LB_PanelInstallTest_No_Policy_Error, LocalizedConstants.GETTING_STARTED_WIZARD_TITLE);
    } else
    {
        showErrorWhenPanelShown(LocalizedConstants.LB_PanelInstallTest_Policy_Load_Error, LocalizedConstants.GETTING_STARTED_WIZARD_TITLE);
    }
  }

  private void showErrorWhenPanelShown(final String errorMessage, final String title)
  {
    // While one error is pending, later requests are ignored, so the first message queued is the
    // one shown.
    if(errorMessageComponentListener == null)
    {
      // Input stays disabled until the dialog has been shown, so the user cannot act before seeing
      // the error.
      wizardUtility.setInputEnabled(false);
      addComponentListener(errorMessageComponentListener = new ComponentAdapter() {

          public void componentShown(ComponentEvent ce)
          {
            // Removing itself first makes the listener one-shot, so showing the panel again does
            // not repeat the dialog.
            removeComponentListener(this);
            errorMessageComponentListener = null;
            wizardUtility.showAttentionDialog(errorMessage, title);
            wizardUtility.setInputEnabled(true);
          }
      });
    }
  }

  public void nextButton_clicked()
  {
    try
    {
        selector.runSelectedBackupTest();
    }
    catch(NBUCommandExecutionException cee)
    {
        wizardUtility.showAttentionDialog(cee.errorMessage, LocalizedConstants.GETTING_STARTED_WIZARD_TITLE);
    }
    catch(ServerException se)
    {
        wizardUtility.showAttentionDialog(se.getErrorMsg(null), LocalizedConstants.GETTING_STARTED_WIZARD_TITLE);
    }
    // Runs after success and after either caught exception, so the wizard advances even when the
    // test threw.
    wizardUtility.showNextPanel();
  }

  public void cleanup()
  {
    if(backupTester != null)
    {
        backupTester.dispose();
        backupTester = null;
    }
    selector.initialize(null);
    // A listener still attached here belongs to an error never displayed; removing it stops it
    // from firing on a later showing.
    if(errorMessageComponentListener != null)
    {
        removeComponentListener(errorMessageComponentListener);
        errorMessageComponentListener = null;
    }
  }
}
