package vrts.nbu.admin.bpvault;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;

import javax.swing.JMenuBar;
import javax.swing.JToolBar;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.framework.DataDisplayer;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.common.CommonBaseMgmt;
import vrts.nbu.admin.icache.ServerPacket;

/** This class is a Management object that is used to manage vault objects
 *
 */
abstract class VaultBaseMgmt extends CommonBaseMgmt   {


    /**
     * Must be non-null: getVaultDataManager, getRootMgmtObject and performCaching all dereference
     * it without a check.
     */
    protected VaultInfoAgent vaultInfoAgent_ = null;

    // member variables for the management object
    protected Object currentSelection_ = null;
    protected CommonPopupMenu popup_ = null;
    // reference to the UIObject that this Mgmt object is managing.
    protected UIObject uiObject_ = null;
    /**
     * This is static, so one request is shared by every instance of every subclass. The first
     * successful clone wins, and the requests of later suppliers are never cloned.
     */
    protected static ServerRequest serverRequest_ = null;

    // Reference to the various Actions that are available.
    protected NewAction newAction_ = null;
    protected ChangeAction changeAction_ = null;
    protected DeleteAction deleteAction_ = null;
        protected OptionsAction optionsAction_ = null;


    /**
     * Since these base objects are going to be the roots of the queries
     * a lot of the time, the UIArgumentSupplier of the root Mgmt object
     * is passed in to all of its subclasses.
     * This constructor requires a UIObject.
     *
     * @param rootSup root ArgumentSupplier for this application.
     * @param uiobject UIObject that this Management class is managing.
     * @param vaultInfoAgent This is the agent that will be used to obtain
     *              the appropriate VaultDataManangaer that we will be using.
     */
    public VaultBaseMgmt(UIArgumentSupplier rootSup, UIObject uiobject,
        VaultInfoAgent vaultInfoAgent) {

        super(rootSup,uiobject);
        // Kept here as well as in the parent so that getUIObject can return it. The other
        // constructor leaves it null.
        this.uiObject_ = uiobject;
        vaultInfoAgent_ = vaultInfoAgent;

        // The ServerRequest is shared by all instances and cloned only once.
        if(serverRequest_ == null) {
            // Any exception is only printed, including a NullPointerException when the supplier
            // has no request. serverRequest_ then stays null, and the next constructor call tries
            // again.
            try {
                serverRequest_ = rootSup.getServerRequest().cloneMe();
            } catch(Exception ex) {
                ex.printStackTrace();
            }
        }
    }


    /**
     * Since these base objects are going to be the roots of the queries
     * a lot of the time, the UIArgumentSupplier of the root Mgmt object
     * is passed in to all of its subclasses.
     * This constructor requires no UIObject.
     *
     * @param rootSup root ArgumentSupplier for this application.
     * @param vaultInfoAgent This is the agent that will be used to obtain
     *              the appropriate VaultDataManangaer that we will be using.
     */
    public VaultBaseMgmt(UIArgumentSupplier rootSup, VaultInfoAgent vaultInfoAgent) {

        // The cast picks the UIObject overload of the parent constructor for a null argument.
        super(rootSup,(UIObject)null);
        vaultInfoAgent_ = vaultInfoAgent;

        // Same one-time clone as in the other constructor, and it is retried in the same way after
        // a failure.
        if(serverRequest_ == null) {
            try {
                serverRequest_ = rootSup.getServerRequest().cloneMe();
            } catch(Exception ex) {
                ex.printStackTrace();
            }
        }
    }



    /**
     * This is so that we can get to the Data Manager object from the Agent
     */
    public VaultDataManager getVaultDataManager() {

        return (vaultInfoAgent_.getVaultDataManager());
    }


    /**
     * This is the function that will be used to get the VaultInfoAgent
     */
    public VaultInfoAgent getVaultInfoAgent() {

        return (vaultInfoAgent_);
    }


    /** Accessor function used to pack this class.
     *  it is returning the UIArgumentSupplier that
     *  was used to construct this Mgmt object. It is expected that it
     *  is used to construct other Mgmt objects.
     */
    public UIArgumentSupplier getUIArgumentSupplier() {

        return (argumentSupplier_);
    }


    /** Accessor function used to pack this class.
     *  it is returning the ServerRequest that
     *  is being used. We will be using this to generate PerformQuery objects
     *  so that we can actually issue a query for data.
     */
    public ServerRequest getServerRequest() {
        // Null if every clone attempt so far has failed.
        return serverRequest_;
    }


    /**
     * This is the function that will be used to get the VLtMgr
     * Mgmt object.
     */
    public VaultRobotMgmt getRootMgmtObject() {

        return (vaultInfoAgent_.getVltRbtMgmtObject());
    }


