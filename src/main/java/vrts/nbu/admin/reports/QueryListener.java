package vrts.nbu.admin.reports;

import java.util.EventListener;

/**
 * A listener that gets notified when a query is requested. */
public interface QueryListener extends EventListener
{
    /** Called with query params when a query is requested. */
    public void queryRequested(QueryEvent e);
}
