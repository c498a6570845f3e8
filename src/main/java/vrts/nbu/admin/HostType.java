package vrts.nbu.admin;

import vrts.nbu.VMConstants;

/**
* This class lists all the supported host types
 */
public final class HostType implements VMConstants
{
	public final static int SUN4_HOST		= 1;
	public final static int SOLARIS_HOST	= 2;
	public final static int HP700_HOST		= 3;
	public final static int HP800_HOST		= 4;
	public final static int RS6000_HOST		= 5;
	public final static int SGI_HOST		= 6;
	public final static int CD4000_HOST		= 7;
	public final static int ALPHA_HOST		= 8;
	public final static int SEQUENT_HOST	= 9;
	public final static int PYRAMID_HOST	= 10;
	public final static int NT_HOST			= 11;
	public final static int NCR_HOST		= 12;
	public final static int OLIVETTI_HOST	= 13;
    /**
     * isValidHostType accepts every value from MIN_HOST to MAX_HOST, which includes 14 even though
     * no constant here uses it.
     */
    public final static int NETWARE_HOST	= 15;
    public final static int LINUX_HOST		= 16;
	public final static int MIN_HOST		= 1;
	public final static int MAX_HOST		= 16;
	public final static int UNKNOWN_HOST	= 99;
	public final static int UNREACHABLE_HOST = 100;

	/**
	 * Returns true if the hosttype is a valid
	 * @param host_type the host type id
	 * @return  returns true if the hosttype is a valid
	 */
	public static boolean isValidHostType( int host_type )
	{
		// Besides 1 to 16, only the sentinels 99 and 100 are accepted.
		return ( ( MIN_HOST <= host_type && host_type <= MAX_HOST )
				|| host_type == UNKNOWN_HOST || host_type == UNREACHABLE_HOST );
	}
}
