package vrts.nbu.admin.configure.client;

import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class ParamsDocumentListener
    implements DocumentListener
{
    final ConfigureFrozenImageClientDialog.ParamsColumnCellEditor editor;
    ParamsDocumentListener(final ConfigureFrozenImageClientDialog.ParamsColumnCellEditor editor) {
	this.editor = editor;
    }

    public final void insertUpdate(final DocumentEvent e) {
	processUpdate();
    }

    public final void removeUpdate(final DocumentEvent e) {
	processUpdate();
    }

    public final void changedUpdate(final DocumentEvent e) {
	processUpdate();
    }

    /**
     * Every keystroke is written into the table at once, not only when editing stops.
     */
    private final void processUpdate() {
	final int rows = editor.dialog.paramsTable.getRowCount();
	if (rows > 0) {
	    final int row = editor.dialog.paramsTable.getEditingRow();
	    final int col = editor.dialog.paramsTable.getEditingColumn();
	    // Updates are skipped when no cell is being edited (row or column -1) or the editing row
	    // is past the last row.
	    if ((row >= 0) && (col >= 0) && (row < rows)) {
		editor.dialog.paramsTable.setValueAt(editor.editField.getText(),
			row, col);
		// The sources row refresh runs after the current event, under sourcesTableLock, not inside
		// the document change.
		SwingUtilities.invokeLater(new Runnable() {
		    public void run() {
			synchronized (editor.dialog.sourcesTableLock) {
			    editor.dialog.configurationChanged = true;
			    editor.dialog.refreshSourcesTableRow();
			}
		    }
		});
	    }
	}
    }

}
