/*
 * Renders and sorts storage unit cells through StorageUnitRenderableObject, showing its display
 * string and ordering by its collation key.
 */
package vrts.nbu.admin.bpmgmt;

class StorageUnitTableCellRenderer extends TableDataCellRenderer
{
    public StorageUnitTableCellRenderer ()
    {
    }

    protected String getStringValue(Object value)
    {
        // A value that is not a StorageUnitRenderableObject throws ClassCastException here and in
        // compare.
        return ((StorageUnitRenderableObject) value).getStorageUnitDisplayString();
    }

    public int compare(Object obj1, Object obj2)
    {
        return ((StorageUnitRenderableObject) obj1).getStorageUnitCollationKey().compareTo(
            ((StorageUnitRenderableObject) obj2).getStorageUnitCollationKey());
    }
}
