/*
 * Builds the instruction panel for the wizard step that adds a volume. The constructor stores
 * whether a remote media server is acceptable, then calls init, which builds the content once with
 * createTextPanel. That flag selects one of two helpers that assemble the later steps from
 * localized strings. With the flag set, the steps text covers steps 2 through 4 and starts by
 * changing the master server; without it, the text covers steps 2 through 3. The panel stacks an
 * opening paragraph, a Start Application button, the chosen steps, a warning with an image, and a
 * filler row.
 */
package vrts.nbu.admin.configure.catwiz;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JPanel;

import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.MultilineImagePanel;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.nbu.GettingStartedWizardConstants;
import vrts.nbu.LocalizedConstants;
import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.NBUApplicationLauncher;
import vrts.nbu.admin.configure.NBCatalogConfigStrings;
import vrts.nbu.admin.configure.ServerInfo;

/**
 * Displays the Instruction Panel for "adding new volume" step of the
 * NBU wizard.
 */
class NewVolumeTextPanel extends NBCatInstructionPanel {

    /**
     * Left and right inset of the warning panel. The first paragraph and the warning panel are
     * each narrowed by twice this value. For a wwWidth of 500, both are 460 wide, and the
     * warning's 20-pixel insets fill it back out to 500.
     */
    private static final int WARNING_PANEL_HOR_MARGIN = 20;
    /**
     * Gap below the warning panel, before the filler row.
     */
    private static final int WARNING_PANEL_VERT_MARGIN = 10;
	/**
	 * Read by init through createTextPanel, so it must be set before init runs.
	 */
	private boolean remoteMediaServerOk;
	private static final Image WARNING_IMAGE =
		GettingStartedWizardConstants.WARNING_IMAGE;

	/**
	 * Formatted once when the class loads and shared by every instance, since it uses no instance
	 * data.
	 */
	private static String step1 =
		Util.format(NBCatalogConfigStrings.LB_Add_New_Volume_Open_Application,
			LocalizedConstants.ST_Media_and_Device_Management);
    private JPanel textPanel = null;


    /**
	 * constructor - creates an instructional panel for "adding a new volume"
	 * to the catalog backup wizard.
	 */
	public NewVolumeTextPanel(
        NBUApplicationLauncher appLaunch,
        ServerInfo serverInfoObj,
    	int index,
		boolean remoteMediaServerOk) {
        super(appLaunch, serverInfoObj, index);
		// Assigned before init because init passes this flag to createTextPanel. If the two lines
		// were swapped, the text would be built from the default false.
		this.remoteMediaServerOk = remoteMediaServerOk;
		init();
    }


	/**
	 * initializes the UI components of this panel
	 */
    public void init() {
        // This guard turns any later init call into a no-op, so the content is built and handed to
        // the superclass only once.
        if (this.textPanel == null) {
            this.textPanel = createTextPanel(this.remoteMediaServerOk);
            super.init(this.textPanel);
        }
    }


	/**
	 * builds the appropriate instructional text for this panel
	 */
    private JPanel createTextPanel(boolean remoteMediaServerOk) {
		String text;  // temporary container for paragraph text
		String step2Onward;
		if (remoteMediaServerOk) {
			step2Onward = getSteps2OnwardForRemotemediaServerOk();
		}
		else {
			step2Onward = getSteps2OnwardForNoRemotemediaServer();
		}

		JPanel textPanel = new JPanel();
		textPanel.setLayout(new GridBagLayout());
		// The paragraph, button, steps and warning take rows 0 to 3, and the filler lands on row
		// 4.
		int row = 0;

		// first paragraph - open the application
 		text = Util.format(NBCatalogConfigStrings.LB_Add_New_Volume_Step_1, step1);
		MultilineLabel para1	= new MultilineLabel(text);
		// Narrowed by both warning margins to match the warning panel's preferred width.
		para1.setSize(super.wwWidth - 2 * WARNING_PANEL_HOR_MARGIN, 1);
		constrain(textPanel,
			para1, 0, row++, 18, new Insets(0, 0, 0, 0), GridBagConstraints.HORIZONTAL, 1.0, 0.0);

		// "Start Application" button
		JPanel buttonPanel = new JPanel();
		FlowLayout flow = (FlowLayout)buttonPanel.getLayout();
		flow.setAlignment(FlowLayout.CENTER);
		super.appButton = new CommonImageButton(NBCatalogConfigStrings.BT_Start_App);
		((JButton) super.appButton).setDefaultCapable(false);
		buttonPanel.add(super.appButton);
		flow = (FlowLayout)buttonPanel.getLayout();
		flow.setAlignment(FlowLayout.CENTER);
		constrain(textPanel,
			buttonPanel, 0, row++, 18, new Insets(0,0,10,0), GridBagConstraints.HORIZONTAL);

		// second paragraph - configure the new volume (the steps vary with the media server case)
		MultilineLabel para2	= new MultilineLabel(step2Onward);
		// Unlike the first paragraph, this one is sized to the full wwWidth.
		para2.setSize(super.wwWidth, 1);
		constrain(textPanel,	para2, 0, row++, 18, new Insets(0, 0, 0, 0),
			GridBagConstraints.HORIZONTAL);

		// warning paragraph
		MultilineImagePanel warningPanel = new MultilineImagePanel(WARNING_IMAGE,
			NBCatalogConfigStrings.LB_Add_New_Volume_Use_NetBackup_Warning1,
			NBCatalogConfigStrings.LB_Add_New_Volume_Use_NetBackup_Warning,
			0, 8);
		warningPanel.setPreferredWidth(super.wwWidth - 2 * WARNING_PANEL_HOR_MARGIN);
		constrain(textPanel, warningPanel, 0, row++, 18,
			new Insets(0, WARNING_PANEL_HOR_MARGIN, WARNING_PANEL_VERT_MARGIN,
			WARNING_PANEL_HOR_MARGIN), GridBagConstraints.HORIZONTAL);

		// filler panel
		JPanel middlePanel = new JPanel();
		// The filler takes the last row without incrementing row, since nothing follows it.
		constrain(textPanel, middlePanel, 0, row, 18, new Insets(0, 0, 0, 0),
			GridBagConstraints.NONE);
		return textPanel;
    }


