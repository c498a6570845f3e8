/*
 * Edits a policy's attributes. setClassVariables takes an AttributesNode, restoreAttributes copies
 * its values into the controls, and applyRule enables each control as the current rule allows,
 * forcing any option the rule locks to its default. The filling flag marks changes made by code,
 * so the constructor's listeners neither re-apply the rule nor call fireStateChanged during a
 * fill. A type change goes through classTypeChanged, which loads the new rule's defaults. The
 * getters read the controls back, haveAttributesChanged compares them with the node, and
 * validateInput checks them.
 */
package vrts.nbu.admin.bpmgmt;

import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.EventListenerList;

import vrts.common.utilities.CommonCheckBox;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.Debug;
import vrts.nbu.BackupCopyTypeStrings;
import vrts.nbu.ClassTypeStrings;
import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.StorageUnitComboBox;

/**
 * The Attributes tab of a policy: its type, storage unit, volume pool, job limits, keyword and
 * the options the policy's type allows. The rule of the selected type decides which options can
 * be changed; an option that cannot be changed shows the rule's default.
 */
public class EditAttributesPanel extends ClassVariableEditPanel
	implements AttributesEditor, EditClassTabPanel, NBUHelpConstants
{
	/**
	 * Passed to Debug.doDebug to gate the trace in setClassVariables; it is public and not final,
	 * so it can be changed while running.
	 */
	public static int DEBUG_LEVEL = 16;

	/**
	 * The node being edited. It is null until setClassVariables is called, and getClassType,
	 * getBackupCopyTypeSelection and getEffectiveDate fall back to it.
	 */
	private AttributesNode attributesNode = null;
	/**
	 * True while code sets the controls; every listener checks it so that programmatic changes do
	 * not look like user edits.
	 */
	private boolean filling = false;
	/**
	 * Used both to show and to parse the effective date in the default locale, so what is typed
	 * must match this short date-and-time form.
	 */
	private DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);

	private ClassTypeComboBox classTypeBox;
	private InnerStorageUnitComboBox storageUnitBox;
	private VolumePoolComboBox volumePoolBox;
	private MaxJobsLimiter maxJobsLimiter = new MaxJobsLimiter();
	/**
	 * Priority runs from 0 to 99999 in steps of 1 and starts at 0.
	 */
	private JSpinner prioritySpinner = new JSpinner(new SpinnerNumberModel(0, 0, 99999, 1));
	private JTextField keywordField = new JTextField(20);
	private JCheckBox activeBox = new CommonCheckBox(ACTIVE_EFFECTIVE_LABEL);
	private JTextField effectiveDateField = new JTextField(14);
	private JComboBox backupCopyTypeBox = new JComboBox();
	private JCheckBox followNFSBox = new CommonCheckBox(FOLLOW_NFS_LABEL);
	private JCheckBox crossMountPointsBox = new CommonCheckBox(CROSS_MOUNT_POINTS_LABEL);
	private JCheckBox compressionBox = new CommonCheckBox(COMPRESSION_LABEL);
	private JCheckBox encryptionBox = new CommonCheckBox(ENCRYPTION_LABEL);
	private JCheckBox tirBox = new CommonCheckBox(TIR_LABEL);
	private JCheckBox tirMoveDetectionBox = new CommonCheckBox(TIR_MOVE_DETECTION_LABEL);
	private JCheckBox concurrentDSBox = new CommonCheckBox(CONCURRENT_DS_LABEL);
	private JCheckBox blockLevelIncrBox = new CommonCheckBox(BLOCK_INCR_LABEL);
	private JCheckBox ifrfrBox = new CommonCheckBox(IFRFR_LABEL);
	private JCheckBox disasterRecoveryBox = new CommonCheckBox(DISASTER_RECOVERY_LABEL);
	private JCheckBox frozenImageBox = new CommonCheckBox(FROZEN_IMAGE_LABEL);

	public EditAttributesPanel(BackupPoliciesView view, VolumePoolListProvider volumePoolListProvider)
	{
		super(view, volumePoolListProvider);
		setBorder(new EmptyBorder(new Insets(5, 5, 5, 5)));
		setLayout(new GridBagLayout());

		// Shared by the option boxes, the active box and the copy type box. One option's state can
		// enable another (TIR gates move detection, active gates the date), so the rule is
		// re-applied before the change is reported.
		ActionListener optionChange = new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				if (!filling)
				{
					applyRule();
					fireStateChanged();
				}
			}
		};
		// A new type needs a new rule and new defaults, not just a re-check, so this listener
		// calls classTypeChanged instead of applyRule.
		classTypeBox = new ClassTypeComboBox(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				if (!filling)
				{
					classTypeChanged();
				}
			}
		});
		storageUnitBox = new InnerStorageUnitComboBox(this);
		volumePoolBox = new VolumePoolComboBox(volumePoolListProvider, this, view);
		// Editable, so a pool name not in the list can be typed; getVolumePools trims what is
		// typed.
		volumePoolBox.setEditable(true);

		JPanel general = new JPanel(new GridBagLayout());
		// y counts grid rows; addRow returns the next row, and rows placed with addTo advance it
		// by hand with y++.
		int y = 0;
		Insets insets = new Insets(3, 0, 0, 5);
		y = addRow(general, y, CLASS_TYPE_LABEL, classTypeBox, insets);
		y = addRow(general, y, CLASS_STORAGE_UNIT_LABEL, storageUnitBox, insets);
		y = addRow(general, y, CLASS_VOLUME_POOL_LABEL, volumePoolBox, insets);
		// The max jobs row has no label; its check box sits in the label column.
		addTo(general, maxJobsLimiter.checkbox, 0, y, insets);
		addTo(general, maxJobsLimiter.spinner, 1, y++, insets);
		y = addRow(general, y, JOB_PRIORITY_LABEL, prioritySpinner, insets);
		y = addRow(general, y, KEYWORD_PHRASE_LABEL, keywordField, insets);
		addTo(general, activeBox, 0, y, insets);
		addTo(general, effectiveDateField, 1, y++, insets);
		y = addRow(general, y, BACKUP_COPY_METHOD_LABEL, backupCopyTypeBox, insets);

		JCheckBox[] options = {followNFSBox, crossMountPointsBox, compressionBox, encryptionBox,
			tirBox, tirMoveDetectionBox, concurrentDSBox, blockLevelIncrBox, ifrfrBox,
			disasterRecoveryBox, frozenImageBox};
		// One column with one row per option box.
		JPanel optionPanel = new JPanel(new GridLayout(options.length, 1));
		for (int i = 0; i < options.length; i++)
		{
			optionPanel.add(options[i]);
			options[i].addActionListener(optionChange);
		}
		activeBox.addActionListener(optionChange);
		backupCopyTypeBox.addActionListener(optionChange);
		storageUnitBox.addActionListener(new StorageUnitComboBoxActionListener(storageUnitBox));
		// Storage unit, pool, spinners and text fields do not change what the rule allows, so
		// their edits only report a change.
		ChangeForwarder forwarder = new ChangeForwarder();
		storageUnitBox.addAttributeChangeListener(forwarder);
		volumePoolBox.addAttributeChangeListener(forwarder);
		maxJobsLimiter.spinner.addChangeListener(forwarder);
		prioritySpinner.addChangeListener(forwarder);
		keywordField.getDocument().addDocumentListener(forwarder);
		effectiveDateField.getDocument().addDocumentListener(forwarder);

		// General fields go in column 0 and the option boxes in column 1, with a 10-pixel gap
		// between them.
		addTo(this, general, 0, 0, new Insets(0, 0, 0, 10));
		addTo(this, optionPanel, 1, 0, new Insets(0, 0, 0, 0));
	}

	/**
	 * Puts the label in column 0 and the field in column 1 of row y, and returns y + 1 for the
	 * next row.
	 */
	private int addRow(JPanel panel, int y, String label, java.awt.Component field, Insets insets)
	{
		addTo(panel, new CommonLabel(label), 0, y, insets);
		addTo(panel, field, 1, y, insets);
		return y + 1;
	}

	/**
	 * Tells the panel's change listeners of an edit while the fields are not being filled.
	 */
	private class ChangeForwarder extends AttributeChangeListener
	{
		/**
		 * Drops events raised while filling, so only user edits reach the panel's listeners.
		 */
		void attributeChanged()
		{
			if (!filling)
			{
				fireStateChanged();
			}
		}
	}

	/**
	 * The policy storage unit list; it reports its selection to the panel and to the listeners
	 * added through addAttributeChangeListener.
	 */
	static class InnerStorageUnitComboBox extends StorageUnitComboBox implements AttributeChange
	{
		final EditAttributesPanel owner;
		/**
		 * Listeners are stored under the AttributeChangeListener class key of this
		 * EventListenerList.
		 */
		final EventListenerList attributeListeners = new EventListenerList();

		InnerStorageUnitComboBox(EditAttributesPanel owner)
		{
			super(owner);
			this.owner = owner;
		}

		public void addAttributeChangeListener(AttributeChangeListener l)
		{
			attributeListeners.add(AttributeChangeListener.class, l);
		}
	}

	/**
	 * The check box that limits the jobs of the policy and the number it limits them to.
	 */
	class MaxJobsLimiter
	{
		final JCheckBox checkbox = new CommonCheckBox(MAX_JOBS_PER_CLASS_LABEL);
		/**
		 * The limit runs from 1 to 999 and starts at 1.
		 */
		final JSpinner spinner = new JSpinner(new SpinnerNumberModel(1, 1, 999, 1));
		/**
		 * Set from the rule by setEditable; while it is false, the spinner stays disabled even if
		 * the box is checked.
		 */
		private boolean editable = true;

		MaxJobsLimiter()
		{
			checkbox.addItemListener(new MaxJobsLimiterItemListener(this));
		}

		/**
		 * The spinner is usable only when the rule allows editing and the box is checked; the
		 * change is reported unless the panel is filling.
		 */
		void processOptionStateChange()
		{
			spinner.setEnabled(editable && checkbox.isSelected());
			if (!filling)
			{
				fireStateChanged();
			}
		}

		void setEditable(boolean editable)
		{
			this.editable = editable;
			checkbox.setEnabled(editable);
			spinner.setEnabled(editable && checkbox.isSelected());
		}

		/**
		 * The largest int means no limit, as the server writes it.
		 */
		int getValue()
		{
			// An unchecked box gives 2147483647, whatever number the spinner still shows.
			return checkbox.isSelected() ? ((Number) spinner.getValue()).intValue() : Integer.MAX_VALUE;
		}

		/**
		 * Clamps a limited value to the spinner's 1..999 range: 0 shows as 1 and 5000 as 999.
		 * haveAttributesChanged then reports a change, because getValue no longer equals the
		 * node's value. Integer.MAX_VALUE unchecks the box and resets the spinner to 1.
		 */
		void setValue(int value)
		{
			boolean limited = value < Integer.MAX_VALUE;
			checkbox.setSelected(limited);
			spinner.setValue(new Integer(limited ? Math.min(Math.max(value, 1), 999) : 1));
			spinner.setEnabled(editable && limited);
		}
	}

	//
	// AttributesEditor
	//

	/**
	 * Fills the fields from the given attributes, or empties the panel for null.
	 */
	public void setClassVariables(AttributesNode node)
	{
		if (Debug.doDebug(DEBUG_LEVEL))
		{
			debugPrintln(DEBUG_LEVEL, "setClassVariables(): " + node);
		}
		// The node is stored before the superclass call and the fill; attributesNode is the node
		// that restoreAttributes reads.
		attributesNode = node;
		super.setClassVariables(node == null ? null : node.getClassNode());
		// Held true across refilling the type list and restoring the fields; the finally block
		// clears it even if either step throws.
		filling = true;
		try
		{
			classTypeBox.changeData(rules, false);
			restoreAttributes();
		}
		finally
		{
			filling = false;
		}
	}

	public AttributesNode getAttributesNode()
	{
		return attributesNode;
	}

	/**
	 * Puts the values of the edited attributes back into the fields.
	 */
	void restoreAttributes()
	{
		// Keeps the caller's state, so a call from setClassVariables leaves filling true for the
		// rest of that fill.
		boolean wasFilling = filling;
		filling = true;
		try
		{
			AttributesNode node = attributesNode;
			// With no node, the controls keep their previous values; the finally block still
			// restores the flag.
			if (node == null)
			{
				return;
			}
			// Prefers the name from the rules' list and falls back to ClassTypeStrings when there
			// are no rules or the type is not listed.
			String type = (rules != null) ? rules.getClassTypeStringFromList(node.getClassType()) : null;
			classTypeBox.changeSelection(type != null ? type : ClassTypeStrings.getClassTypeString(node.getClassType()), true);
			// The rule must match the node's type before the copy types are listed and before
			// applyRule runs, because both read it.
			updateRule(node.getClassType());
			String[] units = node.getStorageUnits();
			// Only the first storage unit is shown; a missing one selects "", the empty entry
			// setStorageUnitList adds last.
			storageUnitBox.setSelectedItem(units != null && units.length > 0 && units[0] != null ? units[0] : "");
			String[] pools = node.getVolumePools();
			volumePoolBox.setSelectedItem(pools != null && pools.length > 0 && pools[0] != null ? pools[0] : "");
			maxJobsLimiter.setValue(node.getMaxJobsPerClass());
			prioritySpinner.setValue(new Integer(node.getPriority()));
			keywordField.setText(node.getKeywordPhrase() == null ? "" : node.getKeywordPhrase());
			activeBox.setSelected(node.getActive());
			Date effective = node.getEffectiveDate();
			effectiveDateField.setText(effective == null ? "" : dateFormat.format(effective));
			// The list is rebuilt from the rule before the node's copy type is selected; the box
			// is not editable, so a type the rule does not list does not become the selection.
			fillBackupCopyTypes();
			backupCopyTypeBox.setSelectedItem(BackupCopyTypeStrings.getBackupCopyTypeString(node.getBackupCopyType()));
			followNFSBox.setSelected(node.getFollowNFSMounts());
			crossMountPointsBox.setSelected(node.getCrossMountPoints());
			compressionBox.setSelected(node.getCompression());
			encryptionBox.setSelected(node.getEncryption());
			tirBox.setSelected(node.getTrueImageRecovery());
			tirMoveDetectionBox.setSelected(node.getTIRMoveDetection());
			concurrentDSBox.setSelected(node.getConcurrentDataStreams());
			blockLevelIncrBox.setSelected(node.getBlockLevelIncr());
			ifrfrBox.setSelected(node.getIfrfr());
			disasterRecoveryBox.setSelected(node.getDisasterRecovery());
			frozenImageBox.setSelected(node.getFrozenImage());
			// Runs last, so an option the rule locks shows the rule's default even when the node
			// holds another value; haveAttributesChanged then reports a change.
			applyRule();
		}
		finally
		{
			filling = wasFilling;
		}
	}

	private void updateRule(int classType)
	{
		// A missing rule set gives a null rule, which makes applyRule disable every control.
		rule = (rules != null) ? rules.getRule(classType) : null;
	}

	/**
	 * With no rule or no list, the box stays empty and getBackupCopyTypeSelection falls back to
	 * the node's value.
	 */
	private void fillBackupCopyTypes()
	{
		backupCopyTypeBox.removeAllItems();
		Vector types = (rule != null) ? rule.getBackupCopyTypeList() : null;
		if (types != null)
		{
			for (int i = 0; i < types.size(); i++)
			{
				backupCopyTypeBox.addItem(types.elementAt(i));
			}
		}
	}

	/**
	 * A new policy type brings its own rule; the options take that rule's defaults.
	 */
	private void classTypeChanged()
	{
		// Suppresses optionChange while the defaults are set; a single fireStateChanged follows
		// once the flag is cleared.
		filling = true;
		try
		{
			updateRule(getClassType());
			fillBackupCopyTypes();
			if (rule != null)
			{
				backupCopyTypeBox.setSelectedItem(BackupCopyTypeStrings.getBackupCopyTypeString(rule.backupCopyTypeDefault));
				// The default can switch the active box on but never off, so a policy the user
				// marked active stays active.
				activeBox.setSelected(activeBox.isSelected() || rule.activeDefault);
				tirMoveDetectionBox.setSelected(rule.tirMoveDetectionDefault);
				ifrfrBox.setSelected(rule.ifrfrDefault);
				disasterRecoveryBox.setSelected(rule.disasterRecoveryDefault);
				frozenImageBox.setSelected(rule.frozenImageDefault);
				// These defaults take the panel itself, and they are computed after the copy type
				// and the field defaults above, so any selection they read from the panel is
				// already the new one.
				followNFSBox.setSelected(rule.getFollowNFSDefault(this));
				crossMountPointsBox.setSelected(rule.getCrossMountPointsDefault(this));
				tirBox.setSelected(rule.getTrueImageRecoveryDefault(this));
				compressionBox.setSelected(rule.getCompressionDefault(this));
				encryptionBox.setSelected(rule.getEncryptionDefault(this));
				concurrentDSBox.setSelected(rule.getMultipleDataStreamsDefault(this));
				blockLevelIncrBox.setSelected(rule.getBlockLevelIncrementalDefault(this));
			}
			// Runs even when the rule is null, so an unknown type leaves every control disabled.
			applyRule();
		}
		finally
		{
			filling = false;
		}
		// Placed outside the try so the change is reported once, after filling is false again.
		fireStateChanged();
	}

	/**
	 * Enables each option as the rule allows with the current selections; an option the rule
	 * does not let the user change is set to the rule's default.
	 */
	private void applyRule()
	{
		// When this is false, every control is disabled and the guard in setEditable leaves the
		// current selections as they are.
		boolean on = (rule != null) && isEnabled();
		// Each call passes whether the rule lets the user change the box and the rule's default.
		// For example, if compression is not editable with a default of true, the box ends checked
		// and disabled.
		setEditable(followNFSBox, on && rule.isFollowNFSEditable(this), on && rule.getFollowNFSDefault(this));
		setEditable(crossMountPointsBox, on && rule.isCrossMountPointsEditable(this), on && rule.getCrossMountPointsDefault(this));
		setEditable(compressionBox, on && rule.isCompressionEditable(this), on && rule.getCompressionDefault(this));
		setEditable(encryptionBox, on && rule.isEncryptionEditable(this), on && rule.getEncryptionDefault(this));
		setEditable(tirBox, on && rule.isTrueImageRecoveryEditable(this), on && rule.getTrueImageRecoveryDefault(this));
		setEditable(concurrentDSBox, on && rule.isMultipleDataStreamsEditable(this), on && rule.getMultipleDataStreamsDefault(this));
		setEditable(blockLevelIncrBox, on && rule.isBlockLevelIncrementalEditable(this), on && rule.getBlockLevelIncrementalDefault(this));
		// Move detection can be edited only while TIR is checked, and unchecking TIR clears it;
		// getTIRMoveDetection applies the same AND.
		tirMoveDetectionBox.setEnabled(on && rule.tirMoveDetectionEditable && tirBox.isSelected());
		if (!tirBox.isSelected())
		{
			tirMoveDetectionBox.setSelected(false);
		}
		ifrfrBox.setEnabled(on && rule.ifrfrEditable);
		disasterRecoveryBox.setEnabled(on && rule.disasterRecoveryEditable);
		frozenImageBox.setEnabled(on && rule.frozenImageEditable);
		activeBox.setEnabled(on);
		// The date can be edited only while the policy is marked active.
		effectiveDateField.setEnabled(on && rule.effectiveDateEditable && activeBox.isSelected());
		backupCopyTypeBox.setEnabled(on && rule.backupCopyEditable);
		keywordField.setEnabled(on && rule.keywordEditable);
		prioritySpinner.setEnabled(on && rule.priorityEditable);
		maxJobsLimiter.setEditable(on && rule.maxJobsPerClassEditable);
		classTypeBox.setEnabled(on);
		setEnabledStorageUnit();
		setEnabledVolumePool();
	}

	private void setEditable(JCheckBox box, boolean editable, boolean defaultValue)
	{
		// Without this guard, a disabled panel (where every default passed is false) would uncheck
		// every box.
		if (!editable && rule != null && isEnabled())
		{
			box.setSelected(defaultValue);
		}
		box.setEnabled(editable);
	}

	void setEnabledStorageUnit()
	{
		storageUnitBox.setEnabled(isEnabled() && rule != null && rule.classStorUnitEditable);
	}

	void setEnabledVolumePool()
	{
		volumePoolBox.setEnabled(isEnabled() && rule != null && rule.classVolPoolEditable);
	}

	/**
	 * The pools offered depend on the storage unit, so the pool list is rebuilt whenever the unit
	 * changes.
	 */
	void storageUnitChanged(PropertyChangeEvent evt)
	{
		volumePoolBox.initializeVolumePoolList();
	}

	public boolean haveAttributesChanged()
	{
		return haveAttributesChanged(attributesNode);
	}

	/**
	 * Returns false for a null node. For the storage unit and pool, only the first entries are
	 * compared, and null equals "". An unchanged date field returns the stored Date, so the equals
	 * test ignores the seconds the field hides; text that does not parse counts as a change.
	 */
	public boolean haveAttributesChanged(AttributesNode node)
	{
		if (node == null)
		{
			return false;
		}
		String[] units = node.getStorageUnits();
		String[] pools = node.getVolumePools();
		Date effective = node.getEffectiveDate();
		Date edited = getEffectiveDate();
		return getClassType() != node.getClassType()
			|| !same(getStorageUnits()[0], units != null && units.length > 0 ? units[0] : null)
			|| !same(getVolumePools()[0], pools != null && pools.length > 0 ? pools[0] : null)
			|| getPriority() != node.getPriority()
			|| getMaxJobsPerClass() != node.getMaxJobsPerClass()
			|| !same(getKeywordPhrase(), node.getKeywordPhrase())
			|| getBackupCopyType() != node.getBackupCopyType()
			|| getActive() != node.getActive()
			|| (edited == null ? effectiveDateField.getText().trim().length() > 0 : !edited.equals(effective))
			|| getCompression() != node.getCompression()
			|| getFollowNFS() != node.getFollowNFSMounts()
			|| getCrossMountPoints() != node.getCrossMountPoints()
			|| getTrueImageRecovery() != node.getTrueImageRecovery()
			|| getTIRMoveDetection() != node.getTIRMoveDetection()
			|| getIFRFR() != node.getIfrfr()
			|| getEncryption() != node.getEncryption()
			|| getBlockLevelIncr() != node.getBlockLevelIncr()
			|| getConcurrentDataStreams() != node.getConcurrentDataStreams()
			|| getDisasterRecovery() != node.getDisasterRecovery()
			|| getFrozenImage() != node.getFrozenImage();
	}

	/**
	 * Empty text and null are the same value.
	 */
	private static boolean same(String a, String b)
	{
		// For example, same(null, "") and same("", null) are both true.
		return (a == null ? "" : a).equals(b == null ? "" : b);
	}

	/**
	 * Returns -1 when there are no rules, no selection or an unknown name, then falls back to the
	 * node's type. It stays -1 only without a node, which makes validateInput fail.
	 */
	public int getClassType()
	{
		Object selected = classTypeBox.getSelectedItem();
		int classType = (rules != null && selected != null) ? rules.getClassType(selected.toString()) : -1;
		if (classType < 0 && attributesNode != null)
		{
			classType = attributesNode.getClassType();
		}
		return classType;
	}

	String getStorageUnit()
	{
		Object selected = storageUnitBox.getSelectedItem();
		// The empty "" entry becomes null, meaning any available unit.
		return (selected == null || selected.toString().length() == 0) ? null : selected.toString();
	}

	/**
	 * The policy has one storage unit; null stands for any available.
	 */
	public String[] getStorageUnits()
	{
		// Always an array of length one, so callers may index [0] without checking.
		return new String[] {getStorageUnit()};
	}

	/**
	 * Lists the server's storage units, then "" for Any Available.
	 */
	public void setStorageUnitList(ListStorageUnitsCommand command) throws CommandOutputException
	{
		super.setStorageUnitList(command);
		// The old units are removed first, so a null command leaves the box empty, without even
		// the "" entry.
		storageUnitBox.removeAllItems();
		if (command != null)
		{
			Vector units = command.getStorageUnitList();
			for (int i = 0; i < units.size(); i++)
			{
				storageUnitBox.addItem(units.elementAt(i));
			}
			storageUnitBox.addItem("");
		}
	}

	public String[] getVolumePools()
	{
		Object selected = volumePoolBox.getSelectedItem();
		// Trimmed, so a blank typed name gives a null element, just as no selection does.
		String pool = (selected == null) ? "" : selected.toString().trim();
		return new String[] {pool.length() == 0 ? null : pool};
	}

	public void setVolumePools(String[] pools)
	{
		super.setVolumePools(pools);
		// Selects the first pool the same way restoreAttributes does, with "" when there is none.
		volumePoolBox.setSelectedItem(pools != null && pools.length > 0 && pools[0] != null ? pools[0] : "");
	}

	public int getPriority()
	{
		return ((Number) prioritySpinner.getValue()).intValue();
	}

	public int getMaxJobsPerClass()
	{
		return maxJobsLimiter.getValue();
	}

	public String getKeywordPhrase()
	{
		// Blank text becomes null, which same treats as equal to a node's empty keyword.
		String keyword = keywordField.getText().trim();
		return keyword.length() == 0 ? null : keyword;
	}

	public int getBackupCopyType()
	{
		return getBackupCopyTypeSelection();
	}

	int getBackupCopyTypeSelection()
	{
		// An empty copy type list gives the node's own type, or 0 when there is no node.
		Object selected = backupCopyTypeBox.getSelectedItem();
		if (selected == null)
		{
			return attributesNode != null ? attributesNode.getBackupCopyType() : 0;
		}
		return BackupCopyTypeStrings.getBackupCopyType(selected.toString());
	}

	boolean getFrozenImageSelection()
	{
		return frozenImageBox.isSelected();
	}

	boolean getBlockLevelIncrSelection()
	{
		return blockLevelIncrBox.isSelected();
	}

	boolean getConcurrentDataStreamsSelection()
	{
		return concurrentDSBox.isSelected();
	}

	public boolean getActive()
	{
		return activeBox.isSelected();
	}

	public boolean getCompression()
	{
		return compressionBox.isSelected();
	}

	public boolean getFollowNFS()
	{
		return followNFSBox.isSelected();
	}

	public boolean getCrossMountPoints()
	{
		return crossMountPointsBox.isSelected();
	}

	public boolean getTrueImageRecovery()
	{
		return tirBox.isSelected();
	}

	public boolean getTIRMoveDetection()
	{
		return tirBox.isSelected() && tirMoveDetectionBox.isSelected();
	}

	public boolean getIFRFR()
	{
		return ifrfrBox.isSelected();
	}

	public boolean getEncryption()
	{
		return encryptionBox.isSelected();
	}

	public boolean getBlockLevelIncr()
	{
		return blockLevelIncrBox.isSelected();
	}

	public boolean getConcurrentDataStreams()
	{
		return concurrentDSBox.isSelected();
	}

	public boolean getDisasterRecovery()
	{
		return disasterRecoveryBox.isSelected();
	}

	public boolean getFrozenImage()
	{
		return frozenImageBox.isSelected();
	}

	/**
	 * The date typed, or null when the field is empty or holds no date. Text left as it was shown
	 * gives the stored date, whose seconds the field does not show.
	 */
	public Date getEffectiveDate()
	{
		String text = effectiveDateField.getText().trim();
		Date stored = (attributesNode == null) ? null : attributesNode.getEffectiveDate();
		if (stored != null && text.equals(dateFormat.format(stored)))
		{
			return stored;
		}
		if (text.length() > 0)
		{
			try
			{
				// A parse failure is swallowed and null is returned; validateInput turns that case
				// into an error.
				return dateFormat.parse(text);
			}
			catch (ParseException e)
			{
			}
		}
		return null;
	}

	/**
	 * Checks the type, then the volume pool, then the date. The first failure records its control
	 * in lastErrorComponent and throws, so later checks do not run.
	 */
	public boolean validateInput() throws EditorInputException
	{
		if (getClassType() < 0)
		{
			lastErrorComponent = classTypeBox;
			throw new EditorInputException(CLASS_TYPE_LABEL);
		}
		// A missing pool is passed as "" together with the storage unit, whose null means any
		// available.
		String error = validateVolumePool(getVolumePools()[0] == null ? "" : getVolumePools()[0], getStorageUnit());
		if (error != null)
		{
			lastErrorComponent = volumePoolBox;
			throw new EditorInputException(error);
		}
		// Only an enabled field is checked; a disabled date field with bad text passes.
		if (effectiveDateField.isEnabled() && effectiveDateField.getText().trim().length() > 0
			&& getEffectiveDate() == null)
		{
			lastErrorComponent = effectiveDateField;
			throw new EditorInputException(ACTIVE_EFFECTIVE_LABEL + " " + effectiveDateField.getText());
		}
		return true;
	}

	/**
	 * Validation of the frozen image configuration is called for when frozen image clients are
	 * allowed.
	 */
	boolean isFrozenImageValidationIndicated()
	{
		// A checked box counts only while the panel is enabled.
		return isEnabled() && frozenImageBox.isSelected();
	}

	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
		// The controls' enabled states follow the panel through the rule, so they are recomputed
		// on every change of the panel state.
		applyRule();
	}

	//
	// EditClassTabPanel
	//

	public void showTab()
	{
	}

	public void cleanupTab()
	{
	}

	public String getHelpID()
	{
		// The help topic for this tab.
		return BPM_ATTRIBUTES_HELP;
	}
}
