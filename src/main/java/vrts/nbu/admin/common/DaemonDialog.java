package vrts.nbu.admin.common;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.StackLayout;
import vrts.common.utilities.resettable.WidgetPanel;
import vrts.nbu.admin.MMLocalizedConstants;

/**
 * This class defines and implements Daemon dialog that is used by
 * 1) users to get list of hosts on which to either check status or
 *  stop/start/restart daemon
 * 2) to check current state of daemon, initialized with current host/device
 */


class	DaemonDialog extends CommonBaseDialog 	implements LocalizedConstants, DaemonConstants, java.awt.event.ActionListener	{

        /**
         * The host list carries this action command only while its items are stable. The listener
         * ignores any other command.
         */
        static final String DAEMON_ACTION_COMMAND_PING = "ping";

	private LightComboBox   hostlistChoice_;
        private ButtonGroup     checkboxGroup_;
        private JRadioButton    startCheckbox_, stopCheckbox_, restartCheckbox_;

	private JLabel  statusLabel_;
        private JCheckBox nsuCheckbox_, verCheckbox_;

	public DaemonDialog(Frame frame, ActionListener command) {

		super(frame, command);

		// getMinimumSize and getPreferredSize both return this fixed 450 by 340 size.
		minWidth_ = 450;
		minHeight_= 340;

		// Set the title of the dialog
                setTitle( LocalizedConstants.DG_Start_Stop_Media_Manager_Device_Daemon );

                JPanel buttonPanel = super.createButtonPanel(false, true);

                JPanel cont = new JPanel( new BorderLayout(0,5) );
                cont.setBorder(new EmptyBorder(0,5,5,5));

                cont.add( createMainPanel(), java.awt.BorderLayout.CENTER);
                cont.add( buttonPanel, java.awt.BorderLayout.SOUTH);
                setContentPane( cont );

	}
	// End Constructor for DaemonDialog

	/**
	  * Initialize the dialog with appropriate values.
	  * @param	hostlist	List of hosts
	  * @param	selectedHost	item which should be default selected
	  */
	public	void initialize(String[] hostlist, String selectedHost) {
		//remove all items from the hostlist choice
		hostlistChoice_.setActionCommand(null);
		// The command was cleared above, so the events fired while items are removed and added do
		// not trigger a status ping.
		hostlistChoice_.removeAllItems();
		for(int i = 0 ; i < hostlist.length ; i++) {
			hostlistChoice_.addItem(hostlist[i]);
		}

		//set the selected item
		hostlistChoice_.setActionCommand(DAEMON_ACTION_COMMAND_PING);
		// The command is restored first so that this selection can trigger a status ping. The ping
		// only goes out once the dialog is visible.
		hostlistChoice_.setSelectedItem(selectedHost);
	}

	/**
	  * Initialize which radio button to be selected
	  * @param  daemonStatus        daemon status code, 0 meaning the daemon is running
	  */
	public	void initialize(int daemonStatus) {

		// Now initialize the ui interface, using received daemon status
		initDaemonStatus(daemonStatus);

		// Turn off the wait cursor
		setWaitCursor(false);
	}

	/**
	 * The wait cursor is turned off again by initialize(int) once DaemonAction reports a status.
	 */
	protected void okButton_clicked() {
		// Turn on the wait cursor
		super.setWaitCursor(true);

		// Fire action based on the OK button clicked. This will be
		// handled by ActionListener passsed to us in constructor,
		// which in our case is DaemonAction
		super.fireOkButtonClicked();
	}

	protected void applyButton_clicked() {
		// Turn on the wait cursor
		super.setWaitCursor(true);

		// Fire action based on the Apply button clicked. This will be
		// handled by ActionListener passsed to us in constructor,
		// which in our case is DaemonAction
		super.fireApplyButtonClicked();
	}

