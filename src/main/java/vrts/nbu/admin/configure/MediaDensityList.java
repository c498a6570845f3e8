/*
 * Turns the density types that OVMedia reports for a master server into an indexed list of
 * entries, each holding an ordinal, a density text and a display text, and answers lookups between
 * list position, display text, density text and ordinal. The list is filled by the master-server
 * constructor or by readValidDensityTypes. Until then, or when no types can be fetched, every
 * lookup returns null, -1, an empty string or a length of zero. Positions in the list follow the
 * order of the fetched array, so an index from an option box maps straight to an entry.
 */
package vrts.nbu.admin.configure;

import vrts.common.utilities.Debug;
import vrts.nbu.admin.DensityType;
import vrts.nbu.admin.EmptyCacheException;
import vrts.nbu.admin.OVMedia;

public class MediaDensityList implements NBConfMenuConstants {
	private MediaDensityItem[] densityNameList;
	private DensityType[] densityTypes;
	private static final int MAX_DENSITIES = 10;

	public MediaDensityList() {
		// Leaves both arrays null, so this instance acts as an empty list until
		// readValidDensityTypes is called.
		densityNameList = null;
	}

	public MediaDensityList(String masterServerName) {
		densityTypes = null;
		densityNameList = null;
		// Types are fetched only when the OVMedia cache is loaded; otherwise both arrays stay
		// null.
		if (OVMedia.isCacheLoaded())
			densityTypes = getValidDensityTypes(masterServerName);
		if (densityTypes != null) {
			densityNameList = new MediaDensityItem[densityTypes.length];
			for (int i = 0; i < densityTypes.length; i++)
				densityNameList[i] = new MediaDensityItem(densityTypes[i]
						.getOrdinal(), densityTypes[i].getIdentifier(),
						densityTypes[i].getDisplayName());
		}
	}

	public DensityType[] getCurrentDensityTypes() {
		return densityTypes;
	}

	/**
	 * Rebuilds the list the same way as the master-server constructor, dropping any earlier
	 * entries, and returns the new array, which may be null.
	 */
	public DensityType[] readValidDensityTypes(String masterServerName) {
		densityTypes = null;
		densityNameList = null;
		if (OVMedia.isCacheLoaded())
			densityTypes = getValidDensityTypes(masterServerName);
		if (densityTypes != null) {
			densityNameList = new MediaDensityItem[densityTypes.length];
			for (int i = 0; i < densityTypes.length; i++)
				densityNameList[i] = new MediaDensityItem(densityTypes[i]
						.getOrdinal(), densityTypes[i].getIdentifier(),
						densityTypes[i].getDisplayName());
		}

		return densityTypes;
	}

	/**
	 * Asks for the server-specific types first; if that throws EmptyCacheException it falls back
	 * to the server-independent list, and it returns null only if both calls throw.
	 */
	private DensityType[] getValidDensityTypes(String masterServerName) {
		DensityType[] list = null;
		try {
			list = OVMedia.getValidDensityTypes(masterServerName);
		} catch (EmptyCacheException emptyCacheException) {
			debugPrint(
					1,
					(new StringBuffer())
							.append("getValidDensityTypes(): ERROR - Unable to retrieve the list of valid media types to initialize Density option box.  (OVMedia.getValidMediaTypes(")
							.append(masterServerName).append(") threw EmptyCacheException)").toString());
			try {
				list = OVMedia.getValidDensityTypes();
			} catch (EmptyCacheException emptyCacheException1) {
				debugPrint(1,
						"getValidDensityTypes(): ERROR - Unable to retrieve the list of default valid media types to initialize Density option box.  (OVMedia.getValidMediaTypes() threw EmptyCacheException)");
			}
		}

		return list;
	}

	public String getDisplayText(int pos) {
		if (densityNameList != null && 0 <= pos && pos < densityNameList.length)
			return densityNameList[pos].displayText.trim();
		else
			return null;
	}

	public int getListLength() {
		if (densityNameList != null)
			return densityNameList.length;
		else
			return 0;
	}

	public String getDensityText(String displayText) {
		if (densityNameList != null) {
			for (int i = 0; i < densityNameList.length; i++)
				if (densityNameList[i].displayText.trim()
						.compareTo(displayText) == 0)
					return densityNameList[i].densityText.trim();

			return null;
		} else {
			return null;
		}
	}

	/**
	 * Unlike getDensityText, this compares the stored display text without trimming, so a padded
	 * entry only matches the same padded string.
	 */
	public int getOrdinalValue(String displayText) {
		if (densityNameList != null) {
			for (int i = 0; i < densityNameList.length; i++)
				if (densityNameList[i].displayText.compareTo(displayText) == 0)
					return densityNameList[i].ordinalValue;

			return -1;
		} else {
			return -1;
		}
	}

	public int getOrdinalValue(int index) {
		if (densityNameList != null && 0 <= index && index < densityNameList.length)
			return densityNameList[index].ordinalValue;
		else
			return -1;
	}

	/**
	 * Returns the first position whose ordinal matches, e.g. ordinals [3, 7] give position 1 for
	 * 7, and -1 when none does.
	 */
	public int getPosition(int ordinalValue) {
		if (densityNameList != null) {
			for (int i = 0; i < densityNameList.length; i++)
				if (densityNameList[i].ordinalValue == ordinalValue)
					return i;

			return -1;
		} else {
			return -1;
		}
	}

	/**
	 * An out-of-range index or an empty list gives an empty string here, whereas getDisplayText
	 * gives null.
	 */
	public String getDensityStr(int index) {
		if (densityNameList != null && 0 <= index && index < densityNameList.length)
			return densityNameList[index].densityText.trim();
		else
			return "";
	}

	private class MediaDensityItem {

		public MediaDensityItem(int ordinalNumber, String densityText, String displayText) {
			ordinalValue = ordinalNumber;
			this.densityText = densityText;
			this.displayText = displayText;
		}

		int ordinalValue;
		String densityText;
		String displayText;
	}

	private void debugPrint(int priority, String message) {
		Debug.println(priority, (new StringBuffer()).append("MediaDensityList-> ").append(message).toString(), true);
	}

}
