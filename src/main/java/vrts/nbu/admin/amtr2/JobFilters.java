/*
 * Holds per-column job filters for the activity monitor and decides whether a job row is filtered
 * out. The arrays of types, constraint texts, parsed constraint objects and hide flags come from a
 * PersistenceHash. setFilter validates and parses a new constraint, refreshes the list of active
 * columns and notifies listeners. applyJobFilters marks a row filtered when any active column's
 * test says remove. Notifications are held back while batch mode is on and sent once when it ends,
 * carrying whether a hide flag changed since the last one.
 */
package vrts.nbu.admin.amtr2;

import com.oroinc.text.regex.MalformedPatternException;
import com.oroinc.text.regex.Pattern;
import com.oroinc.text.regex.PatternCompiler;
import com.oroinc.text.regex.PatternMatcher;
import com.oroinc.text.regex.Perl5Compiler;
import com.oroinc.text.regex.Perl5Matcher;

import java.awt.Frame;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.PersistenceHash;
import vrts.reporter.cell.DataCell;

public class JobFilters implements ActivityMonitorConstants, JobConstants {

    private Vector filterListeners = new Vector(5);
    private boolean batchModeOn = false;
    /**
     * Set by every notifyListeners call and cleared only once listeners have actually been called
     * outside batch mode.
     */
    private boolean notificationsPending = false;
    private Frame amtr = null;
    private static boolean registered = false;

    private PersistenceHash filters = null;

    private Pattern[]            pattern;
    /**
     * Shared matcher and compiler for regular expression filters; compiled Patterns are kept in
     * filterObject.
     */
    private PatternMatcher       matcher = new Perl5Matcher();
    private PatternCompiler      compiler = new Perl5Compiler();

    private boolean filtersActive = false;

    /**
     * Parallel arrays indexed by column: raw constraint text, type code, and the parsed form used
     * for matching (a Pattern, a Date, an Integer of seconds or count, or the text itself).
     */
    private String[] filterConstraint;
    private int[]    filterType;
    private Object[] filterObject;
	private boolean[] hiddenColumns;

    /**
     * Columns whose type is not UNFILTERED, in ascending order; applyJobFilters visits only these.
     */
    private int[] activeColumn;

	/**
	 * Set only when a hide flag really changes; passed to listeners and cleared after they are
	 * called.
	 */
	private boolean hiddenChanged = false;

    /**
     * Static, so all instances share it and each setActiveFilters call reloads it; its length is
     * the column count.
     */
    private static String[] labels; // column names
    private static int[] fieldCodes;
    
    /**
     * Type codes; they equal the label positions in the archTypes array of JobFilterDialog.
     */
    protected final static int  UNFILTERED    = 0;
    protected final static int  STRINGIS      = 1;
    protected final static int  NOT_STRINGIS  = 2;
    protected final static int  STRINGISIN    = 3;
    protected final static int  NOT_STRINGISIN= 4;
    protected final static int  REGEXPR       = 5;
    protected final static int  AFTER         = 6;
    protected final static int  BEFORE        = 7;
    protected final static int  LONGER        = 8;
    protected final static int  SHORTER       = 9;
    protected final static int  GREATER       = 10;
    protected final static int  LESS          = 11;

    /**
     * Date constraints must follow this month/day/year 24-hour pattern. The constructor turns
     * lenient parsing off, so out-of-range fields such as month 13 are rejected. The formatter is
     * static and shared by every instance.
     */
    private final static SimpleDateFormat dateFormatter =
	new SimpleDateFormat ("MM/dd/yyyy HH:mm:ss");


    public JobFilters (PersistenceHash filters) {
        super();
        this.filters = filters;
        dateFormatter.setLenient (false);
        // Loads the arrays first, then derives activeColumn, which recomputes filtersActive from
        // the types instead of keeping the stored flag.
        setActiveFilters();
	updateActiveColumns();
    }
    
    /**
     * Reads the arrays from the hash under fixed keys and casts them. It does not rebuild
     * activeColumn.
     */
    public void setActiveFilters() {

	labels = StringLocalizer.getActivityColumnNames();

    filtersActive = ((Boolean)filters.get("active")).booleanValue();
    hiddenColumns = (boolean[])filters.get("hiddenColumns");
    filterType = (int[])filters.get("filterType");
    filterConstraint = (String [])filters.get("filterConstraint");
    filterObject = (Object [])filters.get("filterObject");

    }
    

