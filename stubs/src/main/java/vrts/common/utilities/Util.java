// Replacement written from the program's calls: shared helpers for text, resources, windows and shell arguments.
package vrts.common.utilities;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.Window;
import java.net.URL;
import java.text.MessageFormat;

import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.plaf.FontUIResource;

public class Util
{
	// ------------------------------------------------------------ text

	public static boolean isBlank(String s)
	{
		return s == null || s.trim().length() == 0;
	}

	public static String nullToEmptyString(String s)
	{
		return s == null ? "" : s;
	}

	public static boolean containsWhitespace(String s)
	{
		for (int i = 0; s != null && i < s.length(); i++) {
			if (Character.isWhitespace(s.charAt(i)))
				return true;
		}
		return false;
	}

	/** Replaces {0}, {1}, ... by the arguments; '' stands for a single quote. */
	public static String format(String pattern, Object[] args)
	{
		return MessageFormat.format(pattern, args);
	}

	public static String format(String pattern, Object arg)
	{
		return format(pattern, new Object[] { arg });
	}

	public static String format(String pattern, String arg)
	{
		return format(pattern, new Object[] { arg });
	}

	/**
	 * A path that a storage unit or backup may use: absolute (a leading "/" or a drive letter)
	 * and free of characters that the server's command lines can't carry.
	 */
	public static boolean isLegalSUBUPath(String path)
	{
		if (isBlank(path))
			return false;
		boolean absolute = path.startsWith("/") || path.startsWith("\\")
				|| (path.length() > 2 && Character.isLetter(path.charAt(0)) && path.charAt(1) == ':'
						&& (path.charAt(2) == '\\' || path.charAt(2) == '/'));
		if (!absolute)
			return false;
		for (int i = 0; i < path.length(); i++) {
			char c = path.charAt(i);
			if (c < ' ' || "\"'`*?<>|;&$".indexOf(c) >= 0)
				return false;
		}
		return true;
	}

	// ------------------------------------------------------------ shell arguments

	/**
	 * Quotes s as one word of the server's shell: in double quotes on a PC server (inner quotes
	 * doubled), in single quotes elsewhere (an inner quote becomes '\'').
	 */
	public static String getShellSafeString(String s, boolean isPC)
	{
		if (s == null)
			return null;
		if (isPC)
			return "\"" + s.replace("\"", "\"\"") + "\"";
		return "'" + s.replace("'", "'\\''") + "'";
	}

	public static String getShellSafeString(String s)
	{
		return getShellSafeString(s, false);
	}

