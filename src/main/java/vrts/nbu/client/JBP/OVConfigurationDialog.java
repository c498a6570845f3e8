package vrts.nbu.client.JBP;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;
import java.util.Calendar;
import java.util.Date;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import vrts.common.server.Constants;
import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.SystemStrings;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.dbext.OracleAgent;
import vrts.nbu.NBUConstants;

public class OVConfigurationDialog extends Panel implements Constants, NBUConstants, LocalizedConstants, ClientConstants {
    private int onceIsEnough=0;
    private static String m_strFileSeparator = "";
    private static String m_strUnixFileSeparator = "/";
    private String m_strClient = "";
    private String m_connectedToHost = "";
    private static final String SINGLE_QUOTE = "'";
    private boolean m_blFastLoad = false;
	private int		m_intDebugLevel = 0;
    private boolean m_bNonRootAdmin = false;
	private int		m_intUserLevel = 0;
	private boolean	m_bIsAServer  = false;
	private OVInfoPanel m_infoPanel = null;
    private JBP m_ovParent;
    private ServerRequestPacket SRP = new ServerRequestPacket();
	private boolean	m_blRootUser = false;
	private boolean m_blConfigurationOk = false;
    private boolean m_bResolveLinks = true;
    private String	m_strBackupExe = "bpbackup";
    private String	m_strArchiveExe = "bparchive";
    private String	m_strRestoreExe = "bprestore";
    private String	m_strAdminRestoreExe= "bpadmrestore";
	private String  m_strImageListExe = "bpclimagelist";
    private String  m_strListExe = "bplist";
    private String  m_strAdminListExe = "bpadmlist";
	private String	m_strConfigFile = "bp.conf";
    private String  m_strIniFile = "bp.ini";
    private String	m_strOpenV = "/usr/openv/netbackup/";
	private String	m_strBackupArea = "";
	private String	m_strJobsArea = "";
    private boolean m_blPC = true;
    private boolean m_blWindows = false;
    private int		m_intServerPort = -1;
    private String 	m_strHome = "";
    private String 	m_strRestoreHome = "";
    private String 	m_strCurrentDirectory = "";
    private String	m_strTmp = "/tmp/";
    private String 	m_strHomeDef = "/";
    private String  realDir_ = null;
    private String  realCurDir_ = null;
    private boolean m_blAllowArchive = false;
    private boolean m_blAllowBackup = false;
	private boolean m_blAllowRestore = false;
	private boolean m_blRawPartitions = false;
    private long m_longBrowseSearchLimit = 0;   // Limit in days
    private Date m_dtBrowseSearchLimit = null;  // Limit as a date
    private String m_strNBVM_Dir_Pre = "/usr/openv/";
    private int m_intAllowBrowsers = 0;
    private int m_intBrowserOK = 0;
    private Calendar dateCal = Calendar.getInstance();
    private int m_backupType = 1;
    private boolean m_blAllowDFS = false;
    private boolean m_blAllowLotusNotes = true;
    
    static int OPT_PCROOTFIX   = (1 << 0);
    static int OPT_PCROOTUPPER = (1 << 1);
    private int m_intPCOption = 0;

    private static String SERVER_LABEL     = "SERVER";
    private static String CLIENT_LABEL     = "CLIENT";
    private static String CLIENT_NAME_LABEL     = "CLIENTNAME";
    private static String MASTER_LABEL     = "MASTER";
    private static String BROWSER_LABEL    = "BROWSER";
    private static String CLIENT_COUNT_LABEL = "CLIENT_COUNT";
    private static String SERVER_COUNT_LABEL = "SERVER_COUNT";
    private static String KEEP_LOGS_DAYS_LABEL = "KEEP_LOGS_DAYS";
    private static String INITIAL_BROWSE_SEARCH_LIMIT_LABEL = "INITIAL_BROWSE_SEARCH_LIMIT";

    String m_strServerSnapshot = "";
    int    m_intServersSnapshot = 0;
    String m_strClientSnapshot = "";
    int    m_intClientsSnapshot = 0;
    String m_strRestoreToSnapshot = "";
    int    m_intClientsRestoreSnapshot = 0;
    int    m_intTypeOfClientSnapshot = 0;
    boolean m_blRefreshRequired = false;

    private ServerRequest   m_backgroundServer = null;
    private ServerRequest   m_updateServer = null;	

	public OVConfigurationDialog(String title, JBP Parent, OVInfoPanel infoPanel, int intDebugLevel, int intServerPort) {
		m_ovParent = Parent;
		this.setBackground(m_ovParent.getBackground());
		m_infoPanel = infoPanel;
		m_intServerPort = intServerPort;
		my_init(intDebugLevel);
		m_intDebugLevel = m_ovParent.getDebugLevel();

		connectToBackgroundServer();
        connectToUpdateServer();
	}

