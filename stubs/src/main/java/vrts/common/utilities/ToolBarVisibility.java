// Replacement written from the program's calls: whether one tool bar is to be shown.
package vrts.common.utilities;

public class ToolBarVisibility {

	private final boolean visible;

	public ToolBarVisibility(boolean visible) {
		this.visible = visible;
	}

	public boolean getVisibility() {
		return visible;
	}
}
