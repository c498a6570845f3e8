package vrts.nbu.admin.configure;

import java.util.StringTokenizer;

import vrts.common.utilities.Debug;
import vrts.common.utilities.HostnameValidator;

/**
 * Information about a catalog path, parsed into constituent piece-parts server,
 * drive and path.
 *
 */
final class CatalogPathInfo implements NBConfMenuConstants {
    private static final char UNIX_FILE_SEPARATOR = '/';
    private static final char WINDOWS_FILE_SEPARATOR = '\\';

    private String completePath;
    private String pathOnly;
    private String serverPrefix;
    /**
     * Once true, getPathOnly() and getServerPrefix() hold no meaningful result.
     */
    private boolean unparsable = false;
    private static HostnameValidator hostnameValidator
            = new HostnameValidator();
    /**
     * Read once per instance, so a debug level change affects only objects created afterwards.
     */
    private boolean doDebug = Debug.doDebug(8);

    /**
     * Create an object and parse the catalog path, separating the file-path
     * portion from the server prefix portion, if one exists.
     *
     * @param path The full path, as keyed in by the user.
     */
    public CatalogPathInfo(String path) {
        // Input is trimmed and null becomes "", so whitespace-only input reaches the empty check
        // below.
        completePath = nullToEmptyString(path);
        pathOnly = completePath;
        serverPrefix = "";

        if (doDebug) {
            debugPrintln("<init>: processing: " + completePath);
        }

        if (isEmpty(completePath)) {
            if (doDebug) {
                debugPrintln("<init>: WARNING - path is empty");
            }

            // An empty path leaves serverPrefix and pathOnly both as "".
            unparsable = true;
        } else {
            //
            // See if it is a UNIX-style path, and process accordingly.
            // Unfortunately, the appearance of a UNIX file separator is
            // only a hint
            // or clue -- Windows can also accept some paths that look
            // UNIX-like.
            // If we don't think it's a UNIX path then assume it's a windows
            // path.
            //
            if (completePath.indexOf(UNIX_FILE_SEPARATOR) != ((-1))) {
                if (doDebug) {
                    debugPrintln("<init>: looks as if it is a UNIX path");
                }

                parseUnixCatalogPath();
            } else {
                if (doDebug) {
                    debugPrintln("<init>: looks as if it is a "
                            + "Windows path");
                }

                parseWindowsCatalogPath();
            }
        }

        if (doDebug) {
            debugPrintln("<init>: completePath"
                    + " = <" + completePath + ">"
                    + ", serverPrefix = <" + serverPrefix + ">"
                    + ", pathOnly = <" + pathOnly + ">"
                    + ", unparsable = " + unparsable
                    );
        }

        // Logged at level 1 whether or not level-8 debugging is on.
        if (unparsable) {
            debugPrintln(1, "<init>: WARNING - "
                    + "unable to parse path: <" + completePath + ">");
        }
    }

    /**
     * Get the "complete" candidate catalog path, including the preceeding server
     * prefix, if any.
     */
    public String getCompletePath() {
        return completePath;
    }

    /**
     * Get the "path only" candidate catalog path -- does not include the
     * preceeding server prefix, if any.
     */
    public String getPathOnly() {
        return pathOnly;
    }

    /**
     * Returns the catalog path's "prefix" portion, if it has one. The prefix
     * is a network hostname.
     */
    public String getServerPrefix() {
        return serverPrefix;
    }

    /**
     * Returns 'true' if the catalog path had a server prefix, 'false' otherwise.
     */
    public boolean hasServerPrefix() {
        // True only after a successful parse with a prefix; every failure path leaves serverPrefix
        // as "".
        return !isEmpty(serverPrefix);
    }

    /**
     * Returns 'true' the path was unparsable. If this is 'true' then the
     * values returned by the other "getter" functions are undefined.
     */
    public boolean isUnparsable() {
        return unparsable;
    }

    private static boolean isEmpty(String path) {
        if (null == path || 0 == path.trim().length()) {
            return true;
        } else {
            return false;
        }
    }

    private String nullToEmptyString(String stringVal) {
        // Unlike the CatalogPathsList version, this one trims.
        return null == stringVal ? "" : stringVal.trim();
    }

