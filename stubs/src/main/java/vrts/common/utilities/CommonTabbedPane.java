// Replacement written from the program's calls: a tabbed pane.
package vrts.common.utilities;

import javax.swing.JComponent;
import javax.swing.JTabbedPane;

public class CommonTabbedPane extends JTabbedPane {

	public CommonTabbedPane() {
		super();
	}

	public void insertTab(String title, JComponent component, String tip, int index) {
		insertTab(title, null, component, tip, index);
	}
}
