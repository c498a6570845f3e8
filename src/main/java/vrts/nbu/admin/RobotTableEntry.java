package vrts.nbu.admin;

import java.util.Date;

/** Represents the information cached for a specific <i>key</i>.
 *
 */
class RobotTableEntry {
  
  /**
   * The array is stored as given, not copied.
   */
  public RobotTableEntry(String key,RobotInfo robots[]) {
    hostname      = key;
    this.robots   = robots;
  }
  
  /**
   * Entries never report stale. timeRetrieved is not set here.
   */
  public boolean  isStale() { return false; }
  
  /** @return The key that is used to get this entry out of the cache.
   */
  public String getKey() { return hostname; }
    
  RobotInfo[] robots = null;

  String hostname = "";

  Date timeRetrieved = null;
  
}
