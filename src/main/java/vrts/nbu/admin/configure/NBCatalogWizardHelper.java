/*
 * Builds the catalog-backup wizard on top of NBCatalogBackupAbstractUI. It assembles a panel
 * holding the shared media-server box, a files panel with a table of catalog paths and a checkbox,
 * a schedule panel that marks one choice as recommended, and two WizardDestinationMediaData
 * objects, one per destination. Server data loaded through loadServerData and processLoadStatus
 * fills serverInfo. updateFilesPanel then copies the include paths from that data into the table.
 * The nested WizardFileTablePanel adds new paths, using a server chooser and CatalogPathsDialog
 * when auto-configuration is on. saveConfiguration always runs okButton_Action on the event
 * dispatch thread.
 */
package vrts.nbu.admin.configure;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JPanel;

import vrts.LocalizedConstants;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonFrame;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonUtil;
import vrts.common.utilities.Debug;
import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.MultilineCheckBox;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.MOM;
import vrts.nbu.NBUConstants;
import vrts.nbu.admin.configure.catwiz.CatalogPathsDialog;
import vrts.nbu.admin.configure.catwiz.CatalogPathsDialogArgSupplier;
import vrts.nbu.admin.configure.catwiz.WizardDestinationMediaData;
import vrts.nbu.admin.icache.HostGenderAgent;

/**
 * Every media accessor below casts mediaData entries to WizardDestinationMediaData, so only that
 * type may be stored there; init creates exactly two such entries, at indexes 0 and 1.
 */
