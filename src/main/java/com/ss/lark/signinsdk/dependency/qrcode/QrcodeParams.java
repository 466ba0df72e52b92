/*
 * Holds a source-only annotation that names the int scan format values: 0 for QR code and 1 for
 * barcode.
 */
package com.ss.lark.signinsdk.dependency.qrcode;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class QrcodeParams {
    @Retention(RetentionPolicy.SOURCE)
    public @interface ScanFormat {
        //扫码格式 二维码
        int QRCODE = 0;
        //扫码格式 条形码
        int BARCODE = 1;
    }
}
