package com.veltador.remoteaccess.client;

import standin.AppletPage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Files;

import static org.junit.Assert.fail;

/**
 * Drives a RemoteAccessApplet as the web page does, and reads the page's callbacks, which
 * the JSObject stand-in prints on standard output.
 */
public class Page
{
	public static final File CODE_BASE = new File("stubs/codebase");

	private static final ByteArrayOutputStream printed = new ByteArrayOutputStream();

	static {
		final PrintStream out = System.out;
		System.setOut(new PrintStream(new OutputStream() {
			public void write(int b) {
				synchronized (printed) {
					printed.write(b);
				}
				out.write(b);
			}
		}, true));
	}

	public final RemoteAccessApplet applet;
	private int from;

	public Page() throws Exception {
		this(CODE_BASE, Files.createTempDirectory("jre").toFile(), System.getProperty("os.name"));
	}

	/** Starts the applet through the page's host, with this code base, java.home and os.name. */
	public Page(File codeBase, File javaHome, String osName) throws Exception {
		String realOs = System.getProperty("os.name");
		System.setProperty("os.name", osName);
		try {
			from = printed().length();
			applet = AppletPage.load(codeBase, javaHome);
		} finally {
			System.setProperty("os.name", realOs);
		}
	}

	/** What was printed since this page started. */
	public String printed() {
		synchronized (printed) {
			return printed.toString().substring(from);
		}
	}

	/** Waits for the page's callback and returns all printed after its name and "(". */
	public String await(String callback) throws InterruptedException {
		for (int i = 0; i < 200; i++) {
			String text = printed();
			int at = text.indexOf(callback + "(");
			if (at >= 0) {
				return text.substring(at + callback.length() + 1);
			}
			Thread.sleep(100);
		}
		fail("The page got no " + callback);
		return null;
	}
}
