/*
 * Shows one drive's details in a DriveDetailsPanel below a server banner, with a Close button that
 * only hides the frame. setDetails must supply a DriveDetailsInfo before the frame will show.
 * Later drive info, status and sharing-host updates are forwarded to that object. When the panel
 * reports a change, the frame repacks later on. Repacking stops once the user has resized the
 * window, and the frame is sized and centred only the first time it is shown.
 */
package vrts.nbu.admin.common;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import vrts.common.utilities.CommonFrame;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonUtil;
import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.DriveInfo;
import vrts.nbu.admin.icache.DriveStatusInfo;

/** Title:        DriveDetailsFrame
* Description:  This class shows all available details for a selected drive.
*/
public class DriveDetailsFrame extends CommonFrame implements LocalizedConstants,
        DeviceMonitorConstants, ChangeListener {
	private static final String DEBUG_HEADER = "DMTR2.DriveDetailsFrame-> ";
	private static final int DEFAULT_DEBUG_LEVEL = 8;

	private DriveDetailsInfo details_;
	private DriveDetailsPanel detailsPanel_;
	private boolean firstTimeShown_ = true;
	private ServerBannerPanel serverBanner_;

	/**
	 * Once set by the resize listener, it is never cleared, so every later pack is skipped for the
	 * frame's lifetime.
	 */
	boolean userResized_ = false;

	/**
	 * Held as a field so that each deferred repack reuses one Runnable; it calls the overridden
	 * pack, which still honours userResized_.
	 */
	private Runnable packer_ = new Runnable() {
		public void run() {
			pack();
		}//run
	};//packer_


	// set main panel and layout for elements inside details frame.
	public DriveDetailsFrame(UIArgumentSupplier uiSupplier) {
		super(DG_Drive_Details);
		// Closing hides the frame instead of disposing it, so the same frame and its details can
		// be shown again.
		this.setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
		this.serverBanner_ = new ServerBannerPanel(uiSupplier.getServerName(), 1);
		this.detailsPanel_ = new DriveDetailsPanel(new DriveDetailsModel());
		this.detailsPanel_.addChangeListener(this);
		this.detailsPanel_.setBorder(new EmptyBorder(new Insets(15, 15, 15, 15)));

		CommonImageButton closeButton = new CommonImageButton(vrts.LocalizedConstants.BT_Close);
		closeButton.setMargin(new Insets(0, 3, 0, 3));

		// Enter in the frame activates Close, which hides the frame.
		this.getRootPane().setDefaultButton(closeButton);

		closeButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				setVisible(false);
			}
		});

		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttonPanel.add(closeButton);

		this.setLayout(new BorderLayout());
		this.add(this.serverBanner_, BorderLayout.NORTH);
		this.add(this.detailsPanel_, BorderLayout.CENTER);
		this.add(buttonPanel, BorderLayout.SOUTH);

		this.addComponentListener(new ComponentAdapter() {

			public void componentResized(ComponentEvent event) {
				Dimension prefSize = getPreferredSize();
				Dimension actualSize = getSize();

				if (Debug.doDebug(DEFAULT_DEBUG_LEVEL)) {
					debugPrint("componentResized(): userResize_ = " + userResized_
					+ ", is visible = " + isVisible() + ", prefSize = " + prefSize
					+ ", size = " + actualSize);
				}
				// A resize counts as the user's only while visible and when the width or the height
				// differs from the preferred size; with a preferred size of 400x300, a size of
				// 450x300 is counted.
				if (userResized_ == false && isVisible() == true) {
					if (actualSize.width != prefSize.width || actualSize.height != prefSize.height) {
						userResized_ = true;
					}//if
				}//if
			}//componentResized
		});//addComponentListener
	}// DriveDetailsFrame

	public DriveDetailsInfo getDetails() {
		return this.details_;
	}

	/**
	 * Skipping pack after a user resize stops panel-driven repacks from undoing the size the user
	 * chose.
	 */
	public void pack() {
		if (!userResized_) {
			super.pack();
		}
	}// pack


	public DriveInfo getDriveInfo() {
		if (this.details_ == null) {
			return null;
		}
		return this.details_.getDriveInfo();
	}// getDriveInfo

	public String getDriveName() {
		if (this.details_ == null) {
			return null;
		}
		return this.details_.getDriveName();
	}// getDriveName

	/**
	 * A null argument clears the details and hides the frame; otherwise the panel is reloaded from
	 * the new details.
	 */
	public void setDetails(DriveDetailsInfo details) {
		{
			this.details_ = details;
			if (this.details_ == null) {
				this.setVisible(false);
				return;
			}

			// The cursor is changed only while visible, so loading details into a hidden frame
			// leaves its cursor alone.
			if (this.isVisible())
				this.setCursor(DeviceMonitorConstants.WAIT_CURSOR);

			this.detailsPanel_.setConfigInfo(this.details_);
			if (this.isVisible())
				this.setCursor(DeviceMonitorConstants.DEFAULT_CURSOR);
		}
	}// setDetails

	/**
	 * This setter and the two after it do nothing when no details have been set yet.
	 */
	public void setDriveInfo(DriveInfo driveInfo) {
		if (this.details_ != null) {
			this.details_.setDriveInfo(driveInfo);
		}
	}// setDriveInfo

	public void setDriveStatus(DriveStatusInfo status) {
		if (this.details_ != null) {
			this.details_.setDriveStatus(status);
		}
	}//setDriveStatus

	public void setSharingHostsStatus(String sharingHostsStatus[][]) {
		if (this.details_ != null) {
			this.details_.setSharingHostsStatus(sharingHostsStatus);
		}
	}

	public void setVisible(boolean visible) {

		if (visible) {
			// Showing is refused when no details are set, but a call to hide always goes through
			// to super.setVisible.
			if (this.details_ == null) {
				Debug.println(-1, "ADMIN.COMMON.DriveDetailsFrame-> setVisible(true): "
				+ "ERROR - the drive details have not been set; not showing the dialog");
				return;
			}// if

			// size and center the frame only the first time it is shown
			if (this.firstTimeShown_) {
				// The flag is cleared before packing, so later shows keep the current position and
				// size.
				this.firstTimeShown_ = false;
				this.pack();

				Point locationPoint;
				Component parent = this.getParent();
				Component realParent = Util.getWindow(parent);
				if (realParent != null) {
					Dimension childSize = this.getSize();
					Rectangle rect = realParent.getBounds();
					// Integer division centres the frame on its window; with parent bounds at
					// (100, 50) of 800x600 and a 400x300 frame, the location is (100 + 200, 50 +
					// 150) = (300, 200).
					locationPoint = new Point(rect.x + ((rect.width - childSize.width) / 2),
					        rect.y + ((rect.height - childSize.height) / 2));
				} else {
					// With no enclosing window to centre on, the frame is placed at a fixed point.
					locationPoint = new Point(300, 300); //arbitrary
				}// if
				this.setLocation(locationPoint);
			}// if
		}// if

		super.setVisible(visible);
	}// setVisible

	public void stateChanged(ChangeEvent e) {
		if (Debug.doDebug(16)) {
			debugPrint(16, "stateChanged(): e = " + e);
		}// if
		// Only change events whose source is a DriveDetailsPanel trigger a repack, and it is
		// handed to packLater rather than done inside the listener.
		if (e.getSource() instanceof DriveDetailsPanel)
			this.packLater();
	}//stateChanged


	/**
	 * Prefixes every message with DEBUG_HEADER and prints it at the given debug level.
	 */
	private void debugPrint(int level, String msg) {
		Debug.println(level, DEBUG_HEADER + msg);
	}//debugPrint

	/**
	 * Package-visible overload at level 8, which the resize listener uses.
	 */
	final void debugPrint(String message) {
		this.debugPrint(DEFAULT_DEBUG_LEVEL, message);
	}//debugPrint

	private void packLater() {
		CommonUtil.invokeLater(this.packer_);
	}// packLater
}// DriveDetailsFrame
