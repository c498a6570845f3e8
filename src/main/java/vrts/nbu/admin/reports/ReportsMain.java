package vrts.nbu.admin.reports;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.net.URL;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.table.DefaultTableModel;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonMenu;
import vrts.common.utilities.CommonMenuItem;
import vrts.common.utilities.CommonUtil;
import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.utils.NBData;
import vrts.reporter.AbstractReportCatalog;
import vrts.reporter.DisplayManager;
import vrts.reporter.ReportCatalog;
import vrts.reporter.ReportHyperlinkSelector;
import vrts.reporter.ReportProperties;
import vrts.reporter.Reporter;
import vrts.reporter.event.ReportHyperlinkEvent;
import vrts.reporter.event.ReportHyperlinkListener;
import vrts.reporter.property.PropertySet;

/**
 * The Reports node's window part. It keeps the catalog of the ten reports, creates each report
 * the first time its node selects it and shows it under its query panel, and shows the report
 * page, whose links select the report nodes. It owns the reports' tool bar and menus, the time
 * settings dialog that the query panels share, the troubleshooter that status code links open,
 * and the column layout and sort dialog.
 */
public class ReportsMain implements ReportsConstants, LocalizedConstants
{
	/** The number of reports in the catalog; the report page has the index after them. */
	static final int NUM_REPORT = 10;

	/** Visible columns printed on one page, after the leading column. */
	private static final int PRINT_COLUMNS = 7;

	UIArgumentSupplier m_argSup;

	/** The report nodes of the navigator tree, in catalog order. */
	UIObject[] children;

	public ReportsCatalog catalog;

	/** Follows "report" links: selects the linked report's node. */
	ReportHyperlinkListener hyperls;

	/** Shows the selected report: its title lines over its table. */
	DisplayManager displayManager = new DisplayManager();

	private ReportsFactory factory = new ReportsFactory();

	/** The reports created so far, by report index; the report page is the last. */
	private NBReports[] reports = new NBReports[NUM_REPORT + 1];

	private ReportProperties pageProperties = new ReportProperties();

	private JPanel displayPane = new JPanel(new BorderLayout());

	private JToolBar tBar;

	private JMenuBar mBar;

	/** Tool bar buttons and menu items that work on a report but not on the report page. */
	private Vector reportTools = new Vector();

	private TimeSettingsDialog timeDialog;

	private Vector models;

	private TroubleShootingGuide tsGuide;

