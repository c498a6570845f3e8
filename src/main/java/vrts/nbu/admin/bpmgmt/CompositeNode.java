package vrts.nbu.admin.bpmgmt;

/*
    Class: CompositeNode

    This class defines additional behaviour for container nodes
    that are NOT branch nodes.  A branch node is a node that
    has children.  I.e.: there is a hierachical flow to the
    nodes.  A composite node is a container for specific entities
    and not just other containers or groups.
*/
public abstract class CompositeNode 
extends BackupPolicyParentNode 
{
    /*
        Constructor
    */
    public CompositeNode( String nodeName ) 
    {
        super( nodeName );
    }

    /*
        Multiple selection is not allowed for a composite node.
    */
    public boolean isMultipleSelectionAllowed() 
    {
        // CompositeLeafNode returns the same answer for its subclasses.
        return false;
    }

    /*
        Single line names for composite nodes is sufficient
    */
    public String getDisplayTitle( int maxLength ) 
    {
        // maxLength is ignored; the full toString() text comes back even when it is longer, so any
        // trimming is up to the caller.
        return toString();
    }

    /*
        Subclasses of this node will define exactly what may
        be added to this container.
    */
    abstract boolean canAddNode( BackupPolicyNode aNode );
}
