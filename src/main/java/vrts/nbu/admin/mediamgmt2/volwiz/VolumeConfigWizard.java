package vrts.nbu.admin.mediamgmt2.volwiz;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.EmptyStackException;

import vrts.common.utilities.Debug;
import vrts.common.utilities.FormattedWizard;
import vrts.common.utilities.FormattedWizardPanel;
import vrts.common.utilities.LightWizardPanel;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.LocalizedConstants;
import vrts.nbu.admin.ExternalAttributes;
import vrts.nbu.admin.ExternalTypes;
import vrts.nbu.admin.common.AgentProvider;
import vrts.nbu.admin.common.ServerDataLoader;
import vrts.nbu.admin.common.ServerDataLoaderListener;
import vrts.nbu.admin.icache.ServerPacket;

/**
 * Wizard to configure media devices.
 */
public final class VolumeConfigWizard extends FormattedWizard implements
		VolumeConfigWizardConstants {

	/**
	 * Created on first use by getServerDataLoader() and reused for every later load by this
	 * wizard.
	 */
	private ServerDataLoader dataLoaderDialog_ = null;

	/**
	 * Static, but read again in the constructor and in startChildOperation(), so a changed debug
	 * level takes effect the next time the wizard opens.
	 */
	private static boolean doDebug_ = Debug.doDebug(DEBUG_VOLUME_WIZARD);

	/**
	 * Needed in getInstance(). Constructor sets this to master server name.
	 */
	private static String mmHost_ = null;

	/**
	 * Needed in getInstance(). Set to the given UIArgumentSupplier object before the
	 * wizard is created. Provides the frame and the server name.
	 */
	private static UIArgumentSupplier uiArgumentSupplier_ = null;

	/**
	 * Used to synchronize access to the volWizard Singleton.
	 */
	private static Object volWizardLock_ = new Object();

	/**
	 *
	 * Wizard instance.
	 */
	private static VolumeConfigWizard volumeWizard_ = null;

	/**
	 * The devices panel. Its previous panel is changed by the end panel's action
	 * listener and by backButton_clicked().
	 */
	private PanelDevices devicesPanel_;

	/**
	 * Gets the reference to the Singleton this class implements. Use this method to get
	 * reference.
	 *
	 * @param uiArgumentSupplier object that must contain knowledge about current frame and server name.
	 */
	public static VolumeConfigWizard getInstance(UIArgumentSupplier uiArgumentSupplier) {

		// Rejected before taking the lock; a null supplier would fail later in getServerName().
		if (uiArgumentSupplier == null) {
			throw new IllegalArgumentException("null argSupplier not allowed");
		}

		// Read, compare and replace of the three statics happen together, so two callers cannot
		// each build a wizard.
		synchronized (volWizardLock_) {

			 //if the servername has changed since the previous run of the wizard, then
			 //re-create the wizard.
			boolean createWizard = false;

			if (doDebug_) {
				sDebugPrintln("getInstance(): " +
							  "uiArgumentSupplier_.getServerName() = " +
							  ((uiArgumentSupplier_ == null) ?
							   "null" : uiArgumentSupplier_.getServerName()) +
							  ", argSupplier.getServerName() = " +
							  ((uiArgumentSupplier == null) ?
							   "null" : uiArgumentSupplier.getServerName()) +
							  ", volumeWizard_ == null = " + (volumeWizard_ == null) +
							  ", uiArgumentSupplier_ == argSupplier = " +
							  (uiArgumentSupplier_ == uiArgumentSupplier));
			}

			//if a volume configuration wizard has already been run for this UI instance...
			if ((volumeWizard_ != null) &&
				(uiArgumentSupplier_ == uiArgumentSupplier)) {

				String oldName = mmHost_;
				String newName = uiArgumentSupplier.getServerName();

				if (doDebug_) {
					sDebugPrintln("getInstance(): old name = " + oldName +
								  ", new name = " + newName);
				}

				//if the new server name is different from the old server name,
				//then recreate the Singleton.
				createWizard = (oldName.equalsIgnoreCase(newName) == false);

			} else {
				// No wizard yet, or a different supplier: always build a new one.
				createWizard = true;
			}

			if (createWizard) {
				if (Debug.doDebug(DEBUG_VOLUME_WIZARD)) {
					sDebugPrintln("getInstance(): creating new wizard");
				}

				// Must be assigned before the constructor runs, because the constructor reads the
				// frame and server name from this static.
				uiArgumentSupplier_ = uiArgumentSupplier;
				volumeWizard_ = new VolumeConfigWizard();
			}
		}

		if (volumeWizard_ == null) {
			sErrorPrintln("getInstance(): ERROR - Returning null");
		}

		return volumeWizard_;
	}

	/**
	 * Constructor for wizard.  Needs to be setup using a singleton pattern.
	 */
	private VolumeConfigWizard() {
		// uiArgumentSupplier_ is already set by getInstance(), which is the only caller.
		super(uiArgumentSupplier_.getFrame(),  // Frame that this window is dependent on
				  true,                            // parentModal
				  null,                            // noDontShowHelpText
				  3 + 4,                           // wizard buttons
				  WIZARD_WIDTH,                    // width
				  WIZARD_HEIGHT,                   // height
				  true,                            // isResizable
				  LocalizedConstants.DG_Volume_Configuration_Wizard);    // title

    	doDebug_ = Debug.doDebug(DEBUG_VOLUME_WIZARD);
		// Records the server this instance was built for; getInstance() compares against it to
		// decide on reuse.
		mmHost_ = uiArgumentSupplier_.getServerName();

		VolumeWizardPanel.setUIArgSupplier(uiArgumentSupplier_);

		// The wizard is not visible yet, so any wait dialog is parented to the supplier's frame.
		// Defaults are used if loading fails.
		ExternalAttributes extAttributes = getExternalAttributes(mmHost_);

		setAllowRemoteMediaServers(extAttributes);
		setIsDC(extAttributes);

		//Set the only wizard panel argument supplier. All other wizard panels
		//retrieve these as needed, using type casting, static methods, and static variables.
		VolumeWizardPanel.setWizardPanelArgSupplier(this);

		// Add order matches the VOL_WIZ_PANEL_* values 0 to 6; keep the two in step.
		addWizardPanel(new PanelIntro());                     // 0
		addWizardPanel(devicesPanel_ = new PanelDevices());   // 1
		addWizardPanel(new PanelRobotInv());                  // 2
		addWizardPanel(new PanelRobotInvResults());           // 3
		addWizardPanel(new PanelCleaning());                  // 4
		addWizardPanel(new PanelStandalone());                // 5
		// Looping from End back to Devices makes End the previous panel of Devices, so Back from
		// Devices returns to End. backButton_clicked() later resets it to Intro.
		addWizardPanel(new PanelEnd(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				((LightWizardPanel) devicesPanel_).setPreviousPanel(VOL_WIZ_PANEL_END);
				showWizardPanel(VOL_WIZ_PANEL_DEVICES, null);
			}
		}));                                                  // 6

		showWizardPanel(VOL_WIZ_PANEL_INTRO, null);
	}

	/**
	 * Traverse backwards for a LoopingWizardPanel.
	 */
	public void backButton_clicked() {
		FormattedWizardPanel currentStagePanel = (FormattedWizardPanel) getCurrentPanel();

		if (currentStagePanel == null) {
			return;
		}

		int previousPanelID = currentStagePanel.getPreviousPanel();

		if (doDebug_) {
			debugPrintln("backButton_clicked(): current panel is " +
						                    ((currentStagePanel instanceof LoopingWizardPanel) ? "" : " NOT ") +
						                    "an instance of " +
						                    "LoopingWizardPanel, currentPanel.getID() = " +
						                    currentStagePanel.getID() + ", previousPanelID = " +
						                    previousPanelID);
		}

		// A looping panel whose previous panel is itself steps back one argument and redraws
		// itself instead of leaving.
		if ((currentStagePanel instanceof LoopingWizardPanel) &&
		    (currentStagePanel.getID() == previousPanelID)) {

		    //Step back to the previous argument of the looping panel.
		    ((LoopingWizardPanel) currentStagePanel).retreatArgument();
		    showWizardPanel(currentStagePanel.getID(), null);
		    return;
		}

		//When going back to the Devices panel, its previous panel is the intro panel again.
		if (currentStagePanel.getPreviousPanel() == VOL_WIZ_PANEL_DEVICES) {
			((LightWizardPanel) devicesPanel_).setPreviousPanel(VOL_WIZ_PANEL_INTRO);
		}

		super.backButton_clicked();
	}

	/**
	 * Calls the inherited cleanup() and then cleans up the static state of the
	 * wizard panels.
	 */
	public void cleanup() {
		super.cleanup();
		VolumeWizardPanel.staticCleanup();
	}

	/**
	 * Puts up a wait cursor and closes the wizard.
	 */
	public void finishButton_clicked() {
		// With no current panel nothing is done, and the wizard stays open.
		VolumeWizardPanel currentStagePanel = (VolumeWizardPanel) getCurrentPanel();

		if (currentStagePanel == null) {
			errorPrintln("finishButton_clicked(): ERROR - null current stage's panel.");
			return;
		}
		setWaitCursor(true);
		debugPrintln("finishButton_clicked():  ");
		setVisible(false);
		// Also clears the static panel state, so the next run starts fresh.
		cleanup();
	}

	/**
	 * The wizard never reports itself as busy.
	 */
    public boolean isBusy() {
		return false;
	}

	/**
	 * Forward to a LoopingWizardPanel (if any) or to the wizard panel specified by the
	 * current wizard panel.
	 */
	public void nextButton_clicked() {
		debugPrintln("nextButton_clicked()");

		VolumeWizardPanel currentStagePanel = (VolumeWizardPanel) getCurrentPanel();
		int nextPanelID = -1;

		//If the panel allows execution, then it is queued for execution and the wizard
		//panel cycles, allowing people to watch status. Only forward to next panel if
		//the queueing worked; otherwise, do not forward.
		if (currentStagePanel instanceof ExecuteWizardPanel) {
			setWaitCursor(true);

			try {
				boolean canForward =
                    ((ExecuteWizardPanel) currentStagePanel).nextClicked();

				// Keep the user on this panel; the cursor must be restored before returning.
				if (canForward == false) {
					debugPrintln("nextButton_clicked():  Blocking next.");
					setWaitCursor(false);
					return;
				}
			} catch (Exception ProgrammerErrorException) {
				// An exception from nextClicked() is logged, and the user stays on this panel.
				ProgrammerErrorException.printStackTrace(Debug.out);
				setWaitCursor(false);
				return;
			}
			setWaitCursor(false);
		}

		//if this panel as more arguments...
		if (currentStagePanel instanceof LoopingWizardPanel) {
            // A looping panel whose next panel is its own ID moves to its next argument and
            // redraws itself.
            nextPanelID = ((LightWizardPanel) currentStagePanel).getID();

			//if the next panel is itself
			if (nextPanelID == currentStagePanel.getNextPanel()) {
				try {
					((LoopingWizardPanel) currentStagePanel).advanceArgument();
				} catch (EmptyStackException EmptyStackException) {
					//no further argument to advance to
				}
				showWizardPanel(((LightWizardPanel) currentStagePanel).getID(), null);
				return;
			}
		}

		super.nextButton_clicked();
	}

	/**
	 * Allow the panel to store the argument and prepare for display each time through the
	 * loop.
	 *
	 * @see #backButton_clicked()
	 * @see #nextButton_clicked()
	 */
	public void showWizardPanel(int panelID, Object argument) {
		VolumeWizardPanel bStagePanel = (VolumeWizardPanel) getPanel(panelID);

		super.showWizardPanel(panelID, argument);

		// Re-read after the super call, because that call decides which panel is actually current.
		bStagePanel = (VolumeWizardPanel) getCurrentPanel();
		if (bStagePanel != null) {

			setHelpTopicInfo(bStagePanel.getHelpTopicInfo());

			// Execute panels start their work each time they are shown, including on Back.
			if (bStagePanel instanceof ExecuteWizardPanel) {
				try {
					boolean canExecute =
                        ((ExecuteWizardPanel) bStagePanel).startExecution();

					if (canExecute == false) {

						//The execution failed: from the cleaning panel go to the end
						//panel, from any other panel return to the Devices panel.
						if (panelID == VOL_WIZ_PANEL_CLEANING) {
							showWizardPanel(VOL_WIZ_PANEL_END, null);

						} else if (panelID != VOL_WIZ_PANEL_DEVICES) {
							showWizardPanel(VOL_WIZ_PANEL_DEVICES, null);
						}
					}
				} catch (Exception ProgrammerErrorException) {
					ProgrammerErrorException.printStackTrace(Debug.out);
				}
			}
		}
	}

    /**
     * Starts the wizard without an argument.
     */
	public void startChildOperation() {
		// -1 marks that no argument type is given.
		startChildOperation(null, -1);
	}

    /**
     * Refreshes the debug flag and starts the wizard.
     */
	public void startChildOperation(Object argument, int argumentType) {
    	doDebug_ = Debug.doDebug(DEBUG_VOLUME_WIZARD);
		super.startChildOperation(argument, argumentType);
	}

	private ServerDataLoader getServerDataLoader() {
        if (dataLoaderDialog_ == null) {
            final ServerDataLoader loaderDialog =
                new ServerDataLoader(
                	uiArgumentSupplier_, this, (ServerDataLoaderListener) null,
                	(AgentProvider) null, LocalizedConstants.DG_Volume_Configuration_Wizard
                   );

			dataLoaderDialog_ = loaderDialog;
       	}
       	return dataLoaderDialog_;
	}

	private ExternalAttributes getExternalAttributes(String host) {

		ExternalAttributes extAttributes = null;
		// Parent the wait dialog to the wizard once it is showing; during construction use the
		// supplier's frame.
		Window waitInfoParent = (isVisible()) ? (Window) this :
			                                    uiArgumentSupplier_.getFrame();

		ServerDataLoader loaderDialog = getServerDataLoader();
		ServerPacket extTypesPkt =
			loaderDialog.getServerDataPacket(
				waitInfoParent, "external_types", host,
				false, false, true
			);

		// On a load error or an interrupted load the packet is not read, and defaults are used
		// below.
		if ((!loaderDialog.getErrorOccurred()) &&
			(!loaderDialog.isLoadInterrupted())) {
			// The first object in the "external_types" packet is taken as the ExternalTypes
			// result.
			extAttributes = ((ExternalTypes) extTypesPkt.getObjects()[0]).getExternalAttributes();
			if (doDebug_) {
				debugPrintln("getExternalAttributes(): ExternalAttributes for " + host + "\n\t" +
							          extAttributes.toString(true));
			}
		}

		if (extAttributes == null) {
			extAttributes = ExternalAttributes.getDefaults();
		}

		return extAttributes;
	}

	private static void sErrorPrintln(String string) {
		Debug.println(-1, "VOLWIZ.VolumeConfigWizard-> " + string);
	}

	private void setAllowLibrarySharing(ExternalAttributes extAttributes) {
		if (doDebug_) {
			debugPrintln("setAllowLibrarySharing(): allow = " + extAttributes.allowLibrarySharing);
		}
		VolumeWizardPanel.setAllowLibrarySharing(extAttributes.allowLibrarySharing);
	}

	private void setAllowRemoteMediaServers(ExternalAttributes extAttributes) {
		if (doDebug_) {
			debugPrintln("setAllowRemoteMediaServers(): allow = " + extAttributes.allowRemoteHosts);
		}
		VolumeWizardPanel.setAllowRemoteMediaServers(extAttributes.allowRemoteHosts);
	}

	private void setIsDC(ExternalAttributes extAttributes) {
		if (doDebug_) {
			debugPrintln("setIsDC(): isDC = " + extAttributes.isDC);
		}
		VolumeWizardPanel.setIsDC(extAttributes.isDC);
	}

	private static void sDebugPrintln(String message) {
		Debug.println(DEBUG_VOLUME_WIZARD, "VOLWIZ.VolumeConfigWizard-> " + message);
	}

	private void debugPrintln(String s) {
		debugPrintln(DEBUG_VOLUME_WIZARD, s);
	}
}
