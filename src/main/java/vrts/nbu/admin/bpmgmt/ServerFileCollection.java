package vrts.nbu.admin.bpmgmt;

import java.awt.Image;
import java.util.Enumeration;

import javax.swing.Icon;

/**
 *	This class represents the set of files that comprises a server class.
 */
public class ServerFileCollection extends CompositeLeafNode 
									 implements FileDisplayData {

	/**
	 *	ServerFileCollection constructor
	 */
	public ServerFileCollection() {
		super(LocalizedString.TREE_HEADER_FILES) ;
	}
	
	/**
	 * Returns the small image representing the node
	 *
	 * @return the small image representing the node
	 */
	public Image getSmallImage(){
		return FileCollection.smallImage ;
	}
    
    /**
     *	Returns the large image representing the node
     * 
     *	@return the large image representing the node
     */
	public Image getLargeImage() {
		return FileCollection.largeImage ;
	}
	
    /**
     *	Returns the small icon representing the node, or its disabled form
     * 
     *	@return the small icon representing the node in its current state
     */
    public Icon getIcon() {
    	// The disabled form comes from FileCollection, so both states match the file collection
    	// images.
    	return (isEnabled()) ? FileCollection.icon : FileCollection.getDisabledIcon() ;
    }
	
    /**
     *	Get display data for a table
     */
    public void updateDisplay(BackupPoliciesDisplayPanel panel, 
    						  BackupPoliciesManager manager) {
    	panel.update(this) ;
    }

    /**
     *	get a enumeration of the nodes to be displayed in the
     *	server file table.
     * 
     *	@return an enumeration of the nodes to be displayed in the
     *	server file table
     */
    public Enumeration getDisplayNodes() {
    	// Lists the FileCollection great-grandchildren of the class collection, which covers the
    	// files of all its classes.
    	return getClassCollection().greatGrandchildren(FileCollection.class) ;
    }

    /**
     *	get the title for the table representing the files for a
     * 	server type class.
     * 
     *	@return the title for the table representing the files for a
     * 	server type class.
     */
    public String getDisplayTitle(int tableRowCount) {
    	// Placeholders: {0} is the row count, {1} the server name.
    	return BackupPolicyObject.format(LocalizedString.FILES_TABLE_TITLE,
                              new Object[] {new Integer(tableRowCount),
		    				  		        getServerName()}) ;
    }
    
    /**
     * Accepts only a FileNode from this node's class collection.
     */
    boolean canAddNode(BackupPolicyNode node) {
    	boolean result = false ;
    	
    	if (node instanceof FileNode) {
	    	result = getClassCollection().equals(node.getClassCollection()) ;
    	}
    	
    	return result ;
    }

}
