// Replacement written from the program's calls: a split pane.
package vrts.common.utilities;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JSplitPane;

public class CommonSplitterPane extends JSplitPane {

	private boolean shown;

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

	/**
	 * On its first showing, a left-right pane whose divider is not set gives its left side its
	 * preferred width where that leaves the right side its minimum.
	 */
	public void doLayout() {
		if (!shown && isShowing() && getWidth() > 0) {
			shown = true;
			Component left = getLeftComponent(), right = getRightComponent();
			if (getDividerLocation() < 0 && orientation == HORIZONTAL_SPLIT && left != null && right != null) {
				int location = getInsets().left + left.getPreferredSize().width;
				if (location + getDividerSize() + right.getMinimumSize().width + getInsets().right <= getWidth())
					setDividerLocation(location);
			}
		}
		super.doLayout();
	}

	/** The component to add to a container. */
	public Component getPane() {
		return this;
	}
}
