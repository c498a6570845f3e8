/*
 * Carries the robot that a source object selected, for delivery to a RobotSelectionListener; the
 * robot may be null, and toString prints it.
 */
package vrts.nbu.admin.common;

import java.util.EventObject;

import vrts.nbu.admin.icache.RobotInfo;

public class RobotSelectionEvent extends EventObject
{
  RobotInfo robot_ = null;

  public RobotSelectionEvent( Object source, RobotInfo robot )
  {
    super( source );
    robot_ = robot;
  }

  public RobotInfo getRobot()
  {
    return robot_;
  }

  public String toString()
  {
    return "MM.RobotSelectionEvent: "
	      + " robot_=" + robot_;
  }
}