    /**
     * This method parses UNIX or "posix" style paths. Note that Windows systems
     * allow "relative" paths to be specified only partially in Windows style,
     * that is they can use the conventional "forward" file separator specific to
     * UNIX file systems rather than the backwhack specific to Windows.
     *
     * Paths which begin with a slash character are taken as having no
     * server prefix and are left as they are.
     */
    private void parseUnixCatalogPath() {
        //
        // A path starting with '/' has no server prefix
        //
        if (completePath.charAt(0) == UNIX_FILE_SEPARATOR) {
            // Accepted as is with no prefix, and unparsable stays false.
            return;
        }

        if (doDebug) {
            debugPrintln("parseUnixCatalogPath(): looks as if it has a "
                    + "prefix");
        }

        // A path with '/' but no leading '/' must carry a prefix. Even "C:\a/b" lands here and is
        // rejected, because "\a/b" does not start with '/'.
        int pathLen = completePath.length();

        //
        // Requirement is that colon separator be present, at least
        // one character be present before it, and it must not be
        // at the very end of the path (no trailing :)
        //
        int prefixColonOffset = completePath.indexOf(':');

        // The colon must be at offset 1 or later and not last, which also keeps the path after it
        // non-empty so charAt(0) below is safe. Example: "srv:/cat" gives server "srv", path
        // "/cat".
        if (pathLen >= 3 && prefixColonOffset >= 1
                && prefixColonOffset != (pathLen - 1)) {
            String server = completePath.substring(0, prefixColonOffset);
            String path = completePath.substring(prefixColonOffset + 1);

            debugPrintln("parseUnixCatalogPath(): trying server = <"
                    + server + ">, path = <" + path + ">");

            if (path.charAt(0) != UNIX_FILE_SEPARATOR) {
                if (doDebug) {
                    debugPrintln("parseUnixCatalogPath(): "
                            + "unparsable -- " + path + " does not"
                            + " start with " + UNIX_FILE_SEPARATOR);
                }

                unparsable = true;
            } else {
                //
                // Validate the "putative" server name
                //
                if (!hostnameValidator.isValid(server)) {
                    if (doDebug) {
                        debugPrintln("parseWindowsCatalogPath(): "
                                + "unparsable -- invalid servername");
                    }

                    unparsable = true;
                } else {
                    // Only the server is lowercased; pathOnly keeps its case.
                    serverPrefix = server.toLowerCase();
                    pathOnly = path;
                }
            }

            return;
        }

        if (doDebug) {
            if (pathLen < 3) {
                debugPrintln("parseUnixCatalogPath(): unparsable "
                        + "-- server or path missing");
            } else if (-1 == prefixColonOffset) {
                debugPrintln("parseUnixCatalogPath(): unparsable "
                        + "-- does not contain ':'");
            } else if (0 == prefixColonOffset) {
                debugPrintln("parseUnixCatalogPath(): unparsable "
                        + "-- starts with ':'");
            } else if (prefixColonOffset == (pathLen - 1)) {
                debugPrintln("parseUnixCatalogPath(): unparsable "
                        + "-- ends with ':'");
            }
        }

        // No valid server prefix present
        unparsable = true;
    }