	/**
	 * Puts a backslash before each character of s that is in specials or that would end or
	 * chain a command (;&|<>`$), leaving the rest as is.
	 */
	public static String getShellSafeString(String s, String specials)
	{
		if (s == null)
			return null;
		StringBuffer sb = new StringBuffer(s.length() + 8);
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (specials.indexOf(c) >= 0 || ";&|<>`$".indexOf(c) >= 0)
				sb.append('\\');
			sb.append(c);
		}
		return sb.toString();
	}

	public static String getShellSafeFilePath(String path, boolean isPC)
	{
		return getShellSafeString(path, isPC);
	}

	// ------------------------------------------------------------ resources

	/** The class-path resource at path (e.g. "vrts/images/x.gif"), or null. */
	public static URL getURL(String path)
	{
		if (path == null)
			return null;
		String p = path.startsWith("/") ? path.substring(1) : path;
		URL url = Util.class.getClassLoader().getResource(p);
		if (url == null)
			Debug.println(1, "Util.getURL: no resource " + path);
		return url;
	}

	/** The resource at path, looked up beside the object's class first. */
	public static URL getURL(String path, Object relativeTo)
	{
		URL url = (relativeTo == null || path == null) ? null : relativeTo.getClass().getResource(path);
		return url != null ? url : getURL(path);
	}

	public static Image getImage(URL url)
	{
		return url == null ? null : Toolkit.getDefaultToolkit().getImage(url);
	}

	public static void waitForImage(Image image, Container c)
	{
		if (image == null)
			return;
		MediaTracker tracker = new MediaTracker(c);
		tracker.addImage(image, 0);
		try {
			tracker.waitForID(0);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	// ------------------------------------------------------------ colours and fonts

	/** The colour moved towards white by the factor (0 keeps it, 1 gives white). */
	public static Color brighter(Color c, double factor)
	{
		int r = c.getRed(), g = c.getGreen(), b = c.getBlue();
		return new Color(r + (int) ((255 - r) * factor), g + (int) ((255 - g) * factor),
				b + (int) ((255 - b) * factor), c.getAlpha());
	}

	public static Font deriveFont(Font font, int style)
	{
		return font.deriveFont(style);
	}

	public static FontUIResource deriveFontUIResource(Font font, int style, int size)
	{
		return new FontUIResource(font.deriveFont(style, (float) size));
	}

	// ------------------------------------------------------------ windows

	public static Window getWindow(Component c)
	{
		return (c == null || c instanceof Window) ? (Window) c : SwingUtilities.getWindowAncestor(c);
	}

	public static Frame getFrame(Container c)
	{
		for (Component p = c; p != null; p = p.getParent()) {
			if (p instanceof Frame)
				return (Frame) p;
		}
		return null;
	}

	public static Dialog getDialog(Container c)
	{
		for (Component p = c; p != null; p = p.getParent()) {
			if (p instanceof Dialog)
				return (Dialog) p;
		}
		return null;
	}

	/** The applet that holds c, else the one the program registered. */
	public static Applet getApplet(Container c)
	{
		for (Component p = c; p != null; p = p.getParent()) {
			if (p instanceof Applet)
				return (Applet) p;
		}
		return AppContext.getApplet();
	}

	public static void setFrameCursor(Cursor cursor, Component c)
	{
		Window w = getWindow(c);
		if (w != null)
			w.setCursor(cursor);
		else if (c != null)
			c.setCursor(cursor);
	}

	/** Shows the wait cursor on c's window and answers the cursor it had. */
	public static Cursor setFrameWaitCursor(Container c)
	{
		Window w = getWindow(c);
		Component target = (w != null) ? w : c;
		if (target == null)
			return Cursor.getDefaultCursor();
		Cursor old = target.getCursor();
		target.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		return old;
	}

	// ------------------------------------------------------------ help

	public static void showHelpTopic(int product, String topic, boolean absolute)
	{
		showHelpTopic(product, topic, absolute, null);
	}

	public static void showHelpTopic(int product, String topic, Window owner)
	{
		showHelpTopic(product, topic, true, owner);
	}

	/**
	 * Shows the help page help/<topic>.html from the class path; no help pages ship, so the user
	 * is told that the topic's page is not installed.
	 */
	public static void showHelpTopic(int product, String topic, boolean absolute, Window owner)
	{
		URL page = getURL("help/" + topic + ".html");
		if (page == null) {
			new AttentionDialog(owner, format(ResourceTranslator.translateDefaultBundle("HelpNotInstalled",
					"No help page is installed for the topic {0}."), topic), vrts.LocalizedConstants.TT_Help).setVisible(true);
			return;
		}
		try {
			JEditorPane pane = new JEditorPane(page);
			pane.setEditable(false);
			JDialog d = (owner instanceof Frame) ? new JDialog((Frame) owner, topic)
					: (owner instanceof Dialog) ? new JDialog((Dialog) owner, topic) : new JDialog((Frame) null, topic);
			d.getContentPane().add(new JScrollPane(pane));
			d.setSize(600, 450);
			d.setLocationRelativeTo(owner);
			d.setVisible(true);
		} catch (java.io.IOException e) {
			e.printStackTrace(Debug.out);
		}
	}
}
