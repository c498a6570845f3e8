/*
 * Shows devices as a tree in the device configuration wizard, and lets the user drag drives
 * between robots and a standalone-drives group or click icons to enable and disable devices. Each
 * robot gets one child node per drive slot, and standalone drives sit under a single group node.
 * initialize() fills the tree from a Vector of GlobalDeviceInfo objects, and show() builds the
 * nodes while counting enabled drives and robots. mouseReleased() hands the selected node and the
 * drop target to move(), which runs canDoMove() before moveDriveToRobot() or
 * moveRoboticDriveToSA() rewrites slot objects, the shared device vector and each drive's change
 * history. The enabled counts are checked against the limits set by setRestrictions().
 */
package vrts.nbu.admin.devicemgmt.devwiz;

import java.awt.AWTError;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Image;
import java.awt.ItemSelectable;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.EmptyStackException;
import java.util.Enumeration;
import java.util.Stack;
import java.util.Vector;

import javax.swing.JPanel;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonTreeNode;
import vrts.common.utilities.Debug;
import vrts.common.utilities.PropertyChangeHistory;
import vrts.common.utilities.SwingTree;
import vrts.common.utilities.framework.BaseInfo;
import vrts.nbu.admin.DriveType;
import vrts.nbu.admin.ExternalAttributes;
import vrts.nbu.admin.RobotType;
import vrts.nbu.admin.devicemgmt.DeviceMgmtConstants;
import vrts.nbu.admin.devicemgmt.LocalizedConstants;
import vrts.nbu.admin.icache.DriveInfo;
import vrts.nbu.admin.icache.GlobalDeviceInfo;
import vrts.nbu.admin.icache.RobotInfo;

/**
 * Registers itself on tree_ as the mouse listener for drag moves, while MyMouseAdapter handles
 * icon clicks; the ItemSelectable methods pass straight through to tree_.
 */
public class ConfigTree extends JPanel implements DeviceMgmtConstants, LocalizedConstants, MouseListener, ItemSelectable
{
  private boolean mouseDown_;
  private Cursor defaultCursor_;
  private Cursor waitCursor_;
  private Cursor moveCursor_;
  /**
   * The Vector given to initialize(), kept by reference rather than copied; moves add drives to it
   * when they become standalone and remove them when they enter a robot, so the caller's vector
   * tracks the standalone drives.
   */
  private Vector deviceVector_;
  private String currentServer_;
  private SwingTree tree_;
  /**
   * Group node for standalone drives, created lazily by ensureExists(1) and set back to null by
   * removeAllNodes(); robot nodes are placed relative to it when it exists.
   */
  private CommonTreeNode standaloneNode_;
  /**
   * Running counts, adjusted by show(), the moves and the click toggles; enabling is refused once
   * count + 1 would exceed the matching limit in externalAttributes.
   */
  private int numberEnabledDrives_;
  private int numberEnabledRobots_;
  /**
   * Icons loaded lazily the first time a toggle or move needs them, then reused.
   */
  private Image IMAGE_robot_checked;
  private Image IMAGE_robot_unchecked;
  private Image IMAGE_drive_checked;
  private Image IMAGE_drive_unchecked;
  private Image devicesHeaderImage_;
  /**
   * Continue/Cancel dialogs kept for reuse by displayContinueMsg(); each one is popped, shown,
   * then pushed back.
   */
  private Stack continueDialogs;
  /**
   * Limits for enabled drives and robots, holding defaults until setRestrictions() replaces them.
   */
  ExternalAttributes externalAttributes;
  /**
   * Messages for exceeding the limits; they stay empty until setRestrictions() formats them.
   */
  String ERROR_MSG_DRIVE_NUM_RESTRICTION;
  String ERROR_MSG_ROBOT_NUM_RESTRICTION;
  /**
   * Static, so every instance shares the flag that initialize() sets last; when true, display
   * names leave out host names.
   */
  private static boolean isBS_ = false;
  private static final int NODETYPE_PLAIN = 0;
  private static final int NODETYPE_STANDALONE = 1;
  private static final int NODETYPE_DRIVE_SLOT = 2;
  /**
   * Static metrics of the tree font, set in the constructor; truncate() measures pixel widths with
   * them and falls back to a character count while they are null.
   */
  private static FontMetrics fontMetrics_;

  public ConfigTree(String currentServer)
  {
    this.mouseDown_ = false;
    this.defaultCursor_ = Cursor.getDefaultCursor();
    this.waitCursor_ = Cursor.getPredefinedCursor(3);
    this.moveCursor_ = Cursor.getPredefinedCursor(12);

    this.standaloneNode_ = null;
    this.numberEnabledDrives_ = 0;
    this.numberEnabledRobots_ = 0;
    this.deviceVector_ = null;
    this.IMAGE_robot_checked = (this.IMAGE_robot_unchecked = null);
    this.IMAGE_drive_checked = (this.IMAGE_drive_unchecked = null);
    this.continueDialogs = new Stack();

    this.externalAttributes = ExternalAttributes.getDefaults();
    this.ERROR_MSG_DRIVE_NUM_RESTRICTION = "";
    this.ERROR_MSG_ROBOT_NUM_RESTRICTION = "";

    this.devicesHeaderImage_ = vrts.common.utilities.Util.getImage(vrts.LocalizedConstants.URL_Gs_Help);
    try
    {
      // The custom cell renderer draws the nodes, and MyMouseAdapter receives raw mouse events so
      // it can toggle a device when its icon is clicked.
      ConfigTreeCellRenderer i = new ConfigTreeCellRenderer();
      this.tree_ = new SwingTree(i);
      this.tree_.setBackground(Color.white);
      this.tree_.addRawMouseListener(new MyMouseAdapter(this));

      this.tree_.setAutoScrolling(true);

      setLayout(new BorderLayout(10, 10));
      add(this.tree_, "Center");
      this.tree_.addMouseListener(this);

      // Font metrics are needed only for host-name truncation, so a failure here is just logged.
      Font tf = this.tree_.getFont();
      if (tf != null) {
        try {
          fontMetrics_ = getFontMetrics(tf);
        }
        catch (Exception e) {
          debugPrint("<init>: ERROR - unable to get FontMetrics");
        }
      }
    }
    catch (Exception e) {
      if (Debug.doDebug(4)) {
        e.printStackTrace(Debug.out);
      }
    }
    // Each drive and robot property sheet object created later gets this server name.
    this.currentServer_ = currentServer;
  }
  
  public void cleanup()
  {
    // Detaches every node, clearing the user objects of all non-root nodes, so the tree holds no
    // device objects afterwards.
    removeAllNodes();
  }
  
  public void addItemListener(ItemListener IL)
  {
    this.tree_.addItemListener(IL);
  }
  
  public void removeItemListener(ItemListener IL) {
    this.tree_.removeItemListener(IL);
  }
  
