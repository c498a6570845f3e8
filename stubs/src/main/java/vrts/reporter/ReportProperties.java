// Replacement written from the program's calls: the properties that describe one report (class name, title, ...).
package vrts.reporter;

import vrts.reporter.property.DefaultPropertySet;

public class ReportProperties extends DefaultPropertySet
{
}