public class NBCatalogWizardHelper extends NBCatalogBackupAbstractUI
    implements NBUConstants
{
    /**
     * File table panel that answers CatalogPathsDialogArgSupplier queries by delegating to the
     * owning helper, and briefly holds the one-server list that CatalogPathsDialog reads.
     */
    static class WizardFileTablePanel extends FileTablePanel
        implements CatalogPathsDialogArgSupplier
    {

        /**
         * Non-null only while newAction shows CatalogPathsDialog, holding the single chosen
         * server; at all other times getOriginalServerNames returns null.
         */
        Vector serverVector;
        private final NBCatalogWizardHelper helper;

        public boolean isWizardMode()
        {
            return false;
        }

        public WizardFileTablePanel(NBCatalogWizardHelper nbcatalogwizardhelper)
        {
            // The table width is 73% of the helper's wwWidth, truncated to an int: for example, a
            // wwWidth of 500 gives 365.
            super(false, (int)((double)((NBCatalogBackupAbstractUI) (nbcatalogwizardhelper)).wwWidth * 0.73D), true);
            helper = nbcatalogwizardhelper;
            serverVector = null;
        }

        /**
         * The helper's frame must be a CommonFrame, or this cast throws.
         */
        public CommonFrame getCommonFrame()
        {
            return (CommonFrame)helper.getFrame();
        }

        public Vector getOriginalServerNames()
        {
            return serverVector;
        }

        public ServerInfo getServerInfo()
        {
            return helper.getServerInfo();
        }

        public String getMasterServer()
        {
            // Reads helper.serverInfo directly, with no null check, unlike the helper's own
            // getMasterServer.
            return helper.serverInfo.getCurrentServer();
        }

        private boolean isEmpty(Object aobj[])
        {
            return null == aobj || 0 == aobj.length;
        }

        public CommonDialog getCommonDialog()
        {
            // Walks up the parent chain to the nearest CommonDialog and caches it in the helper's
            // field, which the helper's own getCommonDialog shares. If no ancestor is a
            // CommonDialog, the walk ends at null and repeats on the next call.
            if(null == helper.commonDialog)
            {
                Object obj;
                for(obj = this; obj != null && !(obj instanceof CommonDialog); obj = ((Component) (obj)).getParent());
                helper.commonDialog = (CommonDialog)obj;
            }
            return helper.commonDialog;
        }

        public HostGenderAgent getHostGenderAgent()
        {
            // Created at most once, and only when the helper has a UIArgumentSupplier; otherwise
            // this returns null.
            if(null == helper.hostGenderAgent && null != helper.uiArgumentSupplier)
                helper.hostGenderAgent = new HostGenderAgent(helper.uiArgumentSupplier);
            return helper.hostGenderAgent;
        }

        /**
         * Without auto-configuration, the base action runs. With it, a server is asked for first.
         * Status 1 with a non-blank choice opens CatalogPathsDialog for that server: result 1
         * appends the returned paths, and result 0 adds a "server:" row to finish by hand. Status
         * 2 (cancel or close) falls back to the base action. Any other dialog result changes
         * nothing.
         */
        protected void newAction()
        {
            if(!helper.isAutoConfigureEnabled())
            {
                super.newAction();
                return;
            }
            try
            {
                SpecifyServerDialog specifyserverdialog = new SpecifyServerDialog(this, helper.parent);
                specifyserverdialog.setVisible(true);
                if(1 == specifyserverdialog.getStatus())
                {
                    String server = specifyserverdialog.getChoice();
                    if(null != server && !server.trim().equals(""))
                    {
                        // Set before CatalogPathsDialog is built, so that it can read the chosen
                        // server through getOriginalServerNames.
                        serverVector = new Vector(1);
                        serverVector.addElement(server);
                        CatalogPathsDialog catalogpathsdialog = new CatalogPathsDialog(this);
                        catalogpathsdialog.setVisible(true);
                        // Cleared as soon as setVisible returns, whatever the dialog's result.
                        serverVector = null;
                        if(1 == catalogpathsdialog.getResult())
                        {
                            String catalogPaths[] = catalogpathsdialog.getCatalogPaths();
                            if(null != catalogPaths && catalogPaths.length > 0)
                            {
                                helper.addNewCatalogPaths(catalogPaths);
                                if(getFileTable().getRowCount() > 0)
                                {
                                    getFileTable().startEditing(getFileTable().getRowCount() - 1);
                                    getFileTable().stopEditing();
                                }
                            }
                        } else
                        if(0 == catalogpathsdialog.getResult())
                        {
                            int i = getFileTable().getRowCount();
                            // The row index equals the row count, so the row goes at the end; a
                            // server "ms1" gives the row "ms1:", which is then opened for editing
                            // so the user types the path after the colon.
                            getFileTable().insertRow(i, (new StringBuffer()).append(server).append(":").toString());
                            getFileTable().startEditing(i);
                        }
                    }
                } else
                {
                    super.newAction();
                }
            }
            catch(Exception exception)
            {
                // Any exception from the dialogs or the table is logged to Debug.out; rows
                // inserted before it stay in place.
                exception.printStackTrace(Debug.out);
            }
        }

        /**
         * OK/Cancel dialog with an editable combo box of the media servers. getStatus is 1 only
         * after OK with a non-blank choice, and 2 otherwise.
         */
        static class SpecifyServerDialog extends OkCancelDialog
        {

            /**
             * Reset to 2 on construction and each time the dialog is shown, so an earlier OK
             * cannot leak into a later use.
             */
            private int status;
            private int WIDTH;
            private int HEIGHT;
            private MultilineLabel serverLB;
            private LightComboBox serverOptionBox;
            private final WizardFileTablePanel panel;

            public SpecifyServerDialog(WizardFileTablePanel wizardfiletablepanel, Window window)
            {
                // The owner must be a Dialog; newAction passes helper.parent, and a non-Dialog
                // owner throws ClassCastException here, which newAction's handler logs.
                super((Dialog)window);
                panel = wizardfiletablepanel;
                status = 2;
                WIDTH = 300;
                HEIGHT = 180;
                setCenterComponent(createCenterPanel());
                addWindowListener(new SymWindow(this));
                SymAction symaction = new SymAction();
                okButton.addActionListener(symaction);
                cancelButton.addActionListener(symaction);
                setTitle(LocalizedStrings.DG_Panel_Files_Specify_Server);
                // pack() right after setSize recomputes the size from the layout; getMinimumSize
                // still reports the fixed 300 by 180.
                setSize(WIDTH, HEIGHT);
                pack();
            }

            private JPanel createCenterPanel()
            {
                JPanel jpanel = new JPanel();
                jpanel.setLayout(new BorderLayout());
                serverLB = new MultilineLabel(LocalizedStrings.LBc_Panel_Files_Must_Specify_Server);
                // Gives the label the dialog's width and a nominal height of 10 before layout.
                serverLB.setSize(WIDTH, 10);
                jpanel.add(serverLB, "North");
                JPanel jpanel1 = new JPanel();
                jpanel1.setLayout(new GridBagLayout());
                serverOptionBox = createComboBox();
                // This overwrites the panel's shared gbc field.
                panel.gbc = new GridBagConstraints();
                panel.gbc.weighty = 1.0D;
                panel.gbc.weightx = 1.0D;
                panel.gbc.anchor = GridBagConstraints.NORTHWEST;
                panel.gbc.fill = GridBagConstraints.HORIZONTAL;
                // Leaves a 20-pixel margin on every side of the combo box inside the center panel.
                panel.gbc.insets = new Insets(20, 20, 20, 20);
                ((GridBagLayout)jpanel1.getLayout()).setConstraints(serverOptionBox, panel.gbc);
                jpanel1.add(serverOptionBox);
                jpanel.add(jpanel1, "Center");
                return jpanel;
            }

            private LightComboBox createComboBox()
            {
                LightComboBox lightcombobox = new LightComboBox();
                // Editable, so the user can type a server that is not among the listed media
                // servers.
                lightcombobox.setEditable(true);
                // Copies the items of the helper's mediaServer box, in order, when the dialog is
                // built; later changes to that box are not reflected here.
                int i = ((NBCatalogBackupAbstractUI) (panel.helper)).serverInfo.mediaServer.getItemCount();
                for(int j = 0; j < i; j++)
                    lightcombobox.addItem((String)((NBCatalogBackupAbstractUI) (panel.helper)).serverInfo.mediaServer.getItemAt(j));

                return lightcombobox;
            }

            /**
             * On show, the dialog is centered over a reference component. That is the inherited
             * dialog reference if it is set, otherwise the panel's nearest Window ancestor,
             * otherwise the panel's direct parent.
             */
            public void setVisible(boolean flag)
            {
                if(flag)
                {
                    status = 2;
                    Object obj;
                    if(null != dialog)
                    {
                        obj = dialog;
                    } else
                    {
                        for(obj = panel; null != obj && !(obj instanceof Window); obj = ((Component) (obj)).getParent());
                        if(null == obj)
                            obj = ((Component) (panel)).getParent();
                    }
                    // Center this dialog over the owning component
                    Rectangle rectangle = ((Component) (obj)).getBounds();
                    Rectangle rectangle1 = getBounds();
                    // Example: an owner at x=100 with width 800 and a dialog 300 wide gives x =
                    // 100 + (800 - 300) / 2 = 350; y is derived the same way.
                    setLocation(rectangle.x + (rectangle.width - rectangle1.width) / 2, rectangle.y + (rectangle.height - rectangle1.height) / 2);
                    setDefaultFocus(serverOptionBox);
                }
                super.setVisible(flag);
            }

            public void setDefaultFocus(final JComponent component)
            {
                // Deferred with invokeLater so the focus requests run after the pending show has
                // been processed; the default-focus request is made before the plain focus
                // request.
                CommonUtil.invokeLater(new Runnable() {

                    public void run()
                    {
                        component.requestDefaultFocus();
                        component.requestFocus();
                    }

                });
            }

            /**
             * Closing the window only hides the dialog, leaving status at 2, the same result as
             * Cancel.
             */
            static class SymWindow extends WindowAdapter
            {

                private final SpecifyServerDialog dialog;

                public void windowClosing(WindowEvent windowevent)
                {
                    Object obj = windowevent.getSource();
                    try
                    {
                        if(obj == dialog)
                            dialog.setVisible(false);
                    }
                    catch(Exception exception)
                    {
                        exception.printStackTrace(Debug.out);
                    }
                }

                SymWindow(SpecifyServerDialog specifyserverdialog)
                {
                    dialog = specifyserverdialog;
                }
            }

            /**
             * Sends OK to validation; Cancel only hides the dialog, so status stays 2.
             */
            class SymAction
                implements ActionListener
            {

                public void actionPerformed(ActionEvent actionevent)
                {
                    Object obj = actionevent.getSource();
                    try
                    {
                        if(obj == okButton)
                            okButton_ActionPerformed();
                        else
                        if(obj == cancelButton)
                            setVisible(false);
                    }
                    catch(Exception exception)
                    {
                        exception.printStackTrace(Debug.out);
                    }
                }

                SymAction()
                {
                }
            }


            /**
             * A null, empty or whitespace-only choice such as "  " shows an attention dialog owned
             * by helper.parent and keeps this dialog open; otherwise status becomes 1 before
             * hiding, so the caller sees it once setVisible returns.
             */
            void okButton_ActionPerformed()
            {
                if(null == getChoice() || 0 == getChoice().trim().length())
                {
                    (new AttentionDialog((Dialog)panel.helper.parent, LocalizedStrings.LB_Panel_Files_Must_Specify_Server, LocalizedConstants.ST_Invalid_Input)).setVisible(true);
                    return;
                } else
                {
                    status = 1;
                    setVisible(false);
                    return;
                }
            }

            public int getStatus()
            {
                return status;
            }

            public String getChoice()
            {
                // Because the box is editable, this can be typed text as well as a listed server.
                return (String)serverOptionBox.getSelectedItem();
            }

            public Dimension getMinimumSize()
            {
                return new Dimension(WIDTH, HEIGHT);
            }
        }

    }


    /**
     * Passed to both media data objects in the constructor; setTitle later changes only this
     * field, not their dialog titles.
     */
    private String title;
    /**
     * Owner window for the nested dialogs; SpecifyServerDialog and its attention dialog cast it to
     * Dialog.
     */
    private Window parent;
    /**
     * Lazily filled by both getCommonDialog methods, the helper's and the nested panel's.
     */
    private CommonDialog commonDialog = null;
    private MultilineCheckBox filesMovedCheckbox;
    private HostGenderAgent hostGenderAgent = null;
    private JPanel mediaServerPanel;
    private JPanel innerFilesPanel;
    /**
     * Rebuilt on each updateFilesPanel call; null until the first call.
     */
    private CatalogPathsList currentPathList = null;
    private UIArgumentSupplier uiArgumentSupplier = null;

    public NBCatalogWizardHelper(UIArgumentSupplier uiargumentsupplier, String title, Frame frame, int width, Window window)
    {
        super(uiargumentsupplier, frame, width);
        debugHeader_ = "CONFIGURE.NBCatalogWizardHelper-> ";
        this.title = title;
        parent = window;
        uiArgumentSupplier = uiargumentsupplier;
        ((WizardDestinationMediaData)mediaData[0]).setDialogTitle(title);
        ((WizardDestinationMediaData)mediaData[1]).setDialogTitle(title);
    }

    public ServerInfo getServerInfo()
    {
        return serverInfo;
    }

    public void setDefaultSchedule()
    {
        boolean neverIsDefault = false;
        boolean mediaManagerChosen = false;
        boolean oneSADriveAndNoRobots = false;
        // Media type value 2 on either of the two destinations counts as chosen.
        mediaManagerChosen = getMediaType(0) == 2 || getMediaType(1) == 2;
        // Refreshes serverInfo.currentSUData before the next line reads it; a null result makes
        // oneSADriveAndNoRobots false.
        getCurrentSUData();
        oneSADriveAndNoRobots = null != serverInfo.currentSUData && !serverInfo.currentSUData.isRobotConfigured() && serverInfo.currentSUData.getStandaloneDriveCount() == 1;
        // "Never" is recommended only for a single standalone drive without robots
        neverIsDefault = oneSADriveAndNoRobots && mediaManagerChosen;
        // Example: type 2 on destination 0, no robot, and one standalone drive make neverIsDefault
        // true; two standalone drives make it false, and "after any" is recommended instead.
        debugPrintln(8, (new StringBuffer()).append("setDefaultSchedule(): mediaManagerChosen = ").append(mediaManagerChosen).append(", oneSADriveAndNoRobots = ").append(oneSADriveAndNoRobots).append(", neverIsDefault = ").append(neverIsDefault).toString());
        if(neverIsDefault)
        {
            // The radio button is changed only when isCatalogBackupConfigured() is not
            // CATALOG_BU_CONFIGURED. The info labels are updated in every case.
            if(CATALOG_BU_CONFIGURED != isCatalogBackupConfigured())
                never.setSelected(true);
            neverInfoLabel.setText(LocalizedStrings.LB_Panel_schedules_text2);
            afterAnyInfoLabel.setText("");
        } else
        {
            if(CATALOG_BU_CONFIGURED != isCatalogBackupConfigured())
                afterAny.setSelected(true);
            afterAnyInfoLabel.setText(LocalizedStrings.LB_Recommended);
            neverInfoLabel.setText("");
        }
        // Invalidated so that the layout is recomputed after the label texts change.
        neverInfoLabel.invalidate();
        afterAnyInfoLabel.invalidate();
    }

    /**
     * i selects the destination entry (0 or 1); j and flag are passed through to that entry.
     */
    public void setMediaType(int i, int j, boolean flag)
    {
        ((WizardDestinationMediaData)mediaData[i]).setMediaType(j, flag);
    }

    /**
     * Same as the public three-argument form, with the flag always true.
     */
    protected void setMediaType(int i, int j)
    {
        ((WizardDestinationMediaData)mediaData[i]).setMediaType(j, true);
    }

    public Container getMediaInputPanel(int i, int j)
    {
        return ((WizardDestinationMediaData)mediaData[i]).getDestinationMediaInputPanel(j);
    }

    public void initializeFileRowHeight()
    {
        fileList.initializeRowHeight();
    }

    public int getOriginalMediaType(int i)
    {
        return serverInfo.nbSyncData.getOriginalMediaType(i);
    }

    public boolean skipChoosingMediaType(int i)
    {
        String s = (String)serverInfo.mediaServer.getSelectedItem();
        // Skips only when the original media type is not 2 and there is no storage-unit data or no
        // removable media is configured; an original type of 2 never skips.
        boolean skipping = getOriginalMediaType(i) != 2 && (null == serverInfo.currentSUData || !serverInfo.currentSUData.isRemovableMediaConfigured());
        debugPrintln(8, (new StringBuffer()).append("skipChoosingMediaType(").append(i).append("): skipping = ").append(skipping).toString());
        return skipping;
    }

    public int getDefaultMediaType(int i)
    {
        return ((WizardDestinationMediaData)mediaData[i]).getDefaultMediaType();
    }

    /**
     * createFilesPanel and createSchedulePanel each build an inner panel and return a wrapper; the
     * assignments here replace the fields with those wrappers, so getFilesPanel and
     * getSchedulePanel return the wrappers.
     */
    protected void init()
    {
        mediaServerPanel = createBackupServerPanel();
        outerFilesPanel = createFilesPanel();
        schedulePanel = createSchedulePanel();
        // Both entries share nbMediaIDInfo and serverInfo; the last argument is the entry's own
        // index.
        mediaData = new WizardDestinationMediaData[2];
        mediaData[0] = new WizardDestinationMediaData(nbMediaIDInfo, serverInfo, wwWidth, 0);
        mediaData[1] = new WizardDestinationMediaData(nbMediaIDInfo, serverInfo, wwWidth, 1);
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String s)
    {
        title = s;
    }

    private JPanel createBackupServerPanel()
    {
        JPanel jpanel = new JPanel();
        GridBagLayout gridbaglayout = new GridBagLayout();
        jpanel.setLayout(gridbaglayout);
        // Replaces the inherited gbc field that other layout code also uses.
        gbc = new GridBagConstraints();
        gbc.weightx = 1.0D;
        // Adding the shared mediaServer box here takes it out of any container that held it before.
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.gridheight = 1;
        gbc.anchor = GridBagConstraints.SOUTHWEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(0, 10, 0, 10);
        gridbaglayout.setConstraints(serverInfo.mediaServer, gbc);
        jpanel.add(serverInfo.mediaServer);
        return jpanel;
    }

    public JPanel getBackupServerPanel()
    {
        return mediaServerPanel;
    }

    JPanel createFilesPanel()
    {
        outerFilesPanel = new JPanel();
        outerFilesPanel.setLayout(new BorderLayout());
        fileListPanel = new WizardFileTablePanel(this);
        fileListPanel.setButtonsDefaultCapable(false);
        fileList = fileListPanel.getFileTable();
        outerFilesPanel.add(fileListPanel, "Center");
        filesMovedCheckbox = new MultilineCheckBox(LocalizedStrings.LB_CatalogFilesMoved_RemoteMediaSrvAllowed, false);
        JPanel jpanel = new JPanel();
        jpanel.setLayout(new GridBagLayout());
        // The checkbox sits above the file table with a 10-pixel gap below it.
        constrain(filesMovedCheckbox, jpanel, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 10, 0), 1.0D, 0.0D, 1, 1);
        outerFilesPanel.add(jpanel, "North");
        // The file list is enabled only while the checkbox is selected.
        filesMovedCheckbox.addItemListener(new ItemListener() {

            public void itemStateChanged(ItemEvent itemevent)
            {
                fileListPanel.setEnabled(filesMovedCheckbox.isSelected());
            }

        });
        Insets insets = new Insets(0, 0, 0, 0);
        JPanel jpanel1 = new JPanel();
        jpanel1.setLayout(new GridBagLayout());
        constrain(outerFilesPanel, jpanel1, GridBagConstraints.CENTER, GridBagConstraints.BOTH, insets, 1.0D, 1.0D, 0, 0);
        // Insets are all zero, so the checkbox gets the full wwWidth and a nominal height of 1.
        filesMovedCheckbox.setSize(wwWidth - (insets.left + insets.right), 1);
        return jpanel1;
    }

    public int getMediaType(int i)
    {
        return mediaData[i].getMediaType();
    }

    public JPanel getSchedulePanel()
    {
        return schedulePanel;
    }

    public Container getFilesPanel()
    {
        return outerFilesPanel;
    }

    protected JPanel getMediaTypePanel(int i)
    {
        return ((WizardDestinationMediaData)mediaData[i]).getMediaTypePanel();
    }

    /**
     * Keeps the text before the first dot when that dot is past position 0: "host1.dom" becomes
     * "host1", while ".dom" and null are returned unchanged.
     */
    private String shortenHostname(String s)
    {
        if(null != s)
        {
            int i = s.indexOf(".");
            if(i > 0)
                s = s.substring(0, i);
        }
        return s;
    }

    /**
     * Lists every media server except those equal, ignoring case, to the master's short name.
     * Example: items {"Master", "ms1"} with current server "master.dom" give ["ms1"]. A fully
     * qualified entry for the master is kept, because only the short name is compared.
     */
    public String[] getMediaServers()
    {
        String masterName = shortenHostname(serverInfo.getCurrentServer());
        int i = serverInfo.mediaServer.getItemCount();
        Vector vector = new Vector(i);
        for(int j = 0; j < i; j++)
        {
            String server = (String)serverInfo.mediaServer.getItemAt(j);
            if(!server.equalsIgnoreCase(masterName))
                vector.addElement(server);
        }

        String servers[] = new String[vector.size()];
        vector.copyInto(servers);
        return servers;
    }

    /**
     * Appends after the existing rows, in array order, skipping null or empty strings. Example:
     * with 3 rows, {"a", "", "b"} puts "a" at row 3 and "b" at row 4. A null array does nothing.
     */
    public void addNewCatalogPaths(String as[])
    {
        if(null == as)
            return;
        int i = fileList.getRowCount();
        for(int j = 0; j < as.length; j++)
            if(!isEmpty(as[j]))
            {
                fileList.insertRow(i, as[j]);
                i++;
            }

    }

    void updateAttributesPanel()
    {
        updateAttributesPanel(false);
        // Clears the cached storage-unit data after the base update, so that getCurrentSUData has
        // to fetch it again.
        serverInfo.currentSUData = null;
        getCurrentSUData();
    }

    protected JPanel createSchedulePanel()
    {
        neverInfoLabel = new MultilineLabel(LocalizedStrings.LB_Panel_schedules_text2);
        afterAnyInfoLabel = new CommonLabel(LocalizedStrings.LB_Recommended);
        // The info labels switch to the italic variant only when deriveFont returns a
        // different font.
        Font font = afterAnyInfoLabel.getFont();
        if(null != font)
        {
            Font font1 = Util.deriveFont(font, Font.ITALIC);
            if(null != font1 && font != font1)
            {
                debugPrintln(16, (new StringBuffer()).append("setDefaultSchedule(): italic font: ").append(font1).toString());
                neverInfoLabel.setFont(font1);
                afterAnyInfoLabel.setFont(font1);
            }
        }
        super.createSchedulePanel(true);
        // Width left for the schedule rows after fixed margins: a wwWidth of 500 gives 470, so
        // never and its label get 235 each, and afterAny gets 470 minus the pixel width of the
        // label text.
        int i = (wwWidth - 25) - 5;
        never.setSize(i / 2, 1);
        neverInfoLabel.setSize(i / 2, 1);
        FontMetrics fontmetrics = afterAnyInfoLabel.getFontMetrics(afterAnyInfoLabel.getFont());
        afterAny.setSize(i - fontmetrics.stringWidth(afterAnyInfoLabel.getText()), 1);
        JPanel jpanel = new JPanel();
        jpanel.setLayout(new GridBagLayout());
        // The original schedule panel goes in row 0 of the wrapper, and the more-info button in
        // row 1.
        constrain(jpanel, schedulePanel, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 1.0D, 1.0D);
        CommonImageButton commonimagebutton = new CommonImageButton(LocalizedStrings.BT_more_info);
        commonimagebutton.setDefaultCapable(false);
        constrain(jpanel, commonimagebutton, 1, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 20, 5, 0), 1.0D, 0.0D);
        commonimagebutton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent actionevent)
            {
                // Help type 0 is used when MOM.isBS() is true, and 2 otherwise.
                int helpType = 2;
                if(MOM.isBS())
                    helpType = 0;
                Util.showHelpTopic(helpType, "CBWizScheduleHelp", true, Util.getWindow(schedulePanel));
            }
        });
        return jpanel;
    }

    public void deleteMediaConfiguration(int i)
    {
        ((WizardDestinationMediaData)mediaData[i]).deleteMediaConfiguration();
    }

    void cancelButton_Action()
    {
    }

    /**
     * Fixed at 500 by 500, the same as getMinimumSize.
     */
    public Dimension getMyPreferredSize()
    {
        return new Dimension(500, 500);
    }

    public Dimension getMinimumSize()
    {
        return new Dimension(500, 500);
    }

    public void setFrame(Frame frame)
    {
        myFrame = frame;
    }

    public void updateMediaInputPanels(int i, int j)
    {
        // Note the argument order: j selects the destination entry, and i is passed on to
        // updateInputPanels.
        mediaData[j].updateInputPanels(i);
    }

    void processLoadStatus()
        throws DataDownloadException
    {
        // After the base checks, a non-zero sync status code is reported first, then any
        // storage-unit error; each becomes a DataDownloadException carrying that source's status
        // text.
        super.processLoadStatus();
        if(serverInfo.nbSyncData.statusCode != 0)
            throw new DataDownloadException(serverInfo.nbSyncData.statusString, serverInfo.nbSyncData.statusCode);
        if(serverInfo.storageUnitData.getErrorOccurred())
            throw new DataDownloadException(serverInfo.storageUnitData.getFormattedStatusString());
        else
            return;
    }

    public CatalogPathsList getCatalogPathsList()
    {
        return currentPathList;
    }

    public void updateFilesPanel()
    {
        boolean debugDev = Debug.doDebug(8);
        // Starts from a cleared checkbox and a disabled list before the branches below adjust
        // them.
        filesMovedCheckbox.setSelected(false);
        fileListPanel.setEnabled(false);
        // With remote media servers allowed, the checkbox shows only under auto-configuration. It
        // is preselected, and the table edits continuously, only when auto-configuration is off.
        if(remoteMediaServersOK)
        {
            boolean autoConfigure = isAutoConfigureEnabled();
            filesMovedCheckbox.setVisible(autoConfigure);
            filesMovedCheckbox.setSelected(!autoConfigure);
            fileListPanel.setContinuousEdit(!autoConfigure);
            if(autoConfigure)
            {
                filesMovedCheckbox.setText(LocalizedStrings.LB_CatalogFilesMoved_RemoteMediaSrvAllowed);
                filesMovedCheckbox.invalidate();
                filesMovedCheckbox.validate();
            }
        } else
        {
            filesMovedCheckbox.setVisible(true);
            filesMovedCheckbox.setText(LocalizedStrings.LB_CatalogFilesMoved_RemoteMediaSrvNotAllowed);
            filesMovedCheckbox.invalidate();
            filesMovedCheckbox.validate();
        }
        fileListPanel.resetPanel();
        // The table note is shown only when remote media servers are allowed.
        fileListPanel.setNoteVisible(remoteMediaServersOK);
        if(debugDev)
            debugPrintln(8, (new StringBuffer()).append("updateFilesPanel(): remoteMediaServersOK = ").append(remoteMediaServersOK).append(", isCatalogBackupConfigured() = ").append(CATALOG_BU_NOT_CONFIGURED == isCatalogBackupConfigured() ? "CATALOG_BU_NOT_CONFIGURED" : "NOT CATALOG_BU_NOT_CONFIGURED").append(", null != serverInfo.hostGenderInfo = ").append(null != serverInfo.hostGenderInfo).toString());
        // This count is used only in the debug output below.
        int i = serverInfo.nbSyncData.includePaths.length;
        debugPrintln(16, (new StringBuffer()).append("updateFilesPanel(): includePaths.length = ").append(i).toString());
        String masterName = shortenHostname(serverInfo.getCurrentServer());
        // Rebuilt from the downloaded include paths, with the master's short name.
        currentPathList = new CatalogPathsList(serverInfo.nbSyncData.includePaths, masterName);
        // The "host:" prefix is added only when remote media servers are allowed, the status is
        // CATALOG_BU_NOT_CONFIGURED, and host gender info is present.
        boolean addServerPrefix = remoteMediaServersOK && CATALOG_BU_NOT_CONFIGURED == isCatalogBackupConfigured() && null != serverInfo.hostGenderInfo;
        if(debugDev)
            debugPrintln(8, (new StringBuffer()).append("updateFilesPanel(): checking for server name prefixes = ").append(addServerPrefix).toString());
        CatalogPathInfo acatalogpathinfo[] = currentPathList.getCatalogPaths();
        int j = 0;
        for(int k = 0; k < acatalogpathinfo.length; k++)
        {
            CatalogPathInfo catalogpathinfo = acatalogpathinfo[k];
            if(null != catalogpathinfo)
            {
                try
                {
                    String path = null;
                    // Example: master "nbmaster.dom" and a path "/db" with no prefix give the row
                    // "nbmaster:/db"; paths that already have a prefix keep their complete form.
                    if(addServerPrefix && !catalogpathinfo.hasServerPrefix())
                    {
                        if(debugDev)
                            debugPrintln(8, (new StringBuffer()).append("updateFilesPanel(): adding server prefix to: ").append(catalogpathinfo.getCompletePath()).toString());
                        path = (new StringBuffer()).append(masterName).append(":").append(catalogpathinfo.getPathOnly()).toString();
                    } else
                    {
                        path = catalogpathinfo.getCompletePath();
                    }
                    // Rows fill from index 0 in list order; null entries are skipped, and an
                    // exception on one entry drops only that row.
                    fileList.insertRow(j, path);
                    j++;
                }
                catch(Exception exception)
                {
                    exception.printStackTrace(Debug.out);
                }
            }
        }

    }

    private boolean isEmpty(String s)
    {
        return null == s || 0 == s.length();
    }

    void loadServerData(String s)
        throws DataDownloadException
    {
        // Clears the cached storage-unit data before the base load runs.
        serverInfo.currentSUData = null;
        super.loadServerData(s);
    }

    /**
     * On the event thread, okButton_Action runs directly. From any other thread, invokeAndWait
     * blocks until it finishes there, and any interruption or failure is logged rather than
     * thrown.
     */
    public void saveConfiguration()
    {
        if(CommonUtil.isEventDispatchThread())
        {
            okButton_Action();
        } else
        {
            try
            {
                CommonUtil.invokeAndWait(new Runnable() {

                    public void run()
                    {
                        okButton_Action();
                    }

                });
            }
            catch(Exception exception)
            {
                exception.printStackTrace(Debug.out);
            }
        }
    }

    public CommonDialog getCommonDialog()
    {
        // Same lazy lookup as the nested panel's, starting from this helper, and filling the same
        // shared field.
        if(null == commonDialog)
        {
            Object obj;
            for(obj = this; obj != null && !(obj instanceof CommonDialog); obj = ((Component) (obj)).getParent());
            commonDialog = (CommonDialog)obj;
        }
        return commonDialog;
    }

    public boolean isAutoConfigureEnabled()
    {
        try
        {
            String currentServer = serverInfo.getCurrentServer();
            String loginServer = serverInfo.originalServer;
            // True only when remote media servers are allowed and HostnameValidator finds the
            // current server and the login server to be the same host; a null name or any
            // exception gives false.
            return remoteMediaServersOK && null != currentServer && null != loginServer && HostnameValidator.isSameHost(currentServer, loginServer);
        }
        catch(Exception exception)
        {
            exception.printStackTrace(Debug.out);
        }
        return false;
    }

    public String getMasterServer()
    {
        // Returns null when serverInfo is not set, instead of throwing.
        return null == serverInfo ? null : serverInfo.getCurrentServer();
    }

    public String getLoginServer()
    {
        return null == serverInfo ? null : serverInfo.originalServer;
    }

    protected Window getMyParent()
    {
        // The window passed to the constructor; the nested dialogs use the same window as their
        // owner.
        return parent;
    }
}
