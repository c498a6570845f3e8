// Replacement written from the program's calls: the help topic of a window.
package vrts.common.utilities;

public class HelpTopicInfo
{
	public int helpSet;
	public String helpTopic;
	public boolean hideContent;

	public HelpTopicInfo(int helpSet, String helpTopic, boolean hideContent)
	{
		this.helpSet = helpSet;
		this.helpTopic = helpTopic;
		this.hideContent = hideContent;
	}
}
