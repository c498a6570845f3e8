package vrts.nbu.admin.amtr2;

import vrts.LocalizedConstants;
import vrts.common.utilities.Util;
import vrts.nbu.NBUTimeUtil;

/**
 * The RetentionMapper class encapsulates the Retention mapping code <BR>
 * That is responsible for converting the mapping constants to strings that should be displayed to end users. <BR>
 */
public class RetentionMapper implements JobConstants {
    /**
     * Indexed by unit - 1: unit 1 day, 2 week, 3 month, 4 year, 5 second, 6 minute, 7 hour.
     */
    private static String RETENTION_MAPPING_FORMAT[] = {NBUTimeUtil.DAY_FORMAT, 
                                                                                         NBUTimeUtil.WEEK_FORMAT, 
                                                                                         NBUTimeUtil.MONTH_FORMAT, 
                                                                                         NBUTimeUtil.YEAR_FORMAT, 
                                                                                         NBUTimeUtil.SECOND_FORMAT,
                                                                                         NBUTimeUtil.MINUTE_FORMAT,
                                                                                         NBUTimeUtil.HOUR_FORMAT };    
    private int[] [] periodUnitMap = null;

     /**
      * Each row of the map is indexed by retention level and holds {count, unit}. A unit of -1
      * means infinity.
      */
     public RetentionMapper(int[] [] map) {
        periodUnitMap = map;
    }
    /**
     * Return a <code> String </code> that is associated with the retention level for this row. 
     * @param row <code> JobData </code> that represents an entry. 
     */
    public String getDisplayString (JobData row) {
        String string = "";
               
        if(row != null) {
            // Field 27 holds the retention level and must be an Integer.
            Integer scheduleVal = (Integer)row.getFieldObject(27);
            // A level at or past the end of the map gives an empty string.
            if(scheduleVal != null && scheduleVal.intValue() < periodUnitMap.length)  {            
                int num = 0;
                int unit = -1;
                
                num = periodUnitMap[scheduleVal.intValue()] [0];
                unit = periodUnitMap[scheduleVal.intValue()][1];
                // return Infinity String if unit is infinity
                if(unit == -1) {
                    string = LocalizedConstants.ST_infinity;
                }
                // depending on the unit, return appropriately formated string
                else {
                    Long number;

                    int format_index = unit - 1;

                    // A unit outside 1 to 7 gives an empty string.
                    if((format_index >= 0) && (format_index < RETENTION_MAPPING_FORMAT.length))   {
                        // A count of zero or less is shown as expiring immediately.
                        if(num > 0) {
                            number = new Long(num);
                            // The count fills both format arguments; for example {2, 2} formats
                            // WEEK_FORMAT with (2, 2).
                            Object[] args = new Object[2];
                            args[0] = number;
                            args[1] = number;
                            
                            string =  Util.format(RETENTION_MAPPING_FORMAT[format_index], args);
                        }
                        else
                                string = LocalizedConstants.ST_expires_immediately;
                    }
                } // else
            }      
        } // end of if row is not null statement        
        return string;
    } 
}
