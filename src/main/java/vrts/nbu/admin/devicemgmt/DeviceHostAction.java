package vrts.nbu.admin.devicemgmt;

import java.awt.event.ActionEvent;
import java.util.BitSet;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.InputTextDialog;
import vrts.common.utilities.InputTextValidator;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseMgmtInterface;
import vrts.common.utilities.framework.DataDisplayer;
import vrts.nbu.NBUCommandExecutionException;
import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.icache.HostAgent;
import vrts.nbu.admin.icache.HostInfo;
import vrts.nbu.admin.icache.MediaManagerInfo;
import vrts.nbu.admin.icache.ServerPacket;

/**
 * Adds or deletes device hosts from the global device database.
 ***/
public final class DeviceHostAction extends DeviceMgmtAction {

	// constants for the actionCode_:
	private final static String ADD_DEVICE_HOST = "add-device-host";
	/**
	 * These strings are private, so callers elsewhere pass the literal. DeviceHostPanel passes
	 * "add-device-host", which must stay equal to ADD_DEVICE_HOST, or actionPerformed() only logs
	 * an invalid code.
	 */
	private final static String DELETE_DEVICE_HOST = "delete-device-host";

	// constants for execute():
	private final static int ADD_HOST = 1;
	private final static int DELETE_HOST = 2;

	/**
	 * To interact with the service.
	 **/
	private HostAgent hostAgent_;

	/**
	 * Used to prompt the user for the hostname. Only really needed for the Add Host operation.
	 **/
	private InputTextDialog enterDialog_ = null;

	/**
	 * Indicates if we are adding or deleting a device host.
	 * This should be equal to either ADD_DEVICE_HOST or DELETE_DEVICE_HOST;
	 * if not, then something is wrong.
	 **/
	private String actionCode_;

	/**
	 * Creates an action object for the Device Host operations.
	 * This constructor should be used when you want to attach the actionPerformed()
	 * method of this class to an event (EG, a MenuItem).
	 * @param deviceMgmtInf The device management interface to work with.
	 * @param hostAgent The agent used to add or delete hosts.
	 * @param actionCode Either ADD_DEVICE_HOST or DELETE_DEVICE_HOST.
	 **/
	public DeviceHostAction(final DeviceMgmtInf deviceMgmtInf, final HostAgent hostAgent, final String actionCode) {
		super(deviceMgmtInf);

		this.actionCode_ = actionCode;
		this.hostAgent_ = hostAgent;
	} // end:  DeviceHostAction()

	/**
	 * Creates an action object for the Device Host operations.
	 * With this constructor the actionCode_ stays null,
	 * so actionPerformed() does nothing.
	 * @param deviceMgmtInf The device management interface to work with.
	 **/
	public DeviceHostAction(final DeviceMgmtInf deviceMgmtInf, final HostAgent hostAgent) {
		super(deviceMgmtInf);
		this.hostAgent_ = hostAgent;
	} // end:  DeviceHostAction()

	/**
	 * Displayers are ignored; this action updates the view through refreshDisplay() instead.
	 */
	public void addDataDisplayer(DataDisplayer displayableDataComponent) {
		// DO NOTHING
	}

	/**
	 * Delegates to actionPerformed().
	 **/
	public void doAction(final ActionEvent e) {
		actionPerformed(e);
	} // end:  doAction

