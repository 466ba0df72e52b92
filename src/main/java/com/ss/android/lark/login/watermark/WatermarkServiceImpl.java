/*
 * Singleton that overlays a watermark drawable on Activity windows. addWatermark checks the cached
 * global mode. generateWatermarkDrawable then gathers the user's watermark details on a background
 * executor, gets a drawable from WaterMarkUtil and hands it back through the callback executor.
 * The ready callback adds a View carrying the drawable to the decor view, waiting for the first
 * layout when the decor has no size yet. watermarkViews records the view added for each Activity,
 * so removeWatermark can take it off and redraw it, and releaseWatermark can drop the entry.
 */
package com.ss.android.lark.login.watermark;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSONObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.callback.Entity.ErrorResult;
import com.ss.android.callback.IGetDataCallback;
import com.ss.android.callback.UICallbackExecutor;
import com.ss.android.lark.base.watermark.IWatermarkable;
import com.ss.android.lark.login.LoginModule;
import com.ss.android.lark.login.R;
import com.ss.android.lark.login.dto.LoginInfo;
import com.ss.android.lark.login.service.impl.AccountManager;
import com.ss.android.lark.util.share_preference.GlobalSP;
import com.ss.android.lark.utils.WaterMarkUtil;
import com.ss.android.thread.CoreThreadPool;
import com.ss.android.util.ProcessUtil;

import java.util.HashMap;
import java.util.Map;

public class WatermarkServiceImpl implements IWatermarkService {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Maps each Activity to the watermark View added to its decor view. Entries are replaced on
     * each draw and only removed by releaseWatermark, so the map keeps Activities referenced until
     * then.
     */
    private Map<Activity, View> watermarkViews;

    private WatermarkServiceImpl() {
        this.watermarkViews = new HashMap<>();
    }

    /**
     * Holder idiom: INSTANCE is built the first time HOLDER is touched, which getInstance does,
     * and class initialization ensures only one is created.
     */
    public static final class HOLDER {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static final WatermarkServiceImpl INSTANCE = new WatermarkServiceImpl();

        private HOLDER() {
        }
    }

    public static WatermarkServiceImpl getInstance() {
        // When the patch redirect reports it handled the call, its result is returned in place of
        // the holder instance; every method below opens with the same check.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13850);
        return result.isSupported ? (WatermarkServiceImpl) result.result : HOLDER.INSTANCE;
    }

