package vrts.nbu.admin.common;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import vrts.ImageLoader;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.Debug;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.LightEtchedLine;
import vrts.common.utilities.LightImageCanvas;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.StopWatch;
import vrts.common.utilities.Util;
import vrts.nbu.VMConstants;
import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.MediaType;
import vrts.nbu.admin.OVMedia;
import vrts.nbu.admin.RobotType;
import vrts.nbu.admin.icache.GlobalDeviceInfo;
import vrts.nbu.admin.icache.MediaManagerInfo;
import vrts.nbu.admin.icache.RobotInfo;
import vrts.nbu.admin.icache.RobotInventoryAgent;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.VolumeGroupInfo;
import vrts.nbu.admin.icache.VolumePoolInfo;

/**
 * This class represents the update options panel of the RobotInventoryDialog.
 */
final class UpdateOptionsPanel extends JPanel implements MediaManagerConstants, LocalizedConstants, VMConstants
{

	//---------------------------------------------------------------------
	//    Instance Variables
	//---------------------------------------------------------------------

	/**
	 * Options restored to the display when the user cancels.
	 */
	private UpdateOptions options_;

	/**
	 * A copy of the volume pools listed in the volume pool picklist.
	 */
	private VolumePoolInfo[] volumePools_ = null;

	/**
	 * A list of all Media Types supported by the selected robot.
	 */
	private MediaType[] mediaTypes_ = null;

	/**
	 * Checkbox marked if barcode rules are to be used.
	 */
	private JCheckBox useBarcodeRulesCheckbox_;

	/**
	 * Picklist/Editable region for media IN-volume-group assignment.
	 */
	private LightComboBox inVolumeGroupChoice_;

	/**
	 * Picklist/Editable region for media OUT-volume-group assignment.
	 */
	private LightComboBox outVolumeGroupChoice_;

	/**
	 * Picklist showing all media types supported by this selected robot.
	 */
	private LightComboBox mediaTypeChoice_;

	/**
	 * Picklist showing all of the volume pools defined for the master server.
	 */
	private LightComboBox volumePoolChoice_;

	private JLabel mediaTypeLabel_;

	private MediaPrefixOptionBox mediaIDPrefixChoice_;

	private LightImageCanvas icanvas1_;
	private LightImageCanvas icanvas2_;
	private LightImageCanvas icanvas3_;
	private CommonImageButton resetButton_;

	private MediaManagerInfo mediaManagerInfo_;
	private VolumeGroupInfo[] volumeGroups_ = null;
	private ImageLoader imageLoader_ = new ImageLoader();


	// used to get the media ID prefixes for the selected master server
	private RobotInventoryAgent robotInventoryAgent_;
	private RobotInventoryDialog parent_;

	private JLabel labelOpticalMediaLabel_;
	private LightComboBox labelOpticalMediaChoice_;


	//---------------------------------------------------------------------
	//    Constructors
	//---------------------------------------------------------------------

