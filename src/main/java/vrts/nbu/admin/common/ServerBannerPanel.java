package vrts.nbu.admin.common;

import java.awt.BorderLayout;
import java.awt.Image;
import java.awt.Insets;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.text.JTextComponent;

import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.Debug;
import vrts.common.utilities.DefaultTextField;
import vrts.common.utilities.Util;
import vrts.nbu.admin.MMLocalizedConstants;

/**
 * Panel suitable for top-of-panel presentation of the master server name
 */
public class ServerBannerPanel  extends JPanel {

	/**
	 * Level used by the one-argument debugPrint; errorPrint logs at level -1 instead.
	 */
	private static final int DEFAULT_DEBUG_LEVEL = 32;

	/** Number of host types that can be displayed. */
    private static final int NUM_HOST_TYPES = 2;

	// various image icons
	private static ImageIcon[] serverIcon_ = new ImageIcon[NUM_HOST_TYPES];
	private CommonTextField serverField_;

	// used to get an empty border around the CommonTextField subcomponent
	private static final Insets TEXT_FIELD_MARGIN = new Insets(2,3,2,3);

	/**
	 * Used to specify that the master server should be shown.
	 */
	public static final int MASTER_SERVER = 0;
	/**
	 * Used to specify that the media manager host should be shown.
	 */
	public static final int MEDIA_MANAGER_HOST = 1;

	/**
	 * Creates new empty panel.
	 */
	public ServerBannerPanel() {
		this("", MASTER_SERVER);
	}

	/**
	 * Creates new server banner panel.
	 *
	 * @param masterServerName  a master server name.
	 */
	public ServerBannerPanel(String masterServerName) {
		this(masterServerName, MASTER_SERVER);
	}

	/**
	 * Creates a new server banner panel that either shows the master server
	 * name or the media manager host name.
	 *
	 * @param   serverName  the name of the server.
	 * @param	hostType	used to specify which name is displayed: the
	 *      master server or the media manager host.
	 */
	public ServerBannerPanel(String serverName, int hostType) {
		super(new BorderLayout());
		// Clicking the panel does not take focus, and isFocusTraversable() keeps it out of TAB
		// traversal too.
		setRequestFocusEnabled(false);
		JPanel panelBody = new JPanel(new BorderLayout(5,0));
		panelBody.setBorder(new CompoundBorder(new EtchedBorder(EtchedBorder.LOWERED), BorderFactory.createEmptyBorder(2,10,2,5)));

		JLabel label_master_server = new JLabel();
		label_master_server.setText(getText(hostType));
		label_master_server.setIcon(getServerIcon(hostType));
		panelBody.add(label_master_server, BorderLayout.WEST);

		// A null name gives an empty field rather than a field built from null.
		serverField_ = createCommonTextField(serverName);
		// The field is read-only and does not take focus when clicked.
		serverField_.setRequestFocusEnabled(false);
		serverField_.setEditable(false);

		panelBody.add(serverField_, BorderLayout.CENTER);
		add(panelBody, BorderLayout.NORTH);
	}

	/**
	 * Do not give the entire panel the focus.  We want to panel to be
	 * focusable but not when the user traverses the panel via TAB key, etc.
	 */
	public boolean isFocusTraversable() {
		return false;
	}

	/** Set master server name. */
	public void setMasterServerName(String name) {
		// This replaces the text whichever host type the label shows, so it also serves for the
		// media manager host name.
		serverField_.setText(name);
	}

	/**
	 * The fixed margin is applied whether or not a value was supplied.
	 */
	private static CommonTextField createCommonTextField(String fieldValue) {
		CommonTextField field = null;
		if (fieldValue != null) {
			 field = new CommonTextField(fieldValue);
		} else {
			 field = new CommonTextField();
		}
		field.setMargin(TEXT_FIELD_MARGIN);
		return field;
	}

    private static void debugPrint(String msg) {
        debugPrint(DEFAULT_DEBUG_LEVEL, msg);
    }

    private static void debugPrint(int debugLevel, String msg) {
        Debug.println(debugLevel, "admin.common.ServerBannerPanel" + msg);
    }

    private static void errorPrint(String msg) {
        // Errors go out at level -1, apart from the normal DEFAULT_DEBUG_LEVEL traffic.
        debugPrint(-1, msg);
    }

	/** Return appropriate label text. */
	private static String getText(int hostType) {
		// An unknown host type yields an empty label and an error log instead of an exception.
		String retVal = "";
		switch (hostType) {
			case MASTER_SERVER:
				retVal = vrts.LocalizedConstants.LBc_Master_server;
				break;
			case MEDIA_MANAGER_HOST:
				retVal = vrts.LocalizedConstants.LBc_Media_Manager_Host;
				break;
			default:
				// indication that invalid index is being accessed
				errorPrint("getText(" + hostType + "): ERROR - " +
					"invalid host type, returning empty string");
		}
		return retVal;
	}

	/**
	 * Icons are loaded at most once per host type and cached in a static array that every panel
	 * shares. A negative or too-large hostType is caught as ArrayIndexOutOfBoundsException and
	 * returns null. If loading fails, the slot stays null and the next call tries again.
	 */
	private ImageIcon getServerIcon(int hostType) {
		ImageIcon retVal = null;
		try {
			if (serverIcon_[hostType] == null) {
				URL url = null;
				switch (hostType) {
					case MASTER_SERVER:
						url = vrts.LocalizedConstants.URL_Gs_ChangeHost;
						break;
					case MEDIA_MANAGER_HOST:
						url = MMLocalizedConstants.URL_GFs_MediaMgr_Connected;
						break;
				}

				if (url != null) {
					try {
						Image image = Util.getImage(url);
						// The image is awaited, with this panel as observer, before it is wrapped
						// and cached.
						Util.waitForImage(image,this);
						serverIcon_[hostType] = new ImageIcon(image);
					}
					catch (Exception e) {
						e.printStackTrace(Debug.out);
					}
				}
			}
			retVal = serverIcon_[hostType];
		}
		catch (ArrayIndexOutOfBoundsException ae) {
			// indication that invalid host type is being accessed
			errorPrint("getServerIcon(" + hostType + "): ERROR - " +
				"invalid host type, returning null");
		}
		return retVal;
	}
}
