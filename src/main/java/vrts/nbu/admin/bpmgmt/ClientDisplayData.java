package vrts.nbu.admin.bpmgmt;

/**
 * implemented by ClientCollection
 */
public interface ClientDisplayData extends BackupPolicyDisplayData {
}
