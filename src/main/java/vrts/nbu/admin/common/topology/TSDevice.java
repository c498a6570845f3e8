/*
 * Contract shared by topology graph objects: each wraps a graph node, exposes its backing info and
 * display name, and lets callers toggle selection, edge highlighting and focus.
 */
package vrts.nbu.admin.common.topology;

import com.tomsawyer.editor.TSENode;

import vrts.common.utilities.framework.BaseInfo;

interface TSDevice
{
	public BaseInfo getInfo();

	public String getDisplayName();

	public abstract void updateSize();

	public abstract TSENode getNode();

	public abstract int getType();

	public Topology getTopology();

	public void setSelected(boolean select);

	public void setEdgeColor(boolean select);

	public void setFocus(boolean focus);
} // public interface TSDevice
