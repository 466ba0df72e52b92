/*
 * Checks the running app's own manifest against lists of expected permissions, meta-data keys and
 * components. It logs each mismatch through Logger.e under the caller's tag, with the caller's fix
 * text in front, and returns false when anything is absent or misconfigured. Each public check
 * reads a static cache that is filled lazily under the class lock from
 * PackageManager.getPackageInfo and is never cleared by this class. Component checks match entries
 * by class name, then compare process and permission or authority. For services, receivers and
 * activities they also resolve each declared action with an Intent scoped to this package. Every
 * method first passes its arguments to PatchProxy and returns that result instead when isSupported
 * is set.
 */
package com.ss.android.message.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ManifestUtils {

    /**
     * The caches below are filled on first use by their getters. A cache stays null if the package
     * reports no entries of that kind, so that PackageManager lookup is repeated on every later
     * call.
     */
    private static List<String> permissionList;

    /**
     * Holds the application meta-data Bundle, which is null when the manifest declares none;
     * getMetaData then queries PackageManager again on the next call.
     */
    private static Bundle metaData;

    /**
     * Includes services that are disabled, because of GET_DISABLED_COMPONENTS, so a service
     * switched off at runtime still counts as declared.
     */
    private static List<ServiceInfo> serviceInfos;

    /**
     * PackageManager reports broadcast receivers as ActivityInfo, so they share the type used for
     * activities.
     */
    private static List<ActivityInfo> receiverInfos;

    private static List<ProviderInfo> providerInfos;

    private static List<ActivityInfo> activityInfos;

    /**
     * Shared redirect handle passed to every PatchProxy.proxy call in this class; the per-method
     * number identifies which method is being proxied.
     */
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * Returns the names declared with uses-permission as a fixed-size list view over
     * PackageInfo.requestedPermissions. The NameNotFoundException comes from looking up the app's
     * own package name.
     */
    private static List<String> getRequestedPermissions(Context context) throws PackageManager.NameNotFoundException {
        // When PatchProxy reports the call as supported, its result replaces the whole body; the
        // same pattern opens every method below.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 21588);
        if (proxyResult.isSupported) {
            return (List<String>) proxyResult.result;
        }
        if (permissionList == null) {
            // Double check under the class lock, so concurrent first callers query PackageManager
            // only once; every cache in this class shares this one lock.
            synchronized (ManifestUtils.class) {
                if (permissionList == null) {
                    String[] permissions = context.getPackageManager().getPackageInfo(context.getPackageName(),
                            PackageManager.GET_PERMISSIONS).requestedPermissions;
                    if (permissions != null){
                        permissionList = Arrays.asList(permissions);
                    }
                }
            }
        }
        return permissionList;
    }

    /**
     * Returns true only when the manifest requests every name in permissions, and permissions must
     * not be null. Missing names are collected and logged in one message. For example, if
     * permissions holds INTERNET and WAKE_LOCK but only INTERNET is requested, the method logs
     * [WAKE_LOCK] and returns false.
     */
    public static boolean checkPermissionsConfigured(Context context, String tag, String fix, List<String> permissions)
            throws PackageManager.NameNotFoundException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, tag, fix, permissions}, null, changeQuickRedirect, true, 21589);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        List<String> requestPermissions = getRequestedPermissions(context);
        // A null or empty requested list fails outright, even when permissions itself is empty,
        // and the whole expected list is logged.
        if (requestPermissions != null && !requestPermissions.isEmpty()) {
            List<String> lostPermissions = new ArrayList<>();
            for (String permission : permissions) {
                if (!requestPermissions.contains(permission)) {
                    lostPermissions.add(permission);
                }
            }
            if (!lostPermissions.isEmpty()) {
                Logger.e(tag, fix + "AndroidManifest.xml 里面缺少配置 : " + lostPermissions);
                return false;
            }
            return true;
        }
        Logger.e(tag, fix + " AndroidManifest.xml 里面缺少配置 : " + permissions);
        return false;
    }

    /**
     * Returns true when every key in metaDatas is present in the application meta-data Bundle.
     * Only key presence is checked, never values, and metaDatas must not be null.
     */
    public static boolean checkMetaData(Context context, String tag, String fix, List<String> metaDatas)
            throws PackageManager.NameNotFoundException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, tag, fix, metaDatas}, null, changeQuickRedirect, true, 21590);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        Bundle bundle = getMetaData(context);
        // When the app has no meta-data at all, only an empty expectation passes; any expected key
        // fails with one generic log line instead of a list of names.
        if (bundle == null || bundle.isEmpty()) {
            if (metaDatas.isEmpty()) {
                return true;
            }
            Logger.e(tag, fix + " metadata为空，请检查配置 com.amazon.device.messaging");
            return false;
        }
        List<String> lostMetaDatas = new ArrayList<>();
        // Keys are gathered first, so one log line reports every absent key. For example,
        // expecting keys a and b when only a exists logs [b].
        for (String metaData : metaDatas) {
            if (bundle == null || !bundle.containsKey(metaData)) {
                lostMetaDatas.add(metaData);
            }
        }
        if (!lostMetaDatas.isEmpty()) {
            Logger.e(tag, fix + " metadata缺少配置：" + lostMetaDatas);
            return false;
        }
        return true;
    }

    /**
     * Reads applicationInfo.metaData through a GET_META_DATA query and returns the cached Bundle
     * on later calls.
     */
    private static Bundle getMetaData(Context context) throws PackageManager.NameNotFoundException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 21591);
        if (proxyResult.isSupported) {
            return (Bundle) proxyResult.result;
        }
        if (metaData == null) {
            synchronized (ManifestUtils.class) {
                if (metaData == null) {
                    PackageManager pm = context.getPackageManager();
                    PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                    metaData = packageInfo.applicationInfo.metaData;
                }
            }
        }
        return metaData;
    }

    /**
     * Verifies each expected service Component. It must be declared under the same class name and
     * the same processName, with the same permission when the Component names one, and every
     * action in its intent filters must resolve to that class. All mismatches are logged before
     * returning, so one call reports every problem. A null or empty list passes without touching
     * PackageManager.
     */
    public static boolean checkServices(Context context, String tag, String fix, List<Component> components)
            throws PackageManager.NameNotFoundException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, tag, fix, components}, null, changeQuickRedirect, true, 21592);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (components == null || components.isEmpty()) {
            return true;
        }
        boolean isOk = true;
        String componentName;
        List<ServiceInfo> serviceList = getServices(context);
        // If the app declares no services at all, the whole expected list is logged and the check
        // fails without per-component detail.
        if (serviceList == null || serviceList.size() == 0) {
            Logger.e(tag, fix + " 缺少 service 配置：" + components);
            return false;
        }
        List<Component> lostComponent = new ArrayList<>();
        for (Component component : components) {
            boolean exist = false;
            componentName = component.name;
            for (ServiceInfo info : serviceList) {
                if (TextUtils.equals(info.name, componentName)) {
                    exist = true;
                    // processName is compared exactly, so a Component with a null processName
                    // matches only a declared service whose processName is also null.
                    boolean processOk = TextUtils.equals(component.processName, info.processName);
                    boolean permissionOk = true;
                    // A null or empty expected permission means the declared permission is not
                    // checked.
                    if (!TextUtils.isEmpty(component.permission)) {
                        permissionOk = TextUtils.equals(info.permission, component.permission);
                    }
                    if (!processOk) {
                        Logger.e(tag, fix + " service 配置有误: " + componentName +
                                " 应该处于进程" + component.processName + ", 但是目前配置的进程为:" + info.processName);
                        isOk = false;
                    }
                    if (!permissionOk) {
                        Logger.e(tag, fix + " service 配置有误: " + componentName +
                                " 的权限应该为 " + component.permission +
                                ", 但是目前配置的权限为:" + info.permission);
                        isOk = false;
                    }
                    // Each filter's actions are resolved separately, using that filter's
                    // categories and data. A missing action is logged, but the remaining actions
                    // and filters are still checked.
                    if (component.intentFilters != null) {
                        boolean hasAction = true;
                        for (com.ss.android.message.util.Component.IntentFilter filter : component.intentFilters) {
                            if (filter.actions != null) {
                                for (String action : filter.actions) {
                                    if (!hasServiceForAction(context, component.name, filter, action)) {
                                        Logger.e(tag, fix +componentName +
                                                " 配置有误，缺少 action : " + action);
                                        hasAction = false;
                                    }
                                }
                            }
                        }
                        if (!hasAction) {
                            isOk = false;
                        }
                    }
                    // Stops at the first declared service with this name, so later entries with
                    // the same name are not examined.
                    break;
                }
            }
            // Components with no declared match are collected here and logged together after the
            // loop.
            if (!exist) {
                lostComponent.add(component);
            }
        }
        if (!lostComponent.isEmpty()) {
            Logger.e(tag, fix + " service 配置有误: 缺少配置 " + lostComponent);
        }
        // Suppose two services are expected: one is absent and the other runs in the wrong
        // process. Both problems are logged, isOk is false and lostComponent has one entry, so the
        // result is false.
        return isOk && lostComponent.isEmpty();
    }

    /**
     * Queries with GET_SERVICES together with GET_DISABLED_COMPONENTS and wraps the returned array
     * as a fixed-size list.
     */
    private static List<ServiceInfo> getServices(Context context) throws PackageManager.NameNotFoundException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 21593);
        if (proxyResult.isSupported) {
            return (List<ServiceInfo>) proxyResult.result;
        }
        if (serviceInfos == null) {
            synchronized (ManifestUtils.class) {
                if (serviceInfos == null) {
                    PackageManager pm = context.getPackageManager();
                    PackageInfo packageInfo = pm
                            .getPackageInfo(context.getPackageName(), PackageManager.GET_SERVICES|PackageManager.GET_DISABLED_COMPONENTS);
                    ServiceInfo[] services = packageInfo.services;
                    if (services != null){
                        serviceInfos = Arrays.asList(services);
                    }
                }
            }
        }
        return serviceInfos;
    }

    /**
     * Runs the same name, process, permission and action checks as checkServices against declared
     * broadcast receivers, and probes actions with hasReceiverForAction.
     */
    public static boolean checkReceivers(Context context, String tag, String fix, List<Component> components)
            throws PackageManager.NameNotFoundException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, tag, fix, components}, null, changeQuickRedirect, true, 21594);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // An empty or null expectation succeeds before any PackageManager query is made.
        if (components == null || components.isEmpty()) {
            return true;
        }

        boolean isOk = true;
        List<ActivityInfo> receiverList = getReceivers(context);
        // If no receivers are declared, the whole expected list is logged once and the check
        // returns false.
        if (receiverList == null || receiverList.size() == 0) {
            Logger.e(tag, fix + " 缺少 receiver 配置：" + components);
            return false;
        }
        List<Component> lostComponent = new ArrayList<>();
        for (Component component : components) {
            boolean exist = false;
            String componentName = component.name;
            for (ActivityInfo info : receiverList) {
                if (TextUtils.equals(info.name, componentName)) {
                    exist = true;
                    boolean processOk = TextUtils.equals(component.processName, info.processName);
                    boolean permissionOk = true;
                    if (!TextUtils.isEmpty(component.permission)) {
                        permissionOk = TextUtils.equals(info.permission, component.permission);
                    }
                    if (!processOk) {
                        Logger.e(tag, fix + " receiver 配置有误: " + componentName +
                                " 应该处于进程" + component.processName + ", 但是目前配置的进程为:" + info.processName);
                        isOk = false;
                    }
                    if (!permissionOk) {
                        Logger.e(tag, fix + " receiver 配置有误: " + componentName +
                                " 的权限应该为 " + component.permission +
                                ", 但是目前配置的权限为:" + info.permission);
                        isOk = false;
                    }
                    if (component.intentFilters != null) {
                        boolean hasAction = true;
                        for (com.ss.android.message.util.Component.IntentFilter filter : component.intentFilters) {
                            if (filter.actions != null) {
                                for (String action : filter.actions) {
                                    // The probe resolves by class name, so an action handled by a
                                    // different receiver in this app does not satisfy this
                                    // component.
                                    if (!hasReceiverForAction(context, component.name, filter, action)) {
                                        Logger.e(tag, fix + " " + componentName +
                                                " 配置有误，缺少 action : " + action);
                                        hasAction = false;
                                    }
                                }
                            }
                        }
                        if (!hasAction) {
                            isOk = false;
                        }
                    }
                    // Only the first declared receiver with a matching name is checked.
                    break;
                }
            }
            if (!exist) {
                lostComponent.add(component);
            }
        }
        if (!lostComponent.isEmpty()) {
            Logger.e(tag, fix + " receiver 配置有误: 缺少配置 " + lostComponent);
        }
        return isOk && lostComponent.isEmpty();
    }

    /**
     * Queries with GET_RECEIVERS together with GET_DISABLED_COMPONENTS, so receivers that are
     * disabled still count as declared.
     */
    private static List<ActivityInfo> getReceivers(Context context) throws PackageManager.NameNotFoundException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 21595);
        if (proxyResult.isSupported) {
            return (List<ActivityInfo>) proxyResult.result;
        }
        if (receiverInfos == null) {
            synchronized (ManifestUtils.class) {
                if (receiverInfos == null) {
                    PackageManager pm = context.getPackageManager();
                    PackageInfo packageInfo = pm
                            .getPackageInfo(context.getPackageName(), PackageManager.GET_RECEIVERS|PackageManager.GET_DISABLED_COMPONENTS);
                    ActivityInfo[] receivers = packageInfo.receivers;
                    if (receivers != null){
                        receiverInfos = Arrays.asList(receivers);
                    }
                }
            }
        }
        return receiverInfos;
    }

    /**
     * Builds an Intent limited to this package, carrying the filter's categories, the given action
     * and the filter's data URI. It then asks queryBroadcastReceivers whether a receiver whose
     * class name is exactly className handles it. A null className never matches here.
     */
    private static boolean hasReceiverForAction(Context context, String className,
                                               com.ss.android.message.util.Component.IntentFilter filter, String action) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, className, filter, action}, null, changeQuickRedirect, true, 21596);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        Intent intent = new Intent();
        // setPackage restricts resolution to this app's components, so another app's receiver for
        // the same action cannot satisfy the check.
        intent.setPackage(context.getPackageName());

        // Android matches an Intent only against filters that declare every category it carries.
        // An action whose manifest filter lacks one of the listed categories therefore fails.
        if (filter.categories != null) {
            for (String category : filter.categories) {
                intent.addCategory(category);
            }
        }
        intent.setAction(action);
        // Data is attached only when the filter supplies it. Android matches an Intent with no
        // data only against filters that declare no data, so a Component filter must carry data
        // when the manifest filter does.
        if (filter.data != null) {
            intent.setData(filter.data);
        }
        List<ResolveInfo> resolveInfos =
                context.getPackageManager().queryBroadcastReceivers(intent, PackageManager.GET_RESOLVED_FILTER);
        // Returns true at the first resolved receiver whose class name matches; entries without
        // activityInfo are skipped.
        if (resolveInfos != null && resolveInfos.size() > 0) {
            for (ResolveInfo info : resolveInfos) {
                if (info.activityInfo != null && TextUtils.equals(info.activityInfo.name,className)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Builds the Intent the same way as hasReceiverForAction but resolves it through
     * queryIntentServices, and unlike the other two probes it is public.
     */
    public static boolean hasServiceForAction(Context context, String className,
                                               com.ss.android.message.util.Component.IntentFilter filter, String action) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, className, filter, action}, null, changeQuickRedirect, true, 21597);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        Intent intent = new Intent();
        intent.setPackage(context.getPackageName());
        if (filter.categories != null) {
            for (String category : filter.categories) {
                intent.addCategory(category);
            }
        }
        intent.setAction(action);
        if (filter.data != null) {
            intent.setData(filter.data);
        }
        List<ResolveInfo> resolveInfos =
                context.getPackageManager().queryIntentServices(intent, PackageManager.GET_RESOLVED_FILTER);
        if (resolveInfos != null && resolveInfos.size() > 0) {
            for (ResolveInfo info : resolveInfos) {
                // Entries without serviceInfo are skipped rather than failing the probe.
                if (info.serviceInfo != null) {
                    // An empty class name accepts any service that handles the action
                    if (TextUtils.isEmpty(className) || TextUtils.equals(info.serviceInfo.name,className)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Activity variant of the action probe, resolved with queryIntentActivities; className must
     * match exactly, so a null or empty name never succeeds.
     */
    private static boolean hasActivityForAction(Context context, String className,
                                               com.ss.android.message.util.Component.IntentFilter filter, String action) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, className, filter, action}, null, changeQuickRedirect, true, 21598);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        Intent intent = new Intent();
        intent.setPackage(context.getPackageName());
        if (filter.categories != null) {
            for (String category : filter.categories) {
                intent.addCategory(category);
            }
        }
        intent.setAction(action);
        if (filter.data != null) {
            intent.setData(filter.data);
        }
        List<ResolveInfo> resolveInfos =
                context.getPackageManager().queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER);
        if (resolveInfos != null && resolveInfos.size() > 0) {
            for (ResolveInfo info : resolveInfos) {
                if (info.activityInfo != null) {
                    if (TextUtils.equals(info.activityInfo.name,className)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Activity counterpart of checkServices. Each matched activity is checked for process and
     * permission, and its actions are probed with hasActivityForAction.
     */
    public static boolean checkActivities(Context context, String tag, String fix, List<Component> components)
            throws PackageManager.NameNotFoundException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, tag, fix, components}, null, changeQuickRedirect, true, 21599);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (components == null || components.isEmpty()) {
            return true;
        }
        boolean isOk = true;
        List<ActivityInfo> activityList = getActivities(context);
        // If no activities are declared, the whole expected list is logged once and the method
        // returns false.
        if (activityList == null || activityList.size() == 0) {
            Logger.e(tag, fix + " 缺少 receiver 配置：" + components);
            return false;
        }
        List<Component> lostComponent = new ArrayList<>();
        for (Component component : components) {
            boolean exist = false;
            String componentName = component.name;
            for (ActivityInfo info : activityList) {
                if (TextUtils.equals(info.name, componentName)) {
                    exist = true;
                    boolean processOk = TextUtils.equals(component.processName, info.processName);
                    boolean permissionOk = true;
                    if (!TextUtils.isEmpty(component.permission)) {
                        permissionOk = TextUtils.equals(info.permission, component.permission);
                    }
                    if (!processOk) {
                        Logger.e(tag, fix + " activity 配置有误: " + componentName +
                                " 应该处于进程" + component.processName + ", 但是目前配置的进程为:" + info.processName);
                        isOk = false;
                    }
                    if (!permissionOk) {
                        Logger.e(tag, fix + " activity 配置有误: " + componentName +
                                " 的权限应该为 " + component.permission +
                                ", 但是目前配置的权限为:" + info.permission);
                        isOk = false;
                    }
                    if (component.intentFilters != null) {
                        boolean hasAction = true;
                        for (com.ss.android.message.util.Component.IntentFilter filter : component.intentFilters) {
                            if (filter.actions != null) {
                                for (String action : filter.actions) {
                                    if (!hasActivityForAction(context, component.name, filter, action)) {
                                        Logger.e(tag, fix + " " + componentName +
                                                " 配置有误，缺少 action : " + action);
                                        hasAction = false;
                                    }
                                }
                            }
                        }
                        if (!hasAction) {
                            isOk = false;
                        }
                    }
                    // Only the first declared activity with a matching name is checked.
                    break;
                }
            }
            if (!exist) {
                lostComponent.add(component);
            }
        }
        if (!lostComponent.isEmpty()) {
            Logger.e(tag, fix + " activity 配置有误: 缺少配置 " + lostComponent);
        }
        return isOk && lostComponent.isEmpty();
    }

    /**
     * Queries with GET_ACTIVITIES together with GET_DISABLED_COMPONENTS and caches the declared
     * activities on the first call.
     */
    private static List<ActivityInfo> getActivities(Context context) throws PackageManager.NameNotFoundException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 21600);
        if (proxyResult.isSupported) {
            return (List<ActivityInfo>) proxyResult.result;
        }
        if (activityInfos == null) {
            synchronized (ManifestUtils.class) {
                if (activityInfos == null) {
                    PackageManager pm = context.getPackageManager();
                    PackageInfo packageInfo = pm
                            .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES|PackageManager.GET_DISABLED_COMPONENTS);
                    ActivityInfo[] activities = packageInfo.activities;
                    if (activities != null){
                        activityInfos = Arrays.asList(activities);
                    }
                }
            }
        }
        return activityInfos;
    }

    /**
     * Provider counterpart of the component checks, with the same name and process comparison.
     * When the Component gives an authority, it is compared exactly with the whole declared
     * authority string. Intent filters are never examined for providers.
     */
    public static boolean checkProviders(Context context, String tag, String fix, List<Component> components)
            throws PackageManager.NameNotFoundException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, tag, fix, components}, null, changeQuickRedirect, true, 21601);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (components == null || components.isEmpty()) {
            return true;
        }
        boolean isOk = true;
        List<ProviderInfo> providerList = getProviders(context);
        if (providerList == null || providerList.size() == 0) {
            Logger.e(tag, fix + " 缺少 receiver 配置：" + components);
            return false;
        }
        List<Component> lostComponent = new ArrayList<>();
        for (Component component : components) {
            boolean exist = false;
            String componentName = component.name;
            for (ProviderInfo info : providerList) {
                if (TextUtils.equals(info.name, componentName)) {
                    exist = true;
                    boolean processOk = TextUtils.equals(component.processName, info.processName);
                    boolean permissionOk = true;
                    // A null or empty expected authority skips the authority comparison, in the
                    // same way an empty permission does for the other component kinds.
                    if (!TextUtils.isEmpty(component.authority)) {
                        permissionOk = TextUtils.equals(info.authority, component.authority);
                    }
                    if (!processOk) {
                        Logger.e(tag, fix + " ContentProvider 配置有误: " + componentName +
                                " 应该处于进程" + component.processName + ", 但是目前配置的进程为:" + info.processName);
                        isOk = false;
                    }
                    if (!permissionOk) {
                        Logger.e(tag, fix + " ContentProvider 配置有误: " + componentName +
                                " 的权限应该为 " + component.authority +
                                ", 但是目前配置的权限为:" + info.authority);
                        isOk = false;
                    }
                    // Only the first declared provider with a matching name is checked.
                    break;
                }
            }
            if (!exist) {
                lostComponent.add(component);
            }
        }
        if (!lostComponent.isEmpty()) {
            Logger.e(tag, fix + " ContentProvider 配置有误: 缺少配置 " + lostComponent);
        }
        // Returns true only when every expected provider exists and no process or authority
        // mismatch was logged.
        return isOk && lostComponent.isEmpty();
    }

    /**
     * Queries with GET_PROVIDERS together with GET_DISABLED_COMPONENTS and caches the declared
     * providers on the first call.
     */
    private static List<ProviderInfo> getProviders(Context context) throws PackageManager.NameNotFoundException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 21602);
        if (proxyResult.isSupported) {
            return (List<ProviderInfo>) proxyResult.result;
        }
        if (providerInfos == null) {
            synchronized (ManifestUtils.class) {
                if (providerInfos == null) {
                    PackageManager pm = context.getPackageManager();
                    PackageInfo packageInfo = pm
                            .getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS|PackageManager.GET_DISABLED_COMPONENTS);
                    ProviderInfo[] providers = packageInfo.providers;
                    if (providers != null){
                        providerInfos = Arrays.asList(providers);
                    }
                }
            }
        }
        return providerInfos;
    }
}