    /** Accessor function used to pack this class.
     *  it is returning the UIObject that this Management object is
     *  operating on.
     */
    public UIObject getUIObject() {

        return (uiObject_);
    }


    /**
     * Returns the selection that is maintained internally by this
     * management object.
     */
    public Object getSelectedObject() {

        // Nothing in this class assigns currentSelection_, so it stays null unless a subclass sets
        // it.
        return (currentSelection_);
    }


    /**
     * Returns the selection from the dataDisplayer.
     */
    public Object[] getSelectedObjects() {

        // A null or empty array from the displayer is returned unchanged.
        Object retval[] = dataDisplayer_.getSelectedObjects();

        // Due to the "Wrapper" classes that we use to display objects in the
        // dataDisplayer, we need to set the retval back to what it should be.
        // If at any time we forward a different "Wrapper", then bad things
        // will happen.
        if(retval != null && retval.length > 0 && ( retval[0] instanceof
            RobotInfoTableRowWrapper)) {

            // Only element 0 is tested, and every element is then cast to the same wrapper. A
            // selection that mixes wrapper types therefore throws ClassCastException. Building a
            // RobotInfo[] rather than filling an Object[] lets callers cast the result to
            // RobotInfo[].
            RobotInfo robInfo[] = new RobotInfo[retval.length];

            for(int i=0;i < retval.length;i++) {
                robInfo[i] = ((RobotInfoTableRowWrapper)retval[i]).getRobotInfo();
            }
            retval = robInfo;

        } else if(retval != null && retval.length > 0 && (retval[0] instanceof
            VaultInfoTableRowWrapper)) {

            // Same unwrapping for vault rows, and the result can be cast to VaultInfo[].
            VaultInfo vltInfo[] = new VaultInfo[retval.length];

            for(int i=0; i<retval.length;i++) {
                vltInfo[i] = ((VaultInfoTableRowWrapper)retval[i]).getVaultInfo();
            }
            retval = vltInfo;

        } else if(retval != null && retval.length > 0 && (retval[0] instanceof
            ProfileInfoTableRowWrapper)) {

            // Same for profile rows, and the result can be cast to ProfileInfo[].
            ProfileInfo profInfo[] = new ProfileInfo[retval.length];

            for(int i=0; i<retval.length;i++) {
                profInfo[i] = ((ProfileInfoTableRowWrapper)retval[i]).getProfileInfo();
            }
            retval = profInfo;
        }
        // Selections of any other element type come back as the displayer produced them,
        // unconverted.
        return (retval);
    }


        /** Accessor function used to return the toolbar associated with this
         *  management object
         */
    public JToolBar getToolBar() {
        return toolbar_;
    }


    /** Accessor function used to return the menubar associated with
     *  this management object
     */
    public JMenuBar getMenuBar() {

        return(this.menubar_);
    }


    /**
     * Not all Mgmt objects need to display controls to the User so this
     * default implementation does nothing.
     *
     * If a Mgmt object wants to use a dataDisplayer then it must override
     * this function so that the dataDisplayer can be set to be
     * displayed by the parent object.
     */
    public void addDataDisplayer(DataDisplayer newDataDisplayer_) {
    }

        /**
         * These objects do very few, so they have a method to perform some caching.
         * It's probably a bad idea to put anything to heavy in here.
         * This default calls the caching function;
         * other objects may do more caching.
         */
    public void performCaching() {
        vaultInfoAgent_.getVaultDataManager().cacheCommonData();
    }


    /**
     * Returns the popup menu that should be available to the User when
     * manipulating the object to be managed. This function should be
     * overriden if a popup menu is to be used.
     *
     * This default implementation returns the stored popup menu.
     */
    public CommonPopupMenu getPopupMenu() {
        return (popup_);
    }


    /**
     * Called when the tree node of this management object is selected.
     */
    public abstract void treeNodeSelected();


    /**********************************************************
     *
     * The following methods handle error reporting so that derived classes
     * can use them.
     *
     **********************************************************/

    /**
     * Method used to display errors for any class to use.
     * Will display errors SBW in the form of
     *
     *  ERROR: actual target object
     *  Description: <long and descriptive description of the problem>
     *
     *  Status Code: <error status code number>.
     */
    public static void showNBUErrorMessage(Component theParent, String target,
        ServerPacket errorPacket) {

        String actualTarget = target;

        // A null target falls back to the parent's title, but only for a Dialog or Frame parent.
        // Any other component, or a null parent, leaves it null. An empty string is kept as given.
        if(actualTarget == null) {
            if(theParent instanceof Dialog) {
                actualTarget = ((Dialog)theParent).getTitle();
            } else if(theParent instanceof Frame) {
                actualTarget = ((Frame)theParent).getTitle();
            }
        }

        // The packet is passed whole. The other overloads split it into status code and message
        // themselves.
        CommonBaseDialog.displayNBUErrorMessage(theParent,actualTarget,
            errorPacket);
    }