  /**
   * Rebuilds the tree from scratch: nodes and enabled counts are reset before any checks, so a
   * null or non-Vector argument leaves an empty tree. Elements must be GlobalDeviceInfo objects
   * because of the cast; null elements are skipped.
   */
  public void initialize(Object o, boolean isBS)
  {
    boolean doDebug = Debug.doDebug(4);
    debugPrint("initialize()");
    
    isBS_ = isBS;
    
    removeAllNodes();
    this.numberEnabledDrives_ = 0;
    this.numberEnabledRobots_ = 0;
    if (o == null) {
      return;
    }
    if (!(o instanceof Vector)) {
      errorPrint("initialize(): ERROR - argument is not a Vector.");
      return;
    }
    int numObjectsShown = 0;
    
    this.deviceVector_ = ((Vector)o);
    Enumeration devices = this.deviceVector_.elements();
    if (doDebug) {
      debugPrint("adding devices to the tree");
    }
    while (devices.hasMoreElements()) {
      GlobalDeviceInfo gdi = (GlobalDeviceInfo)devices.nextElement();
      if (gdi != null)
      {
        if (doDebug) {
          debugPrint("initialize(): adding device " + gdi.getDeviceName());
        }

        if ((gdi instanceof DriveInfo)) { DriveInfo driveInfo = (DriveInfo)gdi;
          // Drives whose robot type the wizard does not support are neither shown nor counted.
          if (!DeviceWizardPanel.isRobotTypeSupported(driveInfo)) {
            continue;
          }

          show(driveInfo);
          numObjectsShown++;

        }
        else if ((gdi instanceof RobotInfo)) {
          show((RobotInfo)gdi);
          numObjectsShown++;
        }
        else {
          errorPrint("initialize(): ERROR - unknown device: " + gdi);
        }
      }
    }
    // show(DriveInfo) already creates the group node, so this call matters when only robots were
    // shown. numObjectsShown also counts drives that show() skips for config status 2.
    if (0 < numObjectsShown) {
      ensureExists(1);
    }
    
    expandAllNodes();
  }

  /**
   * Builds the drive label from an optional host part, the drive name and the bracketed inquiry
   * text. For example, a single-hosted drive on host "hostA" named "drv1" with inquiry "inq" gives
   * " hostA drv1  [inq]", and a multihosted drive gives " (label) drv1  [inq]".
   */
  public static String getDisplayName(DriveInfo drive)
  {
    if (drive == null) {
      return "";
    }
    StringBuffer sb = new StringBuffer(100);
    if (!isBS_) {
      if (((GlobalDeviceInfo)drive).isMultihosted()) {
        sb.append(" (");
        sb.append(LB_multihosted);
        sb.append(") ");
      } else {
        sb.append(" ");
        sb.append(truncate(((GlobalDeviceInfo)drive).getDeviceHostname()));
        sb.append(" ");
      }
    }
    sb.append(drive.getDriveName());
    
    String inquiryName = DeviceWizardPanel.collapseWhitespace(((GlobalDeviceInfo)drive).getInquiryString());
    if (!vrts.common.utilities.Util.isBlank(inquiryName)) {
      sb.append("  [");
      sb.append(inquiryName);
      sb.append("]");
    }
    return sb.toString();
  }

  /**
   * Shortens host names for labels. With font metrics, any string 45 px wide or less comes back
   * unchanged, even though the first test uses 30 px. Otherwise each pass keeps one fewer original
   * character plus "...", stopping at 45 px or less. Without metrics, strings under 8 characters
   * are kept and longer ones become their first 7 characters plus "...", so "hostname1" becomes
   * "hostnam...".
   */
  private static String truncate(String origStr)
  {
    if (vrts.common.utilities.Util.isBlank(origStr)) {
      return "";
    }
    if (fontMetrics_ != null) {
      int maxWidth = 30;
      if (fontMetrics_.stringWidth(origStr) < maxWidth) {
        return origStr;
      }
      StringBuffer sbf = new StringBuffer(origStr);
      int strLen = sbf.length();
      maxWidth += 15;
      while (maxWidth < fontMetrics_.stringWidth(sbf.toString())) {
        strLen--;
        sbf.setLength(strLen);
        sbf.append("...");
      }
      return sbf.toString();
    }
    int MAX_LEN = 8;
    if (origStr.length() < MAX_LEN) {
      return origStr;
    }
    return origStr.substring(0, MAX_LEN - 1) + "...";
  }
  
  /**
   * Label format is the localized robot word, then the robot number, then the truncated host
   * unless isBS_ is set, then the bracketed inquiry text.
   */
  private static String getDisplayName(RobotInfo robot)
  {
    if (robot == null) {
      return "";
    }
    StringBuffer sb = new StringBuffer(100);
    sb.append(vrts.nbu.LocalizedConstants.TR_Robot);
    sb.append(" ");
    sb.append(((GlobalDeviceInfo)robot).getRobotNumberString());
    if (!isBS_) {
      sb.append(" ");
      sb.append(truncate(robot.getRobotHostDisplayName()));
      sb.append(" ");
    }
    String inquiryName = DeviceWizardPanel.collapseWhitespace(((GlobalDeviceInfo)robot).getInquiryString());
    if (!vrts.common.utilities.Util.isBlank(inquiryName)) {
      sb.append("[");
      sb.append(inquiryName);
      sb.append("]");
    }
    return sb.toString();
  }

  /**
   * Drives with config status 2 are neither shown nor counted; only status 0 adds to the
   * enabled-drive count. The node is inserted under the standalone group, which is created first
   * if missing.
   */
  void show(DriveInfo drive)
  {
    if (drive == null) {
      return;
    }
    if (((GlobalDeviceInfo)drive).getConfigStatus() == 2)
    {
      return;
    }
    try {
      CommonTreeNode stdNode = CommonTreeNode.getInstance();
      stdNode.setText(getDisplayName(drive));
      // A DrivePropertySheetObject user object is what isStandaloneDrive() uses to classify the
      // node.
      stdNode.setUserObject(new DrivePropertySheetObject(drive, this.currentServer_));
      boolean enabled = ((GlobalDeviceInfo)drive).getConfigStatus() == 0;
      this.numberEnabledDrives_ += (enabled ? 1 : 0);
      
      ensureExists(1);
      this.tree_.insert(stdNode, this.standaloneNode_, 0);
    }
    catch (Exception e) {
      if (Debug.doDebug(4)) {
        e.printStackTrace(Debug.out);
      }
    }
  }

  /**
   * Only type 1, the value of NODETYPE_STANDALONE, is handled. In an empty tree the group node
   * becomes the top-level node; otherwise it is inserted next to the current root with position
   * code 2.
   */
  void ensureExists(int i)
  {
    switch (i) {
    case 1: 
      if (this.standaloneNode_ == null) {
        this.standaloneNode_ = createNode(1);
        CommonTreeNode root = this.tree_.getRoot();
        if (root == null) {
          this.tree_.add(this.standaloneNode_);
        }
        else {
          this.tree_.insert(this.standaloneNode_, root, 2);
        }
        
      }
      
      break;
    default: 
      errorPrint("ensureExists(" + i + "): ERROR - nodetype not handled.");
    }
  }

  /**
   * Returns true only when the first button, Continue, is chosen. Its answer is read right after
   * setVisible(true), and the dialog is pushed back onto the stack for reuse with new text next
   * time.
   */
  public boolean displayContinueMsg(String message)
  {
    AttentionDialog ad = null;
    if (Debug.doDebug(4)) {
      debugPrint("displayContinueMsg(): " + message);
    }
    try {
      // On the first call the stack is empty, the exception is ignored and ad stays null, so a new
      // dialog is built below.
      ad = (AttentionDialog)this.continueDialogs.pop();
    }
    catch (EmptyStackException localEmptyStackException) {}
    if (ad == null)
    {
      String[] buttons = { vrts.LocalizedConstants.BT_Continue, vrts.LocalizedConstants.BT_Cancel };
      ad = new AttentionDialog(vrts.common.utilities.Util.getFrame(this), message, buttons, vrts.LocalizedConstants.DG_Continue_qmark);
      AttentionDialog.resizeDialog(ad);
    }
    else {
      ad.setText(message);
      ad.pack();
    }
    Rectangle bds = getBounds();
    // Places the dialog a small offset from this panel's bounds.
    ad.setLocation(bds.x + 10, bds.y + 5);
    ad.setVisible(true);
    int answer = ad.getSelectedButtonIndex();
    this.continueDialogs.push(ad);
    return answer == 0;
  }
  
