// Replacement written from the program's calls: listener interface.
package vrts.common.utilities;

public interface DrillDownListener {
	void processDrillDownEvent(DrillDownEvent event);
}
