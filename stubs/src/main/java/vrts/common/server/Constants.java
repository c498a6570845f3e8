// Replacement written from the program's calls: constants of the server connection library.
package vrts.common.server;

/** Implemented and imported by the program; none of its members are read. */
public interface Constants
{
}
