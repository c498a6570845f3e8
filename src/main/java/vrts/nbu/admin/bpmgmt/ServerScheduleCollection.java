package vrts.nbu.admin.bpmgmt;

import java.awt.Image;
import java.util.Enumeration;

import javax.swing.Icon;

/**
 *	This class represents the set of schedules that comprise a server type class.
 *
 */
public class ServerScheduleCollection extends CompositeLeafNode 
										 implements ScheduleDisplayData {

	/**
	 *	ServerScheduleCollection constructor
	 */
	public ServerScheduleCollection() {
		super(LocalizedString.TREE_HEADER_SCHEDULES) ;
	}
	
	/**
	 * Returns the small image representing the node
	 *
	 * @return the small image representing the node
	 */
	public Image getSmallImage(){
		return ScheduleCollection.smallImage ;
	}
    
    /**
     *	Returns the large image representing the node
     * 
     *	@return the large image representing the node
     */
	public Image getLargeImage() {
		return ScheduleCollection.largeImage ;
	}
	
    /**
     *	Returns the small icon representing the node, or its disabled form
     * 
     *	@return the small icon representing the node in its current state
     */
    public Icon getIcon() {
    	// The disabled form comes from ScheduleCollection, so this node's icons track that class.
    	return (isEnabled()) ? ScheduleCollection.icon : ScheduleCollection.getDisabledIcon() ;
    }
	
    /**
     *	Get data for a table
     */
    public void updateDisplay(BackupPoliciesDisplayPanel panel, 
    						  BackupPoliciesManager manager) {
    	panel.update(this) ;
    }

    /**
     *	get a enumeration of the nodes to be displayed in the
     *	schedule policy table.
     * 
     *	@return a enumeration of the nodes to be displayed in the
     *	schedule policy table
     */
    public Enumeration getDisplayNodes() {
    	// Lists the ScheduleCollection great-grandchildren of the class collection, which covers
    	// the schedules of all its classes.
    	return getClassCollection().greatGrandchildren(ScheduleCollection.class) ;
    }
    
    /**
     *	get the title for the table representing the visible schedules for
     * 	a server class.
     * 
     *	@return the title for the table representing the visible schedules
     * 	for a server class
     */
    public String getDisplayTitle(int tableRowCount) {
    	// Placeholders: {0} is the row count, {1} the server name.
    	return BackupPolicyObject.format(LocalizedString.SCHEDULES_TABLE_TITLE,
                              new Object[] {new Integer(tableRowCount),
		    				  		        getServerName()}) ;
    }

    /**
     * Accepts only a ScheduleNode whose class collection equals this node's.
     */
    boolean canAddNode(BackupPolicyNode node) {
    	boolean result = false ;
    	
    	if (node instanceof ScheduleNode) {
	    	result = getClassCollection().equals(node.getClassCollection()) ;
    	}
    	
    	return result ;
    }

}
