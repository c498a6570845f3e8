// Replacement written from the program's calls: a graph window's state, which gets the window's mouse events.
package com.tomsawyer.editor;

import java.awt.event.MouseEvent;

public class TSEWindowState {
	TSEGraphWindow graphWindow;

	public TSEGraphWindow getGraphWindow() {
		return graphWindow;
	}

	public void onMousePressed(MouseEvent e) {
	}

	public void onMouseReleased(MouseEvent e) {
	}

	public void onMouseClicked(MouseEvent e) {
	}

	public void onMouseMoved(MouseEvent e) {
	}

	public void onMouseDragged(MouseEvent e) {
	}
}
