// Replacement written from the program's calls: a UIArgumentSupplier whose subclasses answer only what they know.
package vrts.common.utilities.framework;

import java.awt.Frame;

import vrts.common.server.ServerRequest;
import vrts.common.utilities.CommonTree;

public abstract class UIArgumentSupplierAdapter implements UIArgumentSupplier {
	public Frame getFrame() { return null; }
	public String getServerName() { return null; }
	public ServerRequest getServerRequest() { return null; }
	public int getServerType() { return 0; }
	public CommonTree getTree() { return null; }
	public boolean isAppAuthorized(int appType) { return false; }
	public Boolean[] getAuthorizationFlags() { return null; }
	public void showStatus(String status) { }
	public void addChildrenToTree(UIObject uiObject) { }
	public void propertyChange(java.beans.PropertyChangeEvent e) { }
}
