/*
 * Supplies the topology view's resource strings and image locations as interface constants. Each
 * String pairs a resource key with a default value through
 * ResourceTranslator.translateDefaultBundle, and each URL is built from one of the image path
 * strings with Util.getURL, so implementing classes such as TSDriveUI can use them by simple name.
 * Every value comes from a method call, so none is a compile-time constant: all are computed once,
 * in declaration order, when the interface is first initialized. The interface extends a parent of
 * the same simple name, so implementers also inherit the parent's constants.
 */
package vrts.nbu.admin.common.topology;

import java.net.URL;

import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.Util;

/**
 * <p>
 * Title: LocalizedConstants interface
 * </p>
 * 
 * <p>
 * Description: Resource constants for the topology view
 * </p>
 */
public interface LocalizedConstants extends vrts.nbu.admin.common.LocalizedConstants {
	/**
	 * GeneralFlyweight
	 */
	// Image
	// <NOT TRANSLATABLE>
	public static final String GF_DRIVE_BAY = ResourceTranslator.translateDefaultBundle("JnBtopGF0001",
	        "vrts/nbu/images/DriveBay.gif");
	/**
	 * The image entries are resource paths rather than display text, which is why each is marked
	 * NOI18N.
	 */
	public static final String GF_S_DRIVE_EMPTY = ResourceTranslator.translateDefaultBundle("JnBtopGF0002",
	        "vrts/nbu/images/SDriveEmpty.gif"); // NOI18N
	/**
	 * The S-prefixed drive images are the ones TSDriveUI draws for multihosted drives (the SHARED
	 * statuses); the plain empty and partial images are drawn for single-host drives.
	 */
	public static final String GF_S_DRIVE_EMPTY_PARTIAL = ResourceTranslator.translateDefaultBundle("JnBtopGF0003",
	        "vrts/nbu/images/SDrivePartial.gif"); // NOI18N
	public static final String GF_DRIVE_EMPTY_PARTIAL = ResourceTranslator.translateDefaultBundle("JnBtopGF0004",
	        "vrts/nbu/images/DrivePartial.gif"); // NOI18N
	public static final String GF_DRIVE_EMPTY = ResourceTranslator.translateDefaultBundle("JnBtopGF0005",
	        "vrts/nbu/images/DriveEmpty.gif"); // NOI18N
	/**
	 * Focus and select images are overlays that TSDriveUI draws over the status image at the same
	 * bounds, so they need the same proportions as the drive images.
	 */
	public static final String GF_DRIVE_FOCUS = ResourceTranslator.translateDefaultBundle("JnBtopGF0006",
	        "vrts/nbu/images/DriveFocus.gif"); // NOI18N
	public static final String GF_DRIVE_SELECT = ResourceTranslator.translateDefaultBundle("JnBtopGF0007",
	        "vrts/nbu/images/DriveSelect.gif"); // NOI18N

	public static final String GF_HOST = ResourceTranslator.translateDefaultBundle("JnBtopGF0008",
	        "vrts/nbu/images/Host.gif"); // NOI18N
	public static final String GF_HOST_MASTER = ResourceTranslator.translateDefaultBundle("JnBtopGF0009",
	        "vrts/nbu/images/HostMaster.gif"); // NOI18N

	public static final String GF_HOST_FOCUS = ResourceTranslator.translateDefaultBundle("JnBtopGF0010",
	        "vrts/nbu/images/HostFocus.gif"); // NOI18N
	public static final String GF_HOST_SELECT = ResourceTranslator.translateDefaultBundle("JnBtopGF0011",
	        "vrts/nbu/images/HostSelect.gif"); // NOI18N

	public static final String GF_ROBOT_ARM = ResourceTranslator.translateDefaultBundle("JnBtopGF0012",
	        "vrts/nbu/images/RobotArm.gif"); // NOI18N
	public static final String GF_ROBOT_MEDIA = ResourceTranslator.translateDefaultBundle("JnBtopGF0013",
	        "vrts/nbu/images/RobotMedia.gif"); // NOI18N
	public static final String GF_ROBOT_ARM_PARTIAL = ResourceTranslator.translateDefaultBundle("JnBtopGF0014",
	        "vrts/nbu/images/RobotArmPartial.gif"); // NOI18N

	//</NOT TRANSLATABLE>

	public static final URL URL_GF_DRIVE_BAY = Util.getURL(GF_DRIVE_BAY);
	/**
	 * The URL fields must stay below the strings they read, because interface fields initialize in
	 * textual order; moving one above its path string would fail to compile as an illegal forward
	 * reference.
	 */
	public static final URL URL_GF_DRIVE_EMPTY = Util.getURL(GF_DRIVE_EMPTY);
	public static final URL URL_GF_DRIVE_EMPTY_PARTIAL = Util.getURL(GF_DRIVE_EMPTY_PARTIAL);

