package vrts.nbu.admin.common.topology;

import java.awt.Color;

import vrts.nbu.admin.common.MediaManagerConstants;

/**
 * Layout, node type, drive view, drive icon and robot constants reuse the same small values, so a
 * value only has meaning alongside the group it came from.
 */
public interface TopologyConstants
    extends MediaManagerConstants {

  /***
   *  These are used to specify what kind of layout operation is to be performed.
   *  LAYOUT_ALL causes both nodes and edges to be laid out;
   *  LAYOUT_NODES   causes only nodes to be laid out;
   *  LAYOUT_EDGES   causes only edges to be laid out.
   */
  public static final int  LAYOUT_ALL         = 0;
  public static final int  LAYOUT_NODES       = 1;
  public static final int  LAYOUT_EDGES       = 2;

  /***
   *  Possible node types.
   */
  public static final int  HOST               = 0;
  public static final int  ROBOT              = 1;
  public static final int  DRIVE              = 2;
  public static final int  MEDIA              = 3;

  /***
   *  Possible drive views.
   */
  public static final int  ALL_DRIVES         = 0;
  public static final int  ALL_STANDALONE     = 1;
  public static final int  ALL_ROBOTIC        = 2;

  /***
   *  Parameters that control layout dimensions.
   */
  public static final int  CLIENT_X           = 10;
  public static final int  HOST_X             = 100;
  public static final int  HOST_INTERVAL_Y    = 70;
  public static final int  ROBOT_INTERVAL_Y   = 30;
  public static final int  S_DRIVE_INTERVAL_Y = 50;
  public static final int  S_INTERVAL_X       = 10;
  public static final int  L_INTERVAL_X       = 80;
  public static final int  SHARE_X            = 180;

  /***
   *  Default colors for various diagram bits.
   */
  public static final Color  DEFAULT_BACKGROUND_COLOR = Color.white;
  public static final Color  DEFAULT_CONNECTION_COLOR = Color.lightGray;
  public static final Color  DEFAULT_SELECTED_COLOR   = Color.black;

  /**
   * Tool tip colors
   */
  public static final Color bColor     = new Color(255,255,204);
  public static final Color focusBGColor = Color.white;
  public static final Color focusFGColor = Color.black;


  /***
   *  Icon dimensions.
   */
  public static final int ICON_WIDTH        = 44;
  public static final int ICON_HEIGHT       = 22;

  /**
   * Host icons are square, 44 by 44, while other icons are 44 by 22.
   */
  public static final int HOST_ICON_HEIGHT  = 44;
  /***
   *  Drive icon kinds.
   */
  public static final int SHARED_EMPTY_DRIVE         = 0;
  public static final int SHARED_EMPTY_PARTIAL_DRIVE = 1;
  public static final int EMPTY_DRIVE         = 2;
  public static final int EMPTY_PARTIAL_DRIVE = 3;
  public static final int BAY_DRIVE           = 4;

  public static final int ROBOT_FULL_CONFIG    = 0;
  public static final int ROBOT_PARTIAL_CONFIG = 1;

  /***
   *  Slots of a robot's drive list: the robot, its media, then its drives.
   */
  public static final int DRIVES_LIST_ROBOT  = 0;
  public static final int DRIVES_LIST_MEDIA  = 1;
  public static final int DRIVES_LIST_OFFSET = 2;

  
}
