/*
 * Wizard page that shows the catalog file-path list and, when shown, offers to add paths for media
 * servers that have none yet. panelShown reads the media server names from the shared helper,
 * keeps those not found among the server prefixes of the existing catalog paths in
 * pathlessServers, and opens a CatalogPathsDialog. The dialog gets its data back from this panel
 * through the CatalogPathsDialogArgSupplier methods, including getOriginalServerNames. New paths
 * are handed to the helper, and filesAddedToList makes the next forward initialize refresh the
 * list. initialize also picks the footer: none when remote media servers are OK, otherwise a
 * warning label.
 */
package vrts.nbu.admin.configure.catwiz;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Image;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import vrts.LocalizedConstants;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonFrame;
import vrts.common.utilities.Debug;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.nbu.admin.configure.LocalizedStrings;
import vrts.nbu.admin.configure.NBCatalogBackupAbstractUI;
import vrts.nbu.admin.configure.ServerInfo;
import vrts.nbu.admin.icache.HostGenderAgent;

/**
 * The panel passes itself to CatalogPathsDialog, so the dialog pulls the server info, master
 * server, pending server names and owning dialog back from this object.
 */
class PanelFiles
    extends ChooseMediaTypeWizPanel
    implements NBCatalogConfigWizardConstants, CatalogPathsDialogArgSupplier
{
    private HostGenderAgent hostGenderAgent = null;
    private CommonDialog commonDialog = null;
    /**
     * Set in panelShown before the paths dialog is created and set back to null once its
     * setVisible call returns; it stays filled if panelShown returns early because auto-configure
     * is off.
     */
    private Vector pathlessServers = null;
    private Component bottomText = null;
    private AttentionDialog cantAutoConfigDialog = null;
    private static Image infoImage = null;
    private JPanel bsFooterPanel = null;
    /**
     * True once the paths dialog returned new paths; the next forward initialize refreshes the
     * files panel and clears it, and cleanup also clears it.
     */
    private boolean filesAddedToList = false;

    public PanelFiles() {
        super(WIZPAGE_FILES,
                helper.getFilesPanel(),
                false);
    }

    public void cleanup() {
        filesAddedToList = false;
    }


    /**
     * Steps that touch the list run only on forward entry, while the footer is reset on every
     * entry, including Back.
     */
    public void initialize(Object  data, boolean comingBack) {
        if (!comingBack) {
            if (firstTimeShown) {
                helper.initializeFileRowHeight();
            }

            if (filesAddedToList) {
                helper.updateFilesPanel();
                filesAddedToList = false;
            }
        }

        // With remote media servers OK the footer is removed; otherwise a fixed warning label is
        // shown.
        if (((NBCatalogBackupAbstractUI) helper).remoteMediaServersOK) {
            setFooterText(null);
        } else {
            // The footer panel is built once and reused on later visits, with its label sized to
            // the panel's preferred width.
            if (bsFooterPanel == null) {
                bsFooterPanel = new JPanel(new BorderLayout());
                MultilineLabel badServerLabel =
                        new MultilineLabel(LocalizedStrings.LB_Panel_Files_info_text3);
                badServerLabel.setSize(getPreferredWidth(), 1);

                bsFooterPanel.add(badServerLabel, BorderLayout.NORTH);
                bsFooterPanel.setBorder(new EmptyBorder(new Insets(10, 0, 0, 0)));
            }
            setFooterComponent(bsFooterPanel);
        }
    }


    public boolean isWizardMode() { return true; }



    public CommonFrame getCommonFrame() {
        return (CommonFrame) getFrame();
    }

    /**
     * Created lazily on first request and reused afterwards.
     */
    public HostGenderAgent getHostGenderAgent() {
        if (hostGenderAgent == null) {
            hostGenderAgent = new HostGenderAgent(NBCatalogConfigWizPanel.uiArgumentSupplier_);
        }
        return hostGenderAgent;
    }


    /**
     * Does the server check only when remote media servers are OK; either way super.panelShown
     * runs at the end, unless auto-configure is off.
     */
    public void panelShown() {
        CatalogPathsDialog catPathDialog = null;

        if (((NBCatalogBackupAbstractUI) helper).remoteMediaServersOK) {
            try {
                boolean doDebug = Debug.doDebug(8);
                String[] mediaServers = helper.getMediaServers();

                // isEmpty treats a null array the same as a zero-length one, so both skip straight
                // to the debug message.
                if ( ! isEmpty(mediaServers)) {

                    if (doDebug) {
                       debugPrintln("panelShown(): #media servers = " + mediaServers.length);
                    }

                    // contains is called with the lowercased server name, so a server matches only
                    // if the prefix list holds it in lowercase, e.g. "HostA" is looked up as
                    // "hosta".
                    Vector existingServers = helper.getCatalogPathsList().getServerPrefixes(false, true);

                    pathlessServers = new Vector(mediaServers.length);

                    for (int i = 0; i < mediaServers.length; i++) {
                        if (! (existingServers.contains(mediaServers[i].toLowerCase()))) {
                            if (doDebug) {
                                debugPrintln("panelShown(): adding " + mediaServers[i]);
                            }
                            pathlessServers.addElement(mediaServers[i]);
                        } else {
                            if (doDebug) {
                                debugPrintln("panelShown(): skipping " + mediaServers[i]);
                            }
                        }
                    }

                    // The pending list is built before this check, but when auto-configure is off
                    // only the notice dialog is shown, and the method returns without calling
                    // super.panelShown.
                    if (! helper.isAutoConfigureEnabled()) {
                        debugPrintln("panelShown(): can't auto-configure");
                        showCantAutoConfigDialog();
                        return;
                    }


                    // The dialog opens only when at least one media server lacks a catalog path.
                    if (pathlessServers.size() > 0) {
                        catPathDialog = new CatalogPathsDialog(this);
                        catPathDialog.setVisible(true);
                        pathlessServers = null;
                        int result = catPathDialog.getResult();
                        if (doDebug) {
                            debugPrintln("panelShown(): result = " + result);
                        }
                        
                        // A result of 1 adds the dialog's paths through the helper; any other
                        // result only repaints the parent.
                        if (1 == result) {
                            // Process new paths
                            filesAddedToList = true;
                            helper.addNewCatalogPaths(catPathDialog.getCatalogPaths());
                            
                        } else {
                            getParent().repaint();
                        }
                    }

                } else {
                    if (doDebug) {
                        debugPrintln("panelShown(): no media servers to process");
                    }
                }
            } catch (Exception e) {
                // Any exception is printed to the debug stream and a still-visible paths dialog is
                // hidden, after which super.panelShown still runs.
                e.printStackTrace(Debug.out);
                if (null != catPathDialog &&
                        catPathDialog.isVisible()) {
                    catPathDialog.setVisible(false);
                }
            }
        }

        super.panelShown();
    }


    /**
     * Implements {@link CatalogPathsDialogArgSupplier
     *    CatalogPathsDialogArgSupplier}.
     **/
    public ServerInfo getServerInfo() {
        return helper.getServerInfo();
    }


    /**
     * Implements {@link CatalogPathsDialogArgSupplier
     *    CatalogPathsDialogArgSupplier}.
     **/
    public String getMasterServer() {
        return helper.getServerInfo().currentServer;
    }

    private boolean isEmpty(Object[] o) {
        return null == o || 0 == o.length;
    }


    /**
     * Implements {@link CatalogPathsDialogArgSupplier
     *    CatalogPathsDialogArgSupplier}.
     * @return the media servers that have no catalog path yet;
     *    null if none are pending.
     **/
    public Vector getOriginalServerNames() {
        return pathlessServers;
    }


    /**
     * Implements {@link CatalogPathsDialogArgSupplier
     *    CatalogPathsDialogArgSupplier}.
     **/
    public CommonDialog getCommonDialog() {
        // Walks up the parent chain to the nearest CommonDialog and caches it; if none is found
        // the result is null, and the search is repeated on the next call.
        if (null == commonDialog) {
            Component parent = this;
            while (parent != null) {
                if (parent instanceof CommonDialog) {
                    break;
                }
                parent = parent.getParent();
            }
            commonDialog = (CommonDialog) parent;
        }
        return commonDialog;
    }



    private void showCantAutoConfigDialog() {
        // The message is filled with the master server and login server names, in that order.
        String[] strs = { helper.getMasterServer(),
                helper.getLoginServer() };
        String text = Util.format(
                LocalizedStrings.LB_Cannot_Auto_Config, strs);

        // The dialog is built and sized once; later calls only replace its text before showing it
        // again.
        if (cantAutoConfigDialog == null) {
            cantAutoConfigDialog = new AttentionDialog(
                    Util.getDialog(this),
                    text,
                    new String[] { LocalizedConstants.BT_OK },
                    LocalizedStrings.CONFIG_CAT_BACK_WIZARD_TITLE,
                    true);
            infoImage = Util.getImage(LocalizedConstants.URL_GF_infobubble);
            if (infoImage != null) {
                cantAutoConfigDialog.setImage(infoImage);
            }
            AttentionDialog.resizeDialog(cantAutoConfigDialog);
            cantAutoConfigDialog.pack();
            cantAutoConfigDialog.setSize(
                    ((Container) cantAutoConfigDialog).getPreferredSize());
        } else {
            cantAutoConfigDialog.setText(text);
        }

        cantAutoConfigDialog.setVisible(true);


    }

}
