/*
 * Requests the signed-in user's phone and mail contact points from the server and reports the
 * outcome through an IGetDataCallback. The request carries the current session and the type codes
 * 1 and 2. The network callback converts failures into the callback package's ErrorResult with a
 * message parsed for display, and it reports a null response or a null contact list as error -13.
 * A null callback is allowed: network errors are then only logged and responses are dropped.
 */
package com.norriren.meeting.mine.contactpoint;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.callback.IGetDataCallback;
import com.ss.android.lark.http.model.ErrorResult;
import com.ss.android.lark.http.model.http.BaseRequestCallback;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.login.service.impl.AccountManager;
import com.ss.lark.signinsdk.ErrorUtil;

import java.util.ArrayList;
import java.util.List;

public class NeoContactSender {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 获取用户的联系方式
     *
     * @param context 上下文
     * @param callback
     */
    public static void queryContactPoints(final Context context, final IGetDataCallback<QueryContactPointsResponse> callback) {
        if(PatchProxy.proxy(new Object[]{context,callback}, null, changeQuickRedirect, true, 9967).isSupported) return;

        String session = AccountManager.getInstance().getSession();

        // Only PHONE and MAIL are requested, so OTHER contact points are not asked for.
        List<Integer> types = new ArrayList<>();
        types.add(ContactBeanTypeEnum.PHONE.getValue());
        types.add(ContactBeanTypeEnum.MAIL.getValue());
        QueryContactPointsRequest request = new QueryContactPointsRequest(session, types);

        request.request(new BaseRequestCallback<QueryContactPointsResponse>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(QueryContactPointsResponse queryContactPointsResponse) {
                // Success goes through handleResponse so that an empty response body is reported
                // as an error rather than as success.
                handleResponse(queryContactPointsResponse);
            }

            @Override
            public void onError(ErrorResult errorResult) {
                if(PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 9968).isSupported) return;

                Log.e("NeoContactSender", errorResult.toString());
                if (callback != null) {
                    // The parsed text is passed in two positions of the converted ErrorResult, and
                    // the original error type is carried over.
                    String msg = ErrorUtil.parseMsg(context, errorResult);
                    callback.onError(new com.ss.android.callback.Entity.ErrorResult(
                            errorResult.getErrorType(), msg, null, msg, null));
                }
            }

            public void handleResponse(QueryContactPointsResponse queryContactPointsResponse) {
                if(PatchProxy.proxy(new Object[]{queryContactPointsResponse}, this, changeQuickRedirect, false, 9969).isSupported) return;

                if (callback != null) {
                    if (queryContactPointsResponse == null || queryContactPointsResponse.cps == null) {
                        Log.e("NeoContactSender", "asycQueryContactPoints response is null");
                        // -13 with a retry message is what callers receive when the server returns
                        // no contact list.
                        callback.onError(new com.ss.android.callback.Entity.ErrorResult(
                                -13, "Network error, please retry", null, "Network error, please retry",
                                null));
                    } else {
                        callback.onSuccess(queryContactPointsResponse);
                    }
                }
            }
        });
    }
}
