/*
 * Collects the settings the APM runtime starts with. The Builder begins from field-initializer
 * defaults, setters adjust them, and build checks the custom parameters before copying the
 * builder's fields into an ApmStartConfig. toBuilder works the other way, seeding a Builder from
 * an existing config so it can be changed and rebuilt. Only the three URL lists can be replaced
 * after build, through their setters. newBuilder, toBuilder, build, addWidget, the two param
 * putters and the builder's encryptor first call PatchProxy and return its result when it reports
 * isSupported.
 */
package com.bytedance.apm.config;

import android.os.Build;
import android.support.annotation.NonNull;

import com.bytedance.apm.ApmContext;
import com.bytedance.apm.constant.ReportUrl;
import com.bytedance.apm.core.IDynamicParams;
import com.bytedance.apm.listener.IApmLogListener;
import com.bytedance.apm.listener.IApmStartListener;
import com.bytedance.apm.listener.IMemoryReachTopListener;
import com.bytedance.apm.listener.IStorageCheckListener;
import com.bytedance.apm.util.Preconditions;
import com.bytedance.frameworks.core.encrypt.TTEncryptUtils;
import com.bytedance.services.apm.api.IEncrypt;
import com.bytedance.services.apm.api.IHttpService;
import com.bytedance.services.apm.api.IWidget;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Apm start config
 */
public class ApmStartConfig {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * A built config can be pointed at other lists through these setters without rebuilding, and
     * each assigned list is stored as given.
     */
    private List<String> eventUrls;
    private List<String> fallbackUrls;
    private List<String> monitorUrls;
    private final boolean enableReport;
    private final boolean enableStartupCheck;
    private final boolean enableMemory;
    private final long sampleIntervalMillis;
    private final boolean enableTrace;
    private final boolean enableFps;
    private final boolean enableDiskCheck;
    private final boolean enableFileCheck;
    private final boolean enableLaunchTrace;
    private final long maxCacheCount;
    /**
     * Comes from the Builder, which starts it as an anonymous encryptor that delegates to
     * TTEncryptUtils.
     */
    private final IEncrypt encrypt;
    /**
     * Holds the pairs added by putStringParam and putIntParam. build reads aid, app_version,
     * update_version_code and device_id from it.
     */
    private final JSONObject customParams;
    private final Set<IWidget> widgets;
    private final IDynamicParams dynamicParams;
    private final IHttpService httpService;
    private final ExecutorService executor;
    private final IApmLogListener logListener;
    private final IApmStartListener startListener;
    private final IStorageCheckListener storageCheckListener;
    private IMemoryReachTopListener memoryReachTopListener;

