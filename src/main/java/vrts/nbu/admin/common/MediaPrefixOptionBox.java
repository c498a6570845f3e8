package vrts.nbu.admin.common;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.ListModel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonFrame;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.CommonUIFactory;
import vrts.common.utilities.CommonUtil;
import vrts.common.utilities.Debug;
import vrts.common.utilities.MultilineCheckBox;
import vrts.common.utilities.MultilineImagePanel;
import vrts.common.utilities.StackLayout;
import vrts.common.utilities.Util;
import vrts.common.utilities.VSNValidator;

/**
 * A read-only text field with a browse button which opens a dialog for choosing a media ID prefix.
 *
 * <B>Developer Notes:</B>
 * Here is the basic layout structure of this box.
 * <ul>
 * <li>There is a text field representing the currently selected value.
 * <li>The dialog opened by the browse button is divided into these parts:
 *    <ul>
 *    <li>A toggle allowing the user to disable the concept of media id prefixes.
 *    <li>A subpanel with two radio buttons:
 *        <ol>
 *        <li>"Use this prefix for this session" allows a user to type a prefix into a text box.
 *        <li>"Select from the current media ID prefix list" allows a user to choose a saved prefix
 *            or, when saves are allowed, add prefixes to or remove prefixes from the list.
 *        </ol>
 *    <li>When the list is in use:
 *            <ol>
 *            <li>The text box for a new prefix, the list and the "Add"/"Remove" buttons
 *                are only shown when saves are allowed.
 *            <li>The "Add" button only becomes active if a string has been typed into the text box.
 *                It is then the default button; otherwise "OK" is.
 *            <li>The "Remove" button is not enabled when only "DEFAULT" is selected.
 *            </ol>
 *    </ul>
 * </ul>
 */

