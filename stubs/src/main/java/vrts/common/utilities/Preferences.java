// Replacement written from the program's calls: display preferences of a management window.
package vrts.common.utilities;

public class Preferences
{
	private ToolBarVisibility[] toolBars = new ToolBarVisibility[0];
	private int toolSize = 24;
	private boolean statusBarVisible = true;

	public ToolBarVisibility[] getToolBars()
	{
		return toolBars;
	}

	public void setToolBars(ToolBarVisibility[] toolBars)
	{
		this.toolBars = toolBars;
	}

	public void setToolSize(int toolSize)
	{
		this.toolSize = toolSize;
	}

	/** The tool bar icon size in pixels; 0 for the small icons. */
	public int getToolSize()
	{
		return toolSize;
	}

	public void setStatusBarVisibility(boolean visible)
	{
		statusBarVisible = visible;
	}
}
