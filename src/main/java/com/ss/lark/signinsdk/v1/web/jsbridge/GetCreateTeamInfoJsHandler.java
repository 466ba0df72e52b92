/*
 * Handles the page's request for create-team info by logging the raw payload and calling
 * onJsCreateTeamInfo on the delegate; the payload itself is never parsed. CreateInfoModel pairs a
 * name with a session value.
 */
package com.ss.lark.signinsdk.v1.web.jsbridge;

import com.ss.android.lark.jsbridge.CallBackFunction;
import com.ss.lark.signinsdk.util.log.LogUpload;
import com.ss.lark.signinsdk.v1.feature.component.create_team.ICreateTeamWebActivityDelegate;

public class GetCreateTeamInfoJsHandler extends BaseBridgeHandler {

    private ICreateTeamWebActivityDelegate mDelegate;

    public GetCreateTeamInfoJsHandler(ICreateTeamWebActivityDelegate delegate) {
        mDelegate = delegate;
    }

    @Override
    public String name() {
        return JSProtocol.JsBridge.ACCOUNT_CREATE_TEAM_INFO;
    }

    @Override
    public void handle(String data, CallBackFunction function) {
        LogUpload.i(TAG, "GetCreateTeamInfoJsHandler: " + data, null);

        if (mDelegate != null) {
            mDelegate.onJsCreateTeamInfo();
        }
    }



    /**
     * Holds a name and a session value, both set through the only constructor.
     */
    public static class CreateInfoModel extends BaseJSModel {

        public String name;
        public String session;

        public CreateInfoModel(String name, String session) {
            this.name = name;
            this.session = session;
        }
    }



}
