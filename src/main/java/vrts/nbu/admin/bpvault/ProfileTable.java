package vrts.nbu.admin.bpvault;

import vrts.common.utilities.framework.DataDisplayerTable;

/**
 * Table class for displaying one ProfileInfo per row.
 */
public class ProfileTable extends DataDisplayerTable
                          implements VaultConstants,
                                     LocalizedConstants {

    /**
     * Constructor.
     * @excp ClassCastException
     * @excp InstantiationException
     * @excp IllegalAccessException
     * @excp ClassNotFoundException
     */
    public ProfileTable(final String className)
                  throws ClassCastException, InstantiationException,
                         IllegalAccessException, ClassNotFoundException {
        // The 8 columns match the column types 0 to 7 labelled in getTableColumnHeader. More than
        // one row may be selected at once.
        super(className, 8);
        super.setMultipleSelectionAllowed(true);
    }

   /**
    * Method for getting the title for the header of the column.
    * @param columnType - type of column passed in.
    * @return string title - title for the column passed in.
    */
    public String getTableColumnHeader(final int columnType) {
        // Any column type outside 0 to 7 gets this single-space title.
        String title = " ";

        switch (columnType) {
        case 0:
            title = CH_Profile_Name;
            break;
        case 1:
            title = CH_Backup_Type;
            break;
        case 2:
            title = CH_Source_Volume_Group;
            break;
        case 3:
            title = CH_Clients;
            break;
        case 4:
            title = CH_Media_Servers;
            break;
        case 5:
            title = CH_Backup_Policies;
            break;
        case 6:
            title = CH_Schedules;
            break;
        case 7:
            title = CH_Volume_Pools;
            break;
        default:
            break;
        }
        return title;
    }
    
    /**
     * Add a profile to this table's model.
     */
    public void addObject(final Object object) {
        // Anything other than a ProfileInfo throws ClassCastException here. Each profile becomes a
        // new row at the end of the table.
        ProfileInfo profileInfo = (ProfileInfo)object;
        super.addLastRow(new ProfileInfoTableRowWrapper(profileInfo));
    }
   
   /**
    * Does nothing.
    */
   public void removeObjects(final Object[] objects) {}
}