	private void my_init(int intDebugLevel) {
        SystemStrings systemStrings = new SystemStrings(false);
        int intOS = systemStrings.getOS();
		m_strFileSeparator = m_ovParent.getFileSeparator();
        m_blPC = m_ovParent.getPC();
        if (m_blPC) {
            m_blWindows = true;
        }

        m_strNBVM_Dir_Pre = m_ovParent.getBasePath();
        m_strOpenV = m_strNBVM_Dir_Pre + "netbackup" + m_strFileSeparator;

        // Determine Home Directory and Current Directory in a platform independent way
        if (!m_blPC) {
            m_strHomeDef = m_ovParent.getUserHome();
            // Verify it ends in our terminating Filesparator
            if (m_strHomeDef.length() > 0) {
                if (!m_strHomeDef.endsWith(m_strFileSeparator)) {
                    m_strHomeDef = m_strHomeDef +m_strFileSeparator;
                }
            } else {
                m_strHomeDef = m_strHomeDef + m_strFileSeparator;
            }
            m_strCurrentDirectory = systemStrings.getCurrentDirectory();
            if ((m_strCurrentDirectory.length() > 0) && (!m_strCurrentDirectory.endsWith(m_strFileSeparator)) ) {
                m_strCurrentDirectory = m_strCurrentDirectory  + m_strFileSeparator;
            }
        } else if (m_blWindows) {
            m_strHomeDef = m_strUnixFileSeparator;
        }
        if ((m_strHomeDef.length() > 0) && !m_blWindows && (!m_strHomeDef.endsWith(m_strFileSeparator)) ) {
            m_strHomeDef = m_strHomeDef + m_strFileSeparator;
        }

        // Use ServerRequest to get User Information
        ServerRequest backgroundServer =  m_ovParent.getServer();
        String strUser = backgroundServer.getUser();
        // Determine if we are Root or not
        if (m_ovParent.getPC()) {
            // Windows - Account name
            String strUserAccount = strUser;
            int nPos = strUser.indexOf("\\");
            if (nPos >= 0) {
                strUserAccount = strUser.substring(nPos+1);
            }
            // Windows equivalents of root
            m_blRootUser = strUserAccount.equals(ROOT_PC_1) || strUserAccount.equals(ROOT_PC_2);
        } else {
            m_blRootUser = ((strUser.equals(ROOT_UNIX)) ? true:false);
        }

        // Now Read the Authorizations and Private Permissions from the UI Server
        String strStatus = LAB_READING8;
        m_ovParent.showStatus(strStatus);
        readAuthorizations();
        String strBasePath = m_ovParent.getBasePath();
    	// Verify it ends in our terminating Filesparator
	    if (!strBasePath.endsWith(m_strFileSeparator))
	        strBasePath += m_strFileSeparator;
        if (m_intDebugLevel > 0) {
            System.out.println("System: " + systemStrings.getSystemDetails());
            System.out.println("        " + systemStrings.getVendorDetails());
            System.out.println("        " + systemStrings.getJavaSetup());
            System.out.println("        " + systemStrings.getUserSetup());
			System.out.println("HOME From Server=" + m_strHomeDef);
        }
        strStatus = LAB_READING9;
        m_ovParent.showStatus(strStatus);
		// Primary Configuration File
		readConfiguration();
        // What shall be the temp directory
		m_strTmp = getLogDirectory(1);

        // Fill the Client Type List
        if (getIsRootUser())
    		m_infoPanel.addClientType(vrts.nbu.LocalizedConstants.CTST_AFS);
		m_infoPanel.addClientType(vrts.nbu.LocalizedConstants.CTST_Apollo_wbak);
		m_infoPanel.addClientType(vrts.nbu.LocalizedConstants.CTST_Auspex_FastBackup);
		if (getIsRootUser() && m_blAllowDFS)
    		m_infoPanel.addClientType(vrts.nbu.LocalizedConstants.CTST_DFS);
        m_infoPanel.addClientType(vrts.nbu.LocalizedConstants.CTST_FlashBackup);
        if (m_blAllowLotusNotes)
            m_infoPanel.addClientType(vrts.nbu.LocalizedConstants.CTST_Lotus_Notes);
		m_infoPanel.addClientType(vrts.nbu.LocalizedConstants.CTST_MS_Exchange);
		m_infoPanel.addClientType(vrts.nbu.LocalizedConstants.CTST_MS_Windows_NT);
        m_infoPanel.addClientType(vrts.nbu.LocalizedConstants.CTST_NDMP);
		m_infoPanel.addClientType(vrts.nbu.LocalizedConstants.CTST_NetWare);
        if (OracleAgent.installed(m_ovParent.getUIArgumentSupplier()))
            m_infoPanel.addClientType(vrts.nbu.LocalizedConstants.CTST_Oracle);
		m_infoPanel.addClientType(vrts.nbu.LocalizedConstants.CTST_OS_2);
		m_infoPanel.addClientType(vrts.nbu.LocalizedConstants.CTST_SplitMirror);
		m_infoPanel.addClientType(vrts.nbu.LocalizedConstants.CTST_Standard);

        String defaultID = vrts.nbu.LocalizedConstants.CTST_Standard;
        if (m_blPC)
            defaultID = vrts.nbu.LocalizedConstants.CTST_MS_Windows_NT;
        else if (intOS == 3)
            defaultID = vrts.nbu.LocalizedConstants.CTST_OS_2;

        m_infoPanel.selectDefaultClientType(defaultID);


		m_connectedToHost = backgroundServer.getHost();
		if (m_strClient.length() == 0) {
			m_strClient = m_connectedToHost;
			// Fill the Source and Destination Client Lists
			m_infoPanel.addSourceClient(m_strClient);
			m_infoPanel.addDestinationClient(m_strClient);
			// Set the default Clients
			m_infoPanel.setSourceClient(m_strClient);
			m_infoPanel.setDestinationClient(m_strClient);
		}
		// Determine if the "connected host" is a server
		m_bIsAServer = m_infoPanel.isAServer(m_connectedToHost);
		// Enable based on Userid and Host type
		m_infoPanel.enableDestinationClient((m_blRootUser || m_bNonRootAdmin) && m_bIsAServer);
	}

    /** Method getDebugLevel
     *
     *
     * @return int
     *
     */
	public int getDebugLevel() {
		return(m_intDebugLevel);
	}

    /** Method setDebugLevel
     *
     *
     * @param l int
     *
     */
	public void setDebugLevel(int l) {
		m_intDebugLevel = l;
	}

    /** Method getUserLevel
     *
     *
     * @return int
     *
     */
	public int getUserLevel() {
		return(m_intUserLevel);
	}

    /** Method getRawPartitions
     *
     *
     * @return boolean
     *
     */
	public boolean getRawPartitions() {
		return(m_blRawPartitions);
	}

    /** Method getNBVM_Dir_Pre
     *
     *
     * @return String
     *
     */
	public String getNBVM_Dir_Pre() {
		return(m_strNBVM_Dir_Pre);
	}

    /** Method getFastLoad
     *
     *
     * @return boolean
     *
     */
	public boolean getFastLoad() {
		return(m_blFastLoad);
	}

    /** Method getPC
     *
     *
     * @return boolean
     *
     */
    public boolean getPC() {
        return(m_blPC);
    }

    /** Method getHome
     *
     *
     * @return String
     *
     */
    public String getHome() {
		String strHome = m_strHome;
		if (m_strHome.length() == 0) {
			strHome = m_strHomeDef;
		}
		return(strHome);
	}

    /** Method getRestoreHome
     *
     *
     * @return String
     *
     */
    public String getRestoreHome() {
		String strRestoreHome = m_strRestoreHome;
		if (m_strRestoreHome.length() == 0) {
			strRestoreHome = getHome();
		}
		if (!m_blPC) {
            if (realDir_== null) {
                realDir_ = getRealDir(0, strRestoreHome);
            }
            strRestoreHome = realDir_;
		}
        if (!strRestoreHome.endsWith(m_strFileSeparator))
            strRestoreHome += m_strFileSeparator;

		return(strRestoreHome);
	}

    /** Method getCurrentDirectory
     *
     *
     * @return String
     *
     */
    public String getCurrentDirectory() {

		String strCurrentDirectory = m_strCurrentDirectory;

        // We have to use the home diretory if we are connected to a Remote server
        if (m_ovParent.isRemoteServer()) {
            strCurrentDirectory = getHome();
		} else if (m_strCurrentDirectory.length() == 0) {
			strCurrentDirectory = getHome();
		}
		if (!m_blPC) {
            if (realCurDir_== null) {
                realCurDir_ = getRealDir(0, strCurrentDirectory);
            }
            strCurrentDirectory = realCurDir_;
		}
        if ((!strCurrentDirectory.endsWith(m_strFileSeparator)) && (!m_blPC))
            strCurrentDirectory += m_strFileSeparator;
        return(strCurrentDirectory);
	}

    /** Method getLogDirectory
     *
     *
     * @param which int
     *     bit 0 set = Success or Failure Log, otherwise Jobs Directory
     * @return String
     *
     */
    public String getLogDirectory(int which) {
        if ((which & 0x01) == 0x01) {
            // This points to the SUCCESS/FAILURE Logs
            return(m_strOpenV + "logs" + m_strFileSeparator + "user_ops" + m_strFileSeparator + m_ovParent.getUser() + m_strFileSeparator + "logs" + m_strFileSeparator);
        } else {
            // This points to the Jobs (Backup) Logs
            return(m_strOpenV + "logs" + m_strFileSeparator + "user_ops" + m_strFileSeparator + m_ovParent.getUser() + m_strFileSeparator + "jobs" + m_strFileSeparator);
        }
    }

