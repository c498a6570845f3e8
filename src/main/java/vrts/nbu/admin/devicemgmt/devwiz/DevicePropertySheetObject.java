/*
 * Property-sheet object that also exposes its GlobalDeviceInfo device.
 */
package vrts.nbu.admin.devicemgmt.devwiz;

import vrts.common.utilities.PropertySheetObject;
import vrts.nbu.admin.icache.GlobalDeviceInfo;

interface DevicePropertySheetObject extends PropertySheetObject {
   public GlobalDeviceInfo getDevice();
}