  public void displayErrorMsg(String message)
  {
    AttentionDialog.showMessageDialog(this, message, vrts.nbu.LocalizedConstants.DG_Device_Configuration_Wizard, 0);
  }
  
  public void displayInfoMsg(String message)
  {
    AttentionDialog.showMessageDialog(this, message, vrts.nbu.LocalizedConstants.DG_Device_Configuration_Wizard);
  }

  /**
   * A robot with config status 2 gets no node, and its drives go to the standalone group through
   * show(DriveInfo), which still skips drives that have status 2 themselves. Only status 0 counts
   * the robot as enabled.
   */
  void show(RobotInfo ri)
  {
    if (ri == null) {
      return;
    }
    CommonTreeNode robotNode = null;
    int configStatus = ((GlobalDeviceInfo)ri).getConfigStatus();
    if (configStatus == 2)
    {
      DriveInfo[] drives = ri.getDriveInfo();
      for (int i = 0; i < drives.length; i++) {
        show((DriveInfo)drives[i]);
      }
      
      return;
    }
    if (configStatus == 0) {
      this.numberEnabledRobots_ += 1;
    }
    try {
      robotNode = CommonTreeNode.getInstance();
      robotNode.setText(getDisplayName(ri));
      robotNode.setUserObject(new RobotPropertySheetObject(ri, this.currentServer_));
      // The robot node is placed relative to the group node when one exists, otherwise added at
      // the top level.
      if (this.standaloneNode_ != null) {
        this.tree_.insert(robotNode, this.standaloneNode_, 3);
      }
      else {
        this.tree_.add(robotNode);
      }
      DriveInfo[] drives = ri.getDriveInfo();
      // One slot node is created for each slot, using whichever is larger of the drive count and
      // the reported slot count; for example, 6 drives in a robot reporting 4 slots give 6 slot
      // nodes.
      int nSlots = Math.max(drives.length, ri.getNumDriveSlots());
      if (Debug.doDebug(4)) {
        debugPrint("show(RobotInfo): robot has slot numbers: " + ri.hasSlotNumbers() + ", robot id = <" + ((GlobalDeviceInfo)ri).getRobotTypeIdentifier() + ">, #slots = " + nSlots + ", #drives = " + drives.length);
      }
      
      for (int i = 1; i <= nSlots; i++) {
        DriveInfo drive = null;
        // With slot numbers, slot i (1-based) shows the drive that robot reports for that number.
        // Otherwise drives fill the slots in array order: 2 drives and 4 slots give slots 1 and 2
        // filled and slots 3 and 4 empty.
        if (ri.hasSlotNumbers()) {
          drive = ri.getDriveInfo(i);
        } else if (i <= drives.length) {
          drive = drives[(i - 1)];
        }
        SlotObject so = new SlotObject(ri, drive, i);
        CommonTreeNode slotNode = CommonTreeNode.getInstance();
        slotNode.setText(so.getDisplayName());
        slotNode.setUserObject(so);
        this.tree_.add(robotNode, slotNode);
        slotNode.setText(so.getDisplayName());
        // Slot drives are counted with isEnabled(), while show(DriveInfo) tests for config status
        // 0.
        if ((drive != null) && (((GlobalDeviceInfo)drive).isEnabled())) {
          this.numberEnabledDrives_ += 1;
        }
      }
      // Failures while building the slots are only printed at debug level 4 and may leave the
      // robot with fewer slot nodes.
      expandNode(robotNode);
    } catch (Exception e) {
      if (Debug.doDebug(4)) {
        e.printStackTrace(Debug.out);
      }
    }
  }

  /**
   * Removes the group subtree first, then keeps removing whatever getRoot() returns until the tree
   * has no top-level node left.
   */
  void removeAllNodes()
  {
    removeSubtree(this.standaloneNode_);
    this.standaloneNode_ = null;
    CommonTreeNode root;
    while ((root = this.tree_.getRoot()) != null)
      removeSubtree(root);
  }
  
  void removeSubtree(CommonTreeNode node)
  {
    if (node == null) {
      return;
    }
    removeChildren(node);
    this.tree_.remove(node);
  }
  
  /**
   * Depth-first: each child loses its user object and descendants before it is removed, and the
   * loop re-reads the first child after every removal. The node passed in keeps its own user
   * object.
   */
  void removeChildren(CommonTreeNode node)
  {
    if (node == null) {
      return;
    }
    CommonTreeNode child;
    while ((child = node.getFirstChild()) != null) {
      child.setUserObject(null);
      removeChildren(child);
      this.tree_.remove(child);
    }
  }

  void expandNode(CommonTreeNode node)
  {
    if (node == null) {
      return;
    }
    this.tree_.expandNode(node);
  }

  /**
   * Walks only the top-level sibling chain starting at the root; descendants are not expanded
   * individually.
   */
  void expandAllNodes()
  {
    boolean doDebug = Debug.doDebug(4);
    CommonTreeNode root = this.tree_.getRoot();
    while (root != null) {
      if (doDebug) {
        debugPrint("expandAllNodes(): expanding " + root.getText());
      }
      expandNode(root);
      root = root.getNextSibling();
    }
  }

  /**
   * Only type 1 gets the group text, the drives image and an Integer user object, which none of
   * the is* tests match. Any other type returns a bare node, and an exception returns null.
   */
  CommonTreeNode createNode(int nodeType)
  {
    try
    {
      CommonTreeNode node = CommonTreeNode.getInstance();
      switch (nodeType)
      {
      case 1: 
        node.setText(TR_Standalone_Drives);
        node.setImage(DeviceWizardPanel.getDrivesImage());
        node.setUserObject(new Integer(1));
        return node;
      }
      return node;
    }
    catch (Exception e)
    {
      if (Debug.doDebug(4)) {
        e.printStackTrace(Debug.out);
      }
    }
    return null;
  }

  /**
   * Ignored while hidden; true switches to predefined cursor 12, and false restores the default
   * cursor.
   */
  public void setMoveCursor(boolean waitCursor)
  {
    if (!isVisible())
    {
      return;
    }
    debugPrint("setMoveCursor(" + waitCursor + ")");
    if (waitCursor) {
      setCursor(Cursor.getPredefinedCursor(12));
    }
    else
    {
      setCursor(this.defaultCursor_);
    }
  }

  /**
   * Resolves the selected node to a device: property sheet objects give their device, a slot gives
   * its drive (null when empty), and the group node gives null.
   */
  public GlobalDeviceInfo getSelectedDevice()
  {
    CommonTreeNode currentNode = getSelectedNode();
    if (currentNode == null) {
      return null;
    }
    Object o = currentNode.getUserObject();
    if ((o instanceof DevicePropertySheetObject)) {
      return ((DevicePropertySheetObject)o).getDevice();
    }
    if (isSlot(currentNode)) {
      return ((SlotObject)currentNode.getUserObject()).getDrive();
    }
    return null;
  }
  
  public Object[] getSelectedObjects()
  {
    return this.tree_.getSelectedObjects();
  }
  
  /**
   * Returns the first selected object, or null when nothing is selected.
   */
  public Object getSelectedObject() {
    Object[] objects = this.tree_.getSelectedObjects();
    return (objects == null) || (1 > objects.length) ? null : objects[0];
  }
  
