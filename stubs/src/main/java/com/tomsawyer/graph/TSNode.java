// Replacement written from the program's calls: a graph node with its incoming and outgoing edges.
package com.tomsawyer.graph;

import com.tomsawyer.util.TSList;

public class TSNode extends TSGraphObject {
	TSList in = new TSList();
	TSList out = new TSList();

	public TSList inEdges() {
		return new TSList(in);
	}

	public TSList outEdges() {
		return new TSList(out);
	}

	/** Removes the node and every edge that touches it from the graph. */
	public void dispose() {
		if (owner == null) {
			return;
		}
		owner.nodeList.remove(this);
		owner = null;
		for (int i = 0; i < 2; i++) {
			TSList edges = i == 0 ? inEdges() : outEdges();
			for (int j = 0; j < edges.size(); j++) {
				((TSEdge) edges.get(j)).dispose();
			}
		}
	}
}
