package vrts.nbu.admin.bpmgmt;

import java.applet.Applet;

import vrts.common.server.ServerRequest;
import vrts.common.utilities.framework.UIArgumentSupplierAdapter;

/**
 * Supplies the arguments for calling certain tasks <br>
 * <code>ArgSupplier</code> defines only the methods whose functionalities are
 * used by the tasks. See {@link UIArgumentSupplierAdapter}
 * 
 */
class ArgSupplier extends UIArgumentSupplierAdapter {
    private final ServerRequest serverRequest;
    private final Applet applet;
    private final BackupPoliciesManager manager;

    /**
     * <p>
     * This constructor accepts three arguments.
     */
    ArgSupplier(BackupPoliciesManager manager, ServerRequest serverRequest,
            Applet applet) {
        super();
        this.manager = manager;
        this.serverRequest = serverRequest;
        this.applet = applet;
    }

    public ServerRequest getServerRequest() {
        return serverRequest;
    }

    public String getServerName() {
        // Read on each call, so it gives the manager's current host rather than the host at
        // construction.
        return manager.currentHostName;
    }

    public void showStatus(String text) {
        // Status text goes to the applet given at construction.
        applet.showStatus(text);
    }
}
