/*
 * Holds string constants shared between native code and the web page: JsBridge lists the bridge
 * method names that handlers return from name(), and JsCmds holds the on-prefixed command names.
 */
package com.ss.lark.signinsdk.v1.web.jsbridge;

public class JSProtocol
{

    public static class JsBridge {

        /**
         * Prefix joined to several names below; it is private, so other classes only see the
         * joined values.
         */
        private static final String ACCOUNT_BASE = "biz.account.";
        public static final String DEVICE_BASE = "device.base.";

        // 发送日志
        public static final String ACCOUNT_LOG = ACCOUNT_BASE + "log";

        // 复制口令
        public static final String ACCOUNT_CREATE_TEAM_COPY_TEXT = "biz.util.copyText";
        // 打开连接
        public static final String ACCOUNT_CREATE_TEAM_OPEN_URL = "biz.account.openLink";

        // 切 IDP
        public static final String SWITCH_IDP = ACCOUNT_BASE + "switch_idp";

        // 验证收集数据埋点
        public static final String ACCOUNT_TEA_STASTICS = "biz.account.teaStastics";
        public static final String ACCOUNT_TEA_STASTICS_ERROR = "biz.account.teaStatisticsError";

        // 关闭按钮
        public static final String ACCOUNT_CREATE_TEAM_SET_CLOSE = ACCOUNT_BASE + "setClose";
        public static final String ACCOUNT_CREATE_TEAM_HIDE_CLOSE = ACCOUNT_BASE + "hideNavigationBack";

        // 获取应用信息
        public static final String ACCOUNT_CREATE_TEAM_APP_INFO = ACCOUNT_BASE + "appInfo";
        // 获取设备信息
        public static final String GET_SYSTEM_INFO = DEVICE_BASE + "getSystemInfo";
        // 创建团队获取应用信息
        public static final String ACCOUNT_CREATE_TEAM_INFO = "biz.account.createTeamInfo";
        // 创建完成回调
        public static final String ACCOUNT_CREATE_TEAM_FINISH = "biz.account.createTeamFinish";

        // h5登录结果
        public static final String ACCOUNT_H5_LOGIN_RESULT = ACCOUNT_BASE + "h5_login_result";

        // ka管控信息同步
        public static final String ACCOUNT_KA_INFO = ACCOUNT_BASE + "ka_info";
    }

    /**
     * Command names in the on-prefixed form, kept apart from the bridge method names.
     */
    public static class JsCmds {
        public static final String JS_CMD_DEVICE_INFO = "onDeviceInfo";
        public static final String JS_CMD_CREATE_TEAM_INFO = "onCreateTeamInfo";
        public static final String JS_CMD_NATIVE_WINDOW_BACK = "onNativeWindowBack";

    }
}
