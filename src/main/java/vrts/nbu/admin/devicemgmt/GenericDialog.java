/*
 * Supplies the common base for device management dialogs. Each of the three constructors hands the
 * parent and modality to CommonBaseDialog, stores the DeviceMgmtInf handle and then runs the base
 * class init. The Frame constructor stores no handle and passes init a null listener. Once a
 * native peer exists the dialog sizes itself to its preferred size, and getInsets pads the
 * inherited insets. Static helpers place components in a GridBagLayout or stack a label above a
 * widget, and createButtonPanel looks buttons up by key before BaseDialog lays them out. OK is
 * routed to fireOkButtonClicked, while Cancel only hides the dialog.
 */
package vrts.nbu.admin.devicemgmt;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.StackLayout;
import vrts.common.utilities.framework.BaseDialog;
import vrts.common.utilities.framework.BaseMgmtInterface;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.common.DeviceMgmtInf;

/**
 * Base dialog for device management dialogs.
 */
public class GenericDialog extends CommonBaseDialog 
				implements DeviceMgmtConstants, LocalizedConstants {

						
							
	protected static final String	BUTTON_NONE = "none";

	// static fields that control the size of the button panel
	//
	protected	static int	BUTTON_PANEL_WIDTH = 123;
	/**
	 * Each button is given this width and height by layoutAbsolutePosition. These statics are not
	 * final, so changing one affects every dialog laid out afterwards.
	 */
	protected	static int	BUTTON_WIDTH = 105;
	protected	static int	BUTTON_HEIGHT = 32;



	/**
	 * This stays null when the Frame constructor is used, so code reached through that constructor
	 * must check it before use.
	 */
	protected DeviceMgmtInf	deviceMgmtInf_	= null;



	/**
	 * Full argument constructor. Calls CommonBaseDialog full args
	 * super constructor
	 */
	public GenericDialog(CommonBaseDialog parent, boolean isModal,
									DeviceMgmtInf dmInf,
									ActionListener actListener) {
		super(parent, isModal, actListener);
		deviceMgmtInf_	= dmInf;

		// call init() in baseclass
		//
		super.init(actListener);
	}
	
	/**
	 * Commonly used constructor
	 */
	public GenericDialog(DeviceMgmtInf dmInf,
					boolean isModal,
					ActionListener actListener) {
		// dmInf must be non-null here, because its frame is read before anything else runs.
		super(dmInf.getFrame(), isModal);
		deviceMgmtInf_	= dmInf;
			
		// call init() in baseclass
		//
		super.init(actListener);
	}
	
	/**
	 * Less commonly used constructor
	 */
	public GenericDialog(Frame parent, boolean isModal, ActionListener actListener) {
			super(parent, isModal);

			deviceMgmtInf_ = null;
				
			// call init() in baseclass
			//
			super.init((ActionListener)null);
	}
	
	
	public void addNotify() {
		super.addNotify();
		// This runs after super.addNotify, so the peer exists and the preferred size can reflect
		// the real layout.
		this.setSize(getPreferredSize());
	}
	
	
	/*
	 * get dialog insets
	 */
	public Insets	getInsets() {
		Insets insets = super.getInsets();
		
		// The inherited insets are widened by 8 on top and 5 on the other sides. For example, base
		// insets of (20, 4, 4, 4) become (28, 9, 9, 9).
		return new Insets(insets.top + 8,
							insets.left + 5, 
							insets.bottom + 5, 
							insets.right + 5);
	}
	
						
	/*
	 * method to add a Component to a container and constrain its position and size
	 */
	protected static void constrain(Component component, Container container, 
							int anchor, int fill, Insets insets,
							double weightx, double weighty, int gridwidth, int gridheight) {
      									
		// gridx and gridy keep their RELATIVE defaults, so components are placed in the order they
		// are added. The container must already use a GridBagLayout, or the cast below throws
		// ClassCastException.
		GridBagConstraints gbc = new GridBagConstraints();
      						  									   
		gbc.anchor = anchor;
		gbc.fill = fill;
		gbc.insets = insets;
		gbc.weightx = weightx;
		gbc.weighty = weighty;					
		gbc.gridwidth = gridwidth;
		gbc.gridheight = gridheight;    
      						
    ((GridBagLayout) container.getLayout()).setConstraints(component, gbc);
    container.add(component);
	}

	
	
	private JPanel layoutAbsolutePosition(Component[] buttons) {       
		
		if (buttons == null)
			return new JPanel();
			
		int nonNullButtonCnt = 0;
		// Null entries are counted out, so gaps in the array take no space in the panel.
		int buttonCnt = buttons.length;
		
		for (int index = 0; index < buttonCnt; index++)
			nonNullButtonCnt += (buttons[index] != null) ? 1 : 0;
						
		// no buttons to lay out?!
		//
		if (nonNullButtonCnt == 0)
			return new JPanel();
				
		// pixels between buttons...
		//
		int panelPadding = 8;
		int hgap = 2;
				
		int tmpWidth = BUTTON_WIDTH + panelPadding;

		// With three non-null buttons the panel is 105 + 8 = 113 wide and 3 * (32 + 2) + 8 = 110
		// high.
		int tmpHeight = nonNullButtonCnt * (BUTTON_HEIGHT + hgap) + panelPadding;
		// ButtonPanel reports this fixed size as both its preferred and minimum size, so the
		// layout cannot resize it.
		JPanel result = new ButtonPanel(this, tmpWidth, tmpHeight);
    				    										    	 
		result.setLayout(new StackLayout(SwingConstants.VERTICAL, hgap));
      					
		// Every button gets the same fixed-size constraint string, pinned top-left.
		String constraints = "Top Left " + "Width=" + BUTTON_WIDTH + " " + "Height=" + BUTTON_HEIGHT;
		
		for (int index = 0; index < buttons.length; index++) {
			if (buttons[index] == null)
				continue;
		
			result.add(buttons[index], constraints);
		}
					
		return result;		
 	}
	 
	 
	/**
	 * Method that creates a button panel from the buttons with the given keys.
	 */
	protected JPanel createButtonPanel(String okButtonKey,
										String cancelButtonKey,
										String helpButtonKey,
										String ovButtonKey,
										String defaultKey) {
		JPanel panel;
								
		// The slots are filled in a fixed order: OK, cancel, help, the ov key, then the default
		// key.
		CommonImageButton[] buttons = new CommonImageButton[5];
				
		// add buttons
		//				
		buttons[0] = this.getButton(okButtonKey);
		buttons[1] = this.getButton(cancelButtonKey);
		buttons[2] = this.getButton(helpButtonKey);
		buttons[3] = this.getButton(ovButtonKey);
		buttons[4] = this.getButton(defaultKey);

		panel = BaseDialog.createButtonPanel(buttons);
				
		return panel;
	}
	
	/*
	 * ok button handler
	 */
	protected void okButton_clicked() {						

		// ok button always calls specialized OK handler
		//
		this.fireOkButtonClicked();
	}
	
	/*
	 * cancel button handler
	 */
	protected void cancelButton_clicked() {
		// The dialog is only hidden, not disposed, so the same instance can be shown again.
		this.setVisible(false);
	}
	
	/**
	 * Create a panel with a label and widget.
	 */
	public static Component createLabelWidgetPanel(String labelStr, 
					Component widget) {
			CommonLabel	label = new CommonLabel(labelStr, SwingConstants.LEFT);
			
		return createLabelWidgetPanel(label, widget);
	}
	
	public static Component createLabelWidgetPanel(Component label, 
					Component widget) {
		return createLabelWidgetPanel(label, widget, true);
	}
	
	public static Component createLabelWidgetPanel(Component label, 
					Component widget, boolean growWidth) {
		JPanel	result = new JPanel();				
			
		result.setLayout(new StackLayout(SwingConstants.VERTICAL, 0));
		
		// The label is always stretched to full width. The widget is stretched only when growWidth
		// is true.
		String	constraint = "Top Left Wide";
		
		if (!growWidth)
			constraint = "Top Left";
			
		result.add(label, "Top Left Wide");
		result.add(widget, constraint);
		
		return result;
	}
	
	
	/**
	 * Get a JPanel object with a title border.
	 */
	protected JPanel getTitleBorderPanel(String titleStr) {
		JPanel	panel = new JPanel();
		
		panel.setBorder(new TitledBorder(new EtchedBorder(), titleStr));
		
		return panel;
	}
		

	
	static class ButtonPanel extends JPanel {
	
		int	width, height;
	
		public ButtonPanel(GenericDialog parentObj, int w, int h) {
			super();
			
			this.width = w;
			this.height = h;
		}
		
		public Dimension getPreferredSize() {
			// The preferred size simply returns the minimum size, so both are the width and height
			// given to the constructor.
			return getMinimumSize();
		}
		
		public Dimension getMinimumSize() {
			return new Dimension(width, height);
		}
		
	}

}
