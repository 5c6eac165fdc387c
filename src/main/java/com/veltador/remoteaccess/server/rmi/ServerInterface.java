package com.veltador.remoteaccess.server.rmi;

import java.net.InetAddress;
import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * The relay server's remote calls. ServerImpl_Stub sends each one under the hash of its
 * exact signature, so names, parameters and return types must stay as they are.
 */
public interface ServerInterface extends Remote
{
	public byte[] ReceiveFile(String name, int id) throws RemoteException;

	public void SendFile(byte[] data, String name, int id) throws RemoteException;

	public long getPingFromRelayViewer(int id) throws RemoteException;

	public void pingRelayServer(int id, long time) throws RemoteException;

	public int startViewer(InetAddress address, String user, String password) throws RemoteException;

	public void stopViewer(int id) throws RemoteException;

	public byte[] updateData(int id) throws RemoteException;

	public void updateData(byte[] input, int id) throws RemoteException;

	public void updateOptions(Object options, int id) throws RemoteException;

	public byte[] updateRelayData(int id) throws RemoteException;

	public void updateRelayData(byte[] screen, int id) throws RemoteException;
}
