/*
 * Logs the user out in response to session-expiry pushes from the drive module, acting at most
 * once until resumed. A push becomes a SessionExpiredEvent posted to the UI thread only while the
 * pause count is zero; every non-null push raises the count, and resume sets it back to zero on
 * each login status change. The event is handled only after init has supplied a context, and only
 * while a login session exists and the login activity is not in front. A password change shows a
 * dialog whose dismissal logs out; any other reason logs out at once, optionally wiping cached
 * data on an IO thread.
 */
package com.norriren.meeting.integrator;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.bytedance.ee.android.larkui.dialog.LKUIDialog;
import com.bytedance.ee.android.larkui.dialog.LKUIDialogBuilder;
import com.norriren.meeting.integrator.provider.AppStateModuleProvider;
import com.norriren.meeting.integrator.provider.DriveModuleProvider;
import com.norriren.meeting.integrator.provider.LoginModuleProvider;
import com.norriren.meeting.sessionexpired.NeoSessionExpiredObserver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.callback.UICallbackExecutor;
import com.ss.android.lark.appstate.service.IAppLifeRecorder;
import com.ss.android.lark.drive.DriveModule;
import com.ss.android.lark.drive.service.IDriveService;
import com.ss.android.lark.login.service.IAccountManager;
import com.ss.android.lark.login.service.ILoginService;
import com.ss.android.lark.sdk.Log;
import com.ss.android.lark.util.share_preference.GlobalSP;
import com.ss.android.lark.util.share_preference.UserSP;
import com.ss.android.lark.utils.DataCleanUtil;
import com.ss.android.lark.utils.rxjava.RxScheduledExecutor;
import com.ss.android.util.ProcessUtil;
import com.ss.lark.signinsdk.base.callback.ILogoutCallback;
import com.ss.lark.signinsdk.v1.feature.SuiteLoginActivity;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

public class SessionExpiredProcessor {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holder class, so the single instance and its listener registration are created on the first
     * getInstance call.
     */
    public static final class HOLDER {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static final SessionExpiredProcessor instance = new SessionExpiredProcessor();

        private HOLDER() {
        }
    }

