/*
 * Environment built around a supplied LoginEnvPath, whose type code follows EnvUtils.isLarkEnv on
 * each call. Its static URL fields are read once from ProductEnvWrapper when the class is
 * initialized, so the final ones keep whatever the oversea flag selected at that moment.
 */
package com.norriren.meeting.integrator.setting;

import com.norriren.meeting.integrator.util.EnvUtils;
import com.ss.lark.signinsdk.account.model.LoginEnvPath;

public class ProductEnv extends AbstractEnv {
    // 基础设置
    private static final String apiUrl = ProductEnvWrapper.getApiUrl();
    private static final String domain = ProductEnvWrapper.getDomain();
    private static final String passportUrl = ProductEnvWrapper.getPassportUrl(); // 统一登录服务器地址
    private static final String openUrl = ProductEnvWrapper.getOpenUrl();//开放接口地址
    private static final String fileUrl = ProductEnvWrapper.getFileUrl();//文件服务区
    private static final String tpPayUrl = ProductEnvWrapper.getTpPayUrl();//tppay支付
    private static final String minaUrl = ProductEnvWrapper.getMinaUrl();//mina接口
    private static final String larkPath = ProductEnvWrapper.getLarkPath();//路径后缀配置

    /**
     * The only non-private, non-final field here, so other code can read or overwrite it after
     * initialization.
     */
    public static String primaryUrl = ProductEnvWrapper.getPrimaryUrl();
    private static String logPath = "/log";

    public ProductEnv(LoginEnvPath loginEnvPath) {
        super(loginEnvPath);
    }

    @Override
    public int getEnvType() {
        // 5: oversea, 1: production
        return EnvUtils.isLarkEnv() ? 5 : 1;
    }
}
