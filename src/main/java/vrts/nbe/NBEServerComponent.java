package vrts.nbe;

import java.awt.Component;
import java.awt.Window;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JMenuBar;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;

import vrts.common.fsanalyzer.FSAUIObject;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.CommonTreeNode;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.hsm.admin.HSMAdminObj;
import vrts.hsm.admin.HSMFileBrowserObj;
import vrts.nbu.NBEAssistant;

/**
 * Tree node for one server. Its children depend on the server type and on whether the server is
 * the host the request goes to. They are built once, on first request.
 */
public class NBEServerComponent extends NBEObject
{
    // Server name
    private String name = null;
    // The NBEAssistant panel
    private NBEAssistant assistant_ = null;
    private JScrollPane assistantPane_ = null;

    private UIArgumentSupplier argumentSupplier_ = null;

    public NBEServerComponent(UIArgumentSupplier argumentSupplier)
    {
	super(argumentSupplier);

        argumentSupplier_ = argumentSupplier;
        name = argumentSupplier.getServerName();
    }

     /**
      * The assistant and its scroll pane are made only on the first call and then reused.
      * setConnectionData runs on every call, so the assistant is refreshed each time the view is
      * shown.
      */
     public Component getDisplayComponent()
    {
	if ( assistant_ == null ) {
	    assistant_ = new NBEAssistant(argumentSupplier_);
	    assistantPane_ = new JScrollPane(assistant_);
        }
        assistant_.setConnectionData();
        return assistantPane_;
    } 
   
   /**
    * Null until getDisplayComponent has run; the same holds for getAssistantPane.
    */
   public NBEAssistant getAssistant()
    {
	return assistant_;
    } 

   /**
    * @return the JScrollPane for the NBEAssistant
    */
    public JScrollPane getAssistantPane()
    {
        return assistantPane_;
    }  
    /**
     * @return true, if there are child nodes
     */
    public boolean hasChildren()
    {
        // Always true, even when getChildren ends up returning an empty array, as can happen for
        // type 2 on a remote host.
        return true;
    }

    /**
     * @return an array of child UIObjects, any of which may be null if
     * <tt>hasChildren()</tt> would return false
     */
    public UIObject[] getChildren() 
    {
        // Built once and cached in children_. Later calls return the same array even if the server
        // type or host has changed since.
        if( super.children_ == null)
        {
            Vector vchildren = new Vector( 10);

           // server type: 0 master, 1 media, 3 Backup Exec, otherwise client
           int serverType = argumentSupplier_.getServerType();
           // Type 3 gets only Monitor and Device Monitor. For type 0 on the local host the order
           // is Restore, Monitor, NetBackup Management, Media, Vault, then the optional File
           // System Analyzer and HSM nodes. Type 1 drops NetBackup Management and Vault; type 2
           // also drops Monitor and Media.
           if ( serverType != 3 )  {
               //Restore Objects
               if ( NBEMain.sameHost(argumentSupplier_.getServerName(),
                                  argumentSupplier_.getServerRequest().getHost()) )  {
                   // Restore is local, so add Restore Files Node
                   vchildren.addElement(new NBERestoreObject(
                                            argumentSupplier_));
               }

               // Monitor and Media are not added for server type 2
               if ( serverType != 2 ) {

                   // Monitor
                   vchildren.addElement(new NBEMonitorObject(argumentSupplier_));

                   // NetBackup Management 
                   if(serverType == 0) {
                       vchildren.addElement(new NBENetBackupMgmt( argumentSupplier_));
                   }

                   // Media
                   vchildren.addElement(new NBEMediaMgmt(argumentSupplier_));
               }

               // Vault
               if(serverType == 0) {
                   vchildren.addElement(new NBEVaultObject(argumentSupplier_));
               }


               /****************************
                * File System Analyzer     
                ****************************/

               boolean onAdminConsole = false;
               // Walks up the AWT parent chain of the NBEMain supplier and stops at the first
               // AdminConsole ancestor.
               for (Component comp = ((NBEMain)argumentSupplier_).getParent(); 
                    comp != null ;
                    comp = comp.getParent() ) {
                   if (comp instanceof AdminConsole) {
                       onAdminConsole = true;
                       break;
                   }
               }
               // Any Exception from here on is swallowed. Nodes already added to vchildren are
               // kept, so a failed version read only leaves out the HSM nodes.
               try {
                   /*
                    * For another frame, only add FSA Ui object if it is from admin console
                    */
                   try {
                       // File System Analyzer needs the local host and either a window count of
                       // zero or an AdminConsole ancestor. Other frames get it only inside the
                       // admin console.
                       if  (NBEMain.sameHost(argumentSupplier_.getServerName(),
                                             argumentSupplier_.getServerRequest().getHost()) && 
                            (NBEMain.getWindowCount() == 0 || onAdminConsole) ) {
                                    
                           vchildren.addElement(new FSAUIObject(argumentSupplier_));

                       }
                   } catch (Error ee) {
                       // FSAUIObject may be unavailable; continue without it
                   }
                   ServerRequest servReq = argumentSupplier_.getServerRequest();
                   ServerRequestPacket pkt = null;
                   // The version file is read only when the request exists and uses "/" as file
                   // separator. Otherwise pkt stays null and no HSM nodes are added.
                   if ( servReq  != null && servReq.getFileSeparator().equals("/") ) {
                       pkt = servReq.readFile("/usr/openv/hsm/version",
                                              argumentSupplier_.getServerName());
                   }   
                   if (pkt != null ) {
                       double version = 0.0;
                       for (int i = 0; i < pkt.dataFromServer.length; i++) {
                           // the version number starts at offset 12 of the VERSION line
                           if  ( pkt.dataFromServer[i].startsWith("VERSION") ) {
                               boolean done  = false;
                               // Grows the text from offset 12 one character at a time while each
                               // prefix parses. It stops at the first prefix that fails or once
                               // the value reaches 4.0. With "3.2.1" at offset 12: "3" gives 3.0,
                               // "3." gives 3.0, "3.2" gives 3.2, "3.2." fails, so version is 3.2.
                               // With "4.5" the loop stops after "4", giving 4.0. A line shorter
                               // than 13 characters leaves version unchanged.
                               for (int j = 13; j <= pkt.dataFromServer[i].length() && done == false
                                        && version < 4.0 ; j++) {
                                   try {
                                       String ver = pkt.dataFromServer[i].substring(12, j);
                                       version = Double.parseDouble(ver);

                                   } catch (Exception e ) {
                                       done = true;
                                   }
                               }
                           }
                       }
                       // HSM nodes need version 4.0 or more. If the second constructor throws an
                       // Error, the file browser node added first stays.
                       if (version >= 4.0 ) {
                           try {
                               vchildren.addElement(new HSMFileBrowserObj(argumentSupplier_));
                               vchildren.addElement(new HSMAdminObj(argumentSupplier_, false));
                           } catch (Error ee) {
                               // HSM objects may be unavailable; skip them
                           }
                       }
                   }
               } catch (Exception ee)  {
               }
           } else {
               // Monitor 
               vchildren.addElement(new NBEMonitorObject(argumentSupplier_));
                //Device Monitor
               vchildren.addElement(new NBEDeviceMonitorObject(argumentSupplier_));
           }
           
           vchildren.trimToSize();
            // Copied into a fixed array, after which this node becomes the parent of each child.
            super.children_ = new UIObject[ vchildren.size()];
            vchildren.copyInto( super.children_);

	    for ( int i=0; i < super.children_.length; i++ ) {
	        super.children_[i].setParent(this);
	    }
        }
        return super.children_;
    }

