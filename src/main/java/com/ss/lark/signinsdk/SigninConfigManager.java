/*
 * Holds the passport configuration for the sign-in flow as a lazily created singleton and chooses
 * which part applies to the current region. init registers for config updates and reads the last
 * saved config from SPHelper storage via an IO task; updateConfigOnce schedules one network fetch,
 * whose result is applied and saved back. Both paths go through setAllConfigData, which forces
 * updateConfigInfo to rebuild mConfigBean, the bean that getConfigInfo and the captcha flags read.
 * mAllConfigData and mConfigBean are volatile and written under the instance lock, because IO
 * tasks, the main thread and callers may touch them at once.
 */
package com.ss.lark.signinsdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.http.util.FastJsonUtil;
import com.ss.lark.signinsdk.base.callback.ErrorResult;
import com.ss.lark.signinsdk.base.callback.IGetDataCallback;
import com.ss.lark.signinsdk.sphelper.SPHelper;
import com.ss.lark.signinsdk.util.log.LogUpload;
import com.ss.lark.signinsdk.util.rxjava.RxScheduledExecutor;
import com.ss.lark.signinsdk.v2.featurec.network.FeatureCService;
import com.ss.lark.signinsdk.v2.featurec.network.responese.GetPassportConfigData;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * passport配置相关Manager
 */
public class SigninConfigManager {
    private final static String TAG = "SigninConfigManager";
    /**
     * Delay in milliseconds before the first config fetch when a user is already logged in: 10 *
     * 1000 = 10000.
     */
    private static final int DELAY_TIME = 10 * 1000;
    /**
     * Storage key for the saved config JSON; with TAG it becomes
     * SigninConfigManager_PASSPORT_CONFIG_KEY.
     */
    private static final String PASSPORT_CONFIG_SP_KEY = TAG + "_PASSPORT_CONFIG_KEY";

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Full config as last loaded from storage or network; null until one of those succeeds or
     * updateConfigInfo loads it lazily.
     */
    private volatile GetPassportConfigData mAllConfigData;
    /**
     * Region-specific entry of mAllConfigData, or a fixed default bean, returned by getConfigInfo;
     * null until first built.
     */
    private volatile GetPassportConfigData.ConfigBean mConfigBean;
    /**
     * Set by the first updateConfigOnce call so later calls skip the fetch.
     */
    private final AtomicBoolean mIsConfigUpdated = new AtomicBoolean(false);

    public static SigninConfigManager getInstance() {
        // Every method in this class begins with this PatchProxy check; when it is supported, its
        // result is returned in place of the normal body.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 35308);
        if (result.isSupported) {
            return (SigninConfigManager) result.result;
        }

        return HOLDER.INSTANCE;
    }

    /**
     * INSTANCE is created when HOLDER is first loaded, which happens on the first getInstance
     * call, giving lazy and thread-safe creation through class initialization.
     */
    public static final class HOLDER {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static final SigninConfigManager INSTANCE = new SigninConfigManager();

        private HOLDER() {

        }
    }

    private SigninConfigManager() {

    }

