// Replacement written from the program's calls: configuration data read by property index.
package vrts.common.utilities.framework;

public interface ConfigInfoInf {
	Object getPropertyValue(int property);
	void setPropertyValue(int property, Object value);
	ConfigTypeInf getType();
}
