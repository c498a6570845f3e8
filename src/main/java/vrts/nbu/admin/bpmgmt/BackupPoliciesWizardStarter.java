/*
 * Lets other admin code open the shared backup policy wizard as a child operation for a named
 * policy. The constructors gather the parent frame, an argument supplier and the backup-test flag,
 * and take the wizard from the shared BackupPoliciesManager. startChildOperation asks the manager
 * to start the wizard with this object as its view. Listener and location calls go straight to the
 * wizard.
 */
package vrts.nbu.admin.bpmgmt;

import java.applet.Applet;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Window;

import vrts.common.server.ServerRequest;
import vrts.common.utilities.ChildOperation;
import vrts.common.utilities.ChildOperationListener;
import vrts.common.utilities.LightWizard;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIArgumentSupplierAdapter;

public class BackupPoliciesWizardStarter implements WizardStarter, ChildOperation, BackupPoliciesView
{
  Frame parentFrame = null;
  BackupPoliciesManager manager = null;
  UIArgumentSupplier argumentSupplier = null;
  BackupPoliciesWizard wizard = null;
  /**
   * Reported through isBackupTestEnabled; it is false when the object is built with the
   * three-argument constructor.
   */
  boolean backupTestEnabled = false;
  BackupTester backupTester = null;

  public BackupPoliciesWizardStarter(Applet applet, ServerRequest request, Frame frame)
  {
    this(applet, request, frame, false);
  }

  public BackupPoliciesWizardStarter(final Applet applet, final ServerRequest request, Frame parentFrame, boolean backupTestEnabled)
  {
    this.parentFrame = parentFrame;
    this.backupTestEnabled = backupTestEnabled;
    this.manager = BackupPoliciesManager.sharedInstance();
    // Adapts the applet and request to a UIArgumentSupplier: the server name is the request's
    // host, and status text goes to the applet's status line.
    this.argumentSupplier = new UIArgumentSupplierAdapter()
    {
      public ServerRequest getServerRequest()
      {
        return request;
      }

      public String getServerName()
      {
        return request.getHost();
      }

      public void showStatus(String status)
      {
        applet.showStatus(status);
      }
    };
    this.wizard = this.manager.getWizard();
  }

  public BackupPoliciesWizardStarter(UIArgumentSupplier argumentSupplier, boolean backupTestEnabled)
  {
    this.argumentSupplier = argumentSupplier;
    // Here the parent frame comes from the supplier instead of being passed in.
    this.parentFrame = argumentSupplier.getFrame();
    this.backupTestEnabled = backupTestEnabled;
    this.manager = BackupPoliciesManager.sharedInstance();
    this.wizard = this.manager.getWizard();
  }

  public Frame getFrame()
  {
    return this.parentFrame;
  }

  public Window getParentWindow()
  {
    return this.parentFrame;
  }

  public void selectNode(BackupPolicyNode node)
  {
  }

  public void expandNode(BackupPolicyNode node)
  {
  }

  public UIArgumentSupplier getUIArgumentSupplier()
  {
    return this.argumentSupplier;
  }

  public boolean isBackupTestEnabled()
  {
    return this.backupTestEnabled;
  }

  public void setBackupTester(BackupTester backupTester)
  {
    this.backupTester = backupTester;
  }

  /**
   * Hands the tester over only once: a second call returns null until setBackupTester is called
   * again.
   */
  public BackupTester getAndClearBackupTester()
  {
    BackupTester tester = this.backupTester;
    this.backupTester = null;
    return tester;
  }
  /**
   * The listener and location methods cast the wizard to LightWizard, so they throw
   * ClassCastException unless the manager's wizard is one.
   */
  public void addChildOperationListener(ChildOperationListener listener)
  {
    ((LightWizard) this.wizard).addChildOperationListener(listener);
  }
  public void removeChildOperationListener(ChildOperationListener listener)
  {
    ((LightWizard) this.wizard).removeChildOperationListener(listener);
  }

  public void setLocation(Point point)
  {
    ((LightWizard) this.wizard).setLocation(point);
  }

  /**
   * The operation must be the policy name as a String. If the manager reports that the wizard did
   * not start, the child-operation listeners are notified at once.
   */
  public void startChildOperation(Object operation, int type)
  {
    String policyName = (String)operation;

    if (!this.manager.startWizard(policyName, this, true))
      ((LightWizard) this.wizard).notifyChildOperationListeners();
  }
}