    /**
     * Method used to display errors for any class to use.
     * Will display errors SBW in the form of
     *
     *  ERROR: actual target object
     *  Description: <long and descriptive description of the problem>
     *
     *  Status Code: <error status code number>.
     */
    public static void showNBUErrorMessage(Component theParent, String target,
        ServerRequestPacket errorPacket) {

        // Same title fallback as the ServerPacket overload. errorPacket must be non-null: its
        // statusCode and errorMessage fields are read directly, and the message is wrapped in a
        // one-element array.
        String actualTarget = target;

        if(actualTarget == null) {
            if(theParent instanceof Dialog) {
                actualTarget = ((Dialog)theParent).getTitle();
            } else if(theParent instanceof Frame) {
                actualTarget = ((Frame)theParent).getTitle();
            }
        }

        //Using the method signature with integer parameters
        CommonBaseDialog.displayNBUErrorMessage(theParent,actualTarget,
            errorPacket.statusCode, new String[] {errorPacket.errorMessage});
    }

    /**
     * Method used to display errors for any class to use.
     * Will display errors SBW in the form of
     *
     *  ERROR: actual target object
     *  Description: <long and descriptive description of the problem>
     *
     *  Status Code: <error status code number>.
     */
    public static void showNBUErrorMessage(Component theParent, String target,
        ServerException errorPacket) {

        // Same fallback. The code and message come from getErrorCode and getErrorMsg, so
        // errorPacket must be non-null.
        String actualTarget = target;

        if(actualTarget == null) {
            if(theParent instanceof Dialog) {
                actualTarget = ((Dialog)theParent).getTitle();
            } else if(theParent instanceof Frame) {
                actualTarget = ((Frame)theParent).getTitle();
            }
        }

        CommonBaseDialog.displayNBUErrorMessage(theParent,actualTarget,
            errorPacket.getErrorCode(), new String[] {errorPacket.getErrorMsg()});
    }

    /**
     * Method used to display errors for any class to use.
     * Will display errors SBW in the form of
     *
     *  ERROR: actual target object
     *  Description: <long and descriptive description of the problem>
     *
     *  Status Code: <error status code number>.
     */
    public static void showMMErrorMessage(Component theParent, String target,
        ServerPacket errorPacket) {

        String actualTarget = target;

        if(actualTarget == null) {
            if(theParent instanceof Dialog) {
                actualTarget = ((Dialog)theParent).getTitle();
            } else if(theParent instanceof Frame) {
                actualTarget = ((Frame)theParent).getTitle();
            }
        }

        // Same target fallback as the NBU variants. Only the display routine,
        // displayMMErrorMessage, differs.
        CommonBaseDialog.displayMMErrorMessage(theParent,actualTarget,
            errorPacket);
    }

    /**
     * Method used to display errors for any class to use.
     * Will display errors SBW in the form of
     *
     *  ERROR: actual target object
     *  Description: <long and descriptive description of the problem>
     *  AND Complete English Error Message.
     *
     *  Status Code: <error status code number>.
     */
    public static void showMMErrorMessage(Component theParent, String target,
        ServerRequestPacket errorPacket) {

        // Reads statusCode and errorMessage directly, so errorPacket must be non-null.
        String actualTarget = target;

        if(actualTarget == null) {
            if(theParent instanceof Dialog) {
                actualTarget = ((Dialog)theParent).getTitle();
            } else if(theParent instanceof Frame) {
                actualTarget = ((Frame)theParent).getTitle();
            }
        }

        CommonBaseDialog.displayMMErrorMessage(theParent,actualTarget,
            errorPacket.statusCode, new String[] {errorPacket.errorMessage});
    }

    /**
     * Method used to display errors for any class to use.
     * Will display errors SBW in the form of
     *
     *  ERROR: actual target object
     *  Description: <long and descriptive description of the problem>
     *
     *  Status Code: <error status code number>.
     */
    public static void showMMErrorMessage(Component theParent, String target,
        ServerException errorPacket) {

        // Mirrors the NBU ServerException overload but routes to the MM display.
        String actualTarget = target;

        if(actualTarget == null) {
            if(theParent instanceof Dialog) {
                actualTarget = ((Dialog)theParent).getTitle();
            } else if(theParent instanceof Frame) {
                actualTarget = ((Frame)theParent).getTitle();
            }
        }

        CommonBaseDialog.displayMMErrorMessage(theParent,actualTarget,
            errorPacket.getErrorCode(), new String[] {errorPacket.getErrorMsg()});
    }
}
