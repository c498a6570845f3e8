package vrts.nbe;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;

import vrts.NbjConfig;
import vrts.common.server.ServerRequest;
import vrts.common.server.VMangle;
import vrts.common.utilities.BannerCanvas;
import vrts.common.utilities.CommonFrame;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplierAdapter;
import vrts.nbu.AppsPermissionConstants;
import vrts.nbu.LoginClient;
import vrts.nbu.MOM;
import vrts.nbu.admin.OVMedia;
import vrts.nbu.admin.icache.RoleBasedSecurityAgent;
import vrts.nbu.admin.icache.ServerPacket;

/**
 * This is the console level for the NetBackup Administration Application.
 */
public class AdminConsole extends JavaPresentationLayer implements LoginClient {
	private static final String persistenceName = "vrts.nbe.AdminConsole";

	NBEMain nbeMain = null;
	private JLabel statusLabel_ = null;
	private JPanel statusPanel_ = null;

	/** Creates new AdminConsole */
	public AdminConsole() {
		// The persistence name is passed to the superclass as a fixed class-name string, so
		// renaming this class does not change it.
		super(persistenceName);
		// set the icon image
		try {
			// If the icon cannot be loaded, the error is ignored and the frame keeps its default
			// icon.
			URL url = Util.getURL(vrts.LocalizedConstants.GF_IconAdministration);
			setIconImage((new ImageIcon(url)).getImage());
		} catch (Exception exc) {
		}

		// The label starts as a single space rather than empty text, so the status bar keeps a
		// line's height before the first message.
		statusLabel_ = new JLabel(" ");
		statusPanel_ = new JPanel(new BorderLayout(5, 5));
		statusPanel_.setBorder(new BevelBorder(BevelBorder.LOWERED));
		statusPanel_.add(BorderLayout.CENTER, statusLabel_);
		getContentPane().add(BorderLayout.SOUTH, statusPanel_);

		String serverName = NbjConfig.getInstance().getOptionValue("SERVER_HOST");
		// call the help context that is specific to the login dialog
		createLoginDialog(this, vrts.nbu.LocalizedConstants.ST_NetBackup_Administration, vrts.nbu.admin.LocalizedConstants.LB_AdminLogin_text, serverName, 2);
	}

	/** contructor accepting a title string for the main window */
	public AdminConsole(String title) {
		this();
		this.setTitle(title);
	}

	/**
	 * This is the main method for the nbjava Administration Application
	 */
	public static void main(String args[]) {
		// Any failure during startup, including errors, prints a stack trace and ends the process
		// with exit status 1.
		try {
			// init VMangle first
			VMangle.init();
			CommonFrame frame = new AdminConsole();
			frame.setVisible(true);
		} catch (Throwable t) {
			t.printStackTrace();
			System.exit(1);
		}
	}

	public void addNotify() {
		// Hack to allow smooth transition between common.ui.JFrame and Dialog
		Dimension d = getSize();
		super.addNotify();
		// The flag makes this adjustment happen only on the first addNotify, even if the frame is
		// made displayable again.
		if (super.frameSizeAdjusted)
			return;
		super.frameSizeAdjusted = true;
		JComponent menu = getRootPane().getJMenuBar();
		int menuSize = 0;
		if (menu != null) {
			menuSize = menu.getPreferredSize().height;
		}
		Insets insets = getInsets();
		setSize(insets.left + insets.right + d.width, insets.top + insets.bottom + d.height + menuSize);
	}

	//************* LoginClient interface methods **********************

