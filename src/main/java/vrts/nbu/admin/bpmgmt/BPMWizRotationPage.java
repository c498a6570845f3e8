/*
 * Wizard page where the user sets how often full and incremental backups run and which retention
 * level applies. Two FrequencySelectors and a RetentionLevelComboBox sit in a nested GridBag
 * panel; their maximums, defaults, visibility and enabled state come from the wizard's current
 * ClassAttributeRule and from the choices on the wizard's backup-type page. initializePage applies
 * defaults and loads retention levels for the collection's server, initialize enables selectors by
 * backup type, and a wizard property listener reapplies the rule whenever classAttributeRule
 * changes. The chosen values are read back through the three package-level getters.
 */
package vrts.nbu.admin.bpmgmt;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JLabel;
import javax.swing.JPanel;

import vrts.nbu.NBUConstants;
import vrts.nbu.admin.RetentionLevelComboBox;
import vrts.nbu.admin.RetentionLevelList;

//
//  Panel for specifying rotation of selections
//

public class BPMWizRotationPage extends BackupPoliciesWizardPage
            implements NBUConstants, PropertyChangeListener
{
    //
    //  ui stuffss
    //
    private JLabel              specifyFullLabel;
    private JLabel              specifyIncrementalLabel;
    private JLabel              specifyRetentionLabel;

    /**
     * Each selector is paired with its label in enableFull/enableIncremental and
     * setVisibleFull/setVisibleIncremental, so label and control always change state together.
     */
    private FrequencySelector   fullRotationSelector;
    private FrequencySelector   incrementalRotationSelector;
    private RetentionLevelComboBox      retentionComboBox;
    /**
     * Null before initializePage, after cleanupPage, or when the server lookup finds nothing;
     * while null the retention combo stays disabled.
     */
    private RetentionLevelList  retentionLevelList;

    /**
     * Last default written into each selector; setDefaultFrequencies compares against these so a
     * selector is overwritten only when the rule's default differs.
     */
    private long                fullFrequencyDefault;
    private long                incrementalFrequencyDefault;

    //
    //  Public methods
    //
    public BPMWizRotationPage(BackupPoliciesWizard wiz)
    {
        super(7, wiz);

        //  Initialize local data
        fullRotationSelector = new FrequencySelector();
        incrementalRotationSelector = new FrequencySelector();
        specifyFullLabel = new JLabel(LocalizedString.WIZ_ROTATION_SPECIFY_FULL);
        specifyIncrementalLabel = new JLabel(LocalizedString.WIZ_ROTATION_SPECIFY_INCREMENTAL);
        specifyRetentionLabel = new JLabel(LocalizedString.WIZ_ROTATION_SPECIFY_RETENTION);
        retentionComboBox = new RetentionLevelComboBox();
        fullFrequencyDefault = 0;
        incrementalFrequencyDefault = 0;
        retentionLevelList = null;

        int y = 0;

        Insets insets;
        //
        //  Set up header info
        //
        y = addHeader(LocalizedString.WIZ_ROTATION_HEADER,
            LocalizedString.WIZ_ROTATION_SUB_HEADER );

        //
        //  Create a panel with all of the rotation items
        //
        insets = new Insets(0,0,0,0);
        // These insets are reused and changed before later addTo calls, so each call takes the
        // values set just before it.
        insets.top = 10;
        insets.bottom = 20;
        insets.left = 10;
        insets.right = 10;

        // CENTER anchor with no fill keeps the rotation controls at their preferred size in the
        // middle of the page.
        JPanel rotationPanel = new JPanel( new GridBagLayout() );
        addTo(this, rotationPanel, 0, y++, 1, 1, 1.0, 1.0,
            GridBagConstraints.CENTER, GridBagConstraints.NONE, insets, 0);


        // Rows inside the panel start with no vertical gap; left and right stay 10.
        insets.top = 0;
        insets.bottom = 0;

        // ryy counts rows inside rotationPanel, separate from y for the page itself.
        int ryy=0;
        addTo(rotationPanel, specifyFullLabel, 0, ryy++, 1, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, insets, 0);
        // Tops alternate: 2 above each control so it sits close to its label, 6 above each
        // following label to separate the groups.
        insets.top = 2;
        addTo(rotationPanel, fullRotationSelector, 0, ryy++, 1, 1, 0.0, 0.0,
            GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0);
        insets.top = 6;

        addTo(rotationPanel, specifyIncrementalLabel, 0, ryy++, 1, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, insets, 0);
        insets.top = 2;

        addTo(rotationPanel, incrementalRotationSelector, 0, ryy++, 1, 1, 0.0, 0.0,
            GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0);
        insets.top = 6;

        addTo(rotationPanel, specifyRetentionLabel, 0, ryy++, 1, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, insets, 0);
        insets.top = 2;

        addTo(rotationPanel, retentionComboBox, 0, ryy++, 1, 1, 0.0, 0.0,
            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, insets, 0);

        //  Listen for property changes
        wiz.addWizardPropertyChangeListener( this );
    } // ctor

    //
    //  BackupPolicieswizardPage base class overrides
    //
    //  Initialize the page based on the class selected
    //
    void initializePage(String classType,
        ClassCollection selectedClassCollection)
    {
        // Each selector's restored frequency is recorded as its current default, so
        // setDefaultFrequencies only overwrites it when the rule asks for something else.
        // Retention options must load before the selection, because initializeRetentionSelection
        // enables the combo only when retentionLevelList is non-null.
        fullRotationSelector.restoreDefaults();
        fullFrequencyDefault = fullRotationSelector.getFrequency();
        incrementalRotationSelector.restoreDefaults();
        incrementalFrequencyDefault = incrementalRotationSelector.getFrequency();
        setMaximumFrequencies();
        setDefaultFrequencies();
        initializeRetentionOptions(selectedClassCollection);
        initializeRetentionSelection();
    } // initializePage

    void cleanupPage()
    {
        // With the list dropped, a rule change before the next initializePage leaves retention
        // disabled.
        retentionLevelList = null;
    } // cleanupPage

    
    /**
     * Refreshes only the enabled state from the backup-type page; visibility, maximums and
     * defaults stay as the rule last set them.
     */
    public void initialize(Object settings)
    {
        //  Enable frequency selection based on backup type
        enableFrequencySelection();
    } // initialize

    //
    //  Enabled changes based on backup type and change types for each frequency
    //  Differential and Cummulative both impact the incremental backup frequency
    //
    private void enableFrequencySelection()
    {
        // Full frequency is enabled only when full backup is selected; incremental frequency when
        // differential or cumulative is selected.
        BPMWizAbstractBackupType typePage;
        typePage = wizard.getBackupTypePage();

        //  Enable/Disble full/incr selection based on the selected backup types
        enableFull( typePage.isFullBackupSelected() );
        enableIncremental( typePage.isDifferentialBackupSelected() ||
                            typePage.isCumulativeBackupSelected() );

    } // enableFrequencySelection

    private void enableFull(boolean enable)
    {
        fullRotationSelector.setEnabled(enable);
        specifyFullLabel.setEnabled(enable);
    } // enableFull

    private void enableIncremental(boolean enable)
    {
        incrementalRotationSelector.setEnabled(enable);
        specifyIncrementalLabel.setEnabled(enable);
    } // enableIncremental

    //
    //  Visibility for frequency selectors based on class attributes
    //  To make things cleaner (?), we also enable/disable visible elements
    //
    private void setFrequencySelectionVisibility(
        ClassAttributeRule rule)
    {
        // With no rule both selectors are hidden; otherwise full follows entry 0 of
        // supportedSchedTypes, and incremental shows when entry 1 or entry 4 is true.
        boolean full = false;
        boolean incr = false;
        if ( rule != null )
        {
            full = rule.supportedSchedTypes[0];
            incr = rule.supportedSchedTypes[1];
                incr = incr || rule.supportedSchedTypes[4];
        }
        setVisibleFull( full );
        setVisibleIncremental( incr );
    } // setFrequencySelectionVisibility


    private void setMaximumFrequencies()
    {
        setMaximumFrequencies(wizard.getClassAttributeRule());
    } // setMaximumFrequencies

    private void setMaximumFrequencies(ClassAttributeRule rule)
    {
        // Without a rule both selectors keep their current maximum; otherwise both get the same
        // rule.frequencyMax.
        if ( rule == null ) return;

        long maxFrequency;

        maxFrequency = rule.frequencyMax;
        fullRotationSelector.setMaximum(maxFrequency);
        incrementalRotationSelector.setMaximum(maxFrequency);
    } // setMaximumFrequencies(rule)

    //
    //  Default: synchronize with rule.frequencyDefaults array
    //  Idx 0 for full
    //  Idx 1 for incremental
    //
    //  Selectors are only set when the default actually changed.
    //
    private void setDefaultFrequencies()
    {
        setDefaultFrequencies( wizard.getClassAttributeRule() );
    } // setDefaultFrequencies

    private void setDefaultFrequencies(ClassAttributeRule rule)
    {
        if ( rule == null ) return;

        int         fullIndex = 0;
        int         incrIndex = 1;
        int         frequencyDefault[] = rule.frequencyDefaults;
        int         fullDefault = frequencyDefault[fullIndex];
        int         incrDefault = frequencyDefault[incrIndex];

        // If full is not larger than incremental, the incremental default is replaced: full 604800
        // and incremental 604800 give incremental 86400; full 86400 and incremental 604800 give
        // 86400 by copying full. Full 604800 with incremental 86400 is left as is.
        if ( fullDefault <= incrDefault )
        {
            // Weekly full gets daily incremental, otherwise incremental follows full.
            if ( fullDefault == 604800 )
                incrDefault = 86400;
            else
                incrDefault = fullDefault;
        }

        // A hidden selector is not written and its recorded default stays unchanged, so a later
        // call can still apply the new default once it is visible.
        if ( fullDefault != fullFrequencyDefault )
        {
            // default for full changed
            if ( fullRotationSelector.isVisible() == true )
            {
                fullRotationSelector.setFrequency((long)fullDefault);
                fullFrequencyDefault = fullDefault;
            }
        }

        if ( incrDefault != incrementalFrequencyDefault )
        {
            // default for incr changed
            if ( incrementalRotationSelector.isVisible() == true )
            {
                incrementalRotationSelector.setFrequency((long)incrDefault);
                incrementalFrequencyDefault = incrDefault;
            }
        }
    } // setDefaultFrequencies

    //
    //  Set visibility of full frequency selection
    //
    private void setVisibleFull(boolean visible)
    {
        // Hiding also disables the pair; showing does not re-enable it, which is left to
        // enableFrequencySelection.
        if ( ! visible )
            enableFull( visible );

        fullRotationSelector.setVisible( visible );
        specifyFullLabel.setVisible( visible );

    } // setVisibleFull

    //
    //  Set visibility of incremental frequency selection
    //
    private void setVisibleIncremental(boolean visible)
    {
        if ( ! visible )
            enableIncremental( visible );

        incrementalRotationSelector.setVisible( visible );
        specifyIncrementalLabel.setVisible( visible );

    } // setVisibleIncremental

    //
    //  Set enable/disable state for retention(s)
    //
    private void enableRetention( boolean enabled )
    {
        retentionComboBox.setEnabled( enabled );
        specifyRetentionLabel.setEnabled( enabled );
    } // enableRetention

    //
    //  Retention level options based on the server of the class collection
    //
    private void initializeRetentionOptions(ClassCollection selectedClassCollection)
    {
        // The lookup is keyed by the collection's server name, and the combo receives the result
        // even when it is null.
        retentionLevelList = RetentionLevelList.getListByServerName(
            selectedClassCollection.getServerName());
        retentionComboBox.changeRetentionLevelList(retentionLevelList);

        if ( retentionLevelList == null )
            enableRetention( false );

        // Invalidating the combo and validating the page re-lays out the panel after the level
        // list changes.
        retentionComboBox.invalidate();
        this.validate();
    } // initializeRetentionOptions

    //
    //  Get methods
    //

    public int getNextPanel()
    {
        // Always 8.
        int     index = 8;

        return index;

    } // getNextPanel()

    //
    //  Access info about who is chosen
    //
    long getFullFrequency()
    {
        long value;
        value = fullRotationSelector.getFrequency();
        return value;
    } // getFullFrequency

    long getIncrementalFrequency()
    {
        long value;
        value = incrementalRotationSelector.getFrequency();
        return value;
    } // getIncrementalFrequency

    /**
     * Returns the combo's current level, which selectDefaultRetentionLevel first sets within the
     * rule's range.
     */
    int getRetentionLevel()
    {
        int level;
        level = retentionComboBox.getSelectedRetentionLevel();
        return level;
    } // getRetentionLevel

    //
    //  PropertyChangeListener
    //  Only care about events for ClassAttributeRuleChanged
    //
    public void propertyChange(PropertyChangeEvent event)
    {
        // Listener registered with the wizard in the constructor, so rule changes can arrive
        // before initializePage; every other property name is ignored.
        String propertyName = event.getPropertyName();
        if (propertyName.equals("classAttributeRule") == true)
            classAttributeRuleChanged();
    } // propertyChange

    //
    //  In response to rule change, reset capability dependend info
    //

    private void classAttributeRuleChanged()
    {
        // Visibility is set before defaults so setDefaultFrequencies writes only to selectors
        // visible under the new rule. Unlike initializePage, selector defaults are not restored
        // and the retention list is not reloaded.
        ClassAttributeRule rule = wizard.getClassAttributeRule();
        setFrequencySelectionVisibility(rule);
        setMaximumFrequencies(rule);
        setDefaultFrequencies(rule);
        initializeRetentionSelection(rule);
    } // classAttributeRuleChanged

    private void initializeRetentionSelection()
    {
        ClassAttributeRule rule = wizard.getClassAttributeRule();

        initializeRetentionSelection(rule);
    } // initializeRetentionSelection

    private void initializeRetentionSelection(ClassAttributeRule rule)
    {
        // Retention is enabled only with a rule, a level list, and entry 0, 1 or 4 of
        // schedRetLevelEditable true; whenever a rule exists, retLevelDefaults[0] is still
        // selected, even if the combo ends up disabled.
        boolean enabled = false;

        if ( rule != null )
        {
            if (retentionLevelList != null)
            {
                enabled = rule.schedRetLevelEditable[0]
                    ||rule.schedRetLevelEditable[1]
                    ||rule.schedRetLevelEditable[4];
            }
            selectDefaultRetentionLevel(
                rule.retLevelDefaults[0], rule);
        }

        enableRetention(enabled);

    } // initializeRetentionSelection(ClassAttribRule)


    private void selectDefaultRetentionLevel(int newDefault, ClassAttributeRule rule)
    {
        int boundedDefault;
        // Clamps the default into [retLevelMin, retLevelMax]: with min 0, max 9 and default 12,
        // level 9 is selected; default -1 gives 0.
        boundedDefault = (newDefault < rule.retLevelMin)? rule.retLevelMin: newDefault;
        boundedDefault = (boundedDefault > rule.retLevelMax)? rule.retLevelMax: boundedDefault;
        retentionComboBox.setRetentionLevel( boundedDefault );
    } // selectDefaultRetentionLevel

    

} // class BPMWizRotationPage
