/*
 * Ties the full login state to the guest account. The constructor registers this instance with the
 * login-status, device and session-expired observers and stores the dependency. When login turns
 * true, guest data is cleared; when it turns false, guest data is cleared and a new guest login
 * starts, whose success notifies guest listeners and updates the statistics header with a hashed
 * guest ID. On session expiry the guest login is likewise cleared and redone, with results only
 * logged, while device-ID and guest-status callbacks do nothing.
 */
package com.norriren.meeting.neologin;

import android.text.TextUtils;

import com.norriren.meeting.device.INeoDeviceIdChangeListener;
import com.norriren.meeting.device.NeoDeviceObserver;
import com.norriren.meeting.neologin.guest.GuestManager;
import com.norriren.meeting.neologin.guest.IGuestLoginListener;
import com.norriren.meeting.sessionexpired.INeoSessionExpiredListener;
import com.norriren.meeting.sessionexpired.NeoSessionExpiredObserver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.login.LoginModule;
import com.ss.android.lark.statistics.Statistics;
import com.ss.android.util.EncryptUtils;
import com.ss.android.util.RomUtils;

public class NeoLoginModule implements INeoDeviceIdChangeListener, INeoGuestStatusListener, INeoLoginStatusListener, INeoSessionExpiredListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public NeoLoginModule(INeoLoginDependency dependency) {
        // NeoLoginStatusObserver posts this add to the main thread, so this instance receives
        // login changes only after that task runs, whereas the dependency is stored at once.
        NeoLoginStatusObserver.addListener(this);
        NeoDeviceObserver.addListener(this);
        NeoSessionExpiredObserver.addListener(this);
        NeoLoginDependency.setDependency(dependency);
    }

    @Override
    public void onDeviceIdChanged(String token) {
    }

    @Override
    public void onGuestStatusChanged(boolean isLogin) {
    }

    @Override
    public void onLoginStatusChanged(final boolean loggedIn) {
        if (!PatchProxy.proxy(new Object[]{new Byte((byte)(loggedIn ? 1 : 0))}, this, changeQuickRedirect, false, 10026).isSupported) {
            if (loggedIn) {
                // A full login replaces the guest, so guest data is dropped and no guest login is
                // started.
                GuestManager.getInstance().clearLoginInfo();
            } else {
                // On logout the old guest data is cleared first, then a fresh guest login is
                // requested.
                GuestManager.getInstance().clearLoginInfo();
                GuestManager.getInstance().guestLogin(new IGuestLoginListener() {
                    @Override
                    public void onSuccess() {
                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10030).isSupported) {
                            Log.i("NeoLoginModule", "onSuccess");
                            NeoGuestStatusObserver.notifyGuestStatus(true);
                            // loggedIn is false on this path, so the header update runs after
                            // every successful guest login started here.
                            if (!loggedIn) {
                                NeoLoginModule.this.updateGuestHeader();
                            }
                        }
                    }

                    @Override
                    public void onError(int errorCode) {
                        if (!PatchProxy.proxy(new Object[]{new Integer(errorCode)}, this, changeQuickRedirect, false, 10031).isSupported) {
                            // Failures are only logged, and no guest status is sent, so guest
                            // listeners hear nothing on error.
                            Log.i("NeoLoginModule", "onError " + errorCode);
                        }
                    }
                });
            }
        }
    }

    private void updateGuestHeader() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10027).isSupported) {
            Log.i("NeoLoginModule", "updateGuestTeaHeader");
            // The ID comes from GuestManager by way of NeoAccountManager.
            String guestId = NeoAccountManager.getInstance().getGuestManager().getUserId();
            // A null or empty guest ID skips the header update.
            if (!TextUtils.isEmpty(guestId)) {
                // The guest ID passes through EncryptUtils.encryptDoubleHash before it goes into
                // the header, together with the device ID from LoginModule's dependency, a fixed
                // string, and the ROM name and version.
                Statistics.updateHeader(EncryptUtils.encryptDoubleHash(guestId), LoginModule.getDependency().getDeviceDependency().getDeviceId(), "vc_neo", RomUtils.getRomInfo().getName(), RomUtils.getRomInfo().getVersion());
            }
        }
    }

    @Override
    public void onSessionExpired() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10028).isSupported) {
            Log.i("NeoLoginModule", "onSessionExpired clearGuestLoginInfo");
            // Unlike the logout path, success here neither notifies guest listeners nor updates
            // the statistics header.
            NeoAccountManager.getInstance().clearGuestLogin();
            NeoAccountManager.getInstance().loginGuest(new IGuestLoginListener() {
                @Override
                public void onSuccess() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10032).isSupported) {
                        Log.i("NeoLoginModule", "onSessionExpired onSuccess");
                    }
                }

                @Override
                public void onError(int errorCode) {
                    if (!PatchProxy.proxy(new Object[]{new Integer(errorCode)}, this, changeQuickRedirect, false, 10033).isSupported) {
                        Log.i("NeoLoginModule", "onSessionExpired onError " + errorCode);
                    }
                }
            });
        }
    }
}
