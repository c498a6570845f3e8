/*
 * Enforces a licence-style limit on distinct clients: initialize gathers every client already in
 * the server's policies plus the master server, merging names that resolve to the same address,
 * and addClient then counts new names against maxClients. When maxClients stays at the largest int
 * value no limit applies and every method returns at once; otherwise initialize must run before
 * addClient, changeClient or deleteClient, because it creates both vectors. Each ClientListElement
 * groups one address with all names seen for it.
 */
package vrts.nbu.admin.bpmgmt;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Vector;

import vrts.common.utilities.Util;
import vrts.nbu.NBUConstants;
import vrts.nbu.admin.GlobalAttributes;

public class ClientCounter implements NBUConstants, LocalizedString {
  /**
   * Largest int value; unlimitedCount treats it as no limit, and it is replaced by the global
   * attributes' value when those are present.
   */
  long maxClients = 2147483647L;
  UniqueClientListProvider provider;
  BackupPoliciesView view;
  ClassCollection classCollection;
  Vector preexistingClients;
  Vector additionalClients;

  public ClientCounter(
    ClassCollection classCollection,
    UniqueClientListProvider provider,
    BackupPoliciesView view)
  {
    this.provider = provider;
    this.view = view;
    this.classCollection = classCollection;

    GlobalAttributes globalAttrs = classCollection.getGlobalAttributes();
    if (globalAttrs != null) {
      maxClients = globalAttrs.maxClients;
    }
  }

  public void initialize() {
    if (maxClients != 2147483647L) {
      Vector uniqueClients = provider.getUniqueClientList(classCollection, view);

      // include the master server as well as clients in classes of this server
      //
      uniqueClients.addElement(new ClientNode(classCollection.getServerName().trim()));

      // Capacity is at least maxClients + 1 because the master server is counted on top of the
      // client limit.
      preexistingClients = new Vector(Math.max(uniqueClients.size(), (int)maxClients + 1));
      additionalClients = new Vector((int)maxClients);

      // iterate through client names and populate elements in client list
      //
      for (int i = 0; i < uniqueClients.size(); i++) {
        ClientNode clientNode = (ClientNode) uniqueClients.elementAt(i);
        String name = clientNode.toString();
        // Names that resolve to an address already listed only become aliases of that entry, so
        // one host is counted once.
        if (!inetAddrExists(preexistingClients, name)) {
          preexistingClients.addElement(new ClientListElement(clientNode));
        }
      }
    }
  }

  private boolean nameExists(String name) {
    if (nameExists(preexistingClients, name)) {
      return true;
    } else {
      // check names in added elements
      //
      return nameExists(additionalClients, name);
    }
  }

  private boolean nameExists(Vector elements, String name) {
    for (int i = 0; i < elements.size(); i++) {
      ClientListElement element = (ClientListElement) elements.elementAt(i);
      for (int a = 0; a < element.aliases.size(); a++) {
        if (name.equals((String) element.aliases.elementAt(a))) {
          return true;
        }
      }
    }

    return false;
  }

  private boolean inetAddrExists(InetAddress inet, String name) {
    if (inetAddrExists(preexistingClients, inet, name)) {
      return true;
    } else {
      // check addresses in added elements
      //
      return inetAddrExists(additionalClients, inet, name);
    }
  }

  private boolean inetAddrExists(Vector elements, String name) {
    InetAddress inet = null;
    try {
      inet = InetAddress.getByName(name);
    } catch (UnknownHostException e) {
      // ok
    }

    return inetAddrExists(elements, inet, name);
  }

  private boolean inetAddrExists(Vector elements, InetAddress inet, String name) {
    for (int i = 0; i < elements.size(); i++) {
      ClientListElement element = (ClientListElement) elements.elementAt(i);
      if ((inet != null) && (element.inetAddr != null) && inet.equals(element.inetAddr)) {
        // A match records the name as an alias, so a later nameExists on it succeeds without
        // another lookup.
        element.aliases.addElement(name);
        return true;
      }
    }

    return false;
  }

  public void addClient(String name) throws NodeNameException {
    if (unlimitedCount()) {
      return;
    }
    name = name.trim();
    if (!nameExists(name)) {
      InetAddress inet = null;
      try {
        inet = InetAddress.getByName(name);
      } catch (UnknownHostException e) {
        // ok
      }
      if (!inetAddrExists(inet, name)) {
        // The master server occupies one slot, so with maxClients 10 a twelfth distinct entry
        // finds 11 entries present and is refused.
        if (preexistingClients.size() + additionalClients.size() >= maxClients + 1) {
          throw new NodeNameException(Util.format(CLIENT_LIMIT_EXCEEDED_MSG, String.valueOf(maxClients)));
        } else {
          additionalClients.addElement(new ClientListElement(name, inet));
        }
      }
    }
  }

  public void changeClient(ClientNode changedNode, String newName) throws NodeNameException {
    if (unlimitedCount()) {
      return;
    }
    // deleteClient only searches clients added through addClient, so a preexisting name stays
    // counted and the new name is added in addition to it.
    deleteClient(changedNode.toString().trim());
    addClient(newName);
  }

  public void deleteClient(String name) {
    if (unlimitedCount()) {
      return;
    }
    name = name.trim();
    for (int i = 0; i < additionalClients.size(); i++) {
      ClientListElement element = (ClientListElement) additionalClients.elementAt(i);
      for (int a = 0; a < element.aliases.size(); a++) {
        if (name.equals((String) element.aliases.elementAt(a))) {
          element.aliases.removeAllElements();
          additionalClients.removeElementAt(i);
          return;
        }
      }
    }
  }

  private boolean unlimitedCount() {
    return maxClients == 2147483647L;
  }

  class ClientListElement {
    InetAddress inetAddr;
    Vector aliases = new Vector(5);

    public ClientListElement(ClientNode client) {
      this(client.toString(), client.getInetAddr());
    }

    public ClientListElement(String name, InetAddress inetAddr) {
      this.inetAddr = inetAddr;
      if (this.inetAddr == null) {
        // A null address from the node is resolved here; an unresolvable name keeps a null address
        // and can then only match by alias.
        try { this.inetAddr = InetAddress.getByName(name); } catch (UnknownHostException e) {}
      }
      aliases.addElement(name);
    }
  }
}
