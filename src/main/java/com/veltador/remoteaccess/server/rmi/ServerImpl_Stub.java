/*
 * Client-side proxy that forwards every ServerInterface call to a remote object through the
 * RemoteRef handed to its constructor. The static initializer first resolves a reflective Method
 * for each of the eleven remote operations, so it must finish before any call. Each call method
 * then boxes its primitive arguments into an Object array and passes it to ref.invoke together
 * with the cached Method and a fixed per-method long hash. Returned values are cast or unboxed to
 * the declared type. RuntimeException and RemoteException reach the caller unchanged, and any
 * other exception is wrapped in UnexpectedException.
 */
package com.veltador.remoteaccess.server.rmi;

import java.net.InetAddress;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

public final class ServerImpl_Stub
    extends RemoteStub
    implements ServerInterface, Remote
{
    /**
     * Fixed explicitly, so the serialized form of the stub does not depend on a computed default.
     */
    private static final long serialVersionUID = 2;
    
    /**
     * One handle per remote operation, set once in the static block and read by ref.invoke to pick
     * the operation; the _6/_7 and _9/_10 pairs are overloads that differ only in their parameter
     * types.
     */
    private static java.lang.reflect.Method $method_ReceiveFile_0;
    private static java.lang.reflect.Method $method_SendFile_1;
    private static java.lang.reflect.Method $method_getPingFromRelayViewer_2;
    private static java.lang.reflect.Method $method_pingRelayServer_3;
    private static java.lang.reflect.Method $method_startViewer_4;
    private static java.lang.reflect.Method $method_stopViewer_5;
    private static java.lang.reflect.Method $method_updateData_6;
    private static java.lang.reflect.Method $method_updateData_7;
    private static java.lang.reflect.Method $method_updateOptions_8;
    private static java.lang.reflect.Method $method_updateRelayData_9;
    private static java.lang.reflect.Method $method_updateRelayData_10;
    /**
     * Filled lazily by the ternaries in the static block, so each name goes through classForName
     * at most once; serverInterfaceClass, for example, is loaded on the first lookup and reused by
     * the next ten.
     */
    static Class serverInterfaceClass;
    static Class stringClass;
    static Class byteArrayClass;
    static Class inetAddressClass;
    static Class objectClass;
    
    static {
	// A method missing from the interface, or one whose parameter types don't match exactly,
	// raises NoSuchMethodException; it becomes NoSuchMethodError, class initialization fails and
	// no stub of this type can be used.
	try {
	    $method_ReceiveFile_0 = (serverInterfaceClass != null ? serverInterfaceClass : (serverInterfaceClass = classForName("com.veltador.remoteaccess.server.rmi.ServerInterface"))).getMethod("ReceiveFile", new Class[] {(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))), int.class});
	    // "[B" is the binary name Class.forName takes for byte[]; primitive parameters use
	    // int.class and long.class directly because forName does not resolve primitive names.
	    $method_SendFile_1 = (serverInterfaceClass != null ? serverInterfaceClass : (serverInterfaceClass = classForName("com.veltador.remoteaccess.server.rmi.ServerInterface"))).getMethod("SendFile", new Class[] {(byteArrayClass != null ? byteArrayClass : (byteArrayClass = classForName("[B"))), (stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))), int.class});
	    $method_getPingFromRelayViewer_2 = (serverInterfaceClass != null ? serverInterfaceClass : (serverInterfaceClass = classForName("com.veltador.remoteaccess.server.rmi.ServerInterface"))).getMethod("getPingFromRelayViewer", new Class[] {int.class});
	    $method_pingRelayServer_3 = (serverInterfaceClass != null ? serverInterfaceClass : (serverInterfaceClass = classForName("com.veltador.remoteaccess.server.rmi.ServerInterface"))).getMethod("pingRelayServer", new Class[] {int.class, long.class});
	    $method_startViewer_4 = (serverInterfaceClass != null ? serverInterfaceClass : (serverInterfaceClass = classForName("com.veltador.remoteaccess.server.rmi.ServerInterface"))).getMethod("startViewer", new Class[] {(inetAddressClass != null ? inetAddressClass : (inetAddressClass = classForName("java.net.InetAddress"))), (stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))), (stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")))});
	    $method_stopViewer_5 = (serverInterfaceClass != null ? serverInterfaceClass : (serverInterfaceClass = classForName("com.veltador.remoteaccess.server.rmi.ServerInterface"))).getMethod("stopViewer", new Class[] {int.class});
	    $method_updateData_6 = (serverInterfaceClass != null ? serverInterfaceClass : (serverInterfaceClass = classForName("com.veltador.remoteaccess.server.rmi.ServerInterface"))).getMethod("updateData", new Class[] {int.class});
	    // Same name as the line above but with a byte[] first parameter, so it resolves to the
	    // other overload.
	    $method_updateData_7 = (serverInterfaceClass != null ? serverInterfaceClass : (serverInterfaceClass = classForName("com.veltador.remoteaccess.server.rmi.ServerInterface"))).getMethod("updateData", new Class[] {(byteArrayClass != null ? byteArrayClass : (byteArrayClass = classForName("[B"))), int.class});
	    $method_updateOptions_8 = (serverInterfaceClass != null ? serverInterfaceClass : (serverInterfaceClass = classForName("com.veltador.remoteaccess.server.rmi.ServerInterface"))).getMethod("updateOptions", new Class[] {(objectClass != null ? objectClass : (objectClass = classForName("java.lang.Object"))), int.class});
	    $method_updateRelayData_9 = (serverInterfaceClass != null ? serverInterfaceClass : (serverInterfaceClass = classForName("com.veltador.remoteaccess.server.rmi.ServerInterface"))).getMethod("updateRelayData", new Class[] {int.class});
	    $method_updateRelayData_10 = (serverInterfaceClass != null ? serverInterfaceClass : (serverInterfaceClass = classForName("com.veltador.remoteaccess.server.rmi.ServerInterface"))).getMethod("updateRelayData", new Class[] {(byteArrayClass != null ? byteArrayClass : (byteArrayClass = classForName("[B"))), int.class});
	} catch (NoSuchMethodException e) {
	    throw new NoSuchMethodError(
		"stub class initialization failed");
	}
    }
    
    /**
     * Every call on this stub goes through this reference, so it must point at a live exported
     * object that implements ServerInterface.
     */
    public ServerImpl_Stub(RemoteRef ref) {
	super(ref);
    }
    
    public byte[] ReceiveFile(String $param_String_1, int $param_int_2) throws RemoteException   {
	try {
	    // The int is boxed because invoke takes an Object array; the result comes back as Object
	    // and the cast restores byte[].
	    Object $result = ref.invoke(this, $method_ReceiveFile_0, new Object[] {$param_String_1, new Integer($param_int_2)}, 9111162904260688556L);
	    return ((byte[]) $result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public void SendFile(byte[] $param_arrayOf_byte_1, String $param_String_2, int $param_int_3) throws RemoteException  {
	try {
	    // The result of invoke is discarded because the operation is void; failures still arrive
	    // as exceptions.
	    ref.invoke(this, $method_SendFile_1, new Object[] {$param_arrayOf_byte_1, $param_String_2, new Integer($param_int_3)}, -6509127592652837417L);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, so these calls can sit
     * inside the static block's expressions, whose try catches only NoSuchMethodException.
     */
    static Class classForName(String className) {
	try {
	    return Class.forName(className);
	} catch (ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }
    
    public long getPingFromRelayViewer(int $param_int_1) throws RemoteException {
	try {
	    Object $result = ref.invoke(this, $method_getPingFromRelayViewer_2, new Object[] {new Integer($param_int_1)}, 5041216350502436766L);
	    // The remote long comes back boxed as a Long and is unboxed here.
	    return ((Long) $result).longValue();
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }    
    public void pingRelayServer(int $param_int_1, long $param_long_2) throws RemoteException  {
	try {
	    // Both primitives are boxed, the int as Integer and the long as Long, to fit the Object
	    // array.
	    ref.invoke(this, $method_pingRelayServer_3, new Object[] {new Integer($param_int_1), new Long($param_long_2)}, 4234295495591291593L);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public int startViewer(InetAddress $param_InetAddress_1, String $param_String_2, String $param_String_3) throws RemoteException  {
	try {
	    // The address and the two strings go into the Object array unboxed; the int result is
	    // unboxed from Integer below.
	    Object $result = ref.invoke(this, $method_startViewer_4, new Object[] {$param_InetAddress_1, $param_String_2, $param_String_3}, 993001139114672425L);
	    return ((Integer) $result).intValue();
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public void stopViewer(int $param_int_1) throws RemoteException  {
	try {
	    // Void call that carries only the boxed int argument.
	    ref.invoke(this, $method_stopViewer_5, new Object[] {new Integer($param_int_1)}, -7941937575771287459L);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public byte[] updateData(int $param_int_1) throws RemoteException {
	try {
	    // Overload without data: only the int goes out, and the byte[] comes back through the
	    // cast.
	    Object $result = ref.invoke(this, $method_updateData_6, new Object[] {new Integer($param_int_1)}, -5884454744720068757L);
	    return ((byte[]) $result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public void updateData(byte[] $param_arrayOf_byte_1, int $param_int_2) throws RemoteException {
	try {
	    // Overload that sends the byte array together with the int and expects nothing back.
	    ref.invoke(this, $method_updateData_7, new Object[] {$param_arrayOf_byte_1, new Integer($param_int_2)}, -6318364067547624657L);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public void updateOptions(Object $param_Object_1, int $param_int_2) throws RemoteException {
	try {
	    // The Object argument is marshalled by RMI, so it must be serializable or a remote object,
	    // or marshalling fails with a RemoteException subtype.
	    ref.invoke(this, $method_updateOptions_8, new Object[] {$param_Object_1, new Integer($param_int_2)}, -113635980687627854L);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public byte[] updateRelayData(int $param_int_1) throws RemoteException {
	try {
	    // Same shape as updateData(int), but with its own Method handle and hash.
	    Object $result = ref.invoke(this, $method_updateRelayData_9, new Object[] {new Integer($param_int_1)}, 4358535692498488045L);
	    return ((byte[]) $result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public void updateRelayData(byte[] $param_arrayOf_byte_1, int $param_int_2) throws RemoteException    {
	try {
	    // Sends the byte array and the boxed int to the relay-data overload, and the result is
	    // ignored.
	    ref.invoke(this, $method_updateRelayData_10, new Object[] {$param_arrayOf_byte_1, new Integer($param_int_2)}, -7800738534259512908L);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
}
