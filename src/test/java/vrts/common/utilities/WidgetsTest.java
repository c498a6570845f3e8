/*
 * Exercises the shared widgets through their public behaviour. Labels, buttons and menu items
 * split a "text|mnemonic|accelerator" string. Number spinners clamp values to their limits, allow
 * listed exceptions and allow blank only when asked. The tri-state check box cycles its states.
 * StackLayout packs, stretches and fills. CommonTextField filters inserted text, and
 * VectorComboBox notifies its listener only when not told to stay silent.
 */
package vrts.common.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

import org.junit.Test;

public class WidgetsTest {

	/**
	 * Returns a plain panel whose only role is its preferred size, so the layout results can be
	 * worked out by hand.
	 */
	private static JComponent box(int w, int h) {
		JPanel p = new JPanel();
		p.setPreferredSize(new Dimension(w, h));
		return p;
	}

	@Test
	public void labelsTakeMnemonicAndAcceleratorFromText() {
		// The text before the bar is shown and the letter after it becomes the mnemonic. A
		// lower-case letter, as in "New...|w", still maps to its VK_ code.
		CommonImageButton b = new CommonImageButton("Delete|E");
		assertEquals("Delete", b.getText());
		assertEquals(KeyEvent.VK_E, b.getMnemonic());
		b.setText("New...|w");
		assertEquals("New...", b.getText());
		assertEquals(KeyEvent.VK_W, b.getMnemonic());
		// A third part is parsed as a KeyStroke string and set as the accelerator.
		CommonMenuItem item = new CommonMenuItem("Select All|S|control A");
		assertEquals("Select All", item.getText());
		assertEquals(KeyStroke.getKeyStroke("control A"), item.getAccelerator());
		CommonLabel label = new CommonLabel("Host name|H");
		assertEquals("Host name", label.getText());
		assertEquals(KeyEvent.VK_H, label.getDisplayedMnemonic());
		assertEquals("Plain", new CommonLabel("Plain").getText());
	}

	@Test
	public void spinnersKeepValuesWithinBoundsUnlessAllowed() {
		// The value 10 is kept because it already lies inside the 1..12 limits set here.
		CommonNumberSpinner s = new CommonNumberSpinner(10, 5, 4);
		s.setMinimumValue(1);
		s.setMaximumValue(12);
		assertEquals(10, s.getCurrentValue());
		// Both a value set in code (99 becomes 12) and typed text (-3 becomes 1) are clamped to
		// the limits.
		s.setCurrentValue(99);
		assertEquals(12, s.getCurrentValue());
		s.field.setText("-3");
		assertEquals(1, s.getCurrentValue());

		// a port field: 1024..32767, with 0 allowed as "any port"
		AutoNumberSpinner port = new AutoNumberSpinner(5, 0, 1024, 32767);
		// The starting value 0 is below the minimum, so it reads as 1024 until 0 is listed as
		// allowed.
		assertEquals(1024, port.getCurrentValue());
		// The allowed list exempts only the exact value 0. Typed 5 still clamps up to 1024 and
		// 40000 down to 32767.
		port.setAllowedLongs(new long[] { 0 });
		port.setCurrentValue(0);
		assertEquals(0, port.getCurrentValue());
		port.field.setText("5");
		assertEquals(1024, port.getCurrentValue());
		port.field.setText("40000");
		assertEquals(32767, port.getCurrentValue());

		// setBlank does nothing until blanks are allowed. Once they are, both setBlank and empty
		// typed text read as blank, and setting a number clears the blank again.
		port.setBlank();
		assertFalse("blank needs setAllowBlank", port.isBlank());
		port.setAllowBlank(true);
		port.setBlank();
		assertTrue(port.isBlank());
		port.setCurrentValue(2000);
		assertFalse(port.isBlank());
		port.field.setText("");
		assertTrue(port.isBlank());
	}

	@Test
	public void triStateBoxCyclesThroughMixedOnlyWithTriStateBehavior() {
		TriStateCheckBox box = new TriStateCheckBox("Allowed|A");
		// With tri-state behaviour, state 1 is the mixed state and is not selected. Each click
		// moves 1 to 2 (selected), then 2 to 0, then 0 back to 1.
		box.setTriStateBehavior(true);
		box.setState(1);
		assertTrue(box.isTriState());
		assertFalse(box.isSelected());
		box.doClick();
		assertEquals(2, box.getState());
		assertTrue(box.isSelected());
		box.doClick();
		assertEquals(0, box.getState());
		box.doClick();
		assertEquals(1, box.getState());
		assertFalse(box.isSelected());

		// Turning tri-state behaviour off resets the box to state 0. Clicks then toggle only
		// between 0 and 2, and setSelected(true) maps to 2.
		box.setTriStateBehavior(false);
		assertEquals(0, box.getState());
		box.doClick();
		assertEquals(2, box.getState());
		box.doClick();
		assertEquals(0, box.getState());
		box.setSelected(true);
		assertEquals(2, box.getState());
	}

