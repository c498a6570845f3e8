package vrts.nbu.admin.reports;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.SoftBevelBorder;

import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonUtil;
import vrts.common.utilities.Debug;

/**
 * Frame that looks up a status code through the ReportsManager and shows its description,
 * explanation and recommended action in three read-only text areas.
 */
public class TroubleShootingGuide
extends JFrame
implements LocalizedConstants, ReportsConstants
{
	/**
	 * Main constructor for dialog class
	 * Constructs most objects, and places them on the
	 * Appropriate panels.
	 */
	public TroubleShootingGuide( ReportsManager _reportsManager )
	{
		super (LocalizedConstants.TT_TroubleShootingGuide);
		if(_reportsManager == null)
			dispose();
		reportsManager = _reportsManager;

		displayPanel = createPanel();
		getContentPane().add(displayPanel ,BorderLayout.CENTER);

		JPanel pn = createControls();
		getContentPane().add(pn, BorderLayout.SOUTH);
	}

	public void setVisible (boolean setvisible)
	{
		if (setvisible)
		{
			// The frame is packed before it is centred, so getSize reports the laid-out size; a
			// 1280x1024 screen and a 400x600 frame give a location of (440, 212).
			pack();

			Dimension screendim = Toolkit.getDefaultToolkit().getScreenSize();
			Dimension dim = getSize();

			int x = (screendim.width - dim.width)/2;
			int y = (screendim.height - dim.height)/2;

			setLocation(x,y);
		}

		super.setVisible(setvisible);
	}

	/**
	 * 1 makes Cancel the default button and 2 makes Lookup the default; any other value leaves the
	 * current default unchanged.
	 */
	public void setTSDefaultButton(int button)
	{
		if(button == MAKE_CANCEL_DEFAULT )
		{
			// make the cancel button the default button
			getRootPane().setDefaultButton(canButton);
		}
		if(button == MAKE_LOOKUP_DEFAULT )
		{
			// make the lookup button the default button
			getRootPane().setDefaultButton(lookupButton);
		}
	}

	/**
	 * A null status clears every field. Otherwise the query runs and the code is copied into the
	 * input field so it matches what is displayed.
	 */
	public void executeLookup(Integer status)
	{
		if( status == null)
			clearScreen();
		else
		{
			executeQuery(status);
			lookupField.setText(status.toString());
		}
	}

	/*

		Creates the base panel to hold all other scrollboxes and lables
	*/
	private JPanel createPanel()
	{
		FixedWidthPanel pnPanel = createVerticalPanel(new Dimension(350, 100), false);
		pnPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		pnPanel.setAlignmentY(Component.TOP_ALIGNMENT);

		codeLabel = new JLabel(LB_ErrorCode);
		pnPanel.add(codeLabel);

		dScroller = createScrollingTextArea(1, 50);
		pnPanel.add(dScroller);

		FixedWidthPanel pnPanel1 = createVerticalPanel(new Dimension(350, 150), false);
		JLabel explanationLabel = new JLabel(LB_Explanation);
		pnPanel1.add(explanationLabel);
		eScroller = createScrollingTextArea(1, 50);
		pnPanel1.add(eScroller);

		FixedWidthPanel pnPanel2 = createVerticalPanel(new Dimension(350, 200), false);
		JLabel actionLabel = new JLabel(LB_RecommendedAction);
		pnPanel2.add(actionLabel);
		aScroller = createScrollingTextArea(4, 50);
		pnPanel2.add(aScroller);

		FixedWidthPanel pnMain = createVerticalPanel(new Dimension(350,470), false);
		pnMain.setBorder(emptyBorder20);

		pnMain.setAlignmentX(Component.LEFT_ALIGNMENT);
		pnMain.setAlignmentY(Component.TOP_ALIGNMENT);

		pnMain.add(pnPanel);
		pnMain.add(pnPanel1);
		pnMain.add(pnPanel2);

		return pnMain;
	}


	/*

		Create the controls at the bottom.
		*	Cancel Button
		* 	Lookup Button
		* 	Textbox
	*/
	private JPanel createControls()
	{
		JPanel pn = new JPanel();
		pn.setLayout( new BoxLayout (pn, BoxLayout.X_AXIS));
		pn.setAlignmentX(Component.CENTER_ALIGNMENT);
		pn.setAlignmentY(Component.TOP_ALIGNMENT);

		/*
			Add Cancel button
		*/
		canButton = new CommonImageButton((Icon)null, BT_Cancel);
		canButton = new CommonImageButton((Icon)null, BT_Cancel);
		canButton.setAlignmentY(Component.CENTER_ALIGNMENT);
		canButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				/* clear out all the values shown in the dialog */
				clearScreen();

				setVisible(false);
			}
		});
		pn.add(canButton);

		/*
			Add Lookup button
		*/
		lookupButton= new CommonImageButton((Icon)null, BT_LookupCode);
		lookupButton.setAlignmentY(Component.CENTER_ALIGNMENT);
		lookupButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// validate the value entered
				String valueEntered = lookupField.getText().trim();
				Integer errorCodeInteger = null;
				try
				{
					// Blank or non-numeric input makes the Integer constructor throw, and the
					// catch then clears the fields and shows the invalid-code message in the
					// description area.
					errorCodeInteger = new Integer(valueEntered);
					executeQuery(errorCodeInteger);
				}
				catch (Exception exception)
				{
					clearScreen();
					setScrollText((JTextArea)dScroller.getViewport().getView(),ERROR_Error_Invalid_StatusCode);
				}

				// Focus goes back to the input field whether or not the lookup succeeded.
				lookupField.requestFocus();
			}
		});

		pn.add(lookupButton);

		pn.add(Box.createRigidArea(hpad20));

		/*
			Add data entry text field
		*/
		lookupField = new JTextField(4);
		lookupField.setAlignmentY(Component.CENTER_ALIGNMENT);
		lookupField.setColumns(4);
		lookupField.setBackground(Color.white);
		lookupField.setHorizontalAlignment(SwingConstants.RIGHT);
		pn.add(lookupField);

		/* Set the tab order of the fields */
		lookupField.setNextFocusableComponent(canButton);
		canButton.setNextFocusableComponent(lookupButton);
		lookupButton.setNextFocusableComponent(lookupField);

		// Make the cancel button the default button and focus the lookup field.
		getRootPane().setDefaultButton(canButton);
		// The focus request is deferred, so it runs once the pending events are handled rather
		// than while the frame is still being built.
		setDefaultFocus(lookupField);

		JPanel pnMain = new JPanel();
		pnMain.setAlignmentX(Component.CENTER_ALIGNMENT);
		pnMain.setAlignmentY(Component.TOP_ALIGNMENT);
		pnMain.setLayout(new BoxLayout(pnMain, BoxLayout.Y_AXIS));
		pnMain.setBorder( new CompoundBorder(emptyBorder10, etchedBorder10));
		pnMain.add(pn);
		return pnMain;
	}


	/*
		This method creates a scrolling text box with the given output and
		returned as a JScrollPane;
	*/
	private JScrollPane createScrollingTextArea(int numRows, int numColumns)
	{
		JTextArea textArea = new JTextArea(numRows, numColumns);
		textArea.setEditable(false);
		textArea.setMargin(new Insets(5,5,5,5));
		textArea.setLineWrap(true);
		textArea.setWrapStyleWord(true);

		// Forcing X alignment to 0 keeps the scroll panes flush left with the left-aligned labels
		// in the vertical BoxLayout column.
		JScrollPane scrollPane = new JScrollPane()
		{
			public float getAlignmentX() { return 0.0f; }
		};

		// we only want to allow Vertical Scrolling....
		scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		scrollPane.getViewport().add(textArea);
		scrollPane.setBorder(loweredBorder);

		return scrollPane;
	}

	/**
	 * The same dimension is passed as both arguments of FixedWidthPanel. With border set,
	 * insetBorder replaces the 10-pixel empty border rather than adding to it.
	 */
	public static FixedWidthPanel createVerticalPanel(Dimension min, boolean border)
	{
		FixedWidthPanel pn = new FixedWidthPanel(min, min);
		pn.setAlignmentX(Component.LEFT_ALIGNMENT);
		pn.setAlignmentY(Component.TOP_ALIGNMENT);
		pn.setBorder(emptyBorder10);
		pn.setLayout(new BoxLayout(pn, BoxLayout.Y_AXIS));

		if (border) pn.setBorder(insetBorder);

		return pn;
	}


	//constants
	public static final Border insetBorder = new CompoundBorder(new EtchedBorder(), new SoftBevelBorder(SoftBevelBorder.LOWERED, Color.gray, Color.gray));
	public static final Border loweredBorder = new SoftBevelBorder(SoftBevelBorder.LOWERED);

	public static final Border emptyBorder20 = new EmptyBorder(20,20,20,20);
	public static final Border emptyBorder10 = new EmptyBorder(10,10,10,10);

	public static final Border etchedBorder10 = new CompoundBorder(new EtchedBorder(), emptyBorder10);

	public static final Dimension hpad20 = new Dimension(20,1);

	/*
		Utility Method to Clear Screen
	*/
	private void clearScreen()
	{
		codeLabel.setText(LB_Error_code);

		((JTextArea)dScroller.getViewport().getView()).setText("");
		((JTextArea)eScroller.getViewport().getView()).setText("");
		((JTextArea)aScroller.getViewport().getView()).setText("");

		lookupField.setText("");
		// set the default focus to the lookup code field
		lookupField.requestFocus();
		displayPanel.repaint();
	}


	/*
		Get Report
	*/
	private void executeQuery(Integer status)
	{
		String  []tsResult;

		// Both the report type and the status code are set on the manager before RunReport is
		// called.
		reportsManager.setReportType(10);
		reportsManager.setStatusCode(status);

		try
		{
			tsResult = reportsManager.RunReport();

			// A null or empty result, or one whose first entry is ERROR_No_Report_Available, is
			// treated as an unknown code.
			if(tsResult != null && tsResult.length>0 &&
				!tsResult[0].equals(ERROR_No_Report_Available))
			{
				// display all the descriptions and recomendations on the dialog.
		 		int i = 1;
		 		codeLabel.setText(LB_Errorcode + status);
		 		setScrollText((JTextArea)dScroller.getViewport().getView(), tsResult[0]);

		 		String explanation = "";

		 		// Element 0 is the description. The entries after it, up to the first empty
		 		// string, are joined with no separator to form the explanation. Everything from
		 		// that empty string to the end becomes the recommended action, one entry per line.
		 		// For example, {"D","E1","E2","","A1"} gives the explanation "E1E2" and the action
		 		// "\nA1\n".
		 		for(;tsResult[i].length()>0;i++)
		 		{
	 	 			explanation = explanation + tsResult[i];
		 		}

		 		setScrollText((JTextArea)eScroller.getViewport().getView(),explanation);

		 		explanation = "";
		 		for(;i<tsResult.length;i++)
		 		{
	 	 			explanation += tsResult[i]+"\n";
		 		}

		 		setScrollText((JTextArea)aScroller.getViewport().getView(),explanation);
			}
			else
			{
				clearScreen();
				setScrollText((JTextArea)dScroller.getViewport().getView(),ERROR_Error_Invalid_StatusCode);
			}
		}
		catch (Exception exception)
		{
			// Exceptions from the report are logged and the text areas are cleared, so no
			// earlier lookup stays shown.
			Debug.println(4,exception.getMessage());;
			clearScreen();
		}
		displayPanel.repaint();

	}

	/*
		Utility method to Set Scroll text in a Text Area
	*/
	private void setScrollText(JTextArea textArea, String data)
	{
		textArea.setWrapStyleWord(true);
		textArea.setText(data);
		// Moving the caret to 0 makes the scroll pane show the start of long text instead of
		// scrolling to its end.
		textArea.setCaretPosition(0);
	}


	/*
		Sets default focus to given JComponent once pending events are handled
	*/
	public void setDefaultFocus(final JComponent jcomp)
	{
		CommonUtil.invokeLater (new Runnable()
		{
			public void run()
			{
				jcomp.requestDefaultFocus();
				jcomp.requestFocus();
			}
		});
	}

	/* GUI elements  */
	private ReportsManager reportsManager;

	private JTextField lookupField = null;

	// Data return from the query to be displayed.
	private String errorCode = null;
	private String description = null;
	private String explaination = null;
	private String recommendedAction = null;

	// The main display panel
	private JPanel displayPanel;

	private  JScrollPane dScroller;
	private  JScrollPane eScroller;
	private  JScrollPane aScroller;

	private JLabel codeLabel;

	public CommonImageButton canButton;
	public CommonImageButton lookupButton ;
}
