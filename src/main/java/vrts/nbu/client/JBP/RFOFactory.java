/*
 * Turns the text lines of a backup file listing into RestoreInfoObject entries for one browsed
 * directory, and pulls vicep set prefixes out of such listings. Each line holds eighteen
 * space-separated fields followed by the file path. processFileList keys every object by a
 * collation key of its full path, merges repeated paths as versions, and attaches each child to a
 * '.' DirectoryDateObject for its backup time. For an unfiltered, sortable listing of '/',
 * registry and network entries go into their own tables, which getRegistryList and getNetworkList
 * later hand out once each; the regular entries are returned at once, sorted, with '.' first.
 */
package vrts.nbu.client.JBP;

import java.text.CollationKey;
import java.text.Collator;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import vrts.common.utilities.VectorSorter;

public class RFOFactory implements ClientConstants {

    /**
     * POSIX st_mode type mask and directory value: a mode whose masked bits equal S_IFDIR is a
     * directory, e.g. mode 16877 (0x41ED) masks to 0x4000.
     */
    private static final int S_IFMT = 0xF000;
    private static final int S_IFDIR = 0x4000;
    private static final int S_IREAD = 0x100;
    private static final String unixFileSep = "/";
    /**
     * Table processFileList is filling at the moment: regularRFO by default, or the registry or
     * network table per entry when those exist.
     */
    private Hashtable pathRIO = null;

    /**
     * Eighteen fixed fields plus the path, which is the rest of the line and so may contain
     * spaces.
     */
    private static int TOKENS_EXPECTED = 19;

    /**
     * Returns, sorted through VectorSorter, the part of each directory path from the first "vicep"
     * up to the next occurrence of dirName, e.g. "/afs/c/vicepa/home/" with dirName "home" yields
     * "vicepa/". A directory without "vicep", or without dirName after it, adds nothing.
     */
    public String[] getViceps(String[] lines, String dirName) {
        Vector toReturn = new Vector(20);

        for (int i = 0; i < lines.length; i++) {
            String line = lines[i];
            StringTokenizer st = new StringTokenizer(line, " ");
            if (st.countTokens() < TOKENS_EXPECTED)
                continue;
            String[] tokens = new String[st.countTokens()];
            for (int ii = 0; ii < TOKENS_EXPECTED - 1; ii++)
                tokens[ii] = st.nextToken();
            // With an empty delimiter set the tokenizer returns the rest of the line, including
            // the one separating space that substring(1) drops.
            String currentFile = st.nextToken("");
            currentFile = currentFile.substring(1);
            long ittype = Long.parseLong(tokens[RestoreInfoObject.MODE_FIELD]);
            boolean isDir = false;
            // A directory is recognised by the mode type bits or, failing that, by a trailing '/'.
            if ((ittype & S_IFMT) == S_IFDIR) {
                isDir = true;
            } else if (currentFile.endsWith(unixFileSep)) {
                isDir = true;
            }

            if (isDir) {
                int vicepIndex = currentFile.indexOf("vicep");
                if (vicepIndex != -1) {
                    int endIndex = currentFile.indexOf(dirName, vicepIndex);
                    if (endIndex != -1) {
                        VectorSorter.addSortedElement(toReturn, currentFile.substring(vicepIndex, endIndex), true, false);
                    }
                }
            }
        }

        toReturn.trimToSize();
        String[] tmp = new String[toReturn.size()];
        toReturn.copyInto(tmp);
        return tmp;
    }

    /**
     * Per-call tables keyed by the collation key of each full path; networkRFO and registryRFO
     * exist only for an unfiltered, sortable listing of '/'.
     */
    Hashtable networkRFO = null;
    Hashtable registryRFO = null;
    Hashtable regularRFO = null;