    /**
     * Every type change passes through here so activeColumn never lags behind filterType.
     */
    private void setFilterType(int column, int filtertype) {

	filterType[column] = filtertype;
	updateActiveColumns();

    }

    public int getFilterType(int column) {
        return filterType[column];
    }

    public String getFilterConstraint(int column) {
        return filterConstraint[column];
    }


    /**
     * Only records the change; listeners learn of it with the next notification, as when
     * JobFilterDialog leaves batch mode.
     */
    public void setHiddenColumn(int column, boolean state) {

		if(hiddenColumns[column] != state)
		{
			hiddenColumns[column] = state;
			hiddenChanged = true;
		}

    }


    public boolean getHiddenColumn(int column) {
        return hiddenColumns[column];
    }

	/**
	 * Returns the field itself, so callers see later changes and their writes reach this object.
	 */
	public boolean[] getHiddenColumns()
	{
		return hiddenColumns;
	}


    public boolean areActive() {
        return filtersActive;
    }


    /**
     * Example: types {0, 3, 0, 1} give activeColumn {1, 3} and filtersActive true; all zeros give
     * an empty array and false. The loop bound comes from the label count, so filterType must be
     * at least that long.
     */
    private void updateActiveColumns() {
	
	int x;
        int count = 0;
	int filterCount = getFilterCount();
        int[] activeTemp = new int[filterCount];
	
        for (x = 0; x < filterCount; x++) {
	    if (filterType[x] != UNFILTERED)
	    {
			activeTemp[count++] = x;
	    }
	}

        activeColumn = new int[count];
	System.arraycopy(activeTemp, 0, activeColumn, 0, count);
	filtersActive = activeColumn.length != 0;
    
    }   


