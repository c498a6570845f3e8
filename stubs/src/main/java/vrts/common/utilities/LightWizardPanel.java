// Replacement written from the program's calls: one page of a wizard, with the hooks the wizard drives.
package vrts.common.utilities;

import java.awt.Component;
import javax.swing.JButton;
import javax.swing.JPanel;

public abstract class LightWizardPanel extends JPanel {

	/** The page's index in its wizard. */
	protected int id;
	private int previousPanel = -1;

	public LightWizardPanel(int id) {
		this.id = id;
	}

	public int getID() {
		return id;
	}

	/** The page Back returns to: the one Next came from, or -1. */
	public int getPreviousPanel() {
		return previousPanel;
	}

	public void setPreviousPanel(int panel) {
		previousPanel = panel;
	}

	/** The page Next goes to: by default the page added after this one, or -1 when there is none. */
	public int getNextPanel() {
		LightWizard wizard = getWizard();
		return wizard != null && wizard.getPanel(id + 1) != null ? id + 1 : -1;
	}

	/** Handed to the next page's initialize when Next is pressed. */
	public Object getNextArgument() {
		return null;
	}

	/** True when Finish may be pressed on this page. */
	public boolean canFinishHere() {
		return false;
	}

	/** Called each time the wizard shows this page going forward, with the previous page's argument. */
	public void initialize(Object argument) {
	}

	public void cleanup() {
	}

	public HelpTopicInfo getHelpTopicInfo() {
		return null;
	}

	/** The page's own Back, Next, Finish and Cancel buttons, or null when the wizard's are used. */
	JButton[] getPageButtons() {
		return null;
	}

	/** The wizard that holds this page, or null. */
	LightWizard getWizard() {
		Component c = getParent();
		while (c != null && !(c instanceof LightWizard))
			c = c.getParent();
		return (LightWizard) c;
	}
}
