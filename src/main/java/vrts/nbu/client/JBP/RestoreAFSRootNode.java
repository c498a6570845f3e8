/*
 * Tree node for the AFS root that can never be selected; its path is the configured AFS base path,
 * then its text, ending in a slash.
 */
package vrts.nbu.client.JBP;

public class RestoreAFSRootNode extends RestoreTreeNode {
    public RestoreAFSRootNode(String basePath, int index, RestoreTreeNodeArgSupplier support) {
        super(basePath, index, support);
        setSelectable(false);
    }

    public int getNodeType() {
        return AFS_ROOT;
    }

    public boolean getSelectable() {
        return false;
    }

    public String getPath() {
        return (super.argSupplier.getOVConfigurationDialog().getAFSBasePath() + "/" + getText() + "/");

    }
}
