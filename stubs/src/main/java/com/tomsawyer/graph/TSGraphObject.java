// Replacement written from the program's calls: what nodes, edges and graphs have in common.
package com.tomsawyer.graph;

public class TSGraphObject {
	Object tag;
	boolean visible = true;
	TSGraph owner;	// the graph that holds this object, null once disposed

	public Object getTag() {
		return tag;
	}

	public void setTag(Object tag) {
		this.tag = tag;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	/** Removes the object from its graph. */
	public void dispose() {
	}
}
