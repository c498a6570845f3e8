/*
 * Walks storage unit data one item at a time, in the manner of java.util.Enumeration.
 */
package vrts.nbu.admin;

import vrts.nbu.admin.icache.StorageUnitDataI;

public interface StorageUnitDataEnumeration {

  public boolean hasMoreElements();

  public StorageUnitDataI nextElement();
}
