package vrts.nbu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import javax.swing.SwingUtilities;

import org.junit.Test;

import vrts.common.utilities.CommonTreeNode;

/** The multi-master tree: selection reported to its listener, recognizing, ignoring, appending and reloading servers. */
public class MOMTreeTest
{
	@Test
	public void serversAreRecognizedIgnoredAppendedAndReloaded() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> {
			List<Object> selected = new ArrayList<Object>();
			MOMTree tree = new MOMTree("mars", new String[] {"mars", "venus"});
			tree.addTreeListener(new MOMTreeListener() {
				public void treeNodeSelected(CommonTreeNode node) {
					selected.add(node.getUserObject());
				}
				public void setNodeRecognition(CommonTreeNode node, boolean recognize) {
				}
				public void refreshNode(CommonTreeNode node) {
				}
				public void appendNode() {
				}
			});
			tree.selectNode("venus");
			tree.selectNode("venus");
			tree.selectNode(MOM.getAllServersText());
			assertEquals(List.of("venus", MOMTree.ALL_SERVERS), selected);

			tree.setNodeEnabled("venus", false);
			assertFalse(tree.isNodeEnabled("venus"));
			tree.addMasterServer("pluto");
			assertArrayEquals(new String[] {"mars", "pluto"}, tree.getRecognizedServers());
			assertTrue(tree.masterServerExists("PLUTO.example.com"));
			assertFalse(tree.masterServerExists("saturn"));

			tree.reloadMasterServers(new String[] {"saturn"});
			assertArrayEquals(new String[] {"saturn"}, tree.getRecognizedServers());
			assertFalse(tree.masterServerExists("venus"));
		});
	}
}
