package vrts.nbu.admin.common;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

import vrts.common.utilities.AutoNumberSpinner;
import vrts.common.utilities.CommonAnimateImageButton;
import vrts.common.utilities.CommonUtil;
import vrts.common.utilities.Debug;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.common.utilities.multitask.RecurrenceSystem;
import vrts.common.utilities.resettable.ResettableCheckBox;
import vrts.common.utilities.resettable.WidgetPanel;

/**
 * The preferences dialog allows the user to set his/her refresh rate preference.
 * The dialog contains a checkbox which turns the automatic refresh on or off
 * and a spinner which sets the refresh rate in seconds.
 *
 */
public class PreferencesDialog extends CommonBaseDialog
    implements LocalizedConstants { 

    static private final Insets NO_INSETS = new Insets(0,0,0,0);

    /**
     * The refresh rate is in seconds, and the spinner only accepts values from 10 to 999999.
     */
    final private int MINIMUM_REFRESH_RATE = 10;
    final private int MAXIMUM_REFRESH_RATE = 999999;

    private RefreshRatePanel refreshRatePanel_= null;
    private JPanel buttonPanel_;

    private RecurrenceSystem autoRefresher_;
    private CommonAnimateImageButton animationImage_;

    private boolean requestFocusUponActivation_ = true;
    /**
     * The rate here is in seconds; initialize() overwrites it from the refresher's interval, which
     * is in milliseconds.
     */
    int refreshRate_ = MINIMUM_REFRESH_RATE; // default unchanged

    /**
     * Constructor
     * @param parent the Frame from which this dialog is instantiated.
     * @param helpInvoker ActionListener passed on to the base dialog.
     */
    public PreferencesDialog( Frame parent, ActionListener helpInvoker) {
        super( parent, helpInvoker );

        // The panel must exist before pack() and before FocusRequestor runs, which only skips
        // focus handling while refreshRatePanel_ is null.
        refreshRatePanel_ = new RefreshRatePanel( this );

        buttonPanel_= createButtonPanel( false, false );

        // (The panel is stretched in the vertical axis.)
        JPanel mainPanel = new JPanel( new BorderLayout( 0,8));
        mainPanel.setBorder( new EmptyBorder( 8, 8, 8, 8 ) );
        mainPanel.add(refreshRatePanel_, BorderLayout.CENTER);
        mainPanel.add(buttonPanel_, BorderLayout.SOUTH);

        setContentPane(mainPanel);
        // pack() comes after setContentPane() so the dialog is sized to the panels just added.
        pack();

        // When this dialog gains focus, the focus will be given to the spinner
        addWindowListener( new FocusRequestor(this) );
    }
    // end constructor
    //--------------------------------------------------

    /**
     * Method to initialize the RecurrenceSystem object and
     * the animation button.
     * @param autoRefresher RecurrenceSystem
     * @param animationImage CommonAnimateImageButton
     * @see vrts.common.utilities.framework.CommonFrame
     * @see vrts.common.utilities.multitask.RecurrenceSystem
     * @see vrts.common.utilities.resettable.ResettableCheckBox
     */
    public void initialize(RecurrenceSystem autoRefresher, CommonAnimateImageButton animationImage) {
        // okButton_clicked() dereferences autoRefresher_ and animationImage_ without checks, so
        // initialize() must succeed, with both arguments non-null, before OK can be pressed.
        if ( autoRefresher == null ) {
            errorPrint( "initialize(): ERROR - null RecurrenceSystem arg" );
            return;
        }

        autoRefresher_ = autoRefresher;
        animationImage_ = animationImage;

        /*
         * Initialize the current rate
         */
        long currentIntervalInMilliseconds = autoRefresher.getCurrentInterval();
        // Integer division drops the fraction, for example 15500 ms becomes 15 seconds.
        refreshRate_ = (new Long(currentIntervalInMilliseconds/1000)).intValue();

        /*
         * Initialize the refresh rate panel
         */
        refreshRatePanel_.initialize( autoRefresher);
    }
    // end method initialize
    //--------------------------------------------------

    /**
     * Invoked to set the visibility of the dialog.
     * When the dialog becomes visible, we indicate
     * that focus should be given to the spinner when
     * the dialog is activated.
     * @param visible boolean
     */
    public void setVisible( boolean visible ) {
	// This re-arms the focus request on every show, so the spinner gets focus once per display
	// rather than only the first time.
	if ( visible == true )
	    requestFocusUponActivation_ = true;

	super.setVisible( visible );
    }

    //--------------------------------------------------
    /**
     * This class is responsible for transfering 
     * focus to the spinner when the dialog is
     * brought to the front.
     */
    static class FocusRequestor extends WindowAdapter
        implements Runnable {

        private final PreferencesDialog dialog;

        FocusRequestor( PreferencesDialog dialog ) {
            this.dialog = dialog;
        }  

        /**
         * This runs on the event dispatch thread through invokeLater, after the activation event
         * has finished.
         */
        public void run() {
            if ( dialog.refreshRatePanel_ != null ) {
                dialog.refreshRatePanel_.requestFocus();
                dialog.refreshRatePanel_.selectAll();
            }
        }

        public void windowActivated( WindowEvent e ) {
            boolean doDebug = Debug.doDebug( 8 );

            if ( doDebug ) {
                dialog.debugPrint( "windowActivated(): is Visible = " + dialog.isVisible() +
                    ", requestFocusUponActivation_ = " + dialog.requestFocusUponActivation_ );
            }
            // The flag is cleared so that later activations while the dialog stays open, such as
            // returning from another window, do not reselect the spinner text.
            if ( dialog.isVisible() && dialog.requestFocusUponActivation_ ) {
                dialog.requestFocusUponActivation_ = false;
                if ( doDebug ) {
                    dialog.debugPrint( "windowActivated(): giving focus to spinner" );
                }
                /*
                 * Invoke the actual request in the dispatching
                 * thread.
                 */
                CommonUtil.invokeLater( this );
            }
        }   
    }
    // end static class FocusRequestor
    //-------------------------------------------------------
    //-------------------------------------------------------

    /**
     * Instances of this class are responsible for displaying the
     * information and controls for the automatic refresh rate
     */
    static class RefreshRatePanel extends WidgetPanel
        implements ActionListener {

        private final PreferencesDialog dialog;

        private MultilineLabel descLabel1_;
        private AutoNumberSpinner   spinner__;
        private ResettableCheckBox checkbox__;
        private JPanel spinnerPanel__;
        private JLabel spinnerUnitsLabel__;

        private Long INFINITY_L;

        /**
         * Constructor.
         */ 
        public RefreshRatePanel( PreferencesDialog dialog ) {
            super( new BorderLayout( 25,25 ) );
            this.dialog = dialog;
            // These are placeholder values; initialize() replaces the first one with the
            // refresher's original interval in seconds.
            Object[] infoStrings = new Object[] { new Integer(1200), new Integer(10) };

            String fmtStr = FMT_Refresh_preferences_text1;
            descLabel1_ = new MultilineLabel( Util.format(fmtStr, infoStrings) );

            MultilineLabel descLabel2 = new MultilineLabel( LB_Refresh_preferences_text2 );

            descLabel1_.setSize(330,1);
            descLabel2.setSize(330,1);
            add( descLabel1_, "North" );
            add( createSpinnerPanel(), "Center" );
            add( descLabel2,  "South" );
            setBorder( new CompoundBorder( new EtchedBorder( EtchedBorder.LOWERED ), 
                new EmptyBorder( new Insets( 35, 20, 35, 20 ) ) ) );
        }
        // end constructor

        /**
         * Enables the spinner panel only while the checkbox is selected.
         */
        public void actionPerformed( ActionEvent ae ) {
            // The checkbox drives the spinner panel, so the rate can be edited only while
            // automatic refresh is on.
            spinnerPanel__.setEnabled( checkbox__.isSelected() );
        }
        // end method actionPerformed
        //--------------------------------------------------

        /**
         * Gets the current value of the spinner
         */
        public int getCurrentValue() {
            int currentValue_;

            // The zero sentinel lies below MINIMUM_REFRESH_RATE, so it can never clash with a real
            // spinner value.
            if ( isAutoRefreshEnabled() == false ) {
                // begin kludge
                /**
                 * The value zero is actually a value not
                 * within the spinner's range.  It is used
                 * as a sentinel value to indicate that the
                 * checkbox is deselected and therefore
                 * the spinner is disabled.
                 */
                currentValue_ = 0;
                // end kludge
            } else {
                currentValue_ = spinner__.getCurrentValue();
            }

            return currentValue_;
        }
        // end method getCurrentValue()
        //--------------------------------------------------

        /**
         * Interface to this class.
         * Intitalizes the RefreshRatePanel object with the
         * information from the given RecurrenceSystem object.
         * @param recurrenceSystem A RecurrenceSystem object
         * @see RecurrenceSystem
         */
        public void initialize(RecurrenceSystem recurrenceSystem) {
            boolean autoRefreshEnabled = recurrenceSystem.isRunning();
            long currentIntervalInMilliseconds = recurrenceSystem.getCurrentInterval();
            long currentInterval = currentIntervalInMilliseconds/1000;
            // For example, 60000 ms gives 60. The long-to-int narrowing is lossless here because
            // the spinner range stays far below the int limit.
            int intValue = (new Long(currentInterval)).intValue();

            boolean debug = Debug.doDebug( 8 );

            if ( debug ) {
                dialog.debugPrint( "initialize(): refresh rate: " + intValue +
                                   ", autoRefreshEnabled = " + autoRefreshEnabled );
            }

            // The format arguments follow the same layout the constructor used, with the first now
            // taken from the refresher's original interval.
            Object[] infoStrings = new Object[] {
                new Integer( (int)(recurrenceSystem.getOriginalInterval()/1000)), 
                new Integer( 10 ) 
            };

            String fmtStr = FMT_Refresh_preferences_text1;
            String label;

            label = Util.format(fmtStr, infoStrings);
            descLabel1_.setText( label );

                    try {
                        // This must come first: if the spinner rejects the value, for example 5
                        // seconds, the checkbox and the enabled state are left as they were.
                        spinner__.setCurrentValue( intValue );
			checkbox__.setSelected( autoRefreshEnabled );
                        spinnerPanel__.setEnabled( autoRefreshEnabled );
                    } catch ( IllegalArgumentException iae ) {
                        dialog.errorPrint( "initialize(): ERROR - invalid refresh rate: " + 
                            intValue + ", spinner enabled = " + spinner__.isEnabled() +
                            ", autoRefreshEnabled = " + autoRefreshEnabled + ", minimum = " +
                            dialog.MINIMUM_REFRESH_RATE + ", maximum = " + dialog.MAXIMUM_REFRESH_RATE );
                        iae.printStackTrace( Debug.out );
                    }
        }
        // end method initialize
        //--------------------------------------------------

	/**
	 * Returns a value to indicate whether or not the auto
	 * refresh is enabled or not.
	 */
	public boolean isAutoRefreshEnabled() {
	    boolean autoRefreshEnabled = checkbox__.isSelected();

	    return autoRefreshEnabled;
	}
        // end method isAutoRefreshEnabled
        //--------------------------------------------------

        /**
         * Select all of the text in the spinner.
         */
        public void selectAll() {
            spinner__.selectAllText();
        }

        //-------------------------------------------------------

        /**
         * Builds the checkbox and the spinner with its units label.
         */
        private JPanel createSpinnerPanel() {
            // The spinner is bounded by MINIMUM_REFRESH_RATE and MAXIMUM_REFRESH_RATE, both in
            // seconds.
            spinner__ = new AutoNumberSpinner( 3, dialog.MINIMUM_REFRESH_RATE, 
                dialog.MINIMUM_REFRESH_RATE, dialog.MAXIMUM_REFRESH_RATE );
            spinnerUnitsLabel__ = new JLabel( vrts.LocalizedConstants.LB_seconds );
            checkbox__ = new ResettableCheckBox( LB_Refresh_display_every );
            // Without this listener the spinner panel's enabled state would not follow the
            // checkbox.
            checkbox__.addActionListener( this );
            checkbox__.setMargin( NO_INSETS );

            spinnerPanel__ = new WidgetPanel( new BorderLayout() );
            spinnerPanel__.add( spinner__, "West" );
            spinnerPanel__.add( spinnerUnitsLabel__, "East" );

            JPanel tmpPanel = new JPanel( new GridBagLayout() );
            GUIHelper.addTo( tmpPanel, checkbox__, 0,0, NO_INSETS );
            GUIHelper.addTo( tmpPanel, spinnerPanel__, 0,1, NO_INSETS );
            JPanel outerPanel = new JPanel( new FlowLayout( FlowLayout.CENTER ) );
            outerPanel.add( tmpPanel );

            return outerPanel;
        }
        // end method createSpinnerPanel()
        //--------------------------------------------------

    }
    // end static class RefreshRatePanel
    //-------------------------------------------------------
    //-------------------------------------------------------

    /**
     * Applies the chosen refresh setting and hides the dialog.
     */
    protected void okButton_clicked() {
        if ( refreshRatePanel_.isAutoRefreshEnabled() ) {
            // This is int arithmetic before widening. The largest rate, 999999 × 1000 =
            // 999,999,000, still fits in an int.
            long interval = refreshRatePanel_.getCurrentValue()*1000;

            try {
                // If the interval is rejected, the previous interval stays in effect, and the
                // refresher is still started below.
                autoRefresher_.setInterval(interval);
            } 
	    catch(IllegalArgumentException e) {
                debugPrint("setAutomaticRefresh(): WARNING - Unable to set new interval of " +
                            interval + "ms: " + e.getMessage() );
            }
            autoRefresher_.start();
            animationImage_.start();
        } else {
            // Stopping leaves the stored interval unchanged, so enabling refresh again resumes
            // with the last interval that was set.
            autoRefresher_.stop();
            animationImage_.stop();
        } 
        setVisible( false );
    }
    // end method okButton_clicked()
    //--------------------------------------------------

}
//-------------------------------------------------------
//-------------------------------------------------------
