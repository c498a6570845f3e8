/*
 * Hands out shared StatusCodeCell instances, one per code, creating each on first request and
 * caching it in a static Hashtable. Status codes and error codes use separate caches, so the same
 * number yields two distinct cells, and cached cells are never removed.
 */
package vrts.nbu.admin.reports;

import java.util.Hashtable;

public class StatusCodeCellFactory
{
    protected static Hashtable statusCellCache = new Hashtable();

    protected static Hashtable errorCellCache = new Hashtable();

    /**
     * Every vended cell uses this one object as its hyperlink event source.
     */
    protected static final Object junk = new Object();

    private StatusCodeCellFactory()
    {
    }

    public static StatusCodeCell vendStatusCodeCell(Integer statusCode)
    {
	StatusCodeCell statusCell = null;
	// A null code throws NullPointerException from the Hashtable lookup; every later call with an
	// equal Integer returns the same object, so changes to a vended cell are seen by all holders.
	if((statusCell = (StatusCodeCell)statusCellCache.get(statusCode)) != null)
	    return statusCell;

	statusCell = createStatusCodeCell(statusCode);
	if(statusCell != null)
	    cacheStatusCodeCell(statusCode, statusCell);

	return statusCell;
    }

    public static StatusCodeCell vendStatusCodeCell(int statusCode)
    {
	return vendStatusCodeCell(new Integer(statusCode));
    }

    public static StatusCodeCell vendErrorCodeCell(Integer errorCode)
    {
	StatusCodeCell errorCell = null;
	if((errorCell = (StatusCodeCell)errorCellCache.get(errorCode)) != null)
	    return errorCell;

	errorCell = createErrorCodeCell(errorCode);
	if(errorCell != null)
	    cacheErrorCodeCell(errorCode, errorCell);

	return errorCell;
    }

    public static StatusCodeCell vendErrorCodeCell(int errorCode)
    {
	return vendErrorCodeCell(new Integer(errorCode));
    }

    protected static void cacheStatusCodeCell(Integer statusCode, StatusCodeCell statusCell)
    {
	statusCellCache.put(statusCode, statusCell);
    }

    protected static StatusCodeCell createStatusCodeCell(Integer statusCode)
    {
	return new StatusCodeCell(junk, statusCode);
    }

    protected static void cacheErrorCodeCell(Integer errorCode, StatusCodeCell errorCell)
    {
	errorCellCache.put(errorCode, errorCell);
    }

    /**
     * Builds the same kind of cell as createStatusCodeCell; only the cache it lands in differs.
     */
    protected static StatusCodeCell createErrorCodeCell(Integer errorCode)
    {
	return new StatusCodeCell(junk, errorCode);
    }
}
