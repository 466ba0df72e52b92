/*
 * Collects sign-in log lines, tags them with device, app and network context, and uploads them in
 * batches from a dedicated background thread. Calls made before init() are held in
 * sPendingLogEvents and replayed once the handler thread exists. After init, each call fills a
 * pooled LogEvent and posts it to InnerHandler. The first queued event starts a 3-second timer,
 * and when it fires the whole queue is trimmed, split into runs by userId and sent one request per
 * run. Every method first asks PatchProxy whether the call is redirected, and returns that result
 * when it is.
 */
package com.ss.lark.signinsdk.util.log;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.http.netstate.NetworkStateListener;
import com.ss.android.lark.http.netstate.NetworkStateManager;
import com.ss.android.lark.http.netstate.NetworkUtils;
import com.ss.android.lark.http.util.FastJsonUtil;
import com.ss.android.lark.metriclog.MLog;
import com.ss.android.lark.metriclog.util.UUID;
import com.ss.lark.signinsdk.SigninDependency;
import com.ss.lark.signinsdk.SigninManager;
import com.ss.lark.signinsdk.base.log.Log;
import com.ss.lark.signinsdk.sphelper.SPHelper;
import com.ss.lark.signinsdk.util.ApkUtils;
import com.ss.lark.signinsdk.util.EnvUtils;
import com.ss.lark.signinsdk.util.ProcessUtil;
import com.ss.lark.signinsdk.v1.http.HttpConfig;
import com.ss.lark.signinsdk.v1.http.log_upload.UpdateLogRequest;
import com.ss.lark.signinsdk.v1.http.log_upload.UpdateLogRequestBody;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Static-only logger: all state is class-level and shared by the calling threads and the
 * "LogUpload" handler thread.
 */
public class LogUpload {
    private static final String TAG = "LogUpload";
    private static final String DIGEST_EE = "EE";
    private static final String INSTALL_ID_KEY = "LogUpload_install_id";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * the process port name
     */
    private static String sProcessPort = null;


    /**
     * 网络状态监听
     */
    private static String sNetworkType = NetworkUtils.NetworkType.UNKNOWN.getNativeName();
    /**
     * Registered at most once. It keeps sNetworkType current, and that value is copied into each
     * uploaded message when it is built, not when it is logged.
     */
    private static NetworkStateListener sNetworkStateListener = null;

    /**
     * bg线程的handler
     */
    private static InnerHandler sHandler = null;

    /**
     * Set only after sHandler is assigned, so a caller that sees true can post to the handler
     * without a null check.
     */
    private static AtomicBoolean sIsInited = new AtomicBoolean(false);

    /**
     * bg线程没有启动之前，先把日志和用户信息缓存到这里
     */
    private static List<PendingLogEvent> sPendingLogEvents = Collections.synchronizedList(new ArrayList<>());


    /**
     * 要上传的log都放到这个列表里
     */
    private static List<LogEvent> sLogEvents = Collections.synchronizedList(new ArrayList<LogEvent>());

    /**
     * LogEvent池，避免频繁创建，LogEvent先从这个池子里获取，用完之后再放回来
     */
    private static final Object EVENT_POOL_LOCK = new Object();
    /**
     * LogEvent declares no equals/hashCode, so this set holds distinct instances by identity.
     * Events return here only after their upload request has been issued.
     */
    private static Set<LogEvent> sEventPool = Collections.synchronizedSet(new HashSet<LogEvent>());

    /**
     * 每条log的序号
     */
    private static final AtomicInteger EVENT_SEQ_ID = new AtomicInteger(0);

    /**
     * 只保留50条log，多余的丢弃
     */
    private static final int LOG_EVENT_LIST_LIMIT = 50;

    /**
     * 日志上传延迟，目前设定3秒
     */
    private static final int LOG_EVENT_UPLOAD_TIME_DELAY = 3000;

    /**
     * 白名单tag的log忽略登录态，登录后也会上传
     */
    private static final Set<String> WHITE_LIST_TAG = Collections.synchronizedSet(new HashSet<String>());

    /**
     * 打印日志时间格式
     */
    private static DateFormat sDataFormat = null;

    /**
     * 时间格式是否缺少timezone, API < 24 拿不到timezone
     */
    private static boolean sMissTimeZone = false;

    /**
     * 加密cpoint
     */
    private static String sCPoint;

    /**
     * cpId
     */
    private static String sCp_id;

