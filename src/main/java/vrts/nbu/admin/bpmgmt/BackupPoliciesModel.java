/*
 * Keeps one tree of backup-policy nodes per server in a shared static table, and tells registered
 * listeners about each change to that tree. getModel and findServerInKnownModels match servers
 * through HostnameValidator.isSameHost rather than string equality, so different names for one
 * host can reach the same model. The package-visible add, insert, remove and change methods first
 * alter the tree through the nodes' own methods (addToParent, addToParentBefore, removeFromParent,
 * removeAllChildren) and only then call the matching fire method. Listeners sit in listenerList as
 * pairs of an interface Class and the listener. When a removal leaves the list empty, the root is
 * cleared and the model is dropped from the table.
 */
package vrts.nbu.admin.bpmgmt;

import java.util.Enumeration;
import java.util.EventListener;
import java.util.Hashtable;

import vrts.common.utilities.CommonEventListenerList;
import vrts.common.utilities.Debug;
import vrts.common.utilities.HostnameValidator;

/**
 * A <i>BackupPoliciesModel</i> holds and manages structure of the contents of the policies portion
 * of the target server.<br>
 */
public class BackupPoliciesModel {
    //==================================================================================================
    // Public
    //==================================================================================================
    public static int DEBUG_LEVEL = 256;

    //----------------------------------------------------------------------------------------------------------------------------------------------------
    // getModel
    //----------------------------------------------------------------------------------------------------------------------------------------------------
    public static BackupPoliciesModel getModel(String serverName) {
        // Starts as null so the check after the loop can tell whether any known key matched this
        // host.
        BackupPoliciesModel model = null;
        // Every key is scanned instead of calling models.get, because two names count as the same
        // server when isSameHost says so, not when the strings are equal.
        Enumeration keys = models.keys();
        String serverKey;
        while (keys.hasMoreElements()) {
            serverKey = (String) keys.nextElement();
            // The loop does not stop at a match, so if several keys match this host, the model
            // under the last key enumerated is the one kept.
            if (HostnameValidator.isSameHost(serverName, serverKey)) {
                model = (BackupPoliciesModel) models.get(serverKey);
            } // if ...
        } // while ...
        // No known key names the same host. A new model with a null root and an empty listener
        // list is created and stored under the name exactly as the caller gave it.
        if (model == null) {
            model = new BackupPoliciesModel();
            // The new entry is keyed by this spelling of the host. Later lookups with another name
            // for the same host still find it through the isSameHost scan above.
            models.put(serverName, model);
        } // if ...
        // Example: after getModel("alpha") creates a model, a later call with a name that
        // isSameHost treats as alpha returns that same instance and adds no second entry.
        return model;
    } // getModel...

//----------------------------------------------------------------------------------------------------------------------------------------------------
// findServerInKnownModels
//----------------------------------------------------------------------------------------------------------------------------------------------------

