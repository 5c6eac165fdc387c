package com.veltador.remoteaccess;

import com.veltador.remoteaccess.client.Page;

import java.awt.Frame;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.net.ServerSocket;

import javax.swing.Icon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

public class MainTest
{
	private static int relayPort;

	static int freePort() throws Exception {
		ServerSocket socket = new ServerSocket(0);
		socket.close();
		return socket.getLocalPort();
	}

	/** The relay server that Main starts, once a JVM: RMI holds one registry a process. */
	public static synchronized int relayPort() throws Exception {
		if (relayPort == 0) {
			relayPort = freePort();
			Main.main(new String[] {"" + relayPort});
		}
		return relayPort;
	}

	private static JFrame viewerWindow(String title) throws Exception {
		for (int i = 0; i < 100; i++) {
			Frame[] frames = Frame.getFrames();
			for (int j = 0; j < frames.length; j++) {
				if (frames[j].isShowing() && title.equals(frames[j].getTitle())) {
					return (JFrame) frames[j];
				}
			}
			Thread.sleep(100);
		}
		return null;
	}

	@Test
	public void viewerShowsTheClientsScreenAndMovesItsPointerUntilItStops() throws Exception {
		String port = "" + relayPort();
		Page client = new Page();
		Page viewer = new Page();
		client.applet.jsStartRemoteAccessClient("localhost", port, "5");
		viewer.applet.jsStartRemoteAccessViewer("localhost", port, "5");
		JFrame window = viewerWindow("Remote access viewer 5");
		assertNotNull(window);
		JLabel screen = (JLabel) ((JScrollPane) window.getContentPane().getComponent(0)).getViewport().getView();
		for (int i = 0; i < 100 && screen.getIcon() == null; i++) {
			Thread.sleep(100);
		}
		Icon shown = screen.getIcon();
		assertEquals(Toolkit.getDefaultToolkit().getScreenSize().width, shown.getIconWidth());
		assertEquals(Toolkit.getDefaultToolkit().getScreenSize().height, shown.getIconHeight());

		screen.dispatchEvent(new MouseEvent(screen, MouseEvent.MOUSE_MOVED, System.currentTimeMillis(), 0, 123, 45, 0, false));
		Point pointer = null;
		for (int i = 0; i < 100 && !new Point(123, 45).equals(pointer); i++) {
			Thread.sleep(100);
			pointer = MouseInfo.getPointerInfo().getLocation();
		}
		assertEquals(new Point(123, 45), pointer);

		viewer.applet.jsStopRemoteAccessViewer();
		client.await("stopRemoteAccessClientReady");
		assertFalse(window.isDisplayable());
	}

	@Test
	public void clientAndViewerReportAServerThatCantBeReached() throws Exception {
		String port = "" + freePort();
		Page page = new Page();
		page.applet.jsStartRemoteAccessClient("localhost", port, "6");
		page.await("failToConnectRAC");
		page.applet.jsStartRemoteAccessViewer("localhost", port, "6");
		page.await("failToConnectRAV");
	}
}
