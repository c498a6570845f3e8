// Replacement written from the program's calls: the base of the row wrappers that a DataDisplayerTable shows.
package vrts.common.utilities.framework;

public abstract class RenderableObject {
	/** -1 (unset) shows as an empty cell, any other number as itself. */
	public Object negativeOneToEmptyString(int value) {
		return value == -1 ? (Object)"" : new Integer(value);
	}
}
