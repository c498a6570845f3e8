/*
 * Shows cells holding VolumePoolRenderableObject values by their display string and orders them by
 * collation key, so sorting follows locale collation rather than raw string order.
 */
package vrts.nbu.admin.bpmgmt;

//Policy Management

class VolumePoolTableCellRenderer extends TableDataCellRenderer
{
	public VolumePoolTableCellRenderer() { }

	protected String getStringValue(Object obj)
	{
		return ((VolumePoolRenderableObject) obj).getVolumePoolDisplayString();
	}

	public int compare(Object obj1, Object obj2)
	{
		return (((VolumePoolRenderableObject) obj1).getVolumePoolCollationKey()).compareTo(
			((VolumePoolRenderableObject) obj2).getVolumePoolCollationKey());
	}
}
