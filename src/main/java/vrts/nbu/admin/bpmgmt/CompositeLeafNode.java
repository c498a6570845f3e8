package vrts.nbu.admin.bpmgmt;

import java.util.Enumeration;
import java.util.Vector;

/*
    Class: CompositeLeafNode

    This class adds a little bit of method pass through to 
    CompositeNode to enforce certain behaviour against the 
    leaf nodes.

    Subclasses of this assume that there can never be children
    beneath them.

    Also, isMultipleSelectionAllowed() returns false and 
    getChildren() returns an empty list.
*/
public abstract class CompositeLeafNode 
extends CompositeNode 
{
    /*
	Constructor
    */
    public CompositeLeafNode( String nodeName ) 
    {
	super( nodeName );
    }

    /*
	This method is meant to be overridden to bring up the
	components of a data model for this node.
    */
    void dataModelSetup() {}

    /*
	By not allowing multiple selection for this node, we force
	it to behave like a leaf as the leaf, by definition, cannot
	allow multiple selections.
    */
    public boolean isMultipleSelectionAllowed() 
    {
	return false;
    }

    // ------------------------------------------------------------------
    /*
	Trivial overides
    */


    /*
	We return null here since we never have children.
    */
    Vector getChildVector() { return null; }

    /*
	If removing all children, then do nothing.
    */
    void removeAllChildren() {}

    /*
	Since we never have children, never return a child
    */
    public BackupPolicyNode getFirstChild() 
    {
	// Callers get null, not an exception, so they must check before using the result.
	return null;
    }

    /*
	This implies that there must be a parent node that has
	children and since those are the cases we don't care
	about, do nothing here.
    */
    public void childNameChanged( BackupPolicyNode child, String oldName, String newName ) {}

    /*
	We never have children.
    */
    public boolean hasChildren() 
    {
	// Kept in step with children() and getChildren(), which are always empty here.
	return false;
    }

    /*
	Return a blank Enumeration as we never have kids
    */
    public Enumeration children() 
    {
	// A new empty Vector on every call, so the Enumeration is never null and hasMoreElements() is
	// false from the start.
	return ((new Vector(0)).elements());
    }

    /*
	Return an empty array as we never have kids
    */
    public BackupPolicyNode[] getChildren() 
    {
	// A zero-length array rather than null, so callers can loop over it without a null check.
	return new BackupPolicyNode[0];
    }

    /*
	Just return children() since we never have children
	and we don't care
    */
    public Enumeration findChildrenWithName( String childName ) 
    {
	// childName is never read; any name, null included, gives the same empty enumeration.
	return children();
    }

    /*
	We don't have to implement this at this level.
    */
    abstract boolean canAddNode( BackupPolicyNode child );
}
