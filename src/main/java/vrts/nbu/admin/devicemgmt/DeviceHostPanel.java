package vrts.nbu.admin.devicemgmt;

import java.awt.CardLayout;
import java.awt.ItemSelectable;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.BitSet;
import java.util.Enumeration;

import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.Debug;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.StackLayout;
import vrts.common.utilities.Util;
import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.OVMedia;
import vrts.nbu.admin.common.BorderedLabel;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.icache.HostAgent;
import vrts.nbu.admin.icache.HostInfo;
import vrts.nbu.admin.icache.MediaManagerInfo;

/**
 * This class includes a label, choice, and button GUI components.
 * Implements both ItemSelectable and ItemListener;
 * when the user clicks on a HostInfo object corresponding to a device
 * host in the underlying GUI, and ItemEvent is dispatched to interested
 * listeners.
 **/
final class DeviceHostPanel extends java.awt.Container implements DeviceMgmtConstants, LocalizedConstants,
        ItemListener, ActionListener, ItemSelectable {

	/**
	 * This String is used with CardLayout.show() to show/select the image of a CardLayout
	 * in which user is allowed to select from the global device hosts.
	 **/
	private static String SELECT_MODE = "select";

	/**
	 * This String is used with CardLayout.show() to show/select the image of a CardLayout
	 * in which the user is not allowed to select, but only
	 * to display a fixed value.
	 **/
	private static String FIXED_MODE = "fixed";

	// Buttons cannot respond to events while setBusy(true) is in effect;
	// this flag and logic allows for that:
	private boolean busyState = false;
	private Object busyLock = new Object();

	/**
	 * Index i here must always match combo item i, and getHostInfo() relies on it. In FIXED_MODE
	 * it holds one element or is null.
	 */
	private HostInfo[] hostInfoArray_ = null;

	/**
	 *'Select from a global list' image, has the following layout:
	 *     [Label:       ] [Combobox:    ] [Button:      ]
	 *
	 * 'Fixed value' image:
	 *     [Label:       ]
	 **/
	private javax.swing.JLabel hosttypeLabel_;

	// There will be a CardLayout of two cards, one with the above,
	// and one with for a label:
	private BorderedLabel deviceHostLabel_;
	private LightComboBox deviceHostChoice_;
	private CommonImageButton deviceHostButton_;
	private CardLayout cardLayout_;
	private javax.swing.JPanel deviceHostPanel_;
	private javax.swing.JPanel cardPanel_;

	private DeviceMgmtInf deviceMgmtInf_;

	/**
	 * The ItemListeners notified when the selected device host changes.
	 **/
	private java.util.Vector listeners_ = new java.util.Vector(3);

	/**
	 * Either SELECT_MODE or FIXED_MODE.
	 **/
	private java.lang.String mode_ = SELECT_MODE;

	private MediaManagerInfo mediaManagerInfo_;

	/**
	 * Used to add a device host.
	 **/
	private DeviceHostAction addDeviceHostAction_;

	/**
	 * The DeviceHostPanel to work with the given DeviceHostAction.
	 **/
	public DeviceHostPanel(final DeviceMgmtInf deviceMgmtInf, final HostAgent hostAgent) {
		super();

		this.deviceMgmtInf_ = deviceMgmtInf;
		// The action is used here only for its dialog and addDeviceHost(). The code string matters
		// only if it is also fired as an action.
		addDeviceHostAction_ = new DeviceHostAction(deviceMgmtInf_, hostAgent, "add-device-host");

		deviceHostChoice_ = new LightComboBox();
		deviceHostButton_ = new CommonImageButton(vrts.LocalizedConstants.BT_Browse_Button);
		deviceHostLabel_ = new BorderedLabel("");
		hosttypeLabel_ = new javax.swing.JLabel("", javax.swing.JLabel.LEFT);

		deviceHostPanel_ = new javax.swing.JPanel();
		deviceHostPanel_.setLayout(new StackLayout(0));
		deviceHostPanel_.add(deviceHostChoice_, "Left Wide");
		deviceHostPanel_.add(deviceHostButton_, "Left");

		cardPanel_ = new javax.swing.JPanel();
		cardLayout_ = new CardLayout();
		cardPanel_.setLayout(cardLayout_);
		// Card names must match the strings showView() receives. SELECT_MODE is shown until
		// initialize(MediaManagerInfo, HostInfo) switches it.
		cardPanel_.add(deviceHostPanel_, SELECT_MODE);
		cardPanel_.add(deviceHostLabel_, FIXED_MODE);
		cardLayout_.show(cardPanel_, SELECT_MODE);

		javax.swing.JPanel hostTypePanel = new javax.swing.JPanel();
		hostTypePanel.setLayout(new StackLayout(0, 0));
		hostTypePanel.add(new javax.swing.JLabel(MMLocalizedConstants.LBc_Host_type), "Left");
		hostTypePanel.add(hosttypeLabel_, "Wide");

		javax.swing.JPanel deviceHostWithTypePanel = new javax.swing.JPanel();
		// One row with two equal columns and a 5-pixel gap: the device host card on the left, the
		// host type on the right.
		deviceHostWithTypePanel.setLayout(new java.awt.GridLayout(1, 2, 5, 0));
		deviceHostWithTypePanel.add(cardPanel_);
		deviceHostWithTypePanel.add(hostTypePanel);

		this.setLayout(new StackLayout(1, 0));
		this.add(new javax.swing.JLabel(MMLocalizedConstants.LBc_Device_host), "Top Left");
		this.add(deviceHostWithTypePanel, "Top Left Wide");

		deviceHostChoice_.addItemListener(this);
		deviceHostButton_.addActionListener(this);
	} // end:  DeviceHostPanel()

	/**
	 * Returns the currently shown HostInfo object.
	 * Depending on the mode, this will be either the fixed one
	 * or based on the user's current selection.
	 **/
	public HostInfo getHostInfo() {
		// In SELECT_MODE, an empty combo, no selection (-1) or an index past the array all yield
		// null. In FIXED_MODE element 0 is returned, and a null array yields null through the
		// catch.
		if (mode_.equals(SELECT_MODE)) {
			if (deviceHostChoice_.getItemCount() == 0) {
				return null;
			}
			int selectedHostIndex = deviceHostChoice_.getSelectedIndex();

			// Can be -1 when nothing is selected:
			if (selectedHostIndex != -1) {
				try {
					return hostInfoArray_[selectedHostIndex];
				} catch (Exception e) {
					e.printStackTrace(Debug.out);
					debugPrint(new StringBuffer().append("getDeviceHost() ERROR -  no HostInfo object at index=")
							.append(selectedHostIndex).toString());
				}
			}
			return null;
		}

		// Must be FIXED_MODE:
		try {
			return hostInfoArray_[0];
		} catch (Exception e) {
			e.printStackTrace(Debug.out);
			return null;
		}
	} // end:  getHostInfo()

	/**
	 * FOR FIXED PANEL - FIXED MODE
	 * @param initHostInfo The only value of the panel
	 **/
	public void initialize(MediaManagerInfo global, HostInfo initHostInfo) {
		mediaManagerInfo_ = global;
		// Mode and view switch before the null check, so a null host leaves an empty fixed view
		// and listeners are not notified.
		mode_ = FIXED_MODE;
		showView(mode_);

		if (initHostInfo == null) {
			debugPrint("initialize(HostInfo): ERROR null host arg.");
			hostInfoArray_ = null;
			deviceHostLabel_.setText("");
			hosttypeLabel_.setText("");
			return;
		}

		// Initialize the hostInfoArray_to be of size=1 with the initHostInfo
		// as the single element.  This will let getHostInfo() to work same
		// for both mode:
		hostInfoArray_ = new HostInfo[1];
		hostInfoArray_[0] = initHostInfo;
		deviceHostLabel_.setText(initHostInfo.getHostname());
		resetHostTypeLabel();

		notifyListeners();
	} // end:  initialize(MediaManagerInfo,HostInfo)

	/**
	 * FOR SELECT PANEL - SELECT MODE
	 * Fills the ComboBox with the hosts of the global device database
	 * and selects the first one.
	 * @param global_ The MediaManager to work with.
	 **/
	public void initialize(MediaManagerInfo global_) {
		mediaManagerInfo_ = global_;
		mode_ = SELECT_MODE;

		/*
		  By default, we erase everything in the ComboBox, and re-initialize
		  the hosts from the global device database.
		*/
		deviceHostChoice_.removeAllItems();
		// A null or empty list leaves the combo empty. getHostInfo() then returns null, and
		// listeners are notified with null.
		hostInfoArray_ = deviceMgmtInf_.getGlobalInfo(false).getHostInfo();

		//
		// The re-initialization will assign the contents of the combo-box.
		//
		if (hostInfoArray_ != null && 0 < hostInfoArray_.length) {
			for (int i = 0, len = hostInfoArray_.length; i < len; i++) {

				// The critical value is the HostInfo.Hostname:
				if (hostInfoArray_[i] == null) {
					debugPrint(new StringBuffer().append("initialize(): WARNING - null object @ index ").append(i)
							.toString());

					// All the ComboBox items must be in the same
					// index/order as the HostInfo's of indices.  Must not skip a blank array
					// value; otherwise, conversions will be wrong.  Might as well leave in some
					// blanks:
					deviceHostChoice_.addItem(new StringBuffer(5).append("     ").toString());

					continue;
				}
				deviceHostChoice_.addItem(hostInfoArray_[i].getHostname());
			}
		}

		if (deviceHostChoice_.getItemCount() > 0) {
			// The first item is selected so that a non-empty list always has a current host.
			deviceHostChoice_.setSelectedIndex(0);
		}

		// The selection changed, so trigger a notification so the listeners
		// can update themselves:
		showView(SELECT_MODE);
		resetHostTypeLabel();

		notifyListeners();
	} // end:  initialize(MediaManagerInfo)

	private void showView(java.lang.String viewName) {
		if (viewName == null) {
			return;
		}

		//
		// Show expected view:
		//
		debugPrint(new StringBuffer().append("showView(): ").append(viewName).toString());
		// The panel is invalidated and the enclosing Window revalidated so the switched card is
		// laid out. Without a Window ancestor it is only invalidated.
		cardLayout_.show(cardPanel_, viewName);
		cardPanel_.invalidate();

		java.awt.Container parent = cardPanel_.getParent();
		while (parent != null && !(parent instanceof java.awt.Window)) {
			parent = parent.getParent();
		}

		if (parent != null) {
			parent.validate();
		}
	} // end: showView

	/**
	 * Selects the given host in the ComboBox; does nothing in FIXED_MODE.
	 * @param newlySelectedHost The HostInfo to select; newlySelectedHost.getHostname() is the
	 * hostname of the device host.
	 **/
	public void selectHostInfo(HostInfo newlySelectedHost) {
		if (newlySelectedHost == null) {
			return;
		}

		if (mode_.equals(FIXED_MODE)) {
			debugPrint("selectDeviceHost(): ERROR - cannot select when in FIXED_MODE");
			return;
		}

		// Matched by hostname string. The label reset and notification happen even when the
		// selection stays the same.
		deviceHostChoice_.setSelectedItem(newlySelectedHost.getHostname());

		resetHostTypeLabel();
		notifyListeners();
	} // end:  selectHostInfo(HostInfo)

	public void addItemListener(ItemListener obj) {
		listeners_.addElement(obj);
	}

	public void removeItemListener(ItemListener obj) {
		listeners_.removeElement(obj);
	}

	/**
	 * Returns null, not an empty array, when nothing is selected.
	 */
	public java.lang.Object[] getSelectedObjects() {
		// Since only one HostInfo can be selected, the returned array will be size=1,
		// or otherwise NULL if there's no current selection.
		Object[] returnArray = null;
		HostInfo deviceHost = getHostInfo();

		if (deviceHost != null) {
			returnArray = new Object[1];
			returnArray[0] = deviceHost;
		}
		return returnArray;
	} // end:  getSelectedObjects()

	/**
	 * The event's state is not checked, so every event from the combo resets the label and
	 * notifies listeners.
	 */
	public void itemStateChanged(java.awt.event.ItemEvent e) {
		resetHostTypeLabel();
		notifyListeners();
	} // end:  itemStateChanged()

	/**
	 * Resets the label to indicate
	 * the host type that corresponds to the currently selected
	 * HostInfo object, completing the HostInfo first if needed.
	 **/
	private void resetHostTypeLabel() {
		deviceMgmtInf_.setWaitCursor(true);

		HostInfo selectedHostInfo = getHostInfo();
		if (selectedHostInfo == null) {
			debugPrint("resetHostTypeLabel(): No device host is selected, so hosttype is set to blank.");
			hosttypeLabel_.setText("");
		} else {
			// If the HostInfo is not complete yet, try once:
			// (We return whatever we have at the moment after this):
			if (!selectedHostInfo.isInfoComplete()) {
				// Completion is attempted once per call. The label shows whatever host type is
				// present afterwards.
				deviceMgmtInf_.setCompleteHostInfo(selectedHostInfo, false, false);

				final BitSet mustRefresh = new BitSet(10);
				mustRefresh.set(1);

				deviceMgmtInf_.refreshDisplay(mustRefresh, false);
			}

			int hostType = selectedHostInfo.getHostType();
			debugPrint(new StringBuffer().append(
					"resetHostTypeLabel():  The selected device host is `")
					.append(selectedHostInfo.getHostname()).append("' with hosttype=").append(hostType)
					.append(".  Setting Host Type label to `").append(OVMedia.getHostTypeString(hostType)).append("'.")
					.toString());

			hosttypeLabel_.setText(OVMedia.getHostTypeString(hostType));
		}
		deviceMgmtInf_.setWaitCursor(false);
	} // end:  resetHostTypeLabel()

	public void actionPerformed(java.awt.event.ActionEvent evt) {
		// setBusy(true) returns the previous state, so true means a click is still being handled;
		// that invocation beeps and is dropped. setBusy(false) runs after the catch, so an
		// Exception does not leave the button blocked.
		if (!setBusy(true)) {
			try {
				deviceHostButton_clicked();
			} catch (Exception e) {
				e.printStackTrace(Debug.out);
				debugPrint("actionPerformed(): Exception occurred in deviceHostButton_clicked() method.");
			}

			setBusy(false);
		} else {
			beep();
			debugPrint("actionPerformed(): Blocking 2nd/3rd/... invocation of '...' button");
		}
	} // end:  actionPerformed()

	/**
	 * @return The old busyState; thus, if the old state was already true,
	 * then a blocked thread attempted to call to set busy(true).
	 **/
	private boolean setBusy(boolean newState) {
		// Reading and replacing busyState under one lock makes the test-and-set atomic.
		synchronized (busyLock) {
			boolean oldState = busyState;
			busyState = newState;
			return oldState;
		}
	}

	/**
	 * Uses the java.awt.Toolkit.beep() method.
	 **/
	private void beep() {
		try {
			// Beeping is best effort; any AWTError or Exception is ignored.
			java.awt.Toolkit.getDefaultToolkit().beep();
		} catch (java.awt.AWTError | java.lang.Exception ignore) {
		}
	} // end:  beep()

	private void deviceHostButton_clicked() {
		// mediaManagerInfo_ must have been set by one of the initialize() methods before the
		// button can be clicked.
		final String newDeviceHost = addDeviceHostAction_.showEnterDeviceHostnameDialog(mediaManagerInfo_.getHostname());

		// Null from a cancelled dialog, or a blank name, returns before the wait cursor is set.
		if (Util.isBlank(newDeviceHost)) {
			return;
		}

		deviceMgmtInf_.setWaitCursor(true);

		// Errors were already shown by the action; a non-zero result only skips the update below.
		final int result = addDeviceHostAction_.addDeviceHost(mediaManagerInfo_, newDeviceHost);

		if (result == 0) {
			// SUCCESS
			debugPrint(new StringBuffer().append("The user just added device host: ").append(newDeviceHost)
					.toString());

			// If the MediaManagerInfo cannot be reloaded, nothing changes beyond clearing the wait
			// cursor.
			MediaManagerInfo global = deviceMgmtInf_.getMediaManagerInfo(mediaManagerInfo_.getHostname(), false);
			if (global == null) {
				deviceMgmtInf_.setWaitCursor(false);
				return;
			}

			// This must come first. initialize() replaces hostInfoArray_ and all combo items, so
			// anything appended before it would be discarded.
			initialize(global); // do this first
			if (hostInfoArray_ == null) {
				hostInfoArray_ = new HostInfo[0];
			}

			// Now modify the device hosts to include the newly added device host:
			HostInfo[] newHostInfoArray = new HostInfo[hostInfoArray_.length + 1];
			System.arraycopy(hostInfoArray_, 0, newHostInfoArray, 0, hostInfoArray_.length);
			HostInfo newHostInfo = new HostInfo(newDeviceHost);
			newHostInfoArray[hostInfoArray_.length] = newHostInfo;
			// The host type is set on the new HostInfo before it is selected, so
			// resetHostTypeLabel() has a value to show.
			deviceMgmtInf_.setHostType(newHostInfo, false);

			hostInfoArray_ = newHostInfoArray;

			deviceHostChoice_.addItem(newDeviceHost);
			deviceHostChoice_.setSelectedItem(newDeviceHost);

			resetHostTypeLabel();
			notifyListeners();

		} // end:  result ok

		// NOTE: Error messages are already handled by the DeviceHostAction class.

		deviceMgmtInf_.setWaitCursor(false);
	} // end:  deviceHostButton_clicked()

	/**
	 * Fires an ItemEvent with the currently selected HostInfo to all listeners.
	 **/
	private void notifyListeners() {
		StringBuffer buffy = new StringBuffer(200);
		HostInfo deviceHost = getHostInfo();

		buffy.append("New device host is ");
		buffy.append(deviceHost != null
				? new StringBuffer().append("`").append(deviceHost.getHostname()).append("'.").toString()
				: "<NULL>.");
		buffy.append("  Notifying listeners...");

		debugPrint(buffy.toString());

		// Always fired as SELECTED, even when deviceHost is null, so listeners must handle a null
		// item.
		ItemEvent ie = new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, deviceHost, ItemEvent.SELECTED);
		ItemListener itemListener = null;

		// Listeners run synchronously on the calling thread, in registration order.
		Enumeration listenerEnum = listeners_.elements();
		while (listenerEnum.hasMoreElements()) {
			itemListener = (ItemListener) listenerEnum.nextElement();
			itemListener.itemStateChanged(ie);
		}
	} // end:  notifyListeners()

	private void debugPrint(String string) {
		Debug.println(4, new StringBuffer().append("MM.DeviceHostPanel-> ").append(string).toString(), true);
	} // end:  debugPrint(String)
} // end:  class DeviceHostPanel