    /** Method getTmp
     *
     *
     * @return String
     *
     */
    public String getTmp() {
        return(m_strTmp);
    }

    /** Method allowArchive
     *
     *
     * @return boolean
     *
     */
    public boolean allowArchive() {
        return(m_blAllowArchive);
    }

    /** Method allowBackup
     *
     *
     * @return boolean
     *
     */
    public boolean allowBackup() {
        return(m_blAllowBackup | m_blAllowArchive);
    }

    /** Method allowRestore
     *
     *
     * @return boolean
     *
     */
    public boolean allowRestore() {
        return(m_blAllowRestore);
    }

    /** Method allowDFS
     *
     *
     * @return boolean
     *
     */
    public boolean allowDFS() {
        return (m_blAllowDFS);
    }

    /** Method allowLotusNotes
     *
     *
     * @return boolean
     *
     */
    public boolean allowLotusNotes() {
        return (m_blAllowLotusNotes);
    }

    /**
     *	Path of the AFS tree for the current source client.
     */
    public String getAFSBasePath() {
        StringBuffer pathBuffer = new StringBuffer(20);
        pathBuffer.append(m_strFileSeparator);
        pathBuffer.append("AFS");
        pathBuffer.append(m_strFileSeparator);
        pathBuffer.append(getClient());
        return(pathBuffer.toString());
    }

    /** Method getRootDirectory
     *
     *
     * @param strPath String
     *
     * @return String
     *
     */
    public String getRootDirectory(String strPath) {
		if (strPath.length() == 0)
            strPath = m_strUnixFileSeparator;
        return(strPath);
    }

    /** Method getUserHome
     *
     *
     * @return String
     *
     */
    public String	getUserHome() {
        return(m_ovParent.getUserHome());
    }


    /** Method add
     *
     *
     * @param c container
     * @param cp component
     * @param gbl gridbaglayout
     * @param gbc gridbagconstraints
     * @param x location_x
     * @param y location_y
     * @param w width
     * @param h height
     *
     */
    private void add(Container c, Component cp, GridBagLayout gbl,GridBagConstraints gbc, int x, int y, int w, int h) {
        gbc.gridx = x;
        gbc.gridy = y;
        gbc.gridwidth = w;
        gbc.gridheight = h;
        gbl.setConstraints(cp, gbc);
        c.add(cp);
    }

	private void applyChanges() {
		String strMsg = null;

		String strServer = this.getServerName().trim();
		String strSource = this.getClient().trim();
		String strDestination = this.getRestoreTo().trim();

		// Now Verify the Data
		if (strServer.length() == 0)
			strMsg = ERR_NBSERVER;
		else if (strSource.length() == 0)
			strMsg = ERR_SRC_CLNT;
		else if (strDestination.length() == 0)
			strMsg = ERR_DEST_CLNT;

		// Any errors?
		if (strMsg != null) {
			new AttentionDialog(Util.getFrame(this), strMsg, null, 425, 125);
		}
	}

    /** Method parseInt
     *
     *
     * @param strToConvert String
     * @param radix int
     * @param intDefaultValue int
     *
     * @return int
     *
     */
	private int parseInt(String strToConvert, int radix, int intDefaultValue) {
		int intConv = 0;
		try {
			intConv = Integer.parseInt( strToConvert, radix );
		} catch (NumberFormatException nfe) {
			intConv = intDefaultValue;
		}
		return(intConv);
	}

    /** Method parseLong
     *
     *
     * @param strToConvert String
     * @param radix int
     * @param lngDefaultValue long
     *
     * @return long
     *
     */
	private static String quoteArg(String strArg) {
		StringBuffer strBuf = new StringBuffer("\'");
		StringTokenizer tokenizer = new StringTokenizer(String.valueOf(strArg), SINGLE_QUOTE, true);
		while (tokenizer.hasMoreTokens()) {
			String strChunk = tokenizer.nextToken();
			if (SINGLE_QUOTE.equals(strChunk)) {
				strBuf.append("'\"" + strChunk + "\"'");
			} else
				strBuf.append(strChunk);
		}
		strBuf.append("\'");
		return(strBuf.toString());
	}

	private long parseLong(String strToConvert, int radix, long lngDefaultValue) {
		long lngConv = 0L;
		try {
			lngConv = Long.parseLong( strToConvert, radix );
		} catch (NumberFormatException nfe) {
			lngConv = lngDefaultValue;
		}
		return(lngConv);
	}


    /** Method getRealDir
     *
     *
     * @param op int
     * @param s String
     *
     * @return String
     *
     */

    public String getRealDir(int op, String s) {
        String returnName = s;
        try {
            ServerRequest theServer = m_ovParent.getServer();
            try {
                ServerRequestPacket SRP = theServer.getRealDirName(s);
                if (SRP.statusCode==0) {
                    returnName = SRP.dataFromServer[0];
                }
            } catch (ServerException ex) {
            	System.out.println("OVConfigurationDialog:getRealDir:1:" + ex);
            	System.out.println("OVConfigurationDialog:getRealDir:2:" + s);
            }
        } catch (Exception e) {
        }
        return returnName;
    }


    /* Indices into the authorization flags */
    private int RBS_CONFIGURED_INDEX = 4;
    private int RBS_ADMIN_INDEX = 2;

    private void readAuthorizations() {
        UIArgumentSupplier uiArgSupplier = getUIArgumentSupplier();

        if (uiArgSupplier != null) {
            Boolean flags[] = uiArgSupplier.getAuthorizationFlags();
            if (flags != null) {
                if (flags[RBS_CONFIGURED_INDEX].equals(Boolean.TRUE)) {
                    m_blRootUser = flags[RBS_ADMIN_INDEX].equals(Boolean.TRUE);
                    if (m_blRootUser) {
                        /* if the user is a root user set all abilities */
                        m_blAllowBackup = m_blRootUser;
                        m_blAllowArchive = m_blRootUser;
                        m_blAllowRestore = m_blRootUser;
                        m_blRawPartitions = m_blRootUser;
                        return;
                    }
                }
            }
        }
        m_bNonRootAdmin = getAuthorization("ALL") && !m_blRootUser;
        m_blAllowBackup = getAuthorization("BU");
        m_blAllowArchive = getAuthorization("ARC");
        m_blAllowRestore = getAuthorization("ENDUSER");
        m_blRawPartitions = getAuthorization("RAWPART");
    }

    private boolean getAuthorization(String strPermission) {

        ServerRequest theServer = m_ovParent.getServer();
        boolean blAllowed = false;

        try {
            ServerRequestPacket SRP = theServer.getAuthorization("JBP", strPermission);
            // We have Permission if our request resulted in no error for the Authorization Request
            blAllowed = (0 == SRP.statusCode);
        } catch (ServerException ex) {
        }

        return(blAllowed);
    }

