// Replacement written from the program's calls: a dialog that asks for one or more lines of text.
package vrts.common.utilities;

import java.awt.GridLayout;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class InputTextDialog extends CommonDialog {

	/** getResult after OK; anything else means the dialog was cancelled or closed. */
	private static final int OK = 0;
	private static final int CANCEL = 1;

	private final CommonTextField[] fields;
	private final List<Predicate<String>> checks = new ArrayList<Predicate<String>>();
	private final List<String> checkMessages = new ArrayList<String>();
	private int result = CANCEL;

	public InputTextDialog(Window owner, String title, String label) {
		this(owner, title, new String[] { label }, true);
	}

	public InputTextDialog(Window owner, String title, String label, boolean modal) {
		this(owner, title, new String[] { label }, modal);
	}

	public InputTextDialog(Window owner, String title, String[] labels, boolean modal) {
		super(owner, title, modal);
		JPanel center = new JPanel(new GridLayout(0, 1, 0, 4));
		fields = new CommonTextField[labels.length];
		for (int i = 0; i < labels.length; i++) {
			center.add(new JLabel(labels[i]));
			fields[i] = new CommonTextField(30);
			center.add(fields[i]);
		}
		layOutWithOkCancel(center, e -> okButton_clicked(), e -> { result = CANCEL; setVisible(false); });
	}

	public void setVisible(boolean visible) {
		if (visible)
			result = CANCEL;
		super.setVisible(visible);
	}

	/** Checks the first field against every validator; the first that fails shows its message and keeps the dialog open. */
	protected void okButton_clicked() {
		String value = getInputText();
		for (int i = 0; i < checks.size(); i++) {
			if (!checks.get(i).test(value)) {
				AttentionDialog dialog = new AttentionDialog(this, checkMessages.get(i), getTitle());
				AttentionDialog.resizeDialog(dialog);
				dialog.setVisible(true);
				dialog.dispose();
				requestInputFocus();
				selectAllInputText();
				return;
			}
		}
		result = OK;
		setVisible(false);
	}

	public int getResult() {
		return result;
	}

	public void addEmptyStringValidator(String message) {
		addCheck(s -> s != null && s.trim().length() > 0, message);
	}

	public void addValidator(HostnameValidator validator, String message) {
		addCheck(s -> validator.isValid(s == null ? "" : s.trim()), message);
	}

	public void addValidator(InputTextValidator validator, String message) {
		addCheck(s -> validator.isValid(s), message);
	}

	private void addCheck(Predicate<String> check, String message) {
		checks.add(check);
		checkMessages.add(message);
	}

	public String getInputText() {
		return getInputText(0);
	}

	public String getInputText(int index) {
		return fields[index].getText();
	}

	public void setInputText(String text) {
		setInputText(text, 0);
	}

	public void setInputText(String text, int index) {
		fields[index].setText(text);
	}

	public CommonTextField getTextField() {
		return fields[0];
	}

	public CommonTextField getTextField(int index) {
		return fields[index];
	}

	public void requestInputFocus() {
		fields[0].requestFocusInWindow();
	}

	public void selectAllInputText() {
		fields[0].selectAll();
	}
}
