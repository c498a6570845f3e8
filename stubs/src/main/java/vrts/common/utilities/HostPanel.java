// Replacement written from the program's calls: "label: host" that acts like a button to change the host.
package vrts.common.utilities;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class HostPanel extends JPanel {

	private final JLabel hostLabel = new JLabel();
	private final JLabel hostname = new JLabel();
	private final List<ActionListener> listeners = new ArrayList<ActionListener>();

	public HostPanel(String host) {
		this(host, 0);
	}

	/** borderVisibility as for setBorderVisibility. */
	public HostPanel(String host, int borderVisibility) {
		super(new FlowLayout(FlowLayout.LEFT, 4, 2));
		add(hostLabel);
		add(hostname);
		setHostname(host);
		setBorderVisibility(borderVisibility);
		addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				if (isEnabled()) {
					ActionEvent a = new ActionEvent(HostPanel.this, ActionEvent.ACTION_PERFORMED, getHostname());
					for (ActionListener l : new ArrayList<ActionListener>(listeners))
						l.actionPerformed(a);
				}
			}
		});
	}

	/** Told when the panel is clicked. */
	public void addActionListener(ActionListener l) {
		listeners.add(l);
	}

	public void setHostLabelText(String text) {
		hostLabel.setText(text);
	}

	public void setHostname(String host) {
		hostname.setText(host);
	}

	public String getHostname() {
		return hostname.getText();
	}

	/** 1 always framed, 2 never, other values framed while the mouse is over the panel. */
	public void setBorderVisibility(int visibility) {
		MultilineImagePanel.setBorderVisibility(this, BorderFactory.createRaisedBevelBorder(), visibility);
	}

	public void setEnabled(boolean b) {
		super.setEnabled(b);
		hostLabel.setEnabled(b);
		hostname.setEnabled(b);
	}
}
