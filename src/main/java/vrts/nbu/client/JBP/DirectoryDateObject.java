package vrts.nbu.client.JBP;

import java.text.CollationKey;
import java.util.Vector;

import javax.swing.ImageIcon;

 /**
 * The informational class for a directory date object.
 * Keeps track of the files and directories backed up on
 * its date for the parent object.
 */

class DirectoryDateObject extends RestoreInfoObject
						  implements LocalizedConstants
						  {
	/**
	 * Loaded once for all instances. If loading throws, it stays null and getImage returns null.
	 */
	private static ImageIcon folderImage = null;
	Vector filesDirsBackedUp;

	static {
		try {
			folderImage = new ImageIcon(URL_TR_DIR_CLOSED);
		}
		catch (Exception ex) { }
	}

	/**
	 * Constructs a new DirectoryDateObject.
	 */
	public DirectoryDateObject(String[] tmpData,
							   String fileName, String date) {
		super(tmpData, fileName, date);
		m_selectionState = 0;
		filesDirsBackedUp = new Vector();
	}

	/**
	 * Constructs a DirectoryDateObject for the given file name.
	 */
	public DirectoryDateObject(String fileName) {
		// Unlike the other constructor, this one passes no data to the superclass and sets the raw
		// backup state to notInit.
		super.m_fileName = fileName;
		m_selectionState = 0;
		m_rawBackedUp = RestoreInfoObject.notInit;
		filesDirsBackedUp = new Vector();
	}

	/**
	 * Add a new RestoreInfoObject to this date's vector.
	 * @param newElement element to be added
	 */
	public void addElement(RestoreInfoObject newElement) {
		// contains compares with equals, so an element equal to one already held is not added
		// twice.
		if (!filesDirsBackedUp.contains(newElement)) {
			filesDirsBackedUp.addElement(newElement);
		}
	}

	/**
	 * Remove a RestoreInfoObject from this date's vector.
	 * @param  removeElement  vector element to be removed
	 */
	public void removeElement(RestoreInfoObject removeElement) {

		// Removal compares by identity, unlike addElement, and stops after removing the last
		// matching entry.
		for(int i = filesDirsBackedUp.size() - 1; i >= 0; i--) {
			RestoreInfoObject test =
				(RestoreInfoObject)filesDirsBackedUp.elementAt(i);
			if(test == removeElement) {
				filesDirsBackedUp.removeElementAt(i);
				break;
			}
		}
	}

	/**
	 * Update the selection state for this 'date' object based on
	 * the resolution of its children
	 */
	public void updateState() {
		boolean allMarked = true;
		boolean noneMarked = true;

		// With no children, the current state is kept.
		if (filesDirsBackedUp.size() == 0)
			return;

		for (int i = 0; i < filesDirsBackedUp.size(); i++) {
			RestoreInfoObject rio =
				(RestoreInfoObject)filesDirsBackedUp.elementAt(i);

			if (2 == rio.m_selectionState) {
				noneMarked = false;
			}
			else if (0 == rio.m_selectionState) {
				allMarked = false;
			}
			else if (1 == rio.m_selectionState) {
				noneMarked = false;
				allMarked = false;
			}

			if (!allMarked && !noneMarked)
				break;
		}

		// The state becomes 0 only if no child is in state 1 or 2; otherwise it is 1.
		if (noneMarked)
			m_selectionState = 0;
		else
			m_selectionState = 1;

	}

	/**
	 * Gets the fileType for the associated file
	 * @return int
	 */
	public int getFileType() {
		return ClientConstants.DIR_IMAGE;
	}

	/**
	 * Gets the image to display for this object
	 * @return ImageIcon
	 */
	public ImageIcon getImage() {
		return folderImage;
	}

	public DirectoryDateObject getDDO() {
		return this;
	}

	public Vector getFDBUVector() {
		return filesDirsBackedUp;
	}

	// The key of a date object is only set through setDDOKey.
	public void setKey(CollationKey ckey) {
	}

	public void setDDOKey(CollationKey ckey) {

		super.setKey(ckey);
	}
}
