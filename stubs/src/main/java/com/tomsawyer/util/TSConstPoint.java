// Replacement written from the program's calls: a point in graph (world) coordinates.
package com.tomsawyer.util;

public class TSConstPoint {
	protected double x;
	protected double y;

	public TSConstPoint(double x, double y) {
		this.x = x;
		this.y = y;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}
}
