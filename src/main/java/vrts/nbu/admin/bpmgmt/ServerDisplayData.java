package vrts.nbu.admin.bpmgmt;

/**
 *	ServerDisplayData is a tagging interface that is implemented by
 *	BackupPolicyNode types that can have their display data viewed in a panel
 * 
 *  @see ServerCollection
 *  @see ServerCollection#updateDisplay
 */
public interface ServerDisplayData extends BackupPolicyDisplayData {

}