	/**
	 * builds the steps 2 onward for the new volume instructional text
	 * for the case when remoteMediaServerOk is true
	 */
	private String getSteps2OnwardForRemotemediaServerOk() {
		String step2, step3, step4;
		String text = "";
		// Arguments for the change-server sub-step, passed to Util.format in this order.
		String[] strArray = {
			NBCatalogConfigStrings.LBe_Change_Master_Server,
			NBCatalogConfigStrings.LB_File,
			NBCatalogConfigStrings.LB_OK};
        step2 = Util.format(NBCatalogConfigStrings.LB_Add_New_Volume_Change_Server,
			strArray);
        // DG_ROBOT_INVENTORY is passed both third and last, so the template gets it at two
        // positions.
        strArray = new String[]{
        	NBCatalogConfigStrings.LBe_Inventory_Robot,
        	NBCatalogConfigStrings.LB_Actions,
			vrts.nbu.admin.common.LocalizedConstants.DG_ROBOT_INVENTORY,
			vrts.nbu.admin.common.LocalizedConstants.LB_Perform_volume_configuration_update,
			MMLocalizedConstants.LB_Start,
			NBCatalogConfigStrings.LB_Help,
			vrts.nbu.admin.common.LocalizedConstants.DG_ROBOT_INVENTORY};
        // Uses the remote-media-server inventory template. The other helper passes the same seven
        // arguments to a different template.
        step3 = Util.format(
			NBCatalogConfigStrings.LB_Add_New_Volume_Select_Inventory_Robot_Remote_Media_Server,
			strArray);
		strArray = new String[]{
			NBCatalogConfigStrings.LBe_Volumes,
    		NBCatalogConfigStrings.LB_New,
    		NBCatalogConfigStrings.LB_Actions,
			vrts.nbu.admin.mediamgmt2.LocalizedConstants.DG_NEW_VOLUME,
			NBCatalogConfigStrings.LB_Add_New_Volume_Configure_New_Media,
			NBCatalogConfigStrings.LB_OK,
			NBCatalogConfigStrings.LB_Help};
        // This new-volume sub-step is built with the same template and arguments in both helpers.
        step4 = Util.format(NBCatalogConfigStrings.LB_Add_New_Volume_Select_New_Volume,
        	strArray);
        // The three sub-steps are combined, in this order, through the steps 2 through 4 template.
        strArray = new String[]{step2, step3, step4};
        text = Util.format(
        	NBCatalogConfigStrings.LB_Add_New_Volume_Remote_Mes_Ok_Steps_2_through_4,
			strArray);
		return text;
	}


	/**
	 * builds the steps 2 onward for the new volume instructional text
	 * for the case when there is no remote media server
	 */
    private String getSteps2OnwardForNoRemotemediaServer() {

		String step3, step4;
		String text = "";
		String[] strArray = {
			NBCatalogConfigStrings.LBe_Inventory_Robot,
			NBCatalogConfigStrings.LB_Actions,
			vrts.nbu.admin.common.LocalizedConstants.DG_ROBOT_INVENTORY,
			vrts.nbu.admin.common.LocalizedConstants.LB_Perform_volume_configuration_update,
			MMLocalizedConstants.LB_Start,
			NBCatalogConfigStrings.LB_Help,
			vrts.nbu.admin.common.LocalizedConstants.DG_ROBOT_INVENTORY};
        // Same arguments as the remote case, but formatted through the no-remote-media-server
        // inventory template.
        step3 = Util.format(
			NBCatalogConfigStrings.LB_Add_New_Volume_Select_Inventory_Robot_No_Remote_Media_Server,
			strArray);
		strArray = new String[]{
			NBCatalogConfigStrings.LBe_Volumes,
    		NBCatalogConfigStrings.LB_New,
    		NBCatalogConfigStrings.LB_Actions,
			vrts.nbu.admin.mediamgmt2.LocalizedConstants.DG_NEW_VOLUME,
			NBCatalogConfigStrings.LB_Add_New_Volume_Configure_New_Media,
			NBCatalogConfigStrings.LB_OK,
			NBCatalogConfigStrings.LB_Help};
        step4 = Util.format(NBCatalogConfigStrings.LB_Add_New_Volume_Select_New_Volume,
        	strArray);
        // Only two sub-steps are combined here, with no change-server step, through the steps 2
        // through 3 template.
        strArray = new String[]{step3, step4};
        text = Util.format(
        	NBCatalogConfigStrings.LB_Add_New_Volume_No_Remote_MeS_Steps_2_through_3,
			strArray);
		return text;
	}
}
