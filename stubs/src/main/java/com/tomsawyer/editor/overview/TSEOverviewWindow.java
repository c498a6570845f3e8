// Replacement written from the program's calls: a window that shows the whole graph and the part in view.
package com.tomsawyer.editor.overview;

import com.tomsawyer.editor.TSEGraphWindow;
import com.tomsawyer.util.TSConstRect;
import com.tomsawyer.util.TSTransform;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.Timer;

/**
 * Every 500 ms, repaints the graph fitted to the dialog and outlines the main window's view in
 * red; dispose stops this timer.
 */
public class TSEOverviewWindow extends JDialog {
	Timer refresh;

	public TSEOverviewWindow(Frame owner, String title, final TSEGraphWindow graphWindow) {
		super(owner, title, false);
		setContentPane(new JComponent() {
			protected void paintComponent(Graphics g) {
				g.setColor(Color.white);
				g.fillRect(0, 0, getWidth(), getHeight());
				TSTransform t = TSTransform.fit(graphWindow.getGraphBounds(), getWidth(), getHeight());
				graphWindow.paintGraph(g, t);
				TSConstRect v = graphWindow.getTransform().getWorldBounds();
				g.setColor(Color.red);
				g.drawRect(t.xToDevice(v.getLeft()), t.yToDevice(v.getTop()), t.widthToDevice(v.getRight() - v.getLeft()), t.heightToDevice(v.getTop() - v.getBottom()));
			}
		});
		// follows the changes of the graph window
		refresh = new Timer(500, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				repaint();
			}
		});
		refresh.start();
	}

	public void dispose() {
		refresh.stop();
		super.dispose();
	}
}
