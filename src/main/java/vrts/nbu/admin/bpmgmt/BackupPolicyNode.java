package vrts.nbu.admin.bpmgmt;

import java.awt.Image;
import java.awt.datatransfer.Transferable;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.text.CollationKey;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.ImageLoader;
import vrts.common.utilities.Debug;
import vrts.common.utilities.DissolveFilter;
import vrts.common.utilities.framework.Exportable;

/**
 *  All nodes in a model tree should extend either
 *  <b><font face=courier>BackupPolicyLeafNode</font></b> if it has no children or
 *  <b><font face=courier>BackupPolicyParentNode</font></b> if it may have children.
 *  Operations are associated with nodes through an operation set.<br>
 *  <b>Subclasses must</b><br>
 *  <b><font face=courier>&nbsp;&nbsp;&nbsp;&nbsp;getSmallImage()&nbsp;&nbsp&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</font></b> return an <b><font face=courier>Image</font></b> or <b><font face=courier>null</font></b> for the small (16x16 pixel at 4 bit color) form of this node.<br>
 *  <b><font face=courier>&nbsp;&nbsp;&nbsp;&nbsp;getLargeImage()&nbsp;&nbsp&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</font></b> return an <b><font face=courier>Image</font></B> or <b><font face=courier>null</font></b> for the large (32x32 pixel at 4 bit color) form of this node.<br>
 *  <b>Subclasses must (or may) override for special behavior only</b><br>
 *  <b><font face=courier>&nbsp;&nbsp;&nbsp;&nbsp;operationSupported&nbsp;&nbsp</font></b>&nbsp;&nbsp;&nbsp;&nbsp;If this node has additional operations.<br>
 *  <b><font face=courier>&nbsp;&nbsp;&nbsp;&nbsp;getTooltip&nbsp;&nbsp&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</font></b>&nbsp;&nbsp;&nbsp;&nbsp;If this node has additional operations.<br>
 *  <b><font face=courier>&nbsp;&nbsp;&nbsp;&nbsp;imageChanged&nbsp;&nbsp&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</font></b>&nbsp;&nbsp;&nbsp;if the image returned by <b><font face=courier>getSmallImage</font></b> or <b><font face=courier>getLargeImage</font></b> will change after it is initially set.<br>
 */