  /**
   * Assumes the tree's selected objects are CommonTreeNode instances, because the first one is
   * cast.
   */
  CommonTreeNode getSelectedNode()
  {
    Object[] objects = this.tree_.getSelectedObjects();
    if ((objects == null) || (objects.length < 1)) {
      return null;
    }
    return (CommonTreeNode)objects[0];
  }

  /**
   * A drop may land on the group node, an empty slot, or a standalone drive, which stands for its
   * group. Occupied slots and robot nodes are never targets.
   */
  private boolean isLegalDestination(CommonTreeNode destNode)
  {
    if (destNode == null) {
      return false;
    }
    if (destNode == this.standaloneNode_) {
      return true;
    }
    if (isEmptySlot(destNode)) {
      return true;
    }
    if (isStandaloneDrive(destNode)) {
      return true;
    }
    return false;
  }

  /**
   * Takes the robot from the parent node's RobotPropertySheetObject; returns null for a non-slot
   * node or when the parent lookup or cast fails, after logging the failure.
   */
  private RobotInfo getRobot(CommonTreeNode slotNode)
  {
    if (slotNode == null) {
      return null;
    }
    Object userObject = null;
    if ((slotNode.getUserObject() != null) && ((slotNode.getUserObject() instanceof SlotObject))) {
      try {
        userObject = slotNode.getParent().getUserObject();
        return ((RobotPropertySheetObject)userObject).getRobot();
      }
      catch (NullPointerException npe) {
        debugPrint("getRobot(slot-node): ERROR - Unable to get slot's robot object");
        if (Debug.doDebug(4))
          npe.printStackTrace(Debug.out);
      }
      catch (ClassCastException cce) {
        debugPrint("getRobot(slot-node): ERROR - Unable to get slot's robot object:  ClassCastException; was expecting a RobotPropertySheetObject object, but slotNode.getParent().getUserObject() returned: " + slotNode.getParent().getUserObject());
        
        if (Debug.doDebug(4))
          cce.printStackTrace(Debug.out);
      }
      catch (Exception e) {
        debugPrint("getRobot(slot-node): ERROR - Unable to get slot's robot object: " + e);
        e.printStackTrace(Debug.out);
      }
      return null;
    }
    debugPrint("getRobot(slot-node): BUG - node is not a slot");
    return null;
  }

  /**
   * Gives the drive behind a standalone-drive node or a slot; robot nodes, the group node and
   * empty slots give null.
   */
  private DriveInfo getDriveObject(CommonTreeNode node)
  {
    if (node == null) {
      return null;
    }
    Object o = node.getUserObject();
    if (o == null) {
      return null;
    }
    DriveInfo drive = null;
    if ((o instanceof DrivePropertySheetObject)) {
      drive = ((DrivePropertySheetObject)o).getDrive();
    }
    else if ((o instanceof SlotObject)) {
      drive = ((SlotObject)o).getDrive();
    }
    return drive;
  }
  
  /**
   * canDoMove() runs first and may show messages or ask the user, so nothing changes unless it
   * returns true. The two handled cases are any drive onto an empty slot, and a slot drive onto
   * the group or a standalone drive; anything else only beeps.
   */
  void move(CommonTreeNode node, CommonTreeNode destNode) {
    if (Debug.doDebug(4)) {
      debugPrint("move(): NODE=" + node);
      debugPrint("        DEST= " + destNode);
    }
    if (!canDoMove(node, destNode)) {
      return;
    }
    debugPrint("move(): proceeding with the move");
    
    if (((isStandaloneDrive(node)) || (isOccupiedSlot(node))) && 
      (isEmptySlot(destNode)))
    {
      debugPrint("move(): moving standalone drive to robot");
      moveDriveToRobot(node, destNode);
    }
    else if ((isOccupiedSlot(node)) && (
      (destNode == this.standaloneNode_) || (isStandaloneDrive(destNode))))
    {
      debugPrint("move(): moving robotic drive to standalone");
      moveRoboticDriveToSA(node, destNode);
    }
    else
    {
      beep();
      debugPrint("move(): ADD CODE - this move is not handled yet.");
    }
  }

  /**
   * Empties the source slot, records the drive's old robot fields, detaches the drive from its
   * robot, then adds it to the device vector and shows it as a standalone node.
   */
  private void moveRoboticDriveToSA(CommonTreeNode sourceNode, CommonTreeNode destNode) {
    boolean doDebug = Debug.doDebug(4);
    
    SlotObject so = (SlotObject)sourceNode.getUserObject();
    DriveInfo drive = so.getDrive();
    if (doDebug) {
      debugPrint("moveRoboticDriveToSA(): Moving node `" + sourceNode.getText() + "' from slot " + so.getAddress() + "to standalone");
    }
    RobotInfo oldRobot = getRobot(sourceNode);
    so.setDrive(null);
    sourceNode.setText(so.getDisplayName());
    // The shared empty-slot icon is created lazily and reused by both move methods.
    if (DeviceWizardPanel.IMAGE_slot == null) {
      DeviceWizardPanel.IMAGE_slot = DeviceWizardPanel.getDriveImage();
    }
    sourceNode.setImage(DeviceWizardPanel.IMAGE_slot);
    this.tree_.clearNodeSelection();
    
    // The robot fields are recorded before setRobotic(false) and removeDrive(), while they still
    // describe the old robot; "remoteRobot" is dropped because the drive now belongs to no robot.
    PropertyChangeHistory guts = drive.getChangeHistory();
    guts.setChanged("robotDriveNumber", ((GlobalDeviceInfo)drive).getRobotDriveNumber());
    guts.setChanged("robotNumber", ((GlobalDeviceInfo)drive).getRobotNumber());
    guts.setChanged("robotType", ((GlobalDeviceInfo)drive).getRobotTypeIdentifier());
    guts.remove("remoteRobot");
    
    drive.setRobotic(false);
    if (oldRobot != null) {
      oldRobot.removeDrive(drive);
    } else {
      debugPrint("move(): ERROR - unable to get Robot from slot.");
    }
    
    this.deviceVector_.addElement(drive);
    show(drive);
    
    // show() counted the drive again although it was already counted in its robot slot
    boolean isEnabled = ((GlobalDeviceInfo)drive).getConfigStatus() == 0;
    // For an enabled drive, show() added 1 and this subtracts 1, so the total is unchanged; for
    // other drives both steps add nothing.
    this.numberEnabledDrives_ += (isEnabled ? -1 : 0);
    
    // Selects the drop target, the group or a standalone drive, rather than the drive's new node.
    this.tree_.selectNode(destNode);
    
    expandNode(this.standaloneNode_);
  }
  
