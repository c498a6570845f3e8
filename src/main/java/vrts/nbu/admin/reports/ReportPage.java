/*
 * Shows a fixed index page: a two-column table of report type and description with ten rows, one
 * for each report. Each row's first cell carries an icon and a hyperlink event built by its own
 * HyperlinkMaker for that report's key. The page has no query: createQueryPanel sets no panel, and
 * executeQuery and run do nothing. loadData fills bodyModel directly. settodefaults sets the
 * headings and schedules focus on the argument tree.
 */
package vrts.nbu.admin.reports;

import java.awt.Component;
import java.util.Vector;

import javax.swing.ImageIcon;

import vrts.common.utilities.CommonTree;
import vrts.common.utilities.CommonUtil;
import vrts.reporter.GridGeometry;
import vrts.reporter.ReportProperties;
import vrts.reporter.body.table.TableProperties;
import vrts.reporter.cell.AbstractCell;
import vrts.reporter.cell.TextCell;
import vrts.reporter.property.DefaultPropertySet;

public class ReportPage extends NBReports implements LocalizedConstants, ReportsConstants {
	
	/**
	 * The headings returned by getColumnHeadings; settodefaults writes one heading per entry, so
	 * the table needs at least this many columns.
	 */
	private String[] columns = new String[]{CH_ReportType, CH_Description};
	
	/**
	 * linkMakerN builds the hyperlink for row N of loadData. All ten use "report" with a different
	 * report key.
	 */
	private HyperlinkMaker linkMaker0 = new HyperlinkMaker("report",BACKUPSTAT_S);
	private HyperlinkMaker linkMaker1 = new HyperlinkMaker("report",CLIENTBACKUP_S);
	private HyperlinkMaker linkMaker2 = new HyperlinkMaker("report",PROBLEMSBACKUP_S);
	private HyperlinkMaker linkMaker3 = new HyperlinkMaker("report",ALLLOGENTRIES_S);
	private HyperlinkMaker linkMaker4 = new HyperlinkMaker("report",MEDIALISTS_S);
	private HyperlinkMaker linkMaker5 = new HyperlinkMaker("report",MEDIACONTENTS_S);
	private HyperlinkMaker linkMaker6 = new HyperlinkMaker("report",IMAGESONMEDIA_S);
	private HyperlinkMaker linkMaker7 = new HyperlinkMaker("report",MEDIALOGS_S);
	private HyperlinkMaker linkMaker8 = new HyperlinkMaker("report",MEDIASUMMARY_S);
	private HyperlinkMaker linkMaker9 = new HyperlinkMaker("report",MEDIAWRITTEN_S);
	
	/**
	 * Hides the grid, sets column headings from getColumnHeadings, uses NextColumn resizing and
	 * requests focus for the argument tree; the properties argument is not read.
	 */
	public void settodefaults(ReportProperties properties) {
		getTitleModel().setGridGeometry( new GridGeometry( 1, 1 ));
		getTitleModel().setText(1,"");
		TableProperties t=
		    bodyModel.getProperties().getTableProperties(0);
		((DefaultPropertySet)t).setProperty("showGrid","false");
		
		// Column i of the table gets heading cols[i], so the order here decides which column shows
		// which heading.
		String[] cols = getColumnHeadings();
		
		for(int i=0; i < cols.length; i++){
			((DefaultPropertySet)t.getColumnProperties(i)).setProperty("Heading",cols[i]);
		}
		((DefaultPropertySet)t).setProperty("autoResizeMode","NextColumn");
		setDefaultFocus(m_ArgSup.getTree());
	}
	/**
	 * Intentionally empty, since the page runs no query and its rows come from loadData.
	 */
	public void executeQuery(final QueryEvent queryEvent) {
	}
	
	public void run() {
	}
	
