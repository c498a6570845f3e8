/*
 * Integer indexes for two OS types and three catalog locations, which size and index per-OS
 * tables, plus the character separating a media server name from a path.
 */
package vrts.nbu.admin.configure.catwiz;

interface CatalogPathsConstants
{
    static final int    WINDOWS        = 0;
    static final int    UNIX           = 1;
    static final int    UNKNOWN_OS_TYPE    = -1;
    static final int    NUM_OS_TYPES       = 2;

    static final int    NETBACKUP      = 0;
    static final int    VOLMGR         = 1;
    static final int    LICENSE        = 2;
    static final int    NUM_CATALOG_LOCATIONS   = 3;

    static final char   MEDIA_SERVER_PREFIX_TOKEN  = ':'; 
}
