// Replacement written from the program's calls: plain stand-in for another product's template administration dialog; it lists no templates.
package vrts.dbext;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.framework.UIArgumentSupplier;

public class OracleTemplateAdminDialog extends JDialog {
	private final DefaultListModel templates = new DefaultListModel();
	private final JButton close = new JButton(ResourceTranslator.translateDefaultBundle("BT_Close", "Close"));

	public OracleTemplateAdminDialog(UIArgumentSupplier argumentSupplier, Panel owner) {
		super((Frame)argumentSupplier.getFrame(), ResourceTranslator.translateDefaultBundle("DG_Template_Administration", "Template Administration"), true);
		getContentPane().add(new JScrollPane(new JList(templates)), BorderLayout.CENTER);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(close);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		close.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setVisible(false);
			}
		});
		setSize(400, 300);
	}

	/** No agent, so no templates. */
	public void loadTemplates() {
		templates.removeAllElements();
	}

	public void disableButtons() {
	}
}
