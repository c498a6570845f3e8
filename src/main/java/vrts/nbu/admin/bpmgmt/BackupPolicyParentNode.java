/*
 * Abstract tree node that owns an ordered list of child nodes plus a name index kept in step with
 * it. The constructors call dataModelSetup to create both containers. add, insertBefore and remove
 * then change the two together under the childVector lock and then the nameHash lock, and they
 * refuse duplicate names unless setAllowDuplicates(true) was called. Readers get the children as
 * an Enumeration, a type-filtered Enumeration, an array snapshot or a name lookup, and
 * childNameChanged keeps the index current after a rename. Enabling and clearing recurse through
 * nested parent nodes.
 */
package vrts.nbu.admin.bpmgmt;

import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Vector;

import javax.swing.Icon;

import vrts.common.utilities.Debug;
import vrts.common.utilities.MultiHash;
import vrts.common.utilities.RenderableTreeNode;

/**
 * BE CAREFUL!!!
 * There are multiple methods in this class with multi-threading in mind. If
 * any of the methods in this class are changed, additional consideration
 * for multi-threading safety should be taken.
 */
public abstract class BackupPolicyParentNode extends BackupPolicyNode 
						implements ViewTreeNode,
							   RenderableTreeNode,
							   BackupPolicyDisplayData {

    /**
     * Holds the children in display order; add, insertBefore and remove update it together with
     * nameHash.
     */
    private Vector childVector = null;
    /**
     * Indexes children by their toString() name, so a child renamed without a childNameChanged
     * call can no longer be found or removed under its new name.
     */
    MultiHash nameHash = null;
    /**
     * When false, add and insertBefore log and drop a child whose name is already indexed.
     */
    private boolean allowDuplicates = false;
    
    public BackupPolicyParentNode() {
	super();
	dataModelSetup();
    }

    public BackupPolicyParentNode(String nodeName) {
	super(nodeName);
	dataModelSetup();
    }

    /**
     * Runs from the superclass constructors, so an override of predictChildCount runs before a
     * subclass's own field initializers and must not rely on them.
     */
    void dataModelSetup() {
	int childCount = predictChildCount();
	childVector = new Vector(childCount);
	nameHash = new MultiHash();
    }

    int predictChildCount() {
	return 10;
    }

    public void setText(String text) {
    }
    
    public abstract Icon getIcon();

    /**
     * Each child gets the same flag, and children that are parent nodes pass it on, so one call
     * covers the whole subtree.
     */
    public void setEnabled(boolean enabling) {
	super.setEnabled(enabling);
	Enumeration enum_ = children();
	while (enum_.hasMoreElements()) {
	    BackupPolicyNode node = (BackupPolicyNode)enum_.nextElement();
	    node.setEnabled(enabling);
	}
    }

    public boolean isMultipleSelectionAllowed() {
	return false;
    }

    public Class getChildType() {
	return BackupPolicyNode.class;
    }

    public BackupPolicyNode getFirstChildOfType(Class childType) {
	BackupPolicyNode firstChild = null;
	Enumeration children = children(childType);
	if (children.hasMoreElements()) {
	    firstChild = (BackupPolicyNode)children.nextElement();
	}
	return firstChild;
    }
    
    /**
     * Lazy filter over children(): building the Enumeration fetches the first child, and each call
     * skips ahead to a child for which childType.isInstance is true. For children [x1, y1, x2]
     * filtered to x's type, nextElement returns x1 and pre-fetches y1; the next hasMoreElements
     * skips y1 and stops on x2. The lock covers only building the Enumeration, not the iteration.
     */
    public synchronized Enumeration children(final Class childType) {
	return (new Enumeration() {
		
		Enumeration children = children();
		
		/** this is the object we'll return */
		Object nextElement = 
		    children.hasMoreElements() ? children.nextElement() : null;
		
		public boolean hasMoreElements() {
		    findNextMatch();
		    return (nextElement != null);
		}
		
		public Object nextElement()
		    throws NoSuchElementException { 
		    
		    findNextMatch();
		    Object rval = nextElement;
		    if (children.hasMoreElements()) {
			nextElement = children.nextElement();
		    } else {
			nextElement = null;
		    }
		    return rval;
		}
		
		private void findNextMatch() {  
		    while (nextElement != null && 
			   !childType.isInstance(nextElement)) {
			
			if (children.hasMoreElements()) {
			    nextElement = children.nextElement();
			} else {
			    nextElement = null;
			}
		    }
		}
	    });
    }
    
    /**
     * Builds the names from an array snapshot, so later child changes don't affect the result;
     * with no children it returns a zero-length array rather than null.
     */
    public synchronized String[] getNamesOfChildren() {
	BackupPolicyNode[] children = getChildren();
	String[] names = new String[0];

	Vector namesVector = new Vector();
	for (int i = 0; i < children.length; i++) {
	    namesVector.addElement(children[i].toString());
	}
	if (namesVector.size() > 0) {
	    names = new String[namesVector.size()];
	    namesVector.copyInto(names);
	}
	return names;
    }

    public boolean loadChildren(BackupPoliciesManager manager,
				BackupPoliciesView view) {
	return false;
    }

    /** Dynamic loading is not supported by parent nodes */
    public boolean isDynamicLoadSupported() {
	return false;
    }
    public boolean isLoaded() {
	return true;
    }

    public Enumeration getDisplayNodes() {
	return children(getChildType());
    }

    /**
     * Fills TABLE_TITLE_FMT with the class node's name first and this node's name second.
     */
    public String getDisplayTitle(int count) {
	String[] titleArgs = new String[2];
	titleArgs[0] = ((BackupPolicyNode)getClassNode()).toString();
	titleArgs[1] = toString();
	return (BackupPolicyObject.format(LocalizedString.TABLE_TITLE_FMT,
					  titleArgs));
    }

    void setAllowDuplicates (boolean allow) {
	allowDuplicates = allow;
    }
    
    /**
     * Locks childVector and then nameHash, the same order insertBefore, remove and
     * removeAllChildren use; taking them the other way round elsewhere could deadlock.
     */
    void add(BackupPolicyNode child) {
	if (Debug.doDebug(BackupPolicyNode.DEBUG_LEVEL)) {
	    debugPrintln(BackupPolicyNode.DEBUG_LEVEL, 
			 "add(): adding "+child);
	}

	synchronized (childVector) {
	    synchronized (nameHash) {
		if (nameHash.containsKey(child.toString()) 
		    && allowDuplicates == false) {
		    errorPrintln("add(): "+
				 "attempt to add node with name that "+
				 "already exists: "+child.toString());
		} else {
		    childVector.addElement(child);
		    nameHash.put(child.toString(), child);
		}
	    }
	}
    }
    
    /**
     * sibling must already be a child, because otherwise indexOf returns -1 and
     * Vector.insertElementAt throws ArrayIndexOutOfBoundsException. The new child takes the
     * sibling's index and pushes the sibling and everything after it back by one.
     */
    void insertBefore(BackupPolicyNode child, BackupPolicyNode sibling) {
	if (Debug.doDebug(BackupPolicyNode.DEBUG_LEVEL)) {
	    debugPrintln(BackupPolicyNode.DEBUG_LEVEL, 
			 "insertBefore(): inserting "+
			 child +" before "+sibling);
	}
	synchronized (childVector) {
	    synchronized (nameHash) {
		if (nameHash.containsKey(child.toString()) 
		    && allowDuplicates == false) {
		    errorPrintln("insert(): "+
				 "attempt to add node with name that "+
				 "already exists: "+child.toString());
		} else {
		    childVector.insertElementAt
			(child, childVector.indexOf(sibling));
		    nameHash.put(child.toString(), child);
		}
	    }
	}
    }


	/**
	 * Removes a node from the tree.
	 */
	void remove(BackupPolicyNode child) {
		if (Debug.doDebug(BackupPolicyNode.DEBUG_LEVEL))
			debugPrintln(BackupPolicyNode.DEBUG_LEVEL, "remove(): deleting "+child);

		synchronized(childVector) {
			synchronized (nameHash) {
				childVector.removeElement(child);
				// Removes the index entry under the child's current toString(), so this depends on
				// childNameChanged having re-keyed it after any rename.
				nameHash.remove(child.toString(), child);
			}
    }
  }

	Vector getChildVector() {
	    // Vector.clone copies the list but not the nodes, so callers can iterate or change the
	    // copy without touching childVector.
	    return (Vector)childVector.clone();
	}

	/** Returns reference to the underlying child vector */
	Vector getChildVectorRef() {
	    // Changes made through this reference skip nameHash and the duplicate check.
	    return childVector;
	}
	
	void removeAllChildren() {
		if (Debug.doDebug(BackupPolicyNode.DEBUG_LEVEL))
			debugPrintln(BackupPolicyNode.DEBUG_LEVEL, "removeAllChildren(): deleting all children");

		synchronized (childVector) {
			synchronized (nameHash) {
				// Each pass takes the child at index 0, and the loop ends only if removeFromParent
				// takes that child out of childVector, since nothing else here shrinks it. Java
				// monitors are reentrant, so a remove call back into this node on the same thread
				// can take both locks again. Grandchildren are cleared first, so the whole subtree
				// is emptied.
				while (childVector.size() > 0) {
					BackupPolicyNode child = (BackupPolicyNode)childVector.elementAt(0);
					if (child instanceof BackupPolicyParentNode)
						((BackupPolicyParentNode)child).removeAllChildren();
					if (Debug.doDebug(BackupPolicyNode.DEBUG_LEVEL))
						debugPrintln(BackupPolicyNode.DEBUG_LEVEL, "removing "+child+" from "+this);
					child.removeFromParent();
				}
			}
		}
	}

	public BackupPolicyNode getFirstChild() {
		BackupPolicyNode firstChild = null;
		if (hasChildren())
			firstChild = (BackupPolicyNode)childVector.elementAt(0);
		if (Debug.doDebug(BackupPolicyNode.DEBUG_LEVEL))
			debugPrintln(BackupPolicyNode.DEBUG_LEVEL, "getFirstChild(): returning "+firstChild);
		return firstChild;
  	}

	public void childNameChanged(BackupPolicyNode child, 
					String oldName, String newName) {
		if (Debug.doDebug(BackupPolicyNode.DEBUG_LEVEL)) {
			debugPrintln(BackupPolicyNode.DEBUG_LEVEL, 
				     "childNameChanged("+child+", "+
				     oldName+", "+newName+")");
		}

		// Re-keys the index: renaming a child from "a" to "b" removes the ("a", child) entry and
		// adds ("b", child). If no entry matched, the index is left unchanged and an error is
		// logged.
		if (nameHash.remove(oldName, child) != null) {
			nameHash.put(newName, child);
		}
		else {
			errorPrintln("childNameChanged(): "
				+"child with old name "+oldName+" was not found");
		}
    }

    // **********************************************************
    // ********** MutableTreeNode and TreeNode methods **********
    // **********************************************************
	public boolean hasChildren() {
		return (childVector.size() > 0);
	}

    /** Query the children of the receiver.
      * Return an Enumeration of TreeNodes.
    */
	synchronized public Enumeration children() {
		return childVector.elements();
	}

    public synchronized BackupPolicyNode[] getChildren() {
	BackupPolicyNode[] children = new BackupPolicyNode[childVector.size()];
	if (childVector.size() > 0) 
	    childVector.copyInto(children);
	return children;
    }

    public Enumeration findChildrenWithName(String name) {
	return nameHash.get(name).elements();
    }
}
