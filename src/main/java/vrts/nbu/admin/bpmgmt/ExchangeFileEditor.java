package vrts.nbu.admin.bpmgmt;

/**
 * Editor of the file list of an Exchange policy: the directory and the information store.
 */
interface ExchangeFileEditor
{
	boolean isDirectorySelected();

	boolean isInformationStoreSelected();

	void setDirectorySelected(boolean selected);

	void setInformationStoreSelected(boolean selected);

	boolean hasDirectorySelectionChanged();

	boolean hasInformationStoreSelectionChanged();
}
