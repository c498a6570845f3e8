package vrts.nbu.client.JBP;

/**
 * One alternate restore path: files backed up under m_restoreFrom are restored under
 * m_restoreTo. Sorted by the source path.
 */
public class AltPaths
{
	public String m_restoreFrom = null;
	public String m_restoreTo = null;

	public AltPaths(String restoreFrom, String restoreTo)
	{
		m_restoreFrom = restoreFrom;
		m_restoreTo = restoreTo;
	}

	/** The source path, the key that VectorSorter orders by. */
	public String toString()
	{
		return m_restoreFrom;
	}
}
