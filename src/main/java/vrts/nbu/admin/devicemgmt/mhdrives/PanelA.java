package vrts.nbu.admin.devicemgmt.mhdrives;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;

import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.CommonUIFactory;
import vrts.common.utilities.Debug;
import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.MultilineRadioButton;
import vrts.common.utilities.Util;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.devicemgmt.LocalizedConstants;

/**
 * Panel A - Choose between configuring a new multihosted drive and reconfiguring
 * an existing one; for the latter, the user enters a host name.
 */
public class PanelA extends MHDWizardPanel
				implements ItemListener, KeyListener {


   	// Local obj vars
	protected MultilineRadioButton radioButton1;
	protected MultilineRadioButton radioButton2;
	protected ButtonGroup checkboxGroup;
	protected MultilineLabel label0;
	protected MultilineLabel label3;
	protected CommonTextField hostTextField;


	/**
	 * Constructor
	 *
	 */
	public PanelA(DefaultWizardPanelArgSupplier user_supplier,
							DeviceMgmtInf deviceMgmtInf) {

		// Stage number 0. The stage numbers returned by getNextPanel() refer to the numbers other
		// panels pass here.
		super(MHD_WIZARD_PANEL_A,
                user_supplier,
                LocalizedConstants.LB_PanelA_header,
                LocalizedConstants.LB_PanelA_subheader,
                true,
				deviceMgmtInf);


        this.debugHeader = "MM.mhdrives.PanelA";

		return;
	} // end of PanelA(user_supplier)


	//-----------------------------------------------------------------
	protected Component createMainPanel() {

		// Main panel
		JPanel stage_panel = new JPanel();
        Container other_content = null;

		this.radioButton1 = new MultilineRadioButton(LocalizedConstants.LB_PanelA_1, true);
		this.radioButton2 = new MultilineRadioButton(LocalizedConstants.LB_PanelA_2, false);

		this.radioButton1.setSize(MHDWizardPanel.WIDE_TEXT_WIDTH, 1);
		this.radioButton2.setSize(MHDWizardPanel.WIDE_TEXT_WIDTH, 1);

		this.checkboxGroup = new ButtonGroup();
		this.checkboxGroup.add(this.radioButton1);
		this.checkboxGroup.add(this.radioButton2);

		this.radioButton1.addItemListener(this);
		this.radioButton2.addItemListener(this);

		// Set up the "title" label(s)
		this.label0 = new MultilineLabel(LocalizedConstants.LB_PanelA_0);
		this.label3 = new MultilineLabel(LocalizedConstants.LB_PanelA_3);
		label3.setSize(MHDWizardPanel.WIDE_TEXT_WIDTH, 1);

		this.hostTextField = new CommonTextField();
		// Text in this field is checked as a host name.
		this.hostTextField.addValidator(new HostnameValidator());
		this.hostTextField.addKeyListener(this);

		// Set up the layout
		stage_panel.setLayout(new GridBagLayout());
		this.constrain(this.label0, 				stage_panel, 18, 2, new Insets( 16, 0,0,0 ), 0.0, 0.0, 0, 1);

		this.constrain(this.radioButton1,	    	stage_panel, 18, 2, new Insets( 8, 0,0,0 ), 1.0, 0.0, 0,1);
		this.constrain(this.radioButton2,    		stage_panel, 18, 2, new Insets( 8, 0,0,0 ), 1.0, 0.0, 0,1);

		// The left inset of 36 indents the label and the text field under the second radio button.
		this.constrain(this.label3, 				stage_panel, 18, 2,  new Insets( 8, 36,0,0), 1.0, 0.0, 0, 1);

         // keeps the text field at its preferred height at the top of the remaining space
         other_content = new JPanel(new BorderLayout());
		other_content.add(this.hostTextField, BorderLayout.NORTH);
		// This row has weighty 1.0, so it takes all the extra vertical space and keeps the rows
		// above packed at the top.
		this.constrain(other_content, 				stage_panel, 18, 2,  new Insets( 0, 36,0,20	), 0.0, 1.0, 0, 0);

		return (stage_panel);

	}  // end of createMainPanel()




	//--------------------------------------------------------------------------------------------------
      /**
       * Do the data-specific initialization of the panel the first time it is shown.
       */
	public void initialize(Object data) {

        this.debugPrint("initialize()");

        // Defaults are applied only once, so returning to this panel keeps the user's choice and
        // the text typed.
        if (this.firstTimeShown) {

			// Initially checked "new drive"
                radioButton1.setSelected(true);
			hostTextField.setEnabled(false);
			this.label3.setEnabled(false);

			hostTextField.setText("");

            // Don't process the below again
            this.firstTimeShown = false;
        }

		return;
	}



	//---------------------------

    public int getNextPanel() {
       	// Stage 3 follows for a new drive and stage 7 for reconfiguring an existing one.
       	if (radioButton1.isSelected()) {
			return(MHD_WIZARD_PANEL_D);
		     }
       	else {
    		return (MHD_WIZARD_PANEL_H);
			}
    }


    /**
	 * Returns the identifier of the stage to show if the user clicks
	 * the "<<Back" button on this stage.
	 */
    public int getPreviousPanel() {
	// -1 means there is no earlier stage to go back to.
	return(-1);
    }

	/**
	 * Returns the host name entered for reconfiguring an existing drive,
	 * or null when a new drive is configured.
	 */
	public  Object getNextArgument() {
		// The text is returned as typed; only button 8102 being disabled while it is blank keeps
		// an empty name from being passed on.
		if (radioButton2.isSelected()) { return(hostTextField.getText()); }
		else { return ((Object)null); }
	}




	//-------------------------------------------
	// Listeners
	public void itemStateChanged(ItemEvent e) {

		// Check radio button state
		Object component = e.getItemSelectable();

		if (component == null) {
			return;
		}

		if ( (component == radioButton1) || (component == radioButton2) ) {
			this.debugPrint("Radio button clicked: "
								+  (radioButton1.isSelected()
                                                 ? "`I want to configure a new mhdrive.'"
								: "`I want to reconfigure existing mhdrive.'") );

			hostTextField.setEnabled(radioButton2.isSelected());
			this.label3.setEnabled(radioButton2.isSelected());

			// Button 8102 is disabled only when reconfiguring is chosen and the host field is
			// blank; choosing a new drive enables it again.
			this.setEnabled(8102,
                            (radioButton2.isSelected() && Util.isBlank(hostTextField.getText())
                                        ? false
									    : true));
		}

		return;
	}


	public void keyPressed(KeyEvent e) {}

	public void keyReleased(KeyEvent e) {
        if (e.getSource() == hostTextField) {
            Util.isBlank(hostTextField.getText());

            // This looks only at the text, not the radio buttons. The field is enabled only while
            // the second button is selected.
            setEnabled(8102, !Util.isBlank(hostTextField.getText()));
        }
    }

	public void keyTyped(KeyEvent e) {}


	// ----------------------------------
	// Test code
    public static void main(String args[]) {

    	// show with the proper style applied
    	CommonUIFactory.setUIDefaults();

 			Debug.debugLevel = 9;

    	PanelA panel = new PanelA(
            	           new DefaultWizardPanelArgSupplier()
                            {
								public int getPreferredPanelWidth() { return (200); }
								public boolean isWizardUsingCommonImage() { return (false); }
 								public void clickCancelButton() {}
                          	},
						   null);


        Frame frame = new Frame("Testing PanelA");

        frame.setSize(MultihostedDriveWizard.WIZARD_WIDTH ,MultihostedDriveWizard.WIZARD_HEIGHT);
        frame.setLayout(new BorderLayout());
        frame.add(panel, BorderLayout.CENTER);
        frame.setLocation(200, 200);
        frame.setVisible(true);
    }

}
