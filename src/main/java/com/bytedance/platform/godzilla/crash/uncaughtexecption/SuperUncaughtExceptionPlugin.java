/*
 * Uncaught-exception plugin that matches a crash against crash portraits supplied by a
 * ConfigFetcher and reports it handled on the first match. Each portrait field acts as a filter:
 * an empty string or a non-positive int accepts any value, and string comparisons ignore case. App
 * and internal version, OS level, thread, process, message and throwable class are checked first.
 * A portrait naming neither class nor method then matches at once; otherwise a frame of the
 * throwable's stack must match the class and/or method given. A match is logged and passed to
 * recordHit before true is returned.
 */
package com.bytedance.platform.godzilla.crash.uncaughtexecption;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.bytedance.platform.godzilla.common.Logger;
import com.bytedance.platform.godzilla.plugin.UncaughtExceptionPlugin;
import com.bytedance.platform.godzilla.utils.ProcessHelper;

import java.util.List;

public class SuperUncaughtExceptionPlugin extends UncaughtExceptionPlugin {

    public interface ConfigFetcher {

        /**
         * Null or an empty list makes handleException decline the crash without further checks.
         */
        List<CrashPortrait> getPortraits();

        /**
         * Called once per handled crash, with the first portrait in list order that matched.
         */
        void recordHit(CrashPortrait portrait);

        /**
         * @return 返回当前版本
         */
        String getAppVersion();

        /**
         * @return 返回当前内部版本
         */
        int getUpdateVersion();
    }

    public static class CrashPortrait {
        /**
         * @see ProcessHelper#getProcessName(Context)
         */
        public String processName;

        /**
         * 包名+类名
         *
         * @see Throwable#getStackTrace()
         * @see StackTraceElement#getClassName()
         */
        public String clazzName;

        /**
         * @see Throwable#getStackTrace()
         * @see StackTraceElement#getMethodName()
         */
        public String methodName;

        /**
         * @see Thread#getName()
         */
        public String threadName;

        /**
         * 当前版本
         */
        public String appVersion;

        /**
         * 内部版本
         */
        public int updateVersion;

        /**
         * {@link java.lang.Throwable#getMessage()}
         */
        public String detailMessage;

        /**
         * {@link Class#getName()} of the throwable
         */
        public String throwableClassName;

        /**
         * {@link Build.VERSION#SDK_INT}
         */
        public int osVersion;

        @Override
        public String toString() {
            return "CrashPortrait{" +
                    "processName='" + processName + '\'' +
                    ", clazzName='" + clazzName + '\'' +
                    ", methodName='" + methodName + '\'' +
                    ", threadName='" + threadName + '\'' +
                    ", appVersion='" + appVersion + '\'' +
                    ", updateVersion=" + updateVersion +
                    ", detailMessage='" + detailMessage + '\'' +
                    ", throwableClassName='" + throwableClassName + '\'' +
                    ", osVersion=" + osVersion +
                    '}';
        }
    }

    private ConfigFetcher configFetcher;
    private Context context;

    /**
     * Throws IllegalArgumentException if either argument is null.
     */
    public SuperUncaughtExceptionPlugin(ConfigFetcher configFetcher, Context context) {
        this.configFetcher = configFetcher;
        this.context = context;
        if (configFetcher == null || context == null) {
            throw new IllegalArgumentException("mConfigFetcher and mContext can not be null.");
        }
    }

    @Override
    public String getPluginName() {
        return "CloudUncaughtExceptionCatcher";
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean handleException(Thread t, Throwable e) throws Throwable {
        if (configFetcher == null) {
            return false;
        }

        List<CrashPortrait> portraits = configFetcher.getPortraits();
        if (portraits == null || portraits.isEmpty()) {
            return false;
        }

        // Environment values are read once, before the loop, and compared against every portrait.
        String appVersion = configFetcher.getAppVersion();
        int updateVersion = configFetcher.getUpdateVersion();
        int osVersion = Build.VERSION.SDK_INT;
        String threadName = t.getName();
        String processName = ProcessHelper.getProcessName(context);
        for (CrashPortrait portrait : portraits) {
            // Example: an empty appVersion accepts any version, while "1.2" accepts only "1.2" in
            // any letter case.
            if (!TextUtils.isEmpty(portrait.appVersion) && !portrait.appVersion.equalsIgnoreCase(appVersion)) {
                continue;
            }
            // Zero means any build; updateVersion 305 accepts exactly 305.
            if (portrait.updateVersion > 0 && portrait.updateVersion != updateVersion) {
                continue;
            }
            if (portrait.osVersion > 0 && osVersion != portrait.osVersion) {
                continue;
            }
            if (!TextUtils.isEmpty(portrait.threadName) && !portrait.threadName.equalsIgnoreCase(threadName)) {
                continue;
            }
            if (!TextUtils.isEmpty(portrait.processName) && !portrait.processName.equalsIgnoreCase(processName)) {
                continue;
            }
            // A null message from e never equals a non-empty detailMessage, so such a portrait is
            // skipped.
            if (!TextUtils.isEmpty(portrait.detailMessage) && !portrait.detailMessage.equalsIgnoreCase(e.getMessage())) {
                continue;
            }
            // Compares the fully qualified runtime class name such as
            // java.lang.NullPointerException, so a subclass of the named class does not match.
            if (!TextUtils.isEmpty(portrait.throwableClassName) && !portrait.throwableClassName.equalsIgnoreCase(e.getClass().getName())) {
                continue;
            }
            // A portrait with neither class nor method set matches on the filters above alone.
            if (TextUtils.isEmpty(portrait.clazzName) && TextUtils.isEmpty(portrait.methodName)) {
                Logger.log("CloudUntExPlugin", "Hint crash," + portrait);
                configFetcher.recordHit(portrait);
                return true;
            }
            if (TextUtils.isEmpty(portrait.clazzName) || TextUtils.isEmpty(portrait.methodName)) {
                Logger.log("CloudUntExPlugin", portrait.clazzName + "." + portrait.methodName + " does not match.");
            }

            // Only e's own frames are scanned, not those of its causes. Example: clazzName set and
            // methodName empty matches any frame in that class.
            for (StackTraceElement stackTraceElement : e.getStackTrace()) {
                if ((TextUtils.isEmpty(portrait.clazzName) || portrait.clazzName.equalsIgnoreCase(stackTraceElement.getClassName()))
                        && (TextUtils.isEmpty(portrait.methodName) || portrait.methodName.equalsIgnoreCase(stackTraceElement.getMethodName()))) {
                    Logger.log("CloudUntExPlugin", "Hint crash," + portrait);
                    configFetcher.recordHit(portrait);
                    return true;
                }
            }
        }
        // No portrait matched, so false reports the crash as not handled here.
        return false;
    }
}