	/**
	 * Initialize the components displayed within this panel.
	 */
	public UpdateOptionsPanel( RobotInventoryDialog rid )
	{
		parent_ = rid;
		this.setBorder( new EmptyBorder( 8, 8, 8, 8 ) );

		boolean popupFalse = false;

		StopWatch.start( "CONSTRUCTOR-UpdateOptionsPanel" );

		options_ = new UpdateOptions();

		// Create the visual components.
		outVolumeGroupChoice_ = new LightComboBox();
		outVolumeGroupChoice_.setEditable( false );
		( ( JComboBox )this.outVolumeGroupChoice_ ).setLightWeightPopupEnabled( popupFalse );

		inVolumeGroupChoice_ = new LightComboBox();
		inVolumeGroupChoice_.setEditable( false );
		( ( JComboBox )this.inVolumeGroupChoice_ ).setLightWeightPopupEnabled( popupFalse );

		mediaTypeChoice_ = new LightComboBox();
		mediaTypeChoice_.setEditable( false );
		( ( JComboBox )this.mediaTypeChoice_ ).setLightWeightPopupEnabled( popupFalse );

		mediaTypeLabel_ = new JLabel( vrts.nbu.LocalizedConstants.LBc_Media_type, SwingConstants.LEFT );

		volumePoolChoice_ = new LightComboBox();
		volumePoolChoice_.setEditable( false );
		( ( JComboBox )this.volumePoolChoice_ ).setLightWeightPopupEnabled( popupFalse );

		useBarcodeRulesCheckbox_ = new JCheckBox( LocalizedConstants.LB_Use_barcode_rules );

		mediaIDPrefixChoice_ = new MediaPrefixOptionBox();
		mediaIDPrefixChoice_.setDialogTitle( LocalizedConstants.DG_MEDIA_ID_PREFIX );
		mediaIDPrefixChoice_.setUpdateOptionsDialog( this );

		// Reset button.
		resetButton_ = new CommonImageButton( vrts.LocalizedConstants.BT_Reset_to_Default );
		resetButton_.addActionListener(
				new ActionListener()
				{
					public void actionPerformed( ActionEvent e )
					{
						inVolumeGroupChoice_.setSelectedItem( LocalizedConstants.LB_DEFAULT );
						outVolumeGroupChoice_.setSelectedItem( LocalizedConstants.LB_DEFAULT );
						mediaIDPrefixChoice_.setSelectedItem( LocalizedConstants.LB_DEFAULT );
						// Reset checks barcode rules, matching the state after initialize().
						useBarcodeRulesCheckbox_.setSelected( true );
						mediaTypeChoice_.setSelectedItem( LocalizedConstants.LB_DEFAULT );
						volumePoolChoice_.setSelectedItem( LocalizedConstants.LB_DEFAULT );
					} // END: actionPerformed() method.
				} );

		// Labels identifying the purpose of each volume-group field.
		Component outLabel = new MultilineLabel(
				LocalizedConstants.LBc_Media_removed_from_robot_assign_to_volume_group );
		Component inLabel = new MultilineLabel(
				LocalizedConstants.LBc_Media_moved_into_robot_assign_to_volume_group );
		outLabel.setSize( 150, 1 );
		inLabel.setSize( 150, 1 );

		// Label indicating the barcode-rules dependency.
		Component barcodeLabel = new MultilineLabel(
				LocalizedConstants.LBc_If_set_options_override_barcode_rules );
		barcodeLabel.setSize( 200, 10 );

		// Label and picklist for labeling optical media on the local host.
		labelOpticalMediaLabel_ = new JLabel( LocalizedConstants.LBc_Label_media_local_host,
				SwingConstants.LEFT );
		labelOpticalMediaChoice_ = new LightComboBox();
		labelOpticalMediaChoice_.addItem( MMLocalizedConstants.LB_Yes_but_do_not_overwrite );
		labelOpticalMediaChoice_.addItem( MMLocalizedConstants.LB_Yes_overwrite_as_needed );
		labelOpticalMediaChoice_.addItem( vrts.LocalizedConstants.LB_No );

		// Horizontal separator lines.
		final int WIDTH = 400;
		LightEtchedLine line1 = new LightEtchedLine( WIDTH );
		LightEtchedLine line2 = new LightEtchedLine( WIDTH );
		LightEtchedLine line3 = new LightEtchedLine( WIDTH );
		line1.setStretch( true );
		line2.setStretch( true );
		line3.setStretch( true );

		/*
		 * ====================================================================
		 * Instantiate the panels that will be used to construct the
		 * visual layout of the components defined above.
		 * ====================================================================
		 */

		icanvas1_ = new LightImageCanvas( getImage( LocalizedConstants.GF_move_media_out ), this );
		icanvas2_ = new LightImageCanvas( getImage( LocalizedConstants.GF_move_media_within ), this );
		icanvas3_ = new LightImageCanvas( getImage( LocalizedConstants.GF_move_media_into ), this );

		// Container for out-volume-group fields.
		Container outPanel = new JPanel();
		outPanel.setLayout( new GridBagLayout() );
		GUIHelper.addTo( outPanel, icanvas1_, GridBagConstraints.NORTHWEST, 0,
						new Insets( 0, 0, 0, 8 ), 1.0, 0, 1, 2 );
		GUIHelper.addTo( outPanel, outLabel, GridBagConstraints.NORTHWEST, 2,
						new Insets( 0, 0, 0, 8 ), 0.5, 0, 0, 1 );
		GUIHelper.addTo( outPanel, outVolumeGroupChoice_,
						GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
						new Insets( 0, 0, 0, 8 ), 0.5, 0, 0, 1 );

		// Container for in-volume-group fields.
		Container inPanel = new JPanel();
		inPanel.setLayout( new GridBagLayout() );
		GUIHelper.addTo( inPanel, icanvas2_, GridBagConstraints.NORTHWEST, 0,
						new Insets( 0, 0, 0, 8 ), 1.0, 0, 1, 2 );
		GUIHelper.addTo( inPanel, inLabel, GridBagConstraints.NORTHWEST, 2,
						new Insets( 0, 0, 0, 0 ), 1.0, 0, 0, 1 );
		GUIHelper.addTo( inPanel, inVolumeGroupChoice_,
						GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
						new Insets( 0, 0, 0, 0 ), 1.0, 0, 0, 1 );

		// Container for both movement option components.
		Container movePanel = new JPanel();
		movePanel.setLayout( new GridBagLayout() );
		GUIHelper.addTo( movePanel, outPanel, GridBagConstraints.NORTHWEST, 2,
						new Insets( 0, 0, 0, 8 ), 0.5, 0, 1, 1 );
		GUIHelper.addTo( movePanel, inPanel, GridBagConstraints.NORTHWEST, 2,
						new Insets( 0, 0, 0, 0 ), 0.5, 0, 0, 1 );

		// Container for secondary options other than movement.
		Container optionsPanel = new JPanel();
		optionsPanel.setLayout( new GridBagLayout() );
		GUIHelper.addTo( optionsPanel,
						new MultilineLabel( LocalizedConstants.LB_New_media_only ),
						GridBagConstraints.NORTHWEST, 2,
						new Insets( 0, 0, 8, 0 ), 1.0, 0, 0, 1 );
		GUIHelper.addTo( optionsPanel, new JLabel( LocalizedConstants.LBc_Media_ID_prefix,
						SwingConstants.LEFT ),
						GridBagConstraints.WEST, 0,
						new Insets( 0, 8, 0, 8 ), 0.5, 0, 1, 1 );
		GUIHelper.addTo( optionsPanel, labelOpticalMediaLabel_, GridBagConstraints.NORTHWEST, 0,
						new Insets( 0, 0, 0, 0 ), 0.5, 0, 0, 1 );
		GUIHelper.addTo( optionsPanel, mediaIDPrefixChoice_, GridBagConstraints.WEST, 2,
						new Insets( 0, 8, 0, 8 ), 0.5, 0, 1, 1 );
		GUIHelper.addTo( optionsPanel, labelOpticalMediaChoice_, GridBagConstraints.NORTHWEST, 2,
						new Insets( 0, 0, 0, 0 ), 0.5, 0, 0, 1 );
		GUIHelper.addTo( optionsPanel, useBarcodeRulesCheckbox_, GridBagConstraints.NORTHWEST, 0,
						new Insets( 0, 0, 0, 0 ), 0.0, 0, 0, 1 );
		GUIHelper.addTo( optionsPanel, barcodeLabel, GridBagConstraints.NORTHWEST, 2,
						new Insets( 8, 0, 8, 0 ), 0.0, 0, 0, 1 );
		GUIHelper.addTo( optionsPanel, mediaTypeLabel_, GridBagConstraints.WEST, 0,
						new Insets( 0, 8, 0, 8 ), 0.5, 0, 1, 1 );
		GUIHelper.addTo( optionsPanel, new JLabel( vrts.nbu.LocalizedConstants.LBc_Volume_pool,
						SwingConstants.LEFT ),
						GridBagConstraints.NORTHWEST, 0,
						new Insets( 0, 0, 0, 0 ), 0.5, 0, 0, 1 );
		GUIHelper.addTo( optionsPanel, mediaTypeChoice_, GridBagConstraints.WEST, 2,
						new Insets( 0, 8, 0, 8 ), 0.5, 0, 1, 1 );
		GUIHelper.addTo( optionsPanel, volumePoolChoice_, GridBagConstraints.NORTHWEST, 2,
						new Insets( 0, 0, 0, 0 ), 0.5, 0, 0, 1 );

		// Outer container; holds the three major areas of components:
		// movement options, line, secondary options
		this.setLayout( new GridBagLayout() );
		GUIHelper.addTo( this, movePanel, GridBagConstraints.NORTHWEST, 2,
				new Insets( 0, 0, 0, 0 ), 1.0, 0, 0, 1 );
		GUIHelper.addTo( this, line1, GridBagConstraints.NORTHWEST, 2,
				new Insets( 8, 0, 8, 0 ), 1.0, 0, 0, 1 );
		GUIHelper.addTo( this, icanvas3_, GridBagConstraints.NORTHWEST, 0,
				new Insets( 0, 0, 0, 8 ), 1.0, 0, 1, 1 );
		GUIHelper.addTo( this, optionsPanel, GridBagConstraints.NORTHWEST, 2,
				new Insets( 0, 0, 0, 0 ), 1.0, 0, 0, 1 );
		GUIHelper.addTo( this, line3, GridBagConstraints.NORTHWEST, 2,
				new Insets( 8, 0, 8, 0 ), 1.0, 0, 0, 1 );
		GUIHelper.addTo( this, resetButton_, GridBagConstraints.NORTHEAST, 0,
				new Insets( 0, 0, 0, 0 ), 0.0, 1.0, 0, 1 );


		// The volume group picklists end up editable so a group name can be typed; the two lists
		// below stay pick-only.
		outVolumeGroupChoice_.setEditable( true );
		inVolumeGroupChoice_.setEditable( true );

		// Do not allow the user to edit the media type or volume pool pick-lists.
		mediaTypeChoice_.setEditable( false );
		volumePoolChoice_.setEditable( false );

		// Note: Order of initializers is i) media type and ii) volume pool.
		mediaTypeChoiceInit( null );
		// With no media manager, the volume group lists hold only their fixed entries and the
		// volume pool list holds only DEFAULT.
		initialize( null, null, null );

		StopWatch.stop( "CONSTRUCTOR-UpdateOptionsPanel" );
	} // END: Constructor.


