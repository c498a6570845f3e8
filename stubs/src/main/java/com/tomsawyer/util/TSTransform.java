// Replacement written from the program's calls: the transform of a graph window, with its visible part.
package com.tomsawyer.util;

public class TSTransform extends TSBaseTransform {
	/** A transform that shows the bounds whole in a w x h device area, with a margin. */
	public static TSTransform fit(TSConstRect bounds, int w, int h) {
		TSTransform t = new TSTransform();
		double bw = bounds.getRight() - bounds.getLeft(), bh = bounds.getTop() - bounds.getBottom();
		double scale = 1.0;
		if (bw > 0 || bh > 0) {
			scale = Math.min((w - 20) / Math.max(bw, 1.0), (h - 20) / Math.max(bh, 1.0));
		}
		t.set(Math.max(scale, 0.01), bounds.getCenterX(), bounds.getCenterY(), w, h);
		return t;
	}

	public void set(double scale, double centerX, double centerY, int width, int height) {
		this.scale = scale;
		this.centerX = centerX;
		this.centerY = centerY;
		this.width = width;
		this.height = height;
	}

	public double getScale() {
		return scale;
	}

	public double getCenterX() {
		return centerX;
	}

	public double getCenterY() {
		return centerY;
	}

	public TSConstRect getWorldBounds() {
		double w = width / scale / 2, h = height / scale / 2;
		return new TSConstRect(centerX - w, centerY - h, centerX + w, centerY + h);
	}
}
