/*
 * Stand-in for the Java Plug-in's netscape.javascript.JSObject, which the browser hands the
 * applet and which no registry serves. It stands for the page's window: each call(name, args)
 * is one of the page's JavaScript callbacks, printed as one line, name(arg, ...).
 */
package netscape.javascript;

import java.applet.Applet;

public class JSObject
{
	public static JSObject getWindow(Applet applet) {
		return new JSObject();
	}

	public Object call(String name, Object[] args) {
		StringBuffer line = new StringBuffer(name + "(");
		for (int i = 0; args != null && i < args.length; i++) {
			line.append(i > 0 ? ", " : "").append(args[i]);
		}
		System.out.println(line.append(")"));
		return null;
	}
}
