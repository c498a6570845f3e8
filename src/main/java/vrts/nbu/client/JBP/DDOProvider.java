package vrts.nbu.client.JBP;

/**
 * Interface for RestoreInfoObjects to provide access
 * to their DirectoryDateObject.
 */

public interface DDOProvider {
	/**
	 * DirectoryDateObject's getDDO returns the object itself.
	 */
	public DirectoryDateObject getDDO();
}
