package vrts.nbu.admin.devicemgmt.mhdrives;

import java.awt.Component;
import java.awt.Image;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.BitSet;
import java.util.Enumeration;
import java.util.Vector;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.Debug;
import vrts.common.utilities.FormattedWizard;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.ScrolledMessageDialog;
import vrts.common.utilities.Util;
import vrts.common.utilities.VectorSorter;
import vrts.common.utilities.framework.BaseMgmtInterface;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.MOM;
import vrts.nbu.NBUCommandExecutionException;
import vrts.nbu.admin.common.CrawlAction;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.devicemgmt.DeviceMgmtConstants;
import vrts.nbu.admin.devicemgmt.LocalizedConstants;
import vrts.nbu.admin.icache.ConfigurationAgent;
import vrts.nbu.admin.icache.DaemonAgent;
import vrts.nbu.admin.icache.DriveAgent;
import vrts.nbu.admin.icache.DriveInfo;
import vrts.nbu.admin.icache.DriveSharingHostInfo;
import vrts.nbu.admin.icache.GlobalDeviceInfo;
import vrts.nbu.admin.icache.HostAgent;
import vrts.nbu.admin.icache.MultihostedDriveInfo;
import vrts.nbu.admin.icache.ServerPacket;

/**
 * Wizard for configuring multi-hosted drives.
 *
 * It allows you to:
 *  - Configure a new multi-hosted drive.
 *
 *	- Reconfigure an existing multi-hosted drive.  In particular, the user chooses a drive that is already
 *		defined as a multi-hosted drive and then modifies it.
 */
