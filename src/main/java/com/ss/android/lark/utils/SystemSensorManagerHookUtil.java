/*
 * On Android P, on ROMs selected by RomUtils.isTargetRom, reaches by reflection through the
 * SensorManager's mActivityManager field into that object's mRemote binder and replaces the binder
 * with a BinderProxy. The proxy forwards every IBinder call to the original binder, except
 * transactions whose code equals the platform's TRANSACTION_getCastPid constant. Those are
 * answered locally, without a remote call, with a no-exception header and a result of -1. An
 * AtomicBoolean limits the attempt to once per process, and any reflection failure is only logged.
 */
package com.ss.android.lark.utils;

import android.hardware.SensorManager;
import android.os.Build;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.ss.android.lark.log.Log;
import com.ss.android.util.RomUtils;

import java.io.FileDescriptor;
import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicBoolean;

public class SystemSensorManagerHookUtil {

    private static final String TAG = "SensorDebug";
    private static final AtomicBoolean sHooked = new AtomicBoolean(false);
    //初始化为-1，表示无效值，如果没有设置有效值，则不进行HOOK
    private static int sCastPidCode = -1;

    SystemSensorManagerHookUtil() {
    }

    static void setupHook(SensorManager sensorManager) {
        // The flag is set before any check, so a call that skips or fails the hook still prevents
        // every later attempt.
        if (!sHooked.compareAndSet(false, true)) {
            // 已经Hook过了
            return;
        }
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P && RomUtils.isTargetRom()) {
            try {
                //获取sensorManager的mActivityManager字段
                Field mSystemSensorManagerField = sensorManager.getClass()
                        .getDeclaredField("mActivityManager");
                mSystemSensorManagerField.setAccessible(true);
                //此时的mSystemSensorManager是IActityManager
                Object mSystemSensorManager = mSystemSensorManagerField.get(sensorManager);
                //获取mSystemSensorManager的mRemote字段
                Field mRemoteField = mSystemSensorManager.getClass().getDeclaredField("mRemote");
                mRemoteField.setAccessible(true);
                IBinder mRemote = (IBinder) mRemoteField.get(mSystemSensorManager);

                if (null == mRemote) {
                    Log.i(TAG, "binder == null");
                    return;
                }

                // A binder that is already wrapped is left alone, so calls never pass through two
                // proxies.
                if (mRemote instanceof BinderProxy) {
                    Log.i(TAG, "binder hooked");
                    return;
                }

                Field getCastPidCode = Class.forName("android.app.IActivityManager$Stub")
                        .getDeclaredField("TRANSACTION_getCastPid");
                getCastPidCode.setAccessible(true);
                // The constant is static, hence the null receiver; if reading it throws,
                // sCastPidCode stays -1 and the proxy is never installed.
                sCastPidCode = getCastPidCode.getInt(null);
                if (sCastPidCode == -1) {
                    Log.i(TAG, "Code is invalid");
                    return;
                }
                // From here on, every binder call made through this activity-manager object goes
                // through the proxy.
                mRemoteField.set(mSystemSensorManager, new BinderProxy(mRemote));
                Log.i(TAG, "succeed");
            } catch (Exception e) {
                Log.i(TAG, e);
            }
        }
    }

    public static class BinderProxy implements IBinder {

        private final IBinder mTarget;

        BinderProxy(@NonNull IBinder binder) {
            mTarget = binder;
        }

        @Nullable
        @Override
        public String getInterfaceDescriptor() throws RemoteException {
            return mTarget.getInterfaceDescriptor();
        }

        @Override
        public boolean pingBinder() {
            return mTarget.pingBinder();
        }

        @Override
        public boolean isBinderAlive() {
            return mTarget.isBinderAlive();
        }

        @Nullable
        @Override
        public IInterface queryLocalInterface(@NonNull String descriptor) {
            return mTarget.queryLocalInterface(descriptor);
        }

        @Override
        public void dump(@NonNull FileDescriptor fd, @Nullable String[] args) throws RemoteException {
            mTarget.dump(fd, args);
        }

        @Override
        public void dumpAsync(@NonNull FileDescriptor fd, @Nullable String[] args) throws RemoteException {
            mTarget.dumpAsync(fd, args);
        }

        // Hidden member of IBinder in the platform's own build: forwarded like the others.
        public void shellCommand(FileDescriptor in, FileDescriptor out, FileDescriptor err, String[] args,
                                 android.os.ShellCallback shellCallback, android.os.ResultReceiver resultReceiver) throws RemoteException {
            mTarget.shellCommand(in, out, err, args, shellCallback, resultReceiver);
        }

        @Override
        public boolean transact(int code, @NonNull Parcel data,
                                @Nullable Parcel reply, int flags) throws RemoteException {
            // Without a reply parcel there is nowhere to write the answer, so such calls go to the
            // real binder.
            if (sCastPidCode != -1 && code == sCastPidCode && (reply != null)) {
                // 为什么是两个 writeInt，一个是 Exception int，一个是 Return int
                reply.writeInt(0);
                reply.writeInt(-1);
                // Returning true reports the call as handled; the caller reads 0 as no exception
                // and -1 as the returned value.
                return true;
            }
            // All other codes reach the original binder unchanged.
            return mTarget.transact(code, data, reply, flags);
        }

        @Override
        public void linkToDeath(@NonNull DeathRecipient recipient, int flags) throws RemoteException {
            mTarget.linkToDeath(recipient, flags);
        }

        @Override
        public boolean unlinkToDeath(@NonNull DeathRecipient recipient, int flags) {
            return mTarget.unlinkToDeath(recipient, flags);
        }

    }

}
