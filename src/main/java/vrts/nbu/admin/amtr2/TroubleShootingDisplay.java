/*
 * Shows a three-card troubleshooting window for one job: status summary with source-platform
 * choice, recommendation, then other resources. createDisplay builds every card, button and radio
 * button once. activate reads the job's status, fills the first card's status line and registers
 * this frame as a listener on the job. setTroubleShootingText asks the TroubleShootingGuide for
 * text for the selected platform and spreads its lines over the cards' text areas. panelIndex must
 * stay equal to the card CardLayout is showing, because the Back/Next handlers use it to move
 * focus; the radio buttons rerun activate so the text follows the chosen platform.
 */
package vrts.nbu.admin.amtr2;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import vrts.LocalizedConstants;
import vrts.common.utilities.CommonFrame;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonRadioButton;
import vrts.common.utilities.Util;

class TroubleShootingDisplay extends CommonFrame implements ActivityMonitorConstants, ActionListener, JobDataListener, LocalizedConstants
{
    private Font            font;

    /**
     * Used both by getPreferredSize and by the explicit frame size set in the constructor after
     * pack().
     */
    private int             preferredWidth = 550;
    private int             preferredHeight = 450;

    // Spacing used around the panels and text areas
    private static final int INSET = 8;

    // LoopIndex - defines cards which display the appropriate information
    //      on background, recommendation or other resources
    private static final int firstPanel = 0;
    private static final int panelCount = 3;
    /**
     * One panel per card; the array index is the card position, so panel[0] is card "P1", panel[1]
     * "P2" and panel[2] "P3".
     */
    JPanel[] panel = new JPanel[panelCount];
    /**
     * Index of the card currently shown; only the Back and Next handlers change it, always
     * together with cardLayout.previous/next, so it stays within 0..panelCount-1.
     */
    private int panelIndex = firstPanel;

    // Context panel
    JPanel                  msgcntxPanel = new JPanel();

    /**
     * Per-card message areas, one for each card; setTroubleShootingText fills indices 0 and 1 from
     * the guide and index 2 with localized resource text.
     */
    private MyTroubleTextArea[] textArea = new MyTroubleTextArea[panelCount];

    /**
     * Button arrays indexed by card; create_cmdPanel fills one slot of each per call, and the
     * navigation handlers read other cards' slots to move focus.
     */
    CommonImageButton[] backButtonArray       = new CommonImageButton[panelCount];
    CommonImageButton[] cancelButtonArray     = new CommonImageButton[panelCount];
    CommonImageButton[] nextButtonArray       = new CommonImageButton[panelCount];

    String[] titleParameters = new String[1];       // Job ID string for the frame title

    JLabel              contextLabel = new JLabel(StringLocalizer.localizeJobInfoString("ts-context-label", null));
    /**
     * Single-element argument arrays passed to the localizer for the radio button labels; the
     * original platform's button gets the originalContext argument.
     */
    String[]            originalContext = new String[1];
    String[]            alternateContext = new String[1];
    /**
     * Despite the names, unixContextRadioButton always holds the server's own platform and starts
     * selected, and windowsContextRadioButton always holds the other platform.
     */
    CommonRadioButton   unixContextRadioButton = null;
    CommonRadioButton   windowsContextRadioButton = null;

    JScrollPane         scrollPaneP1 = null;
    JScrollPane         scrollPaneP2 = null;
    JScrollPane         scrollPaneP3 = null;

    /**
     * Lines returned by the guide for the current status and platform; null when the guide has
     * nothing to show.
     */
    private String[]        textFromTS = null;
    /**
     * A guide line equal to this value ends one card's text and starts the next card's.
     */
    private static final String textFromTSDelim = "";

    private static int BUTTONS_HORIZONTAL_GAP = 15;
    private static int BUTTONS_VERTICAL_GAP = 15;

    // Panel Layout Constraints
    private GridBagConstraints msgpConstraints          = new GridBagConstraints();
    private GridBagConstraints lblp0Constraints         = new GridBagConstraints();
    private GridBagConstraints lblp1Constraints         = new GridBagConstraints();
    private GridBagConstraints cilblpConstraints        = new GridBagConstraints();
    private GridBagConstraints cmdpConstraints          = new GridBagConstraints();
    private GridBagConstraints msgcntxPanelConstraints  = new GridBagConstraints();

