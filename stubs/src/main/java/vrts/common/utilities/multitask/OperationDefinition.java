// Replacement written from the program's calls: one operation that a RecurrenceSystem repeats.
package vrts.common.utilities.multitask;

public interface OperationDefinition
{
}