    /** Method getConfigurationFromServer
     *
     *
     * @param strFile String
     *
     * @return String[]
     *
     */
    private String[] getConfigurationFromServer(String strFile) {
        ServerRequest theServer = m_ovParent.getServer();

        try {
        	if (!m_blPC) {
				SRP = theServer.readFile(strFile);
			} else {
				// On a PC the host configuration is fetched only once
				if (onceIsEnough == 0) {
					SRP = theServer.getHostConfig(theServer.getHost());
					onceIsEnough = 1;
				}
			}
        } catch (ServerException ex) {
        	System.out.println("OVConfigurationDialog:getConfigurationFromServer: " + ex);
        	System.out.println("OVConfigurationDialog:getConfigurationFromServer: " + strFile);
        }
		return(SRP.dataFromServer);
    }


	/**
	 * Reads the bp.conf (and on Windows the bp.ini) from the NetBackup directory
	 * and from the home directory; the values from the home directory take
	 * precedence. The result is applied to the info panel.
	 */
    private void readConfiguration() {
		Properties ovProperties = null;
		Properties ovLocalProperties = null;

		// Read the Config Files
		ovProperties = readConfiguration(getConfigurationFile(0), getIniFile(0), null, true);
		ovLocalProperties = readConfiguration(getConfigurationFile(1), getIniFile(1), ovProperties, false);

		// Now Set the Values
		if (true) {
			String strMaster = null;
			String strServer = null;
			String strBrowser = null;
			String strClient = null;
			String strLimit = null;
			String strCount = null;
			int intCount = 0;

			// Set the Master Server
			strMaster = ovLocalProperties.getProperty(MASTER_LABEL);
			if (strMaster != null && strMaster.length() >  0) {
				m_infoPanel.addServer(strMaster);
			}
			// Set the Configuration for a Trusted Client
			strBrowser = ovLocalProperties.getProperty(BROWSER_LABEL);
			if (strBrowser != null && strBrowser.length() >  0) {
				m_infoPanel.addSourceClient(strBrowser);
				m_infoPanel.addDestinationClient(strBrowser);
			}
			// Set the Configuration for an Untrusted Client
			strBrowser = ovLocalProperties.getProperty(CLIENT_NAME_LABEL);
			if (strBrowser != null && strBrowser.length() >  0) {
				m_strClient = strBrowser;
				m_infoPanel.setSourceClient(strBrowser);
				m_infoPanel.setDestinationClient(strBrowser);
			}
			// Set the browse search limit
			strLimit = ovLocalProperties.getProperty(INITIAL_BROWSE_SEARCH_LIMIT_LABEL);
			if (strLimit != null && strLimit.length() >  0) {
				m_longBrowseSearchLimit = parseLong(strLimit, 10 , 0L);
				long longConverted = (new Date()).getTime() - (m_longBrowseSearchLimit * 24 * 60 * 60 * 1000);
				m_dtBrowseSearchLimit = new Date(longConverted);
			}

			// Set all Configured Server and Client Names
			strCount = ovLocalProperties.getProperty(SERVER_COUNT_LABEL);
			if (strCount != null && strCount.length() >  0) {
				intCount = Integer.parseInt(strCount);
				for (int i = 0; i < intCount; i++ ) {
					strServer = ovLocalProperties.getProperty(SERVER_LABEL + i);
					m_infoPanel.addServer(strServer);
				}
			}
			strCount = ovLocalProperties.getProperty(CLIENT_COUNT_LABEL);
			if (strCount != null && strCount.length() >  0) {
				intCount = Integer.parseInt(strCount);
				for (int i = 0; i < intCount; i++ ) {
					strClient = ovLocalProperties.getProperty(CLIENT_LABEL + i);
					m_infoPanel.addSourceClient(strClient);
					m_infoPanel.addDestinationClient(strClient);
				}
			}
		}
	}

    /** Method readConfiguration
     *
     * @param confFile String
     * @param iniFile String
     * @param defaults Properties
     * @param usePropertiesDirect boolean = Use Properties Directly
     * @return Properties
     *
     */
	private Properties readConfiguration(String confFile, String iniFile, Properties defaults, boolean usePropertiesDirect) {
		Properties result = null;

		result = readConfFile(confFile, defaults, usePropertiesDirect);
		if ((m_intDebugLevel & 4) == 4) {
			System.out.println("conf properties = " + result);
		}

		if (iniFile != null) {
			result = readIniFile(iniFile, result, usePropertiesDirect);
			if ((m_intDebugLevel & 4) == 4) {
				System.out.println("ini properties = " + result);
			}
		}

		return(result);
	}

    /** Method readIniFile
     *
     *
     * @param strIniFile String
     * @param defaults Properties
     * @param usePropertiesDirect boolean
     *
     * @return Properties
     *
     */
	private Properties readIniFile(String strIniFile, Properties defaults, boolean usePropertiesDirect) {
		String strSection = "";
		String strLine = null;
		int serverCount = 0;
		int clientCount = 0;

		// Create or use existing Properties Object
		Properties result = null;
		if (defaults == null)
			result = new Properties();
		else
			result = new Properties(defaults);

		// Load the IniFile
		String[] strArrayConfig = getConfigurationFromServer(strIniFile);
		for (int i=0; i < strArrayConfig.length; i++) {
	        strLine = strArrayConfig[i].trim();

			if ((m_intDebugLevel & 4) == 4) {
				System.out.println(strIniFile + " NBIni:" + i + ": " +  strLine);
			}

			// Filter out empty and comment lines
			if (strLine.length() > 0 && !strLine.startsWith(";")) {
				// Check for section header
				if (strLine.startsWith("[") && strLine.endsWith("]")) {
					strSection = strLine;
					if ((m_intDebugLevel & 4) == 4) {
						System.out.println(strIniFile + " NBIni: starting new section " +  strSection);
					}
				} else {
					// Check for correct Syntax "xxx = yyy"
					int nPos = strLine.indexOf("=");
					if (nPos > 0 && nPos+1 < strLine.length()) {
						String strName = strLine.substring(0, nPos).trim();
						String strValue = strLine.substring(nPos+1).trim();

						if ((m_intDebugLevel & 4) == 4) {
							System.out.println("name = " + strName + ", value = " + strValue);
						}

						// We have a name and a value to store
						if (strSection.equalsIgnoreCase("[bp]")) {
							// Now Support what we are interested in
							if (strName.equalsIgnoreCase(CLIENT_NAME_LABEL)) {
								if (usePropertiesDirect) {
									result.put(CLIENT_NAME_LABEL, strValue);
								}
							}
						} else if (strSection.equalsIgnoreCase("[servers]")) {
							// Only if Properties should be used directly
							if (usePropertiesDirect) {
								// Support want we are interested in
								if (strName.equalsIgnoreCase(MASTER_LABEL)) {
									result.put(MASTER_LABEL, strValue);
								} else if(strName.equalsIgnoreCase(SERVER_LABEL)) {
									result.put(SERVER_LABEL + serverCount++, strValue);
								}
							}
						} else if (strSection.equalsIgnoreCase("[clients]")) {
							// Only if Properties should be used directly
							if (usePropertiesDirect) {
								// Support want we are interested in
								if (strName.equalsIgnoreCase(BROWSER_LABEL)) {
									result.put(BROWSER_LABEL, strValue);
								} else if(strName.equalsIgnoreCase(CLIENT_LABEL)) {
									result.put(CLIENT_LABEL + clientCount++, strValue);
								}
							}
						}
					}
				}
			}
		}

		// Provide the number of servers found
		if (usePropertiesDirect)
			result.put(SERVER_COUNT_LABEL, String.valueOf(serverCount));

		if (usePropertiesDirect)
			result.put(CLIENT_COUNT_LABEL, String.valueOf(clientCount));

		return(result);
	}

