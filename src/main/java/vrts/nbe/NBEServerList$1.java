/*
 * Declares an empty package-private class with no fields, constructors or methods.
 */
package vrts.nbe;

class NBEServerList$1
{
}
