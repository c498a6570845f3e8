// Replacement written from the program's calls: a node with a centre and a size; y grows upwards.
package com.tomsawyer.graph;

import com.tomsawyer.util.TSConstPoint;

public class TSGNode extends TSNode {
	double centerX, centerY, width, height, originalWidth, originalHeight;

	public TSConstPoint getCenter() {
		return new TSConstPoint(centerX, centerY);
	}

	public double getCenterX() {
		return centerX;
	}

	public double getCenterY() {
		return centerY;
	}

	public double getWidth() {
		return width;
	}

	public double getHeight() {
		return height;
	}

	public double getOriginalWidth() {
		return originalWidth;
	}

	public double getOriginalHeight() {
		return originalHeight;
	}

	public double getLeft() {
		return centerX - width / 2;
	}

	public double getRight() {
		return centerX + width / 2;
	}

	public double getTop() {
		return centerY + height / 2;
	}

	public double getBottom() {
		return centerY - height / 2;
	}

	public void setCenter(TSConstPoint point) {
		setCenter(point.getX(), point.getY());
	}

	public void setCenter(double x, double y) {
		centerX = x;
		centerY = y;
	}

	public void setCenterY(double y) {
		centerY = y;
	}

	public void setSize(double width, double height) {
		this.width = width;
		this.height = height;
	}

	public void setOriginalSize(double width, double height) {
		originalWidth = width;
		originalHeight = height;
	}

	public boolean contains(TSConstPoint p) {
		return p.getX() >= getLeft() && p.getX() <= getRight() && p.getY() >= getBottom() && p.getY() <= getTop();
	}
}
