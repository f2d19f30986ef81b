/*
 * Binder IPC contract for eight permission and settings requests, each carrying a string;
 * requestPermissions also carries a string array. A caller gets an instance from Stub.asInterface,
 * which returns the Stub itself within the same process and otherwise a Proxy. The Proxy packs the
 * arguments into a Parcel and sends them through IBinder.transact with a transaction code. On the
 * receiving side, Stub.onTransact checks the interface token, reads the arguments back in the same
 * order and calls the abstract method a subclass implements. Both sides must share DESCRIPTOR and
 * the transaction codes for a call to reach the right method.
 */
package com.velvelin.ads;

public interface PermissionBridge extends android.os.IInterface {

    /**
     * Receiving end of the contract: a subclass supplies the eight methods and is handed out as an
     * IBinder.
     */
    public abstract static class Stub extends android.os.Binder implements PermissionBridge {
        /**
         * Written first into every request and checked by enforceInterface. A mismatch makes the
         * receiving side throw a SecurityException instead of dispatching the call.
         */
        private static final java.lang.String DESCRIPTOR = "com.yanzhenjie.permission.bridge.IBridge";

        /**
         * The codes are not in declaration order, for example requestPermissions is 2 and
         * requestInstall is 7. Proxy and onTransact must use the same constant for each method,
         * and renumbering only one side sends calls to the wrong method.
         */
        static final int TRANSACTION_openSettings = 1;
        static final int TRANSACTION_requestBackground = 3;
        static final int TRANSACTION_requestInstall = 7;
        static final int TRANSACTION_requestNotification = 8;
        static final int TRANSACTION_requestOverlay = 5;
        static final int TRANSACTION_requestPermission = 6;
        static final int TRANSACTION_requestPermissions = 2;
        static final int TRANSACTION_requestWriteSettings = 4;

        /**
         * Client-side implementation that forwards each call across the binder held in remote.
         */
        public static class Proxy implements PermissionBridge {
            /**
             * Fallback implementation returned by getDefaultImpl. A Proxy calls it instead of the
             * remote side when transact reports that the code was not handled.
             */
            public static PermissionBridge impl;
            public android.os.IBinder remote;

