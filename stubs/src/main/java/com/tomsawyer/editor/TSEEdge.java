// Replacement written from the program's calls: an edge that is drawn by its edge UI.
package com.tomsawyer.editor;

import com.tomsawyer.editor.ui.TSEDefaultEdgeUI;
import com.tomsawyer.graph.TSDEdge;

public class TSEEdge extends TSDEdge {
	TSEDefaultEdgeUI ui = new TSEDefaultEdgeUI();

	public TSEDefaultEdgeUI getUI() {
		return ui;
	}
}
