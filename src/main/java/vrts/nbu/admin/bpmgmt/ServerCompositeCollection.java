package vrts.nbu.admin.bpmgmt;

import java.awt.Image;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.Util;
import vrts.nbu.LocalizedConstants;

/**
 *	This node represents the collection of composite classes, for a specific server, in a backup policy.
 *
 */
public class ServerCompositeCollection extends CompositeNode 
                                       implements ClassAttributesDisplayData {

    /**
     *	ServerCompositeCollection constructor
     * 
     *	@param serverName - the name of the server
     */						               	
    public ServerCompositeCollection(String serverName) {
        super(LocalizedString.SERVER_CLASSES_NODE_NAME) ;
    }
    
    /**
     * Static images are shared by all instances. The large image is the same object as the small
     * one.
     */
    private static Image smallImage = Util.getImage(LocalizedConstants.URL_Gs_Composite_Class) ;
   
    private static Image largeImage = smallImage ;
    
    private static Icon icon = new ImageIcon(smallImage) ;			                                        		
	
    /**
     * Created from the small image on first use, then cached for all instances.
     */
    private static Icon disabledIcon = null;
	
	/**
     *	Returns the small image representing the node
     * 
     *	@return the small image representing the node
     */
    public Image getSmallImage() { 
    	return smallImage; 
    }
    
    /**
     *	Returns the large image representing the node
     * 
     *	@return the large image representing the node
     */
    public Image getLargeImage() { 
    	return largeImage; 
    }

    /**
     *	Returns the small icon representing the node, or its disabled form
     * 
     *	@return the small icon representing the node in its current state
     */
    public Icon getIcon() {
    	return (isEnabled()) ? icon : getDisabledIcon() ;
    }
   
    /**
     *	Returns the small icon representing a disabled node
     * 
     *	@return the small icon representing a disabled node
     */
    static Icon getDisabledIcon() { 
    	if (disabledIcon == null) {
    		disabledIcon = createDisabledIcon(smallImage) ; 
    	}
    	return disabledIcon ;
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
    	Vector vector = new Vector() ;
    	// Empty unless a class collection is present, in which case its class nodes are listed.
    	Enumeration e = vector.elements() ;
    	ClassCollection clc = getClassCollection() ;
    	if (clc != null) {
    		e = clc.classNodes() ;
    	}
		return 	e ;
    }

    /**
     *	get the title for the table representing the visible server
     *  classes of a backup policy.
     * 
     *	@return the title for the table representing the visible policy
     *	server classes of a backup policy.
     */
    public String getDisplayTitle(int tableRowCount) {
    	return getClassCollection().getDisplayTitle(tableRowCount) ;
    }
    
    /**
     * Accepts only a ClassNode belonging to the same class collection.
     */
    boolean canAddNode(BackupPolicyNode node) {
    	boolean result = false ;
    	
    	if (node instanceof ClassNode) {
	    	result = getClassCollection().equals(node.getClassCollection()) ;
    	}
    	
    	return result ;
    }
    
    public boolean isMultipleSelectionAllowed() {
        return true ;
    }
}
