package vrts.nbu.admin.configure.catwiz;

import java.awt.FontMetrics;
import java.awt.Frame;
import java.util.Vector;

import javax.swing.UIManager;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.Debug;
import vrts.common.utilities.DefaultWizardConstants;
import vrts.common.utilities.FormattedWizard;
import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.LightWizardPanel;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbe.LocalizedConstants;
import vrts.nbu.admin.NBUApplicationLauncher;
import vrts.nbu.admin.configure.DataDownloadException;
import vrts.nbu.admin.configure.LocalizedStrings;
import vrts.nbu.admin.configure.NBCatalogBackupAbstractUI;
import vrts.nbu.admin.configure.NBCatalogConfigStrings;
import vrts.nbu.admin.configure.NBCatalogWizardHelper;
import vrts.nbu.admin.configure.NBConfMenuConstants;
import vrts.nbu.admin.configure.ServerInfo;

/**
 * Configuration wizard for catalog backup, kept as one shared instance. getInstance replaces it
 * when the argument supplier or the server changes.
 */
public class NBCatalogConfigWizard extends FormattedWizard implements NBCatalogConfigWizardConstants, NBConfMenuConstants, NBCatalogConfigStrings, NBCatWizPanelArgSupplier {
    private static final int DEFAULT_DEBUG_LEVEL = 8;
    static final int MAX_WIDTH = 750;
    static final int MIN_HEIGHT = 450;
    private static UIArgumentSupplier argSupplier_ = null;
    private static Object catWizardLock_ = new Object();
    private static NBCatalogConfigWizard configCatalogWizard = null;
    private static String currentServer = "";

    private static boolean running = false;
    private static PanelNewVolume newVolumePanel;
    private static PanelNewStoUnit newStoUnitPanel;
    private static PanelAlternate panelAlternate;
    private static PanelFiles panelFiles;
    private static PanelMediaServer panelMediaServer;
   
    private boolean m_bReload = false;
    private NBCatalogWizardHelper helper;
    private Frame myFrame = null;
    private NBUApplicationLauncher launch;
    
