package com.ss.android.push.daemon;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Binder interface with the single call keepAlive. Stub serves it, and Proxy sends it to another
 * process.
 */
public interface IPushService extends IInterface {
    void keepAlive() throws RemoteException;

    public static abstract class Stub extends Binder implements IPushService {
        public static ChangeQuickRedirect changeQuickRedirect;
        static final int TRANSACTION_keepAlive = 1;
        private static final String DESCRIPTOR = "com.ss.android.push.daemon.IPushService";

        public Stub() {
            attachInterface(this, "com.ss.android.push.daemon.IPushService");
        }

        /**
         * Returns null for a null binder. A binder in the same process yields its local object
         * directly, and any other binder is wrapped in a Proxy.
         */
        public static IPushService asInterface(IBinder iBinder) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{iBinder}, null, changeQuickRedirect, true, 22590);
            if (result.isSupported) {
                return (IPushService) result.result;
            }
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.ss.android.push.daemon.IPushService");
            return (queryLocalInterface == null || !(queryLocalInterface instanceof IPushService)) ? new Proxy(iBinder) : (IPushService) queryLocalInterface;
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        @Override // android.os.Binder
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(i), parcel, parcel2, new Integer(i2)}, this, changeQuickRedirect, false, 22591);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
            // Code 1 is TRANSACTION_keepAlive. 1598968902 equals IBinder.INTERFACE_TRANSACTION and
            // is answered with the descriptor.
            switch (i) {
                case 1:
                    // Throws when the token differs from the one Proxy.keepAlive writes.
                    parcel.enforceInterface("com.ss.android.push.daemon.IPushService");
                    keepAlive();
                    // The reply holds only the no-exception header that Proxy reads with
                    // readException.
                    parcel2.writeNoException();
                    return true;
                case 1598968902:
                    parcel2.writeString("com.ss.android.push.daemon.IPushService");
                    return true;
                default:
                    return super.onTransact(i, parcel, parcel2, i2);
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
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.ss.android.push.daemon.IPushService");
                    // Flag 0 makes this a synchronous call that blocks until the remote side
                    // replies.
                    this.mRemote.transact(1, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }
    }
}
