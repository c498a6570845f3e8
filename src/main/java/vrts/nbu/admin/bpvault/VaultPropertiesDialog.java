/*
 * Shows a modal-style properties dialog for the vault, with an email tab and an alternate server
 * names tab. The constructor takes the owner frame, argument supplier and agent from the
 * management object, builds the tabs and buttons, and then fills both panels from the agent's
 * VaultPropertiesInfo. OK sends the two email addresses and the alias list back through the agent
 * and hides the dialog, while Help opens a topic chosen by the selected tab.
 */
package vrts.nbu.admin.bpvault;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;

import vrts.common.utilities.CommonTabbedPane;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.common.CommonBaseDialog;

/**
 * Dialog containing tabbed pane for vault configuration options.
 * 
 */
class VaultPropertiesDialog extends CommonBaseDialog
	implements VaultConstants, LocalizedConstants
{

	//~ Instance fields ------------------------------------------------------------------

	VaultInfoAgent vaultInfoAgent_;
	UIArgumentSupplier argumentSupplier_;
	CommonTabbedPane tabbedPane_;
	EmailPanel 					emailPanel_;
	AltServerNamePanel altServerNamePanel_;
        VaultBaseMgmt       vaultBaseMgmt_;

	//~ Constructors ---------------------------------------------------------------------


	/**
	 * Constructor
	 * 
	 * @param title
	 * @param m
	 */
	public VaultPropertiesDialog(String title, VaultBaseMgmt m)
	{
                // The management object's frame becomes the dialog's owner.
                super( m.getFrame(), title);
                vaultBaseMgmt_   = m;
                this.argumentSupplier_   = vaultBaseMgmt_.getUIArgumentSupplier();
                this.vaultInfoAgent_      = vaultBaseMgmt_.getVaultInfoAgent();
		
		// The panels must exist before initialize, which fills them with data.
		addComponents();
		initialize();
	}
	

	//~ Methods --------------------------------------------------------------------------
	
	/**
	 * Constructs and adds components to the dialog.
	 */
    protected void addComponents()
	{
		JPanel contentPane = (JPanel)getContentPane();
		
		// Tab pane
		tabbedPane_ = new CommonTabbedPane();
 
		// Email
		emailPanel_ = new EmailPanel();
		// Tab order matters: email is index 0 and alternate server names is index 1, which is what
		// helpButton_clicked switches on.
		tabbedPane_.addTab(LB_EMAIL, emailPanel_);
		
		// Alternate server names
		altServerNamePanel_ = new AltServerNamePanel(this);
		// The panel receives this dialog in its constructor and the management object later, in
		// initialize.
		tabbedPane_.addTab(LB_ALTERNATE_SERVER_NAMES, altServerNamePanel_);

		setLayout(new BorderLayout());

		JComponent bPanel = createButtonPanel();

		// The button panel gets a 10-pixel margin on every side, while the tabs get no bottom
		// margin so they sit close to the buttons.
		bPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));		
		tabbedPane_.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));		

		add(bPanel, BorderLayout.SOUTH);
		add(tabbedPane_, BorderLayout.CENTER);

		// The dialog is sized to the preferred size of the tabs and buttons after both have been
		// added.
		pack();
	}

	private void initialize()
	{
		// The aliases array is null when the properties element has no ALIASES children, because
		// VaultPropertiesInfo leaves it unset in that case.
		VaultPropertiesInfo propertyInfo = vaultInfoAgent_.getVaultPropertiesInfo(); 
		String [] aliases = propertyInfo.getAliases();
		
		// Email
		emailPanel_.initialize(propertyInfo);
		
		// Alternate server names
		altServerNamePanel_.initialize(aliases, vaultBaseMgmt_);

	}
	
	
	/**
	 * Ok button actions
	 * 
	 * 
	 */
	@Override
    public void okButton_clicked()
	{
		String [] addresses = emailPanel_.getEmailAddresses();
		String [] aliases = altServerNamePanel_.getAliases(); 

		// Uses entries 0 and 1 of the email panel's array, so it must hold at least two addresses;
		// the aliases are passed on as returned by the panel.
		vaultInfoAgent_.changeVaultPropertiesInfo(addresses[0], addresses[1], aliases);

        // close dialog
        setVisible(false);        

    }

	/**
	 * Help button actions
	 * 
	 * 
	 */
	@Override
    public void helpButton_clicked()
	{
		// This topic is used only if the selected tab index is neither 0 nor 1, for example -1
		// when no tab is selected.
		String helpTopic="HVIDD_PROFILE_SELECTION";
		boolean mapId = true;
				
		int pane = tabbedPane_.getSelectedIndex();
		
		switch(pane)
		{
			case 0:
			{
			    // Tab 0 (email) maps to the second properties topic, and tab 1 (alternate server
			    // names) maps to the first.
			    helpTopic="HVIDD_VAULT_PROPERTIES2";
			    mapId = true;
			    break;
			}	    
   			case 1:
			{
			    helpTopic="HVIDD_VAULT_PROPERTIES1";
			    mapId = true;
			    break;
			}	    
		}

		vrts.common.utilities.Util.showHelpTopic(7, helpTopic, mapId, vrts.common.utilities.Util.getWindow(this));
	}

	
}