public class MediaPrefixOptionBox extends JPanel
    implements LocalizedConstants, MediaManagerConstants {

   // Constant definition
    private final static String BROWSE_SYMBOL = vrts.LocalizedConstants.BT_Browse_Button;
    private final static String OK_LABEL = vrts.LocalizedConstants.BT_OK;
    private final static String CANCEL_LABEL = vrts.LocalizedConstants.BT_Cancel;
    private final static Image INFO_PANEL_IMAGE = Util.getImage(vrts.LocalizedConstants.URL_GF_infobubble);

    private final static int MEDIA_PREFIX_WIDTH = 5; // Number of text characters
    private final static int DIALOG_PREF_WIDTH = 425;

   // Variable definition
    private static boolean testing = false;

    CommonImageButton     browseButton_ = null;
    private OptionDialog  dialog_ = null;               // Focus on media id prefix dialog
    private String        dialogTitle_ = null;
    private CommonTextField inputField_ = null;         // Text field displaying selected item/"Not Used"
    /**
     * The list belongs to the box but is shown in the dialog's scroll pane. Items added through
     * addItem appear there.
     */
    private JList         optionList_ = new JList();    // List of prefixes allowed
    private Window        parentWindow_ = null;         // The parent window for this frame
    /**
     * The related <code>UpdateOptionsPanel</code> instance for this <code>MediaPrefixOptionBox</code>.
     */
    private UpdateOptionsPanel updateOptionsPanel_;

    /**
     * Creates a new default instance of <code>MediaPrefixOptionBox</code>.
     */
    public MediaPrefixOptionBox() {
        super();
        GridBagLayout gl = new GridBagLayout();
        super.setLayout( gl );

        inputField_ = new CommonTextField();
        inputField_.setEditable( false );

        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        c.weightx = 1;
        c.weighty = 1;
        c.fill = GridBagConstraints.HORIZONTAL;
        gl.setConstraints( inputField_, c );
        add( inputField_ );

        browseButton_ = new CommonImageButton( BROWSE_SYMBOL );
        c.gridx = 1;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weightx = 0;
        c.ipadx = 7;
        gl.setConstraints( browseButton_, c );
        add( browseButton_ );

        optionList_.setVisibleRowCount( 5 );
        optionList_.setBackground( Color.white );

        browseButton_.addActionListener(
            new ActionListener() {
                public void actionPerformed( ActionEvent e ) {
                    try {
                        showDialog();
                    } catch( Exception ex ) {
                        ex.printStackTrace( Debug.out );
                    }
                }
            }
        );

        browseButton_.addComponentListener(
            new ComponentAdapter() {
                public void componentShown( ComponentEvent evt ) {
                    // The listener removes itself, so whichever of componentShown or
                    // componentResized comes first triggers the only adjustment made through this
                    // path.
                    browseButton_.removeComponentListener( this );
                    adjustBrowseButton();
                }

                public void componentResized( ComponentEvent evt ) {
                    browseButton_.removeComponentListener( this );
                    adjustBrowseButton();
                }
            }
        );
    } // MediaPrefixOptionBox()

    /**
     * Ignored; the layout of this container is fixed.
     */
    public void setLayout( LayoutManager mgr ) {
    } // setLayout( LayoutManager )

    /**
     * Sets the dialog title
     */
    public void setDialogTitle( String title ) {
        dialogTitle_ = title;
    } // setDialogTitle( String )

    /**
     * gets the text of this component
     */
    public String getText() {
        return inputField_.getText();
    } // getText()

    /**
     * Sets the desired font for this component.
     */
    public void setFont( Font font ) {
        Font oldFont = getFont();

        // Swing may call setFont from the JPanel constructor before the fields are assigned, hence
        // the null checks on every child.
        if( browseButton_ != null && !font.equals( browseButton_.getFont() ) ) {
            browseButton_.setFont( font );
        }

        if( inputField_ != null && !font.equals( inputField_.getFont() ) ) {
            inputField_.setFont( font );
        }

        if( dialog_ != null && !font.equals( dialog_.getFont() ) ) {
            dialog_.setFont( font );
        }

        super.setFont( font );

        // The button is re-padded only if it had already been adjusted and the font really
        // changed. A new font can alter the text field height the padding was matched to.
        if( buttonAdjusted && !font.equals( oldFont ) ) {
            buttonAdjusted = false;
            adjustBrowseButton();
            browseButton_.invalidate();
            inputField_.invalidate();
            validate();
        }
    } //setFont( Font )

    /**
     * This always returns false, whatever was passed to setEnabled.
     */
    public boolean isEnabled() {
        return( false );
    } //isEnabled()

    /**
     * add an option
     */
    public void addItem( String item ) {
        // The list data is rebuilt with the item appended last. Duplicates are not checked here.
        Vector v = new Vector();
        ListModel model = optionList_.getModel();
        int nitems = model.getSize();

        for( int i = 0; i < nitems; i++ ) {
            v.add( (String) model.getElementAt( i ) );
        }

        v.add( item );

        optionList_.setListData( v );
    } //addItem( String )

    /**
     * Sets the selected option
     */
    public void setSelectedItem( String item ) {
        // The dialog controls are updated only once showDialog has created the dialog.
        if( !LB_NOT_USED.equals( item ) ) {
            boolean found = false;

            ListModel model = optionList_.getModel();

            for( int i = 0, n = model.getSize(); i < n; i++ ) {
                // The first exactly equal entry is selected.
                if( ((String) model.getElementAt( i )).equals( item ) ) {
                    optionList_.setSelectedIndex( i );
                    found = true;

                    break;
                }
            }

            if( !found ) {
                // Clear any selections in the option list.
                optionList_.clearSelection();
                // Specify prefix with change to "session prefix" checkbox.
                if( dialog_ != null ) {
                    dialog_.sessionPrefixTextField.setText( item );
                    dialog_.usePrefixCheckbox.setSelected( true );
                    dialog_.sessionPrefixCheckbox.setSelected( true );
                }
            }
        } else { // "Not used"
            optionList_.clearSelection();
            if( dialog_ != null ) {
                dialog_.usePrefixCheckbox.setSelected( false );
            }
        }

        // The field is updated last. initializeControls reads it at the next opening and rebuilds
        // the radio buttons from it.
        inputField_.setText( item );
    } //setSelectedItem( String )

    /**
     * Gets the selected option
     */
    public String getSelectedItem() {
        return( getText() );
    } //getSelectedItem()

    /**
     * Removes all items
     */
    public void removeAllItems() {
        optionList_.setListData( new Vector() );

        // inputField_ is made read-only in the constructor and never made editable, so the field
        // is blanked to a single space.
        if( !inputField_.isEditable() ) {
            inputField_.setText( " " );
        }
    } //removeAllItems()

    /**
     * Shows the selection dialog with the possible media ID prefixes,
     * or hides it if it is already showing.
     */
    protected void showDialog() {
        try {
            // The dialog is built once and reused on later clicks. Its owner is the box's frame
            // or, failing that, a new Frame.
            if( dialog_ == null ) {
                Frame frame = Util.getFrame( this );

                if( frame == null ) {
                    // No owning frame found; use a new one as the dialog's owner
                    frame = new Frame();
                }

                dialog_ = new OptionDialog( this, frame );
                dialog_.setTitle( " " );
            }

            if( !dialog_.isShowing() ) {
                // A title set with setDialogTitle is applied at the next opening and then cleared.
                // Later openings keep the title already on the dialog.
                if( dialogTitle_ != null ) {
                    dialog_.setTitle( dialogTitle_ );
                    dialogTitle_ = null;
                }

                dialog_.setVisible( true );
            } else {
                dialog_.setVisible( false );
            }

        } catch( Exception ex ) {
            errorPrintln( "showDialog(): ERROR - exception thrown" );
            ex.printStackTrace( Debug.out );
        } //end try
    } //showDialog()

    private boolean buttonAdjusted = false;

    /**
     * Pads the browse button once so that it matches the height of the text field.
     */
    final synchronized void adjustBrowseButton() {
        // The padding is added to whatever ipadx and ipady the constraints already hold. A second
        // adjustment therefore measures from the already padded button.
        if( !buttonAdjusted ) {
            buttonAdjusted = true;

            GridBagLayout gl = (GridBagLayout) getLayout();
            GridBagConstraints c = gl.getConstraints( browseButton_ );
            Dimension d1 = browseButton_.getSize();
            debugPrintln( 32, "adjustBrowseButton(): original size = " + d1 );

            Dimension d2 = inputField_.getSize();
            int heightDelta = d2.height - d1.height;
            debugPrintln( 32, "adjustBrowseButton(): extra height = " + heightDelta );

            // The flag stays set even when nothing is padded, so no later resize retries the
            // adjustment. Only setFont clears it again.
            if( heightDelta <= 0 ) {
                return;
            }

            // GridBagLayout#getConstraints hands back a copy, so the padding is changed on c and
            // written back with setConstraints below. Half the height gap is added, rounded up.
            // For example, a gap of 7 pixels raises ipady by 3 + 1 = 4.
            c.ipady += heightDelta / 2 + heightDelta % 2;

            // The button is widened to at least 5/4 of the text field height. For example, with a
            // 20 pixel field and an 18 pixel button, the target is 25, widthDelta is 7 and ipadx
            // rises by 4.
            int widthDelta = Math.max( d1.width, 5 * d2.height / 4 ) - d1.width;

            if( widthDelta > 0 ) {
                debugPrintln( 32, "adjustBrowseButton(): extra width = " + widthDelta );
                c.ipadx += widthDelta / 2 + widthDelta % 2;
            }

            // The button is removed and re-added with the updated constraints, then the panel is
            // validated so the new padding takes effect at once.
            remove( browseButton_ );
            gl.setConstraints( browseButton_, c );
            add( browseButton_ );
            browseButton_.invalidate();
            validate();
        }
    } //end adjustBrowseButton()

    /**
     * Sets the related <code>UpdateOptionsPanel</code> instance for this <code>MediaPrefixOptionBox</code>.
     *
     * @param related The related <code>UpdateOptionsPanel</code> instance for this <code>MediaPrefixOptionBox</code>.
     */
    public void setUpdateOptionsDialog( UpdateOptionsPanel related ) {
        updateOptionsPanel_ = related;
    }

    /**
     * A local utility method used for doing debug messages in this class.
     */
    public void debugPrintln( int level, String logString ) {
        Debug.println( level, getClass().getName() + "-> " +logString );
    }

    /**
     * A local utility method used for logging error messages in this class.
     */
    public void errorPrintln( String logString ) {
        debugPrintln( -1, logString );
    }

    /**
     *  The modal dialog used for the selection of a media ID prefix for the owning
     *  <code>MediaPrefixOptionBox</code>. It is opened by the browse button of that box.
     *
     *  @see MediaPrefixOptionBox
     */
    static class OptionDialog extends CommonDialog {
        private final int       OUTER_MARGIN;
        private CommonImageButton     addButton;
        private CommonImageButton     cancelButton;
        private MultilineImagePanel infoPanel; // in the listPanel
        private int             infoPanelPrefWidth;
        private JPanel          mainPanel;
        private int             mainPanel_buttonGap;
        private JLabel          newPrefixLabel;
        private CommonTextField       newPrefixTextField;
        private CommonImageButton     okButton;
        private JPanel          okCancelButtonPanel; // just for the buttons
        private JScrollPane     optionListScrollPane;
        private ButtonGroup     prefixCheckboxGroup;
        private CommonImageButton     removeButton;
        private boolean         savesAllowed; // whether we are allowed to do saves at this time
        private String          saveSelectionString;
        private JRadioButton    selectPrefixCheckbox;
        private JRadioButton    sessionPrefixCheckbox;
        CommonTextField               sessionPrefixTextField;
        private JPanel          specifyPrefixPanel;
        private TitledBorder    titleBorder;
        private MultilineCheckBox usePrefixCheckbox;
        private int             usePrefixCheckboxPrefWidth;
        private final MediaPrefixOptionBoxWindowAdapter windowAdapter;
        private Runnable        focusRequestor;
        // The parent <code>MediaPrefixOptionBox</code>.
        private final MediaPrefixOptionBox box;

        /**
         * Keeps the dialog's selection, focus and visibility in step with window activation and
         * closing.
         */
        static class MediaPrefixOptionBoxWindowAdapter extends WindowAdapter {
            private final OptionDialog dialog;

            MediaPrefixOptionBoxWindowAdapter( final OptionDialog dialog ) {
                this.dialog = dialog;
            }

            public void windowActivated( WindowEvent evt ) {
                // Each activation re-enables the info panel only when a prefix is in use and the
                // list radio button is chosen. It then puts the list selection back to the saved
                // value.
                final boolean enabled = dialog.usePrefixCheckbox.isSelected();
                dialog.infoPanel.setEnabled( enabled && dialog.selectPrefixCheckbox.isSelected() );
                if( dialog.saveSelectionString != null && !dialog.saveSelectionString.equals( LB_NOT_USED ) ) {
                    // reselect the saved value
                    dialog.box.optionList_.setSelectedValue( dialog.saveSelectionString, true );
                } else {
                    dialog.box.optionList_.clearSelection();
                }
                // Focus goes to the session field or the list only while a prefix is in use.
                if( enabled ) {
                    if ( dialog.sessionPrefixCheckbox.isSelected() ) {
                        dialog.giveSessionPrefixTextFieldFocus();
                    } else {
                        dialog.box.optionList_.requestFocus();
                    }
                }
            } //windowActivated()

            /**
             * Closing the dialog window acts like Cancel.
             */
            public void windowClosing( WindowEvent evt ) {
                if( evt.getSource().equals( dialog.box.dialog_ ) ) {
					dialog.box.dialog_.cancelButtonSelected();
				}
            } //windowClosing()

            public void windowDeactivated( WindowEvent evt ) {
				// Unless the parent window is a Frame, cancel the dialog when it
				// loses activation.  The browse button is disabled meanwhile so
				// that it can't pop the dialog up again.

                if( evt.getSource().equals( dialog.box.dialog_ ) ) {
                    dialog.box.debugPrintln( 32, "windowDeactivated(): " + evt.paramString() );

                    // The cached parent window may be null when the box had no window ancestor.
                    // That also counts as not a Frame, so the dialog is cancelled.
                    if( !(dialog.box.parentWindow_ instanceof Frame)
                            && dialog.box.dialog_.isShowing() ) {
                        final boolean browseButtonState = dialog.box.browseButton_.isEnabled();

                        if( browseButtonState ) {
                            dialog.box.browseButton_.setEnabled( false );
                        }

                        dialog.box.dialog_.cancelButtonSelected();

                        try {
							// Wait for the dialog to be hidden
                            Thread.sleep( 200 );
                        } catch( InterruptedException e ) {
                        }

                        // The button gets back the state it had before, not simply enabled.
                        dialog.box.browseButton_.setEnabled( browseButtonState );
                    } //end if
                } //end if
            } //end windowDeactivated()
        }

        /**
         * Constructor
         */
        public OptionDialog( MediaPrefixOptionBox box, Frame parent ) {
            // The dialog works on the box's list and text field directly through box.
            super( parent, true );
            this.box = box;
            OUTER_MARGIN = 2;
            mainPanel_buttonGap = 2;
            windowAdapter = new MediaPrefixOptionBoxWindowAdapter( this );
            focusRequestor = new Runnable() {
                public void run() {
                    sessionPrefixTextField.requestFocus();
                }
            };

            setBackground( box.getBackground() );
            Insets insets = getInsets();
            setLayout( new BorderLayout( mainPanel_buttonGap, 0 ) );


            createComponents();
            addListeners();
            addComponents();
            // Cancel and Remove are never default buttons, so Enter reaches only OK or Add.
            setDefaultButton( okButton );
            cancelButton.setDefaultCapable( false );
            removeButton.setDefaultCapable( false );
            // cache the parent Window
            getParentWindow();
            // The check box width is what is left of the 425 pixel dialog after insets, a 4 pixel
            // allowance, the OK/Cancel column and the gap. For example, with zero insets and an 80
            // pixel button column: 425 - 4 - 80 - 2 = 339.
            usePrefixCheckboxPrefWidth = DIALOG_PREF_WIDTH - insets.left - insets.right -
                4 - okCancelButtonPanel.getMinimumSize().width - mainPanel_buttonGap;
            usePrefixCheckbox.setSize( usePrefixCheckboxPrefWidth, 1 );
            // The info panel is narrower again by 60 pixels of indentation and margins and by the
            // Add button. For example, 339 - 60 - 70 = 209 for a 70 pixel button.
            infoPanelPrefWidth = usePrefixCheckboxPrefWidth - 60 - addButton.getMinimumSize().width;
            infoPanel.setPreferredWidth( infoPanelPrefWidth ); // 60 is diff for indentations/margins
            setFont( box.getFont() );
            pack();
        } //OptionDialog()

        // override
        public void setFont( Font font ) {
            // The font is compared by reference. The null checks cover calls made before
            // createComponents has run.
            if( font != getFont() ) {
                super.setFont( font );

                if( okButton != null ) {
                    okButton.setFont( font );
                    cancelButton.setFont( font );
                }

                if( addButton != null ) {
                    addButton.setFont( font );
                    removeButton.setFont( font );
                }

                if( usePrefixCheckbox != null ) {
                    usePrefixCheckbox.setFont( font );
                }

                if( titleBorder != null ) {
                    titleBorder.setTitleFont( font );
                }

                if( sessionPrefixCheckbox != null ) {
                    sessionPrefixCheckbox.setFont( font );
                }

                if( sessionPrefixTextField != null ) {
                    sessionPrefixTextField.setFont( font );
                }

                if( selectPrefixCheckbox != null ) {
                    selectPrefixCheckbox.setFont( font );
                }

                if( newPrefixTextField != null ) {
                    newPrefixLabel.setFont( font );
                    newPrefixTextField.setFont( font );
                }

                if( box.optionList_ != null ) {
                    box.optionList_.setFont( font );
                }

                if( infoPanel != null ) {
                    infoPanel.setFont( font );
                }
            }
        } //setFont( Font )

        public void setVisible( boolean b ) {
            if( b ) {
                setWaitCursor( true );

                if( !testing ) {
                    // Saves are allowed only when getMediaPrefixList returns 0. This must be
                    // decided before initializeControls and updateInfoPanel, which both read
                    // savesAllowed.
                    savesAllowed = box.updateOptionsPanel_.getMediaPrefixList() == 0;
                } else {
                    // In test mode each opening flips savesAllowed. The list alternates between
                    // only "DEFAULT" and five entries, so both layouts can be exercised.
                    savesAllowed = !savesAllowed;

                    Vector v = new Vector();
                    v.add( "DEFAULT" );

                    if( savesAllowed ) {
                        v.add( "DLT" );
                        v.add( "CLN" );
                        v.add( "8MM" );
                        v.add( "B" );
                    }

                    box.optionList_.setListData( v );
                }

                // At this point the dialog is not yet visible. setOptionListEnabled therefore does
                // not force "DEFAULT" here, and windowActivated later restores the saved selection
                // instead.
                initializeControls();
                updateInfoPanel();
                // The widths are re-applied before pack because initializeControls has just shown
                // or hidden parts of the list area.
                usePrefixCheckbox.setSize( usePrefixCheckboxPrefWidth, 1 );
                infoPanel.setPreferredWidth( infoPanelPrefWidth ); // 60 is diff for indentations/margins
                pack();
                setLocationRelativeTo( getParentWindow() );
                setWaitCursor( false );
            } //end if

            if( !b ) {
                try {
					// Brief pause before hiding the dialog
                    Thread.sleep( 100 );
                } catch( InterruptedException ex ) {}
            }

            super.setVisible( b );
        } // setVisible( boolean )

        /**
         * The method which occurs if either the "Add" button is
         * selected or the <ENTER> key is depressed in the new prefix text box.
         */
        private void addButtonSelected() {
            String newPrefix = newPrefixTextField.getText();

            if( (newPrefix != null) && (newPrefix.length() > 0) ) {
                setWaitCursor( true );
                boolean alreadyInList = false;
                ListModel model = box.optionList_.getModel();
                int nitems = model.getSize();

                for( int i = 0; i < nitems; i++ ) {
                    // The comparison is exact and case-sensitive, though the fields echo upper
                    // case.
                    if( newPrefix.equals( (String) model.getElementAt( i ) ) ) {
                        alreadyInList = true;
                        showAttentionDialog( ERRORMSG_PREFIX_ALREADY_IN_LIST );

                        break;
                    }
                }

                int err = 0;

                // A duplicate is not added again. The existing entry is selected after the
                // attention dialog is closed.
                if( alreadyInList ) {
                    box.optionList_.setSelectedValue( newPrefix, true );
                } else { // add to list and model
                    if( !testing ) {
                        // If addMediaPrefix returns nonzero the list is left unchanged and no
                        // message is shown here.
                        err = box.updateOptionsPanel_.addMediaPrefix( newPrefix );
                    }

                    if( err == 0) {
                        Vector v = new Vector();

                        for( int i = 0, n = model.getSize(); i < n; i++ ) {
                            v.add( (String) model.getElementAt( i ) );
                        }

                        // The new prefix goes last. Since the last entry is treated as the default
                        // prefix, the info panel is updated with it.
                        v.add( newPrefix );
                        box.optionList_.setListData( v );
                        box.optionList_.setSelectedValue( newPrefix, true );
                        updateInfoPanel( newPrefix );
                    } //end if
                } //end if

                // The entry field is cleared and Add disabled whether or not the prefix was added.
                newPrefixTextField.setText( "" );
                addButton.setEnabled( false );
                setWaitCursor( false );
                giveSessionPrefixTextFieldFocus();
            } //end if
        } //addButtonSelected()

        /**
         * Add the gui components to the dialog window
         */
        private void addComponents() {
            add( initializeOkCancelButtonPanel(), BorderLayout.EAST );
            add( initializeMainPanel(), BorderLayout.CENTER );
        } //addComponents()

        /**
         * Add the listeners for the gui components
         */
        private void addListeners() {
            ControlListener controlListener = new ControlListener();
            usePrefixCheckbox.addActionListener( controlListener );
            okButton.addActionListener( controlListener );
            cancelButton.addActionListener( controlListener );
            addButton.addActionListener( controlListener );
            removeButton.addActionListener( controlListener );
            sessionPrefixCheckbox.addActionListener( controlListener );
            selectPrefixCheckbox.addActionListener( controlListener );
            box.optionList_.addListSelectionListener( controlListener );
            newPrefixTextField.addTextListener( controlListener );
            addWindowListener( windowAdapter );
        } //end addListeners()

        /**
         * The method to set the control settings when canceling the dialog
         */
        private void cancelButtonSelected() {
            setVisible( false );

            // Reset the text in the main dialog to its former value.
            box.inputField_.setText( saveSelectionString );
        }

        /**
         * A local method used for creating the graphical components.
         */
        private void createComponents() {
            usePrefixCheckbox = new MultilineCheckBox( LB_Use_a_media_ID_prefix, true );
            prefixCheckboxGroup = new ButtonGroup();
            sessionPrefixCheckbox = new JRadioButton( LB_Use_media_ID_prefix_for_this_session, true );
            selectPrefixCheckbox = new JRadioButton( LB_Select_from_current_media_ID_prefix_list, false );
            okButton = new CommonImageButton( OK_LABEL );
            cancelButton = new CommonImageButton( CANCEL_LABEL );
            addButton = new CommonImageButton( vrts.LocalizedConstants.BT_Add );
            removeButton = new CommonImageButton( vrts.LocalizedConstants.BT_Remove );

            // Add the two radio buttons to the group
            prefixCheckboxGroup.add( sessionPrefixCheckbox );
            prefixCheckboxGroup.add( selectPrefixCheckbox );

            // Setup text fields
            sessionPrefixTextField = createPrefixTextField();
            newPrefixTextField = createPrefixTextField();
            newPrefixLabel = new JLabel( LBc_New_media_ID_prefix );
            // The initial text formats five "M" characters, matching MEDIA_PREFIX_WIDTH.
            // updateInfoPanel replaces it before each showing.
            infoPanel = new MultilineImagePanel( INFO_PANEL_IMAGE,
                (LB_Default_prefix_is_last_in_vm_conf) +
                Util.format( FMT_The_current_default_prefix, "MMMMM" ), MEDIA_PREFIX_WIDTH );
            infoPanel.setBorderStyle( 0 );

            mainPanel = new JPanel( new BorderLayout() );
            mainPanel.setBorder( new EmptyBorder( 2, 2, 2, 0 ) );

            okCancelButtonPanel = new JPanel( new BorderLayout() );
            okCancelButtonPanel.setBorder( new EmptyBorder( 2, 0, 0, 2 ) );
        } //end createComponents()

        /**
         * The method used for creating the list panel on the main dialog with
         * an appropriate scroll bar and proper Dimension.
         *
         * @return  Container.
         */
        private Container createListPanel() {
            JPanel panel = new JPanel( new BorderLayout() );
            panel.setBorder( new EmptyBorder( 0, 20, 0, 20 ) );

            // Create option list & info panel stacked up
            Container c = new JPanel( new BorderLayout() );
            optionListScrollPane = new JScrollPane( box.optionList_ );
            c.add( optionListScrollPane, BorderLayout.CENTER );
            c.add( infoPanel, BorderLayout.SOUTH );
            panel.add( c, BorderLayout.CENTER );

            // Create add/remove buttons stacked up
            c = new JPanel( new StackLayout( 1 ) );
            c.add( addButton, "Top Left Wide" );
            c.add( removeButton, "Top Left Wide" );
            panel.add( c, BorderLayout.EAST );

            return( panel );
        } //createListPanel()

        /**
         * A local utility method used for creating left margin white space consistently.
         */
        private JPanel createLeftMarginPanel( int indent, Component c ) {
            JPanel pan = new JPanel( new BorderLayout() );
            pan.setBorder( new EmptyBorder( new Insets( 0, indent, 0, 0 ) ) );
            pan.add( c, BorderLayout.WEST );
            pan.add( Box.createHorizontalGlue(), BorderLayout.CENTER ); // absorb any extra

            return( pan );
        } //end createLeftMarginPanel( int, Component )

        /**
         * Creates an upper-case text field for entering a media ID prefix.
         */
        private CommonTextField createPrefixTextField() {
            CommonTextField tf = new CommonTextField( MEDIA_PREFIX_WIDTH );
            // The limit of 5 characters applies to both the session prefix and the new prefix
            // fields.
            tf.setMaximumLength( MEDIA_PREFIX_WIDTH );
            tf.addValidator( new VSNValidator() );
            tf.echoUpperCase( true );

            return( tf );
        } //end createPrefixTextField()

        /**
         * Creates the titled panel holding the prefix choices.
         */
        private JPanel createSpecifyPrefixPanel() {
            final int INDENT = 20;
            JPanel panel = new JPanel( new StackLayout( 1 ) );
            titleBorder = new TitledBorder( new EtchedBorder(), LB_Choose_Prefix );
            panel.setBorder( titleBorder );

            panel.add( sessionPrefixCheckbox, "Top Left" );
            panel.add( createLeftMarginPanel( INDENT, sessionPrefixTextField ), "Top Left Wide" );
            panel.add( selectPrefixCheckbox, "Top Left" );
            panel.add( createLeftMarginPanel( INDENT, newPrefixLabel ), "Top Left" );
            panel.add( createLeftMarginPanel( INDENT, newPrefixTextField ), "Top Left Wide" );
            panel.add( createListPanel(), "Top Left Fill" );

            JPanel panel2 = new JPanel( new BorderLayout() );
            panel2.setBorder( new EmptyBorder( 2, INDENT, 2, 0 ) );
            panel2.add( panel, BorderLayout.CENTER );
            return( panel2 );
        } //end createSpecifyPrefixPanel()

        /**
         * Get the <code>Window</code> which directly and exclusively owns the
         * <code>Component</code> of the <code>MediaPrefixOptionBox</code> to which
         * this <code>OptionDialog</code> is related.
         *
         * @return The window.
         */
        private Window getParentWindow() {
            // The result is cached on the box once found. While the box has no window ancestor
            // this returns null and the search is repeated on the next call.
            if( box.parentWindow_ == null ) {
                Component c = box.getParent();

                // Walks up to the nearest enclosing Window.
                while( c != null && !(c instanceof Window ) ) {
                    c = c.getParent();
                }

                box.parentWindow_ = (Window) c;
            }

            return( box.parentWindow_ );
        } // end getParentWindow()

        /**
         * Gives the session prefix text field focus without blocking the current thread
         */
        private void giveSessionPrefixTextFieldFocus() {
            // Focus is requested later on the event queue rather than immediately.
            CommonUtil.invokeLater( focusRequestor );
        } //end giveSessionPrefixTextFieldFocus()

        private void initializeControls() {
            // The text in the box at opening time is kept so that Cancel, the window close box and
            // deactivation can restore it.
            saveSelectionString = box.inputField_.getText();

            final boolean usePrefix = !saveSelectionString.equals( LB_NOT_USED );
            box.optionList_.clearSelection();
            usePrefixCheckbox.setSelected( usePrefix );

            sessionPrefixTextField.setText( "" );
            newPrefixTextField.setText( "" );

            // "DEFAULT" counts as found even if the list lacks it, so it always opens with the
            // list radio button chosen.
            final boolean isDefault = saveSelectionString.equals( LB_DEFAULT );
            boolean found = isDefault;

            if( usePrefix && !saveSelectionString.equals( LB_DEFAULT ) ) {
                ListModel model = box.optionList_.getModel();
                found = false;

                for( int i = 0, n = model.getSize(); i < n; i++ ) {
                    if( saveSelectionString.equals( (String) model.getElementAt( i ) ) ) {
                        found = true;

                        break;
                    }
                }
            }

            // A prefix that is in use but not in the list is shown as a session prefix. "Not used"
            // falls to the else branch and leaves the list radio button chosen.
            if( !found && usePrefix ) {
                sessionPrefixCheckbox.setSelected( true );
                radioButtonSelected( sessionPrefixCheckbox );
                sessionPrefixTextField.setText( saveSelectionString );
            } else {
                selectPrefixCheckbox.setSelected( true );
                radioButtonSelected( selectPrefixCheckbox );
            }

            // Without saves the radio buttons are relabelled as "specify" and "use default". The
            // new prefix entry, the list and Add/Remove are hidden.
            if( savesAllowed ) {
                titleBorder.setTitle( LB_Choose_Prefix );
                sessionPrefixCheckbox.setText( LB_Use_media_ID_prefix_for_this_session );
                selectPrefixCheckbox.setText( LB_Select_from_current_media_ID_prefix_list );
            } else {
                titleBorder.setTitle( LB_Media_Id_Prefix );
                sessionPrefixCheckbox.setText( LB_Specify_prefix );
                selectPrefixCheckbox.setText( LB_Use_default_prefix );
            }

            newPrefixLabel.setVisible( savesAllowed );
            newPrefixTextField.setVisible( savesAllowed );
            optionListScrollPane.setVisible( savesAllowed );
            addButton.setVisible( savesAllowed );
            removeButton.setVisible( savesAllowed );
        } // initializeControls()

        /**
         * The method used to locate and add the proper components to the dialog
         * for the media id prefix entry text area and buttons.
         *
         * @return JPanel
         */
        private JPanel initializeMainPanel() {
            mainPanel.add( usePrefixCheckbox, BorderLayout.NORTH );
            mainPanel.add( specifyPrefixPanel = createSpecifyPrefixPanel(), BorderLayout.CENTER );
            return( mainPanel );
        } //end initializeMainPanel()

        /**
         * Method for locating and intializing the media id prefix
         * dialog ok and cancel buttons
         */
        private JPanel initializeOkCancelButtonPanel() {
            Container c = new JPanel( new StackLayout( 1 ) );
            c.add( okButton, "Top Left Wide" );
            c.add( cancelButton, "Top Left Wide" );
            okCancelButtonPanel.add( c, BorderLayout.NORTH );
            return( okCancelButtonPanel );
        } //end initializeOkCancelButtonPanel()

        /**
         * The method to set the control settings for when the "OK" button is selected
         */
        private void okButtonSelected() {
            // The visibility guard makes OK a no-op once the dialog is hidden.
            if( isVisible() ) {
                String newSelection = null;

                if( !usePrefixCheckbox.isSelected() ) {
                    newSelection = LB_NOT_USED;
                } else if( sessionPrefixCheckbox.isSelected() ) {
                    newSelection = sessionPrefixTextField.getText();
                } else if( selectPrefixCheckbox.isSelected() ) {
                    newSelection = (String) box.optionList_.getSelectedValue();

                    // With the list radio button chosen but nothing selected, the dialog stays
                    // open after the message.
                    if( newSelection == null || (newSelection.length() == 0 ) ) {
                        showAttentionDialog( ERRORMSG_MEDIA_ID_PREFIX_NOT_SELECTED );

                        return;
                    }
                }

                setVisible( false );

                // Update the main window with the new selection string
                if( newSelection != null && !newSelection.equals( saveSelectionString ) ) {
                    box.inputField_.setText( newSelection );
                }
            } //end if
        } //end okButtonSelected()

        /**
         * The method for adjusting the control settings when the
         * either of the two radio buttons are selected
         */
        private void radioButtonSelected( JRadioButton button ) {
            final boolean prefixIsUsed = usePrefixCheckbox.isSelected();
            // The list controls are enabled only when a prefix is used and the list radio button
            // is chosen.
            final boolean allowListSelection = prefixIsUsed && (button == selectPrefixCheckbox);
            setSelectPanelEnabled( allowListSelection );
            sessionPrefixTextField.setEnabled( !allowListSelection );

            if( prefixIsUsed && (button == sessionPrefixCheckbox) ) {
                sessionPrefixTextField.requestFocus();
            }
        } //end radioButtonSelected( JRadioButton )

        /**
         * The method which occurs if the "Remove" button is
         * selected in the media id prefix dialog selection box
         */
        private void removeButtonSelected() {
            // Remove is disabled up front. It is re-enabled only by a later list selection change.
            removeButton.setEnabled( false );

            // The indices refer to the model as it was before removal. Entries are removed from
            // the copy by value, so earlier removals do not shift later indices.
            int indexes[] = box.optionList_.getSelectedIndices();

            if( indexes == null || indexes.length <= 0 ) {
                return;
            } else { // delete item from list & model
                setWaitCursor( true );
                ListModel model = box.optionList_.getModel();

                Vector v = new Vector();
                for( int i = 0, n = model.getSize(); i < n; i++ ) {
                    v.add( (String) model.getElementAt( i ) );
                }

                for( int i = 0; i < indexes.length; i++ ) {
                    String prefix = (String) model.getElementAt( indexes[ i ] );

                    // Null, empty and "DEFAULT" entries are never deleted. A prefix whose
                    // deleteMediaPrefix call returns nonzero also stays in the list.
                    if( !(prefix == null || (prefix.length() <= 0) || prefix.equals( LB_DEFAULT )) ) {
                        int err = 0;

                        if( !testing ) {
                            err = box.updateOptionsPanel_.deleteMediaPrefix( prefix );
                        }

                        if( err == 0 ) {
                            v.remove( prefix );
                        }
                    }
                } //end for

                box.optionList_.setListData( v );
                updateInfoPanel();
                setWaitCursor( false );
            }
        } //end removeButtonSelected()

        /**
         * The method responsible setting the enabled state of the add button.
         */
        private void setAddButtonEnabled( boolean enable ) {
            // Add is never enabled without saves or with an empty new prefix field, whatever the
            // caller passes.
            boolean finalEnable = enable && savesAllowed;

            if( finalEnable ) {
				// See whether the string is not null and longer than len 0
                String str = newPrefixTextField.getText();
                finalEnable = (str != null) && (str.length() != 0);
            }

            if( addButton.isEnabled() != finalEnable ) {
                addButton.setEnabled( finalEnable );
                // Enabling Add clears the list selection, which in turn refreshes the Remove
                // button through the selection listener.
                if ( finalEnable )
                    box.optionList_.clearSelection();
            }
            //  Make "Add" default for new prefix, else leave it at OK/cancel default
            if( finalEnable ) {
                JRootPane root = getRootPane();
                // Enter activates Add while a new prefix is typed. Otherwise OK is the default
                // button again.
                if ( root != null && root.getDefaultButton() != addButton )
                    setDefaultButton( addButton );
            }
            else {
                setDefaultButton( okButton );
            }
        } //end setAddButtonEnabled( boolean )

        /**
         * The method which sets the enabled state of the main dialog part based on the state
         * of the check box which resets the Use Prefixes flag.
         */
        private void setMainPanelEnabled( boolean b ) {
            titleBorder.setTitleColor( b ? Color.black : Color.gray );
            sessionPrefixCheckbox.setEnabled( b );
            selectPrefixCheckbox.setEnabled( b );
            // The session field is enabled only when the check box and the session radio button
            // are both on.
            sessionPrefixTextField.setEnabled( b && sessionPrefixCheckbox.isSelected() );
            setSelectPanelEnabled( b && selectPrefixCheckbox.isSelected() );

            if( b && sessionPrefixCheckbox.isSelected() ) {
                giveSessionPrefixTextFieldFocus();
            }

            mainPanel.repaint();
        }

        /**
         *  A method to set the option list box enabled property.
         */
        private void setOptionListEnabled( boolean enable ) {
            box.optionList_.setEnabled( enable );

            if( enable ) {
                box.optionList_.setBackground( Color.white );
				// Select DEFAULT when the list becomes enabled while showing
                if( this.isVisible() ) {
                    box.optionList_.setSelectedValue( LB_DEFAULT, true );
                }
            } else {
                box.optionList_.clearSelection();
                box.optionList_.setBackground( this.getBackground() );
            }
        }

        /**
         * The method responsible setting the enabled state of the remove button.
         */
        private void setRemoveButtonEnabled( boolean enabled ) {
            // Remove is never enabled without saves.
            boolean doEnable = enabled && savesAllowed;

            if( doEnable ) {
                Object[] selections = box.optionList_.getSelectedValues();

                if( selections != null && selections.length > 0 ) {
					// Don't allow "DEFAULT" to be removed from the list.
					// This button can only be enabled if something
					// that isn't "DEFAULT" is selected.
                    doEnable = true;

                    // With two or more entries selected the button is enabled even if "DEFAULT" is
                    // among them. removeButtonSelected skips "DEFAULT" in that case.
                    if( selections.length == 1 ) {
                        doEnable = !((String) selections[ 0 ]).equals( LB_DEFAULT );
                    }
                }
            }

            if( removeButton.isEnabled() != doEnable ) {
                removeButton.setEnabled( doEnable );
            }
        }

        /**
         * Enables or disables the components used when the "select from the media id prefix list"
         * radio button is selected: the new prefix text field and label, the add and remove
         * buttons, the info panel and the option list.
         */
        private void setSelectPanelEnabled( boolean b ) {
            newPrefixTextField.setEnabled( b && savesAllowed );
            setAddButtonEnabled( b );
            setRemoveButtonEnabled( b );
            infoPanel.setEnabled( b );
            newPrefixLabel.setEnabled( b );
            setOptionListEnabled( b );
        }//setSelectPanelEnabled

        /**
         * A local utility routine which sets the wait cursor on the dialog if it is visible,
         * or on its parent window otherwise.
         */
        private void setWaitCursor( boolean setWaitCursor ) {
            // While the dialog is hidden, including while setVisible prepares it, the cursor is
            // set on the parent window.
            final int cursorType = setWaitCursor? Cursor.WAIT_CURSOR : Cursor.DEFAULT_CURSOR;

            ( isVisible() ? (Component) this : getParentWindow() ).setCursor( Cursor.getPredefinedCursor( cursorType ) );
        } // setWaitCursor( boolean )

        /**
         * A local utility method for displaying a simple attention dialog.
         */
        private void showAttentionDialog( String label ) {
            if( label == null )
                return;

            AttentionDialog dlg = new AttentionDialog( this, label, getTitle() );
            AttentionDialog.resizeDialog( dlg );
            dlg.pack();
            dlg.setSize( dlg.getPreferredSize() );
            dlg.setVisible( true );
            // The attention dialog is disposed once setVisible returns. A null label shows
            // nothing.
            dlg.dispose(); // remove it
            dlg = null; // lose it for garbage collection
        } // end showAttentionDialog()

        /**
         * A local utility method used for updating the information panel, based on whether saves are allowed.
         */
        private void updateInfoPanel() {
            if( !savesAllowed ) { // prohibits changes to save list.
                infoPanel.setLongText( LB_Default_prefix_is_last_in_vm_conf );
            } else { // allows changes to save list
                String defaultPrefix = null;
                int nprefixes = box.optionList_.getModel().getSize();
                if( Debug.doDebug( 8 ) )
                    box.debugPrintln( 8, "updateInfoPanel(): nprefixes = " + nprefixes );

                if( nprefixes > 0 ) {
                    // The last entry in the list is the default prefix
                    defaultPrefix = (String) box.optionList_.getModel().getElementAt( nprefixes - 1 );

                    // A list holding only "DEFAULT" means the default prefix is "A"
                    if( nprefixes == 1 ) {
                        // A list holding anything other than "DEFAULT" alone is reported, and the
                        // info panel gets a null prefix.
                        if( LB_DEFAULT.equals( defaultPrefix ) ) {
                            defaultPrefix = "A";
                        } else {
                            box.errorPrintln( "ERROR - updateInfoPanel(): only item in list is not \"DEFAULT\"" );
                            defaultPrefix = null;
                        }
                    }
                } //end if nprefixes > 0

                updateInfoPanel( defaultPrefix );
            } //end if savesAllowed
        } //end updateInfoPanel()

        /**
         * A local utility method used for updating the information panel, based on a default prefix.
         */
        private void updateInfoPanel( String defaultPrefix ) {
            try {
                if( Debug.doDebug( 8 ) )
                    box.debugPrintln( 8, "updateInfoPanel(): defaultPrefix = <" + defaultPrefix + ">" );

                infoPanel.setLongText( LB_Default_prefix_is_last_in_vm_conf +
                    Util.format( FMT_The_current_default_prefix, defaultPrefix ) );
            } catch( Exception ex ) {
                infoPanel.setLongText( LB_Default_prefix_is_last_in_vm_conf +
                    Util.format( FMT_The_current_default_prefix, "" ) );
                box.errorPrintln( "updateInfoPanel(): ERROR - exception thrown, defaultPrefix = " + defaultPrefix );
                ex.printStackTrace( Debug.out );
            }
        } //end updateInfoPanel( String )

        /**
         * The inner class which is responsible for listening to the control settings
         */
        class ControlListener implements ActionListener, TextListener, ListSelectionListener {
            public void actionPerformed( ActionEvent evt ) {
                Object src = evt.getSource();

                if( src == usePrefixCheckbox ) {
                    setMainPanelEnabled( usePrefixCheckbox.isSelected() );
                } else if( src.equals( okButton ) ) {
                    okButtonSelected();
                } else if( src.equals( cancelButton ) ) {
                    cancelButtonSelected();
                } else if( src.equals( addButton ) ) {
                    addButtonSelected();
                } else if( src.equals( removeButton ) ) {
                    removeButtonSelected();
                } else if( src == sessionPrefixCheckbox || src == selectPrefixCheckbox ) {
                    radioButtonSelected( (JRadioButton) src );
                }
            } //actionPerformed( ActionEvent )

            public void textValueChanged( TextEvent evt ) {
                if( evt.getSource() == newPrefixTextField ) { // adjust add button
                    // Passing true lets setAddButtonEnabled decide from savesAllowed and the
                    // current text.
                    setAddButtonEnabled( true );
                }
            } //end textValueChanged( TextEvent )

            public void valueChanged( ListSelectionEvent evt ) {
                if( evt.getSource() == box.optionList_ ) { // adjust remove button
                    setRemoveButtonEnabled( true );
                }
            } //valueChanged( ListSelectionEvent )
        }//end class ControlListener
    } //end class OptionDialog

    /**
     * A utility method to test this MediaPrefixOptionBox.
     */
    public static void main( String[] args ) {
        testing = true;

    // These two lines are for outside testing only
        CommonUIFactory.setUIDefaults();
        Debug.debugLevel = 0;

        CommonFrame frame = new CommonFrame( "Testing MediaPrefixOptionBox" );
        frame.setDefaultCloseOperation( javax.swing.WindowConstants.EXIT_ON_CLOSE );

        MediaPrefixOptionBox box = new MediaPrefixOptionBox();

    // add the box to its parent frame
        frame.setLayout( new BorderLayout() );
        frame.add( box, BorderLayout.NORTH );
        frame.setSize( 400, 400 );
        frame.setLocation( 400, 200 );

    // show the frame
        frame.setVisible( true );
    } //end main( String[] )

} // class MediaPrefixOptionBox
