/*
 * Shows VolumeInfo records as rows of a table whose columns are indexed 0 to 25. The constructor
 * hides columns 12 to 25 and installs renderers. getColumnValues fills each row, placing either a
 * plain field or the whole VolumeInfo in each cell. Columns holding the whole object are drawn by
 * the media ID, date or number renderer, which picks the field by model column.
 * getStringColumnValues produces the same content as text, formatting dates with a shared
 * formatter. The sets in isDateColumn and isNumericColumn, the object columns in getColumnValues
 * and each renderer's switch must all name the same columns.
 */
package vrts.nbu.admin.mediamgmt2;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;

import vrts.common.utilities.CommonTable;
import vrts.common.utilities.Debug;
import vrts.common.utilities.InvalidRowColumnException;
import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.SwingTableCellRenderer;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseDisplayerTable;
import vrts.common.utilities.framework.DefaultTableNumberCellRenderer;
import vrts.common.utilities.framework.SimpleDisplayerTable;
import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.common.MediaManagerConstants;
import vrts.nbu.admin.icache.VolumeInfo;

/**
 * table to display volume information
 */

public class VolumeTable extends SimpleDisplayerTable
                        implements MediaManagerConstants,
                                    vrts.nbu.admin.LocalizedConstants,
                                    LocalizedConstants
{
    /** image icon for 1st column */
    public static final ImageIcon IMAGE_ICON =
            new ImageIcon (Util.getImage(Util.getURL (GF_volume)));

    // table columns hidden by default
    private static final int hiddenColumns_[] = {
        12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25
    };

    /**
     * Reused buffer: each getColumnValues call overwrites every slot and returns this same array,
     * so a caller must use or copy the row before the next call.
     */
    private final Object columnValues_[] = new Object[NUM_VOLUME_COLUMNS];
    /**
     * Same reuse rule as columnValues_, for the text row that getStringColumnValues builds.
     */
    private final String sColumnValues_[] = new String[NUM_VOLUME_COLUMNS];

    /**
     * VolumeTable constructor.
     */
    public VolumeTable (String persistenceName)
        throws ClassCastException, InstantiationException,
                IllegalAccessException, ClassNotFoundException
    {
        // The header, value and renderer switches all assume indexes 0 to 25.
        super (persistenceName, NUM_VOLUME_COLUMNS, true);

        // Columns 12 to 25 start hidden, so only indexes 0 to 11 show by default.
        setHiddenColumns (hiddenColumns_);
        // Must run after super, because setRenderers reads the table through getTable.
        setRenderers ();
    }

    /**
     * get table column header
     */
    public String getTableColumnHeader(int columnAt)
    {
        // Header text comes from localized constants, one per model column index.
        switch (columnAt)
        {
        case 0:
            return vrts.nbu.LocalizedConstants.CH_Media_ID;
        case 1:
            return vrts.nbu.LocalizedConstants.CH_Barcode;
        case 2:
            return vrts.nbu.LocalizedConstants.CH_Media_Type;
        case 3:
            return MMLocalizedConstants.CH_Robot_Type;
        case 4:
            return vrts.nbu.admin.LocalizedConstants.CH_Robot_number;
        case 5:
            return CH_Robot_Host;
        case 6:
            return CH_Slot;
        case 7:
            return vrts.nbu.LocalizedConstants.CH_Volume_Group;
        case 8:
            return CH_Pool;
        case 9:
            return CH_nMounts;
        case 10:
            return CH_Time_Assigned;
        case 11:
            return vrts.nbu.LocalizedConstants.CH_Status;
        case 12:
            return CH_Side_Face;
        case 13:
            return CH_Partner;
        case 14:
            return vrts.nbu.LocalizedConstants.CH_Max_Mounts;
        case 15:
            return CH_First_Mount;
        case 16:
            return CH_Last_Mount;
        case 17:
            return CH_Expiration_Date;
        case 18:
            return CH_Cleanings_Remaining;
        case 19:
            return CH_Created;
        case 20:
            return vrts.nbu.LocalizedConstants.CH_Description;
        case 21:
            return CH_Vault;
        case 22:
            return CH_Date_Vaulted;
        case 23:
            return CH_Return_Date;
        case 24:
            return CH_Vault_Slot;
        case 25:
            return CH_Session_ID;
        default:
            break;
        }
        // Any index outside 0 to 25 gets a single space instead of a real header.
        return " ";
    }

    /**
     * setObjects
     *
     * @param objects
     */
    public void setObjects (Object[] objects)
    {
        // Only hands the array to the superclass; rows are built there, not through addObject.
        super.setObjects (objects);
    }

    /**
     * addObject
     */
    public void addObject (Object object)
    {
        // The cast throws ClassCastException for anything other than a VolumeInfo. The row values
        // come from the shared columnValues_ buffer, so addLastRow receives that reused array.
        addLastRow ((VolumeInfo)object, getColumnValues ((VolumeInfo)object));
    }

    /**
     * removeObjects
     */
    public void removeObjects (Object[] objects)
    {
        // Each element is cast to VolumeInfo, so one element of another type stops the loop part
        // way. A null array throws NullPointerException.
        for (int i = 0; i< objects.length; i++)
            removeRow ((VolumeInfo)objects[i]);
    }

    /**
     * getSelectedObject
     * return selected object or null if no selected object
     */
    public Object getSelectedObject()
    {
        Object obj = super.getSelectedObject();

        // The cast adds no conversion; an object of another type throws ClassCastException here
        // instead of being returned.
        if (obj != null)
            return (VolumeInfo)obj;
        return null;
    }

    /**
     * getSelectedObjects
     *
     * @return array of selected objects or null if no selected objects
     */
    public Object[] getSelectedObjects()
    {
        Object[] objs = super.getSelectedObjects();

        // An empty selection is reported as null, not as an empty array.
        if (objs != null && objs.length > 0)
        {
            // The copy is typed VolumeInfo[], so callers may cast the returned Object[] to
            // VolumeInfo[].
            VolumeInfo[] vols = new VolumeInfo[objs.length];

            for (int i = 0; i < objs.length; i++)
                vols[i] = (VolumeInfo)objs[i];
            return vols;
        }
        return null;
    }

    /**
     * setRenderers
     */
    private void setRenderers()
    {
        // set the renderer for the first column, as well as custom renderers
        // for date columns and numeric columns

        CommonTable table = getTable();

        // If any column index is rejected, the stack trace goes to the debug stream and every
        // renderer after that point is left unset.
        try
        {
            // Column 0 is neither a date nor a numeric column, so the loop below never replaces
            // this renderer.
            table.setColumnRenderer (0,
                        new MediaIDColumnRenderer (this));

            DateCellRenderer dateRenderer = new DateCellRenderer (this);
            NumberCellRenderer numberRenderer = new NumberCellRenderer (this);

            // For example, col 10 gets dateRenderer, col 4 gets numberRenderer, and col 5 (robot
            // host) keeps the table's default renderer. One instance of each renderer is shared by
            // all of its columns.
            for (int col = 0; col < NUM_VOLUME_COLUMNS; col++)
            {
                if (isDateColumn (col))
                    table.setColumnRenderer (col, dateRenderer);
                else
                if (isNumericColumn (col))
                    table.setColumnRenderer (col, numberRenderer);
            }
        }
        catch (InvalidRowColumnException ex)
            { ex.printStackTrace (Debug.out); }
    }

    /**
     * getColumnValues
     */
    public Object[] getColumnValues (Object object)
    {
        // A null object yields null rather than a row.
        if (object == null)
            return null;

        VolumeInfo volInfo = (VolumeInfo)object;
        Object value;

        for (int col = 0; col < NUM_VOLUME_COLUMNS; col++)
        {
            // Columns 0, 4, 6, 9, 10, 14 to 19 and 22 to 25 store the VolumeInfo itself. These are
            // exactly column 0 plus the date and numeric columns, whose renderers read the field
            // from the object. The remaining columns store a field value directly for the default
            // renderer.
            switch (col)
            {
            case 0:
                value = volInfo;
                break;
            case 1:
                value = volInfo.getBarcode ();
                break;
            case 2:
                value = volInfo.getMediaTypeName ();
                break;
            case 3:
                value = volInfo.getRobotType ();
                break;
            case 4:
                value = volInfo;
                break;
            case 5:
                value = volInfo.getRobotHost ();
                break;
            case 6:
                value = volInfo;
                break;
            case 7:
                value = volInfo.getVolumeGroup ();
                break;
            case 8:
                value = volInfo.getVolumePool ();
                break;
            case 9:
                value = volInfo;
                break;
            case 10:
                value = volInfo;
                break;
            case 11:
                value = volInfo.getStatusOwner ();
                break;
            case 12:
                value = volInfo.getSideFace ();
                break;
            case 13:
                value = volInfo.getPartnerMediaID ();
                break;
            case 14:
                value = volInfo;
                break;
            case 15:
                value = volInfo;
                break;
            case 16:
                value = volInfo;
                break;
            case 17:
                value = volInfo;
                break;
            case 18:
                value = volInfo;
                break;
            case 19:
                value = volInfo;
                break;
            case 20:
                value = volInfo.getDescription ();
                break;
            case 21:
                value = volInfo.getOffsiteLocation ();
                break;
            case 22:
                value = volInfo;
                break;
            case 23:
                value = volInfo;
                break;
            case 24:
                value = volInfo;
                break;
            case 25:
                value = volInfo;
                break;
            default:
                value = "";
                break;
            }
            // Writes into the shared buffer, replacing whatever the previous call left there.
            columnValues_[col] = value;
        }
        return columnValues_;
    }

    private SimpleDateFormat dateFormatter_ =
                ResourceTranslator.getDateTimeFormatter ();
    private Date date_ = new Date ();

    /**
     * getStringColumnValues
     * get all column values for the specified row
     *
     * @param object
     * @return String array of column values for the specified row
     */
    public String[] getStringColumnValues (Object object)
    {
        if (object == null)
            return null;

        VolumeInfo volInfo = (VolumeInfo)object;
        String value;

        // Builds the same columns as text, matching what the renderers display: numbers come
        // straight from the getters, and dates are formatted or left blank.
        for (int col = 0; col < NUM_VOLUME_COLUMNS; col++)
        {
            switch (col)
            {
            case 0:
                value = volInfo.getMediaID ();
                break;
            case 1:
                value = volInfo.getBarcode ();
                break;
            case 2:
                value = volInfo.getMediaTypeName ();
                break;
            case 3:
                value = volInfo.getRobotType ();
                break;
            case 4:
                value = volInfo.getRobotNumber ();
                break;
            case 5:
                value = volInfo.getRobotHost ();
                break;
            case 6:
                value = volInfo.getRobotSlot ();
                break;
            case 7:
                value = volInfo.getVolumeGroup ();
                break;
            case 8:
                value = volInfo.getVolumePool ();
                break;
            case 9:
                value = volInfo.getNMounts ();
                break;
            case 10:
                // The variable date is declared here and reused by the later date cases, which
                // share the switch block's scope. Each case assigns it before reading it. A value
                // of 0 becomes "". Any other value is loaded into date_ and formatted with the
                // locale's date-time pattern.
                long date = volInfo.getAssignedNumber ();
                if (date == 0)
                    value = "";
                else
                {
                    // date_ is mutated in place and shared by every date column and every call, so
                    // the formatted text must be taken before the next setTime.
                    date_.setTime (date);
                    value = dateFormatter_.format (date_);
                }
                break;
            case 11:
                value = volInfo.getStatusOwner ();
                break;
            case 12:
                value = volInfo.getSideFace ();
                break;
            case 13:
                value = volInfo.getPartnerMediaID ();
                break;
            case 14:
                value = volInfo.getMaxMounts ();
                break;
            case 15:
                date = volInfo.getFirstMount ();
                if (date == 0)
                    value = "";
                else
                {
                    date_.setTime (date);
                    value = dateFormatter_.format (date_);
                }
                break;
            case 16:
                date = volInfo.getLastMount ();
                if (date == 0)
                    value = "";
                else
                {
                    date_.setTime (date);
                    value = dateFormatter_.format (date_);
                }
                break;
            case 17:
                date = volInfo.getExpirationDateNumber ();
                if (date == 0)
                    value = "";
                else
                {
                    date_.setTime (date);
                    value = dateFormatter_.format (date_);
                }
                break;
            case 18:
                value = volInfo.getCleaningCount ();
                break;
            case 19:
                date = volInfo.getCreatedNumber ();
                if (date == 0)
                    value = "";
                else
                {
                    date_.setTime (date);
                    value = dateFormatter_.format (date_);
                }
                break;
            case 20:
                value = volInfo.getDescription ();
                break;
            case 21:
                value = volInfo.getOffsiteLocation ();
                break;
            case 22:
                date = volInfo.getOffsiteSentDate ();
                if (date == 0)
                    value = "";
                else
                {
                    date_.setTime (date);
                    value = dateFormatter_.format (date_);
                }
                break;
            case 23:
                date = volInfo.getOffsiteReturnDate ();
                if (date == 0)
                    value = "";
                else
                {
                    date_.setTime (date);
                    value = dateFormatter_.format (date_);
                }
                break;
            case 24:
                value = volInfo.getOffsiteSlot ();
                break;
            case 25:
                value = volInfo.getOffsiteSessionID ();
                break;
            default:
                value = "";
                break;
            }
            // After the loop every slot 0 to 25 holds the current volume's text, or "" for a zero
            // date.
            sColumnValues_[col] = value;
        }
        return sColumnValues_;
    }

    /**
     * This set must match the cases in DateCellRenderer.setValue. A column listed here but missing
     * there would render as "?" and log an error.
     */
    private static boolean isDateColumn (int col)
    {
        switch (col)
        {
        case 10:
        case 15:
        case 16:
        case 17:
        case 19:
        case 22:
        case 23:
            return true;
        }
        return false;
    }

    /**
     * This set must match the cases in NumberCellRenderer.setValue, or the cell shows "?" and an
     * error is logged.
     */
    private static boolean isNumericColumn (int col)
    {
        switch (col)
        {
        case 4:
        case 6:
        case 9:
        case 14:
        case 18:
        case 24:
        case 25:
            return true;
        }
        return false;
    }

    /**
     * cell renderer for date columns of volume table
     */
    static class DateCellRenderer extends SwingTableCellRenderer
    {
        /**
         * Each renderer keeps its own Date and formatter, separate from the table's date_ and
         * dateFormatter_.
         */
        private Date date;
        private SimpleDateFormat dateFormatter;
        private final VolumeTable volumeTable;

        /**
         * DateCellRenderer constructor.
         */
        DateCellRenderer (VolumeTable volumeTable)
        {
            this.volumeTable = volumeTable;
            dateFormatter = ResourceTranslator.getDateTimeFormatter ();
            date = new Date ();
        }

        /**
         * setValue
         */
        protected void setValue (JTable table, Object value,
                                int row, int viewCol, int col)
        {
            // The cell value is the VolumeInfo placed by getColumnValues; a plain value would
            // throw ClassCastException here.
            VolumeInfo volInfo = (VolumeInfo)value;
            long dateNumber;

            // The switch is on col, not viewCol, so the case numbers follow the model indexes used
            // by getColumnValues.
            switch (col)
            {
            case 10:
                dateNumber = volInfo.getAssignedNumber ();
                break;
            case 15:
                dateNumber = volInfo.getFirstMount ();
                break;
            case 16:
                dateNumber = volInfo.getLastMount ();
                break;
            case 17:
                dateNumber = volInfo.getExpirationDateNumber ();
                break;
            case 19:
                dateNumber = volInfo.getCreatedNumber ();
                break;
            case 22:
                dateNumber = volInfo.getOffsiteSentDate ();
                break;
            case 23:
                dateNumber = volInfo.getOffsiteReturnDate ();
                break;
            default:
                // An unexpected column shows "?" and writes a message tagged with this renderer's
                // name to the debug log, instead of throwing.
                setText ("?");
                errorPrint ("setValue(): ERROR - invalid column: " + col);
                return;
            }

            String text;

            // Zero marks a missing date and is shown as a blank cell. For example, a volume never
            // mounted shows nothing under first mount.
            if (dateNumber == 0)
                text = "";
            else
            {
                // The Date is reused for every cell this renderer draws, reset each time before
                // formatting.
                date.setTime (dateNumber);
                text = dateFormatter.format (date);
            }
            setText (text);
        }

        private void errorPrint (String text)
        {
            Debug.println (-1,
                            "MEDIAMGMT2.DateCellRenderer-> " + text);
        }
    }

    /**
     * cell renderer for numeric columns of volume table
     */
    static class NumberCellRenderer
        extends DefaultTableNumberCellRenderer
    {
        private final VolumeTable volumeTable;

        /**
         * NumberCellRenderer constructor.
         */
        NumberCellRenderer (VolumeTable volumeTable)
        {
            this.volumeTable = volumeTable;
        }

        /**
         * setValue
         */
        protected void setValue (JTable table, Object value,
                                int row, int viewCol, int col)
        {
            // The getters already return text, so this renderer only picks the field; the
            // formatting is left to the superclass.
            VolumeInfo volInfo = (VolumeInfo)value;
            String text;

            switch (col)
            {
            case 4:
                text = volInfo.getRobotNumber ();
                break;
            case 6:
                text = volInfo.getRobotSlot ();
                break;
            case 9:
                text = volInfo.getNMounts ();
                break;
            case 14:
                text = volInfo.getMaxMounts ();
                break;
            case 18:
                text = volInfo.getCleaningCount ();
                break;
            case 24:
                text = volInfo.getOffsiteSlot ();
                break;
            case 25:
                text = volInfo.getOffsiteSessionID ();
                break;
            default:
                // Same fallback as the date renderer: "?" plus a debug message.
                setText ("?");
                errorPrint ("setValue(): ERROR - invalid column: " + col);
                return;
            }

            setText (text);
        }

        private void errorPrint (String text)
        {
            Debug.println (-1,
                            "MEDIAMGMT2.NumberCellRenderer-> " + text);
        }
    }

    /**
     * cell renderer for MediaID column of volume table
     */
    static class MediaIDColumnRenderer extends SwingTableCellRenderer
    {
        private final VolumeTable volumeTable;

        /**
         * MediaIDColumnRenderer constructor.
         */
        public MediaIDColumnRenderer (VolumeTable volumeTable)
        {
            super ();
            this.volumeTable = volumeTable;
            // The icon is set once here and stays for every row, since setValue changes only the
            // text.
            setIcon (IMAGE_ICON);
        }

        /**
         * setValue
         */
        protected void setValue (JTable table, Object value,
                                    int row, int viewCol, int col)
        {
            // Column 0 holds the whole VolumeInfo, so the cell text is its media ID, matching
            // column 0 of getStringColumnValues.
            VolumeInfo volInfo = (VolumeInfo)value;
            setText (volInfo.getMediaID ());
        }
    }
}
