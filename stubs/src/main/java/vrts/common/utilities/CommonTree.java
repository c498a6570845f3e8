// Replacement written from the program's calls: a titled, scrolling tree of CommonTreeNodes that loads children on expansion and reports selections as item events.
package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.ItemSelectable;
import java.awt.Rectangle;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.plaf.TreeUI;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.ExpandVetoException;
import javax.swing.tree.TreePath;

public abstract class CommonTree extends javax.swing.JPanel implements ItemSelectable {
	/** The Swing tree inside; its nodes are the views of the CommonTreeNodes. */
	protected JTree tree;
	private CommonTreeNode top = new SwingTreeNode();
	private DefaultTreeModel model;
	private JLabel titleBar;
	private Vector itemListeners = new Vector();

	public static CommonTree getInstance() {
		return new SwingTree();
	}

	protected CommonTree(DefaultTreeCellRenderer renderer) {
		super(new BorderLayout());
		top.hiddenRoot = true;
		top.owner = this;
		model = new DefaultTreeModel(top.view);
		tree = new JTree(model);
		tree.setRootVisible(false);
		tree.setShowsRootHandles(true);
		tree.setCellRenderer(renderer != null ? renderer : new SelectableTreeNodeRenderer());
		add(new JScrollPane(tree), BorderLayout.CENTER);
		tree.addTreeSelectionListener(new TreeSelectionListener() {
			public void valueChanged(TreeSelectionEvent e) {
				handleTreeSelection(e);
			}
		});
		tree.addTreeWillExpandListener(new TreeWillExpandListener() {
			public void treeWillExpand(TreeExpansionEvent e) {
				CommonTreeNode node = nodeOf(e.getPath());
				node.loadIfDue(CommonTree.this);
				fire(new CommonTreeItemEvent(CommonTree.this, CommonTreeItemEvent.EXPANDED, node, ItemEvent.SELECTED));
			}

			public void treeWillCollapse(TreeExpansionEvent e) throws ExpandVetoException {
				if (!nodeOf(e.getPath()).collapsible)
					throw new ExpandVetoException(e);
			}
		});
		tree.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				TreePath path = tree.getPathForLocation(e.getX(), e.getY());
				if (e.getClickCount() == 2 && path != null)
					fire(new CommonTreeItemEvent(CommonTree.this, CommonTreeItemEvent.DOUBLE_CLICKED, nodeOf(path), ItemEvent.SELECTED));
			}
		});
	}

	private static CommonTreeNode nodeOf(TreePath path) {
		return path == null ? null : (CommonTreeNode)((CommonTreeNode.View)path.getLastPathComponent()).getUserObject();
	}

	private TreePath pathOf(CommonTreeNode node) {
		return new TreePath(node.view.getPath());
	}

	/** Called for each selection change of the Swing tree; sends it on as item events. */
	protected void handleTreeSelection(TreeSelectionEvent e) {
		sendTreeSelectionEvent(e);
	}

	/** Sends DESELECTED for each path left, then SELECTED for each path taken. */
	protected void sendTreeSelectionEvent(TreeSelectionEvent e) {
		TreePath[] paths = e.getPaths();
		for (int pass = 0; pass < 2; pass++)
			for (int i = 0; i < paths.length; i++)
				if (e.isAddedPath(i) == (pass == 1))
					fire(new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, nodeOf(paths[i]),
							pass == 1 ? ItemEvent.SELECTED : ItemEvent.DESELECTED));
	}

	private void fire(ItemEvent event) {
		Object[] listeners = itemListeners.toArray();
		for (int i = 0; i < listeners.length; i++)
			((ItemListener)listeners[i]).itemStateChanged(event);
	}

	public void addItemListener(ItemListener listener) { itemListeners.addElement(listener); }
	public void removeItemListener(ItemListener listener) { itemListeners.removeElement(listener); }

	// ---- nodes
	/** Adds a top level node. */
	public void add(CommonTreeNode node) {
		put(top, node, top.getChildCount());
	}

	public void add(CommonTreeNode parent, CommonTreeNode child) {
		put(parent, child, parent.getChildCount());
	}

	/** Places the node by another one: 0 as its last child, 1 after it, 2 after its last sibling, 3 before it. */
	public void insert(CommonTreeNode node, CommonTreeNode relative, int where) {
		if (where == 0) {
			add(relative, node);
			return;
		}
		if (node.holder() != null)
			remove(node);
		CommonTreeNode holder = relative.holder();
		int index = where == 2 ? holder.getChildCount() : holder.getIndex(relative) + (where == 1 ? 1 : 0);
		put(holder, node, index);
	}

	private void put(CommonTreeNode parent, CommonTreeNode child, int index) {
		if (child.holder() != null)
			remove(child);
		parent.insert(child, index);
		child.owner = this;
		model.nodesWereInserted(parent.view, new int[] { index });
		if (child.expandWhenAdded) {
			child.expandWhenAdded = false;
			expandNode(child);
		}
	}

	public void remove(CommonTreeNode node) {
		CommonTreeNode holder = node.holder();
		if (holder == null)
			return;
		int index = holder.getIndex(node);
		holder.remove(index);
		model.nodesWereRemoved(holder.view, new int[] { index }, new Object[] { node.view });
	}

	/** The first top level node; the others are its siblings. */
	public CommonTreeNode getRoot() {
		return top.getChildCount() == 0 ? null : (CommonTreeNode)top.getChildAt(0);
	}

	public boolean exists(CommonTreeNode node) {
		for (CommonTreeNode n = node; n != null; n = n.holder())
			if (n == top)
				return true;
		return false;
	}

	void nodeStructureChanged(CommonTreeNode node) {
		if (exists(node))
			model.nodeStructureChanged(node.view);
	}

	public void notifyNodeChanged(CommonTreeNode node) {
		if (exists(node))
			model.nodeChanged(node.view);
	}

	/** A node not in the tree yet is expanded when it is added. */
	public void expandNode(CommonTreeNode node) {
		if (exists(node))
			tree.expandPath(pathOf(node));
		else
			node.expandWhenAdded = true;
	}

	public boolean isExpanded(CommonTreeNode node) {
		return exists(node) && tree.isExpanded(pathOf(node));
	}

	/** Everything below the top whose text holds the given text. */
	public Enumeration findText(String text, boolean matchCase) {
		Vector found = new Vector();
		String wanted = matchCase ? text : text.toLowerCase();
		for (Enumeration e = top.depthFirstEnumeration(); e.hasMoreElements();) {
			CommonTreeNode node = (CommonTreeNode)e.nextElement();
			String own = node.getText();
			if (node != top && own != null && (matchCase ? own : own.toLowerCase()).indexOf(wanted) >= 0)
				found.addElement(node);
		}
		return found.elements();
	}

	// ---- selection
	public void selectNode(CommonTreeNode node) {
		if (!exists(node))
			return;
		TreePath path = pathOf(node);
		tree.setSelectionPath(path);
		tree.scrollPathToVisible(path);
	}

	public void clearNodeSelection() {
		tree.clearSelection();
	}

	public CommonTreeNode getSelectedNode() {
		return nodeOf(tree.getSelectionPath());
	}

	public Object[] getSelectedObjects() {
		TreePath[] paths = tree.getSelectionPaths();
		Object[] nodes = new Object[paths == null ? 0 : paths.length];
		for (int i = 0; i < nodes.length; i++)
			nodes[i] = nodeOf(paths[i]);
		return nodes;
	}

	public CommonTreeNode getNodeAtPoint(int x, int y) {
		return nodeOf(tree.getPathForLocation(x, y));
	}

	public CommonTreeNode getClosestNodeAtLocation(int x, int y) {
		return nodeOf(tree.getClosestPathForLocation(x, y));
	}

	public Rectangle getBoundsForLocation(MouseEvent e) {
		TreePath path = tree.getPathForLocation(e.getX(), e.getY());
		return path == null ? null : tree.getPathBounds(path);
	}

	public Rectangle getBoundsForSelectedNode() {
		TreePath path = tree.getSelectionPath();
		return path == null ? null : tree.getPathBounds(path);
	}

	// ---- look
	public void addTreeTitleBar(String title) {
		if (titleBar == null) {
			titleBar = new JLabel();
			titleBar.setBorder(javax.swing.BorderFactory.createEmptyBorder(2, 4, 2, 4));
			add(titleBar, BorderLayout.NORTH);
		}
		titleBar.setText(title);
	}

	public void setTreeTitleText(String title) {
		addTreeTitleBar(title);
	}

	public void setSelectionBackgroundColor(Color color) {
		if (tree.getCellRenderer() instanceof DefaultTreeCellRenderer)
			((DefaultTreeCellRenderer)tree.getCellRenderer()).setBackgroundSelectionColor(color);
	}

	/** Large images need taller rows; 0 lets each row take its renderer's height. */
	public void useLargeImages(boolean large) {
		tree.setRowHeight(large ? 36 : 0);
	}

	public void setAutoScrolling(boolean auto) {
		tree.setScrollsOnExpand(auto);
		tree.setAutoscrolls(auto);
	}

	public JTree getRealTree() { return tree; }
	public void setUI(TreeUI ui) { tree.setUI(ui); }
	public void setShowsRootHandles(boolean show) { tree.setShowsRootHandles(show); }
	public void addRawMouseListener(MouseListener listener) { tree.addMouseListener(listener); }

	public void addMouseListener(MouseListener listener) {
		if (tree != null)
			tree.addMouseListener(listener);
		else
			super.addMouseListener(listener);
	}

	public void addFocusListener(FocusListener listener) {
		if (tree != null)
			tree.addFocusListener(listener);
		else
			super.addFocusListener(listener);
	}

	public void removeFocusListener(FocusListener listener) {
		if (tree != null)
			tree.removeFocusListener(listener);
		else
			super.removeFocusListener(listener);
	}

	public void requestFocus() {
		tree.requestFocus();
	}

	public boolean requestDefaultFocus() {
		return tree.requestFocusInWindow();
	}

	public void setBackground(Color color) {
		super.setBackground(color);
		if (tree != null)
			tree.setBackground(color);
	}
}
