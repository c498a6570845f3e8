package vrts.nbu.client.JBP;

import vrts.common.utilities.Selectable;

/**
 * The client constants for the JBP application.
 */

interface ClientConstants extends Selectable {

	/**
	 * The debug level low
	 */
	public static final int DEBUG_LEVEL_LOW = 1;
	/**
	 * The debug level medium
	 */
	public static final int DEBUG_LEVEL_MEDIUM = 2;
	/**
	 * The debug level high
	 */
	public static final int DEBUG_LEVEL_HIGH = 3;
	/**
	 * The request to restore a backup.
	 */
	public static final int RESTORE_BACKUP = 1;

	/**
	 * The request to restore an archive.
	 */
	public static final int RESTORE_ARCHIVE = 2;

	/**
	 * The request to restore a TIR backup.
	 */
	public static final int RESTORE_TIR = 3;

	/**
	 * The request to restore a Raw Partition.
	 */
	public static final int RESTORE_RAW_PARTITION = 4;

	/**
	 * The request to restore an auspex backup.
	 */
	public static final int RESTORE_AUSPEX = 5;

	/**
	 * The request to restore a Backup Exec backup.
	 */
	public static final int RESTORE_BACKUPEXEC = 6;

	/**
	 * The request to restore Normal and Backup Exec.
	 */
	public static final int RESTORE_NORMAL_AND_BE = 7;

	/**
	 * Used before a flag is set.
	 */
	public static final int NOT_SET_YET = -1;

	/**
	 * The default image type.
	 */
	public static final int DEFAULT_IMAGE = 0;

	/**
	 * The File Image type.
	 */
	public static final int FILE_IMAGE = 1;

	/**
	 * The HTML File Image type.
	 */
	public static final int HTML_IMAGE = 2;

	/**
	 * The Java File Image type.
	 */
	public static final int JAVA_IMAGE = 3;

	/**
	 * The Class File Image type.
	 */
	public static final int CLASS_IMAGE = 4;

	/**
	 * The Icon Image type.
	 */
	public static final int ICON_IMAGE = 5;

	/**
	 * The Program Image type.
	 */
	public static final int PROG_IMAGE = 6;

	/**
	 * The File Not Readable Image type.
	 */
	public static final int NO_READ_IMAGE = 7;

	/**
	 * The Link Image type.
	 */
	public static final int LINK_IMAGE = 8;

	/**
	 * The Directory Image type.
	 */
	public static final int DIR_IMAGE = 9;

	/**
	 * Image type codes run without gaps from DEFAULT_IMAGE at 0 to DRIVE_IMAGE at 13. LAST_IMAGE
	 * at 14 is one past the last, so it equals the number of types. These values overlap the
	 * component codes further down: 10 is also EXCHANGE_SERVER, so a bare int cannot tell the two
	 * sets apart.
	 */
	public static final int MESSAGE_IMAGE = 10;

	/**
	 * STORAGE_IMAGE shares 11 with EXCHANGE_DIRECTORY, and LOTUS_IMAGE shares 12 with
	 * EXCHANGE_INFO.
	 */
	public static final int STORAGE_IMAGE = 11;

	/**
	 * The Lotus Image type.
	 */
	public static final int LOTUS_IMAGE = 12;

	/**
	 * The Drive Image type.
	 */

	public static final int DRIVE_IMAGE = 13;

	/**
	 * The last image.
	 */
	public static final int LAST_IMAGE = 14;

	/**
	 * The column name
	 */
	public static final int COL_NAME = 0;

	/**
	 * Base of the vice paths.
	 */
	static final String VICEP_BASE = "/vicep";


	/**
	 * Name of the Lotus Notes component.
	 */
	static final String LOTUS_NOTES = "Lotus Notes";

	/**
	 * Name of the transaction logs component.
	 */
	static final String TRANSACTION_LOGS = "Transaction Logs";

	/**
	 * Default dialog width
	 */
	public static final int WIDTH = 730;

	/**
	 * Default dialog height
	 */
	public static final int HEIGHT = 660;

	/**
	 * The PCROOT component associated with the component of the tree.
	 */
	public static final int PCROOT = 1;

	/**
	 * The PCNETROOT component associated with the component of the tree.
	 */
	public static final int PCNETROOT = 2;

	/**
	 * The PCNETNODE component associated with the component of the tree.
	 */
	public static final int PCNETNODE = 3;

	/**
	 * The PCREGROOT component associated with the component of the tree.
	 */
	public static final int PCREGROOT = 4;

	/**
	 * The PCREGROOT_OLD component associated with the component of the tree.
	 */
	public static final int PCREGROOT_OLD = 5;

	/**
	 * Exchange server.
	 */
	public static final int EXCHANGE_SERVER = 10;

	/**
	 * Exchange directory.
	 */
	public static final int EXCHANGE_DIRECTORY = 11;

	/**
	 * Exchange info store.
	 */
	public static final int EXCHANGE_INFO = 12;

	/**
	 * Exchange mailboxes.
	 */
	public static final int EXCHANGE_MAILBOXES = 13;

	/**
	 * Exchange mail user.
	 */
	public static final int EXCHANGE_MAIL_USER = 14;

	/**
	 * The Exchange 2000 server
	 */
	public static final int EXCHANGE_2000_SERVER = 15;

	/**
	 * The Lotus Notes node component associated with the component of the tree.
	 */
	public static final int LOTUS_NOTES_ROOT = 20;

	/**
	 * Component codes leave gaps at 6 to 9 and 16 to 19, so they are not dense indexes. 21 sits
	 * between LOTUS_NOTES_ROOT and ORACLE_ROOT.
	 */
	public static final int LOTUS_NOTES_TRANS_LOGS = 21;

	/**
	 * The Oracle node component associated with the component of the tree.
	 */
	public static final int ORACLE_ROOT = 22;

	/**
	 * The AFS node associated with the component of the tree.
	 */
	public static final int AFS_ROOT = 23;

	/**
	 * The Registry String.
	 */
	public static String REGISTRY = "Registry";

    /**
     * The Registry path.
     */
    public static String REGISTRY_PATH = "/"+REGISTRY+"/";

	/**
	 * The String for the HKEY_USERS
	 */
	public static String HKEY_USERS = "HKEY_USERS";

	/**
	 * The old path for the HKEY_USERS
	 */
	public static String OLD_HKEY_USERS_PATH = "/"+HKEY_USERS+"/";

	/**
	 * The String for the HKEY_LOCAL_MACHINE
	 */
	public static String HKEY_LOCAL_MACHINE = "HKEY_LOCAL_MACHINE";

	/**
	 * The old path for the HKEY_LOCAL_MACHINE
	 */
	public static String OLD_HKEY_LOCAL_MACHINE_PATH = "/"+
														HKEY_LOCAL_MACHINE+
														"/";

	/**
	 * Exchange Server
	 */
	 public static String EXCHANGE_SERVER_TEXT = "Microsoft Exchange Server";

	 /**
	  * Exchange Directory
	  */
	 public static String EXCHANGE_DIRECTORY_TEXT = "Directory";

	 /**
	  * Information Store
	  */
	 public static String EXCHANGE_INFO_STORE_TEXT = "Information Store";

	 /**
	  * Exchange Mailboxes
	  */
	public static String EXCHANGE_MAILBOXES_TEXT = "Microsoft Exchange Mailboxes";


	/**
	 * Exchange 2000 MIS Server
	 */
	public static String EXCHANGE_2000_TEXT = "Microsoft Information Store";
}
