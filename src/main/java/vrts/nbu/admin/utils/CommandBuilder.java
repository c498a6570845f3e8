package vrts.nbu.admin.utils;

/**
  * Builds a command string from the
  * fields in a CommandArgumentSupplier
  *
  * @see	CommandArgumentSupplier
  *
  */





public final class CommandBuilder
{

    private CommandBuilder()
    {
    }




    /**
     * Builds the command line options; values equal to allString are skipped.
     * @param supplier	 source of command components
     * @param allString	 value meaning "all", not passed as an option
     */
    public static String buildCommand(CommandArgumentSupplier supplier, String allString)
    {
    	String command;
    	long temp_time;

    	command = " -X";

	// start date
	command += " -s ";
	temp_time = supplier.getFromDate().getTime();
	// negative times are sent as 0
	if (temp_time < 0)
	    temp_time = 0;
	command += temp_time/1000;
	command += " -e ";
	// end date
	temp_time = supplier.getToDate().getTime();
	// negative times are sent as 0
	if (temp_time < 0)
	    temp_time = 0;
	command += temp_time/1000;

	// Source copy number; -1 adds no option
	int copy_number = supplier.getSourceCopy();
	if (copy_number == -1)
    	;
	else if (copy_number == 0)
	    command += " -primary ";
	else
	    command += " -cn " + copy_number;


	// classname to search for
	String classname = supplier.getClassname();
	if ((classname != null) &&(classname.trim().length() > 0) && (!classname.equals(allString)))
		command += " -class " + quoteArgument(classname);

	// client hostname to search for
	String clientname = supplier.getClientHostname();
	if ((clientname != null) &&(clientname.trim().length() > 0) && (!clientname.equals(allString)))
		command += " -client " + quoteArgument(clientname);

	// backup type to search for
	String backuptype = supplier.getBackupType();
	if ((backuptype != null) && (backuptype.trim().length() > 0) && (!backuptype.equals(allString)))
		command += " -st " + quoteArgument(backuptype);

	// media id to search for
	String media = supplier.getMedia();
	if ((media != null) && (media.trim().length() > 0) && (!media.equalsIgnoreCase(allString)))
		command += " -id " + quoteArgument(media);

	return command;
    }

    /**
     * Wraps a value in double quotes so that it is passed as one argument.
     */
    private static String quoteArgument(String value)
    {
	StringBuffer sb = new StringBuffer("\"");
	int trailingBackslashes = 0;
	for (int i = 0; i < value.length(); i++) {
	    char c = value.charAt(i);
	    if (c == '"')
		continue;
	    trailingBackslashes = (c == '\\') ? trailingBackslashes + 1 : 0;
	    sb.append(c);
	}
	for (int i = 0; i < trailingBackslashes; i++)
	    sb.append('\\');
	sb.append('"');
	return sb.toString();
    }



}
