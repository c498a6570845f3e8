// Replacement written from the program's calls: what a tree node or tool asks of the window that hosts it.
package vrts.common.utilities.framework;

import java.awt.Frame;
import java.beans.PropertyChangeListener;

import vrts.common.server.ServerRequest;
import vrts.common.utilities.CommonTree;

/** A tool tells its host about changes (reload, select or add nodes...) through propertyChange. */
public interface UIArgumentSupplier extends PropertyChangeListener {
	Frame getFrame();
	String getServerName();
	ServerRequest getServerRequest();
	int getServerType();
	CommonTree getTree();
	boolean isAppAuthorized(int appType);
	Boolean[] getAuthorizationFlags();
	void showStatus(String status);
	void addChildrenToTree(UIObject uiObject);
	/** The context a background worker runs for: the hosting window. */
	default Object getCommonContext() { return getFrame(); }
}