    public static ClassCollection findServerInKnownModels(String serverName) {
        ClassCollection cc;
        // Walks the model values, not the keys, and asks each model to search its own tree with
        // findServer. Hashtable enumeration order is unspecified, so if two models both hold a
        // collection for the host, which one is returned is not fixed.
        Enumeration models = BackupPoliciesModel.models.elements();
        while (models.hasMoreElements()) {
            // findServer matches against the server names stored in the tree's ClassCollection
            // nodes, not against the table key the model was stored under.
            cc = ((BackupPoliciesModel) models.nextElement()).findServer(serverName);
            if (cc != null) {
                // The first model that reports a collection ends the search.
                return cc;
            } // if ...
        } // while ...
        // Null when no model in the table holds a matching ClassCollection, including when the
        // table is empty or every model has a null root.
        return null;
    } // findServerInKnownModels()...

//==================================================================================================
// Protected
//==================================================================================================

//----------------------------------------------------------------------------------------------------------------------------------------------------
// addModelObserver
//----------------------------------------------------------------------------------------------------------------------------------------------------
    /**
     * Package visible method to add a model observer.
     * @param         l     java.util.EventListener
     */
    void addModelObserver(EventListener l) {
        // Observers are keyed by their runtime class. A runtime class is never an interface, so it
        // can never equal the ModelListener or ExtendedModelListener Class objects the fire
        // methods compare by identity. None of the fire methods in this class therefore calls an
        // observer.
        addListener(l.getClass(), l);
    } // addModelObserver...

//----------------------------------------------------------------------------------------------------------------------------------------------------
// removeModelObserver
//----------------------------------------------------------------------------------------------------------------------------------------------------
    /**
     * Package visible method to remove a model observer.
     * @param         l     java.util.EventListener
     */
    void removeModelObserver(EventListener l) {
        // Removal goes through removeListener, so taking out an observer runs the same empty-list
        // check as taking out a listener, and can clear and unregister the model.
        removeListener(l.getClass(), l);
    } // removeModelObserver...

//----------------------------------------------------------------------------------------------------------------------------------------------------
// addModelListener
//----------------------------------------------------------------------------------------------------------------------------------------------------
    /**
     * Add a <i>vrts.nbu.admin.bpmgmt.ExtendedModelListener</i> as a listener to this <i>BackupPoliciesModel</i>.
     * @param         l     vrts.nbu.admin.bpmgmt.ExtendedModelListener
     */
    public void addModelListener(ExtendedModelListener l) {
        // An extended listener is registered twice, once under ModelListener and once under
        // ExtendedModelListener. Each fire method selects entries by the exact Class stored in the
        // pair, so the listener receives both the ordinary events and classCollectionExcluded.
        addListener(modelListenerClass == null ? modelListenerClass = loadClass("vrts.nbu.admin.bpmgmt.ModelListener") : modelListenerClass, l);
        // Each Class object is loaded by name on first use and cached in a static field. The ?:
        // expression both assigns the cache and yields its value in one step.
        addListener(extendedModelListenerClass == null ? extendedModelListenerClass = loadClass("vrts.nbu.admin.bpmgmt.ExtendedModelListener") : extendedModelListenerClass, l);
    } // addModelListener...

//----------------------------------------------------------------------------------------------------------------------------------------------------
// addModelListener
//----------------------------------------------------------------------------------------------------------------------------------------------------
    /**
     * Add a <i>vrts.nbu.admin.bpmgmt.ModelListener</i> as a listener to this <i>BackupPoliciesModel</i>.
     * @param         l     vrts.nbu.admin.bpmgmt.ModelListener
     */
    public void addModelListener(ModelListener l) {
        // A plain ModelListener is stored only under the ModelListener class.
        // fireClassCollectionExcluded looks only for ExtendedModelListener entries, so it never
        // reaches this listener.
        addListener(modelListenerClass == null ? modelListenerClass = loadClass("vrts.nbu.admin.bpmgmt.ModelListener") : modelListenerClass, l);
    } // addModelListener...

//----------------------------------------------------------------------------------------------------------------------------------------------------
// removeModelListener
//----------------------------------------------------------------------------------------------------------------------------------------------------
    /**
     * Remove a <i>vrts.nbu.admin.bpmgmt.ExtendedModelListener</i> from this <i>BackupPoliciesModel</i>.
     * @param         l     vrts.nbu.admin.bpmgmt.ExtendedModelListener
     */
    public void removeModelListener(ExtendedModelListener l) {
        // Undoes both registrations made by the extended overload, in the same order.
        // removeListener runs its empty-list check after each of the two removals.
        removeListener(modelListenerClass == null ? modelListenerClass = loadClass("vrts.nbu.admin.bpmgmt.ModelListener") : modelListenerClass, l);
        removeListener(extendedModelListenerClass == null ? extendedModelListenerClass = loadClass("vrts.nbu.admin.bpmgmt.ExtendedModelListener") : extendedModelListenerClass, l);
    } // removeModelListener...

//----------------------------------------------------------------------------------------------------------------------------------------------------
// removeModelListener
//----------------------------------------------------------------------------------------------------------------------------------------------------
    /**
     * Remove a <i>vrts.nbu.admin.bpmgmt.ModelListener</i> from this <i>BackupPoliciesModel</i>.
     * @param         l     vrts.nbu.admin.bpmgmt.ModelListener
     */
    public void removeModelListener(ModelListener l) {
        // Removes only the ModelListener entry. removeListener may then clear the model if no
        // entries remain.
        removeListener(modelListenerClass == null ? modelListenerClass = loadClass("vrts.nbu.admin.bpmgmt.ModelListener") : modelListenerClass, l);
    } // removeModelListener...

//----------------------------------------------------------------------------------------------------------------------------------------------------
// setRootNode
//----------------------------------------------------------------------------------------------------------------------------------------------------
    /**
     * Package visible method to set the root node.  There should only be one root node for a backup
     * policy model.<br>
     * Causes setRoot event to be fired.
     * @param         rootNode     vrts.nbu.admin.bpmgmt.BackupPolicyParentNode
     */
    void setRootNode(BackupPolicyParentNode rootNode) {
        // Debug text is built only when Debug.doDebug reports DEBUG_LEVEL enabled, so the string
        // concatenation costs nothing otherwise. The same guard appears before every Debug.println
        // in this class.
        if (Debug.doDebug(DEBUG_LEVEL))
            Debug.println(this, DEBUG_LEVEL, "setRootNode: " + rootNode);
        // A null argument clears the model. The old root, if there is one, loses all its children
        // and its back-reference to this model before the field is set to null.
        if (rootNode == null) {
            if (this.rootNode != null) {
                if (Debug.doDebug(DEBUG_LEVEL))
                    Debug.println(this, DEBUG_LEVEL, "setRootNode: removing all children");
                // Children are removed directly on the node, so no nodeChildrenRemoved or
                // parentNodesRemoved event is fired for them. Listeners learn of the change only
                // from the setRoot event below.
                this.rootNode.removeAllChildren();
                ((BackupPolicyNode) this.rootNode).setModel(null);
            } // if ...
        } else {
            ((BackupPolicyNode) rootNode).setModel(this);
        } // if ...
        // The field is updated in both branches before firing, so a listener that calls
        // getRootNode from its setRoot handler already sees the new value.
        this.rootNode = rootNode;
        // Fired for a null root as well; the event's parent is then null, and its nodes and
        // sibling are null in every case.
        fireSetRoot(rootNode);
    } // setRootNode...

//----------------------------------------------------------------------------------------------------------------------------------------------------
// getRootNode
//----------------------------------------------------------------------------------------------------------------------------------------------------
    /**
     * Package visible method for getting the root node.<br>
     * @return         Single vrts.nbu.admin.bpmgmt.BackupPolicyParentNode root node.
     */
    BackupPolicyParentNode getRootNode() {
        // Null before setRootNode has been given a node, and again after the model has been
        // cleared by setRootNode(null).
        return rootNode;
    } // getRootNode...

//----------------------------------------------------------------------------------------------------------------------------------------------------
// findServer
//----------------------------------------------------------------------------------------------------------------------------------------------------
    /**
     * Package visible method to find the class collection node of a server in this model.  The supplied server name
     * is used.<br>
     * @param         serverName hostname to use
     * @return         <i>vrts.nbu.admin.bpmgmt.ClassCollection</i> found, or null.
     */
    ClassCollection findServer(String serverName) {
        // Searches only this model's tree; findServerInKnownModels calls it on every model in the
        // table.
        if (Debug.doDebug(DEBUG_LEVEL))
            Debug.println(this, DEBUG_LEVEL, "findServer(" + serverName + ")");
        // cc is reused as the loop variable. After a scan with no match it still holds the last
        // child examined, so the found flag, not cc, decides the result.
        ClassCollection cc = null;
        boolean found = false;
        // Two root shapes are handled: a ClassCollection root for a single server, or a
        // ServerCollection root whose children include ClassCollections. Any other root, including
        // a null one, fails both instanceof tests and yields null.
        if (rootNode instanceof ClassCollection) {
            // The root's own server name is compared through isSameHost; no children are examined
            // in this branch.
            if (HostnameValidator.isSameHost(serverName, ((BackupPolicyNode) rootNode).getServerName())) {
                cc = (ClassCollection) rootNode;
                found = true;
            } // if ...
        } else if (rootNode instanceof ServerCollection) {
            // Children are requested with the ClassCollection class as the argument. Each element
            // is cast to ClassCollection below, so the enumeration is expected to yield only that
            // type.
            Enumeration children = rootNode.children(classCollectionClass == null ? classCollectionClass = loadClass("vrts.nbu.admin.bpmgmt.ClassCollection") : classCollectionClass);
            while (children.hasMoreElements()) {
                cc = (ClassCollection) children.nextElement();
                // The first child whose server name matches ends the scan. Later children with the
                // same host are not looked at.
                if (HostnameValidator.isSameHost(serverName, cc.getServerName())) {
                    found = true;
                    break;
                } // if ...
            } // while ...
        } // if ...
        // Example: the root is a ServerCollection with collections for hosts a and b.
        // findServer("b") leaves the loop on b's collection with found true and returns it.
        // findServer("c") ends with cc on the last child but found false, so null is returned.
        if (found) {
            if (Debug.doDebug(DEBUG_LEVEL))
                Debug.println(this, DEBUG_LEVEL, "findServer() returning " + cc);
            return cc;
        } // if ...
        if (Debug.doDebug(DEBUG_LEVEL))
            Debug.println(this, DEBUG_LEVEL, "findServer() returning null");
        return null;
    } // findServer...

//----------------------------------------------------------------------------------------------------------------------------------------------------
// changeNode
//----------------------------------------------------------------------------------------------------------------------------------------------------
    /**
     * Package visible method for changing a single node in this model.<br>
     * Causes nodesChanged event to be fired.
     * @param               node     vrts.nbu.admin.bpmgmt.BackupPolicyNode
     */
    void changeNode(BackupPolicyNode node) {
        // Wraps the node in a one-element array, so single and batch changes share changeNodes and
        // produce the same nodesChanged event.
        if (Debug.doDebug(DEBUG_LEVEL))
            Debug.println(this, DEBUG_LEVEL, "changeNode(): " + node);
        BackupPolicyNode[] nodes = {
                node
        };
        changeNodes(nodes);
    } // changeNode...

//----------------------------------------------------------------------------------------------------------------------------------------------------
// changeNodes
//----------------------------------------------------------------------------------------------------------------------------------------------------
    /**
     * Package visible method for changing nodes in this model.<br>
     * Causes nodesChanged event to be fired.
     * @param               nodes     array of vrts.nbu.admin.bpmgmt.BackupPolicyNode
     */
    void changeNodes(BackupPolicyNode[] nodes) {
        if (Debug.doDebug(DEBUG_LEVEL))
            Debug.println(this, DEBUG_LEVEL, "changeNodes()");
        // Each node first raises its own change notification through fireNodeChanged; then the
        // model fires one nodesChanged event carrying the whole array. A null array throws
        // NullPointerException at nodes.length, and a null element throws at its fireNodeChanged
        // call.
        for (int i = 0; i < nodes.length; i++) {
            if (Debug.doDebug(DEBUG_LEVEL))
                Debug.println(this, DEBUG_LEVEL, "calling fireNodeChanged for " + nodes[i]);
            nodes[i].fireNodeChanged();
        } // for ...
        // The event has no parent or sibling, only the nodes. An empty array still produces a
        // nodesChanged event with an empty node list when a ModelListener entry is present.
        fireNodesChanged(nodes);
    } // changeNodes...

//----------------------------------------------------------------------------------------------------------------------------------------------------
// excludeNode
//----------------------------------------------------------------------------------------------------------------------------------------------------

