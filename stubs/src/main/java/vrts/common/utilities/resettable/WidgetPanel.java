// Replacement written from the program's calls: a panel that holds one control of a configuration panel and its label.
package vrts.common.utilities.resettable;

import java.awt.LayoutManager;
import javax.swing.JPanel;

public class WidgetPanel extends JPanel {

	public WidgetPanel(LayoutManager layout) {
		super(layout);
	}
}