	public String[] getColumnHeadings() {
		return columns;
	}
	
	
	/**
	 * Rebuilds all ten rows each time it is called and always returns true.
	 */
	public boolean loadData() {
		int i=0;
		boolean result =true;
		// Batch update is on from the clear until after the last addRow, so the ten rows are added
		// as one update.
		bodyModel.setBatchUpdate(true);
		bodyModel.clear();
		TextCell blankCell = new TextCell("");
		// The same Vector is filled with two cells for each row and emptied after each addRow
		// before the next row.
		Vector newRowValues=new Vector(2);
		// Each row follows the same steps: a label cell with a link event made from this page and
		// a TT_ constant, an icon from a URL_Gs_ constant, and a plain description cell.
		AbstractCell l0 = new TextCell(LB_BackupStatus,
		linkMaker0.makeHyperlinkEvent(this,TT_Type1));
		l0.setIcon(new ImageIcon(URL_Gs_BackupStatus));
		newRowValues.addElement(l0);
		newRowValues.addElement(new TextCell(LB_Type1));
		bodyModel.addRow(newRowValues);
		newRowValues.removeAllElements();
		
		AbstractCell l1 = new TextCell(LB_ClientBackups,
		linkMaker1.makeHyperlinkEvent(this,TT_Type2));
		l1.setIcon(new ImageIcon(URL_Gs_ClientBackups));
		newRowValues.addElement(l1);
		newRowValues.addElement(new TextCell(LB_Type2));
		bodyModel.addRow(newRowValues);
		newRowValues.removeAllElements();
		
		AbstractCell l2 = new TextCell(LB_ProblemsWithBackups,
		linkMaker2.makeHyperlinkEvent(this,TT_Type3));
		l2.setIcon(new ImageIcon(URL_Gs_Problems));
		newRowValues.addElement(l2);
		newRowValues.addElement(new TextCell(LB_Type3));
		bodyModel.addRow(newRowValues);
		newRowValues.removeAllElements();
		
		AbstractCell l3 = new TextCell(LB_AllLogEntries,
		linkMaker3.makeHyperlinkEvent(this,TT_Type4));
		l3.setIcon(new ImageIcon(URL_Gs_AllLogEntries));
		newRowValues.addElement(l3);
		newRowValues.addElement(new TextCell(LB_Type4));
		bodyModel.addRow(newRowValues);
		newRowValues.removeAllElements();
		
		AbstractCell l4 = new TextCell(LB_MediaLists,
		linkMaker4.makeHyperlinkEvent(this,TT_Type5));
		l4.setIcon(new ImageIcon(URL_Gs_MediaLists));
		newRowValues.addElement(l4);
		newRowValues.addElement(new TextCell(LB_Type5));
		bodyModel.addRow(newRowValues);
		newRowValues.removeAllElements();
		
		AbstractCell l5 = new TextCell(LB_MediaContents,
		linkMaker5.makeHyperlinkEvent(this,TT_Type6));
		l5.setIcon(new ImageIcon(URL_Gs_MediaContents));
		newRowValues.addElement(l5);
		newRowValues.addElement(new TextCell(LB_Type6));
		bodyModel.addRow(newRowValues);
		newRowValues.removeAllElements();
		
		AbstractCell l6 = new TextCell(LB_ImagesOnMedia,
		linkMaker6.makeHyperlinkEvent(this,TT_Type7));
		l6.setIcon(new ImageIcon(URL_Gs_ImagesOnMedia));
		newRowValues.addElement(l6);
		newRowValues.addElement(new TextCell(LB_Type7));
		bodyModel.addRow(newRowValues);
		newRowValues.removeAllElements();
		
		AbstractCell l7 = new TextCell(LB_MediaLogs,
		linkMaker7.makeHyperlinkEvent(this,TT_Type8));
		l7.setIcon(new ImageIcon(URL_Gs_MediaLogs));
		newRowValues.addElement(l7);
		newRowValues.addElement(new TextCell(LB_Type8));
		bodyModel.addRow(newRowValues);
		newRowValues.removeAllElements();
		
		AbstractCell l8 = new TextCell(LB_MediaSummary,
		linkMaker8.makeHyperlinkEvent(this,TT_Type9));
		l8.setIcon(new ImageIcon(URL_Gs_MediaSummary));
		newRowValues.addElement(l8);
		newRowValues.addElement(new TextCell(LB_Type9));
		bodyModel.addRow(newRowValues);
		newRowValues.removeAllElements();
		
		AbstractCell l9 = new TextCell(LB_MediaWritten,
		linkMaker9.makeHyperlinkEvent(this,TT_Type10));
		l9.setIcon(new ImageIcon(URL_Gs_MediaWritten));
		newRowValues.addElement(l9);
		newRowValues.addElement(new TextCell(LB_Type10));
		bodyModel.addRow(newRowValues);
		newRowValues.removeAllElements();
		
		// Batch update is switched off only after all rows are in.
		bodyModel.setBatchUpdate(false);
		return result;
	} // end loadData
	
    /**
     * No query panel is created for the index page.
     */
    protected void createQueryPanel() {
    	queryPanel = null;
    }
        
	/**
	 * The focus request is queued through CommonUtil.invokeLater rather than made at once; the
	 * tree is cast to Component for requestFocus.
	 */
	public void setDefaultFocus( CommonTree jcomp ) {
        CommonUtil.invokeLater(new Runnable () {
            public void run () {
                ((Component)jcomp).requestFocus();
            }
        });
	}
	
}
