package vrts.nbu.admin.bpmgmt;

import java.awt.GridBagConstraints;
import java.awt.Insets;

/**
* A BackupPoliciesWizardPage for selection of files from various
* exchange related services/stores.
*/
public class BPMWizExchangeFilePage extends BackupPoliciesWizardPage 
	implements BPMWizAbstractFileSelector {

	EditExchangeFilePanel exchangePanel;
	
	/**
	* Constructor
	*/	
	public BPMWizExchangeFilePage (BackupPoliciesWizard wizard) {
		super(4, wizard);
		exchangePanel = new EditExchangeFilePanel();
		int position = addHeader(LocalizedString.WIZ_FILE_HEADER,
			LocalizedString.WIZ_EXCHANGE_FILE_SUB_HEADER);
		Insets fileInsets = new Insets(10, 10, 20, 10);
		addTo(this, exchangePanel, 0, position, 1, 1, 1.0, 1.0,
			GridBagConstraints.WEST, GridBagConstraints.NONE, fileInsets,
			0);
	}
	
    void initializePage (String batch, ClassCollection classCollection) {
		// Both stores are preselected each time the wizard runs.
		exchangePanel.setInformationStoreSelected(true);
		exchangePanel.setDirectorySelected(true);
	}
	
	/**
	* Returns the index of the next panel
	*/
	public int getNextPanel () {
		return 5;
	}
	
	/**
	* Returns an array containing the absolute paths of all files the user has
	* selected
	* @return a String array containing absolute paths of the selected files
	*/
	public String[] getAbsolutePaths () {
		// Information Store must stay first, because the start offset below skips only the first
		// entry.
		String [] fullFileList = {
            "Microsoft Exchange Server:\\Information Store",
            "Microsoft Exchange Server:\\Directory"
        };	// The entire list of files
		int start = 0;
		int length = 2;
		// Example: only Directory selected gives start 1, length 1, {"...Directory"}. Neither
		// selected gives length 0, an empty array.
		if (!exchangePanel.isInformationStoreSelected()) {
			start++;
			length--;
		}
		if (!exchangePanel.isDirectorySelected()) {
			length--;
		}
		String [] ret = new String[length];
		if (length > 0) {
			if (length == 2) {
				// With both selected, the local array itself is returned rather than a copy.
				ret = fullFileList;
			} else {
				System.arraycopy(fullFileList, start, ret, 0, length);
			}
		}
		return ret;
	}

}