	@Test
	public void stackLayoutPacksStretchesAndFills() {
		// The preferred size is the widest child (60) by the children's heights plus three gaps of
		// 5: 20+10+30+15+15 = 90.
		JPanel p = new JPanel(new StackLayout(1, 5));
		JComponent top = box(50, 20), wide = box(30, 10), fill = box(40, 30), bottom = box(60, 15);
		p.add(top, "Top Left");
		p.add(wide, "Top Wide");
		p.add(fill, "Top Fill");
		p.add(bottom, "Bottom Right");
		assertEquals(new Dimension(60, 20 + 10 + 30 + 15 + 3 * 5), p.getPreferredSize());
		// In a 100 by 200 panel the parts lay out as follows. "Top Left" keeps its own 50 by 20.
		// "Top Wide" sits at y = 20+5 and stretches to width 100. "Top Fill" sits at y = 40 and
		// takes width 100 plus the spare 200-90 = 110 of height. "Bottom Right" sits at x = 100-60
		// and y = 200-15.
		p.setSize(100, 200);
		p.doLayout();
		assertEquals(new Rectangle(0, 0, 50, 20), top.getBounds());
		assertEquals(new Rectangle(0, 25, 100, 10), wide.getBounds());
		assertEquals(new Rectangle(0, 40, 100, 30 + (200 - 90)), fill.getBounds());
		assertEquals(new Rectangle(40, 185, 60, 15), bottom.getBounds());

		// Laid out along a row, "Left Wide" takes the width the button leaves, 200-30 = 170. "Left
		// Bottom" sits after it, bottom-aligned at y = 20-10.
		JPanel row = new JPanel(new StackLayout(0));
		JComponent field = box(40, 20), button = box(30, 10);
		row.add(field, "Left Wide");
		row.add(button, "Left Bottom");
		row.setSize(200, 20);
		row.doLayout();
		assertEquals(new Rectangle(0, 0, 170, 20), field.getBounds());
		assertEquals(new Rectangle(170, 10, 30, 10), button.getBounds());
	}

	@Test
	public void textFieldFiltersTypedTextButNotProgramText() throws Exception {
		CommonTextField f = new CommonTextField();
		f.allowNumericOnly(true);
		f.setMaximumLength(4);
		// Inserted text is filtered: "12a" holds a letter and is refused whole, and "123456" is
		// cut to the four-character maximum. Text given to setText stays unfiltered.
		f.getDocument().insertString(0, "12a", null);
		assertEquals("", f.getText());
		f.getDocument().insertString(0, "123456", null);
		assertEquals("1234", f.getText());
		f.setText("abcdef");
		assertEquals("abcdef", f.getText());

		CommonTextField prefix = new CommonTextField();
		// Upper-case echo turns inserted "ab1" into "AB1", which the validator lets through.
		prefix.echoUpperCase(true);
		prefix.addValidator(new VSNValidator());
		prefix.getDocument().insertString(0, "ab1", null);
		assertEquals("AB1", prefix.getText());
	}

	@Test
	public void vectorComboBoxTellsItsListenerUnlessSilent() {
		final int[] actions = { 0 };
		java.util.Vector data = new java.util.Vector(java.util.Arrays.asList("a", "b", "c"));
		// The listener counts actions. Passing true to setSelectedItem keeps it silent, while
		// setSelectedIndex with false tells it once.
		VectorComboBox c = new VectorComboBox(e -> actions[0]++, data);
		c.setSelectedItem("b", true);
		assertEquals("b", c.getSelectedItem());
		assertEquals(0, actions[0]);
		c.setSelectedIndex(2, false);
		assertEquals(1, actions[0]);
		// changeData keeps the old selection "c" when the new data holds it, otherwise it selects
		// "x", the only item. With true, neither change tells the listener.
		c.changeData(new java.util.Vector(java.util.Arrays.asList("c", "d")), true);
		assertEquals("c", c.getSelectedItem());
		c.changeData(new java.util.Vector(java.util.Arrays.asList("x")), true);
		assertEquals("x", c.getSelectedItem());
		assertEquals(1, actions[0]);
	}
}