    public static Builder newBuilder() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 533);
        if (result.isSupported) {
            return (Builder) result.result;
        }
        return new Builder();
    }

    /**
     * Returns a Builder seeded from config so a changed copy can be built. config must be
     * non-null, because the Builder constructor reads its fields directly.
     */
    public static Builder toBuilder(ApmStartConfig config) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{config}, null, changeQuickRedirect, true, 534);
        if (result.isSupported) {
            return (Builder) result.result;
        }
        return new Builder(config);
    }

    /**
     * Private, so the only way in is Builder.build, which runs the parameter checks first.
     */
    private ApmStartConfig(Builder builder) {
        this.customParams = builder.customParams;
        this.enableReport = builder.enableReport;
        this.dynamicParams = builder.dynamicParams;
        this.eventUrls = builder.eventUrls;
        this.httpService = builder.httpService;
        this.enableLaunchTrace = builder.enableLaunchTrace;
        this.enableStartupCheck = builder.enableStartupCheck;
        this.enableMemory = builder.enableMemory;
        this.enableFps = builder.enableFps;
        this.sampleIntervalMillis = builder.sampleIntervalMillis;
        this.enableFileCheck = builder.enableFileCheck;
        this.widgets = builder.widgets;
        this.fallbackUrls = builder.fallbackUrls;
        this.monitorUrls = builder.monitorUrls;
        this.maxCacheCount = builder.maxCacheCount;
        this.enableTrace = builder.enableTrace;
        this.enableDiskCheck = builder.enableDiskCheck;
        this.logListener = builder.logListener;
        this.startListener = builder.startListener;
        this.storageCheckListener = builder.storageCheckListener;
        this.executor = builder.executor;
        this.memoryReachTopListener = builder.memoryReachTopListener;
        this.encrypt = builder.encrypt;
    }

    /**
     * Returns whatever setDynamicParams stored; the Builder gives this field no initial value.
     */
    @NonNull
    public IDynamicParams getDynamicParams() {
        return dynamicParams;
    }

    public IMemoryReachTopListener getMemoryReachTopListener() {
        return memoryReachTopListener;
    }

    public List<String> getEventUrls() {
        return eventUrls;
    }

    public boolean getEnableReport() {
        return enableReport;
    }

    public List<String> getFallbackUrls() {
        return fallbackUrls;
    }

    /**
     * Replaces the list for this config alone. A Builder made earlier by toBuilder keeps the old
     * list.
     */
    public void setFallbackUrls(List<String> fallbackUrls) {
        this.fallbackUrls = fallbackUrls;
    }

    public void setEventUrls(List<String> eventUrls) {
        this.eventUrls = eventUrls;
    }

    public void setMonitorUrls(List<String> monitorUrls) {
        this.monitorUrls = monitorUrls;
    }

    public List<String> getMonitorUrls() {
        return monitorUrls;
    }

    public JSONObject getCustomParams() {
        return customParams;
    }

    public IHttpService getHttpService() {
        return httpService;
    }

    public Set<IWidget> getWidgets() {
        return widgets;
    }

    public boolean getEnableStartupCheck() {
        return enableStartupCheck;
    }

    public boolean getEnableMemory() {
        return enableMemory;
    }

    public boolean getEnableFps() {
        return enableFps;
    }

    public long getSampleIntervalMillis() {
        return sampleIntervalMillis;
    }

    public boolean getEnableTrace() {
        return enableTrace;
    }

    public boolean getEnableDiskCheck() {
        return enableDiskCheck;
    }

    public long getMaxCacheCount() {
        return maxCacheCount;
    }

    public boolean getEnableFileCheck() {
        return enableFileCheck;
    }

    public boolean getEnableLaunchTrace() {
        return enableLaunchTrace;
    }

    public IApmStartListener getStartListener() {
        return startListener;
    }

    public IApmLogListener getLogListener() {
        return logListener;
    }

    public IStorageCheckListener getStorageCheckListener() {
        return storageCheckListener;
    }

    public ExecutorService getExecutor() {
        return executor;
    }

    public IEncrypt getEncrypt() {
        return encrypt;
    }

    public static final class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        boolean enableLaunchTrace = true;
        /**
         * The defaults reference shared ReportUrl lists without copying them: eventUrls uses
         * settingUrls, fallbackUrls uses collectUrls and monitorUrls uses exceptionUrls.
         */
        List<String> eventUrls = ReportUrl.settingUrls;
        List<String> fallbackUrls = ReportUrl.collectUrls;
        List<String> monitorUrls = ReportUrl.exceptionUrls;
        /**
         * Flags without an initializer start false; enableLaunchTrace above is the only flag that
         * starts true.
         */
        boolean enableReport;
        boolean enableMemory;
        /**
         * The default sample interval is 2500 ms, that is 2.5 seconds.
         */
        long sampleIntervalMillis = 2500;
        boolean enableTrace;
        boolean enableFileCheck;
        long maxCacheCount;
        boolean enableDiskCheck;
        boolean enableFps;
        boolean enableStartupCheck;
        /**
         * Each new Builder gets its own empty JSONObject and HashSet. A Builder made from a config
         * takes that config's objects instead.
         */
        JSONObject customParams = new JSONObject();
        IDynamicParams dynamicParams;
        IHttpService httpService;
        ExecutorService executor;
        IApmLogListener logListener;
        IApmStartListener startListener;
        IStorageCheckListener storageCheckListener;
        Set<IWidget> widgets = new HashSet<>();
        /**
         * Every Builder starts with this encryptor, and a Builder made by toBuilder swaps in the
         * source config's encryptor instead.
         */
        IEncrypt encrypt = new IEncrypt() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public byte[] encrypt(byte[] data) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 548);
                if (result.isSupported) {
                    return (byte[]) result.result;
                }
                // Encrypts the whole array by passing data.length as the length, so data must be
                // non-null.
                return TTEncryptUtils.encrypt(data, data.length); // 默认加密
            }
        };
        IMemoryReachTopListener memoryReachTopListener;

        Builder() {
            // only a new builder starts with this cache count; a copied one does not take it over
            maxCacheCount = 20;
        }

        /**
         * This constructor does not assign enableReport, enableStartupCheck, enableLaunchTrace,
         * startListener, storageCheckListener or executor. Those keep their initializer values:
         * false, false, true, and null for the three objects.
         */
        Builder(ApmStartConfig config) {
            this.eventUrls = config.eventUrls;
            this.fallbackUrls = config.fallbackUrls;
            this.monitorUrls = config.monitorUrls;
            this.enableMemory = config.enableMemory;
            this.enableFps = config.enableFps;
            this.sampleIntervalMillis = config.sampleIntervalMillis;
            this.enableTrace = config.enableTrace;
            this.enableDiskCheck = config.enableDiskCheck;
            this.enableFileCheck = config.enableFileCheck;
            // customParams and widgets are the config's own objects, not copies. Later
            // putStringParam, putIntParam or addWidget calls on this builder therefore also change
            // the source config.
            this.customParams = config.customParams;
            this.dynamicParams = config.dynamicParams;
            this.widgets = config.widgets;
            this.httpService = config.httpService;
            this.logListener = config.getLogListener();
            this.memoryReachTopListener = config.memoryReachTopListener;
            this.encrypt = config.encrypt;
        }

        public Builder setMemoryReachTopListener(IMemoryReachTopListener memoryReachTopListener) {
            this.memoryReachTopListener = memoryReachTopListener;
            return this;
        }

        public Builder setEnableMemory(boolean enableMemory) {
            // Memory monitoring needs API level 21 (LOLLIPOP) or higher. For example,
            // setEnableMemory(true) on API 19 stores false, and passing false stores false on any
            // level.
            this.enableMemory =  enableMemory && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
            return this;
        }

        /**
         * Ignores the argument and returns the builder unchanged.
         */
        @Deprecated
        public Builder setDeprecatedFlag(int deprecatedFlag) {
            return this;
        }

        public Builder setFallbackUrls(List<String> fallbackUrls) {
            this.fallbackUrls = fallbackUrls;
            return this;
        }

        public Builder setMonitorUrls(List<String> monitorUrls) {
            this.monitorUrls = monitorUrls;
            return this;
        }

        public Builder setEventUrls(List<String> eventUrls) {
            this.eventUrls = eventUrls;
            return this;
        }

        /**
         * Replaces the 20 set by Builder() or the 0 a copied Builder starts with; the value is not
         * range-checked.
         */
        public Builder setMaxCacheCount(long maxCacheCount) {
            this.maxCacheCount = maxCacheCount;
            return this;
        }

        public Builder setDynamicParams(IDynamicParams dynamicParams) {
            this.dynamicParams = dynamicParams;
            return this;
        }

        public Builder setHttpService(IHttpService httpService) {
            this.httpService = httpService;
            return this;
        }

        public Builder setLogListener(IApmLogListener logListener) {
            this.logListener = logListener;
            return this;
        }

        /**
         * Null widgets are skipped. Outside the main process, a widget whose isOnlyMainProcess
         * returns true is dropped, so secondary processes can end up with fewer widgets. Because
         * widgets is a HashSet, adding an equal widget twice keeps one entry.
         */
        public Builder addWidget(IWidget widget) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{widget}, this, changeQuickRedirect, false, 542);
            if (result.isSupported) {
                return (Builder) result.result;
            }
            if (widget != null) {
                if (!ApmContext.isMainProcess() && widget.isOnlyMainProcess()) {
                    return this;
                }
                widgets.add(widget);
            }
            return this;
        }

        /**
         * JSONObject.put replaces any existing value under key, and a null value removes the key
         * instead of storing it.
         */
        public Builder putStringParam(String key, String value) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 544);
            if (result.isSupported) {
                return (Builder) result.result;
            }
            try {
                customParams.put(key, value);
            } catch (JSONException e) {
                // ignored: thrown for a null key
            }
            return this;
        }

        public Builder putIntParam(String key, int value) {
            // The int is boxed into an Integer because the proxy takes its arguments as an Object
            // array.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{key, new Integer(value)}, this, changeQuickRedirect, false, 545);
            if (result.isSupported) {
                return (Builder) result.result;
            }
            try {
                // The value is stored as a number, but build reads it with optString, so an int
                // aid of 1234 reaches the checks as the string "1234".
                customParams.put(key, value);
            } catch (JSONException e) {
                // ignored: thrown for a null key
            }
            return this;
        }

        public ApmStartConfig build() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 547);
            if (result.isSupported) {
                return (ApmStartConfig) result.result;
            }
            // optString returns "" for a missing key, so an absent aid reaches checkNotEmpty as an
            // empty string. aid is the only key passed to checkNotEmpty; the next three go to
            // warnIfEmpty.
            Preconditions.checkNotEmpty(customParams.optString("aid"), "aid");
            Preconditions.warnIfEmpty(customParams.optString("app_version"), "app_version");
            Preconditions.warnIfEmpty(customParams.optString("update_version_code"), "update_version_code");
            Preconditions.warnIfEmpty(customParams.optString("device_id"), "device_id");
            // Each build makes a new config that shares this Builder's customParams and widgets,
            // so later putStringParam, putIntParam or addWidget calls also show up in configs
            // already built.
            return new ApmStartConfig(this);
        }
    }
}
