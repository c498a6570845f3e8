// Replacement written from the program's calls: draws a node; the program's subclasses draw their own nodes.
package com.tomsawyer.editor.ui;

import com.tomsawyer.editor.TSEGraphWindow;
import com.tomsawyer.editor.TSENode;
import com.tomsawyer.util.TSTransform;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

public class TSENodeUI {
	static final Font FONT = new Font("Dialog", Font.PLAIN, 12);
	static final FontMetrics METRICS = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics().getFontMetrics(FONT);

	TSENode owner;

	public TSENode getOwnerNode() {
		return owner;
	}

	public void setOwnerNode(TSENode node) {
		owner = node;
	}

	public void draw(TSEGraphWindow graphWindow, Graphics g, TSTransform t) {
		drawText(g, t);
	}

	public void drawSelected(TSEGraphWindow graphWindow, Graphics g, TSTransform t) {
		draw(graphWindow, g, t);
	}

	/** Fits the node to what the UI draws; this base UI leaves the size as set. */
	public void updateNodeSize() {
	}

	/** The node's text: its tag as a string. */
	String text() {
		return owner == null || owner.getTag() == null ? "" : owner.getTag().toString();
	}

	/** In graph units, at zoom 1. */
	public double getTextWidth() {
		return METRICS.stringWidth(text());
	}

	public double getTextHeight() {
		return METRICS.getHeight();
	}

	/** Draws the text centred on the node, scaled with the zoom. */
	public void drawText(Graphics g, TSTransform t) {
		g.setFont(FONT.deriveFont((float) (FONT.getSize2D() * t.getScale())));
		g.setColor(Color.black);
		FontMetrics fm = g.getFontMetrics();
		g.drawString(text(), t.xToDevice(owner.getCenterX()) - fm.stringWidth(text()) / 2,
			t.yToDevice(owner.getCenterY()) + (fm.getAscent() - fm.getDescent()) / 2);
	}
}
