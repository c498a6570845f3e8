/*
 * Builds the instruction panel for the wizard step that adds a storage unit. The panel holds a
 * paragraph that names the storage unit management application, a centred Start Application
 * button, a paragraph with the remaining steps, and a filler. The constructor calls init, which
 * builds this content once with createTextPanel and hands it to the superclass init.
 */
package vrts.nbu.admin.configure.catwiz;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JPanel;

import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.nbu.admin.LocalizedConstants;
import vrts.nbu.admin.NBUApplicationLauncher;
import vrts.nbu.admin.configure.NBCatalogConfigConstants;
import vrts.nbu.admin.configure.NBCatalogConfigStrings;
import vrts.nbu.admin.configure.ServerInfo;

/**
 * Displays the Instruction Panel for "adding new Storage Unit" step of the
 * NBU wizard.
 */
class NewStorageUnitTextPanel extends NBCatInstructionPanel
    implements LocalizedConstants, NBCatalogConfigConstants {

    /**
     * Holds the built content. While it is null, init knows the panel has not been built yet.
     */
    private JPanel textPanel = null;


    /**
	 * constructor - creates an instructional panel for "adding a new storage unit"
	 * to the catalog backup wizard.
	 */
	public NewStorageUnitTextPanel(
        NBUApplicationLauncher appLaunch,
        ServerInfo serverInfoObj,
    	int index) {
        super(appLaunch, serverInfoObj, index);
		// Runs after super(...), so the superclass part already exists when createTextPanel reads
		// wwWidth and assigns appButton.
		init();
    }


	/**
	 * initializes the UI components of this panel
	 */
    public void init() {
        // This guard turns any later init call into a no-op, so the content is not built or handed
        // to the superclass twice.
        if (this.textPanel == null) {
            this.textPanel = createTextPanel();
            super.init(this.textPanel);
        }
    }


	/**
	 * builds the appropriate instructional text for this panel
	 */
    private JPanel createTextPanel() {
    	// Grid row counter. Each component takes the next row, so the three content rows are 0, 1
    	// and 2, and the filler lands on row 3.
    	int row = 0;
        String dgOpenApp = Util.format(
        	 NBCatalogConfigStrings.LB_Add_New_Volume_Open_Application,
        	 vrts.nbu.LocalizedConstants.ST_Storage_Unit_Management);
        // Arguments for the select-new sub-step, passed to Util.format in this order.
        String[] strArray2 = {
        		NBCatalogConfigStrings.LB_Actions,
        		NBCatalogConfigStrings.LBe_Storage_Unit,
				NBCatalogConfigStrings.LB_New};
        String dgSelectNew = Util.format(
        	NBCatalogConfigStrings.LB_Add_New_Storage_Unit_Select_New, strArray2);
		// Seven arguments for the specify-properties sub-step; Util.format receives them in this
		// order, so reordering moves strings between slots.
		String[] strArray3 = {
			LocalizedConstants.DG_NEW_STO_UNIT,
			NBCatalogConfigStrings.LB_Add_New_Volume_Configure_New_Storage_Unit,
			vrts.nbu.admin.icache.LocalizedConstants.LB_Media_Manager_Long,
			NBCatalogConfigStrings.LB_Storage_Unit_Type,
			NBCatalogConfigStrings.LB_Add_New_Volume_Configure_New_Media,
			NBCatalogConfigStrings.LB_OK,
			NBCatalogConfigStrings.LB_Help};
        String dgSpecifyProps = Util.format(
        	NBCatalogConfigStrings.LB_Add_New_Storage_Unit_Specify_Props, strArray3);
        // The two sub-steps are formatted first, then combined through the steps 2 through 3
        // template into the single text of the second paragraph.
        String[] strArray4 = {dgSelectNew, dgSpecifyProps};
        String dgStep2Onward = Util.format(
        	NBCatalogConfigStrings.LB_Add_New_Sto_Unit_Steps_2_through_3, strArray4);

		JPanel textPanel = new JPanel();
		textPanel.setLayout(new GridBagLayout());

		// first paragraph - open the application
		String text = Util.format(NBCatalogConfigStrings.LB_Add_New_Storage_Unit_Step_1, dgOpenApp);
		MultilineLabel para1	= new MultilineLabel(text);
		para1.setSize(super.wwWidth, 1);
		constrain(textPanel, para1, 0, row++, 18, new Insets(0, 0, 0, 0),
			GridBagConstraints.HORIZONTAL, 1.0, 0.0);

		// "Start Application" button
		JPanel buttonPanel = new JPanel();
		super.appButton = new CommonImageButton(NBCatalogConfigStrings.BT_Start_App);
		((JButton) super.appButton).setDefaultCapable(false);
		buttonPanel.add(super.appButton);
		// The cast holds because a new JPanel uses a FlowLayout by default.
		FlowLayout flow = (FlowLayout)buttonPanel.getLayout();
		flow.setAlignment(FlowLayout.CENTER);
		constrain(textPanel,
			buttonPanel, 0, row++, 18, new Insets(0,0,10,0), GridBagConstraints.HORIZONTAL);

		// second paragraph - configure the new storage unit (steps 2 through 3)
		MultilineLabel para2	= new MultilineLabel(dgStep2Onward);
		para2.setSize(super.wwWidth, 1);
		constrain(textPanel, para2, 0, row++, 18, new Insets(0, 0, 0, 0),
			GridBagConstraints.HORIZONTAL);

		// filler panel
		JPanel middlePanel = new JPanel();
		// The filler takes the last row without incrementing row, since nothing follows it.
		constrain(textPanel, middlePanel, 0, row, 18, new Insets(0, 0, 0, 0),
			GridBagConstraints.NONE);

		return textPanel;
    }
}
