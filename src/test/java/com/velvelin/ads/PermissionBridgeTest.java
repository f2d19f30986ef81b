/*
 * Tests the Binder plumbing of PermissionBridge. A recording Stub checks that each of the eight
 * calls made through a Proxy reaches the stub in order, with its argument. It also checks that
 * asInterface hands back a local stub itself. A second test wraps a foreign Binder: asInterface
 * gives a Proxy, and a call that Binder does not handle falls through to the static Proxy.impl
 * fallback. The stub's answer to INTERFACE_TRANSACTION is then read back as its descriptor string.
 */
package com.velvelin.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionBridgeTest {

    /**
     * Logs each call as "name argument", so a single list comparison checks both which method was
     * dispatched and the order of the calls.
     */
    static class Recorder extends PermissionBridge.Stub {
        final List<String> calls = new ArrayList<>();

        public void openSettings(String s) { calls.add("openSettings " + s); }
        public void requestBackground(String s) { calls.add("background " + s); }
        public void requestInstall(String s) { calls.add("install " + s); }
        public void requestNotification(String s) { calls.add("notification " + s); }
        public void requestOverlay(String s) { calls.add("overlay " + s); }
        public void requestPermission(String s) { calls.add("permission " + s); }
        public void requestWriteSettings(String s) { calls.add("writeSettings " + s); }

        public void requestPermissions(String s, String[] p) {
            calls.add("permissions " + s + " " + Arrays.toString(p));
        }
    }

    @Test
    public void proxyCarriesEveryCallToTheStub() throws Exception {
        Recorder stub = new Recorder();
        // A local stub comes back as itself, with no proxy, so the Proxy is built by hand below to
        // force every call through transact and onTransact.
        assertSame(stub, PermissionBridge.Stub.asInterface(stub));
        PermissionBridge proxy = new PermissionBridge.Stub.Proxy(stub);
        proxy.openSettings("a");
        // The array argument checks that a String[] survives the parcel whole; Arrays.toString
        // turns it into "[CAMERA, STORAGE]" in the recorded call.
        proxy.requestPermissions("b", new String[] {"CAMERA", "STORAGE"});
        proxy.requestBackground("c");
        proxy.requestWriteSettings("d");
        proxy.requestOverlay("e");
        proxy.requestPermission("f");
        proxy.requestInstall("g");
        proxy.requestNotification("h");
        assertEquals(Arrays.asList("openSettings a", "permissions b [CAMERA, STORAGE]", "background c",
                "writeSettings d", "overlay e", "permission f", "install g", "notification h"), stub.calls);
    }

    @Test
    public void foreignBindersGetAProxyThatFallsBackToTheDefaultImpl() throws Exception {
        PermissionBridge proxy = PermissionBridge.Stub.asInterface(new Binder());
        assertTrue(proxy instanceof PermissionBridge.Stub.Proxy);
        Recorder fallback = new Recorder();
        // impl is static and shared by every proxy, so the finally block clears it even if the
        // call throws and later tests see no leftover fallback.
        PermissionBridge.Stub.Proxy.impl = fallback;
        try {
            proxy.requestOverlay("x"); // a plain Binder does not handle the code
        } finally {
            PermissionBridge.Stub.Proxy.impl = null;
        }
        assertEquals(Arrays.asList("overlay x"), fallback.calls);

        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        // Binder answers INTERFACE_TRANSACTION by writing its descriptor into reply; writing moved
        // the position, so it is reset to 0 before the string is read.
        assertTrue(new Recorder().transact(IBinder.INTERFACE_TRANSACTION, data, reply, 0));
        reply.setDataPosition(0);
        assertEquals("com.yanzhenjie.permission.bridge.IBridge", reply.readString());
        data.recycle();
        reply.recycle();
    }
}
