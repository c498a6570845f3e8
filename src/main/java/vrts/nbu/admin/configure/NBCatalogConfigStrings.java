/*
 * Supplies the translated text for the catalog backup wizard's pages that walk the user through
 * configuring a new volume and then a storage unit when no removable media is found. Each constant
 * is a resource key paired with its English default text. Each value is resolved once, when the
 * interface is first initialized, and is then shared by every class that implements this interface
 * or LocalizedStrings. Many of the strings hold numbered placeholders such as {0}, which the
 * caller must fill with host, menu or dialog names before display. The step templates near the end
 * then wrap those filled sentences into numbered lists.
 */
package vrts.nbu.admin.configure;

import vrts.common.utilities.ResourceTranslator;

/**
 * Extending LocalizedStrings lets one implemented interface expose both sets of constants.
 * Interface fields are implicitly public static final, so each lookup below runs during interface
 * initialization, not on each use.
 */
public interface NBCatalogConfigStrings extends LocalizedStrings {
    final static String LB_No_Media = ResourceTranslator.translateDefaultBundle("JnBLBnewNone","NetBackup Catalog Backup Wizard did not find any removable media available for Catalog backups.");
    /**
     * The three leading newlines push this text below whatever precedes it. {0} is filled with the
     * host name that the storage unit must be associated with.
     */
    final static String LB_Add_New_Volume_No_Media = ResourceTranslator.translateDefaultBundle("JnBLBnewVT00","\n\n\nTo be used for Catalog backups, a volume must be in the NetBackup volume pool and must not be assigned for regular backups.  In addition, for the NetBackup Catalog Backup Wizard to identify a volume as being available for Catalog backups, there must be an associated storage unit on {0}.\n\n\nTo use removable media for Catalog backups, you must configure a new volume.");
    final static String LB_Add_New_Volume_No_Media_Clicknext = ResourceTranslator.translateDefaultBundle("JnBLBnewVT04","Click Next to configure a new volume.\n\nClick Back to configure the backup to be written to disk.");
    final static String LB_Add_New_Volume_Instr_No_Remote = ResourceTranslator.translateDefaultBundle("JnBLBnewVIn0","To configure a new volume, do the following:");
    /**
     * {0} takes the label of the button that starts the utility, so the sentence and the button
     * text must be translated consistently.
     */
    final static String LB_Add_New_Volume_Instr_Remote_Allowed = ResourceTranslator.translateDefaultBundle("JnBLBnewVIn1","Use the Media Management Utility to configure a new volume.  To start the utility, press the {0} button.");
    final static String LB_Add_New_Volume_Open_Application =
	ResourceTranslator.translateDefaultBundle("JnBLBnewVOpn","Open the {0} Application.");
    final static String BT_Start_App = ResourceTranslator.translateDefaultBundle("JnBBTStartAp","Start Application|S");
    final static String LB_Select_App_Console_Window = ResourceTranslator.translateDefaultBundle("JnBLBselAppn","Select {0} under {1} in the main console window.");
    /**
     * Takes six placeholders, {0} through {5}. The text jumps to "step 3", so it only reads
     * correctly when it is shown as step 2 of a numbered list.
     */
    final static String LB_Add_New_Volume_Change_Host = ResourceTranslator.translateDefaultBundle("JnBLBnewVChG",
        "If {0} appears in the tree in the left pane of the {1} utility, go to step 3.\n\nOtherwise, click {2} on the {3} menu.  Type {4} in the dialog that appears, then click {5}.");
    /**
     * Three placeholders: a menu item, its menu and the dialog's confirm button.
     */
    final static String LB_Add_New_Volume_Change_Server = ResourceTranslator.translateDefaultBundle("JnBLB_ChgSer",
        "If the current master server is not the volume database host where you want to configure the new volume, click {0} on the {1} menu. Type in the name of the volume database host in the dialog that appears and click {2}.");

    /**
     * Identical to the next template except that the other one also asks for the device host. {2}
     * appears twice, so one dialog name fills both spots.
     */
    final static String LB_Add_New_Volume_Select_Inventory_Robot_No_Remote_Media_Server =
                 ResourceTranslator.translateDefaultBundle("JnBLBnewVro1","If the new volume is in a robotic device, select {0} from the {1} menu.  In the {2} dialog that appears select the robot that contains the new volume.Select the radio button labeled {3}  Then click the {4} button.  (Press the {5} button on the {2} dialog for help.)");