  /**
   * Puts the drive into the empty destination slot, updates the tree, the robot objects, the
   * drive's change history and the device vector, then redraws and selects the slot.
   */
  private void moveDriveToRobot(CommonTreeNode sourceNode, CommonTreeNode destNode) {
    boolean doDebug = Debug.doDebug(4);
    DriveInfo drive = getDriveObject(sourceNode);
    
    SlotObject ni = (SlotObject)destNode.getUserObject();
    RobotInfo robot = getRobot(destNode);
    
    this.tree_.clearNodeSelection();
    if (doDebug) {
      debugPrint("moveDriveToRobot(): Moving node `" + sourceNode.getText() + "' to slot " + ni.getAddress());
    }
    
    ni.setDrive(drive);
    destNode.setText(ni.getDisplayName());
    // A drive coming from another slot leaves an empty slot behind. It is also added to the vector
    // here so that the removeElement below finds it, just as it finds a standalone drive.
    if (isOccupiedSlot(sourceNode)) {
      SlotObject so = (SlotObject)sourceNode.getUserObject();
      so.setDrive(null);
      sourceNode.setText(so.getDisplayName());
      if (DeviceWizardPanel.IMAGE_slot == null) {
        DeviceWizardPanel.IMAGE_slot = DeviceWizardPanel.getDriveImage();
      }
      sourceNode.setImage(DeviceWizardPanel.IMAGE_slot);
      getRobot(sourceNode).removeDrive(drive);
      this.deviceVector_.addElement(drive);
    }
    boolean isEnabled = ((GlobalDeviceInfo)drive).getConfigStatus() == 0;
    if (this.IMAGE_drive_checked == null) {
      this.IMAGE_drive_checked = vrts.common.utilities.Util.getImage(vrts.nbu.admin.devicemgmt.LocalizedConstants.URL_GF_drive_checked);
      this.IMAGE_drive_unchecked = vrts.common.utilities.Util.getImage(vrts.nbu.admin.devicemgmt.LocalizedConstants.URL_GF_drive_unchecked);
    }
    // The slot icon shows whether the drive has config status 0.
    destNode.setImage(isEnabled ? this.IMAGE_drive_checked : this.IMAGE_drive_unchecked);
    
    PropertyChangeHistory guts = drive.getChangeHistory();
    guts.setChanged("robotDriveNumber", ((GlobalDeviceInfo)drive).getRobotDriveNumber());
    guts.setChanged("robotNumber", ((GlobalDeviceInfo)drive).getRobotNumber());
    guts.setChanged("robotType", ((GlobalDeviceInfo)drive).getRobotTypeIdentifier());
    // The old robot is recorded as "residence", or a fresh placeholder object for a standalone
    // drive, so a non-null value is always stored.
    guts.setChanged("residence", drive.getRobotInfo() == null ? new Object() : drive.getRobotInfo());
    
    drive.setRobotInfo(robot);
    // Both host names must be present and differ before the extra robot configuration is recorded.
    if ((((GlobalDeviceInfo)robot).getDeviceHostname() != null) && (((GlobalDeviceInfo)drive).getDeviceHostname() != null) && (!((GlobalDeviceInfo)robot).getDeviceHostname().equals(((GlobalDeviceInfo)drive).getDeviceHostname())))
    {
      // the drive's host needs its own configuration of the robot
      RobotInfo drivesRobot = (RobotInfo)((BaseInfo)robot).clone();
      
      // The clone of a locally controlled robot is marked as controlled remotely from the robot's
      // own host.
      if (robot.isControlledLocally()) {
        drivesRobot.setControlRemote(((GlobalDeviceInfo)robot).getDeviceHostname());
      }
      
      if (doDebug) {
        debugPrint("Moving drive into remote robot. Must add robot config: " + drivesRobot.toString(true));
      }
      
      drive.getChangeHistory().setChanged("remoteRobot", drivesRobot);
    }
    robot.addDrive(drive);
    // The slot address becomes the drive's robot drive number only for robots that number their
    // slots.
    if (robot.hasSlotNumbers()) {
      ((GlobalDeviceInfo)drive).setRobotDriveNumber(Integer.toString(ni.getAddress()));
    }
    
    ((GlobalDeviceInfo)drive).setRobotNumber(((GlobalDeviceInfo)robot).getRobotNumberString());
    
    ((GlobalDeviceInfo)drive).setRobotNumber(((GlobalDeviceInfo)robot).getRobotNumber());
    ((GlobalDeviceInfo)drive).setRobotTypeIdentifier(((GlobalDeviceInfo)robot).getRobotTypeIdentifier());
    drive.setRobotic(true);
    
    // Removing the drive keeps the vector to standalone drives; a failure is only logged.
    if (!this.deviceVector_.removeElement(drive)) {
      debugPrint("move(): ERROR - unable to remove drive from device vector");
    }
    
    // A standalone source node is removed, while a slot source stays in the tree as the now empty
    // slot.
    if (!isSlot(sourceNode)) {
      this.tree_.remove(sourceNode);
    }
    
    // Selection was cleared before the changes and is restored after the node is re-inserted.
    resetNode(destNode);
    this.tree_.selectNode(destNode);
  }

  private boolean isFullySerialized(RobotInfo robot)
  {
    if (robot == null) {
      return false;
    }
    if (robot.isSerialized()) {
      DriveInfo[] robotDrives = robot.getDriveInfo();
      int numDrives = robotDrives == null ? 0 : robotDrives.length;
      for (int i = 0; i < numDrives; i++) {
        try {
          if (robotDrives[i].isSerialized()) {
            return true;
          }
        }
        catch (Exception localException1) {}
      }
    }
    else
    {
      return false;
    }
    
    return false;
  }
  