    public static SessionExpiredProcessor getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9272);
        if (proxy.isSupported) {
            return (SessionExpiredProcessor) proxy.result;
        }
        return HOLDER.instance;
    }

    private Context context;
    /**
     * Field initialisers run before the constructor body, so driveModule and
     * sessionExpiredListener are already set when the constructor registers the listener.
     */
    DriveModule driveModule = DriveModuleProvider.INSTANCE.getDriveModule();

    /**
     * Passes drive-module expiry callbacks unchanged to onPushSessionExpired.
     */
    private DriveModule.ISessionExpiredListener sessionExpiredListener = new DriveModule.ISessionExpiredListener() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onSessionExpired(IDriveService.SessionExpiredReason reason, boolean clearCache, String message) {
            if (PatchProxy.proxy(new Object[]{reason, new Byte(clearCache ? (byte) 1 : (byte) 0), message}, this, changeQuickRedirect, false, 9282).isSupported) {
                return;
            }
            onPushSessionExpired(reason, clearCache, message);
        }
    };

    private IAccountManager accountManager = LoginModuleProvider.getLoginModule().getAccountManager();

    private IAppLifeRecorder appLifeRecorder = AppStateModuleProvider.getAppStateModule().getAppLifeRecorder();
    /**
     * Counts pushes since the last resume; zero means the next push is acted on. For example,
     * three pushes in a row post one event and leave the count at 3 until resume.
     */
    private AtomicInteger pauseCount = new AtomicInteger(0);

    private SessionExpiredProcessor() {
        driveModule.addSessionExpiredListener(sessionExpiredListener);
    }

    /**
     * Called from LoginStatusChangedEventListenerContainer on every login status change, so the
     * processor acts on the next push again.
     */
    public void resume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9273).isSupported) {
            return;
        }
        Log.i("SessionExpiredProcessor", "enable");
        pauseCount.set(0);
    }

    /**
     * Must run before an event arrives. Without a context, onSessionExpiredEvent logs an error and
     * drops the event, while the pause count has still been raised, so later pushes are ignored
     * until resume.
     */
    public void init(Context context) {
        this.context = context;
    }


    public void onPushSessionExpired(IDriveService.SessionExpiredReason reason, boolean clearCache, String msg) {
        if (PatchProxy.proxy(new Object[]{reason, new Byte(clearCache ? (byte) 1 : (byte) 0), msg}, this, changeQuickRedirect, false, 9274).isSupported) {
            return;
        }
        Log.i("SessionExpiredProcessor", "onPushSessionExpired " + reason + " " + clearCache + " " + msg);
        // A null reason is ignored and leaves the pause count unchanged.
        if (reason == null) {
            return;
        }
        Log.i("SessionExpiredProcessor", "onPushSessionExpired mPause " + pauseCount.get());
        // Only the first push after a resume is posted. The increment below runs for every
        // non-null push, so later pushes are ignored until resume.
        if (pauseCount.get() == 0) {
            UICallbackExecutor.post(new Runnable() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9283).isSupported) {
                        return;
                    }
                    // reason.getNumber() becomes the event's int reason, which is later compared
                    // with REASON.PASSWORD_CHANGED.
                    onSessionExpiredEvent(new SessionExpiredEvent(reason.getNumber(), clearCache, msg));
                }
            });
        }
        Log.i("SessionExpiredProcessor", "onPushSessionExpired mPause incrementAndGet " + pauseCount.get());
        pauseCount.incrementAndGet();
    }

    public void onSessionExpiredEvent(SessionExpiredEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 9275).isSupported) {
            return;
        }
        Log.i("SessionExpiredProcessor", "onSessionExpiredEvent");

        if (context == null) {
            Log.e("SessionExpiredProcessor", "SessionExpiredProcessor not init!");
            return;
        }

        if (event == null) {
            Log.e("SessionExpiredProcessor", "SessionExpiredProcessor event is null");
            return;
        }

        Log.e("SessionExpiredProcessor", "onSessionExpiredEvent!!!! in process " + ProcessUtil.getProcessName(context));
        // Observers hear of the expiry before the validity check, so they are told even when no
        // logout follows.
        NeoSessionExpiredObserver.notifySessionExpired();
        // No logout starts when there is no login session or the login screen is already in front.
        if (!isSessionValid()) {
            return;
        }

        // 被踢人下线原因判断
        Log.i("SessionExpiredProcessor", "onSessionExpiredEvent " + event.getReason());
        // Only a password change gets a dialog first; every other reason, including UNKNOWN, logs
        // out directly.
        if (event.getReason() != SessionExpiredEvent.REASON.PASSWORD_CHANGED) {
            logout(event);
        } else {
            showPasswordChangeDialog(event);
        }
    }

    private void showPasswordChangeDialog(final SessionExpiredEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 9276).isSupported) {
            return;
        }
        Log.i("SessionExpiredProcessor", "showPasswordChangeAlertDialog " + event);
        Activity activity = appLifeRecorder.getActivity();
        // Without a current activity the dialog cannot be shown, so logout happens at once.
        if (activity == null) {
            logout(event);
            return;
        }
        // The confirm button has no click listener of its own. Logout comes from the dismiss
        // listener below, so any dismissal of the dialog logs out.
        LKUIDialog passwordChangeDialog = new LKUIDialogBuilder<>(
                activity
        ).setTitle(
                event.getMessage()
        ).setTitleBold(
                true
        ).setTitleMaxLines(2).addActionRes(
                R.id.lkui_dialog_btn_right,
                R.string.Lark_Legacy_ConfirmNow,
                null
        ).create();

        passwordChangeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDismiss(DialogInterface dialog) {
                if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 9284).isSupported) {
                    return;
                }
                logout(event);
            }
        });

        passwordChangeDialog.show();
    }

    private boolean isSessionValid() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9278);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        // While the login activity is in front, the session is treated as invalid, so no logout
        // starts from there.
        if (appLifeRecorder.getActivity() instanceof SuiteLoginActivity) {
            return false;
        }
        return accountManager.hasLoginSession();
    }

    private void logout(SessionExpiredEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 9279).isSupported) {
            return;
        }
        Log.i("SessionExpiredProcessor", "doLoginOut " + event.getReason());
        // The reason goes into global preferences under SessionExpiredEventReason, a store
        // separate from the user preferences that the wipe clears.
        GlobalSP.getInstance().putInt("SessionExpiredEventReason", event.getReason());

        // The logout tells the screens (and resets the pause count) once it has cleared the session.
        // Clearing runs on an IO thread, so logout starts without waiting for it.
        clearDataIfRequired(event);
        ILoginService loginService = LoginModuleProvider.getLoginModule().getLoginService();
        // For example, reason 4 with message "m" gives "Push makes logout: reason=4, msg=m".
        String message = String.format(Locale.getDefault(), "Push makes logout: reason=%d, msg=%s",
                event.getReason(), event.getMessage());
        // The callback only logs the outcome; a failed logout gets no further handling here.
        loginService.logoutWithCallback(context, true, message, new ILogoutCallback() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResult(boolean success) {
                if (PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9285).isSupported) {
                    return;
                }
                Log.i("SessionExpiredProcessor", "SessionExpiredProcessor doLoginOut, success: " + success);
            }
        });
    }

    /**
     * Returns true only when clearCache is set and the wipe has been queued; logout does not use
     * the result.
     */
    private boolean clearDataIfRequired(SessionExpiredEvent event) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 9280);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        if (event.isClearCache()) {
            RxScheduledExecutor.justInIO(new Runnable() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9286).isSupported) {
                        return;
                    }
                    // User preferences are cleared first, then the app, user and image caches,
                    // each using the context given to init.
                    UserSP.getInstance().clear();
                    cleanOtherData();
                    DataCleanUtil.cleanAppCache(context);
                    DataCleanUtil.cleanUserCache(context);
                    DataCleanUtil.cleanRustImageCache(context);
                }

                private void cleanOtherData() {

                }
            });
            return true;
        }
        return false;
    }

}