	public void actionPerformed(final ActionEvent e) {
		// A blank code, as left by the two-argument constructor, returns before the wait cursor is
		// set or any host is contacted.
		if (Util.isBlank(this.actionCode_)) {
			debugPrint("doAction(): ERROR - null/blank action_code. Check your usage of this class. The action code would be blank/null if you used the constructor that did not specify the gui argument, in which case you should NOT have attached this action to a menu item or toolbar button.");
			return;
		}

		// Read once before branching, so add and delete both act on the same global database host.
		final String globalDatabaseHost = super.deviceMgmtInf_.getGlobalInfo(false).getGlobalDatabaseHost();

		//
		// Add Device Host operation:
		//
		if (this.actionCode_.equals(ADD_DEVICE_HOST)) {
			((BaseMgmtInterface) super.deviceMgmtInf_).setWaitCursor(true);
			debugPrint("doAction(): ADD_DEVICE_HOST");

			// Null means the user cancelled. Every early return must clear the wait cursor set
			// above.
			final String deviceHost = showEnterDeviceHostnameDialog(null);
			if (deviceHost == null) {
				((BaseMgmtInterface) super.deviceMgmtInf_).setWaitCursor(false);
				return;
			}

			// Remain painted while update is occurring;
			// otherwise, unpainted gray region is shown until
			// all the items are repainted:
			JFrame frame = (JFrame) ((BaseMgmtInterface) super.deviceMgmtInf_).getFrame();
			JComponent component = (JComponent) frame.getContentPane();
			component.paintImmediately(component.getBounds());

			int addDeviceHostResult;
			try {
				addDeviceHostResult = addDeviceHost(globalDatabaseHost, deviceHost);
			}
			catch (NBUCommandExecutionException nece) {
				// The status code becomes the result, so a failed add is shown here. The refresh
				// then depends only on the global update below.
				displayMMErrorMessage(DIALOG_TITLE_INVALID_INPUT, nece.statusCode, nece.errorMessage);
				addDeviceHostResult = nece.statusCode;
			}
			// This runs whether the per-host add returned 0, returned a non-zero code or threw.
			// The two results are reported separately, and neither one stops the other.
			ServerPacket serviceOperationResult = hostAgent_.addOrDeleteGlobalHostInfo(globalDatabaseHost, deviceHost,
					" -add_host ");

			((BaseMgmtInterface) super.deviceMgmtInf_).setWaitCursor(false);
			if (serviceOperationResult.getStatusCode() != 0) {
				displayMMErrorMessage(MMLocalizedConstants.DG_Global_Device_Database,
						serviceOperationResult.getStatusCode(), serviceOperationResult.getMessages());
			}

			// The display is refreshed when at least one of the two operations returned 0. Only
			// when both failed is it left as is. The delete branch sets the same three bits.
			if (addDeviceHostResult == 0 || serviceOperationResult.getStatusCode() == 0) {
				// Now must refresh the display:
				BitSet mustRefresh = new BitSet(10);
				mustRefresh.set(5);
				mustRefresh.set(2);
				mustRefresh.set(3);

				((BaseMgmtInterface) super.deviceMgmtInf_).refreshDisplay(mustRefresh, true);
			}
		} // end:  add operation

		//
		// Delete Device Host operation:
		//
		else if (this.actionCode_.equals(DELETE_DEVICE_HOST)) {
			((BaseMgmtInterface) super.deviceMgmtInf_).setWaitCursor(true);

			HostInfo deviceHost = null;
			Object selectedObject = ((BaseMgmtInterface) super.deviceMgmtInf_).getSelectedObject();
			// Any selection other than a HostInfo is treated as no selection.
			if (selectedObject instanceof HostInfo) {
				deviceHost = (HostInfo) selectedObject;
			}

			if (deviceHost == null) {
				debugPrint("doAction(): ERROR - delete operation called when no device host selected.");
				((BaseMgmtInterface) super.deviceMgmtInf_).setWaitCursor(false);
				return;
			}

			debugPrint("doAction(): DELETE_DEVICE_HOST");

			// Must ask the user if they really want to delete this device host:
			//
			String[] args = new String[2];
			args[0] = deviceHost.getHostname();
			args[1] = globalDatabaseHost;
			final String question = Util.format(
					LocalizedConstants.FMTq_Remove_device_host_hostArg_from_global_device_database_on_hostarg, args);
			final boolean deleteIt = displayYesNoMessage(question);

			// On "no", nothing is sent to either agent call.
			if (!deleteIt) {
				// The user changed their mind, so abort the delete operation:
				((BaseMgmtInterface) super.deviceMgmtInf_).setWaitCursor(false);
				return;
			}

			int deleteDeviceHostResult;
			try {
				deleteDeviceHostResult = deleteDeviceHost(globalDatabaseHost, deviceHost.getHostname());
			}
			catch (NBUCommandExecutionException nece) {
				displayMMErrorMessage(DIALOG_TITLE_INVALID_INPUT, nece.statusCode, nece.errorMessage);
				deleteDeviceHostResult = nece.statusCode;
			}
			ServerPacket serviceOperationResult = hostAgent_.addOrDeleteGlobalHostInfo(globalDatabaseHost,
					deviceHost.getHostname(), " -delete_host ");

			((BaseMgmtInterface) super.deviceMgmtInf_).setWaitCursor(false);
			if (serviceOperationResult.getStatusCode() != 0) {
				displayMMErrorMessage(MMLocalizedConstants.DG_Global_Device_Database,
						serviceOperationResult.getStatusCode(), serviceOperationResult.getMessages());
			}

			if (deleteDeviceHostResult == 0 || serviceOperationResult.getStatusCode() == 0) {
				// Now must refresh the display:
				final BitSet mustRefresh = new BitSet(10);
				mustRefresh.set(5);
				mustRefresh.set(2);
				mustRefresh.set(3);

				((BaseMgmtInterface) super.deviceMgmtInf_).refreshDisplay(mustRefresh, true);
			}
		} // end:  delete operation

		else {
			debugPrint(new StringBuffer().append("doAction(): ERROR invalid actionCode_=").append(this.actionCode_)
					.toString());
		}
	} // end:  actionPerformed()

