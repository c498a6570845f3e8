// Replacement written from the program's calls: a split pane.
package vrts.common.utilities;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JSplitPane;

public class CommonSplitterPane extends JSplitPane {

	public CommonSplitterPane() {
		super();
	}

	public CommonSplitterPane(int orientation) {
		super(orientation);
	}

	public CommonSplitterPane(int orientation, JComponent first, JComponent second) {
		super(orientation, first, second);
	}

	public static CommonSplitterPane getInstance(int orientation) {
		return getInstance(orientation, false);
	}

	/**
	 * orientation: 0 sets the panes left and right, 1 top and bottom; continuous: redraw the panes
	 * while the divider is dragged.
	 */
	public static CommonSplitterPane getInstance(int orientation, boolean continuous) {
		CommonSplitterPane p = new CommonSplitterPane(orientation == 0 ? HORIZONTAL_SPLIT : VERTICAL_SPLIT);
		p.setContinuousLayout(continuous);
		return p;
	}

	/** The component to add to a container. */
	public Component getPane() {
		return this;
	}
}
