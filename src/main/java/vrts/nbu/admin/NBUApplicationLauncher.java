package vrts.nbu.admin;

/*
 * NBUApplicationLauncher
 * <p>
 * A simple interface for launching NBU applications
 * <p>
*/
public interface NBUApplicationLauncher {

/**
 * Launches an NBU app with the given name.
 * <p>
 * @param	name
 *		The package name for the class to be launched.
 *		<P>
 */
public void startApp(String name);

};