    /**
     * Fills the shared page-text arrays in place, indexed by WIZPAGE_* IDs. If any lookup throws,
     * the trace is printed and the remaining entries stay null.
     */
    static
    {
        try
        {
            // Set up the header text content.
            String[] headers = PAGE_HEADERS;
            headers[WIZPAGE_END] = "";
            headers[WIZPAGE_INTRO] = "";
            headers[WIZPAGE_MEDIA_SERVER] = LocalizedStrings.LB_Panel_media_server_title;
            headers[WIZPAGE_FILES] = LocalizedStrings.LB_Panel_Files_title;
            headers[WIZPAGE_MEDIA_TYPE_1] = LocalizedStrings.LB_Panel_media_type_title;
            headers[WIZPAGE_MEDIA_TYPE_2] = LocalizedStrings.LB_Panel_alternate_media_type_title;
            headers[WIZPAGE_ALTERNATE] = LocalizedStrings.LB_Panel_alternate_title;
            headers[WIZPAGE_SCHEDULE] = LocalizedStrings.LB_Panel_schedules_title;
            headers[WIZPAGE_NEW_VOLUME_INTRO] = LocalizedStrings.LB_Panel_No_Media_title;
            headers[WIZPAGE_NEW_VOLUME] = LocalizedStrings.LB_Panel_New_Volume_title;
            headers[WIZPAGE_NEW_STORAGE_UNIT] = LocalizedStrings.LB_Panel_New_Storage_Unit_title;
            headers[WIZPAGE_CONFIG_MEDIA] = null;

            // Set up the subheader content
            String[] subheaders = PAGE_SUB_HEADERS;
            subheaders[WIZPAGE_INTRO] = null;
            subheaders[WIZPAGE_MEDIA_SERVER] = LocalizedStrings.LB_Panel_media_server_SubHeader;
            subheaders[WIZPAGE_FILES] = LocalizedStrings.LB_Panel_Files_SubHeader;            
            // Both media type pages share one subheader.
            subheaders[WIZPAGE_MEDIA_TYPE_1] = subheaders[WIZPAGE_MEDIA_TYPE_2] = LocalizedStrings.LB_Panel_media_type_SubHeader;
            subheaders[WIZPAGE_ALTERNATE] = LocalizedStrings.LB_Panel_alternate_SubHeader;
            subheaders[WIZPAGE_SCHEDULE] = LocalizedStrings.LB_Panel_schedules_SubHeader;
            subheaders[WIZPAGE_END] = null;
            subheaders[WIZPAGE_NEW_STORAGE_UNIT] =
                subheaders[WIZPAGE_NEW_VOLUME] =
                subheaders[WIZPAGE_NEW_VOLUME_INTRO] =
                subheaders[WIZPAGE_CONFIG_MEDIA] = null;

            // Set up the text content for each panel.
            String[] textStrings = PAGE_TEXT_STRINGS;
            textStrings[WIZPAGE_INTRO] = LocalizedStrings.LB_PanelIntro_text;
            textStrings[WIZPAGE_MEDIA_SERVER] = LocalizedStrings.LB_Panel_media_server_text;
            textStrings[WIZPAGE_FILES] = null;            
            textStrings[WIZPAGE_MEDIA_TYPE_1] = textStrings[WIZPAGE_MEDIA_TYPE_2] = null;
            textStrings[WIZPAGE_ALTERNATE] = LocalizedStrings.LB_Panel_alternate_text;
            textStrings[WIZPAGE_SCHEDULE] = LocalizedStrings.LB_Panel_schedules_text;
            
            textStrings[WIZPAGE_NEW_STORAGE_UNIT] =
                LB_Still_No_Media+
                LB_Add_New_Storage_Unit_Instr;                      
           
            textStrings[WIZPAGE_END] = 
                Util.format(LocalizedStrings.LB_Panel_end_text,
                            new String[] {
                                LocalizedConstants.TR_Image_Management,
                                LBc_Configure_Catalog_Backup,
                                LB_Actions
                            });
                            
			textStrings[WIZPAGE_NEW_VOLUME_INTRO] = LB_Still_No_Media + Util.format(LB_Add_New_Volume_No_Media, "dummy.server.com");
            textStrings[WIZPAGE_NEW_VOLUME] = "";
            textStrings[WIZPAGE_CONFIG_MEDIA] = null;

            // Set up the footer text content
            String[] footers = PAGE_FOOTERS;
            footers[WIZPAGE_INTRO] = vrts.nbu.LocalizedConstants.LB_To_begin_click_Next;
            footers[WIZPAGE_MEDIA_SERVER] = null;
            footers[WIZPAGE_FILES] = null;            
            footers[WIZPAGE_MEDIA_TYPE_1] = footers[WIZPAGE_MEDIA_TYPE_2] = null;
            footers[WIZPAGE_SCHEDULE] = null;
            footers[WIZPAGE_ALTERNATE] = null;
            footers[WIZPAGE_CONFIG_MEDIA] = null;
            footers[WIZPAGE_NEW_STORAGE_UNIT] = LB_Add_New_Storage_Unit_Click_Next; 
            footers[WIZPAGE_END] = LocalizedStrings.LB_Panel_end_footer;
            footers[WIZPAGE_NEW_VOLUME_INTRO] = LB_Add_New_Volume_No_Media_Clicknext;
            footers[WIZPAGE_NEW_VOLUME] = LB_Add_New_Volume_Click_Next;        		           
        }
        catch (Exception e)
        {
            e.printStackTrace (Debug.out);
        }
    }
    

