// Replacement written from the program's calls: a bend point on an edge's path.
package com.tomsawyer.graph;

public class TSPNode extends TSGNode {
	TSDEdge edge;

	TSPNode(TSDEdge edge) {
		this.edge = edge;
	}

	public void dispose() {
		if (edge != null) {
			edge.removePathNode(this);
			edge = null;
		}
	}
}
