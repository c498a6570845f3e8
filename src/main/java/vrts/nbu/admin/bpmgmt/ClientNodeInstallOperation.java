/*
 * Install-software action: enabled only if the base rule allows it, the master server supports
 * installation and at least one selected client's hardware and OS support it; with no
 * ClassCollection the base result stands.
 */
package vrts.nbu.admin.bpmgmt;

class ClientNodeInstallOperation extends BackupPolicyOperation {
  private static final ClientNodeInstallOperation sharedInstance = new ClientNodeInstallOperation();

  static ClientNodeInstallOperation getSharedInstance() {
    return sharedInstance;
  }

  public ClientNodeInstallOperation() {
    super(true, true);
  }

  public boolean isEnabled(BackupPolicyNode[] clientNodes, BackupPolicyNode clientCollection) {
    boolean enabled = super.isEnabled(clientNodes, clientCollection);
    if (enabled) {
      ClassCollection master = clientCollection.getClassCollection();
      if (master != null) {
        enabled = master.isSoftwareInstallSupported();
        if (enabled) {
          enabled = false;
          // One supporting client is enough; for example a PC plus a Solaris client still enables
          // the action.
          for (int i = 0; i < clientNodes.length; i++) {
            if (((ClientNode) clientNodes[i]).isSoftwareInstallSupported()) {
              enabled = true;
              break;
            }
          }
        }
      }
    }
    return enabled;
  }
}
