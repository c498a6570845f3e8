// Replacement written from the program's calls: a panel whose controls change the properties of a configuration change model.
package vrts.common.utilities.resettable;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.util.Arrays;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.ListCellRenderer;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import vrts.LocalizedConstants;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.framework.ConfigInfoInf;

/**
 * The control types are "TEXTFIELD", "COMBOBOX", "CHECKBOX", "NUM_SPINNER",
 * "INFINITY_NUM_SPINNER" and "LABEL". The controls show the model's values; the subclass pushes
 * the user's input into the model, and applyCurrentValues checks it and writes it to a
 * configuration.
 */
public abstract class ConfigChangerPanelAbs extends ConfigDisplayerPanelAbs {
	private final ConfigChangerModelAbs model_;

	/** A number control without an "unlimited" choice. */
	static class NumberSpinner extends JSpinner implements ResettableControl {
		NumberSpinner(int minimum, int maximum) {
			super(new SpinnerNumberModel(minimum, minimum, Math.max(minimum, maximum), 1));
		}

		public Object getControlValue() {
			return getValue();
		}

		public void selectAll() {
			((JSpinner.DefaultEditor) getEditor()).getTextField().selectAll();
		}
	}

	public ConfigChangerPanelAbs(ConfigChangerModelAbs model, GridBagLayout layout, String debugHeader) {
		super(model, layout, debugHeader);
		model_ = model;
	}

	protected ActionListener getActionListener(int property) {
		return null;
	}

	protected String getCheckBoxText(int property) {
		return "";
	}

	protected ListCellRenderer getComboBoxRenderer(int property) {
		return null;
	}

	protected String getSpinnerText(int property) {
		return "";
	}

	protected String getSpinnerUnitsText(int property) {
		return "";
	}

	/** True if the combo box shows the current value by its place among the choices. */
	protected boolean isComboBoxUsingSelectedIndex(int property) {
		return false;
	}

	protected boolean isOnlyLabelCharsAllowed(int property) {
		return false;
	}

	/** Whether the input for a property may be applied; the subclass tells the user why not. */
	public boolean isValidInput(Object inputValue, int property) {
		return true;
	}

	protected ResettableControl createControl(int property) {
		String type = getControlType(property);
		ResettableControl control;
		if ("TEXTFIELD".equals(type)) {
			ResettableTextField field = new ResettableTextField(model_.isEditable(property));
			field.allowLabelCharsOnly(isOnlyLabelCharsAllowed(property));
			control = field;
		} else if ("COMBOBOX".equals(type)) {
			ResettableComboBox box = new ResettableComboBox(model_.getChoices(property));
			box.setEditable(model_.isEditable(property) && !isComboBoxUsingSelectedIndex(property));
			if (getComboBoxRenderer(property) != null)
				box.setRenderer(getComboBoxRenderer(property));
			control = box;
		} else if ("CHECKBOX".equals(type)) {
			control = new ResettableCheckBox(getCheckBoxText(property));
		} else if ("NUM_SPINNER".equals(type) || "INFINITY_NUM_SPINNER".equals(type)) {
			Integer min = model_.getMinValue(property);
			Number max = model_.getMaxValue(property);
			int low = min == null ? 0 : min.intValue();
			int high = max == null || max.longValue() >= Integer.MAX_VALUE ? Integer.MAX_VALUE - 1 : max.intValue();
			control = "NUM_SPINNER".equals(type) ? (ResettableControl) new NumberSpinner(low, high)
					: new ResettableInfinitySpinner(low, high);
			applyMinValue(property, control);
		} else {
			return super.createControl(property);
		}
		ActionListener listener = getActionListener(property);
		if (listener != null && control instanceof JComboBox)
			((JComboBox) control).addActionListener(listener);
		else if (listener != null && control instanceof ResettableCheckBox)
			((ResettableCheckBox) control).addActionListener(listener);
		else if (listener != null && control instanceof ResettableTextField)
			((ResettableTextField) control).addActionListener(listener);
		if (listener instanceof FocusListener)
			((Component) control).addFocusListener((FocusListener) listener);
		return control;
	}

