package vrts.nbu.admin.bpmgmt;

import java.awt.event.ActionEvent;

import javax.swing.event.ListSelectionEvent;

//------------------------------------------------------------------------
//                 class ClearWindowsAction
//------------------------------------------------------------------------

class ClearWindowsAction extends ScheduleWindowGraphicPane.GraphicAction {

private final ScheduleWindowGraphicPane pane;

ClearWindowsAction(ScheduleWindowGraphicPane pane, String commandTitle) {
    // pane.super binds the inner GraphicAction to this pane.
    pane.super(commandTitle);
    this.pane = pane;
}

public void processCommand(ActionEvent e) {
    pane.clearWindows();
}

public void valueChanged(ListSelectionEvent e) {
    enableAction();
}

public void scheduleWindowChanged(ScheduleWindowModelEvent e) {
    enableAction();
}

private void enableAction() {
    // Both selection and window changes re-evaluate whether clearing is allowed.
    setEnabled(pane.isClearAllowed());
}

}
