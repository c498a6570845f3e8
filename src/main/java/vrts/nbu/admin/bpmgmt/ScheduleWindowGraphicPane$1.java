package vrts.nbu.admin.bpmgmt;

import java.awt.event.ActionEvent;

import javax.swing.event.ListSelectionEvent;

//------------------------------------------------------------------------
//                 class DeleteSelectedWindowsAction
//------------------------------------------------------------------------
class DeleteSelectedWindowsAction extends ScheduleWindowGraphicPane.GraphicAction {

private final ScheduleWindowGraphicPane pane;

DeleteSelectedWindowsAction(ScheduleWindowGraphicPane pane, String commandTitle) {
    // GraphicAction is an inner class of ScheduleWindowGraphicPane, so its constructor needs an
    // enclosing instance, which pane.super supplies.
    pane.super(commandTitle);
    this.pane = pane;
}

public void processCommand(ActionEvent e) {
    pane.deleteSelectedWindows();
}

/**
* valueChanged
*
* Selection changes affect whether or not this command is allowed
*/

public void valueChanged(ListSelectionEvent e) {
    // Selection changes can allow or forbid deleting, so the enabled state is recomputed.
    enableAction();
}

/**
* scheduleWindowChanged(ScheduleWindowModelEvent)
*
* Window changes affect whether or not this command is allowed
*/

public void scheduleWindowChanged(ScheduleWindowModelEvent e) {
    enableAction();
}

private void enableAction() {
    // Enabled exactly when the pane allows deleting the selected windows.
    setEnabled(pane.isDeleteAllowed());
}
}
