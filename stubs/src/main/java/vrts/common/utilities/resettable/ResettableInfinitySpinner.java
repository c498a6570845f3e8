// Replacement written from the program's calls: a number control of a configuration panel with an "unlimited" choice.
package vrts.common.utilities.resettable;

import java.awt.BorderLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import vrts.common.utilities.ResourceTranslator;

public class ResettableInfinitySpinner extends JPanel implements ResettableControl {

	private final JSpinner spinner;
	private final JCheckBox unlimited = new JCheckBox(ResourceTranslator.translateDefaultBundle("LB_Unlimited", "Unlimited"));
	private int infinityValue = Integer.MAX_VALUE;

	public ResettableInfinitySpinner(int minimum, int maximum) {
		super(new BorderLayout(6, 0));
		spinner = new JSpinner(new SpinnerNumberModel(minimum, minimum, Math.max(minimum, maximum), 1));
		unlimited.addItemListener(e -> spinner.setEnabled(!unlimited.isSelected()));
		add(spinner, BorderLayout.CENTER);
		add(unlimited, BorderLayout.EAST);
	}

	/** The value that stands for "unlimited"; a control value equal to it ticks the box. */
	public void setInfinityValue(int value) {
		infinityValue = value;
	}

	/** The number shown while "unlimited" is not ticked. */
	public void setAlternateValue(Integer value) {
		if (value == null)
			return;
		unlimited.setSelected(value.intValue() == infinityValue);
		if (value.intValue() != infinityValue)
			spinner.setValue(value);
	}

	public Object getControlValue() {
		return unlimited.isSelected() ? Integer.valueOf(infinityValue) : (Integer) spinner.getValue();
	}

	public void selectAll() {
		((JSpinner.DefaultEditor) spinner.getEditor()).getTextField().selectAll();
	}
}
