// Replacement written from the program's calls: a rectangle in graph coordinates, y growing upwards.
package com.tomsawyer.util;

public class TSConstRect {
	protected double left, bottom, right, top;

	public TSConstRect(double left, double bottom, double right, double top) {
		this.left = left;
		this.bottom = bottom;
		this.right = right;
		this.top = top;
	}

	public double getLeft() {
		return left;
	}

	public double getRight() {
		return right;
	}

	public double getTop() {
		return top;
	}

	public double getBottom() {
		return bottom;
	}

	public double getCenterX() {
		return (left + right) / 2;
	}

	public double getCenterY() {
		return (top + bottom) / 2;
	}
}
