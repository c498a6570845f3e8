package vrts.nbu.admin.devicemgmt.devwiz;

import vrts.nbu.admin.common.HostWrapper;
import vrts.nbu.admin.icache.HostInfo;

/**
 * This class is a HostWrapper which provides checkbox functionality. It is used
 * for selection of device hosts.
 */
class DeviceHostWrapper extends HostWrapper {

    /**
    * The selected state of the object
    */
    private boolean selected_ = true;

    /**
    * Creates an instance of this object
    * @param hostInfo the HostInfo object which this wrapper represents
    */
    public DeviceHostWrapper(final HostInfo hostInfo) {
        // New wrappers start selected; hosts are excluded only by calling setSelected(false).
        super(hostInfo);
    }

    /**
    * Retrieves the hostname of the HostInfo represented
    * @return String the hostname
    */
    public String getHostname() {
        // The hostname is read from the wrapped HostInfo on each call, not stored in the wrapper.
        return (getHostInfo().getHostname());
    }

    /**
    * Determines if this wrapper is selected
    * @return boolean true if this is selected false otherwise
    */
    public boolean isSelected() {
        return (selected_);
    }

    /**
    * Sets the selected field
    * @param selected true to select the object, false otherwise
    */
    public void setSelected(final boolean selected) {
        selected_ = selected;
    }
}