	public static final URL URL_GF_S_DRIVE_EMPTY = Util.getURL(GF_S_DRIVE_EMPTY);
	public static final URL URL_GF_S_DRIVE_EMPTY_PARTIAL = Util.getURL(GF_S_DRIVE_EMPTY_PARTIAL);

	public static final URL URL_GF_DRIVE_FOCUS = Util.getURL(GF_DRIVE_FOCUS);
	public static final URL URL_GF_DRIVE_SELECT = Util.getURL(GF_DRIVE_SELECT);

	public static final URL URL_GF_HOST = Util.getURL(GF_HOST);
	public static final URL URL_GF_HOST_MASTER = Util.getURL(GF_HOST_MASTER);
	public static final URL URL_GF_HOST_FOCUS = Util.getURL(GF_HOST_FOCUS);
	public static final URL URL_GF_HOST_SELECT = Util.getURL(GF_HOST_SELECT);

	public static final URL URL_GF_ROBOT_ARM = Util.getURL(GF_ROBOT_ARM);
	public static final URL URL_GF_ROBOT_ARM_PARTIAL = Util.getURL(GF_ROBOT_ARM_PARTIAL);
	public static final URL URL_GF_ROBOT_MEDIA = Util.getURL(GF_ROBOT_MEDIA);

	/**
	 * TopologyPanel
	 */
	public static final String TP_TITLE_DESCRIPTION = ResourceTranslator.translateDefaultBundle("JnBtopTP0001",
	        "Topology for Media Server {0} (select objects to filter lists below)");
	/**
	 * Same heading as TP_TITLE_DESCRIPTION above but without the {0} slot that the other carries
	 * for a media server name.
	 */
	public static final String TP_TITLE = ResourceTranslator.translateDefaultBundle("JnBtopTP0002",
	        "Topology (select objects to filter lists below)");
	public static final String TP_TYPE = ResourceTranslator.translateDefaultBundle("JnBtopTP0003", "Type:");
	public static final String TP_NAME = ResourceTranslator.translateDefaultBundle("JnBtopTP0004", "Name:");
	public static final String TP_SHOW = ResourceTranslator.translateDefaultBundle("JnBtopTP0008", "Show");
	public static final String TP_ALL = ResourceTranslator.translateDefaultBundle("JnBtopTP0009", "All");
	public static final String TP_ALL_STANDALONE = ResourceTranslator.translateDefaultBundle("JnBtopTP0010",
	        "All Standalone");
	public static final String TP_ALL_ROBOTIC = ResourceTranslator.translateDefaultBundle("JnBtopTP0011",
	        "All Robotic");
	/**
	 * TP_FIND carries a |F suffix that FIND below lacks, so the two strings are not
	 * interchangeable even though both read Find.
	 */
	public static final String TP_FIND = ResourceTranslator.translateDefaultBundle("JnBtopTP0012", "Find|F");

	/**
	 * TopologyTopLevel
	 */

	// DG
	public static final String DG_PRINT_SETUP = ResourceTranslator.translateDefaultBundle("JnBtopDG0001",
	        "Print Setup");
	public static final String DG_PRINT_PREVIEW = ResourceTranslator.translateDefaultBundle("JnBtopDG0002",
	        "Print Preview");
	public static final String DG_OVERVIEW = ResourceTranslator.translateDefaultBundle("JnBtopDG0003",
	        "Topology Overview");
	public static final String FIND = ResourceTranslator.translateDefaultBundle("JnBtopDG0004", "Find");

	// TT
	public static final String VOLUME_DATABASE = ResourceTranslator.translateDefaultBundle("JnBtopTT0001",
	        "Volume Database");

	// MNS
	public static final String MN_TP_ZOOM = ResourceTranslator.translateDefaultBundle("JnBtopMN0003", "Zoom");
	/**
	 * Only the key string ties a constant to its bundle entry: renaming a constant is harmless,
	 * but changing a key points it at a different entry.
	 */
	public static final String MN_TP_ZOOM_IN = ResourceTranslator.translateDefaultBundle("JnBtopMN0005", "Zoom In");
	public static final String MN_TP_ZOOM_OUT = ResourceTranslator.translateDefaultBundle("JnBtopMN0006", "Zoom Out");
	public static final String MN_TP_FIT_TO_WINDOW = ResourceTranslator.translateDefaultBundle("JnBtopMN0008",
	        "Fit to Window");
	public static final String MN_TP_OV_WINDOW = ResourceTranslator.translateDefaultBundle("JnBtopMN0009",
	        "Overview Window");
	public static final String MN_TP_EXPAND_COLLAPSE = ResourceTranslator.translateDefaultBundle("JnBtopMN0010",
	        "Expand/Collapse");
} // public interface LocalizedConstants
