// Replacement written from the program's calls: a tree node with text, image and a loader that adds its children when it is first expanded.
package vrts.common.utilities;

import java.awt.Image;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;

/** Not a DefaultMutableTreeNode: subclasses have getPath() answer their own path text. */
public abstract class CommonTreeNode implements MutableTreeNode {
	protected Vector children;
	private MutableTreeNode parent;
	private Object userObject;
	private String text;
	private ImageIcon icon;
	private boolean enabled = true;
	boolean collapsible = true, loaded, reloadOnExpand, expandWhenAdded, hiddenRoot;
	Object loader;
	CommonTree owner;
	/** What the Swing tree shows for this node: a node whose user object is this one. */
	final View view = new View();

	public static CommonTreeNode getInstance() {
		return new SwingTreeNode();
	}

	public static CommonTreeNode getInstance(Object userObject) {
		CommonTreeNode node = getInstance();
		node.setUserObject(userObject);
		return node;
	}

	public String getText() { return text; }
	public void setText(String text) { this.text = text; }
	public void setImage(Image image) { icon = image == null ? null : new ImageIcon(image); }
	ImageIcon icon() { return icon; }
	public boolean isEnabled() { return enabled; }
	public void setEnabled(boolean enabled) { this.enabled = enabled; }
	public void setCollapsible(boolean collapsible) { this.collapsible = collapsible; }

	public String toString() {
		return text != null ? text : userObject == null ? null : userObject.toString();
	}

	public Object getUserObject() { return userObject; }
	public void setUserObject(Object userObject) { this.userObject = userObject; }
	public void setParent(MutableTreeNode parent) { this.parent = parent; }
	public TreeNode getChildAt(int i) { return (TreeNode)children.elementAt(i); }
	public int getChildCount() { return children == null ? 0 : children.size(); }
	public Enumeration children() { return children == null ? new Vector().elements() : children.elements(); }
	public boolean getAllowsChildren() { return true; }
	public boolean isLeaf() { return getChildCount() == 0; }

	public void insert(MutableTreeNode child, int index) {
		CommonTreeNode old = child instanceof CommonTreeNode ? ((CommonTreeNode)child).holder() : null;
		if (old != null)
			old.remove(child);
		if (children == null)
			children = new Vector();
		children.insertElementAt(child, index);
		child.setParent(this);
	}

	public void add(MutableTreeNode child) {
		insert(child, getChildCount() - (child instanceof CommonTreeNode && ((CommonTreeNode)child).holder() == this ? 1 : 0));
	}

	public void remove(int index) {
		MutableTreeNode child = (MutableTreeNode)getChildAt(index);
		children.removeElementAt(index);
		child.setParent(null);
	}

	public void remove(MutableTreeNode child) {
		int i = getIndex(child);
		if (i >= 0)
			remove(i);
	}

	public void removeAllChildren() {
		for (int i = getChildCount() - 1; i >= 0; i--)
			remove(i);
	}

	public void removeFromParent() {
		if (parent != null)
			parent.remove(this);
	}

	public TreeNode getChildAfter(TreeNode child) {
		int i = getIndex(child);
		return i < 0 || i + 1 >= getChildCount() ? null : getChildAt(i + 1);
	}

	public TreeNode getChildBefore(TreeNode child) {
		int i = getIndex(child);
		return i <= 0 ? null : getChildAt(i - 1);
	}

	/** Children before their parent, this node last. */
	public Enumeration depthFirstEnumeration() {
		Vector all = new Vector();
		for (int i = 0; i < getChildCount(); i++)
			for (Enumeration e = ((CommonTreeNode)getChildAt(i)).depthFirstEnumeration(); e.hasMoreElements();)
				all.addElement(e.nextElement());
		all.addElement(this);
		return all.elements();
	}

	public Enumeration getChildren() {
		return children();
	}

	/** True while the node has children, or a loader that may still add some. */
	public boolean isExpandable() {
		return getChildCount() > 0 || (loader != null && (!loaded || reloadOnExpand));
	}

	/** The loader's loadChildren runs when the node is first expanded in the tree. */
	public void registerChildNodeLoader(Object loader, CommonTree tree) {
		registerChildNodeLoader(loader, tree, false);
	}

	/** With reloadOnExpand set, the loader runs at every expansion, not only the first. */
	public void registerChildNodeLoader(Object loader, CommonTree tree, boolean reloadOnExpand) {
		this.loader = loader;
		this.reloadOnExpand = reloadOnExpand;
		loaded = false;
		if (tree != null)
			owner = tree;
		if (owner != null)
			owner.nodeStructureChanged(this);
	}

	public void unregisterChildNodeLoader() {
		loader = null;
		if (owner != null)
			owner.nodeStructureChanged(this);
	}

	/** Runs the loader if one is due; the node counts as loaded once it reports success. */
	void loadIfDue(CommonTree tree) {
		if (loader instanceof CommonTreeNodeLoader && (!loaded || reloadOnExpand)) {
			loaded = true;
			loaded = ((CommonTreeNodeLoader)loader).loadChildren(tree, this);
		}
	}

	/** The node above this one in the tree's model, the tree's hidden top included. */
	CommonTreeNode holder() {
		return (CommonTreeNode)parent;
	}

	/** Top level nodes of a tree have no parent. */
	public CommonTreeNode getParent() {
		CommonTreeNode holder = holder();
		return holder == null || holder.hiddenRoot ? null : holder;
	}

	/** null when the node has no children. */
	public CommonTreeNode getFirstChild() {
		return getChildCount() == 0 ? null : (CommonTreeNode)getChildAt(0);
	}

	/** Found by place in the child list, as top level nodes report no parent. */
	public int getIndex(TreeNode child) {
		return children == null ? -1 : children.indexOf(child);
	}

	public CommonTreeNode getNextSibling() {
		return holder() == null ? null : (CommonTreeNode)holder().getChildAfter(this);
	}

	public CommonTreeNode getPreviousSibling() {
		return holder() == null ? null : (CommonTreeNode)holder().getChildBefore(this);
	}

	class View extends DefaultMutableTreeNode {
		View() {
			super(CommonTreeNode.this);
		}

		CommonTreeNode node() { return CommonTreeNode.this; }
		public TreeNode getChildAt(int i) { return ((CommonTreeNode)CommonTreeNode.this.getChildAt(i)).view; }
		public int getChildCount() { return CommonTreeNode.this.getChildCount(); }
		public TreeNode getParent() { return holder() == null ? null : holder().view; }
		public boolean isLeaf() { return !isExpandable(); }

		public int getIndex(TreeNode child) {
			return child instanceof View ? CommonTreeNode.this.getIndex(((View)child).node()) : -1;
		}

		public Enumeration children() {
			Vector views = new Vector();
			for (int i = 0; i < getChildCount(); i++)
				views.addElement(getChildAt(i));
			return views.elements();
		}
	}
}
