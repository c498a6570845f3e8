/*
 * Builds and runs the reports page of a vault profile dialog, where the user picks which of ten
 * reports to produce, their titles, the recovery report's day range, where output goes (file,
 * printer, email), the report header and automatic or deferred mode. The constructor lays out the
 * widgets in addComponents and then fills them in initialize, either from an existing
 * ProfileReportsInfo or with defaults for a new profile. The inner EventHandler keeps each
 * destination or day field enabled only while its check box is ticked, and runs the title
 * customization dialog. The dialog is expected to call isInputValid, which checks the fields and
 * rewrites the day fields, before getProfileReportsInfo reads every widget back into a new
 * ProfileReportsInfo.
 */
package vrts.nbu.admin.bpvault;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EtchedBorder;

import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.StackLayout;
import vrts.nbu.admin.icache.HostGenderInfo;

class ReportsPanel extends JPanel implements LocalizedConstants, VaultConstants {

    // Reports panel is divided into four parts
    // UI component
    JPanel detailmediaPanel, recoveryReportPanel, onsitePanel;
    CommonLabel rpthdrLabel_;
    JTextArea rpthdrTextArea_;
    JCheckBox detailCheckBox_, summaryCheckBox_, inventoryCheckBox_, fullCheckBox_, completeCheckBox_, recoveryCheckBox_;
    CommonLabel fromLabel_, toLabel_, daysagoLabel_;
    CommonTextField from_, to_;
    JCheckBox fileCheckBox_, printerCheckBox_, emailCheckBox_;
    CommonTextField file_, email_, printer_;
    JCheckBox offsitepickingCheckBox_, offsitedistributionCheckBox_, onsitepickingCheckBox_,
              distributionCheckBox_;
    /**
     * Six trailing labels, one after each LimitingCheckBox; index 0 to 3 follow the detailed media
     * boxes and 4 to 5 the onsite boxes, and each also serves as that box's trailer when its width
     * is limited.
     */
    CommonLabel astrixLabels_[];
    /**
     * Opens the title customization dialog; the handler recognizes it by identity.
     */
    CommonImageButton customizeButton_;
    MultilineLabel reportsModeLabel_;
    /**
     * Kept in one ButtonGroup, so exactly one mode is selected once initialize has run.
     */
    JRadioButton automaticReports_, manualReports_;
    ButtonGroup buttonGroup_;

    //Non UI data component
    ProfileDialog parentDialog_;
    VaultBaseMgmt vaultBaseMgmt_ = null;
    EventHandler eventHandler_ = null;
    /**
     * Source of the initial values; getProfileReportsInfo replaces it with the object it builds.
     */
    ProfileReportsInfo profileReportsInfo_ = null;
    /**
     * Latest title customization dialog; a null value means none has been opened, so an OK event
     * is ignored.
     */
    ModifyReportsDialog selectionDialog_ = null;
    /**
     * Action command compared against incoming events to detect the dialog's OK.
     */
    String OK = "OK";
    boolean bDataValid_ = true;
    VaultInfoAgent vaultInfoAgent_ = null;
    /**
     * Email text restored when the email box is ticked again; it starts as the vault default, or
     * the profile's address if one is set, and is updated with the typed text each time the box is
     * cleared.
     */
    String defaultEmailReports_ = "";

    //Constructor
    ReportsPanel(ProfileDialog parentDialog, VaultBaseMgmt vaultBaseMgmt_,
                 ProfileReportsInfo profileReportsInfo_) {
        super();
        this.vaultBaseMgmt_ = vaultBaseMgmt_;
        vaultInfoAgent_ = vaultBaseMgmt_.getVaultInfoAgent();
        this.parentDialog_ = parentDialog;
        eventHandler_ = new EventHandler();
        this.profileReportsInfo_ = profileReportsInfo_;
        addComponents();
        initialize();
    }

    // Keeps the Details Media Reports check boxes from getting cut off
    // when the container is too small.
    //
    // getMinimum, getPreferred and getMaximumSize ask the container for
    // its size and reduce it by the size of the trailer (plus a little
    // bit of padding). If that results in a value less than the preferred
    // size, then that becomes the size.
    static class LimitingCheckBox extends JCheckBox {
        Container       container;
        Component       trailer;
        private final ReportsPanel owner;

        public LimitingCheckBox( ReportsPanel owner, String text, Container container,
                                 Component trailer ) {
            super(text);
            this.owner = owner;
            this.container = container;
            this.trailer = trailer;
        }

        public Dimension  getMinimumSize() {
            return getPreferredSize();
        }

        public Dimension  getMaximumSize() {
            return getPreferredSize();
        }

