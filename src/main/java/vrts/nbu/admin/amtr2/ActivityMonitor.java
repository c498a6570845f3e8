/*
 * ActivityMonitor is a Swing panel that shows a monitored server's jobs, daemons and processes on
 * three tabs and offers commands on them through a menu bar, a toolbar and a right-click popup
 * menu. The calls must come in order: the constructor only prepares a MonitoredServer, initialize
 * connects to it and builds the tabs and actions, activate creates and starts the data channels
 * that fill the table models, and deactivate shuts them down and closes every window opened
 * meanwhile. The command classes are static nested actions that keep a back-reference to the panel
 * and reach straight into its fields, always branching on the selected tab index. Which commands
 * are enabled is recomputed by three per-tab methods whenever the tab, a table model or a
 * selection changes. Secondary windows (details frames, dialogs, trouble-shooting displays) are
 * registered with a WindowTracker so they can be raised again instead of duplicated and closed
 * together on deactivation.
 */
package vrts.nbu.admin.amtr2;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.border.BevelBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import vrts.NbjConfig;
import vrts.common.server.Constants;
import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.ActionImageButton;
import vrts.common.utilities.ActionMenuItem;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.CommonMenu;
import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.CommonToolBar;
import vrts.common.utilities.CommonToolBarTool;
import vrts.common.utilities.DrillDownEvent;
import vrts.common.utilities.DrillDownListener;
import vrts.common.utilities.PersistenceHash;
import vrts.common.utilities.SaveAsDialog;
import vrts.common.utilities.TableSelectionListener;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.AppsPermissionConstants;
import vrts.nbu.MOM;

/**
 * Acts as the drill-down listener for all three tables, so a double-click style drill-down in any
 * of them ends up in processDrillDownEvent.
 */
