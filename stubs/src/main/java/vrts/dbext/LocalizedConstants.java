// Replacement written from the program's calls: texts of the database extensions.
package vrts.dbext;

import vrts.common.utilities.ResourceTranslator;

public interface LocalizedConstants
{
	String LAB_ORACLE = ResourceTranslator.translateDefaultBundle("JvRTdbx0001", "Oracle");
}
