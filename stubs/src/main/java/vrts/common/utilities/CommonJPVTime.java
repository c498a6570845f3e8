// Replacement written from the program's calls: the time field base over the third-party time edit field.
package vrts.common.utilities;

import pv.jfcx.JPVTime;

public class CommonJPVTime extends JPVTime {

	public CommonJPVTime() {
		super();
	}
}