	//---------------------------------------------------------------------
	//    Instance Methods
	//---------------------------------------------------------------------


	public void robotSelectionChanged( RobotSelectionEvent rse )
	{
		RobotInfo newMedman = rse.getRobot();

		debugPrint( "robotSelectionChanged() -> NEW ROBOT: " + newMedman );

		// Only the robot-dependent fields are rebuilt; the cached volume groups, the volume pools
		// and the media ID prefix list are kept.
		initialize( newMedman );
	} // END: robotSelectionChanged() method.


	/**
	 * Initializes the choices of this panel.
	 * @param argValue1 media manager info of the server; may be null.
	 * @param argValue2 the selected robot; may be null.
	 * @param argValue3 agent used for media ID prefix requests.
	 */
	public void initialize( MediaManagerInfo argValue1,
							RobotInfo argValue2,
							RobotInventoryAgent argValue3 )
	{
		// Called with nulls from the constructor; null arguments leave each picklist with only its
		// fixed entries.
		this.mediaManagerInfo_ = argValue1;

		this.robotInventoryAgent_ = argValue3;

		// Initialize the accessible components.
		if( mediaManagerInfo_ == null )
			volumeGroups_ = null;
		else
			volumeGroups_ = mediaManagerInfo_.getVolumeGroups();

		this.outVolGroupChoiceInit( volumeGroups_, argValue2 );
		this.inVolGroupChoiceInit( volumeGroups_, argValue2 );
		this.mediaIdPrefixChoiceInit();
		// Barcode rules start checked whenever the server data is reloaded.
		useBarcodeRulesCheckbox_.setSelected( true );
		this.mediaTypeChoiceInit( argValue2 );

		if( argValue1 == null )
			volumePoolChoiceInit( null );
		else
			volumePoolChoiceInit( argValue1.getVolumePools() );
		return;
	} // END: initialize() method.


