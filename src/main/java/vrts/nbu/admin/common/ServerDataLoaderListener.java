/*
 * Callback receiving a ServerDataLoadEvent through its one loadFinished method.
 */
package vrts.nbu.admin.common;

public interface ServerDataLoaderListener
{

    public abstract void loadFinished(ServerDataLoadEvent serverdataloadevent);
}
