/*
 * Builds one drive node in the topology graph from a DriveInfo. The constructor adds a node to the
 * topology's graph, tags it with this object, derives a status from whether the drive is
 * multihosted and fully configured, and installs a TSDriveUI to draw that status. A null info
 * stands for a robot bay and gets BAY_DRIVE. Selection goes through setSelected, which recolours
 * incoming edges via the topology and tells the window's select state which node has focus.
 */
package vrts.nbu.admin.common.topology;

import com.tomsawyer.editor.TSEColor;
import com.tomsawyer.editor.TSEEdge;
import com.tomsawyer.editor.TSEGraph;
import com.tomsawyer.editor.TSEGraphWindow;
import com.tomsawyer.editor.TSENode;
import com.tomsawyer.editor.ui.TSEDefaultEdgeUI;
import com.tomsawyer.graph.TSConnector;
import com.tomsawyer.graph.TSDNode;
import com.tomsawyer.graph.TSGraph;
import com.tomsawyer.graph.TSNode;
import com.tomsawyer.graph.TSPNode;
import com.tomsawyer.util.TSIterator;
import com.tomsawyer.util.TSList;

import java.util.Vector;

import vrts.common.utilities.framework.BaseInfo;
import vrts.nbu.admin.icache.DriveInfo;
import vrts.nbu.admin.icache.GlobalDeviceInfo;

public class TSDrive implements TSDevice, TopologyConstants
{
	Topology topology = null;
	TSEGraphWindow graphWindow = null;
	TSEGraph graph = null;
	TSENode driveNode = null;

	DriveInfo info = null;
	TSText nameText = null;

	Vector edgeVector = null;
	TSDriveUI driveUI = null;

	TSConnector connector = null;
	String name = null;

	int status = EMPTY_DRIVE;
	boolean isRobotic = false;
	boolean isMultihosted = false;
	boolean isPartialConfig = false;

	public TSDrive(Topology topology, DriveInfo info)
	{
		this.topology = topology;
		this.info = info;

		graphWindow = topology.getGraphWindow();
		graph = topology.getGraph();

		driveNode = (TSENode) ((TSGraph) graph).addNode();
		// The tag lets code holding only the graph node get back to this TSDrive.
		driveNode.setTag(this);

		if (this.info != null)
		{
			// info must also be a GlobalDeviceInfo at runtime, or this cast throws
			// ClassCastException.
			isMultihosted = ((GlobalDeviceInfo) this.info).isMultihosted();
			isPartialConfig = !this.info.isDriveConfigured();
			isRobotic = this.info.isRobotic();

			name = ((GlobalDeviceInfo) this.info).getDeviceName();

			// Only standalone drives get a TSText, so getNameText returns null for robotic drives
			// and bays.
			if (!this.info.isRobotic()) // add text only if standalone drive
			{
				nameText = new TSText(topology, name);
			}

			// For example, a multihosted drive that is not fully configured gets
			// SHARED_EMPTY_PARTIAL_DRIVE, while a single-host configured drive gets EMPTY_DRIVE.
			if (isMultihosted)
			{
				if (isPartialConfig)
				{
					status = SHARED_EMPTY_PARTIAL_DRIVE;
				} else
				{
					status = SHARED_EMPTY_DRIVE;
				}
			} else
			{
				if (isPartialConfig)
				{
					status = EMPTY_PARTIAL_DRIVE;
				} else
				{
					status = EMPTY_DRIVE;
				}
			}// !isMultihosted
		}// info != null
		else
		{
			// With no info the name stays null, so the UI has no label and focus draws no name
			// box.
			isRobotic = true;
			status = BAY_DRIVE;
		}

		edgeVector = new Vector();

		// The UI receives the status and name by value; later status changes must be pushed with
		// setStatus, as updateStatus does.
		driveUI = new TSDriveUI(status, name);
		driveNode.setUI(driveUI);

		updateSize();
		createConnector();
	}

	private void createConnector()
	{
		connector = ((TSDNode) driveNode).addConnector();
		connector.setMagnifiedXOffset(-0.5);

	}

	/**
	 * Assumes each incoming edge has at least two path nodes, since the second one is read by
	 * index.
	 */
	public void layoutEdges()
	{
		TSEEdge edge = null;
		TSIterator it = ((TSNode) getNode()).inEdges().iterator();
		while (it.hasNext())
		{
			edge = (TSEEdge) it.next();

			// align both ends of the edge with the drive's vertical center
			((TSPNode) (edge.pathNodes()).get(1)).setCenterY(((TSDNode) getNode()).getCenterY());
			((TSPNode) (edge.pathNodes()).getFirst()).setCenterY(((TSDNode) getNode()).getCenterY());
		}

	}

	public TSConnector getConnector()
	{
		return connector;
	}

	public boolean isRobotic()
	{
		return isRobotic;
	}

	public boolean isMultihosted()
	{
		return isMultihosted;
	}

	public int getStatus()
	{
		return status;
	}

	public TSText getNameText()
	{
		return nameText;
	}

	/**
	 * Reapplies the status fixed in the constructor to the UI and repaints; the status field
	 * itself is not changed here.
	 */
	public void updateStatus()
	{
		((DriveInfo) getInfo()).getStatus();
		getUI().setStatus(status);
		topology.repaint();
	}

	public TSDriveUI getUI()
	{
		return driveUI;
	}

	public BaseInfo getInfo()
	{
		return info;
	}

	public String getDisplayName()
	{
		return name;
	}

	public void updateSize()
	{
		((TSDNode) driveNode).setSize(TSDriveUI.getImageIconWidth(), TSDriveUI.getImageIconHeight());
	}

	public int getType()
	{
		return DRIVE;
	}

	public TSENode getNode()
	{
		return driveNode;
	}

	/**
	 * Requires the window's default state to be a TSTopologySelectState, or the cast throws.
	 */
	public void setSelected(boolean select)
	{
		getNode().setSelected(select);
		setEdgeColor(select);
		((TSTopologySelectState) getTopology().getGraphWindow().getDefaultState()).setNodeFocused(this);
	}

	public void setEdgeColor(boolean select)
	{
		TSList list = ((TSNode) getNode()).inEdges();
		TSEEdge edge = null;
		TSEColor lineColor;
		if (select == true)
		{
			lineColor = topology.getDSelectedColor();
		} else
		{
			lineColor = topology.getUnselectedColor();
		}
		int size = list.size();
		// Walks the in-edges from last to first, bringing each to the top with moveToTop before
		// colouring it, so the first edge in the list is raised last.
		for (int i = size - 1; i >= 0; i--)
		{
			edge = topology.moveToTop((TSEEdge) list.get(i));
			TSEDefaultEdgeUI ui = (TSEDefaultEdgeUI) edge.getUI();
			ui.setLineColor(lineColor);
		}
	}

	/**
	 * The cast matches the TSDriveUI that the constructor installed on this node.
	 */
	public void setFocus(boolean focus)
	{
		((TSDriveUI) getNode().getUI()).setFocus(focus);
	}

	public Topology getTopology()
	{
		return topology;
	}

}