    void excludeNode(ClassCollection cc) {
        // Marks a class collection as excluded without altering the tree. The collection raises
        // its own change notification, then fireClassCollectionExcluded informs only entries
        // registered under ExtendedModelListener, that is, listeners added through the extended
        // addModelListener overload. A listener added only as a plain ModelListener receives
        // nothing from this call beyond what the node's own fireNodeChanged does.
        if (Debug.doDebug(DEBUG_LEVEL))
            Debug.println(this, DEBUG_LEVEL, "excludeNode(): " + cc);
        /*
        * cause the node to be changed
        */

        if (Debug.doDebug(DEBUG_LEVEL))
            Debug.println(this, DEBUG_LEVEL, "calling fireNodeChanged for " + cc);
        ((BackupPolicyNode) cc).fireNodeChanged();

        // fire the event

        fireClassCollectionExcluded(cc);

    } // excludeNode...

//----------------------------------------------------------------------------------------------------------------------------------------------------
// addNode
//----------------------------------------------------------------------------------------------------------------------------------------------------
    /**
     * Package visible method to add a node to this model.
     * Causes classCollectionAdded event to be fired.
     * @param               parent     vrts.nbu.admin.bpmgmt.ServerCollection
     * @param               child     vrts.nbu.admin.bpmgmt.ClassCollection
     */
    void addNode(ServerCollection parent, ClassCollection child) {
        if (Debug.doDebug(DEBUG_LEVEL))
            Debug.println(this, DEBUG_LEVEL, "addNode(ServerCollection, ClassCollection): parent = " + parent + ", child = " + child);
        // addToParent is called on the child before classCollectionAdded fires, so by the time
        // listeners run, the node has been given its parent and this model.
        addTheNode(parent, child);
        // The event carries the server collection as parent and a one-element node array holding
        // the new class collection.
        fireClassCollectionAdded(parent, child);
    } // addNode...

//----------------------------------------------------------------------------------------------------------------------------------------------------
// addNode
//----------------------------------------------------------------------------------------------------------------------------------------------------
    /**
     * Package visible method to add a node to this model.
     * Causes compositeNodeAdded event to be fired.
     * @param               parent     vrts.nbu.admin.bpmgmt.BackupPolicyParentNode
     * @param               child     vrts.nbu.admin.bpmgmt.CompositeNode
     */
    void addNode(BackupPolicyParentNode parent, CompositeNode child) {
        if (Debug.doDebug(DEBUG_LEVEL))
            Debug.println(this, DEBUG_LEVEL, "addNodes(BackupPolicyParentNode, CompositeNode): parent = " + parent + ", child = " + child);
        // Same attach-then-fire order as the other overloads. The parent is typed as the general
        // BackupPolicyParentNode rather than one specific collection type.
        addTheNode(parent, child);
        // Listeners tell this addition apart from the others only by which ModelListener method is
        // called, since every addNode event has the same parent-plus-nodes shape.
        fireCompositeNodeAdded(parent, child);
    } // addNode...

//----------------------------------------------------------------------------------------------------------------------------------------------------
// addNode
//----------------------------------------------------------------------------------------------------------------------------------------------------
    /**
     * Package visible method to add a node to this model.
     * Causes classNodeAdded event to be fired.
     * @param               parent     vrts.nbu.admin.bpmgmt.ClassCollection
     * @param               child     vrts.nbu.admin.bpmgmt.ClassNode
     */
    void addNode(ClassCollection parent, ClassNode child) {
        if (Debug.doDebug(DEBUG_LEVEL))
            Debug.println(this, DEBUG_LEVEL, "addNode(ClassCollection, ClassNode): parent = " + parent + ", child = " + child);
        // The class node is attached to its collection before classNodeAdded fires.
        addTheNode(parent, child);
        fireClassNodeAdded(parent, child);
        // Runs after the event and only when debugging is on. It prints every child of the
        // collection, which shows where addToParent placed the new node among its siblings.
        if (Debug.doDebug(DEBUG_LEVEL)) {
            Debug.println(this, DEBUG_LEVEL, "class collection enumeration:");
            // The cast to BackupPolicyParentNode gives access to the no-argument children()
            // enumeration used for the dump.
            Enumeration children = ((BackupPolicyParentNode) parent).children();
            while (children.hasMoreElements()) {
                Debug.println(this, DEBUG_LEVEL, children.nextElement().toString());
            } // while ...
        } // if ...
    } // addNode...

//----------------------------------------------------------------------------------------------------------------------------------------------------
// addNode
//----------------------------------------------------------------------------------------------------------------------------------------------------
    /**
     * Package visible method to add a node to this model.
     * Causes attributesNodeAdded event to be fired.
     * @param               parent     vrts.nbu.admin.bpmgmt.ClassNode
     * @param               child     vrts.nbu.admin.bpmgmt.AttributesNode
     */
    void addNode(ClassNode parent, AttributesNode child) {
        if (Debug.doDebug(DEBUG_LEVEL))
            Debug.println(this, DEBUG_LEVEL, "addNode(ClassNode, AttributesNode): parent = " + parent + ", child = " + child);
        // The attributes node is attached under its class node before attributesNodeAdded fires.
        addTheNode(parent, child);
        fireAttributesNodeAdded(parent, child);
    } // addNode...

//----------------------------------------------------------------------------------------------------------------------------------------------------
// addNode
//----------------------------------------------------------------------------------------------------------------------------------------------------
    /**
     * Package visible method to add a node to this model.
     * Causes scheduleCollectionAdded event to be fired.
     * @param               parent     vrts.nbu.admin.bpmgmt.ClassNode
     * @param               child     vrts.nbu.admin.bpmgmt.ScheduleCollection
     */
    void addNode(ClassNode parent, ScheduleCollection child) {
        if (Debug.doDebug(DEBUG_LEVEL))
            Debug.println(this, DEBUG_LEVEL, "addNode(ClassNode, ScheduleCollection): parent = " + parent + ", child = " + child);
        // The schedule collection is attached under its class node before scheduleCollectionAdded
        // fires.
        addTheNode(parent, child);
        fireScheduleCollectionAdded(parent, child);
    } // addNode...

//----------------------------------------------------------------------------------------------------------------------------------------------------
// addNode
//----------------------------------------------------------------------------------------------------------------------------------------------------
    /**
     * Package visible method to add a node to this model.
     * Causes fileCollectionAdded event to be fired.
     * @param               parent     vrts.nbu.admin.bpmgmt.ClassNode
     * @param               child     vrts.nbu.admin.bpmgmt.FileCollection
     */
    void addNode(ClassNode parent, FileCollection child) {
        if (Debug.doDebug(DEBUG_LEVEL))
            Debug.println(this, DEBUG_LEVEL, "addNode(ClassNode, FileCollection): parent = " + parent + ", child = " + child);
        // The file collection is attached under its class node before fileCollectionAdded fires.
        // This overload differs from the neighbouring ones only in the child type and the listener
        // method called.
        addTheNode(parent, child);
        fireFileCollectionAdded(parent, child);
    } // addNode...

//----------------------------------------------------------------------------------------------------------------------------------------------------
// addNode
//----------------------------------------------------------------------------------------------------------------------------------------------------
    /**
     * Package visible method to add a node to this model.
     * Causes clientCollectionAdded event to be fired.
     * @param               parent     vrts.nbu.admin.bpmgmt.ClassNode
     * @param               child     vrts.nbu.admin.bpmgmt.ClientCollection
     */
    void addNode(ClassNode parent, ClientCollection child) {
        if (Debug.doDebug(DEBUG_LEVEL))
            Debug.println(this, DEBUG_LEVEL, "addNode(ClassNode, ClientCollection): parent = " + parent + ", child = " + child);
        // The client collection is attached under its class node before clientCollectionAdded
        // fires.
        addTheNode(parent, child);
        fireClientCollectionAdded(parent, child);
    } // addNode...

//----------------------------------------------------------------------------------------------------------------------------------------------------
// addNode
//----------------------------------------------------------------------------------------------------------------------------------------------------
    /**
     * Package visible method to add a node to this model.
     * Causes endNodesAdded event to be fired.
     * @param               parent     vrts.nbu.admin.bpmgmt.BackupPolicyLeafNode
     * @param               child     vrts.nbu.admin.bpmgmt.BackupPolicyEndNode
     */
    void addNode(BackupPolicyLeafNode parent, BackupPolicyEndNode child) {
        // A single end node is routed through addNodes, so listeners receive the same
        // endNodesAdded event they would for a batch, with an array of length one.
        if (Debug.doDebug(DEBUG_LEVEL))
            Debug.println(this, DEBUG_LEVEL, "addNode(BackupPolicyLeafNode, BackupPolicyEndNode): parent = " + parent + ", child = " + child);
        // A BackupPolicyEndNode[] is built here, not a BackupPolicyNode[], because addNodes and
        // fireEndNodesAdded are declared for end-node arrays.
        BackupPolicyEndNode[] children = new BackupPolicyEndNode[1];
        children[0] = child;
        addNodes(parent, children);
    } // addNode ...

//----------------------------------------------------------------------------------------------------------------------------------------------------
// addNodes
//----------------------------------------------------------------------------------------------------------------------------------------------------
    /**
     * Package visible method to add nodes to this model.
     * Causes endNodesAdded event to be fired.
     * @param               parent     vrts.nbu.admin.bpmgmt.BackupPolicyLeafNode
     * @param               nodes     vrts.nbu.admin.bpmgmt.BackupPolicyEndNode[]
     */
    void addNodes(BackupPolicyLeafNode parent, BackupPolicyEndNode[] nodes) {
        if (Debug.doDebug(DEBUG_LEVEL))
            Debug.println(this, DEBUG_LEVEL, "addNodes(BackupPolicyLeafNode, BackupPolicyEndNode[]): parent = " + parent);
        // All nodes are attached to the leaf parent in array order before a single endNodesAdded
        // event covers the whole batch. An empty array attaches nothing but still fires the event.
        addTheNodes(parent, nodes);
        // The event stores the caller's array itself, so a listener sees the same array object the
        // caller passed in.
        fireEndNodesAdded(parent, nodes);
    } // addNodes ...

//----------------------------------------------------------------------------------------------------------------------------------------------------
// addTheNode
//----------------------------------------------------------------------------------------------------------------------------------------------------
    /**
     * Private method to add a node to this model.
     * Does not cause this model to fire any events.
     * @param               parent     vrts.nbu.admin.bpmgmt.BackupPolicyParentNode
     * @param               child     vrts.nbu.admin.bpmgmt.BackupPolicyNode
     */
    private void addTheNode(BackupPolicyParentNode parent, BackupPolicyNode child) {
        // Shares the attach loop in addTheNodes. Nothing is fired at this level, which is why each
        // addNode overload fires its own specific event afterwards.
        if (Debug.doDebug(DEBUG_LEVEL))
            Debug.println(this, DEBUG_LEVEL, "addTheNode(): parent = " + parent + ", child = " + child);
        BackupPolicyNode[] tmpNodes = {
                child
        };
        // The one-element array lets a single child use the batch loop.
        addTheNodes(parent, tmpNodes);
    } // addTheNode ...

//----------------------------------------------------------------------------------------------------------------------------------------------------
// addTheNodes
//----------------------------------------------------------------------------------------------------------------------------------------------------
    /**
     * Private method to add nodes to this model.
     * Does not cause this model to fire any events.
     * @param               parent     vrts.nbu.admin.bpmgmt.BackupPolicyParentNode
     * @param               children     vrts.nbu.admin.bpmgmt.BackupPolicyNode[]
     */
    private void addTheNodes(BackupPolicyParentNode parent, BackupPolicyNode[] children) {
        if (Debug.doDebug(DEBUG_LEVEL))
            Debug.println(this, DEBUG_LEVEL, "addTheNodes(): parent = " + parent + ", children = " + children);
        // Each child attaches itself through addToParent and is handed both the parent and this
        // model, so the node, not the model, performs the insertion and records which model it
        // belongs to. An empty array does nothing.
        for (int i = 0; i < children.length; i++) {
            if (Debug.doDebug(DEBUG_LEVEL))
                Debug.println(this, DEBUG_LEVEL, "adding " + children[i]);
            /*
            * add the node to its parent and inform it of this model
            */
            children[i].addToParent(parent, this);
        } // for ...
    } // addTheNodes ...

//----------------------------------------------------------------------------------------------------------------------------------------------------
// insertNode
//----------------------------------------------------------------------------------------------------------------------------------------------------
    /**
     * Package visible method to insert a <i>vrts.nbu.admin.bpmgmt.BackupPolicyParentNode</i>
     * into <i>vrts.nbu.admin.bpmgmt.BackupPolicyParentNode</i>
     * immediately before the node provided as <i>sibling</i> parameter.
     * Fires <i>parentNodesInserted</i> event.
     * @param      parent     vrts.nbu.admin.bpmgmt.BackupPolicyParentNode
     * @param      newNode     vrts.nbu.admin.bpmgmt.BackupPolicyParentNode
     * @param      sibling     vrts.nbu.admin.bpmgmt.BackupPolicyParentNode
     */
    void insertNode(BackupPolicyParentNode parent, BackupPolicyParentNode newNode, BackupPolicyParentNode sibling) {
        if (Debug.doDebug(DEBUG_LEVEL))
            Debug.println(this, DEBUG_LEVEL, "insertNode(BackupPolicyParentNode,BackupPolicyParentNode,BackupPolicyParentNode): parent = " + parent + ", new node = " + newNode + ", sibling = " + sibling);
        // The tree is changed first. Then a one-element BackupPolicyParentNode array is built,
        // because fireParentNodesInserted takes an array of parent nodes.
        insertTheNode(parent, newNode, sibling);
        BackupPolicyParentNode[] newNodes = new BackupPolicyParentNode[1];
        newNodes[0] = newNode;
        // The event carries the parent, the inserted node and the sibling, so a listener can
        // locate the insertion point from the sibling rather than from an index.
        fireParentNodesInserted(parent, newNodes, sibling);
    } // insertNode ...

//----------------------------------------------------------------------------------------------------------------------------------------------------
// insertNodes
//----------------------------------------------------------------------------------------------------------------------------------------------------
    /**
     * Package visible method to insert <i>vrts.nbu.admin.bpmgmt.BackupPolicyEndNode</i>s
     * into <i>vrts.nbu.admin.bpmgmt.BackupPolicyLeafNode</i>
     * immediately before the node provided as <i>sibling</i> parameter.
     * Fires <i>endNodesInserted</i> event.
     * @param      parent     vrts.nbu.admin.bpmgmt.BackupPolicyLeafNode
     * @param      newNodes     vrts.nbu.admin.bpmgmt.BackupPolicyEndNode[]
     * @param      sibling     vrts.nbu.admin.bpmgmt.BackupPolicyEndNode
     */
    void insertNodes(BackupPolicyLeafNode parent, BackupPolicyEndNode[] newNodes, BackupPolicyEndNode sibling) {
        if (Debug.doDebug(DEBUG_LEVEL))
            Debug.println(this, DEBUG_LEVEL, "insertNode(BackupPolicyLeafNode,BackupPolicyEndNode[],BackupPolicyEndNode): parent = " + parent + ", sibling = " + sibling);
        // Batch form for end nodes. The same sibling is passed for every new node and is also
        // reported in the event.
        insertTheNodes(parent, newNodes, sibling);
        // One endNodesInserted event covers the whole batch, after every node has been inserted.
        fireEndNodesInserted(parent, newNodes, sibling);
    } // insertNodes ...

//----------------------------------------------------------------------------------------------------------------------------------------------------
// insertTheNode
//----------------------------------------------------------------------------------------------------------------------------------------------------
    /**
     * Private method for inserting a single node into this model.<br>
     * Does not cause this model to fire any events.
     * @param               parent     vrts.nbu.admin.bpmgmt.BackupPolicyParentNode
     * @param               newNode     vrts.nbu.admin.bpmgmt.BackupPolicyNode
     * @param               sibling     vrts.nbu.admin.bpmgmt.BackupPolicyNode
     */
    private void insertTheNode(BackupPolicyParentNode parent, BackupPolicyNode newNode, BackupPolicyNode sibling) {
        // Wraps the single node so that single and batch insertions share insertTheNodes.
        BackupPolicyNode[] tmpNodes = {
                newNode
        };
        // No event is fired here; insertNode fires parentNodesInserted itself after this returns.
        insertTheNodes(parent, tmpNodes, sibling);
    } // insertTheNode ...

//----------------------------------------------------------------------------------------------------------------------------------------------------
// insertTheNodes
//----------------------------------------------------------------------------------------------------------------------------------------------------
    /**
     * Private method for inserting nodes into this model.<br>
     * Does not cause this model to fire any events.
     * @param               parent     vrts.nbu.admin.bpmgmt.BackupPolicyParentNode
     * @param               newNodes     vrts.nbu.admin.bpmgmt.BackupPolicyNode[]
     * @param               sibling     vrts.nbu.admin.bpmgmt.BackupPolicyNode
     */
    private void insertTheNodes(BackupPolicyParentNode parent, BackupPolicyNode[] newNodes, BackupPolicyNode sibling) {
        // Every new node is placed relative to the same fixed sibling. If addToParentBefore puts
        // each node immediately before sibling, the nodes end up in array order: children [A, S]
        // with [X, Y] inserted before S become [A, X, S], then [A, X, Y, S].
        for (int i = 0; i < newNodes.length; i++) {
            if (Debug.doDebug(DEBUG_LEVEL))
                Debug.println(this, DEBUG_LEVEL, "inserting " + newNodes[i] + " before " + sibling);
            /*
            * insert the node into its parent and inform it of this model
            */
            newNodes[i].addToParentBefore(parent, sibling, this);
        } // for ...
    } // insertTheNodes ...

//----------------------------------------------------------------------------------------------------------------------------------------------------
// removeNode
//----------------------------------------------------------------------------------------------------------------------------------------------------
    /**
     * Package visible method to remove a <i>vrts.nbu.admin.bpmgmt.BackupPolicyParentNode</i>.<br>
     * Fires the <i>parentNodesRemoved</i> event.
     * @param               node     vrts.nbu.admin.bpmgmt.BackupPolicyParentNode
     */

