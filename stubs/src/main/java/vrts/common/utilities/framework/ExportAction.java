// Replacement written from the program's calls: File > Export, which writes what the window's selected node shows to a text file.
package vrts.common.utilities.framework;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileWriter;
import java.io.Writer;

import javax.swing.AbstractAction;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import vrts.common.utilities.ResourceTranslator;

public class ExportAction extends AbstractAction {
	private final JPanel provider;
	private final Frame frame;

	/** provider is the window's panel, an ExportSelectionProvider. */
	public ExportAction(JPanel provider, Frame frame) {
		super(ResourceTranslator.translateDefaultBundle("MNe_Export", "Export..."));
		this.provider = provider;
		this.frame = frame;
		updateEnabledState();
	}

	private Exportable getExportable() {
		Object selection = ((ExportSelectionProvider)provider).getExportSelection();
		return selection instanceof Exportable && ((Exportable)selection).isExportable() ? (Exportable)selection : null;
	}

	/** Enabled while the selected node can be exported. */
	public void updateEnabledState() {
		setEnabled(getExportable() != null);
	}

	protected File chooseFile() {
		JFileChooser chooser = new JFileChooser();
		return chooser.showSaveDialog(frame) == JFileChooser.APPROVE_OPTION ? chooser.getSelectedFile() : null;
	}

	public void actionPerformed(ActionEvent e) {
		Exportable exportable = getExportable();
		if (exportable == null)
			return;
		File file = chooseFile();
		if (file == null)
			return;
		try {
			String text = AbstractExportTransferable.getText(exportable.getTransferable());
			Writer out = new FileWriter(file);
			try {
				out.write(text);
			} finally {
				out.close();
			}
		} catch (Exception ex) {
			JOptionPane.showMessageDialog(frame, file + ": " + ex, (String)getValue(NAME), JOptionPane.ERROR_MESSAGE);
		}
	}
}
