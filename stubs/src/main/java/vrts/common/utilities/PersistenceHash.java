// Replacement written from the program's calls: the stored settings of a persistence client.
package vrts.common.utilities;

import java.util.Hashtable;

public class PersistenceHash extends Hashtable
{
}
