/*
 * Represents the media-servers entry under a host-properties node. It shows panel index 2 of the
 * parent's hosts panel and takes copies, toolbar and menu bar from the parent.
 */
package vrts.nbe;

import java.awt.Component;
import java.awt.Window;

import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;

public class NBEMediaServerPropertiesObject extends NBEObject implements LocalizedConstants {

    public NBEMediaServerPropertiesObject(UIArgumentSupplier argumentSupplier) 
    {
        super(argumentSupplier);
    }

    public Component getDisplayComponent() {
        // The parent must be an NBEHostPropertiesObject or the cast throws. deactivate uses the
        // same index 2.
        return ((NBEHostPropertiesObject)getParent()).getHostsPanel().getCommonPanel(2);
    }

    public javax.swing.ImageIcon getImageIcon() {
        if (super.imageIcon_ == null) {
            try {
                super.imageIcon_ = new javax.swing.ImageIcon(vrts.nbu.admin.config.LocalizedConstants.URL_GF_Medias);
            } catch (Exception ex) {
                return null;
            }
        }
        return super.imageIcon_;
    }

    public String getDisplayName() {
        return LocalizedConstants.TR_MediaServers;
    }


    public UIObject makeCopy(UIArgumentSupplier newSupplier) {
        // Copying this entry yields a copy of the whole parent node.
        return getParent().makeCopy(newSupplier);
    }

    public javax.swing.JToolBar getAppToolBar() {
        return getParent().getAppToolBar();
    }

    public javax.swing.JMenuBar getAppMenuBar() {
         return getParent().getAppMenuBar();
    }

    public void showHelpTopic(int context, Window parentWindow_) {
        Util.showHelpTopic(context, "HostMediaMainHelp", true, parentWindow_);

    }

    /**
     * Actions are ignored at this node.
     */
    public void doAction(int action) {
    }
    
    public void deactivate(boolean appDeactivate) {
    	((NBEHostPropertiesObject)getParent()).getHostsPanel().deactivate(2);
    }
}
