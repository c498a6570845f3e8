package vrts.nbu.admin.bpmgmt;

/**
 * One line of the output of a command.
 */
public class CommandOutput
{
	String output;

	public CommandOutput(String output)
	{
		this.output = output;
	}

	public String getString()
	{
		return output;
	}

	public String toString()
	{
		return output;
	}
}
