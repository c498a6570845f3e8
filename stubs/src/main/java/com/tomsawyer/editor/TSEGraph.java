// Replacement written from the program's calls: the graph of an editor window, with node selection.
package com.tomsawyer.editor;

import com.tomsawyer.graph.TSEdge;
import com.tomsawyer.graph.TSGraph;
import com.tomsawyer.graph.TSNode;
import com.tomsawyer.util.TSList;

public class TSEGraph extends TSGraph {
	protected TSNode newNode() {
		return new TSENode();
	}

	protected TSEdge newEdge() {
		return new TSEEdge();
	}

	/** The selected nodes in the order they were added. */
	public TSList selectedNodes() {
		TSList all = nodes(), selected = new TSList();
		for (int i = 0; i < all.size(); i++) {
			if (((TSENode) all.get(i)).isSelected()) {
				selected.add(all.get(i));
			}
		}
		return selected;
	}

	public boolean isSelected() {
		return !selectedNodes().isEmpty();
	}

	public void selectAll(boolean select) {
		TSList all = nodes();
		for (int i = 0; i < all.size(); i++) {
			((TSENode) all.get(i)).setSelected(select);
		}
	}

	public void deselectAll() {
		selectAll(false);
	}
}
