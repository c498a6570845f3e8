package vrts.nbu.admin.bpmgmt;

import java.awt.Image;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.Icon;

/**
 *	This node represents the collection of Attributes, for a specific server, in a backup policy.
 *
 *	@see AttributesNode
 *
 */
public class ServerAttributesCollection extends CompositeLeafNode
                                        implements ClassAttributesDisplayData {

    /**
     *	ServerAttributesCollection constructor
     *
     *	@param serverName - the name of the server
     */
    public ServerAttributesCollection(String serverName) {
        // The node label is always the localized attributes header, whatever serverName is.
        super(LocalizedString.TREE_HEADER_ATTRIBUTES);
    }

    /**
     * Returns the small image representing the node
     *
     * @return the small image representing the node
     */
    public Image getSmallImage(){
        return AttributesNode.smallImage;
    }
    
    /**
     * Returns the large image representing the node
     *
     * @return the large image representing the node
     */
    public Image getLargeImage() {
        return AttributesNode.smallImage;
    }
    
    /**
     * Returns the small icon representing the node, or its disabled form
     *
     * @return the small icon representing the node in its current state
     */
    public Icon getIcon() {
        // Both states use AttributesNode's shared images, so this node always looks like an
        // AttributesNode.
        return (isEnabled()) ? AttributesNode.icon : AttributesNode.getDisabledIcon();
    }

    /**
     *	Get data for a table
     */
    public void updateDisplay(BackupPoliciesDisplayPanel panel,
                              BackupPoliciesManager manager) {
        panel.update(this);
    }

    /**
     *	get a enumeration of the nodes to be displayed in the
     *	server class table.
     *
     *	@return get a enumeration of the nodes to be displayed in the
     *	server class table
     */
    public Enumeration getDisplayNodes() {
        // Starts as an empty enumeration, so any exception from the lookup yields no rows instead
        // of propagating.
        Vector vector = new Vector() ;
        Enumeration e = vector.elements() ;
        try {
            e = getClassCollection().attributeNodes() ;
        } catch (Exception exc) {
            ;
        }
        return e ;
    }


    /**
     *	get the title for the table representing the visible server
     *  classes of a backup policy.
     *
     *	@return the title for the table representing the visible policy
     *	server classes of a backup policy.
     */
    public String getDisplayTitle(int tableRowCount) {
        // Delegates to the class collection, so this table shares its title wording.
        return getClassCollection().getDisplayTitle(tableRowCount);
    }

    /**
     * Accepts only an AttributesNode belonging to the same class collection as this node; every
     * other node type is refused.
     */
    boolean canAddNode(BackupPolicyNode node) {
        boolean result = false;
        if (node instanceof AttributesNode) {
            result = getClassCollection().equals(node.getClassCollection());
        }
        return result;
    }

}
