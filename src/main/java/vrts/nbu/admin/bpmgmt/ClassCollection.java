/*
 * Represents one master server as a parent node in the backup policy tree, whose children are
 * class nodes that loadChildren fetches through the manager. loadChildren runs the load once,
 * records success or failure, swaps the node image and tells the model to change or exclude the
 * node. removeAllChildren clears the loaded flag so that the next loadChildren call loads again.
 * Server details from setServerInfo, the attributes, the hardware list and the templates are held
 * here and read back through getters that tolerate nulls. Include, exclude, refresh, install and
 * similar requests are passed to the manager with this node. Enumerations and a list model expose
 * the class children and deeper descendants.
 */
package vrts.nbu.admin.bpmgmt;

import java.awt.Image;
import java.text.CollationKey;
import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Vector;

import javax.swing.AbstractListModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.ListModel;

import vrts.common.utilities.Debug;
import vrts.nbu.MOM;
import vrts.nbu.admin.GlobalAttributes;
import vrts.nbu.admin.HardwareOSList;
import vrts.nbu.admin.NBAttributes;
import vrts.nbu.admin.icache.HostGenderInfo;

public class ClassCollection extends BackupPolicyParentNode implements
        TableDataObject, ServerListModelConstants,
        ClassAttributesDisplayData {

    /**
     * Both images start as the unconnected image, and loadChildren replaces them through
     * changeImage with the connected or the unavailable image.
     */
    private Image smallImage = MOM.getUnconnectedImage();
    private Image largeImage = MOM.getUnconnectedImage();
    /**
     * icon wraps smallImage and disabledIcon is derived from it, so both must be rebuilt or
     * cleared whenever smallImage changes.
     */
    private Icon icon = new ImageIcon(smallImage);
    private Icon disabledIcon = null;

    private String serverName = "";
    /**
     * Filled lazily by getServerNameCollationKey. serverName is assigned only in the constructor,
     * so the cached key does not go stale.
     */
    private CollationKey serverNameCollationKey = null;

    private boolean dynamicLoadSupported = false;
    /**
     * loaded and loadFailed are set together in loadChildren, so right after a load attempt
     * exactly one of them is true. removeAllChildren later clears only loaded.
     */
    private boolean loaded = false;
    private boolean loadFailed = false;
    /**
     * Stays null until setServerInfo is called. Until then the platform queries below return
     * false, an empty string or -1.
     */
    private HostGenderInfo serverInfo = null;
    private String connectionStatus = LocalizedString.UNCONNECTED_STRING;
    private NBAttributes nbAttributes;
    private HardwareOSList hardwareOSList;
    private TemplatesList templatesList;
    private boolean softwareInstallSupported = false;

    public ClassCollection(String serverName) {
        super(MOM.getNodeText(serverName));
        this.serverName = serverName;
        // Every collection shares one operation set, which decides which actions apply to this
        // node.
        setOperationSet(ClassCollectionOperationSet.getSharedInstance());
    }

    int predictChildCount() {
        return 30;
    }

    public Image getSmallImage() {
        return smallImage;
    }

    public Image getLargeImage() {
        return largeImage;
    }

    public Icon getIcon() {
        if (isEnabled())
            return icon;
        else if (disabledIcon == null) {
            // The disabled icon is built on the first request made while the node is disabled, and
            // it is reused until changeImage clears it.
            disabledIcon = BackupPolicyNode.createDisabledIcon(smallImage);
        }
        return disabledIcon;
    }

    void changeImage(Image smallImage, Image largeImage) {
        this.smallImage = smallImage;
        this.largeImage = largeImage;
        icon = new ImageIcon(smallImage);
        // Clearing the cached disabled icon makes getIcon rebuild it from the new small image.
        disabledIcon = null;
        imageChanged();
    }

    public String getServerName() {
        return serverName;
    }

    public CollationKey getServerNameCollationKey() {
        // The key is computed once and cached. A null server name leaves it null, so the method
        // returns null.
        if (serverNameCollationKey == null && serverName != null)
            serverNameCollationKey = BackupPoliciesUtil.getCollator()
                    .getCollationKey(serverName);
        return serverNameCollationKey;
    }

    public boolean isDynamicLoadSupported() {
        return dynamicLoadSupported;
    }

    public void setDynamicLoadSupported(boolean dynamicLoadSupported) {
        this.dynamicLoadSupported = dynamicLoadSupported;
    }

    public boolean isLoaded() {
        return loaded;
    }

    boolean getLoadFailed() {
        return loadFailed;
    }

    public String getConnectionStatus() {
        return connectionStatus;
    }

    public void setConnectionStatus(String connectionStatus) {
        this.connectionStatus = connectionStatus;
        // The node change lets views redraw the status that getContentColumns reports.
        fireNodeChanged();
    }

    public boolean isBackupExec() {
        boolean backupExec = false;
        if (serverInfo != null)
            backupExec = serverInfo.isBackupExec();
        return backupExec;
    }

    public boolean isMSWindows() {
        boolean msServer = false;
        if (serverInfo != null)
            msServer = serverInfo.isWindows();
        return msServer;
    }

    public String getHostType() {
        String hostType = "";
        if (serverInfo != null)
            hostType = serverInfo.getPlatform();
        return hostType;
    }

    public int getNetBackupVersion() {
        try {
            // A null serverInfo throws NullPointerException here, and the catch turns it into -1.
            // Any other failure from getReleaseNumber also gives -1.
            return serverInfo.getReleaseNumber();
        } catch (Exception e) {
            return -1;
        }
    }

    public void setServerInfo(HostGenderInfo serverInfo) {
        this.serverInfo = serverInfo;
        // The server info drives the host type column and the Windows and Backup Exec checks, so
        // views are told the node changed.
        fireNodeChanged();
    }

    public GlobalAttributes getGlobalAttributes() {
        GlobalAttributes global = null;
        if (nbAttributes != null)
            global = nbAttributes.getGlobals();
        return global;
    }

    public ClassAttributeRules getRules() {
        ClassAttributeRules rules = null;
        if (nbAttributes != null)
            rules = nbAttributes.getRules();
        return rules;
    }

    public void setNBAttributes(NBAttributes nbAttributes) {
        this.nbAttributes = nbAttributes;
    }

    public HardwareOSList getHardwareOSList() {
        return hardwareOSList;
    }

    public void setHardwareOSList(HardwareOSList hardwareOSList) {
        this.hardwareOSList = hardwareOSList;
    }

    public TemplatesList getTemplatesList() {
        return templatesList;
    }

    public void setTemplatesList(TemplatesList templatesList) {
        this.templatesList = templatesList;
    }

    public boolean isSoftwareInstallSupported() {
        // A Windows server never reports support, whatever the flag says. With no server info,
        // isMSWindows is false, so the flag alone decides.
        return softwareInstallSupported && !isMSWindows();
    }

    public void setSoftwareInstallSupported(boolean softwareInstallSupported) {
        this.softwareInstallSupported = softwareInstallSupported;
    }

    public boolean isMultipleSelectionAllowed() {
        return true;
    }

    void removeAllChildren() {
        super.removeAllChildren();
        // Resetting loaded lets the next loadChildren call fetch the children again.
        loaded = false;
    }

    public Enumeration classNodes() {
        return children(getChildType());
    }

    public Enumeration attributeNodes() {
        return new Enumeration() {
            Enumeration classNodes = classNodes();

            public boolean hasMoreElements() {
                return classNodes.hasMoreElements();
            }

            public Object nextElement() throws NoSuchElementException {
                // Maps each class node to its attributes node lazily, one per nextElement call.
                return ((ClassNode) classNodes.nextElement()).getAttributes();
            }
        };
    }

    /**
     * Flattens the children of each class's first child of parentClassType, walking the classes in
     * order. Building the enumeration already fetches the first class's grandchildren. With no
     * classes, grandchildren stays null, so hasMoreElements returns false and nextElement throws
     * NoSuchElementException. Only the creation of the enumeration is synchronized, not its later
     * use.
     */
    protected synchronized Enumeration greatGrandchildren(
            final Class parentClassType) {
        return new Enumeration() {
            Enumeration classes = children(ClassCollection.classForName(
                    "vrts.nbu.admin.bpmgmt.ClassNode"));
            Enumeration grandchildren = getGrandchildrenForNextClass();

            private Enumeration getGrandchildrenForNextClass() {
                // Returns null only when no classes remain. Otherwise it returns the next class's
                // child list, which may be empty.
                Enumeration grandchildren = null;
                if (classes.hasMoreElements()) {
                    BackupPolicyParentNode grandchild = (BackupPolicyParentNode) ((ClassNode) classes
                            .nextElement()).getFirstChildOfType(parentClassType);
                    grandchildren = grandchild.children(grandchild
                            .getChildType());
                }
                return grandchildren;
            }

            public boolean hasMoreElements() {
                boolean hasMore = false;
                if (grandchildren != null) {
                    hasMore = grandchildren.hasMoreElements();
                    // Skips empty child lists by moving to later classes until one has elements or
                    // the classes run out. Example: classes A, B and C with 0, 0 and 2 matching
                    // children make the first call advance twice and return true.
                    while (!hasMore && classes.hasMoreElements()) {
                        grandchildren = getGrandchildrenForNextClass();
                        hasMore = grandchildren.hasMoreElements();
                    }
                }
                return hasMore;
            }

            public Object nextElement() throws NoSuchElementException {
                BackupPolicyNode nextElement = null;
                if (grandchildren != null) {
                    // The same skipping is repeated here so that nextElement works even without a
                    // preceding hasMoreElements call.
                    while (!grandchildren.hasMoreElements()
                            && classes.hasMoreElements())
                        grandchildren = getGrandchildrenForNextClass();
                    if (grandchildren != null)
                        nextElement = (BackupPolicyNode) grandchildren
                                .nextElement();
                }
                // nextElement is still null here only when grandchildren was null. If the last
                // list is exhausted, that list's own nextElement handles it.
                if (nextElement == null) {
                    throw new NoSuchElementException();
                }
                return nextElement;
            }
        };
    }

    /**
     * Linear, case-sensitive search of the class children for the first one whose toString equals
     * className. Returns null when none matches.
     */
    public ClassNode findClass(String className) {
        if (Debug.doDebug(BackupPolicyNode.DEBUG_LEVEL))
            debugPrintln(BackupPolicyNode.DEBUG_LEVEL, "findClass(): "
                    + className);
        ClassNode clazz = null;
        Enumeration classEnum = children(getChildType());
        while (classEnum.hasMoreElements()) {
            ClassNode aClass = (ClassNode) classEnum.nextElement();
            if (className.equals(aClass.toString())) {
                clazz = aClass;
                break;
            }
        }
        if (Debug.doDebug(BackupPolicyNode.DEBUG_LEVEL))
            debugPrintln(BackupPolicyNode.DEBUG_LEVEL, "findClass() returning "
                    + clazz);
        return clazz;
    }

    /*
     * The incoming BackupPolicyNode[] is copied into a ClassCollection[]
     * before the call into the manager.
     */
    public void include(BackupPoliciesManager manager, BackupPolicyNode[] nodes,
            BackupPoliciesView view) {
        ClassCollection[] parents = new ClassCollection[nodes.length];
        // System.arraycopy throws ArrayStoreException if any node is not a ClassCollection, so
        // every element must be one.
        System.arraycopy(nodes, 0, parents, 0, nodes.length);
        manager.includeNode(parents, view);
    }

    public void exclude(BackupPoliciesManager manager, BackupPolicyNode[] nodes,
            BackupPoliciesView view) {
        ClassCollection[] parents = new ClassCollection[nodes.length];
        // Narrows the array in the same way as include, and the manager receives the whole
        // selection in one call.
        System.arraycopy(nodes, 0, parents, 0, nodes.length);
        manager.excludeNode(parents, view);
    }

    public void manualBackup(BackupPoliciesManager manager,
            BackupPoliciesView view) {
        manager.manualBackupNode(this, view);
    }

    public void addNewChild(BackupPoliciesManager manager,
            BackupPoliciesView view) {
        manager.addNewChildNode(this, view);
    }

    public void doubleClicked(OperationConsumer consumer) {
    }

    public void refresh(BackupPoliciesManager manager, BackupPoliciesView view) {
        manager.refreshNode(this, view);
    }

    public void installSoftware(BackupPoliciesManager manager,
            BackupPoliciesView view) {
        manager.installNodeSoftware(this, view);
    }

    public boolean loadChildren(BackupPoliciesManager manager,
            BackupPoliciesView view) {
        // Loads only while loaded is false. After a success, later calls return true without
        // asking the manager again. After a failure, loaded stays false, so the next call retries.
        if (!loaded) {
            loaded = manager.loadChildren(this, view);
            loadFailed = !loaded;

            Image connectedImage;
            if (loaded) {
                // The connected and unavailable images are chosen according to whether the server
                // is Backup Exec.
                connectedImage = MOM.getConnectedImage(isBackupExec());
                if (BackupPoliciesManager.isNBE())
                    view.expandNode(this);
            } else {
                connectedImage = MOM.getUnavailableImage(isBackupExec());
                // Only in MOM mode outside NBE does a failed load also disable the node.
                if (MOM.isMOM() && !BackupPoliciesManager.isNBE()) {
                    setEnabled(false);
                }
            }
            // Both sizes get the same image. changeImage also resets the icons and calls
            // imageChanged.
            changeImage(connectedImage, connectedImage);

            // The model is told to exclude a server that failed to load and to change one that
            // loaded.
            if (!loaded)
                getModel().excludeNode(this);
            else
                getModel().changeNode(this);
        }
        return loaded;
    }

    public Class getChildType() {
        // Looks the class up by name on each call. A missing class surfaces as
        // NoClassDefFoundError.
        return ClassCollection.classForName("vrts.nbu.admin.bpmgmt.ClassNode");
    }

    public void updateDisplay(BackupPoliciesDisplayPanel displayPanel,
            BackupPoliciesManager manager) {
        displayPanel.update(this);
    }

    public String getDisplayTitle(int numChildren) {
        // Argument 0 of the localized title is the child count and argument 1 is the server name.
        Object[] args = { new Integer(numChildren), serverName};
        return BackupPolicyObject.format(
                LocalizedString.CLASSES_TABLE_TITLE, args);
    }

    public String getRowLabel() {
        return serverName;
    }

    public Object[] getContentColumns(AbstractColumnModel model) {
        // Columns come in table order, host type then connection status. The host type is empty
        // until server info arrives.
        return new String[] { getHostType(), getConnectionStatus()};
    }

    ListModel getClassNodeListModel() {
        ClassNodeListModel listModel = new ClassNodeListModel(this);
        // Forcing a recalculation makes the first getSize or getElementAt call compute the size
        // and offset from the current children.
        listModel.recalculateSize = true;
        return listModel;
    }

    /**
     * List model over just the class children of one collection, assuming any non-class children
     * come first in the child vector. getSize counts that leading run, subtracts it from the size
     * and adds it to indexAdjustment, and getElementAt shifts indexes by it. Example: children [X,
     * Y, P1, P2, P3] give a size of 3 and an indexAdjustment of 2, so index 0 maps to P1.
     */
    static class ClassNodeListModel extends AbstractListModel {

        boolean recalculateSize;
        private int size;
        private int indexAdjustment;
        private final ClassCollection classCollection;

        ClassNodeListModel(ClassCollection classCollection) {
            this.classCollection = classCollection;
            recalculateSize = false;
            size = 0;
            indexAdjustment = 0;
        }

        public int getSize() {
            if (recalculateSize) {
                Vector children = classCollection.getChildVectorRef();
                size = children.size();
                // Counting stops at the first ClassNode, so any non-class child after it is still
                // counted in size.
                for (int i = 0; i < children.size(); i++) {
                    if (!(children.elementAt(i) instanceof ClassNode)) {
                        indexAdjustment++;
                        size--;
                    } else {
                        break;
                    }
                }
                recalculateSize = false;
            }
            return size;
        }

        public Object getElementAt(int index) {
            try {
                if (recalculateSize) {
                    getSize();
                }
                return classCollection.getChildVectorRef().elementAt(
                        index + indexAdjustment);
            } catch (Exception e) {
                // Any failure, including an index past the end, returns null instead of throwing.
                return null;
            }
        }
    }

    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError with the
     * same message, so callers need no try block.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException cnfe) {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }
}
