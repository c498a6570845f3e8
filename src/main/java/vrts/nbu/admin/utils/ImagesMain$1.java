/*
 * Declares an empty package-private class that has no fields, constructors or methods.
 */
package vrts.nbu.admin.utils;

class ImagesMain$1 {}
