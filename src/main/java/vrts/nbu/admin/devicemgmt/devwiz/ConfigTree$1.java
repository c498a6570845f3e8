/*
 * Empty package-private class with no members, holding no state or behavior.
 */
package vrts.nbu.admin.devicemgmt.devwiz;

class ConfigTree$1
{
}
