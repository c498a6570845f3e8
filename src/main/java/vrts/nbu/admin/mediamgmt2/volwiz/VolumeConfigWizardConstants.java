package vrts.nbu.admin.mediamgmt2.volwiz;

import java.awt.Image;
import java.awt.Insets;

import vrts.common.utilities.Util;
import vrts.nbu.admin.mediamgmt2.LocalizedConstants;

/**
 * Contains final variables used in variety of ways in volume configuration wizard.
 * Anyone can use these as they are public.
 */
public interface VolumeConfigWizardConstants extends LocalizedConstants {

	/**
	 * Starting size passed to the wizard constructor; the window can still be resized.
	 */
	public static final int WIZARD_WIDTH = 580;
	public static final int WIZARD_HEIGHT = 350;

	/**
	 * Each panel ID is the position in which the constructor adds that panel. NUM_VOL_WIZ_PANELS
	 * must stay one more than the largest ID.
	 */
	public static final int VOL_WIZ_PANEL_INTRO = 0;
	public static final int VOL_WIZ_PANEL_DEVICES = 1;
	public static final int VOL_WIZ_PANEL_ROBOT_INV = 2;
	public static final int VOL_WIZ_PANEL_ROBOT_INV_RESULTS = 3;
	public static final int VOL_WIZ_PANEL_CLEANING = 4;
	public static final int VOL_WIZ_PANEL_STANDALONE = 5;
	public static final int VOL_WIZ_PANEL_END = 6;

	/**
	 * Total wizard panel count for volume configuration wizard.
	 */
	public static final int NUM_VOL_WIZ_PANELS = 7;

	/**
	 * Used to tell the wizard panel that determine the next panel dynamically, based
	 * on certain criteria that the panel has to decide after that panel  advances the
	 * the user.
	 */
	public static final int DETERMINE_NEXT_PANEL_DYNAMICALLY = -1;

	/**
	 * Used when adding a dummy host.
	 */
	public static final String dummyHost = "Dummyhost.enoughroom";

	/**
	 * Dummy robot text.
	 */
	public static final String dummyRobot = "FAKE ROBOT -- ENOUGH ROOM";

	/**
	 * This has to appear fairly short in the table cell.
	 */
	public static final String dummyType = "WORM_OPT";

	/**
	 * This has to appear fairly short in the table cell.
	 */
	public static final String dummyTypeFull = "QIC - 1/4\" cartridge tape";

	public static final String dummyVolDBHost = "VOLUMEDBHOST.enoughroom";

    public static final String dummyRobotType = "WWW";
    public static final String dummySADriveType = "ODISK";

	/**
	 * One shared Insets object. Its fields are public and mutable, so changing them would affect
	 * every user of NO_INSETS.
	 */
	public static final Insets NO_INSETS = new Insets(0, 0, 0, 0);

	/**
	 * When really low on real estate, puts text in small area.
	 */
	public static final String[] dummySAtextargs = new String[] {
		dummyType, dummyVolDBHost, dummySADriveType
	};

	/*-------------------------------------------------------------------- */
	/* Images used for the various panels of the wizard					*/
	/*-------------------------------------------------------------------- */
	public static final Image WIZARD_IMAGE = Util.getImage(Util.getURL(GF_media_wizard));

	/**
	 * Debug level used by the volume configuration wizard.
	 */
	public static final int DEBUG_VOLUME_WIZARD = 4;

	/**
	 * Re-exported so wizard classes can reach it through this interface without importing the
	 * icache constants.
	 */
	public static final String ERRORMSG_DEFAULT = vrts.nbu.admin.icache.LocalizedConstants.ERRORMSG_DEFAULT;
	/**
	 * Loaded once when this interface is initialized and shared by all panels.
	 */
	public static final Image INFO_IMAGE = Util.getImage(URL_GF_info);
}
