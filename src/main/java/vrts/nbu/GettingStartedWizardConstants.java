package vrts.nbu;

import java.awt.Image;

import vrts.common.utilities.Util;

/**
 * Interface defining constants for the Getting Started Wizards.
 */
public interface GettingStartedWizardConstants extends NBAssistantConstants {

	// Whether to show help button on wizards.
	static final boolean SHOW_HELP_BUTTON = false;

	// The following are the panel numbers of the panels in this wizard.
		static final int WIZARD_PANEL_INTRO1 = 0;
		/**
		 * The panel numbers run in order from 0 with no gaps.
		 */
		static final int WIZARD_PANEL_STEP1 = 1;
		static final int WIZARD_PANEL_STEP2 = 2;
		static final int WIZARD_PANEL_STEP3 = 3;
		static final int WIZARD_PANEL_STEP4 = 4;
		static final int WIZARD_PANEL_STEP4_END = 5;
		static final int WIZARD_PANEL_INSTALL_TEST = 6;
		static final int WIZARD_PANEL_END = 7;
		/**
		 * This must stay one more than the highest panel number.
		 */
		static final int NUMBER_OF_PANELS = 8;

		// insets for vertical structures on second LH panel
		static final int INSET8 = 8;
		/**
		 * These insets are in pixels.
		 */
		static final int INSET45 = 45;
		
		/** the following sets how many Getting Started Wizards exist */
		static final int NUMBER_GS_WIZARDS = 4;
		
		/** No images for any steps. */
		static final int NO_STEP_IMAGES = -3;
		
		/** All steps completed */
		static final int ALL_STEPS_COMPLETED = -2;
		
		/** The icon image to put on failed test results */
		static final Image WARNING_IMAGE = Util.getImage(vrts.LocalizedConstants.URL_GF_warning);
}
