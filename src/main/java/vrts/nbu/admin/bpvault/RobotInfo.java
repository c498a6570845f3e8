package vrts.nbu.admin.bpvault;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JOptionPane;

import org.jdom.Element;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseInfo;

/**
 * A robot entry backed by a JDOM Element. The fields mirror its attributes, and vaultInfo_ holds
 * one VaultInfo per VAULT child.
 */
public class RobotInfo extends BaseInfo implements VaultConstants, LocalizedConstants {
    String robotName_ = "";
    String robotType_ = "";
    String robotControlHost_ = "";
    String volumeDBHost_ = "";
    private int robotNumber_ = -1;
    private Vector vaultInfo_ = null;
    Element robotElement_ = null;
    VaultInfoAgent vaultInfoAgent_ = null;

    RobotInfo(Element robotElement, VaultInfoAgent vaultInfoAgent) {
        vaultInfoAgent_ = vaultInfoAgent;
        robotElement_ = robotElement;

        // getAttributeValue returns null for a missing attribute, so these fields can be null
        // despite their "" initializers.
        robotName_ = robotElement.getAttributeValue("Name");
        robotType_ = robotElement.getAttributeValue("RobotType");
        robotControlHost_ = robotElement.getAttributeValue("RoboticControlHost");
        volumeDBHost_ = robotElement.getAttributeValue("VolDbHost");
        robotNumber_ = parseInt(robotElement.getAttributeValue("RobotNumber"), -1);
        createVaultsInfo(robotElement);
    }

    // creates VaultsInfo objects using info from element data structure
    void createVaultsInfo(Element robotElement) {
        List children = robotElement.getChildren("VAULT");

        vaultInfo_ = new Vector(children.size());

        Iterator it = children.iterator();
        while (it.hasNext()) {
            Element vaultElement = (Element) it.next();
            vaultInfo_.addElement(new VaultInfo(vaultElement, vaultInfoAgent_, this));
        }

    }

    // Gets the robotName value for this RobotInfo.
    public String getRobotName() {
        return robotName_;
    }

    // Gets the robotType value for this RobotInfo.
    public String getRobotType() {
        return robotType_;
    }

    // Gets the robotNumber value for this RobotInfo.
    public int getRobotNumber() {
        return robotNumber_;
    }

    // Gets the Robotic Control Host for this RobotInfo.
    public String getRobotControlHost() {
        return robotControlHost_;
    }

    // Gets the Volume DB Host for this RobotInfo.
    public String getVolumeDBHost() {
        return volumeDBHost_;
    }

    // Gets an array of VaultInfo objects for this RobotInfo.
    public VaultInfo[] getVaultInfo() {
        // Each call returns a new array, so changing it does not affect vaultInfo_.
        Object[] obj = vaultInfo_.toArray();
        VaultInfo[] info = new VaultInfo[obj.length];

        for (int i = 0; i < obj.length; i++) {
            info[i] = (VaultInfo) obj[i];
        }

        return info;
    }

    // Changes the info in this object.
    public void changeInfo(int robotNumber, String name, String type, String controlHost, String volumeDBHost) {
        // Each attribute is removed and then re-added. Only the in-memory element and fields
        // change; nothing is written to file here, so the caller must persist the changes.
        robotElement_.removeAttribute("Name");
        robotElement_ = robotElement_.addAttribute("Name", name);
        robotElement_.removeAttribute("RobotType");
        robotElement_ = robotElement_.addAttribute("RobotType", type);
        robotElement_.removeAttribute("RoboticControlHost");
        robotElement_ = robotElement_.addAttribute("RoboticControlHost", controlHost);
        robotElement_.removeAttribute("VolDbHost");
        robotElement_ = robotElement_.addAttribute("VolDbHost", volumeDBHost);
        robotElement_.removeAttribute("RobotNumber");
        robotElement_ = robotElement_.addAttribute("RobotNumber", Integer.toString(robotNumber));

        // now change our local fields
        robotName_ = name;
        robotType_ = type;
        robotControlHost_ = controlHost;
        volumeDBHost_ = volumeDBHost;
        robotNumber_ = robotNumber;
    }

