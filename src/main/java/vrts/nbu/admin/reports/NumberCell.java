/*
 * A numeric report cell for integers whose constructors pass value, hyperlink and alignment on to
 * NumericCell. The String constructor also accepts the LB_TIR label, which is stored as -1 and
 * shown as the label text rather than as a number.
 */
package vrts.nbu.admin.reports;

import vrts.reporter.cell.NumericCell;
import vrts.reporter.event.ReportHyperlinkEvent;

public class NumberCell extends NumericCell implements LocalizedConstants
{
    private boolean TIRCell = false;
    public NumberCell(Integer value,
		      ReportHyperlinkEvent hyperlink,
		      int alignment)
    {
	    super(value,hyperlink,alignment);
        // numberFormat is a static field of NumericCell, so turning grouping off here changes the
        // formatting of every NumericCell, not only this one.
        NumericCell.numberFormat.setGroupingUsed(false);

    }

    public NumberCell(int value,
		      ReportHyperlinkEvent hyperlink,
		      int alignment)
    {
	super(new Integer(value), hyperlink, alignment);
  NumericCell.numberFormat.setGroupingUsed(false);
    }

    public NumberCell(int value, ReportHyperlinkEvent hyperlink)
    {
	super(new Integer(value), hyperlink, 4);
    }

    public NumberCell ( int value)
    {
	    this(new Integer(value),null, 4);
    }
    
    /**
     * An unparseable string only prints a stack trace and keeps the value 0; for example "12"
     * stores 12 and "x" stores 0.
     */
    public NumberCell(String value)
    {
        this( new Integer(0),null, 4 );
        int iValue=0;
        if(value.equals(LB_TIR))
        {
            TIRCell=true;
            iValue=-1;
        }
        else
        {
            try
            {
                iValue=  Integer.parseInt(value);
            }
            
            catch(java.lang.NumberFormatException ne)
            {
                ne.printStackTrace();
            }
        }
        setObject( (Object) (new Integer(iValue)));
    }
     public String createDisplayText(Object data)
	{
	    if(TIRCell)
	    return LB_TIR;
	    else
		return super.createDisplayText(data);
	}
    
}
