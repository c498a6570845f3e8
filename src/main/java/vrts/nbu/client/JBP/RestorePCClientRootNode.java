/*
 * Root of the client browse tree: it is not selectable, reports "/" as its path and shows a
 * computer icon. Each child node's class is chosen from its display name and from the client type
 * read from the OVConfigurationDialog. loadData lets the superclass fetch the listing into
 * filesSRP, then returns a copy without the registry-key and network entries, which
 * RestorePCRegistryRootNode and RestorePCNetworkRootNode keep instead.
 */
package vrts.nbu.client.JBP;

import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.ImageIcon;

import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;

/**
 * The root expert tree browser node for the PC client type system.
 */
public class RestorePCClientRootNode extends RestoreTreeNode {
    /**
     * Icon type passed to RestorePCRootNode for every name that matches no other branch below.
     */
    private static final int FIXED_DRIVE = 3;

    // Images
    protected static ImageIcon image = null;

    static {
        try {
            image = new ImageIcon(LocalizedConstants.URL_TR_DIR_COMPUTER);
        } catch (Exception barf) {
        }
    }

    public RestorePCClientRootNode(String name, int iconType, RestoreTreeNodeArgSupplier support) {
        super(name, iconType, support);
        setSelectable(false); // not selectable
    }

    /**
     * The path is a single slash.
     * 
     * @return the file path.
     */
    @Override
    public String getPath() {
        return "/";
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
    protected SelectableTreeNode createChildNode(SelectableTableObject ChildDDO) {
        // Only the child's display name is used; the String overload decides the node class.
        return createChildNode(ChildDDO.getDisplayName());
    }

    @Override
    protected SelectableTreeNode createChildNode(String name) {
        OVConfigurationDialog ovDialog = argSupplier.getOVConfigurationDialog();
        // Read on each call rather than cached in the node.
        int clientType = ovDialog.getTypeOfClient();
        RestoreTreeNode result = null;
        boolean usesPCRoot = false;
        if (clientType == 13
                || clientType == 16
                || clientType == 10
                || clientType == 14
                || clientType == 25 && ovDialog.getPC()) {
            usesPCRoot = true;
        }

        // Type 25 always yields a Lotus root node and type 16 one of three Exchange nodes; for
        // type 16, a name matching none of the three leaves result null, and null is returned.
        if (clientType == 25) {
            result = new RestoreLotusRootNode(name, -1, argSupplier);
        } else if (clientType == 16) {
            if (name.equals("Microsoft Exchange Server")) {
                result = new RestoreExchangeServerNode(name, argSupplier);
            } else if (name.equals("Microsoft Information Store")) {
                result = new RestoreExch2000ServerNode(name, argSupplier);
            } else if (name.equals("Microsoft Exchange Mailboxes")) {
                result = new RestoreExchangeMailboxNode(name, argSupplier);
            }
        } else if (name.startsWith("HKEY_")) {
            result = new RestorePCRegistryRootNode("Registry", -1, argSupplier, false);
            // A null stoArray skips the renaming; otherwise every HKEY_ child object takes the
            // same display name.
            if (stoArray != null) {
                // Registry keys are shown under a single "Registry" entry
                for (int i = 0; i < stoArray.length; ++i) {
                    SelectableTableObject sObject = stoArray[i];
                    if (sObject.getDisplayName().startsWith("HKEY_")) {
                        sObject.setDisplayName("Registry");
                    }
                }
            }
        } else if (name.equals("Network")) {
            // Create the Network node
            result = new RestorePCNetworkRootNode(name, -1, argSupplier);
        } else if (name.equals("System_State")) {
            // Create the System_State node
            result = new RestorePCSystemStateRootNode(name, -1, argSupplier);
        } else {
            // Drive
            result = new RestorePCRootNode(name, FIXED_DRIVE, -1, argSupplier);
        }
        return result;
    }

    @Override
    protected ServerRequestPacket loadData(String dirpath, Object extra) {
        // The superclass call fills filesSRP; its return value is ignored and the filtered copy is
        // returned instead.
        super.loadData(dirpath, extra);
        ServerRequestPacket result = null;

        // Returns null if the superclass loaded nothing, or if any step throws. A line with no
        // token at all is skipped.
        if (filesSRP != null) {
            try {
                // Keep only the entries that are neither registry keys nor
                // network paths
                Vector keepList = new Vector();
                StringTokenizer dirTok;

                for (int j = 0; j < filesSRP.dataFromServer.length; j++) {
                    // Example: "x/HKEY_USERS/y" gives the tokens x, HKEY_USERS and y; the first is
                    // skipped and HKEY_USERS is tested, so the entry is dropped.
                    dirTok = new StringTokenizer(filesSRP.dataFromServer[j], "/");
                    if (!dirTok.hasMoreTokens()) {
                        continue;
                    }
                    dirTok.nextToken();
                    String pathToCheck;
                    try {
                        // An entry with a single token has no second one; it is tested as "/" and
                        // so kept.
                        pathToCheck = dirTok.nextToken();
                    } catch (Exception e) {
                        pathToCheck = "/";
                    }
                    if (!pathToCheck.startsWith("HKEY_") && !pathToCheck.startsWith("\\\\")) {
                        keepList.addElement(filesSRP.dataFromServer[j]);
                    }
                }
                String[] newData = new String[keepList.size()];
                keepList.copyInto(newData);
                // A new packet on which only dataFromServer is set.
                result = new ServerRequestPacket();
                result.dataFromServer = newData;
            } catch (Exception e) {
            }
        }
        return result;
    }

}
