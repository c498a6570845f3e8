/*
 * Shows each node's max-jobs-per-class display string right-aligned in a table column and sorts
 * rows by the underlying int value.
 */
package vrts.nbu.admin.bpmgmt;

class AttributesMaxJobsPerClassRenderer
    extends
        TableDataCellRenderer
{
    public AttributesMaxJobsPerClassRenderer() {
        super();
        // 4 is the value of SwingConstants.RIGHT.
        setHorizontalAlignment(4); // right-aligned
    }

    /**
     * Supplies the converted value from the specified cell data.
     */
    protected String getStringValue(Object cellData) {
        return ((AttributesNode)cellData).getMaxJobsPerClassDisplayString();
    }

    public int compare(Object cellData0, Object cellData1) {
        int maxJobs0 = ((AttributesNode)cellData0).getMaxJobsPerClass();
        int maxJobs1 = ((AttributesNode)cellData1).getMaxJobsPerClass();
        // Comparing rather than subtracting keeps extreme values from overflowing; for example, 3
        // against 10 returns -1.
        if (maxJobs0 < maxJobs1) {
            return -1;
        }
        else if (maxJobs0 > maxJobs1) {
            return 1;
        }
        else {
            return 0;
        }
    }

}
