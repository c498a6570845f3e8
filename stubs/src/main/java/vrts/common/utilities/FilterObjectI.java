// Replacement written from the program's calls: an object whose properties a ListFilter tests.
package vrts.common.utilities;

public interface FilterObjectI {
	Object getPropertyValue(int key);
	Object getPropertyValue(String key);
}
