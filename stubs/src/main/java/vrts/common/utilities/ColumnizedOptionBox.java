// Replacement written from the program's calls: a drop-down list of rows shown in columns, with a button that lets the user enter a row that is not listed.
package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Window;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * Each row is a String array with one entry a column. The box's text is the selected row or the
 * row the user entered through the input dialog; hidden columns are kept in it but not shown.
 */
public class ColumnizedOptionBox extends JPanel {

	/** The rows; adding a row selects nothing. */
	protected class OptionList extends JComboBox<Object> {
		OptionList() {
			super(new DefaultComboBoxModel<Object>() {
				public void addElement(Object row) {
					insertElementAt(row, getSize());
				}
			});
		}

		public String[] getSelectedItemArray() {
			int index = getSelectedIndex();
			return index < 0 ? null : ((String[]) getItemAt(index)).clone();
		}

		/** The open list is as wide as its rows, with room for its scroll bar and border; the box keeps its own width. */
		public Dimension getSize() {
			Dimension size = super.getSize();
			int rows = UIManager.getInt("ScrollBar.width") + 2;
			for (int i = 0; headers_ != null && i < headers_.length; i++)
				rows += headers_[i].width;
			size.width = Math.max(size.width, rows);
			return size;
		}
	}

	protected final OptionList optionList = new OptionList();
	private final ColumnizedTextHeader[] headers_;
	private final boolean[] hidden_;
	private final CommonImageButton inputButton_ = new CommonImageButton("...");
	private final String inputDialogTitle_;
	private String dialogTitle_ = "";
	private String inputDialogText_ = "";
	private String[] text_;
	private final Vector listeners_ = new Vector();
	/** Whether the listener was asked since the list was last emptied. */
	private boolean listed_;

