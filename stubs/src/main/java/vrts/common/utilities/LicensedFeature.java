// Replacement written from the program's calls: a feature that a server's licence must allow.
package vrts.common.utilities;

public interface LicensedFeature
{
	boolean isLicensed(String serverName);
}