    /**
     * This method parses Windows style paths.
     */
    private void parseWindowsCatalogPath() {
        //
        // If the path ends in ':' it needs to be flushed because it is
        // not a valid path. Must handle it as a special edge case since
        // windows behaviour is rather odd on such paths.
        //
        if (completePath.charAt(completePath.length() - 1) == ':') {
            if (doDebug) {
                debugPrintln("parseWindowsCatalogPath(): unparsable "
                        + "-- ends with ':'");
            }

            unparsable = true;

            return;
        }

        // With delimiters returned, n separated colons give 2n + 1 tokens: "C:\x" gives 3 and
        // "srv:C:\x" gives 5. Leading and trailing colons are already rejected, so an even count
        // means adjacent colons.
        StringTokenizer tokenizer = new StringTokenizer(completePath, ":", true);
        int tokenCount = tokenizer.countTokens();
        // A non-empty string always yields at least one token, so this cannot fail.
        String firstToken = tokenizer.nextToken();

        if (doDebug) {
            debugPrintln("parseWindowsCatalogPath(): token count = "
                    + tokenCount);
        }

        //
        // Make sure it doesn't start with ':'
        //
        if (firstToken.equals(":")) {
            if (doDebug) {
                debugPrintln("parseWindowsCatalogPath(): unparsable "
                        + "-- starts with ':'");
            }

            unparsable = true;

            return;
        }

        //
        // The ':' delimiters are returned as tokens of their own:
        // splitting 'C:\blapp' yields tokens 'C' ':' '\blapp'
        //
        switch (tokenCount) {
            case 1: // Hostname OR catalogpath without a ':'
                if (doDebug) {
                    debugPrintln("parseWindowsCatalogPath(): "
                            + "unparsable -- no ':'");
                }

                unparsable = true;

                break;

            // One colon is read only as a drive, so "C:\cat" passes with no prefix while
            // "srv:\cat" fails, its first token being longer than one character.
            case 3: { // Drive & Payload OR Server & *Something*
                String driveOrServer = firstToken;
                tokenizer.nextToken(); // Must be a ':' but ignored
                                    //
                // Now what? If we're lucky this is a
                // windows catalog path
                String puPath = tokenizer.nextToken();

                if (!parseWindowsDrive(driveOrServer, doDebug)) {
                    unparsable = true;

                    break;
                }

                if (puPath.charAt(0) != WINDOWS_FILE_SEPARATOR) {
                    if (doDebug) {
                        debugPrintln("parseWindowsCatalogPath(): "
                                + "unparsable -- " + puPath
                                + " does not" + " start with "
                                + WINDOWS_FILE_SEPARATOR);
                    }

                    unparsable = true;
                }

                break;
            }

            case 4:
                // Two consecutive ':' somewhere in the string
                if (doDebug) {
                    debugPrintln("parseWindowsCatalogPath(): "
                            + "unparsable -- two consecutive ':'");
                }

                unparsable = true;
                break;

            // "srv:C:\cat" gives serverPrefix "srv" and pathOnly "C:\cat". "a:::\b" also lands
            // here with drive ":", which parseWindowsDrive rejects.
            case 5: { // Server & Drive & something
                String server = firstToken;
                tokenizer.nextToken(); // Must be a ':', but
                                    // ignored
                String driveStr = tokenizer.nextToken();
                tokenizer.nextToken(); // Must also be a ':' but
                                    //
                // ignored
                String path = tokenizer.nextToken();

                if (doDebug) {
                    debugPrintln("parseWindowsCatalogPath(): "
                            + "looks as if it has a prefix, "
                            + "trying server = <" + server
                            + ">, drive = <" + driveStr + ">"
                            + ", path = <" + path + ">");
                }

                //
                // If the "putative" path does not start with a
                // backwhack it is
                // not a valid catalog pathname.
                //
                if (path.charAt(0) != WINDOWS_FILE_SEPARATOR) {
                    if (doDebug) {
                        debugPrintln("parseWindowsCatalogPath(): "
                                + "unparsable -- " + path
                                + " does not" + " start with "
                                + WINDOWS_FILE_SEPARATOR);
                    }

                    unparsable = true;

                    break;
                }

                if (!parseWindowsDrive(driveStr, doDebug)) {
                    unparsable = true;

                    break;
                }

                //
                // Validate the "putative" server name
                //
                if (!hostnameValidator.isValid(server)) {
                    if (doDebug) {
                        debugPrintln("parseWindowsCatalogPath(): un"
                                + "parsable -- invalid servername");
                    }

                    unparsable = true;

                    break;
                }

                //
                // Success! Dissect the path.
                //
                serverPrefix = server.toLowerCase();
                pathOnly = driveStr + ":" + path;
                break;
            }

            // Six or more tokens, e.g. three separated colons.
            default:
                if (doDebug) {
                    debugPrintln("parseWindowsCatalogPath(): unparsable "
                            + "-- too many ':' characters");
                }

                unparsable = true;
        }
    }

    /**
     * Make sure the drive part of a pathname makes sense. Assumes it is passed
     * the token immediately before the ':' character in a
     * C:\catalogs type of pathname.
     */
    private boolean parseWindowsDrive(String driveStr, boolean doDebug) {
        if (isEmpty(driveStr)) {
            if (doDebug) {
                debugPrintln("parseWindowsDrive(): unparsable "
                        + "-- empty drive");
            }

            return false;
        }

        if (doDebug) {
            if (driveStr.length() != 1) {
                debugPrintln("parseWindowsDrive(): unparsable "
                        + "-- drive designation too long");
            } else if (driveStr.equals(":")) {
                debugPrintln("parseWindowsDrive(): unparsable "
                        + "-- invalid char in drive: ':'");
            }
        }

        // Any single character other than ':' is accepted as a drive; it need not be a letter.
        return (driveStr.length() == 1) && !(driveStr.equals(":"));
    }

    private void debugPrintln(String msg) {
        Debug.println(this, 8, msg);
    }

    private void errorPrintln(String msg) {
        Debug.println(this, -1, msg);
    }

    private void debugPrintln(int debugLabel, String msg) {
        Debug.println(this, debugLabel, msg);
    }

}
