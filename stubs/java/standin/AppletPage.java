/*
 * Stand-in for the applet's host: a browser with the Java Plug-in and the web page's
 * JavaScript. It loads RemoteAccessApplet with a code base (a folder, stubs/codebase/ unless
 * another is given), calls init() and start(), then passes each line of standard input,
 * "jsMethod arg ...", to that public method of the applet. At the end of its input it calls
 * stop() and destroy() and exits. The Plug-in ran applets on a JRE of its own, so init() sees
 * that JRE's folder as java.home (target/plugin-jre unless a second argument is given): a
 * JDK 9 or later won't start again once its own lib/ext exists.
 */
package standin;

import com.veltador.remoteaccess.client.RemoteAccessApplet;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Arrays;

public class AppletPage
{
	/**
	 * Loads the applet as the Plug-in does: with its stub and code base, and its init() run
	 * on the Plug-in's JRE, whose folder is pluginHome.
	 */
	public static RemoteAccessApplet load(File codeBase, File pluginHome) throws Exception
	{
		final URL url = codeBase.toURI().toURL();
		RemoteAccessApplet applet = new RemoteAccessApplet();
		applet.setStub(new AppletStub() {
			public boolean isActive() {
				return true;
			}
			public URL getDocumentBase() {
				return url;
			}
			public URL getCodeBase() {
				return url;
			}
			public String getParameter(String name) {
				return null;
			}
			public AppletContext getAppletContext() {
				return null;
			}
			public void appletResize(int width, int height) {
			}
		});
		String javaHome = System.getProperty("java.home");
		System.setProperty("java.home", pluginHome.getAbsolutePath());
		try {
			applet.init();
		} finally {
			System.setProperty("java.home", javaHome);
		}
		return applet;
	}

	public static void main(String[] args) throws Exception
	{
		RemoteAccessApplet applet = load(new File(args.length > 0 ? args[0] : "stubs/codebase"),
				new File(args.length > 1 ? args[1] : "target/plugin-jre"));
		applet.start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null) {
			String[] words = line.trim().split("\\s+");
			Class[] types = new Class[words.length - 1];
			Arrays.fill(types, String.class);
			try {
				applet.getClass().getMethod(words[0], types).invoke(applet, (Object[]) Arrays.copyOfRange(words, 1, words.length));
			} catch (Exception e) {
				System.err.println("Not a call of the applet: " + line + " (" + e + ")");
			}
		}
		applet.stop();
		applet.destroy();
		System.exit(0);
	}
}
