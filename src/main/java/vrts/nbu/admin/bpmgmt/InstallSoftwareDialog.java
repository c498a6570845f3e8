package vrts.nbu.admin.bpmgmt;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonTable;
import vrts.common.utilities.ExtendedItemEvent;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.InvalidRowColumnException;
import vrts.common.utilities.LightImageCanvas;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.Util;

/**
 * This dialog is a "Install Software" dialog, the dialog
 * allows the user to select clients for which to install NetBackup
 * client software.
 */
public class InstallSoftwareDialog extends BackupPolicyEditDialog
    implements ItemListener, ClientListModelConstants  {

    /**
     * Also used to size the intro label: 650 minus 45 pixels of margins gives 605.
     */
    private static int
        minimumWidth    = 650,
        minimumHeight   = 650;

    private static final String[]
        columnHeaders       =   {   LocalizedString.HEADER_CLIENT_NAME,
                                    LocalizedString.HEADER_OS
                                };

    /**
     * The client model has five columns and the view shows two. Each mapped entry in one array
     * must be the inverse of the other.
     */
    private static final int[]
        tableModelToViewMap     =   new int[5],
        tableViewToModelMap     =   new int[columnHeaders.length];
 
    // model columns 0 (name) and 2 (OS) are shown, the others are hidden (-1)
    static {
        tableModelToViewMap[0]   =   0;
        tableModelToViewMap[1]   =   -1;
        tableModelToViewMap[2]   =   1;
        tableModelToViewMap[3]   =   -1;
        tableModelToViewMap[4]   =   -1;

        tableViewToModelMap[0]   =   0;
        tableViewToModelMap[1]   =   2;
    }

    /**
     * The offsets to the columns of the table.
     * (They MUST agree with the offsets of the columnHeaders)
     */
    private static final int
        NAME_VIEW_OFFSET        =    0,
        OS_VIEW_OFFSET          =    1;

    /**
     * Printed before each client's progress so the runs are easy to tell apart.
     */
    private static String DELIMITER =
        "--------------------------------------------------------";

    /**
     * The text area showing the installation progress.
     */
    private JTextArea progressTextArea = null;

    /**
     * The labels are SpecialLabel so both report the same preferred width.
     */
    SpecialLabel    dontInstallLabel = null;
    private TableManager dontInstallTable = null;
    SpecialLabel    installLabel   = null;
    private TableManager installTable    = null;

    private CommonImageButton selectionAddButton        = null;
    private CommonImageButton selectionRemoveButton     = null;
    private CommonImageButton installSoftwareButton     = null;

    /**
     * Constructs a 'Install Software Wizard' dialog.
     * @param parent the parent {@link java.awt.Frame}
     * @see java.awt.Frame
     */
    public InstallSoftwareDialog(Frame parent) {
        // initialize runs after the superclass constructor because it fills super.mainPanel.
        super(parent,
              LocalizedString.INSTALL_SOFTWARE_TITLE,
              false,
              3,
              1);
        initialize();
    }

    /**
     * Constructs a 'Install Software Wizard' dialog.
     * @param parent the parent {@link java.awt.Dialog}
     * @see java.awt.Dialog
     */
    public InstallSoftwareDialog(Dialog parent) {
        super(parent,
              LocalizedString.INSTALL_SOFTWARE_TITLE,
              true,
              3,
              1);
        initialize();
    }

    /**
     * called internally by the constructor to
     * initialize the dialog
     */
    private void initialize() {

        /*
         * the dialog panel layout is broken into:
         *
         *      North:  info bubble and introductory message
         *      Center: client selection panel
         *      South:  progress label and progress text area
         */
        // get the standard background color
        {
            // Used by the FocusedLineBorder around the progress scroller.
            Color background = getBackground();

            super.mainPanel.setLayout(new BorderLayout());

            Container northPanel =  new JPanel();
            northPanel.setLayout(new GridBagLayout());
            super.mainPanel.add("North", northPanel);
            {
                final int
                    imageLeftMargin = 15,
                    imageRightMargin = 15,
                    labelLeftMargin = 15;
                addTo(northPanel,

                      new LightImageCanvas(Util.getImage(URLs.INFOBUBBLE_GIF),
                                                         this),
                      0, 0, 1, 1,
                      0.0,
                      0.0,
                      GridBagConstraints.NORTHWEST,
                      GridBagConstraints.BOTH,
                      new Insets(15, imageLeftMargin, 10, 0),
                      0);

                // add the introductory label
                {
                    // Width 650 - (15 + 15 + 15) = 605 keeps the text clear of the bubble image
                    // and its margins.
                    MultilineLabel label =
                        new MultilineLabel(
                            LocalizedString.ONLY_UNIX_CLIENTS_INSTALLED_STRING);
                    //Leave room for Information bubble
                    label.setSize(
                      // minimum width
                      minimumWidth -
                      (
                        // plus the margins
                        imageLeftMargin +
                        imageRightMargin +
                        labelLeftMargin
                      ),
                      1
                    );
        
                    addTo(northPanel,
                          label,
                          1, 0, 1, 1,
                          1.0, 1.0,
                          GridBagConstraints.NORTHWEST,
                          GridBagConstraints.NONE,
                          new Insets(15, labelLeftMargin, 10, imageRightMargin),
                          0);
                }
            }

            // This also creates the tables and buttons that reset, getNextSelection and
            // resetDefaultButton depend on.
            JComponent panel = createSelectionPanel();
            panel.setBorder(
                  new CompoundBorder(
                      new EmptyBorder(0, 10, 15, 10),
                      new EtchedBorder())
                  );

            super.mainPanel.add("Center", panel);

            // create the panel for the progress area
            
            Container progressPanel = new JPanel();
            progressPanel.setLayout(new GridBagLayout());
            super.mainPanel.add("South", progressPanel);
            
            // create the label
            addTo(progressPanel,
                  new JLabel(LocalizedString.PROGRESS_LABEL),
                  0, 0, 1, 1,
                  1.0, 0.0,
                  GridBagConstraints.NORTHWEST,
                  GridBagConstraints.HORIZONTAL,
                  new Insets(
                      0,             // top
                      15,            // left
                      0,             // bottom
                      15),           // right
                  0);

            /* Create the dialog's text area.
             * It leaves the Enter key unprocessed so that
             * Enter activates the default button instead of
             * being handled by the text area.
             */
            progressTextArea = new ProgressArea(this, 
                                                10,     // rows
                                                100);   //cols)

            /*
             * Create the progress text component
             * as white as an empty screen.
             */
            progressTextArea.setBackground(Color.white);
            // Read-only. Text is only added through updateProgress.
            progressTextArea.setEditable(false);
            // add a scroller
            JComponent scroller =
                new JScrollPane(progressTextArea, 
                                ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS, 
                                ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
                // The focus border is nested inside the scroller's own border, so the original
                // border stays.
                scroller.setBorder(
                      new CompoundBorder(
                          scroller.getBorder(),
                          new FocusedLineBorder(
                              background,
                              progressTextArea,
                              scroller)));

            addTo(progressPanel,
                  scroller,
                  0, 1, 1, 1,
                  1.0, 1.0,
                  GridBagConstraints.SOUTHWEST, 
                  GridBagConstraints.BOTH,
                  new Insets(
                      5, //top
                      15,                // left
                      10,                // bottom
                      15),               // right
                  0);

            // pack runs last so the size reflects every panel added above.
            pack();
        }
    }
    
    
    /**
     * Keeps Tab and Enter free for dialog navigation and the default button.
     */
    static class ProgressArea extends JTextArea {
    
        private final InstallSoftwareDialog installDialog;
    
        /**
         * Constructor that sets the number of rows and columns
         * @param  rows the rows in the text area
         * @param  columns the columns in the text area */
        public ProgressArea(InstallSoftwareDialog owner, int rows, int columns) {
            super(rows, columns);
            installDialog = owner;
        }


        /**
         * Returns false so that this component does not manage focus
         * and the tab key moves to the next component.
         */
        public boolean isManagingFocus() {
            return false;
        }

        
        /**
         * Leaves the Enter key unprocessed so it can reach the
         * dialog's default button
         */
        protected boolean processKeyBinding(
                               KeyStroke ks, 
                               java.awt.event.KeyEvent e, 
                               int condition, 
                               boolean pressed) {
            if (e.getKeyCode() == e.VK_ENTER) {
                return false;
            }
                                   
            return super.processKeyBinding(ks, e, condition, pressed);
        }
    }
    /**
     * Gets the minimum width for the dialog box that this
     * panel appears in.
     * @return    width of dialog
     */
    public int getMinimumWidth() {
        return minimumWidth;
    }

    /**
     * Gets the minimum height for the dialog box that this
     * panel appears in.
     * @return    height of dialog
     */
    public int getMinimumHeight() {
        return minimumHeight;
    }

    /**
     * Do the cleanup necessary after OK or Cancel is chosen
     */
    void doCleanup() {
        // Unlike reset, this leaves the button states as they are.
        progressTextArea.setText("");
        cleanupInstallList();
        cleanupDontInstallList();
    }

    public void setClientList(Vector clientList) {
        // Uses the vector's current elements. A null vector throws NullPointerException.
        this.setClientList(clientList.elements());
    }

    /**
     * Sets the panel up to remote install software on
     * the clients identified by 'clientList'.
     * @param    clientList an {@link java.util.Enumeration}
     *                      whose elements are ClientNode objects.
     */
    public void setClientList(Enumeration clientList) {
        // Clears earlier contents, so each call replaces the lists. Every client starts out in the
        // "don't install" list.
        reset();
        while (clientList.hasMoreElements()) {
            // add NetBackup client to the "don't install" list
            addToDontInstallList((ClientNode) clientList.nextElement());
        }
    }

    /**
     * Sets the panel up to remote install software on
     * the clients identified by 'clientNodes'.
     * @param    clientNodes an array
     *                      whose elements are ClientNode objects.
     */
    public void setClientList(ClientNode[] clientNodes) {
        reset();
        // A null array throws NullPointerException. An empty one just leaves both lists empty.
        for (int i = 0; i < clientNodes.length; i++) {
            // add NetBackup client to the "don't install" list
            addToDontInstallList(clientNodes[i]);
        }
    }


    private void reset() {
        // perform general reset
        progressTextArea.setText("");
        // Nothing is selected after the lists are cleared, so both move buttons start disabled.
        selectionAddButton.setEnabled(false);
        selectionRemoveButton.setEnabled(false);

        cleanupInstallList();       // clear out current list
        cleanupDontInstallList();
    }

    /**
     * Returns the next ClientNode that should be operated
     * upon in this panel that is selected for installation
     * of software, null if there isn't one.
     * Removes the selection from this panel if a node is returned.
     * @return    next addressable ClientNode selected.
     * Disables the operations while a node is returned and
     * enables them again when none are left.
     */
    public ClientNode getNextSelection() {

        // Callers loop until null. The first null also turns operations back on.
        ClientNode selection = null;

        // Always takes row 0, so clients are handed out in list order and each one only once.
        if (installTable.getTable().getRowCount() > 0) {

            // if we're returning one then we have to turn buttons off
            disableOperations();

            try {
                selection = (ClientNode) installTable.getObjectAtRow(0);
                // The row is removed before the install, so the list shrinks as work progresses.
                installTable.removeRow(selection);
                installTable.getTable().repaint();  
                // update the display so that progress can be seen

            } catch (InvalidRowColumnException irce) {
                // ignore 
            }   

        } else {
            // restore the buttons we turned off in disableOperations
            enableOperations();
        }
        return selection;
    }
   
    /**
     * Returns an Enumeration of ClientNodes selected for installation
     * of software.
     * @return    Enumeration whose elements are ClientNode objects.
     */
    public Enumeration selectedClients() {
        return new Enumeration() {
            // The row count is fixed when the enumeration is made. A row that cannot be read comes
            // back as null instead of ending the enumeration.
            int rowCount = installTable.getTable().getRowCount();
            int index = 0;
    
            public boolean hasMoreElements() {
                return index<rowCount;
            }
    
            public Object nextElement() {
    
                ClientNode object = null;
            
                if (index<rowCount) {
                    try {
                        object = (ClientNode) installTable.getObjectAtRow(index);
                    } catch (InvalidRowColumnException irce) {
                        // ignore - will be a null object on error
                    }           
                    index++;
                } else {
                    // Follows the Enumeration contract after the last element.
                    throw new NoSuchElementException();
                }
                return object;
            }
        };
    }

    /**
     * While an install runs, Cancel/Close, Install, both move buttons and row selection are all
     * turned off. Turning off row selection also makes itemStateChanged ignore table events.
     */
    private void disableOperations() {
        // turn off the cancelClose button
        super.cancelCloseButton.setEnabled(false);
        // turn off the install software button
        installSoftwareButton.setEnabled(false);
        // turn off the selection buttons
        selectionAddButton.setEnabled(false);
        selectionRemoveButton.setEnabled(false);
        // turn off the selection lists
        installTable.getTable().setRowSelectionAllowed(false);
        dontInstallTable.getTable().setRowSelectionAllowed(false);
        // With everything above disabled, the default button falls through to Help if it is
        // enabled.
        resetDefaultButton();
    }

    /**
     * Called only once the install list is empty, so resetDefaultButton skips the Install button
     * and usually picks Cancel/Close.
     */
    private void enableOperations() {
        // turn on the cancelClose button
        super.cancelCloseButton.setEnabled(true);
        // turn on the install software button
        installSoftwareButton.setEnabled(true);
        // turn on the selection lists (leave the buttons as-is)
        installTable.getTable().setRowSelectionAllowed(true);
        dontInstallTable.getTable().setRowSelectionAllowed(true);
        resetDefaultButton();
    }


    /**
     * Each call adds exactly one line.
     */
    private void updateProgress(String text) {
        progressTextArea.append(text);
        progressTextArea.append("\n");
    }
    
    /**
     * Updates the progress text after a client install command
     * is returned from the server.
     * calls updateProgress.
     * @param command results from client install.
     * @param nextClient that was installed to.
     */
    public void clientInstallDone(InstallSoftwareCommand command,
                                  ClientNode nextClient) {

        // A return code of 0 counts as success. Any other value is reported as a failure.
        if (command.returnCode==0) {

            updateProgress(format(LocalizedString.SOFTWARE_INSTALL_SUCCEEDED_STRING,
                nextClient.toString()));
        } else {
            updateProgress(format(LocalizedString.SOFTWARE_INSTALL_FAILED_STRING,
                nextClient.toString()));
        }

        // list the command output, if any
        Enumeration results = command.getResults();
        // The output heading is written only when the command produced at least one line.
        if (results.hasMoreElements()) {

            updateProgress(LocalizedString.SOFTWARE_INSTALL_OUTPUT_STRING);

            while (results.hasMoreElements()) {
                updateProgress(((CommandOutput) results.nextElement()).getString());
            }
        }
    }
    
    /**
     * Adds initial line of progress at client install begins.
     * @param nextClient -- client to install to.
     */
    public void startingClientInstall(ClientNode nextClient) {
        // start with a delimiter
        updateProgress(DELIMITER);
        // print out a date
        updateProgress(ResourceTranslator.formatDateTime());
        // Each client's block is the delimiter, a timestamp, then the "installing" message.
        updateProgress(format(LocalizedString.INSTALLING_SOFTWARE_STRING,
                nextClient.toString()));

    }
        
    /**
     * called when an item in a table is checked/unchecked
     */
    public void itemStateChanged(ItemEvent e) {
        
        ExtendedItemEvent i_e = (ExtendedItemEvent) e;
        // Only installTable and dontInstallTable register this listener, so the source is always
        // one of them.
        TableManager table = (TableManager)e.getSource();   

        // only respond if the selection was changed by the user
        if (table.getTable().getRowSelectionAllowed()) {
            int eventId = e.getID();
            // An event id of 702 moves the selected rows to the other table. ITEM_STATE_CHANGED
            // only updates the button states.
            if (eventId == 702) {
                moveSelection(table);
    
            } else if (eventId == ItemEvent.ITEM_STATE_CHANGED) {
                // control the buttons' states
                processTableSelectionChange(table);
            }
        }
    }

    private JPanel createSelectionPanel() {

        Color background = getBackground();
        BevelBorder      bevelBorder; 

        // create the panel for storing all the selector panels
        JPanel panel = new JPanel();
        panel.setLayout(new GridBagLayout());

        // create the panel to put in the group of our list and label    
        Container dontInstallPanel = new JPanel();
        dontInstallPanel.setLayout(new BorderLayout());

        dontInstallLabel =
            new SpecialLabel(this, LocalizedString.DONT_INSTALL_CLIENTS_STRING);
        dontInstallPanel.add("North", dontInstallLabel);

        // create the table showing the clients not to install
        try {
            dontInstallTable = new TableManager(new ColumnModel(), true);

            // create a bevel border to show around the table
            bevelBorder = new BevelBorder(BevelBorder.LOWERED);

            // create the panel to hold the table with its border
            JPanel scrollerPanel = new JPanel();

            scrollerPanel.setBorder(
                new CompoundBorder(
                    new FocusedLineBorder(
                        background,
                        dontInstallTable.getTable(),
                        scrollerPanel),
                    bevelBorder
            ));
            scrollerPanel.setLayout(new BorderLayout());
            
            scrollerPanel.add("Center", dontInstallTable.getTable());
            dontInstallPanel.add("Center", scrollerPanel);

        } catch (Exception e) {
            // ignore
        }

        // The two lists each take half the extra width. The middle button column has weight 0.0
        // and keeps its preferred width.
        addTo(panel,
              dontInstallPanel,
              0, 0,
              1, 1,
              0.5,                   // width distribution
              5.0,                   // height distribution
              GridBagConstraints.WEST,
              GridBagConstraints.BOTH,
              new Insets(
                  10,                // top
                  10,                // left
                  0,                 // bottom
                  0),                // right
              0);

        // create the selection button
        Container selectionPanel = new JPanel();
        Font font = getFont();
        // Same face and size as the dialog font, but bold.
        Font bigFont = new Font(font.getName(), Font.BOLD, font.getSize());
        selectionPanel.setLayout(new GridBagLayout());
        selectionAddButton =
            new CommonImageButton(LocalizedString.ADD_TO_SELECTION_BUTTON);
        selectionAddButton.setFont(bigFont);
        addTo(selectionPanel,
              selectionAddButton,
              0, 0,
              1, 1,
              1.0,
              1.0,
              GridBagConstraints.CENTER,
              GridBagConstraints.HORIZONTAL,
              new Insets(
                  10,            // top
                  4,             // left
                  0,             // bottom
                  4),            // right
              10);             // pad

        selectionRemoveButton =
            new CommonImageButton(LocalizedString.REMOVE_FROM_SELECTION_BUTTON);
        selectionRemoveButton.setFont(bigFont);
        addTo(selectionPanel,
              selectionRemoveButton,
              0, 1,
              1, 1,
              1.0,
              1.0,
              GridBagConstraints.CENTER,
              GridBagConstraints.HORIZONTAL,
              new Insets(
                  3,            // top
                  4,            // left
                  10,           // bottom
                  4),           // right
              10);             // pad

        addTo(panel,
              selectionPanel,
              1, 0,
              1, 1,
              0.0,
              5.0,
              GridBagConstraints.CENTER,
              GridBagConstraints.NONE,
              new Insets(
                  10,           // top
                  0,            // left
                  10,           // bottom
                  0),           // right
              0);

        // create the panel to put in the group of our list and label    
        Container thisPanel = new JPanel();
        thisPanel.setLayout(new BorderLayout());

        installLabel = 
            new SpecialLabel(this, LocalizedString.DO_INSTALL_CLIENTS_STRING);
        thisPanel.add("North", installLabel);

        // create the table showing the clients to install
        try {
            installTable = new TableManager(new ColumnModel(), true);

            // create a bevel border to show around the table
            bevelBorder = new BevelBorder(BevelBorder.LOWERED);

            // create the panel to hold the table with its border
            JPanel scrollerPanel = new JPanel();

            scrollerPanel.setBorder(
                new CompoundBorder(
                    new FocusedLineBorder(
                        background,
                        installTable.getTable(),
                        scrollerPanel),
                    bevelBorder
            ));
            scrollerPanel.setLayout(new BorderLayout());
            
            scrollerPanel.add("Center", installTable.getTable());
            thisPanel.add("Center", scrollerPanel);

        } catch (Exception e) {
            // ignore
        }

        addTo(panel,
              thisPanel,
              2, 0,
              1, 1,
              0.5,                   // width distribution
              5.0,                   // height distribution
              GridBagConstraints.EAST,
              GridBagConstraints.BOTH,
              new Insets(
                  10,                // top
                  0,                // left
                  0,                 // bottom
                  10),                // right
              0);


        // create the install software button
        installSoftwareButton =
            new CommonImageButton(LocalizedString.INSTALL_CLIENT_SOFTWARE_BUTTON);
        addTo(panel,
              installSoftwareButton,
              2, 1,
              1, 1,
              0.0,
              1.0,
              GridBagConstraints.EAST,
              GridBagConstraints.NONE,
              new Insets(
                  10,         // top
                  15,         // left
                  0,          // bottom
                  15),        // right
              10);          // pad

        // Registered after both tables exist, since the handler uses both of them.
        installTable.addItemListener(this);
        dontInstallTable.addItemListener(this);

        selectionAddButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                selectionAddButtonAction(e);
            }
        });

        selectionRemoveButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                selectionRemoveButtonAction(e);
            }
        });

        installSoftwareButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The OK result is set before the event is passed on, so handlers of the event see
                // it.
                setResult(JOptionPane.OK_OPTION);
                processActionEvent(e);
            }
        });

        return panel;
    }
    
    void selectionAddButtonAction(ActionEvent e) {
        // move the selection from Don't Install list to the Install list
        moveSelection(dontInstallTable, installTable);
    }

    void selectionRemoveButtonAction(ActionEvent e) {
        // move the selection from the Install list to the Don't Install list
        moveSelection(installTable, dontInstallTable);
    }

    /**
     * The target is whichever of the two tables is not the source.
     */
    private void moveSelection(TableManager startTable) {

        // name the other table
        moveSelection(startTable,
                      startTable.equals(installTable) ? dontInstallTable : installTable);

    }

    private void moveSelection(final TableManager startTable,
                               final TableManager endTable) {

        // Saved so the original cursor comes back after the move.
        Cursor        cursor = getCursor();
        
        // turn on the wait cursor because this may take awhile
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    
        /** get the selected objects and clear the selection to not trigger
         *  an attempt to recompute the selection buttons, which could fail
         *  in the middle of copying the selections.
         */

        Object[] list = startTable.getSelectedObjects();

        startTable.clearSelection();

        // Clients without install support stay in the source table. Their selection has already
        // been cleared.
        for (int i = 0; i < list.length; i++) {
            ClientNode obj = (ClientNode) list[i];

            // avoid moving non-UNIX clients to Install list
            if (obj.isSoftwareInstallSupported()) {
                // The row is removed before it is added, so a client is never in both tables.
                startTable.removeRow(obj);
                endTable.addLastRow(obj);
            }
        }

        // Only the source table is repainted here.
        startTable.getTable().repaint();    // update the display

        setCursor(cursor);
        // The move can change which buttons are enabled, so the default is chosen again.
        resetDefaultButton();
    }

    /**
     * Priority order is Add, Remove, Install (only when the install list has rows), Cancel/Close,
     * then Help. If none of them is enabled, the current default stays.
     */
    private void resetDefaultButton() {
        CommonImageButton theButton = null;
        
        if (selectionAddButton.isEnabled()) {
            theButton = selectionAddButton;
            
        }else if (selectionRemoveButton.isEnabled()) {
            theButton = selectionRemoveButton;
            
        }else if (installTable.getTable().getRowCount() > 0  // there are elements
                   &&   installSoftwareButton.isEnabled()) {
            
            /*
             * We prefer this button to get the default.
             */

            theButton = installSoftwareButton;
            
        }else if (super.cancelCloseButton.isEnabled()) {
            theButton = super.cancelCloseButton;
            
        } else if (super.helpButton.isEnabled()) {
            theButton = super.helpButton;
        }  

        if (theButton != null) {
            setDefaultButton(theButton);
        } 
    }

    /**
     * called when the table selection has been changed by the user
     * @param table the table affected
     */
    private void processTableSelectionChange(TableManager table) {

        // A selection in the "don't install" table drives Add. A selection in the install table
        // drives Remove.
        CommonImageButton button =
            table.equals(dontInstallTable) ? selectionAddButton : selectionRemoveButton;

        /*
         *  set the identified button's enable
         *  state according to the identified list's row selection count.
         *  the button is only enabled if at least one of the
         *  selected clients supports software installation.
         */
        Object[] selections = table.getSelectedObjects();
        boolean enable = false;

        // An empty selection, or one with only unsupported clients, leaves the button disabled.
        if (selections.length > 0) {
            // at least one unix client so enable the button

            for (int i = 0; i < selections.length; i++) {
                ClientNode selectedClient = (ClientNode) selections[i];
                if (selectedClient.isSoftwareInstallSupported()) {
                    enable = true;
                    break;
                }
            }
        }
        button.setEnabled(enable);
        resetDefaultButton();
    }

    
    /**
     * Removes all items from the install list.
     */
     private void cleanupInstallList() {
         // Works even if the table was never created, because reset and doCleanup call this
         // unconditionally.
         if (installTable != null) {
             installTable.removeAllRows();
         }
     }

    /**
     * Removes all items from the don't install list.
     */
     private void cleanupDontInstallList() {
         if (dontInstallTable != null) {
             dontInstallTable.removeAllRows();
         }
     }

    /**
     * Adds a client to the "don't install" list. If the client does not
     * support software installation, its row is disabled.
     *
     * @param    client    ClientNode to be added to the list.
     */
     private void addToDontInstallList(ClientNode client) {
         // The row is always added and then disabled if needed. This depends on addToList
         // appending at the end.
         addToList(client, dontInstallTable);

         // if ! isUnixClient then disable this item
         if (!client.isSoftwareInstallSupported()) {
            CommonTable table = dontInstallTable.getTable();
            try {
                // The new client is the last row, so getRowCount()-1 is its index.
                table.setEnabled(false, table.getRowCount()-1);
             } catch (InvalidRowColumnException irce) {
                // nothing
            }
         }
     }

    /**
     * Adds a client as the last row of the table specified by the list
     * object.
     *
     * @param    client    ClientNode to be added to the identified list.
     * @param    list    TableManager to which the client is be added.
     */
     private void addToList(ClientNode client, TableManager list) {
         // Appends, so rows keep the order in which clients were added.
         list.addLastRow(client);
     }


    /**
     * The class which sets up the table for the selection table.
     */
    class ColumnModel extends AbstractColumnModel {

        /**
         * gets the mapper between table model indexes and the
         * view table column location
         */
        int[] getModelToViewMapper() {
            // Both table models return this same static array.
            return tableModelToViewMap;
        }

        /**
         * given the column number of the application table index, it
         * converts back to the model table column number.
         *
         * @return the table model column index implied.
         */
        int convertViewIndexToModel(int index) {
            // Valid only for view indexes 0 and 1. Anything else throws
            // ArrayIndexOutOfBoundsException.
            return tableViewToModelMap[index];
        }

        /**
         * The number of columns for our selection table.
         * @return                the number of columns.
         */ 
        int getNumberOfColumns() {
            // Keep this in step with tableViewToModelMap and the VIEW_OFFSET constants.
            return columnHeaders.length;
        }

        /**
         * The column headers for our selection table.
         * @return                an array of column header strings.
         * @see    vrts.nbu.admin.bpmgmt.ClientListModelConstants
         */ 
        String[] getColumnHeaders() {
            return columnHeaders;
        }
    }

    /**
     * Special label class only used by InstallSoftwareDialog.
     */
    static class SpecialLabel extends JLabel {
        
        private final InstallSoftwareDialog installDialog;
    
        /**
         * Constructor that sets the text
         * @param s the text to use for the label
         */
        public SpecialLabel(InstallSoftwareDialog owner, String s) {
            super(s);
            installDialog = owner;
        }
    
        /**
         * Override the getPreferred size method to return
         * the width calculated by the parent dialog to cause the
         * labels to be the same width
         * @return dimension of component
         */
        public Dimension getPreferredSize() {
            Dimension d = super.getPreferredSize();
            // The shared width only grows, so both labels report the widest width seen. For
            // example, with preferred widths 120 and 90, both report 120.
            installDialog.specialLabelWidth = 
                Math.max(d.width, installDialog.specialLabelWidth);
            d.width = installDialog.specialLabelWidth;
            return d;
        }
    }

    /**
     * Starts at 0 and is only raised by SpecialLabel.getPreferredSize; nothing here lowers it.
     */
    int specialLabelWidth = 0;
    
}
