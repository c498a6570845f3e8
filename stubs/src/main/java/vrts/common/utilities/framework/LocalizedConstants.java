// Replacement written from the program's calls: texts of the management framework.
package vrts.common.utilities.framework;

import vrts.common.utilities.ResourceTranslator;

public interface LocalizedConstants
{
	String DG_Error_Message = ResourceTranslator.translateDefaultBundle("JvRTfwk0001", "Error Message");
	String ERRORMSG_DEFAULT = ResourceTranslator.translateDefaultBundle("JvRTfwk0002",
			"An unexpected error occurred.");
}
