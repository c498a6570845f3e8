package vrts.nbu.admin.bpmgmt;

/**
 * Operation set of the nodes that only appear in the table: schedules, files and clients.
 */
abstract class EndNodeOperationSet extends BackupPolicyOperationSet
{
	EndNodeOperationSet()
	{
		super();
	}
}