    void removeNode(BackupPolicyParentNode node) {
        if (Debug.doDebug(DEBUG_LEVEL))
            Debug.println(this, DEBUG_LEVEL, "removeNode(BackupPolicyParentNode): node = " + node);
        // Wraps the node so the removal loop and the event share one array.
        BackupPolicyParentNode[] nodes = {
                node
        };
        // The node detaches itself before the event fires.
        removeTheNodes(nodes);
        // Unlike removeNodes, no former parent is captured here, so the parentNodesRemoved event's
        // parent is null and it carries only the removed node.
        fireParentNodesRemoved(nodes);
    } // removeNode ...

//----------------------------------------------------------------------------------------------------------------------------------------------------
// removeNode
//----------------------------------------------------------------------------------------------------------------------------------------------------
    /**
     * Package visible method for removing a <i>vrts.nbu.admin.bpmgmt.BackupPolicyEndNode</i>.<br>
     * Fires the <i>endNodesRemoved</i> event.
     * @param               node     vrts.nbu.admin.bpmgmt.BackupPolicyEndNode
     */
    void removeNode(BackupPolicyEndNode node) {
        if (Debug.doDebug(DEBUG_LEVEL))
            Debug.println(this, DEBUG_LEVEL, "removeNode(BackupPolicyEndNode): node = " + node);
        BackupPolicyEndNode[] nodes = {
                node
        };
        // Delegates to removeNodes, so the former leaf parent is captured and reported in the
        // event, unlike the parent-node removal above.
        removeNodes(nodes);
    } // removeNode ...

//----------------------------------------------------------------------------------------------------------------------------------------------------
// removeNodes
//----------------------------------------------------------------------------------------------------------------------------------------------------
    /**
     * Package visible method for removing <i>vrts.nbu.admin.bpmgmt.BackupPolicyEndNode</i>s.<br>
     * Fires the <i>endNodesRemoved</i> event.
     * @param               nodes     Array of vrts.nbu.admin.bpmgmt.BackupPolicyEndNode to remove.
     */
    void removeNodes(BackupPolicyEndNode[] nodes) {
        if (Debug.doDebug(DEBUG_LEVEL))
            Debug.println(this, DEBUG_LEVEL, "removeNodes(BackupPolicyEndNode[]");
        // The parent is read from the first node before any node is detached, so the event can
        // still name it afterwards. All nodes are taken to share this parent. An empty array
        // throws ArrayIndexOutOfBoundsException here.
        BackupPolicyLeafNode parent = (BackupPolicyLeafNode) ((BackupPolicyNode) nodes[0]).getParent();
        // Each node detaches itself. The parent captured above is what lets endNodesRemoved report
        // where the nodes were.
        removeTheNodes(nodes);
        // The event carries the former parent and the removed nodes but no sibling.
        fireEndNodesRemoved(parent, nodes);
    } // removeNodes ...

//----------------------------------------------------------------------------------------------------------------------------------------------------
// removeTheNodes
//----------------------------------------------------------------------------------------------------------------------------------------------------
    /**
     * Private method for removing nodes from this model.
     * Does not fire any events.
     * @param      nodes     vrts.nbu.admin.bpmgmt.BackupPolicyNode[]
     * @see      BackupPolicyNode
     * @see      BackupPolicyParentNode
     */
    private void removeTheNodes(BackupPolicyNode[] nodes) {
        if (Debug.doDebug(DEBUG_LEVEL))
            Debug.println(this, DEBUG_LEVEL, "removeTheNodes(BackupPolicyNode[])");
        for (int i = 0; i < nodes.length; i++) {
            if (Debug.doDebug(DEBUG_LEVEL))
                Debug.println(this, DEBUG_LEVEL, "removing " + nodes[i]);
            // Each node calls removeFromParent on itself. No event is fired at this level, so
            // callers pair this with the fire method that suits the node type.
            nodes[i].removeFromParent();
        } // for ...
    } // removeTheNodes ...

//----------------------------------------------------------------------------------------------------------------------------------------------------
// removeNodeChildren
//----------------------------------------------------------------------------------------------------------------------------------------------------
    /**
     * Package visible method to remove all children of a node from this model.
     * Fires <i>nodeChildrenRemoved</i> event.
     * @param      parent     vrts.nbu.admin.bpmgmt.BackupPolicyParentNode to remove children from.
     * @see      BackupPolicyNode
     * @see      BackupPolicyParentNode
     */
    void removeNodeChildren(BackupPolicyParentNode parent) {
        if (Debug.doDebug(DEBUG_LEVEL))
            Debug.println(this, DEBUG_LEVEL, "removeNodeChildren(BackupPolicyParentNode");
        // All children go in one call on the parent.
        parent.removeAllChildren();
        // The nodeChildrenRemoved event carries the parent and a null node array. Listeners must
        // treat the parent's whole former child list as gone rather than read the removed nodes
        // from the event.
        fireNodeChildrenRemoved(parent);
    } // removeNodeChildren ...

//==================================================================================================
// Private
//==================================================================================================
    //--------------------------------------------------------------------------------------------------------------------------------------------------
    //   class variables
    //--------------------------------------------------------------------------------------------------------------------------------------------------
    // hashtable of backup policy models, keyed by server name
    public static Hashtable models = new Hashtable();
    //--------------------------------------------------------------------------------------------------------------------------------------------------
    //   instance variables
    //--------------------------------------------------------------------------------------------------------------------------------------------------
    // root node of this model.  only one of these per model
    private BackupPolicyParentNode rootNode = null;

