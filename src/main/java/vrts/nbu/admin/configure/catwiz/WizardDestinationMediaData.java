package vrts.nbu.admin.configure.catwiz;

import java.awt.Container;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.Debug;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.nbu.LocalizedConstants;
import vrts.nbu.MOM;
import vrts.nbu.admin.NBUApplicationLauncher;
import vrts.nbu.admin.configure.AbstractDestinationMediaData;
import vrts.nbu.admin.configure.LocalizedStrings;
import vrts.nbu.admin.configure.NBGetMedia;
import vrts.nbu.admin.configure.ServerInfo;

public class WizardDestinationMediaData extends AbstractDestinationMediaData implements ItemListener
{
    private static final int MEDIA_TYPE_LEFT_MARGIN = 40;
    private static final int MEDIA_TYPE_TOP_MARGIN = 10;
    
	static final int MOREINFO_LEFT_MARGIN = 10;
	private JPanel mediaTypePanel;

	private JPanel mmPanel;
	private JPanel diskPanel;

	private MultilineLabel hardDriveInfoLabel;
	private int myMediaNumber;
	private CommonLabel removableMediaInfoLabel;
	private int hardDriveInfoLabelWidth;

	private JRadioButton radioButtonRemovableMedia;
	private JRadioButton radioButtonHardDrive;
	
    public static final int DEFAULT_MEDIA_TYPE = 2; //default -- i.e. prefer MEDIA_MANAGER
    
    // Used to build an arrangement of GUI components within a Panel. This field is reused with different values as you go along, so make sure you read 
    // all the code that uses it to understand what you get!!
    private GridBagConstraints gbc;
    
	public WizardDestinationMediaData(NBGetMedia nbgetMedia, ServerInfo serverInfo, NBUApplicationLauncher launcher, int whichStorageUnit, int myMediaNumber)
	{
        super(nbgetMedia, serverInfo, launcher, whichStorageUnit);
        this.myMediaNumber = myMediaNumber;
    }
    
	public WizardDestinationMediaData(NBGetMedia nbgetMedia, ServerInfo serverInfo, int whichStorageUnit, int myMediaNumber)
	{
        super(nbgetMedia, serverInfo, whichStorageUnit);
        this.myMediaNumber = myMediaNumber;
    }

    protected Container getDestinationMediaInputPanel()
    {
        return getDestinationMediaInputPanel(getMediaType());
    }
    
    public Container getDestinationMediaInputPanel(int media)
    {
        Container con = null;
        // Any value other than 1 or 2, including 0, returns null. The panels are also null until
        // addComponents has built them.
        if (media == 1) // MEDIA_DISK
        {
            con = diskPanel;
        }
        else if (media == 2) // MEDIA_MANAGER
        {
            con = mmPanel;
        }
        return con;
    }
    
    public void setDialogTitle(String title)
    {
        dialogTitle = title;
    }
    
    protected void createMediaPathname()
    {
        mediaPathname = new CommonTextField();
    }
	
	protected void addComponents()
	{
        // createMediaTypePanel runs last, and setMediaData and setDefaultMediaType depend on the
        // buttons and labels it creates.
        addMediaManagerComponents();
		addDiskComponents();
		createMediaTypePanel();
	}
	
	private void addMediaManagerComponents()
	{
		mmPanel = new JPanel();
		GridBagLayout gbl = new GridBagLayout();
		mmPanel.setLayout(gbl);
        gbc = new GridBagConstraints();

        // Volume Label
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.weightx = 1.0;
		gbc.insets = new Insets(0, MEDIA_TYPE_LEFT_MARGIN, 3, 0);
        
        CommonLabel volumeLabel = new CommonLabel(LocalizedConstants.LBc_Volume);
        ((GridBagLayout)mmPanel.getLayout()).setConstraints(volumeLabel, gbc);
        mmPanel.add(volumeLabel);
        
		gbc.gridy++;
		gbc.fill = GridBagConstraints.HORIZONTAL;
        // The 200-pixel right inset keeps the pick list from stretching across the full panel
        // width even though fill is HORIZONTAL.
        gbc.insets = new Insets(0, MEDIA_TYPE_LEFT_MARGIN, 0, 200);
        gbl.setConstraints(mediaIDPickList, gbc);
        mmPanel.add(mediaIDPickList);
	}
    
    private void addDiskComponents()
    {
        // The cast below relies on mediaPathname being the CommonTextField made by
        // createMediaPathname.
        diskPanel = new JPanel();
        GridBagLayout gbl = new GridBagLayout();
        diskPanel.setLayout(gbl);

        ((CommonTextField)mediaPathname).setEditable(true);
        gbc = new GridBagConstraints();

        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(0, 25, 5, 100);
        gbl.setConstraints(mediaPathname, gbc);
        diskPanel.add(mediaPathname);
    }
    