	/**
	 * Initialize volume-group picklists to reflect the selection of the newMedman robot.
	 */
	public void initialize( RobotInfo newMedman )
	{
		this.outVolGroupChoiceInit( volumeGroups_, newMedman );
		this.inVolGroupChoiceInit( volumeGroups_, newMedman );

		// Attempt to preserve the current media type setting.
		MediaType currentMediaType = getMediaType();
		this.mediaTypeChoiceInit( newMedman );
		if( currentMediaType != null )
			mediaTypeChoice_.setSelectedItem( currentMediaType.getFullDisplayName() );

		// The labeling choice goes back to its first item for every new robot, even one where it
		// is disabled.
		labelOpticalMediaChoice_.setSelectedIndex( 0 );
		if( newMedman == null )
		{
			labelOpticalMediaLabel_.setEnabled( false );
			labelOpticalMediaChoice_.setEnabled( false );
		}
		else
		{
			// The cast requires the RobotInfo to be a GlobalDeviceInfo; any other implementation
			// throws ClassCastException. Labeling is offered only when the robot type identifier
			// is exactly "odl".
			if( ((GlobalDeviceInfo)newMedman).getRobotTypeIdentifier().equals( "odl" ) )
			{
				labelOpticalMediaLabel_.setEnabled( true );
				labelOpticalMediaChoice_.setEnabled( true );
			}
			else
			{
				labelOpticalMediaLabel_.setEnabled( false );
				labelOpticalMediaChoice_.setEnabled( false );
			}
		}

		return;
	} // END: initialize(RobotInfo) method.


	//---------------------------------------------------------------------
	//    'volume pool' pick-list 
	//---------------------------------------------------------------------


	/**
	 * Fills the volume pool picklist with DEFAULT followed by the given pools.
	 */
	private void volumePoolChoiceInit( VolumePoolInfo[] volPools )
	{
		String dfltItem = LB_DEFAULT;

		volumePoolChoice_.removeAllItems();
		// Cleared first so that an empty or null pool list leaves no stale pools behind index 0.
		volumePools_ = null;

		volumePoolChoice_.addItem( dfltItem );

		if( volPools != null )
		{
			// Make a copy of the supplied list.
			volumePools_ = new VolumePoolInfo[volPools.length];

			for( int i = 0; i < volPools.length; i++ )
			{
				// Each pool is copied, so later changes to the caller's array do not reach this
				// picklist. Item i + 1 shows volumePools_[i].
				volumePools_[i] = new VolumePoolInfo( volPools[i] );

				volumePoolChoice_.addItem( volumePools_[i].getVolumePoolName() );
			} // END: for() loop.
		}

		// Select the default item; index == 0.
		volumePoolChoice_.setSelectedIndex( 0 );
		return;
	} // END: volumePoolChoiceInit() method.


	/**
	 * Gets the volume pool selected by the user.
	 *
	 * @return VolumePoolInfo object representing the user's currently
	 *         selected volume pool from the volume pools combo-box;
	 *         null if item is DEFAULT.
	 */
	private VolumePoolInfo getVolumePool()
	{
		VolumePoolInfo result = null;

		int selectedIdx = volumePoolChoice_.getSelectedIndex();

		// DEFAULT maps to null rather than to a pool.
		if( selectedIdx == 0 )  // DEFAULT item is selected.
			return null;

		try
		{
			// Index 0 is the DEFAULT item, so picklist index n maps to volumePools_[n - 1];
			// selecting index 3 returns volumePools_[2].
			result = volumePools_[selectedIdx - 1];
		}
		catch( ArrayIndexOutOfBoundsException aioobe )
		{
			aioobe.printStackTrace( Debug.out );
			debugPrint( "getVolumePool() - ERROR - no volume pool at index=" + selectedIdx );
			return null;
		}

		return result;
	} // END: getVolumePool() method.