    CardLayout cardLayout;
    JPanel cardPanel;

    private MyTroubleTextArea infoLabelP1A = new MyTroubleTextArea("");
    private static String infoLblP1A_txt1;
    private String infoLblP1A_txt2a;        // localized job status text
    private String infoLblP1A_txt2b;
    private String infoLblP1A_txt2c;
    private static MyTroubleTextArea infoLabelP2A;
    private static MyTroubleTextArea infoLabelP3A;

    private static MyTroubleTextArea cmdinfoLabel;

    JobData           jobItem = null;
    TroubleShootingGuide  troubleShooter = null;
    String statusString = "";
    Integer statusInteger = null;
    int     statusInt = 0;
    String  jobidString = "";

    public TroubleShootingDisplay( TroubleShootingGuide  troubleShooter, JobData jobDataItem, Point location) {
        // The chained constructor builds, packs and shows the frame first, so the title, jobItem
        // and activate() are applied to an already visible window.
        this( troubleShooter, location);        // Second constructor "constructor chaining" is called first
        jobItem = jobDataItem;

        // Parameters to the frame title string
        titleParameters[0] = jobItem.getIntegerJobId().toString();
        setTitle(StringLocalizer.localizeFrameTitleId("job-troubleshooter-title", titleParameters));

        // Passing true here has no effect on which card shows; activate ignores its second
        // argument.
        activate(jobItem, true);                        // Call activate to set the job item for
                                                        // trouble shooter and activate the job listener
        repaint();
    }

    /**
     * Builds the complete window without a job; jobItem stays null, so the radio button handler
     * does nothing until a job is activated.
     */
    public TroubleShootingDisplay( TroubleShootingGuide  troubleShooter, Point location) {
        super();

        this.troubleShooter = troubleShooter;

        font = getFont();

        if (location != null) {
            setLocation( location);
        }

        // Both the close box and the Cancel buttons end up here, because Cancel sends a synthetic
        // WINDOW_CLOSING event.
        addWindowListener( new WindowAdapter() {
            public void windowClosing( WindowEvent e) {
                quit();
            }
        });

        // createDisplay must run before pack() and before the focus request, since it creates the
        // components and fills nextButtonArray.
        createDisplay();

        // pack() realizes the layout; the setSize call below then overrides the packed size, e.g.
        // 8*2 + 550 = 566 wide by 450 high.
        pack();

        // Resize width to the preferred width field value
        Util.getFrame( this).setSize( (INSET * 2) + preferredWidth, preferredHeight);

        setVisible( true);

        // Give the focus to the Next button
        nextButtonArray[panelIndex].requestFocus();
    }

