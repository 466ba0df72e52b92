/*
 * Host hook that supplies the bottom view of the QR code main page.
 */
package com.ss.lark.signinsdk.dependency.qrcode;

import android.view.View;
import android.widget.FrameLayout;

public interface ISigninCustomViewProvider {
    /**
     * 获取二维码主页面BottomView
     */
    View getBottomCustomView(ISigninQRCodeContext callback, FrameLayout parent);
}
