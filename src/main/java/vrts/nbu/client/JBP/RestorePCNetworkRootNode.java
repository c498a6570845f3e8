package vrts.nbu.client.JBP;

import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.ImageIcon;

import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.SelectableTreeNode;

/**
 * The root expert mode tree node for the PC network type system.
 */
public class RestorePCNetworkRootNode extends RestoreTreeNode {

    private static ImageIcon image = null;

    static {
        try {
            // If the icon fails to load, image stays null.
            image = new ImageIcon(LocalizedConstants.URL_TR_DIR_NETWORK);
        } catch (Exception barf) {
        }
    }

    public RestorePCNetworkRootNode(String name, int iconType, RestoreTreeNodeArgSupplier argSupplier) {
        super(name, iconType, argSupplier);
        this.argSupplier = argSupplier;
        ((SelectableTreeNode) this).setSelectable(false);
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
        return false;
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
        // The node name and path are both "/", so loads are made against the root.
        return "/";
    }

    @Override
    public int getNodeType() {
        return PCNETROOT;
    }

    @Override
    public String getPath() {
        return "/";
    }

    @Override
    protected ServerRequestPacket loadData(String dirpath, Object extra) {
        super.loadData(dirpath, extra);
        ServerRequestPacket result = null;

        // Returns null if nothing was loaded or any step throws, for example a line with no token.
        if (filesSRP != null) {
            try {
                // Keep only the network path entries
                Vector keepList = new Vector();
                StringTokenizer dirTok;

                for (int j = 0; j < filesSRP.dataFromServer.length; j++) {
                    dirTok = new StringTokenizer(filesSRP.dataFromServer[j], "/");
                    // The first token is skipped. A line with only one token becomes "/" and is
                    // dropped.
                    dirTok.nextToken();
                    String pathToCheck;
                    try {
                        pathToCheck = dirTok.nextToken();
                    } catch (Exception e) {
                        pathToCheck = "/";
                    }
                    // Only UNC paths, those starting with two backslashes, are kept.
                    if (pathToCheck.startsWith("\\\\")) {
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
        return result;
    }

}
