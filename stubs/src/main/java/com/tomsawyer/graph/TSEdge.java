// Replacement written from the program's calls: an edge from a source node to a target node.
package com.tomsawyer.graph;

public class TSEdge extends TSGraphObject {
	TSNode source, target;

	public TSNode getSourceNode() {
		return source;
	}

	public TSNode getTargetNode() {
		return target;
	}

	public void dispose() {
		if (owner != null) {
			owner.edgeList.remove(this);
			source.out.remove(this);
			target.in.remove(this);
			owner = null;
		}
	}
}