	public ReportsMain(UIArgumentSupplier argSup)
	{
		m_argSup = argSup;
		Debug.println(4, "Reports: creating the reports window for " + argSup.getServerName());

		catalog = new ReportsCatalog(argSup);
		catalog.loadCatalog(this);
		catalog.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent e)
			{
				if (AbstractReportCatalog.SELECTED_REPORT.equals(e.getPropertyName()))
					showReport((ReportProperties)e.getNewValue());
			}
		});

		// The report page is no catalog entry; it is built like one, with the index after them.
		pageProperties.setProperty("className", REPORTPAGE_C);
		pageProperties.setProperty("Title.text", REPORTPAGE_S);
		pageProperties.setProperty("manager_index", "" + REPORTPAGE_N);
		pageProperties.setProperty("report_index", new Integer(REPORTPAGE_N));
		pageProperties.setProperty("reportsmain", this);
		pageProperties.setProperty("manager", argSup);

		hyperls = new ManagerIndexHyperlinkSelector(this, catalog);
		Reporter.setHyperlinkListener("report", hyperls);
		Reporter.setHyperlinkListener("guide", new TSGuideHyperlinkSelector(this, catalog));
		argSup.getFrame().addWindowListener(new ReportsWindowActivationListener(this));

		createToolBar();
		createMenuBar();
	}

	public Component getdisplayPane()
	{
		return displayPane;
	}

	public JToolBar getTBar()
	{
		return tBar;
	}

	public JMenuBar getMBar()
	{
		return mBar;
	}

	/** Keeps the report nodes, whose order is the catalog's, so report links can select them. */
	public void setReportObjects(UIObject[] objects, int count)
	{
		children = objects;
		Debug.println(4, "Reports: " + count + " report nodes");
	}

	/** Shows the report page. */
	public void reportPageActivate()
	{
		showReport(pageProperties);
	}

	/**
	 * Shows a report, creating it on its first showing: its query panel gets the lists of its
	 * boxes and, when it has a time range, the shared time settings dialog, and is set from the
	 * report's properties.
	 */
	private void showReport(ReportProperties properties)
	{
		int index = getInt(properties, "report_index");
		Debug.println(4, "Reports: showing report " + index);
		NBReports report = reports[index];
		if (report == null)
		{
			report = reports[index] = (NBReports)factory.createReport(properties);
			QueryPanel queryPanel = report.getQueryPanel();
			if (queryPanel != null)
			{
				queryPanel.setModels(getModels());
				if (queryPanel.cT != null)
					queryPanel.addTimeSetDialog(getTimeDialog(), m_argSup.getFrame());
				report.setQP();
			}
		}
		displayPane.removeAll();
		if (report.getQueryPanel() != null)
			displayPane.add(report.getQueryPanel().getSQP(0), BorderLayout.NORTH);
		displayManager.setReport(report);
		displayPane.add(displayManager, BorderLayout.CENTER);
		displayPane.revalidate();
		displayPane.repaint();
		for (int i = 0; i < reportTools.size(); i++)
			((JComponent)reportTools.elementAt(i)).setEnabled(index < NUM_REPORT);
		String status = NBReports.getStatusMessage(index);
		m_argSup.showStatus(status == null ? "" : status);
	}

	/**
	 * The lists of the query panels' boxes, read from the server once: its media servers,
	 * clients, volume pools and media IDs.
	 */
	private Vector getModels()
	{
		if (models == null)
		{
			NBData data = new NBData(m_argSup, m_argSup.getServerRequest(), m_argSup.getFrame());
			models = new Vector();
			models.addElement(data.getMediaHostList());
			models.addElement(data.getClientList());
			models.addElement(data.getVolumePoolList());
			models.addElement(data.getMediaIDList());
		}
		return models;
	}

	public TimeSettingsDialog getTimeDialog()
	{
		if (timeDialog == null)
			timeDialog = new TimeSettingsDialog(m_argSup.getFrame());
		return timeDialog;
	}

	public TroubleShootingGuide getTSGuide()
	{
		if (tsGuide == null)
			tsGuide = new TroubleShootingGuide(new ReportsManager(m_argSup));
		return tsGuide;
	}

	/** Shows the report's new columns when it is the one on display. */
	public void reloadDM(final NBReports report)
	{
		try {
			CommonUtil.invokeAndWait(new Runnable() {
				public void run()
				{
					if (displayManager.getReport() == report)
						displayManager.setReport(report);
				}
			});
		} catch (Exception e) {
			e.printStackTrace(Debug.out);
		}
	}

	/** Sorts the shown report by the column that its column view marks. */
	public void sortReportColumn()
	{
		NBReports report = (NBReports)displayManager.getReport();
		if (report == null || report.getReportType() >= NUM_REPORT)
			return;
		int[] sort = factory.getSortColumnI(report.getReportType());
		if (sort[0] != -1)
			report.getBodyModel().getTablularModel(0).sortByColumn(sort[0], sort[1] == 0);
	}

	public void setDefaultFocus(final Component component)
	{
		CommonUtil.invokeLater(new Runnable() {
			public void run()
			{
				component.requestFocus();
			}
		});
	}

	/** A number kept in the properties as an Integer or as its text. */
	public int getInt(ReportProperties properties, String name)
	{
		return Integer.parseInt(String.valueOf(properties.getProperty(name)));
	}

	private void createToolBar()
	{
		tBar = new JToolBar();
		tBar.add(tool("time", TT_EditTimeSettings, URL_GF_Time));
		tBar.add(tool("print", TT_PrintReport, URL_GF_Print));
		tBar.addSeparator();
		tBar.add(tool("columns", MN_ColumnLayout_NoMne, URL_GF_ColumnLayout));
		tBar.add(tool("sort", MN_Sort_NoMne, URL_GF_Sort));
		tBar.addSeparator();
		tBar.add(tool("guide", TT_TroubleShootingGuide, URL_GF_TroubleShooter));
	}

	private void createMenuBar()
	{
		mBar = new JMenuBar();
		JMenu menu = new CommonMenu(vrts.LocalizedConstants.MN_File);
		menu.add(menuItem("print", MN_PrintReport, URL_GF_Print));
		mBar.add(menu);
		menu = new CommonMenu(vrts.LocalizedConstants.MN_Edit);
		menu.add(menuItem("time", MN_EditDefaultTime, URL_GF_Time));
		mBar.add(menu);
		menu = new CommonMenu(vrts.LocalizedConstants.MN_View);
		menu.add(menuItem("columns", MN_ColumnLayout, URL_GF_ColumnLayout));
		menu.add(menuItem("sort", MN_Sort, URL_GF_Sort));
		mBar.add(menu);
		menu = new CommonMenu(vrts.LocalizedConstants.MN_Actions);
		menu.add(menuItem("guide", MN_TroubleShooter, URL_GF_TroubleShooter));
		mBar.add(menu);
	}

	private CommonImageButton tool(String command, String tip, URL image)
	{
		CommonImageButton button = new CommonImageButton(image);
		button.setToolTipText(tip);
		return (CommonImageButton)listen(button, command);
	}

	private CommonMenuItem menuItem(String command, String text, URL image)
	{
		return (CommonMenuItem)listen(new CommonMenuItem(text, image), command);
	}

	/** Print, column layout and sort work on a report, not on the report page. */
	private javax.swing.AbstractButton listen(javax.swing.AbstractButton button, final String command)
	{
		if (!command.equals("time") && !command.equals("guide"))
		{
			reportTools.addElement(button);
			button.setEnabled(false);
		}
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				Debug.println(4, "Reports: action " + command);
				if (command.equals("time"))
					getTimeDialog().setVisible(true);
				else if (command.equals("guide"))
				{
					getTSGuide().setTSDefaultButton(MAKE_LOOKUP_DEFAULT);
					getTSGuide().setVisible(true);
				}
				else if (command.equals("print"))
					printReport();
				else
				{
					ColumnViewDialog dialog = new ColumnViewDialog(command.equals("sort"));
					dialog.setVisible(true);
					dialog.dispose();
				}
			}
		});
		return button;
	}

	/**
	 * After a confirmation, prints the shown report's data, its shown columns in pages of
	 * PRINT_COLUMNS, each page led by the report's first column.
	 */
	private void printReport()
	{
		NBReports report = (NBReports)displayManager.getReport();
		AttentionDialog confirm = new AttentionDialog(m_argSup.getFrame(),
			Util.format(FMT_PrintStat, new Object[] {report.getProperty("Title.text")}),
			new String[] {BT_Ok, BT_Cancel}, DG_Print_Report);
		confirm.setVisible(true);
		boolean print = confirm.getSelectedButtonIndex() == 0;
		confirm.dispose();
		if (!print || report.getDataModel() == null)
			return;
		NBReports printed = (NBReports)factory.createPrintReport(report.m_reportProp);
		printed.setOrderView(report.getColumnsOrder());
		new DisplayManager().setReport(printed);
		int shown = 0;
		String[] states = report.getColumnsHeading()[1];
		for (int i = 0; i < states.length; i++)
			if (states[i].equals(SS_Show))
				shown++;
		Vector bounds = new Vector();
		bounds.addElement(new Integer(1));
		for (int i = 1 + PRINT_COLUMNS; i < shown; i += PRINT_COLUMNS)
			bounds.addElement(new Integer(i));
		bounds.addElement(new Integer(Math.max(shown, 1)));
		printed.reportPrintAll(report.getDataModel(), bounds, report);
	}

	/**
	 * Sets which columns of the shown report are shown (layout) or the column it is sorted by
	 * (sort), in the report's column view.
	 */
	class ColumnViewDialog extends CommonDialog
	{
		ReportsMain reports = ReportsMain.this;

		private String[][] columns = ((NBReports)displayManager.getReport()).getColumnsHeading();

		private DefaultTableModel layout;

		private JTable table;

		/** The shown columns' indexes, in the order of the sort box. */
		private Vector sortable = new Vector();

		private JComboBox sortColumn = new JComboBox();

		private JComboBox sortOrder = new JComboBox(new String[] {LB_Ascending, LB_Decending});

		ColumnViewDialog(boolean sort)
		{
			super(m_argSup.getFrame(), sort ? LB_SortColumn : LB_SetColumnLayout, true);
			JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
			if (sort)
			{
				JPanel choice = new JPanel();
				for (int i = 0; i < columns[0].length; i++)
					if (columns[1][i].equals(SS_Show))
					{
						sortable.addElement(new Integer(i));
						sortColumn.addItem(columns[0][i]);
						if (!columns[2][i].equals(LB_Empty))
						{
							sortColumn.setSelectedIndex(sortColumn.getItemCount() - 1);
							sortOrder.setSelectedItem(columns[2][i]);
						}
					}
				choice.add(sortColumn);
				choice.add(sortOrder);
				getContentPane().add(choice, BorderLayout.CENTER);
				buttons.add(button(CH_Sort, new ColumnViewSortAction(this)));
				buttons.add(button(BT_Cancel, new ColumnViewDismissAction(this)));
			}
			else
			{
				layout = new DefaultTableModel(new String[] {CH_Heading, CH_State}, 0) {
					public boolean isCellEditable(int row, int column)
					{
						return column == 1;
					}
				};
				for (int i = 0; i < columns[0].length; i++)
					layout.addRow(new Object[] {columns[0][i], columns[1][i]});
				table = new JTable(layout);
				table.getColumnModel().getColumn(1).setCellEditor(
					new DefaultCellEditor(new JComboBox(new String[] {SS_Show, SS_Hide})));
				getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
				buttons.add(button(BT_Ok, new ColumnViewOkAction(this)));
				buttons.add(button(vrts.LocalizedConstants.BT_Apply, new ColumnViewApplyAction(this)));
				buttons.add(button(BT_Cancel, new ColumnViewCancelAction(this)));
			}
			getContentPane().add(buttons, BorderLayout.SOUTH);
			setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
			addWindowListener(new ColumnViewWindowCloseListener(this));
			pack();
			setLocationRelativeTo(getOwner());
		}

		private CommonImageButton button(String text, ActionListener action)
		{
			CommonImageButton button = new CommonImageButton(text);
			button.addActionListener(action);
			return button;
		}

		/** Stores the chosen states; a sort column that is now hidden passes to a shown one. */
		void updateViewModel()
		{
			if (table.isEditing())
				table.getCellEditor().stopCellEditing();
			for (int i = 0; i < columns[0].length; i++)
				columns[1][i] = (String)layout.getValueAt(i, 1);
			factory.updateSortView(columns);
		}

		/** Marks the chosen column with the chosen order, and no other. */
		void updateSortModel()
		{
			if (sortColumn.getSelectedIndex() < 0)
				return;
			for (int i = 0; i < columns[2].length; i++)
				columns[2][i] = LB_Empty;
			columns[2][((Integer)sortable.elementAt(sortColumn.getSelectedIndex())).intValue()] =
				(String)sortOrder.getSelectedItem();
		}
	}

