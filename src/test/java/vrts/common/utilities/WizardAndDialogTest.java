/*
 * Drives a three-page FormattedWizard, the modal AttentionDialog and the time-zone dialog on the
 * event thread. Wizard pages record their initialize arguments, so the test can check that Next
 * hands on an argument and Back does not initialize again. Finish and Cancel report outcomes 0 and
 * 1. Modal dialogs are answered from a helper thread that waits until they show. Two layout tests
 * record the size a dialog is first packed to and check that the whole message fits it. The zone
 * test points user.home at a temporary folder, so the kept zone file is written there and removed
 * again.
 */
package vrts.common.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.Test;

/** Wizard navigation and outcome, the attention dialog's answer and the kept time zone. */
public class WizardAndDialogTest {

	/** A page that, like the program's pages, hands an argument on and records what it was initialized with. */
	static class Page extends FormattedWizardPanel {
		/**
		 * Holds every argument initialize received, in order, so a repeated initialization shows
		 * as a second entry.
		 */
		final List<Object> initialized = new ArrayList<Object>();
		final boolean last;

		Page(int id, DefaultWizardPanelArgSupplier wizard, boolean last) {
			super(id, null, wizard, "Page " + id, "");
			this.last = last;
		}

		public void initialize(Object argument) {
			initialized.add(argument);
		}

		/**
		 * This value becomes the next page's initialize argument, for example "from 0" for page 1.
		 */
		public Object getNextArgument() {
			return "from " + getID();
		}

		/**
		 * Only the last page can finish, which is what enables its Finish button and disables its
		 * Next button.
		 */
		public boolean canFinishHere() {
			return last;
		}
	}

	static class Wizard extends FormattedWizard {
		final List<Integer> outcomes = new ArrayList<Integer>();

		Wizard() {
			super(null, false, null, 3, 500, 400, false, "Test");
			for (int i = 0; i < 3; i++)
				addWizardPanel(new Page(i, this, i == 2));
			// Records each outcome the wizard reports, so the test reads 0 after Finish and 1
			// after Cancel.
			addChildOperationListener(e -> outcomes.add(e.getOperationOutcome()));
		}

		/**
		 * Finishing just hides the window, so the test can read isVisible and the reported
		 * outcome.
		 */
		public void finishButton_clicked() {
			setVisible(false);
		}

		Page page(int i) {
			return (Page) getPanel(i);
		}
	}

	/**
	 * invokeAndWait blocks until r has run. An assertion failing inside r comes back wrapped in an
	 * InvocationTargetException, so the test still fails.
	 */
	private static void onEdt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	@Test
	public void wizardStepsForwardAndBackAndReportsHowItEnded() throws Exception {
		onEdt(() -> {
			Wizard w = new Wizard();
			// The start argument goes to page 0's initialize. On the first page Back is disabled,
			// Next is enabled and Finish is disabled.
			w.startChildOperation("start", 0);
			assertEquals("start", w.page(0).initialized.get(0));
			assertFalse(w.page(0).backButton.isEnabled());
			assertTrue(w.page(0).nextButton.isEnabled());
			assertFalse(w.page(0).finishButton.isEnabled());

			w.page(0).nextButton.doClick();
			assertEquals(1, w.getCurrentPanel().getID());
			assertEquals("from 0", w.page(1).initialized.get(0));
			assertTrue(w.page(1).backButton.isEnabled());

			w.page(1).backButton.doClick();
			assertEquals(0, w.getCurrentPanel().getID());
			assertEquals("Back does not initialize the page again", 1, w.page(0).initialized.size());

			w.page(0).nextButton.doClick();
			w.page(1).nextButton.doClick();
			assertEquals(2, w.getCurrentPanel().getID());
			assertFalse("no page after the last", w.page(2).nextButton.isEnabled());
			assertTrue(w.page(2).finishButton.isEnabled());
			// The last page remembers it was reached from page 1.
			assertEquals(1, w.page(2).getPreviousPanel());

			w.page(2).finishButton.doClick();
			assertFalse(w.isVisible());
			assertEquals(Integer.valueOf(0), w.outcomes.get(0));

			// A restarted operation ended with Cancel hides the wizard and reports outcome 1.
			w.startChildOperation(null, 1);
			w.clickCancelButton();
			assertFalse(w.isVisible());
			assertEquals(Integer.valueOf(1), w.outcomes.get(1));
			w.dispose();
		});
	}

