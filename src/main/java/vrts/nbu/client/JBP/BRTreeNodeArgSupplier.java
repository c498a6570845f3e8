package vrts.nbu.client.JBP;

import java.awt.Frame;

import vrts.common.utilities.SwingTree;

/**
 * This interface supplies the functionality and data needed by
 * BRTreeNode objects.
 *
 * @see BRTreeNode
 */
public interface BRTreeNodeArgSupplier {

    /**
     * Gets the OVConfigurationDialog instance.
     *
     * @return  the OVConfigurationDialog instance
     * @see OVConfigurationDialog
     */
    public OVConfigurationDialog getOVConfigurationDialog();

    /**
     * Gets the GUI frame for this GUI (i.e. parent of message dialogs)
     *
     * @return  the GUI frame for this GUI (i.e. parent of message dialogs)
     */
    public Frame getGuiFrame();

    /**
     * Gets the command string for this GUI.
     *
     * @return  the command string for this GUI
     */
    public String getCommandString();

    /**
     * Gets the tree.
     *
     * @return  the tree
     */
    public SwingTree getTree();

    /**
     * Gets the table.
     *
     * @return  the table
     */
    public BaseTable getTable();

    /**
     * Identifies whether or not this is running on a Windows PC computer.
     *
     * @return  <b>true</b> if running on Windows PC, <b>false</b> otherwise
     */
    public boolean isPC();

    /**
     * Gets a list of the fixed drives.
     *
     * @return  a list of the fixed drives
     */
    public String[] getFixedDrives();

    /**
     * Gets the tree panel (non-specific panel)
     *
     * @return  the tree panel
     */
    public BaseTree getTreePanel();
} // interface BRTreeNodeArgSupplier
