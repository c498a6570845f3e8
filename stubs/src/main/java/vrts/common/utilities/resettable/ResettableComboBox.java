// Replacement written from the program's calls: a choice control of a configuration panel.
package vrts.common.utilities.resettable;

import java.awt.Component;
import java.util.Arrays;
import java.util.Objects;
import javax.swing.JComboBox;
import javax.swing.text.JTextComponent;

public class ResettableComboBox extends JComboBox<Object> implements ResettableControl {

	/** Lists the choices that are there: a null choice is left out. */
	public ResettableComboBox(Object[] choices) {
		super(choices == null ? new Object[0] : Arrays.stream(choices).filter(Objects::nonNull).toArray());
	}

	/** Selects item, first adding it to the choices when addIfMissing is set and it is not there. */
	public void setSelectedItem(String item, boolean addIfMissing) {
		boolean found = false;
		for (int i = 0; i < getItemCount() && !found; i++)
			found = item == null ? getItemAt(i) == null : item.equals(getItemAt(i));
		if (!found && addIfMissing)
			addItem(item);
		setSelectedItem(item);
	}

	public Object getControlValue() {
		return isEditable() ? getEditor().getItem() : getSelectedItem();
	}

	public void selectAll() {
		Component editor = getEditor().getEditorComponent();
		if (isEditable() && editor instanceof JTextComponent)
			((JTextComponent) editor).selectAll();
	}
}
