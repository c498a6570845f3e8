// Replacement written from the program's calls: carries out operation definitions.
package vrts.common.utilities.multitask;

public interface OperationExecutor
{
	Object execute(OperationDefinition definition);

	/** A new executor of the same kind, for another worker thread. */
	OperationExecutor cloneIt();
}
