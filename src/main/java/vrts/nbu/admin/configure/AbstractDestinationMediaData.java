/*
 * Holds the destination-media choice for a catalog configuration panel: a media type, a pathname
 * used for disk media, and a media-ID pick list used for media-manager media. Each constructor
 * stores its inputs and fills the shared media-type labels. It then has the subclass build its
 * pathname component, builds the pick list with its column headers, hooks the list's selection
 * callback and finally calls addComponents. A selection in the list runs updateMediaIDPickList,
 * which runs an NBGetMediaProgressWorker under a load-in-progress message. The worker reads server
 * data into mediaIDInfo and reports failure through errOccurred, loadInterrupted and
 * loadStatusMessage, which the caller checks after the load returns. getMediaID and
 * getMediaDensity read from the pathname or the pick list according to mediaType.
 */
package vrts.nbu.admin.configure;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.util.Date;

import vrts.common.server.ServerException;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.ChoiceSupplier;
import vrts.common.utilities.ColumnizedOptionBox;
import vrts.common.utilities.ColumnizedOptionBoxListener;
import vrts.common.utilities.ColumnizedTextHeader;
import vrts.common.utilities.Debug;
import vrts.common.utilities.InputTextValidator;
import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.ScrolledMessageDialog;
import vrts.common.utilities.VSNValidator;
import vrts.nbu.admin.LoadInProgressMessage;
import vrts.nbu.admin.LoadInProgressWorker;
import vrts.nbu.admin.LocalizedConstants;
import vrts.nbu.admin.NBUApplicationLauncher;

/**
 * Encapsulate MediaID, MediaDensity and MediaPathname data for media.
 */