    // take a string array and make RestoreFileObjects from them
    // if allowSort is true and the root is listed, network and registry entries are kept separately.
    // if isAFS is true, we ignore files not under filename.
    public RestoreInfoObject[] processFileList(String[] lines, String filename, int cncIDIn, boolean allowSort, int getWhich) {
        // Returns the regular entries sorted by key, with the directory's own '.' entry first when
        // present. Parsed and too-short lines are set to null in the caller's array; lines dropped
        // by getWhich, the AFS check or a repeated '.' stay.
        int cncID = cncIDIn;

        String unixFileSep = "/";

        regularRFO = new Hashtable(89);
        pathRIO = regularRFO;

        boolean isAFS = false;
        if (cncID == 22) // AFS
            isAFS = true;

        // Only this case splits paths starting /HKEY_USERS/ or /HKEY_LOCAL_MACHINE/ and paths
        // starting with a slash and two backslashes into their own tables; otherwise tables left
        // from an earlier call are dropped.
        if ((filename.equals("/")) && (allowSort) && (getWhich == -1)) {
            networkRFO = new Hashtable(89);
            registryRFO = new Hashtable(89);
        } else {
            networkRFO = null;
            registryRFO = null;
        }

        // With an empty filename no '.' object is built for children, and keys stay the raw line
        // paths.
        boolean emptyPath = false;
        if (filename.length() == 0) {
            emptyPath = true;
        }

        // The '.' entry is stored under this key in whichever table is current.
        CollationKey key = m_collator.getCollationKey(filename);
        DirectoryDateObject dateDir = null;

        for (int i = 0; i < lines.length; i++) {
            String line = lines[i];
            StringTokenizer st = new StringTokenizer(line, " ");
            if (st.countTokens() < TOKENS_EXPECTED) {
                lines[i] = null;
                continue;
            }
            String[] tokens = new String[st.countTokens()];
            for (int ii = 0; ii < TOKENS_EXPECTED - 1; ii++) {
                tokens[ii] = st.nextToken();
            }
            String currentFile = st.nextToken("");
            currentFile = currentFile.substring(1);

            // Any other value except -1 matches no case and lets every entry through.
            if (getWhich != -1) {
                switch (getWhich) {
                case 1: // skip network and registry entries
                    if ((currentFile.startsWith("/\\\\")) || (currentFile.startsWith("/HKEY_USERS/"))
                            || (currentFile.startsWith("/HKEY_LOCAL_MACHINE/")))
                        continue;
                    break;

                case 5: // registry entries only
                    if ((!currentFile.startsWith("/HKEY_USERS/")) && (!currentFile.startsWith("/HKEY_LOCAL_MACHINE/")))

                        continue;
                    break;
                case 2: // network entries only
                    if (!currentFile.startsWith("/\\\\"))
                        continue;
                    break;
                }

            } else if (networkRFO != null) {
                // On a table switch the '.' object is reloaded from the new table, so each table
                // keeps its own '.' chain.
                Hashtable prevRIO = pathRIO;
                if ((currentFile.startsWith("/HKEY_USERS/")) || (currentFile.startsWith("/HKEY_LOCAL_MACHINE/")))
                    pathRIO = registryRFO;
                else if ((currentFile.startsWith("/\\\\")))
                    pathRIO = networkRFO;
                else
                    pathRIO = regularRFO;

                if ((!emptyPath) && (prevRIO != pathRIO)) {
                    dateDir = (DirectoryDateObject) pathRIO.get(key);
                }
            }

            long ittype = Long.parseLong(tokens[RestoreInfoObject.MODE_FIELD]);
            boolean isDir = false;

            if ((ittype & S_IFMT) == S_IFDIR) {
                isDir = true;
            } else if (currentFile.endsWith(unixFileSep)) {
                isDir = true;
            }

            if (isAFS && !currentFile.startsWith(filename)) {
                continue;
            }

            String path = "";
            String name = "";
            CollationKey newKey = null;
            RestoreInfoObject newRIO;
            // The listed directory itself becomes '.'; a repeat with the same raw backup time is
            // skipped, while a new time becomes the current dateDir and is merged below as another
            // version.
            if (currentFile.equals(filename)) {
                path = currentFile;
                name = ".";
                if (dateDir != null) {
                    DirectoryDateObject tDateDir = new DirectoryDateObject(tokens, name, path);
                    if (tDateDir.m_rawBackedUp.equals(dateDir.m_rawBackedUp))
                        continue;
                    dateDir = tDateDir;
                } else {
                    dateDir = new DirectoryDateObject(tokens, name, path);
                    dateDir.setDDOKey(m_collator.getCollationKey(""));
                }
                newRIO = dateDir;
            } else {
                // Splits at the last separator, ignoring a directory's trailing one:
                // "/home/u/docs/" gives name "docs", path "/home/u/"; with no separator both stay
                // empty.
                int lastIndexStart = currentFile.length() - 1;
                if (isDir && currentFile.endsWith(unixFileSep)) { // skip the trailing separator of a directory
                    lastIndexStart--;
                }
                int sepIndex = currentFile.lastIndexOf(unixFileSep, lastIndexStart);
                if (sepIndex != -1) {
                    name = currentFile.substring(sepIndex + 1, lastIndexStart + 1);
                    path = currentFile.substring(0, sepIndex + 1);
                }
                // The path is cut to start at the separator before "vicep", e.g. "/afs/c/vicepa/"
                // becomes "/vicepa/".
                if (isAFS) {
                    int vicepIndex = path.indexOf("vicep");
                    path = path.substring(vicepIndex - 1);
                }
                // Each child needs a '.' with its own backup time: if none exists or BTIME_FIELD
                // differs, a new '.' is built from this child's fields and stored under key,
                // chained onto any existing one via addVersion.
                if (!emptyPath) {
                    boolean replaceIt = false;
                    if (dateDir == null) {
                        dateDir = new DirectoryDateObject(tokens, ".", filename);
                        replaceIt = true;
                    } else if (!tokens[RestoreInfoObject.BTIME_FIELD].equals(dateDir.m_rawBackedUp.toString())) {
                        dateDir = new DirectoryDateObject(tokens, ".", filename);
                        replaceIt = true;
                    }
                    if (replaceIt) {
                        RestoreInfoObject tmp = (RestoreInfoObject) pathRIO.get(key);
                        if (tmp == null) {
                            dateDir.setDDOKey(m_collator.getCollationKey(""));
                            pathRIO.put(key, dateDir);
                        } else {
                            pathRIO.put(key, dateDir.addVersion(tmp));
                        }
                    }
                }
                if (isDir) {
                    if (cncID == 16) { // Exchange
                        newRIO = new ExchangeDirectoryObject(tokens, name, path, dateDir);
                    } else {
                        newRIO = new RestoreDirectoryObject(tokens, name, path, dateDir);
                    }

                    // Branch order matters: the two LOTUS_* paths under cncID 25 come first, an
                    // unsorted listing only gets drive type -1, and ExchangeDirectoryObject flags
                    // are set only when sorting; the casts hold because cncID 16 built that type
                    // above.
                    if ((cncID == 25) && (currentFile.equals(LOTUS_TRANS_LOGS) || (currentFile.equals(LOTUS_NOTES_PATH)))) {

                        ((RestoreDirectoryObject) newRIO).showNoModified();
                        if (currentFile.equals(LOTUS_TRANS_LOGS)) {
                            ((RestoreDirectoryObject) newRIO).m_transLog = true;
                            ((RestoreDirectoryObject) newRIO).m_allowChange = false;
                        }
                    } else if (!allowSort) {
                        ((RestoreDirectoryObject) newRIO).setDriveType(-1);
                    }

                    else if (cncID == 16) {
                        if (currentFile.startsWith(EXCHANGE_SERVER_PATH)) {
                            if (currentFile.equals(EXCHANGE_SERVER_PATH)) {
                                ((ExchangeDirectoryObject) newRIO).m_ExchangeServer = true;
                            } else if (currentFile.equals(EXCHANGE_DIRECTORY_PATH)) {
                                ((ExchangeDirectoryObject) newRIO).m_ExchangeDirectory = true;
                            } else if (currentFile.equals(EXCHANGE_INFO_STORE_PATH)) {
                                ((ExchangeDirectoryObject) newRIO).m_ExchangeInfo = true;
                            }
                        } else if (currentFile.startsWith(EXCHANGE_MAILBOXES_PATH)) {
                            if (currentFile.equals(EXCHANGE_MAILBOXES_PATH)) {
                                ((ExchangeDirectoryObject) newRIO).m_ExchangeMailboxes = true;
                                ((ExchangeDirectoryObject) newRIO).showNoModified();
                            } else if (path.equals(EXCHANGE_MAILBOXES_PATH)) {
                                ((ExchangeDirectoryObject) newRIO).m_ExchangeUsers = true;
                                ((ExchangeDirectoryObject) newRIO).showNoModified();
                            } else {
                                ((ExchangeDirectoryObject) newRIO).m_ExchangeFolders = true;
                                ((ExchangeDirectoryObject) newRIO).setDriveType(10);
                            }
                        } else if (currentFile.startsWith(EXCHANGE_2000_SERVER_PATH)) {
                            ((ExchangeDirectoryObject) newRIO).m_Exchange2000 = true;
                            if (currentFile.equals(EXCHANGE_2000_SERVER_PATH)) {
                                ((ExchangeDirectoryObject) newRIO).m_ExchangeServer = true;
                            } else if (path.equals(EXCHANGE_2000_SERVER_PATH)) {
                                ((ExchangeDirectoryObject) newRIO).m_ExchangeFolders = true;
                                ((ExchangeDirectoryObject) newRIO).setDriveType(11);
                            }

                        }

                    }

                    // The key is rebuilt from the object's getFileName(), with a trailing
                    // separator for directories.
                    if (!emptyPath) {
                        currentFile = newRIO.getFileName() + unixFileSep;
                    }
                } else {
                    if (cncID == 16) {
                        newRIO = new ExchangeMessageObject(tokens, name, path, dateDir);
                        if (!emptyPath) {
                            currentFile = newRIO.getFileName();
                        }
                    } else {
                        newRIO = new RestoreFileObject(tokens, name, path, dateDir);
                        if (!emptyPath) {
                            currentFile = newRIO.getFileName();
                        }
                    }
                }

                // dateDir can be null here only for an empty path.
                if (dateDir != null)
                    dateDir.addElement(newRIO);
            }

            // A path seen before is merged: addVersion's result replaces the stored object, and
            // only a first occurrence gets its sort key from its name.
            newKey = m_collator.getCollationKey(currentFile);
            RestoreInfoObject tRIO = (RestoreInfoObject) pathRIO.get(newKey);
            if (tRIO == null) {
                newRIO.setKey(m_collator.getCollationKey(name));
                pathRIO.put(newKey, newRIO);
            } else {
                pathRIO.put(newKey, newRIO.addVersion(tRIO));
            }

            lines[i] = null;
        }
        // '.' is pulled out so the rest sort by key and '.' goes to index 0; the other two tables
        // keep theirs among the sorted entries.
        RestoreInfoObject dot = (RestoreInfoObject) regularRFO.remove(key);
        Vector allObjects = new Vector(regularRFO.size());
        for (Enumeration e = regularRFO.elements(); e.hasMoreElements();) {
            VectorSorter.addSortedElementByKey(allObjects, (RestoreInfoObject) e.nextElement(), true, true);
        }
        if (dot != null) {
            allObjects.insertElementAt(dot, 0);
        }
        allObjects.trimToSize();
        RestoreInfoObject[] toReturn = new RestoreInfoObject[allObjects.size()];
        allObjects.copyInto(toReturn);
        pathRIO = null;
        regularRFO = null;
        return toReturn;
    }