public abstract class BackupPolicyNode
    extends RenderableObject
    implements  BackupPolicyOperations,
                LocalizedString,
                Exportable {
    public static int DEBUG_LEVEL = 16;

    private String  nodeString = "";
    /**
     * Built lazily from nodeString and cleared whenever the string is set, so it never outlives
     * the string it was made from.
     */
    private CollationKey nodeStringCollationKey = null;
    private boolean enabled = true;
    private boolean expandOnDoubleClick = true;
    private BackupPolicyOperationSet operationSet = null;
    private static ImageLoader imageLoader = new ImageLoader();
    private PropertyChangeSupport   changes =
        new PropertyChangeSupport( this );
    /**
     * Created only when this node is a TableDataObject and null otherwise, so every use below is
     * guarded by the same instanceof check.
     */
    private PropertyChangeSupport   tableDataChanges = null;

    public static final String NODE_STRING_PROPERTY = "nodeString";

    /** Constructs a <b><font face=courier>BackupPolicyNode</font><b>
     *  with an empty node string.
     */
    public BackupPolicyNode() {
        this( "" );
    }

    /** Constructs a <b><font face=courier>BackupPolicyNode</font><b>
     * with the given node string.
     * @param nodeString This parameter is the initial node string.
     * @see #setNodeString
     */
    public BackupPolicyNode(String nodeString) {
        this.nodeString = nodeString;
        // The instanceof test sees the runtime subclass even while this superclass constructor
        // runs, so table-data support is decided once, here.
        if (this instanceof TableDataObject) {
            tableDataChanges = new PropertyChangeSupport(this);
        }
        // Every node starts with the one shared operation set. Changing operations on that
        // instance changes them for all nodes still using it; give a node its own set through
        // setOperationSet instead.
        setOperationSet(BackupPolicyOperationSet.getSharedInstance());
    }

    /** Sets the operation set that decides which operations this node supports.
     */
    void setOperationSet(BackupPolicyOperationSet operationSet) {
        this.operationSet = operationSet;
    }

    public boolean operationSupported(
        OperationKey key,
        BackupPolicyNode[] selectedNodes) 
    {
        return operationSet.operationSupported(key, this, selectedNodes);
    }

    public boolean operationSupported(
        OperationKey key,
        BackupPolicyNode[] selectedNodes,
        BackupPolicyNode firstSelectedNode) 
    {
        // The operation set treats firstSelectedNode as the parent node. For NEW and INSERT it
        // must also support the operation, and a null one makes them unsupported.
        return operationSet.operationSupported(
            key, this, selectedNodes, firstSelectedNode);
    }

    public static String getDefaultTooltip(OperationKey key) {
        return BackupPolicyOperationSet.getDefaultTooltip(key); 
    }

    public String getTooltip(OperationKey key) {
        return operationSet.getTooltip(key); 
    }

    /**
     * Only NEW uses this node as its own display proxy; every other key gives null.
     */
    public BackupPolicyNode getDisplayProxyNode(OperationKey key) {
        BackupPolicyNode displayProxyNode = null;
        if (key.equals(NEW)) {
            displayProxyNode = this;
        }
        return displayProxyNode;
    }


    /** Sets the node string of this node to the given string.
     * @param nodeString This parameter is the new node string.
     * @see #NODE_STRING_PROPERTY
     */
    public void setNodeString(String nodeString) {
        String oldString = this.nodeString;
        this.nodeString = nodeString;
        // The cached key is dropped even when the string is unchanged; getNodeStringCollationKey
        // rebuilds it on demand.
        nodeStringCollationKey = null;
        
        // The parent is told of the rename before any listener, and even when old and new strings
        // are equal.
        if (parent != null) {
            parent.childNameChanged(this, oldString, nodeString);
        }

        // Null-safe comparison: listeners hear only a real change, including null to a value. A
        // value changing to null fires nothing.
        if ((oldString != null && !oldString.equals(nodeString)) || 
            (oldString == null && nodeString != null)) {
            changes.firePropertyChange(
                NODE_STRING_PROPERTY, oldString, nodeString);
            if (this instanceof TableDataObject) {
                tableDataChanges.firePropertyChange(
                    "rowLabel",
                    oldString,
                    nodeString);
            }
        }
    }

    /**
     * Get sort key for node string.
     */
    public java.text.CollationKey  getNodeStringCollationKey() {
        // A null node string gives a null key, which is rebuilt on every call while the string
        // stays null.
        if (nodeStringCollationKey == null && nodeString != null) {
            nodeStringCollationKey = 
                BackupPoliciesUtil.getCollator().getCollationKey(nodeString);
        }

        return nodeStringCollationKey;
    }

    /** Fires a "contentColumns" property change for this node, if it can.
     */
    public void fireNodeChanged() {
        if (this instanceof TableDataObject) {
            // With old and new both null, PropertyChangeSupport always delivers the event, so this
            // serves as an unconditional "refresh" signal.
            tableDataChanges.firePropertyChange(
                "contentColumns", null, null);
        }
    }

    /** Gets the node string of this node.
     * @return This return value is the current node string or null.
     * @see #setNodeString
     */
    public String   toString() {
        return this.nodeString;
    }

    public void setExpandOnDoubleClick(boolean expandOnDoubleClick) {
        this.expandOnDoubleClick = expandOnDoubleClick;
    }

    public boolean expandOnDoubleClick() {
        return this.expandOnDoubleClick;
    }

    /**
     *  Gets a server collection associated with this node.
     *  @return This return value is a server collection or null.
     *  @see ServerCollection
     */
    public ServerCollection getServerCollection() {
        BackupPolicyNode node;
        // The walk starts at this node, so a node that is itself a ServerCollection returns
        // itself; reaching the root without a match gives null.
        for (node = this;
             node != null && !(node instanceof ServerCollection) ;
             node = node.getParent());
        return (ServerCollection) node;
    }

    /**
     *  Gets a class collection associated with this node.
     *  @return This return value is a class collection or null.
     *  @see ClassCollection
     */
    public ClassCollection getClassCollection() {
        BackupPolicyNode node;
        for (node = this;
             node != null && !(node instanceof ClassCollection) ;
             node = node.getParent());
         return (ClassCollection) node;
    }

    /**
     *  Gets the server name that this node belongs to.
     *  @return This return value is a server name or null.
     */
    public String getServerName() {
        // The server name comes from the enclosing ClassCollection, not from
        // getServerCollection().
        ClassCollection classCollection = getClassCollection();
        String serverName = null;
        if (classCollection != null) {
            serverName = classCollection.getServerName();
        }
        return serverName;
    }

    /**
     *  Gets the collationKey for the server name that this node belongs to.
     *  @return This return value is a collationKey or null.
     */
    public CollationKey getServerNameCollationKey() {
        CollationKey serverNameCollationKey;
        ClassCollection classCollection = getClassCollection();
        try {
            // A missing ClassCollection gives null here, and so does any NullPointerException
            // thrown inside getServerNameCollationKey.
            serverNameCollationKey = classCollection.getServerNameCollationKey();
        } catch (NullPointerException npe) {
            serverNameCollationKey = null;
        }
        return serverNameCollationKey;
    }

    /**
     *  Gets a ClassNode associated with this node.
     *  @return This return value is a classNode or null.
     */
    public ClassNode getClassNode() {
        BackupPolicyNode node;
        for (node = this;
             node != null && !(node instanceof ClassNode) ;
             node = node.getParent());
         return (ClassNode) node;
    }

    /**
     *  Gets the classNode's name collation key that this node belongs to.
     *  @return This return value is a collationKey or null.
     */
    public CollationKey getClassNameCollationKey() {
        CollationKey classNameCollationKey;
        BackupPolicyNode classNode = getClassNode();
        try {
            // Both a missing ClassNode and a NullPointerException from the lookup give null.
            classNameCollationKey = classNode.getNodeStringCollationKey();
        } catch (NullPointerException npe) {
            classNameCollationKey = null;
        }
        return classNameCollationKey;
    }

    /**
     *  Gets the classNode's string that this node belongs to.
     *  @return This return value is the class's name or null.
     */
    public String getClassName() {
        String className = null;
        BackupPolicyNode classNode = getClassNode();
        if (classNode != null) {
            className = classNode.toString();
        }
        return className;
    }

    /**
     *  Gets the classType that this node belongs to.
     *  @return This return value is a classType integer or -1 if there is no class node.
     */
    public int getClassType() {
        // -1 stands for "no enclosing ClassNode", so real class types must differ from it.
        int classType =  -1;
        ClassNode classNode = getClassNode(); 
        if (classNode != null) {
            classType = classNode.getClassType();
        }
        return classType;
    }

    /**
     *  Gets the classNode's attributes node that this node belongs to.
     *  @return This return value is an attributesNode or null.
     */
    public AttributesNode getAttributes() {
        AttributesNode attributesNode = null;
        ClassNode classNode = getClassNode(); 
        if (classNode != null) {
            attributesNode = classNode.getAttributes();
        }
        return attributesNode;
    }

    public abstract Image   getSmallImage();
    public abstract Image   getLargeImage();

    /** Fires an "image" property change for this node, if it can.
     */
    void imageChanged() {
        if (this instanceof TableDataObject) {
            tableDataChanges.firePropertyChange(
                "image", null, null);
        }
    }

    static Icon createDisabledIcon(Image image) {
        return new ImageIcon(DissolveFilter.createDisabledImage(image));
    }

    String getDisplayString(String value, boolean useValue) {
        // With useValue false the value is hidden behind LABEL_DASHES whatever it is.
        String displayString = LABEL_DASHES;
        if (useValue) {
            displayString = getDisplayString(value);
        }
        return displayString;
    }

    String getDisplayString(String value) {
        if (value == null) {
            value = "";
        }
        return value;
    }

    String getDisplayString(int value) {
        return String.valueOf(value);
    }

    String getDisplayString(int value, boolean useValue) {
        return getDisplayString(String.valueOf(value), useValue);
    }

    String getDisplayString(boolean value, boolean useValue) {
        String displayString = LABEL_DASHES;
        // A true value always shows as yes; a false one shows as no only when useValue is set, and
        // as dashes otherwise.
        if (useValue || value) {
            displayString = getDisplayString(value);
        }
        return displayString;
    }

    String getDisplayString(boolean value) {
        String displayString = LABEL_NO;
        if (value) {
            displayString = LABEL_YES;
        }
        return displayString;
    }

    String getListDisplayString(String[] list, String separator) {
        return BackupPoliciesUtil.getListDisplayString(list, separator);
    }


    /**
     * The parameter holds the new enabled state. Nothing happens when it equals the current state,
     * so repeated calls fire no events.
     */
    public void setEnabled(boolean firePropertyChange) {
        if (enabled != firePropertyChange) {
            boolean oldEnabled = enabled;
            enabled = firePropertyChange;
            if (model != null) {
                // The model is told first and table listeners second, and only while this node is
                // attached to a model.
                model.changeNode(this);
            }
            if (this instanceof TableDataObject) {
                tableDataChanges.firePropertyChange( 
                    "enabled", 
                    new Boolean(oldEnabled), 
                    new Boolean(firePropertyChange));
            }
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void addPropertyChangeListener(PropertyChangeListener pcl) {
        changes.addPropertyChangeListener(pcl);
    }

    /**
     * For nodes that are not TableDataObjects the listener is dropped without notice and never
     * called.
     */
    public void addTableDataChangeListener(PropertyChangeListener pcl) {
        if (this instanceof TableDataObject) {
            tableDataChanges.addPropertyChangeListener(pcl);
        }
    }

    public void removePropertyChangeListener(PropertyChangeListener pcl) {
        changes.removePropertyChangeListener(pcl);
    }

    public void removeTableDataChangeListener(PropertyChangeListener pcl) {
        if (this instanceof TableDataObject) {
            tableDataChanges.removePropertyChangeListener(pcl);
        }
    }


    //
    // Node operations
    //
    public void manualBackup(BackupPoliciesManager manager,BackupPoliciesView view){
        manager.manualBackupNode(this, view);
    }

    public void manualBackup(BackupPoliciesManager manager, BackupPolicyNode[] selectedNodes, BackupPoliciesView view){
        // Unlike the other array overloads, this one calls the manager directly, so overriding the
        // two-argument manualBackup does not change it. The other array forms route through their
        // two-argument overloads.
        manager.manualBackupNode(this, view);
    }

    public void activate(BackupPoliciesManager manager, BackupPoliciesView view) {
        manager.activateNode(this, view);
    }

    public void activate(BackupPoliciesManager manager, BackupPolicyNode[] selectedNodes, BackupPoliciesView view) {
        activate(manager, view);
    }

    public void deactivate(BackupPoliciesManager manager, BackupPoliciesView view) {
        manager.deactivateNode(this, view);
    }

    public void deactivate(BackupPoliciesManager manager, BackupPolicyNode[] selectedNodes, BackupPoliciesView view) {
        deactivate(manager, view);
    }

    public void include(BackupPoliciesManager manager, BackupPoliciesView view) {
        manager.includeNode(this, view);
    }

    public void include(BackupPoliciesManager manager, BackupPolicyNode[] selectedNodes, BackupPoliciesView view) {
        include(manager, view);
    }

    public void exclude(BackupPoliciesManager manager, BackupPoliciesView view) {
        manager.excludeNode(this, view);
    }

    public void exclude(BackupPoliciesManager manager, BackupPolicyNode[] selectedNodes, BackupPoliciesView view) {
        exclude(manager, view);
    }

    public void addNewChild(BackupPoliciesManager manager, BackupPoliciesView view) {
        manager.addNewChildNode(this, view);
    }

    public void addNewChild(BackupPoliciesManager manager, BackupPolicyNode[] selectedNodes, BackupPoliciesView view) {
        addNewChild(manager, view);
    }

    public void insert(BackupPoliciesManager manager, BackupPoliciesView view) {
        // The manager receives this node's parent, which is null for a node not yet added.
        manager.insertNode(getParent(), this, view);
    }

    public void insert(BackupPoliciesManager manager, BackupPolicyNode[] selectedNodes, BackupPoliciesView view) {
        insert(manager, view);
    }

    public void delete(BackupPoliciesManager manager, BackupPoliciesView view) {
        manager.deleteNode(this, view);
    }

    public void delete(BackupPoliciesManager manager, BackupPolicyNode[] selectedNodes, BackupPoliciesView view) {
        delete(manager, view);
    }

    public void change(BackupPoliciesManager manager, BackupPoliciesView view) {
        manager.changeNode(this, view);
    }

    public void change(BackupPoliciesManager manager, BackupPolicyNode[] selectedNodes, BackupPoliciesView view) {
        change(manager, view);
    }

    public void change(BackupPoliciesManager manager, BackupPolicyNode[] selectedNodes, BackupPoliciesView view, boolean readOnly) {
        // readOnly is not used here; subclasses must override to honour it.
        change(manager, selectedNodes, view);
    }

    public void doubleClicked(OperationConsumer dblClickTrigger) {
        // By default a double-click runs the CHANGE operation.
        dblClickTrigger.triggerDoubleClickOperation(CHANGE);
    }

    public void doubleClicked(OperationConsumer dblClickTrigger, BackupPolicyNode[] selectedNodes) {
        doubleClicked(dblClickTrigger);
    }

    public void copy(BackupPoliciesManager manager, BackupPoliciesView view) {
        manager.copyNode(this, view);
    }

    public void copy(BackupPoliciesManager manager, BackupPolicyNode[] selectedNodes, BackupPoliciesView view) {
        copy(manager, view);
    }

    public void refresh(BackupPoliciesManager manager, BackupPoliciesView view) {
        manager.refreshNode(this, view);
    }

    public void refresh(BackupPoliciesManager manager, BackupPolicyNode[] selectedNodes, BackupPoliciesView view) {
        refresh(manager, view);
    }

    public void installSoftware(BackupPoliciesManager manager, BackupPoliciesView view) {
        manager.installNodeSoftware(this, view);
    }

    public void installSoftware(BackupPoliciesManager manager, BackupPolicyNode[] selectedNodes, BackupPoliciesView view) {
        installSoftware(manager, view);
    }

    public void changeProperties(BackupPoliciesManager manager, BackupPoliciesView view) {
        manager.changeNodeProperties(this, view);
    }

    public void changeProperties(BackupPoliciesManager manager, BackupPolicyNode[] selectedNodes, BackupPoliciesView view) {
        changeProperties(manager, view);
    }

    /** This method is called when a node is shown in the Display Panel.
     *  Subclasses can perform specialized updates to the panel.
     *
     *  The default action is to do nothing.
     *
     */
    public void     updateDisplay(BackupPoliciesDisplayPanel displayPanel, BackupPoliciesManager manager) {
    }

    /**
     * Set only by addToParent, addToParentBefore, removeFromParent and, for the model, setModel.
     */
    private BackupPolicyParentNode parent = null;
    private BackupPoliciesModel   model = null;

    /**
     * Add this node as the child node of another parent node.
     */
    public void addToParent(BackupPolicyParentNode parent, BackupPoliciesModel model) {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            ((BackupPolicyObject) this).debugPrintln(DEBUG_LEVEL, "addToParent(): parent " + parent);
        }
        // The parent's add runs before parent and model are set, so during that call getParent()
        // still returns the old value. An earlier parent is not told this node left.
        parent.add(this);
        this.parent = parent;
        this.model = model;
    }

    /**
     * Add this node as the child node of another parent node before the child.
     */
    public void addToParentBefore(BackupPolicyParentNode parent, BackupPolicyNode child, BackupPoliciesModel model) {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            ((BackupPolicyObject) this).debugPrintln(DEBUG_LEVEL, "addToParentBefore(): parent " + parent + 
                                      ", sibling " + child);
        }
        parent.insertBefore(this, child);
        this.parent = parent;
        this.model = model;
    }

    /**
     * Remove this node from its parent node.
     */
    public void removeFromParent() {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            ((BackupPolicyObject) this).debugPrintln(DEBUG_LEVEL, "removeFromParent(parent): parent " + parent);
        }
        // Throws NullPointerException if the node has no parent; it must have been added first.
        parent.remove(this);
        parent = null;
        model = null;
    }

    /** Gets the parent node of this node.
     *  @return This return value is the parent node of this node or <b>null</b> if it has no parent.
     */
    public BackupPolicyParentNode getParent() { return parent; }
    public BackupPoliciesModel getModel() { return model; }
    void setModel(BackupPoliciesModel model) { this.model = model; }

    //
    // implement Exportable
    //

    /**
     * By default, an instance of this class is not exportable.  If you want your class
     * to be exportable, override this and return true.
     */
    public boolean isExportable()
    {
        return false;
    }

    /**
     * By default, this method returns null.
     * If your class is exportable, return a Transferable that clients use to export the object.
     */
    public Transferable getTransferable()
    {
        return null;
    }
}
