// Replacement written from the program's calls: the window state that finds nodes under the mouse.
package com.tomsawyer.editor.state;

import com.tomsawyer.editor.TSENode;
import com.tomsawyer.editor.TSEWindowState;
import com.tomsawyer.util.TSConstPoint;
import com.tomsawyer.util.TSTransform;

import java.awt.event.MouseEvent;

public class TSESelectState extends TSEWindowState {
	/** The graph point under the mouse. */
	public TSConstPoint getWorldPoint(MouseEvent e) {
		TSTransform t = getGraphWindow().getTransform();
		return new TSConstPoint(t.xToWorld(e.getX()), t.yToWorld(e.getY()));
	}

	/** The topmost visible node at the point, or null; the program passes null as the second argument. */
	public TSENode getNodeAt(TSConstPoint point, Object other) {
		return getGraphWindow().getNodeAt(point);
	}
}