    /**
     * Builds all three cards up front: constraint objects, labels, scrolled message areas, button
     * rows and the platform radio panel, then shows card "P1".
     */
    private void createDisplay() {

        // Message context panel constraints
        msgcntxPanelConstraints.gridx = GridBagConstraints.RELATIVE;
        msgcntxPanelConstraints.gridy = 0;
        msgcntxPanelConstraints.gridwidth = GridBagConstraints.REMAINDER;
        msgcntxPanelConstraints.gridheight = 1;
        msgcntxPanelConstraints.weightx = 0.0;
        msgcntxPanelConstraints.weighty = 0.0;
        msgcntxPanelConstraints.anchor = GridBagConstraints.WEST;
        msgcntxPanelConstraints.fill = GridBagConstraints.BOTH;
        msgcntxPanelConstraints.insets = new Insets(INSET, INSET, 0, INSET);

        // Label Panel - Card Panel # 0 Constraints
        //                Singular and formatted as one line
        lblp0Constraints.gridx = 0;
        lblp0Constraints.gridy = 0;
        // RELATIVE width makes the status label the next-to-last cell of its row, leaving room on
        // the right for the context panel added later with gridy 0 and REMAINDER width.
        lblp0Constraints.gridwidth = GridBagConstraints.RELATIVE;
        lblp0Constraints.gridheight = 2;
        lblp0Constraints.weightx = 1.0;
        lblp0Constraints.weighty = 0.0;
        lblp0Constraints.anchor = GridBagConstraints.EAST;
        lblp0Constraints.fill = GridBagConstraints.BOTH;
        lblp0Constraints.insets = new Insets(0, INSET, 0, INSET);

        // Label Panel - Card Panels # 1 & 2 Constraints
        //                Singular and formatted as one line
        lblp1Constraints.gridx = 0;
        lblp1Constraints.gridy = 0;
        lblp1Constraints.gridwidth = GridBagConstraints.REMAINDER;
        lblp1Constraints.gridheight = 2;
        lblp1Constraints.weightx = 1.0;
        lblp1Constraints.weighty = 0.0;
        lblp1Constraints.anchor = GridBagConstraints.EAST;
        lblp1Constraints.fill = GridBagConstraints.BOTH;
        lblp1Constraints.insets = new Insets(0, INSET, 0, INSET);

        // Panel for Message Area - First option
        msgpConstraints.gridx = 0;
        msgpConstraints.gridy = GridBagConstraints.RELATIVE;
        msgpConstraints.gridwidth = GridBagConstraints.REMAINDER;
        msgpConstraints.gridheight = 2;
        msgpConstraints.weightx = 1.0;
        // The only constraints with vertical weight, so the scrolled message area absorbs all
        // extra height when the window grows.
        msgpConstraints.weighty = 1.0;
        msgpConstraints.anchor = GridBagConstraints.EAST;
        msgpConstraints.fill = GridBagConstraints.BOTH;
        msgpConstraints.insets = new Insets(0, INSET, 0, INSET);

        // Panel for Continue Information Area - First option
        cilblpConstraints.gridx = GridBagConstraints.RELATIVE;
        cilblpConstraints.gridy = GridBagConstraints.RELATIVE;
        cilblpConstraints.gridwidth = GridBagConstraints.REMAINDER;
        cilblpConstraints.gridheight = 2;
        cilblpConstraints.weightx = 1.0;
        cilblpConstraints.weighty = 0.0;
        cilblpConstraints.anchor = GridBagConstraints.EAST;
        cilblpConstraints.fill = GridBagConstraints.BOTH;
        cilblpConstraints.insets = new Insets(0, INSET, 0, INSET);

        // Command Panel Constraints - First option
        cmdpConstraints.gridx = GridBagConstraints.RELATIVE;
        cmdpConstraints.gridy = GridBagConstraints.RELATIVE;
        cmdpConstraints.anchor = GridBagConstraints.CENTER;
        cmdpConstraints.fill = GridBagConstraints.NONE;
        cmdpConstraints.gridwidth = GridBagConstraints.REMAINDER;
        cmdpConstraints.gridheight = 1;
        cmdpConstraints.weightx = 0.0;
        cmdpConstraints.weighty = 0.0;
        cmdpConstraints.insets = new Insets(10, INSET, 10, INSET);

        // Label descriptions for the card panels
        infoLblP1A_txt1 = new String( StringLocalizer.localizeJobInfoString("ts-pr-label", null));
        infoLabelP2A = new MyTroubleTextArea( StringLocalizer.localizeJobInfoString("ts-recommend-label", null));
        infoLabelP3A = new MyTroubleTextArea( StringLocalizer.localizeJobInfoString("ts-other-res-label", null));

        // Label for continue information
        cmdinfoLabel = new MyTroubleTextArea( StringLocalizer.localizeJobInfoString("ts-furtherdiag-label", null));

        // Message Area
        for (int llp = 0; llp < textArea.length; llp++) {
            textArea[llp] = new MyTroubleTextArea("");
            setTextArea( textArea[llp]);
            textArea[llp].setMargin(new Insets( 2, INSET, 2, INSET));
        }

        // Create the panels
        cardLayout = new CardLayout();
        cardPanel = new JPanel();
        for (int cnt = 0; cnt < panelCount; cnt++)
              panel[cnt] = new JPanel();

        // Set each panel so it uses the GridBagLayout & add it to the dialog
        cardPanel.setLayout(cardLayout);
        add(cardPanel);

        // Each panel will have the same layout, to keep it consistent,
        //      so logically, create the layout first
        GridBagLayout gbLayout = new GridBagLayout();

        for (int cnt1 = firstPanel; cnt1 < panelCount; cnt1++) {
             panel[cnt1].setLayout(gbLayout);
        }

        // Create and Add Card Panel # 0 Contents
        JPanel lblPanel = create_lblPanelP1A();
        gbLayout.setConstraints(lblPanel, lblp0Constraints);
        panel[firstPanel].add(lblPanel);

        // Create and Add Card Panel # 1 & # 2 Contents
        lblPanel = create_lblPanelP2A();
        gbLayout.setConstraints(lblPanel, lblp1Constraints);
        panel[firstPanel+1].add(lblPanel);

        lblPanel = create_lblPanelP3A();            // create Card Panel #3's Info label
        gbLayout.setConstraints(lblPanel, lblp1Constraints);
        panel[firstPanel+2].add(lblPanel);

        // Message Area
        JScrollPane scrollPane1 = new JScrollPane( textArea[firstPanel]);
        JScrollPane scrollPane2 = new JScrollPane( textArea[firstPanel+1]);
        JScrollPane scrollPane3 = new JScrollPane( textArea[firstPanel+2]);
        JPanel msgPanel = create_msgPanel(scrollPane1);
        JPanel msgPanel2 = create_msgPanel(scrollPane2);
        JPanel msgPanel3 = create_msgPanel(scrollPane3);

        gbLayout.setConstraints(msgPanel, msgpConstraints);
        gbLayout.setConstraints(msgPanel2, msgpConstraints);
        gbLayout.setConstraints(msgPanel3, msgpConstraints);

        panel[firstPanel].add(msgPanel);
        panel[firstPanel+1].add(msgPanel2);
        panel[firstPanel+2].add(msgPanel3);

        // Add Card Panel #1's component that indicates to push MORE for
        //      subsequent guide information
        JPanel ciPanel = create_lblPanelP1B();
        gbLayout.setConstraints(ciPanel, cilblpConstraints);
        panel[firstPanel].add(ciPanel);

        // Create and Add The Command Panels
        JPanel cmdPanel = create_cmdPanel( firstPanel);
        JPanel cmdPanel2 = create_cmdPanel( firstPanel+1);
        JPanel cmdPanel3 = create_cmdPanel( firstPanel+2);
        gbLayout.setConstraints(cmdPanel, cmdpConstraints);
        gbLayout.setConstraints(cmdPanel2, cmdpConstraints);
        gbLayout.setConstraints(cmdPanel3, cmdpConstraints);
        panel[firstPanel].add(cmdPanel);
        panel[firstPanel+1].add(cmdPanel2);
        panel[firstPanel+2].add(cmdPanel3);


        // Context Panel - Radio Buttons
        msgcntxPanel.setLayout( new GridBagLayout());

        // Create the radio buttons; the server's own platform is selected
        originalContext[0] = StringLocalizer.localizeJobInfoString("ts-fromorigsrvr-label", null);
        alternateContext[0] = new String("");
        // The button for the server's own platform is created selected and gets the
        // originalContext argument; the other platform's button gets an empty argument.
        if (troubleShooter.isDefaultWindows()) {
            unixContextRadioButton = new CommonRadioButton( StringLocalizer.localizeJobInfoString("ts-windowsnt-label", originalContext), true);
            windowsContextRadioButton = new CommonRadioButton( StringLocalizer.localizeJobInfoString("ts-unix-label", alternateContext), false);
        } else {
            unixContextRadioButton = new CommonRadioButton( StringLocalizer.localizeJobInfoString("ts-unix-label", originalContext), true);
            windowsContextRadioButton = new CommonRadioButton( StringLocalizer.localizeJobInfoString("ts-windowsnt-label", alternateContext), false);
        }

        // Set the radio buttons' group to ensure they work properly & add the action listeners
        ButtonGroup aButtonGroup = new ButtonGroup();
        aButtonGroup.add( unixContextRadioButton);
        aButtonGroup.add( windowsContextRadioButton);
        unixContextRadioButton.addActionListener( this);
        windowsContextRadioButton.addActionListener( this);

        GridBagConstraints gridConstraints = new GridBagConstraints();

        gridConstraints.gridx = 0;
        gridConstraints.gridy = 0;
        gridConstraints.gridwidth = 1;
        gridConstraints.gridheight = 1;
        gridConstraints.weightx = 1.0;
        gridConstraints.weighty = 1.0;
        gridConstraints.anchor = GridBagConstraints.WEST;
        gridConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridConstraints.insets = new Insets(0, 0, 0, 0);
        gridConstraints.ipadx = 0;
        gridConstraints.ipady = 0;

        // The cast holds because msgcntxPanel's layout was set to a GridBagLayout at the start of
        // this block.
        GridBagLayout rbgbLayout = (GridBagLayout)msgcntxPanel.getLayout();

        rbgbLayout.setConstraints( contextLabel, gridConstraints);
        msgcntxPanel.add( contextLabel);

        gridConstraints.gridy++;

        // In both branches the Unix-labelled button is placed above the Windows-labelled one,
        // whichever of the two is the server's own platform.
        if (troubleShooter.isDefaultWindows()) {
            rbgbLayout.setConstraints( windowsContextRadioButton, gridConstraints);
            msgcntxPanel.add( windowsContextRadioButton);

            gridConstraints.gridy++;

            rbgbLayout.setConstraints( unixContextRadioButton, gridConstraints);
            msgcntxPanel.add( unixContextRadioButton);
        } else {
            rbgbLayout.setConstraints( unixContextRadioButton, gridConstraints);
            msgcntxPanel.add( unixContextRadioButton);

            gridConstraints.gridy++;

            rbgbLayout.setConstraints( windowsContextRadioButton, gridConstraints);
            msgcntxPanel.add( windowsContextRadioButton);
        }

        gbLayout.setConstraints(msgcntxPanel, msgcntxPanelConstraints);
        panel[firstPanel].add(msgcntxPanel);

        // Cards are added in index order, so CardLayout.next/previous move in step with
        // panelIndex++/--.
        cardPanel.add("P1", panel[firstPanel]);
        cardPanel.add("P2", panel[firstPanel+1]);
        cardPanel.add("P3", panel[firstPanel+2]);

        cardLayout.show( cardPanel, "P1");
    }

