/*
 * Handles the TikTok open SDK's reply to an authorization and turns a success into a live-stream
 * binding. onCreate hands the launching intent to TikTokOpenApi, which calls back into onResp. On
 * a successful authorization, the auth code and the current account id go to
 * VcBizService.bindLiveStream; on a failed one, the stored Tiktok fields are cleared. State is
 * shared through static TiktokUtils fields and its authCallback, which is notified once and then
 * set to null. Open and close events go to vc_user_center around the flow.
 */
package com.norriren.meeting.tiktokapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;
import com.bytedance.sdk.open.tiktok.TikTokOpenApiFactory;
import com.bytedance.sdk.open.tiktok.api.TikTokOpenApi;
import com.norriren.meeting.app.main.MainModule;
import com.norriren.meeting.statistics.NeoHitPointEvent;
import com.norriren.meeting.utils.NLog;
import com.norriren.meeting.utils.TiktokUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.callback.Entity.ErrorResult;
import com.ss.android.callback.IGetDataCallback;
import com.ss.android.lark.pb.videoconference.v1.LiveBindingData;
import com.ss.android.lark.pb.videoconference.v1.VideoChatStreamBindingRequest;
import com.ss.android.vc.net.service.VcBizService;

public class TikTokEntryActivity extends Activity implements IApiEventHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created in onCreate; it stays null until then.
     */
    TikTokOpenApi openApi;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Each exit from onCreate, including the early return, emits the matching false trace, so
        // every start trace is closed.
        ActivityAgent.onTrace("com.norriren.meeting.tiktokapi.TikTokEntryActivity", "onCreate", true);
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 10123).isSupported) {
            ActivityAgent.onTrace("com.norriren.meeting.tiktokapi.TikTokEntryActivity", "onCreate", false);
            return;
        }
        super.onCreate(savedInstanceState);
        // This activity is passed as the handler, so responses arrive in onResp(BaseResp).
        openApi = TikTokOpenApiFactory.create(this);
        openApi.handleIntent(getIntent(), this);
        // Paired with the close event sent in onResp; both carry from_source
        // account_associate_hint.
        NeoHitPointEvent.create().setActionName("open").put("from_source", "account_associate_hint").send("vc_user_center");
        ActivityAgent.onTrace("com.norriren.meeting.tiktokapi.TikTokEntryActivity", "onCreate", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.norriren.meeting.tiktokapi.TikTokEntryActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.norriren.meeting.tiktokapi.TikTokEntryActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.norriren.meeting.tiktokapi.TikTokEntryActivity", "onResume", false);
    }

    /**
     * An error intent from the SDK is ignored, and the activity is not finished on this path.
     */
    @Override
    public void onErrorIntent(@Nullable Intent data) {
    }

    @Override
    public void onReq(BaseReq req) {
    }

    /**
     * Only responses where getType() returns 2 are handled; any other response leaves the activity open.
     */
    @Override
    public void onResp(BaseResp baseResp) {
        if (PatchProxy.proxy(new Object[]{baseResp}, this, changeQuickRedirect, false, 10124).isSupported) {
            return;
        }
        if (baseResp.getType() == 2) {
            // Type 2 is the authorization answer, an Authorization.Response.
            Authorization.Response response = (Authorization.Response) baseResp;
            // The state value is mapped to an AuthSource only for this log line.
            NLog.info("TikTokEntryActivity", "[onResp] source = " + TiktokUtils.AuthSource.from(response.state).name());
            if (baseResp.isSuccess()) {
                // The auth code is held as the open id only while the bind request is pending.
                // Both callbacks reset it to empty, and the failure branch below never sets it.
                TiktokUtils.setOpenId(response.authCode);
                // Binds as TIKTOK_APP with the BIND action. The callback uses only static
                // TiktokUtils and MainModule state and never this activity, which finishes right
                // after this call returns.
                VcBizService.bindLiveStream(MainModule.getDependency().getAccountDependency().getAccountId(), response.authCode, null, LiveBindingData.BINDING_TYPE.TIKTOK_APP, VideoChatStreamBindingRequest.BINDING_ACTION.BIND, new IGetDataCallback<LiveBindingData.LiveAccountData>() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    public void onSuccess(LiveBindingData.LiveAccountData data) {
                        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 10125).isSupported) {
                            return;
                        }
                        // The stored fields come from the server's reply: nick_name becomes the
                        // client key, binding_id becomes the Tiktok id, and the binding type is
                        // copied. The user center then reloads its binding info.
                        TiktokUtils.setOpenId("");
                        TiktokUtils.setClientKey(data.nick_name);
                        TiktokUtils.setTiktokId(data.binding_id);
                        TiktokUtils.setBindingType(data.binding_type);
                        MainModule.getDependency().getUserCenterDependency().refreshBindingInfo();
                        // Set to null after one call, so each registered callback is notified only
                        // once.
                        if (TiktokUtils.authCallback != null) {
                            TiktokUtils.authCallback.onAuthSuccess();
                            TiktokUtils.authCallback = null;
                        }
                    }

                    public void onError(@NonNull ErrorResult errorResult) {
                        if (PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 10126).isSupported) {
                            return;
                        }
                        // An error clears the open id, client key and Tiktok id but leaves the
                        // binding type unchanged.
                        TiktokUtils.setOpenId("");
                        TiktokUtils.setClientKey("");
                        TiktokUtils.setTiktokId("");
                        if (TiktokUtils.authCallback != null) {
                            TiktokUtils.authCallback.onAuthFailed();
                            TiktokUtils.authCallback = null;
                        }
                    }
                });
            } else {
                // A failed authorization sends no bind request; it clears the client key and
                // Tiktok id and notifies authCallback once.
                NLog.error("TikTokEntryActivity", "[onAuthFailed] code = " + baseResp.errorCode + ", msg = " + baseResp.errorMsg);
                TiktokUtils.setClientKey("");
                TiktokUtils.setTiktokId("");
                if (TiktokUtils.authCallback != null) {
                    TiktokUtils.authCallback.onAuthFailed();
                    TiktokUtils.authCallback = null;
                }
            }
            // Runs for every authorization response, success or not, so the activity closes
            // without waiting for the bind callback.
            NeoHitPointEvent.create().setActionName("close").put("from_source", "account_associate_hint").send("vc_user_center");
            finish();
        }
    }
}
