/*
 * Supplies the clients folder under a policy: it holds ClientNode children, shares one operation
 * set and static images, and answers whether a client already exists by exact name or by resolved
 * network address. ClientValidator-style callers use clientExists, while the table copy path goes
 * through getChildListTransferable, whose inner transferable takes a snapshot of the children for
 * each getTransferData call and reads rows from it. Per-node column values come from
 * ClientNode.getContentColumns.
 */
package vrts.nbu.admin.bpmgmt;

import java.awt.Image;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.io.StringReader;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;

import vrts.common.utilities.Util;
import vrts.common.utilities.framework.AbstractTableTransferable;
import vrts.nbu.LocalizedConstants;

public class ClientCollection extends BackupPolicyTabPanelNode implements ClientDisplayData {
  private static final String nodeName = LocalizedString.TREE_HEADER_CLIENTS;

  static Image smallImage = Util.getImage(LocalizedConstants.URL_Gs_Clients);
  static Image largeImage = Util.getImage(LocalizedConstants.URL_Gl_Clients);
  static Icon icon = new ImageIcon(smallImage);
  /**
   * Built on first use by getDisabledIcon and then shared by every instance.
   */
  private static Icon disabledIcon = null;

  private Transferable clientListTransferable;
  private static DialogClientListColumnModel transferableColumnModel = new DialogClientListColumnModel();
  private static String[] transferableHeaders = transferableColumnModel.getColumnHeaders();

  public ClientCollection() {
    super(nodeName);
    setOperationSet(ClientCollectionOperationSet.getSharedInstance());
  }

  int predictChildCount() {
    return 30;
  }

  public void addNewChild(BackupPoliciesManager manager, BackupPoliciesView view) {
    manager.addNewChildNode(this, view);
  }

  public void refresh(BackupPoliciesManager manager, BackupPoliciesView view) {
    manager.refreshNode(this, view);
  }

  public Image getSmallImage() {
    return smallImage;
  }

  public Image getLargeImage() {
    return largeImage;
  }

  public Icon getIcon() {
    if (isEnabled()) {
      return icon;
    } else {
      return getDisabledIcon();
    }
  }

  static Icon getDisabledIcon() {
    if (disabledIcon == null) {
      disabledIcon = BackupPolicyNode.createDisabledIcon(smallImage);
    }
    return disabledIcon;
  }

  public boolean clientExists(String nodeName) {
    boolean exists = false;

    if (nodeName != null) {
      // An exact, trimmed name match ends the search before any host lookup is done.
      exists = findChildrenWithName(nodeName.trim()).hasMoreElements();
      if (!exists) {
        // check inetaddress
        //
        InetAddress inet = null;
        // A name that cannot be resolved leaves inet null, and equals(null) is false, so only the
        // name match above can succeed for it.
        try {
          inet = InetAddress.getByName(nodeName.trim());
        } catch (UnknownHostException e) {
          // ok
        }
        for (
          Enumeration it = children(); !exists && it.hasMoreElements(); )
        {
          ClientNode cnode = (ClientNode) it.nextElement();
          // Each child's address is resolved once and kept on the node, so later calls skip the
          // lookup.
          if (cnode.inetAddr == null) {
            cnode.cacheInetAddr();
          }
          exists = (cnode.inetAddr != null && cnode.inetAddr.equals(inet));
        }
      }
    }

    return exists;
  }

  public String[] getClientNames() {
    String[] clientNames = new String[0];
    Vector names = new Vector();
    BackupPolicyNode[] clients = getChildren();
    int len = clients.length;
    for (int i = 0; i < len; i++) {
      names.addElement(clients[i].toString());
    }
    int numNames = names.size();
    // With no children the empty array from the first line is returned, never null.
    if (numNames > 0) {
      clientNames = new String[numNames];
      names.copyInto((Object[]) clientNames);
    }
    return clientNames;
  }

  public void updateDisplay(BackupPoliciesDisplayPanel displayPanel, BackupPoliciesManager manager) {
    displayPanel.update(this);
  }

  public String getDisplayTitle(int objectCount) {
    return BackupPolicyObject.format(
      LocalizedString.CLIENTS_TABLE_TITLE,
      new Object[] { new Integer(objectCount), getClassName() });
  }

  public void editClass(EditClassDialog dialog) {
    dialog.show(this);
  }

  EditClassTabPanel getTabPanel(EditClassDialog dialog) {
    return dialog.getTabPanel(this);
  }

  /**
   * Created once per collection and reused; the data is read fresh from the children on every
   * getTransferData call.
   */
  Transferable getChildListTransferable() {
    if (clientListTransferable == null) {
      clientListTransferable = new ClientListTransferable(this);
    }
    return clientListTransferable;
  }

  static class ClientListTransferable extends AbstractTableTransferable {
    Vector clients;
    private final ClientCollection clientCollection;

    ClientListTransferable(final ClientCollection clientCollection) {
      this.clientCollection = clientCollection;
    }

    public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException {
      // The child vector is held only for this call so getRowCount and getStringValueAt, used by
      // the superclass, see the current children; it is cleared before returning, after which
      // getRowCount gives 0.
      clients = clientCollection.getChildVectorRef();

      Object retVal;
      if (clients.size() == 0) {
        // With no clients only the default text flavor is offered, giving the title and a
        // none-defined label instead of an empty table.
        if ((flavor == null) || !flavor.equals(getDefaultTextDataFlavor())) {
          throw new UnsupportedFlavorException(flavor);
        }
        StringBuffer buf = new StringBuffer(20);
        buf.append('\n');
        buf.append(getTitle());
        buf.append('\n');
        buf.append('\n');
        buf.append("  ");
        buf.append(LocalizedString.NONE_DEFINED_LABEL);
        buf.append('\n');
        retVal = new StringReader(buf.toString());
      } else {
        retVal = super.getTransferData(flavor);
      }
      clients = null;
      return retVal;
    }

    public JComponent getFilterEditorComponent() {
      return null;
    }

    public String getTitle() {
      return Util.format(vrts.LocalizedConstants.FMT_Label, LocalizedString.TREE_HEADER_CLIENTS);
    }


    public int getColumnCount() {
      return transferableHeaders.length;
    }


    public String getColumnName(int viewIndex) {
      return transferableHeaders[viewIndex];
    }


    public int getRowCount() {
      if (clients != null) {
        return clients.size();
      }
      return 0;
    }


    public String getStringValueAt(int row, int viewIndex) {
      ClientNode cn = (ClientNode) clients.elementAt(row);
      // View column 0 is the client name from the row label; the other columns come from
      // getContentColumns, which leaves the name out, so they are shifted down by one.
      if (viewIndex == 0) {
        return cn.getRowLabel();
      } else {
        Object col = cn.getContentColumns(transferableColumnModel)[viewIndex - 1];
        // Class and server cells hold the node itself, so its renderer formats them; for viewIndex
        // 3 the content index is 2 and the renderer gets that column's model index plus 1.
        if (col.equals(cn)) {
          int modelIndex = transferableColumnModel.convertViewIndexToModel(viewIndex - 1) + 1;
          return ((RenderableObject) col).getTableCellRenderer(modelIndex).getStringValue(col);
        }
        return col.toString();
      }
    }


    public int[] getSelectedRows() {
      final int[] noSelection = {};
      return noSelection;
    }


  } // ClientCollection.ClientListTransferable class
}
