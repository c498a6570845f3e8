package vrts.nbu.admin.bpmgmt;

import java.awt.Image;
import java.beans.PropertyChangeListener;

/**
 * The property names below are the event names sent to listeners registered through
 * addTableDataChangeListener.
 */
public interface TableDataObject {
     // labels for property change events that this object fires
    public static final String ROW_LABEL_PROPERTY = "rowLabel";
    public static final String CONTENT_COLUMNS_PROPERTY = "contentColumns";
    public static final String IMAGE_PROPERTY = "image";
    public static final String ENABLED_PROPERTY = "enabled";

    /**
     *  Indicates whether this TableDataObject is enabled.
     */
    public boolean isEnabled();

    /** Returns the string used to label the row in a table */
    public String getRowLabel();

    /**
     *  Returns the small image used to represent this object.
     */
    public Image getSmallImage();

    /**
     *  Returns the large image used to represent this object.
     */
    public Image getLargeImage();

    /**
     * Returns the the values for non-label columns of the table.
     * The value for the row label should not be passed in as a table column.
     */
    public Object[] getContentColumns(AbstractColumnModel columnModel);

    /**
     * Listeners receive PropertyChangeEvents named by the constants above when the row label,
     * columns, image or enabled state change.
     */
    public void addTableDataChangeListener(PropertyChangeListener l);
    public void removeTableDataChangeListener(PropertyChangeListener l);
}
