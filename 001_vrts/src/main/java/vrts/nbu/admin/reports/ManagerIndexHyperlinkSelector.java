package vrts.nbu.admin.reports;

import vrts.reporter.ReportCatalog;
import vrts.reporter.ReportHyperlinkSelector;
import vrts.reporter.ReportProperties;
import vrts.reporter.event.ReportHyperlinkEvent;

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
