// Replacement written from the program's calls: a plain dialog showing the product text its callers hand it.
package vrts;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextArea;

public class AboutDialog extends JDialog
{
	/**
	 * Shows the product name, description, version, the copyright years, the third-party
	 * copyright file name and the install text; null parts are left out.
	 */
	public AboutDialog(Frame parent, String title, String productName, String description,
			String version, String firstYear, String lastYear, String thirdPartyFile, String installInfo)
	{
		super(parent, stripMnemonic(title), true);
		StringBuffer sb = new StringBuffer();
		String[] lines = { productName, description, version,
				"Copyright " + firstYear + "-" + lastYear,
				thirdPartyFile, installInfo };
		for (int i = 0; i < lines.length; i++) {
			if (lines[i] != null && lines[i].length() > 0)
				sb.append(lines[i]).append('\n');
		}
		JTextArea text = new JTextArea(sb.toString().trim());
		text.setEditable(false);
		text.setOpaque(false);
		text.setBorder(javax.swing.BorderFactory.createEmptyBorder(12, 12, 12, 12));
		JButton ok = new JButton("OK");
		ok.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setVisible(false);
			}
		});
		JPanel buttons = new JPanel();
		buttons.add(ok);
		getContentPane().add(text, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		pack();
		setLocationRelativeTo(parent);
	}

	private static String stripMnemonic(String s)
	{
		int bar = (s == null) ? -1 : s.indexOf('|');
		return bar < 0 ? s : s.substring(0, bar);
	}
}
