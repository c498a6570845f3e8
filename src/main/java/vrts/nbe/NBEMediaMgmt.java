/*
 * A top-level tree node that groups device monitoring, media and device management. Its display is
 * the assistant pane of a parent that must be an NBEServerComponent, and connection data is set on
 * that assistant before the pane is returned. Three child nodes are built on the first getChildren
 * call and reused after that, and close passes down to them. The node counts as authorized when
 * either the device monitor or the media management application is authorized. It expands itself,
 * allows a server change and offers no toolbar of its own.
 */
package vrts.nbe;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;

import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.NBEAssistant;
import vrts.nbu.NBEAssistantConstants;

public class NBEMediaMgmt extends NBEObject implements NBEAssistantConstants {
    
    private NBEAssistant assistant_ = null;
	
	public NBEMediaMgmt(UIArgumentSupplier argSupplier) {
		super(argSupplier);
	}

	/* (non-Javadoc)
	 * @see vrts.common.utilities.framework.UIObject#getDisplayComponent()
	 */
	public Component getDisplayComponent() {
		((NBEServerComponent)parent_).getAssistant().
		setConnectionData(2);
		// The parent cast fails unless the parent is an NBEServerComponent; the assistant's
		// connection data is set first, then the pane is returned.
		return ((NBEServerComponent)parent_).getAssistantPane();
	}

	/* (non-Javadoc)
	 * @see vrts.common.utilities.framework.UIObject#hasChildren()
	 */
	public boolean hasChildren() {
		return true;
	}

	/* (non-Javadoc)
	 * @see vrts.common.utilities.framework.UIObject#getChildren()
	 */
	public UIObject[] getChildren() {
		if (children_ == null) {
			// Fixed size and order: device monitor, media, devices. Built once, so later calls
			// return these same objects.
			children_ = new UIObject[3];
			// [Device Monitor node],[Media node],[Devices node]
			children_[0] = new NBEDeviceMonitorObject(argumentSupplier_);
			children_[1] = new NBEMediaObject(argumentSupplier_);
			children_[2] = new NBEDeviceObject(argumentSupplier_);
		}
		return children_;
	}

	public ImageIcon getImageIcon() {
		if (imageIcon_ == null) {
			try {
				// On failure the stack trace is printed and null is returned; imageIcon_ stays
				// null, so the next call tries again.
				imageIcon_ = new ImageIcon(Util.getURL(LocalizedConstants.GF_MEDIAMGMTMenuIcon));
			} catch (Exception e) {
                e.printStackTrace();
			}
		}
		return imageIcon_;
	}
	
	public String getDisplayName() {
		return LocalizedConstants.TR_MEDIA_MGMT;
	}

	/* (non-Javadoc)
	 * @see vrts.common.utilities.framework.UIObject#makeCopy(vrts.common.utilities.framework.UIArgumentSupplier)
	 */
	public UIObject makeCopy(UIArgumentSupplier argSupplier) {
		return new NBEMediaMgmt(argSupplier);
	}

	/* (non-Javadoc)
	 * @see vrts.common.utilities.framework.UIObject#getAppToolBar()
	 */
	public JToolBar getAppToolBar() {
		// This node has no toolbar of its own, though the menu bar comes from the parent.
		return null;
	}

	/* (non-Javadoc)
	 * @see vrts.common.utilities.framework.UIObject#getAppMenuBar()
	 */
	public JMenuBar getAppMenuBar() {
		return parent_.getAppMenuBar();
	}
	
	public void close() {
		// If getChildren never ran there are no children to close.
		if (children_ != null) {
			for (int i=0; i<children_.length; i++) {
				children_[i].close();
			}
		}
	}

	/* (non-Javadoc)
	 * @see vrts.common.utilities.framework.UIObject#allowServerChange()
	 */
	public boolean allowServerChange() {
		// Unlike the volume groups node, this node allows a server change.
		return true;
	}

	/* (non-Javadoc)
	 * @see vrts.common.utilities.framework.UIObject#allowNewWindow()
	 */
	public boolean allowNewWindow() {
		return false;
	}

	/* (non-Javadoc)
	 * @see vrts.common.utilities.framework.UIObject#doAction(int)
	 */
	public void doAction(int action) {
	}
	
        public boolean isAuthorized() {
            // Either permission is enough; the node is unauthorized only when both checks fail.
            if (argumentSupplier_.isAppAuthorized(APP_DEVICE_MONITOR) 
                            || argumentSupplier_.isAppAuthorized(APP_MEDIA_MGMT))
                    return true;
    
            return false;
        }
        
    /* (non-Javadoc)
     * @see vrts.common.utilities.framework.UIObject#autoExpandNode()
     */
    public boolean autoExpandNode() {
        // The node expands itself in the tree, showing its three children.
        return true;
    }
    
    public void showHelpTopic(int id, java.awt.Window w) {
         vrts.common.utilities.Util.showHelpTopic(id, "MMMediaDeviceMainHelp", true, w);

    }  

}
