package vrts.nbu.admin.common;

import java.util.Vector;

import vrts.nbu.admin.DriveType;
import vrts.nbu.admin.MediaType;
import vrts.nbu.admin.RobotType;
import vrts.nbu.admin.icache.GlobalDeviceInfo;
import vrts.nbu.admin.icache.RobotInfo;

/**
 * Supports controlled filtering of robotInfo objects using the
 * some of fields present in a robotInfo.
 */
public class RobotFilter {

	public String robotNumber;
	public String type;
	public String host;
	public String vmhost;
	public String apath;
        public String deviceHost;

	public RobotType robotType;
	public MediaType mediaType;
	public DriveType driveType;
	public boolean supportsDriveSharing;
	/**
	 * Constructor 
	*/
	public RobotFilter() {
		init();
	}

	/**
	 * Initialize everything 
	*/
	private void init() {
		robotNumber = null;
		type = null;
		host = null;
		vmhost = null;
		apath = null;
		deviceHost = null;
		robotType = null;
		mediaType = null;
		driveType = null;
		supportsDriveSharing = false;
	}

	/**
	 * Determine if the passed in RobotInfo is accepted(passes filter)
	 * based on the state of the Robot Filter.
	 * @param ri the robotInfo.
	 * @return whether it was accepted or not.
	 */
	public boolean accept(RobotInfo ri) {
		// Null entries are always rejected, so filter() drops them from its result.
		if (ri == null) {
			return false;
		}
		RobotType rt = ri.getRobotType();

		if (mediaType != null) {
			// A media or drive type condition cannot be checked without a robot type, so a null
			// robot type fails it.
			if (rt == null) {
				return false;
			}
			if (!rt.isValidMediaType(mediaType)) {
				return false;
			}
		}

		if (driveType != null) {
			if (rt == null) {
				return false;
			}
			if (!rt.isValidDriveType(driveType)) {
				return false;
			}
		}

		if (robotNumber != null) {
			// The string conditions cast ri to GlobalDeviceInfo; any other RobotInfo throws
			// ClassCastException once such a field is set. The comparison is exact and
			// case-sensitive, and a null value from the getter never matches.
			if (!robotNumber.equals(((GlobalDeviceInfo)ri).getRobotNumberString())) {
				return false;
			}
		}

		if (type != null) {
			if (!type.equals(((GlobalDeviceInfo)ri).getRobotTypeIdentifier())) {
				return false;
			}
		}

		if (host != null) {
			if (!host.equals(((GlobalDeviceInfo)ri).getRobotControlHostname())) {
				return false;
			}
		}

		if (vmhost != null) {
			if (!vmhost.equals(((GlobalDeviceInfo)ri).getVolumeDatabaseHost())) {
				return false;
			}
		}

		if (apath != null) {
			if (!apath.equals(ri.getRobotPath())) {
				return false;
			}
		}

                if (deviceHost != null) {
                        if (!deviceHost.equals(((GlobalDeviceInfo)ri).getDeviceHostname())) {
                                return false;
                        }
                }

		if (robotType != null) {
			if (!robotType.equals(ri.getRobotType())) {
				return false;
			}
		}

		// When false, this flag adds no condition; it does not reject robots that support drive
		// sharing.
		if (supportsDriveSharing) {
			if (rt == null || !rt.isValidDriveSharingType()) {
				return false;
			}
		}

		return true;
	}

	/**
	 * debug purposes only.
	 */
	public String toString() {
		String s = "RobotFilter=[";
		if (robotNumber != null) {
			s += "robotNumber="+robotNumber+" ";
		}
		if (type != null) {
			s += "type="+type+" ";
		}
		if (host != null) {
			s += "host="+host+" ";
		}
		if (vmhost != null) {
			s += "vmhost="+vmhost+" ";
		}
		if (apath != null) {
			s += "apath="+apath+" ";
		}
                if (deviceHost != null) {
                        s += "deviceHost="+deviceHost+" ";
                }
		if (robotType != null) {
			s += "robotType="+robotType.getIdentifier()+" ";
		}
		if (mediaType != null) {
			s += "mediaType="+mediaType.getDisplayName()+" ";
		}
		if (driveType != null) {
			s += "driveType="+driveType.getDisplayName()+" ";
		}
		s += "]";
		
		
		return s;
	}

	/**
	 * Filters ALL the passed in RobotInfos and returns the ones
	 * which were accepted. A return of null means none of
	 * the passed in RobotInfos were accepted.
	 * @param alist array of the robotInfos.
	 * @return array of robotInfos that were accepted in the filter
	 * or null.
	 */
	public RobotInfo[] filter(RobotInfo [] alist) {
		if (alist == null) {
			return null;
		}
		Vector v = new Vector(alist.length);	
		for (int i = 0 ; i < alist.length ; i++) {
			if (accept(alist[i])) {
				v.addElement(alist[i]);
			}
		}
		// An empty result is returned as null, never as a zero-length array.
		if (v.size() < 1) {
			return null;
		}
		RobotInfo[] ret = new RobotInfo[v.size()];
		v.copyInto(ret);
		return ret;
	}

	/**
	 * Filters the passed in RobotInfos with the given filter.
	 * @param alist array of the robotInfos.
	 * @param filter the filter to use to filter the robots.
	 * @return an array of robotInfos that were accepted in the filter
	 * or null of none were accepted.
	 */
	public static RobotInfo[] filter(RobotInfo[] alist, RobotFilter filter) {

		// The filter is dereferenced only when alist has entries, so a null filter fails only for
		// a non-empty array.
		if (alist == null) {
			return null;
		}
		Vector v = new Vector(alist.length);	
		for (int i = 0 ; i < alist.length ; i++) {
			if (filter.accept(alist[i])) {
				v.addElement(alist[i]);
			}
		}
		// As in the instance method, no matches gives null rather than an empty array.
		if (v.size() < 1) {
			return null;
		}
		RobotInfo[] ret = new RobotInfo[v.size()];
		v.copyInto(ret);
		return ret;
	}
}
