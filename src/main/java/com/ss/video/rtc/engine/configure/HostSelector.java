/*
 * Picks the domain to connect to from a candidate list by comparing ping round-trip times
 * remembered from earlier runs, and refreshes those times in the background. selectOptimalHost
 * loads the history from preferences on first use, drops entries older than a week, copies
 * matching entries onto the candidates and takes the lowest rtt, falling back to the first
 * candidate when any candidate has no history. Candidates that have no history or were measured
 * more than two hours ago go into a shared update list. A pool thread pings them through
 * asyncUpdateHostRtt, and the merged result replaces the in-memory history and is written back by
 * putHostRttHistory.
 */
package com.ss.video.rtc.engine.configure;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.video.rtc.base.data.RtcPreferences;
import com.ss.video.rtc.base.utils.LogUtil;
import com.ss.video.rtc.engine.utils.ContextManager;
import com.ss.video.rtc.engine.utils.ExceptionUtils;
import com.ss.video.rtc.engine.utils.ThreadPool;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HostSelector {

    private static final String TAG = "HostSelector";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Cleared at the start of each selection and set once the ping wait ends, so callbacks that
     * arrive after the wait leave both their entry and the latch untouched; volatile because the
     * HTTP callbacks run on other threads.
     */
    volatile boolean mIsTimeOut = false;
    /**
     * In-memory history, null until the first selection loads it from preferences, then replaced
     * as a whole by the update task.
     */
    private ArrayList<HostRttData> mHostRttDataList = null;
    /**
     * Hosts to ping for the current selection; rebuilt by every call and read by the pool task.
     */
    private ArrayList<HostRttData> mNeedUpdateDataList = null;
    private ConcurrentHashMap<String, HostRttData> mHostRttHistoryMap = null;
    /**
     * Connect timeout in seconds; the wait for ping answers lasts twice this.
     */
    private static final int HTTP_TIMEOUT = 1;             // SECOND
    /**
     * Built on the first update round and reused by later rounds.
     */
    private OkHttpClient mOkHttpClient;
    /**
     * History entries at least this old are removed before a selection.
     */
    private static final long OVER_TIME_LIMIT = TimeUnit.DAYS.toMillis(7);     // ONE Week for Clean history rtt data
    /**
     * A matched entry at least this old is still used for the choice but is also queued for a new
     * ping.
     */
    private static final long UPDATE_TIME_LIMIT = TimeUnit.HOURS.toMillis(2);

    /**
     * Returned when there is no context or the candidate list is null or empty.
     */
    private static final Domain sDefaultDomain = new Domain();

    /**
     * Holder idiom: INSTANCE is created when this class is first loaded, which is the first
     * instance() call, and JVM class initialisation makes that happen once.
     */
    public static class SingletonHelper {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static final HostSelector INSTANCE = new HostSelector();

        private SingletonHelper() {}
    }

    public static HostSelector instance() {
        // When the patch proxy reports a replacement, its result is returned in place of the body;
        // the same guard opens each method and callback here.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 41162);
        if (result.isSupported) {
            return (HostSelector) result.result;
        } else {
            return SingletonHelper.INSTANCE;
        }
    }

    /**
     * Returns the candidate with the lowest remembered rtt only when every candidate has history;
     * otherwise it returns the first candidate and leaves measuring to the background task.
     */
    public Domain selectOptimalHost(ArrayList<Domain> domainList) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{domainList}, this, changeQuickRedirect, false, 41163);
        if (result.isSupported) {
            return (Domain) result.result;
        }

        if (ContextManager.getInstance().getContext() == null
                || domainList == null || domainList.size() == 0) {
            return sDefaultDomain;
        }

        // Reset so the callbacks of the round started below are counted again.
        mIsTimeOut = false;
        Domain ret = null;
        int bestIndex = 0;
        mNeedUpdateDataList = new ArrayList<>();
        ArrayList<HostRttData> inputDataList = new ArrayList<>();

        //Step 1: Get config rtt data:
        for (int i = 0; i < domainList.size(); i++) {
            // Each candidate starts with rtt and updateTime at -1 and no match.
            inputDataList.add(new HostRttData(domainList.get(i).host));
        }

        if (mHostRttDataList == null) {
            LogUtil.i(TAG, " 1. Local rtt data is null. Get from cache. ");
            // Preferences are read only while the field is null; afterwards the update task keeps
            // the field current.
            mHostRttDataList = getHostHistory(ContextManager.getInstance().getContext());
        }
        // Example: an entry measured 8 days ago is removed; so is one with updateTime -1, since
        // now minus -1 exceeds the limit.
        removeOverTimeHistory(mHostRttDataList, OVER_TIME_LIMIT);

        //Step 2: Get history rtt data:
        if ((mHostRttDataList == null) || (mHostRttDataList.size() == 0)) {
            LogUtil.i(TAG, " 2. Rtt data History is Null, add to update list");
            // With no history every candidate is queued for a ping and the first one is used.
            mNeedUpdateDataList = inputDataList;
            bestIndex = 0;
            ret = domainList.get(bestIndex);
        } else {
            //Step 3: Check History rtt data is or not enough:
            if (searchMatchHistory(mHostRttDataList, inputDataList) != inputDataList.size()) {
                // not all domains are in the history record, switch to the first one and asynchronous update.
                LogUtil.i(TAG, " 3. Rtt data History is not match all input data, add to update list");
                // Only unmatched candidates are queued here, because isNeedUpdate is still false
                // on every fresh candidate.
                addHostToUpdateList(inputDataList, mNeedUpdateDataList);
                bestIndex = 0;
                ret = domainList.get(bestIndex);
            } else {
                // Example: A with rtt 80 measured 3 hours ago and B with rtt 40 measured 10
                // minutes ago; B wins with bestIndex 1, and A is queued because 3 hours is at
                // least the 2-hour limit. The strict < keeps the earlier candidate on a tie.
                long bestSpeed = Long.MAX_VALUE;
                long currentTimeStamp = System.currentTimeMillis();
                for (int i = 0; i < inputDataList.size(); i++) {
                    HostRttData tempHost = inputDataList.get(i);
                    if (tempHost.rtt < bestSpeed) {
                        bestSpeed = tempHost.rtt;
                        bestIndex = i;
                    }
                    if (currentTimeStamp - tempHost.updateTime >= UPDATE_TIME_LIMIT) {
                        tempHost.isNeedUpdate = true;
                        mNeedUpdateDataList.add(tempHost);
                    }
                }
                ret = domainList.get(bestIndex);
            }
        }
        // Reached only when the list holds a null element at the chosen index.
        if (ret == null) {
            ret = domainList.get(0);
        }

        //Step 4: start update thread.
        if (mNeedUpdateDataList != null && mNeedUpdateDataList.size() > 0) {
            // Runs off the calling thread so the choice returns at once; the task itself may block
            // for up to two seconds waiting for answers.
            ThreadPool.execute(() -> {
                if (PatchProxy.proxy(new Object[]{}, HostSelector.this, changeQuickRedirect, false, 41171).isSupported) {
                    return;
                }

                LogUtil.i(TAG, " 4. asyncUpdateHostRtt : " + mNeedUpdateDataList.size());
                // The merged list replaces the history and is then saved, so the next process
                // start can skip the pings.
                mHostRttDataList = asyncUpdateHostRtt(mHostRttDataList, mNeedUpdateDataList);
                putHostRttHistory(mHostRttDataList);
            });
        }
        LogUtil.i(TAG, " Best Host : " + ret.host);

        return ret;
    }

    /**
     * Removes in place every entry whose age is at least the limit and returns how many went; null
     * or empty input returns 0.
     */
    private int removeOverTimeHistory(ArrayList<HostRttData> cacheHosts, long overTimeLimit) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{cacheHosts, new Long(overTimeLimit)}, this, changeQuickRedirect, false, 41164);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        if (cacheHosts == null || cacheHosts.size() == 0) {
            return 0;
        }
        int removeCount = 0;
        long currentTimeStamp = System.currentTimeMillis();
        Iterator<HostRttData> it = cacheHosts.iterator();
        while (it.hasNext()) {
            HostRttData tempData = it.next();
            if (currentTimeStamp - tempData.updateTime >= overTimeLimit) {
                // Removing through the iterator keeps the loop valid while the list shrinks.
                it.remove();
                removeCount++;
                LogUtil.i(TAG, " remove over time data : " + tempData.host + ", " + tempData.rtt + " ," + tempData.updateTime);
            }
        }

        return removeCount;
    }

    /**
     * For each input host, copies rtt and updateTime from the first cache entry with the same host
     * and marks it matched. The count is compared with the input size by the caller, so every
     * input, duplicates included, must match for the history to be used.
     */
    private int searchMatchHistory(ArrayList<HostRttData> cacheDataList, ArrayList<HostRttData> inputDataList) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cacheDataList, inputDataList}, this, changeQuickRedirect, false, 41165);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        if (cacheDataList == null || inputDataList == null) {
            return 0;
        }

        int matchCount = 0;     // match history rtt data number
        for (int i = 0; i < inputDataList.size(); i++) {
            HostRttData inputTempData = inputDataList.get(i);
            for (int j = 0; j < cacheDataList.size(); j++) {
                HostRttData cacheTempData = cacheDataList.get(j);
                if (inputTempData.host.equals(cacheTempData.host)) {
                    inputTempData.rtt = cacheTempData.rtt;
                    inputTempData.updateTime = cacheTempData.updateTime;
                    inputTempData.isFindMatch = true;
                    matchCount++;
                    LogUtil.i(TAG, " match history data : " + inputTempData.host + ", " + inputTempData.rtt + " ," + inputTempData.updateTime);
                    break;
                }
            }
        }

        return matchCount;
    }

    /**
     * Pings every queued host at once, waits, and returns the cache entries that were not
     * re-pinged plus the re-pinged entries that got an answer. synchronized so that rounds on this
     * instance do not overlap, and it shares the lock with putHostRttHistory.
     */
    private synchronized ArrayList<HostRttData> asyncUpdateHostRtt(
            ArrayList<HostRttData> cacheDataList,
            ArrayList<HostRttData> needUpdateList) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{cacheDataList, needUpdateList}, this, changeQuickRedirect, false, 41166);
        if (result.isSupported) {
            return (ArrayList<HostRttData>) result.result;
        }

        LogUtil.i(TAG, " needUpdateList size : " + needUpdateList.size() + " , cacheDataList " + cacheDataList.size());

        // One count per queued host; each callback counts down once unless it arrives after the
        // wait has ended.
        final CountDownLatch countDownLatch = new CountDownLatch(needUpdateList.size());
        final ArrayList<HostRttData> updateSucceedList = new ArrayList<HostRttData>();

        // Keeps cache entries whose host is not being re-pinged; for example cache {A, B} with
        // update list {B} keeps A here.
        for (int i = 0; i < cacheDataList.size(); i++) {
            HostRttData tempHost = cacheDataList.get(i);
            boolean isAdd = true;
            for (int j = 0; j < needUpdateList.size(); j++) {
                if (tempHost.host.equals(needUpdateList.get(j).host)) {
                    isAdd = false;
                    break;
                }
            }
            if (isAdd) {
                updateSucceedList.add(tempHost);
            }
        }
        if (mOkHttpClient == null) {
            // Only the connect timeout is set; other timeouts keep the client defaults.
            mOkHttpClient = new OkHttpClient.Builder().
                    connectTimeout(HTTP_TIMEOUT, TimeUnit.SECONDS).
                    build();
        }
        for (int i = 0; i < needUpdateList.size(); i++) {
            final HostRttData needUpdateData = needUpdateList.get(i);
            Request request = buildConfigureRequest(needUpdateData.host);
            // Captured per request just before enqueueing, so the measured rtt includes queueing
            // and the full response.
            final long startTime = System.currentTimeMillis();
            mOkHttpClient.newCall(request).enqueue(new Callback() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onFailure(Call call, IOException e) {
                    if (PatchProxy.proxy(new Object[]{call, e}, this, changeQuickRedirect, false, 41172).isSupported) {
                        return;
                    }

                    LogUtil.i(TAG, "Callback f " + e.getMessage());
                    if (mIsTimeOut) {
                        LogUtil.i(TAG, "time out !");
                        return;
                    }
                    countDownLatch.countDown();
                    // A failure records the attempt time with rtt -1, which keeps the entry out of
                    // the result.
                    needUpdateData.updateTime = startTime;
                    needUpdateData.rtt = -1;
                    needUpdateData.isFindMatch = false;
                    needUpdateData.isNeedUpdate = false;
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (PatchProxy.proxy(new Object[]{call, response}, this, changeQuickRedirect, false, 41173).isSupported) {
                        return;
                    }

                    LogUtil.i(TAG, "Callback r " + response.toString());
                    if (mIsTimeOut) {
                        LogUtil.i(TAG, "time out !");
                        return;
                    }
                    countDownLatch.countDown();
                    needUpdateData.updateTime = startTime;
                    // Example: start 1000 and callback at 1045 give rtt 45 ms with updateTime
                    // 1000.
                    needUpdateData.rtt = System.currentTimeMillis() - startTime;
                    needUpdateData.isFindMatch = false;
                    needUpdateData.isNeedUpdate = false;
                }
            });
        }
        try {
            // Returns as soon as every host has answered or after 2 seconds, whichever comes
            // first; the flag set next makes any later callback ignore its result.
            countDownLatch.await(HTTP_TIMEOUT * 2, TimeUnit.SECONDS);
            mIsTimeOut = true;
            LogUtil.i(TAG, " Current thread is working");
        } catch (InterruptedException e) {
            LogUtil.e(TAG, "CountDownLatch wait error : " +
                    ExceptionUtils.getStackTraceString(e));
            // On interruption the caller stores null as the history, and putHostRttHistory then
            // writes nothing.
            return null;
        }

        for (int i = 0; i < needUpdateList.size(); i++) {
            HostRttData tempData = needUpdateList.get(i);
            // rtt above 0 with isNeedUpdate cleared means a callback answered in time; failed or
            // unanswered hosts drop out, so the next selection finds them unmatched and queues
            // them again.
            if (tempData.rtt > 0 && !tempData.isNeedUpdate) {
                updateSucceedList.add(tempData);
            }
        }

        return updateSucceedList;
    }

    private Request buildConfigureRequest(String host) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{host}, this, changeQuickRedirect, false, 41167);
        if (result.isSupported) {
            return (Request) result.result;
        }

        // The scheme comes from ConfigureConstant and every host is pinged on the path /api/ping.
        String url = String.format("%s://%s/api/ping", ConfigureConstant.scheme(), host);
        return new Request.Builder().url(url).build();
    }

    /**
     * Appends each input that has no history match or is flagged as stale.
     */
    private void addHostToUpdateList(ArrayList<HostRttData> inputHostList,
                                     ArrayList<HostRttData> needUpdateHostList) {

        if (PatchProxy.proxy(new Object[]{inputHostList, needUpdateHostList}, this, changeQuickRedirect, false, 41168).isSupported) {
            return;
        }

        for (int i = 0; i < inputHostList.size(); i++) {
            HostRttData tempHost = inputHostList.get(i);
            if (!tempHost.isFindMatch || tempHost.isNeedUpdate) {
                needUpdateHostList.add(tempHost);
            }
        }
    }

    /**
     * One host's round-trip time in milliseconds and the epoch millisecond of its measurement,
     * with -1 meaning unknown. isFindMatch is set when values are copied from history;
     * isNeedUpdate marks a stale entry queued for a ping and is cleared when a callback answers.
     */
    public class HostRttData {

        String host;
        long rtt;
        long updateTime;
        boolean isNeedUpdate = false;
        boolean isFindMatch;

        HostRttData(String key) {
            host = key;
            rtt = -1;
            updateTime = -1;
            isFindMatch = false;
        }

        /**
         * Used for entries read back from preferences, which always start unmatched.
         */
        HostRttData(String key, long rttValue, long time, boolean flag) {
            host = key;
            rtt = rttValue;
            updateTime = time;
            isFindMatch = flag;
        }
    }

    /**
     * Reads the history saved under "pref_host_rtt_history" as an object whose "domainHistory"
     * array holds host, rtt and updateTime per entry; missing rtt or updateTime become -1. Returns
     * an empty list when there is no context, no string or no array, and on malformed JSON it
     * returns the entries parsed before the error.
     */
    private ArrayList<HostRttData> getHostHistory(Context context) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 41169);
        if (result.isSupported) {
            return (ArrayList<HostRttData>) result.result;
        }

        if (context == null) {
            return new ArrayList<>();
        }
        String hostHistory = RtcPreferences.getInstance(context).
                getString("pref_host_rtt_history", null);

        if (hostHistory == null || TextUtils.isEmpty(hostHistory)) {
            LogUtil.d(TAG, "host rtt history is null ");
            return new ArrayList<>();
        }

        LogUtil.d(TAG, "host rtt history : " + hostHistory);
        ArrayList<HostRttData> list = new ArrayList<>();
        try {
            JSONObject mainObject = new JSONObject(hostHistory);
            JSONArray dataArray = mainObject.optJSONArray("domainHistory");
            if (dataArray == null || dataArray.length() == 0) {
                return list;
            }
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject tempObj = dataArray.optJSONObject(i);
                list.add(new HostRttData(
                        tempObj.optString("host", ""),
                        tempObj.optLong("rtt", -1),
                        tempObj.optLong("updateTime", -1),
                        false));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * Serialises only host, rtt and updateTime per entry, overwriting the same preference key read
     * by getHostHistory; nothing is written without a context, for a null list, or when building
     * the JSON fails.
     */
    private synchronized void putHostRttHistory(ArrayList<HostRttData> dataList) {

        if (PatchProxy.proxy(new Object[]{dataList}, this, changeQuickRedirect, false, 41170).isSupported) {
            return;
        }

        if (ContextManager.getInstance().getContext() == null) {
            return;
        }
        if (dataList == null) {
            return;
        }

        JSONObject parentObj = new JSONObject();
        try {
            JSONArray sonArray = new JSONArray();
            for (int i = 0; i < dataList.size(); i++) {
                HostRttData son = dataList.get(i);
                JSONObject tempObj = new JSONObject();
                tempObj.put("host", son.host);
                tempObj.put("rtt", son.rtt);
                tempObj.put("updateTime", son.updateTime);
                sonArray.put(tempObj);
            }
            parentObj.put("domainHistory", sonArray);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        LogUtil.d(TAG, "save rtt data : " + parentObj.toString());
        RtcPreferences.getInstance(ContextManager.getInstance().getContext()).putString(
                "pref_host_rtt_history", parentObj.toString());

    }

}
