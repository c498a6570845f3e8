package vrts.nbu.admin.devicemgmt.devwiz;

import java.awt.Window;

import vrts.common.utilities.Debug;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.common.AgentProvider;
import vrts.nbu.admin.common.ServerDataLoader;
import vrts.nbu.admin.common.ServerDataLoaderListener;
import vrts.nbu.admin.devicemgmt.DeviceMgmtConstants;
import vrts.nbu.admin.devicemgmt.LocalizedConstants;
import vrts.nbu.admin.icache.AgentIntf;
import vrts.nbu.admin.icache.DeviceDiscoveryAgent;
import vrts.nbu.admin.icache.ServerPacket;

/**
 * This class performs all data loading functionality. Several methods from
 * the ServerDataLoader class are overridden to handle various customizations
 * for the wizard.
 */
class DataLoader extends ServerDataLoader
    implements DeviceMgmtConstants, LocalizedConstants {

    /**
    * The hostname of the GDB we are loading data for
    */
    private String gdbHost_ = null;

    /**
     * Create a new DataLoader.
     *
     * @param usa the argument supplier
     * @param owningWindow The window that request to kick off this operation
     * @param provider the agent provider
     */
    public DataLoader(final UIArgumentSupplier usa, final Window owningWindow,
                       final AgentProvider provider) {
	// No ServerDataLoaderListener is passed, so no listener is registered with the superclass.
	super(usa, owningWindow, (ServerDataLoaderListener) null, provider,
              vrts.nbu.LocalizedConstants.DG_Device_Configuration_Wizard);
    }

    /**
    * Calls the ServerDataLoader method to retrieve the global packet
    * @param sourceWindow the window performing the load
    * @param hostname the hostname to load the global data for
    * @param gdbHost the hostname of the GDB
    * @return ServerPacket the packet returned from the server
    */
    public ServerPacket getAltGlobalInfo(final Window sourceWindow,
                                         final String hostname, final String gdbHost) {
		// This is stored before the load starts because loadServerPacket reads gdbHost_ for this
		// type. It stays set for later loads.
		gdbHost_ = gdbHost;
		final ServerPacket packet = getServerDataPacket(sourceWindow,
                                         "alt_global_info_devwiz",
                                         hostname, true, true, true);
		if (Debug.doDebug(4)) {
			debugPrint("getAltGlobalInfo(): gdbHost_ = " + gdbHost_ +
				", packet: " + packet);
		}
		return (packet);
    }

    /**
    * Prepends some text to a debugging message
    * @param message the message to display
    */
    protected void debugPrint(final String message) {
        Debug.println(4, "DEVWIZ.DataLoader-> " + message);

    }

    /**
    * Used to retrieve agents. This method has been overridden so that
    * the alternate global info type can be handled.
    */
    protected AgentIntf getAgent(final String type) {
        // The wizard-only type is resolved here through getAgent(8). Every other type goes to the
        // superclass.
        if (type.equals("alt_global_info_devwiz")) {
            return (getAgent(8));
        }
        return (super.getAgent(type));
    }

    /**
    * Retrieves the server data for the host with the given hostname
    * @param agent the agent to load the data through
    * @param hostname the hostname to load data for
    * @param reload passed on to the default loading
    * @return ServerPacket the data from the host
    */
    protected ServerPacket loadServerPacket(final AgentIntf agent,
                                      final String hostname,
                                      final boolean reload) {

        ServerPacket packet = null;
		// Complete simulation replaces every load except "external_types", and no agent is used.
		// gdbHost_ is passed along even when null.
		if (DeviceWizardPanel.completeSimulation_ && !getType().equals("external_types")) {
			return (DeviceWizardPanel.getSimulationPacket(getDialog(), hostname, getType(), gdbHost_));
		}

		// This type never falls through to the superclass. With no gdbHost_ the error flag is set
		// and null is returned. Otherwise the agent must be a DeviceDiscoveryAgent.
		if (getType().equals("alt_global_info_devwiz")) {
			if (this.gdbHost_ == null) {
				setErrorOccurred(true);
				errorPrint("loadServerPacket(): ERROR - gdbHost_ is null");
			} else {
				packet = ((DeviceDiscoveryAgent) agent).getGlobalInfo(hostname, gdbHost_);
			}
			return (packet);
		}

        packet = super.loadServerPacket(agent, hostname, reload);
        return (packet);
    }

    /**
    * Is used by the operating progress dialog to determine if an operation
    * is potentially mutliplexible and thus the dialog should be reused.
    * This method has been overridden to return true for special operations
    * that the wizard uses.
    * @param operationType the type determine if the dialog can be reused for
    * @return true if the dialog can be reused, false otherwise
    */
    protected boolean isMMType(final String operationType) {
        // Marking the wizard's type as reusable lets the progress dialog be reused for it.
        if (operationType.equals("alt_global_info_devwiz")) {
		return (true);
	}
        return (super.isMMType(operationType));
    }
}
