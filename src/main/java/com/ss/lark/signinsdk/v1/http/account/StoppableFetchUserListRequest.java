/*
 * Runs the user-list fetch through a wrapping callback that can pause delivery. When the reply
 * asks for the web step, the wrapper hands itself to the top StoppableFetchUserListActivity, which
 * opens a create-team page and later resumes the caller through one of the continueCallback
 * overloads. Otherwise the reply passes straight through. Every delivery clears the wrapped
 * callback, so the caller is notified at most once.
 */
package com.ss.lark.signinsdk.v1.http.account;

import android.app.Activity;
import android.text.TextUtils;

import com.ss.android.lark.http.model.ErrorResult;
import com.ss.android.lark.http.model.http.BaseRequestCallback;
import com.ss.lark.signinsdk.util.log.LogUpload;
import com.ss.lark.signinsdk.v1.feature.StoppableFetchUserListActivity;
import com.ss.lark.signinsdk.v2.SigninActivityLifeCycle;

public class StoppableFetchUserListRequest extends FetchUserListRequest {
    private StoppableRequestCallback mCallback;

    private String mSession;

    private static final String TAG = "StoppableFetchUserListRequest";

    public StoppableFetchUserListRequest(String session) {
        super(session);
        mSession = session;
    }

    @Override
    public void request(BaseRequestCallback<FetchUserListResponse> callback) {
        // The request id is read from the headers so the web-step log line can be tied to this
        // request.
        String requestId = getHeaders().get("X-Request-ID");
        StoppableRequestCallback stoppableCallback = new StoppableRequestCallback(requestId, mSession, callback);
        mCallback = stoppableCallback;
        super.request(stoppableCallback);
    }

    public static class StoppableRequestCallback extends BaseRequestCallback<FetchUserListResponse> {
        private FetchUserListResponse mResponse;
        private String mRequestId;
        private String mSession;
        private BaseRequestCallback<FetchUserListResponse> mCallback;

        public StoppableRequestCallback(String requestId, String session, BaseRequestCallback<FetchUserListResponse> callback) {
            mRequestId = requestId;
            mSession = session;
            mCallback = callback;
        }

        @Override
        public void onError(ErrorResult e) {
            if (mCallback != null) {
                mCallback.onError(e);
                mCallback = null;
            }
        }

        @Override
        public void onSuccess(FetchUserListResponse response) {
            if (TextUtils.equals(response.getNextStep(), "web_step")) {
                LogUpload.i(TAG, "fetchUserList to create team: request id = " + mRequestId, null);
                Activity current = SigninActivityLifeCycle.inst().getTopActivity();
                // Only that activity can host the create-team page. With any other top activity,
                // the caller gets an error with code -1 instead.
                if (current instanceof StoppableFetchUserListActivity) {
                    ((StoppableFetchUserListActivity) current).openCreateTeam(mSession, response.getNextWebUrl(), this);
                    // The reply is kept so the no-argument continueCallback can later deliver it
                    // unchanged.
                    mResponse = response;
                } else {
                    mCallback.onError(new ErrorResult(-1, 0, "StoppableFetchUserListActivity not exists!!!"));
                    mCallback = null;
                }
                return;
            }
            if (mCallback != null) {
                mCallback.onSuccess(response);
                mCallback = null;
            }
        }

        /**
         * Resumes with a reply the page produced: a non-null response is delivered as success,
         * otherwise errorResult is delivered as failure.
         */
        public void continueCallback(FetchUserListResponse response, ErrorResult errorResult) {
            if (mCallback != null) {
                if (response != null) {
                    mCallback.onSuccess(response);
                } else {
                    mCallback.onError(errorResult);
                }
                mCallback = null;
            }
        }

        /**
         * Resumes with the reply held from the web step. If onSuccess never stored one, the caller
         * receives null.
         */
        public void continueCallback() {
            if (mCallback != null) {
                mCallback.onSuccess(mResponse);
                mCallback = null;
            }
        }
    }
}
