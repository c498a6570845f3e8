/*
 * Describes the policy nodes a view displays: their enumeration, a title for each index, and
 * whether multiple selection is allowed.
 */
package vrts.nbu.admin.bpmgmt;

import java.util.Enumeration;

public abstract interface BackupPolicyDisplayData
{
  public abstract Enumeration getDisplayNodes();

  public abstract String getDisplayTitle(int index);

  public abstract boolean isMultipleSelectionAllowed();
}