	/**
	 * The dialog is built once and reused. A null serverHost gives the Add Device Host title;
	 * otherwise the title names serverHost. Returns null when the user cancels, else the entered
	 * text.
	 */
	public String showEnterDeviceHostnameDialog(final String serverHost) {

		String title;
		if (serverHost == null) {
			title = LocalizedConstants.DG_ADD_DEVICE_HOST;
		} else {
			title = Util.format(LocalizedConstants.FMT_Media_Manager_arg, serverHost);
		}
		// Validators are attached only on first creation, and the parent frame is the one current
		// at that time. Later calls change only the title, text and size.
		if (enterDialog_ == null) {
			enterDialog_ = new InputTextDialog(((BaseMgmtInterface) super.deviceMgmtInf_).getFrame(), title,
					LocalizedConstants.LBc_Include_device_host);

			// VALIDATION FOR THE ENTIRE Enter Dialog (validate the complete hostname):
			enterDialog_.addValidator(new InputTextValidator() {
				public boolean isValid(String image) {
					// The complete text must be non-null, non-empty and a valid host. The
					// per-character check accepts everything and leaves character filtering to the
					// HostnameValidator added next.
					return image != null && 0 < image.length() && HostnameValidator.isValidHost(image);
				}

				public boolean isValid(char ch) {
					return true;
				}
			}, LocalizedConstants.ERRORMSG_INVALID_HOST);

			// VALIDATION ON THE InputTextField (validate individual chars and allow user
			// workflow when Insert or pasting):
			HostnameValidator hostnameValidator = new HostnameValidator();
			enterDialog_.addValidator(hostnameValidator, LocalizedConstants.ERRORMSG_INVALID_HOSTNAME);
			CommonTextField tf = enterDialog_.getTextField();
			if (tf != null) {
				// The same validator instance also filters typed and pasted characters in the text
				// field. This is skipped if the dialog has no text field.
				tf.addValidator(hostnameValidator);
			}
		}
		//
		// TITLE that might have contained server-host:
		//
		enterDialog_.setTitle(title);
		// Cleared so the reused dialog never shows the hostname from the previous call.
		enterDialog_.setInputText("");
		enterDialog_.setSize(super.DIALOG_WIDTH_WIDE, super.DIALOG_HEIGHT_WIDE);
		enterDialog_.setVisible(true);
		enterDialog_.requestInputFocus();

		// Any result other than OK_OPTION, including closing the window, counts as a cancel and
		// yields null.
		if (enterDialog_.getResult() != JOptionPane.OK_OPTION) {
			debugPrint("User cancelled Add Device Host operation.");
			return null;
		}

		return enterDialog_.getInputText();
	} // end: showEnterDeviceHostnameDialog()

