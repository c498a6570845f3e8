/*
 * Adds an expiration-date value of zero, meaning never, to the media manager constants.
 */
package vrts.nbu.admin.mediamgmt2;

import vrts.nbu.admin.common.MediaManagerConstants;

public interface MediaManagerMgmtConstants extends MediaManagerConstants
{
    public static final Long EXPIRATION_DATE_NEVER = new Long (0);
}
