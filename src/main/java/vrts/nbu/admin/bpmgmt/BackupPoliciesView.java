/*
 * Declares what a host window supplies to policy screens: its frame and parent window, node
 * selection and expansion, and a UI argument supplier.
 */
package vrts.nbu.admin.bpmgmt;

import java.awt.Frame;
import java.awt.Window;

import vrts.common.utilities.framework.UIArgumentSupplier;

public interface BackupPoliciesView {
    public Frame getFrame();
    public Window getParentWindow();
    public void selectNode(BackupPolicyNode node);
    public void expandNode(BackupPolicyNode node);
    public UIArgumentSupplier getUIArgumentSupplier();
}
