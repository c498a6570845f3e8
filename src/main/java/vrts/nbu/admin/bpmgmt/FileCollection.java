/*
 * Represents a policy's file-list container node, whose children are FileNode entries, and
 * supplies its icons, cache-entry checks, Exchange entry lookup and display title. The Backup
 * Policies manager methods receive this node for new-child, refresh and display updates, and
 * editing goes through EditClassDialog. A single FileListTransferable per collection is built on
 * first request. It reads the live child vector only while a transfer is in progress.
 */
package vrts.nbu.admin.bpmgmt;

import java.awt.Image;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;

import vrts.common.utilities.Util;
import vrts.common.utilities.framework.AbstractListTransferable;
import vrts.nbu.LocalizedConstants;

/**
 * This is a type of parent node containers. It refers to a list of files.
 * <code>FileCollection</code> is a subnode of the <code>BackupPolicy</code>
 * type.
 */
public class FileCollection extends BackupPolicyTabPanelNode implements
        FileDisplayData {
    private static final String nodeName = LocalizedString.TREE_HEADER_FILES;
    /**
     * Images and the enabled icon are loaded once per class and shared by every FileCollection
     * instance.
     */
    static Image smallImage = Util.getImage(LocalizedConstants.URL_Gs_Files);
    static Image largeImage = Util.getImage(LocalizedConstants.URL_Gl_Files);
    static Icon icon = new ImageIcon(smallImage);
    /**
     * Stays null until getDisabledIcon first needs it, then holds the icon derived from
     * smallImage.
     */
    private static Icon disabledIcon = null;

    private static final boolean DO_CACHE_CHECK = false;

    // prefix identifying a cache entry in the file list
    public static final String CACHE_LABEL = "CACHE=";

    private static final boolean USE_EXCHANGE_FILE_DIALOG = false;

    /**
     * Built lazily by getChildListTransferable and reused for the life of this collection.
     */
    private Transferable fileListTransferable = null;

    public FileCollection() {
        super(nodeName);
        setAllowDuplicates(true);
        // associate an operation set with this node.
        setOperationSet(FileCollectionOperationSet.getSharedInstance());
    }

    // AbstractNode Overrides NewChild Methods
    public void addNewChild(BackupPoliciesManager manager,
            BackupPoliciesView display) {
        manager.addNewChildNode(this, display);
    }

    // BackupPolicyObject Override Methods

    public void refresh(BackupPoliciesManager manager,
            BackupPoliciesView display) {
        manager.refreshNode(this, display);
    }

    // BackupPolicyObject Methods

    public Image getSmallImage() {
        return smallImage;
    }

    public Image getLargeImage() {
        return largeImage;
    }

    public Icon getIcon() {
        // Chooses the icon from isEnabled at call time, so a node switched on or off shows the
        // matching icon on the next repaint.
        if (isEnabled()) {
            return icon;
        } else {
            return getDisabledIcon();
        }
    }

    static Icon getDisabledIcon() {
        if (disabledIcon == null) {
            disabledIcon = createDisabledIcon(smallImage);
        }
        return disabledIcon;
    }

    // FileCollection Methods

    public boolean classRequiresCache() {
        // Returns false, so isCacheEntryRequired also returns false unless this method is
        // overridden.
        return false;
    }

    public boolean isCacheEntryRequired() {
        boolean result = false;
        if (classRequiresCache()) {
            // A cache entry is required only when the class needs one and none is present yet.
            if (!isCacheEntryDefined()) {
                result = true;
            }
        }
        return result;
    }

    public boolean isCacheEntryDefined() {
        boolean result = false;
        // Only the first child is examined, so a "CACHE=" entry at any other position does not
        // count. An empty collection gives a null first child and the result false.
        FileNode child = (FileNode) getFirstChild();
        if (child != null) {
            result = isCacheEntry(child.toString());
        }
        return result;
    }

    public static boolean isCacheEntry(String filename) {
        // The prefix match is case-sensitive; "CACHE=/tmp" matches, "cache=/tmp" does not.
        return (filename.startsWith(CACHE_LABEL));
    }

    public boolean useExchangeFileDialog() {
        boolean result = false;
        int classType = getClassType();
        // 16 is the Exchange class type
        if (classType == 16) {
            TemplatesList templates = getClassCollection().getTemplatesList();
            // For type 16, the result is true when there is no template list or it holds no file
            // templates for that type. Every other class type gives false.
            if (templates == null || !templates.fileTemplatesExist(classType)) {
                result = true;
            }
        }
        return result;
    }

    public FileNode getExchangeInformationStoreNode() {
        return getExchangeFileNode(FileNode.EX_INFORMATION_STORE_FILE);
    }

    public FileNode getExchangeDirectoryNode() {
        return getExchangeFileNode(FileNode.EX_DIRECTORY_FILE);
    }

    private FileNode getExchangeFileNode(String normName) {
        FileNode result = null;
        BackupPolicyNode[] children = getChildren();
        String normalizedName = normName;
        // Both names get a trailing backslash before comparing, so "…:\\Directory" and
        // "…:\\directory\\" are treated as equal.
        if (!normalizedName.endsWith("\\")) {
            normalizedName += "\\";
        }
        // The first case-insensitive match wins. If no child matches, null is returned.
        for (int i = 0; i < children.length; i++) {
            String childName = children[i].toString();
            if (!childName.endsWith("\\")) {
                childName += "\\";
            }
            if (childName.equalsIgnoreCase(normalizedName)) {
                result = (FileNode) children[i];
                break;
            }
        }
        return result;
    }

    // BackupPoliciesDisplayEventSource Methods

    public void updateDisplay(BackupPoliciesDisplayPanel display,
            BackupPoliciesManager manager) {
        display.update(this);
    }

    // BackupPolicyDisplayData methods

    public String getDisplayTitle(int numberOfRows) {
        // The title is filled from a localized pattern with the row count and the class name, e.g.
        // 3 rows for class "P".
        return BackupPolicyObject.format(LocalizedString.FILES_TABLE_TITLE,
                new Object[] { new Integer(numberOfRows), getClassName() });
    }

    public void editClass(EditClassDialog ecd) {
        ecd.show(this);
    }

    EditClassTabPanel getTabPanel(EditClassDialog dialog) {
        return dialog.getTabPanel(this);
    }

    Transferable getChildListTransferable() {
        if (fileListTransferable == null) {
            fileListTransferable = new FileListTransferable(this);
        }
        return fileListTransferable;
    }

    /**
     * Presents the collection's child names as a list, and feeds them to AbstractListTransferable
     * through getSize and getStringElementAt.
     */
    static class FileListTransferable extends AbstractListTransferable {
        Vector files = null;
        private final FileCollection owner;

        FileListTransferable(FileCollection owner) {
            this.owner = owner;
        }

        public Object getTransferData(DataFlavor formats)
                throws UnsupportedFlavorException, IOException {
            // The child vector is bound only for the length of the superclass call and cleared
            // after it. Outside a transfer, getSize reports 0 and getTitle adds the none-defined
            // line.
            files = owner.getChildVectorRef();
            Object result = super.getTransferData(formats);
            files = null;
            return result;
        }

        public JComponent getFilterEditorComponent() {
            return null;
        }

        public String getTitle() {
            StringBuffer result = new StringBuffer();
            result.append(Util.format(vrts.LocalizedConstants.FMT_Label,
                    LocalizedString.TREE_HEADER_FILES));
            // With no entries, two line breaks and the none-defined label follow the header.
            if (getSize() == 0) {
                result.append("\n\n  ");
                result.append(LocalizedString.NONE_DEFINED_LABEL);
            }
            return result.toString();
        }

        public int getSize() {
            if (files != null) {
                return files.size();
            } else {
                return 0;
            }
        }

        public String getStringElementAt(int index) {
            // Valid only while getTransferData has bound files; at any other time files is null.
            return (files.elementAt(index)).toString();
        }

        public int[] getSelectedIndices() {
            return null;
        }
    }
}
