/*
 * Holds the server's two-factor setting, read from the JSON key enable_2fa as an int; the field
 * keeps Java's default of 0 unless it is set.
 */
package com.ss.lark.signinsdk.v1.http.doublecheck;

import com.alibaba.fastjson.annotation.JSONField;
import com.ss.android.lark.http.model.BaseResponseModel;

public class GetDoubleCheckResponse extends BaseResponseModel {
    @JSONField(name = "enable_2fa")
    private int enable2fa;

    public int getEnable2fa() {
        return enable2fa;
    }

    public void setEnable2fa(int enable2fa) {
        this.enable2fa = enable2fa;
    }
}
