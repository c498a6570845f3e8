// Replacement written from the program's calls: a property editor that shows its value as plain, unchangeable text.
package vrts.common.utilities;

public class DefaultLabelEditor extends java.beans.PropertyEditorSupport {
	public boolean supportsCustomEditor() {
		return true;
	}

	public java.awt.Component getCustomEditor() {
		return new javax.swing.JLabel(getAsText());
	}
}
