package com.veltador.remoteaccess.server.rmi;

import com.veltador.remoteaccess.Main;
import com.veltador.remoteaccess.MainTest;

import java.net.InetAddress;
import java.rmi.registry.LocateRegistry;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ServerImplTest
{
	private ServerInterface server;

	@Before
	public void lookUpTheRelayServer() throws Exception {
		server = (ServerInterface) LocateRegistry.getRegistry("localhost", MainTest.relayPort()).lookup(Main.SERVER_NAME);
	}

	@Test
	public void relaysTheLatestScreenAndTheQueuedInputOnce() throws Exception {
		assertTrue(server instanceof ServerImpl_Stub);
		server.updateRelayData(new byte[] {1, 2}, 11);
		server.updateRelayData(new byte[] {3}, 11);
		assertArrayEquals(new byte[] {3}, server.updateData(11));
		server.updateData(new byte[] {4, 5}, 11);
		server.updateData(new byte[] {6}, 11);
		assertArrayEquals(new byte[] {4, 5, 6}, server.updateRelayData(11));
		assertEquals(0, server.updateRelayData(11).length);
	}

	@Test
	public void keepsTheViewersPingUntilTheSessionStops() throws Exception {
		assertEquals(0, server.getPingFromRelayViewer(12));
		server.pingRelayServer(12, 1234);
		assertEquals(1234, server.getPingFromRelayViewer(12));
		server.stopViewer(12);
		assertEquals(0, server.getPingFromRelayViewer(12));
	}

	@Test
	public void startsSessionsUnderIdsOfTheirOwn() throws Exception {
		int first = server.startViewer(InetAddress.getLoopbackAddress(), "agent", "secret");
		int second = server.startViewer(InetAddress.getLoopbackAddress(), "agent", "secret");
		assertTrue(first != second);
		server.updateOptions("scale=1", first);
	}

	@Test
	public void passesFilesByName() throws Exception {
		server.SendFile(new byte[] {7, 8}, "notes.txt", 13);
		assertArrayEquals(new byte[] {7, 8}, server.ReceiveFile("notes.txt", 13));
		assertNull(server.ReceiveFile("other.txt", 13));
	}
}
