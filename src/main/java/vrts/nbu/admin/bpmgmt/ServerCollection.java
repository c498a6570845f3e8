package vrts.nbu.admin.bpmgmt;

import java.awt.Image;
import java.util.Enumeration;
import java.util.NoSuchElementException;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.Util;
import vrts.nbu.LocalizedConstants;
import vrts.nbu.MOM;

/**
 *	This node represents the root of all server collections.
 *
 *	@see #getChildType
 *	@see ClassCollection
 */
public class ServerCollection extends BackupPolicyParentNode 
							  implements ServerDisplayData {

    /**
     *	ServerCollection constructor
     * 
     *	@param serverName - the name of the server
     */						               	
    public ServerCollection(String serverName) {
        // The node label comes from MOM.getRootText for this server name.
        super(MOM.getRootText(serverName)) ;
        // Every ServerCollection shares one operation set, which supplies the New and Refresh
        // operations.
        setOperationSet(ServerCollectionOperationSet.getSharedInstance()) ;
    }
  
    /**
     * Images and the icon are loaded once per class and shared by all instances; the icon wraps
     * the small image.
     */
    private static Image smallImage = Util.getImage(LocalizedConstants.URL_Gs_MOM) ;
    private static Image largeImage = Util.getImage(LocalizedConstants.URL_Gl_MOM) ;
    private static Icon icon = new ImageIcon(smallImage) ;

    public Image getSmallImage() {
        return smallImage ;
    }
    
    public Image getLargeImage() {
        return largeImage ;
    }

    public Icon getIcon() { 
        return icon ; 
    }
    
    /**
     *	get the type of the children comprising this collection
     * 
     *	@return the type of children comprising this collection
     */    
    public Class getChildType() { 
    	// Children of a ServerCollection are ClassCollection nodes, one per server.
    	return ClassCollection.class ; 
    }
    
    /**
     *	get an enumeration of all displayable classes
     * 
     *	@return an enumeration of all active classes
     */
    protected synchronized Enumeration allVisibleClasses() {
    	// Returns a lazy enumeration over the children of each enabled ClassCollection child, one
    	// server after another. Nothing is read until the first hasMoreElements or nextElement
    	// call. The method lock covers only creating the enumeration, not iterating it.
    	return new Enumeration() {
    		
    		private Enumeration servers = null ;
    		private Enumeration classes = null ;
    		
    		public boolean hasMoreElements() {
    			
    			// servers is null only before the first call, so initialization runs once.
    			if (servers == null) {
    				initialize() ;
    			}
    			
    			boolean moreElements = false ;
    			
    			if (classes != null) {
    				moreElements =  classes.hasMoreElements() ;
    			}
    			
    			// Skips servers whose enumeration is empty. The loop ends when the servers run out
    			// and classes becomes null.
    			while (!moreElements && classes != null) {
    				classes = getNextClassEnumeration() ;
    				if (classes != null) {
    					moreElements = classes.hasMoreElements() ;
    				}
    			}
    			
    			return moreElements ;
    		}
    		
    		public Object nextElement() {
    			
    			if (servers == null) {
    				initialize() ;
    			}
    				
    			Object nextElement = null ;
    			
    			try {
    				
    				nextElement = classes.nextElement() ;    				
    				
    			} catch (NoSuchElementException nse) {
    				// go to the next enum
    			}
    			
    			// A null element is treated the same as an exhausted enumeration, so iteration
    			// moves on to the next server.
    			while(nextElement == null && classes != null) {
    				try {
    					classes = getNextClassEnumeration() ;
    					if (classes != null) {
    						nextElement = classes.nextElement() ;
    					}	
    				} catch (NoSuchElementException nse) {
    					// go to the next enum
    				}
    			}
    			
    			if (nextElement == null) {
    				throw new NoSuchElementException() ;
    			}
    				
    			return nextElement ;
    		}
    		
    		private void initialize() {
    			servers = getServers() ;
    			classes = getNextClassEnumeration() ;
    		}
    		
    		private Enumeration getNextClassEnumeration() {
    			Enumeration em = null ;
    			if (servers.hasMoreElements()) {
    				BackupPolicyParentNode cc = (BackupPolicyParentNode)servers.nextElement() ;
    				
    				// Disabled ClassCollection children are skipped. If every remaining child is
    				// disabled, the result is null, which ends the enumeration.
    				while (cc != null && !cc.isEnabled()) {
    					if (servers.hasMoreElements()) {
    						cc = (BackupPolicyParentNode)servers.nextElement() ;
    					}
    					else {
    						cc = null ;
    						break ;
    					}
    				}
    				
    				if (cc != null) {
    					// Each server's own getChildType decides which of its children are listed.
    					em = cc.children(cc.getChildType()) ;
    				}
    			}
    			
    			return em ;
    		}
    		
    		private Enumeration getServers() {
    			return children(ClassCollection.class) ;
    		}
    	};
    }
	
    /**
     *	get an enumeration of all children with the given type.
     *  The type must be the a type of child for a BackupPolicyNode. 
     *  If a non-existent type is used, the enumeration will not contain
     *  any elements.
     * 
     *	@param aChildType - the type to be used in the search
     *	@return an enumeration of children of type aChildType
     */
    public synchronized Enumeration allVisibleDescendants(Class aChildType) {
		// Same lazy pattern as allVisibleClasses, but yields great-grandchildren of aChildType.
		// The servers are taken from getServerCollection rather than from this node directly.
		return new Enumeration() {
			
			private Enumeration servers = null ;
    		private Enumeration descendents = null ;
    		
    		public boolean hasMoreElements() {
    			
    			if (servers == null) {
    				initialize() ;
    			}
    			
    			boolean moreElements = false ;
    			
    			if (descendents != null) {
    				moreElements =  descendents.hasMoreElements() ;
    			}
    			
    			while (!moreElements && descendents != null) {
    				descendents = getNextDescendantEnumeration() ;
    				if (descendents != null) {
    					moreElements = descendents.hasMoreElements() ;
    				}
    			}
    			
    			return moreElements ;
    		}
    		
    		public Object nextElement() {
    			
    			if (servers == null) {
    				initialize() ;
    			}
    				
    			Object nextElement = null ;
    			
    			// When no enabled server was found, descendents is null and this path ends in
    			// NoSuchElementException.
    			if (descendents != null) {

    				try {
	    				nextElement = descendents.nextElement() ;    				
    				} catch (NoSuchElementException nse) {
    					// go to the next enum
    				}
    			
	    			while(nextElement == null && descendents != null) {
	    				try {
	    					descendents = getNextDescendantEnumeration() ;
	    					if (descendents != null) {
	    						nextElement = descendents.nextElement() ;
	    					}	
	    				} catch (NoSuchElementException nse) {
	    					// go to the next enum
	    				}
	    			}
    			}
    			
    			if (nextElement == null) {
    				throw new NoSuchElementException() ;
    			}
    				
    			return nextElement ;
    		}
    		
    		private void initialize() {
    			servers = getServers() ;
    			descendents = getNextDescendantEnumeration() ;
    		}
    		
    		private Enumeration getNextDescendantEnumeration() {
    			Enumeration em = null ;
    			if (servers.hasMoreElements()) {
    				ClassCollection cc = (ClassCollection)servers.nextElement() ;
    				
    				while (cc != null && !cc.isEnabled()) {
    					if (servers.hasMoreElements()) {
    						cc = (ClassCollection)servers.nextElement() ;
    					}
    					else {
    						cc = null ;
    						break ;
    					}
    				}
    				
    				if (cc != null) {
    					// An unknown aChildType gives an empty enumeration, so hasMoreElements
    					// moves on to the next server.
    					em = cc.greatGrandchildren(aChildType) ;
    				}
    			}
    			
    			return em ;
    		}
    		
    		private Enumeration getServers() {
    			Enumeration e = null ;
    			BackupPolicyParentNode parent = getServerCollection() ;
    			if (parent != null) {
    				e = parent.children(ClassCollection.class) ;
    			}
    			return e ;
    		}
		};    	
    }
    
    /**
     * @return true - it is possible to select more than one instance of
     * the node in the hierarchy.
     */
    public boolean isMultipleSelectionAllowed() {
        return true ;
    }
    
    /**
     *	Each parent type in a backup policy has a loading algorithm to
     *	load children
     * 
     *	@param manager - the manager of this node
     *	@return the result of the manager's loading of the children
     */
    public boolean loadChildren(BackupPoliciesManager manager, 
                                BackupPoliciesView bpv) {
    	// Loading is delegated to the manager, which owns the loading algorithm for this node
    	// type.
    	return manager.loadChildren(this, bpv) ;
    }
    
    /**
     * Refresh this node.
     *
     * @param manager - the manager object associated with this node
     * @param updateView - the view to update as a result of the refresh
     */
    public void refresh(BackupPoliciesManager manager, BackupPoliciesView updateView) {
        manager.refreshNode(this, updateView) ;
    }

    /**
     *	Get the display data for the node.
     * 
     *	@param panel - the panel to update
     *	@param manager - the manager of this node
     */
    public void updateDisplay(BackupPoliciesDisplayPanel panel, 
                              BackupPoliciesManager manager) {
		panel.update(this) ;
    }

    /**
     * get the title string value of this node.
     *
     * @param length, the number of children in the table 
     * @return the title string value of this node.
     */
    public String getDisplayTitle(int length) {
    	// The title does not depend on the row count.
    	return MOM.getTableTitle() ;
    }

    
}
