package vrts.nbu.admin.configure.catwiz;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.SwingConstants;

import vrts.common.utilities.ChildOperation;
import vrts.common.utilities.MultilineCheckBox;
import vrts.nbu.admin.configure.LocalizedStrings;

/**
 * Wizard Panel with a check box asking whether an alternate media is to be
 * configured.
 */
class PanelAlternate extends ChooseMediaTypeWizPanel
    implements NBCatalogConfigWizardConstants, ItemListener {


    private ChildOperation childOperation;

    private boolean deviceConfigured = true;

    /**
     * Remembers the user's choice so initialize() can restore it on each visit.
     */
    boolean checkBoxState;

    protected JCheckBox checkboxAlternate			= null;
    /**
	 * default constructor
	 */
    public PanelAlternate() {
    	// PanelConfigMedia returns WIZPAGE_ALTERNATE after the first media, so this panel follows it.
    	super(WIZPAGE_ALTERNATE);
        checkboxAlternate = new MultilineCheckBox(
        	LocalizedStrings.LB_Panel_alternate_checkbox,
            determineCheckBoxState());
        checkboxAlternate.setSize(getPreferredWidth(), 1);
        checkboxAlternate.setHorizontalAlignment(SwingConstants.CENTER);
        checkboxAlternate.setVerticalAlignment(SwingConstants.CENTER);
        checkboxAlternate.addItemListener(this);
        this.setBody(checkboxAlternate);
    }

	private boolean determineCheckBoxState(){

		// Checked when neither media has a type yet, or when the second already has one. It is
		// unchecked only when the first has a type and the second has none.
		if ((helper.getMediaType(0) == 0) &&
		(helper.getMediaType(1) == 0)) {
			checkBoxState = true;
		} else if (helper.getMediaType(1) != 0){

			checkBoxState = true;
		} else
			checkBoxState = false;
		return checkBoxState;
	}

	/**
	 * @return the panel id of the next panel, based on the
	 *          destination data selected in this panel
	 */
	public int getNextPanel() {
		return nextPanelId;
	}

	/**
	 * Unchecked skips to WIZPAGE_SCHEDULE; checked leaves the choice to the superclass.
	 */
	public int determineNextPanel(){

		if (checkboxAlternate.isSelected()) {
			return super.determineNextPanel();
		} else {
			nextPanelId = WIZPAGE_SCHEDULE;
			return nextPanelId;
		}
	}


    public void itemStateChanged(ItemEvent evt) {
    	if(evt.getSource() == checkboxAlternate){
			if (evt.getStateChange() == ItemEvent.DESELECTED){
				checkBoxState = false;
			} else {
				checkBoxState = true;
			}
    	}

    }

    /**
	 * initialize() - called when the panel particpates in the "user's step"
	 * of the catalog backup wizard.
	 */
    public void initialize(Object initObj, boolean isForward) {

    	checkboxAlternate.setSelected(checkBoxState);
		// Going backward makes the second media (number 1) current again.
		if(!isForward){
			NBCatalogConfigWizPanel.setCurrentMediaNumber(1);
		}
    }

	/**
	 * Reads the box itself rather than checkBoxState.
	 */
	public boolean doAlternate(){
		return checkboxAlternate.isSelected();
	}
}
