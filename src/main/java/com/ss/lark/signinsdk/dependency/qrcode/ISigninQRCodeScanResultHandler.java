/*
 * Host contract that handles a possibly null scan result and says whether to close the page after
 * success.
 */
package com.ss.lark.signinsdk.dependency.qrcode;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public interface ISigninQRCodeScanResultHandler {
    boolean needCloseCurrPageWhenHandleSuccess();

    boolean handleResult(@Nullable String result, @NonNull ISigninQRCodeContext callback, int scanFormat);
}
