package vrts.nbu.admin.reports;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JPanel;
import javax.swing.JSplitPane;

import vrts.common.server.ServerRequest;
import vrts.common.utilities.CommonTree;
import vrts.common.utilities.CommonTreeItemEvent;
import vrts.common.utilities.CommonTreeNode;
import vrts.common.utilities.framework.UIArgumentSupplierAdapter;
import vrts.common.utilities.framework.UIObject;
import vrts.nbe.NBEReportObject;
import vrts.nbu.admin.AbstractAppInitializer;
import vrts.nbu.admin.Launch;
import vrts.nbu.admin.LaunchApp;

/**
 * Opens the reports from the launcher in a window of its own, for the server that the launcher
 * logged in to: the Reports node and its ten report nodes in a tree, as the console shows them,
 * beside the report page first.
 */
public class AppInitializer extends AbstractAppInitializer
{
	public LaunchApp createLaunchApp(final Launch launch, final ServerRequest serverRequest)
	{
		JPanel pane = new JPanel(new BorderLayout());
		final CommonTree tree = CommonTree.getInstance();
		// The window comes first: the reports listen to it and open their dialogs over it.
		final LaunchApp app = new LaunchApp(launch, vrts.nbu.LocalizedConstants.ST_Reports, pane,
			960, 560, vrts.LocalizedConstants.URL_GF_IconREPORTS);
		NBEReportObject reportsNode = new NBEReportObject(new UIArgumentSupplierAdapter()
		{
			public Frame getFrame()
			{
				return app.getFrame();
			}

			public ServerRequest getServerRequest()
			{
				return serverRequest;
			}

			public String getServerName()
			{
				return serverRequest.getHost();
			}

			public CommonTree getTree()
			{
				return tree;
			}

			public void showStatus(String status)
			{
				launch.showStatus(status);
			}

			/** Gives each of the Reports node's children a node under its own. */
			public void addChildrenToTree(UIObject parent)
			{
				UIObject[] children = parent.getChildren();
				for (int i = 0; i < children.length; i++)
					tree.add(parent.getTreeNode(), node(children[i]));
			}
		});
		tree.add(node(reportsNode));
		// Selecting a node shows its report, as the console does.
		tree.addItemListener(new ItemListener()
		{
			public void itemStateChanged(ItemEvent e)
			{
				if (e.getStateChange() == ItemEvent.SELECTED && !(e instanceof CommonTreeItemEvent))
					((UIObject)((CommonTreeNode)e.getItem()).getUserObject()).activate(true);
			}
		});
		JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, tree,
			reportsNode.getDisplayComponent());
		JPanel bars = new JPanel(new BorderLayout());
		bars.add(reportsNode.getAppMenuBar(), BorderLayout.NORTH);
		bars.add(reportsNode.getAppToolBar(), BorderLayout.SOUTH);
		pane.add(bars, BorderLayout.NORTH);
		pane.add(split, BorderLayout.CENTER);
		tree.expandNode(reportsNode.getTreeNode());
		tree.selectNode(reportsNode.getTreeNode());
		pane.revalidate();
		return app;
	}

	private static CommonTreeNode node(UIObject object)
	{
		CommonTreeNode node = CommonTreeNode.getInstance(object);
		object.setTreeNode(node);
		node.setText(object.getDisplayName());
		return node;
	}
}
