package vrts.nbu.admin.config;

import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonTree;
import vrts.common.utilities.Debug;
import vrts.common.utilities.framework.FrameworkConstants;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIArgumentSupplierAdapter;
import vrts.common.utilities.framework.UIObject;

/**
 * Each UIObject has UIArgumentSupplier that can be set. If you want to 
 * start a new ServerRequest for a particular UIObject when the user
 * presses apply or cancel buttons, you need to set the UIArgumentSupplier of 
 * that Object to this. Before reInit'ng ServerRequest, it stops any active 
 * request running in the application.
 */
public class HPDUIArgSupplier
    extends UIArgumentSupplierAdapter
    implements LocalizedConstants, FrameworkConstants
{

    /**
     * Container supplier; every call except getServerRequest is passed on to it.
     */
    private UIArgumentSupplier uiArgSup;	//Container uiArgSup ref.
    /**
     * Kept only as the template for new clones and never handed out.
     */
    private ServerRequest	  srOriginal;	//NetBackupServerRequest
    /**
     * The request handed to UIObjects, so stopping it leaves the container's own request running.
     */
    private ServerRequest	  srClone;	//Clone of above ServerRequest

    /**
     * Clones the container's request right away. If cloning fails, a fatal error dialog is shown
     * and the whole application is closed.
     */
    public HPDUIArgSupplier(UIArgumentSupplier uiArgSup)
    {
	this.uiArgSup = uiArgSup;
	srOriginal = this.uiArgSup.getServerRequest();

	try
	{
	    debugPrint(8, 
		"Cloning SR for the first time");

	    //Create a clone of the original ServerRequest
	    srClone = srOriginal.cloneMe();
	}
	catch(ServerException serex)
	{
	    AttentionDialog.showMessageDialog(this.uiArgSup.getFrame(), 
		    serex.getErrorMsg(), ERROR_FatalError, 
		    0);

	    // Exit the application
	    stopApp();
	}

    }

    /**
     * Stop the ServerRequest that is currently active before reiniting
     * ServerRequest.
     */
    public synchronized void reInitSR()
    {
	try
	{
	    debugPrint(8, "Stopping ServerIntf");
	    srClone.StopServerIntf();

	    debugPrint(8, "Cloning SR");
	    srClone = srOriginal.cloneMe();
	}
	catch(ServerException serex)
	{
	    // A failed re-clone is fatal as well; srClone then still holds the stopped clone.
	    AttentionDialog.showMessageDialog(this.uiArgSup.getFrame(), 
		    serex.getErrorMsg(), ERROR_FatalError, 
		    0);

	    // Exit the application
	    stopApp();
	}
    }


    ///////////////////////////////////////////////////////////////////////////
    // Implementation to the UIArgumentSupplier interface.
    ///////////////////////////////////////////////////////////////////////////

    // The various methods of UIArgumentSupplier that are being overridden below 
    // should be used as if they are the methods of UIArgumentSupplier directly

    /**
     * Returns the Frame to use as a owner for any resulting dialogs
     * from any of the UIObject's methods
     */
    public java.awt.Frame getFrame()
    {
	return uiArgSup.getFrame();    
    }

    /**
     * Returns the tree that the UIObject can use for linking in new children
     */
    public CommonTree getTree()  
    {
	return uiArgSup.getTree();    
    }

    /**
     * Returns the server request object for the UIObject to talk to the server
     */
    public ServerRequest getServerRequest()
    {
	return srClone;   
    }

    /**
     * Returns a name of a server to use the title of selected UIObject's
     * or any server request, etc.
     */
    public String getServerName() 
    {
	return uiArgSup.getServerName();    
    }

    /**
     * Typically, the implementor of AdminConsole will show a message in
     * a status bar of the console that owns the UIObject.
     */
    public void showStatus(String msg)
    {
	uiArgSup.showStatus(msg);    
    }

    /**
     * To find out whether a application is authorized or not
     */
    public boolean isAppAuthorized(int appID)
    {   
     return uiArgSup.isAppAuthorized(appID);
    }

    /**
     * To find out whether the server is remote or local
     */
    public int getServerType()
    {
        return uiArgSup.getServerType();
    }

    ///////////////////////////////////////////////////////////////////////////
    // Implementation to the PropertyChangeListener interface.
    // All events should be sent to the parent
    ///////////////////////////////////////////////////////////////////////////

    public void propertyChange(java.beans.PropertyChangeEvent e)
    {
	((PropertyChangeListener)uiArgSup).propertyChange(e);
    }


    ///////////////////////////////////////////////////////////////////////////
    // Any new methods in defined in GlobalUIArgumentSupplier interface should
    // be implemented here!
    ///////////////////////////////////////////////////////////////////////////

    public void addChildrenToTree(UIObject newKid)
    {
	uiArgSup.addChildrenToTree(newKid);
    }

    /**
     * Sends WINDOW_CLOSING to the main frame, so the frame's normal close handling runs as if the
     * user had closed the window.
     */
    public void stopApp()
    {

	/**
	** Close the main frame
	**/

	Frame frame = uiArgSup.getFrame();
	WindowEvent event = new WindowEvent(frame,
	    WindowEvent.WINDOW_CLOSING);
	frame.dispatchEvent(event);
    }

    protected static void debugPrint(int level, String str)
    {
	// The prefix marks which class each debug line came from.
	str = "config.HPDUIArgSupplier-> " + str;
	Debug.println(level, str, true);
    }

}
