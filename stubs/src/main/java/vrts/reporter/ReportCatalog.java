// Replacement written from the program's calls: the reports that can be shown, by name.
package vrts.reporter;

public interface ReportCatalog
{
	/** The properties of the named report, or null. */
	ReportProperties getReport(String name);

	/** Asks for the named report to be shown. */
	void selectReport(String name);
}
