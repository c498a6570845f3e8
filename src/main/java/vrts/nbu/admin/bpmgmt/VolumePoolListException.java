/*
 * A checked exception that carries only a message string.
 */
package vrts.nbu.admin.bpmgmt;

//Policy Management

class VolumePoolListException extends Exception
{
	public VolumePoolListException (String message)
	{
		super(message);
	}
}