    // listener list
    CommonEventListenerList listenerList = new CommonEventListenerList();

//==================================================================================================
// Constructor
//==================================================================================================
    BackupPoliciesModel() {
    } // constructor...

//==================================================================================================
// Maintenance of listener list.
//==================================================================================================

//----------------------------------------------------------------------------------------------------------------------------------------------------
// addListener
//----------------------------------------------------------------------------------------------------------------------------------------------------
    private void addListener(Class lc, EventListener l) {
        // Stores the pair keyed by the given Class. The fire methods later compare that Class by
        // identity, so the key chosen here decides which events the listener gets.
        listenerList.add(lc, l);
    } // addListener...

//----------------------------------------------------------------------------------------------------------------------------------------------------
// removeListener
//----------------------------------------------------------------------------------------------------------------------------------------------------
    // once the last listener is gone, the model is cleared and dropped from the known models
    private void removeListener(Class lc, EventListener l) {
        // Removes the pair keyed by the given Class; the count is checked right after each
        // removal.
        listenerList.remove(lc, l);
        // Once no listener entries remain, the model clears its tree and removes itself from the
        // shared table.
        if (listenerList.getListenerCount() == 0) {
            // Clearing the root strips the old root's children and its model link, and fires
            // setRoot with a null parent to whatever entries the list still holds.
            setRootNode(null);
            // The model does not store its own key, so it is found by an identity comparison over
            // the keys. getModel stores each model it creates under a single key, so break stops
            // after that one entry.
            Enumeration modelNames = models.keys();
            String modelName;
            while (modelNames.hasMoreElements()) {
                modelName = (String) modelNames.nextElement();
                if (models.get(modelName) == this) {
                    // After this removal, the next getModel call for the host creates a new, empty
                    // model instead of returning this one.
                    models.remove(modelName);
                    break;
                }
            }
        } // if ...
    } // removeListener...

//==================================================================================================
// fireXXX methods for firing events to listeners.
// Event objects are only created if there are listeners interested on hand.
//==================================================================================================

//----------------------------------------------------------------------------------------------------------------------------------------------------
// getEvent
//----------------------------------------------------------------------------------------------------------------------------------------------------
    private BackupPoliciesModelEvent getEvent(BackupPolicyParentNode parent, BackupPolicyNode child, BackupPolicyNode sibling) {
        // Wraps one child in a BackupPolicyNode array, so single-node events have the same shape
        // as batch events.
        BackupPolicyNode[] children = {
                child
        };
        return getEvent(parent, children, sibling);
    } // getEvent...

//----------------------------------------------------------------------------------------------------------------------------------------------------
// getEvent
//----------------------------------------------------------------------------------------------------------------------------------------------------
    private BackupPoliciesModelEvent getEvent(BackupPolicyParentNode parent, BackupPolicyNode[] children, BackupPolicyNode sibling) {
        BackupPoliciesModelEvent event;

        // The fields are assigned directly. Assigning the children array stores the reference
        // itself, so listeners see the caller's array object.
        event = new BackupPoliciesModelEvent();
        event.parent = parent;
        event.nodes = children;
        // Among this class's callers, only the insertion events pass a non-null sibling.
        event.sibling = sibling;

        return event;
    } // getEvent ...

//----------------------------------------------------------------------------------------------------------------------------------------------------
// fireSetRoot
//----------------------------------------------------------------------------------------------------------------------------------------------------
    void fireSetRoot(BackupPolicyParentNode node) {
        // The event is built inline here rather than through getEvent, with the new root as parent
        // and no nodes or sibling.
        Object[] listeners = listenerList.getListenerList();
        BackupPoliciesModelEvent event = null;
        // The array holds class/listener pairs, so the loop steps by two from the last pair down
        // to the first. For a length of 6, mri takes 4, 2 and 0, and listeners[mri + 1] is the
        // listener of that pair.
        for (int mri = listeners.length - 2; mri >= 0; mri -= 2) {
            // The pair's class is compared by identity with the cached ModelListener Class, so
            // only entries registered under exactly that key are notified.
            if (listeners[mri] == (modelListenerClass == null ? modelListenerClass = loadClass("vrts.nbu.admin.bpmgmt.ModelListener") : modelListenerClass)) {
                // The event is created at the first matching entry and shared with every later
                // listener. When no entry matches, no event object is built at all.
                if (event == null) {
                    event = new BackupPoliciesModelEvent();
                    event.parent = node;
                    event.nodes = null;
                    event.sibling = null;
                } // if ...
                ((ModelListener) listeners[mri + 1]).setRoot(event);
            } // if ...
        } // for ...
    } // fireSetRoot ...

//----------------------------------------------------------------------------------------------------------------------------------------------------
// fireNodesChanged
//----------------------------------------------------------------------------------------------------------------------------------------------------
    void fireNodesChanged(BackupPolicyNode[] nodes) {
        // Same backward pair walk as fireSetRoot. The event has a null parent and sibling and
        // carries the changed nodes.
        Object[] listeners = listenerList.getListenerList();
        BackupPoliciesModelEvent event = null;
        for (int mri = listeners.length - 2; mri >= 0; mri -= 2) {
            if (listeners[mri] == (modelListenerClass == null ? modelListenerClass = loadClass("vrts.nbu.admin.bpmgmt.ModelListener") : modelListenerClass)) {
                if (event == null) {
                    event = getEvent(null, nodes, null);
                } // if ...
                ((ModelListener) listeners[mri + 1]).nodesChanged(event);
            } // if ...
        } // for ...
    } // fireNodesChanged ...

//----------------------------------------------------------------------------------------------------------------------------------------------------
// fireClassCollectionExcluded
//----------------------------------------------------------------------------------------------------------------------------------------------------

