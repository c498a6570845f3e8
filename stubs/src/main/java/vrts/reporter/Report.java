// Replacement written from the program's calls: the base of a report (properties, title, table body, display).
package vrts.reporter;

import vrts.reporter.property.RestrictedPropertySet;

public abstract class Report
{
	public BodyModel bodyModel = new BodyModel();
	private final TitleModel titleModel = new TitleModel();
	private ReportProperties properties = new ReportProperties();
	/** Set while a DisplayManager shows this report. */
	DisplayManager displayManager;

	/** The properties are kept, not copied; "Title.text" becomes the first title line. */
	public void initialize(ReportProperties properties)
	{
		this.properties = properties;
		titleModel.setText(0, properties.getProperty("Title.text"));
	}

	/** Fills the body; false when the data could not be had. */
	public abstract boolean loadData();

	public Object getProperty(String name)
	{
		return properties.getProperty(name);
	}

	public void setProperty(String name, Object value)
	{
		properties.setProperty(name, value);
	}

	public RestrictedPropertySet getProperties()
	{
		return properties;
	}

	public TitleModel getTitleModel()
	{
		return titleModel;
	}

	public BodyModel getBodyModel()
	{
		return bodyModel;
	}

	/** A report has one body, at index 0. */
	public BodyModel getBodyModel(int index)
	{
		return bodyModel;
	}

	/** The display showing this report, or null. */
	public DisplayManager getDisplayManager()
	{
		return displayManager;
	}
}
