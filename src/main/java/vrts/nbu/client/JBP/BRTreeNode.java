package vrts.nbu.client.JBP;

import java.text.CollationKey;
import java.text.Collator;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.ImageIcon;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.CommonTreeNode;
import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;
import vrts.common.utilities.SwingTree;
import vrts.common.utilities.SwingTreeNode;
import vrts.common.utilities.VectorSorter;
import vrts.nbu.admin.LoadInProgressMessage;
import vrts.nbu.admin.LoadInProgressWorker;

/**
 * This class represents a node in a backup tree.  Although the nodes are general enough
 * to be used in any tree, much of the built-in functionality assumes a strict node
 * hierarchy structure.
 *
 * @see BRTreeNodeArgSupplier
 */
public class BRTreeNode extends SelectableTreeNode implements
    LocalizedConstants, ClientConstants {

    /**
     * The key comes from the default-locale Collator and is fixed at construction. Renaming
     * through setKey does not recompute it.
     */
    protected CollationKey key;
    private final static Collator m_collator = Collator.getInstance();

    // type of the node
    protected int nodeType = -1;

    // node name
    protected String nodeName = null;

    // is in the table
    protected boolean inTable = false;

    /**
     * Nearly every method dereferences this, so a node cannot work with a null supplier.
     */
    protected BRTreeNodeArgSupplier argSupplier = null;

    /**
     * This is set only by a successful load or update. While it is false, loadChildren tries to
     * reuse an existing matching child.
     */
    protected boolean loaded = false;
    protected boolean selectNode = false;

    /**
     * Rows for this node's directory in case-insensitive order. It is null until a listing is
     * parsed.
     */
    protected SelectableTableObject[] stoArray = null;
    /**
     * This node's own row in its parent's stoArray. Selection changes are written to it so the
     * parent sees them.
     */
    protected SelectableTableObject sto = null;

    protected boolean m_expansionLoad = false;

    /**
     * This flag is shared by every node. It is true only while selectNodeFromTree runs, and during
     * that time table images are refreshed.
     */
    protected static boolean m_selectedFromTree = false;
    protected static ImageIcon openFolder = null;
    protected static ImageIcon closedFolder = null;

    protected TableHeader tableHeader = null;

    /**
     * These tables exist only while doUpdate runs and are null otherwise.
     */
    Hashtable selectedFiles;
    Hashtable existingNodes;

    static {
        // create the static icons
        try {
            // If an icon cannot be created, the exception is ignored and getImage returns null for
            // that state.
            openFolder = new ImageIcon(URL_TR_DIR_OPEN);
            closedFolder = new ImageIcon(URL_TR_DIR_CLOSED);
        }
        catch (Exception e) {}
    } // static {}

    /**
     * Creates a BR Tree node.
     *
     * @param name  the name of the node
     * @param type  the type of the node
     * @param args  reference to a supplier of arguments to help this node function
     */
    public BRTreeNode(String name, int type, BRTreeNodeArgSupplier args) {
        super(name);
        nodeName = name;
        nodeType = type;
        argSupplier = args;
        setKey(m_collator.getCollationKey(name));
    } // BRTreeNode(String, int, BRTreeNodeArgSupplier)

    /**
     * Gets the name of the node.
     *
     * @return  the name of the node
     */
    public String getNodeName() {
        return nodeName;
    } // getNodeName()

    /**
     * Gets the type of the node.
     *
     * @return  the type of the node
     */
    public int getNodeType() {
        return nodeType;
    } // getNodeType()

    /**
     * Gets the collation key for this node.  The key is used to ignore case, accents, etc.
     *
     * @return  the collation key for this node
     */
    public CollationKey getKey() {
        return key;
    } // getKey()

    /**
     * Sets the collation key for this node.  The key is used to ignore case, accents, etc.
     *
     * @param theKey  the collation key for this node
     */
    public void setKey(CollationKey theKey) {
        key = theKey;
    } // setKey(CollationKey)

    public void setInTable(boolean in) {
        inTable = in;
    } // setInTable(boolean)

    public boolean getInTable() {
        return inTable;
    } //getInTable()


    /**
     * Gets the OS-specific directory separator used to build node paths.
     *
     * @return  the directory separator
     */
    protected String getFileSeparator() {
        OVConfigurationDialog ovcd = argSupplier.getOVConfigurationDialog();
        return ovcd.getFileSeparator();
    } // getFileSeparator()

    /**
     * Gets the path of the node.  The path is formed by separating node names with
     * the OS-specific directory separator.  For instance, a Solaris path my be:
     * "/usr/local/bin"; an NT path may be: "\winnt\system32".
     *
     *
     * @return  the path of the node
     * @see vrts.common.utilities.CommonTreeNode
     */
    public String getPath() {
        // The result always ends with the separator unless it is empty. Example with "/": root "/"
        // gives "/", its child "usr" gives "/usr/", and then "local" gives "/usr/local/". Each
        // call walks the whole parent chain.
        String sep = getFileSeparator();

        StringBuffer nodeName = new StringBuffer();
        BRTreeNode parent = (BRTreeNode) getParent();

        // if the parent isn't null, prepend it
        if (parent != null)
            nodeName.append(parent.getPath());

        // make sure we end with a separator; if the result
        // is zero length, that means we're at the top of the
        // hierarchy so don't tack on the separator
        if (!nodeName.toString().endsWith(sep) && (nodeName.length() != 0))
            nodeName.append(sep);

        // add our name
        nodeName.append(getText());

        // make sure we end with a separator; if the result
        // is zero length, that means we're at the top of the
        // hierarchy so don't tack on the separator
        if (!nodeName.toString().endsWith(sep) && (nodeName.length() != 0))
            nodeName.append(sep);

        return nodeName.toString();
    } // getPath()

    /**
     * Sets whether this node is being loaded because of an expansion request.  This flag,
     * when set to <b>true</b> suppresses adding this node's objects to the table.
     *
     * @param expansionLoad  true if this is a 'tree-ony' load
     */
    public void setExpansionLoad(boolean expansionLoad) {
        m_expansionLoad = expansionLoad;
    } // setExpansionLoad(boolean)

    /**
     * Gets whether this node is being loaded because of an expansion request.  This flag,
     * when set to <b>true</b> suppresses adding this node's objects to the table.
     *
     * @return  true if this is a 'tree-ony' load
     */
    public boolean getExpansionLoad() {
        return m_expansionLoad;
    } // getExpansionLoad

    /**
     * Loads the data for this node from the server and adds its child
     * directories to the tree.
     */
    public void loadNode() {

        LoadInProgressMessage loadDialog =
            new LoadInProgressMessage(argSupplier.getGuiFrame(), true, true);
        OVConfigurationDialog ovcd = argSupplier.getOVConfigurationDialog();

        class LoadWorker implements LoadInProgressWorker {

            boolean loadInterrupted = false;
            BRTreeNode nodeToLoad;

            OVConfigurationDialog m_ovcd;
            String m_directory;
            public LoadWorker(OVConfigurationDialog ovcd, String directory) {
                m_ovcd = ovcd;
                m_directory = directory;
            }

            ServerRequestPacket srp;

            public void loadData(String masterServer, Object stoArray) {
                srp = nodeToLoad.loadData(masterServer, stoArray);
            }

            public void interrupted() {
                loadInterrupted = true;
                // After an interruption the background server connection is re-established for the
                // next request.
                m_ovcd.connectToBackgroundServer();
            }

            public void finished() {
                if (loadInterrupted)
                    return;

                if (srp != null) {

                    // unpack the data from the server (put it in this object)
                    nodeToLoad.createNodeSTOArray(srp.dataFromServer);

                    // find our children (using our stoArray)
                    BRTreeNode[] loadedChildren = (BRTreeNode[]) nodeToLoad.loadChildren();

                    // associate the loaded children w/ this parent
                    SwingTree tree = argSupplier.getTree();

                    // register the children
                    for (int ii = 0; ii < loadedChildren.length; ii++) {
                        // Each child is added to the tree first and then registered, so it loads
                        // its own children lazily when expanded.
                        tree.add(nodeToLoad, loadedChildren[ii]);
                        loadedChildren[ii].registerChildNodeLoader(
                            argSupplier.getTreePanel(), tree, false);
                    }
                    // This sets the enclosing node's flag, which is the same node as nodeToLoad.
                    loaded = true;
                }
            }
        }; // class LoadWorker

        // create a worker, give it this node
        LoadWorker loadWorker = new LoadWorker(ovcd, getPath());
        // This must be set before startLoad, because loadData and finished() dereference it.
        loadWorker.nodeToLoad = this;

        // retrieve the nodes
        loadDialog.startLoad(ovcd.getClient(), null, loadWorker);

        //This check is to show the Error Dialog for No files in the directory.
        if (!loadWorker.loadInterrupted && loadWorker.srp != null) {
            // Nothing is shown when the packet is null without an interruption; loadData has
            // already swallowed the error.
            if (loadWorker.srp.statusCode != 0) {
                BaseTree treePanel = argSupplier.getTreePanel();
                // 227: no files in the directory
                if (loadWorker.srp.statusCode == 227)
                    treePanel.showNoFilesDialog();
                else
                    treePanel.showErrorDlg(treePanel.getErrorMessage(loadWorker.srp));
            }
            else {
                // show the table iff we're not a 'tree-only' load.
                if (!m_expansionLoad) {
                    // now show the table
                    loadInTable();
                }
            }
        }
        else if (loadWorker.loadInterrupted) {
            // reset focus to the previous selection
            BaseTree panel = argSupplier.getTreePanel();
            // A cancelled load puts focus back where it was before.
            panel.setFocusToPreviousSelection();
        }
    } // loadNode()


    /**
     * Since nodes in this tree can be homegeneous or mixed (i.e. a single
     * node can have containers on one or more levels or have containers on one level
     * and file on a subsequent level), it may be inaccurate to load children
     * by their nodeType.  A better way to load children is to use their
     * CaseInsensitiveLocale sort order:  nodes for container objects always come before
     * nodes for file objects (i.e. '\' is 5C; letters are 61+).
     *
     * This method will load and assign children for this node from the node SOT array.
     * This array should already be filled by createNodeSTOArray.
     */
    public SelectableTreeNode[] loadChildren() {
        // if there's no data, return no children!
        if (stoArray == null)
            return new BRTreeNode[] {};

        // there are 3 types of containers (home, drive and directory)
        // unfortunately, there's no way of telling which belongs
        // to which just via CaseInsensitiveLocale comparisons (i.e. if we're
        // browsing '/alpha/beta' and find directory 'gamma' we
        // don't know if this is 'back up files from /alpha/beta/gamma' or
        // 'back up all files from gamma home to my current location'
        // therefore assume that files of the same name are the same...
        int boolValue = 0;
        BRTreeNode matchingObject = null;
        String name = "";
        int fState = 0;

        BRTreeNode[] dummy = null;

        Vector childArray = new Vector(stoArray.length );

        // unhook all the children (so we don't get collisions)
        ((SwingTreeNode) this).unregisterChildNodeLoader();
        // Old children are detached before new ones are built, so a reload never leaves two nodes
        // for the same directory.
        removeChildren();
        // When the node is not yet loaded, a tree node already attached to the first container STO
        // is kept and reused for the entry with the same display name. Its selection state is
        // carried over, so re-expanding does not lose it.
        if (stoArray != null && !loaded) {
            try {
                // On an empty stoArray this index throws, the catch swallows it, and no existing
                // node is reused.
                if (stoArray[0].isContainer()) {
                    matchingObject = (BRTreeNode) stoArray[0].getTreeNode();
                }
                if (matchingObject != null) {
                    boolValue = 1;
                    name = ((SwingTreeNode) matchingObject).getText();
                    fState = stoArray[0].getSelectionState();
                }
            } catch (Exception e) {}
        }
            // loop through the stoArray and add containers of either type as children
        try {
            for (int ii = 0; ii < stoArray.length; ii++) {

                // make sure new nodes are entirely included in the table
                // all files and containers (2: entirely selected)
                if (super.selectionState == 2) {
                    stoArray[ii].setSelectionState(2);
                }

                if (stoArray[ii].isContainer()) {
                    try {
                        boolean b = false;
                        if (boolValue != 0) {
                            b = name.equals(stoArray[ii]
                                            .getDisplayName());
                        }
                        BRTreeNode obj = null;
                        SwingTree tree = argSupplier.getTree();
                        // create a new tree node for this valid object
                        if (!b) {
                            obj = (BRTreeNode) createChildNode(stoArray[ii]);
                            if (super.selectionState == 2) {
                                ((SelectableTreeNode) obj).setSelectionState(2);
                            }
                        stoArray[ii].setImage(obj.getImage());

                            // hook it up
                            obj.setSTO(stoArray[ii]);
                        }
                        else {
                            obj = matchingObject;
                            stoArray[ii].setSelectionState(fState);
                            // Only one entry can take over matchingObject; later entries with the
                            // same name get new nodes.
                            boolValue = 0;
                        }

                            // 1: mixed selection
                            if (super.selectionState != 1) {
                                // A mixed (1) parent leaves each child's image as it is. Otherwise
                                // the child, reused ones included, takes the parent's 0 or 2.
                                obj.setNodeImage(super.selectionState);
                            }
                        ((SwingTreeNode) obj).registerChildNodeLoader(argSupplier.getTreePanel(),
                                                                         tree, false);
                        // force a redraw...
                        tree.notifyNodeChanged(this);
                        // update the table entry with its node...
                        stoArray[ii].setTreeNode(obj);
                        // add it to the vector so we can trim at the end...
                        childArray.add(obj);
                    }
                    catch (Exception ignore) {}
                }
            }
            // The result holds one node per container row that was set up without error.
            childArray.trimToSize();
            dummy = new BRTreeNode[childArray.size()];
            childArray.copyInto(dummy);
        }
        catch (Exception ignore) {}

        // If the outer loop throws, dummy stays null and callers get null instead of an empty
        // array.
        return dummy;
    } // loadChildren()


    /**
     * Create a child node out of the provided STO.  There is no reason to set its nodeImage
     * here, the caller loadChildren(), will take care of that.
     *
     * @param sto  the object to use to create the node
     */
    protected SelectableTreeNode createChildNode(SelectableTableObject sto) {
        // Child nodes get type -1 and take the row's display name as their name and collation key.
        return new BRTreeNode((sto).getDisplayName(), -1, argSupplier);
    } // createChildNode(SelectableTableObject)


    /**
     * Reconciles the new array of backup objects from the server with the old.  Any
     * directory nodes in the old array are removed from this node's children
     * if they are not in the new list.  If they are, they must be properly
     * linked up to their new data.
     *
     * @return  true if successful
     */
    public boolean doUpdate() {
        // this node's list of objects (STOs) is stored while the server goes out for
        // object details from the new node.  The new results are compared
        // against this array to update the stoArray and create/destroy nodes.

        // the new stoArray is created via createNodeSTOArray

        // the hashtable holds SelectableTableObjects associated with their
        // names [i.e. files: [filename, filename])
        // [i.e. directories: [filename, STO])
        selectedFiles = new Hashtable();
        existingNodes = new Hashtable();

        boolean retVal = false;
        LoadInProgressMessage loadDialog =
            new LoadInProgressMessage(argSupplier.getGuiFrame(), true, true);

        // fill the hashtables
        try {
          // With a null stoArray this throws, both tables stay empty, and every directory from the
          // server is treated as new.
          for (int ii = 0; ii < stoArray.length; ii++) {
            if (stoArray[ii].isContainer()) { // containers straight away
              existingNodes.put(stoArray[ii]
                                .getDisplayName(), stoArray[ii]);
            }
            else { // files only when selected
              if (stoArray[ii].getSelectionState()
                  == 2) {
                selectedFiles.put(stoArray[ii]
                                  .getDisplayName(),
                                  stoArray[ii]
                                  .getDisplayName());
              }
            }
          }
        }
        catch(Exception ignore) {}

        OVConfigurationDialog ovcd = argSupplier.getOVConfigurationDialog();

        class UpdateWorker implements LoadInProgressWorker {

            // the node to load
            BRTreeNode nodeToUpdate;

            // 'did the user stop the load?'
            boolean loadInterrupted = false;

            // are we a top-level Lotus master node?
            boolean bLotusRootNode = false;
            
            Object[] data;
            OVConfigurationDialog m_ovcd;
            String m_directory;
            
            ServerRequestPacket srp;

            boolean successful = false;

            public UpdateWorker(OVConfigurationDialog ovcd, String directory) {
                m_ovcd = ovcd;
                m_directory = directory;
            }

            public void loadData(String masterServer, Object directory) {
                srp = nodeToUpdate.loadData(masterServer, directory);
            }

            public void interrupted() {
                loadInterrupted = true;
                m_ovcd.connectToBackgroundServer();
            }

            public void finished() {
            SwingTreeNode parent = (SwingTreeNode)nodeToUpdate;
                if (loadInterrupted)
                    return;

                if (srp != null) {

                    // now we can set the flag
                    successful = true;

                    // unpack the data from the server (put it in this object)
                    nodeToUpdate.createNodeSTOArray(srp.dataFromServer);

                    // retrieve the new array
                    SelectableTableObject[] newArray = nodeToUpdate.getNodeSTOArray();

                    // New directories are inserted next to the last node placed, starting from the
                    // first child. The server list is sorted, so the result stays in order without
                    // a full re-sort.
                    CommonTreeNode nodeInsertAfter = parent.getFirstChild();
                    boolean alphaSort = true;
                    SwingTree tree = argSupplier.getTree();
            
                    // loop through and find any previously unknown directories...
                    for (int ii = 0; ii < newArray.length; ii++) {
                        SelectableTableObject testExisting = null;
                        if (newArray[ii].isContainer()) {
                              testExisting = (SelectableTableObject) existingNodes.get(newArray[ii].getDisplayName());

                            if (testExisting == null) {
                                // this is a newly added directory that we need to add to the tree...
                                try {
                                    // create a tree node
                                BRTreeNode obj = (BRTreeNode) createChildNode(newArray[ii]);
                                  if (selectionState == 2) 
                                      ((SelectableTreeNode)obj).setSelectionState(2);
                                    // associate the STO w/ the tree node
                                obj.setSTO(newArray[ii]);
                                    // update the STO with its node
                                newArray[ii].setTreeNode(obj);
                                     // find the insert point (1: after, 3: before)
                                if (nodeInsertAfter != null) {
                                    int typeInsert = 1;
                                    if (alphaSort) {
                                          // This is a plain String.compareTo, so it compares char
                                          // values and not the collator. Example: "beta" against
                                          // anchor "gamma" is negative, so beta goes before (3);
                                          // otherwise after (1).
                                          if  (newArray[ii].getDisplayName().compareTo(nodeInsertAfter.getText()) < 0)
                                            typeInsert = 3;
                                    }
                                    tree.insert(obj, nodeInsertAfter, typeInsert);                                    
                                }
                                else {
                                      // add as a child
                                    tree.add(nodeToUpdate, obj);
                                    }
                                      // register for children when expansion occurs...
                                    ((SwingTreeNode) obj).registerChildNodeLoader(argSupplier.getTreePanel(),
                                                                           argSupplier.getTree(), false);
                                    // set this up for the next pass...
                                      nodeInsertAfter = obj;
                                     }
                                    catch (Exception ignore) {}
                                  }
                                else { // it's an existing one - need to update its treeNode ref
                                SelectableTreeNode node = testExisting.getTreeNode();
                                    newArray[ii].setTreeNode(node);
                                nodeInsertAfter = node;
                                  ((BRTreeNode) node).setSTO(newArray[ii]);
                                newArray[ii].setSelectionState(testExisting.getSelectionState());
                                // Matched directories are removed here, so whatever is left after
                                // the loop no longer exists on the server.
                                existingNodes.remove(newArray[ii].getDisplayName());
                                }
                              }
                    else { // files
                      // set selection state?
                      if (selectedFiles.contains(newArray[ii].getDisplayName())) {
                          newArray[ii].setSelectionState(2);
                      }
                  }

                  }

                    // we are left with the values in existingNodes that need
          // to be cleaned up ('cause they're gone from the system...)
                    Enumeration names = existingNodes.elements();
                    while (names.hasMoreElements()) {
                        BRTreeNode tn = (BRTreeNode)((SelectableTableObject) names.nextElement()).getTreeNode();
                        tn.cleanup();
                        tree.remove(tn);
                        }
          }
            }

        }; // class UpdateWorker

        // create a worker, give it this node
        UpdateWorker updateWorker = new UpdateWorker(ovcd, getPath());
        updateWorker.nodeToUpdate = this;
        updateWorker.bLotusRootNode = false;

        loadDialog.startLoad(ovcd.getClient(), null, updateWorker);

        // These tables are cleared as soon as startLoad returns, so the worker's finished() must
        // already have run by then; the status checks below depend on the same ordering.
        existingNodes = null;
        selectedFiles = null; // done for GC's sake...
        
      //This check is to show the Error Dialog for No files in the directory.
        if (!updateWorker.loadInterrupted && updateWorker.srp != null) {
            if (updateWorker.srp.statusCode != 0) {
                BaseTree treePanel = argSupplier.getTreePanel();
                // 227: no files in the directory
                if (updateWorker.srp.statusCode == 227)
                    treePanel.showNoFilesDialog();
                else
                    treePanel.showErrorDlg(treePanel.getErrorMessage(updateWorker.srp));
            }
            else {
                // The node counts as loaded only on status 0. An interruption, a null packet or an
                // error status all return false.
                loaded = true;
                retVal = true;
            }
        }
        return retVal;
    } // doUpdate()

    public void cleanup() {
        try {
          // detach the tree nodes of this node's container objects
          for (int ii = 0; ii < stoArray.length; ii++) {
            if (stoArray[ii].isContainer()) {
              stoArray[ii].setTreeNode(null);
            }
          }
        }

        catch(Exception ignore) {}
    } // cleanup()


    /**
     * This method is used for interate buttom up propogation of mixed selections.
     * No action is taken if the cumulative state equals the current state.
     *
     * This resets the node state from the table list; use for propogating expansion
     * buttom-upward.
     */
    public void updateNode() {

        try {
            // If stoArray is null, getCumulativeState throws, the catch skips the whole update,
            // and only the table refresh below runs.
            int holder = getCumulativeState();

            // special case for buttom-up and 'new' directories:
            // an unloaded node that looks entirely selected (2) is mixed (1)
            if (!loaded && holder == 2) {
                // A node that was never loaded may hold more than its listed rows, so it cannot
                // claim to be entirely selected (2). It is shown as mixed (1).
                holder = 1;
            }

            // Propagation upward stops at the first ancestor whose state does not change.
            if (holder != super.selectionState) {
                setNodeImage(holder);
                // tell the world
                BRTreeNode parentNode = (BRTreeNode) ((SwingTreeNode) this)
                    .getParent();
                // if the parent is null we're at the top of the tree...
                if (parentNode != null) {
                    // The parent recomputes its state from its STOs, so this node's own row must
                    // be updated before the parent is asked.
                    sto.setSelectionState(holder);
                    parentNode.updateNode();
                }
            }
        } catch (Exception ignore) {}

        if (inTable && m_selectedFromTree) {
            BaseTable table = (BaseTable) argSupplier.getTable();
            table.updateImages();
        }
    } // updateNode


    /**
     * Computes the selection state of this node from its STOs: 2 if all are
     * selected, 0 if none are, 1 otherwise.  Without STOs the current state
     * is retained.
    */
    public int getCumulativeState() {

        int result = 0;

        // Examples: states [2,2] give 2, [0,0] give 0, [2,0] or any 1 give 1. The loop stops as
        // soon as the result must be 1. A null stoArray throws here.
        if (stoArray.length > 0) {

            boolean bSelections = true;
            boolean bNoSelections = true;

            int index = 0;
            while (index < stoArray.length) {
                int selectionState = stoArray[index].getSelectionState();
                if (selectionState == 2) // then all no selections is not true
                    bNoSelections = false;
                else if (selectionState == 0) // then not all selections is not true...
                    bSelections = false;
                else if (selectionState == 1) { // is both true
                    bNoSelections = false;
                    bSelections = false;
                }

                if (!bNoSelections && !bSelections) // neither all nor none
                    break;

                index++;
            }

            // update request selectability
            if (bSelections) {
                result = 2;
            }
            else  if (bNoSelections) {
                result = 0;
            }
            else {
                result = 1;
            }
        }
        else // retain the current state
            result = getSelectionState();

        return result;
    } // getCumulativeState()

    // call this when doing 'select all' or similar tasks
    // it clears the selection on the node and its children...
    public void setNodeSelection(int type) {
        try {
            // When the state is unchanged, neither children nor parents are touched.
            if (getSelectionState() == type) {
                // already in this state; nothing to do
            }
            else {
                // set the state of this node
                setNodeImage(type);

                // propagate this potentially new flag downward (children would be wrong)
                propagateSelectionsDownward();

                // propagate you-know-what upward (for proper table display)
                propagateSelectionsUpward();
            }
        }
        catch (Exception ignore) {}
    } // setNodeSelection

    public void setNodeSelection(BRTreeNode node, int type) {
        node.setNodeSelection(type);
    } // setNodeSelection

    /**
    * This function is used for propagation of selections from the table downward.  It knows that the root
    * node is set and that the parent's should be set explicitly (before calling this) to accomplish that.
    */
    public void propagateSelectionsDownward() {

        if (stoArray != null) {
            // recursive calls downward for all children
            for (int ii = 0; ii < stoArray.length; ii++) {
                // set their selection states unless this node is mixed (1)
                if (super.selectionState != 1)
                    stoArray[ii].setSelectionState(super.selectionState);

                BRTreeNode tn = (BRTreeNode) stoArray[ii].getTreeNode();
                // have to see if the treeNode is null...
                if (tn != null && super.selectionState != 1) {
                tn.setNodeImage(super.selectionState);
                tn.propagateSelectionsDownward();
                }
            }
        }
        if (inTable && m_selectedFromTree) {
            BaseTable table = (BaseTable) argSupplier.getTable();
            table.updateImages();
        }
    } // propagateSelectionsDownward

    /**
    * This function is used for propagation of selections from the table upward...
    */
    public void propagateSelectionsUpward() {

      // Assumes this.current node state is already set properly
      BRTreeNode parentNode = (BRTreeNode) ((SwingTreeNode) this).getParent();
    // if the parent is null we're at the top of the tree...
    if (parentNode != null) {
        // A null sto throws here. setNodeSelection catches it, so the parents are then left
        // unchanged.
        sto.setSelectionState(super.selectionState); // this *shouldn't* be null...
        parentNode.updateNode();
    }
    }// propagateSelectionsUpward


    /**
     * Toggle this node's selection status.  Works largely the same way
     * as SwingTree.selectNode(node) works.
     *
     * @see SwingTree
     */
    public void selectNodeFromTree() {

        // Toggle: entirely selected (2) becomes 0; none (0) or mixed (1) becomes 2.
        int newState = 0;

        if (getSelectionState() != 2) {
            newState = 2;
        }

        // now select this node
        selectNodeFromTree(newState);
    } // selectNodeFromTree

    /**
     * Set this node's selection status.  Works largely the same way
     * as SwingTree.selectNode(node) works.
     *
     * @see SwingTree
     */
    public void selectNodeFromTree(int newSelectionState) {

        // notify the GUI that a selection is coming from the tree
        m_selectedFromTree = true;

        // setNodeSelection catches its own exceptions, so the static flag is always reset
        // afterward.
        setNodeSelection(newSelectionState);

        // reset the flag
        m_selectedFromTree = false;
    } // selectNodeFromTree()

    /**
     * Loads this node's table rows into the table
     */
    public void loadInTable() {
        try {
            // create the table header for this node type
            argSupplier.getTable().changeHeaders(getTableHeader());
            // load the table
            argSupplier.getTable().loadTable(this);
            // This makes getImage return the open folder; the redraw below shows it.
            setInTable(true);
            // notify the tree of the change
            SwingTree tree = argSupplier.getTree();
            tree.notifyNodeChanged(this);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    } // loadInTable()


    /**
     * Saves the table objects for this node from the server
     */
    public void setNodeSTOArray(SelectableTableObject[] stoPassed) {
        stoArray = stoPassed;
    } // setNodeSTOArray(SelectableTreObject[])

    /**
     * Gets the table objects for this node from the server
     */
    public SelectableTableObject[] getNodeSTOArray() {
        return stoArray;
    } // getNodeSTOArray()

    /**
     * Test if this node is loaded or not...
     */
    public boolean isLoaded() {
        return loaded;
    } //isLoaded


    /**
     * Sets this node loaded flag.  Setting to false is useful when reloading
     * after backup (reloading directories with new files).
     */
    public void setLoaded(boolean flag) {
        loaded = flag;
    } // setLoaded(boolean)


    /**
     * Fills-up a Vector with relevanant selected objects.  If the node is entirely
     * selected (2) this node's path is the only one put into the vector.
     * If the selection is mixed (1), all entirely selected objects of this node
     * are put into the vector; for the other containers this method is called
     * recursively.
     */
    public void getSelectedObjects(Vector vectorOfObjects) {

        // Entirely selected: only this node's path, e.g. "/usr/", is added, not its contents.
        if (super.selectionState == 2) {
            String path = getPath();
            vectorOfObjects.addElement(path);
        }

      // mixed selection: add the selected objects and descend into the other containers
      else if (super.selectionState == 1) {
        for (int ii = 0; ii < stoArray.length; ii++) {
          if (stoArray[ii].getSelectionState()
              == 2) {
            OVConfigurationDialog ovcd = argSupplier.getOVConfigurationDialog();
            String sep = ovcd.getFileSeparator();
            String currentPath = getPath();
            // put in the separator if need be...
            StringBuffer fileFullName = new StringBuffer(currentPath);
            // getPath already ends with the separator unless it is empty. A selected row under
            // "/usr/" named "a" gives "/usr/a", with no trailing separator even for a directory.
            if (!currentPath.endsWith(sep))
              fileFullName.append(sep);

            fileFullName.append(stoArray[ii].getDisplayName());
            vectorOfObjects.addElement(fileFullName.toString());
          }
          else if (stoArray[ii].isContainer()) {
            BRTreeNode tn = (BRTreeNode)
                                    stoArray[ii].getTreeNode();
            tn.getSelectedObjects(vectorOfObjects);
          }
        }
      }
    } // getSelectedObjects


    public ImageIcon getImage() {
        if (inTable)
            return openFolder;
        else
            return closedFolder;
    } // getImage()


    protected TableHeader getTableHeader() {
        TableHeader header = null;
        try {
            BaseTable table = (BaseTable) argSupplier.getTable();
            header = table.getDefaultTableHeader();
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return header;
    } // getTableHeader()


    protected void removeChildren() {
        // The next sibling is read before the removal, because removing a child unlinks it from
        // the list.
        CommonTreeNode child = ((SwingTreeNode) this).getFirstChild();
        CommonTreeNode sibling;
        while (child != null) {
            sibling = child.getNextSibling();
            argSupplier.getTree().remove(child);
            child = sibling;
        }
    } // removeChildren()


    /**
     * This updates the node and its row together, then redraws it.
     */
    protected void setNodeImage(int flag) {
        setSelectionState(flag);
        if (sto != null)
          sto.setSelectionState(flag);

        SwingTree tree = argSupplier.getTree();
        tree.notifyNodeChanged(this);
    } // setNodeImage(int)


    /**
     * The type argument is ignored.
     */
    protected void setNodeImage(int flag, Long type) {
        setNodeImage(flag);
    } // setNodeImage(int, Long)


    /**
     * Fill the stoArray from the server's directory listing lines.
     *
     * @return  the number of objects in the stoArray
     */
    protected int createNodeSTOArray(Object[] rawData) {

        try {

            // Data that is not a String[] throws here. The catch then keeps the old stoArray, as
            // does null data.
            String[] data = (String[])rawData;

            // retrieve the pathname for this node...
            String pathName = getPath();
            if (data != null) {

                // make an empty vector as long as the number of nodes
                Vector tempChildArray = new Vector( data.length );

                // init the tokenizor
                StringTokenizer listTokenizer = null;

                // fill the temporary child array (removes extranaous whitespace...)
                for (int ii = 0; ii < data.length; ii++) {
                listTokenizer = new StringTokenizer(data[ii], " ");
                    // Lines with fewer than six space-separated tokens are skipped. The first
                    // token holds the flags, and a leading 'd' marks a directory.
                    if (listTokenizer.countTokens() >= 6) {
                        String flags = listTokenizer.nextToken();
                    // if no leading 'd', it must be a file
                    BackupFileObject bfo = null;
                    if (!flags.startsWith("d"))
                            bfo = new BackupFileObject(flags, listTokenizer, pathName,
                                                   ((SelectableTreeNode)this).getSelectionState());

                    else {// it's a directory; use filename
                        bfo = new BackupDirectoryObject(listTokenizer, pathName,
                                                ((SelectableTreeNode)this).getSelectionState());
                    }

                  if (bfo.m_valid) {
                        // manages doing a case-insensitive comparison
                    VectorSorter.addSortedElementByKey(tempChildArray, bfo, true, true);
                  }
              }
            }

                // trim the vector to minimum size
                tempChildArray.trimToSize();

                // convert to an array
                SelectableTableObject[] dummy = new SelectableTableObject[tempChildArray.size()];
                tempChildArray.copyInto(dummy);

                // stoArray is replaced only after every line has parsed. A failure part way
                // through leaves the previous array.
                stoArray = dummy;
            }
        }
        catch (Exception ignore) {}

        // return the node count
        int result = 0;

        if (stoArray == null)
          result = 0;
        else
          result = stoArray.length;
        return result;
    } // createNodeSTOArray(Object[])


    public void setSTO(SelectableTableObject obj) {
        sto = obj;
    } // setSTO(SelectableTableObject)


    /**
     * Loads the data for this node from the server
     */
    protected ServerRequestPacket loadData(String masterServer, Object stoArray) {

        ServerRequestPacket srp = null;

        try {
            // we need to get the data...
            OVConfigurationDialog ovcd =
                 argSupplier.getOVConfigurationDialog();

            ServerRequest server = ovcd.getBackgroundServer();

            // Without a background server, focus goes back to the previous selection and null is
            // returned. Callers then show nothing.
            if (server != null)
                srp = server.getDirectoryList(getPath(), false);

            else {
                BaseTree panel = argSupplier.getTreePanel();
                panel.setFocusToPreviousSelection();
            }
        }

        // failures to list the directory are not reported to the user
        catch (ServerException ignore) {}

        return srp;
    } // loadData(String, Object)


    /**
     * Sets the object in the array to this object; useful for dir/file transitions
     */
    public int setSTOByIndex(SelectableTableObject sto, int index) {
        // Returns -1 when index is out of range or stoArray is null, and 0 otherwise.
        int exceptionFlag = 0;
        try {
          stoArray[index] = sto;
        }
        catch(Exception e) {
            exceptionFlag = -1;
        }

        return exceptionFlag;
    } // setSTOByIndex(SelectableTableObject, int)

} // class BRTreeNode
