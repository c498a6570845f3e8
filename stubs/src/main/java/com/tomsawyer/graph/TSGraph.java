// Replacement written from the program's calls: a graph of nodes and edges.
package com.tomsawyer.graph;

import com.tomsawyer.util.TSList;

public class TSGraph extends TSGraphObject {
	TSList nodeList = new TSList();
	TSList edgeList = new TSList();	// in drawing order

	public TSNode addNode() {
		TSNode node = newNode();
		node.owner = this;
		nodeList.add(node);
		return node;
	}

	public TSEdge addEdge(TSNode source, TSNode target) {
		TSEdge edge = newEdge();
		edge.source = source;
		edge.target = target;
		edge.owner = this;
		source.out.add(edge);
		target.in.add(edge);
		edgeList.add(edge);
		return edge;
	}

	protected TSNode newNode() {
		return new TSDNode();
	}

	protected TSEdge newEdge() {
		return new TSDEdge();
	}

	public TSList nodes() {
		return new TSList(nodeList);
	}

	public TSList edges() {
		return new TSList(edgeList);
	}
}
