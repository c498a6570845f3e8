package vrts.nbu.admin.bpmgmt;

import java.awt.Image;
import java.util.Enumeration;
import java.util.HashMap;

import javax.swing.Icon;

/**
 *	This node represents the collection of a set of clients associated with a server, in
 *	a backup policy.
 *	
 */
public class ServerClientCollection extends CompositeLeafNode 
										implements ClientDisplayData {

	/**
	 * Scratch map for getUniqueCount, created on first use. It is emptied after each count so it
	 * holds no names between calls.
	 */
	private HashMap nameMap = null;
	
	/**
	 *	ServerClientCollection constructor
	 */						               	
	public ServerClientCollection() {
		super(LocalizedString.TREE_HEADER_CLIENTS) ;
	}
	
	/**
     *	Returns the small image representing the node
     * 
     *	@return the small image representing the node
     */
    public Image getSmallImage(){
    	return ClientCollection.smallImage ;
    }
    
    /**
     *	Returns the large image representing the node
     * 
     *	@return the large image representing the node
     */
	public Image getLargeImage() {
		return ClientCollection.largeImage ;
	}
	
    /**
     *	Returns the small icon representing the node, or its disabled form
     * 
     *	@return the small icon representing the node in its current state
     */
    public Icon getIcon() {
    	return (isEnabled()) ? ClientCollection.icon : ClientCollection.getDisabledIcon() ;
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
     *	server class table.
     * 
     *	@return get a enumeration of the nodes to be displayed in the
     *	server class table
     */
    public Enumeration getDisplayNodes() {
    	return getClassCollection().greatGrandchildren(ClientCollection.class) ;
    }
 
    /**
     *	get the title for the table representing server clients
     * 
     *	@return the title for the table representing server clients
     */
    public String getDisplayTitle(int tableRowCount) {
    	// A negative row count skips the unique pass and is passed through unchanged as both
    	// counts.
    	int uniqueTableRowCount = (tableRowCount >= 0) ? getUniqueCount(tableRowCount) : tableRowCount ;
    	// Placeholders: {0} is the raw row count, {1} the server name, {2} the number of distinct
    	// client names.
    	return BackupPolicyObject.format(LocalizedString.SERVER_CLIENTS_TABLE_TITLE,
                              new Object[] {new Integer(tableRowCount),
		    				  		        getServerName(), 
		    				  		        new Integer(uniqueTableRowCount)});
    }
    
    /**
     * Counts distinct client names case-insensitively. numAgents is only the starting value and is
     * always replaced. Example: "hostA", "HOSTA", "hostB" give 2.
     */
    private int getUniqueCount(int numAgents) {
    	int numUnique = numAgents ;
    	
    	if (nameMap == null) {
    		nameMap = new HashMap() ;
    	}
    	else {
    		nameMap.clear() ;
    	}
    	
    	Enumeration e = getDisplayNodes() ;
    	
    	while(e.hasMoreElements()) {
    		// Every display node must be a ClientNode or this cast throws.
    		ClientNode node = (ClientNode)e.nextElement() ;
    		String name = node.getLowerCaseName() ;
    		nameMap.put(name, name) ;
    	}
    	
    	numUnique = nameMap.size() ;
    	nameMap.clear() ;
    	
    	return numUnique ;
    }
    
    /**
     * Accepts only a ClientNode from this node's class collection.
     */
    boolean canAddNode(BackupPolicyNode node) {
    	boolean result = false ;
    	
    	if (node instanceof ClientNode) {
	    	result = getClassCollection().equals(node.getClassCollection()) ;
    	}
    	
    	return result ;
    }

}
