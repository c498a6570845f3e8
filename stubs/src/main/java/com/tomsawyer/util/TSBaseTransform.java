// Replacement written from the program's calls: maps graph coordinates (y up) to device pixels (y down).
package com.tomsawyer.util;

import java.awt.Point;

public class TSBaseTransform {
	protected double scale = 1.0;
	protected double centerX, centerY;	// the graph point shown at the middle of the device area
	protected int width, height;		// the device area in pixels

	public int xToDevice(double x) {
		return (int) Math.round((x - centerX) * scale + width / 2.0);
	}

	public int yToDevice(double y) {
		return (int) Math.round((centerY - y) * scale + height / 2.0);
	}

	public int widthToDevice(double w) {
		return (int) Math.round(w * scale);
	}

	public int heightToDevice(double h) {
		return (int) Math.round(h * scale);
	}

	public Point pointToDevice(double x, double y) {
		return new Point(xToDevice(x), yToDevice(y));
	}

	public double xToWorld(int x) {
		return centerX + (x - width / 2.0) / scale;
	}

	public double yToWorld(int y) {
		return centerY - (y - height / 2.0) / scale;
	}
}
