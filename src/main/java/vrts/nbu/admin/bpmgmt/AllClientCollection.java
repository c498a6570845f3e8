package vrts.nbu.admin.bpmgmt;

import java.awt.Image;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.Icon;

public class AllClientCollection extends MoMCompositeCollection implements ClientDisplayData {

  public AllClientCollection() {
    super(LocalizedString.ALL_CLIENTS_NODE_NAME);
  }

  public Image getSmallImage() {
    return ClientCollection.smallImage;
  }

  public Image getLargeImage() {
    return ClientCollection.largeImage;
  }

  public Icon getIcon() {
    return ClientCollection.icon;
  }

  public void updateDisplay(BackupPoliciesDisplayPanel displayPanel,
      BackupPoliciesManager bpManager) {
    // The panel is redrawn only when loadAllData returns true.
    if (loadAllData(bpManager, displayPanel.getView())) {
      displayPanel.update(this);
    }
  }

	// So that we can lazy evaluate the class for Client Collection.
	static Class clientCollectionClass;

  public Enumeration getDisplayNodes() {
    Vector t = new Vector();
    Enumeration eObj;

    ServerCollection coll = getServerCollection();
    if (coll != null) {
      // The class is looked up by name on first use and cached in a static field. A second lookup
      // yields the same Class, so a race costs only an extra lookup.
      eObj = coll.allVisibleDescendants((clientCollectionClass == null)?
				clientCollectionClass = classForName(
				"vrts.nbu.admin.bpmgmt.ClientCollection"): clientCollectionClass);
    } else {
      // Without a server collection this returns an empty enumeration, never null.
      eObj = t.elements();
    }
    return eObj;
  }

  /**
   * Only ClientNode instances are accepted.
   */
  boolean canAddNode(BackupPolicyNode bpNodeToAdd) {
    return (bpNodeToAdd instanceof ClientNode);
  }

	/**
	 * Support method to trap the CNFE and convert it to an NCDFE.
	 * Allows use of Class.forName() call without dealing with the
	 * compile time exception.
	 * @return the Class descriptor for <code>className</code>
	 */
    static Class classForName(String className) {
		try {
			// The string must match the class's real package and name. A rename that misses it
			// fails only at run time.
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
