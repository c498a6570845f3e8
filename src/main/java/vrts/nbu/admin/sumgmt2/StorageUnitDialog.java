/*
 * Creates, changes or copies one storage unit on a single master server. The constructor builds a
 * banner, an SUChangerPanel and a button panel; the panel's SUChangerModel comes from a static
 * cache shared by dialogs with the same argument supplier and master server name. Callers must
 * call initialize before each setVisible(true), because setVisible clears initialized_ after every
 * call and refuses to show an uninitialized dialog. On activation, DialogListener shows queued
 * messages and, once per showing, moves focus to the label field through FocusRequestor. OK builds
 * a fresh StorageUnitInfo from the panel and fires the OK event only when the values validate.
 */
package vrts.nbu.admin.sumgmt2;

import java.awt.Component;
import java.awt.Frame;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JPanel;

import vrts.common.utilities.CommonUtil;
import vrts.common.utilities.Debug;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.common.ServerBannerPanel;
import vrts.nbu.admin.common.StorageUnitConstants;
import vrts.nbu.admin.icache.MasterServerInterface;
import vrts.nbu.admin.icache.SUChangerModel;
import vrts.nbu.admin.icache.StorageUnitInfo;

/**
 * Dialog for creating, changing and copying storage units.
 * 
 */
final class StorageUnitDialog
    extends CommonBaseDialog
    implements StorageUnitDialogConstants, LocalizedConstants,
        StorageUnitConstants {

    // *********************************************************************
    // PRIVATE CLASSES
    // *********************************************************************

    class FocusRequestor implements Runnable {

        /**
         * Property index handed to propPanel_ to pick the field; a second request made before run
         * executes overwrites it and selectAllText_.
         */
        private int property_;
        private boolean selectAllText_;

        /**
         * Stores the request and defers run through CommonUtil.invokeLater, so focus moves after
         * the current event has finished.
         */
        public void requestFocus(int property, boolean selectAllText) {
            property_ = property;
            selectAllText_ = selectAllText;
            CommonUtil.invokeLater(this);
        }

        /**
         * Focuses the chosen panel field, then optionally selects its whole text.
         */
        public void run() {
            propPanel_.requestFocus(property_);
            if (selectAllText_)
                propPanel_.selectAllText(property_);
        }
    }

    /**
     * Static nested listener holding its dialog explicitly; being nested, it can still read and
     * write the dialog's private fields.
     */
    static class DialogListener
        extends WindowAdapter {

        private final StorageUnitDialog dialog;

        DialogListener(StorageUnitDialog dialog) {
            this.dialog = dialog;
        }

        public void windowActivated(WindowEvent evt) {
            Debug.doDebug(DEFAULT_DEBUG_LEVEL);
            if (dialog.doDebug_)
                dialog.debugPrint("windowActivated(): isVisible() = "
                    + dialog.isVisible() + ", requestFocusUponActivation_ = "
                    + dialog.requestFocusUponActivation_);
            // Nothing happens while hidden; activation of a visible dialog flushes queued messages
            // as info, and displayUserMessages empties the queue so each message is shown once.
            if (dialog.isVisible()) {
                dialog.displayUserMessages(false);
                // setVisible(true) sets this flag and it is cleared here, so focus and default
                // button are set only on the first activation after each showing, not on every
                // reactivation.
                if (dialog.requestFocusUponActivation_) {
                    dialog.requestFocusUponActivation_ = false;
                    if (dialog.doDebug_)
                        dialog.debugPrint("windowActivated(): "
                            + "setting default button");
                    dialog.getButton("OK").requestFocus();
                    dialog.setDefaultButton(dialog.getButton("OK"));
                    if (dialog.doDebug_)
                        dialog.debugPrint("windowActivated(): "
                            + "giving focus to SU Label field");
                    // In copy mode the label text is selected so the user can type over the copied
                    // unit's name; other modes only place the caret.
                    dialog.focusRequestor.requestFocus(SU_LABEL,
                        dialog.currentMode_.equals("copy"));
                }
            }
        }

    } // end class DialogListener

    // *********************************************************************
    // PRIVATE STATIC VARIABLES
    // *********************************************************************

    private static final int OUTER_MARGIN = 15;
    /**
     * Field indices understood by propPanel_'s requestFocus and selectAllText.
     */
    private static final int MEDIA_SERVER = 3;
    private static final int SU_LABEL = 0;
    private static final int SU_TYPE = 1;

    /**
     * Model cache shared across all instances; only getModel adds to it, and nothing in this class
     * removes entries.
     */
    private static Vector models_ = new Vector(10);

    // *********************************************************************
    // PRIVATE VARIABLES
    // *********************************************************************

    private UIArgumentSupplier uiArgSupplier_;
    /**
     * Set true at the end of constructGUI.
     */
    private boolean constructed_ = false;
    private String currentMode_;
    private boolean doDebug_ = Debug.doDebug(DEFAULT_DEBUG_LEVEL);
    private FocusRequestor focusRequestor = new FocusRequestor();
    private String infoMessage_ = null;
    /**
     * Gates setVisible(true): initialize sets it from propPanel_.isShowable(), and setVisible
     * resets it to false after every call, including hides.
     */
    private boolean initialized_ = true;
    private MasterServerInterface masterServer_ = null;
    private ServerBannerPanel masterServerPanel_;
    private SUChangerPanel propPanel_;
    private boolean requestFocusUponActivation_ = true;
    /**
     * Null after initialize until OK is clicked; then it holds the object built by
     * createStorageUnitObject.
     */
    private StorageUnitInfo storageUnitInfo_ = null;
    /**
     * Messages gathered during initialize; setVisible shows them as errors when the dialog cannot
     * be shown, window activation shows them as info.
     */
    private Vector userMessages_ = new Vector(5);

    // *********************************************************************
    // PUBLIC CONSTRUCTORS
    // *********************************************************************

    public StorageUnitDialog(UIArgumentSupplier uiArgSupplier,
        ActionListener listener, MasterServerInterface msi, String[] mediaKeys) {

        super(uiArgSupplier.getFrame(), listener);
        uiArgSupplier_ = uiArgSupplier;
        masterServer_ = msi;
        // Checked before constructGUI, which calls getServerName on it for the banner and the
        // model lookup.
        if (masterServer_ == null) {
            throw new IllegalArgumentException(
                "null masterServer argument is not supported");
        }
        constructGUI(uiArgSupplier.getFrame(), mediaKeys);
        // The listener is added only after the panel exists, since its handler uses propPanel_
        // through focusRequestor.
        DialogListener listener_ = new DialogListener(this);
        addWindowListener(listener_);

        pack();
    }

    // *********************************************************************
    // PUBLIC METHODS
    // *********************************************************************

    /**
     * @return StorageUnitInfo the changed storage unit.
     */
    public StorageUnitInfo getStorageUnitInfo() {
        // After an OK whose values failed validation, this still returns the object
        // applyCurrentValues partly filled, because createStorageUnitObject assigns it before
        // validating.
        return storageUnitInfo_;
    }

    /**
     * Initializes the dialog for creating a new storage unit.
     * 
     * @param mediaServers names of available media servers
     */
    public void initialize(StorageUnitInfo[] suInfos, String[] mediaServers) {
        // Passing null with mode "new" is the one combination the full initialize accepts without
        // an existing unit.
        initialize((StorageUnitInfo) null, "new", suInfos, mediaServers);
    }

    /**
     * Initializes the dialog.
     * 
     * @param mediaServers names of available media servers
     */
    public void initialize(StorageUnitInfo suInfo, String mode,
        StorageUnitInfo[] suInfos, String[] mediaServers) {

        // check whether mode and suInfo are consistent; not allowed to
        // have mode == NEW && suInfo != null or visa versa

        if (mode.equals("new")) {
            // An inconsistent call returns before any state is reset, so the previous title, panel
            // contents and initialized_ remain.
            if (suInfo != null) {
                errorPrint("initialize(StorageUnitInfo,String,"
                    + "StorageUnitInfo[]): ERROR - mode equals NEW, "
                    + "but suInfo is not null");
                return;
            }
        } else {
            if (suInfo == null) {
                errorPrint("initialize(StorageUnitInfo,String,"
                    + "StorageUnitInfo[]): ERROR - suInfo is null, but mode "
                    + "does not equal NEW");
                return;
            }
        }

        // Clears the previous result and blocks showing until the panel reports it is showable
        // below.
        storageUnitInfo_ = null;
        initialized_ = false;
        currentMode_ = mode;
        userMessages_.setSize(0);

        doDebug_ = Debug.doDebug(DEFAULT_DEBUG_LEVEL);
        String source = "initialize(StorageUnitInfo,String,StorageUnitInfo[]): ";
        if (Debug.doDebug(16))
            debugPrint(16, source + "suInfo = " + suInfo);

        // Set the dialog title.

        setTitle(mode, suInfo);

        // Initialize the changer panel.

        Object[] args = { currentMode_, suInfos };
        SUChangerModel model = (SUChangerModel) propPanel_.getModel();
        // Choices are set on the model, which other dialogs for the same supplier and master
        // server share.
        model.setMediaServerChoices(mediaServers, true);
        propPanel_.setConfigInfo(suInfo, args);

        // Display any user messages accumulated while initializing the
        // changer.

        initialized_ = propPanel_.isShowable();

        // The error flag here only triggers a warning for multiple messages; every non-blank
        // message is queued either way, and whether it shows as an error is decided when the queue
        // is flushed.
        addUserMessages(propPanel_.getUserMessages(), !initialized_);

        // An unrecognized mode keeps whatever help topic was set before.
        if (mode.equals("new")) {
            setHelpTopicInfo("SUNewHelp");
        } else if (mode.equals("change")) {
            setHelpTopicInfo("SUChangeHelp");
        } else if (mode.equals("copy")) {
            setHelpTopicInfo("SUCopyHelp");
        }

    } // end initialize

    public void setVisible(boolean visible) {

        // Set the requestFocusUponActivation_ flag so that focus is
        // set to the proper field when the window is activated, and
        // resize the dialog before showing it.

        if (visible) {
            // Instead of opening, the queued messages are shown as errors and the method returns
            // without calling super.setVisible.
            if (!initialized_) {
                if (Debug.doDebug(4))
                    debugPrint(4, "setVisible(" + visible + "): "
                        + "dialog is not initialized, not making visible");
                displayUserMessages(true);
                return;
            } else {
                requestFocusUponActivation_ = true;
                // Repacks so the dialog fits the content loaded by initialize before it appears.
                pack();
            }
        }
        super.setVisible(visible);
        // Forces a fresh initialize before the next showing.
        initialized_ = false;
    }

    // *********************************************************************
    // PROTECTED METHODS
    // *********************************************************************

    protected void okButton_clicked() {
        // On invalid input the dialog stays open; createStorageUnitObject has already shown the
        // panel's messages as errors.
        if (createStorageUnitObject())
            fireOkButtonClicked();
    }

    // *********************************************************************
    // PRIVATE STATIC METHODS
    // *********************************************************************

    private static SUChangerModel getModel(UIArgumentSupplier uiArgSupplier,
        MasterServerInterface masterServer, String[] mediaKeys,
        Component retriever) {
        
        String masterName = masterServer.getServerName();
        SUChangerModel model = null;

        // Look for an existing model.

        Iterator it = models_.iterator();

        // Linear search; supplier is matched by identity and server name without case, so
        // "MASTER1" and "master1" share one model.
        while (it.hasNext()) {
            model = (SUChangerModel) it.next();
            if (model.getUIArgumentSupplier() == uiArgSupplier
                    && model.getMasterServerName().equalsIgnoreCase(
                            masterName)) {
                return model;
            }
        }

        // Create and save a new model for the server.

        model = new SUChangerModel(uiArgSupplier, masterServer, mediaKeys,
                retriever);
        models_.add(model);

        return model;
    }

    // *********************************************************************
    // PRIVATE METHODS
    // *********************************************************************

    private void addUserMessages(String[] messages, boolean isError) {
        if (messages == null)
            return;
        // Only a warning is logged; all messages are still queued.
        if (isError && messages.length > 1) {
            errorPrint("addUserMessages(): WARNING - multiple error msgs");
        }
        // Blank messages are dropped so empty dialogs are never shown.
        for (int i = 0; i < messages.length; i++)
            if (!Util.isBlank(messages[i]))
                userMessages_.add(messages[i]);
    }

    private void constructGUI(Frame frame, String[] mediaKeys) {

        setLayout(new GridBagLayout());
        masterServerPanel_ = new ServerBannerPanel(masterServer_
            .getServerName());
        SUChangerModel model = getModel(uiArgSupplier_, masterServer_,
                mediaKeys, this);
        propPanel_ = new SUChangerPanel(frame, masterServer_, model);

        JPanel buttonPanel = createButtonPanel();
        // Default topic used until initialize picks one for the mode.
        setHelpTopicInfo("SUMainHelp");

        Insets insets = new Insets(0, 0, OUTER_MARGIN, 0);
        int y = 0;

        // Banner spans two columns with full horizontal weight and no vertical weight, with only
        // the bottom margin set.
        GUIHelper.addTo(this, masterServerPanel_, 0, y++, 2,
                insets, 1.0, 0.0);
        // The same Insets object is changed and reused, so the panel and buttons get side margins
        // the banner was added without.
        insets.right = OUTER_MARGIN;
        insets.left = OUTER_MARGIN;
        // Only the property panel has vertical weight, so it takes any extra height when the
        // dialog grows.
        GUIHelper.addTo(this, propPanel_, 0, y++, 1,
                insets, 1.0, 1.0);

        // Row 2 stays empty, so the buttons go in row 3; an empty GridBag row takes no space.
        y++;
        GUIHelper.addTo(this, buttonPanel, 0, y, 2,
                insets, 1.0, 0.0);

        constructed_ = true;

    } // end constructGUI

    private boolean createStorageUnitObject() {
        // A new object is built on every OK, named with the master server, so values from a failed
        // attempt are not carried over.
        storageUnitInfo_ = new StorageUnitInfo(masterServer_.getServerName());
        // Copies the panel's values into the object and reports whether they passed the panel's
        // checks.
        boolean valid = propPanel_.applyCurrentValues(storageUnitInfo_);

        if (doDebug_) {
            debugPrint("createStorageUnitObject(): valid = " + valid);
            if (valid)
                debugPrint("createStorageUnitObject(): storage unit: "
                    + storageUnitInfo_);
        }

        // Panel messages are shown directly, as errors when validation failed and as info
        // otherwise, without going through the queue.
        displayUserMessages(propPanel_.getUserMessages(), !valid);

        return valid;
    }

    private void displayUserMessages(boolean isError) {
        // Each branch calls nextElement exactly once, so each queued message is shown once in the
        // chosen style; the queue is then emptied.
        for (Enumeration e = userMessages_.elements(); e.hasMoreElements();)
            if (isError)
                displayErrorMessage((String) e.nextElement());
            else
                displayInfoMessage((String) e.nextElement());
        userMessages_.setSize(0);
    }

    private void displayUserMessages(String[] messages, boolean isError) {
        // Unlike the queue, this path neither filters blank messages nor keeps them.
        if (messages == null)
            return;
        for (int i = 0; i < messages.length; i++)
            if (isError)
                displayErrorMessage(messages[i]);
            else
                displayInfoMessage(messages[i]);
    }

    private void setTitle(String mode, StorageUnitInfo suInfo) {
        // An unrecognized mode leaves a single-space title.
        String title = " ";
        if (mode.equals("new"))
            title = vrts.nbu.admin.LocalizedConstants.DG_NEW_STO_UNIT;
        else {
            String label = "";
            // With no unit the label is empty, so a change title is the format with an empty name.
            if (suInfo != null)
                label = suInfo.getLabel();
            if (mode.equals("change"))
                title = Util.format(FMT_CHANGE_DIALOG_TITLE, label);
            else if (mode.equals("copy"))
                title = Util.format(FMT_COPY_DIALOG_TITLE, label);
        }
        setTitle(title);
    }

} // StorageUnitDialog
