// Replacement written from the program's calls: a check box with a third, "mixed" state.
package vrts.common.utilities;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JToggleButton;
import javax.swing.UIManager;

/**
 * States: 0 unchecked, 1 mixed (the value differs between the things shown), 2 checked. The
 * mixed state shows a filled square and counts as not selected. With tri-state behaviour on, a
 * click goes mixed -> checked -> unchecked -> mixed; with it off, only checked and unchecked.
 */
public class TriStateCheckBox extends JCheckBox {

	private int state;
	private boolean triStateBehavior;
	private boolean clicking;

	public TriStateCheckBox(String text) {
		super(text);
		setModel(new JToggleButton.ToggleButtonModel() {
			public void setPressed(boolean b) {
				clicking = isPressed() && !b && isArmed() && isEnabled();
				try {
					super.setPressed(b);
				} finally {
					clicking = false;
				}
			}

			public void setSelected(boolean b) {
				if (clicking && triStateBehavior && state == 0) {
					state = 1;
					fireStateChanged();
					return;
				}
				state = b ? 2 : 0;
				if (b == isSelected())
					fireStateChanged();
				super.setSelected(b);
			}
		});
		final Icon box = UIManager.getIcon("CheckBox.icon");
		setIcon(new Icon() {
			public void paintIcon(Component c, Graphics g, int x, int y) {
				box.paintIcon(c, g, x, y);
				if (state == 1) {
					g.setColor(isEnabled() ? Color.darkGray : Color.gray);
					g.fillRect(x + box.getIconWidth() / 4, y + box.getIconHeight() / 4,
							box.getIconWidth() / 2, box.getIconHeight() / 2);
				}
			}

			public int getIconWidth() {
				return box.getIconWidth();
			}

			public int getIconHeight() {
				return box.getIconHeight();
			}
		});
	}

	public void setText(String text) {
		super.setText(GUIHelper.labelText(this, text));
	}

	public int getState() {
		return state;
	}

	public void setState(int newState) {
		if (newState == 1) {
			getModel().setSelected(false);
			state = 1;
			repaint();
		} else {
			getModel().setSelected(newState == 2);
		}
	}

	/** True while the box shows the mixed state. */
	public boolean isTriState() {
		return state == 1;
	}

	public void setTriStateBehavior(boolean b) {
		triStateBehavior = b;
		if (!b && state == 1)
			setState(0);
	}

	public boolean getTriStateBehavior() {
		return triStateBehavior;
	}
}
