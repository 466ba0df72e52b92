/*
 * Singleton that owns the current list of patch fetch infos and turns each new list into a running
 * Patcher. start reads the stored list for a patch directory and applies it. RemotePatchFetcher
 * results arrive through onFetchInfosParsed and take the same path. applyFetchInfos clears patched
 * classes for entries that disappeared, carries applied state over to entries that stay, saves the
 * list and builds a fresh Patcher whose callbacks fan out to the listeners. While a Patcher is
 * still patching, the list is reposted through a main-looper handler and retried every 3 seconds.
 */
package com.bytedance.frankie;

import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.frankie.patch.PatchCallBack;
import com.bytedance.frankie.patch.PatchDownload;
import com.bytedance.frankie.patch.PatchFetch;
import com.bytedance.frankie.patch.Patcher;
import com.bytedance.frankie.patch.model.PatchFetchInfo;
import com.bytedance.frankie.patch.sp.PatchSharePref;
import com.bytedance.frankie.utils.FieldUtils;
import com.meituan.robust.Patch;
import com.meituan.robust.PatchExecutor;
import com.meituan.robust.PatchedClassInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class PatchManager implements WeakHandler.IHandler, RemotePatchFetcher.IRemotePatchListener {

    private static volatile PatchManager instance;
    /**
     * Holds the second argument of start, which Frankie.init passes as the patch store path. It
     * keys the stored infos and becomes the Patcher's patch directory.
     */
    private String updateVersion;

    private Context context;
    /**
     * Bound to the main looper, so delayed retries in handleMsg run on the main thread.
     */
    private final WeakHandler handler;
    private volatile Patcher patcher = null;
    /**
     * The last list applied. It is replaced wholesale on each apply and read by onComplete, which
     * therefore marks entries in whatever list is current when a patch finishes.
     */
    private List<PatchFetchInfo> fetchInfos = new ArrayList<>();
    /**
     * Guarded by its own monitor in addListener and in every fan-out. Duplicates are kept, so a
     * listener added twice is notified twice.
     */
    private final List<FrankieListener> listeners = new ArrayList<>();

    private PatchManager(Context context) {

        this.context = context;
        handler = new WeakHandler(Looper.getMainLooper(), this);
    }

    /**
     * Only the first context is kept; later calls return the same instance whatever context they
     * pass.
     */
    public static PatchManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PatchManager.class) {
                if (instance == null) {
                    instance = new PatchManager(context);
                }
            }
        }
        return instance;
    }

    public void start(@NonNull String version, @NonNull String updateVersion) {

        // Does nothing on a null context or an empty version or path.
        if (null == context || TextUtils.isEmpty(version) || TextUtils.isEmpty(updateVersion)) {
            return;
        }

        this.updateVersion = updateVersion;

        PatchSharePref.setPatchVersion(version);

        List<PatchFetchInfo> infos = PatchSharePref.getPatchInfos(context, this.updateVersion,
                Frankie.getInstance().getConfig().isPatchProcess());


        // The patch process always applies the stored list. Any other process applies it only when
        // PatchSharePref reports sub-process support for that list.
        boolean patchProcess = Frankie.getInstance().getConfig().isPatchProcess();
        // 补丁进程，直接moss
        // 非补丁进程：判断是否允许非补丁进程操作，如果支持则可以操作
        if (patchProcess || (!patchProcess && PatchSharePref.isSupportSubProcess(infos))) {
            applyFetchInfos(infos);
        }
    }

    public void addListener(FrankieListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    /**
     * Synchronized, so calls from start, the fetcher thread and handler retries run one at a time.
     */
    public synchronized void applyFetchInfos(List<PatchFetchInfo> newFetchInfos) {

        // A null list changes no state, unlike an empty list, which can trigger offline below.
        if (newFetchInfos == null) {
            Log.d("Frankie", "fetchInfos is null. just ignore it.");
            return;
        }

        //如果正在moss更新,3s后重试
        if (patcher != null && patcher.isPatching()) {
            // The list is wrapped in message 1000 and retried after 3000 ms. handleMsg calls back
            // here, so this keeps rescheduling every 3 s until patching ends.
            Message message = handler.obtainMessage(1000);
            PatchFetchInfoWrapper wrapper = new PatchFetchInfoWrapper();
            wrapper.fetchInfos = newFetchInfos;
            message.obj = wrapper;
            handler.sendMessageDelayed(message, 3000);
            return;
        }

        Log.d("Frankie", "start Moss, newFetchInfos= " + newFetchInfos);

        try {
            PatchSharePref.checkIsSupportSubProcess(newFetchInfos,
                    Frankie.getInstance().getConfig().isPatchProcess());

            // Matching uses equals. Example: with old [A, B] and new [B, C], A is invalidated, B
            // inherits the old applied flag and patched classes, and C starts unapplied.
            for (PatchFetchInfo oldInfo : fetchInfos) {
                if (!newFetchInfos.contains(oldInfo)) {
                    invalidatePatch(oldInfo);
                }
            }

            for (PatchFetchInfo newInfo : newFetchInfos) {
                for (PatchFetchInfo info : fetchInfos) {
                    if (newInfo.equals(info)) {
                        newInfo.setApplied(info.isApplied());
                        newInfo.setPatchedClasses(info.getPatchedClasses());
                    }
                }
            }

            // Going from a non-empty list to an empty one records offline and returns before any
            // save or Patcher. An empty list when the old one was also empty falls through and is
            // saved and patched as usual.
            if (!CollectionUtils.isEmpty(fetchInfos) && CollectionUtils.isEmpty(newFetchInfos)) {

                // 下发offline信息，然后fetchinfo置空
                fetchInfos = newFetchInfos;
                //将状态置为offline
                PatchSharePref.notifyOffline(context,
                        Frankie.getInstance().getConfig().isPatchProcess());
                return;
            }

            // If anything below throws, fetchInfos stays replaced, because the catch only logs.
            fetchInfos = newFetchInfos;

            PatchSharePref.saveToSharePref(context, newFetchInfos,
                    Frankie.getInstance().getConfig().isPatchProcess());

            // Each apply builds a new Patcher, and its fetch step returns exactly the list passed
            // in.
            patcher = new Patcher.Builder(context).setPatchFetch(new PatchFetch() {
                @Override
                public List<PatchFetchInfo> fetchPatchInfos() throws Exception {
                    return newFetchInfos;
                }
            })
                    .setPatchDownload(new PatchDownload() {
                        @Override
                        public OkHttpClient getHttpClient() {
                            // Builds a new client on each call, with 60 s connect and read
                            // timeouts and retry on connection failure.
                            OkHttpClient.Builder builder = new OkHttpClient.Builder();
                            builder.connectTimeout(60000, TimeUnit.MILLISECONDS);
                            builder.readTimeout(60000, TimeUnit.MILLISECONDS);
                            builder.retryOnConnectionFailure(true);
                            return builder.build();
                        }
                    })
                    .setPatchCallBack(new PatchCallBack() {
                        @Override
                        public void onFailure(int code, String msg) {
                            synchronized (listeners) {
                                for (FrankieListener listener : listeners) {
                                    if (listener != null) {
                                        listener.onPatchError(code, msg);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onComplete(boolean isSuccess, Patch patch) {
                            synchronized (listeners) {
                                for (FrankieListener listener : listeners) {
                                    if (listener != null) {
                                        listener.onPatchResult(isSuccess, patch);
                                    }
                                }
                            }
                            // Entries whose md5 equals the patch's md5 are marked applied and take
                            // its patched classes, which invalidatePatch later uses to undo them.
                            if (patch.isAppliedSuccess()) {
                                for (PatchFetchInfo fetchInfo : fetchInfos) {
                                    //找到已经成功的更新
                                    if (fetchInfo.getMd5().equals(patch.getMd5())) {
                                        fetchInfo.setApplied(true);
                                        fetchInfo.setPatchedClasses(patch.getPatchedClasses());
                                    }
                                }
                            }
                        }

                        @Override
                        public void onSuccess(String json) {
                            synchronized (listeners) {
                                for (FrankieListener listener : listeners) {
                                    if (listener != null) {
                                        listener.onPatchStart(json);
                                    }
                                }
                            }
                        }

                    }).setPatchDir(updateVersion).build();

            patcher.start();
            patcher.setEnabled(true);

            Log.d("Frankie", "MossManager->moss completed. newFetchInfos= " + newFetchInfos);

        } catch (Throwable e) {
            // Failures are logged and not rethrown, so start and the fetcher thread carry on.
            Log.e("Frankie", "MossManager->moss failed. newFetchInfos= " + newFetchInfos, e);
        }
    }

    /**
     * For each recorded class, loaded by trimmed name through PatchExecutor's class loader, the
     * first field declared in that class with type ChangeQuickRedirect is set to null through
     * FieldUtils.setStaticFieldValue. Nothing happens when no classes are recorded.
     */
    private void invalidatePatch(PatchFetchInfo info) {
        Log.d("Frankie", "invalidateMoss: MossFetchInfo=" + info);

        List<PatchedClassInfo> patchedClasses = info.getPatchedClasses();
        if (CollectionUtils.isEmpty(patchedClasses)) {
            Log.d("Frankie", "invalidateMoss->MossedClasses==null");
            return;
        }

        for (PatchedClassInfo patchedClass : patchedClasses) {
            try {
                // Any Throwable for one class, such as a failed load, is caught below, so the
                // remaining classes are still processed.
                String oldClassName = patchedClass.patchedClassName;
                Class<?> oldClass = PatchExecutor.class.getClassLoader().loadClass(oldClassName.trim());

                Field[] fields = oldClass.getDeclaredFields();
                Log.d("Frankie", "invalidateMoss:oldClass :" + oldClass + "     fields " + fields.length);

                for (Field field : fields) {
                    if (TextUtils.equals(field.getType().getCanonicalName(), FlavorUtil.getChangeQuickRedirectClassName())
                            && TextUtils.equals(field.getDeclaringClass().getCanonicalName(), oldClass.getCanonicalName())) {
                        FieldUtils.setStaticFieldValue(field, null);
                        Log.d("Frankie", "invalidateMoss：set :" + oldClass + " changeQuickRedirectField " + field.getName() + "=null");
                        // Only the first matching field in each class is cleared.
                        break;
                    }
                }
            } catch (Throwable e) {
                //忽略异常，防止invalid失败影响到正常的moss逻辑
                Log.e("Frankie", "invalid Moss failed! ", e);
            }
        }
    }

    @Override
    public void handleMsg(Message message) {
        //每隔3s重试一次
        if (message.what == 1000 && message.obj instanceof PatchFetchInfoWrapper) {
            // Only message 1000 carrying a wrapper is handled; other messages are ignored.
            applyFetchInfos(((PatchFetchInfoWrapper) message.obj).fetchInfos);
        }
    }

    /**
     * Carries a pending list in Message.obj. The private constructor limits creation to
     * PatchManager.
     */
    public static class PatchFetchInfoWrapper {
        List<PatchFetchInfo> fetchInfos;

        private PatchFetchInfoWrapper() {
        }
    }

    /**
     * 请求moss远程配置数据
     */
    void fetchRemoteConfig() {
        // Each call starts a new RemotePatchFetcher thread, whose results come back through
        // onRemoteData and onFetchInfosParsed.
        new RemotePatchFetcher(this).start();
    }

    @Override
    public void onRemoteData(String json) {
        synchronized (listeners) {
            for (FrankieListener listener : listeners) {
                if (listener != null) {
                    listener.onRemoteData(json);
                }
            }
        }
    }

    @Override
    public void onFetchInfosParsed(List<PatchFetchInfo> fetchInfos) {
        // Runs on the fetcher's thread, not the main thread.
        applyFetchInfos(fetchInfos);
    }
}