    /**
	 * Method readConfFile
     *
     * @param confFile String
     * @param defaults Properties
     * @param usePropertiesDirect boolean
     *
	 * The first SERVER entry is the master server, later ones are stored as
	 * additional servers. The last CLIENT_NAME entry becomes the client name.
     * @return Properties
     *
     */
	private Properties readConfFile(String confFile, Properties defaults, boolean usePropertiesDirect) {

		String[] strArrayData = null;
		String strLine = null;
		int serverCount = 0;
		int clientCount = 0;
		boolean		serverSeen = false;
		
		/* get the data from the conf file */
		strLine = new String();
		strArrayData = getConfigurationFromServer(confFile);

		// Create or use existing Properties Object
		Properties result = null;
		if (defaults == null)
			result = new Properties();
		else
			result = new Properties(defaults);

		// Process all Lines from the File
		for (int i=0; i < strArrayData.length; i++) {
			if ((m_intDebugLevel & 4) == 4) {
				System.out.println(confFile + " NBConf:" + i + ": " +  strArrayData[i]);
			}

			// Now Support what we are interested in
			strLine = strArrayData[i];
			m_blConfigurationOk = true;			// We did receive data from the server

			//
			// We have a name and a value to store
			//
			StringPlus splus = new StringPlus(strLine);
			if (splus.length() > 0) {
				String value = splus.getToken(0, "=");
				String name = splus.getToken(1, "=");
				// Only use the "First" Master Server
				if (value.equals("SERVER")) {
					if (usePropertiesDirect) {
						if (serverSeen == false) {
							serverSeen = true;
							result.put(MASTER_LABEL, name);
						} else {
							result.put(SERVER_LABEL + serverCount++, name);
						}
					}
				} else if (value.equals("CLIENT_NAME")) {
					result.put(CLIENT_LABEL + clientCount++, name);
				} else if (value.equals("INITIAL_BROWSE_SEARCH_LIMIT")) {
					if (usePropertiesDirect)
						result.put(INITIAL_BROWSE_SEARCH_LIMIT_LABEL, name);
				}
			}
		}

		if (serverCount > 0) {
			result.put(SERVER_COUNT_LABEL, String.valueOf(serverCount));
		}
		
		if (clientCount > 0) {
			// Get the Last Client Name read from the File
			String strClientName = null;
			strClientName = (String)result.remove(CLIENT_LABEL + --clientCount);
			result.put(BROWSER_LABEL, strClientName);
			result.put(CLIENT_NAME_LABEL, strClientName);
			result.put(CLIENT_COUNT_LABEL, String.valueOf(clientCount));
		}

		return(result);
	}

	public String getActualClient() {
		return(m_strClient);
	}
	public int getServerPort() {
		return(m_intServerPort);
	}

	public Vector getServerList() {
		return(m_infoPanel.getServerList());
	}

	public String getServerName() {
		return(m_infoPanel.getServerName());
	}

	public ServerRequest getServer() {
		return(m_ovParent.getServer());
	}

	public ServerRequest getBackgroundServer() {
	  if (m_backgroundServer == null)
	    getNewServerRequest();
	  return(m_backgroundServer);
	}

    /** Method connectToBackgroundServer
     *
     *
     */
	public void connectToBackgroundServer() {
	  if (m_backgroundServer != null)
	  {
	    m_backgroundServer.StopServerIntf();
	    m_backgroundServer = null;
	  }
	  getNewServerRequest();
	}

    /** Method getNewServerRequest
     *
     *
     */
    private void getNewServerRequest()
    {
        try
        {
          ServerRequest theServer = m_ovParent.getServer();
          m_backgroundServer = theServer.cloneMe();
          m_backgroundServer.setDebugLevel(theServer.getDebugLevel()); 
        }
        catch (ServerException ex)
        {
        }

    }


    /** Method getUpdateServer
     *
     *
     * @return ServerRequest
     *
     */
    public ServerRequest getUpdateServer() {
      return(m_updateServer);
    }

    /** Method connectToUpdateServer
     *
     *
     */
	public void	connectToUpdateServer() {
        if (m_updateServer != null)
        {
            m_updateServer.StopServerIntf();
            m_updateServer = null;
        }
        try
        {
          ServerRequest theServer = m_ovParent.getServer();
          m_updateServer = theServer.cloneMe();
          m_updateServer.setDebugLevel(theServer.getDebugLevel()); 
        }
        catch (ServerException ex)
        {
        }
	}

    /** Method getClient
     *
     *
     * @return String
     *
     */
    public String getClient() {
        return(m_infoPanel.getSourceClient());
    }

    /** Method getRestoreTo
     *
     *
     * @return String
     *
     */
    public String getRestoreTo() {
        return(m_infoPanel.getDestinationClient());
    }

    /** Method getIsRootUser
     *
     *
     * @return boolean
     *
     */
    public boolean getIsRootUser() {
    	return(m_blRootUser || m_bNonRootAdmin);
    }

    /** Method getIsAServer
     *
     *
     * @return boolean
     *
     */
    public boolean getIsAServer() {
    	return(m_bIsAServer);
    }

    /** Method getTypeOfClient
     *
     *
     * @return int
     *
     */
	public int getTypeOfClient() {

		// Determine our Backup Client
		int nTypeOfClient = 0;

		// Get the Client Type
		String	strTypeOfClient = m_infoPanel.getClientType();

		if(strTypeOfClient.equals(vrts.nbu.LocalizedConstants.CTST_Standard)) {
			nTypeOfClient = 0;
        } else if (strTypeOfClient.equals(vrts.nbu.LocalizedConstants.CTST_MS_Windows_NT)) {
			nTypeOfClient = 13;
        } else if (strTypeOfClient.equals(vrts.nbu.LocalizedConstants.CTST_OS_2)) {
			nTypeOfClient = 14;
        } else if (strTypeOfClient.equals(vrts.nbu.LocalizedConstants.CTST_Apollo_wbak)) {
			nTypeOfClient = 3;
        } else if (strTypeOfClient.equals(vrts.nbu.LocalizedConstants.CTST_Auspex_FastBackup)) {
			nTypeOfClient = 12;
        } else if (strTypeOfClient.equals(vrts.nbu.LocalizedConstants.CTST_MS_Exchange)) {
			nTypeOfClient = 16;
        } else if (strTypeOfClient.equals(vrts.nbu.LocalizedConstants.CTST_FlashBackup)) {
			nTypeOfClient = 20;
        } else if (strTypeOfClient.equals(vrts.nbu.LocalizedConstants.CTST_NDMP)) {
			nTypeOfClient = 19;
        } else if (strTypeOfClient.equals(vrts.nbu.LocalizedConstants.CTST_NetWare)) {
			nTypeOfClient = 10;
        } else if (strTypeOfClient.equals(vrts.nbu.LocalizedConstants.CTST_AFS)) {
			nTypeOfClient = 22;
		} else if (strTypeOfClient.equals(vrts.nbu.LocalizedConstants.CTST_SplitMirror)) {
			nTypeOfClient = 21;
        } else if (strTypeOfClient.equals(vrts.nbu.LocalizedConstants.CTST_DFS)) {
            nTypeOfClient = 23;
        } else if (strTypeOfClient.equals(vrts.nbu.LocalizedConstants.CTST_Lotus_Notes)) {
            nTypeOfClient = 25;
        } else if (strTypeOfClient.equals(vrts.nbu.LocalizedConstants.CTST_Oracle)) {
            nTypeOfClient = 4;
        }
        return(nTypeOfClient);
	}