	/**
	 * Constructor.
	 * 
	 */
	private NBCatalogConfigWizard()
	{
		// argSupplier_ must already be set, which getInstance does just before constructing. A
		// null frame from it would fail in determinePreferredPageWidth.
		super(argSupplier_.getFrame(),
			false,
			null,
			NUMBER_OF_PANELS,
			MAX_WIDTH,
			MIN_HEIGHT,
			SHOW_HELP_BUTTON,
			LocalizedStrings.CONFIG_CAT_BACK_WIZARD_TITLE,
			false);

		// Static field, so each new wizard overwrites the server seen by getCurrentServer and by
		// the reload.
		currentServer = argSupplier_.getServerName();

		Vector v;
		
		int panelWidth = determinePreferredPageWidth(argSupplier_.getFrame());

		// The helper has to exist before the pages are built, since createWizardPages receives it.
		helper = new NBCatalogWizardHelper(argSupplier_, getTitle(), argSupplier_.getFrame(), panelWidth, this);
		launch = (NBUApplicationLauncher) argSupplier_;
		
		// The panels get their helper and frame through this wizard.
        NBCatalogConfigWizPanel.setArgSupplier(this);
		// This adds twelve panels, matching NUMBER_OF_PANELS.
		v = createWizardPages(helper);
		for (int i = 0; i < v.size(); i++) {
			addWizardPanel((LightWizardPanel) v.get(i));
		}
		
		pack();
	}

        /**
         * Gets the singleton instance of NBCatalogConfigWizard
         *
         * @param argSupplier_   The argument supplier
         * @return               The singleton instance of the wizard
         */
        public static NBCatalogConfigWizard getInstance (UIArgumentSupplier argSupplier_)
        {
        	final boolean DEBUG = Debug.doDebug (DEFAULT_DEBUG_LEVEL);
        	
            if (argSupplier_ == null)
            {
                throw new IllegalArgumentException ("null argSupplier not allowed");
            }

            // Check and creation happen under one lock, so concurrent callers cannot build two
            // wizards.
            synchronized (catWizardLock_)
            {
                boolean create = false;
                
	            if (DEBUG)
				{
					sDebugPrintln("getInstance(): argSupplier_.getServerName() = "+
						(NBCatalogConfigWizard.argSupplier_ == null ? "null" : NBCatalogConfigWizard.argSupplier_.getServerName())+
						", argSupplier.getServerName() = "+
						(argSupplier_ == null ? "null" : argSupplier_.getServerName())+
						", configCatalogWizard == null = "+
						(configCatalogWizard == null)+
						", argSupplier_ == argSupplier = "+
						(NBCatalogConfigWizard.argSupplier_ == argSupplier_)
					);
	            }
	            
                // The supplier is compared by reference, so an equal but different supplier still
                // forces a new wizard.
                if (configCatalogWizard == null || NBCatalogConfigWizard.argSupplier_ != argSupplier_)
                {
                    create = true;
                }
                else
                {
                    String oldServer = currentServer;
                    String newServer = argSupplier_.getServerName();

			        if (DEBUG)
					{
						sDebugPrintln("getInstance(): old name = "+oldServer+", new name = "+newServer);
			        }

					// Host names are compared with HostnameValidator rather than string equality,
					// so two names for the same host reuse the wizard.
					if (oldServer == null || !HostnameValidator.isSameHost(oldServer, newServer))
					{
						create = true;
					}
                }

				if (create)
				{
					if (Debug.doDebug (DEFAULT_DEBUG_LEVEL))
					{
						sDebugPrintln ("getInstance(): creating new wizard");
					}

					// Must precede construction, because the constructor reads the static field,
					// not the parameter.
					NBCatalogConfigWizard.argSupplier_ = argSupplier_;
					configCatalogWizard = new NBCatalogConfigWizard();

				}
            }

            if (configCatalogWizard == null)
            {
            	sErrorPrintln ("getInstance(): ERROR - Returning null");
            }
            
            return configCatalogWizard;
        }