	@Test
	public void attentionDialogAnswersThePressedButtonOrMinusOneWhenClosed() throws Exception {
		final AttentionDialog[] holder = new AttentionDialog[1];
		// The dialog is built on the event thread, and the one-element array carries it out of the
		// lambda. With the last argument true it has a "don't show me again" value, FALSE at
		// first; a plain dialog has none (null).
		onEdt(() -> holder[0] = new AttentionDialog((Frame) null, "Delete?", new String[] { "Yes", "No" }, "Confirm", true));
		AttentionDialog d = holder[0];
		assertEquals(Boolean.FALSE, d.getDontShowMeAgain());

		// setVisible(true) blocks while the modal dialog is open, so the answer must come from
		// whenShown. The buttons are found at a fixed position in the content pane, its component
		// 2's component 1.
		whenShown(d, () -> {
			d.setDontShowMeAgain(true);
			for (java.awt.Component c : ((java.awt.Container) ((java.awt.Container) d.getContentPane().getComponent(2)).getComponent(1)).getComponents())
				if ("No".equals(((JButton) c).getText()))
					((JButton) c).doClick();
		});
		onEdt(() -> d.setVisible(true));
		assertEquals(1, d.getSelectedButtonIndex());
		assertEquals(Boolean.TRUE, d.getDontShowMeAgain());

		// Hiding the dialog without pressing a button gives -1.
		whenShown(d, () -> d.setVisible(false));
		onEdt(() -> d.setVisible(true));
		assertEquals(-1, d.getSelectedButtonIndex());

		onEdt(() -> {
			AttentionDialog plain = new AttentionDialog((Frame) null, "Note");
			assertNull(plain.getDontShowMeAgain());
			plain.dispose();
			d.dispose();
		});
	}

	/** Runs the step on the event thread once the modal dialog is on screen; a step queued before it shows may run too early. */
	private static void whenShown(java.awt.Window w, Runnable step) {
		// Polls every 10 ms until the window is showing, then queues the step on the event thread.
		// An interrupt ends the poll without running the step.
		new Thread(() -> {
			while (!w.isShowing())
				try { Thread.sleep(10); } catch (InterruptedException e) { return; }
			SwingUtilities.invokeLater(step);
		}).start();
	}

	/** The window system may keep the size that a dialog is first packed to, so the media contents confirmation fits its text at once. */
	@Test
	public void attentionDialogOfNoSizeShowsItsWholeMessageFromItsFirstPacking() throws Exception {
		vrts.SwingTestSupport.onEdt(() -> {
			List<Integer> textHeights = new ArrayList<Integer>();
			// Records the height of content-pane component 1 after every pack, so entry 0 is the
			// height from the first packing.
			AttentionDialog d = new AttentionDialog((Frame) null, vrts.nbu.admin.reports.LocalizedConstants.LB_MediaContentsWarningMessage,
					new String[] { "OK", "Cancel" }, "Media Contents") {
				public void pack() {
					super.pack();
					textHeights.add(getContentPane().getComponent(1).getHeight());
				}
			};
			javax.swing.JTextArea text = vrts.SwingTestSupport.<javax.swing.JTextArea>all(d.getContentPane(), javax.swing.JTextArea.class).get(0);
			// getMaxY of the view rectangle at the end of the document is how far down the last
			// line reaches. It must not exceed the first packed height.
			double bottom = text.modelToView2D(text.getDocument().getLength()).getMaxY();
			d.dispose();
			assertTrue(bottom + " of " + textHeights, bottom <= textHeights.get(0));
			return null;
		});
	}