class ColumnViewApplyAction implements ActionListener
{
	private final ReportsMain.ColumnViewDialog dialog;

	ColumnViewApplyAction(ReportsMain.ColumnViewDialog dialog)
	{
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent e)
	{
		// The view model is updated before rePopulate so the report is rebuilt with the new view
		// settings.
		dialog.updateViewModel();
		dialog.hide();
		((NBReports)dialog.reports.displayManager.getReport()).rePopulate();
	}

}

/**
 * Hides the dialog without calling updateViewModel or updateSortModel.
 */
class ColumnViewCancelAction implements ActionListener
{

	private final ReportsMain.ColumnViewDialog dialog;

	ColumnViewCancelAction(ReportsMain.ColumnViewDialog dialog)
	{
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent e)
	{
		dialog.hide();
	}

}

/**
 * Hides the dialog without updating the view or sort model.
 */
class ColumnViewDismissAction implements ActionListener
{
	private final ReportsMain.ColumnViewDialog dialog;

	ColumnViewDismissAction(ReportsMain.ColumnViewDialog dialog)
	{
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent e)
	{
		dialog.hide();
	}

}

class ColumnViewOkAction implements ActionListener
{
	private final ReportsMain.ColumnViewDialog dialog;

	ColumnViewOkAction(ReportsMain.ColumnViewDialog dialog)
	{
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent e)
	{
		// Same steps as Apply: the model is updated before rePopulate so the report shows the new
		// view.
		dialog.updateViewModel();
		dialog.hide();
		((NBReports)dialog.reports.displayManager.getReport()).rePopulate();
	}

}

