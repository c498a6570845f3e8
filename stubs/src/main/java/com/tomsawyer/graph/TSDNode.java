// Replacement written from the program's calls: a node that edges can attach to through connectors.
package com.tomsawyer.graph;

public class TSDNode extends TSGNode {
	public TSConnector addConnector() {
		return new TSConnector(this);
	}
}
