package vrts.nbu;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.Util;

/**
 * Shows the fixed list of four wizard steps, with a checkmark on finished steps, an arrow on the
 * current step and no icon on later ones.
 */
public class GSWizAbstractStepsPanel extends GettingStartedWizardPanel implements GettingStartedWizardConstants, vrts.nbu.admin.LocalizedConstants {
	// The part of the steps panel that actually shows the list of steps.
	static class StepsPanel extends JPanel implements LocalizedConstants {

		// Step to currently highlight, or NO_STEP_IMAGES to show no images, or ALL_STEPS_COMPLETED to show checkmarks for all steps.
		private int currentStep;
		// The image for the current step.
		private ImageIcon currentStepImage = null;
		// The image for the step currently being added.
		private ImageIcon image = null;
		// The width of the current step image.
		private Dimension currentStepImageWidth;
		// The GridBagConstraints.
		private GridBagConstraints gbc = new GridBagConstraints();
		// The panel layout.
		private GridBagLayout myLayout = new GridBagLayout();
		// The labels we add to the panel.
		private CommonLabel[] steps;
		// The container panel that contains this panel.
		private final GSWizAbstractStepsPanel owner;

		/**
		 * Constructor.  Same as other constructor, except with default currentStep.
		 * @param owner
		 * @param stepsText
		 */
		public StepsPanel(GSWizAbstractStepsPanel owner, String[] stepsText) {
			this(owner, stepsText, NO_STEP_IMAGES);
		}

		/**
		 * Constructor.
		 * @param owner  the abstractStepsPanel that contains this panel.
		 * @param stepsText  the text of the steps.
		 * @param currentStep  the step to show as current, or NO_STEP_IMAGES or ALL_STEPS_COMPLETED 
		 */
		public StepsPanel(GSWizAbstractStepsPanel owner, String[] stepsText, int currentStep) {
			// The special values are negative (-3, -2) and are kept as they are. A real step
			// arrives counted from 1.
			this.owner = owner;
			// If it is a special step trap, then in keeping with our convention, don't decrement.
			if ( ALL_STEPS_COMPLETED == currentStep || NO_STEP_IMAGES == currentStep ) {
				// Every stepNum is at least 0, so -3 sends each row into the first branch of
				// addStep without ever matching, and no row gets an icon. -2 gives every row a
				// checkmark.
				this.currentStep = currentStep;
			} else {
				// Change to a zero offset so we can use it in the loop where the iterator is also zero-offset
				this.currentStep = currentStep - 1;
			}

			// The current step always uses the arrow icon.
			currentStepImage = ARROW_ICON;
			setLayout(myLayout);
			// An empty stepsText gives no step rows, only the mopping panel.
			steps = new CommonLabel[stepsText.length];

			gbc.fill = gbc.NONE;
			gbc.gridwidth = 1;
			gbc.gridheight = 1;
			gbc.gridx = 0;
			gbc.weightx = 0;
			// A 35 pixel left margin, and 10 pixels below each row to separate the steps.
			gbc.insets = new Insets(0, 35, 10, 0);

			int stepslength = stepsText.length;
			for (int i = 0; i < stepslength; i++) {
				// First arg to addStep is zero-offset.
				addStep(i, stepsText[i], i == (stepslength - 1));
			}  // end for

			// Now, a panel, to mop up the remaining vertical space.
			JPanel moppingPanel = new JPanel();
			constrainRemainder(moppingPanel);
		}

		/**
		 * Add a single step.
		 * @param stepNum  zero-offset index of this step.  
		 * @param stepText
		 * @param isLastStep
		 */
		private void addStep(int stepNum, String stepText, boolean isLastStep) {
			// If it is the first or last component, then let it transfer any extra space. Otherwise, don't, just need minimum height.
			boolean isFirstStep =  stepNum == 0;
			// Only the first and last rows take extra height. The first sits at the bottom of its
			// cell and the last at the top, so the block of steps stays centred vertically. A
			// single step is both first and last and sits at the bottom.
			double wy = (isFirstStep || isLastStep) ? 1 : 0;
			if ( isFirstStep ) {
				gbc.anchor = gbc.SOUTHWEST;
			} else {
				if ( isLastStep ) {
					gbc.anchor = gbc.NORTHWEST;
				} else {
					gbc.anchor = gbc.WEST;
				}
			}
			// The image field is shared by every call, so it is reset for each row.
			image = null;
			// We may need the width of the checkmark image.
			int imageWidth = 0;

			// Example: currentStep 1 (step 2 as passed in) puts a checkmark on row 0, the arrow on
			// row 1 and nothing on rows 2 and 3.
			if ( stepNum >= currentStep || ALL_STEPS_COMPLETED == currentStep ) {
				// If it is past the current step ...
				if ( ALL_STEPS_COMPLETED == currentStep ) {
					// if all steps are complete
					image = CHECKMARK_ICON;
					imageWidth = CHECKMARK_ICON.getIconWidth();
				} else {
					if ( stepNum == currentStep ) {
						// ... this is the current step
						image = currentStepImage;
						imageWidth = currentStepImage.getIconWidth();
					}
					// all other trailing images are null.
				}
			} else {
				// Before the current step, do put up checkmark
				image = CHECKMARK_ICON;
				imageWidth = CHECKMARK_ICON.getIconWidth();
			}

			steps[stepNum] = new CommonLabel(stepText, image, JLabel.LEFT);
			if (null != image ) {
				((JLabel)steps[stepNum]).setIconTextGap(ICON_TEXT_GAP);
			}

			// We'll indent the text for components that don't have a visible icon.
			int indent = MAX_ICON_WIDTH - imageWidth;
			// Without an image, also indent by the gap so all texts line up vertically.
			if ( null == image ) {
				indent += ICON_TEXT_GAP;
			}
			steps[stepNum].setBorder(new EmptyBorder( new Insets( 0, indent, 0, 0)) );

			// Rows follow the order of stepsText.
			gbc.gridy = stepNum;
			gbc.weighty = wy;
			
			myLayout.setConstraints(steps[stepNum], gbc);
			add(steps[stepNum]);
		}  // end addStep

