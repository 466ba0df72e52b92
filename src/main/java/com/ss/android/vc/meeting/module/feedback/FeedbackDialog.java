/*
 * Keeps one shared feedback helper that opens the post-call feedback screen, caches the lists of
 * reasons it offers, and submits the filled-in feedback. getInstance() creates the helper lazily.
 * destroy() drops it after clearing its handler's pending callbacks. The two reason lists are
 * static, so they outlive destroy() and stay until setFeedbackReasons replaces them. show() starts
 * FeedbackDialogActivity with the call passed as an intent extra. submitFeedback() fills device
 * and network details into the bean, checks the required fields, and then either sends it through
 * VcBizService or reports a parameter-error event. Each proxied method first asks PatchProxy
 * whether a patch handles the call and, if so, returns that result instead of running its body.
 */
package com.ss.android.vc.meeting.module.feedback;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.util.ApkUtil;
import com.ss.android.util.DevEnvUtil;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.dependency.VcContextDeps;
import com.ss.android.vc.entity.FeedbackBean;
import com.ss.android.vc.entity.FeedbackReasons;
import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.meeting.bytertc.VcRtcService;
import com.ss.android.vc.net.service.VcBizService;
import com.ss.android.vc.statistics.utils.CommonParamUtils;
import com.ss.android.vc.statistics.utils.StatisticsUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackDialog {

    private static final String TAG = "FeedbackDialog";

    public static final String VIDEO_CHAT_INFO = "videoChatInfo";

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Bound to the main looper; destroy() removes all of its pending callbacks and messages before
     * the instance is dropped.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Created lazily by getInstance() and reset to null by destroy(), after which the next
     * getInstance() builds a new helper.
     */
    private static FeedbackDialog instance;

    private static ArrayList<FeedbackReasons.FeedbackReasonItem> videoChatReasons; // 音视频质量差原因集合
    private static ArrayList<FeedbackReasons.FeedbackReasonItem> screenShareReasons; // 共享屏幕质量差原因集合

    /**
     * Synchronized on the class together with destroy(), so creating and clearing the shared
     * instance cannot interleave.
     */
    public synchronized static FeedbackDialog getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 28746);
        if (result.isSupported) {
            return (FeedbackDialog) result.result;
        }

        if (instance == null) {
            instance = new FeedbackDialog();
        }
        return instance;
    }

    public synchronized static void destroy() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 28747).isSupported) {
            return;
        }

        if (null != instance
                && null != instance.mHandler) {
            instance.mHandler.removeCallbacksAndMessages(null);
        }
        instance = null;
    }

    public void show(VideoChat videoChat) {
        if (PatchProxy.proxy(new Object[]{videoChat}, this, changeQuickRedirect, false, 28748).isSupported) {
            return;
        }

        Logger.i(TAG, "FeedbackDialog show");
        // The application context is not an Activity, so FLAG_ACTIVITY_NEW_TASK is required for
        // startActivity to succeed; the activity reads the call back under the VIDEO_CHAT_INFO
        // key.
        Intent intent = new Intent(VcContextDeps.getAppContext(), FeedbackDialogActivity.class);
        intent.putExtra(VIDEO_CHAT_INFO, videoChat);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        VcContextDeps.getAppContext().startActivity(intent);
    }

    public static boolean feedbackDataNotReady() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 28749);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        // True when either list is null or empty; both the screen-share reasons and the
        // audio/video reasons must be present before the data counts as ready.
        return null == screenShareReasons
                || screenShareReasons.isEmpty()
                || null == videoChatReasons
                || videoChatReasons.isEmpty()
                ;
    }

    /**
     * A null bundle leaves the cached lists unchanged, while a bundle whose fields are null clears
     * them, which feedbackDataNotReady() then reports; the value returned is the shared instance
     * from the static field, not this.
     */
    public FeedbackDialog setFeedbackReasons(FeedbackReasons.FeedbackReasonBundle reasonBundle) {
        if (null != reasonBundle) {
            videoChatReasons = reasonBundle.videoItems;
            screenShareReasons = reasonBundle.shareScreenItems;
        }
        return instance;
    }

    public void submitFeedback(final FeedbackBean feedbackBean, final VideoChat videoChat) {
        if (PatchProxy.proxy(new Object[]{feedbackBean, videoChat}, this, changeQuickRedirect, false, 28750).isSupported) {
            return;
        }

        if (null == feedbackBean
                ) {
            return;
        }

        // get hard code info
        feedbackBean.sdkVersion = VcRtcService.getInstance().getSdkVersion();
        feedbackBean.larkVersion = ApkUtil.getVersionName(VcContextDeps.getAppContext());
        // The raw network type name is reduced to WIFI, DATA4G or OTHER by getNetworkAccessType.
        feedbackBean.network = getNetworkAccessType(CommonParamUtils.getNetworkType(VcContextDeps.getAppContext()));
        feedbackBean.carrierName = DevEnvUtil.getSimOperator(VcContextDeps.getAppContext());
        feedbackBean.manufacturer = android.os.Build.MANUFACTURER;
        feedbackBean.deviceModel = android.os.Build.MODEL;

        // sdkVersion is checked only after the RTC service has filled it above, so a null from
        // getSdkVersion() blocks the submission just as a missing id or quality does.
        if (feedbackBean.id == null
                || feedbackBean.quatity == null
                || feedbackBean.sdkVersion == null) {
            Logger.e(TAG, "submitFeedback + feedbackBean.id is null: " + (feedbackBean.id == null ? "true" : "false"));
            Logger.e(TAG, "submitFeedback + feedbackBean.quality is null: " + (feedbackBean.quatity == null ? "true" : "false"));
            Logger.e(TAG, "submitFeedback + feedbackBean.sdkVersion is null: " + (feedbackBean.sdkVersion == null ? "true" : "false"));
            // Reports the missing fields as a statistics event, and nothing is submitted on this
            // path; with org.json, putting a null value removes the key, so null fields are absent
            // from the event rather than sent as null.
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("id", feedbackBean.id);
                jsonObject.put("quatity", feedbackBean.quatity);
                jsonObject.put("sdkVersion", feedbackBean.sdkVersion);
                jsonObject.put("deviceModel", feedbackBean.deviceModel);
                jsonObject.put("manufacturer", feedbackBean.manufacturer);
                jsonObject.put("carrierName", feedbackBean.carrierName);
                StatisticsUtils.sendEvent("vc_call_feedback_param_error", jsonObject, videoChat);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return;
        }

        // Reached only with id, quality and sdkVersion all non-null.
        VcBizService.submitFeedback(feedbackBean);
    }

    /**
     * Only the exact strings "wifi" and "4g" are recognised. Anything else gives OTHER. A null networkTypeName
     * throws inside hashCode(), the throw is caught, and the result is OTHER.
     */
    public static FeedbackBean.Network getNetworkAccessType(String networkTypeName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{networkTypeName}, null, changeQuickRedirect, true, 28751);
        if (result.isSupported) {
            return (FeedbackBean.Network) result.result;
        }

        // OTHER is the starting value, so any exception thrown below still leaves OTHER as the
        // result.
        FeedbackBean.Network netWorkType = FeedbackBean.Network.OTHER;
        try {
            int typeIndex = -1;
            // The hash narrows the candidates and equals confirms the match, since different
            // strings can share a hash; "wifi" sets typeIndex 0 and gives WIFI, while "3g" matches
            // no case, stays at -1 and gives OTHER.
            switch (networkTypeName.hashCode()) {
                case 1715:
                    if (networkTypeName.equals("4g")) {
                        typeIndex = 1;
                    }
                    break;
                case 3649301:
                    if (networkTypeName.equals("wifi")) {
                        typeIndex = 0;
                    }
                    break;
                default:
                    break;
            }

            switch (typeIndex) {
                case 0:
                    netWorkType = FeedbackBean.Network.WIFI;
                    break;
                case 1:
                    netWorkType = FeedbackBean.Network.DATA4G;
                    break;
                default:
                    netWorkType = FeedbackBean.Network.OTHER;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return netWorkType;
    }

    /**
     * Returns the shared static list itself, which is null until setFeedbackReasons has supplied a
     * bundle.
     */
    public ArrayList<FeedbackReasons.FeedbackReasonItem> getVideoChatReasons() {
        return videoChatReasons;
    }

    public ArrayList<FeedbackReasons.FeedbackReasonItem> getScreenShareReasons() {
        return screenShareReasons;
    }

}
