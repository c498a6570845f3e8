/*
 * Draws a text node's label and resizes the node to the text each time it paints. While focus is
 * set, both the drawing and the resizing are skipped.
 */
package vrts.nbu.admin.common.topology;

import com.tomsawyer.editor.TSEGraphWindow;
import com.tomsawyer.editor.ui.TSENodeUI;
import com.tomsawyer.graph.TSDNode;
import com.tomsawyer.util.TSTransform;

import java.awt.Graphics;

public class TSTextUI extends TSENodeUI implements TopologyConstants {

	String name = null;
	boolean isFocus = false;

	public TSTextUI(String str) {
		super();
		name = str;
	}

	public void draw(TSEGraphWindow graphWindow, Graphics g, TSTransform t) {
		if (!isFocus) {
			// `drawText`, `getTextWidth` and `getTextHeight` are inherited from `TSENodeUI`.
			drawText(g, t);
			updateNodeSize();
		}
	}

	public void updateNodeSize() {
		double width = this.getTextWidth() + 2;
		double height = this.getTextHeight();
		// Resizes only when a dimension differs from both its current and its original value, then
		// stores the new size as the original, so a text already fitted is not resized again on
		// later draws.
		if ((width != ((TSDNode) getOwnerNode()).getWidth() && width != ((TSDNode) getOwnerNode()).getOriginalWidth())
				|| (height != ((TSDNode) getOwnerNode()).getHeight() && height != ((TSDNode) getOwnerNode()).getOriginalHeight())) {
			((TSDNode) getOwnerNode()).setSize(width, height);
			((TSDNode) getOwnerNode()).setOriginalSize(((TSDNode) getOwnerNode()).getWidth(), ((TSDNode) getOwnerNode()).getHeight());
		}
	}

	void setFocus(boolean isFocus) {
		this.isFocus = isFocus;
	}

}
