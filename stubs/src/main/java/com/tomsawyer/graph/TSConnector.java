// Replacement written from the program's calls: an attachment point of edges, placed relative to its node.
package com.tomsawyer.graph;

public class TSConnector extends TSGraphObject {
	TSGNode node;
	double magnifiedXOffset;	// in node widths from the centre
	double constantYOffset;	// in graph units from the centre

	TSConnector(TSGNode node) {
		this.node = node;
	}

	public void setMagnifiedXOffset(double offset) {
		magnifiedXOffset = offset;
	}

	public void setConstantYOffset(double offset) {
		constantYOffset = offset;
	}

	public double getCenterX() {
		return node.getCenterX() + magnifiedXOffset * node.getWidth();
	}

	public double getCenterY() {
		return node.getCenterY() + constantYOffset;
	}
}