    /**
     * Returns at once when text and type are both unchanged. An empty constraint clears the column
     * to UNFILTERED whatever type was asked for. Otherwise the text is parsed for that type, and
     * only on success are type, text and parsed object stored and listeners notified. On failure
     * an alert is shown and the old filter stays.
     */
    public void setFilter(int column, int filterType, String constraint) {

		if (constraint.equals(filterConstraint[column]) &&
	    	filterType == this.filterType[column])
	    	return;

        if (constraint.equals("")) {
            // If the column is already unfiltered, an empty constraint changes nothing and sends
            // no notification.
            if (getFilterType(column) != UNFILTERED)
			{
                filterConstraint[column] = constraint;
                filterObject[column]= constraint;
                setFilterType(column, UNFILTERED);
                notifyListeners();
		}
	} else {
			switch (filterType)
			{

                    case REGEXPR:
				try 
				{
					Pattern result = compiler.compile(constraint);
					filterObject[column]= result;
					filterConstraint[column] = constraint;
				    setFilterType(column, filterType);
					notifyListeners();
				}
				catch (MalformedPatternException e)
				{
					String [] info = {	labels[column],
										constraint,
										e.getMessage(),
										""};
					AttentionDialog alert = new AttentionDialog(amtr, 
									StringLocalizer.localizeMessageText("malformed-re",info));
					AttentionDialog.resizeDialog (alert);
					alert.setVisible( true );
				}
				break;

                case AFTER:
                case BEFORE:
				try 
				{
					Date date = dateFormatter.parse (constraint);
					setFilterType(column, filterType);
					filterConstraint[column] = constraint;
					filterObject[column]= date;
					notifyListeners();
				}
				catch (ParseException e)
				{
					String [] info = {	labels[column], 
										e.getMessage(),
										"",
										""};
					AttentionDialog alert = new AttentionDialog(amtr, 
									StringLocalizer.localizeMessageText("malformed-date-time",info));
					AttentionDialog.resizeDialog (alert);
					alert.setVisible( true );
				}
				catch (NumberFormatException e)
				{
					String [] info = {	labels[column], 
										constraint,
										StringLocalizer.localizeMessageText("invalid-time",
											new String[]{""}),
										e.getMessage()};
					AttentionDialog alert = new AttentionDialog(amtr, 
									StringLocalizer.localizeMessageText("malformed-date-time",info));
					AttentionDialog.resizeDialog (alert);
					alert.setVisible( true );
				}
				break;

                    case LONGER:
                    case SHORTER:
				try 
				{
					// constraint is hh:mm:ss
					int iColonIndex1 = constraint.indexOf( ':' );
					int iColonIndex2 = constraint.indexOf( ':', iColonIndex1 + 1 );
					int iHours = 0;
					int iMinutes = 0;
					int iSeconds = 0;
					
					// Fields are read only when there are two colons with at least one character
					// between them; hours must be 0..23 and minutes and seconds 0..59. Otherwise
					// all three stay 0 and the stored duration is 0 seconds.
					if (iColonIndex1 >= 0 && iColonIndex2 >= 0 && iColonIndex2 > iColonIndex1+1)
					{
						
						String Hours = constraint.substring( 0, Math.max( 0, iColonIndex1 ) );
						// Non-digit text makes Integer throw NumberFormatException, handled by the
						// second catch below.
						iHours = new Integer( Hours.trim() ).intValue();
						if( iHours < 0 || iHours > 23 )
							throw( new ParseException ( 
									StringLocalizer.localizeMessageText( "invalid-time",
										new String[]{ constraint.substring( 0, Math.max( 0, iColonIndex1 ) ) } ),
									0 ) );
						
						String Minutes = constraint.substring( iColonIndex1 + 1, Math.max( iColonIndex1 + 1, iColonIndex2 ) );
						iMinutes = new Integer( Minutes.trim() ).intValue();
						if( iMinutes < 0 || iMinutes > 59 )
							throw( new ParseException ( 
									StringLocalizer.localizeMessageText( "invalid-time",
										new String[]{ constraint.substring( iColonIndex1 + 1, Math.max( iColonIndex1 + 1, iColonIndex2 ) ) } ),
									0 ) );

						String Seconds = constraint.substring( iColonIndex2 + 1 );
						iSeconds = new Integer( Seconds.trim() ).intValue();
						if( iSeconds < 0 || iSeconds > 59 )
							throw( new ParseException ( 
									StringLocalizer.localizeMessageText( "invalid-time",
										new String[]{ constraint.substring( iColonIndex2 + 1 ) } ),
									0 ) );
					}
					setFilterType(column, filterType);
					filterConstraint[column] = constraint;
					// Stored as total seconds; example 1:30:15 gives 3600 + 1800 + 15 = 5415.
					filterObject[column]= new Integer(iHours * 3600 + iMinutes * 60 + iSeconds);
					notifyListeners();
				}
				catch (ParseException e)
				{
					String [] info = {	labels[column], 
										constraint,
										StringLocalizer.localizeMessageText("invalid-time",
											new String[]{""}),
										e.getMessage()};
					AttentionDialog alert = new AttentionDialog(amtr, 
									StringLocalizer.localizeMessageText("malformed-date-time",info));
					AttentionDialog.resizeDialog (alert);
					alert.setVisible( true );
				}
				catch (NumberFormatException e)
				{
					String [] info = {	labels[column],
										constraint,
										StringLocalizer.localizeMessageText("invalid-time",
											new String[]{""}),
										e.getMessage()};
					AttentionDialog alert = new AttentionDialog(amtr, 
									StringLocalizer.localizeMessageText("malformed-date-time",info));
					AttentionDialog.resizeDialog (alert);
					alert.setVisible( true );
				}
				break;

            case GREATER:
            case LESS:
				try {
					// Accepts only a whole decimal int; text like 1.5 or a value beyond int range
					// raises NumberFormatException.
					Integer result = new Integer(constraint);
					setFilterType(column, filterType);
					filterConstraint[column] = constraint;
					filterObject[column]= result;
					notifyListeners();
				}
				catch (NumberFormatException e)
				{
					String [] info = {	labels[column], 
					e.getMessage()};
					AttentionDialog alert = new AttentionDialog(amtr, 
						StringLocalizer.localizeMessageText("malformed-int",info));
					AttentionDialog.resizeDialog (alert);
					alert.setVisible( true );
				}
				break;

		// The string tests keep the raw text as both constraint and parsed object.
		default:
			filterConstraint[column] = constraint;
			filterObject[column]= constraint;
                setFilterType(column, filterType);
                notifyListeners();
		}
        }
	}


    /**
     * Clears the row's flag, then sets it if any active column's test says remove; a null row
     * returns false.
     */
    public boolean applyJobFilters(JobData rowData) {
	if( rowData != null ) {
		rowData.setFiltered( false );
        for (int i = 0; i < activeColumn.length; i++) {
            if (applyColumnFilter(rowData, activeColumn[i]))
				rowData.setFiltered( true );
        }
    }

    	return rowData != null && rowData.isFiltered();
	}

