/*
 * Creates or edits one barcode rule on a media manager host. initialize(info) clears the fields
 * into new-rule mode, and initialize(info, rule) fills them from an existing rule and locks the
 * tag. Both reload the media type and volume pool choices from the host. Selecting a media type
 * runs mediaTypeChoice_selected, which switches the spinner between mounts and cleanings, enables
 * or disables the pool choice and resets pool and count. getBarcodeRule reads the widgets back
 * into a new BarcodeRuleInfo, taking the media type from the mediaTypes array at the combo's
 * selected index.
 */
package vrts.nbu.admin.common;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.GridLayout;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import vrts.common.utilities.CommonNumberSpinner;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.Debug;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.StackLayout;
import vrts.common.utilities.Util;
import vrts.nbu.VMConstants;
import vrts.nbu.admin.EmptyCacheException;
import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.MediaType;
import vrts.nbu.admin.OVMedia;
import vrts.nbu.admin.icache.BarcodeRuleInfo;
import vrts.nbu.admin.icache.MediaManagerInfo;
import vrts.nbu.admin.icache.VolumePoolInfo;

final class BarcodeRuleDialog extends CommonBaseDialog implements VMConstants, LocalizedConstants, MediaManagerConstants {

    private CommonTextField tagTextField_;
    private LightComboBox mediaTypeChoice_;
    private LightComboBox volumePoolChoice_;
    private CommonTextField descTextField_;
    private CommonNumberSpinner mountsCleaningsSpinner_;
    private JLabel spinnerLabel_;
    private JLabel volumePoolLabel_;
    private MediaManagerPanel mediaManagerPanel_;
    /**
     * Holds "new-barcode-rule" or "change-barcode-rule"; the constructor and each initialize
     * overload set it.
     */
    private String mode = "new-barcode-rule";
    /**
     * Media types last fetched from the host; getMediaType reads this array at the media type
     * combo's selected index.
     */
    private MediaType mediaTypes[] = null;

    private static int SPINNER_INITVAL = 0; // Initial spinner value
    private static int SPINNER_INCR = 1; // Spinner increment
    private static int SPINNER_MIN = 0; // Minimum spinner value
    private static int SPINNER_MAX = Integer.MAX_VALUE; // Maximum spinner value
    private static int SPINNER_WIDTH = 5; // in characters/digits

    /**
     * Static, so it is shared by every instance and keeps the last "default" display name found on
     * any host; it stays empty until a media type with identifier "default" has been seen.
     */
    private static String DEFAULT_MEDIA_TYPE = ""; // Can't hard-code Media
                                                   // Type, taken from the
                                                   // host's media types

    public BarcodeRuleDialog(Dialog parent, ActionListener listener) {
        // Starts in new-rule mode with the matching title; initialize(info, rule) later switches
        // both.
        super(parent, listener);
        setTitle(DG_NEW_BARCODE_RULE);

        // Explicitly set the size, so that the dialog is an approximate size on
        // startup time.
        setSize(getInsets().left + getInsets().right + 380, getInsets().top + getInsets().bottom + 350);

        mode = "new-barcode-rule";

        // createMainPanel runs here and creates every widget field, so it must happen before
        // either initialize overload, which writes to those fields.
        setLayout(new BorderLayout(0, 0));
        JPanel contents = new JPanel(new BorderLayout(0, 8));
        contents.setBorder(new EmptyBorder(8, 8, 8, 8));
        contents.add(createMainPanel(), BorderLayout.CENTER);
        contents.add(createButtonPanel(), BorderLayout.SOUTH);
        setContentPane(contents);
        setHelpTopicInfo("MMBarCodeRuleHelp");
    }

