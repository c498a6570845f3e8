package vrts.nbu.admin.bpmgmt;

import java.awt.Image;
import java.awt.datatransfer.Transferable;
import java.text.CollationKey;
import java.util.Enumeration;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.Util;
import vrts.common.utilities.framework.MultiExportTransferable;
import vrts.nbu.LocalizedConstants;

/**
 * The business object representation of a backup policy.
 */

public class ClassNode extends BackupPolicyParentNode implements BackupPolicyDisplayData, TableDataObject, ClassAttributesModelConstants, ClassAttributesDisplayData {

    /**
     * Small version of the icon.
     */
    static Image smallImage = Util.getImage(LocalizedConstants.URL_Gs_Class);

    /**
     * Large version of the icon.
     */
    static Image largeImage = Util.getImage(LocalizedConstants.URL_Gl_Class);

    /**
     * Corresponding icon.
     */
    static Icon icon = new ImageIcon(smallImage);

    /**
     * Icon shown when the node is disabled.
     */
    private static Icon disabledIcon = null;

    /**
     * Collation key used for sorting.
     */
    private CollationKey classNameCollationKey = null;

    /**
     * Create a backup policy.
     *
     * @param name name of the backup policy
     */
    public ClassNode(String name) {
        super(name);
        setExpandOnDoubleClick(false);
        // All class nodes share one operation set, so changing it affects every instance.
        setOperationSet(ClassNodeOperationSet.getSharedInstance());
    }

    /**
     * Expected number of children of a policy.
     */
    int predictChildCount() {
        // Matches the four child kinds looked up below: attributes, schedules, clients and files.
        return 4;
    }

    /**
     * Get the node which is displayed in place of this one.
     *
     * @param key operation key
     * @return attributes child node
     */
    public BackupPolicyNode getDisplayProxyNode(OperationKey key) {
        // The attributes child stands in for this node. The operation key is ignored.
        return getAttributes();
    }

    /**
     * Get an icon which represents this class in small size.
     *
     * @return small icon
     */
    public Image getSmallImage() {
        return smallImage;
    }

    /**
     * Get an icon which represents this class in large size.
     *
     * @return large icon
     */
    public Image getLargeImage() {
        return largeImage;
    }

    /**
     * Get an icon which represents this class
     * in the hierarchy tree.
     *
     * @return an icon
     */
    public Icon getIcon() {
        if (isEnabled()) {
            return icon;
        } else {
            // Built on first use and then shared by all disabled class nodes.
            if (disabledIcon == null)
                disabledIcon = createDisabledIcon(smallImage);
            return disabledIcon;
        }
    }

    /**
     * Perform the manual backup operation on this node.
     * Just forward the request to the manager. It
     * must be called through a node so that instances of this
     * class always decide where the operation should be forwarded.
     * Manager has no idea of the structure of the tree.
     *
     * @param manager manager of backup policies
     * @param view    view that needs to be manipulated
     *                as the result of performing the operation
     */
    public void manualBackup(BackupPoliciesManager manager, BackupPoliciesView view) {
        manager.manualBackupNode(this, view);
    }

    /**
     * Perform the manual backup operation on a set of nodes
     * which have the same parent.
     * Just forward the request to the manager. It
     * must be called through a node so that instances of this
     * class always decide where the operation should be forwarded.
     * Manager has no idea of the structure of the tree.
     *
     * @param manager manager of backup policies
     * @param nodes   individual instances which are affected
     * @param view    view that needs to be manipulated
     */
    public void manualBackup(BackupPoliciesManager manager, BackupPolicyNode[] nodes, BackupPoliciesView view) {
        manager.manualBackupNode(this, nodes, view);
    }

    /**
     * Perform the activate operation on this node.
     * Just forward the request to the manager. It
     * must be called through a node so that instances of this
     * class always decide where the operation should be forwarded.
     * Manager has no idea of the structure of the tree.
     *
     * @param manager manager of backup policies
     * @param view    view that needs to be manipulated
     *                as the result of performing the operation
     */
    public void activate(BackupPoliciesManager manager, BackupPoliciesView view) {
        manager.activateNode(this, view);
    }

