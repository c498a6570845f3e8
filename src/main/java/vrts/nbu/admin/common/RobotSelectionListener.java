/*
 * Callback notified with a RobotSelectionEvent when robot selection changes.
 */
package vrts.nbu.admin.common;

import java.util.EventListener;

public interface RobotSelectionListener extends EventListener
{
  public void robotSelectionChanged( RobotSelectionEvent event );
}