	protected Component createControlPanel(int property, ResettableControl control) {
		String type = getControlType(property);
		if (!"NUM_SPINNER".equals(type) && !"INFINITY_NUM_SPINNER".equals(type))
			return "CHECKBOX".equals(type) ? (Component) control : super.createControlPanel(property, control);
		String text = getSpinnerText(property);
		JPanel row = new JPanel(new GridBagLayout());
		GUIHelper.addTo(row, (Component) control, 0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, null, 0, 0);
		GUIHelper.addTo(row, new JLabel(getSpinnerUnitsText(property)), 1, 0, 1, 1, 1.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new java.awt.Insets(0, 5, 0, 0), 0, 0);
		return GUIHelper.createLabelWidgetPanel(text.length() > 0 ? text : getControlPanelText(property), row, false);
	}

	/** Lets a number control go no lower than the property's minimum. */
	protected void applyMinValue(int property, ResettableControl control) {
		Integer min = model_.getMinValue(property);
		if (min != null && control instanceof NumberSpinner)
			((SpinnerNumberModel) ((NumberSpinner) control).getModel()).setMinimum(min);
	}

	protected void applyValueToControl(int spec, int property) {
		ResettableControl control = getControls()[property];
		switch (spec) {
		case 1001:
		case 1003:
		case 1004:
			setControlValue(property, control, getCurrentValue(property));
			break;
		case 1005:
			initializeChoiceList(property, true);
			break;
		case 1006:
			if (control instanceof JTextComponent)
				((JTextComponent) control).setEditable(model_.isEditable(property));
			break;
		case 1007:
			setControlPanelEnabled(property);
			break;
		case 1008:
			Number max = model_.getMaxValue(property);
			if (max != null && control instanceof NumberSpinner)
				((SpinnerNumberModel) ((NumberSpinner) control).getModel()).setMaximum(max.intValue());
			break;
		case 1009:
			applyMinValue(property, control);
			break;
		default:
			super.applyValueToControl(spec, property);
		}
	}

	private void setControlValue(int property, ResettableControl control, Object value) {
		if (control instanceof ResettableTextField)
			((ResettableTextField) control).setText(value == null ? "" : value.toString());
		else if (control instanceof ResettableCheckBox)
			((ResettableCheckBox) control).setSelected(Boolean.TRUE.equals(value));
		else if (control instanceof ResettableComboBox) {
			ResettableComboBox box = (ResettableComboBox) control;
			int index = -1;
			for (int i = 0; i < box.getItemCount() && index < 0; i++) {
				if (value != null && value.equals(box.getItemAt(i)))
					index = i;
			}
			if (index < 0 && value != null && box.isEditable())
				box.setSelectedItem(value);
			else
				box.setSelectedIndex(index);
		} else if (control instanceof NumberSpinner && value instanceof Number)
			((NumberSpinner) control).setValue(Integer.valueOf(((Number) value).intValue()));
		else if (control instanceof ResettableInfinitySpinner && value instanceof Number)
			((ResettableInfinitySpinner) control).setAlternateValue(Integer.valueOf(((Number) value).intValue()));
		else if (control instanceof ResettableLabel)
			((ResettableLabel) control).setText(value == null ? "" : value.toString());
	}

	/** Enables or disables a property's control and its caption as the model says. */
	protected void setControlPanelEnabled(int property) {
		boolean enabled = model_.isEnabled(property);
		setEnabled(getControlPanels()[property], enabled);
		if (getControl(property) != null)
			getControl(property).setEnabled(enabled);
	}

	private static void setEnabled(Component component, boolean enabled) {
		if (component == null)
			return;
		component.setEnabled(enabled);
		if (component instanceof JPanel) {
			Component[] children = ((Container) component).getComponents();
			for (int i = 0; i < children.length; i++)
				setEnabled(children[i], enabled);
		}
	}