	/**
	 * This method is called when the loginDialog validates the user name and pwd
	 * against the server host. The LoginDialog creates and passes the authenticated <br>
	 * ServerRequest back to this js, so that further requests to that server are valid
	 */
	public void loginComplete(ServerRequest sr) {
		Util.setFrameWaitCursor(this);
		setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));

		saveLoginWindowSize();
		showStatus(LocalizedConstants.LB_Reading_Host_Information);

		//
		// determine if the user logged on has Administrator rights on the server
		//
		AdminConsole.MyUIArgumentSupplier uia = new AdminConsole.MyUIArgumentSupplier(this,
				sr);
		RoleBasedSecurityAgent rbs = new RoleBasedSecurityAgent(uia);
		ServerPacket privileges = rbs.getPrivileges();
		boolean isNetBackupRole = false;
		// Without a packet or with a nonzero status code, the user gets no NetBackup role.
		// Otherwise only the administrator flag in the returned objects decides the role.
		if (privileges != null && privileges.getStatusCode() == 0) {
			Boolean[] roles = (Boolean[]) privileges.getObjects();
			if (roles[ AppsPermissionConstants.RBS_ADMIN_INDEX ].equals(Boolean.TRUE))
				isNetBackupRole = true;
		}
		// set the MOM global variables if user has role
		showProgress(".");
		if (isNetBackupRole) {
			// MOM must be initialised before MOM.isDC, MOM.isBS and setNBUBannerProperty read from
			// it.
			MOM.init(sr);
			showProgress("..");
			sr.setDC(MOM.isDC());
			sr.setBS(MOM.isBS());
			// set the banner property depending on DC/BS and evaluation install
			setNBUBannerProperty();
		}
		// this call for initialization after banner property determination
		// set server name
		setServerRequest(sr);
		if (isNetBackupRole) {
			// initialize the media agents with the server
			OVMedia.initialize(sr);
			
			showProgress("..");
		}

		Container contentPane = this.getContentPane();
		nbeMain = new NBEMain(sr, sr.getHost(), isNetBackupRole);

		showProgress("..");
		// The login panel and this frame's status bar are removed here. The status panel supplied
		// by NBEMain takes the bottom slot below.
		contentPane.remove(loginPanel);
		contentPane.remove(statusPanel_);
		setMainWindowSize();
		contentPane.invalidate();
		bannerMenuPanel.invalidate();
		validate();
		((JPanel) contentPane).paintImmediately(((JPanel) contentPane).getBounds());

		// append the JPanel to us
		contentPane.add(nbeMain, BorderLayout.CENTER);
		// add the status panel to bottom of nbeMain
		contentPane.add(BorderLayout.SOUTH, nbeMain.getStatusPanel());
		// The banner canvas is rebuilt only after setNBUBannerProperty may have set the banner
		// path. Without a role, the property is left untouched.
		bannerMenuPanel.remove(bannerCanvas);
		bannerCanvas = new BannerCanvas();
		bannerMenuPanel.add(BorderLayout.NORTH, bannerCanvas);
		this.setTitle(nbeMain.getDefaultApplicationTitle());
		nbeMain.setMenuItems(this.JMenuBar1);
		nbeMain.setToolBarItems(this.toolBarPanel);

		contentPane.invalidate();
		validate();

		nbeMain.selectRootNode();
		nbeMain.setDefaultFocus();

		((JPanel) contentPane).paintImmediately(((JPanel) contentPane).getBounds());
		setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.DEFAULT_CURSOR));
		Util.setFrameCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.DEFAULT_CURSOR), this);
	}

	/**
	 * Show the status 
	 */
	public void showStatus(String result) {

		// An empty message is shown as a single space, so the label never collapses.
		if (result.length() > 0)
			statusLabel_.setText(result);
		else
			statusLabel_.setText(" ");
		statusPanel_.paintImmediately(statusLabel_.getBounds());
	}

	/**
	 * Show progress for incremental events (assumes showStatus()) has already
	 * been called
	 */
	public void showProgress(String progress) {
		// Progress is appended to whatever text is shown now. "Reading" followed by "." and ".."
		// becomes "Reading...".
		String label = statusLabel_.getText();
		showStatus(label + progress);
	}

	/**
	 * keep a copy of the UI Arg Suppier around
	 */
	static class MyUIArgumentSupplier extends UIArgumentSupplierAdapter {
		/**
		 * Supplies the logged-in ServerRequest to RoleBasedSecurityAgent. The caller argument is
		 * not kept.
		 */
		ServerRequest sr = null;

		public MyUIArgumentSupplier(AdminConsole caller, ServerRequest sr) {
			this.sr = sr;
		}

		public ServerRequest getServerRequest() {
			return sr;
		}

		public String getServerName() {
			return sr.getHost();
		}
	}

	//****************** Superclass overridden methods ********************

	/** Overridden to let NBEMain handle closing once it exists */
	protected void closeWindow() {
		// Before login completes, nbeMain is null, so the superclass closes the frame.
		if (nbeMain != null) {
			nbeMain.closeWindow();
		} else {
			super.closeWindow();
		}

	}

	//******************************************************************
	// set the banner property depending on upon the DC/BS, evaluation install aspects
	void setNBUBannerProperty() {
		// set banner according to what role is logged on (DC or BS)
		String prop = vrts.LocalizedConstants.GF_nbuDCBanner;
		// Any login that is not DC gets a BS banner. The evaluation flag picks the Eval variant in
		// either case.
		if (MOM.isDC()) {
			if (MOM.isEvaluation())
				prop = vrts.LocalizedConstants.GF_nbuDCBannerEval;
			else
				prop = vrts.LocalizedConstants.GF_nbuDCBanner;
		} else {
			if (MOM.isEvaluation())
				prop = vrts.LocalizedConstants.GF_nbuBSBannerEval;
			else
				prop = vrts.LocalizedConstants.GF_nbuBSBanner;
		}

		try {
			// If the system property cannot be set, the error is ignored and the banner path stays
			// as it was.
			System.getProperties().put("vrts.common.utilities.BANNER_PATH", prop);
		} catch (Exception ex) {
			;
		}
	}
}
