/*
 * Base for screens that listen for pushed chatter changes: it registers itself with
 * NeoChatterChangePush after creation, unregisters after destruction, and offers empty hooks for
 * subclasses. It adds the same debug-mode volume-down long-press shortcut to the debug screen as
 * BaseMainActivity. After each resume it posts onActivityFirstDisplay to the main thread.
 */
package com.norriren.meeting.app.main.app;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.view.KeyEvent;

import com.norriren.meeting.component.chatter.IPushChatterChangeListener;
import com.norriren.meeting.component.chatter.NeoChatterChangePush;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.chat.entity.chatter.Chatter;
import com.ss.android.lark.utils.DevEnvUtil;

public abstract class NeoBaseActivity extends BaseActivity implements IPushChatterChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{keyCode, event}, this, changeQuickRedirect, false, 7586);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Outside debug mode keys take the default path.
        if (!DevEnvUtil.isDebugMode(this)) {
            return super.onKeyDown(keyCode, event);
        }
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            // startTracking is required for Android to call onKeyLongPress for this key; returning
            // true consumes the down event.
            event.startTracking();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{keyCode, event}, this, changeQuickRedirect, false, 7587);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (!DevEnvUtil.isDebugMode(this)) {
            return super.onKeyLongPress(keyCode, event);
        }
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            try {
                Intent intent = new Intent();
                // The debug activity is named by string; a failed start is printed and otherwise
                // ignored, and the default long-press result is returned either way.
                intent.setComponent(new ComponentName(this, "com.norriren.meeting.app.debug.DebugUserInfoActivity"));
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return super.onKeyLongPress(keyCode, event);
        }
        return super.onKeyLongPress(keyCode, event);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 7588).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Registered after super.onCreate and removed in onDestroy; a subclass that overrides
        // either method must call super to keep this pair intact.
        NeoChatterChangePush.getInstance().addListener(this);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7589).isSupported) {
            return;
        }
        super.onResume();
        // Posting defers the hook until the current main-thread message, this resume, has
        // finished; it runs after every resume, not only the first.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7591).isSupported) {
                return;
            }
            onActivityFirstDisplay();
        });
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7590).isSupported) {
            return;
        }
        super.onDestroy();
        NeoChatterChangePush.getInstance().removeListener(this);
    }

    /**
     * Empty by default; subclasses override it.
     */
    public void onActivityFirstDisplay() {

    }

    @Override
    public void onPushMineNameChanged(String name) {

    }

    @Override
    public void onPushMineChatterChanged(Chatter chatter) {

    }
}
