package vrts.nbe;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;

import vrts.common.utilities.ActionMenuItem;
import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.Debug;
import vrts.common.utilities.LicensedFeature;
import vrts.common.utilities.SwingTree;
import vrts.common.utilities.SwingTreeNode;
import vrts.common.utilities.Util;
import vrts.common.utilities.WindowIconProvider;
import vrts.common.utilities.WindowTitleProvider;
import vrts.common.utilities.framework.BaseInfo;
import vrts.common.utilities.framework.BaseMgmt;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.GlobalAttributes;
import vrts.nbu.admin.bpvault.RobotInfo;
import vrts.nbu.admin.bpvault.VaultInfoAgent;
import vrts.nbu.admin.bpvault.VaultMgmt;
import vrts.nbu.admin.bpvault.VaultRobotMgmt;
import vrts.nbu.admin.icache.GlobalAttributesAgent;
import vrts.nbu.admin.icache.ServerPacket;

/**
 * NBEVaultObject implements the base UIObject class to provide the
 * basic interface for the VaultMgmt
 */
public class NBEVaultObject extends NBEObject 
    implements vrts.nbu.admin.bpvault.LocalizedConstants, WindowIconProvider, LicensedFeature, WindowTitleProvider
{ 

  /**
   * Built lazily by setVaultRobotMgmt and null until the display or the children are first
   * requested. It stays null if that construction throws, and then the display is an empty label,
   * there are no children, and the toolbar, menubar and popup getters return null.
   */
  protected VaultRobotMgmt vaultRobotMgmt_ = null;

  /**
   * Robot data the current children were built from. updateChildren compares fresh server data
   * against it.
   */
  private RobotInfo[] robotInfo_ = null;

    /** 
     * Help
     */  
    private ActionMenuItem vaultHelpMI = null;
    /**
     * The help item is created in the constructor and registered with the main window.
     * isAuthorized removes it when access or the licence is missing.
     */
    private VaultHelpAction vaultHelpAction = null;
    private Image windowIcon = null;

    private GlobalAttributesAgent globalAttrAgent = null;
  
    public NBEVaultObject( UIArgumentSupplier argumentSupplier ) 
    {
        super( argumentSupplier );

        vaultHelpAction = new VaultHelpAction( this );
        // The constructor casts the argument supplier to NBEMain, so any other supplier type fails
        // here.
        vaultHelpMI = BaseMgmt.createMenuItem( LocalizedConstants.MN_Vault_Help_Topics,
                                               vrts.LocalizedConstants.URL_Gs_Help,
                                               vaultHelpAction);
        ((NBEMain)argumentSupplier).addAppHelp(vaultHelpMI);
    }
  
    /**
     * Return the GUI component this UIObject is to display.
     * @return JComponent
     */
    
    public Component getDisplayComponent() 
    {        
        // The panel and getChildren share one VaultRobotMgmt, built by whichever runs first.
        if ( null == vaultRobotMgmt_ )
            setVaultRobotMgmt();                

        if ( null == vaultRobotMgmt_ )
            return new JLabel();

        return( (BaseMgmt)vaultRobotMgmt_ ).getPanel();
    }


    /**
     * This node of the visualization tree can contain child UIObjects
     * @return boolean
     */    

    public boolean hasChildren() 
    {        
        return true;
    }

    /**
     * Return the children UIObjects if any. Creates the vaultRobotMgmt
     * object when needed and one child per robot.
     *
     * @return UIObject[]
     */    

    public UIObject[] getChildren() 
    {       
        // Children are built only while children_ is null. An empty array is cached when the vault
        // is not ready, so later calls do not check again. refreshChildren and updateChildren
        // change the array afterwards.
        if ( super.children_ == null ) 
        {      
            if (vaultRobotMgmt_ == null)
            {
                super.argumentSupplier_.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));      
                // Load gui      
                setVaultRobotMgmt();
                super.argumentSupplier_.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));  
            }
            
            // Populate Jtree nodes with gui
            // add robot info   
            if (vaultRobotMgmt_ != null && vaultRobotMgmt_.VaultReadyToRun() )
            {
                // One child per robot, with index rj matching data[rj]. robotInfo_ keeps this data
                // for later comparisons.
                RobotInfo[] data = vaultRobotMgmt_.getRobotInfo();
                super.children_ = new UIObject[data.length];

                robotInfo_ = data;    	
                for (int rj = 0; rj < data.length; rj++) 
                {
                    // Create the management view class for a robot          
                    VaultMgmt vaultMgmt = new VaultMgmt( super.argumentSupplier_, 
            				       vaultRobotMgmt_.getVaultInfoAgent(), 
            				       data[rj] );                              

                    super.children_[rj] = new NBEVaultRobotObject( super.argumentSupplier_, vaultMgmt );
                    super.children_[rj].setParent(this);
                    // now tell the vault mgmt about it's proxy  
                    vaultMgmt.setUIObject(super.children_[rj]);
                }                
            }
            else
            {
                // Vault is not ready to run, or its management could not be built
                super.children_ = new UIObject[0];
            }
        }

        return super.children_;
    }


    // rebuilds all robot children from fresh server data
    public void refreshChildren()
    {
        // The cursor is reset at the end of both branches.
        super.argumentSupplier_.getFrame().setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
        if ( vaultRobotMgmt_.VaultReadyToRun() )
        {
            // The vault node itself is selected before its children are removed.
            SwingTreeNode node = (SwingTreeNode)getTreeNode();
            if ( node != null )
            {
                SwingTree tree = (SwingTree)argumentSupplier_.getTree();
                if ( tree != null )
                    tree.selectNode( node );
            }
            
            // remove all existing robot children
            if ( super.children_ != null )
            {
              ((PropertyChangeListener)argumentSupplier_).
                  propertyChange( new PropertyChangeEvent(this, "delete_children",null,super.children_) );
              // The delete event is built from the old array before children_ is cleared, so
              // listeners receive the nodes being dropped.
              super.children_ = null;
            }

            // refresh the data from server, i.e. RobotInfo
            RobotInfo[] data = vaultRobotMgmt_.getRobotInfo();
            // This becomes the baseline for the next updateChildren.
            robotInfo_ = data;

            // create children robot nodes
            NBEVaultRobotObject[] robots = createVaultRobotObjects( data );

            // add the nodes for tree display
            addToChildren( robots );
            ((PropertyChangeListener)argumentSupplier_).
                propertyChange( new PropertyChangeEvent(this, "add_children",null,robots) );
        }
        else
        {
            // When the vault is not ready, existing children are deleted from the tree and the
            // children become an empty array.
            if ( super.children_ != null )
            {
              ((PropertyChangeListener)argumentSupplier_).
                  propertyChange( new PropertyChangeEvent(this, "delete_children",null,super.children_) );
            }
            robotInfo_ = new RobotInfo[0];
            super.children_ = new UIObject[0];
        }
        super.argumentSupplier_.getFrame().setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR ) );
    }


    // When a device is configured or unconfigured, more or fewer robots may appear.
    public void updateChildren()
    {
        // Does nothing until children exist. Otherwise it compares robotInfo_ with fresh data in
        // both directions and sends one add or delete event per non-empty difference.
        if ( this.children_ != null )
        {
            // get the new robotInfo[] data
            RobotInfo[] data = vaultRobotMgmt_.getRobotInfo();

            // added robots
            Vector added = BaseInfo.diffArray( robotInfo_, data );
            // A null or empty difference means no change in that direction.
            if ( added != null && added.size() > 0 )
            {
               RobotInfo[] another = new RobotInfo[ added.size() ];
               added.copyInto( another );

               NBEVaultRobotObject[] robots = createVaultRobotObjects( another );

               addToChildren( robots );
               ((PropertyChangeListener)argumentSupplier_).
                   propertyChange(new PropertyChangeEvent(this, "add_children",null,robots));
            }

            // removed robots
            Vector deleted = BaseInfo.diffArray( data, robotInfo_ );
            if ( deleted != null && deleted.size() > 0 )
            {
               RobotInfo[] another = new RobotInfo[ deleted.size() ];
               deleted.copyInto( another );

               // Nodes are matched by RobotInfo.equals; entries with no matching child are
               // dropped.
               NBEVaultRobotObject[] robots = getVaultRobotObjects( another );

               removeFromChildren( robots );
               ((PropertyChangeListener)argumentSupplier_).
                   propertyChange( new PropertyChangeEvent(this, "delete_children",null,robots) );
            }

            // update the robotInfo_ (ie. current data )
            robotInfo_ = data;

            // update the jtree node
            for ( int i=0; i<this.children_.length; i++ )
            {
                // Every child's text is re-read from its display name, even when the set of robots
                // did not change.
                String dispName = this.children_[i].getDisplayName();
                SwingTreeNode node = (SwingTreeNode)this.children_[i].getTreeNode();
                if ( node != null )
                {
                    node.setText( dispName );
                    ((SwingTree)this.argumentSupplier_.getTree()).notifyNodeChanged( node );
                }
            }

        }
    }


    /**
     * Same construction as in getChildren. Each node gets its own VaultMgmt, shares the agent of
     * vaultRobotMgmt_, and has this object as parent.
     */
    private NBEVaultRobotObject[] createVaultRobotObjects( RobotInfo[] data )
    {
        NBEVaultRobotObject[] robots = new NBEVaultRobotObject[ data.length ];
        for ( int rj = 0; rj < data.length; rj++ )
        {
            // Create the management view class for a robot          
            VaultMgmt vaultMgmt = new VaultMgmt( super.argumentSupplier_, 
                          vaultRobotMgmt_.getVaultInfoAgent(), 
                          data[rj] );                              

            robots[rj] = new NBEVaultRobotObject( super.argumentSupplier_, vaultMgmt );
            robots[rj].setParent( this );

            // now tell the vault mgmt about it's proxy  
            vaultMgmt.setUIObject( robots[rj] );
        }
        return robots;
    }
        

    private void addToChildren( NBEVaultRobotObject[] robots )
    {
        // With no children yet, the given array itself becomes children_, without copying.
        if ( this.children_ == null )
        {
            this.children_ = robots;
            return;
        }
        Vector v = new Vector();
        // Existing children come first and new robots follow in order. The cast requires every
        // existing child to be an NBEVaultRobotObject.
        for ( int i=0; i<this.children_.length; i++ )
            v.addElement( (NBEVaultRobotObject)this.children_[i] );
        for ( int i=0; i<robots.length; i++ )
            v.addElement( robots[i] );

        NBEVaultRobotObject[] theChildren = new NBEVaultRobotObject[v.size()];
        v.copyInto( theChildren );
        this.children_ = theChildren;
    }
        

    // find the children nodes that match the given robotinfo
    private NBEVaultRobotObject[] getVaultRobotObjects( RobotInfo[] info )
    {
        // For each info entry the first matching child is taken, so the result follows the order
        // of info.
        Vector v = new Vector();
        for ( int i=0; i<info.length; i++ )
            for (int j = 0; j < this.children_.length; j++) 
            {                
                if ( info[i].equals( ((NBEVaultRobotObject) this.children_[j]).getRobotInfo() ))
                {    
                    v.addElement( (NBEVaultRobotObject)this.children_[j] );
                    break;
                }
            }
        NBEVaultRobotObject[] robots = new NBEVaultRobotObject[v.size()];
        v.copyInto( robots );

        return robots;
    }
        

    private void removeFromChildren( NBEVaultRobotObject[] robots )
    {
        // first retain existing robots
        Vector v = new Vector();
        // Keeps, in their original order, the children whose robot info equals that of none of the
        // given robots.
        for (int j = 0; j < this.children_.length; j++)
        {             
            boolean found = false;        
            for ( int i=0; i<robots.length; i++ )
                if ( robots[i].getRobotInfo().equals( ((NBEVaultRobotObject)this.children_[j]).getRobotInfo() ) )
                {    
                    found = true;
                    break;
                }

            if ( !found )
                v.addElement( (NBEVaultRobotObject)this.children_[j] );
        }
        
        NBEVaultRobotObject[] theChildren = new NBEVaultRobotObject[v.size()];
        v.copyInto( theChildren );
        this.children_ = theChildren;
    }


    /** 
     * get called when the interface object is activated
     */
    public void activate(boolean b)
    {
      if ( vaultRobotMgmt_ != null )
        vaultRobotMgmt_.initializeView() ;
    }

    public void deactivate( boolean b )
    {
    }

    /**
     * If this object has visualization it might want to display its icon.
     * @return javax.swing.ImageIcon
     */
    
    public ImageIcon getImageIcon() 
    {
        if ( super.imageIcon_ == null ) 
        {
            try
            {
                super.imageIcon_ = new ImageIcon( vrts.nbu.admin.bpvault.LocalizedConstants.URL_GF_Vlt_Mgr );
            }
            catch( Exception  e )
            {
                e.printStackTrace( Debug.out );
                return null;
            }
        }

        return super.imageIcon_;
    }


    /**
     * If this object has visualization it might want to display a name.
     * @return the display name.
     */
    
    public String getDisplayName() 
    {
        return vrts.nbu.admin.bpvault.LocalizedConstants.TR_Vault_Mgr;
    }

    /**
     * Make a copy of this UIObject so that it can work with a new
     * window.
     * @param argumentSupplier    the new argument supplier
     * @return UIObject           the new copy
     */
    
    public UIObject makeCopy( UIArgumentSupplier argumentSupplier ) 
    {
        // The copy starts fresh, and its constructor registers another help item with the new
        // supplier.
        return new NBEVaultObject( argumentSupplier );
    }

    /**
     *  Return the application toolbar of this interface.
     *  @return JToolBar
     */
    
    public JToolBar getAppToolBar() 
    {
        return vaultRobotMgmt_ == null ? null : vaultRobotMgmt_.getToolBar() ;
    }    
        

    /**
     *  Return the application menubar of this interface.
     *  @return JMenuBar
     */
    
    public JMenuBar getAppMenuBar() 
    {        
        return vaultRobotMgmt_ == null ? null : vaultRobotMgmt_.getMenuBar();
    }

	  /**
	   * Return the popup menu for this interface if it has one.
	   * @return CommonPopupMenu
	   */
	  public CommonPopupMenu getPopupMenu()
	  {
		return vaultRobotMgmt_ == null ? null : vaultRobotMgmt_.getPopupMenu() ;
	  }

    /**
     * Query this object to see if it can be associated with a different master.
     * @return boolean   true if it can.
     */
    public boolean allowServerChange() 
    {        
        return true;
    }

    /**
     * Query this object to see if it can be opened in another window.
     * @return boolean
     */
    
    public boolean allowNewWindow() 
    {
        return true;
    }


    /**
     * Some general actions can be performed on an object.
     * @param nodeTask  The action to be done.
     * @see             BaseMgmt for its definition.
     */
    
    public void doAction( int nodeTask ) 
    {
        // tree node selected
        if ( nodeTask == 1 && vaultRobotMgmt_ != null )
        { 
            vaultRobotMgmt_.treeNodeSelected();
        }
    }
    
    /**
     * Each call builds a new VaultInfoAgent. Failures are only logged, and vaultRobotMgmt_ keeps
     * its previous value.
     */
    void setVaultRobotMgmt() 
    { 
        try 
        {
            // Create Common VaultInfoAgents class for robot and vault object
            VaultInfoAgent agent =
                new VaultInfoAgent( super.argumentSupplier_ );
            vaultRobotMgmt_ = 
                new VaultRobotMgmt( super.argumentSupplier_,
                                    this, agent );
        } 
        catch ( Exception ex )
        {
            ex.printStackTrace( Debug.out );
        } 
    }

    /**
     * Query this object to see if it is authorized to appear in the tree.
     * @return boolean   false if it is not.
     */
    
    public boolean isAuthorized() 
    {
        boolean authorized = super.argumentSupplier_.isAppAuthorized( 9 );

        // if we aren't authorized, no point in doing the license check below
        if ( authorized )
        {
           boolean licensed = isLicensed(argumentSupplier_.getServerName());
           authorized = ( authorized && licensed );
        }

        // Every failed check calls removeAppHelp for the help item, whether access or the licence
        // was missing.
        if ( !authorized )
        {
            // Remove help for this application
            ((NBEMain)argumentSupplier_).removeAppHelp(vaultHelpMI);
        }

        return authorized;
    }
    
    /**
     * This interface supports this master server type.
     * @param serverType
     * @return boolean  true if supported.
     */
    
    public boolean supportsHostType( int serverType ) 
    {    	
        return (0 == serverType);
    }

    /**
     * This class invokes the Help Topic showHelp
     */

    private static class VaultHelpAction extends CommonAbstractAction 
    {
        /**
         * The owning object, whose frame parents the help window.
         */
        private final NBEVaultObject vaultObject;

        private VaultHelpAction( NBEVaultObject vaultObject ) 
        {
            this.vaultObject = vaultObject;
        }

        public void actionPerformed(ActionEvent event) 
        {
            String helpfile = "Help";
    
            // Invoke the Help Topic
            Util.showHelpTopic( 7, 
                                helpfile, true, ((NBEObject)vaultObject).
                                argumentSupplier_.getFrame() );
        }
    }

    public Image getWindowIcon()
    {
        if ( windowIcon == null )
        {
            windowIcon = new ImageIcon( vrts.LocalizedConstants.URL_GF_IconVAULT ).getImage();
        }

        return windowIcon;
    }

  /**
   * Is the Vault functionality enabled for this server.
   *
   * @param hostname
   *            The master server.
   * @return <code>true</code> if applicable, <code>false</code> if not.
   *
   * @see vrts.nbu.admin.GlobalAttributes
   */
  public boolean isLicensed( String hostname )
  {
      boolean licensed = false;
      if ( globalAttrAgent == null )
          globalAttrAgent = new GlobalAttributesAgent( super.argumentSupplier_ );
      // The server is queried on every call; only the agent is cached.
      ServerPacket response = globalAttrAgent.getGlobalAttributes( hostname, false );    

      // Any non-zero status counts as unlicensed. On success the first returned object is read as
      // GlobalAttributes.
      if (response.getStatusCode() == 0 )
      {
          licensed = ((GlobalAttributes)response.getObjects()[0]).allowVault;
      }
      
      return licensed;
  }


    private String windowTitle = null;

    public String getWindowTitle()
    {
        // Formatted once from display name, server name and application title, then cached. The
        // cast requires the supplier to be an NBEMain.
        if( windowTitle == null )
        {
            String[] stuff = new String[3];
            stuff[0] = getDisplayName();
            stuff[1] = argumentSupplier_.getServerName();
            stuff[2] = ( (NBEMain)argumentSupplier_ ).getApplicationTitle();
            windowTitle = Util.format( LocalizedConstants.FMT_Application_Title, stuff );
        }

        return windowTitle;
    }


} // NBEVaultObject
