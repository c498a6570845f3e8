package vrts.nbu.admin.configure.client;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class ParamsFocusAdapter 
    extends FocusAdapter 
{
    private final ConfigureFrozenImageClientDialog.ParamsColumnCellEditor editor;
    ParamsFocusAdapter(final ConfigureFrozenImageClientDialog.ParamsColumnCellEditor editor) {
	this.editor = editor;
    }

    @Override
    public void focusLost(final FocusEvent e) {
	// Temporary losses, such as to a popup or another window, leave the edit open.
	if (!e.isTemporary()) {
	    editor.fireEditingStopped();
	    editor.fireActionPerformed();
	    // The highlight stays on only when focus went back to the params table.
	    if (!editor.dialog.paramsTable.hasFocus()) {
		editor.dialog.getParamsTableFocusBorder().setHighlight(false);
	    }
	}
    }

}
