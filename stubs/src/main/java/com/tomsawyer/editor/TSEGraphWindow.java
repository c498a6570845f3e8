// Replacement written from the program's calls: a Swing panel that shows a graph, zooms and scrolls it, and passes mouse events to its state.
package com.tomsawyer.editor;

import com.tomsawyer.graph.TSDEdge;
import com.tomsawyer.graph.TSGNode;
import com.tomsawyer.util.TSConstPoint;
import com.tomsawyer.util.TSConstRect;
import com.tomsawyer.util.TSList;
import com.tomsawyer.util.TSTransform;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.event.MouseInputAdapter;

public class TSEGraphWindow extends JPanel {
	TSEGraph graph;
	TSEWindowState state;
	TSTransform transform = new TSTransform();
	boolean fitPending;	// a fit asked for before the window had a size

	public TSEGraphWindow() {
		setBackground(Color.white);
		MouseInputAdapter forward = new MouseInputAdapter() {
			public void mousePressed(MouseEvent e) {
				if (state != null) state.onMousePressed(e);
			}

			public void mouseReleased(MouseEvent e) {
				if (state != null) state.onMouseReleased(e);
			}

			public void mouseClicked(MouseEvent e) {
				if (state != null) state.onMouseClicked(e);
			}

			public void mouseMoved(MouseEvent e) {
				if (state != null) state.onMouseMoved(e);
			}

			public void mouseDragged(MouseEvent e) {
				if (state != null) state.onMouseDragged(e);
			}
		};
		addMouseListener(forward);
		addMouseMotionListener(forward);
	}

	public void setGraph(TSEGraph graph, boolean redraw) {
		this.graph = graph;
		if (redraw) repaint();
	}

	public TSEGraph getGraph() {
		return graph;
	}

	public void setDefaultState(TSEWindowState state) {
		this.state = state;
		state.graphWindow = this;
	}

	public TSEWindowState getDefaultState() {
		return state;
	}

	/** This window draws no grid; the program only turns it off. */
	public void setGrid(Object grid) {
	}

	public TSTransform getTransform() {
		transform.set(transform.getScale(), transform.getCenterX(), transform.getCenterY(), getWidth(), getHeight());
		return transform;
	}

	public void drawGraph() {
		repaint();
	}

	public void fitInWindow(boolean redraw) {
		fitPending = getWidth() <= 0 || getHeight() <= 0;
		if (!fitPending) {
			transform = TSTransform.fit(getGraphBounds(), getWidth(), getHeight());
			if (redraw) repaint();
		}
	}

	public void centerGraph(boolean redraw) {
		TSConstRect r = getGraphBounds();
		centerPointInWindow(new TSConstPoint(r.getCenterX(), r.getCenterY()), redraw);
	}

	public void centerPointInWindow(TSConstPoint p, boolean redraw) {
		getTransform().set(transform.getScale(), p.getX(), p.getY(), getWidth(), getHeight());
		if (redraw) repaint();
	}

	/** Moves the view by device pixels; a positive dy shows what lies higher up. */
	public void scrollBy(int dx, int dy, boolean redraw) {
		double s = transform.getScale();
		centerPointInWindow(new TSConstPoint(transform.getCenterX() + dx / s, transform.getCenterY() + dy / s), redraw);
	}

	/** Changes the zoom factor by the given amount. */
	public void zoom(double change, boolean redraw) {
		getTransform().set(Math.max(0.1, transform.getScale() + change), transform.getCenterX(), transform.getCenterY(), getWidth(), getHeight());
		if (redraw) repaint();
	}

	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (fitPending) fitInWindow(false);
		paintGraph(g, getTransform());
	}

	/** Draws the visible edges, then the visible nodes through their UIs. */
	public void paintGraph(Graphics g, TSTransform t) {
		if (graph == null) return;
		TSList edges = graph.edges(), nodes = graph.nodes();
		for (int i = 0; i < edges.size(); i++) {
			TSEEdge e = (TSEEdge) edges.get(i);
			if (e.isVisible()) e.getUI().draw(e, g, t);
		}
		for (int i = 0; i < nodes.size(); i++) {
			TSENode n = (TSENode) nodes.get(i);
			if (!n.isVisible() || n.getUI() == null) continue;
			if (n.isSelected()) {
				n.getUI().drawSelected(this, g, t);
			} else {
				n.getUI().draw(this, g, t);
			}
		}
	}

	/** The topmost visible node at the point, or null. */
	public TSENode getNodeAt(TSConstPoint p) {
		TSList nodes = graph == null ? new TSList() : graph.nodes();
		for (int i = nodes.size() - 1; i >= 0; i--) {
			TSENode n = (TSENode) nodes.get(i);
			if (n.isVisible() && n.contains(p)) return n;
		}
		return null;
	}

	/** The bounds of the visible nodes and of the bends of the visible edges. */
	public TSConstRect getGraphBounds() {
		double l = Double.MAX_VALUE, b = Double.MAX_VALUE, r = -Double.MAX_VALUE, t = -Double.MAX_VALUE;
		TSList parts = new TSList();
		if (graph != null) {
			TSList edges = graph.edges(), nodes = graph.nodes();
			for (int i = 0; i < nodes.size(); i++) {
				if (((TSENode) nodes.get(i)).isVisible()) parts.add(nodes.get(i));
			}
			for (int i = 0; i < edges.size(); i++) {
				if (((TSDEdge) edges.get(i)).isVisible()) parts.addAll(((TSDEdge) edges.get(i)).pathNodes());
			}
		}
		for (int i = 0; i < parts.size(); i++) {
			TSGNode n = (TSGNode) parts.get(i);
			l = Math.min(l, n.getLeft());
			b = Math.min(b, n.getBottom());
			r = Math.max(r, n.getRight());
			t = Math.max(t, n.getTop());
		}
		return parts.isEmpty() ? new TSConstRect(0, 0, 0, 0) : new TSConstRect(l, b, r, t);
	}
}
