package vrts.nbu.admin.bpmgmt;

/**
 * A wizard page that selects the files of a policy.
 */
interface BPMWizAbstractFileSelector
{
	String[] getAbsolutePaths();
}
