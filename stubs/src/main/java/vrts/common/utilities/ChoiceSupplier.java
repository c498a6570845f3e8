// Replacement written from the program's calls: hands out a list of choices when asked.
package vrts.common.utilities;

public abstract class ChoiceSupplier {

	public ChoiceSupplier() {
	}

	/** The current choices, or null when there are none. */
	public abstract String[] getChoices();
}