    /**
     * Builds card 0's status label; its text is set later by activate, as the description text
     * plus the status-specific text.
     */
    private JPanel create_lblPanelP1A() {
        JPanel cpl = new JPanel();

        cpl.setLayout(new BorderLayout());

        infoLabelP1A.setFont( font);               // Make consistent w/the rest of this display panel

        setTextArea( infoLabelP1A);                // set text area specifics
        infoLabelP1A.setMargin(new Insets(0, INSET, 5, 0));
        cpl.add( infoLabelP1A, BorderLayout.CENTER);
        return cpl;
    }

    // Create label - Information
    private JPanel create_lblPanelP2A() {
        JPanel cpl = new JPanel();

        cpl.setLayout(new BorderLayout());

        infoLabelP2A.setFont( font);               // Make consistent w/the rest of this display panel

        setTextArea( infoLabelP2A);                // set text area specifics
        cpl.add( infoLabelP2A, BorderLayout.CENTER);

        return cpl;
    }

    // Create label - Information
    private JPanel create_lblPanelP3A() {
        JPanel cpl = new JPanel();

        cpl.setLayout(new BorderLayout());

        infoLabelP3A.setFont( font);              // Make consistent w/ the rest of this display panel

        setTextArea( infoLabelP3A);                // set text area specifics
        cpl.add( infoLabelP3A, BorderLayout.CENTER);

        return cpl;
    }



