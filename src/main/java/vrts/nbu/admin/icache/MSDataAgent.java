package vrts.nbu.admin.icache;

import vrts.common.utilities.Debug;
import vrts.common.utilities.framework.UIArgumentSupplier;

/**
 * Abstract class that can be used by all Agents which receives same data
 * for all MasterServers
 */
abstract class MSDataAgent extends Agent implements MSDataAgentI
{

    /**
     * Ensures the header ends in "-> ", e.g. "MSAgent" becomes "MSAgent-> ". debugHeader must not
     * be null.
     */
    public MSDataAgent (UIArgumentSupplier argumentSupplier, String debugHeader)
    {

        super(argumentSupplier);

        super.debugHeader_ = debugHeader;
        if (!super.debugHeader_.endsWith("-> "))
        {
            super.debugHeader_ = (super.debugHeader_ + "-> ");
        }
    }


    // Gets the data; it is returned in the form of a ServerPacket subclass.
    public abstract ServerPacket getMSDataObjects (boolean fiveMinuteCache);



    /**
     * Clears the status line so no stale message shows while the connection is re-established.
     */
    public synchronized void reconnect()

    {
        // Clear the status line
        super.argumentSupplier_.showStatus(" ");

        if (Debug.doDebug(4))
        {
            debugPrint(4, "reconnect(): reconnecting to the server");
        }
        super.reconnect();

    }


    /**
     * Print error message to output device.
     */
    protected void errorPrint(String contents)
    {
        Debug.println(-1,
            (super.debugHeader_ + contents), true);
    }   // errorPrint(String)

}