	/** Return the label-optical-media option, as an integer code value. */
	private int getLabelOpticalMediaOption()
	{
		if( labelOpticalMediaChoice_.isEnabled() )
			return labelOpticalMediaChoice_.getSelectedIndex();
		return -1;
	} // END: getLabelOpticalMediaOption() method.

	//-------------------------------------------------------------------------
	//  Out - Volume Group
	//-------------------------------------------------------------------------

	private void outVolGroupChoiceInit( VolumeGroupInfo[] volumeGroups_,
										RobotInfo newMedman )
	{
		// Volume Groups picklist initialization for OUT-of-robot groups.
		outVolumeGroupChoice_.removeAllItems();
		outVolumeGroupChoice_.addItem( LB_DEFAULT );
		outVolumeGroupChoice_.addItem( LB_AUTO_GENERATE );
		// The fixed entries always take indices 0 to 2, so index 0 is DEFAULT after every rebuild.
		outVolumeGroupChoice_.addItem( LB_NO_VOLUME_GROUP );

		if( volumeGroups_ != null )
		{
			MediaType mediaType = null;
			RobotType robotType = null;
			String baseType = null;
			MediaManagerInfo mmInfo = mediaManagerInfo_;

			// Add only those items that are 'free floating' - they do
			// not have an affiliation to a specific robot and they do
			// not have association to a media type that is not supported
			// by the selected (new) robot object.
			for( int i = 0; i < volumeGroups_.length; i++ )
			{
				// Groups bound to a robot number are never offered here; only unaffiliated groups
				// are candidates.
				if( Util.isBlank( volumeGroups_[i].getRobotNumber() ) )
				{
					if( Util.isBlank( volumeGroups_[i].getMediaType() ) )
					{
						outVolumeGroupChoice_.addItem( volumeGroups_[i].getVolumeGroupName() );
					}
					else
					{
						// The "---" group is always offered.
						if( volumeGroups_[i].getVolumeGroupName().equals( "---" ) )
						{
							outVolumeGroupChoice_.addItem( volumeGroups_[i].getVolumeGroupName() );
						}
						else
						{
							try
							{
								// When newMedman is null, this line throws and the catch below
								// adds the group. With no robot selected, every unaffiliated group
								// is therefore offered.
								robotType = newMedman.getRobotType();
								baseType = MediaType.getBaseIdentifier( volumeGroups_[i].getMediaType() );
								mediaType = MediaType.getMediaType( mmInfo.getHostname(), baseType );

								// A group with a media type is offered only if the selected robot
								// type accepts that type.
								if( robotType.isValidMediaType( mediaType ) )
								{
									outVolumeGroupChoice_.addItem( volumeGroups_[i].getVolumeGroupName() );
								}
							}
							catch( Exception ignore )
							{
								// If the media type cannot be checked against the
								// robot type, just add the group to the dropdown.
								outVolumeGroupChoice_.addItem( volumeGroups_[i].getVolumeGroupName() );
							}
						}
					}
				}
			}
		}

		outVolumeGroupChoice_.setSelectedIndex( 0 );
	} // END: outVolGroupChoiceInit() method.


	/** Gets the Volume Group that should be used for volumes that are
	  * being removed from the current robot.
	  */
	private String getOutVolumeGroup()
	{
		// The editor text is read rather than the selected item, so a name the user typed counts.
		// Surrounding blanks are trimmed, and an empty result is treated like DEFAULT (null).
		String result =
				Util.nullToEmptyString( (String)outVolumeGroupChoice_.getEditor().getItem()
								).trim();
		// Maps the display labels to the values sent in UpdateOptions: DEFAULT becomes null,
		// auto-generate becomes the asterisk string and no volume group becomes "---".
		if( result.equals( LB_DEFAULT ) )
			result = null;
		else if( result.equals( LB_AUTO_GENERATE ) )
			result = "**********";
		else if( result.equals( LB_NO_VOLUME_GROUP ) )
			result = "---";
		else if( result.length() < 1 )
			result = null;
		return result;
	} // END: getOutVolumeGroup() method.


	//-------------------------------------------------------------------------
	//  In - Volume Group
	//-------------------------------------------------------------------------

