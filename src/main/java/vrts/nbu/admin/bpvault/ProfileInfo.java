/*
 * Wraps one JDOM PROFILE element and splits it into five sub-info objects built from its
 * SELECTION, DUPLICATION, CATALOG_BACKUP, EJECT and REPORTS children. Parsing an existing element
 * fills all five at once. The name-only constructor starts an empty element and relies on the add
 * methods to attach each part; each add method replaces the matching child in the element and the
 * cached object together. Renames and copies act on that one element tree. The display getters
 * turn selection and eject data into text, using default strings where values are absent (an empty
 * string for pools).
 */
package vrts.nbu.admin.bpvault;

import org.jdom.Element;

import vrts.common.utilities.framework.BaseInfo;

class ProfileInfo extends BaseInfo implements VaultConstants,
                                              LocalizedConstants
{
    /**
     * Mirrors the element's Name attribute; changeProfileName updates both so they never drift
     * apart.
     */
    private String profileName_= "";
    ProfileSelectionInfo profileSelectionInfo_ = null;
    ProfileDuplicationInfo profileDuplicationInfo_ = null;
    ProfileCatalogInfo profileCatalogInfo_ = null;
    ProfileEjectInfo profileEjectInfo_ = null;
    ProfileReportsInfo profileReportsInfo_ = null;
    /**
     * Holds the caller's element itself, not a copy, so every add or rename below also changes the
     * tree the caller passed in.
     */
    Element profileElement_ = null;
    VaultInfoAgent vaultInfoAgent_ = null;
    private VaultInfo parent_ = null;

    /**
     * Reads Name and builds every sub-info from the matching child. A missing child passes null
     * on; ProfileReportsInfo then keeps its empty defaults.
     */
    ProfileInfo(Element profileElement, VaultInfoAgent vaultInfoAgent, VaultInfo parent)
    {
        vaultInfoAgent_ = vaultInfoAgent;
        profileName_ = profileElement.getAttributeValue("Name");
        profileElement_ = profileElement; //  store this reference for future use
        parent_ = parent;
        createProfileSelectionInfo(profileElement);
        createProfileDuplicationInfo(profileElement);
        createProfileCatalogInfo(profileElement);
        createProfileEjectInfo(profileElement);
        createProfileReportsInfo(profileElement);
    }

    /**
     * Starts a PROFILE element carrying only Name. The sub-info fields and the agent stay null, so
     * the display getters below need at least addProfileSelectionInfo and addProfileEjectInfo to
     * have been called first.
     */
    ProfileInfo(String profileName, VaultInfo parent)
    {
        profileElement_ = new Element("PROFILE");
        profileName_ = profileName;
        profileElement_.addAttribute("Name", profileName_);
        parent_ = parent;
    }

    public Element getProfileElement()
    {
        return profileElement_;
    }
    public String getProfileName()
    {
        return profileName_;
    }

    public VaultInfo getParent()
    {
        return parent_;
    }

    private void createProfileSelectionInfo(Element profileElement)
    {
        // getChild yields the first SELECTION child, or null when there is none.
        Element profileSelectionElement = profileElement.getChild("SELECTION");
        profileSelectionInfo_ = new ProfileSelectionInfo(profileSelectionElement);
    }

    ProfileSelectionInfo getProfileSelectionInfo()
    {
        return profileSelectionInfo_;
    }

    /**
     * removeChildren drops every existing SELECTION child before the new one is appended at the
     * end. The element then holds exactly one SELECTION, and the field points at the wrapper that
     * owns it.
     */
    void addProfileSelectionInfo(ProfileSelectionInfo profileSelectionInfo)
    {
        Element profileSelectionElement = profileSelectionInfo.getProfileSelectionElement();
        profileElement_.removeChildren("SELECTION");
        profileElement_ = profileElement_.addContent(profileSelectionElement);
        profileSelectionInfo_ = profileSelectionInfo;
    }

    private void createProfileDuplicationInfo(Element profileElement)
    {
        Element profileDuplicationElement = profileElement.getChild("DUPLICATION");
        profileDuplicationInfo_ = new ProfileDuplicationInfo(profileDuplicationElement);
    }

    ProfileDuplicationInfo getProfileDuplicationInfo()
    {
        return profileDuplicationInfo_;
    }

    /**
     * Replaces DUPLICATION the same way, so repeated calls never stack duplicate children.
     */
    void addProfileDuplicationInfo(ProfileDuplicationInfo profileDuplicationInfo)
    {
        Element profileDuplicationElement = profileDuplicationInfo.getProfileDuplicationElement();
        profileElement_.removeChildren("DUPLICATION");
        profileElement_ = profileElement_.addContent(profileDuplicationElement);
        profileDuplicationInfo_ = profileDuplicationInfo;
    }

    private void createProfileCatalogInfo(Element profileElement)
    {
        Element profileCatalogElement = profileElement.getChild("CATALOG_BACKUP");
        profileCatalogInfo_ = new ProfileCatalogInfo(profileCatalogElement);
    }

    ProfileCatalogInfo getProfileCatalogInfo()
    {
        return profileCatalogInfo_;
    }

    /**
     * Uses the CATALOG_BACKUP tag, the same one that createProfileCatalogInfo reads, so a reload
     * finds what was added here.
     */
    void addProfileCatalogInfo(ProfileCatalogInfo profileCatalogInfo)
    {
        Element profileCatalogElement = profileCatalogInfo.getProfileCatalogElement();
        profileElement_.removeChildren("CATALOG_BACKUP");
        profileElement_ = profileElement_.addContent(profileCatalogElement);
        profileCatalogInfo_ = profileCatalogInfo;
    }

    private void createProfileEjectInfo(Element profileElement)
    {
        Element profileEjectElement = profileElement.getChild("EJECT");
        profileEjectInfo_ = new ProfileEjectInfo(profileEjectElement);
    }

    ProfileEjectInfo getProfileEjectInfo()
    {
        return profileEjectInfo_;
    }

    void addProfileEjectInfo(ProfileEjectInfo profileEjectInfo)
    {
        Element profileEjectElement = profileEjectInfo.getProfileEjectElement();
        profileElement_.removeChildren("EJECT");
        profileElement_ = profileElement_.addContent(profileEjectElement);
        profileEjectInfo_ = profileEjectInfo;
    }

    private void createProfileReportsInfo(Element profileElement)
    {
        Element profileReportsElement = profileElement.getChild("REPORTS");
        profileReportsInfo_ = new ProfileReportsInfo(profileReportsElement);
    }

    ProfileReportsInfo getProfileReportsInfo()
    {
        return profileReportsInfo_;
    }

    /**
     * Replaces REPORTS in the same way; the new child ends up last among the element's children.
     */
    void addProfileReportsInfo(ProfileReportsInfo profileReportsInfo)
    {
        Element profileReportsElement = profileReportsInfo.getProfileReportsElement();
        profileElement_.removeChildren("REPORTS");
        profileElement_ = profileElement_.addContent(profileReportsElement);
        profileReportsInfo_ = profileReportsInfo;
    }

    /**
     * Removes the attribute before adding it again, so the element keeps a single Name that
     * matches profileName_.
     */
    public void changeProfileName(String newProfileName)
    {
        profileElement_.removeAttribute("Name");
        profileElement_ = profileElement_.addAttribute("Name", newProfileName);
        profileName_ = newProfileName;
    }

    /**
     * Clones the whole element and renames the clone, then parses it with the full constructor.
     * The copy gets fresh sub-info objects, and its changes do not reach this profile's tree.
     */
    public ProfileInfo copyProfileInfo(String profileName, VaultInfo parent)
    {
        Element profileElement = (Element)profileElement_.clone();
        profileElement.removeAttribute("Name");
        profileElement.addAttribute("Name", profileName);
        return new ProfileInfo(profileElement, vaultInfoAgent_, parent);
    }

    /**
     * A non-empty type keeps only the text before its first colon, so "Full:0" gives "Full". A
     * non-empty type must contain a colon, or substring gets -1.
     */
    public String getBackupType()
    {
        String type = profileSelectionInfo_.getBackupType();
        if(type.equals(""))
        {
            return ST_BACKUP_TYPE_DEFAULT;
        }
        else
        {
            return type.substring(0, type.indexOf(":"));
        }
    }

    public String getSourceVolumeGroup()
    {
        // An empty source volume group shows as the default label instead of a blank cell.
        String volumeGroup = profileSelectionInfo_.getSourceVolGrp();
        if(volumeGroup.equals(""))
        {
            return ST_VOLUME_GROUPS_DEFAULT;
        }
        else
        {
            return volumeGroup;
        }
    }

    public String getClients()
    {
        // A null array means no clients were chosen and gives the default label; otherwise the
        // names are joined.
        String[] clients = profileSelectionInfo_.getClients();
        if(clients == null)
        {
            return ST_CLIENTS_DEFAULT;
        }
        else
        {
            return getString(clients);
        }
    }

    public String getMediaServers()
    {
        String[] mediaServers = profileSelectionInfo_.getMediaServers();
        if(mediaServers == null)
        {
            return ST_MEDIA_SERVERS_DEFAULT;
        }
        else
        {
            return getString(mediaServers);
        }
    }

    public String getBackupPolicies()
    {
        String[] policies = profileSelectionInfo_.getPolicies();
        if(policies == null)
        {
            return ST_BACKUP_POLICIES_DEFAULT;
        }
        else
        {
            return getString(policies);
        }
    }

    public String getSchedules()
    {
        String[] schedules = profileSelectionInfo_.getSchedules();
        if(schedules == null)
        {
            return ST_SCHEDULES_DEFAULT;
        }
        else
        {
            return getString(schedules);
        }
    }

    public String getVolumePools()
    {
        // Pools come from the eject info, not the selection info. The absent case gives an empty
        // string rather than a default label.
        String[] pools = profileEjectInfo_.getPools();
        if(pools == null)
        {
            return "";
        }
        else
        {
            return getString(pools);
        }
    }

    /**
     * Joins the entries with ", ", so {"a","b","c"} becomes "a, b, c". sa must hold at least one
     * entry, because sa[0] is read unconditionally.
     */
    private String getString(String[] sa)
    {
        StringBuffer sb = new StringBuffer().append(sa[0]);
        for(int i=1; i<sa.length; i++)
        {
            sb = sb.append(", " + sa[i]);
        }
        return(new String(sb));
    }
}
