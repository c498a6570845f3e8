// Replacement written from the program's calls: a configuration type (robot, drive, media or density type).
package vrts.common.utilities.framework;

public interface ConfigTypeInf {
	int getIntID();
	String getDebugName();
	String getFullDisplayName();
}
