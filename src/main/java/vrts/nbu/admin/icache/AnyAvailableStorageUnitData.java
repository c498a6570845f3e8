package vrts.nbu.admin.icache;

import java.awt.Image;

import javax.swing.ImageIcon;

import vrts.common.utilities.Util;
import vrts.nbu.admin.common.StorageUnitConstants;

/**
 * The any available storage unit entry of a master server's storage unit
 * list. It has no label, so it is shown and saved as "any available".
 */
public class AnyAvailableStorageUnitData
	implements StorageUnitDataI, LocalizedConstants
{
	private String masterServerName_ = null;

	public AnyAvailableStorageUnitData(String masterServerName)
	{
		masterServerName_ = masterServerName;
	}

	public String getMasterServerName()
	{
		return masterServerName_;
	}

	/**
	 * The entry has no label.
	 */
	public String getLabel()
	{
		return null;
	}

	public int getSUDataTypeID()
	{
		return typeObject_.getIntID();
	}

	public StorageUnitDataTypeI getSUDataType()
	{
		return typeObject_;
	}

	/**
	 * The entry has no image.
	 */
	public Image getSmallImage()
	{
		return null;
	}

	public ImageIcon getSmallImageIcon()
	{
		return null;
	}

	public String toString()
	{
		return vrts.nbu.LocalizedConstants.ANY_AVAILABLE_STRING;
	}

	private static final StorageUnitDataTypeI typeObject_ = new StorageUnitDataTypeI() {
		public String getCommandIdentifier()
		{
			return null;
		}

		public String getDebugName()
		{
			return "AnyAvailableStorageUnitData#StorageUnitDataTypeI";
		}

		public String getDisplayName()
		{
			return vrts.nbu.LocalizedConstants.ANY_AVAILABLE_STRING;
		}

		public String getDisplayNameInParens()
		{
			return Util.format(LB_SU_Type_Parens, getDisplayName());
		}

		public String getFullDisplayName()
		{
			return getDisplayName();
		}

		public int getIntID()
		{
			return StorageUnitConstants.ANY_AVAILABLE_SU;
		}
	};
}
