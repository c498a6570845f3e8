// Replacement written from the program's calls: a panel of label and value rows for the properties of a property sheet object.
package vrts.common.utilities;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;
import java.util.Objects;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class PropertySheet extends JPanel {
	private PropertySheetObject object_;
	private PropertyEditor[] editors_ = new PropertyEditor[0];
	private JTextField[] textEditors_ = new JTextField[0];

	public PropertySheet() {
		super(new GridBagLayout());
	}

	/** Shows the object's properties; those with an editor in its editor, the others as text. */
	public void showObject(Object object) {
		removeAll();
		object_ = (PropertySheetObject) object;
		int count = object_.getNumberProperties();
		editors_ = new PropertyEditor[count];
		textEditors_ = new JTextField[count];
		int row = 0;
		for (int i = 0; i < count; i++) {
			PropertyDescriptor descriptor = object_.getPropertyDescriptor(i);
			if (descriptor != null && descriptor.isHidden())
				continue;
			Object value = object_.getPropertyValue(i);
			Component valueComponent;
			editors_[i] = object_.getPropertyEditor(i);
			if (editors_[i] != null) {
				editors_[i].setValue(value);
				if (editors_[i].supportsCustomEditor())
					valueComponent = editors_[i].getCustomEditor();
				else
					valueComponent = textEditors_[i] = new JTextField(editors_[i].getAsText(), 20);
			} else
				valueComponent = new JLabel(value == null ? "" : value.toString());
			GUIHelper.addTo(this, new JLabel(object_.getPropertyLabel(i)), 0, row, 1, 1, 0.0, 0.0,
					GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 10), 0, 0);
			GUIHelper.addTo(this, valueComponent, 1, row++, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
					GridBagConstraints.HORIZONTAL, new Insets(0, 0, 6, 0), 0, 0);
		}
		GUIHelper.addTo(this, new JPanel(), 0, row, 2, 1, 1.0, 1.0, GridBagConstraints.WEST,
				GridBagConstraints.BOTH, null, 0, 0);
		revalidate();
	}

	/** Records in history each edited property whose value now differs, under its number. */
	void collectChanges(PropertyChangeHistory history) {
		for (int i = 0; i < editors_.length; i++) {
			if (editors_[i] == null)
				continue;
			if (textEditors_[i] != null)
				editors_[i].setAsText(textEditors_[i].getText());
			Object value = editors_[i].getValue();
			if (!Objects.equals(value, object_.getPropertyValue(i)))
				history.setChanged(Integer.toString(i), value);
		}
	}
}