public class ActivityMonitor extends JPanel implements DrillDownListener,
		ActivityMonitorConstants, AppsPermissionConstants {

	/**
	 * Set true only after initialize has built every tab without an exception; it also decides
	 * whether addNotify is allowed through, and a failed initialize leaves it false so a later
	 * call starts over.
	 */
	private boolean isInitialized = false;

	private CommonToolBar toolBar;

	private JMenuBar menuBar;

	/**
	 * Tab index of this pane is the switch key for every action and for the enabling listeners, so
	 * tab order must stay jobs, daemons, processes.
	 */
	private JTabbedPane monitorTabs;

	/**
	 * Protected because PopupListener reads it directly to measure and show the menu.
	 */
	protected CommonPopupMenu popupMenu;

	/**
	 * One shared listener instance is attached to the inner commonTable component of each created
	 * table.
	 */
	private MouseListener popupListener;

	private JComponent splitterPanel;

	/**
	 * These three indices hold only because initialize adds exactly one tab per slot in this
	 * order, using empty placeholder panels where a table is not built.
	 */
	private static final int JOBS_TAB = 0;

	private static final int DAEMONS_TAB = 1;

	private static final int PROCESSES_TAB = 2;

	/**
	 * Created at the end of activate and replaced on every activation, so it is null until the
	 * first activate call.
	 */
	private WindowTracker windowTracker;

	private String WARNING_DIALOG_TITLE = StringLocalizer
			.localizeFrameTitleId("warning-title");

	/**
	 * Defaults apply only until resetOptions reads the persisted "refreshRate" and "autoRefresh"
	 * entries.
	 */
	private static boolean DEFAULT_REFRESH_STATUS = true;

	private static int DEFAULT_REFRESH_RATE = 5;

	private OptionsDialog optionsDialog = null;

	/**
	 * Loaded lazily by resetOptions from PersistenceVendor; the same table is handed to
	 * ConfirmationManager and to every OptionsDialog, which is how edits made in the dialog reach
	 * resetOptions.
	 */
	private PersistenceHash options = null;

	/**
	 * Last refresh rate pushed to the channels; resetOptions compares it with the stored option so
	 * channels are touched only when the value really changes.
	 */
	private int currentRefreshRate = DEFAULT_REFRESH_RATE;

	/**
	 * Last auto-refresh flag pushed to the channels, compared the same way as currentRefreshRate.
	 */
	private boolean autoRefresh = DEFAULT_REFRESH_STATUS;

	private TroubleShootingGuide troubleShootingGuide;

	private JobsTable jobsTable;

	/**
	 * Stays null when the server is a media server, because then no jobs table or filters are
	 * built.
	 */
	private JobFilters jobFilters = null;

	private JobFilterDialog jobFilterDialog = null;

	private JobFilterListener jobFilterListener;

	/**
	 * Target of the plain Save command; it is set only after a successful write and cleared to
	 * null after any failed one, so the next Save asks for a file again.
	 */
	private String savedFileName = null;

	private Frame parentFrame = null;

	private MonitoredServer monitoredServer;

	/**
	 * Built anew in each activate, as a BpdbjobsInterface or a JobdInterface depending on
	 * usingBpdbjobs; stays null if no activation reached the jobs branch.
	 */
	private JobDataChannel jobDataChannel = null;

	/**
	 * Chosen in initialize from NbjConfig and forced true for isBackupExec servers; RefreshAction
	 * only forces a jobs refresh when this is true.
	 */
	private boolean usingBpdbjobs = true;

	/**
	 * A single channel that feeds both the process table model and the daemon table model.
	 */
	private ProcessDataChannel processDataChannel;

	/**
	 * Process and daemon tables are left null for isBackupExec servers, which is why the enabling
	 * methods and deactivate check them for null.
	 */
	private ProcessTable processTable;

	private DaemonTable daemonTable;

	/**
	 * Each action below is created once in createActionHandlers and the same instance is handed to
	 * menu bar, popup menu and toolbar entries.
	 */
	private SaveAction saveAction;

	private SaveAsAction saveAsAction;

	private DeleteAction deleteAction;

	private SelectAllAction selectAllAction;

	private SetOptionsAction setOptionsAction;

	private RefreshAction refreshAction;

	private CancelJobAction cancelJobAction;

	private CancelAllJobsAction cancelAllJobsAction;

	private StartDaemonAction startDaemonAction;

	private StopDaemonAction stopDaemonAction;

	private DisplayDetailsAction displayDetailsAction;

	private SetFilterAction setFilterAction;

	private ShowTroubleShooterAction showTroubleShooterAction;

	private HelpTopicsAction helpTopicsAction;

	private UIArgumentSupplier argumentSupplier;

	/**
	 * Does no server work: it only records the supplier and its frame and creates the
	 * MonitoredServer that initialize later connects.
	 */
	public ActivityMonitor(UIArgumentSupplier argumentSupplier) {

		this.argumentSupplier = argumentSupplier;
		this.parentFrame = this.argumentSupplier.getFrame();

		monitoredServer = new MonitoredServer(parentFrame, this.argumentSupplier);
	}

	/**
	 * Blocks peer creation while the panel is not yet built, so adding it to a container early
	 * does not make it displayable; initialize calls super.addNotify itself.
	 */
	public void addNotify() {
		if (isInitialized) {
			super.addNotify();
		}
	}

	/**
	 * Connects to the server and builds the whole panel once; the return value tells the caller
	 * whether the panel is usable, and repeated calls after success only return true.
	 */
	public boolean initialize() {
		if (!isInitialized) {
			// Goes straight to the superclass, since this class's own addNotify ignores the call
			// while isInitialized is still false.
			super.addNotify();

			parentFrame.setCursor(Cursor
					.getPredefinedCursor(Cursor.WAIT_CURSOR));

			try {

				// try to connect to the server
				monitoredServer.connect();
				// Configuration picks the job data source, but isBackupExec servers always use the
				// bpdbjobs path regardless of the setting.
				usingBpdbjobs = NbjConfig.getInstance().useBpdbjobs();
				if (monitoredServer.isBackupExec()) {
					usingBpdbjobs = true;
				}
				setLayout(new BorderLayout());
				// Must run before the menus and the table listeners, because createMenuBar,
				// createPopupMenu and the setXItemsEnabled methods all dereference these action
				// fields.
				createActionHandlers();
				JPanel displayPanel = new JPanel();
				displayPanel.setBorder(new BevelBorder(BevelBorder.LOWERED));
				displayPanel.setLayout(new BorderLayout());
				add(displayPanel, BorderLayout.CENTER);
				splitterPanel = new JPanel();
				splitterPanel.setLayout(new BorderLayout());
				displayPanel.add(splitterPanel, BorderLayout.CENTER);
				// Building the menu bar here means getMenuBar later returns this instance instead
				// of creating a second one.
				menuBar = createMenuBar();
				popupMenu = createPopupMenu();
				// must be created before tables
				popupListener = new PopupListener(this, this);

				// ============================================================
				// Create a tabbed pane
				monitorTabs = new JTabbedPane();
				// Whenever the user switches tabs, the action states are recomputed for the newly
				// selected tab, since each tab has its own set of meaningful commands.
				monitorTabs.addChangeListener(new ChangeListener() {

					public void stateChanged(ChangeEvent e) {
						switch (monitorTabs.getSelectedIndex()) {
						case JOBS_TAB:
							setJobMonitorItemsEnabled();
							break;
						case DAEMONS_TAB:
							setDaemonItemsEnabled();
							break;
						case PROCESSES_TAB:
							setProcessItemsEnabled();

						}
					}

				});

				// ------------------------------------------------------
				// Media servers get a disabled jobs tab, all others a jobs table
				if (monitoredServer.isMediaServer()) {

					// An empty, disabled placeholder keeps slot 0 occupied so DAEMONS_TAB and
					// PROCESSES_TAB still point at the right tabs.
					monitorTabs.add(new JPanel(),
							StringLocalizer
									.localizeTabLabel("jobs-unfiltered"));
					monitorTabs.setEnabledAt(0, false);

				} else {

					// Filters are restored from persistence, so the tab title may start out in the
					// filtered form.
					jobFilters = new JobFilters(PersistenceVendor.getFilters());
					// Retitles the jobs tab each time the filters change; it reads areActive from
					// the field rather than the filtersActive argument.
					jobFilterListener = new JobFilterListener() {
						public void filtersChanged(JobFilters jobFilters,
								boolean filtersActive) {
							if (ActivityMonitor.this.jobFilters.areActive()) {
								monitorTabs.setTitleAt(JOBS_TAB, StringLocalizer
										.localizeTabLabel("jobs-filtered"));
							} else {
								monitorTabs
										.setTitleAt(JOBS_TAB, StringLocalizer
												.localizeTabLabel("jobs-unfiltered"));
							}
						}
					};
					// Registering the listener before the table receives the filters means later
					// filter edits, including those from the filter dialog, keep the tab title in
					// step.
					jobFilters.addJobFilterListener(jobFilterListener);
					jobsTable = new JobsTable();
					jobsTable.setFilters(jobFilters);
					// Model updates refresh the job actions only while the jobs tab is selected;
					// on other tabs the corresponding setter owns the shared actions and must not
					// be overridden.
					jobsTable.getModel().addTableModelListener(
							new TableModelListener() {
								public void tableChanged(TableModelEvent e) {
									if (monitorTabs.getSelectedIndex() == JOBS_TAB)
										setJobMonitorItemsEnabled();
								}
							});

					// Selection changes drive Cancel, Delete, Details and Troubleshooter, which
					// depend on what is selected.
					jobsTable
							.addSelectionListener(new TableSelectionListener() {
								public void selectionChanged() {
									if (monitorTabs.getSelectedIndex() == JOBS_TAB)
										setJobMonitorItemsEnabled();
								}
							});
					jobsTable.addDrillDownListener(this);
					((Component) jobsTable.commonTable)
							.addMouseListener(popupListener);

					// Initial title mirrors the same filtered/unfiltered choice the listener makes
					// later.
					if (jobFilters.areActive())
						monitorTabs.add(jobsTable, StringLocalizer
								.localizeTabLabel("jobs-filtered"));
					else
						monitorTabs.add(jobsTable, StringLocalizer
								.localizeTabLabel("jobs-unfiltered"));
				}

				// ------------------------------------------------------
				// BackupExec only handles jobs , so disable the other tabs
				if (monitoredServer.isBackupExec()) {
					// For isBackupExec servers both remaining slots get disabled placeholders, so
					// the tab count stays three and no daemon or process table exists.
					monitorTabs.add(new JPanel(), StringLocalizer
							.localizeTabLabel("daemons"));
					monitorTabs.add(new JPanel(), StringLocalizer
							.localizeTabLabel("processes"));
					monitorTabs.setEnabledAt(DAEMONS_TAB, false);
					monitorTabs.setEnabledAt(PROCESSES_TAB, false);
				} else {

					// ------------------------------------------------------
					// create a daemon table
					daemonTable = new DaemonTable(monitoredServer.isWindows());
					// Same pattern as the jobs table: updates only touch the actions while this
					// tab is the selected one.
					daemonTable.getModel().addTableModelListener(
							new TableModelListener() {

								public void tableChanged(TableModelEvent e) {
									if (monitorTabs.getSelectedIndex() == DAEMONS_TAB)
										setDaemonItemsEnabled();
								}

							});
					daemonTable.addSelectionListener(new TableSelectionListener() {

						public void selectionChanged() {
							if (monitorTabs.getSelectedIndex() == DAEMONS_TAB)
								setDaemonItemsEnabled();
						}
					});
					daemonTable.addDrillDownListener(this);
					((Component) daemonTable.commonTable)
							.addMouseListener(popupListener);
					// Daemon and process tables are wrapped in scroll panes, while the jobs table
					// is added directly.
					monitorTabs.add(new JScrollPane(daemonTable),
							StringLocalizer.localizeTabLabel("daemons"));

					// ------------------------------------------------------
					// create a process table
					processTable = new ProcessTable(
							monitoredServer.isWindows());
					processTable.getModel().addTableModelListener(
							new TableModelListener() {

								public void tableChanged(TableModelEvent e) {
									if (monitorTabs.getSelectedIndex() == PROCESSES_TAB)
										setProcessItemsEnabled();
								}
							});
					processTable
							.addSelectionListener(new TableSelectionListener() {

								public void selectionChanged() {
									if (monitorTabs.getSelectedIndex() == PROCESSES_TAB)
										setProcessItemsEnabled();
								}
							});
					processTable.addDrillDownListener(this);
					((Component) processTable.commonTable)
							.addMouseListener(popupListener);
					monitorTabs.add(new JScrollPane(processTable),
							StringLocalizer.localizeTabLabel("processes"));
				}

				// ============================================================
				splitterPanel.add(monitorTabs, BorderLayout.CENTER);
				// Reached only when every step above succeeded; any exception skips it and leaves
				// the flag false.
				isInitialized = true;

			} // end of try

			catch (MonitoredServerException rse) {

				// Connection problems reported by MonitoredServer show their own message to the
				// user.
				showWarningDialog(rse.getMessage());
				isInitialized = false;

			} // end of catch
			catch (Exception e) {
				// Any other failure is logged to standard output with its stack trace and reported
				// with a generic localized message.
				System.out.println("Tabbed Pane creation failed. Exception "
						+ e.toString());
				e.printStackTrace();
				showWarningDialog(StringLocalizer
						.localizeMessageText("unable-to-create-msg",
								new String[] { StringLocalizer
										.localizeMiscellaneousText("text-display") }));

				isInitialized = false;
			}
		}

		return isInitialized;
	}

	public boolean isInitialized() {
		return isInitialized;
	}

	/**
	 * Built on first request; createToolBar binds saveAction and refreshAction, so this needs
	 * createActionHandlers to have run.
	 */
	public JToolBar getToolBar() {
		if (toolBar == null) {
			toolBar = createToolBar();
		}
		return toolBar;
	}

	/**
	 * Normally returns the bar already built during initialize.
	 */
	public JMenuBar getMenuBar() {
		if (menuBar == null) {
			menuBar = createMenuBar();
		}
		return menuBar;
	}

	/**
	 * Starts live monitoring. resetOptions runs first so currentRefreshRate and autoRefresh hold
	 * the persisted values before any channel is created; then the jobs channel starts for master
	 * or isBackupExec servers, the process channel starts unless isBackupExec, and finally a fresh
	 * WindowTracker is created.
	 */
	public void activate(boolean allVisible) {
		parentFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		parentFrame.repaint();
		resetOptions();

		if (monitoredServer.isMasterServer() || monitoredServer.isBackupExec()) {

			// Clearing the table before a new channel starts keeps rows from an earlier activation
			// from mixing with fresh data.
			jobsTable.reset();
			jobsTable.setMasterServer(monitoredServer.getServerName());
			if (usingBpdbjobs) {
				// bpdbjobs-based
				jobDataChannel = new BpdbjobsInterface(parentFrame, jobsTable
						.getModel());
				// Only the bpdbjobs channel receives refresh settings here; the JobdInterface
				// channel is started without them.
				jobDataChannel.setRefreshInterval(currentRefreshRate);
				jobDataChannel.setAutoRefresh(autoRefresh);
			} // end of if
			else {
				// JobD-based
				jobDataChannel = new JobdInterface(parentFrame, jobsTable
						.getModel());
			} // end of else
			// The channel must be initialized with the server before start is called.
			jobDataChannel.initialize(monitoredServer);
			jobDataChannel.start();
			monitorTabs.setSelectedIndex(JOBS_TAB);
			setJobMonitorItemsEnabled();
			// ===========================================================
			// ===========================================================
		} else {
			// Servers that are neither master nor isBackupExec get no jobs channel, so the daemons
			// tab is shown first.
			monitorTabs.setSelectedIndex(DAEMONS_TAB);
			setDaemonItemsEnabled();

		}

		// ================================================================
		// All server types except BackupExec have process data

		if (!monitoredServer.isBackupExec())
		{

			// One channel serves both the process and daemon models, so a single refresh updates
			// both tabs.
			processDataChannel = new ProcessDataChannel(parentFrame,
					processTable.getModel(), daemonTable.getModel());
			processDataChannel.initialize(monitoredServer);
			processDataChannel.setRefreshInterval(currentRefreshRate);
			processDataChannel.setAutoRefresh(autoRefresh);
			processDataChannel.start();
		}

		// ================================================================
		windowTracker = new WindowTracker(this);
	}

	/**
	 * Stops monitoring and releases per-activation resources: the process channel is deactivated
	 * first, then the job channel is shut down, tables and models are cleared, the process channel
	 * is shut down, every tracked window is disposed and CellVendor is purged; null checks cover
	 * server types where a channel or table was never created.
	 */
	public void deactivate(boolean allVisible) {
		if (processDataChannel != null)
			processDataChannel.deactivate();
		if (jobDataChannel != null)
			jobDataChannel.shutdown();
		if (jobsTable != null)
			jobsTable.reset();
		if (processDataChannel != null)
			processDataChannel.shutdown();
		if (processTable != null)
			processTable.getModel().reset();
		if (daemonTable != null)
			daemonTable.getModel().reset();
		windowTracker.closeAllWindows();
		CellVendor.purge();
	}

	/**
	 * Intentionally does nothing.
	 */
	public void departing() {
	}

	// =======================================================================
	// get refresh options from persistence vendor
	final void resetOptions() {
		if (options == null) {
			options = PersistenceVendor.getOptions();
			// ConfirmationManager is initialized exactly once, on the same options table, when it
			// is first loaded.
			ConfirmationManager.initialize(parentFrame, options);
		}
		if (currentRefreshRate != ((Integer) options.get("refreshRate"))
				.intValue()) {
			currentRefreshRate = ((Integer) options.get("refreshRate"))
					.intValue();
			if (jobDataChannel != null) {
				jobDataChannel.setRefreshInterval(currentRefreshRate);
			} // end of if ()
			if (processDataChannel != null) {
				processDataChannel.setRefreshInterval(currentRefreshRate);
			} // end of if ()

		} // end of if ()

		if (autoRefresh != ((Boolean) options.get("autoRefresh")).booleanValue()) {
			autoRefresh = ((Boolean) options.get("autoRefresh")).booleanValue();
			if (jobDataChannel != null) {
				jobDataChannel.setAutoRefresh(autoRefresh);
			}
			if (processDataChannel != null) {
				processDataChannel.setAutoRefresh(autoRefresh);
			}

		}

	}

	// =======================================================================
	protected JobFilterDialog getJobFilterDialog() {
		if (jobFilterDialog == null) {
			jobFilterDialog = new JobFilterDialog(jobFilters);
		}
		return jobFilterDialog;
	}

	// =======================================================================

	public boolean serverIsWindows() {
		return monitoredServer.isWindows();
	}

	// =======================================================================

	protected void showWarningDialog(String warningMessage) {

		AttentionDialog dialog = new AttentionDialog(parentFrame,
				warningMessage, WARNING_DIALOG_TITLE);

		// the tracker is only created on activation
		if (windowTracker != null) {
			windowTracker.addWindow(dialog);
		}
		AttentionDialog.resizeDialog(dialog);
		dialog.setVisible(true);

		dialog.dispose();
	}

	/**
	 * Created lazily and shared by job detail frames and trouble-shooting displays.
	 */
	protected TroubleShootingGuide getTroubleShootingGuide() {
		if (troubleShootingGuide == null) {
			troubleShootingGuide = new TroubleShootingGuide(monitoredServer);
		}
		return troubleShootingGuide;
	}

	/**
	 * Matches the event source by identity against the three tables and opens detail windows for
	 * that table's selection; events from any other source are ignored.
	 */
	public void processDrillDownEvent(DrillDownEvent event) {
		Object source = event.getSource();
		if (source == jobsTable) { // drilldown in the jobs tab

			displaySelectedJobs();
		} else if (source == processTable) { // drilldown in the processes tab

			displaySelectedProcesses();
		} else if (source == daemonTable) { // drilldown in the daemons tab

			displaySelectedDaemons();
		}
	}

	/**
	 * Sets the command states for the jobs tab. Select All is enabled only when there are jobs and
	 * the model is not in its initial load; Cancel All follows areJobsActive. For the selection,
	 * Delete needs at least one done job, Cancel Job at least one active, queued or requeued job,
	 * Troubleshooter at least one job with a non-null status, and Details any non-null entry.
	 * Example: selecting one done and one active job enables both Delete and Cancel Job.
	 */
	private void setJobMonitorItemsEnabled() {
		boolean selected = false;
		boolean hasTroubleShootingStatus = false;
		boolean hasActiveJobs = false;
		boolean hasRemovableJobs = false;
		// Disable the start and stop buttons
		stopDaemonAction.setEnabled(false);
		startDaemonAction.setEnabled(false);

		if (jobsTable != null) {
			selectAllAction.setEnabled((jobsTable.jobCount() > 0)
					&& !(jobsTable.getModel().initialLoadInProgress()));
			saveAction.setEnabled(jobsTable.jobCount() > 0);
			saveAsAction.setEnabled(jobsTable.jobCount() > 0);
			setFilterAction.setEnabled(true);
			cancelAllJobsAction.setEnabled(jobsTable.areJobsActive());

			JobData jobData[] = jobsTable.getSelectedJobs();

			if (jobData != null) {
				for (int i = 0; i < jobData.length; ++i) {
					JobData selectedJob = jobData[i];
					// Null slots in the selection array are skipped and count toward nothing.
					if (selectedJob != null) {
						selected = true;
						hasRemovableJobs = hasRemovableJobs
								|| selectedJob.isDone();
						hasActiveJobs = hasActiveJobs
								|| selectedJob.isActive()
								|| selectedJob.isQueued()
								|| selectedJob.isRequeued();
						hasTroubleShootingStatus = hasTroubleShootingStatus
								|| (selectedJob.getStatus() != null);
					} // end of if ()
				} // end of for ()

			} // end of if ()
			showTroubleShooterAction.setEnabled(hasTroubleShootingStatus);
			cancelJobAction.setEnabled(hasActiveJobs);
			deleteAction.setEnabled(hasRemovableJobs);
			displayDetailsAction.setEnabled(selected);
		} // end of if ()
		else {
			// Without a jobs table (media server) every job-related command is disabled.
			saveAction.setEnabled(false);
			saveAsAction.setEnabled(false);
			deleteAction.setEnabled(false);
			selectAllAction.setEnabled(false);
			cancelJobAction.setEnabled(false);
			cancelAllJobsAction.setEnabled(false);
			displayDetailsAction.setEnabled(false);
			showTroubleShooterAction.setEnabled(false);
			setFilterAction.setEnabled(false);
		} // end of else

	}

	/**
	 * On the processes tab only Details and Select All can apply; every job and daemon command is
	 * forced off so nothing left over from another tab stays enabled.
	 */
	private void setProcessItemsEnabled() {

		if (processTable != null) {

			displayDetailsAction.setEnabled(processTable.processSelected());
			selectAllAction.setEnabled(processTable.processCount() > 0);

		} // end of if ()
		else {

			displayDetailsAction.setEnabled(false);
			selectAllAction.setEnabled(false);
		} // end of else

		saveAction.setEnabled(false);
		saveAsAction.setEnabled(false);
		deleteAction.setEnabled(false);
		cancelJobAction.setEnabled(false);
		cancelAllJobsAction.setEnabled(false);
		showTroubleShooterAction.setEnabled(false);
		setFilterAction.setEnabled(false);
		stopDaemonAction.setEnabled(false);
		startDaemonAction.setEnabled(false);
	}

	/**
	 * On the daemons tab Stop needs a selected running daemon and Start a selected stopped daemon;
	 * all job commands are forced off.
	 */
	private void setDaemonItemsEnabled() {

		if (daemonTable != null) {

			boolean haveDaemonSelected = daemonTable.daemonSelected();
			boolean selectedDaemonIsRunning = daemonTable
					.selectedDaemonIsRunning();
			boolean selectedDaemonIsStopped = daemonTable
					.selectedDaemonIsStopped();

			selectAllAction.setEnabled(daemonTable.daemonCount() > 0);
			stopDaemonAction.setEnabled(haveDaemonSelected
					&& selectedDaemonIsRunning);
			startDaemonAction.setEnabled(haveDaemonSelected
					&& selectedDaemonIsStopped);
			displayDetailsAction.setEnabled(haveDaemonSelected);

		} // end of if ()
		else {
			selectAllAction.setEnabled(false);
			stopDaemonAction.setEnabled(false);
			startDaemonAction.setEnabled(false);
			displayDetailsAction.setEnabled(false);
		} // end of else
		showTroubleShooterAction.setEnabled(false);
		setFilterAction.setEnabled(false);
		saveAction.setEnabled(false);
		saveAsAction.setEnabled(false);
		deleteAction.setEnabled(false);
		cancelJobAction.setEnabled(false);
		cancelAllJobsAction.setEnabled(false);

	}

	// =======================================================================
	static class DeleteAction extends CommonAbstractAction {
		private final ActivityMonitor activityMonitor;

		DeleteAction(ActivityMonitor activityMonitor) {
			this.activityMonitor = activityMonitor;
		}

		public void actionPerformed(ActionEvent e) {
			if (activityMonitor.monitorTabs.getSelectedIndex() == JOBS_TAB) {
				JobData jobData[] = activityMonitor.jobsTable.getSelectedJobs();
				if (jobData != null && jobData.length > 0) {
					if (ConfirmationManager.confirmsJobDeletion()) {
						activityMonitor.jobDataChannel.deleteJobs(jobData);
					} // end of if ()
				} //end of if ()
			} // end of if ()
		}
	}

	// =======================================================================
	static class SelectAllAction extends CommonAbstractAction {
		private final ActivityMonitor activityMonitor;

		SelectAllAction(ActivityMonitor activityMonitor) {
			this.activityMonitor = activityMonitor;
		}

		/**
		 * Forwards Select All to whichever table sits behind the selected tab.
		 */
		public void actionPerformed(ActionEvent e) {
			switch (activityMonitor.monitorTabs.getSelectedIndex()) {

			case JOBS_TAB:
				activityMonitor.jobsTable.selectAllJobs();
				break;

			case DAEMONS_TAB:
				activityMonitor.daemonTable.selectAllDaemons();
				break;

			case PROCESSES_TAB:
				activityMonitor.processTable.selectAllProcesses();
				break;
			}
		}
	}

	// =======================================================================
	static class CancelJobAction extends CommonAbstractAction {
		private final ActivityMonitor activityMonitor;

		CancelJobAction(ActivityMonitor activityMonitor) {
			this.activityMonitor = activityMonitor;
		}

		/**
		 * Cancels the selected jobs after confirmation, then tells the user through the attention
		 * dialog that cancellation was requested.
		 */
		public void actionPerformed(ActionEvent e) {
			if (activityMonitor.monitorTabs.getSelectedIndex() == JOBS_TAB) {
				JobData jobData[] = activityMonitor.jobsTable.getSelectedJobs();
				if (jobData != null && jobData.length > 0) {
					if (ConfirmationManager.confirmsJobCancellation()) {
						activityMonitor.jobDataChannel.killJobs(jobData);
						activityMonitor.showWarningDialog(StringLocalizer
								.localizeMessageText("cancel-info-message"));
					} // end of if ()
				} //end of if
			} // end of if ()
		}
	}

	// =======================================================================
	static class CancelAllJobsAction extends CommonAbstractAction {
		private final ActivityMonitor activityMonitor;

		CancelAllJobsAction(ActivityMonitor activityMonitor) {
			this.activityMonitor = activityMonitor;
		}

		/**
		 * Has no tab check of its own; it is only enabled by setJobMonitorItemsEnabled when
		 * areJobsActive is true, and every other tab's setter disables it.
		 */
		public void actionPerformed(ActionEvent e) {
			if (ConfirmationManager.confirmsCancelAllJobs()) {
				activityMonitor.jobDataChannel.killAllJobs();
			} // end of if ()
		}
	}

	// =======================================================================
	static class DisplayDetailsAction extends CommonAbstractAction {
		private final ActivityMonitor activityMonitor;

		DisplayDetailsAction(ActivityMonitor activityMonitor) {
			this.activityMonitor = activityMonitor;
		}

		/**
		 * Same dispatch as drill-down, so the menu command and a drill-down open the same detail
		 * windows.
		 */
		public void actionPerformed(ActionEvent e) {
			switch (activityMonitor.monitorTabs.getSelectedIndex()) {

			case JOBS_TAB:
				activityMonitor.displaySelectedJobs();
				break;

			case DAEMONS_TAB:
				activityMonitor.displaySelectedDaemons();
				break;

			case PROCESSES_TAB:
				activityMonitor.displaySelectedProcesses();
				break;
			}
		}
	}

	// =======================================================================
	static class SetFilterAction extends CommonAbstractAction {
		private final ActivityMonitor activityMonitor;

		SetFilterAction(ActivityMonitor activityMonitor) {
			this.activityMonitor = activityMonitor;
		}

		/**
		 * Shows the shared filter dialog and registers it with the tracker so deactivate will
		 * close it.
		 */
		public void actionPerformed(ActionEvent e) {
			JobFilterDialog dialog = activityMonitor.getJobFilterDialog();
			dialog.setVisible(true);
			activityMonitor.windowTracker.addWindow(dialog);
		}

		public void setEnabled(boolean enabled) {
			super.setEnabled(enabled);
		}
	}

	// =======================================================================
	static class RefreshAction extends CommonAbstractAction {
		private final ActivityMonitor activityMonitor;

		RefreshAction(ActivityMonitor activityMonitor) {
			this.activityMonitor = activityMonitor;
		}

		/**
		 * On the jobs tab a refresh is forced only for the bpdbjobs channel; both the daemons and
		 * the processes tab refresh the one shared process channel.
		 */
		public void actionPerformed(ActionEvent e) {
			switch (activityMonitor.monitorTabs.getSelectedIndex()) {

			case JOBS_TAB:
				if (activityMonitor.usingBpdbjobs) {
					activityMonitor.jobDataChannel.forceRefresh();
				} // end of if ()
				break;

			case DAEMONS_TAB:
				activityMonitor.processDataChannel.forceRefresh();
				break;

			case PROCESSES_TAB:
				activityMonitor.processDataChannel.forceRefresh();
				break;
			}
		}
	}

	// =======================================================================
	static class SetOptionsAction extends CommonAbstractAction {
		final ActivityMonitor activityMonitor;

		SetOptionsAction(ActivityMonitor activityMonitor) {
			this.activityMonitor = activityMonitor;
		}

		/**
		 * Opens a new OptionsDialog on the shared options table each time; windowClosed, which AWT
		 * delivers once the dialog is disposed, calls resetOptions so changed values reach the
		 * running channels.
		 */
		public void actionPerformed(ActionEvent e) {
			activityMonitor.optionsDialog = new OptionsDialog(
					activityMonitor.parentFrame, activityMonitor.options);
			activityMonitor.optionsDialog.addWindowListener(new WindowAdapter() {
				public void windowClosed(WindowEvent e) {
					activityMonitor.resetOptions();
				} // end of windowClosed
			} // end of WindowAdapter
					);

			activityMonitor.windowTracker.addWindow(activityMonitor.optionsDialog);
			activityMonitor.optionsDialog.setVisible(true);

		}
	}

	// =======================================================================
	static class SaveAction extends CommonAbstractAction {
		private final ActivityMonitor activityMonitor;

		SaveAction(ActivityMonitor activityMonitor) {
			this.activityMonitor = activityMonitor;
		}

		/**
		 * Once a file has been saved successfully, Save writes straight to it with overwrite on
		 * and no dialog; otherwise it asks like Save As. A null file name from the dialog means
		 * nothing is written, and on any tab but jobs it only shows the no-data message.
		 */
		public void actionPerformed(ActionEvent e) {
			String toFile = activityMonitor.savedFileName;
			boolean overWrite = true; // overwrite when saving to the same file

			if (activityMonitor.monitorTabs.getSelectedIndex() == JOBS_TAB) {
				if (activityMonitor.savedFileName == null) {
					SaveAsDialog saveDialog = new SaveAsDialog(
							activityMonitor.parentFrame,
							StringLocalizer
									.localizeMiscellaneousText("sad-pr-label"));
					saveDialog
							.setServerName(activityMonitor.monitoredServer.getServerName());
					saveDialog.setFileName(activityMonitor.savedFileName);

					activityMonitor.windowTracker.addWindow(saveDialog);
					saveDialog.setVisible(true);

					toFile = saveDialog.getFileName();
					overWrite = saveDialog.getOverWriteOption();
				} // end of if ()

				if (toFile != null) {
					// Wait cursor covers the synchronous write and the previous cursor is put back
					// afterwards.
					Cursor savedCursor = Util
							.setFrameWaitCursor(activityMonitor.parentFrame);
					activityMonitor.saveJobDataToFile(toFile, overWrite);
					Util.setFrameCursor(savedCursor,
							activityMonitor.parentFrame);
				} //end of if ()
			} else {
				activityMonitor.showWarningDialog(StringLocalizer
						.localizeMessageText("no-data-to-save-msg"));
			}

		}
	}

	// =======================================================================
	static class SaveAsAction extends CommonAbstractAction {
		private final ActivityMonitor activityMonitor;

		SaveAsAction(ActivityMonitor activityMonitor) {
			this.activityMonitor = activityMonitor;
		}

		/**
		 * Always asks for a file, pre-filled with the last successful name, and takes the
		 * overwrite choice from the dialog.
		 */
		public void actionPerformed(ActionEvent e) {
			String toFile = null;

			if (activityMonitor.monitorTabs.getSelectedIndex() == JOBS_TAB) {
				boolean overWrite = true;
				SaveAsDialog saveDialog = new SaveAsDialog(
						activityMonitor.parentFrame,
						StringLocalizer
								.localizeMiscellaneousText("sad-pr-label"));
				saveDialog.setServerName(activityMonitor.monitoredServer.getServerName());
				saveDialog.setFileName(activityMonitor.savedFileName);

				activityMonitor.windowTracker.addWindow(saveDialog);
				saveDialog.setVisible(true);

				toFile = saveDialog.getFileName();
				overWrite = saveDialog.getOverWriteOption();

				if (toFile != null) {
					Cursor savedCursor = Util
							.setFrameWaitCursor(activityMonitor.parentFrame);
					activityMonitor.saveJobDataToFile(toFile, overWrite);
					Util.setFrameCursor(savedCursor,
							activityMonitor.parentFrame);
				} // end of if ()
			} else {
				activityMonitor.showWarningDialog(StringLocalizer
						.localizeMessageText("no-data-to-save-msg"));
			}
		}
	}

	// =======================================================================
	static class HelpTopicsAction extends CommonAbstractAction {

		private final ActivityMonitor activityMonitor;

		HelpTopicsAction(ActivityMonitor activityMonitor) {
			this.activityMonitor = activityMonitor;
		}

		/**
		 * Opens the main help topic; the index passed to showHelpTopic is 0 or 2 depending on
		 * MOM.isBS().
		 */
		public void actionPerformed(ActionEvent e) {
			int helpIndex;

			if (MOM.isBS()) {
				helpIndex = 0;
			} else {
				helpIndex = 2;
			}
			Util.showHelpTopic(helpIndex, "AmtrMainHelp", true, Util
					.getWindow(activityMonitor.parentFrame));
		}
	}

	// =======================================================================
	static class ShowTroubleShooterAction extends CommonAbstractAction {
		private final ActivityMonitor activityMonitor;

		ShowTroubleShooterAction(ActivityMonitor activityMonitor) {
			this.activityMonitor = activityMonitor;
		}

		/**
		 * Opens one trouble-shooting display per selected job, cascaded by calculateDialogLocation
		 * and tracked so deactivate closes them.
		 */
		public void actionPerformed(ActionEvent e) {
			JobData jobData[] = activityMonitor.jobsTable.getSelectedJobs();
			int jobCount = jobData.length;
			for (int i = 0; i < jobCount; ++i) {
				TroubleShootingDisplay tsd = new TroubleShootingDisplay(
						activityMonitor.getTroubleShootingGuide(), jobData[i],
						activityMonitor.calculateDialogLocation(i, jobCount));
				activityMonitor.windowTracker.addWindow(tsd);
			}
		}
	}

	// =======================================================================
	static class StartDaemonAction extends CommonAbstractAction {
		private final ActivityMonitor activityMonitor;

		StartDaemonAction(ActivityMonitor activityMonitor) {
			this.activityMonitor = activityMonitor;
		}

		/**
		 * Starts each selected daemon by name without asking, then forces one refresh so the
		 * daemon table shows the new states.
		 */
		public void actionPerformed(ActionEvent e) {
			DaemonData selectedDaemons[] = activityMonitor.daemonTable
					.getSelectedDaemons();
			if (selectedDaemons != null) {
				for (int i = 0; i < selectedDaemons.length; i++) {
					activityMonitor.processDataChannel
							.startDaemon(selectedDaemons[i].getDaemonName());
				} // end of for ()
				activityMonitor.processDataChannel.forceRefresh();
			} // end of if ()
		}
	}

	// =======================================================================
	static class StopDaemonAction extends CommonAbstractAction {
		private final ActivityMonitor activityMonitor;

		StopDaemonAction(ActivityMonitor activityMonitor) {
			this.activityMonitor = activityMonitor;
		}

		/**
		 * Asks once for the whole selection, stops each daemon by name and then forces a single
		 * refresh.
		 */
		public void actionPerformed(ActionEvent e) {
			DaemonData selectedDaemons[] = activityMonitor.daemonTable
					.getSelectedDaemons();
			if (selectedDaemons != null) {
				if (ConfirmationManager.confirmsDaemonStop()) {
					for (int i = 0; i < selectedDaemons.length; i++) {
						activityMonitor.processDataChannel
								.stopDaemon(selectedDaemons[i].getDaemonName());
					}
					activityMonitor.processDataChannel.forceRefresh();
				} // end of if ()
			} // end of if ()
		}
	}

	// =======================================================================
	private void displaySelectedJobs() {
		JobData selectedJobs[] = jobsTable.getSelectedJobs();
		if (selectedJobs != null) {

			Cursor savedCursor = parentFrame.getCursor();
			parentFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

			int jobCount = selectedJobs.length;
			for (int i = 0; i < jobCount; ++i) {
				int existingWindowIndex = windowTracker
						.contains(selectedJobs[i]);
				if (existingWindowIndex < 0) {

					// Details are requested from the job channel before the frame is built from
					// the job.
					jobDataChannel.getDetails(selectedJobs[i]);
					JobDetailsFrame jobDetails = new JobDetailsFrame(
							getTroubleShootingGuide(), selectedJobs[i],
							jobDataChannel);

					jobDetails.setLocation(calculateDialogLocation(i, jobCount));
					jobDetails.toFront();
					windowTracker.addWindow(jobDetails);
					jobDetails.setVisible(true);
				} // end of if ()
				else {
					windowTracker.promoteToFront(existingWindowIndex);
				} // end of else
			} // end of for ()

			// Restores whatever cursor the frame had before, not a fixed default.
			parentFrame.setCursor(savedCursor);

		} // end of if ()
	}

	// =======================================================================
	private void displaySelectedDaemons() {
		DaemonData daemons[] = daemonTable.getSelectedDaemons();
		if (daemons != null) {
			int daemonCount = daemons.length;
			for (int i = 0; i < daemonCount; ++i) {
				int existingWindowIndex = windowTracker.contains(daemons[i]);
				if (existingWindowIndex < 0) {
					DaemonDetailsFrame daemonDetails = new DaemonDetailsFrame(
							daemons[i], monitoredServer.isWindows(),
							processDataChannel);
					daemonDetails
							.setLocation(calculateDialogLocation(i, daemonCount));
					daemonDetails.pack();
					windowTracker.addWindow(daemonDetails);
					daemonDetails.setVisible(true);
					daemonDetails.toFront();
				} // end of if ()
				else {
					windowTracker.promoteToFront(existingWindowIndex);
				} // end of else
			} // end of for ()
		} // end of if ()

	}

	// =======================================================================
	private void displaySelectedProcesses() {
		ProcessData processes[] = processTable.getSelectedProcesses();
		if (processes != null) {
			int processCount = processes.length;
			for (int i = 0; i < processCount; ++i) {
				int existingWindowIndex = windowTracker.contains(processes[i]);
				if (existingWindowIndex < 0) {
					ProcessDetailsFrame processDetails = new ProcessDetailsFrame(
							processes[i], monitoredServer.isWindows());
					processDetails
							.setLocation(calculateDialogLocation(i, processCount));
					processDetails.pack();
					windowTracker.addWindow(processDetails);
					processDetails.setVisible(true);
					processDetails.toFront();
				} // end of if ()
				else {
					windowTracker.promoteToFront(existingWindowIndex);
				}
			} // end of for ()
		} // end of if ()
	}

	// =======================================================================
	private void setRefreshRate(int newRefreshRate) {
		if (newRefreshRate != currentRefreshRate) {
			jobDataChannel.setRefreshInterval(newRefreshRate);
			processDataChannel.setRefreshInterval(newRefreshRate);
			currentRefreshRate = newRefreshRate;
		}
	}

	// =======================================================================
	private void refreshProcessData() {
		// Daemons and processes share one channel, so this refresh reloads both tables.
		if (processTable != null) {
			processDataChannel.forceRefresh();
		} // end of if ()
	}

	// =======================================================================
	private void refreshDaemonData() {
		if (daemonTable != null) {
			processDataChannel.forceRefresh();
		} // end of if ()
	}

	// =======================================================================
	private void saveJobDataToFile(String toFile, boolean overWrite) {
		ServerRequest activeConnection = null;
		ServerRequestPacket packet = null;
		String errorMessage = null;

		boolean fileWritten = false;
		if (monitorTabs.getSelectedIndex() != JOBS_TAB) {

			errorMessage = StringLocalizer
					.localizeMessageText("no-data-to-save-msg");

		} else {
			String fileLines[] = jobsTable.getDelimitedTableData("\t");
			try {

				// A fresh request object is taken for this write and stopped on both the success
				// and the exception path.
				activeConnection = monitoredServer.getUniqueServerRequest();
				if (activeConnection != null) {
					packet = activeConnection.writeFile(toFile, fileLines,
							overWrite);
					if (packet.statusCode == 0) {
						fileWritten = true;
					} // end of if ()
					else {
						errorMessage = packet.errorMessage;
						System.out.println("save returned error # "
								+ packet.statusCode);
					} // end of else
					activeConnection.StopServerIntf();
				} // end of if ()

				else {
					// When no request can be obtained, neither packet nor errorMessage is set, so
					// the code below shows no dialog.
					System.out.println("ActivityMonitor.saveJobDataToFile: "
							+ "monitoredServer.getUniqueServerRequest() "
							+ "returned null");
				} // end of else
			} // end of try
			catch (ServerException srex) {
				System.out.println("save returned exception ");
				errorMessage = new String(srex.getErrorMsg(null));
				if (activeConnection != null) {
					activeConnection.StopServerIntf();
				} // end of if ()
			} // end of catch
		}

		if (fileWritten) {
			savedFileName = toFile;
		} // end of if ()
		else {
			savedFileName = null;
			// A dialog appears only if there is a packet or an error text. Example: status 508
			// with text "X" and file jobs.txt yields "X", a line break, then " jobs.txt".
			if (packet != null || errorMessage != null) {
				if (errorMessage == null) {
					errorMessage = StringLocalizer
							.localizeMessageText("generic-save-error-message")
							+ Integer.toString(packet.statusCode);
				} // end of if ()

				if (packet != null
						&& (packet.statusCode == 510 || packet.statusCode == 508)) {
					errorMessage = errorMessage + "\n " + toFile;
				} // end of if ()
				showWarningDialog(errorMessage);
			} // end of if ()

		} // end of else

	}

	// =======================================================================
	private Point calculateDialogLocation(int i, int total) {
		Point location;
		Point ownerLocation = getLocationOnScreen();
		if (total > 1) { // cascade dialog
			if (i < 16) {
				location = new Point(20 + (10 * i), 20 + (30 * i));
			} else {
				location = new Point(ownerLocation.x + 50, ownerLocation.y
						+ 50);
			} // end of else
		} // end of if ()
		else {
			location = new Point(ownerLocation.x + 50, ownerLocation.y + 50);
		} // end of else
		if (location.x < 0) {
			location.x = 0;
		}
		if (location.y < 0) {
			location.y = 0;
		}

		return location;
	}

	// =======================================================================
	private void createActionHandlers() {
		saveAction = new SaveAction(this);
		saveAction
				.setToolTipText(StringLocalizer.localizeToolTip("save-tooltip"));
		saveAsAction = new SaveAsAction(this);
		deleteAction = new DeleteAction(this);
		selectAllAction = new SelectAllAction(this);
		setOptionsAction = new SetOptionsAction(this);
		refreshAction = new RefreshAction(this);
		cancelJobAction = new CancelJobAction(this);
		cancelAllJobsAction = new CancelAllJobsAction(this);
		startDaemonAction = new StartDaemonAction(this);
		stopDaemonAction = new StopDaemonAction(this);
		displayDetailsAction = new DisplayDetailsAction(this);
		setFilterAction = new SetFilterAction(this);
		showTroubleShooterAction = new ShowTroubleShooterAction(this);
		helpTopicsAction = new HelpTopicsAction(this);
	}

	// =======================================================================
	private CommonToolBar createToolBar() {
		CommonToolBar aT = new CommonToolBar();

		URL url = StringLocalizer.getImageResource("save", 1);
		ActionImageButton pb = new ActionImageButton(url, saveAction);
		CommonToolBarTool tt = new CommonToolBarTool(pb, pb);
		aT.addTool(tt);

		aT.addSpacer();

		url = StringLocalizer.getImageResource("refresh", 1);
		ActionImageButton pb1a = new ActionImageButton(url, refreshAction);
		CommonToolBarTool tt1a = new CommonToolBarTool(pb1a, pb1a);
		aT.addTool(tt1a);
		return aT;
	}

	// =======================================================================
	// =======================================================================
	private JMenuBar createMenuBar() {
		JMenuBar JMenuBar = new JMenuBar();
		JMenu jMenu;
		ActionMenuItem actionMenuItem;

		// ----------------------------------------------------------
		// File menu
		jMenu = new CommonMenu(StringLocalizer.localizeMenu("file"));
		JMenuBar.add(jMenu);

		actionMenuItem = new ActionMenuItem(StringLocalizer.localizeMenu("save"),
				saveAction);
		jMenu.add(actionMenuItem);
		actionMenuItem = new ActionMenuItem(StringLocalizer
				.localizeMenu("save-as"), saveAsAction);
		jMenu.add(actionMenuItem);

		// ----------------------------------------------------------
		// Edit menu
		jMenu = new CommonMenu(StringLocalizer.localizeMenu("edit"));
		JMenuBar.add(jMenu);

		actionMenuItem = new ActionMenuItem(StringLocalizer.localizeMenu("delete"),
				deleteAction);
		jMenu.add(actionMenuItem);

		actionMenuItem = new ActionMenuItem(StringLocalizer
				.localizeMenu("select-all"), selectAllAction);
		jMenu.add(actionMenuItem);

		// ----------------------------------------------------------
		// View menu
		jMenu = new CommonMenu(StringLocalizer.localizeMenu("view"));
		JMenuBar.add(jMenu);

		actionMenuItem = new ActionMenuItem(StringLocalizer.localizeMenu("options"),
				setOptionsAction);
		jMenu.add(actionMenuItem);

		actionMenuItem = new ActionMenuItem(StringLocalizer.localizeMenu("refresh"),
				refreshAction);
		jMenu.add(actionMenuItem);

		// ----------------------------------------------------------
		// Actions menu
		jMenu = new CommonMenu(StringLocalizer.localizeMenu("actions"));
		JMenuBar.add(jMenu);

		actionMenuItem = new ActionMenuItem(StringLocalizer
				.localizeMenu("details"), displayDetailsAction);
		jMenu.add(actionMenuItem);

		actionMenuItem = new ActionMenuItem(StringLocalizer
				.localizeMenu("cancel-job"), cancelJobAction);
		jMenu.add(actionMenuItem);

		actionMenuItem = new ActionMenuItem(StringLocalizer
				.localizeMenu("cancel-all-backups"), cancelAllJobsAction);
		jMenu.add(actionMenuItem);

		actionMenuItem = new ActionMenuItem(StringLocalizer
				.localizeMenu("stop-daemon"), stopDaemonAction);
		jMenu.add(actionMenuItem);
		actionMenuItem = new ActionMenuItem(StringLocalizer
				.localizeMenu("start-daemon"), startDaemonAction);
		jMenu.add(actionMenuItem);

		jMenu.addSeparator();

		actionMenuItem = new ActionMenuItem(StringLocalizer
				.localizeMenu("set-filter"), setFilterAction);
		jMenu.add(actionMenuItem);

		actionMenuItem = new ActionMenuItem(StringLocalizer
				.localizeMenu("troubleshooter"), showTroubleShooterAction);
		jMenu.add(actionMenuItem);

		// ----------------------------------------------------------
		// Help menu
		jMenu = new CommonMenu(StringLocalizer.localizeMenu("help"));
		JMenuBar.add(jMenu);

		actionMenuItem = new ActionMenuItem(StringLocalizer
				.localizeMenu("help-topics"), helpTopicsAction);
		jMenu.add(actionMenuItem);

		return JMenuBar;
	}

	// =======================================================================
	private CommonPopupMenu createPopupMenu() {
		CommonPopupMenu jPopupMenu = new CommonPopupMenu();
		ActionMenuItem actionMenuItem;

		actionMenuItem = new ActionMenuItem(StringLocalizer.localizeMenu("delete"),
				deleteAction);
		jPopupMenu.add(actionMenuItem);

		actionMenuItem = new ActionMenuItem(StringLocalizer
				.localizeMenu("select-all"), selectAllAction);
		jPopupMenu.add(actionMenuItem);

		jPopupMenu.addSeparator();

		actionMenuItem = new ActionMenuItem(StringLocalizer
				.localizeMenu("details"), displayDetailsAction);
		jPopupMenu.add(actionMenuItem);

		actionMenuItem = new ActionMenuItem(StringLocalizer
				.localizeMenu("cancel-job"), cancelJobAction);
		jPopupMenu.add(actionMenuItem);

		actionMenuItem = new ActionMenuItem(StringLocalizer
				.localizeMenu("cancel-all-backups"), cancelAllJobsAction);
		jPopupMenu.add(actionMenuItem);

		actionMenuItem = new ActionMenuItem(StringLocalizer
				.localizeMenu("stop-daemon"), stopDaemonAction);
		jPopupMenu.add(actionMenuItem);
		actionMenuItem = new ActionMenuItem(StringLocalizer
				.localizeMenu("start-daemon"), startDaemonAction);
		jPopupMenu.add(actionMenuItem);

		jPopupMenu.addSeparator();

		actionMenuItem = new ActionMenuItem(StringLocalizer
				.localizeMenu("set-filter"), setFilterAction);
		jPopupMenu.add(actionMenuItem);

		actionMenuItem = new ActionMenuItem(StringLocalizer
				.localizeMenu("troubleshooter"), showTroubleShooterAction);
		jPopupMenu.add(actionMenuItem);

		jPopupMenu.addSeparator();

		return jPopupMenu;
	}

	// ===================================================================
	static class WindowTracker extends WindowAdapter {
		private Vector tracker;
		private final ActivityMonitor activityMonitor;

		WindowTracker(ActivityMonitor activityMonitor) {
			this.activityMonitor = activityMonitor;
			tracker = new Vector();
		}

		public void windowClosed(WindowEvent e) {

			Window window = e.getWindow();
			window.removeWindowListener(this);
			tracker.remove(window);
		}

		public void addWindow(Window window) {
			window.addWindowListener(this);
			tracker.addElement(window);
		}

		/**
		 * Returns the index of a matching entry, or -1 when none matches, as promoteToFront
		 * expects.
		 */
		public int contains(Object object) {
			return tracker.indexOf(object);
		} // end of contains

		/**
		 * Ignores out-of-range indices; otherwise shows and raises the window, and un-iconifies it
		 * if it is a Frame.
		 */
		public void promoteToFront(int index) {
			if (index >= 0 && index < tracker.size()) {
				Window window = (Window) tracker.elementAt(index);
				window.setVisible(true);
				window.toFront();
				if (window instanceof Frame) {
					((Frame) window).setState(Frame.NORMAL);
				} // end of if ()
			} // end of if ()
		}

		/**
		 * The listener is removed before each dispose so the later windowClosed callback does not
		 * alter the vector; the list is cleared at the end instead.
		 */
		public void closeAllWindows() {
			Enumeration e = tracker.elements();
			Window window;
			while (e.hasMoreElements()) {
				window = (Window) e.nextElement();
				window.removeWindowListener(this);
				window.dispose();
			} //end of while ()
			tracker.clear();

		}
	} // end of class
	// ===================================================================

	// ===================================================================
	static class PopupListener extends MouseAdapter implements Constants {
		ActivityMonitor monitor;
		private final ActivityMonitor activityMonitor;

		public PopupListener(ActivityMonitor activityMonitor,
				ActivityMonitor monitor) {
			this.activityMonitor = activityMonitor;
			this.monitor = monitor;
		}

		public void mousePressed(MouseEvent e) {
			mousePressedOrReleased(e);
		}

		public void mouseReleased(MouseEvent e) {
			mousePressedOrReleased(e);
		}

		public void mousePressedOrReleased(MouseEvent e) {
			if (e.isPopupTrigger()) {
				adjustShowPoint(e);
			} // end of if ()
		}

		// shows the popup menu, moved so that it stays on the screen
		private void adjustShowPoint(MouseEvent e) {
			Component popupComponent = null;
			Dimension pSize = null;
			int modifiers = e.getModifiers();
			boolean forceAltPopupTrigger = (((modifiers & MouseEvent.ALT_MASK) != 0)
					&& ((modifiers & MouseEvent.CTRL_MASK) != 0) && e.getID() == MouseEvent.MOUSE_PRESSED);
			if (e.isPopupTrigger() || forceAltPopupTrigger) {

				popupComponent = e.getComponent();
				Point compLoc;
				compLoc = popupComponent.getLocationOnScreen();
				pSize = activityMonitor.popupMenu.getSize();

				Point newPoint = e.getPoint();
				newPoint.translate(compLoc.x, compLoc.y);
				try {
					Toolkit toolkit = Toolkit.getDefaultToolkit();
					if (toolkit != null) {
						Dimension screenSize = toolkit.getScreenSize();
						if (newPoint.x > screenSize.width - pSize.width) {
							newPoint.x -= pSize.width;
						} // end of if ()
						if (newPoint.y > screenSize.height - pSize.height) {
							newPoint.y -= pSize.height;
						} // end of if ()
					} // end of if ()
				} // end of try
				catch (Exception ex) {
					// Ignore, and continue with unadjusted point
				} // end of catch
				newPoint.translate(-compLoc.x, -compLoc.y);
				activityMonitor.popupMenu.show(popupComponent, newPoint.x,
						newPoint.y);
			} // end of if ()
		}
	} // end of class

} // end of class ActivityMonitor
