// Replacement written from the program's calls: a catalog of report properties; selecting one tells its listeners.
package vrts.reporter;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Hashtable;

public abstract class AbstractReportCatalog implements ReportCatalog
{
	/** The property that listeners hear when a report is selected; its new value is the ReportProperties. */
	public static final String SELECTED_REPORT = "selectedReport";

	private final Hashtable<String, ReportProperties> reports = new Hashtable<String, ReportProperties>();
	private final PropertyChangeSupport listeners = new PropertyChangeSupport(this);

	/** The title and index are those the catalog's own code keeps for the entry; look-up is by name. */
	public void add(ReportProperties properties, String name, String title, int index)
	{
		reports.put(name, properties);
	}

	public ReportProperties getReport(String name)
	{
		return reports.get(name);
	}

	/** A name not in the catalog is ignored. */
	public void selectReport(String name)
	{
		ReportProperties properties = getReport(name);
		if (properties != null)
			listeners.firePropertyChange(SELECTED_REPORT, null, properties);
	}

	public void addPropertyChangeListener(PropertyChangeListener l)
	{
		listeners.addPropertyChangeListener(l);
	}
}