	/** A message box kept at the size it is first packed to (as a window system may keep it) shows every line beside its icon. */
	@Test
	public void messageThatWrapsOnlyBesideTheIconShowsAllItsLines() throws Exception {
		java.awt.FontMetrics metrics = new javax.swing.JTextArea().getFontMetrics(javax.swing.UIManager.getFont("TextArea.font"));
		String message = "Request refused:";
		// The message grows by " a" until it is as wide as 36 'm' characters less 16 pixels.
		while (metrics.stringWidth(message) < 36 * metrics.charWidth('m') - 16) // fits the 36 columns, not the 32 pixels less beside the icon
			message += " a";
		String shown = message;
		java.util.Map<Object, java.awt.Dimension> firstSizes = new java.util.HashMap<Object, java.awt.Dimension>();
		// Hierarchy events fire when the dialog becomes displayable. putIfAbsent keeps only the
		// first preferred size seen for each dialog, that is, the size from its first packing.
		java.awt.event.AWTEventListener packing = e -> {
			java.awt.event.HierarchyEvent h = (java.awt.event.HierarchyEvent) e;
			if (h.getSource() instanceof AttentionDialog && h.getChanged().isDisplayable())
				firstSizes.putIfAbsent(h.getSource(), h.getChanged().getPreferredSize());
		};
		java.awt.Toolkit.getDefaultToolkit().addAWTEventListener(packing, java.awt.AWTEvent.HIERARCHY_EVENT_MASK);
		try {
			// showMessageDialog blocks while its dialog is open, so it is queued, and window then
			// finds the dialog once it is up.
			SwingUtilities.invokeLater(() -> AttentionDialog.showMessageDialog(null, shown, "License Keys", javax.swing.JOptionPane.ERROR_MESSAGE));
			AttentionDialog d = vrts.SwingTestSupport.window(AttentionDialog.class);
			vrts.SwingTestSupport.onEdt(() -> {
				// Shrinking the dialog back to its first packed size and validating lays the text
				// out as a window system keeping that size would.
				d.setSize(firstSizes.get(d));
				d.validate();
				javax.swing.JTextArea text = vrts.SwingTestSupport.<javax.swing.JTextArea>all(d.getContentPane(), javax.swing.JTextArea.class).get(0);
				double bottom = text.modelToView2D(text.getDocument().getLength()).getMaxY();
				d.setVisible(false);
				assertTrue(bottom + " of " + text.getSize(), bottom <= text.getHeight());
				return null;
			});
		} finally {
			// Removing the listener in finally keeps it from seeing the windows of later tests.
			java.awt.Toolkit.getDefaultToolkit().removeAWTEventListener(packing);
		}
	}

	@Test
	public void adjustedTimeZoneIsKeptAndCanBeForgotten() throws Exception {
		String home = System.getProperty("user.home");
		TimeZone before = TimeZone.getDefault();
		// Pointing user.home at an empty temporary folder keeps the kept zone file out of the real
		// home. The finally block puts back the home and the default zone.
		File dir = Files.createTempDirectory("tz").toFile();
		System.setProperty("user.home", dir.getPath());
		try {
			onEdt(() -> {
				AdjustTZDlg dlg = new AdjustTZDlg(null, false);
				assertTrue(dlg.useLocal.isSelected());
				dlg.useOther.setSelected(true);
				dlg.zones.setSelectedItem("Asia/Tokyo");
				// OK with "other" and Asia/Tokyo both sets the default zone and keeps it in a
				// file, which a fresh AdjustTimeZone reads back.
				dlg.okPressed();
				dlg.dispose();
			});
			AdjustTimeZone kept = new AdjustTimeZone();
			assertTrue(kept.loadTZFromFile());
			assertEquals("Asia/Tokyo", kept.getTimeZone().getID());
			assertEquals("Asia/Tokyo", TimeZone.getDefault().getID());

			onEdt(() -> {
				AdjustTZDlg dlg = new AdjustTZDlg(null, false);
				assertTrue(dlg.useOther.isSelected());
				dlg.useLocal.setSelected(true);
				dlg.okPressed();
				dlg.dispose();
			});
			// Choosing the local zone again removes what was kept, so nothing loads, and the
			// default returns to the machine's zone.
			assertFalse(new AdjustTimeZone().loadTZFromFile());
			assertEquals(AdjustTZDlg.machineZone().getID(), TimeZone.getDefault().getID());
		} finally {
			System.setProperty("user.home", home);
			TimeZone.setDefault(before);
		}
	}
}