    /**
     * Shared default-locale collator; all table and sort keys come from it, so lookups and
     * ordering follow its rules.
     */
    private static final Collator m_collator = Collator.getInstance();
    private static CollationKey dotKey = m_collator.getCollationKey(".");
    private static final String EXCHANGE_SERVER_PATH = "/Microsoft Exchange Server/";
    private static final String EXCHANGE_MAILBOXES_PATH = "/Microsoft Exchange Mailboxes/";
    private static final String EXCHANGE_DIRECTORY_PATH = "/Microsoft Exchange Server/Directory/";
    private static final String EXCHANGE_INFO_STORE_PATH = "/Microsoft Exchange Server/Information Store/";
    private static final String LOTUS_TRANS_LOGS = "/Transaction Logs/";
    private static final String LOTUS_NOTES_PATH = "/Lotus Notes/";
    private static final String EXCHANGE_2000_SERVER_PATH = "/Microsoft Information Store/";

    /**
     * Valid only after processFileList built the split tables, since networkRFO is null otherwise;
     * clears the table, so it yields its list once.
     */
    public RestoreInfoObject[] getNetworkList() {
        Vector allObjects = new Vector(networkRFO.size());
        for (Enumeration e = networkRFO.elements(); e.hasMoreElements();) {
            VectorSorter.addSortedElementByKey(allObjects, (RestoreInfoObject) e.nextElement(), true, true);
        }
        allObjects.trimToSize();
        RestoreInfoObject[] toReturn = new RestoreInfoObject[allObjects.size()];
        allObjects.copyInto(toReturn);
        networkRFO = null;
        return toReturn;
    }

    /**
     * Same contract as getNetworkList, for registry entries.
     */
    public RestoreInfoObject[] getRegistryList() {
        Vector allObjects = new Vector(registryRFO.size());
        for (Enumeration e = registryRFO.elements(); e.hasMoreElements();) {
            VectorSorter.addSortedElementByKey(allObjects, (RestoreInfoObject) e.nextElement(), true, true);
        }
        allObjects.trimToSize();
        RestoreInfoObject[] toReturn = new RestoreInfoObject[allObjects.size()];
        allObjects.copyInto(toReturn);
        registryRFO = null;
        return toReturn;
    }

}