    /** Method getBackupCommand
     *
     *
     * @param strFilename String
     * @param strServer String
     * @param blArchive boolean
     * @param strKeyWord String
     * @param typeOfClient  int
     * @return String
     *
     */
    public String getBackupCommand(String strFilename, String strServer, boolean blArchive, String strKeyWord, int typeOfClient) {

        // Escape Single Quotes for Keyword. The Double Quotes shall not be escaped
        try {
            if (strKeyWord.length() > 0) {
                StringBuffer strBuf = new StringBuffer();
                StringTokenizer tokenizer = new StringTokenizer(strKeyWord, SINGLE_QUOTE, true);
                while (tokenizer.hasMoreTokens()) {
                    String strChunk = tokenizer.nextToken();
                    if (SINGLE_QUOTE.indexOf(strChunk) >= 0) {
                        strBuf.append("'\"" + strChunk + "\"'");
                    } else
                        strBuf.append(strChunk);
                }
                strKeyWord = strBuf.toString();
            }
        } catch (Exception ex1) {
            // just in case any errors
        }

		String strCommand = "";		// return empty string in case of error

		// Verify client is defined
		if (getClient().length() < 1)
			return(strCommand);

		// Verify server is defined
		if (strServer.length() < 1)
			return(strCommand);

		String strBackupCmd = m_strBackupExe;
		if (blArchive) {
			strBackupCmd = m_strArchiveExe;
		}
		strCommand = "\'" + m_strOpenV + "bin" + m_strFileSeparator + strBackupCmd + "\'";
		if (strKeyWord.length() > 0)
			strCommand += " -k '" + strKeyWord + "'";
		strCommand += " -S " + quoteArg(strServer);
		strCommand += " -h " + quoteArg(getClient());
        if (typeOfClient >= 0)
            strCommand += " -t " + typeOfClient;
        strCommand += " -M";
        strCommand += " -L \'" + strFilename   + ".log" + "\'";     // Log File Name   

		strCommand += " -f \'" + strFilename + "\'";

        if ((m_intDebugLevel & 2)  == 2) {
            System.out.println("getBackupCommand:" + strCommand);
        }

		return(strCommand);
	}

    /** Method getRestoreCommand
     *
     *
     * @param strFilename String
     * @param startSequence Long
     * @param endSequence Long
     * @param strKeyWord String
     * @param blNextArchive boolean
     * @param overWrite boolean
     * @param strRestoreDestination String
     * @param restoreType int
     * @param hardLinks boolean
     * @param symLinks boolean
     * @param overWriteLinks boolean
     * @param masterserver String
     * @return String
     *
     */
	public String getRestoreCommand(String strFilename, Long startSequence, Long endSequence, String strKeyWord, boolean blNextArchive, boolean overWrite, String strRestoreDestination, int restoreType, boolean hardLinks, boolean symLinks, boolean overWriteLinks, String masterserver) {

		// Command String
		String strCommand = "";

		// Verify client is defined
		if (getClient().length() < 1)
			return(strCommand);

		// Verify server is defined
		if (getServerName().length() < 1)
			return(strCommand);

        StringBuffer strBuffer = new StringBuffer(256);

        // Now add the selected options
        boolean	bNonRootUnixRestore = m_bNonRootAdmin && !getPC();

		if (bNonRootUnixRestore) {
        	strBuffer.append("\'" + this.getAdmincmdPath() + m_strAdminRestoreExe + "\'");
		} else {
        	strBuffer.append("\'" + m_strOpenV + "bin" + m_strFileSeparator + m_strRestoreExe + "\'");
		}

		// Determine flags
		int backupType = this.getTypeOfClient();
			
		if (blNextArchive) {
			strBuffer.append(" -A");
		} else {
			if (restoreType == RESTORE_TIR) {
				strBuffer.append(" -T");
			} else if (restoreType == RESTORE_RAW_PARTITION) {
				strBuffer.append(" -r");
			} else if (restoreType == RESTORE_AUSPEX) {
				strBuffer.append(" -r");
				backupType = 12;
			} else if (restoreType == RESTORE_BACKUPEXEC) {
				strBuffer.append(" -F ");
				strBuffer.append(524288);
			} else if (restoreType == RESTORE_NORMAL_AND_BE) {
				strBuffer.append(" -F ");
				strBuffer.append(1048576);
			}
		}
			
		if (hardLinks && symLinks) {
			strBuffer.append(" -l");
		} else if (hardLinks) {
			strBuffer.append( " -H");
		} else if (symLinks) {
			strBuffer.append(" -y");
		}
		
		if (overWriteLinks) 
			strBuffer.append(" -O");

		strBuffer.append(" -S " + quoteArg(getServerName()));
		
		// Redirect the restore only for root or admin users and another destination
		if ((m_blRootUser || m_bNonRootAdmin) && !getRestoreTo().equals(m_connectedToHost)) 
			strBuffer.append(" -D " + quoteArg(getRestoreTo()));

		strBuffer.append(" -C " + quoteArg(getClient()));

		if (startSequence != null && endSequence != null) {
			strBuffer.append(" -X -s " + startSequence.longValue() + " -e " + endSequence.longValue());
		}
 
		if (strRestoreDestination.length() > 0) {
			if (restoreType == RESTORE_BACKUPEXEC) {
				strBuffer.append(" -BR ");
			} else {
				strBuffer.append(" -R ");
			}
			strBuffer.append(quoteArg(strRestoreDestination));
		}
		if (!overWrite) {
			strBuffer.append(" -K");
		}
		strBuffer.append(" -t " + backupType);	
		strBuffer.append(" -M");
		strBuffer.append(masterserver); 
		strBuffer.append(" -L \'" + strFilename  + ".log" + "\'");

		strBuffer.append(" -W");
		strBuffer.append(" -f \'" + strFilename + "\'");
        
         if ((m_intDebugLevel & 2)  == 2) {
             System.out.println("getRestoreCommand:" + strBuffer.toString());
         }

		return(strBuffer.toString());
	}

