/*
 * Adds a node to the topology graph that shows one string through a `TSTextUI`. The node is tagged
 * with this object, and `toString` returns that string.
 */
package vrts.nbu.admin.common.topology;

import com.tomsawyer.editor.TSEGraph;
import com.tomsawyer.editor.TSEGraphWindow;
import com.tomsawyer.editor.TSENode;
import com.tomsawyer.graph.TSGraph;

public class TSText{


    Topology topology = null;
    TSEGraphWindow graphWindow = null;
    TSEGraph graph = null;
    TSENode textNode = null;
    TSTextUI textUI = null;
    String nameText = null;

    public TSText(Topology topology, String str){

	this.topology = topology;
	graphWindow = topology.getGraphWindow();
	graph = topology.getGraph();

	textNode = (TSENode) ((TSGraph)topology.getGraph()).addNode();
	textNode.setTag(this);
	nameText = str;
	textUI = new TSTextUI(nameText);

	textNode.setUI(textUI);
    }

    public TSENode getNode(){
	return textNode;
    }

    public String toString(){
	return nameText;
    }
}