  /**
   * Runs checks in order and returns false at the first failure, beeping and showing a message for
   * the policy failures. Robots, the group node and empty slots can never be dragged, and
   * multihosted drives never move. A non-serialized drive entering a serialized robot is the only
   * case that asks the user, and Continue lets the move go ahead.
   */
  private boolean canDoMove(CommonTreeNode sourceNode, CommonTreeNode destNode) {
    boolean doDebug = Debug.doDebug(4);
    
    if ((sourceNode == null) || (destNode == null) || (destNode == sourceNode) || (sourceNode == this.standaloneNode_))
    {
      return false;
    }
    
    if (isRobot(sourceNode)) {
      return false;
    }
    if ((sourceNode.getUserObject() == null) || (destNode.getUserObject() == null))
    {
      return false;
    }
    DriveInfo tmp = getDriveObject(sourceNode);
    if (tmp == null) {
      return false;
    }
    
    // Dropping a standalone drive back onto its own group or another standalone drive would change
    // nothing.
    if ((isStandaloneDrive(sourceNode)) && ((destNode == this.standaloneNode_) || (isStandaloneDrive(destNode))))
    {
      return false;
    }
    
    if (!isLegalDestination(destNode)) {
      debugPrint("move(): Illegal destination: " + destNode);
      return false;
    }
    
    DriveInfo sourceDrive = getDriveObject(sourceNode);
    if ((sourceDrive != null) && (sourceDrive.isMultihosted())) {
      beep();
      displayInfoMsg(ERRORMSG_CANNOT_CHANGE_MHDRIVES);
      return false;
    }
    
    Object sourceObject = sourceNode.getUserObject();
    Object destObject = destNode.getUserObject();
    // A serialized drive cannot leave a serialized robot; the message names the robot number, its
    // upper-cased type and the drive.
    if (isOccupiedSlot(sourceNode)) {
      SlotObject ni = (SlotObject)sourceNode.getUserObject();
      RobotInfo ri = getRobot(sourceNode);
      if ((ri != null) && (ri.isSerialized()) && (sourceDrive.isSerialized())) {
        beep();
        Object[] params = {
          new Integer(((GlobalDeviceInfo)ri).getRobotNumber()), ((GlobalDeviceInfo)ri).getRobotTypeIdentifier().toUpperCase(), ((GlobalDeviceInfo)sourceDrive).getDeviceName() };
        displayInfoMsg(vrts.common.utilities.Util.format(ERRORMSG_CANNOT_MOVE_FULLYSERIALIZED, params));
        return false;
      }
    }
    if (((isStandaloneDrive(sourceNode)) || (isOccupiedSlot(sourceNode))) && (isEmptySlot(destNode)))
    {
      SlotObject ni = (SlotObject)destNode.getUserObject();
      RobotInfo ri = getRobot(destNode);
      if (doDebug)
        debugPrint("canDoMove(): slot = " + ni + ", destination robot = " + ri);
      // An empty slot without a robot parent means the tree is inconsistent, so the move is
      // refused.
      if (ri == null) {
        errorPrint("canDoMove(): ERROR - rejecting move because slot's robot not found. (BUG)");
        return false;
      }
      
      // A serialized drive cannot enter a serialized robot either.
      if ((ri.isSerialized()) && (sourceDrive.isSerialized()))
      {
        StringBuffer msg = new StringBuffer(500);
        String[] s = { sourceDrive.getDriveName(), vrts.common.utilities.Util.nullToEmptyString(((GlobalDeviceInfo)ri).getRobotNumberString()), vrts.common.utilities.Util.nullToEmptyString(((GlobalDeviceInfo)ri).getRobotTypeIdentifier()).toUpperCase() };
        
        msg.append(format(FMT_DragDropWarn_3a, s));
        msg.append(LB_DragDropWarn_3b);
        beep();
        displayInfoMsg(msg.toString());
        return false;
      }
      
      // The robot type must be set before drive compatibility can be checked, and the drive type
      // must be set too.
      RobotType robotType = ri.getRobotType();
      if (robotType == null) {
        beep();
        Object[] msgOptions = { new Integer(((GlobalDeviceInfo)ri).getRobotNumber()), ri.getInquiryDisplayName() };
        displayErrorMsg(vrts.common.utilities.Util.format(ERRORMSG_SPECIFY_ROBOTTYPE_FIRST, msgOptions));
        return false;
      }
      
      DriveType driveType = sourceDrive.getDriveType();
      if (driveType == null) {
        beep();
        displayErrorMsg(vrts.common.utilities.Util.format(ERRORMSG_SPECIFY_DRIVETYPE_FIRST, sourceDrive.getDeviceName()));
        return false;
      }
      
      if (!robotType.isValidDriveType(driveType)) {
        beep();
        displayErrorMsg(ERRORMSG_INVALID_DRIVE_ROBOT_TYPE_COMBINATION);
        return false;
      }
      
      // The warning is built from three formatted parts; with slot numbers it names the
      // destination slot address, and without them the fourth argument is null.
      if ((!sourceDrive.isSerialized()) && (ri.isSerialized()))
      {
        StringBuffer msg = new StringBuffer(500);
        String sd = sourceDrive.getDriveName();
        String tr = vrts.common.utilities.Util.nullToEmptyString(((GlobalDeviceInfo)ri).getRobotTypeIdentifier()).toUpperCase();
        
        String rn = vrts.common.utilities.Util.nullToEmptyString(((GlobalDeviceInfo)ri).getRobotNumberString());
        String[] s = { sd, rn, tr };
        String fmt_s = format(FMT_DragDropWarn_1a, s);
        msg.append(fmt_s);
        
        if (ri.hasSlotNumbers()) {
          String slot = Integer.toString(ni.getAddress());
          String[] s2 = { rn, slot };
          String fmt_s2 = format(FMT_DragDropWarn_1b, s2);
          msg.append(fmt_s2);
          
          String[] s3 = { sd, rn, tr, slot };
          fmt_s = format(FMT_DragDropWarn_1c, s3);
          msg.append(fmt_s);
        } else {
          String[] s2 = { rn };
          String fmt_s2 = format(FMT_DragDropWarn_1b_no_drive_slots, s2);
          msg.append(fmt_s2);
          
          String[] s3 = { sd, rn, tr, null };
          fmt_s = format(FMT_DragDropWarn_1c_no_drive_slots, s3);
          msg.append(fmt_s);
        }
        
        beep();
        return displayContinueMsg(msg.toString());
      }
    }
    return true;
  }
  
  /**
   * Applies edited values from a property history to the node's device. For a robot, a RobotType
   * under key "1" replaces the robot type after the old type is recorded, and every slot label is
   * rebuilt. For a drive or a slot, a String under "0" renames the drive and a DriveType under "1"
   * changes its type. Only a rename refreshes the label.
   */
  public void setChangedValues(CommonTreeNode node, PropertyChangeHistory ph)
  {
    // A null node, a null history or an empty history is a no-op.
    if ((node == null) || (ph == null) || (ph.isEmpty())) return;
    Object o = node.getUserObject();
    if (o == null) { return;
    }
    DriveInfo dInfo = null;
    SlotObject slot = null;
    debugPrint("setChangedValues(): node: " + node + ", userObject: " + o + "\n" + ph);
    if ((o instanceof RobotPropertySheetObject)) {
      RobotInfo robot = ((RobotPropertySheetObject)o).getRobot();
      
      Object newVal = ph.getPreviousValue(Integer.toString(1));
      
      if ((newVal != null) && ((newVal instanceof RobotType))) {
        debugPrint("Changing robot's type to " + newVal);
        robot.getChangeHistory().setChanged("robotType", robot.getRobotType());
        robot.setRobotType((RobotType)newVal);
      }
      
      updateSlotNodes(node, robot);
      return; }
    if ((o instanceof DrivePropertySheetObject)) {
      dInfo = ((DrivePropertySheetObject)o).getDrive();
    } else if ((o instanceof SlotObject)) {
      slot = (SlotObject)o;
      dInfo = slot.getDrive();
    }
    boolean updateLabel = false;
    if (dInfo != null) {
      Object newVal;
      if ((newVal = ph.getPreviousValue(Integer.toString(0))) != null)
      {
        if ((newVal instanceof String)) {
          debugPrint("Changing drive's name to " + newVal);
          dInfo.getChangeHistory().setChanged("driveAsciiName", dInfo.getDriveName());
          
          dInfo.setDriveName((String)newVal);
          updateLabel = true;
        }
      }
      if ((newVal = ph.getPreviousValue(Integer.toString(1))) != null)
      {
        if ((newVal instanceof DriveType)) {
          debugPrint("Changing drive's type to " + newVal);
          dInfo.getChangeHistory().setChanged("driveType", dInfo.getDriveType());
          
          dInfo.setDriveType((DriveType)newVal);
        }
      }
      if (updateLabel) {
        // Slot nodes use the slot's own label format, while standalone drives use
        // getDisplayName().
        String labelText = slot != null ? slot.getDisplayName() : getDisplayName(dInfo);
        
        debugPrint("Changing drive's label text to " + labelText);
        node.setText(labelText);
        // Selection is cleared around the re-insertion and restored afterwards only if this node
        // was selected.
        boolean wasSelected = this.tree_.getSelectedNode() == node;
        if (wasSelected) {
          this.tree_.clearNodeSelection();
        }
        resetNode(node);
        if (wasSelected) {
          this.tree_.selectNode(node);
        }
      }
    }
  }
  
  /**
   * Each child is expected to hold a SlotObject; any other child is logged and left unchanged.
   */
  private void updateSlotNodes(CommonTreeNode robotNode, RobotInfo robot) {
    for (CommonTreeNode child = robotNode.getFirstChild(); child != null; child = child.getNextSibling())
    {
      Object o = child.getUserObject();
      if (!(o instanceof SlotObject)) {
        errorPrint("updateSlotNodes(): ERROR - user object is not a SlotObject object for node " + child.getText() + ", user object: " + o);
      }
      else
      {
        child.setText(((SlotObject)o).getText());
        resetNode(child);
      } }
  }
  
