// Replacement written from the program's calls: draws an edge as a line through its bends, with an optional arrow.
package com.tomsawyer.editor.ui;

import com.tomsawyer.editor.TSEColor;
import com.tomsawyer.editor.TSEEdge;
import com.tomsawyer.graph.TSConnector;
import com.tomsawyer.graph.TSGNode;
import com.tomsawyer.util.TSList;
import com.tomsawyer.util.TSTransform;

import java.awt.Graphics;

/**
 * Draws a polyline from the source connector or node centre through the bend centres to the
 * target's, plus two 8-pixel strokes at its end.
 */
public class TSEDefaultEdgeUI {
	int arrowType = 1;	// 0: no arrow, else an arrow head at the target
	TSEColor lineColor = new TSEColor();

	public void setArrowType(int arrowType) {
		this.arrowType = arrowType;
	}

	public void setLineColor(TSEColor color) {
		lineColor = color;
	}

	public void draw(TSEEdge edge, Graphics g, TSTransform t) {
		TSList bends = edge.pathNodes();
		int n = bends.size() + 2;
		int[] xs = new int[n], ys = new int[n];
		for (int i = 0; i < n; i++) {
			double x, y;
			TSConnector c = i == 0 ? edge.getSourceConnector() : i == n - 1 ? edge.getTargetConnector() : null;
			if (c != null) {
				x = c.getCenterX();
				y = c.getCenterY();
			} else {
				TSGNode p = (TSGNode) (i == 0 ? edge.getSourceNode() : i == n - 1 ? edge.getTargetNode() : bends.get(i - 1));
				x = p.getCenterX();
				y = p.getCenterY();
			}
			xs[i] = t.xToDevice(x);
			ys[i] = t.yToDevice(y);
		}
		g.setColor(lineColor.getColor());
		g.drawPolyline(xs, ys, n);
		if (arrowType != 0) {
			double a = Math.atan2(ys[n - 1] - ys[n - 2], xs[n - 1] - xs[n - 2]);
			for (int s = -1; s <= 1; s += 2) {
				g.drawLine(xs[n - 1], ys[n - 1], (int) (xs[n - 1] - 8 * Math.cos(a + s * 0.4)), (int) (ys[n - 1] - 8 * Math.sin(a + s * 0.4)));
			}
		}
	}
}
