// Replacement written from the program's calls: shows the printed page of a graph at a chosen zoom.
package com.tomsawyer.editor.export;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JScrollPane;

/**
 * Paints page 0 of the set-up onto a white page scaled by percent. Picking a zoom-box entry
 * changes percent, then re-lays out and repaints the page.
 */
public class TSEPrintPreviewWindow extends JDialog {
	int percent;

	/** Shows the page at scalePercent; the zoom box offers the percentages of zoomPercents. */
	public TSEPrintPreviewWindow(Frame owner, String title, final TSEPrintSetup setup, int scalePercent, int[] zoomPercents) {
		super(owner, title, false);
		percent = scalePercent;
		final PageFormat pf = setup.pageFormat;
		final JComponent page = new JComponent() {
			protected void paintComponent(Graphics g) {
				Graphics2D pg = (Graphics2D) g.create();
				pg.scale(percent / 100.0, percent / 100.0);
				pg.setColor(Color.white);
				pg.fillRect(0, 0, (int) pf.getWidth(), (int) pf.getHeight());
				setup.print(pg, pf, 0);
				pg.dispose();
			}

			public Dimension getPreferredSize() {
				return new Dimension((int) (pf.getWidth() * percent / 100), (int) (pf.getHeight() * percent / 100));
			}
		};
		final JComboBox zoom = new JComboBox();
		zoom.addItem(Integer.valueOf(scalePercent));
		for (int i = 0; i < zoomPercents.length; i++) {
			zoom.addItem(Integer.valueOf(zoomPercents[i]));
		}
		zoom.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				percent = ((Integer) zoom.getSelectedItem()).intValue();
				page.revalidate();
				page.repaint();
			}
		});
		getContentPane().add(zoom, BorderLayout.NORTH);
		getContentPane().add(new JScrollPane(page));
		pack();
		setVisible(true);
	}
}
