/*
 * Presents one ProfileInfo as a table row: the profile name is the row label, one shared icon
 * serves both sizes, and seven text columns are filled from the profile's display getters.
 */
package vrts.nbu.admin.bpvault;

import java.awt.Image;
import java.beans.PropertyChangeListener;

import vrts.common.utilities.Util;
import vrts.common.utilities.framework.TableRowObject;

public class ProfileInfoTableRowWrapper implements TableRowObject ,
                                                   LocalizedConstants
{
    /**
     * Loaded once and shared by every row, so building many rows loads the image only once.
     */
    private static final Image image_ = Util.getImage(URL_GF_Vlt_Pfl);
    private ProfileInfo profileInfo_ = null;

    ProfileInfo getProfileInfo()
    {
        return profileInfo_;
    }

    ProfileInfoTableRowWrapper(ProfileInfo profileInfo)
    {
        profileInfo_ = profileInfo;
    }

    public String getRowLabel()
    {
        return profileInfo_.getProfileName();
    }

    public Image getSmallImage()
    {
        return image_;
    }

    public Image getLargeImage()
    {
        return getSmallImage();
    }

    public Object[] getContentColumns()
    {
        // The column order here fixes what the table's seven headers must match: type, volume
        // group, clients, media servers, policies, schedules, pools.
        String[] contents = new String[7];
        contents[0] = profileInfo_.getBackupType();
        contents[1] = profileInfo_.getSourceVolumeGroup();
        contents[2] = profileInfo_.getClients();
        contents[3] = profileInfo_.getMediaServers();
        contents[4] = profileInfo_.getBackupPolicies();
        contents[5] = profileInfo_.getSchedules();
        // Eject info supplies this column, so a profile with no eject info attached cannot be
        // shown.
        contents[6] = profileInfo_.getVolumePools();
        return contents;
    }

    public void addTableDataChangeListener(PropertyChangeListener l)
    {
    }

    public void removeTableDataChangeListener(PropertyChangeListener l)
    {
    }

    public boolean isEnabled()
    {
         return true;
    }
}