            public Proxy(android.os.IBinder remote){
                this.remote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void openSettings(java.lang.String str) throws android.os.RemoteException {
                // All eight methods follow the same steps. They obtain a request Parcel and a
                // reply Parcel, write the token and then the arguments, and transact with flags 0
                // so the call blocks until the reply arrives. Both Parcels are recycled in
                // finally, so they return to the pool even when an exception is thrown.
                android.os.Parcel obtain = android.os.Parcel.obtain();
                android.os.Parcel obtain2 = android.os.Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    obtain.writeString(str);
                    // transact returns false when the remote side did not handle the code. Only in
                    // that case, and only if a default implementation is set, is the call
                    // delegated locally. Otherwise readException rethrows in this thread any
                    // exception recorded in the reply.
                    if (this.remote.transact(Stub.TRANSACTION_openSettings, obtain, obtain2, 0) || Stub.getDefaultImpl() == null) {
                        obtain2.readException();
                    } else {
                        Stub.getDefaultImpl().openSettings(str);
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void requestBackground(java.lang.String str) throws android.os.RemoteException {
                android.os.Parcel obtain = android.os.Parcel.obtain();
                android.os.Parcel obtain2 = android.os.Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    obtain.writeString(str);
                    if (this.remote.transact(Stub.TRANSACTION_requestBackground, obtain, obtain2, 0) || Stub.getDefaultImpl() == null) {
                        obtain2.readException();
                    } else {
                        Stub.getDefaultImpl().requestBackground(str);
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void requestInstall(java.lang.String str) throws android.os.RemoteException {
                android.os.Parcel obtain = android.os.Parcel.obtain();
                android.os.Parcel obtain2 = android.os.Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    obtain.writeString(str);
                    if (this.remote.transact(Stub.TRANSACTION_requestInstall, obtain, obtain2, 0) || Stub.getDefaultImpl() == null) {
                        obtain2.readException();
                    } else {
                        Stub.getDefaultImpl().requestInstall(str);
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void requestNotification(java.lang.String str) throws android.os.RemoteException {
                android.os.Parcel obtain = android.os.Parcel.obtain();
                android.os.Parcel obtain2 = android.os.Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    obtain.writeString(str);
                    if (this.remote.transact(Stub.TRANSACTION_requestNotification, obtain, obtain2, 0) || Stub.getDefaultImpl() == null) {
                        obtain2.readException();
                    } else {
                        Stub.getDefaultImpl().requestNotification(str);
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void requestOverlay(java.lang.String str) throws android.os.RemoteException {
                android.os.Parcel obtain = android.os.Parcel.obtain();
                android.os.Parcel obtain2 = android.os.Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    obtain.writeString(str);
                    if (this.remote.transact(Stub.TRANSACTION_requestOverlay, obtain, obtain2, 0) || Stub.getDefaultImpl() == null) {
                        obtain2.readException();
                    } else {
                        Stub.getDefaultImpl().requestOverlay(str);
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void requestPermission(java.lang.String str) throws android.os.RemoteException {
                android.os.Parcel obtain = android.os.Parcel.obtain();
                android.os.Parcel obtain2 = android.os.Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    obtain.writeString(str);
                    if (this.remote.transact(Stub.TRANSACTION_requestPermission, obtain, obtain2, 0) || Stub.getDefaultImpl() == null) {
                        obtain2.readException();
                    } else {
                        Stub.getDefaultImpl().requestPermission(str);
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void requestPermissions(java.lang.String str, java.lang.String[] strArr) throws android.os.RemoteException {
                android.os.Parcel obtain = android.os.Parcel.obtain();
                android.os.Parcel obtain2 = android.os.Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    // The string is written before the array, and onTransact reads them back with
                    // readString and then createStringArray, so the two orders must match.
                    obtain.writeString(str);
                    obtain.writeStringArray(strArr);
                    if (this.remote.transact(Stub.TRANSACTION_requestPermissions, obtain, obtain2, 0) || Stub.getDefaultImpl() == null) {
                        obtain2.readException();
                    } else {
                        Stub.getDefaultImpl().requestPermissions(str, strArr);
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void requestWriteSettings(java.lang.String str) throws android.os.RemoteException {
                android.os.Parcel obtain = android.os.Parcel.obtain();
                android.os.Parcel obtain2 = android.os.Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    obtain.writeString(str);
                    if (this.remote.transact(Stub.TRANSACTION_requestWriteSettings, obtain, obtain2, 0) || Stub.getDefaultImpl() == null) {
                        obtain2.readException();
                    } else {
                        Stub.getDefaultImpl().requestWriteSettings(str);
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }

        /**
         * attachInterface makes queryLocalInterface return this object for DESCRIPTOR, which lets
         * asInterface skip creating a Proxy within the same process.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static PermissionBridge asInterface(android.os.IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            // A null binder yields null. A local binder that implements PermissionBridge is
            // returned as is, so its methods run as direct Java calls with no Parcel copying. Any
            // other binder is wrapped in a new Proxy.
            android.os.IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            return (queryLocalInterface == null || !(queryLocalInterface instanceof PermissionBridge)) ? new Proxy(iBinder) : (PermissionBridge) queryLocalInterface;
        }

        /**
         * Returns the static Proxy.impl, which is shared by every Proxy, so setting it changes the
         * fallback for all of them at once.
         */
        public static PermissionBridge getDefaultImpl() {
            return Proxy.impl;
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        /**
         * Dispatches one incoming call. Each handled code validates the token, reads the
         * arguments, runs the method on this object and writes a no-exception header into the
         * reply. It then returns true so the caller reads that reply.
         */
        @Override
        public boolean onTransact(int i, android.os.Parcel parcel, android.os.Parcel parcel2, int i2) throws android.os.RemoteException {
            // 1598968902 is the interface descriptor transaction
            if (i != 1598968902) {
                switch (i) {
                    case TRANSACTION_openSettings /* 1 */:
                        parcel.enforceInterface(DESCRIPTOR);
                        openSettings(parcel.readString());
                        parcel2.writeNoException();
                        return true;
                    case TRANSACTION_requestPermissions /* 2 */:
                        parcel.enforceInterface(DESCRIPTOR);
                        // createStringArray returns null when the sender wrote a null array, so
                        // implementations can receive a null array here.
                        requestPermissions(parcel.readString(), parcel.createStringArray());
                        parcel2.writeNoException();
                        return true;
                    case TRANSACTION_requestBackground /* 3 */:
                        parcel.enforceInterface(DESCRIPTOR);
                        requestBackground(parcel.readString());
                        parcel2.writeNoException();
                        return true;
                    case TRANSACTION_requestWriteSettings /* 4 */:
                        parcel.enforceInterface(DESCRIPTOR);
                        requestWriteSettings(parcel.readString());
                        parcel2.writeNoException();
                        return true;
                    case TRANSACTION_requestOverlay /* 5 */:
                        parcel.enforceInterface(DESCRIPTOR);
                        requestOverlay(parcel.readString());
                        parcel2.writeNoException();
                        return true;
                    case TRANSACTION_requestPermission /* 6 */:
                        parcel.enforceInterface(DESCRIPTOR);
                        requestPermission(parcel.readString());
                        parcel2.writeNoException();
                        return true;
                    case TRANSACTION_requestInstall /* 7 */:
                        parcel.enforceInterface(DESCRIPTOR);
                        requestInstall(parcel.readString());
                        parcel2.writeNoException();
                        return true;
                    case TRANSACTION_requestNotification /* 8 */:
                        parcel.enforceInterface(DESCRIPTOR);
                        requestNotification(parcel.readString());
                        parcel2.writeNoException();
                        return true;
                    default:
                        // Other codes go to Binder.onTransact, which handles the framework's
                        // reserved codes and returns false for the rest. A false result is what
                        // makes a Proxy try getDefaultImpl.
                        return super.onTransact(i, parcel, parcel2, i2);
                }
            }
            // The descriptor query is answered with DESCRIPTOR alone, with no enforceInterface
            // check and no exception header.
            parcel2.writeString(DESCRIPTOR);
            return true;
        }
    }

    /**
     * Implemented by Stub subclasses. When called through a Proxy, it throws RemoteException if
     * the binder dies or the transaction fails.
     */
    void openSettings(java.lang.String str) throws android.os.RemoteException;

    void requestBackground(java.lang.String str) throws android.os.RemoteException;

    void requestInstall(java.lang.String str) throws android.os.RemoteException;

    void requestNotification(java.lang.String str) throws android.os.RemoteException;

    void requestOverlay(java.lang.String str) throws android.os.RemoteException;

    void requestPermission(java.lang.String str) throws android.os.RemoteException;

    void requestPermissions(java.lang.String str, java.lang.String[] strArr) throws android.os.RemoteException;

    void requestWriteSettings(java.lang.String str) throws android.os.RemoteException;
}
