// Replacement written from the program's calls: creates a report from the class named in its "className" property.
package vrts.reporter;

public class ReportFactory
{
	public Report createReport(ReportProperties properties)
	{
		String className = (String)properties.getProperty("className");
		Report report;
		try
		{
			report = (Report)Class.forName(className).getDeclaredConstructor().newInstance();
		}
		catch (ReflectiveOperationException e)
		{
			throw new IllegalArgumentException("Cannot create report " + className, e);
		}
		report.initialize(properties);
		return report;
	}
}
