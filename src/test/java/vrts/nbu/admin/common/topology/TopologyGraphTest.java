/*
 * Builds a two-node graph with the program's text node UI and an edge bent at two points, then
 * shows it fitted in a 400 by 300 graph window with the select state as default. It checks layout,
 * painting into an image, hit testing through the select state, and how path nodes, edges and
 * nodes behave when disposed. Painted pixels are counted by inkIn, which treats anything not white
 * as ink.
 */
package vrts.nbu.admin.common.topology;

import static org.junit.Assert.*;

import com.tomsawyer.editor.TSEEdge;
import com.tomsawyer.editor.TSEGraph;
import com.tomsawyer.editor.TSEGraphWindow;
import com.tomsawyer.editor.TSENode;
import com.tomsawyer.editor.state.TSESelectState;
import com.tomsawyer.graph.TSPEdge;
import com.tomsawyer.graph.TSPNode;
import com.tomsawyer.util.TSConstPoint;
import com.tomsawyer.util.TSTransform;

import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import org.junit.Before;
import org.junit.Test;

/** The topology view's graph: laid out, drawn through the program's node UI, searched and edited. */
public class TopologyGraphTest {
	TSEGraph graph;
	TSENode host, robot;
	TSEEdge edge;
	TSEGraphWindow window;

	/**
	 * Tags the node with its text, gives it a TSTextUI for that text, and centers it at the given
	 * world point.
	 */
	TSENode textNode(String text, double x, double y) {
		TSENode n = (TSENode) graph.addNode();
		n.setTag(text);
		n.setUI(new TSTextUI(text));
		n.setCenter(x, y);
		return n;
	}

	@Before
	public void buildGraph() {
		graph = new TSEGraph();
		host = textNode("master-host", 100, 0);
		robot = textNode("TLD(0)", 310, -120);
		// routed as TSHost.createEdges does: two bends on a vertical run
		edge = (TSEEdge) graph.addEdge(host, robot);
		edge.getUI().setArrowType(0);
		// The first bend splits the edge's single path edge at (210, 0).
		edge.addPathNode((TSPEdge) edge.pathEdges().getFirst(), new TSConstPoint(210, 0));
		// The second bend splits the second path edge at (210, -120), giving a horizontal run, a
		// vertical run at x 210 and another horizontal run.
		edge.addPathNode((TSPEdge) edge.pathEdges().get(1), new TSConstPoint(210, -120));
		window = new TSEGraphWindow();
		window.setDefaultState(new TSESelectState());
		window.setGraph(graph, true);
		window.setSize(400, 300);
		// Fitting the graph puts both nodes inside the 400 by 300 image painted by the tests.
		window.fitInWindow(true);
	}

	/**
	 * Counts pixels in the rectangle, clipped to the image, whose RGB is not pure white; the top
	 * byte is masked off before comparing.
	 */
	int inkIn(BufferedImage img, int x0, int y0, int w, int h) {
		int ink = 0;
		for (int x = Math.max(x0, 0); x < Math.min(x0 + w, img.getWidth()); x++) {
			for (int y = Math.max(y0, 0); y < Math.min(y0 + h, img.getHeight()); y++) {
				if ((img.getRGB(x, y) & 0xffffff) != 0xffffff) ink++;
			}
		}
		return ink;
	}

	@Test
	public void graphIsLaidOutDrawnAndSearched() {
		// the program's text UI sized its node to the text
		assertTrue(host.getWidth() > 20 && host.getHeight() > 5);
		TSTransform t = window.getTransform();
		// larger y is higher on the screen
		assertTrue(t.yToDevice(robot.getCenterY()) > t.yToDevice(host.getCenterY()));
		BufferedImage img = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
		window.paint(img.getGraphics());
		assertTrue("host text drawn", inkIn(img, t.xToDevice(host.getLeft()), t.yToDevice(host.getTop()),
			t.widthToDevice(host.getWidth()), t.heightToDevice(host.getHeight())) > 0);
		// A 3 by 1 strip centered on the vertical run's device x, halfway between the device y of
		// 0 and of -120.
		int bendX = t.xToDevice(210), midY = (t.yToDevice(0) + t.yToDevice(-120)) / 2;
		assertTrue("edge drawn through its bends", inkIn(img, bendX - 1, midY, 3, 1) > 0);

		TSESelectState state = (TSESelectState) window.getDefaultState();
		MouseEvent onRobot = new MouseEvent(window, MouseEvent.MOUSE_PRESSED, 0, 0,
			t.xToDevice(robot.getCenterX()), t.yToDevice(robot.getCenterY()), 1, false);
		assertSame(robot, state.getNodeAt(state.getWorldPoint(onRobot), null));
		// Device point (2, 2) lies at the window's corner, away from both nodes.
		MouseEvent onBackground = new MouseEvent(window, MouseEvent.MOUSE_PRESSED, 0, 0, 2, 2, 1, false);
		assertNull(state.getNodeAt(state.getWorldPoint(onBackground), null));
		robot.setVisible(false);
		assertNull("a hidden node is not found", state.getNodeAt(state.getWorldPoint(onRobot), null));

		robot.setSelected(true);
		assertEquals(1, graph.selectedNodes().size());
		graph.deselectAll();
		assertFalse(graph.isSelected());
	}

	@Test
	public void bendsAndEdgesAreRemoved() {
		assertEquals(3, edge.pathEdges().size());
		// TSHost.layoutEdges drops the bends past the first two
		edge.addPathNode((TSPEdge) edge.pathEdges().get(2), new TSConstPoint(250, -120));
		((TSPNode) edge.pathNodes().get(2)).dispose();
		assertEquals(2, edge.pathNodes().size());
		assertEquals(3, edge.pathEdges().size());
		// Topology.moveToTop disposes the edge it replaces
		edge.dispose();
		assertTrue(host.outEdges().isEmpty());
		assertTrue(robot.inEdges().isEmpty());
		// TSRobot.updateDrives disposes placeholder nodes with their edges
		graph.addEdge(host, robot);
		robot.dispose();
		assertTrue(host.outEdges().isEmpty());
		graph.selectAll(true);
		assertFalse(graph.selectedNodes().contains(robot));
	}
}
