package vrts.nbu.admin.bpvault;

import java.io.StringReader;
import java.util.List;
import java.util.Random;
import java.util.StringTokenizer;
import java.util.Vector;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.Util;
import vrts.common.utilities.VectorSorter;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.HostGenderInfo;

/* ---------------------------------------------------------------- */
public class VaultInfoAgent
    implements VaultConstants, LocalizedConstants
{
    /* ---------------------------------------------------------------- */
    private String vaultFile_;
    private String vaultTempFile_;
    private String dirName_;
    private Document document_ = null;
    private Element root_ = null;
    private XMLOutputter outputter_ = null;
    private boolean vaultXmlFileExists_ = true;
    private Vector robotInfo_ = null;
    private VaultPropertiesInfo vaultPropertiesInfo_ = null;
    private ServerRequest serverRequest_ = null;
    private String serverName_ = "";
    private String userName_ = "";

    UIArgumentSupplier argumentSupplier_;

    private VaultRobotMgmt vaultRobotMgmt_ = null;
    private Random randomNumberGenerator_ = null;
    protected VaultDataManager vdm_;


    // Our constructor
    /* ---------------------------------------------------------------- */
    public VaultInfoAgent(UIArgumentSupplier argumentSupplier)
    {

        argumentSupplier_ = argumentSupplier;
        serverRequest_ = argumentSupplier_.getServerRequest();
        serverName_ = argumentSupplier_.getServerName();
        userName_ = serverRequest_.getUser();

        vdm_ = new VaultDataManager(argumentSupplier_);
        HostGenderInfo hostGenderInfo = vdm_.getGenderInfo(false);
        StringBuffer vaultFile = null;
        StringBuffer vaultTempFile = null;
        StringBuffer dirName = null;

        // With no gender info, the host is treated as non-Windows and the admincmd path is used.
        if(hostGenderInfo != null && hostGenderInfo.isWindows()) {
            String binPath = hostGenderInfo.getNB_BinPath();
            vaultFile = new StringBuffer(binPath);
            vaultTempFile = new StringBuffer(binPath);

            // The bin path must end with "\bin"; only its length is removed, the text is not
            // checked. For "C:\NB\bin", len is 9 - 4 = 5, giving "C:\NB\db\vault\vault.xml".
            // vaultTempFile_ is only a prefix, which getTempFileName completes with a number and
            // ".xml".
            int len = vaultFile.length() - "\\bin".length();
            vaultFile.setLength(len);
            vaultFile.append("\\db\\vault\\vault.xml");
            vaultTempFile.setLength(len);
            vaultTempFile.append("\\logs\\user_ops\\vault.temp.");

            dirName = new StringBuffer(binPath);
            dirName.setLength(len);
            dirName.append("\\db");
        }
        else {
            // NetBackup bin/admincmd path
            String binPath = serverRequest_.getNBAdmincmdPath();

            vaultFile = new StringBuffer(binPath);
            vaultTempFile = new StringBuffer(binPath);

            // The admincmd path must end with "bin/admincmd/", trailing slash included. For
            // "/usr/nb/bin/admincmd/", len is 21 - 13 = 8, giving "/usr/nb/db/vault/vault.xml". A
            // shorter path makes setLength throw here, before the try below.
            int len = vaultFile.length() - "bin/admincmd/".length();
            vaultFile.setLength(len);
            vaultFile.append("db/vault/vault.xml");
            vaultTempFile.setLength(len);
            vaultTempFile.append("logs/user_ops/vault.temp.");

            dirName = new StringBuffer(binPath);
            dirName.setLength(len);
            dirName.append("db");
        }

        vaultFile_ = vaultFile.toString();
        vaultTempFile_ = vaultTempFile.toString();
        dirName_ = dirName.toString();

        // Created once here, before the read, and reused by writeXMLFile.
        outputter_ = new XMLOutputter ("  ", true, "UTF-8");

        String exceptionMessage = new String();
        StringBuffer xmlString = new StringBuffer();
        try
        {
            // Read in the vault config file
            ServerRequestPacket sreqpkt = serverRequest_.readFile(vaultFile_, serverName_);
            // Only status 2 leads to the installation check; every other status is parsed as file
            // content.
            if (sreqpkt.statusCode != 2)
            {
                String[] vaultData = sreqpkt.dataFromServer;
                // Lines are joined with no separator between them.
                for (int i = 0; i < vaultData.length; ++i)
                {
                    xmlString.append(vaultData[i]);
                }
                String vaultConfigFile = new String(xmlString);

                StringReader reader = new StringReader(vaultConfigFile);
                SAXBuilder builder = new SAXBuilder();
                document_ = builder.build(reader);
                root_ = document_.getRootElement();
            }
            else
            {
                // If there's no vault.xml file on the server, check to 
                // see if it looks like vault is installed.
                ServerRequestPacket sreqpkt2 = serverRequest_.getRemoteDirectoryList(dirName_, serverName_, true);
                // A listing line ending in " vault" counts as a vault directory under db. The file
                // is then started as an empty VAULT_MGR root. The flag stays true, so
                // createVaultPropertiesInfo adds the preferences element and writes the new
                // vault.xml.
                if (sreqpkt2.statusCode == 0 && 
                    isStringFound(sreqpkt2.dataFromServer, " vault"))
                {
                    root_ = new Element("VAULT_MGR");
                    document_ = new Document(root_);
                    AttentionDialog.showMessageDialog(argumentSupplier_.getFrame(), 
                                   Util.format(FMT_NO_VLT_XML_FILE, vaultFile_), 
                                   argumentSupplier_.getFrame().getTitle(), 
                                   0);
                }
                else
                {
                    AttentionDialog.showMessageDialog(argumentSupplier_.getFrame(), 
                                   Util.format(FMT_INSTALLATION_ERROR_VAULT, serverName_), 
                                   argumentSupplier_.getFrame().getTitle(), 
                                   0);
                    // With the flag false, root_ and document_ stay null and no robot or property
                    // info is built. Callers should test VaultFileExists() before using them.
                    vaultXmlFileExists_ = false;
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            vaultXmlFileExists_ = false;
            AttentionDialog.showMessageDialog(argumentSupplier_.getFrame(), 
                           ST_ERROR_READING_DATA, 
                           argumentSupplier_.getFrame().getTitle(),
                           0);
        }

        if (vaultXmlFileExists_ == true)
        {
            createRobotInfo();
            createVaultPropertiesInfo();
        }
    }


    /**
     * Returns the VaultDataManager
     */
    /* ---------------------------------------------------------------- */
    public VaultDataManager getVaultDataManager()
    { return vdm_; }

    /**
     * Allows (forces) refreshing of the VaultDataManager
     */
    /* ---------------------------------------------------------------- */
    public void refreshVaultDataManager()
    { 
        // Callers still holding the object from getVaultDataManager keep the old instance.
        vdm_ = new VaultDataManager(argumentSupplier_);
        vdm_.cacheCommonData();
    }

    // Refresh data from vault.xml file
    /* ---------------------------------------------------------------- */
    void refreshFromXmlFile()
    {
        // An earlier failed read may have cleared this, so it is reset before each attempt.
        vaultXmlFileExists_ = true;    // default to true
        String exceptionMessage = new String();
        StringBuffer xmlString = new StringBuffer();
        try
        {
            // Read in the vault config file
            ServerRequestPacket sreqpkt = serverRequest_.readFile(vaultFile_, serverName_);
            if (sreqpkt.statusCode != 2)
            {
                String[] vaultData = sreqpkt.dataFromServer;
                for (int i = 0; i < vaultData.length; ++i)
                {
                    xmlString.append(vaultData[i]);
                }
                String vaultConfigFile = new String(xmlString);

                StringReader reader = new StringReader(vaultConfigFile);
                SAXBuilder builder = new SAXBuilder();
                document_ = builder.build(reader);
                root_ = document_.getRootElement();
            }
            else
            {
                // If there's no vault.xml file on the server, check to 
                // see if it looks like vault is installed.
                ServerRequestPacket sreqpkt2 = serverRequest_.getRemoteDirectoryList(dirName_, serverName_, true);
                if (sreqpkt2.statusCode == 0 && 
                    isStringFound(sreqpkt2.dataFromServer, " vault"))
                {
                    root_ = new Element("VAULT_MGR");
                    document_ = new Document(root_);
                    AttentionDialog.showMessageDialog(argumentSupplier_.getFrame(), 
                                   Util.format(FMT_NO_VLT_XML_FILE, vaultFile_), 
                                   argumentSupplier_.getFrame().getTitle(), 
                                   0);
                }
                else
                {
                    AttentionDialog.showMessageDialog(argumentSupplier_.getFrame(), 
                                   Util.format(FMT_INSTALLATION_ERROR_VAULT, serverName_), 
                                   argumentSupplier_.getFrame().getTitle(), 
                                   0);
                    vaultXmlFileExists_ = false;
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            vaultXmlFileExists_ = false;
            AttentionDialog.showMessageDialog(argumentSupplier_.getFrame(), 
                           ST_ERROR_READING_DATA, 
                           argumentSupplier_.getFrame().getTitle(),
                           0);
        }

        if (vaultXmlFileExists_ == true)
        {
            // createRobotInfo builds a new vector, so RobotInfo objects handed out before the
            // refresh are no longer in this agent's list.
            createRobotInfo();
            createVaultPropertiesInfo();
        }
    }

    // Return a value indicating if our vault config file exists
    /* ---------------------------------------------------------------- */
    boolean VaultFileExists()
    { return vaultXmlFileExists_; }


    // Take the ROBOT elements in our XML tree, and create 
    // objects for them, putting them into a sorted vector.
    /* ---------------------------------------------------------------- */
    void createRobotInfo()
    {
        // Only the elements named ROBOT are wanted here.
        List robotList = root_.getChildren("ROBOT");
        // Each call replaces the whole list; robots are inserted in sorted position as they are
        // read.
        robotInfo_ = new Vector(robotList.size());
        for (java.util.Iterator i = robotList.iterator(); i.hasNext(); )
        {
            Element newRobotElement = (Element) i.next();
            // Put this new robot info into a sorted vector of our objects
            VectorSorter.addSortedElement(robotInfo_, new RobotInfo(newRobotElement, this), true, false);
        }
    }


    // Check to see if the vault preferences are part of the
    // document, and create a VaultPropertiesInfo object.
    // If the VAULT_PREFERENCES element doesn't exist, we'll
    // create it, along with mandatory attributes, and save the file.
    /* ---------------------------------------------------------------- */
    void createVaultPropertiesInfo()
    {
        Element vaultPreferencesElement = root_.getChild("VAULT_PREFERENCES");
        if (vaultPreferencesElement == null)
        {
            // We need to create it so that it matches the format we're expecting,
            // so create the Element, along with its mandatory attributes.
            vaultPreferencesElement = new Element("VAULT_PREFERENCES");
            vaultPreferencesElement.addAttribute("NotificationEmail", "");
            vaultPreferencesElement.addAttribute("DefaultReportEmail", "");
            root_ = root_.addContent(vaultPreferencesElement);
            // Appending changes only the document. This write puts the default attributes into the
            // server file, and it is also how a freshly created VAULT_MGR file is first saved.
            writeXMLFile();
        }
        vaultPropertiesInfo_ = new VaultPropertiesInfo(vaultPreferencesElement);
    }

    // Update changes in the vault properties dialog, which in turn, affects
    // the Vault Preferences element in the config XML file.
    /* ---------------------------------------------------------------- */
    void changeVaultPropertiesInfo(String notificationEmail, String defaultReportEmail, 
                                          String[] vaultNameArray)
    {
        vaultPropertiesInfo_.changeVaultProperties(notificationEmail, defaultReportEmail, 
                                                   vaultNameArray);
        // The properties are changed in memory before the write, so they stay changed even if
        // saving fails.
        writeXMLFile();
    }


    // Return an object containing all of the vault properties information.
    /* ---------------------------------------------------------------- */
    VaultPropertiesInfo getVaultPropertiesInfo()
    { return vaultPropertiesInfo_; }


    // Return an array of our robots, in the sorted order that they are 
    // maintained in the RobotInfo Vector object.
    /* ---------------------------------------------------------------- */
    RobotInfo[] getRobotsInfo()
    {
        // Returns a copy of the array in the vector's current order.
        Object[] objectArray = robotInfo_.toArray();
        RobotInfo[] robotArray = new RobotInfo[objectArray.length];
        for (int i = 0; i < objectArray.length; ++i)
        {
            robotArray[i] = (RobotInfo) objectArray[i];
        }
        return robotArray;
    }

    // Check to make sure that a new robot # is unique
    /* ---------------------------------------------------------------- */
    boolean isRobotUnique(int newRobotNumber)
    {
        // createNewRobot and changeRobotInfo do not call this, so uniqueness must be checked
        // before calling them.
        for (int i = 0; i < robotInfo_.size(); ++i)
        {
            int compareTo = ((RobotInfo) robotInfo_.elementAt(i)).getRobotNumber();
            if (newRobotNumber == compareTo)
            {
                return false;
            }
        }
        return true;
    }


    // Create a new robot, and add it to our list of robots
    /* ---------------------------------------------------------------- */
    void createNewRobot(int robotNumber, String robotName, String physicalRobotNumber, 
                               String roboticControlHost, String volDbHost)
    {
        Element newRobotElement = new Element("ROBOT");
        newRobotElement.addAttribute("Name", robotName);
        newRobotElement.addAttribute("RobotNumber", Integer.toString(robotNumber));
        newRobotElement.addAttribute("RobotType", physicalRobotNumber);
        newRobotElement.addAttribute("VolDbHost", volDbHost);
        newRobotElement.addAttribute("RoboticControlHost", roboticControlHost);

        // Create a new XML subelement for the robot that was just added to our list of robots
        root_ = root_.addContent(newRobotElement);
        // writeXMLFile never throws, so the robot is added to the tree and the list even when
        // saving fails.
        writeXMLFile();

        // Create a 'RobotInfo' object based upon the new XML subelement
        RobotInfo newRobotInfo = new RobotInfo(newRobotElement, this);
        // Inserted in sorted position, so the list stays in order.
        VectorSorter.addSortedElement(robotInfo_, newRobotInfo, true, false);
    }


    // Delete the robot from our list with the specified robot #
    // that is passed in.
    /* ---------------------------------------------------------------- */
    void deleteRobot(int robotNumber)
    {
        for (int i = 0; i < robotInfo_.size(); ++i)
        {
            RobotInfo robot = (RobotInfo) robotInfo_.elementAt(i);
            if (robotNumber == robot.getRobotNumber())
            {
                // delete this robot from the XML document
                root_.removeContent(robot.robotElement_);
                // Only the first match is removed. With no match, nothing changes and no file is
                // written.
                writeXMLFile();

                // Remove deleted robot from list of robots
                robotInfo_.removeElementAt(i);
                // Stop right after removal, since index i no longer points at the same robot.
                break;
            }
        }
    }


    // Delete the robot from our list with the specified robot name
    /* ---------------------------------------------------------------- */
    void deleteRobot(String robotName)
    {
        for (int i = 0; i < robotInfo_.size(); ++i)
        {
            RobotInfo robot = (RobotInfo) robotInfo_.elementAt(i);
            // robotName must not be null. Only the first robot with this name is removed.
            if (robotName.equals(robot.getRobotName()))
            {
                // delete this robot from the XML document
                root_.removeContent(robot.robotElement_);
                writeXMLFile();

                // Remove deleted robot from list of robots
                robotInfo_.removeElementAt(i);
                break;
            }
        }
    }


    // Change the attributes affiliated with the passed in robot
    /* ---------------------------------------------------------------- */
    void changeRobotInfo(int keyRobotNumber, int newRobotNumber, 
                                String newRobotName, String newPhysicalRobotNumber, 
                                String newRoboticControlHost, String newVolDbHost)
    {
        for (int i = 0; i < robotInfo_.size(); ++i)
        {
            RobotInfo robot = (RobotInfo) robotInfo_.elementAt(i);
            // The robot is found by its current number. The new number is not checked for
            // uniqueness, and the list is not re-sorted.
            if (keyRobotNumber == robot.getRobotNumber())
            {
                // If we're here, we found the matching robot number. 
                // Change the robot attributes, and update the XML file.
                robot.changeInfo(newRobotNumber, newRobotName, newPhysicalRobotNumber, 
                               newRoboticControlHost, newVolDbHost);
                writeXMLFile();
                break;
            }
        }
    }


    // Serialize the information, which is our XML tree structure, out to the 
    // XML config file.
    /* ---------------------------------------------------------------- */
    void writeXMLFile()
    {
        try
        {

            // Text is trimmed so whitespace read back from the file is not written again next to
            // the new indentation.
            outputter_.setTrimText(true);


            // Fixed to "\n" because the tokenizer below splits on exactly that character.
            outputter_.setLineSeparator("\n");
            String xmlOutputString = outputter_.outputString(document_);

            // Break the output up into lines, and use a String array to
            // write the data out to the file.
            StringTokenizer st = new StringTokenizer(xmlOutputString, "\n");
            // StringTokenizer skips empty tokens, so blank lines are dropped. Each remaining line
            // becomes one entry of the array written to the server.
            String[] xmlData = new String[st.countTokens()];
            int count = 0;
            while(st.hasMoreTokens())
            {
                xmlData[count] = st.nextToken();
                ++count;
            }

            // We're going to write out to a temp file first, and then
            // rename that file to the vault.xml file name.
            // The temp file name will be 'vault.temp.NNNNNNNN.xml' where   
            // 'NNNNNNNN' will be the temp file number.
            String tempFileName = null;
            // A new random name is drawn until getFileAttr finds no file by that name. If that
            // lookup throws, the name is taken as free.
            do
            {
                tempFileName = getTempFileName(vaultTempFile_);

                // If a file with this name already exists on the server,
                // try another temp file name.
            } while (!isVaultFileNameUnique(tempFileName));

            // Write out to the temp file
            final int MAX_WRITE_ATTEMPTS = 3;
            // At most three attempts; the loop stops at the first rc of 0.
            int writeAttempts = 0;
            int rc;
            do
            {
                rc = serverRequest_.bpcdWriteFile(null, serverName_, tempFileName, xmlData);
            } while (++writeAttempts < MAX_WRITE_ATTEMPTS
                  && rc != 0); 

            // vault.xml is untouched here; only the temp file may be left behind.
            if (rc != 0)
            {
                // We couldn't write out the temp file after multiple retries.
                // Display an error message, and return. NOTE: we don't delete
                // the temp file.
                AttentionDialog.showMessageDialog(argumentSupplier_.getFrame(), 
                            ST_ERROR_PROBLEM_SAVING_DATA,
                            argumentSupplier_.getFrame().getTitle(),
                            0);
                return;
            }

            // We successfully wrote out ... now rename the temp file to
            // the vault config file.
            int renameAttempts = 0;
            do
            {
                // The rename gets the same three attempts as the write.
                rc = serverRequest_.bpcdRenameFile(null, serverName_, tempFileName, vaultFile_);
            } while (++renameAttempts < MAX_WRITE_ATTEMPTS
                  && rc != 0); 

            if (rc != 0)
            {
                // The rename failed, so try to copy the temp file to the
                // vault config file.
                StringBuffer cmdStr = new StringBuffer("cp ");
                cmdStr.append(tempFileName);
                cmdStr.append(" ");
                cmdStr.append(vaultFile_);

                // The fallback builds cp and rm command lines from the two paths and runs them
                // through execCommand.
                ServerRequestPacket cpSreqpkt = serverRequest_.execCommand(cmdStr.toString(), true);

                if (cpSreqpkt.statusCode == 0)
                {
                    // Success! Now delete the temp file. We don't care if it works or not.
                    StringBuffer rmStr = new StringBuffer("rm ");
                    rmStr.append(tempFileName);

                    // The rm result is not checked.
                    ServerRequestPacket rmSreqpkt = serverRequest_.execCommand(rmStr.toString(), true);

                }
                else
                {
                    // Both rename and cp failed.
                    // Display an error message, and return. NOTE: we don't delete
                    // the temp file.
                    AttentionDialog.showMessageDialog(argumentSupplier_.getFrame(), 
                                Util.format(FMT_FILE_RENAME_ERR, 
                                        new String[] {tempFileName, vaultFile_,
                                                      tempFileName, vaultFile_}),  
                                argumentSupplier_.getFrame().getTitle(), 
                                0);
                }
            }
        }
        catch (java.lang.Exception e)
        {
            // Any exception from the steps above ends in this dialog; the method never throws to
            // its callers.
            System.err.println(e + " occurred while updating XML file:\n" +
                               e.getMessage());
            AttentionDialog.showMessageDialog(argumentSupplier_.getFrame(), 
                           ST_ERROR_PROBLEM_SAVING_DATA, 
                           argumentSupplier_.getFrame().getTitle(),
                           0);
        }
    }


    // Get the VaultRobotMgmt object, in order to force a refresh after
    // adding, or deleting a vault.
    /* ---------------------------------------------------------------- */
    VaultRobotMgmt getVltRbtMgmtObject()
    {
        return vaultRobotMgmt_;
    }

    // Set the VaultRobotMgmt object, for later reference
    /* ---------------------------------------------------------------- */
    void setVltRbtMgmtObject(VaultRobotMgmt vaultRobotMgmt)
    {
        vaultRobotMgmt_ = vaultRobotMgmt;
    }


    // Get a string for a temp file name, built from the passed in
    // path prefix, a random number, and an '.xml' suffix.
    /* ---------------------------------------------------------------- */
    private String getTempFileName(String prefix)
    {
        // Created on first use and reused for every later name.
        if (randomNumberGenerator_ == null) {
            randomNumberGenerator_ = new Random();
        }
        StringBuffer tempFileName = new StringBuffer(prefix);
        // nextInt(53475824) gives 0 to 53475823, unpadded, e.g. the prefix + "4096" + ".xml".
        tempFileName.append(Integer.toString(randomNumberGenerator_.nextInt(53475824)));
        tempFileName.append(".xml");
        return tempFileName.toString();
    }

    // Check to see if our temp file exists on the server. We 
    // know the full path name to the file, so we attempt to
    // get it's attributes using the full pathname.
    /* ---------------------------------------------------------------- */
    private boolean isVaultFileNameUnique(String tempFileName)
    {
        ServerRequestPacket sreqpkt = null;
        try
        {
            sreqpkt = serverRequest_.getFileAttr(tempFileName);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return true;
        }

        // Status 0 means attributes were found, so the file exists; any other status counts as no
        // file.
        if (sreqpkt.statusCode == 0)
        {
            return false;
        }
        else
        {
            return true;
        }
    }


    // Take an array of Strings, and a target String. Return a
    // boolean value indicating if any String in the array
    // ends with the target String.
    /* ---------------------------------------------------------------- */
    private boolean isStringFound(String[] inStringArray, String targetString)
    {
        for (int i = 0; i < inStringArray.length; ++i)
        {
            // The leading space in the target means a line ending in "myvault" does not match.
            if (inStringArray[i].endsWith(targetString))
            {
                return true;
            }
        }
        return false;
    }

}
/* ---------------------------------------------------------------- */
