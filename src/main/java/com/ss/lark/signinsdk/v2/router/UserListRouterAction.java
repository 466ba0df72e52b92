package com.ss.lark.signinsdk.v2.router;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.ss.lark.signinsdk.account.model.UserAccount;
import com.ss.lark.signinsdk.base.callback.ErrorResult;
import com.ss.lark.signinsdk.base.callback.IGetDataCallback;
import com.ss.lark.signinsdk.util.log.LogUpload;
import com.ss.lark.signinsdk.v2.featurec.model.User;
import com.ss.lark.signinsdk.v2.featurec.model.UserListStepInfo;
import com.ss.lark.signinsdk.v2.featurec.network.EnterAppUtil;
import com.ss.lark.signinsdk.v2.featurec.user_list.UserListHelper;
import com.ss.lark.signinsdk.v2.http.Codes;
import com.ss.lark.signinsdk.v2.http.common.UnknownCodeHandler;

/**
 * The "user_list" step opens no page: the user to sign in is picked from the step's list
 * (UserListHelper.getFirstUnfrozenUser) and the app is entered for that user (/v3/app).
 * The caller gets -106 with the UserAccount to run afterLogin with, -107 when the step data is
 * missing, -103 when no user can be entered, -105 when entering the app fails.
 */
public class UserListRouterAction implements IRouterAction {
    private static final String TAG = "UserListRouterAction";

    UserListRouterAction() {
    }

    @Override
    public boolean canHandle(String name) {
        return TextUtils.equals(NextSteps.LOGIC_USER_LIST, name);
    }

    @Override
    public void run(Context context, String router, JSONObject jsonObject, boolean isBack, IRouterCallback callback) {
        final UserListStepInfo stepInfo = jsonObject == null ? null : jsonObject.toJavaObject(UserListStepInfo.class);
        if (stepInfo == null) {
            LogUpload.e(TAG, "user_list without step info", null);
            callback.onRouterResult(Codes.RouterCodes.CODE_GET_DATA_FAILED, router);
            return;
        }
        User user = UserListHelper.getFirstUnfrozenUser(stepInfo);
        if (user == null) {
            LogUpload.e(TAG, "user_list has no user to enter", null);
            callback.onRouterResult(Codes.RouterCodes.CODE_ALL_USER_FROZEN, stepInfo);
            return;
        }
        EnterAppUtil.INSTANCE.enterApp(user.userId, user.userEnv, stepInfo.currentEnv, new IGetDataCallback<UserAccount>() {
            @Override
            public void onSuccess(UserAccount account) {
                callback.onRouterResult(Codes.RouterCodes.CODE_ENTER_APP_SUCCESS, account);
            }

            @Override
            public void onError(ErrorResult error) {
                LogUpload.e(TAG, "enter app failed: " + error, null);
                UnknownCodeHandler.INSTANCE.handleError(error);
                callback.onRouterResult(Codes.RouterCodes.CODE_UNKNOWN_ERROR, error);
            }
        });
    }
}
