package vrts.nbu.admin.bpmgmt;

import java.util.Date;

import javax.swing.JLabel;

import vrts.common.utilities.SwingTableDateCellRenderer;

class AttributesEffectiveDateRenderer
    extends
        TableDataCellRenderer
{

    /*
     * A nested class to provide a means to specify when the
     * date will show or not show text.
     */
    static class ExtendedDateRenderer extends SwingTableDateCellRenderer {

        private final AttributesEffectiveDateRenderer owner;

        ExtendedDateRenderer(AttributesEffectiveDateRenderer owner) {
            this.owner = owner;
        }

        /**
         * Reuses the table-cell date formatting with no table, row or column, so the formatted
         * text can be read back from the label.
         */
        protected void setDate(Date date) {
            super.setValue(null, date, 0, 0, 0);
        }
    }

    private ExtendedDateRenderer dateRenderer = new ExtendedDateRenderer(this);

    public AttributesEffectiveDateRenderer() {
        super();
    }

    /**
     * converts the date value to a string, based on a basic policy
     */
    protected String getStringValue(Object cellData) {
        AttributesNode node = (AttributesNode)cellData;
        boolean editable = false;
        Date date = null;

        // guard against a node without a rule
        try {
            editable = node.getRule().effectiveDateEditable;
            date = node.getEffectiveDate();
        }
        catch (NullPointerException e) { } //ignore

        // A date at or before time 0 counts as unset and is not formatted.
        if (editable && (date != null) && (date.getTime() > 0)) {
            dateRenderer.setDate(node.getEffectiveDate());
            // This relies on the date renderer being a JLabel.
            return ((JLabel)dateRenderer).getText();
        }

        // An editable node with no usable date shows an empty cell. A node that is not editable,
        // or has no rule, shows dashes.
        return (editable) ? "" : LocalizedString.LABEL_DASHES;
    }

    /*
     * Compare two dates.  Nodes whose date is not editable sort before
     * editable ones; editable ones are ordered by their effective date.
    */
    public int compare(Object cellData0, Object cellData1) {
        AttributesNode node0 = (AttributesNode)cellData0;
        AttributesNode node1 = (AttributesNode)cellData1;
        boolean editable0 = false;
        boolean editable1 = false;

        // guard against a node without a rule
        try {
            editable0 = node0.getRule().effectiveDateEditable;
        }
        catch (NullPointerException e) { } //ignore
        try {
            editable1 = node1.getRule().effectiveDateEditable;
        }
        catch (NullPointerException e) { } //ignore

        // This ordering is the reverse of the backup copy type column: here nodes that are not
        // editable sort first.
        if (editable0) { // editable0 is true
            if (editable1) { //editable1 is true
                long time0 = 0;
                long time1 = 0;

                // A missing date counts as time 0, so it sorts with epoch dates, before any later
                // date.
                try {
                    time0 = node0.getEffectiveDate().getTime();
                } catch (NullPointerException e) {}
                try {
                    time1 = node1.getEffectiveDate().getTime();
                } catch (NullPointerException e) {}
                if (time0 < time1) {
                    return -1;
                }
                else if (time0 > time1) {
                    return 1;
                }
                else {
                    return 0;
                }
            }
            else { //editable1 is false
                return 1;
            }
        }
        else if (editable1) { // editable1 is true
            return -1;
        }
        else { //both are false
            return 0;
        }
    }
}
