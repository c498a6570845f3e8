/*
 * New-client action: enabled when the base rule allows it and, if the policy has an attributes
 * node, only when those attributes allow clients; without attributes the base result stands.
 */
package vrts.nbu.admin.bpmgmt;

class ClientNewOperation extends BackupPolicyOperation {
  private static final ClientNewOperation sharedInstance = new ClientNewOperation();

  static ClientNewOperation getSharedInstance() {
    return sharedInstance;
  }

  public ClientNewOperation() {
    super(true, true);
  }

  public boolean isEnabled(BackupPolicyNode[] clientNodes, BackupPolicyNode clientCollection) {
    boolean enabled = super.isEnabled(clientNodes, clientCollection);
    if (enabled) {
      AttributesNode attrsNode = clientCollection.getAttributes();
      if (attrsNode != null) {
        enabled = attrsNode.areClientsAllowed();
      }
    }
    return enabled;
  }
}
