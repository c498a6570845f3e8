/*
 * Shows a warning window that reports a memory threshold and recommends action: a warning icon and
 * a red label on top, a scrolling read-only text area in the middle, and an OK button with a
 * "don't show again" checkbox at the bottom. The constructor builds the whole layout once.
 * activate() then replaces the label text and the message for a given threshold and shows the
 * window. OK hides the window and clears okButtonReady, and the checkbox sets noMoShow. enabled()
 * combines those two flags so a caller can tell whether the warning should be shown again.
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
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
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
	 * The fixed size the window is reset to whenever it is shown; the frame width adds 16, giving
	 * 416 x 400.
	 */
	private int c_preferredWidth = 400;
	private int c_preferredHeight = 400;


	private static final int INSET1 = 5;
	private static final int INSET2 = 8;

	private static final int firstPanel = 1;
	private static final int lastPanel = 1;

	// MEMLOWDIALOG is basically a single panel dialog with
	// a text area, and two buttons, so the following arrays
	// are used
	private int up_panel = firstPanel;
	/**
	 * Arrays are sized by lastPanel (1), so only index 0 of panel, textArea and okButton is used.
	 */
	JPanel[] panel = new JPanel[lastPanel];
	JPanel msgcntxPanel = new JPanel();

	private JTextArea[] textArea = new NJTextArea[lastPanel];
	/**
	 * Placeholder label; activate() removes it and puts a label with the formatted threshold
	 * warning in its place.
	 */
	CommonLabel templ = new CommonLabel("XXX");

	// label panel for contains info-label
	JPanel lblPanelP1A = null;

	private String[] textFromTS = null; // message text from threshold service
	private static final String textFromTSDelim = ""; // delimiter for the parts of a
												// msg

	private static int BUTTONS_HORIZONTAL_GAP = 15;
	private static int BUTTONS_VERTICAL_GAP = 15;

	private GridBagConstraints msgpConstraints = new GridBagConstraints ();
	private GridBagConstraints lblp0Constraints = new GridBagConstraints ();
	private GridBagConstraints lblp1Constraints = new GridBagConstraints ();
	private GridBagConstraints cilblpConstraints = new GridBagConstraints ();
	private GridBagConstraints cmdpConstraints = new GridBagConstraints ();
	private GridBagConstraints msgcntxPanelConstraints =
		new GridBagConstraints ();

	private boolean immortal;
	/**
	 * Mirrors the "don't show again" checkbox; it is set only by CkBoxListener.
	 */
	private boolean noMoShow = false;
	/**
	 * Set true each time setVisible runs and false when OK is pressed; read by enabled().
	 */
	private boolean okButtonReady = true;

	CardLayout cardLayout;
	JPanel cardPanel;

	MemLowButtonListener buttonListener = null;
	CommonImageButton[] okButton = new CommonImageButton[lastPanel];

	private JTextArea infoLabelP1A = new NJTextArea(this, "");

	private static String infoLblP1A_txt1;
	private String infoLblP1A_txt2a;
	private String infoLblP1A_txt2b;
	private String infoLblP1A_txt2c;

	private JScrollPane scrollPane;
	private JCheckBox noShowCkBox;

	private static JTextArea infoLabelP2A = null;
	private static JTextArea infoLabelP3A = null;
	private static JTextArea cmdinfoLabel = null;

	public MemLowDialog() {
		super(
			MOM.isMOM() ? vrts.nbu.LocalizedConstants.ST_NetBackup_GDM :
			vrts.nbu.LocalizedConstants. ST_NetBackup_Administration );

		int i = 0;

		msgcntxPanelConstraints.gridx = GridBagConstraints.RELATIVE;
		msgcntxPanelConstraints.gridy = 0;
		msgcntxPanelConstraints.gridwidth = GridBagConstraints.REMAINDER;
		msgcntxPanelConstraints.gridheight = 1;
		msgcntxPanelConstraints.weightx = 0.0;
		msgcntxPanelConstraints.weighty = 0.0;
		msgcntxPanelConstraints.anchor = GridBagConstraints.WEST;
		msgcntxPanelConstraints.fill = GridBagConstraints.BOTH;
		msgcntxPanelConstraints.insets =
			new Insets (INSET2, INSET2, INSET2, INSET2);

		lblp0Constraints.gridx = 0;
		lblp0Constraints.gridy = 0;
		lblp0Constraints.gridwidth = GridBagConstraints.RELATIVE;
		lblp0Constraints.gridheight = 2;
		lblp0Constraints.weightx = 1.0;
		lblp0Constraints.weighty = 1.0;
		lblp0Constraints.anchor = GridBagConstraints.EAST;
		lblp0Constraints.fill = GridBagConstraints.BOTH;
		lblp0Constraints.insets = new Insets (INSET2, INSET2, INSET2, INSET2);

		lblp1Constraints.gridx = 0;
		lblp1Constraints.gridy = 0;
		lblp1Constraints.gridwidth = GridBagConstraints.REMAINDER;
		lblp1Constraints.gridheight = 2;
		lblp1Constraints.weightx = 1.0;
		lblp1Constraints.weighty = 0.0;
		lblp1Constraints.anchor = GridBagConstraints.EAST;
		lblp1Constraints.fill = GridBagConstraints.BOTH;
		lblp1Constraints.insets = new Insets (INSET2, INSET2, INSET2, INSET2);

		msgpConstraints.gridx = 0;
		msgpConstraints.gridy = GridBagConstraints.RELATIVE;
		msgpConstraints.gridwidth = GridBagConstraints.REMAINDER;
		msgpConstraints.gridheight = 2;
		msgpConstraints.weightx = 1.0;
		msgpConstraints.weighty = 6.0;
		msgpConstraints.anchor = GridBagConstraints.EAST;
		msgpConstraints.fill = GridBagConstraints.BOTH;
		msgpConstraints.insets = new Insets (INSET2, INSET2, INSET2, INSET2);

		cilblpConstraints.gridx = GridBagConstraints.RELATIVE;
		cilblpConstraints.gridy = GridBagConstraints.RELATIVE;
		cilblpConstraints.gridwidth = GridBagConstraints.REMAINDER;
		cilblpConstraints.gridheight = 2;
		cilblpConstraints.weightx = 1.0;
		cilblpConstraints.weighty = 0.0;
		cilblpConstraints.anchor = GridBagConstraints.EAST;
		cilblpConstraints.fill = GridBagConstraints.BOTH;
		cilblpConstraints.insets = new Insets (INSET2, INSET2, INSET2, INSET2);

		cmdpConstraints.gridx = GridBagConstraints.RELATIVE;
		cmdpConstraints.gridy = GridBagConstraints.RELATIVE;
		cmdpConstraints.anchor = GridBagConstraints.CENTER;
		cmdpConstraints.fill = GridBagConstraints.NONE;
		cmdpConstraints.gridwidth = GridBagConstraints.REMAINDER;
		cmdpConstraints.gridheight = 1;
		cmdpConstraints.weightx = 0.0;
		cmdpConstraints.weighty = 1.0;
		cmdpConstraints.insets = new Insets (INSET2, INSET2, INSET2, INSET2);

		// Set here and nowhere else, so the OK handler takes its hide-only branch rather than
		// disposing the frame.
		immortal = true;

		for (i = 0; i < textArea.length; i++) {

			textArea[i] = new NJTextArea(this, "");

			textArea[i].setLineWrap(true);
			textArea[i].setWrapStyleWord(true);
		}

		cardLayout = new CardLayout();
		cardPanel = new JPanel ();

		for (i = 0; i < lastPanel; i++) {

			panel[i] = new JPanel();
		}

		cardPanel.setLayout(new BorderLayout());
		add(cardPanel);

		GridBagLayout g = new GridBagLayout();
		JPanel p;
		JPanel d;
		panel[0].setLayout(g);
		// Rows are added in order: label panel, message panel, button panel. msgpConstraints has
		// the largest weighty (6.0), so the message area takes most of the extra height.
		lblPanelP1A = create_lblPanelP1A ();
		g.setConstraints(lblPanelP1A, lblp0Constraints);
		panel[0].add(lblPanelP1A);

		p = create_msgPanel(textArea[0]);
		g.setConstraints(p, msgpConstraints);
		panel[0].add(p);

		// Must be created before create_cmdPanel(), which registers it on the OK button; otherwise
		// no listener would be attached.
		buttonListener = new MemLowButtonListener (Util.getFrame(this));

		d = create_cmdPanel(1);
		g.setConstraints(d, cmdpConstraints);
		panel[0].add(d);

		cardPanel.add(panel[0]);

		up_panel = firstPanel;

		// pack() further down resizes the window to its components' preferred sizes, and
		// setVisible() applies this fixed size again each time the window is shown.
		Util.getFrame (this).setSize
        (    16 + c_preferredWidth,   c_preferredHeight );
		
		// Register a listener for the window closing event so we can tell it
		// to go away.
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				((Window)(Util.getFrame(MemLowDialog.this))).setVisible(false);
			}
		});

		pack ();

	}

	private void fireTSAction() {
		System.out.println("TSAction fired");
	}

	private JPanel create_lblPanelP1A () {

		lblPanelP1A = new JPanel ();
		lblPanelP1A.setLayout (new BorderLayout ());

		infoLabelP1A.setLineWrap(true);
		infoLabelP1A.setWrapStyleWord(true);
		infoLabelP1A.setHighlighter (null);
		infoLabelP1A.setLineWrap (true);

		infoLabelP1A.setEditable (false);

		templ.setForeground(Color.red);

		// create a panel for the icon
		Image i = null;

		URL url = vrts.LocalizedConstants.URL_GF_warning;
		if (url != null) {
			i = Toolkit.getDefaultToolkit().getImage(url);
		}

		LightImageCanvas lic = new LightImageCanvas (i, this);
		lblPanelP1A.add (lic, BorderLayout.WEST );

		lblPanelP1A.add (templ, BorderLayout.EAST );

		return lblPanelP1A;
	}


	/**
	 * Wraps the given area in a scroll pane and keeps that pane in scrollPane, which setVisible()
	 * scrolls back to the top.
	 */
	private JPanel create_msgPanel (JTextArea msgtxtArea) {

		JPanel msgPanel = new JPanel ();
		msgPanel.setLayout (new BorderLayout ());
		msgtxtArea.setEditable (false);
		msgtxtArea.setLineWrap(true);
		msgtxtArea.setWrapStyleWord(true);

		scrollPane = new JScrollPane (msgtxtArea);

		msgPanel.add (scrollPane, "Center");

		return msgPanel;
	}

	/**
	 * GridLayout(1, 0, ...) puts the OK button and the checkbox side by side in one row, each cell
	 * the same width.
	 */
	private JPanel create_cmdPanel (int clr) {

		JPanel cmdPanel = new JPanel ();
		cmdPanel.setLayout (
				new GridLayout (1, 0, BUTTONS_HORIZONTAL_GAP,
					BUTTONS_VERTICAL_GAP));

		// "Ok" button and "don't show again" checkbox
		AbstractButton ok =
			(AbstractButton) new CommonImageButton (
				vrts.LocalizedConstants.BT_OK);
		ok.setActionCommand("OK");
		cmdPanel.add(ok);
		ok.addActionListener (buttonListener);

		String lbl;
		int pos;

		// The localized checkbox text may carry extra data after a '|'. Only the part before it is
		// shown, so "abc|x" gives "abc", and text with no '|' is used whole.
		pos = vrts.LocalizedConstants.BT_Dont_show_again.indexOf ('|');

		if (pos < 0) {
			lbl = vrts.LocalizedConstants.BT_Dont_show_again;
		} else {
			lbl = vrts.LocalizedConstants.BT_Dont_show_again.substring
					(0, pos);
		}

		noShowCkBox = new JCheckBox (lbl, false);
		cmdPanel.add (noShowCkBox);
		noShowCkBox.addItemListener (new CkBoxListener ());

		cmdPanel.setSize (c_preferredWidth,
			c_preferredHeight / 10);

		return cmdPanel;
	}

	/**
	 * Runs for both showing and hiding. It restores the fixed size, scrolls the message to the
	 * top, re-arms okButtonReady and centres the window. With a 1024 x 768 screen and a 416 x 400
	 * window the position is (304, 184); a window larger than the screen is clamped to (10, 10).
	 */
	public void setVisible(boolean tf) {
		Util.getFrame (this).setSize (
			 16 + c_preferredWidth, c_preferredHeight);
		scrollPane.getViewport().setViewPosition (new Point (0, 0));

		okButtonReady = true;

		Dimension windowSize = getSize ();
		Toolkit tk = Toolkit.getDefaultToolkit ();
		Dimension screenSize = tk.getScreenSize ();
		int w = (screenSize.width - windowSize.width) / 2;
		int h = (screenSize.height - windowSize.height) / 2;
		setLocation (Math.max (w, 10), Math.max (h, 10) );

		super.setVisible(tf);
	}

	/**
	 * Returns false only when OK has been pressed since the last show and the checkbox is checked;
	 * every other combination returns true.
	 */
	public boolean enabled () {
		return okButtonReady || !noMoShow;
	}


	/**
	 * Shows a wait cursor while it rebuilds the warning label and message text, then shows the
	 * window in front and restores the default cursor. tslim is truncated toward zero before it is
	 * formatted, so 87.9 appears as "87". If requestTS is true, the window is packed again and its
	 * fixed size restored before it is shown.
	 */
	public void activate (boolean requestTS, float tslim) {

		Component mainwindow = null;

		String ts_tslim_str3;

		Frame pFrame = Util.getFrame (this);

		Util.setFrameWaitCursor (pFrame);

		// The old label is removed first so that only one warning label is left in the panel; the
		// new label goes in the CENTER slot rather than EAST.
		lblPanelP1A.remove (templ); // bin it
		ts_tslim_str3 = (new Integer ((new Float (tslim)).intValue ())).toString();

		String[] str = new String[1];
		str[0] = ts_tslim_str3;

		// Rebuilt on each call with the single recommendation string, which becomes the only
		// message text, followed by a newline.
		textFromTS = new String[1];
		textFromTS[0] = vrts.nbu.LocalizedConstants.LBc_Memory_threshhold_recommend;
		templ = new CommonLabel (new String (
			Util.format
			(vrts.nbu.LocalizedConstants.LBc_Memory_threshhold_warning, str )));

		templ.setForeground (Color.red);

		lblPanelP1A.add (templ, BorderLayout.CENTER );

		textArea[0].setText (
				textFromTS[0] + "\n");

		if (requestTS) {
			this.pack ();
			Util.getFrame (this).setSize
			(    16 + c_preferredWidth,   c_preferredHeight );
			
		}

		setVisible (true);

		toFront ();

		if (mainwindow != null) {
			Util.setFrameCursor (
				Cursor.getDefaultCursor(),
				mainwindow);
		}

		Util.setFrameCursor (
			Cursor.getDefaultCursor(),
			pFrame);
	}

	/**
	 * Handles only the "OK" action command. Either branch clears okButtonReady, so enabled() then
	 * depends on the checkbox alone until the window is shown again.
	 */
	class MemLowButtonListener implements ActionListener {
	  Frame frame;

	  MemLowButtonListener (Frame f) {
		 frame = f;
	  }

	  public void actionPerformed (ActionEvent actionevent) {

		 if (actionevent.getActionCommand().equals ("OK")) {
			  if (!immortal) {
				   frame.dispose();
				   okButtonReady = false;
			  } else {
				   frame.setVisible(false);
				   okButtonReady = false;
			  }
		 }
	  }
	}

	/**
	 * Copies the checkbox's selected state into noMoShow on every change.
	 */
	class CkBoxListener implements ItemListener {

		public void itemStateChanged (ItemEvent e) {

			if (((JCheckBox)e.getSource()).isSelected()) {
				noMoShow = true;
			} else {
				noMoShow = false;
			}
		}
	}

    /**
     * A text area that reports false for focus management and traversal, so the focus system skips
     * these read-only areas during keyboard navigation. The dialog reference is only stored.
     */
    static class NJTextArea extends JTextArea {
        private final  MemLowDialog dialog ;
        
        public NJTextArea(MemLowDialog di, String str) {
            super(str);
            dialog = di;
        }
        public boolean isManagingFocus() {
            return false;
        }
        public boolean isFocusTraversable() {
            return false;
        }
    }
	
}