    // returns false and displays msg if string for vault name is already used
    boolean isVaultUnique(String s) {
        // Vault names must be unique across all robots, not only this one. The match is
        // case-sensitive, and the message names the robot that already owns the name.
        RobotInfo[] all = vaultInfoAgent_.getRobotsInfo();

        for (int i = 0; i < all.length; i++) {
            String robotName = all[i].getRobotName();

            VaultInfo[] vaultInfo = all[i].getVaultInfo();
            for (int v = 0; v < vaultInfo.length; v++) {
                if (s.equals(vaultInfo[v].getVaultName())) {
                    AttentionDialog.showMessageDialog(vaultInfoAgent_.argumentSupplier_.getFrame(), 
                            Util.format(FMT_VAULT_NAME_NOT_UNIQUE, robotName), 
                            vaultInfoAgent_.argumentSupplier_.getFrame().getTitle(),
                            JOptionPane.ERROR_MESSAGE);
                    return false;
                }
            }
        }

        // if we got here, then vault name was unique, return true
        return true;
    }

    // creates a new vault and writes the changes to the XML file
    void createNewVault(String vaultName, String vendorName, String robotVolumeGroup, String offsiteVolumeGroup,
            String vaultSeed) {
        // The file is written before the VaultInfo is added. If writeXMLFile fails, the element
        // stays in the tree but not in vaultInfo_.
        Element vaultElement = new Element("VAULT");

        vaultElement.addAttribute("Name", vaultName);
        vaultElement.addAttribute("Vendor", vendorName);
        vaultElement.addAttribute("VaultSeed", vaultSeed);
        vaultElement.addAttribute("RobotVolumeGroup", robotVolumeGroup);
        vaultElement.addAttribute("OffsiteVolumeGroup", offsiteVolumeGroup);

        // add new vault to our Element in memory
        robotElement_ = robotElement_.addContent(vaultElement);

        // write changes to file
        vaultInfoAgent_.writeXMLFile();

        // changes written, now update our vaultInfo structure
        VaultInfo newInfo = new VaultInfo(vaultElement, vaultInfoAgent_, this);

        vaultInfo_.addElement(newInfo);
    }

    // deletes the vault with this name from Vault Info Vector
    void deleteVault(String vaultName) {
        // Only the first matching vault is removed. An unknown name changes nothing and writes
        // nothing.
        for (int i = 0; i < vaultInfo_.size(); i++) {
            VaultInfo v = (VaultInfo) vaultInfo_.elementAt(i);

            if (vaultName.equals(v.getVaultName())) {
                // delete Element data from class
                robotElement_.removeContent(v.vaultElement_);
                // write changes to XML file
                vaultInfoAgent_.writeXMLFile();
                // finally, remove from our vector
                vaultInfo_.removeElementAt(i);
                return;
            }
        }
    }

    // changes info in a vault with this name
    void changeVaultInfo(String vaultName, String newName, String vendorName, String robotVolumeGroup,
            String offsiteVolumeGroup, String vaultSeed) {
        // Only the first matching vault is changed. An unknown name writes nothing.
        for (int i = 0; i < vaultInfo_.size(); i++) {
            VaultInfo v = (VaultInfo) vaultInfo_.elementAt(i);

            if (vaultName.equals(v.getVaultName())) {
                // change our data
                v.changeInfo(newName, vendorName, robotVolumeGroup, offsiteVolumeGroup, vaultSeed);
                // write changes to file
                vaultInfoAgent_.writeXMLFile();
                return;
            }
        }
    }

    /**
     * True only for the same instance; equal robot numbers alone are not enough. Throws
     * ClassCastException if other is not a RobotInfo.
     */
    public boolean equals(BaseInfo other) {
        if (robotNumber_ == ((RobotInfo) other).getRobotNumber()) {
            RobotInfo otherRi = (RobotInfo) other;
            if (this == otherRi) return true;
        }
        return false;
    }

    public String toString() {
        return robotName_;
    }

}
