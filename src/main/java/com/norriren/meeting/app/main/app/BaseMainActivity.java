/*
 * Base for the main navigation screen, built on AppActivity: it logs each lifecycle step, routes
 * back presses and activity results through a FrameManager, and passes pause to the fragment of
 * the current page. Subclasses own the routing state: they assign mFrameManager and keep
 * mCurrentActivePage current, and the back, result and pause paths read both. Every method first
 * asks PatchProxy and returns early when it reports the call as supported. When DevEnvUtil reports
 * debug mode, a long press on volume down opens a debug screen.
 */
package com.norriren.meeting.app.main.app;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.base.activity.ActivityAnimationManager;
import com.ss.android.lark.base.activity.AppActivity;
import com.ss.android.lark.base.frame.FrameFragment;
import com.ss.android.lark.base.frame.FrameManager;
import com.ss.android.lark.base.frame.IFrame;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.utils.DevEnvUtil;
import com.ss.android.vc.common.utils.ImmersiveUtils;

import java.util.Set;

public class BaseMainActivity extends AppActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    static final String TAG = "BaseMainActivity@";

    /**
     * Router for this screen's pages; it is never assigned here, so a subclass must set it in
     * onCreate, because onActivityResult uses it without a null check, while a null in
     * onBackPressed is caught there and falls back to the default back action.
     */
    protected FrameManager mFrameManager;

    // 当前页面
    protected IFrame mCurrentActivePage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 7536).isSupported) {
            return;
        }
        Log.d(TAG, "onCreate");
        disableBlackStatusBarBeforeOnCreate();
        super.onCreate(savedInstanceState);
        ImmersiveUtils.showImmersivePageLight(this);
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7537).isSupported) {
            return;
        }
        Log.d(TAG, "onPause");
        super.onPause();

        // Runs after super.onPause: the active page's fragment is looked up by that page's tag in
        // the support FragmentManager and paused; with no page set, or no fragment under that tag,
        // nothing more happens.
        if (mCurrentActivePage != null) {
            FrameFragment currentActiveFrag = (FrameFragment) getSupportFragmentManager().findFragmentByTag(mCurrentActivePage.getTag());
            if (currentActiveFrag != null) {
                currentActiveFrag.onPause();
            }
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7538).isSupported) {
            return;
        }
        Log.d(TAG, "onResume");
        super.onResume();

    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7539).isSupported) {
            return;
        }
        Log.d(TAG, "onStart");
        super.onStart();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7540).isSupported) {
            return;
        }
        Log.d(TAG, "onStop");
        super.onStop();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7541).isSupported) {
            return;
        }
        Log.d(TAG, "onDestroy");
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        if (PatchProxy.proxy(new Object[]{outState, outPersistentState}, this, changeQuickRedirect, false, 7542).isSupported) {
            return;
        }
        Log.d(TAG, "onSaveInstanceState");
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 7543).isSupported) {
            return;
        }
        Log.d(TAG, "onRestoreInstanceState");
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * savedInstanceState is not read; the answer comes only from isTaskRoot. Example: started on
     * top of another activity in the same task, this activity is not the root, so the result is
     * true; opened as the first activity of its task, it is false.
     */
    public boolean isRepeatInstance(Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 7544);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (!isTaskRoot()) {
            return true;
        }
        return false;
    }

    /**
     * True only for the launcher's icon intent, action MAIN with category LAUNCHER. A null intent,
     * any other action, or an intent with no categories gives false, and so does a MAIN intent
     * that lacks LAUNCHER.
     */
    public boolean fromDesktopIcon(Intent intent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 7545);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (intent == null) return false;
        String action = intent.getAction();
        Set<String> categories = intent.getCategories();
        if (!TextUtils.equals(action, Intent.ACTION_MAIN)) {
            return false;
        }

        if (categories == null) return false;
        if (!categories.contains(Intent.CATEGORY_LAUNCHER)) {
            return false;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7546).isSupported) {
            return;
        }
        try {
            Log.i(TAG, "onBackPressed" + mCurrentActivePage);
            // The frame manager gets the first chance; true means a page consumed the back press.
            if (mFrameManager.handleBackPressed()) {
                return;
            }
            // Otherwise the home screen is brought up with a HOME-category intent instead of
            // finishing, so this activity stays alive in its task.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
        } catch (Exception ex) {
            // Any exception on the path above, including a null mFrameManager or a failed start of
            // the home intent, falls back to the default back behavior.
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7547).isSupported) {
            return;
        }
        super.finish();
    }

    @Override
    public ActivityAnimationManager.AnimationConfig getExitAnimationConfig() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7548);
        if (result.isSupported) {
            return (ActivityAnimationManager.AnimationConfig) result.result;
        }
        // Uses the default exit animation from ActivityAnimationManager.
        return new ActivityAnimationManager.AnimationConfig(ActivityAnimationManager.DEFAULT_EXIT_ANIMATION);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 7549).isSupported) {
            return;
        }
        // The base class handles the result first, then mFrameManager receives the same result; it
        // must already be set, as there is no null check.
        super.onActivityResult(requestCode, resultCode, data);
        mFrameManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 7550).isSupported) {
            return;
        }
        Log.i(TAG, "onNewIntent");
        super.onNewIntent(intent);
    }

    @Override
    public void preloadUI() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7551).isSupported) {
            return;
        }
        super.preloadUI();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{keyCode, event}, this, changeQuickRedirect, false, 7552);
        if (result.isSupported) return (Boolean) result.result;

        // Outside debug mode every key goes straight to the default handling.
        if (!DevEnvUtil.isDebugMode(this)) {
            return super.onKeyDown(keyCode, event);
        }

        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            // Tracking the volume-down press is what makes Android deliver onKeyLongPress for it;
            // returning true also keeps the down event from reaching the default handling.
            event.startTracking();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{keyCode, event}, this, changeQuickRedirect, false, 7553);
        if (result.isSupported) return (Boolean) result.result;

        if (!DevEnvUtil.isDebugMode(this)) {
            return super.onKeyLongPress(keyCode, event);
        }

        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            try {
                Intent intent = new Intent();
                // The debug screen is named by string rather than by class; if it cannot be
                // started, the exception is printed and the long press is otherwise ignored.
                intent.setComponent(new ComponentName(this, "com.norriren.meeting.app.debug.DebugUserInfoActivity"));
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Whether or not the screen opened, the result still comes from the default handling.
            return super.onKeyLongPress(keyCode, event);
        }
        return super.onKeyLongPress(keyCode, event);
    }
}