    /**
     * Populate the dialog components with the media manager in the specified
     * media manager host and set the dialog mode to 'change-barcode-rule'.
     */
    public void initialize(MediaManagerInfo info, BarcodeRuleInfo rule) {

        // The host panel is set even when rule is null; the fallback to initialize(info) then sets
        // it again.
        mediaManagerPanel_.initialize(info);
        volumePoolChoice_.removeAllItems();

        boolean isCleaningTape = false;

        // A null rule falls back to new-rule mode with empty fields.
        if (rule == null) {
            debugPrint("initialize(): ERROR - BarcodeRuleInfo arg is null");
            initialize(info);
            return;
        }
        VolumePoolInfo[] volpools = info.getVolumePools();

        mode = "change-barcode-rule";
        setTitle(DG_CHANGE_BARCODE_RULE);
        tagTextField_.setText(rule.getTag());
        // In change mode the tag cannot be edited.
        tagTextField_.setEnabled(false);

        descTextField_.setText(rule.getDescription());

        // Whether the rule is a cleaning rule decides whether the spinner shows a cleaning count
        // or a mount limit.
        isCleaningTape = rule.isCleaningTapeRule();

        // "Max number of mounts" or "Max number of cleanings"
        spinnerLabel_.setText(isCleaningTape ? vrts.nbu.LocalizedConstants.LBc_Maximum_cleanings
            : vrts.nbu.LocalizedConstants.LBc_Maximum_mounts);

        try {
            // Null entries are skipped when filling the combo, and the display name of the entry
            // whose identifier is "default" is recorded in DEFAULT_MEDIA_TYPE.
            mediaTypes = OVMedia.getValidMediaTypes(info.getHostname(), true);
            if (mediaTypes != null) {
                mediaTypeChoice_.removeAllItems();
                for (int i = 0; i < mediaTypes.length; i++) {
                    if (mediaTypes[i] != null) {
                        mediaTypeChoice_.addItem(mediaTypes[i].getFullDisplayName());

                        // Save default media type name for later use
                        if (mediaTypes[i].getIdentifier().equals("default")) {
                            DEFAULT_MEDIA_TYPE = mediaTypes[i].getFullDisplayName();
                        }
                    }
                }
            }
        }

        catch (EmptyCacheException exec) {
            // On this failure mediaTypes and the media type combo keep whatever they held before.
            debugPrint("ERROR - Unable to retrieve the list of media types "
                + "on host " + info.getHostname() + " to re-initialize picklist.");
        }

        // Pools are listed by display name; the rule's pool name is selected against these entries
        // below.
        if (volpools != null) {
            for (int i = 0; i < volpools.length; i++) {
                if (volpools[i] != null) {
                    volumePoolChoice_.addItem(volpools[i].getDisplayName());
                }
            }

        }
        MediaType ruleMediaType = rule.getMediaType();
        if (ruleMediaType != null) {
            // Selecting the media type can raise the item listener, which runs
            // mediaTypeChoice_selected and resets the label, pool and spinner, so the rule's pool
            // and count are set after it.
            mediaTypeChoice_.setSelectedItem(ruleMediaType.getFullDisplayName());
            volumePoolChoice_setEnabled(!isCleaningTape);

        } else {
            debugPrint("initialize(): ERROR - BarcodeRuleInfo has NULL MediaType.  Unable to initialize dialog properly.");
        }
        // Select the volume pool from within the barcode rule
        volumePoolChoice_.setSelectedItem(rule.getVolumePool());

        // This runs after the media type selection, so it overrides the 25 or 0 the listener set;
        // for example, a cleaning rule with a count of 10 first shows 25, then 10.
        int val2display = 0;
        if (isCleaningTape) {
            val2display = rule.getCleaningCountValue();
        } else {
            val2display = rule.getMaxMountsValue();
        }
        // set the spinner to display this value
        mountsCleaningsSpinner_.setCurrentValue(val2display);
    }

    /**
     * Populate the dialog components with the media manager in the specified
     * media manager host.
     */
    public void initialize(MediaManagerInfo info) {

        // Unlike the other overload, info may be null here.
        mediaManagerPanel_.initialize(info);

        mode = "new-barcode-rule";

        VolumePoolInfo[] volpools = null;
        volumePoolChoice_.removeAllItems();
        // With a null info the pool list stays empty and the media type combo keeps its earlier
        // items.
        if (info != null) {
            volpools = info.getVolumePools();
        }

        setTitle(DG_NEW_BARCODE_RULE);

        tagTextField_.setEnabled(true);
        tagTextField_.setText("");
        descTextField_.setText("");

        // New rules start at 0 with the mounts label, matching a non-cleaning type.
        mountsCleaningsSpinner_.setCurrentValue(SPINNER_INITVAL);

        spinnerLabel_.setText(vrts.nbu.LocalizedConstants.LBc_Maximum_mounts);

        if (info != null) {
            try {
                mediaTypes = OVMedia.getValidMediaTypes(info.getHostname(), true);
                if (mediaTypes != null) {
                    mediaTypeChoice_.removeAllItems();
                    for (int i = 0; i < mediaTypes.length; i++) {
                        if (mediaTypes[i] != null) {
                            mediaTypeChoice_.addItem(mediaTypes[i].getFullDisplayName());

                            // Save default media type name for later use
                            if (mediaTypes[i].getIdentifier().equals("default")) {
                                DEFAULT_MEDIA_TYPE = mediaTypes[i].getFullDisplayName();
                            }
                        }
                    }

                }
            }

            catch (EmptyCacheException exec) {
                debugPrint("ERROR - Unable to retrieve the list of media types "
                    + "on host " + info.getHostname() + " to re-initialize picklist.");
            }
        }
        // This selection can fire the item listener. The listener's choice of "NetBackup" lands on
        // a pool list that is still empty at this point, because the pools are added below.
        mediaTypeChoice_.setSelectedItem(DEFAULT_MEDIA_TYPE);
        // The pool choice is enabled here whatever the listener just set for the selected type.
        volumePoolChoice_setEnabled(true);

        if (volpools != null) {
            for (int v = 0; v < volpools.length; v++) {
                if (volpools[v] != null) {
                    volumePoolChoice_.addItem(volpools[v].getDisplayName());
                }
            }
        }

        // The pools now exist, so the "NetBackup" selection is repeated and can match an entry.
        volumePoolChoice_.setSelectedItem("NetBackup");
    }

