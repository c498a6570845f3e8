// Replacement written from the program's calls: a node that can be selected and is drawn by its node UI.
package com.tomsawyer.editor;

import com.tomsawyer.editor.ui.TSENodeUI;
import com.tomsawyer.graph.TSDNode;

public class TSENode extends TSDNode {
	boolean selected;
	TSENodeUI ui;

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public TSENodeUI getUI() {
		return ui;
	}

	/** Hands the node to the UI, which then sizes the node for what it draws. */
	public void setUI(TSENodeUI ui) {
		this.ui = ui;
		ui.setOwnerNode(this);
		ui.updateNodeSize();
	}
}