    /**
     * Returns true when this column's test removes the row; a missing cell or parsed object keeps
     * it. Date, duration and count tests cast the cell object to Date or Integer, so the column
     * must hold that type.
     */
    public boolean applyColumnFilter(JobData rowData, int column)
    {
        if (filterType[column] == UNFILTERED)
	    return false;
	DataCell cell = rowData.getColumnCell(column);
        if (cell == null || filterObject[column] == null) 
	{
            return false;
        } 

	boolean remove = false;
        switch (filterType[column]) 
	{
            case UNFILTERED:
		remove = false;
		break;
            case STRINGIS:
				// String tests compare against the cell's text form, and the exact tests are case
				// sensitive.
				remove = !filterConstraint[column].equals(cell.toString());
				break;
            case NOT_STRINGIS:
				remove =  filterConstraint[column].equals(cell.toString());
				break;
            case STRINGISIN:
				remove = ( cell.toString().indexOf(filterConstraint[column])   < 0);
				break;
            case NOT_STRINGISIN:
				remove = ( cell.toString().indexOf(filterConstraint[column])  >= 0);
				break;
            case REGEXPR:
				// matches needs the whole cell text to fit the pattern, not just a part of it.
				remove = !matcher.matches(cell.toString(), (Pattern)filterObject[column]);
				break;
            case AFTER:
            case BEFORE: 
				{
				    Date lower = (Date)filterObject[column];
				    Date date = (Date)cell.getObject();
				    // Bounds are exclusive: BEFORE keeps only dates strictly earlier than the
				    // bound and AFTER only strictly later ones, so a date equal to the bound is
				    // removed by both.
				    if (filterType[column] == BEFORE)
					remove = ( (date.after(lower)) || 
						   (date.equals(lower)) );
				    else
					remove = ( (date.before(lower)) || 
						   (date.equals(lower)) );
					break;
				}
            case LONGER:
            case SHORTER:
				{
				    Integer larger  = (Integer)cell.getObject();
				    Integer smaller = (Integer)filterObject[column];
				    // Same exclusive rule in seconds: with a bound of 3600, LONGER keeps 3601 and
				    // up, SHORTER keeps 3599 and down, and 3600 is removed by both.
				    if (filterType[column] == LONGER)
					remove = ( larger.intValue() <= smaller.intValue() );
				    else
					remove = ( larger.intValue() >= smaller.intValue() );
				}
				break;
                case GREATER:
                case LESS:
			{
			    Integer larger = (Integer)cell.getObject();
			    Integer upper  = (Integer)filterObject[column];
			    // Counts are exclusive too: GREATER with a bound of 5 removes 5 and below.
			    if (filterType[column] == GREATER)
				remove =  larger.intValue() <= upper.intValue();
			    else 
				remove =  larger.intValue() >= upper.intValue();
		    }
		    break;
            default:
                // An unknown code only logs, and the row is kept.
                System.out.println("JobFilters: Unknown FilterType "
		    + filterType[column]);
		System.out.flush();
	}

	return remove;
    }


    /**
     * Counts the column names last loaded by setActiveFilters, not the length of the filter
     * arrays.
     */
    public int getFilterCount() {
	return labels.length;
    }

	/**
	 * Turning batch mode on only holds back notifications. Going from on to off always sends one
	 * notification, even when nothing changed; turning it off while already off does nothing.
	 */
	public void setBatchMode(boolean isBatch)
	{
		if (batchModeOn && !isBatch)
		{
			// Leaving batch mode: notify listeners.
			batchModeOn = isBatch;
			// batchModeOn is cleared before this call because notifyListeners sends nothing while
			// batch mode is on.
			notifyListeners();
		}

		batchModeOn = isBatch;

	}

	/**
	 * Listeners are called in the order added; adding the same one twice makes it called twice.
	 */
	public void addJobFilterListener(JobFilterListener comp)
	{
	    filterListeners.addElement(comp);
	}

	public void removeJobFilterListener(JobFilterListener comp)
	{
	    // Vector.remove drops only the first matching entry.
	    filterListeners.remove(comp);
	}

	/**
	 * Outside batch mode, calls every listener with the hidden-change flag and then clears that
	 * flag and the pending flag; inside batch mode the call only leaves the notification pending.
	 */
	private void notifyListeners()
	{
	    notificationsPending = true;

	    if (!batchModeOn && notificationsPending)
		{
			for (int i = 0; i < filterListeners.size(); i++)
			{
				( (JobFilterListener)filterListeners.elementAt(i)).filtersChanged(this, hiddenChanged);
			}

			notificationsPending = false;
			hiddenChanged = false;
		}
	}

}
