// Replacement written from the program's calls: an action listener that hands button clicks to buttonClicked.
package vrts.common.utilities;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public abstract class CommonButtonAdapter implements ActionListener {

	public CommonButtonAdapter() {
	}

	public void actionPerformed(ActionEvent e) {
		buttonClicked(e);
	}

	public abstract void buttonClicked(ActionEvent e);
}
