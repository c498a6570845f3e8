/*
 * Event whose source is the ServerDataLoader it reports on.
 */
package vrts.nbu.admin.common;

import java.util.EventObject;

public class ServerDataLoadEvent
    extends EventObject
{

    public ServerDataLoadEvent(ServerDataLoader server)
    {
        super(server);
    }
}
