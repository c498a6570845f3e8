/*
 * Declares the drive-cleaning action name and the three integer codes for clean, change and reset.
 */
package vrts.nbu.admin.common;

/** Constants used by the DevMgr package.
 */
public interface DeviceManagerConstants extends ApplicationConstants {

	public static final String DRIVE_CLEANING = "drive-cleaning";
	public static final int DRIVE_CLEANING_CLEAN = 0;
	public static final int DRIVE_CLEANING_CHANGE = 1;
	public static final int DRIVE_CLEANING_RESET = 2;

}
