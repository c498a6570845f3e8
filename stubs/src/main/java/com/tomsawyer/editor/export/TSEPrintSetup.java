// Replacement written from the program's calls: the page set-up of a graph window, which prints the graph on one page.
package com.tomsawyer.editor.export;

import com.tomsawyer.editor.TSEGraphWindow;
import com.tomsawyer.util.TSTransform;

import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

public class TSEPrintSetup implements Printable {
	TSEGraphWindow graphWindow;
	PageFormat pageFormat = new PageFormat();

	public TSEPrintSetup(TSEGraphWindow graphWindow) {
		this.graphWindow = graphWindow;
	}

	/** Draws the whole graph fitted into the page's printable area. */
	public int print(Graphics g, PageFormat pf, int page) {
		if (page > 0) return NO_SUCH_PAGE;
		Graphics pg = g.create();
		pg.translate((int) pf.getImageableX(), (int) pf.getImageableY());
		graphWindow.paintGraph(pg, TSTransform.fit(graphWindow.getGraphBounds(), (int) pf.getImageableWidth(), (int) pf.getImageableHeight()));
		pg.dispose();
		return PAGE_EXISTS;
	}
}