  // re-inserts the node at its own position so the tree redraws it
  private void resetNode(CommonTreeNode node) {
    // Re-inserts next to the previous sibling if there is one, otherwise the next sibling,
    // otherwise the parent, so the node keeps its place. A lone top-level node with neither is
    // only logged.
    if (node == null) {
      return;
    }
    CommonTreeNode neighborNode;
    if (null != (neighborNode = node.getPreviousSibling())) {
      this.tree_.remove(node);
      this.tree_.insert(node, neighborNode, 1);
      return;
    }
    if (null != (neighborNode = node.getNextSibling())) {
      this.tree_.remove(node);
      this.tree_.insert(node, neighborNode, 3);
      return;
    }
    if (null != (neighborNode = node.getParent())) {
      this.tree_.remove(node);
      this.tree_.insert(node, neighborNode, 0);
      return;
    }
    debugPrint("resetNode(): ERROR - unable to reset " + node);
  }
  
  /**
   * Nodes are classified only by their user object's type: drive property sheet objects mark
   * standalone drives, robot sheets mark robots, SlotObjects mark slots. The group node's Integer
   * matches none of these.
   */
  boolean isStandaloneDrive(CommonTreeNode node) {
    if (node == null) {
      return false;
    }
    Object o = node.getUserObject();
    if (o == null) {
      return false;
    }
    return (o instanceof DrivePropertySheetObject);
  }
  
  boolean isRobot(CommonTreeNode node) {
    if (node == null) {
      return false;
    }
    Object o = node.getUserObject();
    if (o == null) {
      return false;
    }
    return (o instanceof RobotPropertySheetObject);
  }
  
  /**
   * Any exception or AWTError from the toolkit is ignored, so a failed beep never stops a drag or
   * click handler.
   */
  private void beep() {
    try {
      Toolkit.getDefaultToolkit().beep();
    }
    catch (Exception|AWTError localException) {}
  }


  boolean isSlot(CommonTreeNode node)
  {
    if (node == null) {
      return false;
    }
    Object o = node.getUserObject();
    if (o == null) {
      return false;
    }
    return (o instanceof SlotObject);
  }
  
  /**
   * Empty and occupied are decided by whether the SlotObject holds a drive; a non-slot node is
   * neither.
   */
  boolean isEmptySlot(CommonTreeNode node) {
    if (!isSlot(node)) {
      return false;
    }
    return ((SlotObject)node.getUserObject()).getDrive() == null;
  }
  
  boolean isOccupiedSlot(CommonTreeNode node) {
    if (!isSlot(node)) {
      return false;
    }
    return ((SlotObject)node.getUserObject()).getDrive() != null;
  }
  
  /**
   * Marks a drag start and switches the cursor. The node selected at this point is only logged
   * here, with the most detail its user object type allows.
   */
  public void mousePressed(MouseEvent e) {
    this.mouseDown_ = true;
    setMoveCursor(true);
    CommonTreeNode sourceNode = getSelectedNode();
    if ((Debug.doDebug(4)) && (sourceNode != null)) {
      Object o = null;
      if ((sourceNode.getUserObject() != null) && (null != (o = sourceNode.getUserObject())))
      {
        if ((o instanceof SlotObject)) {
          debugPrint("mousePressed(): SLOT: " + ((SlotObject)o).toString(true));
        }
        else if ((o instanceof DrivePropertySheetObject)) {
          debugPrint("mousePressed(): DRIVE: " + ((DrivePropertySheetObject)o).getDrive().toString(true));
        }
        else if ((o instanceof RobotPropertySheetObject)) {
          debugPrint("mousePressed(): ROBOT: " + ((RobotPropertySheetObject)o).getRobot().toString(true));
        }
        else {
          debugPrint("mousePressed(): NODE: " + o);
        }
      }
    }
  }
  
  /**
   * The source is the currently selected node and the target is the node closest to the release
   * point. A plain click on the same node does nothing, and an IndexOutOfBoundsException ends the
   * drop without any message.
   */
  public void mouseReleased(MouseEvent e)
  {
    this.mouseDown_ = false;
    setMoveCursor(false);
    CommonTreeNode sourceNode = getSelectedNode();
    try {
      CommonTreeNode destNode = this.tree_.getClosestNodeAtLocation(e.getX(), e.getY());
      debugPrint("mouseReleased(): node = " + sourceNode + ", dest = " + destNode);
      if (sourceNode == destNode) {
        return;
      }
      
      move(sourceNode, destNode);
    }
    catch (IndexOutOfBoundsException e2) {}
  }
  
  public void mouseEntered(MouseEvent e)
  {
  }
  
  public void mouseExited(MouseEvent e)
  {
  }
  
  public void mouseClicked(MouseEvent e)
  {
  }
  
  /**
   * Static nested listener that keeps a reference to the tree panel and works directly on its
   * private fields.
   */
  private static class MyMouseAdapter extends MouseAdapter
  {
    private final ConfigTree configTree;
    
    private MyMouseAdapter(ConfigTree configTree)
    {
      this.configTree = configTree;
    }
    
    /**
     * Acts on the selected node, not on the node under the pointer. It does nothing if the click
     * is outside any cell or nothing is selected.
     */
    public void mouseClicked(MouseEvent e) {
      Rectangle cellBounds = this.configTree.tree_.getBoundsForLocation(e);
      if (cellBounds == null) {
        return;
      }
      if (this.configTree.IMAGE_drive_checked == null) {
        this.configTree.IMAGE_drive_checked = vrts.common.utilities.Util.getImage(vrts.nbu.admin.devicemgmt.LocalizedConstants.URL_GF_drive_checked);
        this.configTree.IMAGE_drive_unchecked = vrts.common.utilities.Util.getImage(vrts.nbu.admin.devicemgmt.LocalizedConstants.URL_GF_drive_unchecked);
      }
      
      int mouseX = e.getX();
      int mouseY = e.getY();
      CommonTreeNode currentNode = this.configTree.getSelectedNode();
      if (currentNode == null) {
        this.configTree.debugPrint("mouseClicked() - no current node");
        return;
      }
      // a click on the node's icon toggles the enabled state
      if (mouseX - cellBounds.x < cellBounds.height) {
        Object o = currentNode.getUserObject();
        if ((o instanceof RobotPropertySheetObject)) {
          toggleEnabledState(((RobotPropertySheetObject)o).getRobot(), currentNode);
        } else {
          DriveInfo drive = null;
          if ((o instanceof DrivePropertySheetObject)) {
            drive = ((DrivePropertySheetObject)o).getDrive();
          } else if ((o instanceof SlotObject)) {
            drive = ((SlotObject)o).getDrive();
          }
          toggleEnabledState(drive, currentNode);
        }
      }
    }
    
    /**
     * Multihosted drives cannot be toggled. Enabling is refused when count + 1 exceeds the drive
     * limit: with a limit of 4 and 4 enabled drives, 4 < 5 blocks it. Otherwise the count changes,
     * the old config status is recorded and the icon is swapped.
     */
    private void toggleEnabledState(DriveInfo drive, CommonTreeNode currentNode) {
      if (drive == null) {
        return;
      }
      if (((GlobalDeviceInfo)drive).isMultihosted()) {
        this.configTree.beep();
        this.configTree.displayInfoMsg(ERRORMSG_CANNOT_DISABLE_MHDRIVES);
        return;
      }
      boolean enable = !((GlobalDeviceInfo)drive).isEnabled();
      
      this.configTree.debugPrint(" #enabled drives = " + this.configTree.numberEnabledDrives_);
      this.configTree.debugPrint(" max #drives per server = " + this.configTree.externalAttributes.maxDrivesPerServer);
      
      if ((enable) && (this.configTree.externalAttributes != null) && (this.configTree.externalAttributes.maxDrivesPerServer < this.configTree.numberEnabledDrives_ + 1))
      {
        this.configTree.beep();
        this.configTree.displayErrorMsg(this.configTree.ERROR_MSG_DRIVE_NUM_RESTRICTION);
        return;
      }
      this.configTree.numberEnabledDrives_ += (enable ? 1 : -1);
      drive.getChangeHistory().setChanged("configStatus", ((GlobalDeviceInfo)drive).getConfigStatus());
      ((GlobalDeviceInfo)drive).setEnabled(enable);
      currentNode.setImage(enable ? this.configTree.IMAGE_drive_checked : this.configTree.IMAGE_drive_unchecked);
    }

