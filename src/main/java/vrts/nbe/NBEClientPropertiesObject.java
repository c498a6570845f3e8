/*
 * Represents the Clients page under host properties as a tree node that has no view of its own.
 * Its display panel is taken from the parent's hosts panel, and its toolbar, menu bar and copies
 * also come from the parent. The parent must therefore be an NBEHostPropertiesObject. Deactivation
 * is passed to the same hosts panel, using the panel number that selects the display.
 */
package vrts.nbe;

import java.awt.Component;
import java.awt.Window;

import javax.swing.ImageIcon;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;

import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;

public class NBEClientPropertiesObject extends NBEObject implements LocalizedConstants
{
    public NBEClientPropertiesObject(UIArgumentSupplier argumentSupplier)
    {
        super(argumentSupplier);
    }

    public Component getDisplayComponent()
    {
        // The cast throws ClassCastException if this node was attached under any other parent
        // type.
        NBEHostPropertiesObject hostPropertiesObject = (NBEHostPropertiesObject)getParent();
        // panel index 3 is the clients panel
        return hostPropertiesObject.getHostsPanel().getCommonPanel(3);
    }

    public ImageIcon getImageIcon()
    {
        // The icon is loaded once and cached; if loading throws, null is returned and the cache
        // stays empty, so the next call tries again.
        if (imageIcon_ == null)
        {
            try
            {
                imageIcon_ =
                        new ImageIcon(vrts.nbu.admin.config.LocalizedConstants.URL_GF_Clients);
            }

            catch (Exception e)
            {
                return null;
            }
        }
        return imageIcon_;
    }

    public String getDisplayName()
    {
        return (TR_Clients);
    }


    /**
     * A copy is made of the parent rather than of this child, so the copy is a whole host
     * properties node.
     */
    public UIObject makeCopy(UIArgumentSupplier argumentSupplier)
    {
        UIObject parent = getParent();
        return parent.makeCopy(argumentSupplier);
    }


    public JToolBar getAppToolBar()
    {
        UIObject parent = getParent();
        return (parent.getAppToolBar());
    }


    public JMenuBar getAppMenuBar()
    {
        UIObject parent = getParent();
        return (parent.getAppMenuBar());
    }

    public void showHelpTopic(int tag, Window helpCaller)
    {
        Util.showHelpTopic(tag, "HostClientMainHelp", true, helpCaller);
    }

    /**
     * Actions are ignored by this node.
     */
    public void doAction(int action)
    {
    }

    /**
     * Passes the deactivation on to the clients panel of the parent's hosts panel.
     * @param actionPerformed	Not used.
     */
    public void deactivate(boolean actionPerformed)
    {
        // Type 3 is the same number getDisplayComponent uses to pick the clients panel.
        int type = 3;
        NBEHostPropertiesObject hostPropertiesObject = (NBEHostPropertiesObject)getParent();
        hostPropertiesObject.getHostsPanel().deactivate(type);
    }
}