	/** Fills a property's combo box with the model's choices but the null ones, keeping the selection if asked and still there. */
	protected void initializeChoiceList(int property, boolean keepSelection) {
		if (!(getControl(property) instanceof ResettableComboBox))
			return;
		ResettableComboBox box = (ResettableComboBox) getControl(property);
		Object selected = box.getSelectedItem();
		box.removeAllItems();
		Object[] choices = model_.getChoices(property);
		for (int i = 0; choices != null && i < choices.length; i++)
			if (choices[i] != null)
				box.addItem(choices[i]);
		if (keepSelection && selected != null)
			setControlValue(property, box, selected);
	}

	protected void clearChoiceList(int property) {
		if (getControl(property) instanceof ResettableComboBox)
			((ResettableComboBox) getControl(property)).removeAllItems();
	}

	public ResettableControl getControl(int property) {
		return getControls()[property];
	}

	/**
	 * The user's input for a property: a combo box that works by place gives the listed choice at
	 * the selected place; a number takes the class of the model's value.
	 */
	protected Object getInput(int property) {
		ResettableControl control = getControl(property);
		if (control == null)
			return null;
		if (control instanceof ResettableComboBox && isComboBoxUsingSelectedIndex(property)) {
			int index = ((ResettableComboBox) control).getSelectedIndex();
			return index < 0 ? null : ((ResettableComboBox) control).getItemAt(index);
		}
		Object input = control.getControlValue();
		Object model = model_.getCurrentValue(property) != null ? model_.getCurrentValue(property)
				: model_.getDefault(property);
		if (input instanceof Number && model instanceof Long)
			input = Long.valueOf(((Number) input).longValue());
		else if (input instanceof Number && model instanceof Integer)
			input = Integer.valueOf(((Number) input).intValue());
		return input;
	}

	/**
	 * Checks the input of each applicable, enabled property and, if all pass and the model accepts
	 * the result, writes the model's current values to configInfo.
	 */
	public boolean applyCurrentValues(ConfigInfoInf configInfo) {
		int count = model_.getPropertyCount();
		for (int p = 0; p < count; p++) {
			if (getControl(p) != null && model_.isApplicable(p) && model_.isEnabled(p) && !isValidInput(getInput(p), p))
				return false;
		}
		for (int p = 0; p < count; p++)
			configInfo.setPropertyValue(p, model_.getCurrentValue(p));
		return model_.isValidConfigInfo(configInfo);
	}

	/** A button that sets the given properties back to their defaults. */
	public void addResetButton(JPanel panel, int x, int y, double weightx, double weighty, int[] properties) {
		final int[] resetProperties = Arrays.copyOf(properties, properties.length);
		CommonImageButton button = new CommonImageButton(LocalizedConstants.BT_Reset_to_Default);
		button.addActionListener(e -> {
			for (int i = 0; i < resetProperties.length; i++) {
				int p = resetProperties[i];
				if (model_.isApplicable(p) && model_.isEnabled(p))
					model_.setCurrentValue(p, model_.getDefault(p), true, true);
			}
		});
		GUIHelper.addTo(panel, button, x, y, 1, 1, weightx, weighty, GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE, null, 0, 0);
	}

	public void selectAllText(int property) {
		if (getControl(property) != null)
			getControl(property).selectAll();
	}

	public void requestFocus(int property) {
		if (getControl(property) != null)
			getControl(property).requestFocus();
	}

	public Window getParentWindow() {
		return SwingUtilities.getWindowAncestor(this);
	}

	public void setWaitCursor(boolean wait) {
		Component target = getParentWindow() != null ? getParentWindow() : this;
		target.setCursor(Cursor.getPredefinedCursor(wait ? Cursor.WAIT_CURSOR : Cursor.DEFAULT_CURSOR));
	}

	public void showErrorMessage(String message) {
		Window window = getParentWindow();
		String title = window instanceof Dialog ? ((Dialog) window).getTitle()
				: window instanceof Frame ? ((Frame) window).getTitle() : "";
		AttentionDialog.showMessageDialog(window != null ? window : this, message, title, JOptionPane.ERROR_MESSAGE);
	}
}