	/**
	 * Adds the specified media server host to the MediaManager global device configuration.
	 * @param global Specifies the MediaManager to which the host is added.
	 * @param deviceHost The server host to be added to the MediaManager global device host list.
	 * @return Zero if successful; non-zero if failed.
	 **/
	protected int addDeviceHost(final MediaManagerInfo global, final String deviceHost) {
		// This overload catches NBUCommandExecutionException and shows the error itself. Callers
		// such as DeviceHostPanel receive only the status and must not display it again.
		return execute(global, deviceHost, ADD_HOST);
	} // end:  addDeviceHost(MediaManagerInfo,String)

	protected int addDeviceHost(final String hostName, final String deviceHost) throws NBUCommandExecutionException {

		return execute(hostName, deviceHost, ADD_HOST);
	} // end:  addDeviceHost(String,String)

	protected int deleteDeviceHost(final String hostName, final String deviceHost)
			throws NBUCommandExecutionException {

		return execute(hostName, deviceHost, DELETE_HOST);
	} // end:  deleteDeviceHost(String,String)

	/**
	 * Adds or deletes to the MediaManager global device configuration.
	 * Errors are displayed to the user.
	 * @param mediaManagerInfo Specifies the MediaManager to which the add or delete is applied.
	 * @param deviceHost The hostname to be added or deleted on the MediaManager global
	 * device host list.
	 * @param action The integer code indicating whether we are adding or deleting a host.
	 * @return Zero if successful; non-zero if failed.
	 **/
	private int execute(final MediaManagerInfo mediaManagerInfo, final String deviceHost, final int action) {
		// A null MediaManagerInfo, or one with a blank hostname, returns 1 without calling the
		// agent.
		if (mediaManagerInfo == null || Util.isBlank(mediaManagerInfo.getHostname())) {
			debugPrint("execute(): ERROR - null/empty MediaManager argument");
			return 1;
		}

		int result = 1;
		try {
			result = execute(mediaManagerInfo.getHostname(), deviceHost, action);
		} catch (NBUCommandExecutionException nece) {

			displayMMErrorMessage(DIALOG_TITLE_INVALID_INPUT, nece.statusCode, nece.errorMessage);
			result = nece.statusCode;
		}

		return result;
	} // end : execute(MediaManagerInfo,String,int)

	/**
	 * Adds or deletes a device host on the given host.
	 * @param masterHost The host on which the command gets executed.
	 * @param deviceHost The hostname to be added or deleted.
	 * @param action The integer code indicating whether we are adding or deleting a host.
	 * @return Zero if successful; non-zero if failed.
	 * @throws NBUCommandExecutionException If the server reports a non-zero status.
	 **/
	private int execute(final String masterHost, final String deviceHost, final int action)
			throws NBUCommandExecutionException {
		// Invalid arguments return 1 with only debug output and never throw, so no dialog is shown
		// for them.
		if (Util.isBlank(masterHost)) {
			debugPrint("execute(): ERROR - Invalid argument: null/empty device host name");
			return 1;
		}

		if (Util.isBlank(deviceHost)) {
			debugPrint("execute(): ERROR - Invalid argument: null/empty device host name");
			return 1;
		}

		// Only ADD_HOST and DELETE_HOST are accepted. Any other code returns 1 before the agent is
		// called.
		if (!(action == ADD_HOST || action == DELETE_HOST)) {
			debugPrint(new StringBuffer().append("execute(): ERROR - Invalid action arg: ").append(action).toString());
			return 1;
		}

		ServerPacket result = null;

		if (action == ADD_HOST) {
			// The option is passed with its surrounding spaces exactly as written.
			result = this.hostAgent_.addOrDeleteHostInfo(masterHost, deviceHost, " -add_host ");

		} else if (action == DELETE_HOST) {
			result = this.hostAgent_.addOrDeleteHostInfo(masterHost, deviceHost, " -delete_host ");

		} else {
			// impossible condition
			return 1;
		}

		debugPrint(new StringBuffer().append("RECEIVED SERVER REPLY: ").append(result).toString());
		if (result == null) {
			return 1;
		} else if (result.getStatusCode() != 0) {
			// Only the first message travels in the exception, so a reply with a non-zero status
			// is expected to carry at least one message. A null reply returns 1 and shows no
			// dialog.
			throw new NBUCommandExecutionException(result.getStatusCode(), result.getMessages()[0]);
		}

		return 0;
	} // end:  execute(String,String,int)

} // end:  class DeviceHostAction