    /** Method getImageListCommand
     *
     *
     * @param blArchive boolean
     * @param blTK boolean
     * @param strKeyWord String
     * @param blLikelyDate boolean
     * @return String
     *
     */
    public String getImageListCommand(boolean blArchive, boolean blTK, String strKeyWord, boolean blLikelyDate) {

        // Escape Single Quotes for Keyword. The Double Quotes shall not be escaped
        try {
            if (strKeyWord != null && strKeyWord.length() > 0) {
                StringBuffer strBuf = new StringBuffer();
                StringTokenizer tokenizer = new StringTokenizer(strKeyWord, SINGLE_QUOTE, true);
                while (tokenizer.hasMoreTokens()) {
                    String strChunk = tokenizer.nextToken();
                    if (SINGLE_QUOTE.indexOf(strChunk) >= 0) {
                        strBuf.append("'\"" + strChunk + "\"'");
                    } else
                        strBuf.append(strChunk);
                }
                strKeyWord = strBuf.toString();
            }
        } catch (Exception ex1) {
            // just in case any errors
        }


        StringBuffer strBuffer = new StringBuffer(256);

        // If we don't have our configuration information we should not attempt to run this!
        if (!m_blConfigurationOk) {
            return("");
        }

		// Verify client is defined
        if (getClient().length() < 1)
            return("");

        // Now add the selected options
		strBuffer.append("\'");
		strBuffer.append(m_strOpenV);
		strBuffer.append("bin");
		strBuffer.append(m_strFileSeparator);
		strBuffer.append(m_strImageListExe);
		strBuffer.append("\'");
		strBuffer.append(" -server ");
		strBuffer.append(quoteArg(getServerName()));
		strBuffer.append(" -client ");
		strBuffer.append(quoteArg(getClient()));
		strBuffer.append(" -ct ");
		strBuffer.append(getTypeOfClient());
		strBuffer.append(" -t ");
        if (blArchive) {
			strBuffer.append("UARC");
        } else {
			strBuffer.append("NOT_ARCHIVE");
        }

        if (m_backupType == 6) {
            strBuffer.append(" -BE");
        } else if (m_backupType == 7) {
            strBuffer.append(" -BENB");
        }

        if (blLikelyDate) {
            strBuffer.append(" -likelydate");
        } else {
            if (blTK) {
                strBuffer.append(" -TK");
            }else {
                strBuffer.append(" -K ");
            }

            strBuffer.append(" -X");
            strBuffer.append(" -s 90000");

            // End of today
            strBuffer.append(" -e ");
            dateCal.setTime(new java.util.Date());
            dateCal.set(Calendar.HOUR_OF_DAY, 23);
            dateCal.set(Calendar.MINUTE, 59);
            dateCal.set(Calendar.SECOND, 59);
            strBuffer.append(dateCal.getTime().getTime() / 1000);

            if (strKeyWord != null) {
                strBuffer.append(" -keyword ");
                strBuffer.append("\'");
                strBuffer.append(strKeyWord);
                strBuffer.append("\'" );
            }
        }

        if ((m_intDebugLevel & 2)  == 2) {
            System.out.println("getImageListCommand:" + strBuffer);
        }

        return(strBuffer.toString());
	}

    /** Method getRestoreListCommand
     *
     *
     * @param filename String
     * @param backupId int
     * @param startDate Date
     * @param endDate Date
     * @param searchFlags int
     * @param blArchive boolean
     * @param strKeyWord String
     * @param restoreType int
     * @return String
     *
     */
    public String getRestoreListCommand (String filename, int backupId, Date startDate, Date endDate, int searchFlags,
										 boolean blArchive, String strKeyWord, int restoreType ) {

        return (getRestoreListCommand (filename, backupId, startDate, endDate, searchFlags,
																 blArchive, false, strKeyWord, restoreType ));

	}

    /** Method getRestoreListCommand
     *
     *
     * @param strFilename String
     * @param backupId int
     * @param startDate Date
     * @param endDate Date
     * @param searchFlags int
     * @param blArchive boolean
     * @param bToday boolean
	 * @param strKeyWord String
     * @param restoreType int
     * @return String
     *
     */
    public String getRestoreListCommand(String strFilename,
										int backupId, Date startDate, Date endDate, int searchFlags,
										boolean blArchive, boolean bToday, String strKeyWord, int restoreType) {
        return (getRestoreListCommand(strFilename,backupId, startDate, endDate, searchFlags,
										 blArchive, bToday, strKeyWord, restoreType, true));
				// we want escapes
	}