class ColumnViewSortAction implements ActionListener
{
	private final ReportsMain.ColumnViewDialog dialog;

	ColumnViewSortAction(ReportsMain.ColumnViewDialog dialog)
	{
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent e)
	{
		// The sort choices are stored in the model first, so sortReportColumn runs after them.
		dialog.updateSortModel();
		dialog.reports.sortReportColumn();
		dialog.hide();
	}

}

class ColumnViewWindowCloseListener extends WindowAdapter
{
	private final ReportsMain.ColumnViewDialog dialog;

	ColumnViewWindowCloseListener(ReportsMain.ColumnViewDialog dialog)
	{
		this.dialog = dialog;
	}

	/**
	 * Closing the window acts like Cancel and hides without applying changes.
	 */
	public void windowClosing(WindowEvent e)
	{
		dialog.hide();
	}
}

/**
 * Handles links that select another report's node in the navigator tree.
 */
class ManagerIndexHyperlinkSelector extends ReportHyperlinkSelector
{
	private final ReportsMain reports;

	ManagerIndexHyperlinkSelector(ReportsMain main,
		ReportCatalog catalog)
	{
		super(catalog);
		this.reports = main;
	}

	/**
	* We have to overwrite this method in order to show the desired manager.
	*
	* @param e	the report hyperlink event
	*
	*/
	public void reportHyperlinkActivated(ReportHyperlinkEvent e)
	{
		// The reportProperties should contain the
		// navigator index number where the associated manager
		// lies
		ReportProperties repProp = getReport(e);
		int managerIndex;
		// The index comes from the linked report's "manager_index" property and selects an entry
		// in reports.children.
		managerIndex = reports.getInt(repProp, "manager_index");

		// Ignore an index outside the known reports
		if(managerIndex >= ReportsMain.NUM_REPORT)
			return;

		/**
		 * Use the navigator index number that we already have
		 */
		reports.m_argSup.getTree().selectNode(reports.children[managerIndex].getTreeNode());
		// Focus moves to the navigator tree only after the node is selected.
		reports.setDefaultFocus(reports.m_argSup.getTree());
	}
}

