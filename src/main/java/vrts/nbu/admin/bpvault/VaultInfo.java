package vrts.nbu.admin.bpvault;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.jdom.Element;

import vrts.common.utilities.framework.BaseInfo;

/**
 * This class is used as an object wrapper for the <VAULT> element.
 */

public class VaultInfo
extends BaseInfo
implements VaultConstants
{

    public RobotInfo getParent()
  	{
  	  return parent_;
  	}

	//The next function returns an array of all the ProfileInfo objects
	public ProfileInfo[] getProfileInfo()
	{
		int i;

		Object[] objArray;

		objArray = profileInfo_.toArray();
		ProfileInfo[] profInfoArray1 = new ProfileInfo[ objArray.length];

  		for ( i = 0; i < objArray.length; i++ )
  			profInfoArray1[ i] = ( ( ProfileInfo) objArray[ i] );

		return profInfoArray1;

	}


	public String getVaultName()
	{
		return vaultName_;
	}

	public String getVaultVendor()
	{
		return vaultVendor_;
	}

	public String getVaultSeed()
	{
		return vaultSeed_;
	}

	public String getRobotVolumeGroup()
	{
		return robotVolumeGroup_;
	}

	public String getOffsiteVolumeGroup()
	{
		return offsiteVolumeGroup_;
	}

	/**
	 * Method to change the attributes of the vault element and the
	 * values held by this object
	 *
	 * @param name The new name of the Vault 
	 * @param vendor The new Vendor of the Vault
	 * @param robVolGrp New Volume Group where the catalog backups are backed up
	 * @param osVolGrp New Offsite Volume Group
	 * @param seed New Vault Seed for CatalogBackup Volume
	 */
  	public void changeInfo( String name, String vendor, String robVolGrp, String osVolGrp,
  		String seed) {

			// Each attribute is removed and then added again with its new value. This method does
			// not write the XML file, so persisting the change is left to the caller.
			vaultElement_.removeAttribute("Name");
			vaultElement_ = vaultElement_.addAttribute("Name", name) ;

			vaultElement_.removeAttribute("Vendor");
			vaultElement_ = vaultElement_.addAttribute("Vendor", vendor) ;

			vaultElement_.removeAttribute("VaultSeed");
			vaultElement_ = vaultElement_.addAttribute("VaultSeed", seed) ;

			vaultElement_.removeAttribute("RobotVolumeGroup");
			vaultElement_ = vaultElement_.addAttribute("RobotVolumeGroup", robVolGrp) ;

			vaultElement_.removeAttribute("OffsiteVolumeGroup");
			vaultElement_ = vaultElement_.addAttribute("OffsiteVolumeGroup", osVolGrp) ;

			// The cached fields are updated after the element, so the getters match the element's
			// attributes.
			vaultName_ = name;
			vaultVendor_ = vendor;
			vaultSeed_ = seed;
			robotVolumeGroup_ = robVolGrp;
			offsiteVolumeGroup_ = osVolGrp;

	}


	/**
	 * Uses exact, case-sensitive String.equals. An empty profile list always returns true.
	 */
	boolean isProfileUnique( String name)
	{
		int i;
		for ( i = 0; i < profileInfo_.size(); i++)
		{
			ProfileInfo profInfo = (ProfileInfo) profileInfo_.elementAt( i);

			if ( name.equals( profInfo.getProfileName() ) )
				return false;
		}

		return true;
	}

	/**
	 * used for replacing the element of an existing profile of this vault
	 *
	 * @param pro profile which was changed
	 */
	void updateProfile( ProfileInfo pro)
	{

		// replace the profile's element in the vaultElement_ and then write out the XML file
		Element profElement = pro.getProfileElement();

		// The lookup is by the profile's own element object. A profile not attached to this
		// vault's element is logged and skipped, and the file is not written.
		List c = vaultElement_.getMixedContent();

		// find the index of the old profile element
		int indexAt = c.indexOf( profElement);

		// if there is no element, what can I do ?
		if ( indexAt == -1)
		{
			System.err.println( "VaultInfo.updateProfile: Element to be"
					+ " replaced was not found");
			return;
		}
		else
			c.set(indexAt, profElement);

		// write out all the changes to a file
		vaultInfoAgent_.writeXMLFile();

	}


	/**
	 * Creates a new profile under an already existing vault
	 *
	 * @param pro new profile which was created
	 */
	void addNewProfile( ProfileInfo pro)
	{
    	// add the newly created profile to the vaultElement_ and then write out the XML file
    	Element profElement = pro.getProfileElement();
    	// The element is changed and written before the vector is updated. A failure in
    	// writeXMLFile therefore leaves the new profile out of profileInfo_.
    	vaultElement_ = vaultElement_.addContent( profElement);

    	// write out all the changes to a file
    	vaultInfoAgent_.writeXMLFile();

    	// then also update this vault's profile vector
    	profileInfo_.addElement( pro);
	}


	/** Deletes a profile with the given name
	 *
	 * @param name name of the profile that needs to be removed
	 */
	void deleteProfile( String name)
	{

		// Delete the element from the actual XML file first
		int i;
		// Only the first profile with a matching name is removed. If no name matches, nothing is
		// removed and nothing is written.
		for ( i = 0; i < profileInfo_.size(); i++ ) {

			ProfileInfo profInfo = (ProfileInfo) profileInfo_.elementAt( i);

			if ( name.equals( profInfo.getProfileName() ) )
			{
				// The profile's element is removed before the write, so the file no longer
				// contains it. The vector entry is dropped afterwards.
				vaultElement_.removeContent( profInfo.profileElement_);
		        vaultInfoAgent_.writeXMLFile();

		        // Now delete it from this vault's profile vector so that everything is in sync
		        profileInfo_.removeElementAt( i);
		        break;
			}
		}

  }

	/** Changes the name of a profile
	 *
	 * @param oldName name of the profile to be changed
	 * @param newName the new name of the profile.
	 */
 	void changeProfileInfo( String oldName, String newName)
	{

		// Change the Name of the element in the list
		int i;
		// Only the first matching profile is renamed. If no name matches, the file is not written.
		for ( i = 0; i < profileInfo_.size(); i++ ) {

			ProfileInfo profInfo = (ProfileInfo) profileInfo_.elementAt( i);

			if ( oldName.equals( profInfo.getProfileName() ) )
			{

				// Call method to change the name
				profInfo.changeProfileName( newName);

				// Write out the changes so that they are reflected
		        vaultInfoAgent_.writeXMLFile();
		        break;
			}
		}

  }

  	/**
  	 * This overloads rather than overrides Object.equals. The argument must be a VaultInfo or
  	 * null, and only the same instance counts as equal.
  	 */
  	public boolean equals( BaseInfo pInfo)
    	{
    		 VaultInfo p = (VaultInfo) pInfo;
    		if ( this == p )
    	          return true;

    	       return false;
    	}


	// vector for information of vault profile
	private Vector profileInfo_ ;
	VaultInfoAgent vaultInfoAgent_;

	private RobotInfo parent_;

	Element vaultElement_;

	private String vaultName_;
	private String vaultVendor_;
	private String vaultSeed_;
	private String robotVolumeGroup_;
	private String offsiteVolumeGroup_;


	// Creates the new info object with the right name
	VaultInfo( Element vaultElement, VaultInfoAgent pa, RobotInfo parent) {

		super();

		vaultName_ = "";
		vaultVendor_ = "";
		vaultSeed_ = "";
		robotVolumeGroup_ = "";
		offsiteVolumeGroup_ = "";

		profileInfo_ = null;

		vaultInfoAgent_ = pa;
		parent_ = parent;
		vaultElement_ = vaultElement;

		// getAttributeValue returns null for an absent attribute, which replaces the empty-string
		// defaults set above.
		vaultName_ = vaultElement.getAttributeValue("Name");
		vaultVendor_ = vaultElement.getAttributeValue("Vendor");
		vaultSeed_ = vaultElement.getAttributeValue("VaultSeed");
		robotVolumeGroup_ = vaultElement.getAttributeValue("RobotVolumeGroup");
		offsiteVolumeGroup_ = vaultElement.getAttributeValue("OffsiteVolumeGroup");

		// profileInfo_ stays null until this call, so nothing may read it earlier in the
		// constructor.
		createProfileInfo( vaultElement);
	}

	void createProfileInfo( Element vaultElement) {

		Element profileElement;

		// Only direct PROFILE children are read, and the vector is sized to their count.
		List profileItems = vaultElement.getChildren( "PROFILE");
		// we need to get all the profile values and populate the vector
		profileInfo_ = new Vector( profileItems.size() );

		Iterator iterator = profileItems.iterator();
		while(iterator.hasNext()) {
			profileElement = (Element) iterator.next();
			profileInfo_.addElement( new ProfileInfo( profileElement, vaultInfoAgent_, this));
		}
		
	}

}
