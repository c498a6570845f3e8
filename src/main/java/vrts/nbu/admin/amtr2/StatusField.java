/*
 * Displays a localized label followed by a value that starts as "0". The setValue overloads only
 * replace the value label's text, and the panel stays out of focus traversal.
 */
package vrts.nbu.admin.amtr2;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

class StatusField extends JPanel {
    private String text;
    private String i18nText;

    private JLabel label = null;
    private JLabel value = null;

    StatusField(String text) {
		// The labels are kept inside this panel rather than being
		// placed directly in the scroll pane.

		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		String[] sa = {""};
		label = new JLabel(StringLocalizer.localizeStatusBarLabel(text, sa));
		value = new JLabel("0");
		add(label);
		add(Box.createHorizontalStrut(5));
		add(value);
    }
    
    public void setValue(Integer i) {
		// Throws NullPointerException for a null Integer.
		value.setText(i.toString()); 
    }

    public void setValue(int i) {
		value.setText(Integer.toString(i)); 
    }

    public void setValue(String s) {
		value.setText(s);
    }

    public boolean isManagingFocus() {
		return false;
    }

    public boolean isFocusTraversable() {
		return false;
    }
}