	private Component createMainPanel() {
		hostlistChoice_ = new LightComboBox();
		hostlistChoice_.setEditable(false);
		
		// Placeholder entry until initialize() fills in the hosts
		hostlistChoice_.addItem("-------------------------");
		
		// Add action handler after populating the contents
		hostlistChoice_.addActionListener( new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					String command = e.getActionCommand();
					if(DAEMON_ACTION_COMMAND_PING.equals(command)) {
						// Deferred so the refresh runs after the combo box has finished handling
						// the selection event.
						SwingUtilities.invokeLater(new Runnable() {
								public void run() {
									hostlistChoice_clicked();
								}
							});
					}
				}
			});
		
		// Create radio buttons
		checkboxGroup_ = new ButtonGroup();		  
		startCheckbox_ = new JRadioButton( MMLocalizedConstants.LB_Start, false);
		startCheckbox_.addActionListener(this);
		checkboxGroup_.add(startCheckbox_);

		stopCheckbox_ = new JRadioButton (MMLocalizedConstants.LB_Stop, false);
		stopCheckbox_.addActionListener(this);
		checkboxGroup_.add(stopCheckbox_);
		
		restartCheckbox_ = new JRadioButton (MMLocalizedConstants.LB_Stop_Restart, false);
		restartCheckbox_.addActionListener(this);
		checkboxGroup_.add(restartCheckbox_);

		JPanel checkboxPanel = new JPanel();
		checkboxPanel.setBorder(new TitledBorder( new EtchedBorder(), MMLocalizedConstants.LB_Action) );

                Component list[] = {startCheckbox_, stopCheckbox_, restartCheckbox_};
                
                if(false) {
                	checkboxPanel.setLayout(new GridLayout(1, 3, 5, 5));
			JPanel [] pnl = null;
			for(int i = 0; i < list.length; i++) {

			JPanel p = new JPanel();	
			p.setLayout(new FlowLayout(FlowLayout.LEFT));
			p.add(list[i]);
			checkboxPanel.add(p);

			}

		} else {
			// One radio button per row.
			checkboxPanel.setLayout(new GridLayout(0, 1));
			for (int i = 0; i < list.length; i++) {
				checkboxPanel.add(list[i]);
			}
		}


		     	
		// Create status label
		statusLabel_ = new JLabel(MMLocalizedConstants.LB_Unknown, SwingConstants.LEFT);

		JPanel statusPanel = new JPanel();
		statusPanel.setBorder( new BevelBorder (BevelBorder.LOWERED));
		statusPanel.setLayout(new StackLayout(0));
		statusPanel.add	(statusLabel_, "Left Wide");

		// Create options panel with NSU and Verbose check boxes
		JPanel optionPanel = new JPanel();
		optionPanel.setBorder( new TitledBorder( new EtchedBorder(), LB_Options ) );
		optionPanel.setLayout( new GridLayout(0, 1) );
		nsuCheckbox_	= new JCheckBox(LB_NSU);
		verCheckbox_ = new JCheckBox(LB_Verbose);
		optionPanel.add( nsuCheckbox_ );
		optionPanel.add( verCheckbox_ );
		
		// Now create main panel
		Container myRootPanel = new JPanel();
		myRootPanel.setLayout( new GridBagLayout() );
		
		// Now position panels
		WidgetPanel choicePanel = GUIHelper.createLabelWidgetPanel(MMLocalizedConstants.LBc_Device_host, hostlistChoice_);
		WidgetPanel finalStatusPanel= GUIHelper.createLabelWidgetPanel(MMLocalizedConstants.LBc_Current_status, statusPanel);

		GUIHelper.addTo( myRootPanel, choicePanel, 0, 0,  18, 2, new Insets(8,8,0,8), 1, 0, 0, 1 );
		GUIHelper.addTo( myRootPanel, finalStatusPanel,   0, 1,  18, 2, new Insets(8,8,0,8), 1, 0, 0, 1  );
		GUIHelper.addTo( myRootPanel, checkboxPanel, 0, 2,  18, 2, new Insets(8,8,8,8), 0.4, 0, -1, 1  );
		GUIHelper.addTo( myRootPanel, optionPanel,   1, 2,  12, 1, new Insets(8,8,8,8), 0.6, 0, 0, 1  );

		return myRootPanel;
	}
	// End createMainPanel

	/*
	 * Called when a host is picked in the host list
	 */

	public void hostlistChoice_clicked() {
		// Skipped while the dialog is hidden, so filling the list before it is shown sends no
		// refresh.
		if(isVisible()) {
                        setWaitCursor( true );

			// Ask the listener passed in the constructor to refresh
			// the daemon status for the selected host
			super.fireActionPerformed("refresh");
		}
	}


	/**
	 * Status 0 means running. Only Stop and Restart are enabled, Restart is preselected, and the
	 * option boxes keep their current state. Codes 7 and 96 show as stopped, 70 and 126 get their
	 * own labels, and anything else shows as unknown. Every non-zero code enables and selects only
	 * Start and re-enables the option boxes.
	 */
	private void initDaemonStatus(int statusCode) {
        switch(statusCode) {
				case 0:
						statusLabel_.setText(MMLocalizedConstants.LB_Running);
						startCheckbox_.setEnabled(false);
						stopCheckbox_.setEnabled(true);
						restartCheckbox_.setEnabled(true);
						restartCheckbox_.setSelected(true);
						return;
				case 7:
				case 96:
						statusLabel_.setText(MMLocalizedConstants.LB_Stopped);

						break;
				case 70:
						statusLabel_.setText(MMLocalizedConstants.LB_Cannot_connect);
						break;
				case 126:
						statusLabel_.setText(MMLocalizedConstants.LB_Not_authorized);
						break;
				default:
						statusLabel_.setText(MMLocalizedConstants.LB_Unknown);
						break;
		}
		startCheckbox_.setEnabled(true);
		stopCheckbox_.setEnabled(false);
		restartCheckbox_.setEnabled(false);
		startCheckbox_.setSelected(true);
                nsuCheckbox_.setEnabled(true);
		verCheckbox_.setEnabled(true);
	}

	/**
	  * Make sure the initial size is the preferred size
	  */
	public void addNotify() {
		super.addNotify();
		// getPreferredSize is fixed at minWidth_ by minHeight_, so the dialog opens at 450 by 340.
		setSize(getPreferredSize());
	}

	/**
	  * Returns the name of the host selected by the user in the host list
	  */
	public String getSelectedHost() {
		return (String) hostlistChoice_.getSelectedItem();
	}

	 /**
	  * Also blanks the status label. Returns 0 when no radio button is selected.
	  */
	 public int getSelectedOperation() {
		int op = 0;
		statusLabel_.setText("  ");
		if (startCheckbox_.isSelected()) {
			op = START;
		} else if(stopCheckbox_.isSelected()) {
			op = STOP;
		} else if (restartCheckbox_.isSelected()) {
			op = RESTART;
		}
		return op;
	 }

	public boolean isNSUSelected() {
		return !nsuCheckbox_.isSelected();
	}

	public boolean isVerboseSelected() {
		return verCheckbox_.isSelected();
	}

	/**
	 * Allows the setting of a host to be selected when shown
	 */
	public void setSelectedHost( String hostName ) {
		// A null name leaves the current selection unchanged.
		if ( hostName == null ) {
			return;
		}

		hostlistChoice_.setSelectedItem( hostName );
	}

        public Dimension getMinimumSize() {
                return new Dimension(minWidth_, minHeight_);
        }

        public Dimension getPreferredSize() {
                return new Dimension(minWidth_, minHeight_);
        }

	/**
	 * Stop takes no NSU or Verbose option, so selecting it disables both boxes. Any other radio
	 * button re-enables them.
	 */
	public void actionPerformed (ActionEvent e) {

		if (e.getSource() == stopCheckbox_) {
			verCheckbox_.setEnabled(false);
			nsuCheckbox_.setEnabled(false);
		}
		else {
			verCheckbox_.setEnabled(true);
			nsuCheckbox_.setEnabled(true);
		}
	}

}