	public ColumnizedOptionBox(ColumnizedTextHeader[] headers, int visibleRows, boolean inputButton,
			String inputDialogTitle) {
		super(new BorderLayout(4, 0));
		headers_ = headers;
		hidden_ = new boolean[headers.length];
		inputDialogTitle_ = inputDialogTitle;
		optionList.setMaximumRowCount(visibleRows);
		optionList.setRenderer(new RowRenderer());
		optionList.addActionListener(e -> {
			if (optionList.getSelectedIndex() >= 0)
				text_ = optionList.getSelectedItemArray();
		});
		optionList.addPopupMenuListener(new PopupMenuListener() {
			public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
				if (!listed_ || getItemCount() == 0)
					fireOnSelect();
			}

			public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
			}

			public void popupMenuCanceled(PopupMenuEvent e) {
			}
		});
		add(optionList, BorderLayout.CENTER);
		if (inputButton) {
			inputButton_.addActionListener(e -> {
				fireOnSelect();
				showDialog();
			});
			add(inputButton_, BorderLayout.EAST);
		}
	}

	/** Shows each column in its header's width, one after another; the closed box shows its text. */
	private class RowRenderer extends JPanel implements ListCellRenderer<Object> {
		public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean selected,
				boolean focus) {
			removeAll();
			setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
			setOpaque(true);
			setBackground(selected ? list.getSelectionBackground() : list.getBackground());
			String[] row = index < 0 ? text_ : (String[]) value;
			for (int i = 0; row != null && i < headers_.length; i++) {
				if (index < 0 && hidden_[i])
					continue;
				JLabel cell = new JLabel(i < row.length && row[i] != null ? row[i] : "");
				cell.setForeground(selected ? list.getSelectionForeground() : list.getForeground());
				cell.setPreferredSize(new java.awt.Dimension(headers_[i].width, cell.getPreferredSize().height));
				cell.setMaximumSize(cell.getPreferredSize());
				add(cell);
			}
			if (row == null)
				add(new JLabel(" "));
			return this;
		}
	}

	public void addColumnizedOptionBoxListener(ColumnizedOptionBoxListener l) {
		listeners_.add(l);
	}

	private void fireOnSelect() {
		Object[] ls = listeners_.toArray();
		for (int i = 0; i < ls.length; i++)
			((ColumnizedOptionBoxListener) ls[i]).onSelect(this);
		listed_ = true;
	}

	public void setDialogTitle(String title) {
		dialogTitle_ = title;
	}

	public void setInputDialogText(String text) {
		inputDialogText_ = text;
	}

	public void setInputButtonTooTipText(String text) {
		inputButton_.setToolTipText(text);
	}

	/** The column stays in the rows but is not shown in the box's text. */
	public void hideTextFieldColumn(int column) {
		hidden_[column] = true;
	}

	public void addItem(Object row) {
		optionList.addItem(row);
	}

	public void insertItemAt(Object row, int index) {
		optionList.insertItemAt(row, index);
	}

	public void removeAllItems() {
		optionList.removeAllItems();
		listed_ = false;
	}

	public int getItemCount() {
		return optionList.getItemCount();
	}

	public int getSelectedIndex() {
		return optionList.getSelectedIndex();
	}

	public void setSelectedIndex(int index) {
		optionList.setSelectedIndex(index);
	}

	public Object getSelectedItem() {
		return optionList.getSelectedItem();
	}

	public String[] getItemArray(int row) throws InvalidRowColumnException {
		if (row < 0 || row >= getItemCount())
			throw new InvalidRowColumnException();
		return ((String[]) optionList.getItemAt(row)).clone();
	}

	/** The first row whose column holds value, or -1. */
	public int getFirstRowContaining(int column, String value) {
		for (int i = 0; i < getItemCount(); i++) {
			String[] row = (String[]) optionList.getItemAt(i);
			if (column < row.length && row[column] != null && row[column].equals(value))
				return i;
		}
		return -1;
	}

	/** Selects the first row whose column holds value; nothing changes if there is none. */
	public void setSelectedItem(int column, String value) throws InvalidRowColumnException {
		if (column < 0 || column >= headers_.length)
			throw new InvalidRowColumnException();
		int index = getFirstRowContaining(column, value);
		if (index >= 0)
			setSelectedIndex(index);
	}

	/** The selected or entered row, or null. */
	public String[] getSelectedItemArray() {
		return getTextFieldArray();
	}

	public String[] getTextFieldArray() {
		return text_ == null ? null : text_.clone();
	}

	/** Sets the box's text to a row that need not be listed; no row stays selected. */
	public void setText(String[] text) {
		optionList.setSelectedIndex(-1);
		text_ = text == null ? null : text.clone();
		optionList.repaint();
	}

	/** The shown columns of the box's text. */
	public String getText() {
		StringBuffer b = new StringBuffer();
		for (int i = 0; text_ != null && i < text_.length; i++) {
			if (i < hidden_.length && !hidden_[i])
				b.append(b.length() > 0 ? " " : "").append(text_[i] == null ? "" : text_[i]);
		}
		return b.toString();
	}

	public String getText(int column) {
		return text_ == null || column >= text_.length || text_[column] == null ? "" : text_[column];
	}

	public void clearTextField() {
		setText(null);
	}

	public void clearSelection() {
		setText(null);
	}

	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		optionList.setEnabled(enabled);
		inputButton_.setEnabled(enabled);
	}

	public void requestFocus() {
		optionList.requestFocus();
	}

	/** Takes the row the user entered. */
	protected void processUserInputText(String[] text) {
		setText(text);
	}

	/** Asks the user for a row: one entry for each input column, each checked by its header. */
	protected void showDialog() {
		Window owner = SwingUtilities.getWindowAncestor(this);
		final JDialog dialog = new JDialog(owner, inputDialogTitle_, java.awt.Dialog.ModalityType.APPLICATION_MODAL);
		MultilineLabel note = new MultilineLabel(inputDialogText_, 0, 40);
		JPanel fields = new JPanel(new GridLayout(0, 2, 6, 6));
		final JComponent[] entries = new JComponent[headers_.length];
		for (int i = 0; i < headers_.length; i++) {
			ColumnizedTextHeader h = headers_[i];
			if (!h.input)
				continue;
			if (h.choices != null) {
				String[] choices = h.choices.getChoices();
				entries[i] = new JComboBox<Object>(choices == null ? new Object[0] : choices);
			} else {
				CommonTextField field = new CommonTextField();
				for (int v = 0; v < h.charValidators.size(); v++)
					field.addValidator((InputTextValidator) h.charValidators.get(v));
				if (h.maxLength > 0)
					field.setMaximumLength(h.maxLength);
				entries[i] = field;
			}
			fields.add(new JLabel(h.title));
			fields.add(entries[i]);
		}
		final boolean[] ok = { false };
		CommonImageButton okButton = new CommonImageButton(vrts.LocalizedConstants.BT_OK);
		CommonImageButton cancelButton = new CommonImageButton(vrts.LocalizedConstants.BT_Cancel);
		final String[] values = new String[headers_.length];
		okButton.addActionListener(e -> {
			for (int i = 0; i < headers_.length; i++) {
				values[i] = entries[i] instanceof CommonTextField ? ((CommonTextField) entries[i]).getText()
						: entries[i] instanceof JComboBox && ((JComboBox) entries[i]).getSelectedItem() != null
								? ((JComboBox) entries[i]).getSelectedItem().toString() : "";
				String message = entries[i] instanceof CommonTextField ? headers_[i].check(values[i]) : null;
				if (message != null) {
					AttentionDialog.showMessageDialog(dialog, message, dialogTitle_, JOptionPane.ERROR_MESSAGE);
					entries[i].requestFocus();
					return;
				}
			}
			ok[0] = true;
			dialog.dispose();
		});
		cancelButton.addActionListener(e -> dialog.dispose());
		JPanel buttons = new JPanel();
		buttons.add(okButton);
		buttons.add(cancelButton);
		JPanel content = new JPanel(new BorderLayout(0, 10));
		content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		content.add(note, BorderLayout.NORTH);
		content.add(fields, BorderLayout.CENTER);
		content.add(buttons, BorderLayout.SOUTH);
		dialog.setContentPane(content);
		dialog.getRootPane().setDefaultButton(okButton);
		dialog.pack();
		dialog.setLocationRelativeTo(owner);
		dialog.setVisible(true);
		if (ok[0])
			processUserInputText(values);
	}
}