	private void inVolGroupChoiceInit( VolumeGroupInfo[] volumeGroups_, RobotInfo newMedman )
	{
		// Volume Groups picklist initialization for IN-to-robot groups.
		inVolumeGroupChoice_.removeAllItems();
		inVolumeGroupChoice_.addItem( LB_DEFAULT );
		inVolumeGroupChoice_.addItem( LB_AUTO_GENERATE );
		if( volumeGroups_ != null )
		{
			for( int i = 0; i < volumeGroups_.length; i++ )
			{
				// Only the "---" group and groups whose robot number and lower-cased robot type
				// match the new robot are offered. Unaffiliated groups are not offered here,
				// unlike in the OUT list.
				if( volumeGroups_[i].getVolumeGroupName().equals( "---" ) )
				{
					inVolumeGroupChoice_.addItem( volumeGroups_[i].getVolumeGroupName() );
				}
				else if( ( newMedman != null ) &&
							( ((GlobalDeviceInfo)newMedman).getRobotNumberString().equals( volumeGroups_[i].getRobotNumber() ) ) &&
							( ((GlobalDeviceInfo)newMedman).getRobotTypeIdentifier().equals( volumeGroups_[i].getRobotType().toLowerCase() ) ) )
				{
					inVolumeGroupChoice_.addItem( volumeGroups_[i].getVolumeGroupName() );
				}
			}
		}
		inVolumeGroupChoice_.setSelectedIndex( 0 );
	} // END: inVolGroupChoiceInit() method.


	/** Gets the Volume Group that should be used for volumes that are
	  * moved into the current robot.
	  */
	private String getInVolumeGroup()
	{
		String result =
				Util.nullToEmptyString( (String)inVolumeGroupChoice_.getEditor().getItem()
							).trim();
		// The IN list has no "no volume group" entry, so only DEFAULT and auto-generate are
		// mapped; any other text is returned as typed.
		if( result.equals( LB_DEFAULT ) )
			result = null;
		else if( result.equals( LB_AUTO_GENERATE ) )
			result = "**********";
		else if( result.length() < 1 )
			result = null;
		return result;
	} // END: getInVolumeGroup() method.


	//-------------------------------------------------------------------------
	//  Media-Type picklist
	//-------------------------------------------------------------------------

	/**
	  * Initialize the media type choice to reflect the valid media types
	  * for the selected robot.
	  */
	private void mediaTypeChoiceInit( final RobotInfo robot )
	{
		RobotType robotType = null;

		// Since this field is dependant on the selected robot, if there is 
		// no selected robot then there is no need to continue.
		if( robot == null )
		{
			debugPrint( "mediaTypeChoiceInit(): WARNING - null RobotInfo arg; leaving current picklist contents unchanged." );
			return;
		}

		mediaTypeChoice_.removeAllItems();
		mediaTypes_ = null;

		try
		{
			robotType = robot.getRobotType();
			mediaTypes_ = robotType.getValidMediaTypes( true );
		}
		catch( Exception ignore )
		{
			debugPrint( "mediaTypeChoiceInit(RobotInfo=" + robot + "): ERROR - " +
						"Unable to retrieve valid media types for robot."
						);
		}

		if( mediaTypes_ != null )
		{
			// Do not suppress list items that may contain null refs.
			for( int i = 0; i < mediaTypes_.length; i++ )
			{
				if( mediaTypes_[i] == null )
				{
					debugPrint( "mediaTypesChoice_init(MediaType[]) - WARNING: index " + i + " contains NULL object." );
					// A blank placeholder is added for a null entry so that picklist index i
					// always matches mediaTypes_[i], which getMediaType() relies on.
					mediaTypeChoice_.addItem( "  " );
				}
				else
				{
					String mt = mediaTypes_[i].getFullDisplayName().trim();
					// The display name "DEFAULT" is replaced by the localized label so that
					// setSelectedItem( LB_DEFAULT ) finds it.
					if( mt.equals( "DEFAULT" ) )
						mediaTypeChoice_.addItem( LB_DEFAULT );
					else
						mediaTypeChoice_.addItem( mt );
				}
			}
		}

		mediaTypeChoice_.setSelectedItem( LB_DEFAULT );

		// Enable/disable selection as appropriate.
		mediaTypeChoiceSetEnabled( robotType == null || robotType.hasSlotNumbers() );
		return;
	} // END: mediaTypeChoiceInit() method.


	/**
	 * After initialization, this method is called to determine whether the
	 * media type choicelist is enabled or disabled.
	 *
	 * @param enabled boolean indicating whether the GUI control should be enabled.
	 */
	private void mediaTypeChoiceSetEnabled( final boolean enabled )
	{
		mediaTypeChoice_.setEnabled( enabled );
		mediaTypeLabel_.setEnabled( enabled );
		return;
	} // END: mediaTypeChoiceSetEnabled() method.


	/**
	 * @return user-supplied media type, or null if using DEFAULT.
	 */
	private MediaType getMediaType()
	{
		int index = mediaTypeChoice_.getSelectedIndex();
		MediaType result = null;

		try
		{
			// The picklist index is used directly, with no offset, because every entry, the
			// default one included, comes from mediaTypes_. A null array or an index of -1 ends in
			// the catch below and leaves the result null.
			result = mediaTypes_[index];
		}
		catch( Exception ignore )
		{

		}

		// The entry whose identifier is "default" means no explicit media type, so it is reported
		// as null, the same as DEFAULT.
		if( result != null &&
				result.getIdentifier().equals( "default" ) )
			result = null;

		return result;
	} // END: getMediaType() method.