        /**
     * @return an ImageIcon representing how to draw this node
     */
    public ImageIcon getImageIcon()
    {
        // Loaded once. If loading throws, imageIcon_ stays null and the next call tries again.
        if ( super.imageIcon_ == null ) {
	    try {
		super.imageIcon_ = new ImageIcon(Util.getURL(
						  LocalizedConstants.GF_Masters));
	    } catch ( Exception e ) {
	    }
        }
        return super.imageIcon_;
    }

    /**
     * @return the displayable string that should name the node
     *  representing this object
     */
    public String getDisplayName()
    {
	String args[] = new String[2];
	args[0] = name;
        // The name is fixed at construction, but the type is read on each call. 0 is master, 1
        // media and 3 Backup Exec; any other value, 2 included, is shown as client.
        int serverType = argumentSupplier_.getServerType();
        if ( serverType == 0 ) {
        	args[1] = LocalizedConstants.LB_Master_Server;
        } else if ( serverType == 1 ) {
            args[1] = LocalizedConstants.LB_Media_Server;
        } else if ( serverType == 3 ) {
        	args[1] = LocalizedConstants.LB_BackupExec;
        } else {
	   args[1] = LocalizedConstants.LB_Client;
        }
	return Util.format(LocalizedConstants.FMT_Server_Name_Type, args);
    }

    /**
     * @return a preconfigured JToolBar for this object
     */
    public JToolBar getAppToolBar()
    {                 
        return null;
     }

    /**
     * @return a preconfigured JMenuBar for this object
     */
    public JMenuBar getAppMenuBar()
    {  
        return null; 
    } 

  /**
     * create a shallow copy of this object
     * @return shallow copy of this object
     */
     public UIObject makeCopy (UIArgumentSupplier args)
     {
         // The copy builds its display component at once, so its getAssistant and getAssistantPane
         // are not null.
         NBEServerComponent retval = new NBEServerComponent(args);
         retval.getDisplayComponent();
         return retval;
     }

    /**
     * @return true, if the server to which this object points can be
     * changed
     */
    public boolean allowServerChange()
    {
	return true;
    }

    /**
     * @return true, if this component supports being copied into another
     * frame
     */
    public boolean allowNewWindow() {

        return true;
    }

    /**
     * close and dispose of this object when its frame is being destroyed
     */
    public void close()
    {
	// Nothing to close if getChildren was never called.
	if( super.children_ == null){
	    return ;
        }
		
	for ( int i=0; i < super.children_.length; i++) {
	    super.children_[i].close();
	}
	return;
    }
    
    public void doAction(int method)
    {

    }

    /**
     * Organize this objects children into a tree structure under the
     * supplied CommonTreeNode. A subclass which needs to do something
     * else to CommonTreeNode (such as allowing tree display of
     * nodes with the CommonTreeNode marked leaf) should override this.
     * @param treeNode the CommonTreeNode that represents this object
     */
    public void setTreeNode( CommonTreeNode treeNode) 
    {
	super.setTreeNode(treeNode);
	// Server nodes are kept from collapsing.
	treeNode.setCollapsible(false);
    }

    public boolean autoExpandNode() {
	    return true;
    } 

    /**
     * show the specified help topic for this object's help set
     * @param ctx ID of Help topic
     * @param parent Window that is parent of this Help object
     */
    public  void showHelpTopic(int ctx, Window parent)
    {
	Util.showHelpTopic(ctx, "Help", true, parent);
    }

    /**
     * Type 2 is the only type reported as unsupported.
     */
    public boolean supportsHostType(int serverType) {
        if(2 != serverType) {
            return true;
        }
        return false;
    }
  
}