    protected void setMediaPathnameText(String s)
    {
        ((CommonTextField)mediaPathname).setText(s);
    }

    protected String getMediaPathnameText()
    {
        return (((CommonTextField)mediaPathname).getText());
    }
    
    public void setDefaultMediaType()
    {
        // The two info labels are swapped so the hint text sits beside whichever type is
        // recommended. The other label is cleared rather than hidden.
        int newMediaType = getDefaultMediaType();
        if (newMediaType == 1) // MEDIA_DISK
        {
            removableMediaInfoLabel.setText("");
            hardDriveInfoLabel.setText(LocalizedStrings.LB_Panel_schedules_text1);
        }
        else
        {
            removableMediaInfoLabel.setText(LocalizedStrings.LB_Recommended);
            hardDriveInfoLabel.setText("");
        }
        
        // if the original media type was "none" (0), then set the current type as well
        if(0 == serverInfo.nbSyncData.getOriginalMediaType(myMediaNumber))
        {
            debugPrintln(8, "setDefaultMediaType(): orig type is MEDIA_NONE, setting type to " + newMediaType);
                        
            setMediaType(newMediaType,true);
        }
        
        removableMediaInfoLabel.invalidate();
        hardDriveInfoLabel.invalidate();
    }

    public void setMediaType(int newMediaType, boolean updateMedium)
    {
        if (Debug.doDebug(8))
        {
            String mediaTypeString;
            if (newMediaType == 1)
            {
                mediaTypeString = "MEDIA_DISK";
            }
            else if (newMediaType == 2)
            {
                mediaTypeString = "MEDIA_MANAGER";
            }
            else if (newMediaType == 0)
            {
                mediaTypeString = "MEDIA_NONE";
            }
            else
            {
                mediaTypeString = "UNKNOWN TYPE!!";
            }
            debugPrintln(8, "setMediaType(): setting media type to " + mediaTypeString);
        }
        
        // The picklist is empty, state is -1 and updateLists is false. With updateMedium true and
        // a nonzero type, the call still reaches the superclass.
        setMediaData("", newMediaType, -1, false, updateMedium);
    }
        
    public int getDefaultMediaType()
    {
        String opSysString = (String) ((JComboBox)serverInfo.mediaServer).getSelectedItem();
        if(Debug.doDebug(8))
        {
            debugPrintln(8,"getDefaultMediaType(): isRemovableMediaConfigured = " + 
                     serverInfo.currentSUData.isRemovableMediaConfigured() + 
                     ", isRobotConfigured = " + 
                     serverInfo.currentSUData.isRobotConfigured() +
                     ", getStandaloneDriveCount = " + 
                     serverInfo.currentSUData.getStandaloneDriveCount());
         }
        // Disk is chosen when no removable media is configured, or when there is no robot and
        // exactly one standalone drive. For example, no robot with 2 standalone drives gives 2,
        // and no robot with 1 drive gives 1.
        if (! serverInfo.currentSUData.isRemovableMediaConfigured() 
                ||
            (! serverInfo.currentSUData.isRobotConfigured() 
                    && 
             serverInfo.currentSUData.getStandaloneDriveCount() == 1))
        {
            return 1; // MEDIA_DISK
        }
        else
        {
            return 2; // MEDIA_MANAGER
        }
    } 

    public void setMediaData(String picklist, int type, int state, boolean updateLists)
    {
        setMediaData(picklist,type,state,updateLists, true);
    }

    /**
     *  @param updateMedium   true will update serverInfo members, false will not 
     */
    public void setMediaData(String picklist, int type, int state, boolean updateLists, boolean updateMedium)
    {        
        // The radio buttons must already exist, so this only works after addComponents has run. A
        // type of 0 or an unknown value leaves both buttons as they were.
        debugPrintln(8, "setMediaData(): mediaNumber = " + myMediaNumber);
        
        // for wizard panels, we always set the media type to whatever the media object tells us
        if (1 == type)
        {
          radioButtonHardDrive.setSelected(true);
        }
        else if (2 == type)
        {
          radioButtonRemovableMedia.setSelected(true);
        }
        
        // only record the type locally unless serverInfo should be updated as well
        if(!updateLists && type == 0 || !updateMedium)
        {
            // The test groups as (!updateLists && type == 0) || !updateMedium, so either a "none"
            // type without list updates, or any call with updateMedium false, only sets the local
            // mediaType and leaves serverInfo and the lists untouched. Every other call goes to
            // the superclass.
            mediaType = type;
        }
        else
        {
            super.setMediaData(picklist,type,state,updateLists);
        }
    }
    
    public void setMediaTimes(long start,long end) {}
    
