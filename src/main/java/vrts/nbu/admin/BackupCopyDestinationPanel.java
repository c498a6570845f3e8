/*
 * Builds a Swing panel for configuring several backup or duplication copies: per copy a storage
 * unit, an optional write-drive count, a volume pool, an optional retention level and a
 * continue-or-fail choice, plus a source section in vault mode. The constructor's mode fixes which
 * columns exist, the minimum copy count and the defaults; all maxCopies rows are built once and
 * afterwards only enabled, disabled and repopulated. init must run first: it caps the copy spinner
 * from server configuration, drops caches and resets the fields, reaching fireNumCopiesChanged and
 * updateDestinationRows, which fetch, filter and refill the storage units and per-unit cached
 * volume pools. isConfigurationValid runs local checks, then a server check when there are several
 * copies.
 */
package vrts.nbu.admin;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.AbstractSimpleComboBoxModel;
import vrts.common.utilities.AutoNumberSpinner;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.Debug;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.LightImageCanvas;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.StackLayout;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplierAdapter;
import vrts.nbu.NBUCommandExecutionException;
import vrts.nbu.NBUConstants;
import vrts.nbu.admin.common.StorageUnitConstants;
import vrts.nbu.admin.icache.ConfigAgent;
import vrts.nbu.admin.icache.ConfigInfo;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.StorageUnitAgent;
import vrts.nbu.admin.icache.StorageUnitDataI;
import vrts.nbu.admin.icache.StorageUnitInfo;
import vrts.nbu.admin.utils.LocalizedStrings;
import vrts.nbu.admin.utils.NBData;

/**
 * The backup/image duplication copy destination panel
 *
 *  <br>
 */
public class BackupCopyDestinationPanel extends JPanel
                                     implements  BackupCopyDestinationInterface,
                                                 LocalizedConstants,
                                                 TextListener,
                                                 ActionListener,
                                                 NBUConstants
{
    //Defines the mode for inline backup and image duplication for launching
    //the backup policy wizard, inline backup image creation, according to
    //its mode created through backup policy wizard, schedule, existing image
    //duplication/bpduplicate, media based vault and simple vault
    public static final int INLINE_DUPLICATION_POLICY       = 0;
    /**
     * The mode values are compared only with == in this class, so any int other than these five
     * leaves every mode-specific flag at its field default.
     */
    public static final int INLINE_DUPLICATION_SCHEDULE     = 1;
    public static final int EXISTING_IMAGE_DUPLICATION      = 2;
    public static final int VAULT_DUPLICATION               = 3;
    public static final int SIMPLE_VAULT_DUPLICATION        = 4;
    /**
     * Sentinel retention meaning keep the existing retention; it is the default level in the
     * duplication and vault modes and the level of the extra "no change" item that
     * InnerRetentionLevelComboBox puts at the top of its list.
     */
    public static final int NO_CHANGE_RETENTION_LEVEL       = -1;
    /**
     * Results of isConfigurationValid: CONFIG_INVALID is a hard failure, while
     * CONFIG_INVALID_VETOABLE is returned for server check statuses other than the three treated
     * as hard, so callers can tell the two apart.
     */
    public static final int CONFIG_VALID                    =  0;
    public static final int CONFIG_INVALID                  =  1;
    public static final int CONFIG_INVALID_VETOABLE         =  2;
    public static final String BLANK_STRING                 = "";

    /**
     * Values written into the write-drive and read-drive fields when they are created and when
     * resetInputFields runs.
     */
    private static final int DEFAULT_NUM_WRITE_DRIVES     = 1;
    private static final int DEFAULT_NUM_READ_DRIVES      = 1;
    /**
     * Also the ceiling findMaxCopies falls back to when the configured maximum is zero or larger
     * than this.
     */
    private static final int DEFAULT_MAX_COPIES           = 4;

    /**
     * Static, so the value is shared by every panel instance; init overwrites it with the result
     * of findMaxCopies, which is already adjusted for the mode.
     */
    private static int CONFIGURED_MAX_COPIES              = 0;
    /**
     * Replaced in init by the first object of the server's config list; findMaxCopies reads the
     * configured maximum backup copies from it.
     */
    private ConfigInfo configInfo                         = new ConfigInfo();
    private ConfigAgent configAgent;


    /**
     * Never reassigned in the shown code, so every per-row component array has this many entries;
     * the spinner's visible maximum is lowered separately in init.
     */
    private int maxCopies = DEFAULT_MAX_COPIES;
    /**
     * Set per mode by setBackupMode to 1 or 2; used as the spinner minimum and as the copy count
     * resetInputFields restores.
     */
    private int minCopies = 2;
    /**
     * Number of active rows; the update methods disable and blank every row whose index is at
     * least this value.
     */
    private int numCopies = minCopies;

    // Save old copies when changing mode
    private int oldNumCopies = numCopies;
    /**
     * Assigned only in the modes that show retention combos; applied when the retention list is
     * loaded fresh and when fields are reset.
     */
    private int defaultRetentionLevel;

    /**
     * Chosen once in the constructor through setBackupMode; createGUI reads the flags below it, so
     * changing them later does not add or remove components.
     */
    private int mode = INLINE_DUPLICATION_POLICY;
    /**
     * When true, the synthetic any-available entry is not inserted at the head of the storage unit
     * cache, matching the behaviour of the media-based duplication modes.
     */
    private boolean filterAnyAvailableSU     = false;
    private boolean showPreserveMultiplexing = false;
    private boolean showRetentionLevelCombos = false;
    private boolean showNoChangeRetentionLevel = false;
    private boolean showSourcePanel = false;
    private boolean showWriteDriveFields = false;
    private boolean showPrimaryCopyCheckBoxes = false;
    /**
     * serverName and serverRequest are set by init and read at call time by
     * InnerUIArgumentSupplier, the retention lookup, the volume pool query and the server-side
     * storage unit check.
     */
    private String serverName;
    private ServerRequest serverRequest;

    /**
     * Unfiltered storage unit list, possibly headed by the synthetic any-available entry; null
     * means it is rebuilt on the next updateStorageUnitCombos call.
     */
    private StorageUnitDataI[] storageUnitCache = null;
    /**
     * Maps a storage unit label (or null) to a Vector of volume pool names; cleared by init.
     */
    private HashMap volumePoolCache = null;
    /**
     * Loaded lazily by updateRetentionLevelCombos; stays null, and is retried on the next update,
     * when the lookup fails.
     */
    private RetentionLevelList retentionList = null;
    /**
     * The filtered list the storage unit combos are filled from, in the same order, so a combo's
     * selected index is also an index into this array; null when filtering leaves nothing.
     */
    private StorageUnitDataI[] storageUnitList = null;
    /**
     * Integer storage unit type IDs to exclude, rebuilt by updateStorageUnitFilter whenever the
     * copy count may have changed.
     */
    private ArrayList storageUnitFilter;
    /**
     * Message from the most recent isConfigurationValid call, exposed through
     * getConfigurationError.
     */
    private String configurationErrorString = BLANK_STRING;

    /**
     * Index 0 means continue and index 1 means fail; setContinueOnFailure and getContinueOnFailure
     * depend on this order for active rows.
     */
    private String[] continueOnFailureStrings = {
         LB_continue, LB_fail_entire_job
    };
    /**
     * Default validator checks only volume pool names; setValidator can replace it.
     */
    private BackupCopyDestinationValidator validator = new ValidateCopyDestination();

    /**
     * When set, updateStorageUnitCombos takes storage units from this provider instead of querying
     * the server.
     */
    private StorageUnitDataProvider externalStorageUnitDataProvider;

    // This is used by saveOldSelectedStorageUnits and saveOldSelectedVolumePools
    // to hold the storage units and volume pools selected before the number
    // of copies changes.
    private String[] oldSelectedVolumePools  = new String [ maxCopies ];
    /**
     * Allocated here and not set to null in the shown code, so updateStorageUnitCombos restores
     * rows from this array; entries still null are shown as the any-available entry.
     */
    private String[] oldSelectedStorageUnits = new String [ maxCopies ];

    /** Number of columns for media server fields */
    private static final int SOURCE_FIELD_COLUMNS = 6;

    /** Minimum width for storage unit combo, pixels */
    private static final int STORAGE_UNIT_COMBO_WIDTH = 160;

    /** Minimum width for volume pool combo, pixels */
    private static final int VOLUME_POOL_COMBO_WIDTH = 160;

    /** Minimum width for retention combo, pixels */
    private static final int RETENTION_COMBO_WIDTH = 150;

    /** General wait cursor */
    private static final Cursor WAIT_CURSOR =
        Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);

