package vrts.nbu.admin.icache;

import vrts.common.server.ServerException;
import vrts.common.utilities.Util;
import vrts.nbu.NBUCommandExecutionException;

/**
 *	Data area for communication between server and client classes.
 *
 *  If the statusCode is non-zero, then there was an error on the server.
 *  Therefore, dataFromServer should not be parsed to create ICache information
 *  data structures.  In this case, statusCode should be translated to a
 *  User information label in the UI, or somewhere else.
 */
public final class ServerPacket
{
    private static final String FMT_ErrStat = vrts.nbu.LocalizedConstants.FMT_ErrStat;
    private static final String FMT_MMErrStat = vrts.nbu.LocalizedConstants.FMT_MMErrStat;

    private final int statusCode_;
    private final Exception exception_;
    private final String[] messages_;
    private final Object[] objects_;

    /**
     * Filled on the first toString() call and returned unchanged afterwards.
     */
    private String string_ = null;

    public ServerPacket(int statusCode,
                        Exception exception,
                        String[] messages,
                        Object[] objects)
    {
        statusCode_ = statusCode;
        exception_ = exception;
        messages_ = messages;
        objects_ = objects;
    }

	/**
	 * Produces a packet with status -1 and no exception, messages or objects.
	 */
	private ServerPacket()
	{
		statusCode_ = -1;
		exception_ = null;
		messages_ = null;
		objects_ = null;
	}

	/** Returns all messages joined by newlines; null messages become empty. */
	public String getCompressedMessages()
	{
		// Example: messages {"a", null, "b"} give "a\n\nb"; null messages_ give "".
		StringBuffer sb = new StringBuffer("");

		if (messages_ != null)
		{
			for (int i = 0; i < messages_.length; i++)
			{
				if (i != 0)
					sb.append("\n");

				sb.append(Util.nullToEmptyString(messages_[i]));
			}
		}

		return sb.toString();
	}

    public int getStatusCode()
    {
        return statusCode_;
    }

	public Exception getException()
	{
		return exception_;
	}

	/** Returns a message formatted in a manner which notifies the
     * user of variants from expected NBU behavior. Returns an empty
     * string if there is no exception and the status code is zero.
     *
	 * @stereotype query
	 */
	public String getLocalizedNBUErrorMessage()
	{
        // An exception counts as an error here even with status 0, whereas
        // getLocalizedMMErrorMessage returns "" for status 0 whatever the exception.
        if (exception_ == null && statusCode_ == 0)
        {
            return "";
        }

        // If exception_ is null, statusCode_ is non-zero, we display
        // messages_ contents as exception message.

     	return getFormattedErrMsg(false);
	}

	/** Returns a message formatted in a manner which notifies the
     * user (typically of an EMM operation) of variants from expected
     * NBU behavior.
     *
	 * @stereotype query
	 */
	public String getLocalizedMMErrorMessage()
	{
        if (statusCode_ == 0)
        {
			return "";
        }

        return getFormattedErrMsg(true);
	}

    public String[] getMessages()
    {
        return messages_;
    }

    public Object[] getObjects()
    {
        return objects_;
    }

    public String toString()
    {
        // Computed once and cached.
        if (string_ == null)
        {
            StringBuffer mbuf = new StringBuffer();

            if (messages_ == null)
            {
                mbuf.append("null");
            }
            else
            {
                mbuf.append(messages_.length).append(" messages:\n\t");

                for (int i = 0; i < messages_.length && i < 6; i++)
                {
                    mbuf.append("\t").append(messages_[i]).append("\n\t");
                }

				if (messages_.length > 6)
				{
					mbuf.append("\t").append("...").append("\n\t");
				}
            }

            String objectStr = null;

            if (objects_ == null)
            {
                objectStr = "null";
            }
            else if (objects_.length == 0 || objects_[0] == null)
            {
                Class c = objects_.getClass();
                objectStr =  objects_.length + (objects_.length == 1 ?
                                                " object" : " objects") + " (" + c.getName() + ")";
            }
            else
            {
                Class c = objects_[0].getClass();
                objectStr =  objects_.length + " " + c.getName() +
                    (objects_.length == 1 ? " object" : " objects");
            }

            StringBuffer buf = new StringBuffer("ICACHE.ServerPacket dump:\n\t");
            buf.append("Status Code: ").append(statusCode_).append("\n\t");
            buf.append("Objects:     ").append(objectStr).append("\n\t");
            buf.append("Exception:   ");

            if (exception_ == null)
            {
                buf.append("null");
            }
            else
            {
                buf.append(exception_.getClass().getName());
                buf.append("(\"").append(exception_.getMessage()).append("\")");
            }

            buf.append("\n\t");
            buf.append("Messages:    ").append(mbuf).append("\n\t");

            string_ = buf.toString();
        }

        return string_;
    }

	/** Retrieves the localized format for nbu error message.
     * @param e used for error and status code values
	 * @stereotype getter
	 */
	private static String getFormattedErrMsg(ServerException e)
	{
		Object[] args = new Object[2];
		args[0] = e.getErrorMsg(); // No newline, mind you
		args[1] = new Integer(e.getErrorCode());

		return Util.format(FMT_ErrStat,
										args);
	}

	/** Retrieves the localized format for nbu error message.
     * @param e used for error and status code values
     * @param isMM whether to use the MM status format
	 * @stereotype getter
	 */
	private static String getFormattedErrMsg(NBUCommandExecutionException e,
                                             boolean                      isMM)
	{
		Object[] args = new Object[2];
		args[0] = e.errorMessage; // No newline, mind you
		args[1] = new Integer(e.statusCode);

		// Here isMM alone picks the format, unlike the message-based overload, which also checks
		// the status range.
		return Util.format(isMM ? FMT_MMErrStat :
										FMT_ErrStat,
										args);
	}

    /** Returns message using other methods in context of the
     * exception, statusCode, etc. */
    private String getFormattedErrMsg(boolean isMM)
    {
        // An exception takes precedence over the status code and messages; exception types not
        // handled here get the default text.
        if (exception_ != null)
        {
            if (exception_ instanceof ServerException)
            {
                return getFormattedErrMsg((ServerException) exception_);
            }
            else if (exception_ instanceof NBUCommandExecutionException)
            {
                return getFormattedErrMsg((NBUCommandExecutionException) exception_,
                                          isMM);
            }
            else
            {
                return LocalizedConstants.ERRORMSG_DEFAULT;
            }
        }
        else
        {
            return getFormattedErrMsg(getCompressedMessages(), isMM);
        }
    }

	/** Retrieves the localized format for nbu error message.
	 * @stereotype getter
	 */
	private String getFormattedErrMsg(String msg,
                                      boolean isMM)
	{
        String rValue = msg;

		// A null or blank message is replaced by the default text.
		if (Util.isBlank(rValue))
		{
			rValue = LocalizedConstants.ERRORMSG_DEFAULT;
		}

        // -1 is the code set when no server response was obtained, so the message is shown without
        // a number.
        if (statusCode_ == -1)
        {
            return rValue;
        }

		Object[] args = new Object[2];
		args[0] = rValue; // No newline, mind you
		args[1] = new Integer(statusCode_);

        String fmt = FMT_ErrStat;

        // Codes 500 to 599 keep the plain format even when isMM is true. Example: with isMM,
        // status 520 uses FMT_ErrStat and status 42 uses FMT_MMErrStat.
        if (isMM && (statusCode_ < 500 || statusCode_ >= 600))
        {
            fmt = FMT_MMErrStat;
        }

		return Util.format(fmt, args);
	}


}