    void fireClassCollectionExcluded(ClassCollection cc) {
        // Only entries keyed by ExtendedModelListener match here. Entries added through this
        // class's methods under that key come from the extended addModelListener overload, so the
        // cast on listeners[mri + 1] holds for them.
        Object[] listeners = listenerList.getListenerList();
        BackupPoliciesModelEvent event = null;
        for (int mri = listeners.length - 2; mri >= 0; mri -= 2) {
            if (listeners[mri] == (extendedModelListenerClass == null ? extendedModelListenerClass = loadClass("vrts.nbu.admin.bpmgmt.ExtendedModelListener") : extendedModelListenerClass)) {
                if (event == null) {
                    // The excluded collection goes in as a one-element node array with no parent.
                    event = getEvent(null, cc, null);
                } // if ...
                ((ExtendedModelListener) listeners[mri + 1]).classCollectionExcluded(event);
            } // if ...
        } // for ...
    } // fireClassCollectionExcluded ...

//----------------------------------------------------------------------------------------------------------------------------------------------------
// fireClassCollectionAdded
//----------------------------------------------------------------------------------------------------------------------------------------------------
    void fireClassCollectionAdded(ServerCollection parent, ClassCollection child) {
        // Event built lazily with the server collection as parent and the new class collection as
        // the single node.
        Object[] listeners = listenerList.getListenerList();
        BackupPoliciesModelEvent event = null;
        for (int mri = listeners.length - 2; mri >= 0; mri -= 2) {
            if (listeners[mri] == (modelListenerClass == null ? modelListenerClass = loadClass("vrts.nbu.admin.bpmgmt.ModelListener") : modelListenerClass)) {
                if (event == null) {
                    event = getEvent(parent, child, null);
                } // if ...
                ((ModelListener) listeners[mri + 1]).classCollectionAdded(event);
            } // if ...
        } // for ...
    } // fireClassCollectionAdded ...

//----------------------------------------------------------------------------------------------------------------------------------------------------
// fireCompositeNodeAdded
//----------------------------------------------------------------------------------------------------------------------------------------------------
    void fireCompositeNodeAdded(BackupPolicyParentNode parent, CompositeNode child) {
        // Event parent is whatever parent node received the composite child.
        Object[] listeners = listenerList.getListenerList();
        BackupPoliciesModelEvent event = null;
        for (int mri = listeners.length - 2; mri >= 0; mri -= 2) {
            if (listeners[mri] == (modelListenerClass == null ? modelListenerClass = loadClass("vrts.nbu.admin.bpmgmt.ModelListener") : modelListenerClass)) {
                if (event == null) {
                    event = getEvent(parent, child, null);
                } // if ...
                ((ModelListener) listeners[mri + 1]).compositeNodeAdded(event);
            } // if ...
        } // for ...
    } // fireCompositeNodeAdded ...

//----------------------------------------------------------------------------------------------------------------------------------------------------
// fireClassNodeAdded
//----------------------------------------------------------------------------------------------------------------------------------------------------
    void fireClassNodeAdded(ClassCollection parent, ClassNode child) {
        // Event carries the class collection as parent and the new class node.
        Object[] listeners = listenerList.getListenerList();
        BackupPoliciesModelEvent event = null;
        for (int mri = listeners.length - 2; mri >= 0; mri -= 2) {
            if (listeners[mri] == (modelListenerClass == null ? modelListenerClass = loadClass("vrts.nbu.admin.bpmgmt.ModelListener") : modelListenerClass)) {
                if (event == null) {
                    event = getEvent(parent, child, null);
                } // if ...
                ((ModelListener) listeners[mri + 1]).classNodeAdded(event);
            } // if ...
        } // for ...
    } // fireClassNodeAdded ...

//----------------------------------------------------------------------------------------------------------------------------------------------------
// fireAttributesNodeAdded
//----------------------------------------------------------------------------------------------------------------------------------------------------
    void fireAttributesNodeAdded(ClassNode parent, AttributesNode child) {
        // Event carries the class node as parent and the attributes node.
        Object[] listeners = listenerList.getListenerList();
        BackupPoliciesModelEvent event = null;
        for (int mri = listeners.length - 2; mri >= 0; mri -= 2) {
            if (listeners[mri] == (modelListenerClass == null ? modelListenerClass = loadClass("vrts.nbu.admin.bpmgmt.ModelListener") : modelListenerClass)) {
                if (event == null) {
                    event = getEvent(parent, child, null);
                } // if ...
                ((ModelListener) listeners[mri + 1]).attributesNodeAdded(event);
            } // if ...
        } // for ...
    } // fireAttributesNodeAdded ...

//----------------------------------------------------------------------------------------------------------------------------------------------------
// fireScheduleCollectionAdded
//----------------------------------------------------------------------------------------------------------------------------------------------------
    void fireScheduleCollectionAdded(ClassNode parent, ScheduleCollection child) {
        // Event carries the class node as parent and the schedule collection.
        Object[] listeners = listenerList.getListenerList();
        BackupPoliciesModelEvent event = null;
        for (int mri = listeners.length - 2; mri >= 0; mri -= 2) {
            if (listeners[mri] == (modelListenerClass == null ? modelListenerClass = loadClass("vrts.nbu.admin.bpmgmt.ModelListener") : modelListenerClass)) {
                if (event == null) {
                    event = getEvent(parent, child, null);
                } // if ...
                ((ModelListener) listeners[mri + 1]).scheduleCollectionAdded(event);
            } // if ...
        } // for ...
    } // fireScheduleCollectionAdded ...

//----------------------------------------------------------------------------------------------------------------------------------------------------
// fireFileCollectionAdded
//----------------------------------------------------------------------------------------------------------------------------------------------------
    void fireFileCollectionAdded(ClassNode parent, FileCollection child) {
        // Event carries the class node as parent and the file collection.
        Object[] listeners = listenerList.getListenerList();
        BackupPoliciesModelEvent event = null;
        for (int mri = listeners.length - 2; mri >= 0; mri -= 2) {
            if (listeners[mri] == (modelListenerClass == null ? modelListenerClass = loadClass("vrts.nbu.admin.bpmgmt.ModelListener") : modelListenerClass)) {
                if (event == null) {
                    event = getEvent(parent, child, null);
                } // if ...
                ((ModelListener) listeners[mri + 1]).fileCollectionAdded(event);
            } // if ...
        } // for ...
    } // fireFileCollectionAdded ...

//----------------------------------------------------------------------------------------------------------------------------------------------------
// fireClientCollectionAdded
//----------------------------------------------------------------------------------------------------------------------------------------------------
    void fireClientCollectionAdded(ClassNode parent, ClientCollection child) {
        // Event carries the class node as parent and the client collection.
        Object[] listeners = listenerList.getListenerList();
        BackupPoliciesModelEvent event = null;
        for (int mri = listeners.length - 2; mri >= 0; mri -= 2) {
            if (listeners[mri] == (modelListenerClass == null ? modelListenerClass = loadClass("vrts.nbu.admin.bpmgmt.ModelListener") : modelListenerClass)) {
                if (event == null) {
                    event = getEvent(parent, child, null);
                } // if ...
                ((ModelListener) listeners[mri + 1]).clientCollectionAdded(event);
            } // if ...
        } // for ...
    } // fireClientCollectionAdded ...

//----------------------------------------------------------------------------------------------------------------------------------------------------
// fireEndNodesAdded
//----------------------------------------------------------------------------------------------------------------------------------------------------
    void fireEndNodesAdded(BackupPolicyLeafNode parent, BackupPolicyEndNode[] leafs) {
        // The whole batch of end nodes goes into one shared event with the leaf parent and no
        // sibling.
        Object[] listeners = listenerList.getListenerList();
        BackupPoliciesModelEvent event = null;
        for (int mri = listeners.length - 2; mri >= 0; mri -= 2) {
            if (listeners[mri] == (modelListenerClass == null ? modelListenerClass = loadClass("vrts.nbu.admin.bpmgmt.ModelListener") : modelListenerClass)) {
                if (event == null) {
                    event = getEvent(parent, leafs, null);
                } // if ...
                ((ModelListener) listeners[mri + 1]).endNodesAdded(event);
            } // if ...
        } // for ...
    } // fireEndNodesAdded ...

//----------------------------------------------------------------------------------------------------------------------------------------------------
// fireParentNodesInserted
//----------------------------------------------------------------------------------------------------------------------------------------------------
    void fireParentNodesInserted(BackupPolicyParentNode parent, BackupPolicyParentNode[] nodes, BackupPolicyParentNode sibling) {
        // The only parent-node event that carries a sibling, taken from insertNode.
        Object[] listeners = listenerList.getListenerList();
        BackupPoliciesModelEvent event = null;
        for (int mri = listeners.length - 2; mri >= 0; mri -= 2) {
            if (listeners[mri] == (modelListenerClass == null ? modelListenerClass = loadClass("vrts.nbu.admin.bpmgmt.ModelListener") : modelListenerClass)) {
                if (event == null) {
                    event = getEvent(parent, nodes, sibling);
                } // if ...
                ((ModelListener) listeners[mri + 1]).parentNodesInserted(event);
            } // if ...
        } // for ...
    } // fireParentNodesInserted ...

//----------------------------------------------------------------------------------------------------------------------------------------------------
// fireEndNodesInserted
//----------------------------------------------------------------------------------------------------------------------------------------------------
    void fireEndNodesInserted(BackupPolicyLeafNode parent, BackupPolicyEndNode[] children, BackupPolicyEndNode sibling) {
        // Carries the leaf parent, the inserted end nodes and the sibling they were placed before.
        Object[] listeners = listenerList.getListenerList();
        BackupPoliciesModelEvent event = null;
        for (int mri = listeners.length - 2; mri >= 0; mri -= 2) {
            if (listeners[mri] == (modelListenerClass == null ? modelListenerClass = loadClass("vrts.nbu.admin.bpmgmt.ModelListener") : modelListenerClass)) {
                if (event == null) {
                    event = getEvent(parent, children, sibling);
                } // if ...
                ((ModelListener) listeners[mri + 1]).endNodesInserted(event);
            } // if ...
        } // for ...
    } // fireEndNodesInserted ...

//----------------------------------------------------------------------------------------------------------------------------------------------------
// fireParentNodesRemoved
//----------------------------------------------------------------------------------------------------------------------------------------------------