    /**
     * 初始化
     *
     */
    public void init() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35309).isSupported) {
            return;
        }

        // Registration happens first; the saved config is then read inside a task given to
        // RxScheduledExecutor.justInIO, not directly on the caller's path.
        SigninDependency.registerUpdatePassportConfig();
        initDefaultConfig();
    }

    /**
     * 只更新1次配置
     *
     * @return true = 更新passport config, false = 不需要更新
     */
    public boolean updateConfigOnce() {
        final SigninConfigManager manager = this;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35310);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        // Once the flag is set, every later call returns false without scheduling anything, even
        // if the first fetch failed.
        if (mIsConfigUpdated.get()) { //已经更新完毕，不需要更新
            return false;
        }
        mIsConfigUpdated.set(true);

        int delayTime = 0;

        // Logged in means the fetch waits 10000 ms; otherwise the delay stays 0 and it is posted
        // to the main thread right away.
        if (SigninDependency.isLogin()) {
            delayTime = DELAY_TIME;
        }
        LogUpload.i(TAG, "delayTime: " + delayTime, null);

        // updateConfigOnce returns true as soon as the fetch is scheduled, not when the config
        // arrives.
        RxScheduledExecutor.runOnMainThreadDelayed(() -> {
            if(PatchProxy.proxy(new Object[0], manager, changeQuickRedirect, false, 35324).isSupported) {
                return;
            }

            manager.getPassportConfig();
        }, delayTime);
        return true;
    }

    /**
     * 请求Passport配置
     */
    private void getPassportConfig() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35311).isSupported) {
            return;
        }
        FeatureCService.getInstance().getPassportConfig(new IGetDataCallback<GetPassportConfigData>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(GetPassportConfigData getPassportConfigData) {
                if(PatchProxy.proxy(new Object[]{getPassportConfigData}, this, changeQuickRedirect, false, 35326).isSupported) {
                    return;
                }

                // A null body is only logged, so the current config stays in place.
                if (getPassportConfigData != null) {
                    LogUpload.i(TAG, "getPassportConfig updateConfigData", null);
                    // true makes setAllConfigData save the new config to storage after applying
                    // it.
                    setAllConfigData(getPassportConfigData, true);
                } else {
                    LogUpload.e(TAG, "getPassportConfig from net fail! getPassportConfigResponse is NUll", null);
                }
            }

            @Override
            public void onError(ErrorResult error) {
                if(PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 35327).isSupported) {
                    return;
                }

                // Errors are only logged; mIsConfigUpdated stays set, so updateConfigOnce will not
                // retry.
                LogUpload.e(TAG, "getPassportConfig fail!" + error.toString(), null);
            }
        });
    }

    /**
     * 当前环境是否海外的
     *
     * @return true = 海外，false = 国内
     */
    public boolean isOverSeaTenant() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35312);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return SigninDependency.isOverSeaTenant();
    }


    public GetPassportConfigData.ConfigBean getConfigInfo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35313);
        if (result.isSupported) {
            return (GetPassportConfigData.ConfigBean) result.result;
        }

        // Builds the bean on first use; afterwards the cached bean is returned until
        // setAllConfigData or changeEnv rebuilds it.
        updateConfigInfo(false);
        return mConfigBean;
    }

    private void updateConfigInfo(boolean fromChangeEnv) {
        if(PatchProxy.proxy(new Object[]{new Byte(fromChangeEnv ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 35314).isSupported) {
            return;
        }

        // With fromChangeEnv false this runs only when no bean exists yet, so repeated
        // getConfigInfo calls do not re-read storage or re-check the region.
        if (mConfigBean == null || fromChangeEnv) {
            // The region is read outside the lock, then the bean is chosen under it so
            // mAllConfigData cannot change midway.
            boolean isOversea = isOverSeaTenant();
            LogUpload.i(TAG, "updateConfigInfo, isOversea=" + isOversea, null);

            synchronized (SigninConfigManager.this) {
                if (mAllConfigData == null) {
                    // Lazy fallback: if neither the IO load nor the network has set the data yet,
                    // storage is read synchronously on the calling thread.
                    mAllConfigData = allConfigFromSp();
                }
                if (isOversea) {
                    // Fixed overseas default, used as the bean itself when the data has no lark
                    // entry and otherwise passed to copyNuableParams on the chosen entry.
                    GetPassportConfigData.ConfigBean dependencyConfig = new GetPassportConfigData.ConfigBean("+1", "+1", true, true, true, ".+@.+\\..+");
                    if (mAllConfigData != null && mAllConfigData.lark != null) {
                        mConfigBean = mAllConfigData.lark;
                    } else {
                        mConfigBean = dependencyConfig;
                    }

                    if (mConfigBean != null) {
                        mConfigBean.copyNuableParams(dependencyConfig);
                    }
                } else {
                    // Same selection for the domestic case, using the feishu entry and a default
                    // built with +86 values.
                    GetPassportConfigData.ConfigBean dependencyConfig = new GetPassportConfigData.ConfigBean("+86", "+86", false, true, false, ".+@.+\\..+");
                    if (mAllConfigData != null && mAllConfigData.feishu != null) {
                        mConfigBean = mAllConfigData.feishu;
                    } else {
                        mConfigBean = dependencyConfig;
                    }

                    if (mConfigBean != null) {
                        mConfigBean.copyNuableParams(dependencyConfig);
                    }
                }
            }
        }
    }

    public boolean isEnableCaptchaId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35315);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        // May trigger the first build of the bean, including a storage read, before the flag is
        // returned.
        return getConfigInfo().enableCaptchaId;
    }

    public boolean isEnableCaptchaToken() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35316);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        return getConfigInfo().enableCaptchaToken;
    }

    /**
     * @param isEnable 是否开启
     */
    public void setEnableCaptchaId(boolean isEnable) {
        if(PatchProxy.proxy(new Object[]{new Byte(isEnable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 35317).isSupported) {
            return;
        }

        // Changes the flag on the current bean object in place; it is not saved, and it does not
        // carry over when updateConfigInfo later selects or builds a different bean.
        getConfigInfo().enableCaptchaId = isEnable;
    }

    /**
     * 切换环境
     */
    public void changeEnv() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35318).isSupported) {
            return;
        }

        LogUpload.i(TAG, "changeEnv", null);
        // Forces a rebuild so the bean matches the region now reported by isOverSeaTenant.
        updateConfigInfo(true);
    }

    private void initDefaultConfig() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35319).isSupported) {
            return;
        }

        final SigninConfigManager manager = this;
        RxScheduledExecutor.justInIO(() -> {
            if(PatchProxy.proxy(new Object[0], manager, changeQuickRedirect, false, 35323).isSupported) {
                return;
            }

            // Data read from storage is applied with isSave false, so it is not written back.
            GetPassportConfigData allConfigData = manager.allConfigFromSp();
            if (allConfigData != null) {
                LogUpload.i(TAG, "initDefaultConfig allConfigData != null", null);
                manager.setAllConfigData(allConfigData, false);
            }
        });
    }

    private GetPassportConfigData allConfigFromSp() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35320);
        if (result.isSupported) {
            return (GetPassportConfigData) result.result;
        }

        // Parses the JSON saved under PASSPORT_CONFIG_SP_KEY; callers check the result for null
        // before using it.
        GetPassportConfigData allConfigData = FastJsonUtil.fromJson(SPHelper.getInstance().getString(PASSPORT_CONFIG_SP_KEY, ""), GetPassportConfigData.class);
        return allConfigData;
    }

    private void setAllConfigData(GetPassportConfigData allConfigData, boolean isSave) {
        if(PatchProxy.proxy(new Object[]{allConfigData, new Byte(isSave ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 35321).isSupported) {
            return;
        }

        synchronized (SigninConfigManager.this) {
            // Assigned under the same lock updateConfigInfo holds, so a rebuild in progress sees
            // either the old data or the new data, not a mix.
            this.mAllConfigData = allConfigData;
        }
        // Always rebuilds, since the new data may hold different lark or feishu entries than the
        // current bean came from.
        updateConfigInfo(true);
        if (isSave) {
            // Saving is queued as an IO task after the in-memory update, so readers can already
            // see the new config before it reaches storage.
            RxScheduledExecutor.justInIO(() -> {
                if(PatchProxy.proxy(new Object[]{allConfigData}, null, changeQuickRedirect, true, 35322).isSupported) {
                    return;
                }

                SPHelper.getInstance().save(PASSPORT_CONFIG_SP_KEY, FastJsonUtil.toJson(allConfigData));
            });
        }
    }
}
