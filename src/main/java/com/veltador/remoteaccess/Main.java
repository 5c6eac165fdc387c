package com.veltador.remoteaccess;

import com.veltador.remoteaccess.client.RemoteAccessApplet;
import com.veltador.remoteaccess.server.rmi.ServerImpl;
import com.veltador.remoteaccess.server.rmi.ServerInterface;

import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;

/**
 * Starts the relay server (main), and the remote-access client and viewer that the page
 * starts through RemoteAccessApplet. The client and viewer meet at the relay server by
 * their peer id; each runs on a thread of its own until it is stopped.
 */
public class Main
{
	/** The name the relay server is bound under in its registry. */
	public static final String SERVER_NAME = "ServerImpl";

	/** 7 when the page starts the remote-access client, 6 for the viewer. */
	public static int startUpMode;

	private static volatile Thread client;
	private static volatile Thread viewer;

	public static void main(String[] args) throws Exception
	{
		int port = args.length > 0 ? Integer.parseInt(args[0]) : Registry.REGISTRY_PORT;
		Registry registry = LocateRegistry.createRegistry(port);
		registry.rebind(SERVER_NAME, new ServerImpl());
		System.out.println("Relay server ready on port " + port);
	}

	public static void startClient(final RemoteAccessApplet applet, final String server, final int port, final int peerId)
	{
		client = new Thread() {
			public void run() {
				runClient(this, applet, server, port, peerId);
			}
		};
		client.start();
	}

	public static void stopClient()
	{
		client = null;
	}

	public static void startRelayViewer(final RemoteAccessApplet applet, final String server, final int port, final int peerId)
	{
		viewer = new Thread() {
			public void run() {
				runViewer(this, applet, server, port, peerId);
			}
		};
		viewer.start();
	}

	public static void stopRelayViewer()
	{
		viewer = null;
	}

	private static ServerInterface lookup(String server, int port)
	{
		try {
			return (ServerInterface) LocateRegistry.getRegistry(server, port).lookup(SERVER_NAME);
		} catch (Exception e) {
			RemoteAccessApplet.info("Relay server " + server + ":" + port + " not reached: " + e);
			return null;
		}
	}

	/**
	 * Shares the screen: hands it to the relay server about twice a second and replays the
	 * viewer's input, until stopped, until the viewer that pinged ends the session, or until
	 * a call fails.
	 */
	private static void runClient(Thread self, RemoteAccessApplet applet, String server, int port, int peerId)
	{
		ServerInterface relay = lookup(server, port);
		if (relay == null) {
			applet.sendRemoteAccessClientFailToConn();
			return;
		}
		try {
			Robot robot = new Robot();
			Rectangle area = applet.getFlexScreenSize();
			if (area == null) {
				area = new Rectangle(Toolkit.getDefaultToolkit().getScreenSize());
			}
			boolean pinged = false;
			while (client == self) {
				ByteArrayOutputStream screen = new ByteArrayOutputStream();
				ImageIO.write(robot.createScreenCapture(area), "png", screen);
				relay.updateRelayData(screen.toByteArray(), peerId);
				replay(robot, area, relay.updateRelayData(peerId));
				long ping = relay.getPingFromRelayViewer(peerId);
				if (ping == 0 && pinged) {
					break;
				}
				pinged = ping != 0;
				Thread.sleep(500);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		applet.sendStopRemoteAccessClient();
	}

	private static void replay(Robot robot, Rectangle area, byte[] input) throws IOException
	{
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(input));
		while (in.available() > 0) {
			int id = in.readInt();
			int a = in.readInt();
			int b = in.readInt();
			if (id == MouseEvent.MOUSE_MOVED || id == MouseEvent.MOUSE_DRAGGED) {
				robot.mouseMove(area.x + a, area.y + b);
			} else if (id == MouseEvent.MOUSE_PRESSED) {
				robot.mousePress(a);
			} else if (id == MouseEvent.MOUSE_RELEASED) {
				robot.mouseRelease(a);
			} else if (id == MouseEvent.MOUSE_WHEEL) {
				robot.mouseWheel(a);
			} else if (id == KeyEvent.KEY_PRESSED) {
				robot.keyPress(a);
			} else if (id == KeyEvent.KEY_RELEASED) {
				robot.keyRelease(a);
			}
		}
	}

	/**
	 * Shows the peer's screen in a window and sends it the window's mouse and keys, about
	 * twice a second, until stopped; then ends the session and closes the window.
	 */
	private static void runViewer(Thread self, RemoteAccessApplet applet, String server, int port, int peerId)
	{
		ServerInterface relay = lookup(server, port);
		if (relay == null) {
			applet.sendRemoteAccessViewerFailToConn();
			return;
		}
		Input input = new Input();
		JLabel screen = new JLabel();
		screen.setHorizontalAlignment(JLabel.LEFT);
		screen.setVerticalAlignment(JLabel.TOP);
		screen.setFocusable(true);
		screen.addMouseListener(input);
		screen.addMouseMotionListener(input);
		screen.addMouseWheelListener(input);
		screen.addKeyListener(input);
		JFrame frame = new JFrame("Remote access viewer " + peerId);
		frame.add(new JScrollPane(screen));
		frame.setSize(800, 600);
		frame.setVisible(true);
		try {
			while (viewer == self) {
				relay.pingRelayServer(peerId, System.currentTimeMillis());
				byte[] image = relay.updateData(peerId);
				if (image != null) {
					screen.setIcon(new ImageIcon(image));
				}
				relay.updateData(input.take(), peerId);
				Thread.sleep(500);
			}
			relay.stopViewer(peerId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		frame.dispose();
	}

	/**
	 * Gathers the viewer's input as the client reads it back: three ints an event, its id
	 * and two values (x and y, a button mask, the wheel's rotation or a key code).
	 */
	private static class Input extends MouseAdapter implements KeyListener
	{
		private ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		private DataOutputStream out = new DataOutputStream(bytes);

		synchronized void add(int id, int a, int b) {
			try {
				out.writeInt(id);
				out.writeInt(a);
				out.writeInt(b);
			} catch (IOException e) {
				// Not thrown by a ByteArrayOutputStream.
			}
		}

		synchronized byte[] take() {
			byte[] taken = bytes.toByteArray();
			bytes.reset();
			return taken;
		}

		public void mouseMoved(MouseEvent e) {
			add(e.getID(), e.getX(), e.getY());
		}

		public void mouseDragged(MouseEvent e) {
			mouseMoved(e);
		}

		public void mousePressed(MouseEvent e) {
			add(e.getID(), InputEvent.getMaskForButton(e.getButton()), 0);
		}

		public void mouseReleased(MouseEvent e) {
			mousePressed(e);
		}

		public void mouseWheelMoved(MouseWheelEvent e) {
			add(e.getID(), e.getWheelRotation(), 0);
		}

		public void keyPressed(KeyEvent e) {
			add(e.getID(), e.getKeyCode(), 0);
		}

		public void keyReleased(KeyEvent e) {
			keyPressed(e);
		}

		public void keyTyped(KeyEvent e) {
		}
	}
}
