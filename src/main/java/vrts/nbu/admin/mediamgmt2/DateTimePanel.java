/*
 * Wraps one text field that shows and reads a date and time in the format handled by
 * ResourceTranslator. setDateTime writes into the field and getDateTime parses it back as epoch
 * seconds.
 */
package vrts.nbu.admin.mediamgmt2;

import java.util.Calendar;
import java.util.Date;

import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.Debug;
import vrts.common.utilities.DefaultTextField;
import vrts.common.utilities.ResourceTranslator;

class DateTimePanel
    extends javax.swing.JPanel 
    implements MediaManagerMgmtConstants {

   CommonTextField tfieldDateTime;
   static int DATETIME_WIDTH = 20;
public DateTimePanel(){
    super();
    setMinimumSize(new java.awt.Dimension(200, 40));
    tfieldDateTime = new CommonTextField(DATETIME_WIDTH);
    setLayout(new java.awt.FlowLayout(
            java.awt.FlowLayout.LEFT, 0, 0));
    add(tfieldDateTime);
}

/**
 * Integer division drops the milliseconds, so a parsed 12,345 ms returns 12. Any parse error is
 * logged and then rethrown to the caller.
 */
public long getDateTime() throws Exception {
    // parses the text field and returns the time in seconds
    try {
        Calendar calendar = ResourceTranslator.parseDateTime(
                                tfieldDateTime.getText());
        long resultMillis = calendar.getTime().getTime();

        return resultMillis / 1000;
    }
    catch (Exception e) {
        debugPrint("getDateTime(Calendar) - ERROR - invalid time");
        throw e;
    }
}
/**
 * Set the panel to display the date and time from the calendar object.
 *
 * @param calendar The calendar object to display.
 */
public void setDateTime(Calendar calendar){
    // A null calendar is only logged, and the field keeps its current text.
    if (calendar != null) {
        setDateTime(calendar.getTime());
    }
    else {
        debugPrint("setDateTime(Calendar) - " +
                   "ERROR - null calendar");
    }
}
  public void setDateTime(Date date){
    String dateTimeString = "";
    // If formatting fails, the field is cleared, because dateTimeString keeps its empty default.
    try {
        dateTimeString = ResourceTranslator.formatDateTime(date);
    }
    catch (Exception e) {
        debugPrint("setDateTime(Date=" + date + ") ERROR - problems "+
             " translating date to locale format");
    }

    tfieldDateTime.setText(dateTimeString);
}

/**
 * Only the text field is toggled, not the panel itself. The cast requires the field to be a
 * DefaultTextField at run time.
 */
public void setEnabled(boolean enabled) {
    ((DefaultTextField)tfieldDateTime).setEnabled(enabled);
}
protected void debugPrint(String message){
    Debug.println(8,
                  "MM.DateTimePanel-> " + message, true);
}
}
