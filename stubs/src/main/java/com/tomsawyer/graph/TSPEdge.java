// Replacement written from the program's calls: one straight segment of an edge's path.
package com.tomsawyer.graph;

public class TSPEdge extends TSEdge {
	TSPEdge() {
	}
}