    /**
     * Only robots configured on this host can be toggled, and enabling checks the robot limit. The
     * robot then changes state, and each occupied slot drive not already in the new state follows
     * it.
     */
    private void toggleEnabledState(RobotInfo robot, CommonTreeNode currentNode)
    {
      if (!this.configTree.isLocalConfiguration(robot)) {
        this.configTree.debugPrint("toggleEnabledState(): Cannot disable/enable robots that aren't locally attached.");
        this.configTree.beep();
        this.configTree.displayInfoMsg(ERRORMSG_CANNOT_DISABLE_REMOTE_CONTROLLED_ROBOTS);
        return;
      }
      
      boolean enable = !((GlobalDeviceInfo)robot).isEnabled();
      if ((enable) && (this.configTree.externalAttributes != null) && (this.configTree.externalAttributes.maxRobotsPerServer < this.configTree.numberEnabledRobots_ + 1))
      {
        this.configTree.beep();
        this.configTree.displayErrorMsg(this.configTree.ERROR_MSG_ROBOT_NUM_RESTRICTION);
        return;
      }
      this.configTree.numberEnabledRobots_ += (enable ? 1 : -1);
      robot.getChangeHistory().setChanged("configStatus", ((GlobalDeviceInfo)robot).isEnabled());
      ((GlobalDeviceInfo)robot).setEnabled(enable);
      if (this.configTree.IMAGE_robot_checked == null) {
        this.configTree.IMAGE_robot_checked = vrts.common.utilities.Util.getImage(vrts.nbu.admin.devicemgmt.LocalizedConstants.URL_GF_robot_checked);
        this.configTree.IMAGE_robot_unchecked = vrts.common.utilities.Util.getImage(vrts.nbu.admin.devicemgmt.LocalizedConstants.URL_GF_robot_unchecked);
      }
      
      currentNode.setImage(enable ? this.configTree.IMAGE_robot_checked : this.configTree.IMAGE_robot_unchecked);
      // bring the robot's drives into the same state
      Enumeration slotNodes = currentNode.getChildren();
      while (slotNodes.hasMoreElements()) {
        CommonTreeNode child = (CommonTreeNode)slotNodes.nextElement();
        if (this.configTree.isOccupiedSlot(child))
        {
          DriveInfo drive = ((SlotObject)child.getUserObject()).getDrive();
          if (drive != null)
          {
            // Together with the next test, this passes only drives whose state differs from the
            // target: disabled drives when enabling, enabled drives when disabling.
            if ((!enable) || (!((GlobalDeviceInfo)drive).isEnabled()))
            {
              if ((enable) || (((GlobalDeviceInfo)drive).isEnabled()))
              {
                // When the drive limit is reached partway, the method returns with the robot and
                // the drives handled so far enabled, and the remaining drives left disabled.
                if ((enable) && (!((GlobalDeviceInfo)drive).isEnabled()) && (this.configTree.externalAttributes != null) && (this.configTree.externalAttributes.maxDrivesPerServer < this.configTree.numberEnabledDrives_ + 1))
                {
                  this.configTree.beep();
                  this.configTree.displayErrorMsg(this.configTree.ERROR_MSG_DRIVE_NUM_RESTRICTION);
                  return;
                }
                
                this.configTree.numberEnabledDrives_ += (enable ? 1 : -1);
                drive.getChangeHistory().setChanged("configStatus", ((GlobalDeviceInfo)drive).getConfigStatus());
                
                ((GlobalDeviceInfo)drive).setEnabled(enable);
                child.setImage(enable ? this.configTree.IMAGE_drive_checked : this.configTree.IMAGE_drive_unchecked);
              }
            } } }
      }
    }
  }
  
  /**
   * True when the robot is controlled locally, or when its control host and device host are both
   * non-blank and equal.
   */
  private boolean isLocalConfiguration(RobotInfo robot)
  {
    if (robot == null) {
      return false;
    }
    if (!robot.isControlledLocally()) {
      if ((vrts.common.utilities.Util.isBlank(((GlobalDeviceInfo)robot).getRobotControlHostname())) || (vrts.common.utilities.Util.isBlank(((GlobalDeviceInfo)robot).getDeviceHostname())) || (!((GlobalDeviceInfo)robot).getRobotControlHostname().equals(((GlobalDeviceInfo)robot).getDeviceHostname())))
      {
        return false;
      }
    }
    return true;
  }
  

  /**
   * A null argument falls back to the defaults. Both messages are formatted with the server name
   * and the limit: a drive limit of 10 gives arguments {server, "10", null}.
   */
  public void setRestrictions(ExternalAttributes externalAttributes, String currentServerName)
  {
    if (externalAttributes == null) {
      debugPrint("setRestrictions(): WARNING - null attributes; setting defaults");
      this.externalAttributes = ExternalAttributes.getDefaults();
    } else {
      this.externalAttributes = externalAttributes;
    }
    debugPrint("setRestrictions(): " + currentServerName + " \n" + this.externalAttributes.toString(true));
    String[] msgOpt = new String[3];
    msgOpt[0] = currentServerName;
    msgOpt[1] = Long.toString(this.externalAttributes.maxDrivesPerServer);
    this.ERROR_MSG_DRIVE_NUM_RESTRICTION = format(FMT_server_limited_to_n_drives_wizard_msg, msgOpt);
    
    msgOpt[1] = Long.toString(this.externalAttributes.maxRobotsPerServer);
    this.ERROR_MSG_ROBOT_NUM_RESTRICTION = format(FMT_server_limited_to_n_robots, msgOpt);
  }
  
  /**
   * Never returns null for a non-null format: a null format gives "", while null arguments or a
   * formatting exception give the format text unsubstituted.
   */
  private String format(String fmt, String[] strings) {
    String ret;
    if (fmt == null) {
      errorPrint("format(): ERROR - null fmt argment.");
      ret = "";
    }
    else if (strings == null) {
      errorPrint("format(): ERROR - null args.");
      ret = fmt;
    } else {
      try {
        ret = vrts.common.utilities.Util.format(fmt, strings);
      }
      catch (Exception e)
      {
        e.printStackTrace(Debug.out);
        errorPrint("format(): ERROR - problem creating substituted string.");
        ret = fmt;
      }
    }
    return ret;
  }
  
  /**
   * A null message is substituted as an empty string.
   */
  private String format(String fmt, String msg) {
    String[] strings = { vrts.common.utilities.Util.nullToEmptyString(msg) };
    return format(fmt, strings);
  }
  
  private void debugPrint(String msg) {
    Debug.println(4, "DEVWIZ.ConfigTree-> " + msg);
  }
  
  /**
   * Errors go to the same debug level and prefix as debugPrint(), so they appear only when debug
   * level 4 output is on.
   */
  private void errorPrint(String msg) {
    Debug.println(4, "DEVWIZ.ConfigTree-> " + msg);
  }
}