    void fireParentNodesRemoved(BackupPolicyParentNode[] nodes) {
        // The parent is passed as null, matching removeNode, which captures no former parent.
        Object[] listeners = listenerList.getListenerList();
        BackupPoliciesModelEvent event = null;
        for (int mri = listeners.length - 2; mri >= 0; mri -= 2) {
            if (listeners[mri] == (modelListenerClass == null ? modelListenerClass = loadClass("vrts.nbu.admin.bpmgmt.ModelListener") : modelListenerClass)) {
                if (event == null) {
                    event = getEvent(null, nodes, null);

                } // if ...
                ((ModelListener) listeners[mri + 1]).parentNodesRemoved(event);
            } // if ...
        } // for ...
    } // fireParentNodesRemoved ...

//----------------------------------------------------------------------------------------------------------------------------------------------------
// fireEndNodesRemoved
//----------------------------------------------------------------------------------------------------------------------------------------------------
    void fireEndNodesRemoved(BackupPolicyLeafNode parent, BackupPolicyEndNode[] children) {
        // Parent comes from removeNodes, which read it before detaching the nodes.
        Object[] listeners = listenerList.getListenerList();
        BackupPoliciesModelEvent event = null;
        for (int mri = listeners.length - 2; mri >= 0; mri -= 2) {
            if (listeners[mri] == (modelListenerClass == null ? modelListenerClass = loadClass("vrts.nbu.admin.bpmgmt.ModelListener") : modelListenerClass)) {
                if (event == null) {
                    event = getEvent(parent, children, null);

                } // if ...
                ((ModelListener) listeners[mri + 1]).endNodesRemoved(event);
            } // if ...
        } // for ...
    } // fireEndNodesRemoved ...

//----------------------------------------------------------------------------------------------------------------------------------------------------
// fireNodeChildrenRemoved
//----------------------------------------------------------------------------------------------------------------------------------------------------

