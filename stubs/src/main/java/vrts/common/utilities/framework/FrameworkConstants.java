// Replacement written from the program's calls: layout constants shared by the management framework.
package vrts.common.utilities.framework;

import java.awt.GridBagConstraints;

public interface FrameworkConstants
{
	int WEST = GridBagConstraints.WEST;
	int NONE = GridBagConstraints.NONE;
	int HORIZONTAL = GridBagConstraints.HORIZONTAL;
	int BOTH = GridBagConstraints.BOTH;

}
