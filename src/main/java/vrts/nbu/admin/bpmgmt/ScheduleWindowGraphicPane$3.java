package vrts.nbu.admin.bpmgmt;

import java.awt.event.ActionEvent;

import javax.swing.event.ListSelectionEvent;

//------------------------------------------------------------------------
//                 class DuplicateSelectedWindowAction
//------------------------------------------------------------------------
class DuplicateSelectedWindowAction extends ScheduleWindowGraphicPane.GraphicAction {

private final ScheduleWindowGraphicPane pane;

DuplicateSelectedWindowAction(ScheduleWindowGraphicPane pane, String commandTitle) {
    // pane.super binds the inner GraphicAction to this pane.
    pane.super(commandTitle);
    this.pane = pane;
}

public void processCommand(ActionEvent e) {
    pane.duplicateSelectedWindow();
}

public void valueChanged(ListSelectionEvent e) {
    enableAction();
}

public void scheduleWindowChanged(ScheduleWindowModelEvent e) {
    enableAction();
}

private void enableAction() {
    // Recomputed on every selection and window change, so it tracks whether the pane allows
    // duplicating the current selection.
    setEnabled(pane.isDuplicateAllowed());
}
}
