/*
 * Resolves the signaling domains the RTC engine connects to and hands them out as a Configure from
 * one shared instance. getConfigure uses a host given to setSignalingHost if there is one.
 * Otherwise it tries the in-memory Configure, then the copy cached in preferences, then a live
 * request, and finally a per-vendor default. The live request posts to every host in mHostList at
 * once and keeps the first 200 answer. setVendorType should come before getConfigure, since it
 * drops the memory cache, switches the cache key and replaces the host list.
 */
package com.ss.video.rtc.engine.configure;

import android.content.Context;
import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.video.rtc.base.data.RtcPreferences;
import com.ss.video.rtc.base.utils.LogUtil;
import com.ss.video.rtc.engine.Constants;
import com.ss.video.rtc.engine.statistics.StatisticsReport;
import com.ss.video.rtc.engine.utils.ExceptionUtils;
import com.ss.video.rtc.engine.utils.ThreadPool;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Dns;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigureManager {

    /**
     * Passed to every PatchProxy.proxy guard below; when a guard reports isSupported, the method
     * returns at once, with the guard's result where the method returns a value.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = "ConfigureManager";
    public static final String WEBSOCKET_CONFIGURE_KEY = "websocket";
    private static final String DEVICEPLATFORM_KEY = "deviceType";
    private static final String APPID_KEY = "appID";
    private static final String DEVICEID_KEY = "deviceID";
    private static final String DEVICEAPI_KEY = "deviceAPI";
    private static final String DEVICE_ROM_KEY = "deviceRom";

    /**
     * Initial host list; requestConfigure sends one request per entry in parallel, so each entry
     * adds one concurrent call and one latch count.
     */
    public static final String[] ONLINE_HOST_LIST = new String[]{"lvc.vendor.example", "lvc-hl.vendor.example",
            "lvc.videocloud.example"};

    /**
     * Replaced by setHost, either directly or through setVendorType; requestConfigure returns null
     * without any network call while it is empty.
     */
    private String[] mHostList = ONLINE_HOST_LIST;

    private static final int HTTP_TIMEOUT = 5; // seconds
    /**
     * Age limit measured against Configure.mTime, 3,600,000 ms; an older result is still returned,
     * but it starts a background refresh.
     */
    private static final long CONFIGURE_EXPIRE = TimeUnit.HOURS.toMillis(1);
    private static final MediaType JSON_MEDIA_TYPE
            = MediaType.parse("application/json; charset=utf-8");
    /**
     * Shared fallback; its list is cleared and refilled with one default domain on each full miss,
     * so every caller of the fallback receives this same mutable object.
     */
    private static final Configure sDefaultConfigure = new Configure();

    /**
     * Last server result; only requestConfigure fills it, and clear and setVendorType reset it;
     * getConfigureInternal hands out copies of it.
     */
    private Configure mConfigure;
    /**
     * Holds the single Domain that setSignalingHost edits in place; the static block links the
     * two, so a host change shows through mSetConfigure without rebuilding it.
     */
    private static Configure mSetConfigure = new Configure();
    private static Domain mSetDomain = new Domain();
    static {
        mSetConfigure.domainList.add(mSetDomain);
    }
    /**
     * Set on the first 200 response of a request round, so later responses cannot replace
     * mFirstResponse; reset at the start of each round.
     */
    private boolean mIsGetConfigure = false;
    /**
     * Start of the latest request round, set in sendHostRequest; every duration sent to
     * StatisticsReport is measured from it.
     */
    private long mRequestStartTime = 0;
    /**
     * Text of the latest lookup done by the client's DNS hook, appended to statistics reports.
     */
    private String mcallDnsLog = null;

    /**
     * Identity fields written into every request body by buildConfigureRequest; callers assign
     * them directly before a request is made.
     */
    public String mDeviceId = "unknown";
    public String mAppId = "unknown";
    public String mUuid = "unknown";
    public String mVersionCode = "unknown";
    public String mDevicePlatform = "android";
    public String mDeviceApi = String.valueOf(Build.VERSION.SDK_INT);

    /**
     * Written by mCallback during a round and read by requestConfigure after the latch wait.
     */
    private Response mFirstResponse;
    private OkHttpClient mOkHttpClient;
    /**
     * Sized to the host count, so await returns once every call has either succeeded or failed, or
     * when the timeout elapses.
     */
    private CountDownLatch mCountDownLatch;
    public Context mContext;

    /**
     * Host to IP strings from setDnsResults; the comparator makes host lookups ignore case.
     */
    private Map<String, List<String>> mHost2IPList = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    /**
     * Source of the last getConfigureInternal result, used only in the statistics text.
     */
    public enum DomainType {
        DEFAULT,
        CACHE,
        DISK,
        SERVER;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    private DomainType mDomainType = DomainType.DEFAULT;

    private boolean mIsOversea;

    private Constants.VendorType mVendorType = Constants.VendorType.VENDOR_TYPE_LARKRTC;

    private String mServiceType;

    private boolean mIsDesktopMode;

    private ConfigureManager() {

    }

    /**
     * Holder idiom: INSTANCE is created when SingletonHelper is first initialised, which the JVM
     * does once and under a lock.
     */
    public static class SingletonHelper {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static final ConfigureManager INSTANCE = new ConfigureManager();

        private SingletonHelper() {
        }
    }

    /**
     * Set host
     */
    public void setHost(String[] hosts) {
        if (PatchProxy.proxy(new Object[]{hosts}, this, changeQuickRedirect, false, 41137).isSupported) {
            return;
        }
        // Null or empty input keeps the current list.
        if (hosts == null || hosts.length <= 0) {
            return;
        }
        // Copies into a new array, so later changes to the caller's array do not reach requests.
        mHostList = new String[hosts.length];
        for (int index = 0; index < hosts.length; index++) {
            LogUtil.info(TAG, "user set host " + index + " : " + hosts[index]);
            mHostList[index] = hosts[index];
        }
    }

    /**
     * Set the address of the designated signaling server
     */
    public void setSignalingHost(String host) {
        // Edits the Domain that mSetConfigure already holds; any host set here is marked not
        // secure.
        mSetDomain.host = host;
        mSetDomain.secure = false;
    }

    private String getSignalingHost() {
        return mSetDomain.host;
    }

    public void clear() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41138).isSupported) {
            return;
        }
        mConfigure = null;
        if (mContext != null) {
            // Blanks the cached string under the current key; parsing "" then fails, so the next
            // getConfigure goes past the disk cache to the server.
            RtcPreferences.getInstance(mContext).putString(buildConfigureCacheKey(), "");
        }
    }

    /**
     * get singleton
     *
     * @return singleton
     */
    public static ConfigureManager instance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 41139);
        if (result.isSupported) {
            return (ConfigureManager) result.result;
        }
        return SingletonHelper.INSTANCE;
    }

    private boolean isSettingSignalingServer() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41140);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // A set host counts only when it is non-null and differs from the default socket host, the
        // same value as Domain.DEFAULT_HOST.
        return getSignalingHost() != null && !"lvcio.vendor.example".equals(getSignalingHost());
    }

    public Configure getConfigure() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41141);
        if (result.isSupported) {
            return (Configure) result.result;
        }
        // A set host bypasses memory, disk and server, and the shared mSetConfigure is returned
        // itself, not a copy.
        if (isSettingSignalingServer()) {
            LogUtil.debug(TAG, "use configure from setting: " + mSetDomain);
            return mSetConfigure;
        }
        return getConfigureInternal();
    }

    private Configure getConfigureInternal() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41142);
        if (result.isSupported) {
            return (Configure) result.result;
        }
        // Stays as the reported config server when no source yields domains.
        String requestHost = "lvc.vendor.example";

        //try get from  memory
        Configure configureCopy = getConfigureCopy(mConfigure);
        if (configureCopy != null && configureCopy.domainList != null && configureCopy.domainList.size() > 0) {
            LogUtil.debug(TAG, "use configure from memory ");
            mDomainType = DomainType.CACHE;
            requestHost = mConfigure.requestHost;
        } else {
            // Disk step: parses the JSON cached under the vendor key; a missing entry reads as "",
            // which fails to parse and gives null.
            configureCopy = getConfigureFromStr(
                    RtcPreferences.getInstance(mContext).getString(buildConfigureCacheKey(), ""));
            if (configureCopy != null && configureCopy.domainList != null && configureCopy.domainList.size() > 0) {
                LogUtil.debug(TAG, "use configure from disk ");
                mDomainType = DomainType.DISK;
                requestHost = configureCopy.requestHost;
            } else {
                // Blocks for up to five seconds; on success requestConfigure has already stored
                // the result in memory and on disk.
                configureCopy = requestConfigure();
                if (configureCopy != null && configureCopy.domainList != null && configureCopy.domainList.size() > 0) {
                    LogUtil.debug(TAG, "use configure from server");
                    mDomainType = DomainType.SERVER;
                    requestHost = configureCopy.requestHost;
                }
            }
        }
        // Set before the success check, so on a full miss the default host is reported.
        StatisticsReport.setConfigServer(requestHost);
        if (configureCopy != null && configureCopy.domainList != null && configureCopy.domainList.size() > 0) {
            String configure = "get config from : " + mDomainType.toString() + ", configure : " + Arrays.asList(configureCopy.domainList);
            // Status 0 with the source name in the text; the fallback path reports the same way
            // with source "default".
            StatisticsReport.reportGetConfig(0, configure, (int) (System.currentTimeMillis() - mRequestStartTime), "", "server");

            LogUtil.debug(TAG, "getConfigure_get: " + configureCopy);

            // Example: mTime 0 and now 3,600,000 give a difference equal to CONFIGURE_EXPIRE, so
            // the refresh starts while the stale copy is still returned.
            if (System.currentTimeMillis() - configureCopy.mTime >= CONFIGURE_EXPIRE) {
                // The refresh result reaches mConfigure and preferences for later calls, not the
                // value returned here.
                ThreadPool.execute(() -> {
                    if (PatchProxy.proxy(new Object[0], ConfigureManager.this, changeQuickRedirect, false,
                            41155).isSupported) {
                        return;
                    }
                    LogUtil.debug(TAG, "acyn update configure from server");
                    requestConfigure();
                });
            }

            return configureCopy;
        }

        // Refills the shared fallback with one domain chosen by vendor type and the oversea flag.
        sDefaultConfigure.domainList.clear();
        if (mIsOversea) {
            sDefaultConfigure.domainList.add(ConfigureConstant.LARK_DEFAULT_DOMAINS.get(mVendorType));
        } else {
            sDefaultConfigure.domainList.add(ConfigureConstant.DEFAULT_DOMAINS.get(mVendorType));
        }
        LogUtil.debug(TAG, "getConfigure_get default: " + sDefaultConfigure.domainList.toString());

        String configure = "get default config : " + sDefaultConfigure.domainList.toString();
        StatisticsReport.reportGetConfig(0, configure, (int) (System.currentTimeMillis() - mRequestStartTime),
                "", "default");

        return sDefaultConfigure;
    }

    /**
     * set dns results
     *
     * @param results results
     */
    public void setDnsResults(Map<String, List<String>> results) {
        if (PatchProxy.proxy(new Object[]{results}, this, changeQuickRedirect, false, 41143).isSupported) {
            return;
        }
        // Merges into the existing map: an entry for the same host, ignoring case, is overwritten
        // and all others are kept.
        mHost2IPList.putAll(results);
    }

    /**
     * get dns results
     *
     * @return dns results
     */
    public Map<String, List<String>> getDnsResults() {
        // Returns the live map, not a copy.
        return mHost2IPList;
    }

    /**
     * get vendor type
     *
     * @return vendor type
     */
    public Constants.VendorType getVendorType() {
        return mVendorType;
    }

    public boolean isOversea() {
        return mIsOversea;
    }

    public String getServiceType() {
        return mServiceType;
    }

    /**
     * set vendor type
     *
     * @param vendorType vendor type
     */
    public void setVendorType(Constants.VendorType vendorType, boolean isOversea, String serviceType) {
        if (PatchProxy.proxy(new Object[]{vendorType, new Byte(isOversea ? (byte) 1 : (byte) 0), serviceType}, this,
                changeQuickRedirect, false, 41144).isSupported) {
            return;
        }
        // Plain RTC is stored as LARKRTC, and the cache key and host tables are looked up with
        // that value.
        if (vendorType == Constants.VendorType.VENDOR_TYPE_RTC) {
            LogUtil.warn(TAG, "please set vendor type larkrtc for rtc");
            vendorType = Constants.VendorType.VENDOR_TYPE_LARKRTC;
        }

        mVendorType = vendorType;

        mIsOversea = isOversea;
        mServiceType = serviceType;

        // The memory cache is dropped because the cache key and host list depend on vendor and
        // region; the disk entry for the new key is tried next.
        mConfigure = null;
        LogUtil.info(TAG, "set Vendor Type: " + vendorType.toString());

        // A null or empty table entry leaves mHostList as it was, because setHost ignores such
        // input.
        if (mIsOversea) {
            setHost(ConfigureConstant.LARK_SERVERS.get(mVendorType));
        } else {
            setHost(ConfigureConstant.SERVERS.get(mVendorType));
        }
    }

    public void setDesktopMode(boolean mode) {
        mIsDesktopMode = mode;
    }

    public boolean isDesktopMode() {
        return mIsDesktopMode;
    }

    /**
     * Copies each Domain field by field, plus mTime and requestHost; null input or an empty list
     * gives null, which callers treat as a miss.
     */
    private Configure getConfigureCopy(Configure configure) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{configure}, this, changeQuickRedirect, false, 41145);
        if (result.isSupported) {
            return (Configure) result.result;
        }
        if (configure == null || configure.domainList.size() == 0) {
            return null;
        }

        Configure copyConfigure = new Configure();
        copyConfigure.domainList = new ArrayList<>();

        for (int i = 0; i < configure.domainList.size(); i++) {
            Domain domain = new Domain();
            Domain oldDomain = configure.domainList.get(i);
            domain.host = oldDomain.host;
            domain.priority = oldDomain.priority;
            domain.secure = oldDomain.secure;
            domain.path = oldDomain.path;
            copyConfigure.domainList.add(domain);
        }

        copyConfigure.mTime = configure.mTime;
        copyConfigure.requestHost = configure.requestHost;
        return copyConfigure;
    }

    /**
     * request configure from decision center
     * <p>
     * this operation is time-consuming
     *
     * @return configure
     */
    private synchronized Configure requestConfigure() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41146);
        if (result.isSupported) {
            return (Configure) result.result;
        }
        LogUtil.debug(TAG, "request config from decision center");
        if (mHostList == null || mHostList.length == 0) {
            LogUtil.info(TAG, "host list is null !");
            return null;
        }

        // Resetting here keeps a response from an earlier round from being taken as this round's
        // answer.
        mFirstResponse = null;
        mIsGetConfigure = false;
        // One count per host; each callback counts down once, whether it succeeded or failed.
        mCountDownLatch = new CountDownLatch(mHostList.length);

        try {
            // Calls are enqueued and run asynchronously; the exception comes from building a
            // request body.
            sendHostRequest(mHostList);
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtil.error(TAG, "Request error : " + ExceptionUtils.getStackTraceString(e));

            long requestEnd = System.currentTimeMillis();
            int requestTime = (int) (requestEnd - mRequestStartTime);
            StatisticsReport.reportGetConfig(8221996, ExceptionUtils.getStackTraceString(e), requestTime,
                    "", "Request");

            return null;
        }

        try {
            // Returns when all hosts have answered or after five seconds, whichever comes first; a
            // timeout is not an error, so a 200 that arrived in time is still used.
            mCountDownLatch.await(5, TimeUnit.SECONDS);
            LogUtil.debug(TAG, " Current thread is working");
        } catch (InterruptedException e) {
            LogUtil.error(TAG, "CountDownLatch wait error : " + ExceptionUtils.getStackTraceString(e));
            return null;
        }

        long requestEnd = System.currentTimeMillis();
        int requestTime = (int) (requestEnd - mRequestStartTime);

        int statusCode = 0;
        String logId = "";

        // Only a 200 response is ever stored here, so a non-null value means a successful status.
        if (mFirstResponse != null) {
            statusCode = mFirstResponse.code();

            LogUtil.debug(TAG, "get response form decision center success");
            ResponseBody responseBody = mFirstResponse.body();

            if (responseBody != null) {
                try {
                    // string() consumes the body, so it is read exactly once.
                    String responseString = responseBody.string();
                    Configure serverConfigure = getConfigureFromStr(responseString);
                    // A body without a multiDomain array fails to parse and lands here; an empty
                    // array passes with an empty list, which getConfigureInternal then treats as a
                    // miss.
                    if (serverConfigure == null || serverConfigure.domainList == null) {
                        LogUtil.warn(TAG, "bad configure from response:" + responseString);
                        return null;
                    }

                    // The host that actually answered overrides any requestHost the body carried.
                    serverConfigure.requestHost = mFirstResponse.request().url().host();

                    // Stored in memory and on disk before reporting, so later getConfigure calls
                    // hit a cache.
                    mConfigure = serverConfigure;

                    String configureString = transConfigureToStr(serverConfigure);
                    RtcPreferences.getInstance(mContext).putString(buildConfigureCacheKey(), configureString);
                    LogUtil.debug(TAG, "success to request configure:" + configureString);

                    String log_header = "config response : " + configureString;
                    String info = log_header + " , DNS log + " + mcallDnsLog;

                    // The answering host doubles as the log id.
                    logId = mFirstResponse.request().url().host();

                    requestEnd = System.currentTimeMillis();
                    requestTime = (int) (requestEnd - mRequestStartTime);
                    StatisticsReport.reportGetConfig(statusCode, info, requestTime, logId, "Response");

                    return serverConfigure;
                } catch (IOException e) {
                    LogUtil.info(TAG, "bad configure from response", e);
                    requestEnd = System.currentTimeMillis();
                    requestTime = (int) (requestEnd - mRequestStartTime);
                    StatisticsReport.reportGetConfig(8249993,
                            ExceptionUtils.getStackTraceString(e) + mcallDnsLog, requestTime,
                            mFirstResponse.request().url().host(), "Response");
                }
            } else {
                LogUtil.warn(TAG, "response body is empty !");
                StatisticsReport.reportGetConfig(8249993,
                        "response body is empty" + mcallDnsLog, requestTime,
                        mFirstResponse.request().url().host(), "Response");
            }
        } else {
            // No host returned a 200 within the wait.
            LogUtil.warn(TAG,
                    String.format(Locale.getDefault(), "request config from decision center get no response"));
            StatisticsReport.reportError(8221998, "on response");
        }

        return null;
    }

    private void sendHostRequest(String[] hostList) throws JSONException {
        if (PatchProxy.proxy(new Object[]{hostList}, this, changeQuickRedirect, false, 41147).isSupported) {
            return;
        }
        mRequestStartTime = System.currentTimeMillis();

        // Built once and reused; the DNS hook reads mHost2IPList at each lookup, so later
        // setDnsResults calls still take effect.
        if (mOkHttpClient == null) {
            OkHttpClient.Builder http_builder = new OkHttpClient.Builder();

            mOkHttpClient = http_builder.dns(host -> {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{host}, this, changeQuickRedirect, false,
                        41154);
                if (result.isSupported) {
                    return (List<InetAddress>) result.result;
                }
                String ip = null;

                try {
                    // Only the first IP given for a host is used; getAllByName on an IP literal
                    // checks its format and does not query DNS.
                    List<String> list = mHost2IPList.get(host);
                    if (list != null) {
                        ip = list.get(0);
                    }
                    // A missing, null or empty first IP falls through to system DNS.
                    if (ip != null && !ip.isEmpty()) {
                        mcallDnsLog = String.format(" lookupDns:{%s:%s}", host, ip);

                        List<InetAddress> inetAddressList = new ArrayList<>();
                        inetAddressList.addAll(Arrays.asList(InetAddress.getAllByName(ip)));
                        return inetAddressList;
                    }
                    // default dns lookup.
                    List<InetAddress> inetAddressList = Dns.SYSTEM.lookup(host);
                    if (inetAddressList != null) {
                        mcallDnsLog = String.format(" lookupDns:{%s:%s}", host, inetAddressList.toString());
                    }
                    return inetAddressList;
                } catch (IOException e) {
                    LogUtil.warn(TAG, e.toString());
                    List<InetAddress> inetAddressList = Dns.SYSTEM.lookup(host);
                    if (inetAddressList != null) {
                        mcallDnsLog = String.format(" lookupDns:{%s:%s}", host, inetAddressList.toString());
                    }
                    return inetAddressList;
                }
            }).connectTimeout(HTTP_TIMEOUT, TimeUnit.SECONDS).build();
        }

        // One call per host, all sharing mCallback and the latch.
        for (int index = 0; index < hostList.length; index++) {
            Request request = buildConfigureRequest(hostList[index]);

            LogUtil.debug(TAG, "config manager request url:" + request.url().toString()
                    + " request headers:" + request.headers().toString());

            Call call = mOkHttpClient.newCall(request);

            call.enqueue(mCallback);
        }
    }

    private Request buildConfigureRequest(String host) throws JSONException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{host}, this, changeQuickRedirect, false, 41148);
        if (result.isSupported) {
            return (Request) result.result;
        }

        // create request parameter
        JSONObject jsonObject = new JSONObject();
        JSONArray configArray = new JSONArray();

        String[] keysList = Configure.getConfigKeys();
        for (String configKey : keysList) {
            configArray.put(configKey);
        }

        jsonObject.put(DEVICEPLATFORM_KEY, mDevicePlatform);
        jsonObject.put(APPID_KEY, mAppId);
        jsonObject.put(DEVICEID_KEY, mDeviceId);
        jsonObject.put(DEVICEAPI_KEY, mDeviceApi);
        jsonObject.put("sdkVersion", "3.28.5");
        jsonObject.put("keys", configArray);

        // Only oversea requests carry deviceRom.
        if (mIsOversea) {
            jsonObject.put(DEVICE_ROM_KEY, "lark");
        }

        RequestBody body = RequestBody.create(JSON_MEDIA_TYPE,
                jsonObject.toString());
        Request request = new Request.Builder()
                .url(buildRequestUri(host))
                .header("User-Agent", buildRequestUserAgent())
                .post(body)
                .build();

        return request;
    }

    private String buildRequestUri(String host) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{host}, this, changeQuickRedirect, false, 41149);
        if (result.isSupported) {
            return (String) result.result;
        }
        return String.format("%s://%s/decision/v1/multi", ConfigureConstant.scheme(), host);
    }

    private String buildRequestUserAgent() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41150);
        if (result.isSupported) {
            return (String) result.result;
        }
        return "android/" + Build.VERSION.SDK_INT + "/3.28.5";
    }

    private String buildConfigureCacheKey() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41151);
        if (result.isSupported) {
            return (String) result.result;
        }
        String key;
        if (mIsOversea) {
            // Gives pref_configure:<vendor>:lark for oversea and pref_configure:<vendor>
            // otherwise, so each vendor and region has its own disk entry.
            key = String.format("%s:%s:%s", "pref_configure", String.valueOf(mVendorType), "lark");
        } else {
            key = String.format("%s:%s", "pref_configure", String.valueOf(mVendorType));
        }

        LogUtil.info(TAG, "cache key : " + key);
        return key;
    }

    /**
     * Reads both server replies and cached strings, which share the multiDomain/time/requestHost
     * layout written by transConfigureToStr; any JSON error, including empty input or a missing
     * multiDomain array, gives null.
     */
    private Configure getConfigureFromStr(String responseStr) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{responseStr}, this, changeQuickRedirect, false, 41152);
        if (result.isSupported) {
            return (Configure) result.result;
        }
        Configure configure = new Configure();
        LogUtil.info(TAG, "response : " + responseStr);

        try {
            ArrayList<Domain> domainList = new ArrayList<>();
            JSONObject jsonObject = new JSONObject(responseStr);
            JSONArray jsonArray = jsonObject.getJSONArray("multiDomain");

            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    Domain domain = new Domain();

                    // Missing fields fall back to Domain's defaults; secure defaults to true and
                    // priority to 0.
                    domain.host = object.optString("host", Domain.DEFAULT_HOST);
                    domain.path = object.optString("path", Domain.DEFAULT_PATH);
                    domain.secure = object.optBoolean("secure", true);
                    domain.priority = object.optInt("priority", 0);
                    domainList.add(domain);
                }
            }

            configure.domainList = domainList;
            // A server reply without time is stamped now, which starts its one-hour expiry; a
            // cached string keeps its stored time.
            configure.mTime = jsonObject.optLong("time", System.currentTimeMillis());
            configure.requestHost = jsonObject.optString("requestHost", "lvc.vendor.example");

            return configure;
        } catch (JSONException e) {
            LogUtil.error(TAG, "JSONException : " + ExceptionUtils.getStackTraceString(e));
        }
        return null;
    }

    /**
     * Writes the layout that getConfigureFromStr reads back; a null configure or list gives "{}",
     * and the finally block returns whatever was built even if a put fails.
     */
    private String transConfigureToStr(Configure configure) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{configure}, this, changeQuickRedirect, false, 41153);
        if (result.isSupported) {
            return (String) result.result;
        }
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        try {
            if (configure != null && configure.domainList != null) {
                for (int i = 0; i < configure.domainList.size(); i++) {
                    JSONObject object = new JSONObject();
                    Domain domain = configure.domainList.get(i);
                    object.put("host", domain.host);
                    object.put("secure", domain.secure);
                    object.put("path", domain.path);
                    object.put("priority", domain.priority);

                    jsonArray.put(object);
                }
                jsonObject.put("multiDomain", jsonArray);
                jsonObject.put("time", configure.mTime);
                jsonObject.put("requestHost", configure.requestHost);
            }
        } catch (JSONException e) {
            LogUtil.info(TAG, "transConfigureToJson JSONException : " + e.toString());
        } finally {
            return jsonObject.toString();
        }
    }

    /**
     * Shared by every call of a round; each method locks the callback object, so the
     * first-response check and the countdown run one callback at a time.
     */
    private Callback mCallback = new Callback() {

        @Override
        public void onFailure(Call call, IOException e) {
            if (PatchProxy.proxy(new Object[]{call, e}, this, changeQuickRedirect, false, 41156).isSupported) {
                return;
            }
            synchronized (this) {

                LogUtil.debug(TAG, "mCountDownLatch : " + mCountDownLatch.getCount());
                LogUtil.info(TAG, "Response fail : "
                        + call.request().toString() + " . " + "IOException : " + ExceptionUtils.getStackTraceString(e));

                // A failed host still counts down, so the wait can end early once every host is
                // done.
                mCountDownLatch.countDown();
            }
        }

        @Override
        public void onResponse(Call call, Response response) {
            if (PatchProxy.proxy(new Object[]{call, response}, this, changeQuickRedirect, false, 41157).isSupported) {
                return;
            }
            synchronized (this) {
                LogUtil.debug(TAG, "mCountDownLatch : " + mCountDownLatch.getCount());
                LogUtil.info(TAG, "Response success : " + call.request().toString());

                // Only the first 200 is kept; non-200 and later responses are counted but dropped.
                if (!mIsGetConfigure && response.code() == 200) {
                    mIsGetConfigure = true;
                    mFirstResponse = response;
                    LogUtil.info(TAG, "Get First Response : " + response.toString());
                }

                mCountDownLatch.countDown();
            }

        }
    };

}
