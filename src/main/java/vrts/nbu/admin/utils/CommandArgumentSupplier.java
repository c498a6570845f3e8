/*
 * Declares what the image management commands read from their form: search filters, copy and
 * destination settings, server access, and the owning frame. CommandBuilder turns the filter
 * values into command line options.
 */
package vrts.nbu.admin.utils;

/**
  * This is the interface required for the Command Builder.
  * @see CommandBuilder
  */

interface CommandArgumentSupplier
{
	String getMedia();
	String  getMediaID();
	String  getMediaPathname();
	String	getMediaHostname();
	/**
	 * CommandBuilder sends this as whole seconds, and a time before the epoch as 0.
	 */
	java.util.Date	getFromDate();
	java.util.Date	getToDate();
	String	getClassname();
	String	getClientHostname();
	String	getBackupType();
	/**
	 * In CommandBuilder, -1 adds no option, 0 adds -primary, and any other value adds -cn with
	 * that number.
	 */
	int	getSourceCopy();
	String	getDestinationStorageUnit();
	String	getDestinationVolumePool();
	boolean getPreserveMPX();
	boolean getLogFiles();
	int	getApplicationType();
	java.awt.Frame	getFrame();
	void	display(ImageInfo[] images, boolean allowMultipleServers);
	vrts.common.server.ServerRequest	getServer();
	void getNewServer();
	String[]	getSelectedImageIDs();
	ImageInfo[] 	getSelectedImageInfos();
	String	getNBBinPath();
	String	getNBAdmincmdPath();
	String getFileSeparator();
	boolean	validateFields();
	NBData	getNBData();
	String[] getServerList();
	String localizeColumnHeader(int col);
	String getCurrentServer();
	boolean getAllowMultiple();
	boolean getAppendData();
}
