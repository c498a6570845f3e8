/*
 * Declares an empty package-private class that has no members or behavior.
 */
package vrts.nbe;

class NBEVaultObject$1 {}
