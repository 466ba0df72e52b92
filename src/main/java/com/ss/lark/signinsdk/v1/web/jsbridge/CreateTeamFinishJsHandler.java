/*
 * Receives the web page's end-of-create-team signal: the JSON payload is parsed into
 * CreateTeamFinishModel, a short summary is logged, and the model is handed to the delegate given
 * at construction. CreateTeamTypes names the end types (done, close) and the isPhone codes (0 for
 * email, 1 for phone) that the model's fields carry.
 */
package com.ss.lark.signinsdk.v1.web.jsbridge;

import com.ss.android.lark.http.util.FastJsonUtil;
import com.ss.android.lark.jsbridge.CallBackFunction;
import com.ss.lark.signinsdk.util.log.LogUpload;
import com.ss.lark.signinsdk.v1.feature.component.create_team.ICreateTeamWebActivityDelegate;

/**
 * JSBridge : 创建团队/关闭 结束回调
 */
public class CreateTeamFinishJsHandler extends BaseBridgeHandler {

    public static class CreateTeamTypes {
        // 结束类型: 完成
        public final static String DONE = "done";
        // 结束类型: 关闭
        public final static String CLOSE = "close";

        // 邮箱
        public final static int EMAIL_TYPE = 0;
        // 手机号
        public final static int PHONE_TYPE = 1;
    }

    private ICreateTeamWebActivityDelegate mDelegate;

    public CreateTeamFinishJsHandler(ICreateTeamWebActivityDelegate delegate) {
        this.mDelegate = delegate;
    }


    @Override
    public String name() {
        return JSProtocol.JsBridge.ACCOUNT_CREATE_TEAM_FINISH;
    }

    @Override
    public void handle(String data, CallBackFunction function) {
        CreateTeamFinishModel model = FastJsonUtil.fromJson(data, CreateTeamFinishModel.class);
        logData(model, data);

        // The delegate is called even when parsing gave null, so it must accept a null model.
        if (mDelegate != null) {
            mDelegate.onJsCreateTeamFinish(model);
        }
    }


    private void logData(CreateTeamFinishModel model, String data) {
        // On a null parse the raw JSON is logged instead; otherwise only type and isPhone are
        // logged, which keeps token and the session key out of the log.
        if (model == null) {
            LogUpload.i(TAG, "CreateTeamFinishJsHandler: data null; json=" + data, null);
        }
        else {
            String dataStr = "type=" + model.type + "; isPhone=" + model.isPhone;
            LogUpload.i(TAG, "CreateTeamFinishJsHandler: " + dataStr, null);
        }
    }

    public static class CreateTeamFinishModel extends BaseJSModel {
        public String token;
        public String type;
        public int isPhone;
        public String suiteSessionKeyInRegister;
        public String name;
    }
}
