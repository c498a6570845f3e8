package vrts.nbu.admin.bpmgmt;

/**
 * Constants shared by the policy wizard and its pages.
 */
interface BackupPoliciesWizardConstants
{
}
