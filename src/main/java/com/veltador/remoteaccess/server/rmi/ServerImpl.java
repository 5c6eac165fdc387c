package com.veltador.remoteaccess.server.rmi;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.HashMap;
import java.util.Map;

/**
 * The relay server where a remote-access client and viewer meet by their peer id. It holds,
 * per id, what the two ends hand over. RMI runs calls on threads of its own, so every call
 * is synchronized.
 */
public class ServerImpl extends UnicastRemoteObject implements ServerInterface
{
	private static final long serialVersionUID = 0;

	private Map<Integer, Session> sessions = new HashMap<Integer, Session>();
	private int nextId = 1;

	public ServerImpl() throws RemoteException {
		super();
	}

	private Session session(int id) {
		Session session = sessions.get(id);
		if (session == null) {
			session = new Session();
			sessions.put(id, session);
		}
		return session;
	}

	public synchronized byte[] ReceiveFile(String name, int id) {
		return session(id).files.get(name);
	}

	public synchronized void SendFile(byte[] data, String name, int id) {
		session(id).files.put(name, data);
	}

	public synchronized long getPingFromRelayViewer(int id) {
		return session(id).ping;
	}

	public synchronized void pingRelayServer(int id, long time) {
		session(id).ping = time;
	}

	public synchronized int startViewer(InetAddress address, String user, String password) {
		while (sessions.containsKey(nextId)) {
			nextId++;
		}
		session(nextId);
		System.out.println("Viewer session " + nextId + " opened by " + user + " from " + address);
		return nextId++;
	}

	public synchronized void stopViewer(int id) {
		sessions.remove(id);
	}

	public synchronized byte[] updateData(int id) {
		return session(id).screen;
	}

	public synchronized void updateData(byte[] input, int id) {
		session(id).input.write(input, 0, input.length);
	}

	public synchronized void updateOptions(Object options, int id) {
		session(id).options = options;
	}

	public synchronized byte[] updateRelayData(int id) {
		Session session = session(id);
		byte[] input = session.input.toByteArray();
		session.input.reset();
		return input;
	}

	public synchronized void updateRelayData(byte[] screen, int id) {
		session(id).screen = screen;
	}

	private static class Session
	{
		byte[] screen;
		ByteArrayOutputStream input = new ByteArrayOutputStream();
		long ping;
		Object options;
		Map<String, byte[]> files = new HashMap<String, byte[]>();
	}
}
