// Replacement written from the program's calls: a window-like operation started by another one.
package vrts.common.utilities;

import java.awt.Point;

public interface ChildOperation
{
	void addChildOperationListener(ChildOperationListener l);

	void removeChildOperationListener(ChildOperationListener l);

	void setLocation(Point p);

	void startChildOperation(Object argument, int index);
}