        /**
         * Worked example: container 300 wide, trailer 20 wide, so the limit is 300 - 20 - 15 =
         * 265; a box preferring 200 keeps 200, one preferring 320 is cut to 265. Before the
         * container is laid out its width is 0, so the plain preferred size is used.
         * Component.getSize returns a fresh Dimension, so changing cs does not resize the
         * container.
         */
        public Dimension  getPreferredSize() {
            Dimension   ps = super.getPreferredSize();
            Dimension   cs = container.getSize();
            if ( cs.width <= 0 ) {
                return ps;
            }
            cs.width -= trailer.getPreferredSize().width + 15;
            cs.width = (ps.width < cs.width) ? ps.width : cs.width;
            cs.height = ps.height;
            return cs;
        }

    }

    // Method to add UI components to panels and container

    void addComponents() {
        detailmediaPanel = new JPanel();
        recoveryReportPanel = new JPanel();
        onsitePanel = new JPanel();

        rpthdrLabel_ = new CommonLabel(LBc_REPORT_HEADER);
        // Two rows of forty columns for the free-text header; it sits in a scroll pane so longer
        // headers scroll.
        rpthdrTextArea_ = new JTextArea(2, 40);
        rpthdrTextArea_.setBackground(Color.white);
        JScrollPane scrollPane_ = new JScrollPane(rpthdrTextArea_);

        astrixLabels_ = new CommonLabel[6];
        for (int count = 0; count < 6; count++) {
            astrixLabels_[count] = new CommonLabel(ST_ASTRIXS);
        }

        // Zero margins keep the check boxes tight against their trailing labels.
        Insets insets = new Insets(0, 0, 0, 0);
        inventoryCheckBox_ = new LimitingCheckBox(this, CB_INVENTORY_LIST,
                detailmediaPanel, astrixLabels_[0]);
        inventoryCheckBox_.setMargin(insets);
        JPanel inventoryPanel = new JPanel(new GridBagLayout());
        Insets inset1 = new Insets( 0,0,0,0 );
        GUIHelper.addTo( inventoryPanel, inventoryCheckBox_,
                        0,0, GridBagConstraints.NORTHWEST,
                        GridBagConstraints.NONE, inset1, 0.0,0.0 );
        // The label gets weightx 1.0 and the box 0.0, so spare width goes to the right of the
        // label and the box stays at the size LimitingCheckBox computes.
        GUIHelper.addTo( inventoryPanel, astrixLabels_[0],
                        1,0, GridBagConstraints.NORTHWEST,
                        GridBagConstraints.NONE, inset1, 1.0,0.0 );

        fullCheckBox_ = new LimitingCheckBox( this, CB_FULL_INVENTORY_LIST,
                detailmediaPanel, astrixLabels_[1] );
        fullCheckBox_.setMargin(insets);
        JPanel fullPanel = new JPanel(new GridBagLayout());
        GUIHelper.addTo( fullPanel, fullCheckBox_,
                        0,0, GridBagConstraints.NORTHWEST,
                        GridBagConstraints.NONE, inset1, 0.0,0.0 );
        GUIHelper.addTo( fullPanel, astrixLabels_[1],
                        1,0, GridBagConstraints.NORTHWEST,
                        GridBagConstraints.NONE, inset1, 1.0,0.0 );

        completeCheckBox_ = new LimitingCheckBox( this, CB_IMAGE_LIST,
                detailmediaPanel, astrixLabels_[2] );
        completeCheckBox_.setMargin(insets);
        JPanel completePanel = new JPanel(new GridBagLayout());
        GUIHelper.addTo( completePanel, completeCheckBox_,
                        0,0, GridBagConstraints.NORTHWEST,
                        GridBagConstraints.NONE, inset1, 0.0,0.0 );
        GUIHelper.addTo( completePanel, astrixLabels_[2],
                        1,0, GridBagConstraints.NORTHWEST,
                        GridBagConstraints.NONE, inset1, 1.0,0.0 );

        // Its width is limited by the recovery sub-panel rather than the whole detailed media
        // panel, because that is the box it sits in.
        recoveryCheckBox_ = new LimitingCheckBox( this, CB_RECOVERY_REPORT,
                recoveryReportPanel, astrixLabels_[3] );
        recoveryCheckBox_.setMargin(insets);
        // Ticking it enables the From and To day fields through EventHandler.
        recoveryCheckBox_.addActionListener(eventHandler_);
        JPanel recoveryPanel = new JPanel( new GridBagLayout() );
        GUIHelper.addTo( recoveryPanel, recoveryCheckBox_,
                        0,0, GridBagConstraints.NORTHWEST,
                        GridBagConstraints.NONE, inset1, 0.0,0.0 );
        GUIHelper.addTo( recoveryPanel, astrixLabels_[3],
                        1,0, GridBagConstraints.NORTHWEST,
                        GridBagConstraints.NONE, inset1, 1.0,0.0 );

        fromLabel_ = new CommonLabel(LB_FROM);
        // Three columns wide and numeric only; values are parsed and range checked later in
        // isInputValid.
        from_ = new CommonTextField(3);
        from_.allowNumericOnly( true );
        from_.setHorizontalAlignment(SwingConstants.RIGHT);
        toLabel_ = new CommonLabel(LB_TO);
        to_ = new CommonTextField(3);
        to_.allowNumericOnly( true );
        to_.setHorizontalAlignment(SwingConstants.RIGHT);
        daysagoLabel_ = new CommonLabel(LB_DAYS_AGO);

        JPanel recoveryDatesPanel = new JPanel( new GridBagLayout() );
        Insets inset2 = new Insets( 0,5,5,0 );
        Insets inset3 = new Insets( 0,2,5,2 );
        // One row reads From [n] To [n] days ago; the last label takes the spare width so the
        // fields stay left.
        GUIHelper.addTo( recoveryDatesPanel, fromLabel_,
                        0,0, GridBagConstraints.NORTHEAST,
                        GridBagConstraints.NONE, inset2, 0.0,0.0 );
        GUIHelper.addTo( recoveryDatesPanel, from_,
                        1,0, GridBagConstraints.NORTHWEST,
                        GridBagConstraints.NONE, inset3, 0.0,0.0 );
        GUIHelper.addTo( recoveryDatesPanel, toLabel_,
                        2,0, GridBagConstraints.NORTHWEST,
                        GridBagConstraints.NONE, inset2, 0.0,0.0 );
        GUIHelper.addTo( recoveryDatesPanel, to_,
                        3,0, GridBagConstraints.NORTHWEST,
                        GridBagConstraints.NONE, inset3, 0.0,0.0 );
        GUIHelper.addTo( recoveryDatesPanel, daysagoLabel_,
                        4,0, GridBagConstraints.NORTHWEST,
                        GridBagConstraints.NONE, inset3, 1.0,0.0 );

        recoveryReportPanel.setBorder(new EtchedBorder(EtchedBorder.LOWERED));
        // Two equal rows: the recovery check box, then the day range.
        recoveryReportPanel.setLayout(new GridLayout(2, 1));
        recoveryReportPanel.add(recoveryPanel);
        recoveryReportPanel.add(recoveryDatesPanel);

        // Composition of detailmedia panel
        CompoundBorder compoundBorder = BorderFactory.createCompoundBorder(
                BorderFactory.createTitledBorder(LBc_DETAILED_MEDIA_REPORTS),
                BorderFactory.createEmptyBorder(0, 3, 0, 0));
        detailmediaPanel.setBorder(compoundBorder);
        detailmediaPanel.setLayout( new GridBagLayout());
        insets = new Insets( 0,0,0,0 );
        GUIHelper.addTo( detailmediaPanel, inventoryPanel,
                        0,0, GridBagConstraints.NORTHWEST,
                        GridBagConstraints.HORIZONTAL, insets, 0.0,1.0 );
        GUIHelper.addTo( detailmediaPanel, fullPanel,
                        0,1, GridBagConstraints.NORTHWEST,
                        GridBagConstraints.HORIZONTAL, insets, 0.0,1.0 );
        GUIHelper.addTo( detailmediaPanel, completePanel,
                        0,2, GridBagConstraints.NORTHWEST,
                        GridBagConstraints.HORIZONTAL, insets, 0.0,1.0 );
        // Only this last row has weightx 1.0, which lets the recovery sub-panel stretch to the
        // panel's width.
        GUIHelper.addTo( detailmediaPanel, recoveryReportPanel,
                        0,3, GridBagConstraints.NORTHWEST,
                        GridBagConstraints.HORIZONTAL, insets, 1.0,1.0 );

        // Composition of offsite panel
        offsitepickingCheckBox_ = new JCheckBox(CB_PICKING_LIST_LIBRARY);
        offsitepickingCheckBox_.setMargin(insets);
        offsitedistributionCheckBox_ = new JCheckBox(
                CB_DISTRIBUTION_LIST_VAULT);
        offsitedistributionCheckBox_.setMargin(insets);
        detailCheckBox_ = new JCheckBox(CB_DETAILED_DISTRIBUTION);
        detailCheckBox_.setMargin(insets);
        summaryCheckBox_ = new JCheckBox(CB_SUMMARY_DISTRIBUTION);
        summaryCheckBox_.setMargin(insets);
        JPanel offsitePanel = new JPanel();
        offsitePanel.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createTitledBorder(LBc_REPORTS_OFFSITE),
                BorderFactory.createEmptyBorder(0, 3, 0, 0)));
        offsitePanel.setLayout(new GridLayout(4, 1));
        offsitePanel.add(offsitepickingCheckBox_);
        offsitePanel.add(offsitedistributionCheckBox_);
        offsitePanel.add(detailCheckBox_);
        offsitePanel.add(summaryCheckBox_);

        // Composition of onsite panel
        onsitepickingCheckBox_ = new LimitingCheckBox( this, CB_PICKING_LIST_VAULT,
                onsitePanel, astrixLabels_[4] );
        onsitepickingCheckBox_.setMargin(insets);
        JPanel onsitePickingPanel = new JPanel( new GridBagLayout() );
        insets = new Insets(0, 0, 0, 0);
        GUIHelper.addTo( onsitePickingPanel, onsitepickingCheckBox_,
                        0,0, GridBagConstraints.NORTHWEST,
                        GridBagConstraints.NONE, insets, 0.0,0.0 );
        GUIHelper.addTo( onsitePickingPanel, astrixLabels_[4],
                        1,0, GridBagConstraints.NORTHWEST,
                        GridBagConstraints.NONE, insets, 1.0,0.0 );

        distributionCheckBox_ = new LimitingCheckBox ( this, CB_DISTRIBUTION_LIST_LIBRARY,
                onsitePanel, astrixLabels_[5] );
        distributionCheckBox_.setMargin(insets);
        JPanel onsiteDistributionPanel = new JPanel( new GridBagLayout() );
        GUIHelper.addTo( onsiteDistributionPanel, distributionCheckBox_,
                        0,0, GridBagConstraints.NORTHWEST,
                        GridBagConstraints.NONE, insets, 0.0,0.0 );
        GUIHelper.addTo( onsiteDistributionPanel, astrixLabels_[5],
                        1,0, GridBagConstraints.NORTHWEST,
                        GridBagConstraints.NONE, insets, 1.0,0.0 );

        compoundBorder = BorderFactory.createCompoundBorder(
                BorderFactory.createTitledBorder( LBc_REPORTS_ONSITE),
                BorderFactory.createEmptyBorder(0, 3, 0, 0));
        onsitePanel.setBorder(compoundBorder);
        onsitePanel.setLayout(new GridLayout(2, 1));
        onsitePanel.add(onsitePickingPanel);
        onsitePanel.add(onsiteDistributionPanel);

        // Left half of the upper part of the panel
        Container leftContainer = new JPanel();
        leftContainer.setLayout(new GridBagLayout());
        insets = new Insets(0, 0, 0, 0);
        GUIHelper.addTo( leftContainer, offsitePanel,
                        0,0, GridBagConstraints.NORTHWEST,
                        GridBagConstraints.HORIZONTAL, insets, 0.0,1.0 );
        GUIHelper.addTo( leftContainer, onsitePanel,
                        0,1, GridBagConstraints.NORTHWEST,
                        GridBagConstraints.HORIZONTAL, insets, 1.0,1.0 );

        // Combining the left and right half of the upper part of the panel
        Container rptContainer = new JPanel( new GridLayout(1, 2, 5, 0) );
        rptContainer.add(leftContainer);
        rptContainer.add(detailmediaPanel);

        customizeButton_= new CommonImageButton(BT_ChangeReportTitles );
        // Not default capable, so pressing Enter in the dialog cannot open the customization
        // dialog.
        customizeButton_.setDefaultCapable(false);
        customizeButton_.addActionListener(eventHandler_);

        JPanel customizePanel = new JPanel();
        customizePanel.setBorder(new EtchedBorder(EtchedBorder.LOWERED));
        customizePanel.setLayout(new StackLayout(1));
        customizePanel.add(rptContainer, "Top Wide");
        customizePanel.add(customizeButton_, "Top Right");

        // Composition of report destination panel
        fileCheckBox_ = new JCheckBox(CB_FILE);
        fileCheckBox_.addActionListener(eventHandler_);
        printerCheckBox_ = new JCheckBox(CB_PRINTER);
        printerCheckBox_.addActionListener(eventHandler_);
        emailCheckBox_ = new JCheckBox(CB_EMAIL);
        emailCheckBox_.addActionListener(eventHandler_);
        file_ = new CommonTextField(12);
        file_.setMargin(new Insets(2, 3, 2, 3));
        email_ = new CommonTextField(12);
        email_.setMargin(new Insets(2, 3, 2, 3));
        printer_ = new CommonTextField(12);
        printer_.setMargin(new Insets(2, 3, 2, 3));

        JComponent rptPanel = new JPanel(new GridBagLayout() );
        rptPanel.setBorder(
                BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder( LBc_REPORT_DESTINATION ),
                                                   BorderFactory.createEmptyBorder(0, 3, 0, 0)));
        // Three rows of check box plus field in the order email, printer, file; only the field
        // column has weight and horizontal fill, so the fields take all spare width.
        insets = new Insets(0, 3, 0, 0);
        GUIHelper.addTo( rptPanel, emailCheckBox_,
                        0,0,1,1, 0.0,0.0,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                        insets, 0,0);
        GUIHelper.addTo( rptPanel, email_,
                        1,0,1,1, 1.0,0.0,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                        insets, 0,0);
        GUIHelper.addTo( rptPanel, printerCheckBox_,
                        0,1,1,1, 0.0,0.0,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                        insets, 0,0);
        GUIHelper.addTo( rptPanel, printer_,
                        1,1,1,1, 1.0,0.0,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                        insets, 0,0);
        GUIHelper.addTo( rptPanel, fileCheckBox_,
                        0, 2,1,1, 0.0,0.0,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                        insets, 0,0);
        GUIHelper.addTo( rptPanel, file_,
                        1, 2,1,1, 1.0,0.0,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                        insets, 0,0);


        // Composition of report mode panel
        reportsModeLabel_ = new MultilineLabel(LB_REPORTS_MODE_LABEL);
        automaticReports_ = new JRadioButton(RB_AUTOMATIC_REPORTS);
        // Its text constant is named for deferred reports, and getAttributes stores its selection
        // as "Manual".
        manualReports_ = new JRadioButton(RB_DEFERED_REPORTS);

        buttonGroup_ = new ButtonGroup();
        buttonGroup_.add(automaticReports_);
        buttonGroup_.add(manualReports_);

        JPanel rptModePanel = new JPanel();
        rptModePanel.setBorder(
                BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder( LBc_REPORT_MODE ),
                                                   BorderFactory.createEmptyBorder(0, 3, 0, 0)));
        rptModePanel.setLayout(new StackLayout(1));
        rptModePanel.add(reportsModeLabel_, "Top Wide");
        rptModePanel.add(automaticReports_, "Top Wide");
        rptModePanel.add(manualReports_, "Top Wide");

        Container topContainer = new JPanel();
        topContainer.setLayout(new StackLayout(1));
        topContainer.add(Box.createVerticalGlue(), "Top Fill");
        topContainer.add(rptModePanel, "Top Wide");

        // Combining the destination panel and Report mode panel and adding
        // to the panel
        Container bottomContainer = new JPanel( new GridLayout( 1, 2, 5, 0 ) );
        bottomContainer.add(rptPanel);
        bottomContainer.add(rptModePanel);

        // Add all the panels to the panel
        setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        // The header label, header text, report selection and bottom row are stacked top to
        // bottom; only the header scroll pane fills spare height.
        setLayout(new StackLayout(1));
        add(rpthdrLabel_, "Top Left");
        add(scrollPane_, "Top Fill");
        add(customizePanel, "Top Wide");
        add(bottomContainer, "Top Wide");
    }

    // Method for initializing the values of the fields in the panel
    private void initialize() {
        from_.setEnabled(false);
        to_.setEnabled(false);
        file_.setEnabled(false);
        printer_.setEnabled(false);
        email_.setEnabled(false);
        manualReports_.setSelected(true);
        inventoryCheckBox_.setSelected(true);
        offsitepickingCheckBox_.setSelected(true);
        onsitepickingCheckBox_.setSelected(true);
        defaultEmailReports_ = vaultInfoAgent_.getVaultPropertiesInfo()
                .getDefaultEmailReports();
        if (profileReportsInfo_ != null) {
            String mode = profileReportsInfo_.getMode( );
            // Any mode other than exactly "Auto", null included, selects manual.
            if ( "Auto".equals( mode )) {
                automaticReports_.setSelected( true );
            } else {
                manualReports_.setSelected( true );
            }

            String fileName = profileReportsInfo_.getFile( );
            // A destination is switched on only when its stored value is non-empty; an empty
            // string leaves the box cleared and the field disabled.
            if ( ! fileName.equals( "" )) {
                file_.setEnabled( true );
                file_.setText( fileName );
                fileCheckBox_.setSelected( true );
            }

            String printer = profileReportsInfo_.getPrinter( );
            if ( ! printer.equals( "" )) {
                printer_.setEnabled( true );
                printer_.setText( printer );
                printerCheckBox_.setSelected( true );
            }

            String email = profileReportsInfo_.getEmail( );
            if ( ! email.equals( "" )) {
                email_.setEnabled( true );
                email_.setText( email );
                // The profile's address replaces the vault default so clearing and re-ticking the
                // box restores this address.
                defaultEmailReports_ = email;
                emailCheckBox_.setSelected( true );
            }

            rpthdrTextArea_.setText(profileReportsInfo_.getReportHeader( ));

            // Slots are read by position: 0 detailed distribution, 1 summary distribution, 2
            // inventory, 3 full inventory, 4 complete image list, 5 recovery, 6 offsite picking, 7
            // offsite distribution, 8 onsite distribution, 9 onsite picking; getReportInfo writes
            // them back in this same order.
            ReportInfo reportInfo[] = profileReportsInfo_.getReportInfo( );

            // Each title is copied onto its box, and the box is ticked only when the option is
            // exactly "YES"; any other value clears it.
            detailCheckBox_.setText(reportInfo[0].getTitle( ));
            if ( "YES".equals(reportInfo[0].getOption( ))) {
                detailCheckBox_.setSelected( true );
            } else {
                detailCheckBox_.setSelected( false );
            }

            summaryCheckBox_.setText(reportInfo[1].getTitle( ));
            if ( "YES".equals(reportInfo[1].getOption( ))) {
                summaryCheckBox_.setSelected( true );
            } else {
                summaryCheckBox_.setSelected( false );
            }

            inventoryCheckBox_.setText(reportInfo[2].getTitle( ));
            if ( "YES".equals(reportInfo[2].getOption( ))) {
                inventoryCheckBox_.setSelected( true );
            } else {
                inventoryCheckBox_.setSelected( false );
            }

            fullCheckBox_.setText(reportInfo[3].getTitle( ));
            if ( "YES".equals(reportInfo[3].getOption( ))) {
                fullCheckBox_.setSelected( true );
            } else {
                fullCheckBox_.setSelected( false );
            }

            completeCheckBox_.setText(reportInfo[4].getTitle( ));
            if ( "YES".equals(reportInfo[4].getOption( ))) {
                completeCheckBox_.setSelected( true );
            } else {
                completeCheckBox_.setSelected( false );
            }

            recoveryCheckBox_.setText(reportInfo[5].getTitle( ));
            if ( "YES".equals(reportInfo[5].getOption( ))) {
                recoveryCheckBox_.setSelected( true );
                // Start and end are loaded only when recovery is on; otherwise the day fields stay
                // empty and disabled.
                from_.setText(reportInfo[5].getStart( ));
                from_.setEnabled( true );
                to_.setText(reportInfo[5].getEnd( ));
                to_.setEnabled( true );
            } else {
                recoveryCheckBox_.setSelected( false );
            }

            offsitepickingCheckBox_.setText(reportInfo[6].getTitle( ));
            if ( "YES".equals(reportInfo[6].getOption( ))) {
                offsitepickingCheckBox_.setSelected( true );
            } else {
                offsitepickingCheckBox_.setSelected( false );
            }

            offsitedistributionCheckBox_.setText(reportInfo[7].getTitle( ));
            if ( "YES".equals(reportInfo[7].getOption( ))) {
                offsitedistributionCheckBox_.setSelected( true );
            } else {
                offsitedistributionCheckBox_.setSelected( false );
            }

            distributionCheckBox_.setText(reportInfo[8].getTitle( ));
            if ( "YES".equals(reportInfo[8].getOption( ))) {
                distributionCheckBox_.setSelected( true );
            } else {
                distributionCheckBox_.setSelected( false );
            }

            onsitepickingCheckBox_.setText(reportInfo[9].getTitle( ));
            if ( "YES".equals(reportInfo[9].getOption( ))) {
                onsitepickingCheckBox_.setSelected( true );
            } else {
                onsitepickingCheckBox_.setSelected( false );
            }
        } else {

            // New profile: the printer destination starts ticked and editable.
            printer_.setEnabled(true);
            printerCheckBox_.setSelected(true);
            VaultDataManager vdm = vaultBaseMgmt_.getVaultDataManager();
            HostGenderInfo gender = vdm.getGenderInfo( false );
            // On an interrupted load the printer box is left checked with an empty command, and
            // isInputValid reports it until one is entered.
            if ( vdm.getLoadInterrupted() ) {
                return;
            }// end if vdm.getLoadInterrupted()
            // The default print command is chosen by the host's platform, one constant for Windows
            // and another otherwise; with no platform info the field stays empty.
            if (gender != null) {
                if ( gender.isWindows() ) {
                    printer_.setText(ST_PRINT_COMMAND_DEFAULT_NT);
                } else {
                    printer_.setText(ST_PRINT_COMMAND_DEFAULT_UNIX);
                }
            }// end if gender != null

        }
    }

    // Returns the information that is specified in the panel as a
    // ProfileReportsInfo object
    ProfileReportsInfo getProfileReportsInfo() {
        String[] attributes = getAttributes();
        ReportInfo[] reportInfo = getReportInfo();
        profileReportsInfo_ = new ProfileReportsInfo( attributes,
                                                      reportInfo);
        return profileReportsInfo_;
    }

    // returns the information that specified in the panel as a String array
    private String[] getAttributes() {
        String attributes[] = new String[5];

        if ( automaticReports_.isSelected( )) {
            attributes[0] = "Auto";
        } else {
            attributes[0] = "Manual";
        }

        if ( fileCheckBox_.isSelected( )) {
            attributes[1] = file_.getText( ).trim( );
        } else {
            attributes[1] = "";
        }

        if ( printerCheckBox_.isSelected( )) {
            attributes[2] = printer_.getText( ).trim( );
        } else {
            attributes[2] = "";
        }

        if ( emailCheckBox_.isSelected()) {
            attributes[3] = email_.getText().trim();
        } else {
            attributes[3] = "";
        }

        // The header is taken as typed, without trimming.
        attributes[4] = rpthdrTextArea_.getText();
        return attributes;
    }

    // returns the information that is specified in the panel as a
    // ReportInfo object array
    // The information is in the sequential order of the Reports
    private ReportInfo[] getReportInfo() {
        // Ids "1" to "10" follow the array position, and the slot order matches the one initialize
        // reads; only slot 5, recovery, uses the constructor that also takes start and end days.
        ReportInfo[] rptInfo = new ReportInfo[10];
        String yesno = (detailCheckBox_.isSelected()) ? "YES" : "NO";
        rptInfo[0] = new ReportInfo("1",
                detailCheckBox_.getText(), yesno);
        yesno = summaryCheckBox_.isSelected() ? "YES"
                : "NO";
        rptInfo[1] = new ReportInfo("2",
                summaryCheckBox_.getText(), yesno);
        yesno = inventoryCheckBox_.isSelected() ? "YES"
                : "NO";
        rptInfo[2] = new ReportInfo("3",
                inventoryCheckBox_.getText(), yesno);
        yesno = fullCheckBox_.isSelected() ? "YES" : "NO";
        rptInfo[3] = new ReportInfo("4",
                fullCheckBox_.getText(), yesno);
        yesno = completeCheckBox_.isSelected() ? "YES"
                : "NO";
        rptInfo[4] = new ReportInfo("5",
                completeCheckBox_.getText(), yesno);
        String start = "";
        String end = "";
        // The start and end days are sent only when recovery is on, otherwise as empty strings.
        // isInputValid normalizes them beforehand.
        if (recoveryCheckBox_.isSelected()) {
            yesno = "YES";
            start = from_.getText();
            end = to_.getText();
        } else {
            yesno = "NO";
        }
        rptInfo[5] = new ReportInfo("6",
                recoveryCheckBox_.getText(), yesno, start, end);
        yesno = offsitepickingCheckBox_.isSelected() ? "YES"
                : "NO";
        rptInfo[6] = new ReportInfo("7",
                offsitepickingCheckBox_.getText(), yesno);
        yesno = offsitedistributionCheckBox_.isSelected() ? "YES"
                : "NO";
        rptInfo[7] = new ReportInfo("8",
                offsitedistributionCheckBox_.getText(), yesno);
        yesno = distributionCheckBox_.isSelected() ? "YES"
                : "NO";
        rptInfo[8] = new ReportInfo("9",
                distributionCheckBox_.getText(), yesno);
        yesno = onsitepickingCheckBox_.isSelected() ? "YES" : "NO";
        rptInfo[9] = new ReportInfo("10",
                onsitepickingCheckBox_.getText(), yesno);
        return rptInfo;
    }

    // Returns an array of Strings that represent the report titles
    // specified in the panel
    // The information is in the sequential order of the Reports
    private String[] getReportTitles() {
        String[] rptTitles = new String[10];
        rptTitles[0] = offsitepickingCheckBox_.getText();
        rptTitles[1] = offsitedistributionCheckBox_.getText();
        rptTitles[2] = detailCheckBox_.getText();
        rptTitles[3] = summaryCheckBox_.getText();
        rptTitles[4] = onsitepickingCheckBox_.getText();
        rptTitles[5] = distributionCheckBox_.getText();
        rptTitles[6] = inventoryCheckBox_.getText();
        rptTitles[7] = fullCheckBox_.getText();
        rptTitles[8] = completeCheckBox_.getText();
        rptTitles[9] = recoveryCheckBox_.getText();
        return rptTitles;
    }

    // Sets the String array value to the labels
    // The information is in the sequential order of the Reports
    private void setReportTitles( String rptTitles[] ) {
        offsitepickingCheckBox_.setText(rptTitles[0]);
        offsitedistributionCheckBox_.setText(rptTitles[1]);
        detailCheckBox_.setText(rptTitles[2]);
        summaryCheckBox_.setText(rptTitles[3]);
        onsitepickingCheckBox_.setText(rptTitles[4]);
        distributionCheckBox_.setText(rptTitles[5]);
        inventoryCheckBox_.setText(rptTitles[6]);
        fullCheckBox_.setText(rptTitles[7]);
        completeCheckBox_.setText(rptTitles[8]);
        recoveryCheckBox_.setText(rptTitles[9]);
    }

    // This is used in Customize Report Names Dialog to know which
    // Report titles to display
    private JCheckBox[] getReportCB() {
        JCheckBox[] rptEnabled = new JCheckBox[10];
        rptEnabled[0] = offsitepickingCheckBox_;
        rptEnabled[1] = offsitedistributionCheckBox_;
        rptEnabled[2] = detailCheckBox_;
        rptEnabled[3] = summaryCheckBox_;
        rptEnabled[4] = onsitepickingCheckBox_;
        rptEnabled[5] = distributionCheckBox_;
        rptEnabled[6] = inventoryCheckBox_;
        rptEnabled[7] = fullCheckBox_;
        rptEnabled[8] = completeCheckBox_;
        rptEnabled[9] = recoveryCheckBox_;
        return rptEnabled;
    }

    // This method is used to bring up an error dailog
    private void showerrormessage(String s) {
        parentDialog_.displayErrorMessage(s);
    } // showerrormessage

    // Check the information that is specified in the fields for valid values.
    // returns if the information is all valid or not
    public boolean isInputValid() {
        if (recoveryCheckBox_.isSelected()) {
            String fr = from_.getText();
            String to = to_.getText();
            if("".equals(fr)||"".equals(to)) {
            	showerrormessage(ST_SPECIFY_FROM_TO_DAYS);
                return false;
            }
            int frominnum=0,toinnum=0;
			try {
				frominnum = Integer.parseInt(fr);
				toinnum = Integer.parseInt(to);
			} catch (NumberFormatException nex) {
				showerrormessage(ST_ERROR_NEGATIVE_VALUES_RECOVERY);
				return false;
			}
			if ( frominnum==0 && toinnum==0) {
                showerrormessage(ST_ERROR_ALL_ZERO_RECOVERY);
                return false;
            }

            if ( frominnum<0 || toinnum<0) {
                showerrormessage(ST_ERROR_NEGATIVE_VALUES_RECOVERY);
                return false;
            }
            // Writes the parsed values back, so "007" becomes "7" and getReportInfo sends the
            // canonical form. This means isInputValid changes the fields as a side effect.
            from_.setText(Integer.toString(frominnum) );
            to_.setText(Integer.toString(toinnum) );
        }
        if (fileCheckBox_.isSelected() && "".equals(file_.getText().trim())) {
            showerrormessage(ST_SPECIFY_FILE);
            return false;
        }
        if (printerCheckBox_.isSelected()
                && "".equals(printer_.getText().trim())) {
            showerrormessage(ST_SPECIFY_PRINTER);
            return false;
        }
        if (emailCheckBox_.isSelected()
                && "".equals(email_.getText().trim())) {
            showerrormessage(ST_SPECIFY_EMAIL);
            return false;
        }
        return true;
    }

    /**
     * One listener serves the customize button, the dialog it opens and the four toggling check
     * boxes; each test is a separate if, so one event is checked against every case.
     */
    class EventHandler implements ActionListener {

        public void actionPerformed(ActionEvent e) {
            Object src = e.getSource();
            if (src == customizeButton_) {
                String[] rptTitles = getReportTitles();
                JCheckBox[] rptEnabled = getReportCB();
                // A new dialog is built on each press with the current titles and boxes, and this
                // handler is registered on it so its OK comes back here.
                selectionDialog_ = new ModifyReportsDialog(
                        ST_CUSTOMIZE_REPORT_NAMES, vaultBaseMgmt_, rptTitles,
                        rptEnabled);
                selectionDialog_.addActionListener(this);
                selectionDialog_.setVisible(true);
            } // end if src == customizeButton_
            // Matched by action command rather than source, so the dialog's OK is recognized; the
            // titles it returns are applied in getReportTitles order.
            if (OK.equals(e.getActionCommand())) {
                if (selectionDialog_ != null) {
                    String[] rptTitles = selectionDialog_.getReportTitles();
                    setReportTitles(rptTitles);
                }// end if selectionDialog_
            } // end if OK.equals(e.getActionCommand())
            // Toggling recovery only enables or disables the day fields; their text is kept, and
            // getReportInfo ignores it while recovery is off.
            if (src == recoveryCheckBox_) {
                if (recoveryCheckBox_.isSelected()) {
                    from_.setEnabled(true);
                    to_.setEnabled(true);
                } else {
                    from_.setEnabled(false);
                    to_.setEnabled(false);
                } // end if else recoveryCheckBox_.isSelected()

            } // end if src == recoveryCheckBox_
            if (src == fileCheckBox_) {
                if (fileCheckBox_.isSelected()) {
                    file_.setEnabled(true);
                } else {
                    file_.setEnabled(false);
                } // end if else fileCheckBox_.isSelected()
            } // end if src == fileCheckBox_
            if (src == printerCheckBox_) {
                if (printerCheckBox_.isSelected()) {
                    printer_.setEnabled(true);
                } else {
                    printer_.setEnabled(false);
                } // end if else printerCheckBox_.isSelected()
            } // end if src == printerCheckBox_

            if (src == emailCheckBox_) {
                if (emailCheckBox_.isSelected()) {
                    // Ticking email overwrites the field with the remembered text, and clearing it
                    // saves what was typed, so edits survive an uncheck and re-check cycle.
                    email_.setEnabled(true);
                    email_.setText(defaultEmailReports_);
                } else {
                    email_.setEnabled(false);
                    defaultEmailReports_ = email_.getText();
                } // end if else emailCheckBox_.isSelected()
            } // end if src == emailCheckBox_

        }// end actionPerformed
    } // end EventHandler

    /**
     * Returns bDataValid_, which starts true; unlike isInputValid it runs no checks and shows no
     * message.
     */
    public boolean isDataValid() {
        return bDataValid_;
    }
}
