/*
 * Multi-line path text area that reports it does not manage focus, so Tab moves focus on.
 */
package vrts.nbu.admin.bpmgmt;

import javax.swing.JTextArea;

class PathTextArea extends JTextArea {
    private final EditFileDialog dialog;
    
    PathTextArea(EditFileDialog dialog, int row, int col) {
	super(row, col);
	this.dialog = dialog;
    }

    public boolean isManagingFocus() {
	return false;
    }
}