	/**
	 * Also stores the panels the wizard later addresses directly in static fields. A new wizard
	 * replaces them.
	 */
	private static Vector createWizardPages(NBCatalogWizardHelper helper)
	{
		Vector v = new Vector(NUMBER_OF_PANELS);

		v.add(new PanelIntro());
		v.add(panelMediaServer = new PanelMediaServer());
		v.add(panelFiles = new PanelFiles());		
		v.add(new PanelMediaType(0));
		v.add(new PanelMediaType(1));
		v.add(new PanelNewVolumeIntro());
		v.add(newVolumePanel = new PanelNewVolume());
		v.add(newStoUnitPanel = new PanelNewStoUnit());
		
		
		v.add(new PanelConfigMedia());
		v.add(panelAlternate = new PanelAlternate());
		
		
		v.add(new PanelSchedule());
		v.add(new PanelEnd());

		return v;
	}

	/**
	 * Returns the larger of the usable page width and the widest listed label plus its padding.
	 * Example: preferred panel width 700 with margins 20 and 20 gives 660. Labels measuring 580+10
	 * and 640 leave 660.
	 */
	private int determinePreferredPageWidth(Frame frame)
	{
		// Strings whose width the page must be able to hold.
		String[] tabStrings = {
								LocalizedStrings.LB_Panel_media_type_more_info,
								LocalizedStrings.WHEN_TO_BACKUP,
								
							  };
		// Extra width added to each of the strings above.
		int[] paddings = {10, 0};

		// Get the applicable margins.
		int pageWidth = getPreferredPanelWidth()
						- 
						( DefaultWizardConstants.DEFAULT_PANEL_MARGIN.left +
						DefaultWizardConstants.DEFAULT_PANEL_MARGIN.right );

		int widestStringLength = 0;
		
		// Measured in the look-and-feel label font, so the result follows the font in use.
		FontMetrics fm = frame.getFontMetrics(UIManager.getFont("Label.font"));
		int tabWidths[] = new int[tabStrings.length];

		// Save the longest one.
		for (int ii = 0; ii < tabWidths.length; ii++)
		{
			// Calculate the width.
			tabWidths[ii] = fm.stringWidth(tabStrings[ii]) + paddings[ii];

			if (tabWidths[ii] > widestStringLength)
			{
				widestStringLength = tabWidths[ii];
			}
		}

		debugPrintln(
			DEFAULT_DEBUG_LEVEL,
			"determinePreferredPageWidth(): prefPageWidth = " + pageWidth + ", longestStringLength = " + widestStringLength);

		int labelWidth;

		labelWidth = Math.max(pageWidth, widestStringLength);
		
		debugPrintln(
			DEFAULT_DEBUG_LEVEL,
			"determinePreferredPageWidth(): returning " + labelWidth);

		return labelWidth;
	}
	
	/**
	 * Returns false when the helper reports the load was interrupted; the storage panels are then
	 * not reset. The reload flag is cleared first, so a failed load is not retried on the next
	 * show.
	 */
	private boolean reloadData() throws DataDownloadException
	{
		m_bReload = false;
		debugPrintln(DEFAULT_DEBUG_LEVEL, "reloadData(): calling helper.reloadData()");
	    helper.reloadData(currentServer);

	    if (helper.getLoadInterrupted())
	    {
			return false;
		}

		((PanelStartApplication) newVolumePanel).reset();
		((PanelStartApplication) newStoUnitPanel).reset();

		return true;
    }

    /**
	 * This function sets the Frame associated with this Wizard. It extends the
	 * normally defined addNotify() to classes deriving from Component. addNotify()
	 * is called by the AWT, whenever a component is made displayable; it causes
	 * the "creation" of the Component peer. Therefore this method is called when
	 * the Component is realized into a peer.
	 * 
	 * By implementing this function, we are able to insert the addition of the 
	 * associated Frame to the helper.
	 */
	public void addNotify() {
		// The helper gets the frame only once a peer exists.
		super.addNotify();
		helper.setFrame( getFrame() );
	}

	/**
	 * This function gets the Frame associated with this Wizard.
	 * 
	 * @return The associated Frame.
	 */
	@Override
	public Frame getFrame() {
		// Get the Frame using the utility method.
		if (null == myFrame) {
			// Cached once found. A null result is looked up again on the next call.
			myFrame = Util.getFrame(this);
		}		
		return myFrame;
	}

