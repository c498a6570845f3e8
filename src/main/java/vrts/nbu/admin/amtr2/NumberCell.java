/*
 * Table cell that holds an integer or Number and displays it without digit grouping.
 */
package vrts.nbu.admin.amtr2;

import vrts.reporter.cell.NumericCell;

/**
 * This is simply a cell wrapped around a number so we can place it in the table.
 *
 */

public class NumberCell extends NumericCell {
    /**
     * Backs the value only when dataObject is null, as after the int constructor or setIntValue.
     */
    int myNumber;

    public NumberCell(int number){
        super(null, null, 4);

        myNumber = number;
        // numberFormat is static, so turning grouping off here affects every NumericCell.
        NumericCell.numberFormat.setGroupingUsed(false);
    }

    public NumberCell(Number number){
        super(number, null, 4);

        NumericCell.numberFormat.setGroupingUsed(false);
    }

    public NumberCell(String text){
        // The text must parse as an int, or new Integer throws NumberFormatException.
        super(new Integer(text), null, 4);

        NumericCell.numberFormat.setGroupingUsed(false);
    }

    /**
     * Clearing the cached object and display value makes getObject rebuild the Integer from the
     * new number.
     */
    public void setIntValue(int number){
        myNumber = number;
        dataObject = null;
        displayValue = null;
    }

    public Object getObject(){
        if ( dataObject == null ){
            dataObject = new Integer(myNumber);
        }
        return dataObject;
    }

    /**
     * The argument is ignored, and the text always comes from getObject.
     */
    public String createDisplayText(Object obj){

        return super.createDisplayText(getObject());
    }


}
