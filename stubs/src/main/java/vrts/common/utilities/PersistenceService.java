// Replacement written from the program's calls: keeps window sizes, lists and settings between runs.
package vrts.common.utilities;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * open(name) reads the store from the file ".name" in the user's home. close() asks the
 * listeners for their data (a PersistenceEvent of type WRITE), collects the registered clients'
 * settings, writes the store and closes it. Before open and after close nothing is kept.
 */
public class PersistenceService
{
	private static File file;
	private static Hashtable elements;
	private static Hashtable clientData;
	private static final Hashtable clients = new Hashtable();
	private static final Vector listeners = new Vector();

	public static synchronized void open(String name)
	{
		file = new File(System.getProperty("user.home"), "." + name);
		elements = new Hashtable();
		clientData = new Hashtable();
		if (!file.isFile())
			return;
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
			elements.putAll((Hashtable) in.readObject());
			clientData.putAll((Hashtable) in.readObject());
		} catch (Exception e) {
			Debug.println(-1, "PersistenceService: cannot read " + file + ": " + e);
		}
	}

	public static void close()
	{
		PersistenceListener[] ls;
		synchronized (PersistenceService.class) {
			if (elements == null)
				return;
			ls = (PersistenceListener[]) listeners.toArray(new PersistenceListener[0]);
		}
		PersistenceEvent event = new PersistenceEvent(PersistenceService.class, PersistenceEvent.WRITE);
		for (int i = 0; i < ls.length; i++)
			ls[i].stateChanged(event);
		synchronized (PersistenceService.class) {
			for (Enumeration e = clients.keys(); e.hasMoreElements(); ) {
				PersistenceClient c = (PersistenceClient) e.nextElement();
				PersistenceHash h = c.getPersistentObjects();
				if (h != null && serializable(h))
					clientData.put(clients.get(c), h);
			}
			try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
				out.writeObject(elements);
				out.writeObject(clientData);
			} catch (IOException e) {
				Debug.println(-1, "PersistenceService: cannot write " + file + ": " + e);
			}
			elements = null;
			clientData = null;
			clients.clear();
			listeners.clear();
		}
	}

	private static boolean serializable(Object o)
	{
		try (ObjectOutputStream out = new ObjectOutputStream(new ByteArrayOutputStream())) {
			out.writeObject(o);
			return true;
		} catch (IOException e) {
			Debug.println(-1, "PersistenceService: not stored: " + e);
			return false;
		}
	}

	public static synchronized void addPersistenceListener(PersistenceListener l)
	{
		if (!listeners.contains(l))
			listeners.addElement(l);
	}

	public static synchronized void removePersistenceListener(PersistenceListener l)
	{
		listeners.removeElement(l);
	}

	/** The element stored under its name, or null. */
	public static synchronized PersistenceElement getPersistentData(String name)
	{
		return elements == null ? null : (PersistenceElement) elements.get(name);
	}

	public static synchronized void setPersistentData(PersistenceElement element)
	{
		if (elements != null)
			elements.put(element.getName(), element);
	}

	public static synchronized void register(PersistenceClient client, String name)
			throws PersistenceStateException
	{
		if (elements == null)
			throw new PersistenceStateException("persistence is not open");
		clients.put(client, name);
	}

	/** The settings stored for a registered client, or null. */
	public static synchronized PersistenceHash getClientData(PersistenceClient client)
			throws PersistenceStateException
	{
		String name = (String) clients.get(client);
		if (elements == null || name == null)
			throw new PersistenceStateException("client is not registered");
		return (PersistenceHash) clientData.get(name);
	}
}
