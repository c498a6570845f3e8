/*
 * Integer constants for the admin console, added to those inherited from FrameworkConstants:
 * connection and daemon states, error codes, and popup menu identifiers.
 */
package vrts.nbu.admin.common;

import vrts.common.utilities.framework.FrameworkConstants;

/**
 * Constants used by NB Admin Console
 */

public interface ApplicationConstants extends FrameworkConstants
{
    public static final int STATUS_CONNECTED = 0;
    /**
     * Apart from the zero connected state, the states are negative, keeping them apart from the
     * positive error codes declared below.
     */
    public static final int STATUS_UNCONNECTED = -51;
    public static final int STATUS_DAEMON_UP = -52; 
    public static final int STATUS_DAEMON_STOPPED = -53; 

 /**
  * The error values are not contiguous, so callers should compare against each name rather than
  * test a range.
  */
 public static final int	
	    ERROR_LTID_DAEMON_DOWN = 7,
	    ERROR_CANNOT_CONNECT = 70,
		ERROR_LTID_DAEMON_ALREADY_STOPPED=21,
	    ERROR_UNABLE_TO_START_LTID = 96,
	    ERROR_NOT_AUTHORIZED_TO_CONNECT_TO_VMD = 126;
/**
 * This shares the value 1 with MEDIA_POPUP_MENU, so both cannot appear as separate cases in one
 * switch.
 */
public static final int DEFAULT_POPUP_MENU= 1;
    public static final int MEDIA_POPUP_MENU = 1;
    public static final int MEDIA_POOL_POPUP_MENU = 2;
    public static final int MEDIA_GROUP_POPUP_MENU = 3;
    public static final int ROBOT_POPUP_MENU = 4;
    public static final int HOST_POPUP_MENU = 5;
    public static final int DRIVE_POPUP_MENU = 6;
}
