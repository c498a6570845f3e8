// Replacement written from the program's calls: a message box with a heading and a scrolled text body.
package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Window;
import java.net.URL;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class ScrolledMessageDialog extends CommonDialog {

	/** The most rows the text takes when shown; beyond them it scrolls. */
	private static final int MAX_ROWS = 20;

	private final JTextArea body = new JTextArea(10, 50);
	/** The fewest rows the text takes when shown. */
	private int rows;

	public ScrolledMessageDialog(Frame owner) {
		this(owner, "", 10);
	}

	public ScrolledMessageDialog(Window owner, String heading) {
		this(owner, heading, 10);
	}

	/** The link to more help is shown under the text. */
	public ScrolledMessageDialog(Frame owner, String heading, URL moreInfo) {
		this(owner, heading, 10);
		if (moreInfo != null) {
			JLabel link = new JLabel(moreInfo.toExternalForm());
			link.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
			((JPanel) getContentPane().getComponent(1)).add(link, BorderLayout.NORTH);
			pack();
		}
	}

	public ScrolledMessageDialog(Window owner, String heading, int rows) {
		super(owner, "", true);
		JLabel head = new JLabel(heading);
		head.setFont(head.getFont().deriveFont(Font.BOLD));
		head.setBorder(BorderFactory.createEmptyBorder(10, 10, 6, 10));
		body.setEditable(false);
		body.setLineWrap(true);
		body.setWrapStyleWord(true);
		body.setRows(this.rows = Math.max(1, rows));
		JButton ok = new JButton(ResourceTranslator.translateDefaultBundle("BT_OK", "OK"));
		ok.addActionListener(e -> setVisible(false));
		JPanel south = new JPanel(new BorderLayout());
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.CENTER));
		buttons.add(ok);
		south.add(buttons, BorderLayout.SOUTH);
		JScrollPane scroll = new JScrollPane(body);
		scroll.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10), scroll.getBorder()));
		add(head, BorderLayout.NORTH);
		add(south, BorderLayout.SOUTH);
		add(scroll, BorderLayout.CENTER);
		getRootPane().setDefaultButton(ok);
		pack();
		setLocationRelativeTo(owner);
	}

	public void appendText(String text) {
		body.append(text == null ? "" : text);
		body.setCaretPosition(0);
	}

	public void setTextRows(int rows) {
		body.setRows(this.rows = Math.max(1, rows));
		pack();
	}

	/** Shown, the text takes as many rows as its lines wrap to, at least the rows asked for and at most MAX_ROWS. */
	public void setVisible(boolean visible) {
		if (visible) {
			int lines = body.getUI().getPreferredSize(body).height / body.getFontMetrics(body.getFont()).getHeight();
			body.setRows(Math.max(rows, Math.min(lines, MAX_ROWS)));
			if (!isShowing())
				removeNotify(); // a new window at the full size: the one made at the first size may still be answered
			pack();
			setLocationRelativeTo(getOwner());
		}
		super.setVisible(visible);
	}
}