//
// Gui items

    //Source
    private LightComboBox backupServerField;
    /**
     * Filled with the media host list by initializeSourcePanel; only created when the source panel
     * is shown.
     */
    private LightComboBox readServerField;
    /**
     * Numeric-only field whose text is copied into the first write-drive field by
     * textValueChanged.
     */
    private CommonTextField readDrivesField;
    private TextListener readDrivesTextListener     = null;
    private ActionListener actionListener           = null;
    private EventHandler readDrivesEventHandler;
    /**
     * The radio buttons are handled by EventHandler, which switches between using read drives and
     * using the first write-drive field.
     */
    private JRadioButton diskOnlyRadioButton;
    private JRadioButton removableMediaRadioButton;
    private ButtonGroup radioButtonGroup;

    //Destination
    private AutoNumberSpinner numCopiesSpinner;
    /**
     * Exists only when primary-copy checkboxes are not shown; otherwise copyNumberCheckBoxs holds
     * the row headers instead.
     */
    private JLabel [] copyNumberLabels;
    /**
     * Each row's storage unit, volume pool, retention and continue-on-failure components share one
     * index, from 0 to maxCopies - 1.
     */
    private StorageUnitComboBox [] storageUnitCombos;
    private CommonTextField [] writeDriveFields;
    private TextListener writeDriveTextListener;
    private EventHandler writeDriveEventHandler;
    private VolumePoolComboBox [] volumePoolCombos;
    private InnerRetentionLevelComboBox [] retentionCombos;
    private LightComboBox [] continueOnFailureCombos;
    private JCheckBox multiplexCheckBox;
    private JCheckBox copyNumberCheckBoxs[];
    /**
     * Hidden member of buttonGroup; selecting it is how every visible primary-copy checkbox gets
     * cleared, since a ButtonGroup cannot otherwise return to no selection.
     */
    private JCheckBox invisibleCheckBox;
    private ButtonGroup buttonGroup;
    /**
     * Tracks which primary-copy checkbox was checked before the latest click, so a second click on
     * the same box can uncheck it.
     */
    private boolean checkboxsStateArray[];
    private EventHandler eventHandler;

    //To hold the original label
    private JLabel backupServerLabel;
    private JLabel readServerLabel;

    /**
     * Only set in vault duplication mode and read by performMediaServerValidation.
     */
    private String[] configuredMediaServers = null;
    private String[] mediaServerAliasList = null;

    public BackupCopyDestinationPanel(int backupMode)
    {
        // Mode must be set before createGUI, because its flags decide which sections, columns and
        // arrays are created.
        setBackupMode(backupMode);
        volumePoolCache = new HashMap();
        createGUI();
    }

    //Set the panel to the current backup mode.
    private void setBackupMode(int theMode)
    {
        // Each case sets only the flags it lists; the rest keep their field defaults, so for
        // example the inline policy mode leaves showNoChangeRetentionLevel and showSourcePanel
        // false.
        String defaultVP = BLANK_STRING;
        this.mode = theMode;

        switch (this.mode)
        {
            case INLINE_DUPLICATION_POLICY:
            {
                showPreserveMultiplexing = false;
                showRetentionLevelCombos = false;
                minCopies = 2;
                defaultVP = "NetBackup";
                break;
            }
            case INLINE_DUPLICATION_SCHEDULE:
            {
                showPreserveMultiplexing = false;
                showRetentionLevelCombos = true;
                showNoChangeRetentionLevel = false;
                defaultRetentionLevel = 1;
                minCopies = 2;
                defaultVP = "NetBackup";
                break;
            }
            case EXISTING_IMAGE_DUPLICATION:
            {
                showPreserveMultiplexing = true;
                showRetentionLevelCombos = true;
                showNoChangeRetentionLevel = true;
                defaultRetentionLevel = NO_CHANGE_RETENTION_LEVEL;
                showPrimaryCopyCheckBoxes = true;
                // A single copy is allowed here because the existing image already counts as one
                // copy.
                minCopies = 1;  //Allow user to create a second image of a backup.
                defaultVP = BLANK_STRING;
                break;
            }
            case VAULT_DUPLICATION:
            {
                showPreserveMultiplexing = false;
                showRetentionLevelCombos = true;
                showNoChangeRetentionLevel = true;
                defaultRetentionLevel = NO_CHANGE_RETENTION_LEVEL;
                showSourcePanel = true;
                showWriteDriveFields = true;
                showPrimaryCopyCheckBoxes = true;
                minCopies = 1;  //Allow user to create a second image of a backup.
                defaultVP = "NB_duplicates";
                break;
            }
            case SIMPLE_VAULT_DUPLICATION:
            {
                showPreserveMultiplexing = false;
                showRetentionLevelCombos = true;
                showNoChangeRetentionLevel = true;
                defaultRetentionLevel = NO_CHANGE_RETENTION_LEVEL;
                showSourcePanel = false;
                showWriteDriveFields = true;
                showPrimaryCopyCheckBoxes = true;
                // Simple vault writes write-drive columns and retentions but has no source panel,
                // so the radio buttons and read-drive field are never created in this mode.
                minCopies = 2;
                defaultVP = "NB_duplicates";
                break;
            }
        }

        //Initialize numCopies to minCopies.
        this.numCopies = minCopies;

        updateStorageUnitFilter();

        oldNumCopies = numCopies;

        // Prefilling every saved pool with the mode default means rows added later through the
        // spinner start with that pool instead of being blank.
        for (int i = 0; i < oldSelectedVolumePools.length; i++)
            oldSelectedVolumePools[i] = defaultVP;
    }

    /**
     * Source section goes north only in vault mode, the destination grid in the centre; the resize
     * workaround runs last because it walks the finished component tree.
     */
    private void createGUI()
    {
        setLayout(new BorderLayout());
        eventHandler = new EventHandler();
        if (showSourcePanel)
            add(createSourcePanel(), BorderLayout.NORTH);
        add(createDestinationPanel(), BorderLayout.CENTER);

        doGridBagWorkAround(this);
    }

    // Reset the minimum size of every component to its preferred size
    // whenever it is resized, so that the gridbag constraints keep working.
    private void doGridBagWorkAround(Container panel)
    {
        // Recurses through every nested container, so each JComponent at any depth gets its own
        // resize listener.
        Component components[] = panel.getComponents();

        if (components == null)
            return;

        for (int i = 0; i<components.length; i++)
            if (components[i] instanceof JComponent)
                ((JComponent)components[i]).addComponentListener(
                    new ComponentResizedListener(this));

        for (int i = 0; i<components.length; i++)
            if (components[i] instanceof Container)
                doGridBagWorkAround((Container)components[i]);
    }

    /**
     * On every resize, pins the component's minimum size to its current preferred size so
     * GridBagLayout does not shrink it below that.
     */
    static class ComponentResizedListener extends ComponentAdapter
    {
        private final BackupCopyDestinationPanel outer;

        ComponentResizedListener(BackupCopyDestinationPanel outer)
        {
            this.outer = outer;
        }

        public void componentResized(ComponentEvent e)
        {
            if (e.getSource() instanceof JComponent)
                ((JComponent)e.getSource()).setMinimumSize(
                    ((JComponent)e.getSource()).getPreferredSize());
        }
    }

    //Source Panel

    private JPanel createSourcePanel()
    {
        // Two columns: a stack with the backup and read server combos, filled later by
        // initializeSourcePanel, and a titled box with the disk-only and removable-media radios
        // above the read-drives field.
        JPanel itsPanel = new JPanel();
        GridBagLayout gridbag = new GridBagLayout();
        itsPanel.setLayout(gridbag);
        GridBagConstraints c = new GridBagConstraints();

        itsPanel.setBorder(new TitledBorder(new EtchedBorder(), LBc_Source));

        //Server panel
        c.anchor  = GridBagConstraints.WEST;
        c.gridx = 0;
        c.gridy = 0;
        c.weightx = 0.4;
        c.insets.bottom   = 5;
        c.insets.left     = 5;
        c.fill  = GridBagConstraints.HORIZONTAL;

        //Backup and read server fields
        JPanel serverPanel = new JPanel();
        serverPanel.setLayout(new StackLayout(1));

        backupServerLabel = new JLabel(LBc_Backup_server);
        serverPanel.add(backupServerLabel, "Top Left");

        this.backupServerField = new LightComboBox();
        serverPanel.add(this.backupServerField, "Top Wide");

        serverPanel.add(Box.createRigidArea(new Dimension(1,3)));
        readServerLabel = new JLabel(LBc_Read_server);
        serverPanel.add(readServerLabel, "Top Left");
        this.readServerField = new LightComboBox();
        serverPanel.add(this.readServerField, "Top Wide");

        gridbag.setConstraints(serverPanel, c);
        itsPanel.add(serverPanel);

        //Source backups
        JPanel sourceBackupsPanel = new JPanel();
        GridBagLayout bg = new GridBagLayout();
        sourceBackupsPanel.setLayout(bg);
        GridBagConstraints cr = new GridBagConstraints();

        sourceBackupsPanel.setBorder(
            new TitledBorder(new EtchedBorder(), LBc_Source_backups));


        cr.anchor  = GridBagConstraints.NORTHWEST;
        cr.gridx = 0;
        cr.gridy = 0;
        cr.fill  = GridBagConstraints.NONE;
        cr.insets.bottom   = 2;
        cr.insets.left     = 5;

        //Disk only radio button
        diskOnlyRadioButton =
            new JRadioButton(LocalizedConstants.RB_Disk_only);
        bg.setConstraints(diskOnlyRadioButton, cr);
        diskOnlyRadioButton.addActionListener(eventHandler);
        sourceBackupsPanel.add(diskOnlyRadioButton);

        cr.gridy++;

        //Use removable media radio button
        removableMediaRadioButton =
            new JRadioButton(LocalizedConstants.RB_Removable_media, true);
        bg.setConstraints(removableMediaRadioButton, cr);
        removableMediaRadioButton.addActionListener(eventHandler);
        sourceBackupsPanel.add(removableMediaRadioButton);

        // The group makes the two radios mutually exclusive.
        radioButtonGroup = new ButtonGroup();
        radioButtonGroup.add(diskOnlyRadioButton);
        radioButtonGroup.add(removableMediaRadioButton);

        //Read Drives
        JPanel readDrivesPanel = new JPanel();
        GridBagLayout gr = new GridBagLayout();
        readDrivesPanel.setLayout(gr);
        GridBagConstraints cs = new GridBagConstraints();

        cs.anchor  = GridBagConstraints.WEST;
        cs.gridx = 0;
        cs.gridy = 0;
        cs.insets.bottom   = 0;
        cs.insets.left     = 20;

        JLabel readDrivesLabel = new JLabel(LBc_Read_drives);
        gr.setConstraints(readDrivesLabel, cs);
        readDrivesPanel.add(readDrivesLabel);

        cs.gridx++;
        cs.insets.left     = 2;
        readDrivesField = new CommonTextField(6);
        readDrivesField.allowNumericOnly(true);
        readDrivesField.setText(Integer.toString(DEFAULT_NUM_READ_DRIVES));
        readDrivesField.setHorizontalAlignment(JTextField.RIGHT);
        readDrivesField.setMargin(new Insets(2,3,2,3));
        // The panel itself listens, and textValueChanged copies a non-blank, non-zero value into
        // the first write-drive field.
        readDrivesField.addTextListener(this);
        gr.setConstraints(readDrivesField, cs);
        readDrivesPanel.add(readDrivesField);

        cr.gridy++;
        cr.insets.bottom = 5;
        bg.setConstraints(readDrivesPanel, cr);
        sourceBackupsPanel.add(readDrivesPanel);

        // The source-backups box becomes the second column of the same row.
        c.gridx++;
        c.gridy = 0;
        c.weighty = 0.6;
        gridbag.setConstraints(sourceBackupsPanel, c);
        itsPanel.add(sourceBackupsPanel);

        return itsPanel;
    }

    //Destination panel.

    private JPanel createDestinationPanel()
    {
        // Three rows: the copy spinner with an information box, the per-copy input grid spanning
        // both columns, and the preserve-multiplexing checkbox, which is created only in existing
        // image duplication mode.
        JPanel itsPanel = new JPanel();

        if (showSourcePanel)
            itsPanel.setBorder(new TitledBorder(new EtchedBorder(), LBc_Destination));

        GridBagLayout gridbag  = new GridBagLayout();
        itsPanel.setLayout(gridbag);
        GridBagConstraints c = new GridBagConstraints();

        //Top Row
        JPanel numCopiesPanel = createNumCopiesPanel();
        c.gridx = 0;
        c.gridy = 0;
        c.insets.top    = 10;
        c.insets.left   = 10;
        c.insets.bottom = 10;
        c.insets.right  = 10;
        c.anchor        = GridBagConstraints.WEST;
        gridbag.setConstraints(numCopiesPanel, c);
        itsPanel.add(numCopiesPanel);

        JPanel infoPanel = createInfoPanel();
        c.gridx = 1;
        c.gridy = 0;
        c.insets.left   = 0;
        c.anchor        = GridBagConstraints.NORTHWEST;
        c.fill          = GridBagConstraints.HORIZONTAL;
        c.gridwidth      = GridBagConstraints.REMAINDER;
        gridbag.setConstraints(infoPanel, c);
        itsPanel.add(infoPanel);

        //Middle Row
        JPanel inputPanel = createDestinationInputPanel();
        c.gridx = 0;
        c.gridy = 1;
        c.insets.top    = 0;
        c.insets.left   = 15;
        c.insets.bottom = 5;
        c.insets.right  = 10;
        c.weightx       = 1.0;
        c.gridwidth = 2;
        gridbag.setConstraints(inputPanel, c);
        itsPanel.add(inputPanel);

        //Bottom Row
        if (showPreserveMultiplexing)
        {
            multiplexCheckBox = new JCheckBox(LB_Preserve_multiplexing);

            c.gridx = 0;
            c.gridy = 2;
            c.insets.top    = 0;
            c.insets.left   = 10;
            c.insets.bottom = 2;
            c.insets.right  = 10;
            c.weightx       = 0.0;
            c.fill          = GridBagConstraints.NONE;
            c.anchor        = GridBagConstraints.WEST;

            gridbag.setConstraints(multiplexCheckBox, c);
            itsPanel.add(multiplexCheckBox);
        }
        return itsPanel;
    }

    private JPanel createNumCopiesPanel()
    {
        // The spinner's range runs from minCopies up to maxCopies here; init later lowers the
        // maximum with setMaximumValue.
        JPanel itsPanel = new JPanel();
        GridBagLayout gridbag = new GridBagLayout();
        itsPanel.setLayout(gridbag);
        GridBagConstraints c = new GridBagConstraints();

        c.anchor = GridBagConstraints.WEST;
        //# Copies
        JLabel numCopies = new JLabel(LBc_Copies);
        c.gridx = 0;
        c.gridy = 0;
        gridbag.setConstraints(numCopies, c);
        itsPanel.add(numCopies);

        numCopiesSpinner = new AutoNumberSpinner(2, minCopies,
                                                 minCopies, maxCopies);
        // Every spinner change goes through CopySpinnerChangeListener, which drives all row
        // updates.
        numCopiesSpinner.addChangeListener(new CopySpinnerChangeListener());
        numCopiesSpinner.setShowErrorMsg(true);
        c.gridx = 0;
        c.gridy = 1;
        c.insets.top = 2;
        gridbag.setConstraints(numCopiesSpinner, c);
        itsPanel.add(numCopiesSpinner);
        return itsPanel;
    }

    class CopySpinnerChangeListener implements ChangeListener
    {
        /**
         * Selections are saved while numCopies still holds the old count, because the save methods
         * loop only up to numCopies.
         */
        public void stateChanged(ChangeEvent changeEvent)
        {
            // Save numCopies and the current selections

            oldNumCopies = numCopies;
            saveOldSelectedVolumePools();
            saveOldSelectedStorageUnits();

            numCopies = numCopiesSpinner.getValue();

            // Restore for added combo boxes
            if (oldSelectedVolumePools != null)
            {
                // Runs only when rows were added: going from 2 to 4 copies restores rows 2 and 3
                // from the saved or default pools, while going down skips the loop.
                for (int i=oldNumCopies; i<numCopies; i++)
                    setSelectedVolumePool(oldSelectedVolumePools[i], i);
            }

            // fireNumCopiesChanged then enables or disables rows and repopulates them for the new
            // count.
            fireNumCopiesChanged();
        }
    }

    private JPanel createInfoPanel()
    {
        // An info icon next to wrapped text; the inline policy mode formats a second paragraph
        // into the text through INFO_TWO_PARAGRAPH_FMT.
        JPanel itsPanel = new JPanel();
        GridBagLayout gridbag = new GridBagLayout();
        itsPanel.setLayout(gridbag);
        GridBagConstraints c = new GridBagConstraints();

        // Borderline around the panel
        itsPanel.setBorder(new EtchedBorder(EtchedBorder.LOWERED));

        // Image
        Image image = Util.getImage(vrts.LocalizedConstants.URL_GF_infobubble);
        LightImageCanvas icon = new LightImageCanvas(image, this);
        c.gridx = 0;
        c.gridy = 0;
        c.insets.top = 5;
        c.insets.left = 5;
        c.insets.right = 10;
        c.insets.bottom = 5;
        c.weightx = 0.0;
        c.anchor = GridBagConstraints.NORTHWEST;
        gridbag.setConstraints(icon, c);
        itsPanel.add(icon);

        String infoString;
        if (mode == INLINE_DUPLICATION_POLICY)
        {
            String val[] = {LB_BackupCopiesInfo, LB_PolicyRetentionConfigTip};
            infoString = Util.format(INFO_TWO_PARAGRAPH_FMT, val);
        }
        else
            infoString = LB_BackupCopiesInfo;

        MultilineLabel info = new MultilineLabel(infoString);

        c.gridx = 1;
        c.insets.right = 10;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weightx = 1.0;
        c.anchor    = GridBagConstraints.WEST;
        gridbag.setConstraints(info, c);

        itsPanel.add(info);

        return itsPanel;
    }

    /**
    * Create destination input panel
    *
    * @return <code>JPanel</code>
    */
    private JPanel createDestinationInputPanel()
    {
        // Row 0 holds column headers and rows 1 to maxCopies one copy each; columns are the copy
        // label or primary checkbox, storage unit, optional write drives, volume pool, optional
        // retention and continue-on-failure. Each optional column advances gridx only when
        // present, so columns shift left when a column is absent.
        JPanel itsPanel = new JPanel();
        GridBagLayout gridbag  = new GridBagLayout();
        itsPanel.setLayout(gridbag);
        GridBagConstraints c = new GridBagConstraints();
        c.insets.bottom = 5;
        c.weightx = 1.0;
        c.weighty = 1.0;

        String[] copyNumberStrings =
        {
            LBc_Copy_1, LBc_Copy_2, LBc_Copy_3, LBc_Copy_4
        };


        //Determine copies labels or Copy Primary check boxes
        //Copy labels (#copy)
        c.gridx = 0;
        c.gridy = 1;
        c.insets.right  = 10;
        c.anchor    = GridBagConstraints.WEST;

        // Plain labels mark the rows when the mode has no primary-copy selection.
        if (showPrimaryCopyCheckBoxes == false)
        {
            copyNumberLabels = new JLabel[ maxCopies ];

            for (int i = 0; i < maxCopies; i++)
            {
                copyNumberLabels[i] = new JLabel(copyNumberStrings[i]);
                copyNumberLabels[i].setHorizontalAlignment(
                    JLabel.RIGHT);
                gridbag.setConstraints(copyNumberLabels[i], c);
                itsPanel.add(copyNumberLabels[i]);
                c.gridy ++;
            }

            //Column Header
            String [] headers =
            {
                LocalizedStrings.LBc_Storage_unit,
                LBc_Write_drives,
                vrts.nbu.LocalizedConstants.LBc_Volume_pool,
                vrts.nbu.LocalizedConstants.LBc_Retention
            };
            // Headers start at column 1 because column 0 holds the copy labels and has no header;
            // the write-drive and retention headers are skipped when those columns are absent.
            c.gridx = 1;
            c.gridy = 0;
            c.fill      = GridBagConstraints.HORIZONTAL;
            c.anchor    = GridBagConstraints.SOUTHWEST;
            c.insets.right  = 20;
            c.gridwidth  = 1;

            for (int i = 0; i < headers.length; i++)
            {
                if ((i == 1 && !showWriteDriveFields) ||
                    (i == 3 && !showRetentionLevelCombos))
                    continue;

                JLabel headerA = new JLabel(headers[i]);
                gridbag.setConstraints(headerA, c);
                itsPanel.add(headerA);
                c.gridx ++;
            }

            Component ifCopyFails = new MultilineLabel(LBc_If_copy_fails);
            ifCopyFails.setSize(101,1);
            gridbag.setConstraints(ifCopyFails, c);
            itsPanel.add(ifCopyFails);
            //Create Primary Copy Checkboxes
        } else
        {
            // The invisible checkbox joins the group first, so selecting it later clears whichever
            // visible checkbox was checked.
            copyNumberCheckBoxs = new JCheckBox[ maxCopies ];
            checkboxsStateArray = new boolean[ maxCopies ];
            buttonGroup = new ButtonGroup();
            invisibleCheckBox = new JCheckBox();
            buttonGroup.add(invisibleCheckBox);

            for (int i = 0; i < maxCopies; i++)
            {
                copyNumberCheckBoxs [i] = new  JCheckBox(copyNumberStrings[i]);
                copyNumberCheckBoxs [i].setHorizontalTextPosition(JCheckBox.LEFT);
                buttonGroup.add(copyNumberCheckBoxs [i]);
                gridbag.setConstraints(copyNumberCheckBoxs [i], c);
                itsPanel.add(copyNumberCheckBoxs [i]);
                c.gridy ++;
                copyNumberCheckBoxs [i].addActionListener(eventHandler);
                //set initial state to unselected
                checkboxsStateArray[i] = false;
            }

            //Column Header
            String [] headers =
            {
                LBc_Primary,
                LocalizedStrings.LBc_Storage_unit,
                LBc_Write_drives,
                vrts.nbu.LocalizedConstants.LBc_Volume_pool,
                vrts.nbu.LocalizedConstants.LBc_Retention
            };
            // In this branch the headers start at column 0, with the primary header above the
            // checkboxes.
            c.gridx = 0;
            c.gridy = 0;
            c.fill      = GridBagConstraints.HORIZONTAL;
            c.anchor    = GridBagConstraints.SOUTHWEST;
            c.insets.right  = 20;
            c.gridwidth  = 1;

            for (int i = 0; i < headers.length; i++)
            {
                if ((i == 2 && !showWriteDriveFields) ||
                    (i == 3 && !showRetentionLevelCombos))
                    continue;

                JLabel headerA = new JLabel(headers[i]);
                gridbag.setConstraints(headerA, c);
                itsPanel.add(headerA);
                c.gridx ++;
            }

            Component ifCopyFails = new MultilineLabel(LBc_If_copy_fails);
            ifCopyFails.setSize(101,1);
            gridbag.setConstraints(ifCopyFails, c);
            itsPanel.add(ifCopyFails);
        }

        //Storage unit's (STU)
        storageUnitCombos = new StorageUnitComboBox[ maxCopies ];
        c.gridx = 1;
        c.gridy = 1;
        c.insets.right  = 0;

        InnerStorageUnitDataProvider [] storageUnitDataProviders =
            new InnerStorageUnitDataProvider [ maxCopies ];
        for (int i = 0; i < maxCopies; i++)
        {
            storageUnitDataProviders[i] = new InnerStorageUnitDataProvider(i);

            storageUnitCombos[i] =
                new StorageUnitComboBox (storageUnitDataProviders[i]);

            ((LightComboBox)storageUnitCombos[i]).setUsingSteppedPopup(true);

            // Make sure all combo boxes are wide enough
            Dimension itsDimension = new Dimension(
                ((LightComboBox)storageUnitCombos[i]).getPreferredSize());
            // Keeps combos at least the minimum width even when they start empty.
            itsDimension.width = Math.max(itsDimension.width, 
                STORAGE_UNIT_COMBO_WIDTH);
            storageUnitCombos[i].setPreferredSize(itsDimension);

            // The listener clears and disables the row's volume pool when a disk-type unit is
            // chosen.
            storageUnitCombos[i].addActionListener(new StorageUnitActionListener(i));
            gridbag.setConstraints(storageUnitCombos[i], c);
            itsPanel.add(storageUnitCombos[i]);
            c.gridy ++;
          }

        // The write-drive fields sit in the column after the storage units; only the first field
        // is listened to, and textValueChanged mirrors its value into the other active rows.
        if (showWriteDriveFields)
        {
            c.gridx ++;
            c.gridy = 1;
            c.fill = GridBagConstraints.BOTH;
            writeDriveFields = new CommonTextField[ maxCopies ];

            for (int i = 0; i < maxCopies; i++)
            {
                writeDriveFields[i] =
                    new CommonTextField(8);
                writeDriveFields[i].setText(Integer.toString(DEFAULT_NUM_WRITE_DRIVES));
                writeDriveFields[i].allowNumericOnly(true);
                writeDriveFields[i].setHorizontalAlignment(JTextField.RIGHT);
                if (i == 0)
                    writeDriveFields[i].addTextListener(this);
                gridbag.setConstraints(writeDriveFields[i], c);
                itsPanel.add(writeDriveFields[i]);
                c.gridy ++;
            }

            c.fill = GridBagConstraints.HORIZONTAL;
        }

        //Volume pool combo boxes
        volumePoolCombos = new VolumePoolComboBox[ maxCopies ];
        c.gridx ++;
        c.gridy = 1;

        // Every pool combo gets its own InnerVolumePoolListProvider, but all of them share
        // volumePoolCache.
        for (int i = 0; i < maxCopies; i++)
        {
            volumePoolCombos[i] =
                new VolumePoolComboBox(
                    new InnerVolumePoolListProvider(),
                    storageUnitDataProviders[i]);

            // Make sure all combo boxes are wide enough
            Dimension itsDimension = new Dimension(
                ((LightComboBox)volumePoolCombos[i]).getPreferredSize());
            itsDimension.width = Math.max(itsDimension.width, VOLUME_POOL_COMBO_WIDTH);
            volumePoolCombos[i].setPreferredSize(itsDimension);

            gridbag.setConstraints(volumePoolCombos[i], c);
            itsPanel.add(volumePoolCombos[i]);
            c.gridy ++;
            // In vault modes pools can only be chosen from the list, not typed.
            if (mode == VAULT_DUPLICATION || mode == SIMPLE_VAULT_DUPLICATION)
            {
                volumePoolCombos[i].setEditable(false);
            }
        }

        // Retention combos exist only in modes with retention; otherwise retentionCombos stays
        // null and the retention getters and setters return early.
        if (showRetentionLevelCombos)
        {
            retentionCombos = new InnerRetentionLevelComboBox[ maxCopies ];
            c.gridx ++;
            c.gridy = 1;

            for (int i = 0; i < maxCopies; i++)
            {
                retentionCombos[i] =
                    new InnerRetentionLevelComboBox(this);
                ((LightComboBox)retentionCombos[i]).setUsingSteppedPopup(true);

                // Make sure all combo boxes are wide enough
                Dimension itsDimension = new Dimension(
                    ((LightComboBox)retentionCombos[i]).getPreferredSize());
                itsDimension.width = Math.max(itsDimension.width, 
                    RETENTION_COMBO_WIDTH);
                retentionCombos[i].setPreferredSize(itsDimension);

                gridbag.setConstraints(retentionCombos[i], c);
                itsPanel.add(retentionCombos[i]);
                c.gridy ++;
            }
        }

        // The continue-on-failure combos always form the last column, at whatever gridx the
        // optional columns left.
        continueOnFailureCombos = new LightComboBox[ maxCopies ];
        c.gridx ++;
        c.gridy = 1;

        for (int i = 0; i < maxCopies; ++i)
        {
            continueOnFailureCombos[i] = new LightComboBox(
                new DefaultComboBoxModel(continueOnFailureStrings));

            // Vault duplication defaults to failing the entire job,
            // all other modes default to continue
            if (mode == VAULT_DUPLICATION || mode == SIMPLE_VAULT_DUPLICATION)
            {
                continueOnFailureCombos[i].setSelectedItem(LB_fail_entire_job);
            }
            else
            {
                continueOnFailureCombos[i].setSelectedItem(LB_continue);
            }

            gridbag.setConstraints(continueOnFailureCombos[i], c);
            itsPanel.add(continueOnFailureCombos[i]);
            c.gridy ++;
        }

        return itsPanel;
    }


    private RetentionLevelList getRetentionLevelList(String aServerName, ServerRequest aServerRequest)
    {
        // ServerException and NBUCommandExecutionException are swallowed, so callers receive null
        // and updateRetentionLevelCombos tries again on its next run.
        RetentionLevelList rll = null;

        try
        {
            rll = RetentionLevelList.getInstance(aServerRequest, aServerName);
        }
        // On error the list stays null
        catch (ServerException e) { }
        catch (NBUCommandExecutionException w) { }

        return rll;
    }

    /**
     * Keeps the entries whose type ID is not in the filter, matching by Integer equality. For
     * example, a list of disk, tape and NDMP units with a filter of disk and NDMP leaves only the
     * tape unit. An empty result returns null rather than an empty array, and callers treat null
     * as zero items.
     */
    private StorageUnitDataI[] filterStorageUnitList(
        StorageUnitDataI[] list, ArrayList filter)
    {
        //Filter out the SU types in filter
        Vector filteredList = new Vector();
        for (int i = 0; i < list.length; i++)
        {
            if (filter.indexOf(new Integer(list[i].getSUDataTypeID())) < 0)
                filteredList.add(list[i]);
        }

        int n = filteredList.size();
        if (n == 0)
            return null;

        StorageUnitDataI[] returnList = new StorageUnitDataI [ n ];

        for (int i = 0; i < n; i++)
            returnList[i] = (StorageUnitDataI) filteredList.elementAt(i);

        return returnList;
    }

    /**
     * When the cache is null, builds it from the external provider or from the server, then
     * refilters it for the current copy count and refills every storage unit combo: active rows
     * get the filtered labels and a restored selection, inactive rows are emptied and disabled.
     */
    private void updateStorageUnitCombos()
    {
        if (storageUnitCache == null)
        {
            StorageUnitDataI[] list;

            if (this.externalStorageUnitDataProvider != null)
            {
                // The array is sized from the provider's count and filled from its enumeration, so
                // both must agree on the number of units.
                list = new StorageUnitDataI[
                    this.externalStorageUnitDataProvider.getStorageUnitCount()];

                StorageUnitDataEnumeration sude =
                    this.externalStorageUnitDataProvider.enumerateStorageUnits();

                int i = 0;
                while (sude.hasMoreElements())
                    list[i++] = sude.nextElement();
            }
            else
            {
                //Get the Storage Unit list from the server
                InnerUIArgumentSupplier argSup = new InnerUIArgumentSupplier(this);
                StorageUnitAgent agent = new StorageUnitAgent(argSup);

                boolean debug = Debug.doDebug(8192);

                if (debug)
                    Debug.println(
                        this, 8192, "updateStorageUnitCombos(): start getStorageUnitList from agent");

                ServerPacket sp = null;

                // Media-based modes ask the agent for getStorageUnitList, the inline modes for
                // getStorageUnitDataList.
                if (this.mode == EXISTING_IMAGE_DUPLICATION || 
                    this.mode == VAULT_DUPLICATION           ||
                    this.mode == SIMPLE_VAULT_DUPLICATION)
                {
                    sp = agent.getStorageUnitList(false);
                }
                else
                {
                    sp = agent.getStorageUnitDataList(false);
                }

                if (debug)
                    Debug.println(
                        this, 8192, "updateStorageUnitCombos(): end getStorageUnitList from agent");

                list = (StorageUnitDataI[]) sp.getObjects();
            }

            //Insert any available at the head of the list
            int sz = (list == null) ? 0 : list.length;

            int start = 0;
            if ((this.mode == EXISTING_IMAGE_DUPLICATION || 
                 this.mode == VAULT_DUPLICATION           ||
                 this.mode == SIMPLE_VAULT_DUPLICATION)
                || this.filterAnyAvailableSU == true)
            {
                //Media based duplication
                start = 0;
            } else
                start = 1;

            storageUnitCache = new StorageUnitDataI [ sz + start ];

            if (start == 1)
            {
                storageUnitCache[0] =
                    new StorageUnitInfo(serverName);
            }

            if (list != null)
                System.arraycopy(
                list, 0, storageUnitCache,
                storageUnitCache.length - list.length,
                list.length);
        }


        if (storageUnitCache == null)
            return;

        // The filter is rebuilt on every call, even when the cache is reused, because the copy
        // count may have changed since the cache was built.
        updateStorageUnitFilter();

        //Set the storage unit list after filtering
        storageUnitList = filterStorageUnitList(
            storageUnitCache, storageUnitFilter);

        //Repopulate the STU combos
        for (int i = 0; i < maxCopies; i++)
        {
            //Save off the current selection and repopulate
            String curSelection =
                (String) storageUnitCombos[i].getSelectedItem();

            storageUnitCombos[i].removeAllItems();

            //Enable the first numCopies items and disable the rest.
            if (i < numCopies)
            {
                //The first n <= numCopies items is enabled
                storageUnitCombos[i].setEnabled(true);

                // An entry with a null label is shown as the any-available text, which
                // findStorageUnitIndex(null) matches again.
                int end = (storageUnitList == null) ? 0 : storageUnitList.length;

                for (int j = 0; j < end; j++)
                {
                    String suString = storageUnitList[j].getLabel();
                    if (suString == null)
                        suString = vrts.nbu.LocalizedConstants.ANY_AVAILABLE_STRING;

                    storageUnitCombos[i].addItem(suString);
                }

                if (this.oldSelectedStorageUnits != null)
                {
                    String suLabel = this.oldSelectedStorageUnits[i];

                    // A row with no saved unit selects the any-available text, which selects
                    // nothing if that item is absent.
                    if (suLabel == null)
                        suLabel = vrts.nbu.LocalizedConstants.ANY_AVAILABLE_STRING;

                    storageUnitCombos[i].setSelectedItem(suLabel);
                }
                else if (curSelection != null)
                    storageUnitCombos[i].setSelectedItem(curSelection);
            }
            else
                storageUnitCombos[i].setEnabled(false);
        }
    }

    private void updateWriteDriveFields()
    {
        // Mode without write-drive columns: nothing to do.
        if (writeDriveFields == null)
            return;

        for (int i=0; i < maxCopies; i++)
        {
            // Inactive rows are blanked and disabled; rows from index 1 up mirror the first field
            // as read-only copies of it.
            if (i >= numCopies)
            {
                writeDriveFields[i].setText(BLANK_STRING);
                writeDriveFields[i].setEnabled(false);
            } else
            {
                // A blank first field is refilled with the default count only while the
                // read-drives field exists and is editable.
                if (writeDriveFields[0].getText().length() == 0 &&
                    readDrivesField != null && readDrivesField.isEditable())
                        writeDriveFields[0].setText(Integer.toString(DEFAULT_NUM_READ_DRIVES));
                if (i > 0)
                {
                    writeDriveFields[i].setEnabled(true);
                    writeDriveFields[i].setEditable(false);
                    writeDriveFields[i].setText(writeDriveFields[0].getText());
                }
            }
        }
    }

    private void updateContinueOnFailureCombos()
    {
        // Inactive rows show a blank item inserted at index 0 and are disabled; active rows lose
        // that blank so index 0 is continue again, which getContinueOnFailure relies on.
        for (int i = 0; i < maxCopies; ++i)
        {
            DefaultComboBoxModel contFailModel =
                (DefaultComboBoxModel)continueOnFailureCombos[i].getModel();

            String firstCopy = (String)contFailModel.getElementAt(0);

            if (i >= numCopies)
            {
                // Inserting only when the first item is not already blank keeps repeated updates
                // from stacking blanks.
                if (BLANK_STRING.equals(firstCopy) == false)
                    contFailModel.insertElementAt(BLANK_STRING, 0);

                contFailModel.setSelectedItem(BLANK_STRING);
                continueOnFailureCombos[i].setEnabled(false);
            }
            else
            {
                String selected = 
                    (String)contFailModel.getSelectedItem();

                if (BLANK_STRING.equals(firstCopy))
                    contFailModel.removeElementAt(0);

                // A row coming back from blank keeps a real previous choice; otherwise vault modes
                // pick fail, and other modes keep whatever DefaultComboBoxModel selected after the
                // selected blank was removed, which is the next item, continue.
                if (BLANK_STRING.equals(selected) == false)
                {
                    contFailModel.setSelectedItem(selected);
                }
                else if (mode == VAULT_DUPLICATION ||
                         mode == SIMPLE_VAULT_DUPLICATION)
                {
                    // Vault duplication defaults to failing the entire job
                    contFailModel.setSelectedItem(LB_fail_entire_job);
                }
                continueOnFailureCombos[i].setEnabled(true);
            }
        }
    }


    private void updateVolumePoolCombos()
    {
        //Update the volume pool.
        for (int i = 0; i < maxCopies; i++)
        {
            // Inactive rows are disabled with a blank pool; active rows are disabled only when
            // their selected unit has type ID 0, the type isStuDiskType treats as disk.
            if (i >= numCopies)
            {
                volumePoolCombos[i].setEnabled(false);
                volumePoolCombos[i].setSelectedItem(BLANK_STRING);
            } else
            {
                boolean enab = true;
                //Disable the volume pool for disk storage units
                int sui = storageUnitCombos[i].getSelectedIndex();

                // Uses the combo index as an index into storageUnitList, which holds because the
                // combo was filled from that list in order.
                if (sui >= 0 && storageUnitList[sui].getSUDataTypeID() == 0)
                    enab = false;

                volumePoolCombos[i].setEnabled(enab);
            }
        }
    }

    public void refreshVolumePoolcombos()
    {
         // Only enabled combos reload their pool list; disabled rows keep theirs until re-enabled.
         for (int i = 0; i < maxCopies; i++)
         {
             if (volumePoolCombos[i].isEnabled())
               volumePoolCombos[i].initializeVolumePoolList();
         }

    }

    private void updateRetentionLevelCombos()
    {
        // Modes without retention columns return at once.
        if (showRetentionLevelCombos == false)
            return;

        boolean loadRetentions = false;

        // A null list means the first update after init or after a failed lookup, so every active
        // row then takes the default level.
        if (retentionList == null)
        {
            retentionList = getRetentionLevelList(serverName, serverRequest);
            loadRetentions = true;
        }

        for (int i = 0; i < maxCopies; i++)
        {
            // Inactive rows are emptied through a null list and disabled.
            if (i >= numCopies)
            {
                retentionCombos[i].setEnabled(false);
                retentionCombos[i].changeRetentionLevelList(
                    null, false);
            }
            else
            {
                 // Read before the list is replaced, because changeRetentionLevelList repopulates
                 // the combo and loses its selection.
                 int selectedRetentionLevel =
                    retentionCombos[i].getSelectedRetentionLevel();

                retentionCombos[i].changeRetentionLevelList(
                    retentionList, showNoChangeRetentionLevel);

                // Rows that were already enabled keep their level; a newly enabled row gets the
                // default, so going from 2 to 3 copies keeps rows 0 and 1 and defaults row 2.
                if (retentionCombos[i].isEnabled() == true &&
                         loadRetentions == false)
                     retentionCombos[i].setRetentionLevel(
                         selectedRetentionLevel);
                 else
                     retentionCombos[i].setRetentionLevel(
                         defaultRetentionLevel);

                retentionCombos[i].setEnabled(true);
            }
        }
    }

    private void updateDestinationRows()
    {
        // Remember the previous values before the combos are repopulated
        String[] volumePools = getSelectedVolumePools();

        //Update remaining container(s)
        updateStorageUnitCombos();

        if (showWriteDriveFields == true)
            updateWriteDriveFields();

        updateVolumePoolCombos();
        //Select the old volume pool
        for (int i = 0; i < volumePools.length ; i++)
        {
            // In vault modes a blank saved pool is replaced by the vault default pool before being
            // restored.
            String vp = volumePools[i];

            if ((vp == null || vp.trim().length() == 0) &&
                (mode == VAULT_DUPLICATION || mode == SIMPLE_VAULT_DUPLICATION))
            {
                vp = "NB_duplicates";
            }

            setSelectedVolumePool(vp, i);
        }

        if (showRetentionLevelCombos == true)
            updateRetentionLevelCombos();

        updateContinueOnFailureCombos();
    }

    /**
     * Initialize panel with server and all other information needed to operate
     * @param serverName server name to use for queries
     * @param sreq <code>ServerRequest</code> object to use for queries
     */
    public void init(String serverName, ServerRequest sreq)
    {
        // The wait cursor is set on the parent of the panel's window; any failure to find it is
        // ignored, and the cursor is restored only when one was obtained.
        Cursor cursor = null;
        Window window = null;
        InnerUIArgumentSupplier argSup= new InnerUIArgumentSupplier(this);

        try
        {
            window = ((Window) Util.getWindow(this).getParent());
            cursor = window.getCursor();
            window.setCursor(WAIT_CURSOR);
        }
        catch (Exception ex) { }

        this.serverName = serverName;
        this.serverRequest = sreq;

        // Reinstalls the current validator, the default one unless setValidator replaced it.
        setValidator(validator);

		// Stays 1 when the global attributes cannot be read, so the spinner then allows a single
		// copy.
		int maxCopies2show = 1;

        //Get the Config information from the server
        configAgent = new ConfigAgent(argSup);

        ServerPacket cp = configAgent.getConfigList(serverName, true);
        // Takes the first returned object as the configuration that findMaxCopies reads.
        configInfo = (ConfigInfo)cp.getObjects()[0];

        GlobalAttributes ga = null;
        try
        {
            ga = NBAttributes.getInstance(sreq, serverName).getGlobals();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        if (ga != null)
        {
            // A local that hides the field; the visible maximum is the smallest of the global
            // simultaneous-copy limit, findMaxCopies and this.maxCopies, or 1 when inline cloning
            // is off. With a global limit of 3 and a configured maximum of 10, findMaxCopies gives
            // 4, so the spinner maximum becomes 3.
            int maxCopies = (int)ga.maxSimultaneousCopies;
			CONFIGURED_MAX_COPIES =  findMaxCopies();
			// limit to the configured maximum number of backup copies
			
			if (maxCopies > CONFIGURED_MAX_COPIES) 
			{
				maxCopies = CONFIGURED_MAX_COPIES;
			}

            if (!ga.allowInlineCloning)
			{
                maxCopies= 1;
			}
			
            if (maxCopies < this.maxCopies)
			{
              maxCopies2show = maxCopies;
			}  
            else
			{
              maxCopies2show = this.maxCopies;
			}  
        }

        numCopiesSpinner.setMaximumValue(maxCopies2show);

        // Both caches are cleared so the reset below reloads storage units and pools from the
        // server just set.
        volumePoolCache.clear();
        storageUnitCache = null;

        // This will be initialized later if it's needed
        retentionList = null;

        // Resetting reaches fireNumCopiesChanged, which rebuilds the storage unit cache and loads
        // the retention list.
        resetInputFields();
        if (window != null && cursor != null)
            window.setCursor(cursor);
        
        // Runs after the cursor is restored; it adds to the server combos without clearing them
        // first.
        initializeSourcePanel();            
    }

    public void resetToDefaults()
    {
        // Same reset that init uses, without reloading anything from the server.
        resetInputFields();
    }

    //To initialize the media server combo box.
    private void initializeSourcePanel()
    {

        // Only vault mode has the source panel; both server combos receive the same media host
        // list in the same order.
        if (showSourcePanel)
        {
            String[] listContents = null;
            InnerUIArgumentSupplier argSup= new InnerUIArgumentSupplier(this);
            NBData nbData  = new NBData(argSup, argSup.getServerRequest(),((UIArgumentSupplierAdapter)argSup).getFrame());
            listContents = nbData.getMediaHostList();
            if (listContents != null)
            {
                for(int i = 0; i < listContents.length; i++)
                {
                    backupServerField.addItem(listContents[i]);
                    readServerField.addItem(listContents[i]);
                }
            }


        }
    }

    private void resetInputFields()
    {
        // The copy count is reset first so the loop below knows which rows are active.
        setNumberOfCopies(minCopies);

        for (int i=0; i < maxCopies; i++)
        {
            // A null label picks the entry with a null label, the any-available entry, or index 0
            // in the media-based modes.
            setSelectedStorageUnit(null, i);
            setSelectedVolumePool(BLANK_STRING, i);

            if (showWriteDriveFields)
            {
                if (i >= numCopies)
                    writeDriveFields[i].setText(BLANK_STRING);
                else
                    setNumberOfWriteDrives(DEFAULT_NUM_WRITE_DRIVES, i);
            }

            // If the first filtered unit is a disk type, every row gets a blank pool; otherwise
            // active rows get blank in the media-based modes and the named default pool in the
            // inline modes.
            if (storageUnitList != null &&
                storageUnitList[0].getSUDataTypeID() ==
                StorageUnitConstants.MTypeDISK_I.intValue())
                setSelectedVolumePool(BLANK_STRING, i);
            else if (i < numCopies)
            {
                // for non-disk, default volume pool is NetBackup
                if (mode == EXISTING_IMAGE_DUPLICATION ||
                    mode == VAULT_DUPLICATION || mode == SIMPLE_VAULT_DUPLICATION)
                    setSelectedVolumePool(BLANK_STRING, i);
                else
                    setSelectedVolumePool("NetBackup", i);
            }
            else
                setSelectedVolumePool(BLANK_STRING, i);

            if (retentionCombos != null)
                setSelectedRetentionLevel(defaultRetentionLevel, i);

            // true selects index 0, which is continue on active rows and the inserted blank on
            // inactive ones.
            setContinueOnFailure(true, i);
        }

        if (showSourcePanel)
            readDrivesField.setText(Integer.toString(DEFAULT_NUM_READ_DRIVES));
    }

    /**
    * Find the index of a storage unit with the specified label
    *
    * @param label <code>String</code> label of storage unit to find
    * @return <code>int</code> index, or -1 if not found
    */
    private int findStorageUnitIndex(String label)
    {
        // A null label matches an entry whose label is also null; null list entries are skipped,
        // and -1 means not found.
        if (storageUnitList == null)
            return -1;

        for (int i = 0; i < storageUnitList.length; i++)
        {
            final StorageUnitDataI stud = storageUnitList[i];

            if (stud == null)
                continue;

            if (label == null && stud.getLabel() == null)
                return i;

            if (label != null && label.equals(stud.getLabel()))
                return i;
        }
        return -1;
    }

    public void setValidator(BackupCopyDestinationValidator validator)
    {
        this.validator = validator;
    }

    public void setStorageUnitDataProvider(
        StorageUnitDataProvider provider)
    {
        // Only used the next time the storage unit cache is rebuilt, after init or a filter
        // change.
        this.externalStorageUnitDataProvider = provider;
    }

    public void setSelectedStorageUnit(String label, int copyNumber)
    {

        // An unknown label gives -1; in the media-based modes and with the any-available entry
        // filtered it falls back to 0, the first real unit, otherwise -1 reaches setSelectedIndex
        // and clears the selection.
        int index = findStorageUnitIndex(label);

        if (index == -1 && (this.mode == EXISTING_IMAGE_DUPLICATION ||
                            this.mode == VAULT_DUPLICATION          ||
                            this.mode == SIMPLE_VAULT_DUPLICATION   ||
			this.filterAnyAvailableSU) )
            index = 0;

        // A negative copy number is ignored; the item-count check skips rows that hold fewer items
        // than the index.
        if (copyNumber >= 0)
        {
            if (storageUnitCombos[copyNumber].getItemCount() > index)
                storageUnitCombos[copyNumber].setSelectedIndex(index);
        }
    }

    public void setSelectedStorageUnits(String [] labels)
    {
        // One label per row starting at row 0; the array must not be longer than maxCopies.
        for (int i = 0, sz = labels.length; i < sz; i++)
            setSelectedStorageUnit(labels[i], i);
    }

    public String[] getSelectedStorageUnits()
    {
        // Covers only the active rows, so the length equals numCopies.
        String[] results = new String [ numCopies ];

        for (int i = 0; i < numCopies; i++)
            results[i] = getSelectedStorageUnit(i);

        return results;
    }

    public String getSelectedStorageUnit(int copyNumber)
    {
        // Blank when nothing is selected; otherwise the entry's label, which is null for the
        // any-available entry.
        String result = BLANK_STRING;

        int suIndex = storageUnitCombos[copyNumber].getSelectedIndex();

        if (suIndex >= 0 && suIndex < storageUnitList.length)
        {
            StorageUnitDataI tmp =  storageUnitList[suIndex];

            if (tmp != null)
                result = tmp.getLabel();
        }

        return result;
    }

    public void setFilterAnyAvailableStorageUnit(boolean filter)
    {
        // The cache is dropped and rebuilt only when the flag really changes, since the flag
        // decides whether the synthetic head entry exists.
        boolean change = (filter != this.filterAnyAvailableSU);

        this.filterAnyAvailableSU = filter;

        if (change)
        {
            this.storageUnitCache = null;
            updateStorageUnitCombos();
        }
    }

    public void setWriteDrivesEditable(boolean enable)
    {
        // Only the first field is switched; the other rows mirror it and are kept read-only by
        // updateWriteDriveFields.
        if (writeDriveFields [ 0 ] != null)
            writeDriveFields[0].setEnabled(enable);
    }

    public void setNumberOfWriteDrives(int numDrives, int deviceNumber)
    {
        if (writeDriveFields == null)
            return;

        // Mode without write-drive columns: the call does nothing.
        writeDriveFields[deviceNumber].setText(Integer.toString(numDrives));
    }

    public void setNumberOfWriteDrives(int [] numDrives)
    {
        for (int i = 0, sz = numDrives.length; i < sz; i++)
            setNumberOfWriteDrives(numDrives[i], i);
    }

    /**
     * Returns null without write-drive columns; Integer.parseInt throws NumberFormatException on
     * blank text, so this expects every active field to hold digits, which isConfigurationValid
     * checks only for the first field.
     */
    public int[] getNumberOfWriteDrives()
    {
        if (writeDriveFields == null)
            return null;

        int [] results = new int [ numCopies ];

        for (int i = 0, sz = results.length; i < sz; i++)
            results[i] = Integer.parseInt(writeDriveFields[i].getText());

        return results;
    }

    /**
     * Set arrays of media servers to check during validation
     * when performing media server duplication
     * @param badSource Array of media servers that cannot be used as the source
     * @param badDestinations Array of comma-separated lists of media server aliases
     */
    public void setMediaServersForValidation(String[] badSource, String[] badDestinations)
    {
        // Ignored outside vault duplication, the only mode in which performMediaServerValidation
        // runs.
        if (mode != VAULT_DUPLICATION) return;

        configuredMediaServers = badSource;
        mediaServerAliasList = badDestinations;
    }

    public void setSelectedVolumePool(String volumePool, int copyNumber)
    {
        volumePoolCombos[copyNumber].setSelectedItem(volumePool);
    }

    public void setSelectedVolumePools(String [] volumePools)
    {
        // A null entry sets the vault default pool in vault modes and leaves the row untouched in
        // other modes.
        for (int i = 0, sz = volumePools.length; i < sz; i++)
        {
            if (volumePools[i] == null)
            {
                if (mode == VAULT_DUPLICATION || mode == SIMPLE_VAULT_DUPLICATION)
                    setSelectedVolumePool("NB_duplicates", i);
            }
            else
            {
                setSelectedVolumePool(volumePools[i], i);
            }
        }
    }

    public String[] getSelectedVolumePools()
    {
        // Only active rows; blank selections come back as null.
        String[] results = new String [ numCopies ];

        for (int i = 0; i < numCopies; i++)
            results[i] = getSelectedVolumePool(i);

        return results;
    }

    public void saveOldSelectedVolumePools()
    {
        // Only active rows are saved; entries above numCopies keep older or default values for
        // when those rows come back.
        for (int i = 0; i < numCopies; i++)
            oldSelectedVolumePools[i] = getSelectedVolumePool(i);
    }

    public void saveOldSelectedStorageUnits()
    {
        // Only non-null labels are stored, so a row showing the any-available entry keeps whatever
        // was saved for it before.
        for (int i = 0; i < numCopies; i++)
        {
            if(getSelectedStorageUnit(i) != null)
                oldSelectedStorageUnits[i] = getSelectedStorageUnit(i);
        }
    }

    public String getSelectedVolumePool(int copyNumber)
    {
        // A blank selection is reported as null so callers treat it as no pool.
        String result = (String) volumePoolCombos[copyNumber].getSelectedItem();

        if (BLANK_STRING.equals(result))
            result = null;

        return result;
    }

    public void setSelectedRetentionLevel(int retention, int copyNumber)
    {
        // No-op in modes without retention combos.
        if (retentionCombos == null)
            return;

        retentionCombos[copyNumber].setRetentionLevel(retention);
    }

    public void setSelectedRetentionLevels(int [] retentions)
    {
        if (retentionCombos == null)
            return;

        for (int i = 0, sz = retentions.length; i < sz; i++)
            setSelectedRetentionLevel(retentions[i], i);
    }

    public int[] getSelectedRetentionLevels()
    {
        // Null in modes without retention combos; otherwise one level per active row.
        if (retentionCombos == null)
            return null;

        int [] results = new int [ numCopies ];

        for (int i = 0; i < numCopies; i++)
            results[i] = retentionCombos[i].getSelectedRetentionLevel();

        return results;
    }

    public void setContinueOnFailure(boolean state, int copyNumber)
    {
        // Relies on the continue item being at index 0 and fail at index 1.
        int selected = (state) ?  0 : 1;

        continueOnFailureCombos[copyNumber].setSelectedIndex(selected);
    }

    public void setContinueOnFailure(boolean [] states)
    {
        for (int i = 0, sz = states.length; i < sz; ++i)
            setContinueOnFailure(states[i], i);
    }

    public boolean[] getContinueOnFailure()
    {
        boolean [] results = new boolean [ numCopies ];

        // true where the row shows continue; only active rows are read, where no blank item is
        // present.
        for (int i = 0; i < numCopies; ++i)
            results[i] = (continueOnFailureCombos[i].getSelectedIndex() == 0);

        return results;
    }

    public void setNumberOfCopies(int numberOfCopies)
    {
        // Rows are refreshed with the current numCopies first; numCopies itself is assigned only
        // in setBackupMode and the spinner's change listener, so the new count takes effect
        // through that listener.
        fireNumCopiesChanged();

        numCopiesSpinner.setCurrentValue(numberOfCopies);
    }

    public int getNumberOfCopies()
    {
        return numCopies;
    }

    public void setPreserveMultiplexing(boolean state)
    {
        // The checkbox exists only in existing image duplication mode; other modes ignore the
        // setter and report false.
        if (multiplexCheckBox == null)
            return;

        multiplexCheckBox.setSelected(state);
    }

    public boolean getPreserveMultiplexing()
    {
        if (multiplexCheckBox == null)
            return false;

        return multiplexCheckBox.isSelected();
    }

    public void setBackupServer(String server)
    {
        if (backupServerField==null)
            return;

        // Selects the matching entry; with no match the selection stays as it was.
        for (int i=0;i < backupServerField.getItemCount();i++)
        {
            if (server.equals((String)backupServerField.getItemAt(i)))
                backupServerField.setSelectedIndex( i );
        }
    }

    public String getBackupServer()
    {
        if (backupServerField==null)
            return null;

        return (String)backupServerField.getSelectedItem();
    }

    public void setReadServer(String server)
    {
        if (readServerField==null)
            return;

        for (int i=0;i < readServerField.getItemCount();i++)
        {
            if (server.equals((String)readServerField.getItemAt(i)))
                readServerField.setSelectedIndex( i );
        }
    }

    public void showReadServer(boolean show)
    {
        // Only make visible in vault duplicaiton case
        if (mode == VAULT_DUPLICATION)
        {
            readServerField.setVisible(show);
            readServerLabel.setVisible(show);

            if(!show)
                backupServerLabel.setText(LBc_Backup_server);
            else
                backupServerLabel.setText(LBc_Media_server);
        }
    }

    public String getReadServer()
    {
        if (readServerField==null)
            return null;

        return (String) readServerField.getSelectedItem();
    }

    public void setNumberOfReadDrives(int numDrives)
    {
        if (readDrivesField==null)
            return;

        // setSelected on a radio button does not fire an ActionEvent, so the field and write-drive
        // changes EventHandler would make are done here directly: non-zero means removable media
        // and a disabled first write field, zero means disk only with a blank, disabled read
        // field.
        if(numDrives!=0)
        {
              readDrivesField.setText(Integer.toString(numDrives));
              setWriteDrivesEditable(false);
              removableMediaRadioButton.setSelected(true);
              diskOnlyRadioButton.setSelected(false);
        }
        else
        {
            readDrivesField.setText(BLANK_STRING);
            readDrivesField.setEnabled(false);
            removableMediaRadioButton.setSelected(false);
            diskOnlyRadioButton.setSelected(true);

        }
    }

    public int getNumberOfReadDrives()
    {
        // 0 when there is no source panel or the field is blank.
        if (readDrivesField==null)
            return 0;

        String st = readDrivesField.getText();

        if (BLANK_STRING.equals(st))
            return 0;

        return Integer.parseInt(st);
    }

    public void setPrimaryCopy(int number)
    {
        if (copyNumberCheckBoxs == null)
            return;

        // number is 1-based and must fall within the active rows; anything else is ignored.
        if (number > 0 && number <= numCopies )
        {
            copyNumberCheckBoxs[number-1].setSelected(true);
            checkboxsStateArray[number-1] = true;
        }
    }

    public int getPrimaryCopy()
    {
        // Returns the 1-based primary copy among active rows, or 0 when none is checked or the
        // mode has no checkboxes.
        int primaryCopy = 0;

        if (copyNumberCheckBoxs == null)
            return primaryCopy;

            for (int i = 0; i < numCopies; i++)
            {
                if (copyNumberCheckBoxs[i].isSelected() == true)
                    primaryCopy =i+1;
            }
        return primaryCopy;
    }

    String getConfigurationError()
    {
        return configurationErrorString;
    }

    /**
     * Checks run in order and the first failure returns: external validator, blank first write
     * field, vault drive and disk checks, pool checks in media-based modes, media servers in vault
     * mode, then a server-side storage unit check only when more than one copy is set.
     */
    int isConfigurationValid()
    {
        int result = CONFIG_VALID;
        configurationErrorString = BLANK_STRING;

        // A null result means every row passed.
        configurationErrorString = performExternalValidation();

        if (configurationErrorString != null)
            return CONFIG_INVALID;

        if (showWriteDriveFields)
        {
            if (writeDriveFields[0].getText().length() == 0)
            {
                configurationErrorString =
                    vrts.nbu.admin.bpvault.LocalizedConstants.ST_SELECT_WRITE_DRIVES;
                return CONFIG_INVALID;
            }
        }

        if (mode == VAULT_DUPLICATION || mode == SIMPLE_VAULT_DUPLICATION)
        {
            // Make sure valid read and write drive counts are given
            if (!performReadWriteDriveValidation())
            {
                return CONFIG_INVALID;
            }

            if (!performDiskSTUValidation())
            {
                return CONFIG_INVALID;
            }
        }

        if (mode == VAULT_DUPLICATION || mode == SIMPLE_VAULT_DUPLICATION ||
            mode == EXISTING_IMAGE_DUPLICATION)
        {
            if (!performVolumePoolsValidation())
            {
                return CONFIG_INVALID;
            }
        }

        if (mode == VAULT_DUPLICATION)
        {
            if (!performMediaServerValidation())
            {
                return CONFIG_INVALID;
            }
        }

        // One copy needs no cross-copy check on the server.
        if (numCopies == 1)
        {
            return result;
        } else
        {
            //Create the storage unit check command
            String command = getValidateStorageUnitSelectionCommand();

            Window top = Util.getWindow(this);
            Cursor cursor = top.getCursor();

            // The cursor is restored in the finally block even when the server call fails.
            top.setCursor(WAIT_CURSOR);

            try
            {
                ServerRequestPacket requestPkt =
                    this.serverRequest.execCommand(command, true);

                // A non-zero status takes the first line of the server's data as the message;
                // statuses 16, 37 and 227 are hard failures, and any other is returned as
                // vetoable.
                if (requestPkt.statusCode != 0)
                {
                    configurationErrorString = requestPkt.dataFromServer[0];

                    switch (requestPkt.statusCode)
                    {
                        case 16:
                        case 37:
                        case 227:
                        {
                            result = CONFIG_INVALID;
                            break;
                        }
                        default:
                        {
                            result = CONFIG_INVALID_VETOABLE;
                        }
                    }
                }
            }
            catch (ServerException e)
            {
                configurationErrorString = e.getErrorMsg();
                e.printStackTrace();
                result = CONFIG_INVALID;
            }
            finally
            {
                if (cursor != null)
                    top.setCursor(cursor);
            }

            return result;
        }
    }

    private String performExternalValidation()
    {
        // For each active row, the storage unit parameter (0) is checked before the volume pool
        // (1); focus moves to the failing component, the pool combo's editor for a pool error.
        if (validator != null)
        {
            int n = getNumberOfCopies();
            for (int i = 0; i < n; i++)
            {
                // Parameter 0 is the storage unit, parameter 1 the volume pool
                if (validator.isParameterValid(0, i) == false)
                {
                    storageUnitCombos[i].requestFocus();
                    return validator.getConfigurationError();
                }
                else if (validator.isParameterValid(1, i) == false)
                {
                    ((JComboBox)volumePoolCombos[i]).getEditor().
                        getEditorComponent().requestFocus();
                    return validator.getConfigurationError();
                }
            }
        }

        return null;
    }

    private boolean performVolumePoolsValidation()
    {
        //Perform a validation on the volume pools.
        if (isStuDiskType(0) == false)
        {

            for (int i=0;i<numCopies;i++)
            {
                String vpname = (String) volumePoolCombos[i].getSelectedItem();

                if (vpname == null || vpname.trim().length() == 0)
                {
                    configurationErrorString =
                        Util.format(LocalizedConstants.ERR_specify_volume_pool,
                            Integer.toString(i+1));

                    return false;
                }


                if (vpname.equals(""))
                {
                    configurationErrorString =
                        Util.format(LocalizedConstants.ERR_specify_volume_pool,
                            Integer.toString(i+1));
                    return false;
                }
            }
            return true;
        }
        return true;
    }
    private boolean performReadWriteDriveValidation()
    {
        // Without a source panel there are no radios and the check passes. Removable media needs a
        // positive read-drive count, disk only a positive first write-drive count; "0" and
        // unparseable text both get the negative-value message.
        if (removableMediaRadioButton!=null)
        {
            if (removableMediaRadioButton.isSelected())
            {
                String st = readDrivesField.getText();

                if (BLANK_STRING.equals(st))
                {
                    configurationErrorString = LocalizedConstants.ERR_select_read_drives;
                    return false;
                }

                int numReadDrives = 0;
                try
                {
                    numReadDrives = Integer.parseInt(st);
                } catch(NumberFormatException e)
                {
                    configurationErrorString = LocalizedConstants.ERR_negative_value_read_drives;
                    return false;
                }

                if(numReadDrives <= 0)
                {
                    configurationErrorString = LocalizedConstants.ERR_negative_value_read_drives;
                    return false;
                }
            }
            else
            {
                String st = writeDriveFields[0].getText();

                if (BLANK_STRING.equals(st))
                {
                    configurationErrorString = LocalizedConstants.ERR_select_write_drives;
                    return false;
                }

                int numWriteDrives = 0;
                try
                {
                    numWriteDrives = Integer.parseInt(st);
                }catch(NumberFormatException e)
                {
                    configurationErrorString = LocalizedConstants.ERR_negative_value_write_drives;
                    return false;
                }

                if(numWriteDrives <= 0)
                {
                    configurationErrorString = LocalizedConstants.ERR_negative_value_write_drives;
                    return false;
                }
            }

        }
        return true;
    }

    private boolean isStuDiskType(int index)
    {
        // False when nothing is selected; type ID 0 counts as disk, with the combo index used
        // directly in storageUnitList.
        int sui = storageUnitCombos[index].getSelectedIndex();

        if (sui < 0)
            return false;
        else
        {
            int stuTypeId = storageUnitList[sui].getSUDataTypeID();
            if (stuTypeId == 0)
                return true;
            else
                return false;
        }

    }

    private boolean performDiskSTUValidation()
    {
        // A single copy may use a disk unit; with two or more, any disk row fails.
        if (numCopies > 1)
        {
            for (int i=0; i < numCopies; i++)
            {
                if (isStuDiskType(i))
                {
                    configurationErrorString = LocalizedConstants.ERR_disk_storage_unit;
                    return false;
                }
            }
            return true;
        }
        return true;
    }

    private boolean performMediaServerValidation()
    {
        // First, the selected backup server may not be one of the configured media servers. Then
        // each alias group that contains it as a substring is split on commas; only an exact token
        // match counts, and if any other alias in that group is a configured media server,
        // validation fails. With group "a, b", selection "a" and configured ["b"], the error names
        // a and b.
        String curSel = (String)backupServerField.getSelectedItem();

        if (configuredMediaServers != null)
        {
            for (int i = 0; i < configuredMediaServers.length; i++)
            {
                if (curSel.equals(configuredMediaServers[i]))
                {
                    configurationErrorString = Util.format(LocalizedConstants.ERR_specify_media_server, curSel);

                    return false;
                }
            }
        }

        if (mediaServerAliasList != null)
        {
            for (int i = 0; i < mediaServerAliasList.length; i++)
            {
                // Does the list contain a match for the selected source?
                if (mediaServerAliasList[i].indexOf(curSel) != -1)
                {
                    StringTokenizer t =
                        new StringTokenizer(mediaServerAliasList[i], ",", false);

                    // Aliases other than the selected media server
                    Vector badList = new Vector(t.countTokens() - 1);

                    // Won't know if we have a match until we add the
                    // token representing the selected media server
                    boolean match = false;
                    while (t.hasMoreTokens())
                    {
                        String tmp = t.nextToken().trim();
                        if (!tmp.equals(curSel))
                        {
                            badList.add(tmp);
                        }
                        else
                        {
                            match = true;
                        }
                    }

                    // If we have a match, verify not found in bad lists
                    if (match)
                    {
                        for (int j = 0; j < configuredMediaServers.length; j++)
                        {
                            if (badList.contains(configuredMediaServers[j]))
                            {
                                String[] vals = {
                                    curSel,
                                    configuredMediaServers[j]
                                };

                                configurationErrorString = Util.format(LocalizedConstants.ERR_media_server_validation, vals);

                                return false;
                            }
                        }
                    }
                }
            }

            return true;
        }

        return true;
    }

    private String getValidateStorageUnitSelectionCommand()
    {
        // Produces the admin command path, the storage unit list command with -M and the server,
        // -label with the comma-joined labels of the active rows, and -check. A null label becomes
        // the quoted *NULL* token, so two copies with one real unit and one any-available entry
        // give two entries, the second being that token.
        StringBuffer buf  = new StringBuffer(
            serverRequest.getNBAdmincmdPath() +
            "bpstulist -M " + serverName + " -label ");

        String [] stuArray = getSelectedStorageUnits();

        for (int i = 0; i < stuArray.length; i++)
        {
            if (stuArray[i] == null)
                buf.append("\"*NULL*\"");
            else
                buf.append(
                    Util.getShellSafeString(
                        stuArray[i], serverRequest.getPC()));

            if ( i < (stuArray.length- 1) )
                buf.append(",");
        }

        buf.append(" -check");

        return buf.toString();
    }

    private void updateStorageUnitFilter()
    {
        // In the inline and existing image modes with two or more copies, disk and NDMP types are
        // excluded; vault modes with two or more copies exclude NDMP; MTypeFASTRAX_I is excluded
        // in every case. One copy in policy mode therefore leaves only MTypeFASTRAX_I in the
        // filter.
        this.storageUnitFilter = new ArrayList();

        //Filter out disk and NDMP storage units when making multiple copies.
        if ((mode ==  INLINE_DUPLICATION_POLICY   ||
             mode ==  INLINE_DUPLICATION_SCHEDULE ||
             mode ==  EXISTING_IMAGE_DUPLICATION  ) && numCopies > 1)
        {
            this.storageUnitFilter.add(StorageUnitConstants.MTypeDISK_I);
            this.storageUnitFilter.add(StorageUnitConstants.MTypeNDMP_I);
        }

        //NB - Include this filter in all cases
        this.storageUnitFilter.add(StorageUnitConstants.MTypeFASTRAX_I);

        if ((mode == VAULT_DUPLICATION || mode == SIMPLE_VAULT_DUPLICATION) &&
            numCopies > 1)
        {
            //Do not allow NDMP storage units in media server duplication
            this.storageUnitFilter.add(StorageUnitConstants.MTypeNDMP_I);
        }
    }

    private void fireNumCopiesChanged()
    {
        // Rows below numCopies get enabled labels or checkboxes; a checked primary box that falls
        // outside the range is cleared through the invisible checkbox, so going from 3 copies to 2
        // with copy 3 primary leaves no primary selected.
        for (int i = 0; i < maxCopies; i++)
        {
            if (showPrimaryCopyCheckBoxes == false)
            {
               copyNumberLabels [ i ].setEnabled( i < this.numCopies);
            }
            else
            {
              // Primary copy checkboxes
              copyNumberCheckBoxs [ i ].setEnabled( i < this.numCopies);

              // If the copy number that was checked is now outside the new
              // range  of enabled copy numbers, then we need to clear the check
              // box for that copy number, and select the invisibleCheckBox.
              if (checkboxsStateArray[i] == true && i >= this.numCopies)
              {
                 invisibleCheckBox.setSelected(true);
                 checkboxsStateArray[i] = false;
              }
            }
         }
        // Repopulates every row for the new count.
        updateDestinationRows();
    }

    /**
     * Passes the panel's server request and name to the agents and helpers; they are read at call
     * time, so a supplier created before init still sees the values init sets later.
     */
    static class InnerUIArgumentSupplier extends UIArgumentSupplierAdapter
    {
        private final BackupCopyDestinationPanel outer;

        InnerUIArgumentSupplier(BackupCopyDestinationPanel outer)
        {
            this.outer = outer;
        }

        public ServerRequest getServerRequest()
        {
            return outer.serverRequest;
        }

        public String getServerName()
        {
            return outer.serverName;
        }

        public boolean isAppAuthorized(int item)
        {
            return true;
        }

        public int getServerType()
        {
            return 0;
        }
    }

    /**
     * Walks the live storageUnitList, so it reflects the list current at each call; asking past
     * the end throws NoSuchElementException.
     */
    class InnerStorageUnitDataEnumeration implements StorageUnitDataEnumeration
    {
        int nextElementIndex = 0;

        public boolean hasMoreElements()
        {
            if (storageUnitList == null)
                return false;

            if (nextElementIndex < storageUnitList.length)
                return true;
            else
                return false;
        }

        public StorageUnitDataI nextElement()
        {
            if (storageUnitList == null || nextElementIndex >= storageUnitList.length)
                throw(new NoSuchElementException("No more storage units in list"));
            else
                return storageUnitList[nextElementIndex++];
        }
    }

    /**
     * Bound to one row; it maps that row's combo index to its storageUnitList entry, or null when
     * nothing is selected, and looks entries up by label, with null matching a null label.
     */
    class InnerStorageUnitDataProvider implements
            StorageUnitDataProvider,
            StorageUnitSelectionProvider
    {
        int copyNumber;

        InnerStorageUnitDataProvider(int copyNumber)
        {
            this.copyNumber = copyNumber;
        }

        public StorageUnitDataI getSelectedStorageUnit()
        {
            StorageUnitDataI result = null;

            int suIndex =
                storageUnitCombos[copyNumber].getSelectedIndex();

            if (suIndex >= 0 && suIndex < storageUnitList.length)
            {
                result = storageUnitList[suIndex];
            }

            return result;
        }

        public StorageUnitDataI getStorageUnit(String label)
        {
            for (int i = 0; i < storageUnitList.length; i++)
            {
                StorageUnitDataI stud = storageUnitList[i];

                if (label == null && stud.getLabel() == null)
                    return stud;

                if (label != null && label.equals(stud.getLabel()))
                    return stud;
            }
            return null;
        }

        public StorageUnitDataEnumeration enumerateStorageUnits()
        {
            return new InnerStorageUnitDataEnumeration();
        }

        public int getStorageUnitCount()
        {
            if (storageUnitList == null)
                return 0;
            else
                return storageUnitList.length;
        }
    }

    // Provides callback for enabling the volume pool combos
    class StorageUnitActionListener implements ActionListener, StorageUnitConstants, NBUConstants
    {
        /**
         * Any selection change clears the row's pool: a disk-type unit also disables the pool,
         * while another unit re-enables it, but only on active rows.
         */
        int copyNumber;

        public StorageUnitActionListener(int theCopyNumber)
        {
            copyNumber = theCopyNumber;
        }

        public void actionPerformed(ActionEvent event)
        {
            JComboBox stuCombo = (JComboBox) event.getSource();

            int suIndex = stuCombo.getSelectedIndex();

            if (suIndex < 0)
                return;

            if (storageUnitList[suIndex].getSUDataTypeID() == 0)
            {
                volumePoolCombos[copyNumber].setSelectedItem(BLANK_STRING);
                volumePoolCombos[copyNumber].setEnabled(false);
            } else
            {
                if (copyNumber < numCopies)
                {
                    if (mode == VAULT_DUPLICATION || mode == SIMPLE_VAULT_DUPLICATION)
                    {
                        // The combo is not editable in vault modes, so allow
                        // editing just long enough to clear the selection
                        volumePoolCombos[copyNumber].setEditable(true);
                        volumePoolCombos[copyNumber].setSelectedItem(BLANK_STRING);
                        volumePoolCombos[copyNumber].setEditable(false);
                    }
                    else
                    {
                        volumePoolCombos[copyNumber].setSelectedItem(BLANK_STRING);
                    }

                    volumePoolCombos[copyNumber].setEnabled(true);
                }
            }
        }
    }

    class InnerVolumePoolListProvider implements VolumePoolListProvider
    {
        /**
         * Uses the selected unit's label as the cache key; a hit returns a copy of the cached
         * names. On a miss the any-available text is turned into null and the server is asked for
         * that unit's pools. The pool name is the third whitespace-separated field of each line,
         * so "x y P z" gives "P" and a line with fewer than three fields gives a blank.
         */
        public String[] getVolumePoolList(
            StorageUnitSelectionProvider stuProvider)
        {
            String [] result;
            StorageUnitDataI stud =
                stuProvider.getSelectedStorageUnit();

            String key = null;
            if (stud != null)
                key = stud.getLabel();

            Vector cached = (Vector) volumePoolCache.get(key);

            if (cached != null)
            {
                result = new String [ cached.size() ];
                cached.copyInto(result);
                return result;
            }
            else
            {
                // Stays empty when the server call fails or returns a non-zero status; nothing is
                // cached then, so the next call queries again.
                result = new String[]{};
            }

            if (key != null &&
                key.equals(vrts.nbu.LocalizedConstants.ANY_AVAILABLE_STRING))
                key = null;

            ServerRequestPacket srp =  null;
            Window top = Util.getWindow(BackupCopyDestinationPanel.this);
            Cursor cursor = top.getCursor();
            top.setCursor(WAIT_CURSOR);
            try
            {
                 srp = serverRequest.getVmPoolListFromSU(key, serverName);
            }
            catch (ServerException e)
            {
                 System.out.println("Error getting volume pool list");
                 e.printStackTrace();
            }
            finally
            {
                 top.setCursor(cursor);
            }


            if (srp != null && srp.statusCode == 0)
            {
                 String[] list = srp.dataFromServer;
                 srp.dataFromServer = null;
                 if (list != null)
                 {
                     result = new String [ list.length ];

                     Vector cacheData = new Vector();

                     for (int i = 0; i < list.length; i++)
                     {
                         result[i] = BLANK_STRING;

                         StringTokenizer tokens =
                             new StringTokenizer(list[i]);

                         // The volume pool name is the third field
                         int fieldNumber = 0;
                         while (tokens.hasMoreTokens())
                         {
                             String field = tokens.nextToken();

                             fieldNumber++;
                             if (fieldNumber == 3)
                             {
                                 result[i] = field;
                                 break;
                             }
                         }

                         cacheData.addElement(result[i]);
                     }

                     volumePoolCache.put(key, cacheData);
                 }
                 else
                     volumePoolCache.put(key, null);
            }
            return result;
        }
    }

    /**
     * After the superclass loads the list, it can put the "no change" item first, creating the
     * vector when the list is null, and then tells the model the whole range changed so the combo
     * redraws. Called with a null list and false, it leaves the combo empty.
     */
    static class InnerRetentionLevelComboBox extends RetentionLevelComboBox
    {
        private final BackupCopyDestinationPanel outer;
        private boolean usingExtraLevel;
        private RetentionLevelListItem noChangeRetentionItem;

        public InnerRetentionLevelComboBox(BackupCopyDestinationPanel outer)
        {
            this.outer = outer;

            usingExtraLevel = false;
            noChangeRetentionItem =
                new RetentionLevelListItem(
                    NO_CHANGE_RETENTION_LEVEL, 0L, 0, 0,
                    LB_no_change, BLANK_STRING);
        }

        public void changeRetentionLevelList(
            RetentionLevelList list, boolean isUsingExtraLevel)
        {
            super.changeRetentionLevelList(list);

            usingExtraLevel = isUsingExtraLevel;
            if (usingExtraLevel)
            {
                if (super.retentionVector == null)
                    super.retentionVector = new Vector();

                super.retentionVector.insertElementAt(noChangeRetentionItem, 0);
                int sz = super.retentionVector.size();
                ( (AbstractSimpleComboBoxModel)
                    super.dataModel).contentsChanged(0, (sz > 0) ? sz - 1 : 0);
            }
        }
    }


    class EventHandler implements ActionListener
    {
        public void actionPerformed( ActionEvent evt )
        {
            // Disk only disables and blanks the read field and enables the first write field;
            // removable media does the reverse and copies the write count into the read field. A
            // click on the already-checked primary box selects the invisible box to clear it; a
            // click on another marks only that row in checkboxsStateArray.
            Object source = evt.getSource();

            if (source == diskOnlyRadioButton)
            {
                readDrivesField.setEnabled(false);
                readDrivesField.setText(BLANK_STRING);

                 setWriteDrivesEditable(true);
            }

            if (source == removableMediaRadioButton)
            {
                readDrivesField.setEnabled(true);

                setWriteDrivesEditable(false);
                readDrivesField.setText(writeDriveFields[0].getText());
            }

            for (int i = 0; i < numCopies; i++)
            {
                if (source == copyNumberCheckBoxs[i])
                {
                    if (checkboxsStateArray[i] == false)
                    {
                        //change state array
                        for (int j = 0; j < numCopies; j++)
                        {
                            if (i == j)
                                checkboxsStateArray[j] = true;
                            else
                                checkboxsStateArray[j] = false;

                        }
                    }
                    else
                    {
                        invisibleCheckBox.setSelected((true));
                        checkboxsStateArray[i] = false;
                    }
                }
            }
        }
    }

    // Read drives control to fill in write drive fields
    public void textValueChanged(TextEvent event)
    {
         // A non-blank, non-zero read count is copied into the first write field; a change to the
         // first write field is copied into the other active rows.
         if (event != null )
         {
             Object source = event.getSource();


             if (source == readDrivesField)
             {
                 String readDrives =   readDrivesField.getText();
                 readDrives.trim();

                 if (readDrives != null)
                 {
                     if(!readDrives.equals("") && !readDrives.equals("0"))
                     {
                        int value = (new Integer(readDrives)).intValue();
                        writeDriveFields[0].setText(readDrives);
                     }
                 }

             }
             else if (source == writeDriveFields[0])
             {
                 for(int i=1; i<numCopies; i++)
                 {
                    writeDriveFields[i].setText(writeDriveFields[0].getText());
                 }

             }
         }
    }
    //Move focus to the first textfield
    public void requestFocus()
    {
         // Only the read-drives field takes focus, so in modes without a source panel the call
         // does nothing.
         if (readDrivesField != null && readDrivesField.isEditable())
             readDrivesField.requestFocus();
    }


    void sendActionEvent(ActionEvent evt)
    {
         if (actionListener != null)
         actionListener.actionPerformed(
                    new ActionEvent(
                        this, evt.getID(), evt.getActionCommand()));
    }

    public void actionPerformed(ActionEvent e) {}

    /**
     * Returns true in every mode.
     */
    public boolean setHelpToc()
    {
        if (mode == VAULT_DUPLICATION || mode == SIMPLE_VAULT_DUPLICATION)
            return true;
        else if (mode == EXISTING_IMAGE_DUPLICATION)
            return true;

        return true;
    }

    public String setHelpTopicId() {
        // Vault modes, existing image duplication and the inline modes each get their own help
        // topic ID.
        if (mode == VAULT_DUPLICATION || mode == SIMPLE_VAULT_DUPLICATION)
            return "VaultDuplicationHelp";
        else if (mode == EXISTING_IMAGE_DUPLICATION)
            return "ImageDupHelp";
        else
            return "BPMTapeTwinHelp";
    }

    public int findMaxCopies()
    {
      // A configured value from 1 to DEFAULT_MAX_COPIES is used as is, less one in the media-based
      // modes; zero or a larger value gives DEFAULT_MAX_COPIES in any mode. A configured 3 gives 2
      // in vault mode and 3 in policy mode, and 10 gives 4.
      CONFIGURED_MAX_COPIES = configInfo.getMaxBackupCopies();
      int maxCopyVal = CONFIGURED_MAX_COPIES;
      if( (maxCopyVal <= DEFAULT_MAX_COPIES) && (maxCopyVal != 0) )
      {
        //For image duplication, vault and simple vault the max copies
        //allowed is maxcopies - 1, else its just max copies
        if (mode == EXISTING_IMAGE_DUPLICATION ||
            mode == VAULT_DUPLICATION          ||
            mode == SIMPLE_VAULT_DUPLICATION)
        {
          maxCopyVal--;
        }
      }
      else
        maxCopyVal = DEFAULT_MAX_COPIES;
      return (maxCopyVal);
    }

    /**
     * Only volume pools are checked, so the storage unit parameter always passes; an error is held
     * until getConfigurationError reads and clears it.
     */
    public class ValidateCopyDestination implements
        BackupCopyDestinationValidator
    {
        public String validatorErrorString;

        public boolean isParameterValid(int parameter, int copyNumber)
        {
          validatorErrorString=null;
          // Parameter 1 is the volume pool
          if (parameter == 1)
          {
            String volumePool =
                getSelectedVolumePool(copyNumber);

            //Do not validate null volume pools
            if (volumePool == null)
                return true;

            validatorErrorString = validateVolumePool(volumePool);
            if (validatorErrorString != null)
                  return false;
          }

          return true;
        }

        public String getConfigurationError()
        {
            String err = validatorErrorString;

            validatorErrorString = null;

            return err;
        }

        String validateVolumePools(String[] volumePools)
        {
            // Returns the first pool error in array order, or null when the array is null or every
            // pool passes.
            if (volumePools != null)
            {
                for (String aVolumePool : volumePools)
                {
                    String errorString = validateVolumePool(aVolumePool);
                    if (errorString != null)
                    {
                        return errorString;
                    }
                }
                return null;
            }
            return null;
        }

        String validateVolumePool(String volumePool)
        {
            String error = null;

            // The name is trimmed first, so only inner spaces fail: " p " passes as "p" while
            // "pool a" fails; the literal name None is rejected as well.
            if (volumePool != null)
            {
                String pool = volumePool.trim();

                if (pool.indexOf(" ") >= 0)
                    error = LocalizedConstants.
                        ERR_SPACES_IN_VOLUME_POOL_NAME;
                else if (pool.equals("None"))
                    error = Util.format(
                        LocalizedConstants.
                            ERR_NONE_VOLUME_POOL_SELECTED,
                        "None");
            }

            return error;
        }

    }
}
