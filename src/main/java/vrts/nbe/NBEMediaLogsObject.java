/*
 * A leaf node for the media logs report that lends its display, toolbar and menu bar from its
 * parent. Activating selects the MEDIALOGS_S report in the parent's report catalog, so the parent
 * must be an NBEReportObject. makeCopy builds an NBEReportObject for MEDIALOGS_N, so a copy opens
 * as a report view and not as this node. Deactivating clears the status line, and doAction and
 * close are no-ops. Help goes to the media logs topic.
 */
package vrts.nbe;

import java.awt.Component;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;

import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.reports.ReportsConstants;
import vrts.reporter.AbstractReportCatalog;

public class NBEMediaLogsObject extends NBEObject implements ReportsConstants {

	/**
	 * Constructor.
	 * @param argSupplier class implementing UIArgumentSupplier.
	 */
	public NBEMediaLogsObject(UIArgumentSupplier argSupplier) {
		super(argSupplier);
	}

	/* (non-Javadoc)
	 * @see vrts.common.utilities.framework.UIObject#getDisplayComponent()
	 */
	public Component getDisplayComponent() {
		return parent_.getDisplayComponent();
	}

    public ImageIcon getImageIcon() {
        if (imageIcon_ == null) {
            try {
                // Loaded lazily; on failure null is returned and imageIcon_ stays null, so the
                // next call tries again.
                imageIcon_ = new ImageIcon(LocalizedConstants.URL_GF_MedLogTMenuIcon);
            } catch (Exception e) {
                // ignore
                return null;
            }
        }
        return imageIcon_;
    }
	
	public String getDisplayName() {
		return LocalizedConstants.TR_MediaLogs;
	}

	public boolean allowNewWindow() {
		// Opening this node in a new window is not offered.
		return false;
	}

	/* (non-Javadoc)
	 * @see vrts.common.utilities.framework.UIObject#makeCopy(vrts.common.utilities.framework.UIArgumentSupplier)
	 */
	public UIObject makeCopy(UIArgumentSupplier argSupplier) {
		// The copy is an NBEReportObject, not another NBEMediaLogsObject.
		return new NBEReportObject(argSupplier, MEDIALOGS_N);
	}

	public JToolBar getAppToolBar() {
		return parent_.getAppToolBar();
	}

	public JMenuBar getAppMenuBar() {
		return parent_.getAppMenuBar();    	
	}

	public void doAction(int action) {
	}

	public void close() {
	}
	
	/* (non-Javadoc)
	 * @see vrts.common.utilities.framework.UIObject#deactivate(boolean)
	 */
	public void deactivate(boolean isClose) {
		// Clears the status text on deactivation.
		argumentSupplier_.showStatus("");
	}
        
        /**
         * The parent cast fails unless the parent is an NBEReportObject.
         */
        public void activate(boolean doAction) {
        	((AbstractReportCatalog)((NBEReportObject)parent_).getReportsMain()
                        .catalog).selectReport(MEDIALOGS_S);
	}
    
    public void showHelpTopic(int id, java.awt.Window w) {
        // Opens the media logs help topic for the given id, shown over the given window.
        vrts.common.utilities.Util.showHelpTopic(id, "ReportsMediaLogsHelp", true, w);
        
    }


	abstract static class NBEMediaLogsAction extends AbstractAction {
		private final NBEMediaLogsObject owner; 
		NBEMediaLogsAction(NBEMediaLogsObject uiobj) {
			owner = uiobj;
		}
		public void setState() {
			// Pushes the current isEnabled() result through setEnabled, which lets a subclass that
			// overrides isEnabled update the action's state.
			setEnabled(isEnabled());
		}
	}

}
