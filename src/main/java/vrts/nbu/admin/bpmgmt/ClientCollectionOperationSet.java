/*
 * Shared operation set for the clients folder: new uses the client-new operation with its own
 * enable rule, while change, refresh and manual backup are simply turned on, with tooltips for new
 * and refresh.
 */
package vrts.nbu.admin.bpmgmt;

class ClientCollectionOperationSet extends BackupPolicyOperationSet {
  private static final ClientCollectionOperationSet sharedInstance = new ClientCollectionOperationSet();

  static BackupPolicyOperationSet getSharedInstance() {
    return sharedInstance;
  }

  private ClientCollectionOperationSet() {
    setOperation(BackupPolicyOperations.NEW, ClientNewOperation.getSharedInstance());
    setOperation(BackupPolicyOperations.CHANGE, true);
    setOperation(BackupPolicyOperations.REFRESH, true);
    setOperation(BackupPolicyOperations.MANUAL_BACKUP, true);
    setTooltip(BackupPolicyOperations.NEW, LocalizedString.TOOLTIP_NEW_CLIENT);
    setTooltip(BackupPolicyOperations.REFRESH, LocalizedString.TOOLTIP_REFRESH_CLIENTS);
  }
}
