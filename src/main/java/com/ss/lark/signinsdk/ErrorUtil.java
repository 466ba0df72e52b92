/*
 * Turns HTTP-layer error results into the sign-in SDK's ErrorResult and then into text. convert
 * picks a code from CustomErrorCode or from the HTTP status. parse(Context, ErrorResult) maps
 * known codes to localized strings and otherwise falls back to the carried message, and parseMsg
 * chains the two. The overload of parse that takes a request builds a diagnostic string that
 * includes the request id and URL.
 */
package com.ss.lark.signinsdk;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.lark.signinsdk.base.callback.ErrorResult;
import com.ss.lark.signinsdk.util.UIUtils;
import com.ss.lark.signinsdk.util.log.LogUpload;
import com.ss.lark.signinsdk.v1.http.BaseLoginHttpRequest;
import com.ss.lark.signinsdk.v1.http.FakeErrorResult;

public class ErrorUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    /*转化http请求的错误信息, 为UI层展示*/
    public static ErrorResult convert(com.ss.android.lark.http.model.ErrorResult errorResult) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{errorResult}, null, changeQuickRedirect, true, 35300);
        if (result.isSupported) {
            return (ErrorResult) result.result;
        }
        if (errorResult == null) {
            return null;
        }
        // Every converted error is logged before mapping, including ones later shown to the user.
        LogUpload.e("ErrorUtil", errorResult.toString(), null);
        ErrorResult customError = new ErrorResult();
        int errorType = errorResult.getErrorType();
        // FakeErrorResult is tested first, so it maps to CREATE_TEAM_CODE (-5) whatever its
        // errorType.
        if (errorResult instanceof FakeErrorResult) {
            customError.setErrorCode(CustomErrorCode.CREATE_TEAM_CODE);
            customError.setErrorMessage(errorResult.getErrorMessage());
        } else if (errorType == -3) {
            // For errorType -3 the HTTP status itself becomes the code, so 404 stays 404; parse
            // has no case for such values and returns the server message.
            customError.setErrorCode(errorResult.getHttpStatusCode());
            customError.setErrorMessage(errorResult.getErrorMessage());
        } else if (errorType == -2) {
            // errorType -2 maps to NETWORK_ERROR (-2); any other type maps to UNKNOWN_ERROR (-1).
            // The message is copied in every branch.
            customError.setErrorCode(CustomErrorCode.NETWORK_ERROR);
            customError.setErrorMessage(errorResult.getErrorMessage());
        } else {
            customError.setErrorCode(CustomErrorCode.UNKNOWN_ERROR);
            customError.setErrorMessage(errorResult.getErrorMessage());
        }
        return customError;
    }

    public static String parse(Context context, ErrorResult errorResult) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, errorResult}, null, changeQuickRedirect, true, 35301);
        if (result.isSupported) {
            return (String) result.result;
        }
        // errorResult must not be null; a null reaches getErrorCode and throws
        // NullPointerException.
        switch (errorResult.getErrorCode()) {
            case CustomErrorCode.CREATE_TEAM_CODE:
                // CREATE_TEAM_CODE yields an empty string, so no text is shown for it.
                return "";
            case CustomErrorCode.NETWORK_ERROR:
                return UIUtils.getString(context, R.string.Lark_Login_ErrorMessageOfInternet);
            case CustomErrorCode.CAPTCHAIDFETCHER_FAILED:
                return UIUtils.getString(context, R.string.Lark_Passport_GetCaptchaError);
            case CustomErrorCode.UNKNOWN_ERROR:
                return UIUtils.getString(context, R.string.Lark_Login_ErrorMessageOfOtherStatus);
            case CustomErrorCode.GET_DEVICEID_ERROR:
                return UIUtils.getString(context, R.string.Lark_Passport_LoginInitNetworkError);
            case CustomErrorCode.LOGIN_RESPONSE_ERROR:
                return UIUtils.getString(context, R.string.Lark_Passport_BadAccountInfo);
            case CustomErrorCode.RSP_CONVERT_ERROR:
                return UIUtils.getString(context, R.string.Lark_Passport_BadServerData);
        }
        // Codes without a case, such as ACTIVE_FAILED, NETWORK_TIME_OUT, RSP_ISNULL or a
        // passed-through HTTP status, return the error's own message, which may be null.
        return errorResult.getErrorMessage();
    }

    public static String parse(com.ss.android.lark.http.model.ErrorResult errorResult, BaseLoginHttpRequest errorRequest) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{errorResult, errorRequest}, null, changeQuickRedirect, true, 35302);
        if (result.isSupported) {
            return (String) result.result;
        }
        StringBuilder msg = new StringBuilder();
        // A null errorResult is allowed here and written as text; the request's X-Request-ID
        // header and URL are appended when a request is given.
        msg.append(errorResult == null ? "error result is null  " : errorResult.toString());
        if (errorRequest != null) {
            msg.append("  Request id: " + errorRequest.getHeaders().get("X-Request-ID") + " url:  " + errorRequest.getUrl() + ", " + errorResult);
        }

        return msg.toString();
    }

    public static String parseMsg(Context context, com.ss.android.lark.http.model.ErrorResult error) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, error}, null, changeQuickRedirect, true, 35303);
        if (result.isSupported) {
            return (String) result.result;
        }
        ErrorResult customErrorResult = ErrorUtil.convert(error);
        // A null error converts to null, so an empty string is returned instead of calling parse.
        return customErrorResult != null ? ErrorUtil.parse(context, customErrorResult) : "";
    }
}
