/*
 * Change-properties action for clients: enabled when the base rule allows it and, if the policy
 * has attributes, only when frozen image is set.
 */
package vrts.nbu.admin.bpmgmt;

class ClientNodeChangePropertiesOperation extends BackupPolicyOperation {
  private static final ClientNodeChangePropertiesOperation sharedInstance = new ClientNodeChangePropertiesOperation();

  static ClientNodeChangePropertiesOperation getSharedInstance() {
    return sharedInstance;
  }

  private ClientNodeChangePropertiesOperation() {
    super(true);
  }

  public boolean isEnabled(BackupPolicyNode[] clientNodes, BackupPolicyNode clientCollection) {
    boolean enabled = super.isEnabled(clientNodes, clientCollection);
    if (enabled) {
      AttributesNode attrsNode = clientCollection.getAttributes();
      if (attrsNode != null) {
        enabled = attrsNode.getFrozenImage();
      }
    }
    return enabled;
  }
}