    /**
     * Perform the deactivate operation on this node.
     * Just forward the request to the manager. It
     * must be called through a node so that instances of this
     * class always decide where the operation should be forwarded.
     * Manager has no idea of the structure of the tree.
     *
     * @param manager manager of backup policies
     * @param view    view that needs to be manipulated
     *                as the result of performing the operation
     */
    public void deactivate(BackupPoliciesManager manager, BackupPoliciesView view) {
        manager.deactivateNode(this, view);
    }

    /**
     * Perform the delete operation on this node.
     * Just forward the request to the manager. It
     * must be called through a node so that instances of this
     * class always decide where the operation should be forwarded.
     * Manager has no idea of the structure of the tree.
     *
     * @param manager manager of backup policies
     * @param view    view that needs to be manipulated
     *                as the result of performing the operation
     */
    public void delete(BackupPoliciesManager manager, BackupPoliciesView view) {
        manager.deleteNode(this, view);
    }

    /**
     * Perform the add operation on this node.
     * Just forward the request to the manager. It
     * must be called through a node so that instances of this
     * class always decide where the operation should be forwarded.
     * Manager has no idea of the structure of the tree.
     *
     * @param manager manager of backup policies
     * @param view    view that needs to be manipulated
     *                as the result of performing the operation
     */
    public void addNewChild(BackupPoliciesManager manager, BackupPoliciesView view) {
        manager.addNewChildNode(this, view);
    }

    /**
     * Perform the change operation on this node.
     * Just forward the request to the manager. It
     * must be called through a node so that instances of this
     * class always decide where the operation should be forwarded.
     * Manager has no idea of the structure of the tree.
     *
     * @param manager manager of backup policies
     * @param view    view that needs to be manipulated
     *                as the result of performing the operation
     */
    public void change(BackupPoliciesManager manager, BackupPoliciesView view) {
        manager.changeNode(this, view);
    }

    /**
     * Perform the copy operation on this node.
     * Just forward the request to the manager. It
     * must be called through a node so that instances of this
     * class always decide where the operation should be forwarded.
     * Manager has no idea of the structure of the tree.
     *
     * @param manager manager of backup policies
     * @param view    view that needs to be manipulated
     *                as the result of performing the operation
     */
    public void copy(BackupPoliciesManager manager, BackupPoliciesView view) {
        manager.copyNode(this, view);
    }

    /**
     * Perform the refresh operation on this node.
     * Just forward the request to the manager. It
     * must be called through a node so that instances of this
     * class always decide where the operation should be forwarded.
     * Manager has no idea of the structure of the tree.
     *
     * @param manager manager of backup policies
     * @param view    view that needs to be manipulated
     *                as the result of performing the operation
     */
    public void refresh(BackupPoliciesManager manager, BackupPoliciesView view) {
        manager.refreshNode(this, view);
    }

    /**
     * Perform an update data display operation.
     * In the case of class establish its own display.
     *
     * @param displayPanel target display panel
     * @param manager      manager
     */
    public void updateDisplay(BackupPoliciesDisplayPanel displayPanel, BackupPoliciesManager manager) {
        // Passes this node itself, not its attributes child.
        displayPanel.update(this);
    }

    /**
     * Get the children which contain data which is interesting for the display.
     *
     * @return an enumeration with those children which contain interesting data
     */
    public Enumeration getDisplayNodes() {
        // Only AttributesNode children are returned.
        return children(AttributesNode.class);
    }

    /**
     * Get the type of the class.
     *
     * @return class type constant
     */
    public int getClassType() {
        // Stays -1 when the policy has no attributes child.
        int classType = -1;
        if (getAttributes() != null)
            classType = getAttributes().getClassType();
        return classType;
    }

    /**
     * Get the attributes node.
     *
     * @return attributes child node
     */
    public AttributesNode getAttributes() {
        // May be null. getClassType and getContentColumns check for that, and getRule and the list
        // getters catch the resulting exception.
        return (AttributesNode) getFirstChildOfType(AttributesNode.class);
    }

