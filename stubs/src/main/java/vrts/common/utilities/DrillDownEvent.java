// Replacement written from the program's calls: a double click on table cells (x column, y row).
package vrts.common.utilities;

import java.awt.Point;
import java.util.EventObject;

public class DrillDownEvent extends EventObject {
	private Point[] cells;

	public DrillDownEvent(Object source, Point cell) {
		super(source);
		cells = new Point[] { cell };
	}

	public Point[] getCells() {
		return cells;
	}
}