    /**
     * Makes a MyTroubleTextArea behave like a wrapped, read-only label: word wrap on, no selection
     * highlight, not editable, no focus on click.
     */
    private void setTextArea( MyTroubleTextArea myTextArea) {

        // set text area specifics
        myTextArea.setLineWrap(true);
        myTextArea.setWrapStyleWord(true);
        myTextArea.setHighlighter(null);
        myTextArea.setEditable(false);
        myTextArea.setRequestFocusEnabled(false);

    }

    // create Message Area panel
    private JPanel create_msgPanel(JScrollPane scrolledPane) {

        scrolledPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        scrolledPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

        JPanel cpm = new JPanel();

        cpm.setLayout(new BorderLayout());

        cpm.add( scrolledPane, BorderLayout.CENTER);
        return cpm;
    }


    // create Command Panel
    private JPanel create_cmdPanel( final int currentPanelIndex) {
        JPanel cpc = new JPanel();
        cpc.setLayout( new GridLayout( 1, 0, BUTTONS_HORIZONTAL_GAP, BUTTONS_VERTICAL_GAP));

        backButtonArray[currentPanelIndex] = new CommonImageButton( StringLocalizer.getButtonLabelMapping( BTw_Back));
        backButtonArray[currentPanelIndex].setActionCommand( "Back");
        cpc.add(backButtonArray[currentPanelIndex]);

        if (currentPanelIndex > firstPanel) {
            backButtonArray[currentPanelIndex].addActionListener(
                new ActionListener () {
                    // Decrement before reading nextButtonArray so focus goes to the Next button of
                    // the card now shown.
                    public void actionPerformed ( ActionEvent event) {
                        panelIndex--;
                        cardLayout.previous( cardPanel);

                        // ensure the default is set to the Next button
                        nextButtonArray[panelIndex].requestFocus();
                    }
                }
            );
        }

        nextButtonArray[currentPanelIndex] = new CommonImageButton( StringLocalizer.getButtonLabelMapping( BTw_Next));
        nextButtonArray[currentPanelIndex].setActionCommand( "Next");
        cpc.add(nextButtonArray[currentPanelIndex]);

        // for the last card panel
        if (currentPanelIndex == firstPanel + (panelCount -1)) {
            nextButtonArray[currentPanelIndex].setEnabled( false);
        }

        // On the last card (index 2) Next has no handler; after moving onto it, focus goes to
        // Cancel because that Next button is disabled.
        if (currentPanelIndex < firstPanel + (panelCount -1)) {
            nextButtonArray[currentPanelIndex].addActionListener(
                new ActionListener () {
                    public void actionPerformed ( ActionEvent event) {
                        panelIndex++;
                        cardLayout.next( cardPanel);

                        // focus Next, or Cancel on the last card
                        if (panelIndex < firstPanel + (panelCount -1)) {
                            nextButtonArray[panelIndex].requestFocus();
                        } else {
                            cancelButtonArray[panelIndex].requestFocus();
                        }
                    }
                }
            );
        }

        cancelButtonArray[currentPanelIndex] = new CommonImageButton( StringLocalizer.getButtonLabelMapping( BT_Cancel));
        // Dispatches a WINDOW_CLOSING event through the frame's own event processing, the same
        // route the close box takes, so the windowClosing handler calls quit().
        cancelButtonArray[currentPanelIndex].addActionListener(
            new ActionListener () {
                public void actionPerformed( ActionEvent e) {
                    TroubleShootingDisplay.super.processEvent( new WindowEvent( TroubleShootingDisplay.this, WindowEvent.WINDOW_CLOSING));
                }
            }
        );
        cancelButtonArray[currentPanelIndex].setActionCommand( "Cancel");
        cpc.add(cancelButtonArray[currentPanelIndex]);

        // for card panel number one
        if (currentPanelIndex == firstPanel) {
            backButtonArray[currentPanelIndex].setEnabled( false);
        }

        // Gives the row a size one tenth of the preferred height, e.g. 550 by 45.
        cpc.setSize( preferredWidth, (preferredHeight / 10));

        return cpc;
    }