public final class MultihostedDriveWizard extends FormattedWizard
                                                        implements LocalizedConstants,
                                                                            vrts.common.utilities.framework.LocalizedConstants,
                                                                            DeviceMgmtConstants,
                                                                            WindowListener
{

	/** Hosts whose display data is refreshed, and whose ltid daemon may be restarted,
	    once the configuration has been saved.  */
	private Vector hostsToRefresh;

	// 	Local obj vars
	private DeviceMgmtInf deviceMgmtInf_ = null;

    /**
     * These agents come from the caller and are used only by finishButton_clicked(): the drive
     * agent saves the drive, the host agent changes volume database hosts, and the daemon agent
     * restarts ltid.
     */
    private DaemonAgent daemonAgent_ = null;
    private DriveAgent driveAgent_ = null;
    private HostAgent hostAgent_ = null;

	/** Runs the configuration analysis after the drive has been saved */
	private CrawlAction crawler;

	/**
	 * Set true while Finish saves the configuration. Every exit path of that save clears it, and
	 * showing the wizard again clears it too.
	 */
	private boolean is_busy = false;

	/**
	 * This obj var is used by all panels
	 */
	private UIArgumentSupplier uiArgs_;

	/**
	 * Wizard dimensions
	 */
	static int WIZARD_WIDTH = 650;
	static int WIZARD_HEIGHT = 450;



	public MultihostedDriveWizard(DeviceMgmtInf deviceMgmt, HostAgent host_agent, DriveAgent driveAgent,
									DaemonAgent daemonAgent,
                                    UIArgumentSupplier uiArgs)
	{
		// The wizard is parented by the management interface's frame, so deviceMgmt must also be a
		// BaseMgmtInterface or this cast throws ClassCastException.
		super(deviceMgmt.getFrame(), true, (Image)null,
             10,
              WIZARD_WIDTH,
              WIZARD_HEIGHT,
              true, LocalizedConstants.DG_CONFIGURE_MULTIHOSTED_DRIVE);

		int help_topic;
		// The help topic number depends on MOM.isBS(); the topic name is the same either way.
		if(MOM.isBS ())
           { help_topic =   1; }
        else
           { help_topic =   3; }

        this.setHelpTopicInfo( new HelpTopicInfo( help_topic, "MMMHDwizHelp", true) );

		this.deviceMgmtInf_ = deviceMgmt;
		this.driveAgent_ = driveAgent;
        this.daemonAgent_ = daemonAgent;

        this.hostAgent_ = host_agent;
        this.uiArgs_ = uiArgs;

        // Must exist before the first setVisible(true), which empties it; setVisible(false) also
        // checks it for null.
        this.hostsToRefresh = new Vector();

		// ensure that cleanup() is done when the window's Close item is clicked
		this.addWindowListener(this);


		// initialize the wizard's panels
        final MultihostedDriveWizard tThis = this;
		this.addWizardPanel( new PanelH(tThis, deviceMgmt) );
		this.addWizardPanel( new PanelA(tThis, deviceMgmt) );
		this.addWizardPanel( new PanelB(tThis, deviceMgmt) );
		this.addWizardPanel( new PanelC(tThis, deviceMgmt) );
		this.addWizardPanel( new PanelD(tThis, deviceMgmt) );
		this.addWizardPanel( new PanelE(tThis, deviceMgmt) );
		this.addWizardPanel( new PanelF(tThis, deviceMgmt) );
		this.addWizardPanel( new PanelG(tThis, deviceMgmt) );
		this.addWizardPanel( new PanelEnd(tThis, deviceMgmt) );

		// Show the first stage
		this.showWizardPanel(MHD_WIZARD_PANEL_A, null);

		return;
	}


	public boolean isBusy() { return this.is_busy; }


	public void windowOpened(WindowEvent e) {
		debugPrint("windowOpened(): ");
	}

	public void windowActivated(WindowEvent e) {
		debugPrint("windowActivated()");
	}

	public void windowClosed(WindowEvent e) {
		debugPrint("windowClosed()");

	}

	public void windowDeactivated(WindowEvent e) {
		debugPrint("windowDeactivated()");
	}

	public void windowIconified(WindowEvent e) {
		debugPrint("windowIconified()");
	}

	public void windowDeiconified(WindowEvent e) {
		debugPrint("windowDeconified()");
	}

	public void windowClosing(WindowEvent e) {
		debugPrint("windowClosing()");

		// Hide first, so setVisible(false) refreshes the display for the collected hosts before
		// cleanup() runs for all panels.
		setVisible(false);

		super.cleanup();

		return;
	}


	/**
	 * On show, resets the list of hosts to refresh; on hide, refreshes the main display
	 * once for each host collected while the wizard was open.
	 */
	public void setVisible (boolean b) {

		if ( b == true) {
			// Each showing starts with an empty list, so hosts from an earlier run are not
			// refreshed or restarted again.
			this.hostsToRefresh.removeAllElements();

			this.is_busy = false;

		} else if (    (this.deviceMgmtInf_ != null )
                         && (this.hostsToRefresh != null) )
        {
			this.setWaitCursor(true);

			debugPrint("setVisible(): ADD CODE - remove duplicates from vector.");

			String host_name = null;

			// There is one refresh per element, so a host listed twice is refreshed twice and an
			// empty list refreshes nothing.
			for (Enumeration h = this.hostsToRefresh.elements(); h.hasMoreElements();) {
				host_name = (String)h.nextElement();
				debugPrint("Refreshing main screen data for device host " + host_name + "...");

				// This full refresh sets bits 5 and 2 and passes true. The interim refresh in
				// finishButton_clicked() sets only bit 2 and passes false.
				BitSet refreshFlags = new BitSet(10);
                refreshFlags.set(5);
                refreshFlags.set(2);

                ((BaseMgmtInterface)(deviceMgmtInf_)).refreshDisplay(refreshFlags, true);
			}

			this.setWaitCursor(false);
		}


		// The superclass call comes last, so the refreshes above run before the window is actually
		// hidden.
		super.setVisible(b);
	}


	/**
     * Initializes the wizard when it is made visible.
     * @param hostname  The name of the Media Manager host on which this task
     * was initiated.
     */
	public void initialize(String hostname) {

		// The current panel must be an MHDWizardPanel or this cast throws. If it is null, only a
		// warning is logged and no hostname is set.
		MHDWizardPanel curr_panel = (MHDWizardPanel)this.getCurrentPanel();

		if (curr_panel != null) {
            curr_panel.setMediaManagerHostname(hostname);
		} else {
			     errorPrint("initialize(): WARNING - could not set Media Manager Hostname.");
		}

		debugPrint("initialize()");
	}


	/**
	 * Handles the event when the user clicks the "Cancel" button.
	 */
	public void cancelButton_clicked() {
		debugPrint("cancelButton_clicked()");

        // hide self
        setVisible(false);

        // Do any required cleanup, for *all* panels in the wizard
		super.cleanup();

		return;
	}


	/**
     * Handles the event when the user clicks the "Finish" button: save the configuration.
     * <br>
     * The drive is configured through the DriveAgent; if a standalone volume database host
     * was chosen, it is set on each sharing host.  The ltid daemon is restarted on the affected
     * hosts if requested, and a configuration analysis is run if requested.
	 */
	public void finishButton_clicked() {
		MHDWizardPanel curr_panel = (MHDWizardPanel)this.getCurrentPanel();

		// Sanity check
		if (curr_panel == null) {
			errorPrint("finishButton_clicked(): ERROR - null current stage's panel.");
			return;
		}


		this.setWaitCursor(true);

		// Define a few local variables...
		MultihostedDriveInfo new_mhdrive_info = null;		// the mhdrive info created/modified from the user's input
		boolean run_config_analysis = false;
        boolean restart_daemons = false;
        // hosts on which the configuration analysis is run
        Vector analysis_hosts = new Vector();

       	// ...determine the new and old MHDriveInfos
		try {
			// The final stage must return a MultihostedDriveInfo here. Any other type goes to the
			// ClassCastException handler and nothing is saved.
			new_mhdrive_info = (MultihostedDriveInfo)curr_panel.getNextArgument();

			run_config_analysis = curr_panel.doConfigurationAnalysis();
            restart_daemons = curr_panel.restartDaemons();

		} catch (ClassCastException cc_ex) {
			errorPrint("finishButton_clicked(): ERROR - the 'Finish' button was clicked while stage "
                            + curr_panel.getID()
										+ " is visible, but that stage cannot provide the new "
	  						+ "MultihostedDriveInfo configuration (via getNextArgument()): "
								+ curr_panel.getNextArgument());
			this.setWaitCursor(false);

			return;
		}

		// Returns before is_busy is set, so nothing needs undoing except the wait cursor.
		if (new_mhdrive_info == null) {
			debugPrint("finishButton_clicked(): ERROR - null MultihostedDriveInfo");
			this.setWaitCursor(false);

			return;
		}


        // Normalize robot info:  if it's a standalone drive, set the robot info to null...
        if ( !(new_mhdrive_info.isRobotic()) ) {
	        // A standalone drive is saved without robot info, even if robot values were entered
	        // earlier.
	        new_mhdrive_info.setRobotInfo(null);
        }


		debugPrint("finishButton_clicked():  ");

		// From here on, every early return must clear is_busy and the wait cursor, as the catch
		// blocks below do.
		this.is_busy = true;

       	// Null means a new drive is being created. Otherwise this is the drive being reconfigured,
       	// which may be a plain DriveInfo rather than a MultihostedDriveInfo.
       	DriveInfo old_mhdrive_info = MHDWizardPanel.getBeforeDrive();

        if (old_mhdrive_info == null) {
			debugPrint("Create new Multihosted Drive: \n" + new_mhdrive_info.toString(true));
		} else {
			     debugPrint("\n======= RECONFIGURE existing drive FROM THIS ===========\n"
             + old_mhdrive_info.toString(true)
             + "\n======= TO THIS ===========\n"
             + new_mhdrive_info.toString(true) );
		}



		// Save the new config to the server(s)
		try {
            // hostsToRefresh is handed to the agent. The loop below appends to it, and the daemon
            // restart and the display refresh on hide both walk the whole list.
            this.driveAgent_.configureDrive(old_mhdrive_info,
            										new_mhdrive_info,
            										this.hostsToRefresh);

			String drive_vol_db_host = MHDWizardPanel.getStandaloneVolumeDBHost();

  			// With a blank volume database host, the sharing hosts are left unchanged and
  			// analysis_hosts stays empty until the analysis step.
  			if ( !(Util.isBlank(drive_vol_db_host)) )
        {
          	DriveSharingHostInfo[] begin_sharers = new_mhdrive_info.getDriveSharingHosts();

      			int num_begin_sharers = (begin_sharers == null
      															? 0
      															: begin_sharers.length);
      			String host_name_of_interest = null;

                    for (int i = 0; i < num_begin_sharers; i++) { host_name_of_interest = begin_sharers[i].getHostname();
        					if ( !(Util.isBlank(host_name_of_interest)) )
                        {
                            // A sharing host is queued for analysis whether or not the change
                            // below succeeds.
                            analysis_hosts.addElement(host_name_of_interest);

      				  ServerPacket sp = this.hostAgent_.changeStandaloneVolumeHost
                                                            (host_name_of_interest, drive_vol_db_host);
      			// A failed change shows only the first message and leaves that host out of refresh
      			// and restart; the loop goes on with the next host. A null packet counts as
      			// success.
      			if (sp != null && (sp.getStatusCode() != 0)) {

      				displayErrorMessage(LocalizedConstants.DG_CONFIGURE_MULTIHOSTED_DRIVE, sp.getMessages()[0]);

      			} // end of if (sp != null && (sp.getStatusCode() != 0) ...

      				// ...batch the refreshes for later
      				else {this.hostsToRefresh.addElement(host_name_of_interest);}

        				} // end of if ( !(Util.isBlank(host_name_of_interest)) )

            } // end of for loop


        	} // end of if ( !(Util.isBlank(drive_vol_db_host)) )


		} catch (IllegalArgumentException not_initialized_ex) {

			// Any exception ends Finish here, with no restart, interim refresh or analysis. Hosts
			// already changed in the loop stay changed.
			this.displayErrorMessage(LocalizedConstants.DG_CONFIGURE_MULTIHOSTED_DRIVE, not_initialized_ex.getMessage() );
				this.setWaitCursor(false);
				this.is_busy = false;

			return;

		 } catch (NBUCommandExecutionException ex) {

			this.displayLongErrorMessage(
                                           LocalizedConstants.DG_CONFIGURE_MULTIHOSTED_DRIVE,
                                           LocalizedConstants.ERRORMSG_CONFIGURATION_FAILED,
										   ex.errorMessage );

			this.setWaitCursor(false);
			this.is_busy = false;

			return;

		} catch (Exception ex) {

			ex.printStackTrace(Debug.out);
			this.displayErrorMessage(LocalizedConstants.DG_CONFIGURE_MULTIHOSTED_DRIVE,
                    vrts.common.utilities.framework.LocalizedConstants.ERRORMSG_DEFAULT);
			this.setWaitCursor(false);
			this.is_busy = false;

			return;
		}


        // restart the ltid daemon on the hosts affected by the new configuration
             if ( restart_daemons && (this.hostsToRefresh != null) )
            {
                ServerPacket sp = null;
                String daemon_host_name = null;

                for (Enumeration h = this.hostsToRefresh.elements(); h.hasMoreElements();) {
                    daemon_host_name = (String)h.nextElement();

                    debugPrint("Restarting ltid daemon on " + daemon_host_name + "...");

                    sp = this.daemonAgent_.restartDaemon(daemon_host_name);

                    // A failed restart is only logged; the remaining hosts are still restarted.
                    if (sp.getStatusCode() != 0)
                    {
                        this.debugPrint("Failure to restart ltid daemon on " + daemon_host_name
                                        + ": " +sp.getStatusCode());

                    }

                    } // end of for loop
                } // end of if ( restart_daemons && (this.hostsToRefresh != null) )


            // an interim refresh of the main display
        	    BitSet refreshFlags_quick = new BitSet(10);
        		// This quick refresh runs before the wizard hides; hiding then does the full
        		// per-host refresh.
        		refreshFlags_quick.set(2);
              ((BaseMgmtInterface)(this.deviceMgmtInf_)).refreshDisplay(refreshFlags_quick, false);

		// Updated the display - now close the panel!
        this.setWaitCursor(false);
        this.setVisible(false);
        this.is_busy = false;


        // Run the configuration analysis on all hosts involved, before and after the change
        if (run_config_analysis) {
            // Analysis starts only after the wizard is hidden and is_busy is cleared.
            this.setWaitCursor(true);

            // Created on first use and reused on later Finish clicks.
            if (this.crawler == null) {
                this.crawler = new CrawlAction(this.deviceMgmtInf_, new ConfigurationAgent(this.uiArgs_), this.uiArgs_);
            }

            if (new_mhdrive_info != null) {
                DriveSharingHostInfo[] new_sharers = new_mhdrive_info.getDriveSharingHosts();
                int num_new_sharers = (new_sharers == null ? 0 : new_sharers.length);
                for (int i = 0; i < num_new_sharers; i++) {
                    String sharer_name = new_sharers[i].getHostname();
                    if ( !(Util.isBlank(sharer_name)) ) {
                        // Hosts of the new configuration. Those of the old one are added below, so
                        // hosts that left the drive are analysed too.
                        VectorSorter.addSortedElement(analysis_hosts, sharer_name, true, false);
                    }
                }
            }

            if (old_mhdrive_info != null) {
                String old_vol_db_host = old_mhdrive_info.getVolumeDatabaseHost();
                if ( !(Util.isBlank(old_vol_db_host)) ) {
                    VectorSorter.addSortedElement(analysis_hosts, old_vol_db_host, true, false);
                }

                if (old_mhdrive_info instanceof MultihostedDriveInfo) {
                    DriveSharingHostInfo[] old_sharers = ((MultihostedDriveInfo)old_mhdrive_info).getDriveSharingHosts();
                    int num_old_sharers = (old_sharers == null ? 0 : old_sharers.length);
                    for (int i = 0; i < num_old_sharers; i++) {
                        String sharer_name = old_sharers[i].getHostname();
                        if ( !(Util.isBlank(sharer_name)) ) {
                            VectorSorter.addSortedElement(analysis_hosts, sharer_name, true, false);
                        }
                    }
                } else {
                    // Any old drive that is not a MultihostedDriveInfo is taken to be a
                    // GlobalDeviceInfo; another type would throw ClassCastException here.
                    String old_device_host = old_mhdrive_info.getDeviceHostname();
                    if ( !(Util.isBlank(old_device_host)) ) {
                        VectorSorter.addSortedElement(analysis_hosts, old_device_host, true, false);
                    }
                }
            }

            // drop names that refer to the same host
            Vector unique_hosts = new Vector(10);
            // Plain string equality is not enough here: two names that isSameHost() treats as one
            // host keep only the first spelling met in the sorted list.
            for (int i = 0; i < analysis_hosts.size(); i++) {
                boolean already_listed = false;
                String candidate = (String)analysis_hosts.elementAt(i);
                for (int j = 0; j < unique_hosts.size(); j++) {
                    if (HostnameValidator.isSameHost(candidate, (String)unique_hosts.elementAt(j))) {
                        already_listed = true;
                        break;
                    }
                }
                if (!already_listed) {
                    unique_hosts.add(candidate);
                }
            }

            String[] host_list = null;
            // With no hosts at all, setHostList() receives null rather than an empty array.
            if (unique_hosts != null && 0 < unique_hosts.size()) {
                host_list = new String[unique_hosts.size()];
                unique_hosts.copyInto(host_list);
            }

            this.crawler.setHostList(host_list);
            this.crawler.actionPerformed(null);

            this.setWaitCursor(false);
            return;
        }

	}  // end of public void finishButton_clicked()



	/**
	 * Display a "long" error message
	 */
	protected void displayLongErrorMessage(String title,
                            String short_msg,
                            String detailed_msg)
	{
		ScrolledMessageDialog msgBox = new ScrolledMessageDialog(
                                            Util.getFrame(this), short_msg);
		msgBox.setTitle(title );

		// Setup the long error message
		msgBox.appendText(detailed_msg);

		errorPrint("displayLongErrorMessage():  Summary = " + short_msg);

		// Popup the dialog
		msgBox.setVisible(true);
		msgBox.dispose();

		msgBox = null;

		return;
	}


	/**
 	 * Display a specified error message; very long messages go to a scrolled dialog.
     */
	protected void displayErrorMessage(String title,
                            					String msg)
	{
		// Messages over 1000 characters go to the scrolled dialog, with a blank summary line.
		if ( (!Util.isBlank(msg))
				&& (1000 < msg.length()) )
		{
			displayLongErrorMessage(title, "   ", msg);
			return;
		}



		// ...else, we'll place this in an AttentionDialog, which sizes itself
		String shown_msg = (Util.isBlank(msg)
								? vrts.common.utilities.framework.LocalizedConstants.ERRORMSG_DEFAULT
								: msg);

        final AttentionDialog msgBox = new AttentionDialog(Util.getFrame(this), shown_msg, title);
        AttentionDialog.resizeDialog(msgBox);

		errorPrint("displayErrorMessage():  " + msg);

		// Hiding the dialog when it loses focus lets setVisible(true) below return, after which
		// the dialog is disposed.
		msgBox.addWindowListener(new WindowAdapter() {
			public void windowDeactivated(WindowEvent e) {
				Component comp = e.getWindow();
				if (comp == null) {
					return;
				}

				// dismiss our modal window
				try {
					comp.setVisible(false);
				} catch (Exception ex) {
					ex.printStackTrace(Debug.out);
				}

				return;
			}
		});


		msgBox.setVisible(true);
		msgBox.dispose();

	} // end of displayErrorMessage()


	private void debugPrint(String msg) {
		debugPrint(4, msg);
	}

	private void debugPrint(int level, String msg) {
		Debug.println(level, "MM.mhdrives.MultihostedDriveWizard-> " + msg);
	}

	private void errorPrint(String msg) {
		debugPrint(4, msg);
	}

} // end of class MultihostedDriveWizard