    public BarcodeRuleInfo getBarcodeRule() {

        // Each call builds a fresh rule from the widgets. The tag is null-safe and trimmed, but
        // the description is taken as typed.
        BarcodeRuleInfo rule = new BarcodeRuleInfo();

        rule.setTag(Util.nullToEmptyString(tagTextField_.getText()).trim());
        rule.setDescription(descTextField_.getText());

        // The one spinner value is stored in the single mounts/cleanings field, whichever media
        // type is chosen.
        int val2display = 0;
        val2display = mountsCleaningsSpinner_.getCurrentValue();
        rule.setMaxMountsCleaningCount(val2display);

        // This is null when no media type is selected or the index falls outside mediaTypes.
        rule.setMediaType(getMediaType());
        rule.setVolumePool((String) volumePoolChoice_.getSelectedItem());
        // The host comes from the media manager panel, not from the MediaManagerInfo passed to
        // initialize.
        rule.setMediaManagerHostname(mediaManagerPanel_.getMediaManagerHostname());

        return rule;
    }

    /**
     * Notifies the listeners that the OK button was clicked.
     */
    public void okButton_clicked() {
        setWaitCursor(true);
        // Ignore a repeated click once the dialog is no longer visible.
        if (!this.isVisible()) {
            debugPrint("okButton_clicked() - ignoring 2nd half of click.");
            setWaitCursor(false);
            return;
        }
        debugPrint("okButton_clicked()");

        // Listeners are notified before the rule check below, which only logs and restores the
        // cursor.
        fireOkButtonClicked();

        if (getBarcodeRule() == null) {
            debugPrint("okButton_clicked() - ERROR - "
                + "getBarcodeRule() returned null. Aborting operation.");
            setWaitCursor(false);
            return;
        }

        setWaitCursor(false); // turn off wait cursor
    }