    final static String LB_Add_New_Volume_Select_Inventory_Robot_Remote_Media_Server =
                 ResourceTranslator.translateDefaultBundle("JnBLBnewVro2","If the new volume is in a robotic device, select {0} from the {1} menu.  In the {2} dialog that appears select the device host and the robot that contains the new volume.Select the radio button labeled {3}  Then click the {4} button.  (Press the {5} button on the {2} dialog for help.)");

    /**
     * Takes seven placeholders, {0} through {6}. {3} is used twice, once for the dialog and once
     * for the dialog whose help button is meant.
     */
    final static String LB_Add_New_Volume_Select_New_Volume =
                 ResourceTranslator.translateDefaultBundle("JnBLBnewVman","If the new volume is in a standalone drive, select {0} from the {1} submenu of the {2} menu.  In the {3} dialog that appears, specify the appropriate configuration data for the new {4}, then click {5}.   (Press the {6} button on the {3} dialog for help.)");

    final static String LB_Add_New_Volume_Use_NetBackup_Warning1 =
	ResourceTranslator.translateDefaultBundle("JnBLBnewVwr1","Important");
    /**
     * Pairs with the one-word heading above, which is meant to be shown in front of this text.
     */
    final static String LB_Add_New_Volume_Use_NetBackup_Warning =
	ResourceTranslator.translateDefaultBundle("JnBLBnewVwrn","Do not change the volume pool of the new volume(s).  Volumes must be in the NetBackup volume pool to be used for Catalog backups.");
    final static String LB_Add_New_Volume_Click_Next = ResourceTranslator.translateDefaultBundle("JnBLBnewVnxt","When finished configuring the new volume, click Next.");
    final static String LB_Add_New_Volume_Configure_New_Media =
	ResourceTranslator.translateDefaultBundle("JnBLBnewVadM","volume");
    final static String LB_Add_New_Volume_Configure_New_Storage_Unit =
	ResourceTranslator.translateDefaultBundle("JnBLBnewSadU","storage unit");
    /**
     * Begins with two newlines so it can be appended directly after another message.
     */
    final static String LB_Add_New_Volume_Specify_NetBackup =
	ResourceTranslator.translateDefaultBundle("JnBLBnewVPol","\n\nMake sure that you specify NetBackup as the Volume Pool.");
    final static String LB_Still_No_Media = ResourceTranslator.translateDefaultBundle("JnBLBnewStil","NetBackup Catalog Backup Wizard still did not find any removable media available for Catalog backups.");
    /**
     * The leading two spaces let this read as a continuation when it is placed after another
     * sentence.
     */
    final static String LB_Add_New_Storage_Unit_Instr = ResourceTranslator.translateDefaultBundle("JnBLBnewSNed",
        "  If you correctly configured a new volume in the NetBackup volume pool in the last step, you must configure a storage unit for the device associated with the volume.\n\nTo configure a storage unit, do the following:");
    final static String LB_Add_New_Storage_Unit_Select_Host = ResourceTranslator.translateDefaultBundle("JnBLBnewSHst",
        "Select {0} in the tree view in the left pane.");
    final static String LB_Add_New_Storage_Unit_Select_New = ResourceTranslator.translateDefaultBundle("JnBLBnewSnew",
        "In the {0} menu, select {1} under the {2} submenu.");
    final static String LB_Add_New_Storage_Unit_Specify_Nm = ResourceTranslator.translateDefaultBundle("JnBLBnewSnam",
        "In the {0} dialog that appears, type a name for the new {1}, then click {2}.");
    /**
     * Seven placeholders. {1} and {4} both name the kind of item being configured, so the caller
     * passes those values separately.
     */
    final static String LB_Add_New_Storage_Unit_Specify_Props = ResourceTranslator.translateDefaultBundle("JnBLBnewSne2",
        "In the {0} dialog that appears, type a name for the new {1}. Select {2} in the {3} picklist.  Specify other configuration data appropriate to the device associated with the new {4} you added, then click {5}.   (Press the {6} button on the dialog for additional help.)");
    final static String LB_Add_New_Storage_Unit_Click_Next = ResourceTranslator.translateDefaultBundle("JnBLBnewSnxt","When finished configuring the storage unit, click Next.");

