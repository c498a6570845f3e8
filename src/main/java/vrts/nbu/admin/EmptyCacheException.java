package vrts.nbu.admin;

/**
 * The class to represent an exception thrown when there is an attempt to
 * access the cache before it is initialized.    
 */

public
class EmptyCacheException extends RuntimeException
{
	/**
	 * The message is kept here rather than passed to the superclass, and getMessage and toString
	 * both read this field. The exception is unchecked, so callers need not declare it.
	 */
	private String msg;

	/**
	 * Constructs an Exceptional Condition
	 */
	public
	EmptyCacheException()
	{
		// With no message, toString ends in ": " with nothing after it.
		msg = "";
	}


	/**
	 * Constructs an Exceptional Condition with specified detail msg
	 * @param msg 
	 *    Description of the exceptional condition
	 */
	public
	EmptyCacheException(String msg)
	{
		this.msg = msg;
	}


	/**
	 * Returns the detail message of this <code>ExceptionCondition</code>
	 * @return A non-localized detail message
	 */
	public String
	getMessage()
	{
		return new String(msg);
	}


	/**
	 * Returns the detail message of this <code>ExceptionCondition</code>
	 * @return         A non-localized detail message of this exception
	 */
	public String
	toString()
	{
		String result= "vrts.nbu.admin.EmptyCacheException: " +
		msg;
		return result;
	}


}
