package vrts.nbu.admin.configure;

import java.util.Vector;

import vrts.common.utilities.Debug;

/**
 * Collection of "candidate" catalog paths.
 *
 */
public final class CatalogPathsList implements NBConfMenuConstants {
    private CatalogPathInfo[] parsedPaths;
    private String masterServer;
    private String[] paths = null;
    private Vector serverPrefixes = null;

    /**
     * Create a CatalogPathsList, given an array
     * of candidate catalog paths (one per disk) and a hostname/address for
     * the NetBackup Master Server.
     */
    public CatalogPathsList(String paths[], String masterServerName) {
        // Null means no paths. The caller's array is kept itself, not a copy.
        this.paths = (null == paths) ? new String[0] : paths;
        // Lowercased to match the lowercased prefixes that CatalogPathInfo produces.
        masterServer = (null == masterServerName)
                ? ""
                : masterServerName.toLowerCase();

        int pathCount = this.paths.length;

        this.parsedPaths = new CatalogPathInfo[pathCount];

        //
        // Process the raw "candidate" paths into CatalogPathInfo objects.
        // Any problems are localized to the specific file -- exceptions
        // are logged using the standard Debug stream and the element of the
        // parsedPaths array is left as 'null'.
        //
        for (int i = 0; i < pathCount; i++) {
            try {
                // Null entries become "" and so yield an unparsable CatalogPathInfo rather than
                // null. An element is null only if construction throws.
                parsedPaths[i]
                        = new CatalogPathInfo(nullToEmptyString(this.paths[i]));
            } catch (Exception caught) {
                caught.printStackTrace(Debug.out);
                parsedPaths[i] = null;
            }
        }
    }

    /**
     * Returns the internal array; callers must skip null elements.
     */
    public CatalogPathInfo[] getCatalogPaths() {
        if (null == parsedPaths) {
            return (new CatalogPathInfo[0]);
        } else {
            return parsedPaths;
        }
    }

    /**
     * Returns the list of distinct server prefixes present on the paths in
     * the list. The list is built on the first call and reused afterwards.
     *
     * @param removeLocal Currently not used.
     * @param shortenName if true, returns the host name without domain name.
     */
    public Vector getServerPrefixes(boolean removeLocal, boolean shortenName) {
        // Cached on the first call, so later calls get that result whatever shortenName they pass.
        // removeLocal is not read.
        if (null == serverPrefixes) {
            int listCount = (null == this.parsedPaths) ? 0 : parsedPaths.length;

            serverPrefixes = new Vector(listCount);

            for (int pathNum = 0; pathNum < listCount; pathNum++) {
                if (null == parsedPaths[pathNum]
                        || !parsedPaths[pathNum].hasServerPrefix()) {
                    continue;
                } else {
                    String pathPrefix = parsedPaths[pathNum].getServerPrefix();

                    if (shortenName) {
                        pathPrefix = shortenHostname(pathPrefix);
                    }

                    // Distinctness is checked after shortening, so "a.x.com" and "a.y.com" give a
                    // single "a", kept in first-seen order.
                    if (!serverPrefixes.contains(pathPrefix)) {
                        serverPrefixes.addElement(pathPrefix);
                    }
                }
            }
        }

        return serverPrefixes;
    }

    private void errorPrintln(String msg) {
        Debug.println(this, -1, msg);
    }

    private static boolean isEmpty(String path) {
        if (null == path || 0 == path.trim().length()) {
            return true;
        } else {
            return false;
        }
    }

    private String nullToEmptyString(String stringVal) {
        // Not trimmed here; CatalogPathInfo trims.
        return (null == stringVal) ? "" : stringVal;
    }

    /**
     * Shortens a hostname -- if this method is presented with 'foo.bar.com' it
     * will return 'foo', ie the part up to the first dot character.
     *
     * @param host The hostname to shorten.
     * @return The hostname without the domain, or the hostname unchanged if
     * the value passed in had no domain portion.
     */
    private String shortenHostname(String host) {
        if (null != host) {
            int dot_loc = host.indexOf(".");

            // Requiring a dot past offset 0 leaves a name like ".foo" unchanged.
            if (dot_loc > 0) {
                return host.substring(0, dot_loc);
            }
        }

        return host;
    }

}
