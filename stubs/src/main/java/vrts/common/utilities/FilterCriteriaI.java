// Replacement written from the program's calls: the criteria that a ListFilter applies: a value per key, null for any.
package vrts.common.utilities;

public interface FilterCriteriaI {
	boolean isKeyedByString();
	int[] getIntKeys();
	String[] getStringKeys();
	Object getCriteriaValue(int key);
	Object getCriteriaValue(String key);
}
