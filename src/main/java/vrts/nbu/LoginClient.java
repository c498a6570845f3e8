package vrts.nbu;

import vrts.common.server.ServerRequest;

/**
 * Callbacks used by the login window to report progress and a completed login.
 */

public interface LoginClient
{

    /**
     * Called after a successful login, with the server request the client should use from then on.
     */
    public void loginComplete(ServerRequest serverRequest);

    /**
     * Display the specified status on the status bar for the current loginClient.
     * An empty status clears the status bar.
     */
    public void showStatus(String status);
}
