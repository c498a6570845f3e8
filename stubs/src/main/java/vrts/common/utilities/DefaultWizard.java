// Replacement written from the program's calls: the dialog type that every wizard is.
package vrts.common.utilities;

import java.awt.Frame;

public abstract class DefaultWizard extends CommonDialog {

	protected DefaultWizard(Frame owner, boolean modal) {
		super(owner, "", modal);
	}
}