    private JPanel create_lblPanelP1B() {
        JPanel cpl1B = new JPanel();

        cpl1B.setLayout(new BorderLayout());

        setTextArea( cmdinfoLabel);                // set text area specifics
        cmdinfoLabel.setFont(font);                 // Ensure labels use the font specified by the displayed components
        cmdinfoLabel.setMargin(new Insets( 0, INSET, 0, INSET));
        cpl1B.add( cmdinfoLabel, BorderLayout.CENTER);

        return cpl1B;
    }

    // To be called from ActivityMonitor to activate with a job item
    public void activate( JobData jobItem, boolean setSelectedPanel) {
        statusString = "";
        statusInteger = (Integer)jobItem.getFieldObject( 3);
        // A missing status leaves statusString empty and statusInt 0, so the "job ok" text is
        // chosen.
        statusInt = 0;

        jobidString = jobItem.getIntegerJobId().toString();

        if (statusInteger != null) {
            statusString = statusInteger.toString();
            statusInt = statusInteger.intValue();
        }

        // Registers this frame on the job so jobDestroyed can close it.
        jobItem.addListener( this);


        // Set the information label text; status and job ID information passed along
        String[] args = {statusString, jobidString};

        // Status above 1 selects the error text, exactly 0 the success text, anything else the
        // partial-success text; e.g. status 1 gives "ts-jobpartok-label", with status and job ID
        // as arguments.
        infoLblP1A_txt2a = new String( StringLocalizer.localizeJobInfoString((statusInt > 1) ? "ts-joberr-label" : ((statusInt == 0) ? "ts-jobok-label" : "ts-jobpartok-label"), args));

        // The description text from createDisplay is prepended, so createDisplay must have run
        // before this.
        infoLabelP1A.setText(  infoLblP1A_txt1 + infoLblP1A_txt2a);

        setTroubleShootingText();

        nextButtonArray[panelIndex].requestFocus();
    }

