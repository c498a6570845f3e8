package vrts.nbu.admin.common;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import vrts.common.utilities.Debug;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.Util;
import vrts.nbu.admin.EmptyCacheException;
import vrts.nbu.admin.ExternalAttributes;
import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.OVMedia;
import vrts.nbu.admin.icache.GlobalDeviceInfo;
import vrts.nbu.admin.icache.HostInfo;
import vrts.nbu.admin.icache.MediaManagerInfo;
import vrts.nbu.admin.icache.RobotInfo;

/**
 * Robot selection widget used by the Media Manager to allow users to choose
 * the device host and robot that they desire to manage.
 *
 * @see javax.swing.JPanel
 *
 */
public  class RobotSelectionPanel extends JPanel
    implements    MediaManagerConstants, LocalizedConstants
{
    /**
     * Widget allowing user to select a robot belonging to the currently 
     * selected device host.
     */
    private LightComboBox               robotsChoice_;
	 
	/**
	 * Widget allowing user to select a device host.
	 */
	private LightComboBox				robotHostChoice_;
	
    /**
     * Panel containing Border to ask for a robot and volume database host.
     */
    private JPanel                      borderPanel_;

    /**
     * Label showing user the currently selected robot's volume database host.
     */
	private BorderedLabel                  vdbHostLabel_;

	/**
	 * Used to label the device host selection below.
	 */
	private AlignmentLabel             label1_;

	/**
	 * Used to label the robot selection below.
	 */
	private AlignmentLabel                label2_;

	/**
	 * Label allowing users to view the robot's volume database host.
	 */
	private JLabel						 label3_;

	/**
	 * Used to allow edit and view device host modes.
	 */
	private CardLayout					 cardLayout_;
		
    /**
     * Label used in place of combo box if there is only one possible device host.
     */
	private BorderedLabel                  deviceHostLabel_;

	/**
	 * Panel which CardLayout mgr uses to flip between device host combo box
	 * and label which contains device host if mode is "fixed-mode".
	 */
	private JPanel                             deviceHostPanel_ ;	

    /** 
	 * MDI's management object.
	 */
    private DeviceMgmtInf deviceMgmtInf_;

	/**
	 * MM's management object.
	 */
    private MediaManagerInfo           mediaManagerInfo_;

    /**
     * Picklist of currently valid RobotInfo objects associated with
     * the currently selected robot host.
     */
    private RobotInfo[]                 robots_ = null;

	/**
	 * List of robot host objects which we can pick from.
	 */
	private HostInfo[]                  robotHosts_;

    /**
     * List of ALL possible robot objects associated with the currently
     * selected robot host.
     */
	 private RobotInfo[]                 allRobots_ = null;

    /**
     * Object which UI that uses this panel uses to filter the RobotInfo objects
     * to be displayed in the picklist.
     */
    private RobotFilter                 robotFilter_ = null;
	
	/** 
	 * List of object interested in listening to robot changes.
	 */
	 private Vector                           listeners_; 

	/**
	 * When blockListenerNotification_ is true, notifyListeners() will NOT notify
	 * RobotSelectionListeners when robot changes occur.
	 */
	 private boolean                           blockListenerNotification_ = false;				  

	/**
	 * When enabled is false, user can not edit robot selection.
	 */
	 private boolean                           enabled_ = true;
				  

    ///////////////////////////////////////////////////////////////////////////
    // CONSTANTS
    private final static String FIXED_MODE  = "fixed-mode";
    /**
     * Card names for deviceHostPanel_. They must match the names used when each card is added, or
     * CardLayout.show() silently shows nothing new.
     */
    private final static String SELECT_MODE = "select-mode";
	private final static String UNKNOWN_HOST = "Unknown";
    ///////////////////////////////////////////////////////////////////////////

				  
	/**
	 * Delegate calls to {@link #RobotSelectionPanel(DeviceMgmtInf,boolean) 2-param ctor}
	 * using deviceMgmtInf, FALSE.
	 */
	 public RobotSelectionPanel(DeviceMgmtInf deviceMgmtInf)
	 {
		// Passing false leaves the volume database host row off the panel. vdbHostLabel_ and
		// label3_ are still created and updated, just never added.
		this(deviceMgmtInf, false);
	 }

	/** 
	 * Creates a robot selection panel.
	 *
	 * @param deviceMgmtInf_ device management object
	 * @param showVolumeDatabaseHost whether to show the robot's volume database host
	 */
	 public RobotSelectionPanel
        (DeviceMgmtInf deviceMgmtInf_, boolean showVolumeDatabaseHost)
	 {       
        ////////////////////////////////////////////////////////////////////////
        // Init fields
        this.deviceMgmtInf_  = deviceMgmtInf_;
        listeners_            = new Vector(5);
        borderPanel_          = new JPanel();
        ItemListener        robotChoiceListener_ = null;
        ItemListener        robotHostChoiceListener_ = null;

        ////////////////////////////////////////////////////////////////////////
		// Create GUI components
        TitledBorder labeledBorder =
            new TitledBorder(new EtchedBorder(), LB_Select_a_robot);

        // Gives 8 pixels of inner padding on the left, bottom and right, and none on top, inside
        // the titled etched border.
        EmptyBorder emptyBorder    = new EmptyBorder( 0,  8,  8,  8);
        CompoundBorder border      = new CompoundBorder(labeledBorder, emptyBorder);

        borderPanel_.setBorder(border);

		/** 
		 * Combo box containing possible robot host choices.
		 */
		robotHostChoice_ = new LightComboBox();
        robotHostChoice_.setEditable(false);
		// A heavyweight popup is used so the list is not drawn underneath any heavyweight
		// components placed near this panel.
		robotHostChoice_.setLightWeightPopupEnabled(false);
		((JComboBox)robotHostChoice_).addItemListener
		  (new java.awt.event.ItemListener() 
			{
				public void itemStateChanged(java.awt.event.ItemEvent itemEvent) 
				{
					 // Swing sends a DESELECTED event for the old item and a SELECTED event for
					 // the new one. Reacting only to SELECTED handles each change once.
					 if (itemEvent.getStateChange() == ItemEvent.SELECTED) 
					 {
						robotHostChanged();
					 }
				}
			});

        robotsChoice_ = new LightComboBox();
        robotsChoice_.setEditable(false);
		robotsChoice_.setLightWeightPopupEnabled(false);
		((JComboBox)robotsChoice_).addItemListener
          (new java.awt.event.ItemListener() 
           {
              public void itemStateChanged(java.awt.event.ItemEvent itemEvent) 
              {
                  if (itemEvent.getStateChange() == ItemEvent.SELECTED) 
                  {
                      robot_changed();
                  }
              }
          });

        /**
		 * Use this IDENTICAL string array for both labels.
		 */
		String[] labelList = new String[2];
		labelList[0] = MMLocalizedConstants.LBc_Device_host ;		
		labelList[1] = vrts.nbu.LocalizedConstants.LBc_Robot;

        /**
         * Labels representing the robot and device host combo boxes.
         */
		label1_ = new AlignmentLabel ( MMLocalizedConstants.LBc_Device_host , labelList);
		label2_ = new AlignmentLabel ( vrts.nbu.LocalizedConstants.LBc_Robot, labelList);

		/**
		 * Create & Initialize the robot host label/combo box panel and its 
		 * CardLayout mgr. 
		 */
		deviceHostPanel_ = new JPanel();
		cardLayout_ = new CardLayout();
		// The blank text is replaced by the host name only in fixed mode.
		deviceHostLabel_ = new BorderedLabel("   ");
		deviceHostPanel_.setLayout(cardLayout_);

		/**
		 * Show Label which identifies the fixed device host, 
		 * if this mode is selected.
		 */
		deviceHostPanel_.add(deviceHostLabel_,FIXED_MODE);

		/**
		 * Create & show combo box if this mode is selected.
		 */
		Container robotHostChoicePanel_ = new JPanel();  
		robotHostChoicePanel_.setLayout(new GridBagLayout());
		
		GUIHelper.addTo(robotHostChoicePanel_, robotHostChoice_, 
						  GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
						  new Insets(0, 0, 0, 0), 
						  1.0, 0.0, 1, 1);
		deviceHostPanel_.add(robotHostChoicePanel_,SELECT_MODE);

		/**
		 * Add components to the main panel.
		 */
        borderPanel_.setLayout(new GridBagLayout());
        GUIHelper.addTo(borderPanel_, label1_, 
                      GridBagConstraints.WEST, GridBagConstraints.NONE, 
                      new Insets(0, 0, 0, 5), 
                      0.0, 0.0, 1, 1);
        GUIHelper.addTo(borderPanel_, deviceHostPanel_, 
                      GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, 
                      new Insets(0, 0, 0, 0), 
                      1.0, 0.0, GridBagConstraints.REMAINDER, 1);
        GUIHelper.addTo(borderPanel_, label2_, 
                      GridBagConstraints.WEST, GridBagConstraints.NONE, 
                      new Insets(5, 0, 0, 5), 
                      0.0, 0.0, 1, 1);
        GUIHelper.addTo(borderPanel_, robotsChoice_, 
                      GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, 
                      new Insets(5, 0, 0, 0), 
                      1.0, 0.0, GridBagConstraints.REMAINDER, 1);

        vdbHostLabel_ = new BorderedLabel("  ");
        label3_  = new JLabel(LBc_Robots_volume_database_host);

		/**
		 * Create label identifying database host.
		 */
		if ( showVolumeDatabaseHost == true )
		{
		   GUIHelper.addTo(borderPanel_, label3_, 
								GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, 
								new Insets(5, 0, 0, 5), 
								0.0, 0.0, 1, 1);
		   GUIHelper.addTo(borderPanel_, vdbHostLabel_,  
								GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, 
								new Insets(5, 0, 0, 0),
								1.0, 0.0, GridBagConstraints.REMAINDER, 1);
		}

		this.setLayout(new BorderLayout(0, 0));
		this.add(borderPanel_, BorderLayout.CENTER);

		// The combo box card is shown until initialize() picks the mode.
		cardLayout_.show(deviceHostPanel_, SELECT_MODE);
        
	 }

	/**
	 * Initializes picklists and displays for a single, fixed device host.
	 */
	 public void initialize(MediaManagerInfo mmi, HostInfo host, RobotInfo robot) 
	 {
	 	// The single host is wrapped in a one-element array and forced into fixed mode. A null
	 	// host leaves the host picklist empty and the fixed label unchanged.
	 	HostInfo [] hosts = new HostInfo[1];
	 	hosts[0] = host;
	 	initialize(mmi, hosts, robot, FIXED_MODE);
	 }

	/**
	 * This method determines mode, initializes picklists and displays
	 */
	 public void initialize
		 (MediaManagerInfo mmi, HostInfo[] hosts, RobotInfo robot)
	 {
		// These defaults stay in effect if the cache is empty. If getHostname() throws,
		// mediaServer stays empty and no host can match it below. mmi must be non-null.
		ExternalAttributes attributes = ExternalAttributes.getDefaults();
		
		String mediaServer = "";
		try
		{
			mediaServer = mmi.getHostname();
			attributes = OVMedia.getExternalAttributes(mediaServer);
		}
		catch (EmptyCacheException e)
		{
			debugPrint ( "ERROR - unable to get ExternalAttributes");
		}
		
		// When remote hosts are disallowed, only the host matching the media server is kept. If
		// none matches, media stays null and both picklists end up empty.
		if ( !attributes.allowRemoteHosts )
		{
			/**
			* Select mode is invalid...only media server allowed in picklist...Set accordingly.
			*/
			HostInfo [] media = null;
			int nHosts = (hosts == null) ? 0 : hosts.length;
			for ( int ii = 0; ii < nHosts; ii++)
			{
				if ( hosts[ii] != null )
				{
					if ( HostnameValidator.isSameHost(mediaServer,hosts[ii].getHostname() ) )
					{
						/**
						 * Build a 1-element array w/ the hosts object whose name matches
						 * the name of the media server.
						 */		   			   
						media = new HostInfo[1];
						media[0] = hosts[ii];
						// The first host that matches the media server wins.
						break;
					}
				}
			}
			initialize(mmi,media,robot,FIXED_MODE);
			return;
		}
		this.initialize(mmi,hosts,robot,SELECT_MODE);
	 }
	
	/**
	 * Reads the supplied array of hosts and initializes the robot selection panel
	 */				  				  
	 private void initialize
		 (MediaManagerInfo mmi, HostInfo[] hosts, RobotInfo robot,
		  String mode) 
	 {
        if ( Debug.doDebug(8) )
        {
            StringBuffer printBuff = new StringBuffer (200);
            printBuff.append( "initialize(): #Hosts=" );									
            printBuff.append( (hosts == null) ? 0 : hosts.length );									
			printBuff.append( "  mode=" );			
			printBuff.append( mode );			
			printBuff.append( " Robot=" );			
			printBuff.append( (robot != null) ? robot.getDisplayName() : "<none>" );			
            debugPrint(printBuff.toString());
        } // end if--print activity

        ////////////////////////////////////////////////////////////////////////
		// Init fields
        mediaManagerInfo_ = mmi;
		robotHosts_       = hosts;
		/**
		 * Forces picklist to get repopulated later.
		 */
        robots_ = null;
        allRobots_ = null;

		/**
		 * Clear choices of hosts and robots...they will be repopulated later.
		 */
		((JComboBox)robotHostChoice_).removeAllItems();
		((JComboBox)robotsChoice_).removeAllItems();

		// With null hosts, both picklists stay empty, and the card and the fixed label keep
		// whatever they showed before.
		if ( hosts != null )
		{
			int nHosts = 0;
			/**
			 * Add all hosts to robot host list from whence user can select an entry.
			 */		   			   
			for (int ii = 0; ii < hosts.length; ii++)
			{
				if ( hosts[ii] != null )
				{
					/**
					 * Add the robot host name to the picklist.
					 */		   			   
					((JComboBox)robotHostChoice_).addItem(hosts[ii].getHostname());
					nHosts++;
				}
			}
			/**
			 * Only 1 robot host, simply show it as text.
			 */
			if ( mode.equals(FIXED_MODE) && hosts != null && 1 <= hosts.length &&
				  hosts[0] != null )
			{
				// In fixed mode the label shows hosts[0] even if later entries exist.
				deviceHostLabel_.setText(hosts[0].getHostname());
			}
			   
			cardLayout_.show(deviceHostPanel_,mode);
			robotHostChoice_.setEnabled(enabled_);
					  			  
			/**
			 * Synchronize the available robots on this host.
			 */
			if ( robot != null )
			{
				/**
				 * Selects device host & robot host.
				 */
				selectRobot(robot);
			}
			else // get currently selected robot host
			{
				// While disabled, the robots picklist is left empty. robots_ stays null, so
				// setEnabled(true) fills it later.
				String activeDeviceHost = 
					(String)((JComboBox)robotHostChoice_).getSelectedItem();
				if ( enabled_ == true )
					robotChoiceInit(getRobots(activeDeviceHost));
			}
		}
		debugPrint("initialize(): DONE");
	 }

    /**
     * This method extracts the RobotInfo[] objects from the vector of robot
     * host objects, based upon the hostname specified.  If the specified host
     * is valid, this method will return its robots list otherwise it will
     * return null.
     *
     * @param hostname String containing name of robot host who's robots we're
     *                 to return.
     *
     * @return array of RobotInfo objects, null if host is invalid.
     */
    private RobotInfo[] getRobots(String hostname)
    {
        // Returns null for a blank name or an unknown host. Callers pass null on to
        // robotChoiceInit(), which then empties the picklist.
        RobotInfo[] ret = null;
        debugPrint("getRobots(" +hostname+")");
        if ( Util.isBlank(hostname) )
        {
            return ret;
        }

        if ( robotHosts_ != null )
        {
            for ( int ii = 0; ii < robotHosts_.length; ii ++ )
            {
                if ( robotHosts_[ii] == null ) continue;

                if ( HostnameValidator.isSameHost(hostname, robotHosts_[ii].getHostname()) )
                {
                    return robotHosts_[ii].getRobotInfo();
                }
            } // end for--loop thru robot hosts looking for the hostname
        }
        debugPrint("getRobots(" +hostname+"): ERROR - unable to find device host object associated w/ specified host");
        return ret;
    }

	/**
	 * Selects the given robot's device host and the robot itself
	 * in the picklists.
	 */
	 public void selectRobot(RobotInfo newRobot)
	 {
		 // A null robot, or one with a blank device host or display name, leaves both picklists
		 // unchanged.
		 if ( newRobot == null )
		 {
			return;
		 }
		 
		 // Every RobotInfo passed here must also be a GlobalDeviceInfo, or the cast throws
		 // ClassCastException.
		 String newRobotHost =
		 	 ((GlobalDeviceInfo)newRobot).getDeviceHostname();
		 String newRobotName = newRobot.getDisplayName();
		 debugPrint("selectRobot(): Device Host: " +newRobotHost +"  Robot: " +newRobotName);
		 if ( Util.isBlank(newRobotHost) == true || 
			   Util.isBlank(newRobotName) == true )
		 {
			 debugPrint("selectRobot(): ERROR - blank host and/or display name; unable to select entries in picklist.");
			 return;
		 }
		 /**
		  * First, fill the robot choices picklist with this host's robots.
		  */
		 debugPrint("Selecting robot host `" +newRobotHost +"'...");
		 // If no entry matches, the host selection is left as is, but the robot list below is
		 // still looked up from newRobotHost.
		 int nHosts = ((JComboBox)robotHostChoice_).getItemCount();
		 for ( int ii = 0; ii < nHosts; ii++ )
		 {
			 if ( HostnameValidator.isSameHost(newRobotHost,
						   (String)((JComboBox)robotHostChoice_).getItemAt(ii)) )
			 {
				 ((JComboBox)robotHostChoice_).setSelectedIndex(ii);
				 break;
			 }
		 }
		 // Filled explicitly because selecting an index that is already selected fires no item
		 // event, so robotHostChanged() would not run.
		 robotChoiceInit(getRobots(newRobotHost));

		 /**
		  * Now, search list of robots for entry which matches the desired
		  * robot and select it.
		  */
		 debugPrint("Looking for robot `" +newRobotName +"' in picklist..." +newRobot);
		 // There is no break, so when several entries match, the last one stays selected.
		 int nRobots = (robots_ != null) ? robots_.length : 0;
		 for ( int ii = 0; ii < nRobots; ii++)
		 {
			 debugPrint("Comparing with entry #" +ii +"  " +robots_[ii] +"...");
			 if ( equals(robots_[ii],newRobot) )
			 {
				 debugPrint("Selecting robots picklist entry #" +ii);
				 ((JComboBox)robotsChoice_).setSelectedIndex(ii);
			 }
		 }
		 // Called directly for the same reason as above. The label and listeners must be updated
		 // even when the selection index did not change.
		 robot_changed();
	 } // end selectRobot(RobotInfo)
	
	/**
	 * Compare robots not just based on objects being same, but
	 * on their 3 unique keys.
	 * 
	 */				  
	 public boolean equals
		 (RobotInfo r1, RobotInfo r2)
	 {
	 	if ( r1 == null || r2 == null )
	 	{
		   return false ;
	 	}
	 	if ( Util.isBlank(((GlobalDeviceInfo)r1).getRobotNumberString()) == false &&
	         ((GlobalDeviceInfo)r1).getRobotNumber() == ((GlobalDeviceInfo)r2).getRobotNumber() &&
	 	     Util.isBlank(((GlobalDeviceInfo)r1).getRobotTypeIdentifier()) == false &&
			  ((GlobalDeviceInfo)r1).getRobotTypeIdentifier()
			  	.equals(	 ((GlobalDeviceInfo)r2).getRobotTypeIdentifier()) &&
			  Util.isBlank(((GlobalDeviceInfo)r1).getDeviceHostname()) == false &&
		      HostnameValidator.isSameHost(((GlobalDeviceInfo)r1).getDeviceHostname(),
				 		 ((GlobalDeviceInfo)r2).getDeviceHostname()) )
		{
			 return true;
		}
		return false ;
	 }
	 
	 /**
	  * Determines if the volume database host of the currently
	  * selected robot either matches the media server host or not.
	  *   and colorizes volume database host accordingly.
	  */
	 private void colorizeVolumeDatabaseHostText ()
	 {
		 try { 
			GlobalDeviceInfo rootInfo = ( GlobalDeviceInfo ) getSelectedRobot();
			// Black is used when there is no robot, host or media server to compare against.
			if ( rootInfo == null || robotHosts_ == null || robotHosts_.length < 1 ||
				  robotHosts_[0] == null || mediaManagerInfo_ == null)
			{
				 vdbHostLabel_.setTextColor(Color.black);
				 return;
			}
			
			String volDBHost = rootInfo.getVolumeDatabaseHost();

			// A blank database host is shown as "Unknown", and that name is then compared with the
			// media server.
			if ( Util.isBlank(volDBHost) )
			{
				volDBHost = UNKNOWN_HOST;
				vdbHostLabel_.setText(volDBHost);
			}
			
			// Red marks a robot whose volume database host is not the media server.
			vdbHostLabel_.setTextColor( HostnameValidator.isSameHost(volDBHost,mediaManagerInfo_.getHostname())
										? Color.black : Color.red);
		 } catch (Exception e) {
			 // A failure only resets the color to black and is never passed to the caller.
			 e.printStackTrace( Debug.out );
			 vdbHostLabel_.setTextColor ( Color.black );
		 }
	 }

	/**
	 * Handles the selection of a Robot. 
	 * <ul>
	 * <li> Sets the selected robot's volume database host label.
	 * <li> Notify any listeners that there selected robot list entry has changed.
	 * </ul>
	 */
	public void robot_changed ( )
	{
		GlobalDeviceInfo selRobot = ( GlobalDeviceInfo ) getSelectedRobot();
		
		debugPrint("robot_changed(): new robot=" +selRobot);		  

        /**
		 * Now update volume database host to show text corresponding to value
		 * of selected robot
		 */
		String radStr = (selRobot == null) ? "  " : selRobot.getVolumeDatabaseHost();
		if ( radStr == null )
			radStr = UNKNOWN_HOST;
        vdbHostLabel_.setText(radStr);
		notifyListeners();
	} // end robot_changed()

	/**
	 * Fills picklist when device host choice changes and notifies
	 * listeners.
	 * <ul>
	 * <li> Repopulates the Robot Choices Picklist.
	 * <li> Notify any listeners that there selected robot host list entry has changed.
	 * </ul>
	 */
	public void robotHostChanged ()
	{
        String activeDeviceHost =
            (String)((JComboBox)robotHostChoice_).getSelectedItem();
		debugPrint("robotHostChanged(): New robot host: " 
					+activeDeviceHost +" filling picklist with that host's robots...");		  
		robotChoiceInit(getRobots(activeDeviceHost));
		notifyListeners(); 
	}

	/**
	 * Returns the currently selected robot.
	 * @note
     *   This method returns the RobotInfo objects from the picklist AND
     *   NOT from the hosts' vector.  If the UI is using a robot filter,
     *   then the currently selected RobotInfo object may indeed not be
     *   contained in the vector of hosts!
     *
	 *
	 * @return robot 
	 */				  				  
	public RobotInfo getSelectedRobot() 
	{
	    RobotInfo selRobot = null;

		// First ensure selected index is valid
		try {
			// Index -1 (no selection) yields null. A null robots_ or an index past its end is
			// caught and also yields null.
			int selectedIndex = ((JComboBox)robotsChoice_).getSelectedIndex();
			if ( 0 <= selectedIndex )
				selRobot = robots_[selectedIndex];
		} catch (Exception e) {
			e.printStackTrace( Debug.out );
			debugPrint("getSelectedRobot() - ERROR - Unable to retrieve RobotInfo object which corresponds to selected index.");
		}
		return selRobot;
	}
				   
	/**
	 * Adds a listener for the event triggered when a robot
	 * is selected or deselected.
	 * @param listener
	 */
	 public void addRobotSelectionListener (RobotSelectionListener listener)
	 {
		 listeners_.addElement(listener);
	 }

    /**
     * This method allows a robot filter to be established.  If set, this
     * robot filter will be used when refreshing the contents of the robots
     * picklist.
     *
     * @param newFilter RobotFilter object which will be used to determine
     *                  if a particular RobotInfo object is valid within
     *                  the context of the UI that uses this panel.
     */
    public void setRobotFilter(RobotFilter newFilter)
    {
        this.robotFilter_ = newFilter;
        // Re-filters the unfiltered list from the last fill. If nothing was loaded yet, the
        // picklist is emptied and listeners are notified.
        robotChoiceInit(allRobots_); // force refresh using robot filter obj
    }

    /** 
     * This method is fired whenever the robot is changed.
     */
    private void notifyListeners ( )
    {
		// The color is refreshed even while notification is blocked.
		colorizeVolumeDatabaseHostText();

		if ( blockListenerNotification_ == true )
		{
			debugPrint("notifyListeners() - listener notification blocked,  e.g., we're in an init block.");
			return;
		}

        RobotInfo selectedRobot = getSelectedRobot();
        debugPrint("notifyListeners(): selected robot is: " +selectedRobot);		  
        RobotSelectionEvent event = new RobotSelectionEvent(this, selectedRobot);
		RobotSelectionListener curListener = null;

		// Listeners run in the order they were added, on the calling thread. An exception from one
		// stops the rest.
		Enumeration elements = listeners_.elements();
		while (elements.hasMoreElements() )
		{
			curListener = (RobotSelectionListener)elements.nextElement(); 
			curListener.robotSelectionChanged(event);
		}
    }

	/**
	 * Enables / Disables user interaction w/ this panel.
	 */
	public void setEnabled(boolean enable)
	{
		enabled_ = enable;
		debugPrint("setEnabled(" +enable +")");
        label1_.setEnabled(enable);
        label2_.setEnabled(enable);
        label3_.setEnabled(enable);
        deviceHostLabel_.setEnabled(enable);
        robotsChoice_.setEnabled(enable);
        robotHostChoice_.setEnabled(enable);
        vdbHostLabel_.setEnabled(enable);

		/**
		 * When enabling, fill the picklist if it hasn't been filled yet.
		 */
		if ( enable == true )
		{
			String activeDeviceHost =
				(String)((JComboBox)robotHostChoice_).getSelectedItem();
			// robots_ is null only when the picklist has not been filled since initialize(), or
			// when the last fill had no robots.
			if ( robots_ == null )
			{
				debugPrint("setEnabled(" +enable +"): Filling picklist with " 
					+activeDeviceHost +"'s robots...");		  
				robotChoiceInit(getRobots(activeDeviceHost));
			}
		}
	}
				  
    /**
     * This method is used to fill the robot picklist with the contents of
     * the passed-in array of RobotInfo objects.  Note that passed-in param
	 * of array of robots may be null!
     */
    private void robotChoiceInit(RobotInfo[] robots)
    {
        debugPrint("robotChoiceInit(): " 
          + ((robots == null) ? " Robot array is null." 
                              : ("#Possible Robots: " +robots.length)) );

        /**
         * Ensure that there are no robots in the picklist.
         */
		robots_ = null;
        // allRobots_ keeps the unfiltered array so setRobotFilter() can re-filter it without a new
        // lookup.
        this.allRobots_ = robots;
		((JComboBox)robotsChoice_).removeAllItems();
		vdbHostLabel_.setText("  ");

        StringBuffer printBuff = new StringBuffer (200);

        /**
         * Filter list of robots.
         */
        if ( this.robotFilter_ != null )
        {
            robots_ = this.robotFilter_.filter(allRobots_);
        }
        else
            robots_ = this.allRobots_;

        debugPrint("robotChoiceInit(): Filling picklist w/ "
            + ((robots_ == null) ? "0" : Integer.toString(robots_.length))
            + " valid robots, i.e., robots that pass the filter: " 
            + robotFilter_);		  

		/**
		 * Force block of listener notification when populating picklist.
		 */
		blockListenerNotification_ = true;

         if (robots_ != null && 0 < robots_.length)
         {
            // Keep only configured robots so picklist indexes match robots_ indexes.
            Vector configured = new Vector(robots_.length);
            for ( int ii=0; ii<robots_.length; ii++)
            {
                if ( ((GlobalDeviceInfo)robots_[ii]).isConfigured() == true )
                    configured.addElement(robots_[ii]);
            }
            robots_ = (RobotInfo[]) configured.toArray(new RobotInfo[configured.size()]);

            for ( int ii=0; ii<robots_.length; ii++)
            {
				/**
                 * Ignore unconfigured robots.
                 */
                if ( ((GlobalDeviceInfo)robots_[ii]).isConfigured() == false )
                    continue;

                ((JComboBox)robotsChoice_).addItem(robots_[ii].getDisplayName());

                printBuff.append( " ITEM#" );
                printBuff.append( Integer.toString(ii) );
                printBuff.append( "=`" );
                printBuff.append( robots_[ii].getDisplayName() );
                printBuff.append( "'" );
            }

			// The enabled state is reapplied only when at least one robot was supplied.
			robotsChoice_.setEnabled(enabled_);

            // Default to first entry in Robots Choice box
			GlobalDeviceInfo rootInfo = ( GlobalDeviceInfo ) getSelectedRobot();
			// Four blanks when nothing ended up selected.
			String radStr = (rootInfo == null) ? "    " :
					rootInfo.getVolumeDatabaseHost(); 
			debugPrint("robotChoiceInit(): Setting volume database host of robot: "
					   +radStr);					  
			vdbHostLabel_.setText(radStr);
			debugPrint("robotChoiceInit(): Filling list w/: " +printBuff.toString());

        } // end if--valid robots exist


		// Unblocked before the final notifyListeners(), so listeners get exactly one event per
		// fill.
		blockListenerNotification_ = false;
		notifyListeners();
    }

    private void debugPrint (String msg)
    {
        // Messages appear only at debug level 4 or above.
        Debug.println(4, "MM.RobotSelectionPanel-> " + msg, true);
    }
}