     public synchronized void setMediaTimes(long start,long end, boolean bool){}
    
    public void updateInputPanels(int newMediaType)
    {
        // A type of 0 is ignored, so a radio button event can never clear the type. Only the field
        // changes here, and nothing is swapped on screen.
        if( 0 == newMediaType)
        {
            return;
        }

        mediaType = newMediaType;
    }
    
    private void createMediaTypePanel()
	{
        // set up button interface
        ButtonGroup bg = new ButtonGroup();
        // The removable media button starts selected to match DEFAULT_MEDIA_TYPE of 2.
        radioButtonRemovableMedia = new JRadioButton(LocalizedStrings.MEDIA_MANAGER_TEXT, true);
        radioButtonHardDrive = new JRadioButton(LocalizedStrings.MEDIA_DISK_TEXT, false);
        bg.add(radioButtonRemovableMedia);
        bg.add(radioButtonHardDrive);
        
        // set up a Panel with info about each media type
		mediaTypePanel = new JPanel();
		GridBagLayout gbl = new GridBagLayout();
		mediaTypePanel.setLayout(gbl);
        gbc = new GridBagConstraints();

        // radioButtonRemovableMedia
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.weightx = 0.0;
        gbc.weighty = 0.0;
        gbc.insets = new Insets(MEDIA_TYPE_TOP_MARGIN, MEDIA_TYPE_LEFT_MARGIN, 0, 0);
        gbc.gridx = 0;
        gbc.gridy = 0;
        ((GridBagLayout)mediaTypePanel.getLayout()).setConstraints(radioButtonRemovableMedia, gbc);
        mediaTypePanel.add(radioButtonRemovableMedia);
		
        // removableMediaInfoLabel
        removableMediaInfoLabel = new CommonLabel(LocalizedStrings.LB_Recommended);
        
        // hardDriveInfoLabel
        hardDriveInfoLabel = new MultilineLabel(LocalizedStrings.LB_Panel_schedules_text1);
        Font f = removableMediaInfoLabel.getFont();
        if(null != f)
        {
            Font italicFont = Util.deriveFont(f, Font.ITALIC);
            // The italic font is applied only when deriveFont produced a different, non-null font.
            // Otherwise both labels keep their default font.
            if(null != italicFont && f!= italicFont)
            {
                debugPrintln(16, "createMediaTypePanel(): italic font: " + italicFont);
                removableMediaInfoLabel.setFont(italicFont);
                hardDriveInfoLabel.setFont(italicFont);
            }
        }
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weightx = 1.0;
        gbc.insets = new Insets(MEDIA_TYPE_TOP_MARGIN+5, 0, 0, 0);
        gbc.gridx += 1; // DELIBERATE side effect. Changes gridx value used by following prepared components!
        ((GridBagLayout)mediaTypePanel.getLayout()).setConstraints(removableMediaInfoLabel, gbc);
        mediaTypePanel.add(removableMediaInfoLabel);

        // radioButtonHardDrive
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.weightx = 0.0;
        gbc.insets = new Insets(MEDIA_TYPE_TOP_MARGIN, MEDIA_TYPE_LEFT_MARGIN, 0, 0);
        gbc.gridx = 0;
        gbc.gridy++; // DELIBERATE side effect. Changes gridy value used by following prepared components!
        ((GridBagLayout)mediaTypePanel.getLayout()).setConstraints(radioButtonHardDrive, gbc);
        mediaTypePanel.add(radioButtonHardDrive);
        
        // hardDriveInfoLabel
        // set hardDriveInfoLabel width from the space left beside the widest radio button, so it wraps.
        int maxMediaTextRadioButtonWidth = Math.max(radioButtonHardDrive.getMinimumSize().width, radioButtonRemovableMedia.getMinimumSize().width);
        // The label gets whatever width is left beside the left margin and the wider radio button,
        // so its text wraps inside the wizard. For example, with wwWidth 500 and button widths of
        // 110 and 120, the width is 500 - (40 + 120) = 340. The height of 1 is a placeholder,
        // since only the width is meant to be fixed here.
        hardDriveInfoLabelWidth = wwWidth - (MEDIA_TYPE_LEFT_MARGIN + maxMediaTextRadioButtonWidth);
        hardDriveInfoLabel.setSize(hardDriveInfoLabelWidth, 1);
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weightx = 1.0;
        gbc.insets = new Insets(MEDIA_TYPE_TOP_MARGIN+5, 0, 0, 0);
        gbc.gridx += 1; // DELIBERATE side effect. Changes gridx value used by following prepared components!
        ((GridBagLayout)mediaTypePanel.getLayout()).setConstraints(hardDriveInfoLabel, gbc);
        mediaTypePanel.add(hardDriveInfoLabel);
        
        // miscellaneous GUI stuff
        // this panel is so the more info button and label have space
        // to their lower left, below (& not interfere with) the text 
        // above/left it.
        Container moreInfoPanel = new JPanel();
        moreInfoPanel.setLayout(new GridBagLayout());
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.NONE;
        // weighty 1.0 lets this row take the spare vertical space, which keeps the rows above
        // packed at the top.
        gbc.weighty = 1.0;
        gbc.insets = new Insets(40, 0, MEDIA_TYPE_TOP_MARGIN, 0);
        gbc.gridx = 0;
        gbc.gridy++; // DELIBERATE side effect. Changes gridy value used by following prepared components!
        // gbc.gridwidth 2 spans both the button column and the label column. gbc is replaced right
        // after, so the value does not carry over.
        gbc.gridwidth = 2;  //increase width from the default of 1 
        ((GridBagLayout)mediaTypePanel.getLayout()).setConstraints(moreInfoPanel, gbc);
        mediaTypePanel.add(moreInfoPanel);
        
        // more info button and label
        CommonImageButton moreInfoButton = new CommonImageButton(LocalizedStrings.BT_more_info);
        moreInfoButton.setDefaultCapable(false);
        CommonLabel moreInfoLabel = new CommonLabel(LocalizedStrings.LB_Panel_media_type_more_info);
        // A fresh constraints object is used so that gridwidth, the insets and the other values
        // set for mediaTypePanel do not leak into moreInfoPanel.
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets(0, MOREINFO_LEFT_MARGIN, 0, 0);
        ((GridBagLayout)moreInfoPanel.getLayout()).setConstraints(moreInfoLabel, gbc);
        moreInfoPanel.add(moreInfoLabel);
        // the more info button goes in the row below the label
        gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridx = 0;
        // RELATIVE puts the button in the row after the label in the same column.
        gbc.gridy = GridBagConstraints.RELATIVE;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets(5, MOREINFO_LEFT_MARGIN, 0, 0);
        ((GridBagLayout)moreInfoPanel.getLayout()).setConstraints(moreInfoButton, gbc);
        moreInfoPanel.add(moreInfoButton);
        moreInfoButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                // make the help topic this relevant
                int helpTopic = 2;
                // The help topic depends on MOM.isBS(): 0 when it is true, 2 otherwise.
                if (MOM.isBS())
                {
                    helpTopic = 0;
                }
                Util.showHelpTopic(helpTopic , "CBWizMediaHelp", true, Util.getWindow(mmPanel));
            }
        }); 

        // add listeners
        radioButtonRemovableMedia.addItemListener(this);
        radioButtonHardDrive.addItemListener(this);
	}

    public void itemStateChanged(ItemEvent e)
    {
        // clicking a radio button delivers both a 'deselect' and a 'select',
        //   so rather than keep track of what changed, we just check which is selected now,
        //   and only do stuff if a 'select' was given.
        if(e.getStateChange() == ItemEvent.SELECTED)
        {
            // Removable media maps to type 2 and hard drive to type 1, the same values
            // setMediaData uses to select these buttons.
            if (radioButtonRemovableMedia.isSelected())
            {
                updateInputPanels(2);
            }
            else
            {
                updateInputPanels(1);
            }
        }
    }
        
    public JPanel getMediaTypePanel()
    {
        return(mediaTypePanel);
    }
    
    public void deleteMediaConfiguration()
    {
        // delete this policy's media settings
        super.setMediaData("",0, -1,false);
    }


    	protected Frame getFrame()
	{
		// The frame is looked up once from the pick list and cached. A null result is looked up
		// again on the next call.
		if (myFrame == null)
		{
			myFrame = Util.getFrame(mediaIDPickList);
		}
		return(myFrame);
	}

	/**************************************************
	 * setWaitCursor()
	 * @param  - true to set wait cursor, false to set default cursor
	 * @return - none
	 * @throws - none
	 * sets wait cursor for the destination panel.
	 * need to override as panel is part of wizard or 
	 * a tab in the dialog
	 **************************************************/
	public void setWaitCursor(boolean busy)
	{
		// if our panel isn't visible yet, return.

		if (mmPanel.isVisible() == false)
		{
			return;	
		}
		super.setWaitCursor(busy);
	}

	/**************************************************
	 * getMyParent()
	 * override from AbstractDestinationMediaData.java

	 * @param  - none
	 * @return - Window
	 * @throws - none
	 * return the parent dialog handle
	 **************************************************/
	protected Window getMyParent()
	{
		// mmPanel is used as the anchor for finding the parent window, so this relies on mmPanel
		// having been added to a window.
		return(getMyParent(mmPanel));
	}
}