    /**
     * Fetches guide lines for the current status and selected platform and fills the message
     * areas: lines go to card 0 until a delimiter line, then to card 1.
     */
    private void setTroubleShootingText() {
        int pos = 0;
        int ind = 0;

        String platform;

        // "Unx" here means the original-platform button is selected and "NTx" the other one; the
        // guide maps them relative to the server's own platform.
        if (unixContextRadioButton.isSelected() == true)
            platform = "Unx";
        else
            platform = "NTx";

        textFromTS = troubleShooter.getText( statusString,  platform);

        // When the guide returns null, e.g. for an unsupported server, the previous text in all
        // areas is kept.
        if (textFromTS != null) {
            ind = pos;
            textArea[ind].setText( "");
            textArea[firstPanel+1].setText( "");

            // With lines A, delim, B, delim, C: A goes to area 0; the first delimiter moves to
            // area 1 and clears it, and B follows it there; the second delimiter moves to area 2
            // and C follows. The index is capped at 2, and area 2 is overwritten below, so nothing
            // after the second delimiter is shown. The delimiter line is also appended, with a
            // newline, to the area it switches to.
            for (int ind1 = 0; ind1 < textFromTS.length; ind1++) {
                // an empty line moves on to the next card's text area
                if (textFromTS[ind1].equals( textFromTSDelim)) {
                    ind += (ind + 1) < panelCount ? 1 : 0;
                    textArea[ind].setText( "");
                }

                String text = textFromTS[ind1];

                if (text != null) {
                    textArea[ind].append( textFromTS[ind1] + "\n");
                }

            }

            // The third card always shows fixed localized resource text rather than guide output.
            textArea[firstPanel+2].setText( StringLocalizer.localizeMessageText("ts-other-resources"));
        }

        // Brings the window forward each time the text is reloaded, including after a radio button
        // change.
        setVisible(true);                   // Put the dialog in focus
        toFront();
    }

    public Dimension getPreferredSize() {
        return new Dimension( preferredWidth, preferredHeight);
    }

    // Implementation of the ActionListener method for the original, Windows & Unix radio button
    public void actionPerformed( ActionEvent e) {
        if ((e.getSource() instanceof CommonRadioButton) && (jobItem != null)) {
            activate( jobItem, false);
        }
    }

    final void quit() {
        dispose();
    }

    // Implementation of the JobDataListener method
    public void jobChanged( JobData source) {
    }

    // Another Implementation of the JobDataListener method:
    //   close the display when the job is destroyed
    public void jobDestroyed( JobData source) {
        // Sends the same WINDOW_CLOSING event as the close box, so the window listener calls
        // quit() and disposes the frame.
        processEvent( new WindowEvent( this, WindowEvent.WINDOW_CLOSING));
    }
}
