/*
 * Keeps one registry of crash hooks: user data providers keyed by crash type, custom string
 * parameters, per-type crash callbacks, out-of-memory callbacks and a single crash filter.
 * Registration methods expand a CrashType.ALL request into each concrete type's list. The public
 * getters return the live collections rather than copies, so reporting code sees later
 * registrations. Each non-trivial method first calls PatchProxy, and when that result reports
 * isSupported, the result is used and the method's own body is skipped.
 */
package com.bytedance.crash;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

@SuppressWarnings("all")
public class CallCenter{
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Each type's list is created when that type gets its first data, so getUserData returns null
     * for a type that never received any.
     */
    private Map<CrashType, List<AttachUserData>> userDataByType = new HashMap<>();
    private Map<CrashType, List<AttachUserData>> extraUserDataByType = new HashMap<>();
    /**
     * getCustomParams returns this same HashMap, so callers fill and read it directly.
     */
    private Map<String, String> customParams = new HashMap<>();
    /**
     * Copy-on-write lists let a crash handler iterate a snapshot while another thread is still
     * adding callbacks. Adding the same callback twice makes it run twice.
     */
    private final List<ICrashCallback> launchCallbacks = new CopyOnWriteArrayList<>();
    private final List<ICrashCallback> javaCallbacks = new CopyOnWriteArrayList<>();
    private final List<ICrashCallback> nativeCallbacks = new CopyOnWriteArrayList<>();
    private final List<ICrashCallback> anrCallbacks = new CopyOnWriteArrayList<>();

    private final List<IOOMCallback> oomCallbacks = new CopyOnWriteArrayList<>();

    private ICrashFilter crashFilter = null;

    // 每个 crash 类型一个 List
    void addAttachUserData(AttachUserData attachUserData, CrashType crashType) {
        if (PatchProxy.proxy(new Object[]{attachUserData, crashType}, this, changeQuickRedirect, false, 2493).isSupported) {
            return;
        }
        // ALL expands to six types, including CUSTOM_JAVA and DART, which the ALL case in
        // addCrashCallback does not cover. Adding the same provider twice stores it twice.
        if (crashType == CrashType.ALL)  {
            addUserData(CrashType.LAUNCH, attachUserData);
            addUserData(CrashType.JAVA, attachUserData);
            addUserData(CrashType.CUSTOM_JAVA, attachUserData);
            addUserData(CrashType.NATIVE, attachUserData);
            addUserData(CrashType.ANR, attachUserData);
            addUserData(CrashType.DART, attachUserData);
        } else {
            addUserData(crashType, attachUserData);
        }
    }

    private void addUserData(CrashType crashType, AttachUserData attachUserData) {
        if (PatchProxy.proxy(new Object[]{crashType, attachUserData}, this, changeQuickRedirect, false, 2497).isSupported) {
            return;
        }
        List<AttachUserData> attachUserDatas;
        // The first data for a type creates its list, and later calls append to that list in call
        // order.
        if (userDataByType.get(crashType) == null) {
            attachUserDatas = new ArrayList<>();
            userDataByType.put(crashType, attachUserDatas);
        } else {
            attachUserDatas = userDataByType.get(crashType);
        }
        attachUserDatas.add(attachUserData);
    }

    @Nullable
    public List<AttachUserData> getUserData(CrashType crashType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{crashType}, this, changeQuickRedirect, false, 2502);
        if (result.isSupported) {
            return (List) result.result;
        }
        return userDataByType.get(crashType);
    }

    @Nullable
    public List<AttachUserData> getExtraUserData(CrashType crashType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{crashType}, this, changeQuickRedirect, false, 2503);
        if (result.isSupported) {
            return (List) result.result;
        }
        return extraUserDataByType.get(crashType);
    }

    public Map<String, String> getCustomParams() {
        return customParams;
    }

    void addCrashCallback(ICrashCallback crashCallback, CrashType crashType) {
        if (PatchProxy.proxy(new Object[]{crashCallback, crashType}, this, changeQuickRedirect, false, 2505).isSupported) {
            return;
        }
        // Only LAUNCH, JAVA, NATIVE and ANR have callback lists, and ALL adds to those four. Any
        // other type, such as CUSTOM_JAVA or DART, falls to default and the callback is not
        // stored.
        switch (crashType) {
            case LAUNCH:
                launchCallbacks.add(crashCallback);
                break;
            case JAVA:
                javaCallbacks.add(crashCallback);
                break;
            case NATIVE:
                nativeCallbacks.add(crashCallback);
                break;
            case ANR:
                anrCallbacks.add(crashCallback);
                break;
            case ALL:
                launchCallbacks.add(crashCallback);
                javaCallbacks.add(crashCallback);
                nativeCallbacks.add(crashCallback);
                anrCallbacks.add(crashCallback);
                break;
            default:
                break;
        }
    }

    void addOOMCallback(IOOMCallback oomCallback) {
        if (PatchProxy.proxy(new Object[]{oomCallback}, this, changeQuickRedirect, false, 2507).isSupported) {
            return;
        }
        oomCallbacks.add(oomCallback);
    }

    @NonNull
    public List<IOOMCallback> getOOMCallbacks() {
        return oomCallbacks;
    }

    @NonNull
    public List<ICrashCallback> getLaunchCallbacks() {
        return launchCallbacks;
    }

    @NonNull
    public List<ICrashCallback> getJavaCallbacks() {
        return javaCallbacks;
    }

    @NonNull
    public List<ICrashCallback> getNativeCallbacks() {
        return nativeCallbacks;
    }

    @NonNull
    public List<ICrashCallback> getAnrCallbacks() {
        return anrCallbacks;
    }

    /**
     * Only one filter is kept: a second call replaces the first, and null clears it.
     */
    void setCrashFilter(ICrashFilter crashFilter) {
        this.crashFilter = crashFilter;
    }

    @Nullable
    public ICrashFilter getCrashFilter() {
        return crashFilter;
    }
}