    public NBCatalogWizardHelper getWizardHelper() {
      return helper;
    }

    public NBUApplicationLauncher getNBUApplicationLauncher() {
      return launch;
    }
    
	public ServerInfo getServerInfo ()
	{
		return helper.getServerInfo();
	}

/**
 * Shows an AttentionDialog with the given message.
 * @param message - The message to display in the dialog.
 */
            private void showAttentionDialog(String message) {
              AttentionDialog ad = new AttentionDialog(this, message, this.getTitle());
              AttentionDialog.resizeDialog(ad);
              ad.setVisible(true);
            }

	/**
	 * Starts the selected operation for the current server.
	 * @param inObjectArg (not used.)
	 * @param id (not used.) 
	 */
	@Override
	public void startChildOperation(Object inObjectArg, int id) {

		// id is ignored.
		m_bReload = true;
		running = true;
                
        NBCatalogConfigWizPanel.initialize(argSupplier_);
                
		// The current server is passed on as the operation argument.
		super.startChildOperation(currentServer, 0);
	}	

/**
	 * The user clicked the Back button.
	 * The traversal has to be re-done 
	 */
	public void backButton_clicked() {
                
		try {
		    NBCatalogConfigWizPanel currentPanel = ((NBCatalogConfigWizPanel) getCurrentPanel());

		    // Leaving the alternate page resets the media number to 0.
		    if (currentPanel.getID() == WIZPAGE_ALTERNATE)
			    NBCatalogConfigWizPanel.setCurrentMediaNumber(0);

		    ((NBCatalogConfigWizPanel) getPanel(currentPanel.getPreviousPanel())).initialize(null, true);

		    // The previous panel is re-initialized before the move back. If anything above throws,
		    // the trace is printed and the wizard stays on the current page.
		    super.backButton_clicked();
		} catch (Exception e) {
                  e.printStackTrace(Debug.out);
                }
	}

	/**
	 * The user clicked Next.  The current panel is checked first and the
	 * wizard only moves on if that check passes.
	 */
	
	@Override
        public void nextButton_clicked() {
          try {
            // A false value keeps the wizard on the current page.
            boolean retVal = true;
            NBCatalogConfigWizPanel currentPanel = (NBCatalogConfigWizPanel)getCurrentPanel();

            if(currentPanel != null) {
              if (currentPanel instanceof DownloadAvailableIDsPanel) {
                // -1 means the panel found no page to go to.
                if (-1 == ((DownloadAvailableIDsPanel) currentPanel).determineNextPanel())
                  retVal = false;
              } else if (currentPanel instanceof ChooseMediaTypeWizPanel) {
                ((ChooseMediaTypeWizPanel) currentPanel).determineNextPanel();
                if (currentPanel instanceof PanelAlternate) {
                  // If the user is 'doing' an alternate, we should make sure the user hasn't changed their mind.
                  if(!panelAlternate.doAlternate()) {
                    // Declining the alternate clears the second media type. Re-choosing it after
                    // it was cleared restores the original type.
                    helper.setMediaType(1, 0, false);
                  } else if(helper.getMediaType(1) == 0) { // User changed their mind...
                    helper.setMediaType(1,
                                        helper.getOriginalMediaType(1),
                                        false);
                  }
                }
              } else if (currentPanel instanceof PanelConfigMedia) {
                  WizardDestinationMediaData mediaData = ((PanelConfigMedia) currentPanel).getMediaData();

                  // We have to see whether we would require a file system or Storage Unit media.
                  if(2 == mediaData.getMediaType()) {
                    // Storage unit media
                    if(!((NBCatalogBackupAbstractUI) helper).validateMedia(mediaData.getMediaID())) {
                      // helper puts up dialog for us, so we're good
                      retVal = false;
                    }
                  } else if(1 == mediaData.getMediaType()) {
                    // File system media
                    if(!((NBCatalogBackupAbstractUI) helper).validatePathname(mediaData.getMediaPathnameText())) {
                      // helper puts up dialog for us, so we're good
                      retVal = false;
                    }
                  }
              }
            }
            
            if(retVal) {
              super.nextButton_clicked();
            }
          } catch (Exception e) {
			// On any exception the wizard does not advance.
			e.printStackTrace (Debug.out);
		}
        }

