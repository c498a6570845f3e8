// Replacement written from the program's calls: a table of keys and values.
package vrts.common.utilities;

import java.util.Hashtable;

public class MultiHash extends Hashtable
{
}
