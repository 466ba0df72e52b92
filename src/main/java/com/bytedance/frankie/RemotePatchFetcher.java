/*
 * Background request thread that asks the patch server for the current patch list and reports back
 * to an IRemotePatchListener. run posts a small GZIP JSON body to FlavorConfig.getApiUrl through
 * IFrankieConfig.postRequest and hands the raw data.patch array to onRemoteData. parsePatchInfos
 * then turns each online entry into a PatchFetchInfo and passes the whole list to
 * onFetchInfosParsed. At most two attempts are made, and only a thrown exception leads to the
 * second.
 */
package com.bytedance.frankie;

import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.NetworkUtils;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.frameworks.baselib.network.dispatcher.ApiThread;
import com.bytedance.frameworks.baselib.network.dispatcher.IRequest;
import com.bytedance.frankie.patch.model.PatchFetchInfo;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RemotePatchFetcher extends ApiThread {

    private IRemotePatchListener listener;

    RemotePatchFetcher(IRemotePatchListener listener) {
        super("RemoteMossFetcher", IRequest.Priority.NORMAL);
        this.listener = listener;
    }

    @Override
    public void run() {

        // A lost network ends the thread at once without another attempt.
        for (int i = 0; i < 2; i++) {

            if (!NetworkUtils.isNetworkAvailable(Frankie.getInstance().getApplication())) {
                return;
            }

            try {
                JSONObject params = new JSONObject();
                // The body is {"patch":[],"debug":0 or 1}.
                params.put("patch", new JSONArray());
                params.put("debug", isDebugMode() ? 1 : 0);
                String url = FlavorConfig.getApiUrl();
                // request type flag handed to the network layer
                String response = Frankie.getInstance().getConfig()
                        .postRequest(33554432, url, params.toString().getBytes(),
                                NetworkUtils.CompressType.GZIP, "application/json; charset=utf-8");
                Logger.d("Frankie", "server response " + response);
                // An empty response ends the loop without calling the listener. A missing data
                // object throws and moves on to the next attempt. A missing patch array skips both
                // callbacks.
                if (!StringUtils.isEmpty(response)) {
                    JSONObject object = new JSONObject(response).getJSONObject("data");
                    JSONArray jsonArray = object.optJSONArray("patch");
                    if (listener != null && jsonArray != null) {
                        listener.onRemoteData(jsonArray.toString());
                    }
                    parsePatchInfos(jsonArray);
                }
                break;
            } catch (Throwable e) {
                // After the second failure nothing is reported to the listener.
                Log.e("Frankie", "get remote moss config failed: ",e);
            }
        }

    }

    private void parsePatchInfos(JSONArray jsonArray) {
        if (Frankie.getInstance().getApplication() == null || jsonArray == null) {
            return;
        }
        List<PatchFetchInfo> fetchInfos = new ArrayList<>();

        // An empty array still reaches the listener as an empty list, which PatchManager treats as
        // going offline if it held patches.
        if (jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // Entries marked offline are dropped. An entry that throws is logged and
                    // skipped while the rest are kept.
                    if (jsonObject != null && !jsonObject.optBoolean("offline")) {

                        String url = jsonObject.optString("url");
                        String md5 = jsonObject.optString("md5");
                        JSONArray backupUrls = jsonObject.optJSONArray("backup_urls");

                        JSONArray patchUrlList = new JSONArray();
                        // The primary url comes first, then backup_urls in order. A missing url
                        // becomes an empty string.
                        patchUrlList.put(url);

                        if (backupUrls != null && backupUrls.length() > 0) {
                            for (int j = 0; j < backupUrls.length(); j++) {
                                patchUrlList.put(backupUrls.get(j));
                            }
                        }

                        // Example: url a with backup b gives ["a","b"], which is encoded as
                        // %5B%22a%22%2C%22b%22%5D.
                        String encodedPatchUrl = URLEncoder.encode(patchUrlList.toString(), "UTF-8");
                        boolean subProcess = jsonObject.optBoolean("support_sub_process");

                        // Every entry takes the config's update version code as its version.
                        PatchFetchInfo fetchInfo = new PatchFetchInfo(
                                Frankie.getInstance().getConfig().getUpdateVersionCode(),
                                encodedPatchUrl, md5, subProcess);

                        fetchInfos.add(fetchInfo);

                    }
                } catch (Exception e) {
                    Log.e("Frankie", "parse handleRemoteData json failed.", e);
                }
            }
        }
        if (listener != null) {
            listener.onFetchInfosParsed(fetchInfos);
        }
    }

    /**
     * True only when the app's flags include FLAG_DEBUGGABLE. Any exception, such as a null
     * application, gives false.
     */
    private boolean isDebugMode() {
        try {
            int flags = Frankie.getInstance().getApplication().getApplicationInfo().flags;
            return (flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * PatchManager implements this interface to receive the raw JSON and the parsed list.
     */
    public interface IRemotePatchListener {
        void onRemoteData(String json);
        void onFetchInfosParsed(List<PatchFetchInfo> fetchInfos);
    }
}
