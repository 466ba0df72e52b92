/*
 * Binder interface with a single call, keepAlive, written in the usual AIDL form. Stub is the
 * service side: it answers transaction code 1 by checking the interface token and then calling
 * keepAlive. Proxy is the client side: it writes the same token, sends code 1 as a blocking call
 * and rethrows any exception the service reports. asInterface decides which of the two a caller
 * receives.
 */
package com.ss.android.push.daemon;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public interface IPushService extends IInterface {
    void keepAlive() throws RemoteException;

    public static abstract class Stub extends Binder implements IPushService {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Both sides must use the same code: Proxy sends it and onTransact dispatches on it.
         */
        static final int TRANSACTION_keepAlive = 1;
        private static final String DESCRIPTOR = "com.ss.android.push.daemon.IPushService";

        public Stub() {
            // Registers this object under the descriptor, so queryLocalInterface in the same
            // process returns it directly.
            attachInterface(this, "com.ss.android.push.daemon.IPushService");
        }

        public static IPushService asInterface(IBinder iBinder) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{iBinder}, null, changeQuickRedirect, true, 22590);
            if (result.isSupported) {
                return (IPushService) result.result;
            }
            // A null binder gives a null interface rather than a Proxy around nothing.
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.ss.android.push.daemon.IPushService");
            // A binder from the same process gives back the Stub itself, and calls skip parceling;
            // any other binder is wrapped in a new Proxy.
            return (queryLocalInterface == null || !(queryLocalInterface instanceof IPushService)) ? new Proxy(iBinder) : (IPushService) queryLocalInterface;
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(code), data, reply, new Integer(flags)}, this, changeQuickRedirect, false, 22591);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
            // INTERFACE_TRANSACTION is answered with the descriptor.
            switch (code) {
                case TRANSACTION_keepAlive:
                    // Throws SecurityException if the caller did not write the matching descriptor
                    // token, so a call meant for another interface is refused before keepAlive
                    // runs.
                    data.enforceInterface("com.ss.android.push.daemon.IPushService");
                    keepAlive();
                    // Marks the reply as successful; the Proxy's readException expects this
                    // header.
                    reply.writeNoException();
                    return true;
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString("com.ss.android.push.daemon.IPushService");
                    return true;
                default:
                    // Any other code goes to Binder's default handling, which returns false for
                    // codes it does not know.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class Proxy implements IPushService {
            public static ChangeQuickRedirect changeQuickRedirect;
            private IBinder mRemote;

            Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "com.ss.android.push.daemon.IPushService";
            }

            @Override // com.ss.android.push.daemon.IPushService
            public void keepAlive() throws RemoteException {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22592).isSupported) {
                    return;
                }
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ss.android.push.daemon.IPushService");
                    // Flag 0 makes this a two-way call that blocks until the service replies.
                    this.mRemote.transact(Stub.TRANSACTION_keepAlive, data, reply, 0);
                    // Rethrows an exception the service wrote into the reply; after
                    // writeNoException it returns normally.
                    reply.readException();
                } finally {
                    // Both parcels go back to the pool even when transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
