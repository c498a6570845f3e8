/*
 * Builds a vmoprcmd command line that backs up a device database on one host, restores it, or
 * removes its backup, choosing the global (gdb) or local (ldb) variant from a flag. initialize
 * must run before getCommandString, which throws when the host name is blank. getMoMOption returns
 * an empty string, so no MoM option is added.
 */
package vrts.nbu.admin.icache;

import vrts.common.server.ServerRequest;
import vrts.common.utilities.Util;

class DeviceDatabaseBackupCommand extends MMCommand
{

	private static final String DEBUG_HEADER = "ICACHE.DeviceDatabaseBackupCommand-> ";

	public static final String SIMPLE_COMMAND_NAME = "vmoprcmd";

	public static final String BACKUP_DB = "backup_DB";

	public static final String RESTORE_DB_BACKUP = "restore_DB_backup";

	public static final String REMOVE_DB_BACKUP = "remove_DB_backup";

	/**
	 * true selects the global variant of each option, false the local one.
	 */
	private boolean backupGlobalDB_;
	private String hostname_ = null;
	private String operation_ = null;


	public DeviceDatabaseBackupCommand()
	{
		super( SIMPLE_COMMAND_NAME );

	}

	public void initialize( String hostname_in, boolean backupGlobalDB_flag_in, String operation_in )
	{
		hostname_ = hostname_in;
		backupGlobalDB_ = backupGlobalDB_flag_in;
		operation_ = operation_in;
		validateOperation( operation_ );

	}

	/**
	 * Example: host hostA, flag true and BACKUP_DB give "<dir>vmoprcmd" -h hostA -autoconfig
	 * -backup_gdb, with a double space left by the two appends. An operation that matches none of
	 * the three constants appends no action option.
	 */
	protected String getCommandString( ServerRequest sr_in, String extra_arg_in )
	{
		if ( Util.isBlank( hostname_ ) )
			throw new IllegalArgumentException( "hostname not set" );
		validateOperation( operation_ );


		StringBuffer backupSb = new StringBuffer( 200 );
		backupSb.append( "\"" );
		backupSb.append( getCommandDirectory( sr_in ) );
		backupSb.append( SIMPLE_COMMAND_NAME );
		backupSb.append( "\"" );
		backupSb.append( " -h " );
		backupSb.append( hostname_ );

		backupSb.append( " -autoconfig " );
		if ( operation_.equals( BACKUP_DB ) )
			{

				if ( backupGlobalDB_ == true )
					backupSb.append( " -backup_gdb" );
				else
					backupSb.append( " -backup_ldb" );
			}
		else if ( operation_.equals( RESTORE_DB_BACKUP ) )
			{

				if ( backupGlobalDB_ == true )
					backupSb.append( " -restore_gdb" );
				else
					backupSb.append( " -restore_ldb" );
			}
		else if ( operation_.equals( REMOVE_DB_BACKUP ) )
			{

				if ( backupGlobalDB_ == true )
					backupSb.append( " -rm_gdb_backup" );
				else
					backupSb.append( " -rm_ldb_backup" );
			}

		return backupSb.toString();
	}

	protected String getMoMOption( boolean isMoM_in, String mastersInCsvForm_in )
	{
		return "";
	}



	/**
	 * A null or blank operation throws IllegalArgumentException.
	 */
	private void validateOperation( String operation_in )
	{
		if ( ( Util.isBlank( operation_ ) == false ) &&
			 ( ( operation_.equals( BACKUP_DB ) ) || ( operation_.equals( RESTORE_DB_BACKUP ) ) || ( operation_.equals( REMOVE_DB_BACKUP ) ) )
			 || ( Util.isBlank( operation_ ) == false ) )
			return;



		throw new IllegalArgumentException( "invalid operation arg: " + operation_in );

	}
}
