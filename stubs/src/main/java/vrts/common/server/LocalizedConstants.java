// Replacement written from the program's calls: texts of the server connection library.
package vrts.common.server;

import vrts.common.utilities.ResourceTranslator;

public interface LocalizedConstants
{
	String ERR_VNETD_Incompatible = ResourceTranslator.translateDefaultBundle("JsSRvnetdInc",
			"The job daemon replied with an unexpected byte; the versions are incompatible: {0}");
	String ERR_VNETD_Unsuccessful = ResourceTranslator.translateDefaultBundle("JsSRvnetdUns",
			"The connection to the job daemon was not accepted: {0}");
}