public abstract class AbstractDestinationMediaData
    implements NBCatalogConfigConstants, NBGetMediaConstants
{
    // =========================================================================
    // ==== Protected data =====================================================
    // =========================================================================
    
    protected int wwWidth;
    /**
     * Media type last passed to setMediaData: 1 reads the pathname, 2 reads the pick list, and any
     * other value yields an empty ID and density.
     */
    protected int mediaType;
    
    protected String dialogTitle;
    /**
     * Source of media rows: the worker refreshes it, its mediaInfoList fills the pick list and its
     * errorMsgList holds per-media error text.
     */
    protected NBGetMedia mediaIDInfo;
    protected ServerInfo serverInfo;
    /**
     * Created in the constructors that do the work and cast to ColumnizedOptionBox wherever
     * selection, focus or item removal is needed.
     */
    protected NBCatMediaIDOptionBox mediaIDPickList = null;
    protected Component mediaPathname;
    protected Frame myFrame = null;
    
// =========================================================================
// ==== Constructors =======================================================
// =========================================================================
    
    public AbstractDestinationMediaData(NBGetMedia argMediaIDInfo, String argDialogTitle, ServerInfo argServerInfo)
    {
        // Delegates to the launcher constructor with a null launcher and a width of zero.
        this(argMediaIDInfo, argDialogTitle, argServerInfo, null, 0);
    }

    public AbstractDestinationMediaData(NBGetMedia argMediaIDInfo, ServerInfo argServerInfo, int argWwWidth)
    {
        // Delegates with an empty dialog title.
        this(argMediaIDInfo, "", argServerInfo, argWwWidth);
    }

    public AbstractDestinationMediaData(NBGetMedia argMediaIDInfo, String argDialogTitle, ServerInfo argServerInfo, int argWwWidth)
    {
        mediaIDInfo = argMediaIDInfo;
        dialogTitle = argDialogTitle;
        serverInfo = argServerInfo;
        wwWidth = argWwWidth;
        createStrings();
        // The subclass hook runs while this constructor is still executing, so subclass field
        // initializers have not run yet; it must create the pathname before addComponents lays it
        // out.
        createMediaPathname();
        // Headers are built first because the pick list takes them at construction.
        mediaIDPickList = new NBCatMediaIDOptionBox(createMediaPicklistHeaders(), argServerInfo);
        ((ColumnizedOptionBox)mediaIDPickList).addColumnizedOptionBoxListener(
            new ColumnizedOptionBoxListener()
        {
            public void onSelect(ColumnizedOptionBox argCombo)
            {
                // Every selection reloads media from the server and repopulates the list; a failed
                // or interrupted load cancels the list.
                updateMediaIDPickList();
            }
        }
        );
        // Runs last, once both the pathname component and the pick list exist.
        addComponents();
    }
        
    public AbstractDestinationMediaData(NBGetMedia argMediaIDInfo, ServerInfo argServerInfo, NBUApplicationLauncher argLaunch, int argWwWidth)
    {
        this(argMediaIDInfo, "", argServerInfo, argLaunch, argWwWidth);
    }

    public AbstractDestinationMediaData(NBGetMedia argMediaIDInfo, String argDialogTitle, ServerInfo argServerInfo, NBUApplicationLauncher argLaunch, int argWwWidth)
    {
        mediaIDInfo = argMediaIDInfo;
        dialogTitle = argDialogTitle;
        serverInfo = argServerInfo;
        // Stores the launcher; the steps after it match the four-argument constructor.
        launch = argLaunch;
        wwWidth = argWwWidth;
        createStrings();
        createMediaPathname();
        mediaIDPickList = new NBCatMediaIDOptionBox(createMediaPicklistHeaders(), argServerInfo);
        ((ColumnizedOptionBox)mediaIDPickList).addColumnizedOptionBoxListener(
            new ColumnizedOptionBoxListener()
        {
            public void onSelect(ColumnizedOptionBox argCombo)
            {
                updateMediaIDPickList();
            }
        }
        );
        addComponents();
    }

// =========================================================================
// ==== Abstract data accessors ============================================
// =========================================================================
    
    protected abstract Frame getFrame();
    protected abstract void addComponents();
    protected abstract void createMediaPathname();
    protected abstract Container getDestinationMediaInputPanel();

// =========================================================================
// ==== Private member functions ===========================================
// =========================================================================

    private void showErrorsInScrolledMessageDialog(String[] argErrors)
    {
        // Writes each message on its own line into a five-row scrolling dialog, then disposes the
        // dialog after showing it.
        ScrolledMessageDialog errDialog = new ScrolledMessageDialog(getFrame(), LocalizedStrings.LB_ShortSummary_MediaErrorMessage);
        errDialog.setTitle(LocalizedStrings.CONFIG_CAT_BACK_WIZARD_TITLE);
        errDialog.setTextRows(5);
        String newLine = "\n";
        for(int i = 0; i < argErrors.length; i++)
        {
            errDialog.appendText(argErrors[i]);
            errDialog.appendText(newLine);
        }
        errDialog.setVisible(true);
        errDialog.dispose();
    }

    void showErrorDialog(String argMessage)
    {
        // Resizes the dialog to fit the message and uses dialogTitle as its title.
        AttentionDialog errDialog = new AttentionDialog(getFrame(), argMessage, dialogTitle);
        AttentionDialog.resizeDialog(errDialog);
        errDialog.setVisible(true);
        errDialog.dispose();
    }

    /**
     * Create strings required by subclasses.
     */
    private void createStrings()
    {
        // Populate data for the media-type option box.
        vrts.nbu.admin.configure.AbstractDestinationMediaData.mediaTypes = new String[3];
        // Indexes match the media type codes: 0 none, 1 disk, 2 media manager; the array is
        // static, so each new instance replaces it for all instances.
        vrts.nbu.admin.configure.AbstractDestinationMediaData.mediaTypes[0] = LocalizedStrings.MEDIA_NONE_TEXT;
        vrts.nbu.admin.configure.AbstractDestinationMediaData.mediaTypes[1] = LocalizedStrings.MEDIA_DISK_TEXT;
        vrts.nbu.admin.configure.AbstractDestinationMediaData.mediaTypes[2] = LocalizedStrings.MEDIA_MANAGER_TEXT;
    }

    protected abstract void setMediaPathnameText(String text);
    protected abstract String getMediaPathnameText();
    
    private boolean headerSet = false;

    private ColumnizedTextHeader[] createMediaPicklistHeaders()
    {
        // The robot-number column uses the header's default width.
        final ColumnizedTextHeader[] headers = new ColumnizedTextHeader[NUM_MEDIA_PICKLIST_COLUMNS];
        // Density choices are fetched from serverInfo whenever the header asks; without server
        // info the supplier returns null.
        ChoiceSupplier densitySupplier =
            new ChoiceSupplier()
        {
            public String[] getChoices()
            {
                if(null == serverInfo)
                {
                    return null;
                }
                return serverInfo.getMediaDensityListDisplayNames(true);
            }
        };
        headers[MEDIA_ID_COLUMN] = new ColumnizedTextHeader(LB_MEDIA_ID, MEDIA_ID_COLUMN_PREF_WIDTH, true, 0);
        headers[DENSITY_COLUMN] = new ColumnizedTextHeader(LB_DENSITY, DENSITY_COLUMN_PREF_WIDTH, true, densitySupplier);
        headers[ROBOT_TYPE_COLUMN] = new ColumnizedTextHeader(LB_ROBOT_TYPE, ROBOT_TYPE_COLUMN_PREF_WIDTH);
        headers[ROBOT_NUMBER_COLUMN] = new ColumnizedTextHeader(LB_ROBOT_NUMBER);
        // input id must be 6 char or less and made of valid VSN characters
        headers[MEDIA_ID_COLUMN].addInputTextValidator(new MediaIDLengthValidator(), LocalizedConstants.ERRORMSG_INVALID_MEDIA_ID_LENGTH);
        // Characters are checked by VSNValidator, while MediaIDLengthValidator checks the whole
        // text length.
        headers[MEDIA_ID_COLUMN].addCharValidator(new VSNValidator());
        return headers;
    }


    /**
     * Display media pathname and media ID on the configuration panel based on the media type.
     */
    public void setMediaData(String argMediaID, int argMediaType, int argMediaDensity, boolean currentConfiguration)
    {
        // Traced at debug level 8.
        debugPrintln(8, "setMediaData(): ID = " + argMediaID
                + ", iMediaType = " + argMediaType
                + ", iMediaDensity = " + argMediaDensity
                + ", currentConfiguration = " + currentConfiguration);

        // Stored before the clearing steps so getMediaID and updateInputPanels see the new type.
        mediaType = argMediaType;

        // clear any previous values
        if(null != mediaPathname)
        {
            setMediaPathnameText("");
        }
        if(null != mediaIDPickList)
        {
            ((ColumnizedOptionBox) mediaIDPickList).clearSelection();
            // if the configured id is no longer configured (deleted for example)
            // we want to clear it.
            if(currentConfiguration)
            {
                // With currentConfiguration, both the list's and this object's configured ID are
                // forgotten first, so an ID that is no longer configured does not remain.
                mediaIDPickList.clearConfiguredID();
                setConfiguredID(null);
            }
        }

        // 1 = disk, 2 = media manager
        if(1 == argMediaType)
        {
            if(null != mediaPathname)
            {
                setMediaPathnameText(argMediaID);
            }
        }
        else if(2 == argMediaType)
        {
            if (currentConfiguration)
            {
                // currently configured value
                if (null != argMediaID && !argMediaID.trim().equals(""))
                {
                    // The density code becomes its display string, with null mapped to "".
                    // Example: ID "A00001", type 2, currentConfiguration true gives the list that
                    // ID and density, and getConfiguredID returns "A00001"; a blank ID leaves both
                    // cleared.
                    String densityStr = nullToEmptyString(serverInfo.getDensityStr(argMediaDensity, true));
                    mediaIDPickList.setConfiguredID(argMediaID, densityStr);
                    setConfiguredID(argMediaID);
                }
            }
        }

        // The subclass switches its input panels to match the type.
        updateInputPanels(mediaType);
    }

    public void resetOptionBox(boolean selectFirstItem)
    {
        mediaIDPickList.reset(selectFirstItem);
    }

    private void setConfiguredID(String argID)
    {
        configuredID = argID;
    }

    public String getConfiguredID()
    {
        return configuredID;
    }

    void clearMediaIDPickList()
    {
        ((ColumnizedOptionBox) mediaIDPickList).removeAllItems();
    }

    String longToDateText(long argLastWrite)
    {
        if(0 < argLastWrite)
        {
            // The value is in seconds and Date takes milliseconds, so 86400 becomes one day after
            // the epoch; zero or negative yields the "never" text.
            return ResourceTranslator.formatDateTime(new Date(argLastWrite * 1000));
        }
        else
        {
            return LocalizedStrings.MEDIA_NEVER;
        }
    }

    public abstract void setMediaTimes(long argLastWrite, long argExpiration);
    public abstract void setMediaTimes(long argLastWrite, long argExpiration, boolean argSetTextField);

    public int getMediaType()
    {
        return mediaType;
    }

    public String getMediaID()
    {
        // Return the media ID text from the configuration panel based on the media type.
        if(2 == getMediaType())
        {
            // Type 2 returns the pick list's selected ID, type 1 the pathname text, and anything
            // else "".
            return mediaIDPickList.getSelectedMediaID();
        }
        else if(1 == getMediaType())
        {
            return getMediaPathnameText();
        }
        else
        {
            return "";
        }
    }
    
    public void setFocusMediaPathname()
    {
        mediaPathname.requestFocus();
    }
    
    // set focus to media Id
    public void setFocusMediaID()
    {
        // set Cursor to Media ID List
        ((ColumnizedOptionBox) mediaIDPickList).requestFocus();
    }

    public String getMediaDensity()
    {
        if(2 == getMediaType())
        {
            // Density applies only to media-manager media; other types return "".
            return mediaIDPickList.getSelectedDensityDisplayName();
        }
        else
        {
            return "";
        }
    }

    protected abstract void updateInputPanels(int type);

// =========================================================================
// ==== debugging ==========================================================
// =========================================================================
    
    private boolean showMeAgain = true;
    private AttentionDialog keepCurrentConfiguredIDDialog;

    protected void debugPrintln(String argMessage)
    {
        // Uses the same level 8 as setMediaData's trace.
        debugPrintln(8, argMessage);
    }

    protected void debugPrintln(int argDebugLevel, String argMessage)
    {
        Debug.println(this, argDebugLevel, argMessage);
    }

    static String[] mediaTypes;

// =========================================================================
// ==== Config mgt =========================================================
// =========================================================================
    
    private String configuredID = null;

    /**
     * Created on first use and reused by both refreshMediaIDInfo and updateMediaIDPickList.
     */
    private NBGetMediaProgressWorker getMediaIDWorker = null;

    private NBUApplicationLauncher launch;

    private vrts.nbu.admin.LoadInProgressMessage loadPending = null;

    private java.awt.Window myParent = null;
    protected abstract java.awt.Window getMyParent();
    
    /**
     * Walks up the parent chain to the first Window and caches it; later calls return the cached
     * window whatever component is passed, and return null if no ancestor is a Window.
     */
    protected Window getMyParent(Component argComponent)
    {   
        if(null == myParent)
        {
            Component containerComp = argComponent.getParent();
            while((containerComp!=null)==true)
            {
                if(containerComp instanceof java.awt.Window)
                {
                    myParent = (java.awt.Window)containerComp;
                    break;
                }
                containerComp = containerComp.getParent();
            }
        }
        return myParent;
    }

    public void setWaitCursor(boolean argWait)
    {
        // Prefers the subclass's parent window and falls back to the frame; if both are null the
        // cursor is left unchanged.
        java.awt.Window parentWindow = getMyParent();
        if(null == parentWindow)
        {
            parentWindow = getFrame();
        }

        if(null != parentWindow)
        {
            if(argWait)
            {
                parentWindow.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            }
            else
            {
                parentWindow.setCursor(Cursor.getDefaultCursor());
            }
        }
    }

    private String nullToEmptyString(String inStr)
    {
        if (null == inStr)
        {
            return "";
        }
        else
        {
            return inStr;
        }
    }

    public String[] refreshMediaIDInfo()
    {
        setWaitCursor(true);
        // Cleared first so an error from an earlier load is not reported again.
        errOccurred = false;
        if(null == getMediaIDWorker)
        {
            getMediaIDWorker = new NBGetMediaProgressWorker();
        }
        // Calls loadData directly on the calling thread, so the worker's finished() does not run;
        // the success branch below does its processing instead, without filling the pick list.
        getMediaIDWorker.loadData();
        if(errOccurred)
        {
            // The parent window must be a Dialog here, or the cast fails.
            NonModalAttentionDialog errDialog = new NonModalAttentionDialog((Dialog) getMyParent(), loadStatusMessage, dialogTitle, true);
            errDialog.setVisible(true);
            errDialog.dispose();
        }
        else
        {
            mediaIDInfo.processServerData();
        }

        setWaitCursor(false);

        // Returned on both paths, so after an error the caller gets whatever list mediaIDInfo
        // already held.
        return mediaIDInfo.mediaInfoList;
    }

    public String[] getMediaIDErrorInfo()
    {
        return mediaIDInfo.errorMsgList;
    }
    
        /**
         * Shared with the worker: finished() reads addItems, and loadData and interrupted() set
         * the three status fields that callers check after a load.
         */
        boolean addItems = true;
        boolean errOccurred = false;
        boolean loadInterrupted;
        java.lang.String loadStatusMessage;

        public boolean getErrOccurred() 
        {
            return errOccurred;
        }
        
        public boolean getLoadInterrupted()
        {
            return loadInterrupted;
        }

    public void updateMediaIDPickList()
    {
        updateMediaIDPickList(true,true);
    }

    public String[] updateMediaIDPickList(boolean doSetItems, boolean cancelListOnError)
    {
        String[] mediaList = null;
        // Passing false lets the worker process the server data without pushing rows into the pick
        // list.
        addItems = doSetItems;
        errOccurred = false;
        loadInterrupted = false;
        // A new progress message is created for each load and disposed once startLoad returns.
        loadPending = new vrts.nbu.admin.LoadInProgressMessage(getFrame(), true, true);
        if(null == getMediaIDWorker)
        {
            getMediaIDWorker = new NBGetMediaProgressWorker();
        }
        loadPending.startLoad(serverInfo.getCurrentServer(), null,
                        getMediaIDWorker);
        loadPending.dispose();
        // An interruption is checked before errors, so an interrupted load shows no error dialog;
        // both of these paths return null.
        if(loadInterrupted)
        {
            if(cancelListOnError)
            {
                mediaIDPickList.cancel();
            }
        }
        else if(errOccurred)
        {
            if(cancelListOnError)
            {
                mediaIDPickList.cancel();
            }
            showErrorDialog(loadStatusMessage);
        }
        else
        {
            StringBuffer mBuf = new StringBuffer();
            java.lang.String mlist[] = getMediaIDErrorInfo();
            // Shows the dialog only when the first message is non-blank; checking the length first
            // lets an empty array through, so {""} shows nothing and {"x"} shows the dialog.
            if(0 != mlist.length && 0 != mlist[0].trim().length())
                showErrorsInScrolledMessageDialog(mlist);
            serverInfo.updatedPickList = true;
            mediaList = mediaIDInfo.mediaInfoList;
        }
        return mediaList;
    }
    
    // Media ID max len is 6
    class MediaIDLengthValidator implements InputTextValidator
    {
        public boolean isValid(String s)
        {
           // Accepts 1 to 6 characters: "" and "ABCDEFG" fail, "ABC123" passes.
           if(s.length() > 0 && s.length() < 7)
               return true;
           return false;
        }
        public boolean isValid(char c)
        {
            // Per-character checks always pass here; VSNValidator handles them.
            return true;
        }
        public String toString()
        {
            return "AbstractDestinationMediaData/MediaIDLengthValidator";
        }
    }
        
    class NBGetMediaProgressWorker implements vrts.nbu.admin.LoadInProgressWorker
    {

        public void loadData()
        {
            // The overload ignores both of its arguments.
            loadData("", null); // arguments are not used anyway
        }

        /**
         * Method to call Server Agent and load data into UI
         */
        public void loadData(String arg1, Object arg2)
        {
            try
            {
                // Each of the three caught exceptions stores a message and sets errOccurred; any
                // other exception propagates to the caller.
                mediaIDInfo.readCurrentData(serverInfo);
            }
            catch(DataDownloadException ex)
            {
                loadStatusMessage = ex.getFormattedErrorMessage();
                errOccurred = true;
            }
            catch(ServerException ex)
            {
                loadStatusMessage = ex.getErrorMsg();
                errOccurred = true;
            }
            catch(UnexpectedOutputException ex)
            {
                loadStatusMessage = ex.getFormattedErrorMessage();
                errOccurred = true;
            }
        }

        /**
         * Method for the UI to tell the ServerAgent that load has been
         * interrupted
         */
        public void interrupted()
        {
            // Records the interruption before reconnecting to the server.
            loadInterrupted = true;
            serverInfo.connectToServer();
        }

        /**
         * Method to tell the UI that loading of data is finished
         */
        public void finished()
        {
            // Processes data only after a successful load, and fills the pick list only when
            // addItems is set.
            if(!errOccurred)
            {
                mediaIDInfo.processServerData();
                if(addItems)
                {
                    mediaIDPickList.setItems(mediaIDInfo.mediaInfoList);
                }
            }
        }
    } // end class NBGetMediaProgressWorker

}
