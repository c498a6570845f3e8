// Replacement written from the program's calls: the calendar over the third-party calendar widget.
package vrts.common.utilities;

import pv.jfcx.JPVCalendar;

public class CommonJPVCalendar extends JPVCalendar {

	public CommonJPVCalendar() {
		super();
	}
}