    /**
     * Fetches the mode through syncGlobalWatermark, which has already stored it, and writes the
     * same value to global_watermark again.
     */
    public void saveGlobalWatermark() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13851).isSupported) {
            return;
        }
        int i = syncGlobalWatermark();
        GlobalSP.getInstance().putInt("global_watermark", i);
    }

    /**
     * Asks the login dependency for the global mode, caches it under global_watermark for
     * getGlobalWatermarkMode, and returns it.
     */
    public int syncGlobalWatermark() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13852);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        int i = LoginModule.getDependency().getWatermarkDependency().fetchGlobalWatermark();
        GlobalSP.getInstance().putInt("global_watermark", i);
        return i;
    }

    @Override
    public int getGlobalWatermarkMode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13854);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Reads only the cached value; with nothing stored yet it returns 0, which addWatermark
        // treats as watermark on.
        return GlobalSP.getInstance().getInt("global_watermark", 0);
    }

    @Override
    public void loadWatermarkDrawable(Context context, @ColorRes int colorRes, @IWatermarkable.WatermarkMode int mode, IWatermarkReadyCallback iWatermarkReadyCallback) {
        if (PatchProxy.proxy(new Object[]{context, Integer.valueOf(colorRes), Integer.valueOf(mode), iWatermarkReadyCallback}, this, changeQuickRedirect, false, 13855).isSupported) {
            return;
        }
        generateWatermarkDrawable(context, colorRes, mode, iWatermarkReadyCallback);
    }

    @Override
    public void loadWatermarkDrawable(Context context, @ColorRes int colorRes, IWatermarkReadyCallback iWatermarkReadyCallback) {
        if (PatchProxy.proxy(new Object[]{context, Integer.valueOf(colorRes), iWatermarkReadyCallback}, this, changeQuickRedirect, false, 13856).isSupported) {
            return;
        }
        // Without an explicit mode the drawable is built with mode 0, which gives the 0.1 alpha.
        generateWatermarkDrawable(context, colorRes, 0, iWatermarkReadyCallback);
    }

    /**
     * Runs the work off the caller's thread. The background task gathers the watermark details and
     * alpha, and WaterMarkUtil reports the drawable through drawableCallback. Both outcomes are
     * re-posted to the callback executor, so the caller's callback runs there.
     */
    private void generateWatermarkDrawable(final Context context, @ColorRes final int colorRes, @IWatermarkable.WatermarkMode final int mode, final IWatermarkReadyCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, Integer.valueOf(colorRes), Integer.valueOf(mode), callback}, this, changeQuickRedirect, false, 13857).isSupported) {
            return;
        }
        CoreThreadPool.getInstance().getBackgroundExecutor().submit(new Runnable() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13868).isSupported) {
                    return;
                }
                // Both values are read on the background thread, so getWatermarkInfo's preference
                // and JSON work stays off the caller's thread.
                WatermarkInfo watermarkInfo = getWatermarkInfo(context);
                float alpha = getWatermarkAlpha(mode);
                IGetDataCallback drawableCallback = new IGetDataCallback() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(Object drawable) {
                        handleDrawable((Drawable) drawable);
                    }

                    public void handleDrawable(final Drawable drawable) {
                        if (PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 13869).isSupported) {
                            return;
                        }
                        CoreThreadPool.getInstance().getCallbackExecutor().execute(new Runnable() {
                            public ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void run() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13871).isSupported) {
                                    return;
                                }
                                if (callback != null) {
                                    callback.onWatermarkReady(drawable);
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(@NonNull ErrorResult errorResult) {
                        if (PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 13870).isSupported) {
                            return;
                        }
                        CoreThreadPool.getInstance().getCallbackExecutor().execute(new Runnable() {
                            public ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void run() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13872).isSupported) {
                                    return;
                                }
                                if (callback != null) {
                                    // A failed build reaches the caller as null, and
                                    // addWatermark's callback then adds nothing.
                                    callback.onWatermarkReady(null);
                                }
                            }
                        });
                    }
                };
                // colorRes and alpha are passed through unchanged; how the drawable is composed
                // from them is decided inside WaterMarkUtil.
                WaterMarkUtil.generateBgDrawable(context, watermarkInfo.getDisplayName(), watermarkInfo.getUserId(), watermarkInfo.getContactPoint(), watermarkInfo.getLanguageTag(), colorRes, alpha, drawableCallback);
            }
        });
    }

    /**
     * Only mode 0 gets 0.1; every other mode value, including 1, gets the fainter 0.08.
     */
    private float getWatermarkAlpha(int mode) {
        return mode == 0 ? 0.1f : 0.08f;
    }

    // The main process builds the info from the current login and caches it for other processes.
    private WatermarkInfo getWatermarkInfo(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 13858);
        if (result.isSupported) {
            return (WatermarkInfo) result.result;
        }
        // Outside the main process the info is not rebuilt. It is parsed from the JSON the main
        // process last stored under WATERMARK, so those processes see the values from the main
        // process's most recent call.
        if (ProcessUtil.isMainProcess(context)) {
            String displayName = LoginModule.getDependency().getWatermarkDependency().getWatermarkTitle();
            String languageTag = LoginModule.getDependency().getLanguageDependency().getLocale().toLanguageTag();
            LoginInfo loginInfo = AccountManager.getInstance().getLoginInfo();
            String userId = loginInfo.getUserId();
            String contactPoint = loginInfo.getContactPoint();
            WatermarkInfo watermarkInfo = new WatermarkInfo(displayName, languageTag, userId, contactPoint);
            // This is stored on every main-process call, so the cached copy follows changes to the
            // title, locale or login.
            GlobalSP.getInstance().putString("WATERMARK", JSONObject.toJSONString(watermarkInfo));
            return watermarkInfo;
        }
        return JSONObject.parseObject(GlobalSP.getInstance().getString("WATERMARK"), WatermarkInfo.class);
    }

    @Override
    public void addWatermark(final Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 13859).isSupported) {
            return;
        }
        // Mode 0 means watermarks are on; any other cached mode makes this a no-op.
        if (getGlobalWatermarkMode() == 0) {
            // The activity's own WatermarkMode is used when it implements IWatermarkable,
            // otherwise 0. The transparent colour resource is passed as colorRes.
            loadWatermarkDrawable(activity, R.color.lkui_transparent, activity instanceof IWatermarkable ? ((IWatermarkable) activity).getWatermarkMode() : 0, new IWatermarkReadyCallback() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onWatermarkReady(@Nullable final Drawable drawable) {
                    if (PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 13873).isSupported) {
                        return;
                    }
                    if (drawable != null) {
                        final FrameLayout frameLayout = (FrameLayout) activity.getWindow().getDecorView();
                        // Not laid out yet: wait for the first layout to know the size.
                        if (frameLayout.getWidth() == 0 && frameLayout.getHeight() == 0) {
                            frameLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                public ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void onGlobalLayout() {
                                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13874).isSupported) {
                                        return;
                                    }
                                    WatermarkServiceImpl.this.drawWatermark(activity, drawable, frameLayout);
                                    // Removing the listener after the first call keeps this to one
                                    // watermark view; if it stayed registered, every later layout
                                    // pass would add another.
                                    frameLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                }
                            });
                        } else {
                            WatermarkServiceImpl.this.drawWatermark(activity, drawable, frameLayout);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void removeWatermark(final Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 13860).isSupported) {
            return;
        }
        // Takes the recorded view off the decor view. After 100 ms it runs addWatermark again,
        // which builds a fresh drawable and replaces this Activity's map entry with the new view.
        if (getGlobalWatermarkMode() == 0) {
            ((FrameLayout) activity.getWindow().getDecorView()).removeView(this.watermarkViews.get(activity));
            UICallbackExecutor.postDelayed(new Runnable() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13875).isSupported) {
                        return;
                    }
                    WatermarkServiceImpl.this.addWatermark(activity);
                }
            }, 100L);
        }
    }

    @Override
    public void releaseWatermark(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 13861).isSupported) {
            return;
        }
        // Only forgets the map entry; the view stays in the decor view. Call this when the
        // Activity is done so the map stops referencing it.
        this.watermarkViews.remove(activity);
    }

    private void drawWatermark(Activity activity, @Nullable Drawable drawable, FrameLayout frameLayout) {
        if (PatchProxy.proxy(new Object[]{activity, drawable, frameLayout}, this, changeQuickRedirect, false, 13862).isSupported) {
            return;
        }
        // The view gets a fixed pixel size from the decor view's current width and height rather
        // than matching its parent, so later size changes do not resize it. Index -1 appends it as
        // the last child, drawn above the other decor children.
        View view = new View(activity);
        view.setBackground(drawable);
        ((FrameLayout) activity.getWindow().getDecorView()).addView(view, -1, new FrameLayout.LayoutParams(frameLayout.getWidth(), frameLayout.getHeight()));
        // put replaces any earlier entry for this Activity, so the map tracks only the most recent
        // view.
        this.watermarkViews.put(activity, view);
    }
}
