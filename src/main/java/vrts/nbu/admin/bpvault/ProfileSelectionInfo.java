package vrts.nbu.admin.bpvault;

import java.util.List;

import org.jdom.Element;

import vrts.common.utilities.framework.BaseInfo;

/**
 * this class is used to store the SelctionInfo for a vault profile  
 */
class ProfileSelectionInfo extends BaseInfo
                           implements VaultConstants {

    /**
     * Value for Start Day of the week for the Profile.
     */
    private String startDay_ = "";

    /**
     * Start Hour of Day for the Profile.
     */
    private String startHour_ = "";

    /**
     * End Day of the week for the Profile.
     */
    private String endDay_ = "";

    /**
     * End Hour of Day for the Profile.
     */
    private String endHour_ = "";

    /**
     * Backup Type for the Profile.
     */
    private String backupType_ = "";

    /**
     * Option for the classes in the Profile.
     */
    private String classOption_ = "";

    /**
     * Source Volume Group for the Profile.
     */
    private String sourceVolGrp_ = "";

    /**
     * Element stored for the Selection Section
     */
    private Element profileSelectionElement_ = null;

    /**
     * List of all Clients in the Profile.
     */
    private String[] clients_ = null;

    /**
     * List of all Media Servers in the Profile.
     */
    private String[] mediaServers_ = null;

    /**
     * List of all Policies in the Profile.
     */
    private String[] policies_ = null;

    /**
     * List of all Schedules in the Profile.
     */
    private String[] schedules_ = null;

    /**
     * Constructor used when Profile already exists.
     * @param Element - Element stored for the Selection Section.
     */
    ProfileSelectionInfo(final Element element) {
        super();
        // With a null element nothing is read: the element stays null, the seven strings keep ""
        // and the four arrays stay null.
        if (element != null) {
            // This must be assigned before the create methods below run, because they read their
            // child elements from this field.
            profileSelectionElement_ = element;

            //set the member variables
            startDay_ = profileSelectionElement_.getAttributeValue(
                                                                "StartDay");
            // Each getAttributeValue call returns null for an absent attribute. That null replaces
            // the "" default, so any of these getters may return null for a loaded profile.
            startHour_ = profileSelectionElement_.getAttributeValue(
                                                               "StartHour");
            endDay_ = profileSelectionElement_.getAttributeValue("EndDay");
            endHour_ = profileSelectionElement_.getAttributeValue(
                                                                "EndHour");
            backupType_ = profileSelectionElement_.getAttributeValue(
                                                              "BackupType");
            classOption_ = profileSelectionElement_.getAttributeValue(
                                                             "ClassOption");
            sourceVolGrp_ = profileSelectionElement_.getAttributeValue(
                                                        "SourceVolumeGroup");

            //get all the clients and media servers
            createClients();
            // Each create method filters children by its own name, so these four calls may run in
            // any order.
            createMediaServers();
            //get all the policies and the schedules
            createClasses();
            createSchedules();
        }
    }

    /**
     * Constructor used when Profile is being created in session.
     * @param String[] - Selection Data.
     * @param String[] - List of all Clients.
     * @param String[] - List of all Media Servers.
     * @param String[] - List of all Policies.
     * @param String[] - List of all Schedules.
     */
    ProfileSelectionInfo(final String[] selectionData,
                         final String[] clients,
                         final String[] mediaServers,
                         final String[] policies,
                         final String[] schedules) {
        super();
        Element element = null;

        // selectionData is read by position and needs at least seven entries: 0 StartDay, 1
        // StartHour, 2 EndDay, 3 EndHour, 4 BackupType, 5 ClassOption, 6 SourceVolumeGroup. A
        // shorter array throws ArrayIndexOutOfBoundsException, and a null one throws
        // NullPointerException.
        profileSelectionElement_ = new Element("SELECTION");

        //add all the  attributes
        profileSelectionElement_ = profileSelectionElement_.addAttribute(
                                                           "StartDay", 
                                                           selectionData[0]);
        // Each field mirrors the attribute just written, so the getters and the element agree.
        startDay_ = selectionData[0];

        profileSelectionElement_ = profileSelectionElement_.addAttribute(
                                                          "StartHour",   
                                                          selectionData[1]);
        startHour_ = selectionData[1];

        profileSelectionElement_ = profileSelectionElement_.addAttribute(
                                                            "EndDay",   
                                                            selectionData[2]);
        endDay_ = selectionData[2];

        profileSelectionElement_ = profileSelectionElement_.addAttribute(
                                                            "EndHour",
                                                            selectionData[3]);
        endHour_ = selectionData[3];

        profileSelectionElement_ = profileSelectionElement_.addAttribute(
                                                             "BackupType",
                                                             selectionData[4]);

        backupType_ = selectionData[4];

        profileSelectionElement_ = profileSelectionElement_.addAttribute(
                                                           "ClassOption",
                                                           selectionData[5]);
        classOption_ = selectionData[5];

        profileSelectionElement_ = profileSelectionElement_.addAttribute(
                                                          "SourceVolumeGroup",
                                                          selectionData[6]);
        sourceVolGrp_ = selectionData[6];

        //add the Client Related elements
        if (clients != null) {
            // One CLIENT child is appended per entry in array order, so createClients recovers the
            // same order when this element is loaded again.
            for (int i = 0; i < clients.length; i++) {
                element = new Element("CLIENT");
                element.addContent(clients[i]);
                profileSelectionElement_.addContent(element);
            }
            // The caller's array is kept by reference, so later changes to its entries show
            // through getClients but not in the element. A null list leaves the field null, while
            // an empty array is stored as an empty array.
            clients_ = clients;
        }

        // Media servers, policies and schedules follow the same rules as clients, each under its
        // own child name.
        if (mediaServers != null) {
            for (int i = 0; i < mediaServers.length; i++) {
                element = new Element("MEDIA_SERVER");
                element.addContent(mediaServers[i]);
                profileSelectionElement_.addContent(element);
            }
            mediaServers_ = mediaServers;
        }

        if (policies != null) {
            for (int i = 0; i < policies.length; i++) {
                element = new Element("CLASS");
                element.addContent(policies[i]);
                profileSelectionElement_.addContent(element);
            }
            policies_ = policies;
        }
       
        if (schedules != null) {
            for (int i = 0; i < schedules.length; i++) {
                element = new Element("SCHEDULE");
                element.addContent(schedules[i]);
                profileSelectionElement_.addContent(element);
            }
            schedules_ = schedules;
        }
    }

    /**
     * Creates all the Clients from the Selection Element.
     */
    private void createClients () {
        String textTrim = null;
        List children = profileSelectionElement_.getChildren("CLIENT");

        // With no matching children the field is left as it was (null from construction), never an
        // empty array, so callers must handle null.
        if (!children.isEmpty()) {
            clients_ = new String[children.size()];
            for (int i = 0; i < children.size(); i++) {
                Element element = (Element)children.get(i);
                // getTextTrim strips surrounding whitespace, so a child text of "  host1 \n" is
                // stored as "host1".
                textTrim = element.getTextTrim();
                clients_[i] = textTrim;
            }
        }
    }

    /**
     * Creates all the Media Servers from the Selection Element.
     */
    private void createMediaServers () {
        String textTrim = null;
        List children = profileSelectionElement_.getChildren("MEDIA_SERVER");


        if (!children.isEmpty()) {
            mediaServers_ = new String[children.size()];
            for (int i = 0; i < children.size(); i++) {
                Element element = (Element)children.get(i);
                textTrim = element.getTextTrim();
                mediaServers_[i] = textTrim;
            }
        }
    }

    /**
     * Creates all the Policies from the Selection Element.
     */
    private void createClasses () {
        String textTrim = null;
        List children = profileSelectionElement_.getChildren("CLASS");

        if (!children.isEmpty()) {
            policies_ = new String[children.size()];
            for (int i = 0; i < children.size(); i++) {
                Element element = (Element)children.get(i);
                textTrim = element.getTextTrim();
                policies_[i] = textTrim;
            }
        }
    }

    /**
     * Creates all the Schedules from the Selection Element.
     */
    private void createSchedules () {
        String textTrim = null;
        List children = profileSelectionElement_.getChildren("SCHEDULE");

        if (!children.isEmpty()) {
            schedules_ = new String[children.size()];
            for (int i = 0; i < children.size(); i++) {
                Element element = (Element)children.get(i);
                textTrim = element.getTextTrim();
                schedules_[i] = textTrim;
            }
        }
    }

    /**
     * Getter for the Profile Selection Element.
     * @return Element - Profile Selection Element.
     */
    Element getProfileSelectionElement() {
        // This is the live element. Changes made to it are not reflected in the fields cached at
        // construction.
        return profileSelectionElement_;
    }

    /**
     * Getter for the Start Day.
     * @return String - Start Day.
     */
    String getStartDay() {
        return startDay_;
    }

    /**
     * Getter for the End Day.
     * @return String - End Day.
     */
    String getEndDay() {
        return endDay_;
    }

    /**
     * Getter for the Start Hour.
     * @return String - Start Hour.
     */
    String getStartHour() {
        return startHour_;
    }
    
    /**
     * Getter for the End Hour.
     * @return String - End Hour.
     */
    String getEndHour() {
        return endHour_;
    }

    /**
     * Getter for the Backup Type.
     * @return String - Backup Type.
     */
    String getBackupType() {
        return backupType_;
    }

    /**
     * Getter for the Class Option.
     * @return String - Class Option.
     */
    String getClassOption() {
        return classOption_;
    }

    /**
     * Getter for the Source Volume Group.
     * @return String - Source Volume Group.
     */
    String getSourceVolGrp() {
        return sourceVolGrp_;
    }

    /**
     * Getter for the Client Info.
     * @return String[] - List of all clients.
     */
    String[] getClients() {
        // Returns the stored array itself, or null when the profile has no clients.
        return clients_;
    }

    /**
     * Getter for the Media Server Info.
     * @return String[] - List of all media servers.
     */
    String[] getMediaServers() {
        return mediaServers_;
    }

    /**
     * Getter for the Policies Info.
     * @return String[] - List of all Policies.
     */
    String[] getPolicies() {
        return policies_;
    } 

    /**
     * Getter for the Schedules Info.
     * @return String[] - List of all Schedules.
     */
    String[] getSchedules() {
        return schedules_;
    }
}
