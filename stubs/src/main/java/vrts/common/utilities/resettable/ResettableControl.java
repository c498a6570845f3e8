// Replacement written from the program's calls: a control of a configuration panel whose value the panel reads and resets.
package vrts.common.utilities.resettable;

public interface ResettableControl {

	/** The value the user has put in the control. */
	Object getControlValue();

	void requestFocus();

	void setEnabled(boolean enabled);

	/** Selects the control's text so typing replaces it. */
	void selectAll();
}
