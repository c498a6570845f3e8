// Replacement written from the program's calls: a panel that shows one of its children, chosen by name.
package vrts.common.utilities;

import java.awt.CardLayout;

import javax.swing.JPanel;

public abstract class CardPanel extends JPanel {

	public CardPanel() {
		super(new CardLayout());
	}

	/** Shows the child added under this name. */
	public void showCard(String name) {
		((CardLayout) getLayout()).show(this, name);
	}
}
