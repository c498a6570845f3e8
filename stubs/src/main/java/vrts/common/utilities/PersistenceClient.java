// Replacement written from the program's calls: an object whose settings PersistenceService keeps.
package vrts.common.utilities;

public interface PersistenceClient
{
	/** The settings to store when the service closes. */
	PersistenceHash getPersistentObjects();
}
