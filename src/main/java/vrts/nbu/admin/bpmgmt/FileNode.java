/*
 * Represents one named entry under a FileCollection, with its images and per-column renderers. It
 * builds the table row cells from a column model's model-to-view map. Manager calls for new,
 * insert, change and delete are routed with this node, its parent collection, or the selected
 * nodes cast to FileNode. The two static factories create entries whose names
 * FileCollection.getExchangeFileNode looks up.
 */
package vrts.nbu.admin.bpmgmt;

import java.awt.Image;

import vrts.common.utilities.Util;
import vrts.nbu.LocalizedConstants;

/**
 * This is a type of leaf node. It contains a relative file name that refers to
 * a file or a group of files that is to be backed up. A <code>FileNode</code>
 * container is a subnode of the <code>FileCollection</code> type.
 */
public class FileNode extends BackupPolicyEndNode implements
        FileListModelConstants {
    private static Image smallImage = Util.getImage(LocalizedConstants.URL_Gs_File);
    private static Image largeImage = Util.getImage(LocalizedConstants.URL_Gl_File);

    /**
     * FileCollection matches these names case-insensitively and ignores a trailing backslash.
     */
    public static final String EX_INFORMATION_STORE_FILE = "Microsoft Exchange Server:\\Information Store";
    public static final String EX_DIRECTORY_FILE = "Microsoft Exchange Server:\\Directory";

    /**
     * The absolute-path slot is never assigned, so getTableCellRenderer(ABS_PATH_OFFSET) returns
     * null. An index outside 0 to 2 throws ArrayIndexOutOfBoundsException.
     */
    private static final TableDataCellRenderer[] renderers =
            new TableDataCellRenderer[MAX_FILE_LIST_COLUMNS];// guarantees null

    static {
        renderers[CLASS_OFFSET] = new ClassNameTableCellRenderer();
        renderers[SERVER_OFFSET] = new ServerNameTableCellRenderer();
    }

    public FileNode(String name) {
        super(name);
        // associate an operation set with this node.
        setOperationSet(FileNodeOperationSet.getSharedInstance());
    }

    // BackupPolicyObject Methods

    public Image getSmallImage() {
        return smallImage;
    }

    public Image getLargeImage() {
        return largeImage;
    }

    public TableDataCellRenderer getTableCellRenderer(int i) {
        return renderers[i];
    }

    public Object[] getContentColumns(AbstractColumnModel acm) {
        // The result has one slot fewer than the column count. A column at view position p goes
        // into slot p-1, and a column mapped to position 0 is left out. With
        // GDMFileListColumnModel (3 columns, identity map), the class column fills slot 0 and the
        // server column fills slot 1, both holding this node for their renderers.
        Object[] result = new Object[acm.getNumberOfColumns() - 1];
        int[] modelToView = acm.getModelToViewMapper();
        int offset = modelToView[SERVER_OFFSET];
        if (offset > 0)
            result[offset - 1] = this;
        offset = modelToView[CLASS_OFFSET];
        if (offset > 0)
            result[offset - 1] = this;
        return result;
    }

    // FileNode methods

    public static FileNode getNewExchangeInformationStoreNode() {
        return new FileNode(EX_INFORMATION_STORE_FILE);
    }

    public static FileNode getNewExchangeDirectoryNode() {
        return new FileNode(EX_DIRECTORY_FILE);
    }

    public static FileNode[] castToFileNodeArray(BackupPolicyNode[] nodes) {
        FileNode[] result = new FileNode[nodes.length];
        // Each element must be a FileNode; otherwise arraycopy throws ArrayStoreException. An
        // empty input gives an empty array.
        System.arraycopy(nodes, 0, result, 0, nodes.length);
        return result;
    }

    // AbstractNode Override NewChild Methods

    public void addNewChild(BackupPoliciesManager manager,
            BackupPoliciesView display) {
        try {
            // If the parent is not a FileCollection, the cast failure is logged and nothing is
            // added.
            manager.addNewChildNode((FileCollection) getParent(), display);
        } catch (ClassCastException cce) {
            errorPrintln("addNewChild(): exception casting parent of FileNode to FileCollection, this node = "
                    + this);
        }
    }

    // BackupPolicyObject Override Methods

    public void insert(BackupPoliciesManager manager, BackupPolicyNode[] nodes,
            BackupPoliciesView display) {
        // The parent must be a FileCollection and every node a FileNode, or a cast exception is
        // thrown to the caller.
        manager.insertNode((FileCollection) getParent(),
                castToFileNodeArray(nodes), display);
    }

    public void change(BackupPoliciesManager manager,
            BackupPoliciesView display) {
        manager.changeNode(this, display);
    }

    public void delete(BackupPoliciesManager manager,
            BackupPolicyNode[] deletedNodes, BackupPoliciesView display) {
        manager.deleteNode(castToFileNodeArray(deletedNodes), display);
    }
}
