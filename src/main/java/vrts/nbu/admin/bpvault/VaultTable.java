package vrts.nbu.admin.bpvault;

import vrts.common.utilities.framework.DataDisplayerTable;

/**
 * This class is the implementation of the DataDisplayer that shows
 * the configured vaults. The table enables multiple selection.
 */
public class VaultTable extends DataDisplayerTable implements VaultConstants, LocalizedConstants {

    public VaultTable(String localName) throws ClassCastException, InstantiationException, IllegalAccessException, ClassNotFoundException {
        // The 5 is the column count and must match the cases 0 to 4 in getTableColumnHeader.
        super(localName, 5);
        setMultipleSelectionAllowed(true);
    }

    /**
     * This method provides table headings.
     * @param colNumber - the column number.
     * @return the heading.
     */
    public String getTableColumnHeader(int colNumber) {
        // Any column number outside 0 to 4 gets a single-space heading.
        String ret = " ";
        switch (colNumber) {
            case 0:
                ret = CH_Vault_Name;
                break;
            case 1:
                ret = CH_Vault_Vendor;
                break;
            case 2:
                ret = CH_Vault_Seed;
                break;
            case 3:
                ret = CH_Vault_Volgrp;
                break;
            case 4:
                ret = CH_Robot_Volgrp;
                break;
        }
        return (ret);
    }

    /**
     * This method add one vault to the table.
     * @param obj the object to add to the table.
     */
    public void addObject(Object obj) {
        // Only VaultInfo objects are accepted; any other type throws ClassCastException at this
        // cast.
        VaultInfo curItem = (VaultInfo)obj;

        // create a row in the table
        addLastRow(new VaultInfoTableRowWrapper(curItem));
    }

    /**
     * Removing rows is not supported; this method does nothing.
     * @param objs an array of objects to remove from the table.
     */
    public void removeObjects(Object[] objs) {
    }
}
