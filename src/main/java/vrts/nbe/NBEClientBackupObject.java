package vrts.nbe;

import javax.swing.AbstractAction;

import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.reports.ReportsConstants;
import vrts.reporter.AbstractReportCatalog;

/**
 * This is an object in the UI framework hierarchy.
 * It represents "Client Backups" in the menu tree.  That is, it is a leaf and
 * doesn't have any children.
 */
public class NBEClientBackupObject extends NBEObject implements ReportsConstants {
	public NBEClientBackupObject(UIArgumentSupplier argumentSupplier) {
		super(argumentSupplier);
	}

	public java.awt.Component getDisplayComponent() {
		// This object has no component of its own. parent_ must be set before this is called.
		return parent_.getDisplayComponent();
	}

	public javax.swing.ImageIcon getImageIcon() {
		// The icon is loaded lazily. If loading fails, null is returned and the next call tries
		// again.
		if (imageIcon_ == null) {
			try {
				imageIcon_ = new javax.swing.ImageIcon(LocalizedConstants.URL_GF_CliBuTMenuIcon);
			} catch (Exception ex) {
				return null;
			}
		}
		return imageIcon_;
	}

	/**
	 * Get the display name of this object 
	 */
	public String getDisplayName() {
		return LocalizedConstants.TR_ClientBackups;
	}

	public boolean allowNewWindow() {
		return false;
	}

	/** Make a copy of this object as a report object */
	public UIObject makeCopy(UIArgumentSupplier argumentSupplier) {
		// The copy is an NBEReportObject, not another instance of this class.
		return new NBEReportObject(argumentSupplier, CLIENTBACKUP_N);
	}

	abstract static class NBEClientBackupAction extends AbstractAction {

		NBEClientBackupAction(NBEClientBackupObject clientBackupObject) {
			super();

			this.owner = clientBackupObject;
		}

		public void setState() {
			// Re-applies the action's current enabled state through setEnabled.
			this.setEnabled(isEnabled());
		}

		private final NBEClientBackupObject owner;
	}

	//************************ UIObject interface methods ***********************************
	//***********************************************************************************

	// the JToolBar which this UIObject wants to add objects too
	public javax.swing.JToolBar getAppToolBar() {
		// tell my parent to give me a polite microphone
		return parent_.getAppToolBar();
	}

	public javax.swing.JMenuBar getAppMenuBar() {
		// tell my parent to give me a polite microphone
		return parent_.getAppMenuBar();
	}

	public void doAction(int id) {
	}

	public void close() {
	}

	/**
	 * Assumes parent_ is an NBEReportObject. Any other parent throws ClassCastException. Selects
	 * the Client Backups report in the parent's catalog.
	 */
	public void activate(boolean x) {
		((AbstractReportCatalog) ((NBEReportObject) parent_).getReportsMain().catalog).selectReport(CLIENTBACKUP_S);
	}

	public void deactivate(boolean x) {
		// clear out any pending status on deactivation
		argumentSupplier_.showStatus("");
	}

	public void showHelpTopic(int requestSite, java.awt.Window caller) {
		Util.showHelpTopic(requestSite, "ReportsClientBackupsHelp", true, caller);
	}

}
