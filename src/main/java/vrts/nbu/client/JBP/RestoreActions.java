/*
 * Declares a restore call that takes a Vector file list and returns a String.
 */
package vrts.nbu.client.JBP;

import java.util.Vector;

public interface RestoreActions
{
   public String doRestore(Vector fileList);
}
