package vrts.nbu.admin.bpmgmt;

import vrts.nbu.BackupCopyTypeStrings;

class AttributesBackupCopyTypeRenderer
    extends
        TableDataCellRenderer
{
    public AttributesBackupCopyTypeRenderer() {
        super();
    }

    /**
     * Supplies the converted value from the specified cell data.
     */
    protected String getStringValue(Object cellData) {
        return ((AttributesNode)cellData).getBackupCopyTypeDisplayString();
    }

    /**
     * Compares two nodes in a way that reflects how they appear to the user.
     */
    public int compare(Object cellData0, Object cellData1) {
        // Both arguments must be AttributesNodes; anything else throws ClassCastException.
        AttributesNode node0 = (AttributesNode)cellData0;
        AttributesNode node1 = (AttributesNode)cellData1;

        boolean editable0 = false;
        boolean editable1 = false;

        // guard against a node without a rule
        try {
            // A node without a rule counts as non-editable; each flag is read on its own.
            editable0 = node0.getRule().backupCopyEditable;
        }
        catch (NullPointerException e) { } //ignore
        try {
            editable1 = node1.getRule().backupCopyEditable;
        }
        catch (NullPointerException e) { } //ignore

        // Editable nodes sort before non-editable ones, which all compare equal to each other.
        if (!editable0) { // editable0 is false
            return (!editable1) ? 0 : 1;
        }
        else { //editable0 is true
            return (!editable1) ? -1 : BackupCopyTypeStrings.compareStrings(node0.getBackupCopyType(), node1.getBackupCopyType());
        }
    }
}
