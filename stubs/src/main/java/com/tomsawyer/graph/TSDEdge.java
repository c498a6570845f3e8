// Replacement written from the program's calls: an edge between connectors, routed through bend points.
package com.tomsawyer.graph;

import com.tomsawyer.util.TSConstPoint;
import com.tomsawyer.util.TSList;

public class TSDEdge extends TSEdge {
	TSConnector sourceConnector, targetConnector;
	TSList bends = new TSList();		// from source to target
	TSList segments = new TSList();	// always one more than bends

	public TSDEdge() {
		segments.add(new TSPEdge());
	}

	public TSConnector getSourceConnector() {
		return sourceConnector;
	}

	public void setSourceConnector(TSConnector connector) {
		sourceConnector = connector;
	}

	public TSConnector getTargetConnector() {
		return targetConnector;
	}

	public void setTargetConnector(TSConnector connector) {
		targetConnector = connector;
	}

	public TSList pathNodes() {
		return new TSList(bends);
	}

	public TSList pathEdges() {
		return new TSList(segments);
	}

	/** Splits the segment in two at a new bend point. */
	public void addPathNode(TSPEdge segment, TSConstPoint point) {
		int i = segments.indexOf(segment);
		if (i < 0) {
			throw new IllegalArgumentException("not a segment of this edge");
		}
		TSPNode bend = new TSPNode(this);
		bend.setCenter(point);
		bends.add(i, bend);
		segments.add(i + 1, new TSPEdge());
	}

	void removePathNode(TSPNode bend) {
		int i = bends.indexOf(bend);
		if (i >= 0) {
			bends.remove(i);
			segments.remove(i + 1);
		}
	}
}