    /**
     * Get the schedules collection held by this node.
     *
     * @return schedules child collection
     */
    public ScheduleCollection getSchedules() {
        return (ScheduleCollection) getFirstChildOfType(ScheduleCollection.class);
    }

    /**
     * Get the clients collection held by this node.
     *
     * @return clients child collection
     */
    public ClientCollection getClients() {
        return (ClientCollection) getFirstChildOfType(ClientCollection.class);
    }

    /**
     * Get the file collection held by this node.
     *
     * @return file child collection
     */
    public FileCollection getFiles() {
        return (FileCollection) getFirstChildOfType(FileCollection.class);
    }

    /**
     * Determine if the node contains any schedules.
     */
    public boolean hasSchedules() {
        boolean hasAnySchedules = false;
        BackupPolicyParentNode allSchedules = getSchedules();
        if (allSchedules != null)
            hasAnySchedules = allSchedules.hasChildren();
        // False both when there is no schedule collection and when it is empty.
        return hasAnySchedules;
    }

    /**
     * Extract some of the rule attibute values describing the class.
     *
     * @return a rule
     */
    public ClassAttributeRule getRule() {
        ClassAttributeRule rule = null;
        try {
            // A missing attributes child gives null. Any NullPointerException raised inside
            // getRule also gives null.
            rule = getAttributes().getRule();
        } catch (NullPointerException e) {
        }
        return rule;
    }

    /**
     * Extract a list of storage units that the class uses.
     *
     * @return a list of storage units
     */
    public String[] getStorageUnits() {
        AttributesNode attributes = getAttributes();
        String[] stunits = null;
        try {
            // A missing attributes child gives null instead of an exception. The same holds for
            // volume pools below.
            stunits = attributes.getStorageUnits();
        } catch (NullPointerException e) {
        }
        return stunits;
    }

    /**
     * Extract a list of volume pools that the class uses.
     *
     * @return a list of volume pools
     */
    public String[] getVolumePools() {
        AttributesNode attributes = getAttributes();
        String[] volumepools = null;
        try {
            volumepools = attributes.getVolumePools();
        } catch (NullPointerException e) {
        }
        return volumepools;
    }

    /**
     * Property display of a class node is driven by its data object,
     * to satisfy display mode requirements.
     *
     * @param column index of the display column for which title
     *               needs to be returned
     */
    public String getDisplayTitle(int column) {
        // The column index is ignored, so every column shows the node's string form.
        return toString();
    }

    /**
     * Property display of a class node is driven by its data object,
     * to satisfy display mode requirements. It is required by the
     * table interface to support proper rendering of icons.
     *
     * @return label for this object
     */
    public String getRowLabel() {
        return toString();
    }

    /**
     * Property display of a class node is driven by its data object,
     * to satisfy display mode requirements.
     *
     * @param model column description model
     */
    public Object[] getContentColumns(AbstractColumnModel model) {
        Object[] contentColumns;
        AttributesNode attrs = getAttributes();
        if (attrs != null) {
            contentColumns = attrs.getContentColumns(model);
        } else {
            // Without attributes, the cells are all null, one fewer than the model's columns. For
            // example, 6 columns gives 5 empty cells.
            contentColumns = new Object[model.getNumberOfColumns() - 1];
        }
        return contentColumns;
    }

    /**
     * Determine if the data behind this object is exportable.
     * In case of a class object, it is exportable.
     *
     * @return <CODE>true</CODE> if the class is exportable,
     * <CODE>false</CODE> otherwise
     */
    public boolean isExportable() {
        return true;
    }

    /**
     * Exports this class. The export gets data from the underlying
     * attributes, schedule, file and client objects.
     *
     * @return a transferable object
     */
    public Transferable getTransferable() {
        // Fixed order: attributes, schedules, files, clients. All four children must exist, or
        // this throws NullPointerException.
        Transferable[] transferables = new Transferable[4];

        transferables[0] = getAttributes().getTransferable();
        transferables[1] = getSchedules().getChildListTransferable();
        transferables[2] = getFiles().getChildListTransferable();
        transferables[3] = getClients().getChildListTransferable();

        return new MultiExportTransferable(transferables);
    }
}
