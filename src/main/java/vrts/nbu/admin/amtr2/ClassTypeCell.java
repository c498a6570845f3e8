package vrts.nbu.admin.amtr2;

import vrts.LocalizedConstants;
import vrts.nbu.ClassTypeStrings;
import vrts.reporter.cell.AbstractCell;

/**
 * I am used as a column value in tables.
 */
public class ClassTypeCell extends AbstractCell 
{
    
    /************************************************************************/
    
    /**
     * Constuct from int
     */
    public ClassTypeCell(int iClassType)
    {
	this( new Integer( iClassType ) );
    }
    
    /************************************************************************/
    
    public ClassTypeCell(Integer oClassType)
    {
        super( oClassType );
    }
    
    /************************************************************************/
    
    /**
     * Creates visual text for the column value.
     */
    public String createDisplayText( Object value )
    {
        // The value must be a Number; any other type throws ClassCastException.
        String s = ClassTypeStrings.getClassTypeString( ((Number)value).intValue() );
	
        // Both the localized "unused" label and an unknown type (null) display as empty text.
        if( s != null && s.equals( LocalizedConstants.ST_unused ) ) 
	{
            s = "";
	}
	
	if( s == null )
	{
	    s = "";
	}
	
        return s;
    }
    
    /************************************************************************/
    
    /**
     * Compares the display text with the text of another object.
     */
    public int compareTo( Object to )
    {
	// Orders by text, comparing this cell's string against the other's, so sorting is ascending. A
	// null argument throws NullPointerException.
	String s1 = to.toString();
	String s2 = toString();
	return s2.compareTo( s1 );
    }
}
