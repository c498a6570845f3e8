/*
 * Declares an empty package-private class that holds no fields, methods or behavior.
 */
package vrts.nbu.client.JBP;

class BaseTree$1 {}
