/*
 * Provides the tree node for the backup, archive and restore client, whose pane is a JBP panel.
 * The panel is created on the first getDisplayComponent call and discarded by close. The menu bar
 * and deactivate go to that panel, so they need the pane to have been built since the last close.
 * No tool bar is supplied and server changes are refused.
 */
package vrts.nbe;

import java.awt.Component;
import java.awt.Image;
import java.awt.Window;

import javax.swing.ImageIcon;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;

import vrts.common.utilities.Util;
import vrts.common.utilities.WindowIconProvider;
import vrts.common.utilities.WindowTitleProvider;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.client.JBP.JBP;

/**
 * UIObject representing the Backup, Archive and Restore portion of the client
 * UI.
 */
public class NBERestoreObject extends NBEObject implements WindowIconProvider,
        WindowTitleProvider {
    /**
     * Null until the pane is first shown and again after close.
     */
    private JBP jbp = null;

    public NBERestoreObject(UIArgumentSupplier parent) {
        super(parent);
    }

    public Component getDisplayComponent() {
        if (jbp == null) {
            jbp = new JBP(argumentSupplier_);
            // setData is called once, with false and 0, right after creation.
            jbp.setData(false, 0);
        }
        return jbp;
    }

    public ImageIcon getImageIcon() {
        if (imageIcon_ == null) {
            try {
                // A failed load leaves imageIcon_ null, so the next call retries.
                imageIcon_ = new ImageIcon(Util
                        .getURL(LocalizedConstants.GF_CLIENTMenuIcon));
            } catch (Exception e) {
            }
        }
        return imageIcon_;
    }

    public String getDisplayName() {
        return LocalizedConstants.TR_Backup_Archive_and_Restore;
    }

    public UIObject makeCopy(UIArgumentSupplier parent) {
        return new NBERestoreObject(parent);
    }

    public JToolBar getAppToolBar() {
        return null;
    }

    public JMenuBar getAppMenuBar() {
        // Relies on getDisplayComponent having created jbp.
        return jbp.getMenuBar();
    }

    public boolean allowServerChange() {
        return false;
    }

    public boolean allowNewWindow() {
        return true;
    }

    public void close() {
        // Resets the panels before dropping the reference, so the next getDisplayComponent builds
        // a fresh JBP.
        if (jbp != null)
            jbp.resetAllPanels();
        jbp = null;
    }

    public void deactivate(boolean flag) {
        // Also relies on jbp having been created.
        jbp.deactivate();
    }
    
    public void doAction(int code)
    {
    }
    
    /*
     * Is user authorized ? 
     */
    public boolean isAuthorized() {
	return argumentSupplier_.isAppAuthorized(APP_JBP);
    }
    
    /**
     * Show help topic of this type of object
     *
     * @param locationID
     * @param parent
     */
    public void showHelpTopic(int locationID, Window parent)
    {
	Util.showHelpTopic(locationID, "BARMainHelp", true, parent);
    }

    private Image windowIcon = null;

    public Image getWindowIcon() {
        if (windowIcon == null) {
            try {
                windowIcon = new ImageIcon(
                        vrts.LocalizedConstants.URL_GF_IconCLIENT).getImage();
            } catch (Exception e) {
            }
        }
        return windowIcon;
    }

    private String windowTitle = null;

    public String getWindowTitle() {
        if (windowTitle == null) {
            // Built once from the display name, server name and application title and cached;
            // argumentSupplier_ must be an NBEMain.
            windowTitle = Util.format(LocalizedConstants.FMT_Application_Title, new String[] {
                    getDisplayName(), argumentSupplier_.getServerName(),
                    ((NBEMain) argumentSupplier_).getApplicationTitle(), });
        }
        return windowTitle;
    }
}
