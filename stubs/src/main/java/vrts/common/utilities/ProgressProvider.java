// Replacement written from the program's calls: a window that shows the progress of an operation.
package vrts.common.utilities;

public interface ProgressProvider
{
	void setOperationTitle(String title);

	void setPercentComplete(int percent);
}
