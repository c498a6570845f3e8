package vrts.nbu.admin.bpmgmt;

import java.text.CollationKey;

/**
 * The the columns of a TableDataObject's toString() method may return anything,
 * but if it returns an instance of StorageUnitRenderable object, sorting will be done
 * using those items.
 */
public interface StorageUnitRenderableObject {
    /**
     * The display string is what the cell shows; the collation key drives locale-aware sorting.
     */
    public String getStorageUnitDisplayString();
    public CollationKey getStorageUnitCollationKey();
}
