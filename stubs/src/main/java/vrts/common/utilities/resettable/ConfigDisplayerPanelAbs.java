// Replacement written from the program's calls: a panel that shows each property of a configuration display model in a control and follows the model's changes.
package vrts.common.utilities.resettable;

import java.awt.Component;
import java.awt.GridBagLayout;
import java.util.Arrays;
import java.util.BitSet;

import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import vrts.common.utilities.Debug;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.framework.ConfigInfoInf;

/**
 * Subclasses name each property's control type and caption, build the layout in addControlPanels
 * and call init() once their own fields are set.
 */
public abstract class ConfigDisplayerPanelAbs extends JPanel implements ChangeListener {
	/** The order in which a property's changed parts are applied: states and ranges before values. */
	private static final int[] BIT_ORDER = { 1002, 1005, 1006, 1007, 1008, 1009, 1001, 1003, 1004 };

	protected boolean doDebug_ = Debug.doDebug(16);
	protected boolean doDebugHigh_ = Debug.doDebug(32);
	private final ConfigDisplayerModelAbs model_;
	private final String debugHeader_;
	private int[] orderedProperties_;
	private ResettableControl[] controls_;
	private Component[] controlPanels_;
	private Object configInfo_;

	public ConfigDisplayerPanelAbs(ConfigDisplayerModelAbs model, GridBagLayout layout, String debugHeader) {
		super(layout);
		model_ = model;
		debugHeader_ = debugHeader;
	}

	/** Lays the properties out in this order; by default they come in key order. */
	protected void setOrderedProperties(int[] properties) {
		orderedProperties_ = properties;
	}

	/** Creates each property's control and control panel, lays them out and starts following the model. */
	protected void init() {
		int count = model_.getPropertyCount();
		if (orderedProperties_ == null) {
			orderedProperties_ = new int[count];
			for (int p = 0; p < count; p++)
				orderedProperties_[p] = p;
		}
		controls_ = new ResettableControl[count];
		controlPanels_ = new Component[count];
		for (int i = 0; i < orderedProperties_.length; i++) {
			int p = orderedProperties_[i];
			controls_[p] = createControl(p);
			controlPanels_[p] = createControlPanel(p, controls_[p]);
		}
		addControlPanels();
		model_.addChangeListener(this);
	}

	/** Adds the control panels to this panel. */
	protected abstract void addControlPanels();

	/** "LABEL" gives a label; null, no control. */
	protected String getControlType(int property) {
		return "LABEL";
	}

	protected String getControlPanelText(int property) {
		return "";
	}

	protected ResettableControl createControl(int property) {
		return "LABEL".equals(getControlType(property)) ? new ResettableLabel("") : null;
	}

	/** The control with its caption above it. */
	protected Component createControlPanel(int property, ResettableControl control) {
		return control == null ? null
				: GUIHelper.createLabelWidgetPanel(getControlPanelText(property), (Component) control, false);
	}

	public ConfigDisplayerModelAbs getModel() {
		return model_;
	}

	public ResettableControl[] getControls() {
		return controls_;
	}

	public Component[] getControlPanels() {
		return controlPanels_;
	}

	public Object getConfigInfo() {
		return configInfo_;
	}

	public void setConfigInfo(Object configInfo) {
		setConfigInfo(configInfo, null);
	}

	/** Hands the configuration to the model, whose change event then fills the controls. */
	public void setConfigInfo(Object configInfo, Object[] args) {
		configInfo_ = configInfo;
		model_.setConfigInfo((ConfigInfoInf) configInfo, args);
	}

	/** The value the model holds for a property, as the control shows it. */
	protected Object getCurrentValue(int property) {
		return model_.getCurrentValue(property);
	}

	public void stateChanged(ChangeEvent e) {
		BitSet specs = model_.getChangedSpecs();
		if (specs == null || controls_ == null)
			return;
		int[] properties = new int[orderedProperties_.length];
		int count = 0;
		for (int i = 0; i < orderedProperties_.length; i++) {
			if (specs.get(orderedProperties_[i]))
				properties[count++] = orderedProperties_[i];
		}
		resetControlValues(specs, Arrays.copyOf(properties, count));
	}

	/** Brings the controls of the given properties up to date with the changed parts in specs. */
	protected void resetControlValues(BitSet specs, int[] properties) {
		for (int i = 0; i < properties.length; i++) {
			boolean valueShown = false;
			for (int b = 0; b < BIT_ORDER.length; b++) {
				int bit = BIT_ORDER[b];
				if (specs.get(bit)) {
					applyValueToControl(bit, properties[i]);
					valueShown |= bit == 1001 || bit == 1003 || bit == 1004;
				}
			}
			// a new range may have moved what the control shows
			if (!valueShown && (specs.get(1008) || specs.get(1009)))
				applyValueToControl(ConfigDisplayerModelAbs.CURRENT_VALUE_BIT, properties[i]);
		}
	}

	/** Shows one changed part (spec) of a property in its control. */
	protected void applyValueToControl(int spec, int property) {
		ResettableControl control = controls_[property];
		if (spec == 1002) {
			boolean applicable = model_.isApplicable(property);
			if (controlPanels_[property] != null)
				controlPanels_[property].setVisible(applicable);
			if (control instanceof Component)
				((Component) control).setVisible(applicable);
		} else if ((spec == 1001 || spec == 1003 || spec == 1004) && control instanceof ResettableLabel) {
			Object value = getCurrentValue(property);
			((ResettableLabel) control).setText(value == null ? "" : value.toString());
		}
	}

	public String getDebugString(int property) {
		return model_.getDebugString(property);
	}

	protected void debugPrint(String msg) {
		debugPrint(16, msg);
	}

	protected void debugPrint(int level, String msg) {
		Debug.println(level, debugHeader_ + msg, true);
	}

	protected void errorPrint(String msg) {
		debugPrint(-1, msg);
	}
}
