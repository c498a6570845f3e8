/*
 * A leaf node for the media lists report that lends its display, toolbar and menu bar from its
 * parent. The parent must be an NBEReportObject: activating casts it and selects the MEDIALISTS_S
 * report in the parent's report catalog. makeCopy returns an NBEReportObject for MEDIALISTS_N, so
 * a copy opens as a report view and not as this node. Deactivating clears the status line, and
 * doAction and close do nothing.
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

public class NBEMediaListsObject extends NBEObject implements ReportsConstants {

    public NBEMediaListsObject(UIArgumentSupplier argSupplier) {
        super(argSupplier);
    }

    public Component getDisplayComponent() {
        return parent_.getDisplayComponent();
    }
    
    /**
     * Loaded lazily; on failure null is returned and the load is tried again on the next call.
     */
    public ImageIcon getImageIcon() {
        if (imageIcon_ == null) {
            try {
                imageIcon_ = new ImageIcon(LocalizedConstants.URL_GF_MedListTMenuIcon);
            } catch (Exception e) {
                // ignore
                return null;
            }
        }
        return imageIcon_;
    }

    public String getDisplayName() {
    	return LocalizedConstants.TR_MediaLists;
    }

    public boolean allowNewWindow() {
        // Opening this node in a new window is not offered.
        return false;
    }

    public UIObject makeCopy(UIArgumentSupplier argSupplier) {
    	// The copy is an NBEReportObject, not another NBEMediaListsObject.
    	return new NBEReportObject(argSupplier, MEDIALISTS_N);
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
    
	/**
	 * The parent cast fails unless the parent is an NBEReportObject.
	 */
	public void activate(boolean doAction) {
        ((AbstractReportCatalog)((NBEReportObject)parent_).getReportsMain().catalog)
                .selectReport(MEDIALISTS_S);
	}

	/* (non-Javadoc)
	 * @see vrts.common.utilities.framework.UIObject#deactivate(boolean)
	 */
	public void deactivate(boolean isClose) {
		// Clears the status text on deactivation.
		argumentSupplier_.showStatus("");
	}
    
    public void showHelpTopic(int id, java.awt.Window w) {
        vrts.common.utilities.Util.showHelpTopic(id, "ReportsMediaListsHelp", true, w);
    }	
	abstract static class NBEMediaListsAction extends AbstractAction {
		private final NBEMediaListsObject owner; 
		NBEMediaListsAction(NBEMediaListsObject uiobj) {
			owner = uiobj;
		}
		/**
		 * Pushes the current isEnabled() result through setEnabled, which lets a subclass that
		 * overrides isEnabled update the action's state.
		 */
		public void setState() {
			setEnabled(isEnabled());
		}
	}

}
