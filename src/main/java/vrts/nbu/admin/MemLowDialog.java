/*
 * Shows a one-page low-memory warning window: a warning icon and red label on top, a read-only
 * scrolling text area in the middle, and an OK button with a "don't show again" check box below.
 * The constructor builds the layout once. Each call to activate() swaps in a freshly formatted
 * warning label, refills the text and shows the frame centred on screen. The OK button and the
 * window's close box both go through MemLowButtonListener, which hides the frame and clears
 * okButtonReady. The check box drives noMoShow, and enabled() reads both flags.
 */
package vrts.nbu.admin;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import vrts.common.utilities.CommonFrame;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.LightImageCanvas;
import vrts.common.utilities.Util;
import vrts.nbu.MOM;

public class MemLowDialog extends CommonFrame
		implements vrts.nbu.LocalizedConstants, vrts.LocalizedConstants {

	/**
	 * Base frame size; the frame is forced to width+16 by height (416 x 400) in the constructor,
	 * in setVisible and in activate.
	 */
	private int preferredWidth = 400;
	private int preferredHeight = 400;

   	private static final int INSET1 = 5;
	private static final int INSET2 = 8;

	/**
	 * Both bounds are 1, so every array sized by lastPanel has exactly one slot, index 0.
	 */
	private static final int firstPanel = 1;
	private static final int lastPanel = 1;
	private int			upPanel = firstPanel;

	JPanel[] panel = new JPanel[lastPanel];
	JPanel msgcntxPanel = new JPanel();

        private JTextArea[]       textArea = new NJTextArea[lastPanel];
	/**
	 * Placeholder text; activate() removes this label and puts in a new one built from the alarm
	 * value.
	 */
	CommonLabel warningLabel = new CommonLabel("XXX");
	JPanel lblPanelP1A = null;

	/**
	 * Rebuilt by activate() as a one-element array whose entry becomes the text area's content.
	 */
	private String[] textFromTS = null;
	private static final String textFromTSDelim = "";

	private static int BUTTONS_HORIZONTAL_GAP = 15;
	private static int BUTTONS_VERTICAL_GAP = 15;

        /* constraints for the components in the msg panel */
        private GridBagConstraints msgpConstraints = new GridBagConstraints();
        private GridBagConstraints lblp0Constraints = new GridBagConstraints();
        private GridBagConstraints lblp1Constraints = new GridBagConstraints();
        private GridBagConstraints cilblpConstraints = new GridBagConstraints();
        private GridBagConstraints cmdpConstraints = new GridBagConstraints();
        private GridBagConstraints msgcntxPanelConstraints = new GridBagConstraints();
	/**
	 * Set true in the constructor, so OK hides the frame for reuse instead of disposing it.
	 */
	private boolean immortal;
	/**
	 * Mirrors the "don't show again" check box state.
	 */
	private boolean noMoShow = false;
	/**
	 * Reset to true by every setVisible call and set to false once OK or the close box is used.
	 */
	private boolean okButtonReady = true;

	CardLayout		cardLayout;
	JPanel			cardPanel;
	MemLowButtonListener	buttonListener = null;
	CommonImageButton[] okButton = new CommonImageButton[lastPanel];

	private JTextArea		infoLabelP1A = new NJTextArea(this,"");
	private static String	infoLblP1A_txt1;
	private String 	infoLblP1A_txt2a;
	private String 	infoLblP1A_txt2b;
	private String 	infoLblP1A_txt2c;
	private JScrollPane scrollPane;
	private JCheckBox noShowCkBox;

        private static JTextArea infoLabelP2A;
        private static JTextArea infoLabelP3A;
        private static JTextArea cmdinfoLabel;

	public MemLowDialog() {
		super(MOM.isMOM() ? ST_NetBackup_GDM : ST_NetBackup_Administration);
		msgcntxPanelConstraints.gridx = GridBagConstraints.RELATIVE;
		msgcntxPanelConstraints.gridy = 0;
		msgcntxPanelConstraints.gridwidth = GridBagConstraints.REMAINDER;
		msgcntxPanelConstraints.gridheight = 1;
		msgcntxPanelConstraints.weightx = 0.0;
		msgcntxPanelConstraints.weighty = 0.0; 
		msgcntxPanelConstraints.anchor = GridBagConstraints.WEST;
		msgcntxPanelConstraints.fill = GridBagConstraints.BOTH;
		msgcntxPanelConstraints.insets = new Insets(INSET2, INSET2, INSET2, INSET2);

        /* lblp constraints */
                lblp0Constraints.gridx = 0;
                lblp0Constraints.gridy = 0;
                lblp0Constraints.gridwidth = GridBagConstraints.RELATIVE;
                lblp0Constraints.gridheight = 2;
                // Label row weighty is 1.0, message row 6.0 and button row 1.0, so the message
                // area takes most of any extra height.
                lblp0Constraints.weightx = 1.0;
                lblp0Constraints.weighty = 1.0;
                lblp0Constraints.anchor = GridBagConstraints.EAST;
                lblp0Constraints.fill = GridBagConstraints.BOTH;
                lblp0Constraints.insets = new Insets(INSET2, INSET2, INSET2, INSET2);

                lblp1Constraints.gridx = 0;
                lblp1Constraints.gridy = 0;
                lblp1Constraints.gridwidth = GridBagConstraints.REMAINDER;
                lblp1Constraints.gridheight = 2;
                lblp1Constraints.weightx = 1.0;
                lblp1Constraints.weighty = 0.0;
                lblp1Constraints.anchor = GridBagConstraints.EAST;
                lblp1Constraints.fill = GridBagConstraints.BOTH;
                lblp1Constraints.insets = new Insets(INSET2, INSET2, INSET2, INSET2);

        /* msg constraints */
                msgpConstraints.gridx = 0;
                // RELATIVE gridy places the message panel below the label panel added before it.
                msgpConstraints.gridy = GridBagConstraints.RELATIVE;
                msgpConstraints.gridwidth = GridBagConstraints.REMAINDER;
                msgpConstraints.gridheight = 2;
                msgpConstraints.weightx = 1.0;
                msgpConstraints.weighty = 6.0;
                msgpConstraints.anchor = GridBagConstraints.EAST;
                msgpConstraints.fill = GridBagConstraints.BOTH;
                msgpConstraints.insets = new Insets(INSET2, INSET2, INSET2, INSET2);


        /* constraints for the components in the cmd panel */
                cilblpConstraints.gridx = GridBagConstraints.RELATIVE;
                cilblpConstraints.gridy = GridBagConstraints.RELATIVE;
                cilblpConstraints.gridwidth = GridBagConstraints.REMAINDER;
                cilblpConstraints.gridheight = 2;
                cilblpConstraints.weightx = 1.0;
                cilblpConstraints.weighty = 0.0;
                cilblpConstraints.anchor = GridBagConstraints.EAST;
                cilblpConstraints.fill = GridBagConstraints.BOTH;
                cilblpConstraints.insets = new Insets(INSET2, INSET2, INSET2, INSET2);

                cmdpConstraints.gridx = GridBagConstraints.RELATIVE;
                cmdpConstraints.gridy = GridBagConstraints.RELATIVE;
                cmdpConstraints.anchor = GridBagConstraints.CENTER;
                // NONE with CENTER keeps the buttons at their natural size, centred in their row.
                cmdpConstraints.fill = GridBagConstraints.NONE;
                cmdpConstraints.gridwidth = GridBagConstraints.REMAINDER;
                cmdpConstraints.gridheight = 1;
                cmdpConstraints.weightx = 0.0;
                cmdpConstraints.weighty = 1.0;
                cmdpConstraints.insets = new Insets(INSET2, INSET2, INSET2, INSET2);

		immortal = true;


		// Every text area wraps at word boundaries, so long messages never need a horizontal
		// scroll.
		for (int i = 0; i < textArea.length; i++) {
			textArea[i] = new NJTextArea(this, "");
			textArea[i].setLineWrap(true);
			textArea[i].setWrapStyleWord(true);
		}

		cardLayout = new CardLayout();
		cardPanel = new JPanel();

		for (int i = 0; i < lastPanel; i++) {
			panel[i] = new JPanel();
		}

		// cardPanel uses BorderLayout, so panel[0] added without a constraint fills its centre.
		cardPanel.setLayout(new BorderLayout());
		add(cardPanel);

		GridBagLayout gb = new GridBagLayout();
		panel[0].setLayout(gb);
		lblPanelP1A = create_lblPanelP1A();
                gb.setConstraints( lblPanelP1A, lblp0Constraints);
		panel[0].add(lblPanelP1A);

		JPanel szPanel = create_msgPanel(textArea[0]);
                gb.setConstraints( szPanel, msgpConstraints);
                panel[0].add(szPanel);


		// Must be created before create_cmdPanel, which attaches it to the OK button; otherwise OK
		// would get no listener.
		buttonListener = new MemLowButtonListener(Util.getFrame(this));
		JPanel cmdPanel = create_cmdPanel(firstPanel);
                gb.setConstraints( cmdPanel, cmdpConstraints);
		panel[0].add(cmdPanel);
		cardPanel.add(panel[0]);
		upPanel = firstPanel;
		Util.getFrame(this).setSize(preferredWidth+16, preferredHeight);

		// Closing the window sends an "OK" action to the same listener, so closing and pressing OK
		// both hide the frame and clear okButtonReady.
		addWindowListener(new WindowAdapter () {
			public void windowClosing(WindowEvent e) {
				buttonListener.actionPerformed(new ActionEvent(
					okButton,ActionEvent.ACTION_PERFORMED,"OK"));
			}
		});

		// pack() overrides the size set above; setVisible re-applies the fixed size before the
		// frame is shown.
		pack();
	}

	private void fireTSAction() {
		System.out.println("TSAction fired");
	}


	/**
	 * Puts the warning icon on the west side and the placeholder label on the east side;
	 * activate() later re-adds the real label at centre.
	 */
	private JPanel create_lblPanelP1A() {
		JPanel lblPnl = new JPanel();
		lblPanelP1A = lblPnl;
		lblPanelP1A.setLayout( new BorderLayout());

		infoLabelP1A.setLineWrap(true);
		infoLabelP1A.setWrapStyleWord(true);
		infoLabelP1A.setHighlighter(null);
		infoLabelP1A.setLineWrap(true);
		infoLabelP1A.setEditable(false);

		warningLabel.setForeground(Color.RED);

		URL	gf_warningIcon = URL_GF_warning;
		Image warningImage = null;

		// With no icon URL the canvas is given a null image.
		if (gf_warningIcon != null) {
			Toolkit t = Toolkit.getDefaultToolkit();
			warningImage = t.getImage(gf_warningIcon);
		}

		LightImageCanvas gf_imgc = new LightImageCanvas(warningImage, this);
		lblPanelP1A.add(gf_imgc, BorderLayout.WEST);

		lblPnl.add(warningLabel, BorderLayout.EAST);

		return lblPnl;
	}


	/**
	 * Also stores the scroll pane in a field that setVisible uses to scroll back to the top, so
	 * this must run before the first setVisible call.
	 */
	private JPanel create_msgPanel(JTextArea txtArea) {
		JPanel msgPnl = new JPanel();
		msgPnl.setLayout(new BorderLayout());
		txtArea.setEditable(false);

		txtArea.setLineWrap(true);
		txtArea.setWrapStyleWord(true);

		scrollPane = new JScrollPane(txtArea);


		msgPnl.add(scrollPane, BorderLayout.CENTER);


		return msgPnl;
	}

	private JPanel create_cmdPanel(int j) {
		JPanel cmdPnl = new JPanel();
		cmdPnl.setLayout(new GridLayout(1, 0, BUTTONS_HORIZONTAL_GAP,
					BUTTONS_VERTICAL_GAP));

		AbstractButton okBtn = new CommonImageButton(BT_OK);
		okBtn.setActionCommand("OK");
		cmdPnl.add(okBtn);
		okBtn.addActionListener(buttonListener);
		
		// the label may carry a mnemonic suffix after '|'
		int bar = BT_Dont_show_again.indexOf('|');
		String txt;
		// Only the text before '|' is shown; for example "Abc|x" becomes "Abc", and a label
		// without '|' is used whole.
		if (bar < 0) {
			txt =  BT_Dont_show_again;
		} else {
			txt = BT_Dont_show_again.substring(0, bar);
		}

		noShowCkBox =  new JCheckBox(txt, false);
		cmdPnl.add(noShowCkBox);

		noShowCkBox.addItemListener( new CkBoxListener());
		cmdPnl.setSize(preferredWidth, preferredHeight /10 );
		return cmdPnl;

	}

	/**
	 * Runs for both showing and hiding: it resets the size, scrolls the text to the top, marks OK
	 * as ready again and centres the frame.
	 */
	public void setVisible(boolean f){
		Util.getFrame(this).setSize(preferredWidth+16, preferredHeight);
		scrollPane.getViewport().setViewPosition(new Point(0, 0));
		okButtonReady = true;

		Dimension frameSize = this.getSize();
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// Centring example: a 1280x1024 screen and a 416x400 frame give x=432 and y=312.
		int x = (screenSize.width - frameSize.width)/2;
		int y = (screenSize.height - frameSize.height)/2;
		// Keeps the corner at least 10 px on screen; a 1400-wide frame on a 1280-wide screen gives
		// x=-60, which becomes 10.
		this.setLocation(Math.max(x, 10), Math.max(y, 10));
		super.setVisible(f);
	}
	/**
	 * Returns false only when OK or close was used since the frame was last shown and the check
	 * box is ticked.
	 */
	public boolean enabled() {
		return (okButtonReady || !noMoShow);
	}


	/**
	 * Fills in the warning for the given alarm value and shows the frame, with a wait cursor on
	 * this frame while it works.
	 */
	public void activate(boolean pack, float alarm) {

		Component mainFrame = null;
		Frame thisFrame = Util.getFrame(this);

		Util.setFrameWaitCursor(thisFrame);

		// The old label must be taken out first, or each call would leave one more label in the
		// panel.
		lblPanelP1A.remove(warningLabel);

                Float f = new Float(alarm);
		// The fraction is cut off toward zero: an alarm of 85.7 gives "85" as the format argument.
		int i = f.intValue();
		String[] args = { (new Integer(i).toString()) };

		textFromTS = new String[] {LBc_Memory_threshhold_recommend};

		// Util.format puts args into the warning template to produce the text of the new red
		// label.
		warningLabel = new CommonLabel(new String(vrts.common.utilities.Util.format(LBc_Memory_threshhold_warning, args)));

		warningLabel.setForeground(Color.RED);
		lblPanelP1A.add(warningLabel, BorderLayout.CENTER);

		textArea[0].setText(textFromTS[0] + "\n");


		// pack() lays out again for the new label, then the fixed size is put back.
		if (pack) {
			pack();
			Util.getFrame(this).setSize(preferredWidth+16, preferredHeight);
		}

		setVisible(true);
		toFront();

		if (mainFrame != null) {
			Util.setFrameCursor(Cursor.getDefaultCursor(), mainFrame);
		}

		// Undoes the wait cursor set at the start of this method.
		Util.setFrameCursor(Cursor.getDefaultCursor(), thisFrame);
	}


	/**
	 * Handles the "OK" command from the button and from the window-closing adapter; other commands
	 * are ignored.
	 */
	class MemLowButtonListener implements ActionListener {

		Frame frame = null;

		MemLowButtonListener(Frame f) {
			super();
			frame = f;
		}

		public void actionPerformed(ActionEvent e) {

			if (e.getActionCommand().equals("OK")) {
				if (!immortal) {
					frame.dispose();
					okButtonReady = false;
				} else {
					// If frame is this dialog, its setVisible override first sets okButtonReady to
					// true, so the assignment after it is what leaves the flag false.
					frame.setVisible(false);
					okButtonReady = false;
				}
			}
		}
	}

	/**
	 * Copies the check box's selected state into noMoShow on every toggle.
	 */
	class CkBoxListener implements ItemListener {
		CkBoxListener() {
			super();
		}

		public void itemStateChanged(ItemEvent e) {
			JCheckBox cb = (JCheckBox) e.getSource();
			if (cb.isSelected()) {
				noMoShow = true;
			} else {
				noMoShow = false;
			}
		}
	}

    /**
     * Text area that stays out of keyboard focus, so the read-only message does not take Tab
     * stops.
     */
    static class NJTextArea extends JTextArea
    {
                private final MemLowDialog dialog;

                public NJTextArea(MemLowDialog dialog, String s)
                {
                        super(s);

                            this.dialog = dialog;
                }

                /**
                 * False means the area does not consume Tab for itself.
                 */
                public boolean isManagingFocus()
                {
                       return false;
                }

                /**
                 * False keeps the area out of the focus traversal order.
                 */
                public boolean isFocusTraversable()
                {
                        return false;
                }
    }

}