    /**
     * Create the main barcode rule definition panel. Also set various labels.
     */
    private JComponent createMainPanel() {

        // Builds and lays out all input widgets. The constructor relies on this to assign every
        // widget field.
        JPanel p = new JPanel();

        p.setBorder(new EmptyBorder(8, 8, 8, 8));
        tagTextField_ = new CommonTextField();
        // The tag field displays what is typed in upper case.
        tagTextField_.echoUpperCase(true);
        mediaTypeChoice_ = new LightComboBox();
        mediaTypeChoice_.setEditable(false);
        // must listen to event otherwise we can't enable/disable Volume Pool
        // choice box
        mediaTypeChoice_.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                // Only SELECTED events trigger the reset, so the DESELECTED event for the previous
                // item does not run it a second time.
                if (e != null && e.getStateChange() == ItemEvent.SELECTED) {
                    mediaTypeChoice_selected();
                }
            }
        });
        mediaManagerPanel_ = new MediaManagerPanel();

        volumePoolChoice_ = new LightComboBox();
        volumePoolChoice_.setEditable(false);

        descTextField_ = new CommonTextField();
        // Descriptions are limited to 30 characters.
        descTextField_.setMaximumLength(30);

        // The spinner starts at 0, steps by 1 and is 5 characters wide. Its range is set just
        // below to 0 through Integer.MAX_VALUE.
        mountsCleaningsSpinner_ = new CommonNumberSpinner(SPINNER_INITVAL,
            SPINNER_INCR, SPINNER_WIDTH);

        mountsCleaningsSpinner_.setMaximumValue(SPINNER_MAX);
        mountsCleaningsSpinner_.setMinimumValue(SPINNER_MIN);

        Container panel1 = new JPanel();

        panel1.setLayout(new StackLayout(1, 5));

        spinnerLabel_ = new JLabel(vrts.nbu.LocalizedConstants.LBc_Maximum_mounts, SwingConstants.LEFT);
        volumePoolLabel_ = new JLabel(vrts.nbu.LocalizedConstants.LBc_Volume_pool, SwingConstants.LEFT);

        Container tagAndSpinnerPanel = new JPanel();
        tagAndSpinnerPanel.setLayout(new GridLayout(1, 2, 5, 5));
        tagAndSpinnerPanel.add(GUIHelper.createLabelWidgetPanel(vrts.nbu.LocalizedConstants.LBc_Barcode_tag, tagTextField_));
        tagAndSpinnerPanel.add(GUIHelper.createLabelWidgetPanel(spinnerLabel_, mountsCleaningsSpinner_, true));

        // Rows are added in this order: host, tag with spinner, media type, volume pool,
        // description.
        panel1.add(mediaManagerPanel_, "Top Left Wide");
        panel1.add(tagAndSpinnerPanel, "Top Left Wide");
        panel1.add(GUIHelper.createLabelWidgetPanel(vrts.nbu.LocalizedConstants.LBc_Media_type, mediaTypeChoice_),
            "Top Left Wide");
        panel1.add(GUIHelper.createLabelWidgetPanel(volumePoolLabel_, volumePoolChoice_),
            "Top Left Wide");

        panel1.add(GUIHelper.createLabelWidgetPanel(MMLocalizedConstants.LBc_Media_Description,
            descTextField_),
            "Top Left Wide");

        p.setLayout(new BorderLayout(5, 5));
        p.add(panel1, BorderLayout.NORTH);

        return p;
    }

    public MediaType getMediaType() {

        // A selected index of -1 means nothing is selected and yields null.
        int selectedIndex = mediaTypeChoice_.getSelectedIndex();
        if (selectedIndex == -1) {
            return null;
        }
        // Any exception returns null, including a null mediaTypes or an index past its end. For
        // example, index 3 against a two-entry array is caught and logged.
        try {
            return mediaTypes[selectedIndex];
        } catch (Exception e) {
            if (Debug.doDebug(4)) {
                e.printStackTrace(Debug.out);
            }
            debugPrint("getMediaType(): ERROR - problems retrieving " + "selected MediaType at index: " + selectedIndex);
            return null;
        }
    }

    /**
     * Runs from the media type combo's item listener whenever a new item becomes selected.
     */
    public void mediaTypeChoice_selected() {
        // Display "Maximum Number of Cleanings" when a cleaning tape media
        // type has been selected
        MediaType mediaType = getMediaType();
        // With no resolvable media type, the label, pool and spinner are left as they were.
        if (mediaType == null) {
            debugPrint("mediaTypeChoice_selected()"
                + " - ERROR - null MediaType");
            return;
        }
        debugPrint("mediaTypeChoice_selected()");

        boolean isCleaningTapeType = mediaType.isCleaningTape();

        // Max Number of Mounts or Cleanings
        spinnerLabel_.setText(isCleaningTapeType ? vrts.nbu.LocalizedConstants.LBc_Maximum_cleanings
            : vrts.nbu.LocalizedConstants.LBc_Maximum_mounts);

        // Volume pool is not used with Cleaning Tape barcode rules
        volumePoolChoice_setEnabled(!isCleaningTapeType);
        // Cleaning types get pool "None" and a count of 25; other types get "NetBackup" and 0.
        volumePoolChoice_.setSelectedItem(isCleaningTapeType ? "None" : "NetBackup");
        mountsCleaningsSpinner_.setCurrentValue(isCleaningTapeType ? 25 : 0);
    }

    /**
     * The label and the combo are toggled together so the label greys out with its choice.
     */
    private void volumePoolChoice_setEnabled(boolean isEnabled) {
        debugPrint("volumePoolChoice_setEnabled(" + isEnabled + ")");
        volumePoolLabel_.setEnabled(isEnabled);
        volumePoolChoice_.setEnabled(isEnabled);
    }

}