    void fireNodeChildrenRemoved(BackupPolicyParentNode parent) {
        // Notifies ModelListener entries that a parent lost all its children.
        Object[] listeners = listenerList.getListenerList();
        BackupPoliciesModelEvent event = null;
        for (int mri = listeners.length - 2; mri >= 0; mri -= 2) {
            if (listeners[mri] == (modelListenerClass == null ? modelListenerClass = loadClass("vrts.nbu.admin.bpmgmt.ModelListener") : modelListenerClass)) {
                if (event == null) {
                    // The (BackupPolicyNode[]) cast on null picks the array overload of getEvent.
                    // A bare null would fit both the single-node and the array parameter, so the
                    // call would be ambiguous.
                    event = getEvent(parent, (BackupPolicyNode[]) (null), null);

                } // if ...
                ((ModelListener) listeners[mri + 1]).nodeChildrenRemoved(event);
            } // if ...
        } // for ...
    } // fireNodeChildrenRemoved ...

    /**
     * Lazily filled caches of Class objects shared by all models. Each is set on first use by the
     * ?: expressions and reused afterwards.
     */
    static Class modelListenerClass;
    static Class extendedModelListenerClass;
    /**
     * Used only by findServer, to request the ClassCollection children of a ServerCollection root.
     */
    static Class classCollectionClass;

//----------------------------------------------------------------------------------------------------------------------------------------------------
// loadClass
//----------------------------------------------------------------------------------------------------------------------------------------------------
    static Class loadClass(String className) {
        try {
            // Class.forName loads and initializes the named class through the calling class's
            // loader.
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // A missing class is rethrown as NoClassDefFoundError, an Error, so callers need no
            // checked-exception handling, and the failure surfaces at the first call that needs
            // the class.
            throw new NoClassDefFoundError(e.getMessage());
        } // try...catch ...
    } // loadClass...
} // class BackupPoliciesModel...