		/**
		 * Mop up all remaining vertical space.
		 * @param bottomComponent
		 */
		private void constrainRemainder(JPanel bottomComponent) {
			constrainRemainder(this, bottomComponent, myLayout);
		}
		/**
		 * Mop up all remaining vertical space.
		 * @param container
		 * @param bottomComponent
		 * @param layout
		 */
		private void constrainRemainder(JPanel container, JPanel bottomComponent, GridBagLayout layout) {
			// These are new constraints, so the shared gbc used for the step rows is left
			// unchanged.
			GridBagConstraints gbc = new GridBagConstraints();

			// In case bottom cell is larger because some other cell can grow, 
			// make last component's height the remainder rather than RELATIVE.
			gbc.fill = gbc.NONE;
			gbc.weightx = 1.0;
			gbc.weighty = 0.0; 
			// REMAINDER in both directions makes this the last cell of its row and its column.
			gbc.gridwidth = GridBagConstraints.REMAINDER;
			gbc.gridheight = GridBagConstraints.REMAINDER;
			layout.setConstraints(bottomComponent, gbc);
			container.add(bottomComponent);
		} 

	} // end class StepsPanel

	// The following are class variables, because all wizards steps have the same sized arrow and checkmark images.
	// Only need to allocate the image once.
	private static final ImageIcon ARROW_ICON = new ImageIcon(Util.getImage(LocalizedConstants.URL_GF_ArrowBullet));
	/**
	 * The icons are static, so they are loaded once when the class loads and shared by every steps
	 * panel.
	 */
	private static final ImageIcon CHECKMARK_ICON = new ImageIcon(Util.getImage(LocalizedConstants.URL_GF_BlackCheckmark));
	// We need the maximum of the width of the arrow and checkmark images.
	private static final int MAX_ICON_WIDTH = (ARROW_ICON.getIconWidth() >  CHECKMARK_ICON.getIconWidth() ? ARROW_ICON.getIconWidth() : CHECKMARK_ICON.getIconWidth()  );
	// Space between icon and text.
	private static final int ICON_TEXT_GAP = 4;

	// The panel with the list of steps on it.
	private StepsPanel stepsPanel;


	/**
	 * Constructor.
	 * @param panelId  the panel number of this panel.
	 * @param myWizard  
	 * @param wizardSubtitle  the wizard title
	 * @param mainInstructions
	 * @param nextPanelId  the panel number of the panel to go to next.
	 * @param footerText
	 * @param currentStep  the current step to highlight
	 */
	public GSWizAbstractStepsPanel(
			int panelId, 
			GettingStartedWizard myWizard,
			String wizardSubtitle, 
			String mainInstructions, 
			int nextPanelId, 
			String footerText,
			int currentStep) {

		// The header title is null and no footer is given here. The footer is set after the body
		// is built.
		super(panelId, myWizard, wizardSubtitle, null, mainInstructions, nextPanelId);

		// Every steps panel shows these same four steps. Only the highlighted step differs.
		String [] stepsText = new String[4];
		stepsText[0] = LocalizedConstants.LB_Step1; 
		stepsText[1] = LocalizedConstants.LB_Step2; 
		stepsText[2] = LocalizedConstants.LB_Step3; 
		stepsText[3] = LocalizedConstants.LB_Step4; 

		// currentStep counts from 1 here, or is NO_STEP_IMAGES or ALL_STEPS_COMPLETED.
		stepsPanel = new StepsPanel(this, stepsText, currentStep);
		setBody(stepsPanel);

		// Set the footer
		setFooterText(footerText);

	}

} // end class GSWizAbstractStepsPanel
