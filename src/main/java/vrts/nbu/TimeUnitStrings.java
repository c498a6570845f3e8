package vrts.nbu;

import java.util.Enumeration;
import java.util.Vector;

public class TimeUnitStrings implements NBUConstants, LocalizedConstants {

    /**
     * Codes index translatedTimeUnits, so their order must match that array; valid codes are 0
     * through 6.
     */
    public static final int SECONDS = 0;
    public static final int MINUTES = 1;
    public static final int HOURS = 2;
    public static final int DAYS = 3;
    public static final int WEEKS = 4;
    public static final int MONTHS = 5;
    public static final int YEARS = 6;
    /**
     * Equals the number of codes and of translated strings.
     */
    public static final int MAX_ELEMENTS = 7;
        
    /** The Vector containing TimeUnitListItems */
    Vector theList = new Vector();
        
    private static TimeUnitStrings translatorObject = new TimeUnitStrings();
        
    /** Translated Strings here so they don't need to be gotten more than once. */
    public final static String [] translatedTimeUnits = {
        vrts.LocalizedConstants.LB_seconds,
            vrts.LocalizedConstants.LB_minutes,
            vrts.LocalizedConstants.LB_hours,
            vrts.LocalizedConstants.LB_days,
            vrts.LocalizedConstants.LB_weeks,
            vrts.LocalizedConstants.LB_months,
            vrts.LocalizedConstants.LB_years,
    };
        
    private TimeUnitStrings() { }
    
    /** Builds the list from the given time unit codes. */
    public TimeUnitStrings(int [] values ) throws ArrayIndexOutOfBoundsException {
        // A code outside 0..6 throws ArrayIndexOutOfBoundsException from the string lookup, and a
        // null array throws NullPointerException; items keep the order of values, and duplicate
        // codes give duplicate items.
        buildList(values);  
    }
        
    /** Adds one list item per time unit code, indexed by position. */
    private void buildList( int [] values ) throws ArrayIndexOutOfBoundsException {
            
        // loop over values
        for( int i=0; i < values.length; i++ ) {                

            // create a new TimeUnitListItem
            TimeUnitListItem item = new TimeUnitListItem(
                translatedTimeUnits[values[i]]
                , values[i]
                , i );

            // add the item
            theList.addElement( item );
        }           
    }
        
    /**
     * A convenience Constructor, so one need not set up the array of ints, it will be done
     * for them.  Each name of the time unit indicates whether that element is to be included
     */
    public TimeUnitStrings( 
        boolean includeSecond
        , boolean includeMinute
        , boolean includeHour
        , boolean includeDay
        , boolean includeWeek
        , boolean includeMonth
        , boolean includeYear
        ) {
        
        /** temporary storage for the time units being requested */
        int [] tmpUnits = new int[MAX_ELEMENTS];
        // count is both the number of units chosen so far and the next free slot, so units always
        // land in ascending order from SECONDS to YEARS.
        int count = 0;
        
        if( includeSecond ) { 
            tmpUnits[count++] = SECONDS;
        }
        if( includeMinute ) { 
            tmpUnits[count++] = MINUTES; 
        }
        if( includeHour ) { 
            tmpUnits[count++] = HOURS; 
        }
        if( includeDay ) { 
            tmpUnits[count++] = DAYS; 
        }
        if( includeWeek ) { 
            tmpUnits[count++] = WEEKS; 
        }
        if( includeMonth ) { 
            tmpUnits[count++] = MONTHS; 
        }
        if( includeYear ) { 
            tmpUnits[count++] = YEARS; 
        }
        
        // the array of all time units to build list with
        int [] values = new int[count];
        // Trims the unused tail; for example, includeMinute and includeDay alone give {MINUTES,
        // DAYS}, so index 0 is minutes and index 1 is days. With no flag set, the list is empty.
        System.arraycopy( tmpUnits, 0, values, 0, values.length );
        
        buildList( values );
    }
    
    /** 
     * Enumeration over the translated time unit strings of the list items.
     */
    public java.util.Enumeration elements() {
        // Reads theList live rather than a snapshot.
        return new java.util.Enumeration() {
            int index = 0;
            public boolean hasMoreElements() {
                return index < theList.size();                                  
            }
            public Object nextElement() {
                String ti = null;                       
                // Past the end this returns null instead of throwing NoSuchElementException.
                if( index < theList.size() ) {
                    ti = ((TimeUnitListItem)theList.elementAt(index)).toString();
                    index++;
                }
                return ti;
            }
        };
    }    
    
    /** Returns the time unit code of the item at the given index. */
    public int getTimeUnitAtIndex(int index) throws ArrayIndexOutOfBoundsException {
        // index is a position in the list, not a unit code; out of range throws
        // ArrayIndexOutOfBoundsException from Vector.elementAt.
        return ((TimeUnitListItem)theList.elementAt(index)).unit;
    }   
        
    /** Convert to Seconds */
    public long getTimeAsSeconds( int numTimeUnits, int index ) throws ArrayIndexOutOfBoundsException {

        // numTimeUnits counts the unit stored at list position index; for example, with a list
        // built from {MINUTES, DAYS}, (5, 0) converts 5 minutes and (5, 1) converts 5 days.
        int timeUnit = getTimeUnitAtIndex(index);

        long value = 0;

        if( timeUnit == SECONDS ) {
            // Widened to long; 90 seconds gives 90.
            value = (long) numTimeUnits ;
        } else if( timeUnit == MINUTES) {
            value = NBUTimeUtil.minutesToSeconds( numTimeUnits );
        } else if( timeUnit == HOURS ) {
            value = NBUTimeUtil.hoursToSeconds( numTimeUnits );
        } else if( timeUnit == DAYS ) {
            value = NBUTimeUtil.daysToSeconds( numTimeUnits );
        } else if( timeUnit == WEEKS ) {
            value = NBUTimeUtil.weeksToSeconds( numTimeUnits );
        } else if( timeUnit == MONTHS ) {
            value = NBUTimeUtil.monthsToSeconds( numTimeUnits );
        } else if( timeUnit == YEARS ) {
            value = NBUTimeUtil.yearsToSeconds( numTimeUnits );
        } else {
            // Stored codes are always 0..6, because buildList rejects others, so this branch
            // returns 0 only for codes outside that range.
            System.out.println( "TimeUnitStrings-> getTimeAsSeconds(): invalid unit = "+timeUnit );
        }               
        return value;   

    }

        
    /** An item of the list: a translated String and one of the time unit codes. */
    class TimeUnitListItem {
            
        // vars
        String unitString;
        /**
         * index is the position the item had in theList when it was added.
         */
        int unit, index;
            
        /** Constructor with params to build package */
        public TimeUnitListItem( String theString, int u, int i ) {
            unitString = theString;
            unit = u;
            index = i;          
        }
            
        /** Returns String for this time unit tuple */
        public String toString() { return unitString; }
            
    } // end class TimeUnitListItem

        
} // end class TimeUnitStrings
