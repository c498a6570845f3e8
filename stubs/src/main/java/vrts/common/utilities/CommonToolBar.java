// Replacement written from the program's calls: a tool bar whose tools show in a small or a large size.
package vrts.common.utilities;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JToolBar;

public class CommonToolBar extends JToolBar {

	private final List<CommonToolBarTool> tools = new ArrayList<CommonToolBarTool>();
	private int toolSize;

	public CommonToolBar() {
		super();
		setFloatable(false);
	}

	public void addTool(CommonToolBarTool tool) {
		tools.add(tool);
		add(tool.small);
		add(tool.large);
		tool.show(toolSize);
	}

	public void addSpacer() {
		addSpacer(5);
	}

	public void addSpacer(int width) {
		addSeparator(new Dimension(width, width));
	}

	/** 0 shows the small form of each tool, any other size the large form. */
	public void showToolSize(int size) {
		toolSize = size;
		for (CommonToolBarTool t : tools)
			t.show(size);
		revalidate();
		repaint();
	}
}
