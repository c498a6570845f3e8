// Replacement written from the program's calls: a combo box over a vector, with changes that can stay silent.
package vrts.common.utilities;

import java.awt.event.ActionListener;
import java.util.Vector;

/** Each change method takes a flag "silent": when true the listener given at creation is not told. */
public class VectorComboBox extends LightComboBox {

	private final ActionListener listener;
	private final DefaultVectorComboBoxModel vectorModel;

	public VectorComboBox(ActionListener listener) {
		this(listener, new Vector());
	}

	public VectorComboBox(ActionListener listener, Vector data) {
		super(new DefaultVectorComboBoxModel());
		vectorModel = (DefaultVectorComboBoxModel) getModel();
		vectorModel.changeModel(data);
		this.listener = listener;
		if (listener != null)
			addActionListener(listener);
	}

	private void mute(boolean silent) {
		if (listener != null) {
			if (silent)
				removeActionListener(listener);
			else if (!java.util.Arrays.asList(getActionListeners()).contains(listener))
				addActionListener(listener);
		}
	}

	/** Shows the items of data; keepSelection keeps the selected item when data still has it. */
	public void changeData(Vector data, boolean keepSelection) {
		Object old = getSelectedItem();
		mute(true);
		try {
			vectorModel.changeModel(data);
			if (keepSelection && old != null && data != null && data.contains(old))
				setSelectedItem(old);
			else
				setSelectedIndex(getItemCount() > 0 ? 0 : -1);
		} finally {
			mute(false);
		}
	}

	/** The vector was changed in place between these indexes. */
	public void vectorContentsChanged(int index0, int index1, boolean silent) {
		mute(silent);
		try {
			vectorModel.contentsChanged(index0, Math.max(index0, index1));
		} finally {
			mute(false);
		}
	}

	public void setSelectedItem(String item, boolean silent) {
		mute(silent);
		try {
			setSelectedItem(item);
		} finally {
			mute(false);
		}
	}

	public void setSelectedIndex(int index, boolean silent) {
		mute(silent);
		try {
			setSelectedIndex(index);
		} finally {
			mute(false);
		}
	}
}