    /**
     * 应用是否是lark
     */
    private static boolean sIsLarkApp;

    /**
     * Lazily cached by getEnv() on first upload and never refreshed afterwards.
     */
    private static String sEnv;

    /**
     * app name
     */
    private static String appName = "";

    /**
     * App Version
     */
    private static String sAppVersion;

    /**
     * 安装id
     */
    private static String sInstallId = null;

    /**
     * 多分身检测
     */
    private static AppInstallChecker sAppInstallChecker = null;


    /**
     * Runs once per process; the synchronized lock on LogUpload.class also orders it against the
     * pending-list check in log(). The steps must stay in this order: SPHelper before the install
     * id read, sAppInstallChecker before addLarkAppEnvsPendingEvents, and the handler before
     * sIsInited is set to true.
     */
    public synchronized static void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 36298).isSupported) {
            return;
        }
        if (sIsInited.get()) {
            return;
        }

        // SPHelper must be initialised here because the install id below is read from and saved to
        // it.
        SPHelper.getInstance().init(context);
        /**
         * 只有主进程，install id才从sp里取，并注入{@link MetricInject}
         */
        if (ProcessUtil.isInMainProcess(context)) {
            // Only the main process owns a persisted install id; other processes leave sInstallId
            // null and are labelled by their own port name.
            sProcessPort = "main";
            sInstallId = SPHelper.getInstance().getString(INSTALL_ID_KEY, null);
            // The first run in the main process (or an empty stored value) generates a fresh id
            // and persists it, so later launches reuse the same id.
            if (TextUtils.isEmpty(sInstallId)) {
                sInstallId = UUID.generate();
                SPHelper.getInstance().save(INSTALL_ID_KEY, sInstallId);
            }
            //init Metric
            MetricInject.Companion.injectInstallId(sInstallId);
        } else {
            sProcessPort = ProcessUtil.getProcessNamePort(context);
        }

        /**
         *  get app install check（多分身检测）
         */
        sAppInstallChecker = new AppInstallChecker(context);
        // Gives the metric layer the current app type and concise install info at startup; doLog
        // refreshes both before each upload.
        String app = sAppInstallChecker.getCurrentApp();
        MetricInject.Companion.injectAppType(app);
        String conAppInfo = sAppInstallChecker.getAppInstallConciseInfo();
        MetricInject.Companion.injectAppEnv(conAppInfo);

        initLogInfo();

        /**
         * app version & application name
         */
        sAppVersion = ApkUtils.getVersionName(context);
        appName = ApkUtils.getLabelName(context);

        /**
         * network state
         */
        if (sNetworkStateListener == null) {
            // Only the latest network type is stored; events already queued pick it up when their
            // upload message is built.
            sNetworkStateListener = networkType -> {
                if (PatchProxy.proxy(new Object[]{networkType}, null, changeQuickRedirect, true, 36321).isSupported) {
                    return;
                }
                sNetworkType = networkType.getNativeName();
            };
            NetworkStateManager.getInstance().addListener(sNetworkStateListener);
        }


        // Compared later with SigninDependency.isOverSeaTenant() to fill the redirect flag of each
        // message.
        sIsLarkApp = HttpConfig.isOverSea();
        // Must run after sAppInstallChecker is created, because the injected event reads its
        // detail info.
        addLarkAppEnvsPendingEvents();
        // Must precede the first formatDate() call, or every event time would be null.
        initDataFormat();

        HandlerThread thread = new HandlerThread("LogUpload");
        thread.start();
        sHandler = new InnerHandler(thread.getLooper());
        // From this point log() stops buffering and posts directly, so no new pending events can
        // arrive after the dispatch below.
        sIsInited.set(true);

        // Replays buffered logs on the handler thread, after init has returned and sIsInited is
        // true, so the replayed log() calls take the posting path instead of buffering again.
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36324).isSupported) {
                    return;
                }
                dispatchPendingLogs();
            }
        });
    }

    /**
     * Reads the device id from the sign-in config, so SigninManager must already hold a config
     * when init() runs.
     */
    private static void initLogInfo() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 36299).isSupported) {
            return;
        }
        MetricInject.Companion.injectDeviceId(SigninManager.getInstance().getSignInConfig().getDeviceId());
        MetricInject.Companion.injectEnv(EnvUtils.getUserEnv());
    }

    /**
     * Each replayed event goes through the full log() path, so it gets a fresh time, sequence id
     * and stack frame at replay time, not at its original call time.
     */
    private static void dispatchPendingLogs() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 36300).isSupported) {
            return;
        }
        for (PendingLogEvent event : sPendingLogEvents) {
            log(event.level, event.msg, event.userId, event.h5Log, event.ignoreLogin);
        }
        // Safe to clear here because sIsInited is already true, so no caller can append more
        // pending events.
        sPendingLogEvents.clear();
    }

    /**
     * Inserted at index 0 so the app install detail is the first event replayed and uploaded. It
     * has no userId and ignoreLogin is true, so it is kept even after login.
     */
    private static void addLarkAppEnvsPendingEvents() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 36301).isSupported) {
            return;
        }
        PendingLogEvent event = new PendingLogEvent();

        event.level = "INFO";
        event.msg = sAppInstallChecker.getAppInstallDetailInfo();
        event.h5Log = false;
        event.ignoreLogin = true;
        sPendingLogEvents.add(0, event);
    }

    /**
     * 添加在这里的tag，其log忽略登录态（h5 log没有）
     *
     * @param tag
     */
    public static void addWhiteList(String tag) {
        if (PatchProxy.proxy(new Object[]{tag}, null, changeQuickRedirect, true, 36302).isSupported) {
            return;
        }
        if (tag != null) {
            WHITE_LIST_TAG.add(tag);
        }
    }

    /**
     * For e/w/i, the message sent for upload is "tag: msg", and the tag's presence in
     * WHITE_LIST_TAG decides whether the line survives after login. Each also writes to the local
     * log.
     */
    public static void e(String tag, String msg, Throwable e, String userId) {
        if (PatchProxy.proxy(new Object[]{tag, msg, e, userId}, null, changeQuickRedirect, true, 36303).isSupported) {
            return;
        }
        // e.toString() is called on the throwable before anything is logged.
        log("ERROR", tag + ": " + msg + "; error=" + e.toString(), userId, false, WHITE_LIST_TAG.contains(tag));
        Log.e(tag, msg, e);
    }

    public static void e(String tag, String msg, String userId) {
        if (PatchProxy.proxy(new Object[]{tag, msg, userId}, null, changeQuickRedirect, true, 36304).isSupported) {
            return;
        }
        log("ERROR", tag + ": " + msg, userId, false, WHITE_LIST_TAG.contains(tag));
        Log.e(tag, msg);
    }

    public static void w(String tag, String msg, String userId) {
        if (PatchProxy.proxy(new Object[]{tag, msg, userId}, null, changeQuickRedirect, true, 36305).isSupported) {
            return;
        }
        log("WARN", tag + ": " + msg, userId, false, WHITE_LIST_TAG.contains(tag));
        Log.w(tag, msg);
    }

    public static void i(String tag, String msg, String userId) {
        if (PatchProxy.proxy(new Object[]{tag, msg, userId}, null, changeQuickRedirect, true, 36306).isSupported) {
            return;
        }
        log("INFO", tag + ": " + msg, userId, false, WHITE_LIST_TAG.contains(tag));
        Log.i(tag, msg);
    }

    /**
     * Debug lines go only to the local log and are never queued for upload.
     */
    public static void d(String tag, String msg, String userId) {
        if (PatchProxy.proxy(new Object[]{tag, msg, userId}, null, changeQuickRedirect, true, 36307).isSupported) {
            return;
        }
        Log.d(tag, msg);
    }

    /**
     * h5日志，category作为日志等级上传
     */
    public static void h5(String category, String msg) {
        if (PatchProxy.proxy(new Object[]{category, msg}, null, changeQuickRedirect, true, 36308).isSupported) {
            return;
        }
        // H5 lines have no userId and are never whitelisted, so handleLogMessage drops them once
        // the user is logged in.
        log(category, msg, null, true, false);
        Log.i("h5", category + ": " + msg);
    }

    /**
     * Central entry for every uploadable line. It does nothing when the upload switch is off,
     * buffers while uninitialised, and otherwise fills a pooled LogEvent on the calling thread and
     * hands it to the handler.
     */
    private static void log(final String level, final String msg, String inputUserId, final boolean h5Log, final boolean ignoreLogin) {
        if (PatchProxy.proxy(new Object[]{level, msg, inputUserId, new Byte(h5Log ? (byte) 1 : (byte) 0),
                new Byte(ignoreLogin ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 36309).isSupported) {
            return;
        }
        //上传日志开关
        if (!SigninDependency.isEnableUploadLog()) {
            return;
        }

        final String userId = inputUserId;

        // Double-checked under the same lock init() holds: an event is buffered only if init has
        // not finished, so it lands either in the pending list or on the handler, never in both.
        if (!sIsInited.get()) {
            final PendingLogEvent event = new PendingLogEvent();
            event.level = level;
            event.msg = msg;
            event.userId = userId;
            event.h5Log = h5Log;
            event.ignoreLogin = ignoreLogin;

            synchronized (LogUpload.class) {
                if (!sIsInited.get()) {
                    sPendingLogEvents.add(event);
                }
            }

            return;
        }

        // A reused event keeps its old field values until overwritten; file and line are set only
        // inside the try below.
        final LogEvent event = fromPool();
        event.level = level;
        event.msg = msg;
        event.userId = userId;
        event.h5Log = h5Log;
        event.thread = Thread.currentThread().getName();
        event.time = formatDate();
        // The sequence is taken at log time, so ids follow call order across threads, including
        // events dropped later.
        event.seqId = EVENT_SEQ_ID.getAndIncrement();
        event.ignoreLogin = ignoreLogin;
        event.rid = SigninManager.getInstance().getSignInConfig().getDeviceId();
        try {
            // Takes a fixed stack depth to find the calling frame. Adding or removing a wrapper
            // between the public method and this line changes which caller's file and line are
            // recorded.
            StackTraceElement stackTraceElement = Thread.currentThread().getStackTrace()[4];
            event.file = stackTraceElement.getFileName();
            event.line = stackTraceElement.getLineNumber();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Message.obtain reuses Android's message pool. The event travels as msg.obj and is read
        // only on the handler thread from here on.
        final Message message = Message.obtain();
        message.what = InnerHandler.MESSAGE_TYPE_MSG;
        message.obj = event;
        sHandler.sendMessage(message);
    }


    /**
     * Takes an arbitrary event out of the pool under EVENT_POOL_LOCK, or allocates a new one when
     * the pool is empty.
     */
    private static LogEvent fromPool() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 36310);
        if (proxyResult.isSupported) {
            return (LogEvent) proxyResult.result;
        }
        synchronized (EVENT_POOL_LOCK) {
            Iterator<LogEvent> iterator = sEventPool.iterator();
            if (iterator.hasNext()) {
                LogEvent event = iterator.next();
                iterator.remove();
                return event;
            }
        }
        return new LogEvent();
    }

    /**
     * 加密cpoint，向外部提供
     *
     * @return
     */
    public static String getEncrpyCPoint() {
        return sCPoint;
    }

    /**
     * cpoint需要加密
     *
     * @param cPoint
     */
    public static void setCPoint(final String cPoint) {
        if (PatchProxy.proxy(new Object[]{cPoint}, null, changeQuickRedirect, true, 36311).isSupported) {
            return;
        }
        // A null cPoint clears the stored value; otherwise only the encrypted form is kept, and
        // that is what getEncrpyCPoint returns and each message carries.
        sCPoint = cPoint != null ? EncryptUtil.encryptAsymmetric(cPoint, DIGEST_EE) : null;
        MetricInject.Companion.injectCPoint(sCPoint);
    }


    public static void setCpId(String cpId) {
        if (PatchProxy.proxy(new Object[]{cpId}, null, changeQuickRedirect, true, 36312).isSupported) {
            return;
        }
        // Stored as given and also pushed to the metric layer; every upload message built
        // afterwards reads it.
        sCp_id = cpId;
        MetricInject.Companion.injectCPId(sCp_id);
    }

    /**
     * 上传一组log，header中的userId取第一条log的userId
     *
     * @param events：根据userId分组好的log
     */
    private static void doLog(final List<LogEvent> events) {
        if (PatchProxy.proxy(new Object[]{events}, null, changeQuickRedirect, true, 36313).isSupported) {
            return;
        }
        if (events == null || events.isEmpty()) {
            return;
        }

        // http part
        UpdateLogRequestBody params = new UpdateLogRequestBody();
        // One header per group, taken from the group's first event; eventGroups guarantees every
        // event in the group shares that userId.
        params.header = buildHeader(events.get(0).userId, "43891908782");
        params.data = new ArrayList<>();

        //更新app的环境，为了上传log中携带当前app的环境
        final String app = sAppInstallChecker.getCurrentApp();
        MetricInject.Companion.injectAppType(app);
        final String conAppInfo = sAppInstallChecker.getAppInstallConciseInfo();
        MetricInject.Companion.injectAppEnv(conAppInfo);

        // All entries in one request share the same MLog trace id, read once per event but in the
        // same loop.
        for (LogEvent event : events) {
            params.data.add(buildData(event, MLog.getTraceId(), sInstallId, app, conAppInfo));
        }

        //再次更新为当前app的环境
        MetricInject.Companion.injectAppType(app);
        MetricInject.Companion.injectAppEnv(conAppInfo);
        // The request is fired with a null callback, so this method never learns whether the
        // upload succeeded.
        UpdateLogRequest request = new UpdateLogRequest(params);
        request.request(null);
    }

    /**
     * The user id is AES-encrypted before it goes into the header; the OS version, manufacturer
     * and the app version and label from init fill the rest.
     */
    private static UpdateLogRequestBody.HeaderEntity buildHeader(String userId, String deviceId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{userId, deviceId}, null, changeQuickRedirect, true, 36314);
        if (proxyResult.isSupported) {
            return (UpdateLogRequestBody.HeaderEntity) proxyResult.result;
        }
        UpdateLogRequestBody.HeaderEntity header = new UpdateLogRequestBody.HeaderEntity();
        int appId = SigninManager.getInstance().getSignInConfig().getAppId();
        header.deviceId = deviceId;
        header.deviceModel = Build.MANUFACTURER;
        header.displayName = appName;
        header.osVersion = Build.VERSION.RELEASE;
        header.userId = EncryptUtil.aesEncrypt(userId);
        header.aid = appId + "";
        header.os = "Android";
        header.sdkVersion = "3.2.0.20190614214127.0abf49e6";
        header.tenantId = "";
        header.version = sAppVersion;
        return header;
    }

    private static UpdateLogRequestBody.DataEntity buildData(LogEvent event, String metricTraceId, String installId, String apptype, String appenv) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{event, metricTraceId, installId, apptype, appenv}, null, changeQuickRedirect, true, 36315);
        if (proxyResult.isSupported) {
            return (UpdateLogRequestBody.DataEntity) proxyResult.result;
        }
        UpdateLogRequestBody.DataEntity entity = new UpdateLogRequestBody.DataEntity();
        entity.logType = "rust_sdk_log";
        // The inner data object is serialised to a JSON string and nested as text inside the outer
        // entity.
        entity.data = FastJsonUtil.toJson(buildDataData(metricTraceId, event));
        return entity;
    }

    private static UpdateLogRequestBody.DataDataEntity buildDataData(String metricTraceId, LogEvent event) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{metricTraceId, event}, null, changeQuickRedirect, true, 36316);
        if (proxyResult.isSupported) {
            return (UpdateLogRequestBody.DataDataEntity) proxyResult.result;
        }
        UpdateLogRequestBody.DataDataEntity entity = new UpdateLogRequestBody.DataDataEntity();
        // The redirect flag is true when the app's over-sea setting from init differs from the
        // current tenant's over-sea status. Cpoint, cp id, network, process port, install id and
        // app info are all read at upload time from the static fields.
        entity.message = UpdateLogRequestBody.DataDataEntity.newBuilder()
                .setSeqId(event.seqId)
                .setBusinessMsg(event.msg)
                .setcPoint(sCPoint)
                .setCpId(sCp_id)
                .setRid(event.rid)
                .setEnv(getEnv())
                .setRedirect(sIsLarkApp != SigninDependency.isOverSeaTenant())
                .setNetwork(sNetworkType)
                .setAosProcessPort(sProcessPort)
                .setH5Log(event.h5Log)
                .setTraceId(metricTraceId)
                .setInstallId(sInstallId)
                .setAppType(sAppInstallChecker.getCurrentApp())
                .setAppEnv(sAppInstallChecker.getAppInstallConciseInfo())
                .build();
        entity.target = "framework:signinsdk";
        entity.time = event.time;
        entity.modulePath = "framework:signinsdk";
        entity.module = "lark_login_log";
        // The pid is this process's, read at upload time; the thread name was captured when the
        // line was logged.
        entity.pid = android.os.Process.myPid();
        entity.thread = event.thread;
        entity.file = event.file;
        entity.level = event.level;
        entity.line = event.line;
        return entity;
    }

    /**
     * 返回打印 log 时的日期，缺少timezone时补上 Z 或 +08:00 形式的时区
     *
     * @return
     */
    private static synchronized String formatDate() {
        // Returns null when no date format could be created. On API < 24 the offset is appended by
        // hand: for example, UTC+8 gives (28800000 + 0) / 60000 = 480 minutes, formatted as
        // "+08:00", while an offset of 0 gives the suffix "Z".
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 36317);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String date = null;
        if (sDataFormat != null) {
            final Calendar calendar = Calendar.getInstance();
            date = sDataFormat.format(calendar.getTime());
            if (sMissTimeZone) {
                // The time zone offset of the specified calendar
                // from UTC in milliseconds.
                int zoneOffsetInMinute = (calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET)) / 60000;
                if (zoneOffsetInMinute == 0) {
                    date = date + "Z";
                } else {
                    // Sign and magnitude are handled separately, so -300 minutes gives "-"
                    // followed by 300/60 = 5 and 300%60 = 0, that is "-05:00".
                    date += zoneOffsetInMinute >= 0 ? "+" : "-";
                    date += timezoneOffset(Math.abs(zoneOffsetInMinute) / 60, 2) + ":"
                            + timezoneOffset(Math.abs(zoneOffsetInMinute) % 60, 2);
                }
            }
        }
        return date;
    }

    /**
     * Left-pads value with zeros up to size digits: digit starts at 10^(size-1), and one '0' is
     * added for each power of ten the value is below. With size 2, value 8 becomes "08" and value
     * 30 stays "30".
     */
    private static String timezoneOffset(final int value, final int size) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{value, size}, null, changeQuickRedirect, true, 36318);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        StringBuilder sb = new StringBuilder();
        int digit = 10;
        for (int i = 2; i < size; i++) {
            digit *= 10;
        }
        for (int i = 1; i < size && value < digit; i++) {
            sb.append('0');
            digit /= 10;
        }
        return sb.append(value).toString();
    }

    /**
     * Prefers the pattern with an XXX zone on API 24+, where that pattern is available; if that
     * fails or the device is older, it falls back to a pattern without a zone and sets
     * sMissTimeZone so formatDate adds the offset itself.
     */
    private static synchronized void initDataFormat() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 36319).isSupported) {
            return;
        }
        Throwable tempError = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                sDataFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSSXXX", Locale.getDefault());
            } catch (Throwable th) {
                tempError = th;
            }
        }

        if (sDataFormat == null) {
            try {
                sDataFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSS", Locale.getDefault());
                sMissTimeZone = true;
            } catch (Throwable th) {
                tempError = th;
            }
        }

        // The error is reported later through the handler, after a 50 ms delay, rather than logged
        // directly.
        if (tempError != null) {
            final Throwable error = tempError;
            sHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36325).isSupported) {
                        return;
                    }
                    e(TAG, "dataformat init error", error, null);
                }
            }, 50);
        }
    }

    private static String getEnv() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 36320);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // The env name is fetched once and cached for the rest of the process.
        if (sEnv == null) {
            sEnv = SigninDependency.getCurrentEnvName();
        }
        return sEnv;
    }

    public static void metric() {
    }

    /**
     * Mutable record reused through sEventPool; its fields are written on the logging thread
     * before posting and read on the handler thread during upload.
     */
    public static class LogEvent {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String rid;  //当前环境中device Id
        private String level; //log 等级
        private long seqId; //Seq Id
        private String userId; //userid
        private String thread; //线程名称
        private String time; //log时间
        private String msg; //log内容
        private String file; //log file 类名
        private int line; //file 行数
        private boolean h5Log; // 是否是h5日志
        private boolean ignoreLogin; // 是否忽略登录态

        private LogEvent() {
        }

    }

    /**
     * Minimal copy of a log call taken before init; the timing and caller fields are filled only
     * when it is replayed.
     */
    public static class PendingLogEvent {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String level;
        private String msg;
        private String userId; //userid
        private boolean h5Log;
        private boolean ignoreLogin;

        private PendingLogEvent() {
        }

    }

    /**
     * Runs on the single "LogUpload" thread, so sLogEvents is appended and drained only here, and
     * uploads never overlap.
     */
    public static class InnerHandler extends Handler {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * bg线程的消息
         */
        static final int MESSAGE_TYPE_MSG = 0;
        static final int MESSAGE_TYPE_UPLOAD = 1;


        InnerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 36328).isSupported) {
                return;
            }
            // The base Handler.handleMessage does nothing, so the switch below does all the work.
            super.handleMessage(msg);
            switch (msg.what) {
                case MESSAGE_TYPE_MSG:
                    handleLogMessage((LogEvent) msg.obj);
                    break;
                case MESSAGE_TYPE_UPLOAD:
                    handleLogUpload();
                    break;
            }
        }


        /**
         * After login only events flagged ignoreLogin are kept. The upload timer is armed only
         * when the queue goes from empty to non-empty, so one pending upload message covers every
         * event that arrives in the next 3 seconds.
         */
        private void handleLogMessage(LogEvent event) {
            if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 36326).isSupported) {
                return;
            }
            // 登录后，不处理除忽略登录态外其他的日志
            if (!event.ignoreLogin && SigninDependency.isLogin()) {
                return;
            }

            boolean isBlank = sLogEvents.isEmpty();
            sLogEvents.add(event);
            if (isBlank) {
                //第一条消息到，启动定时器，如果有第一条消息，就一定会有启动定时器
                sendEmptyMessageDelayed(MESSAGE_TYPE_UPLOAD, LOG_EVENT_UPLOAD_TIME_DELAY);
            }
        }

        /**
         * Drains a snapshot of the queue, so events arriving during the upload start a new timer.
         * Each group goes back to the pool right after its request is issued.
         */
        private void handleLogUpload() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36327).isSupported) {
                return;
            }
            //上传日志
            List<LogEvent> activeEvents = new ArrayList<>(sLogEvents);
            sLogEvents.clear();
            if (activeEvents.isEmpty()) {
                return;
            }

            int ignore = limitEvents(activeEvents);
            List<List<LogEvent>> eventGroups = eventGroups(activeEvents);
            for (List<LogEvent> group : eventGroups) {
                doLog(group);
                synchronized (EVENT_POOL_LOCK) {
                    sEventPool.addAll(group);
                }
            }

            // This notice goes through the normal log path and is queued for the next batch; after
            // login it is kept only if TAG has been whitelisted.
            if (ignore > 0) {
                LogUpload.i(TAG, "limitEvents remove " + ignore, null);
            }
        }

        /**
         * 超过上限时丢弃最早的log，返回丢弃的条数
         *
         * @param activeEvents
         * @return
         */
        private int limitEvents(List<LogEvent> activeEvents) {
            // Keeps the newest LOG_EVENT_LIST_LIMIT events by removing from the front. For
            // example, 70 queued events give ignore = 20, so the oldest 20 are removed and 20 is
            // returned.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activeEvents}, this, changeQuickRedirect, false, 36329);
            if (proxyResult.isSupported) {
                return (Integer) proxyResult.result;
            }
            int size = activeEvents.size();
            int ignore = size - LOG_EVENT_LIST_LIMIT;
            if (ignore <= 0) {
                return 0;
            }
            int count = 0;
            ListIterator<LogEvent> iterator = activeEvents.listIterator();
            while (iterator.hasNext() && ignore > 0) {
                iterator.next();
                iterator.remove();
                ignore--;
                count++;
            }

            return count;
        }

        /**
         * 按userId分组
         *
         * @param logList
         * @return
         */
        private List<List<LogEvent>> eventGroups(List<LogEvent> logList) {
            // Splits the list into runs of consecutive events with the same userId (null counts as
            // equal to null), keeping their order. Users A, A, B, A give three groups: [A, A],
            // [B], [A].
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{logList}, this, changeQuickRedirect, false, 36330);
            if (proxyResult.isSupported) {
                return (List<List<LogEvent>>) proxyResult.result;
            }
            List<List<LogEvent>> result = new ArrayList<>();
            if (logList == null || logList.isEmpty()) {
                return result;
            }

            String currenUserId = logList.get(0).userId;
            List<LogEvent> currentLogs = new ArrayList<>();
            for (LogEvent logEvent : logList) {
                if (TextUtils.equals(logEvent.userId, currenUserId)) {
                    currentLogs.add(logEvent);
                } else {
                    result.add(currentLogs);
                    currentLogs = new ArrayList<>();
                    currentLogs.add(logEvent);
                    currenUserId = logEvent.userId;
                }
            }
            // The last open run is always added, so a non-empty input never produces an empty
            // group.
            result.add(currentLogs);
            return result;
        }
    }
}
