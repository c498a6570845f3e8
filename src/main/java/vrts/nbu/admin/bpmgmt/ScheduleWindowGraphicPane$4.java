package vrts.nbu.admin.bpmgmt;

import java.awt.event.ActionEvent;

import javax.swing.event.ListSelectionEvent;

//------------------------------------------------------------------------
//                 class UndoAction
//------------------------------------------------------------------------
class UndoAction extends ScheduleWindowGraphicPane.GraphicAction {

private final ScheduleWindowGraphicPane pane;

UndoAction(ScheduleWindowGraphicPane pane, String commandTitle) {
    pane.super(commandTitle);
    this.pane = pane;
}

public void processCommand(ActionEvent e) {
    // Undo acts on the pane's data model, not on the selection.
    pane.dataModel.undo();
}

public void valueChanged(ListSelectionEvent e) {
    enableAction();
}

public void scheduleWindowChanged(ScheduleWindowModelEvent e) {
    enableAction();
}

private void enableAction() {
    // Enabled from the model's canUndo and re-evaluated on both selection and window events.
    setEnabled(pane.dataModel.canUndo());
}    // enableAction

}    // class UndoAction
