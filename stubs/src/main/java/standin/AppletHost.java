// The applet host example (not the real product): does an applet viewer's part for the launcher applet.
package standin;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.BorderLayout;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * A frame that holds the applet, and the applet's stub and context: its parameters, its status
 * line and its images; then init() and start().
 *
 * Start: java standin.AppletHost [appletClass] [name=value ...]; the class defaults to
 * vrts.nbu.admin.Launch, each name=value is an applet parameter (e.g. HostName=localhost).
 */
public class AppletHost implements AppletStub, AppletContext
{
	private final Applet applet;
	private final Map<String, String> parameters = new HashMap<String, String>();
	private final Map<String, InputStream> streams = new HashMap<String, InputStream>();
	private final JFrame frame = new JFrame();
	private final JLabel status = new JLabel(" ");
	private boolean active;

	public AppletHost(Applet applet, Map<String, String> parameters)
	{
		this.applet = applet;
		this.parameters.put("width", "500");
		this.parameters.put("height", "350");
		this.parameters.putAll(parameters);
	}

	public static void main(String[] args) throws Exception
	{
		String name = "vrts.nbu.admin.Launch";
		Map<String, String> parameters = new HashMap<String, String>();
		for (String arg : args) {
			int eq = arg.indexOf('=');
			if (eq < 0)
				name = arg;
			else
				parameters.put(arg.substring(0, eq), arg.substring(eq + 1));
		}
		new AppletHost((Applet) Class.forName(name).getDeclaredConstructor().newInstance(), parameters).start();
	}

	/** Shows the frame with the applet, then runs init() and start() as a viewer does. */
	public void start()
	{
		frame.setName("AppletApplicationFrame");
		frame.add(applet, BorderLayout.CENTER);
		frame.add(status, BorderLayout.SOUTH);
		frame.setSize(Integer.parseInt(parameters.get("width")), Integer.parseInt(parameters.get("height")));
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e)
			{
				active = false;
				applet.stop();
				applet.destroy();
			}
		});
		applet.setStub(this);
		frame.setVisible(true);
		applet.init();
		frame.validate();
		active = true;
		applet.start();
	}

	// AppletStub

	public boolean isActive()
	{
		return active;
	}

	public URL getDocumentBase()
	{
		try {
			return new File(".").getAbsoluteFile().toURI().toURL();
		} catch (MalformedURLException e) {
			return null;
		}
	}

	public URL getCodeBase()
	{
		return getDocumentBase();
	}

	public String getParameter(String name)
	{
		return parameters.get(name);
	}

	public AppletContext getAppletContext()
	{
		return this;
	}

	public void appletResize(int width, int height)
	{
		frame.pack();
	}

	// AppletContext

	public AudioClip getAudioClip(URL url)
	{
		return Applet.newAudioClip(url);
	}

	public Image getImage(URL url)
	{
		return Toolkit.getDefaultToolkit().getImage(url);
	}

	public Applet getApplet(String name)
	{
		return name != null && name.equals(parameters.get("name")) ? applet : null;
	}

	public Enumeration<Applet> getApplets()
	{
		return Collections.enumeration(Collections.singletonList(applet));
	}

	/** There is no browser: the document's address goes to the status line. */
	public void showDocument(URL url)
	{
		showStatus(String.valueOf(url));
	}

	public void showDocument(URL url, String target)
	{
		showDocument(url);
	}

	public void showStatus(String text)
	{
		status.setText(text == null || text.length() == 0 ? " " : text);
	}

	public void setStream(String key, InputStream stream)
	{
		if (stream == null)
			streams.remove(key);
		else
			streams.put(key, stream);
	}

	public InputStream getStream(String key)
	{
		return streams.get(key);
	}

	public Iterator<String> getStreamKeys()
	{
		return streams.keySet().iterator();
	}
}
