/*
 * Top registry node of the client browse tree: it is not selectable, its path is "/", it shows the
 * registry icon, and every child is built as a RestoreRegistryKeyNode from its display name. The
 * oldRoot flag chosen at construction switches both the node type and the node name. loadData
 * keeps only the listing entries whose second "/"-separated component starts with HKEY_.
 */
package vrts.nbu.client.JBP;

import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.ImageIcon;

import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;
import vrts.common.utilities.SwingTreeNode;

/**
 * The top level registry tree node
 */
public class RestorePCRegistryRootNode extends RestoreTreeNode
{

    // Images
    protected static ImageIcon image = null;
    /**
     * Set once in the constructor; true selects PCREGROOT_OLD as the type and an empty node name.
     */
    private boolean oldRoot = false;

    static {
        try {
            image = new ImageIcon(LocalizedConstants.URL_TR_DIR_REGISTRY);
        } catch (Exception barf) {
        }
    }

    public RestorePCRegistryRootNode(String name, int iconType, RestoreTreeNodeArgSupplier argSupplier,
            boolean oldSystem) {
        super(name, iconType, argSupplier);
        setSelectable(false); // not selectable
        oldRoot = oldSystem;
    }

    /**
     * Is this selectable.
     * 
     * @return whether or not we're selectable.
     */
    public boolean getSelectable() {
        return false;
    }

    /**
     * Is this a node that is below a registry key?
     * 
     * @return whether or not we're below a registry key
     */
    public boolean getIsARegistryKey() {
        return true;
    }

    /**
     * The image to display for the node.
     * 
     * @return The image that we use.
     */
    @Override
    public ImageIcon getImage() {
        return image;
    }

    @Override
    public String getNodeName() {
        String nodeName = "";
        if (!oldRoot) {
            // If the node text is Registry, this gives "/Registry"; an old root gives the empty
            // string.
            nodeName = "/" + ((SwingTreeNode) this).getText();
        }
        return nodeName;
    }

    @Override
    public int getNodeType() {
        int type = PCREGROOT_OLD;
        if (!oldRoot) {
            type = PCREGROOT;
        }
        return type;
    }

    @Override
    public String getPath() {
        return "/";
    }

    @Override
    protected SelectableTreeNode createChildNode(SelectableTableObject ChildDDO) {
        return createChildNode(ChildDDO.getDisplayName());
    }

    @Override
    protected SelectableTreeNode createChildNode(String name) {
        // Every child, whatever its name, is a registry key node sharing this node's argSupplier.
        return new RestoreRegistryKeyNode(name, argSupplier);
    }

    @Override
    protected ServerRequestPacket loadData(String dirpath, Object extra) {
        super.loadData(dirpath, extra);
        ServerRequestPacket result = null;

        if (filesSRP != null) {
            try {
                // Keep only the registry key entries
                Vector keepList = new Vector();
                StringTokenizer dirTok;

                for (int j = 0; j < filesSRP.dataFromServer.length; j++) {
                    dirTok = new StringTokenizer(filesSRP.dataFromServer[j], "/");
                    // No hasMoreTokens check precedes this call, so an entry with no token makes
                    // nextToken throw and the outer catch leaves null as the result for the whole
                    // load.
                    dirTok.nextToken();
                    String pathToCheck;
                    try {
                        pathToCheck = dirTok.nextToken();
                    } catch (Exception e) {
                        // A single-token entry is tested as "/" and so never kept.
                        pathToCheck = "/";
                    }
                    if (pathToCheck.startsWith("HKEY_")) {
                        keepList.addElement(filesSRP.dataFromServer[j]);
                    }
                }
                String[] newData = new String[keepList.size()];
                keepList.copyInto(newData);
                result = new ServerRequestPacket();
                result.dataFromServer = newData;
            } catch (Exception e) {
            }
        }

        // Null when filesSRP is null or any step threw; otherwise an array that is empty if no
        // entry matched.
        return result;
    }

}