/**
 * Handles links that open the troubleshooting guide and, when parameters are present, look up a
 * status code.
 */
class TSGuideHyperlinkSelector extends ReportHyperlinkSelector
{
	private final ReportsMain reports;

	TSGuideHyperlinkSelector(ReportsMain reports,
		ReportCatalog catalog)
	{
		super(catalog);
		this.reports = reports;
	}

	/**
	* We have to overwrite this method in order to show the TS Guide.
	*
	* @param e	the report hyperlink event
	*
	*/
	protected ReportProperties getReport(ReportHyperlinkEvent e)
	{
		PropertySet params = e.getURL().getParameters();
		// Stays null when the link has no parameters, and no lookup runs then.
		Integer status = null;

		TroubleShootingGuide tsG = reports.getTSGuide();
		tsG.setTSDefaultButton(MAKE_CANCEL_DEFAULT);

		// The guide is shown before the status is parsed, so it stays visible even when parsing
		// throws.
		tsG.setVisible(true);

		if (params != null)
		{
			String statBuf = (String)params.getProperty("status");

			// A missing or non-numeric "status" such as "12a" ends in a NumberFormatException with
			// a fixed message.
			try
			{
				status = new Integer(Integer.parseInt(statBuf));
			}
			catch (NumberFormatException nfe)
			{
				throw new NumberFormatException("Status code must be an integer");
			}
		}
		else
		{
			Debug.println(4, "Reports: No ReportProperty found for hyperlink event");
		}

		// Kick off a search if parameters were given
		if (params != null)
			tsG.executeLookup(status);

		// The link is handled here, so no report is returned
		return (ReportProperties)null;
	}
}

/**
 * Every activation re-registers this window's listeners, so the most recently activated reports
 * window receives "report" and "guide" links.
 */
class ReportsWindowActivationListener extends WindowAdapter
 {
	 private final ReportsMain reports;

	 ReportsWindowActivationListener(ReportsMain main)
	 {
		 this.reports = main;
	 }

	 public void windowActivated(WindowEvent e)
	 {
		 // Route "report" hyperlinks to this window's listener
		 Reporter.setHyperlinkListener("report", reports.hyperls);
		 Reporter.setHyperlinkListener("guide", new TSGuideHyperlinkSelector(reports, reports.catalog));
	 }
}
}
