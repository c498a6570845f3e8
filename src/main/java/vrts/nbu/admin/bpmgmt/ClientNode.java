/*
 * Tree and table node for one client: it keeps hardware and OS strings, lazily caches a lowercase
 * name and a resolved address, and supplies table cells whose class and server columns are
 * formatted by shared renderers. Management actions are passed to BackupPoliciesManager with the
 * selection cast to ClientNode. ClientCollection.clientExists and ClientCounter read inetAddr,
 * filled on demand by cacheInetAddr.
 */
package vrts.nbu.admin.bpmgmt;

import java.awt.Image;
import java.net.InetAddress;
import java.net.UnknownHostException;

import vrts.common.utilities.Util;
import vrts.nbu.LocalizedConstants;

/**
 * UI representation of NBU client.
 */
public class ClientNode extends BackupPolicyEndNode implements ClientListModelConstants {
  private static Image smallImage = Util.getImage(LocalizedConstants.URL_Gs_Client);
  private static Image largeImage = Util.getImage(LocalizedConstants.URL_Gl_Client);

  private String hardware = "";
  private String os = "";

  // value cached for performance improvements
  private String lowerCaseName = null;

  // value cached for performance improvements
  InetAddress inetAddr = null;

  /**
   * Only the class and server slots are filled; other columns get null, and their cells are plain
   * strings that ClientCollection does not pass to a renderer.
   */
  private static final TableDataCellRenderer[] renderers = new TableDataCellRenderer[MAX_CLIENT_LIST_COLUMNS];
  static {
    renderers[CLASS_OFFSET] = new ClassNameTableCellRenderer();
    renderers[SERVER_OFFSET] = new ServerNameTableCellRenderer();
  }

  public ClientNode(String name) {
    super(name);
    setOperationSet(ClientNodeOperationSet.getSharedInstance());
  }

  public Image getSmallImage() {
    return smallImage;
  }

  public Image getLargeImage() {
    return largeImage;
  }

  public TableDataCellRenderer getTableCellRenderer(int column) {
    return renderers[column];
  }

  public void setNodeString(String name) {
    lowerCaseName = null; // nuke cache
    super.setNodeString(name);
    if (inetAddr != null) {
      // Re-resolves only when an address was cached before; otherwise it stays null until a caller
      // resolves it on demand.
      cacheInetAddr();
    }
  }

  // does not consider aliases
  //
  boolean nameEquals(String name) {
    boolean equals = toString().equals(name);
    // Falls back to comparing resolved addresses, so a short host name can equal its full form
    // when both resolve to the same address.
    if ((!equals)) {
      if (inetAddr == null) {
        cacheInetAddr();
      }
      InetAddress argInet = null;
      try {
        argInet = InetAddress.getByName(name);
      } catch (UnknownHostException e) {
        // ok
      }
      equals = ((inetAddr != null) && inetAddr.equals(argInet));
    }

    return equals;
  }

  void cacheInetAddr() {
    // Cleared first so a failed lookup leaves null rather than the old address.
    inetAddr = null;
    try {
      inetAddr = InetAddress.getByName(toString());
    } catch (UnknownHostException e) {
      // ok
    }
  }

  InetAddress getInetAddr() {
    return inetAddr;
  }

  String getLowerCaseName() {
    if (lowerCaseName == null) {
      lowerCaseName = toString().toLowerCase();
    }
    return lowerCaseName;
  }

  boolean isSoftwareInstallSupported() {
    // False for PC, MACINTOSH, Novell and NDMP hardware and for ALPHA running WindowsNT; any other
    // hardware supports installation.
    return (hardware.equals("PC") ||
      hardware.equals("MACINTOSH") ||
      hardware.equals("Novell") ||
      (hardware.equals("ALPHA") && os.equals("WindowsNT")) ||
      hardware.equals("NDMP")) == false;
  }

  public String getHardware() {
    return hardware;
  }

  public void setHardware(String hardware) {
    this.hardware = hardware;
  }

  public String getOS() {
    return os;
  }

  public void setOS(String os) {
    this.os = os;
  }

  public Object[] getContentColumns(AbstractColumnModel colModel) {
    // One slot fewer than the columns, because the name in view column 0 comes from the row label;
    // a view index v is stored at v - 1.
    Object[] cols = new Object[colModel.getNumberOfColumns()-1];

    int[] mods = colModel.getModelToViewMapper();
    // iterate through model offsets so we save some
    // map lookups
    if (mods[SERVER_OFFSET] > 0) {
      cols[mods[SERVER_OFFSET]-1] = this;
    }
    if (mods[CLASS_OFFSET] > 0) {
      cols[mods[CLASS_OFFSET]-1] = this;
    }
    if (mods[HARDWARE_OFFSET] > 0) {
      cols[mods[HARDWARE_OFFSET]-1] = hardware;
    }
    if (mods[OS_OFFSET] > 0) {
      cols[mods[OS_OFFSET]-1] = os;
    }

    return cols;
  }

  public void addNewChild(BackupPoliciesManager clientMgr, BackupPoliciesView view) {
    try {
      clientMgr.addNewChildNode((ClientCollection) getParent(), view);
    } catch (ClassCastException e) {
      errorPrintln("addNewChild(): exception casting parent of ClientNode to ClientCollection, this node = " + this);
    }
  }

  public void change(BackupPoliciesManager clientMgr, BackupPolicyNode[] clients, BackupPoliciesView view) {
    clientMgr.changeNode(castNodeArray(clients), view);
  }

  public void delete(BackupPoliciesManager clientMgr, BackupPolicyNode[] clients, BackupPoliciesView view) {
    clientMgr.deleteNode(castNodeArray(clients), view);
  }

  public void changeProperties(BackupPoliciesManager clientMgr, BackupPoliciesView view) {
    clientMgr.changeNodeProperties(this, view);
  }

  public void installSoftware(BackupPoliciesManager clientMgr, BackupPolicyNode[] clients, BackupPoliciesView view) {
    clientMgr.installNodeSoftware(castNodeArray(clients), view);
  }

  static ClientNode[] castNodeArray(BackupPolicyNode[] nodes) {
    ClientNode[] castNodes = new ClientNode[nodes.length];
    // Throws ArrayStoreException if any element is not a ClientNode.
    System.arraycopy(nodes, 0, castNodes, 0, nodes.length);

    return castNodes;
  }
}
