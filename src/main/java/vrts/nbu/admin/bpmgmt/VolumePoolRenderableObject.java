/*
 * Exposes a display string and a collation key for showing and sorting a pool.
 */
package vrts.nbu.admin.bpmgmt;

import java.text.CollationKey;

//Policy Management

public interface VolumePoolRenderableObject
{
	String getVolumePoolDisplayString();
	CollationKey getVolumePoolCollationKey();
}