    //Strings used for setting up the numbered steps in the wizard.
    final static String LB_Add_New_Volume_Step_1 = ResourceTranslator.translateDefaultBundle("JnBLBnewVSt1","1.  {0}");
    /**
     * Step 1 comes from its own template. Here, substituting A and B for {0} and {1} gives "2.
     * A\n\n3.  B\n", with a blank line between steps and a trailing newline.
     */
    final static String LB_Add_New_Volume_No_Remote_MeS_Steps_2_through_3 = ResourceTranslator.translateDefaultBundle("JnBLBnewVStp","2.  {0}\n\n3.  {1}\n");
    /**
     * Same layout as the two-step template but with a third slot. Substituting A, B and C gives
     * steps 2, 3 and 4.
     */
    final static String LB_Add_New_Volume_Remote_Mes_Ok_Steps_2_through_4 = ResourceTranslator.translateDefaultBundle("JnBLBnewVoSt","2.  {0}\n\n3.  {1}\n\n4.  {2}\n");
    final static String LB_Add_New_Storage_Unit_Step_1 = ResourceTranslator.translateDefaultBundle("JnBLBnewSS01","1.  {0}");
    /**
     * Mirrors the volume template's numbering, so the storage unit list continues from its own
     * step 1.
     */
    final static String LB_Add_New_Sto_Unit_Steps_2_through_3 = ResourceTranslator.translateDefaultBundle("JnBLBnewSStp","2.  {0}\n\n3.  {1}\n");
    /**
     * {0} is the host name. Unlike the earlier no-media text, this one carries no leading
     * newlines.
     */
    final static String LB_Add_New_Volume_Still_No_Media = ResourceTranslator.translateDefaultBundle("JnBLBnewSSNo",
	"There are currently no removable media configured on {0} for use by Catalog backup.\n\nNote that to be used for Catalog backups, a volume must be in the NetBackup volume pool and must not be assigned for regular backups.  In addition, for NetBackup Catalog Backup Wizard to find the volumes available for catalog backups, the volumes must have an associated storage unit.");
    /**
     * Menu and button names. The instruction templates take these through their placeholders
     * instead of embedding them, so each name is translated only once.
     */
    final static String LB_Actions=ResourceTranslator.translateDefaultBundle("JnBLB_Action","Actions");
    final static String LB_OK=ResourceTranslator.translateDefaultBundle("JnBLB_____OK","OK");
    final static String LB_Help=ResourceTranslator.translateDefaultBundle("JnBLB___Help","Help");
    final static String LB_New=ResourceTranslator.translateDefaultBundle("JnBLB____New","New");
    final static String LB_File=ResourceTranslator.translateDefaultBundle("JnBLB___File","File");

    // item labels for Actions menu
    final static String LBe_Change_Master_Server =ResourceTranslator.translateDefaultBundle("JnBLBChgServ","Change Master Server...");
    final static String LBe_Volumes=ResourceTranslator.translateDefaultBundle("JnBLB_Volume","Volumes...");
    final static String LBe_Inventory_Robot=ResourceTranslator.translateDefaultBundle("JnBLB_IRobot", "Inventory Robot...");
    final static String LBe_Storage_Unit=ResourceTranslator.translateDefaultBundle("JnBLB____Sto", "Storage Unit...");
    final static String LB_Storage_Unit_Type=ResourceTranslator.translateDefaultBundle("JnBLB___StTp", "Storage Unit Type");

    // menu item labels
    final static String LBc_Configure_Catalog_Backup=ResourceTranslator.translateDefaultBundle("JnBLBcConCat","Configure NetBackup Catalog Backup...");

    /**
     * The value is three dots with no placeholder, used as the label of a browse button.
     */
    final static String LB_Browse_Button = ResourceTranslator.translateDefaultBundle("JjJLBbrowsBt","...");
}