	@Override
	public void showWizardPanel (int panelID, Object arg)
	{
		// Set up the default schedule before the schedule panel is shown.
		if (panelID == NBCatalogConfigWizardConstants.WIZPAGE_SCHEDULE)
			helper.setDefaultSchedule();

		super.showWizardPanel (panelID, arg);

		((NBCatalogConfigWizPanel)getCurrentPanel()).panelShown();
	}

    /**
	 * Saves any changes and configures the backup if 
	 * necessary.
	 */
	public void finishButton_clicked ()
	{	
                // Without an alternate, the second media configuration is deleted before saving.
                if(!panelAlternate.doAlternate()) {
                  helper.deleteMediaConfiguration(1);
                }
                
        NBCatalogConfigWizPanel p = ((NBCatalogConfigWizPanel)getCurrentPanel());
        if (null != p)
        {
            // Input stays disabled while the save runs.
            p.setInputEnabled(false);
        }
        
        helper.saveConfiguration ();

		// The wizard is hidden only if the save succeeded. Otherwise it stays open for correction.
		// Input is re-enabled either way.
		if (! ((NBCatalogBackupAbstractUI)helper).errorSavingData ())
		{
			setVisible (false);
			running = false;
		}

        if (null != p)
        {
            p.setInputEnabled(true);
        }
	}
	
	/**
	 * Exits from this wizard.
	 */	
	public void cancelButton_clicked ()
	{
		super.cancelButton_clicked();
        running = false;
	    // Disposes this instance, but the static reference to it is kept.
	    this.dispose();
	}

	public boolean isBusy ()
	{
		return false;
	}

    /**
    * returns whether the CatalogConfigWizard is running.
    */	
    public static boolean isRunning()
    {
        return running;
    }
    /**
    * Get the server whose catalog backup is currently being configured. 
    */
    public static String getCurrentServer()
    {
        // Null whenever no wizard operation is running.
        if (!running)
          return null;
        return currentServer;
    }

	public void setVisible(boolean b)
	{
		boolean bFailed = false;

		debugPrintln(
			DEFAULT_DEBUG_LEVEL, "setVisible(" + b + "): m_bReload = " + m_bReload);

		if (b)
		{
        	try
        	{
				// Reloads only after startChildOperation requested it.
				if (m_bReload) {
					// Reload device and media data
					debugPrintln(
						DEFAULT_DEBUG_LEVEL, "setVisible(" + b + "): reloading data");
					bFailed = !reloadData();
				}
			}
			// This is thrown if the reloading of the device data fails.
			catch (DataDownloadException ex)
			{
				// A failed download counts as a failed reload.
				bFailed = true;
			}
		}

		if (!bFailed)
		{
			super.setVisible(b);
		}
		else
		{
            // On failure the wizard is never shown. It cleans up and notifies listeners instead,
            // so callers waiting on the operation are released.
            running = false;
			cleanup();
			notifyChildOperationListeners();
		}
	}

    /**
     * Returns 0 when the helper reports 0 from isCatalogBackupConfigured, otherwise 1.
     */
    protected int getOperationOutcome ()
    {
		int rc = 1;

		if (0 == ((NBCatalogBackupAbstractUI)helper).isCatalogBackupConfigured ())
		{
			rc = 0;
		}

		return rc;
	}
	private static void sDebugPrintln (String msg)
    {
        Debug.println (
            DEFAULT_DEBUG_LEVEL,
            "CATWIZ.NBCatalogConfigWizard-> " + msg,
            true);
    }

    /**
     * Level -1 is passed for errors, where debug messages use DEFAULT_DEBUG_LEVEL.
     */
    private static void sErrorPrintln (String msg)
    {
        Debug.println (
            -1,
            "CATWIZ.NBCatalogConfigWizard-> " + msg,
            true);
    }

}