	//-------------------------------------------------------------------------
	//  Media ID Prefix picklist and all associated processing requiring a media
	//  manager agent to support the display.
	//-------------------------------------------------------------------------

	private void mediaIdPrefixChoiceInit()
	{
		mediaIDPrefixChoice_.removeAllItems();
		mediaIDPrefixChoice_.addItem( LB_DEFAULT );
		mediaIDPrefixChoice_.setSelectedItem( LB_DEFAULT );
		return;
	} // END: mediaIdPrefixChoiceInit() GUI method.


	/**
	 * Reloads the media ID prefix picklist from the server.
	 *
	 * @return 0 on success, 1 if the list could not be retrieved.
	 */
	public int getMediaPrefixList()
	{
		MediaManagerInfo mm = mediaManagerInfo_;
		String[] prefixes = null;
		int retVal = 0;
		int releaseNumber = 0;

		// Preserve the currently selected setting.
		String currSelection = mediaIDPrefixChoice_.getSelectedItem();

		// Re-set the choice list.
		mediaIDPrefixChoice_.removeAllItems();
		mediaIDPrefixChoice_.addItem( LB_DEFAULT );

		// Requires mediaManagerInfo_ and robotInventoryAgent_ to have been set by initialize()
		// with non-null values, since both are dereferenced here.
		releaseNumber = OVMedia.getReleaseNumber( mm.getHostname() );

		// Servers below release number 400000 get only the DEFAULT entry, and 1 is returned.
		if( releaseNumber < 400000 )
		{
			// Do nothing; will not allow user to manipulate list.
			retVal = 1;
		}
		else
		{
			ServerPacket spacket = robotInventoryAgent_.getMediaIdPrefixes();

			if( spacket == null )
			{
				retVal = 1;
			}
			else if( spacket.getStatusCode() != 0 )
			{
				retVal = 1;
			}
			else
			{
				prefixes = (String[])spacket.getObjects();
			}
		}

		if( prefixes != null )
			for( int i = 0; i < prefixes.length; i++ )
				mediaIDPrefixChoice_.addItem( prefixes[i] );

		// Restores the earlier selection by its text after the list is rebuilt.
		mediaIDPrefixChoice_.setSelectedItem( currSelection );

		return retVal;
	} // END: getMediaPrefixList() GUI method.


	protected int addMediaPrefix( String prefix )
	{
		int rc = 0;
		ServerPacket packet = null;

		try
		{
			packet = robotInventoryAgent_.addMediaIdPrefix( prefix );
			// Returns 0 on success, or the server status code, which is also shown to the user. An
			// exception, including a null packet, gives -1 with its message shown.
			rc = packet.getStatusCode();
			if( rc != 0 )
				parent_.displayErrorMessage( packet.getMessages() );
		}
		catch( Exception e )
		{
			rc = -1;
			parent_.displayErrorMessage( e.getMessage() );
		}

		if( rc != 0 )
			debugPrint( "Could not add the media ID prefix " + prefix );
		return rc;
	} // END: addMediaPrefix() method.


	protected int deleteMediaPrefix( String prefix )
	{
		int rc = 0;
		ServerPacket packet = null;

		try
		{
			packet = robotInventoryAgent_.deleteMediaIdPrefix( prefix );
			// Same return convention as addMediaPrefix(): 0 on success, the server status code
			// shown to the user, or -1 on an exception.
			rc = packet.getStatusCode();
			if( rc != 0 )
				parent_.displayErrorMessage( packet.getMessages() );
		}
		catch( Exception e )
		{
			rc = -1;
			parent_.displayErrorMessage( e.getMessage() );
		}

		if( rc != 0 )
			debugPrint( "Could not delete the media ID prefix " + prefix );
		return rc;
	} // END: deleteMediaPrefix() method.


	private String getMediaIDPrefix()
	{
		// Reads the displayed text. DEFAULT becomes null and the NOT_USED label becomes the
		// "nbu_MEDIA_ID_PREFIX_NOT_USED" value; any other text is returned as shown.
		String prefix = mediaIDPrefixChoice_.getText();

		debugPrint( "getMediaIDPrefix() - displayed prefix is: " + prefix );

		if( prefix.equals( LB_DEFAULT ) )
		{
			prefix = null;
			debugPrint( "getMediaIDPrefix() returning null because item is DEFAULT" );
		}
		else if( prefix.equals( LB_NOT_USED ) )
		{
			prefix = "nbu_MEDIA_ID_PREFIX_NOT_USED";
			debugPrint( "getMediaIDPrefix() returning MEDIA_ID_PREFIX_NOT_USED because item is NOT_USED" );
		}
		return prefix;
	} // END: getMediaIDPrefix() method.


	//-------------------------------------------------------------------------
	//    Reset button and 'Reset to DEFAULT' processing.
	//-------------------------------------------------------------------------