    /** Method getRestoreListCommand
     *
     *
     * @param strFilename String
     * @param backupId int
     * @param startDate Date
     * @param endDate Date
     * @param searchFlags int
     * @param blArchive boolean
     * @param bToday boolean
	 * @param strKeyWord String
     * @param restoreType int
     * @param makeEscapes boolean
     * @return String
     *
     */
    public String getRestoreListCommand(String strFilename,
										int backupId, Date startDate, Date endDate, int searchFlags,
                                        boolean blArchive, boolean bToday, String strKeyWord, int restoreType, boolean makeEscapes){
        if (makeEscapes){
        // Escape the characters listed in CHARS_TO_ESCAPE
         StringBuffer strBuf = new StringBuffer();
         StringTokenizer tokenizer = new StringTokenizer(strFilename,LocalizedConstants.CHARS_TO_ESCAPE,true);
         if (tokenizer.countTokens() > 1) {
             while (tokenizer.hasMoreTokens()) {
                 String strEach = tokenizer.nextToken();
                 if (LocalizedConstants.CHARS_TO_ESCAPE.indexOf(strEach) >= 0) {
                     strBuf.append("\\");
                 }
                    strBuf.append(strEach);
             }
             strFilename = strBuf.toString();
         }
         
        // Escape Single Quotes for Filename. The Double Quotes shall not be escaped
        StringBuffer strBuf2 = new StringBuffer();
        StringTokenizer tokenizer2 = new StringTokenizer(strFilename, SINGLE_QUOTE, true);
        if (tokenizer2.countTokens() > 1) {
            while (tokenizer2.hasMoreTokens()) {
                String strChunk = tokenizer2.nextToken();
                if (SINGLE_QUOTE.indexOf(strChunk) >= 0) {
                    strBuf2.append("'\"" + strChunk + "\"'");
                } else
                    strBuf2.append(strChunk);
            }
            strFilename = strBuf2.toString();
        }
        }
        
        // Escape Single Quotes for Keyword. The Double Quotes shall not be escaped
        try {
            if (strKeyWord.length() > 0) {
                StringBuffer strBuf = new StringBuffer();
                StringTokenizer tokenizer = new StringTokenizer(strKeyWord, SINGLE_QUOTE, true);
                while (tokenizer.hasMoreTokens()) {
                    String strChunk = tokenizer.nextToken();
                    if (SINGLE_QUOTE.indexOf(strChunk) >= 0) {
                        strBuf.append("'\"" + strChunk + "\"'");
                    } else
                        strBuf.append(strChunk);
                }
                strKeyWord = strBuf.toString();
            }
        } catch (Exception ex1) {
            // just in case any errors
        }

        StringBuffer strBuffer = new StringBuffer(256);

        // If we don't have our configuration information we should not attempt to run this!
        if (!m_blConfigurationOk) {
            return("");
        }

        // Verify client is defined
        if (getClient().length() < 1)
            return("");

        // Verify server is defined
        if (getServerName().length() < 1)
            return("");

        // Now add the selected options
		if (m_bNonRootAdmin && !getPC()) {
			strBuffer.append("\'");
			strBuffer.append(this.getAdmincmdPath());
			strBuffer.append(m_strAdminListExe);
			strBuffer.append("\'");
		} else {
			strBuffer.append("\'");
			strBuffer.append(m_strOpenV);
			strBuffer.append("bin");
			strBuffer.append(m_strFileSeparator);
			strBuffer.append(m_strListExe);
			strBuffer.append("\'");
		}
        // Determine flags
        
        int backupType = this.getTypeOfClient();
        
        String restoreFlagStr = "";

        if (blArchive) {
            restoreFlagStr = " -A";
        } else {
			if (restoreType == RESTORE_TIR) {
				restoreFlagStr = " -T";
			} else if (restoreType == RESTORE_RAW_PARTITION || restoreType == RESTORE_AUSPEX) {
				restoreFlagStr = " -r";
				if (restoreType == RESTORE_AUSPEX)
                  backupType = 12;
			} else if (restoreType == RESTORE_BACKUPEXEC) {
				restoreFlagStr = " -flops ";
                restoreFlagStr += 524288;
			} else if (restoreType == RESTORE_NORMAL_AND_BE) {
				restoreFlagStr = " -flops ";
                restoreFlagStr += 1048576;
			}
		}

        if (restoreFlagStr.length() > 0) {
            strBuffer.append(restoreFlagStr);
        }

        strBuffer.append(" -S ");
        strBuffer.append(quoteArg(getServerName()));
        strBuffer.append(" -C ");
        strBuffer.append(quoteArg(getClient()));

        strBuffer.append(" -l -b -P -W");

		if (backupId != 0){
            strBuffer.append(" -R ");
        	strBuffer.append(backupId);
		}
		
        // -t is direct type
        strBuffer.append(" -t ");
        strBuffer.append(backupType);

        strBuffer.append(" -E -unix_files");

        // Time range
        strBuffer.append(" -X -s ");
        strBuffer.append(startDate.getTime()  / 1000);
        strBuffer.append(" -e ");
        strBuffer.append(endDate.getTime()  / 1000);

        if ((searchFlags & 1) == 1) {
            strBuffer.append(" -PI");
        }

        if ((searchFlags & 2) == 2) {
            strBuffer.append(" -I");
        }
 
        strBuffer.append(" -keyword ");
        strBuffer.append("\'");
        strBuffer.append(strKeyWord);
        strBuffer.append("\'" );

        // Add the directory that we will restore from (this is the last parameter of list)
        StringBuffer strBuf2Mod = new StringBuffer(strFilename);
        int modLength = strBuf2Mod.length();
        // Strip a leading and trailing double quote
        if ((strBuf2Mod.charAt(0) == '"') && (strBuf2Mod.charAt (modLength - 1) == '"')) {
        	strBuf2Mod.deleteCharAt(modLength - 1);
        	strBuf2Mod.deleteCharAt(0);
        }
        strBuffer.append(" ");
        strBuffer.append("\'");
        strBuffer.append(strBuf2Mod.toString());
        strBuffer.append("\'" );

        if ((m_intDebugLevel & 2)  == 2) {
            System.out.println("getRestoreListCommand:" + strBuffer.toString());
        }

        return(strBuffer.toString());
	}

    /** Method getAdmincmdPath
     *
     *
     * @return String
     *
     */
	public String getAdmincmdPath() {
        return(m_strOpenV + "bin" + m_strFileSeparator + "admincmd" + m_strFileSeparator);
	}

    /** Method getNetbackupBinPath
     *
     *
     * @return String
     *
     */
    public String getNetbackupBinPath() {
        return(m_strOpenV + "bin" + m_strFileSeparator);
    }

    /** Method getConfigurationOK
     *
     *
     * @return boolean
     *
     */
	public boolean getConfigurationOK() {
		return(m_blConfigurationOk);
	}

    /** Method getConfigurationFile
     *
     *
     * @param intLocation int
     *
     * @return String
     *
     */
	public String getConfigurationFile(int intLocation) {
		if (intLocation == 0) return(m_strOpenV + m_strConfigFile);
		return(m_strHomeDef + m_strConfigFile);

	}

    /** Method getIniFile
     *
     *
     * @param intLocation int
     *
     * @return String
     *
     */
	public String getIniFile(int intLocation) {
	    String strFileName = null;
	     if (m_blWindows) {   // The .ini file is only used on Windows
            if (intLocation == 0) {
                strFileName =  m_strOpenV + m_strIniFile;
	        } else {
	            strFileName = m_strHomeDef + m_strIniFile;
	        }
	    }
        return(strFileName);
    }

    /** Method setInfoPanel
     *
     *
     * @param infopanel OVInfoPanel
     *
     */
	public void setInfoPanel(OVInfoPanel infopanel) {
		m_infoPanel = infopanel;
	}

    /** Method getInfoPanel
     *
     *
     * @return OVInfoPanel
     *
     */
	public OVInfoPanel getInfoPanel() {
		return(m_infoPanel);
	}

    /** Method getFileSeparator
     *
     *
     * @return String
     *
     */
    public static String getFileSeparator() {
        return(m_strFileSeparator);
    }

    /** Method getUnixFileSeparator
     *
     *
     * @return String
     *
     */
    public static String getUnixFileSeparator() {
        return(m_strUnixFileSeparator);
    }

    public void setResolveLinks(boolean blResolveLinks) {
		m_bResolveLinks = blResolveLinks;
    }
    public boolean getResolveLinks() {
    	boolean	bResolve = false;
    	if (m_bResolveLinks) {
    		// Resolve links only if the source client is the connected host
    		// (allowing for a domain suffix on either name)
    		String strSource = this.getClient();
    		if (m_connectedToHost.equals(strSource)) {
    			// Equal names need no verification (no dot problem)
    			bResolve = true;
    		} else {
    			if (m_connectedToHost.startsWith(strSource)) {
    				bResolve = (m_connectedToHost.indexOf('.') == strSource.length());
    			} else if (strSource.startsWith(m_connectedToHost)) {
    				bResolve = (strSource.indexOf('.') == m_connectedToHost.length());
    			}
    		}
    	}
    	return(bResolve);
    }
	public Date getInitialBrowseSearchLimit() {
		Date dt = null;
		if (m_longBrowseSearchLimit != 0L) {
			dt = m_dtBrowseSearchLimit;
		}
		return (dt);
	}

	public void setDefaultButton(CommonImageButton btn) {
		m_ovParent.setDefaultButton(btn);
	}

	public UIArgumentSupplier getUIArgumentSupplier() {
		return m_ovParent.getUIArgumentSupplier();
	}

    public void setMarkDisplayedEnabled (boolean val){
        m_ovParent.setMarkDisplayedEnabled(val);
    }
    
    public void setBackupType(int bt) {
        m_backupType = bt;
    }
    
    public int getBackupType() {
        return (m_backupType);
    }
}