	/*
	 * Resets the UI components to DEFAULT and checks the barcode-rules box.
	 */
	private void initialize()
	{
		outVolumeGroupChoice_.setSelectedItem( LB_DEFAULT );
		inVolumeGroupChoice_.setSelectedItem( LB_DEFAULT );
		mediaIDPrefixChoice_.setSelectedItem( LB_DEFAULT );
		useBarcodeRulesCheckbox_.setSelected( true );
		mediaTypeChoice_.setSelectedItem( LB_DEFAULT );
		volumePoolChoice_.setSelectedItem( LB_DEFAULT );
		return;
	} // END: initialize() method.


	/**
	 * Shows the given options; a null value resets the display to DEFAULT.
	 */
	private void setDisplay( final UpdateOptions opt )
	{
		debugPrint( "setDisplay(UpdateOptions=" + opt + ")" );

		// A null option set resets every field to DEFAULT.
		if( opt == null )
		{
			initialize();
			return;
		}

		// OUT-volume group: null | auto-generate | no volume group | named group.
		if( opt.outVolumeGroup_ == null )
			outVolumeGroupChoice_.setSelectedItem( LB_DEFAULT );
		else if( opt.outVolumeGroup_ == "**********" )
			outVolumeGroupChoice_.setSelectedItem( LB_AUTO_GENERATE );
		else if( opt.outVolumeGroup_ == "---" )
			outVolumeGroupChoice_.setSelectedItem( LB_NO_VOLUME_GROUP );
		else
			outVolumeGroupChoice_.setSelectedItem( opt.outVolumeGroup_ );

		// IN-volume group: null | auto-generate | named group.
		if( opt.inVolumeGroup_ == null )
			inVolumeGroupChoice_.setSelectedItem( LB_DEFAULT );
		else if( opt.inVolumeGroup_ == "**********" )
			inVolumeGroupChoice_.setSelectedItem( LB_AUTO_GENERATE );
		else
			inVolumeGroupChoice_.setSelectedItem( opt.inVolumeGroup_ );

		if( opt.mediaIDPrefix_ == null )
			mediaIDPrefixChoice_.setSelectedItem( LB_DEFAULT );
		else if( opt.mediaIDPrefix_ == "nbu_MEDIA_ID_PREFIX_NOT_USED" )
			mediaIDPrefixChoice_.setSelectedItem( LB_NOT_USED );
		else
			mediaIDPrefixChoice_.setSelectedItem( opt.mediaIDPrefix_ );
		useBarcodeRulesCheckbox_.setSelected( opt.useBarcodeRules_ );

		if( opt.mediaType_ == null )
			mediaTypeChoice_.setSelectedItem( LB_DEFAULT );
		else
			mediaTypeChoice_.setSelectedItem( opt.mediaType_.getFullDisplayName() );

		if( opt.volumePool_ == null )
			volumePoolChoice_.setSelectedItem( LB_DEFAULT );
		else
			volumePoolChoice_.setSelectedItem( opt.volumePool_.getVolumePoolName() );

		return;
	} // END: setDisplay() method.


	/**
	 * Called from the dialog when the 'Cancel' button is pressed.
	 */
	public void cancelButton_clicked()
	{
		debugPrint( "cancelButton_clicked()" );

		// options_ holds the options last returned by getUpdateOptions(), or the ones created in
		// the constructor if none were returned yet.
		if( options_ == null )
			debugPrint( "cancelButton_clicked() - previous options are null, so no reset." );
		else
			setDisplay( options_ );

		// The panel is hidden whether or not the display was reset.
		this.setVisible( false );
		return;
	} // END: cancelButton_clicked() method.


	/**
	 * Returns the user's options and input.
	 *
	 * @return UpdateOptions object representing the user's selections.
	 */
	public UpdateOptions getUpdateOptions()
	{
		// Builds a new object on every call; the panel keeps it to restore on cancel.
		UpdateOptions result = new UpdateOptions();

		result.outVolumeGroup_ = getOutVolumeGroup();
		result.inVolumeGroup_ = getInVolumeGroup();

		result.mediaIDPrefix_ = getMediaIDPrefix();
		result.useBarcodeRules_ = useBarcodeRulesCheckbox_.isSelected();

		result.mediaType_ = getMediaType();
		result.volumePool_ = getVolumePool();

		result.labelOpticalMediaOption_ = getLabelOpticalMediaOption();

		options_ = result;
		return result;
	} // END: getUpdateOptions() method.


	/**
	 * Returns the image loaded for the given key.
	 */
	public synchronized Image getImage( String key )
	{
		// A new JLabel is passed on each call.
		return imageLoader_.getImage( key, new JLabel() );
	} // END: getImage() method.


	//-------------------------------------------------------------------------
	//  Diagnostic methods.
	//-------------------------------------------------------------------------


	protected void debugPrint( String s )
	{
		// Output is written at debug level 8 with the class name as a prefix.
		Debug.println( 8, "UpdateOptionsPanel-> " + s, true );
	}


} // END: UpdateOptionsPanel class.
