/*
 * Base for POST sign-in requests. Its instance initializer fills common headers and the body's
 * app_id when each request is built, reading the passport token from DynamicStorage. request2 runs
 * the device-id and captcha interceptors, then sends the request through an IHttpExecutor. Results
 * pass through GetDataCallback, which calls the caller's callback and the shared
 * CommonCodeHandlers. Response headers write a new passport token and session key back into shared
 * storage, which the next request picks up.
 */
package com.ss.lark.signinsdk.v2.http.base;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseArray;

import com.norriren.component.metriclogger_constants.domains.MainDomain;
import com.norriren.component.metriclogger_constants.domains.passport.login.LoginDomain;
import com.ss.android.lark.http.converter.ObjectConverter;
import com.ss.android.lark.http.model.http.BaseRequestCallback;
import com.ss.android.lark.http.model.http.HttpMethod;
import com.ss.android.lark.http.util.RandomUtil;
import com.ss.lark.signinsdk.SigninManager;
import com.ss.lark.signinsdk.account.AccountDataHelper;
import com.ss.lark.signinsdk.account.model.TerminalType;
import com.ss.lark.signinsdk.base.callback.ErrorResult;
import com.ss.lark.signinsdk.base.callback.ICancelable;
import com.ss.lark.signinsdk.base.callback.IGetDataCallback;
import com.ss.lark.signinsdk.base.callback.UIGetDataCallback;
import com.ss.lark.signinsdk.base.http.IHttpExecutor;
import com.ss.lark.signinsdk.base.http.IRequest;
import com.ss.lark.signinsdk.base.http.IResponseFilter;
import com.ss.lark.signinsdk.base.http.ParamsUtil;
import com.ss.lark.signinsdk.base.log.Log;
import com.ss.lark.signinsdk.entity.DeviceInfo;
import com.ss.lark.signinsdk.statistics.LoginHitPointHelper;
import com.ss.lark.signinsdk.util.CollectionUtils;
import com.ss.lark.signinsdk.util.log.LogUpload;
import com.ss.lark.signinsdk.v1.http.OkHttpExecutor;
import com.ss.lark.signinsdk.v1.http.ResponseFilter;
import com.ss.lark.signinsdk.v2.featurec.dynamic.DynamicStorage;
import com.ss.lark.signinsdk.v2.featurec.network.responese.BaseStepData;
import com.ss.lark.signinsdk.v2.http.Codes.HttpCodes;
import com.ss.lark.signinsdk.v2.http.common.CommonCodeHandlers;

import java.lang.reflect.ParameterizedType;
import java.util.Map;

public abstract class BaseLoginHttpRequest<T> extends BaseRequest<V2ResponseModel<T>> implements IRequest<V2ResponseModel<T>> {

    private static final String TAG = "BaseLoginHttpRequest";

    protected boolean mIgnoreCaptchaToken = false;

    /**
     * Codes in this map are copied into the response parse map, and the same map instance is
     * handed to GetDataCallback, where those codes bypass the shared success handler.
     */
    private SparseArray<Class> mCustomClasses = new SparseArray<>();

    /**
     * Read from the global sign-in config when the object is built; doRealRequest falls back to
     * OkHttpExecutor if this is null.
     */
    protected IHttpExecutor mHttpExecutor = SigninManager.getInstance().getSignInConfig().getHttpExecutor();

    /**
     * init
     */
    {
        mHttpMethod = HttpMethod.POST;

        // A freshly generated id is the fallback, and a non-empty id from ParamsUtil replaces it
        // under the same key.
        mHeaders.put("X-Request-ID", RandomUtil.newRequestId());
        String xRequestId = ParamsUtil.getXRequestId();
        if (!TextUtils.isEmpty(xRequestId)){
            mHeaders.put("X-Request-ID", xRequestId);
        }
        String locale = ParamsUtil.getLocale();
        if (!TextUtils.isEmpty(locale)) {
            mHeaders.put("X-Locale", locale);
            mHeaders.put("Locale", locale);
        }
        // This runs while the superclass part of the object is being built, before subclass fields
        // are assigned, so overrides of emptyPassportToken and getPath must not depend on subclass
        // instance state.
        if (!emptyPassportToken()) {
            String xPassport = DynamicStorage.inst().getData("X-Passport-Token");
            mHeaders.put("X-Passport-Token", xPassport);
        }else {
            LogUpload.i(TAG, "empty token : "+getPath(), null);
        }

        mHeaders.put("X-Terminal-Type", Integer.toString(TerminalType.ANDROID.getValue()));
        // Example: device id "abc", device name "My Phone" and no other values give
        // "device_id=abc;device_name=My%20Phone;".
        String deviceInfo = getDeviceInfo();
        mHeaders.put("X-Device-Info", deviceInfo);
        mHeaders.put("X-Api-Version", "3-2");

        mRequestBody.put("app_id",16);

        mHeaders.put("Content-Type", "application/json");
    }

    public static void updateXPassportToken(String token) {
        DynamicStorage.inst().setData("X-Passport-Token", token);
    }

    /**
     * Builds semicolon-terminated key=value pairs with URI-encoded values, in the order device_id,
     * device_name, device_os, device_model, lark_version. Each pair is skipped when its value is
     * empty.
     */
    private String getDeviceInfo() {
        String did = SigninManager.getInstance().getSignInConfig().getDeviceId();
        String appVersion = "";
        Context context = SigninManager.getInstance().getContext();
        try {
            appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            Log.e("BaseLoginHttpRequest", "init error", e);
        }
        StringBuilder stringBuilder = new StringBuilder(128);
        if (!TextUtils.isEmpty(did)) {
            stringBuilder.append("device_id")
                    .append("=")
                    .append(Uri.encode(did))
                    .append(";");
        }
        DeviceInfo deviceInfo = SigninManager.getInstance().getSignInConfig().getDeviceInfo();
        // With no DeviceInfo, the early return also skips lark_version, so only device_id can
        // appear.
        if (deviceInfo == null) {
            return stringBuilder.toString();
        }

        String deviceName = deviceInfo.getDeviceName();
        String deviceModel = deviceInfo.getDeviceModel();
        String deviceOs = deviceInfo.getDeviceOs();

        if (!TextUtils.isEmpty(deviceName)) {
            stringBuilder.append("device_name")
                    .append("=")
                    .append(Uri.encode(deviceName))
                    .append(";");
        }
        if (!TextUtils.isEmpty(deviceOs)) {
            stringBuilder.append("device_os")
                    .append("=")
                    .append(Uri.encode(deviceOs))
                    .append(";");
        }

        if (!TextUtils.isEmpty(deviceModel)) {
            stringBuilder.append("device_model")
                    .append("=")
                    .append(Uri.encode(deviceModel))
                    .append(";");
        }

        if (!TextUtils.isEmpty(appVersion)) {
            stringBuilder.append("lark_version")
                    .append("=")
                    .append(Uri.encode(appVersion))
                    .append(";");
        }
        return stringBuilder.toString();
    }

    /**
     * 是否不传递 X-Passport-Token 字段
     */
    public boolean emptyPassportToken() {
        return false;
    }

    @Nullable
    protected String mCaptchaType;

    @Override
    public void request(final BaseRequestCallback<V2ResponseModel<T>> callback) {

        // Drops the cancel handle that request2 returns.
        request2(callback);

    }

    @Nullable
    @Override
    public ICancelable request2(BaseRequestCallback<V2ResponseModel<T>>  callback) {
        // The caller's callback is wrapped twice: GetDataCallback adapts the result and runs the
        // common handlers, and this outer callback also reports the error code for this path on
        // every error.
        UIGetDataCallback uiCallback = new UIGetDataCallback<V2ResponseModel<T>>(new GetDataCallback(callback, mCaptchaType, mCustomClasses)) {
            @Override
            public void onError(ErrorResult result) {
                super.onError(result);
                if (result != null) {
                    LoginHitPointHelper.sendApiBizCode(result.getErrorCode(), BaseLoginHttpRequest.this.getPath());
                }
            }
        };

        // If an interceptor reports an error, it goes straight to the outer callback and no HTTP
        // call is made.
        RequestInterceptors interceptors = new RequestInterceptors(new DeviceIdInterceptor(), new CaptchaIdInterceptor(mCaptchaType));

        interceptors.intercept(this, new IGetDataCallback() {
            @Override
            public void onSuccess(Object data) {
                doRealRequest(uiCallback);
            }

            @Override
            public void onError(ErrorResult result) {
                uiCallback.onError(result);
            }
        });
        // Returned at once as the cancel handle, before the interceptors or the network call have
        // finished.
        return uiCallback;
    }

    void doRealRequest(IGetDataCallback<V2ResponseModel<T>> callback) {

        if (mHttpExecutor == null) {
            //默认用OkhttpExecutor
            mHttpExecutor = new OkHttpExecutor();
        }

        com.ss.android.lark.log.Log.d("BaseLoginHttpRequest", "path " + getPath() + " url " + getUrl());
        mHttpExecutor.request(this, callback);

    }

    /**
     * Adapts IGetDataCallback results to a BaseRequestCallback. Its timestamp is taken when
     * request2 builds it, so the reported captcha cost includes the time spent in the
     * interceptors.
     */
    public static class GetDataCallback <T> implements IGetDataCallback<V2ResponseModel<T>>{

        private final BaseRequestCallback<V2ResponseModel<T>> mCallback;
        private final long mStartTimestamp = System.currentTimeMillis();
        @Nullable
        private final String mCaptchaType;
        private  SparseArray<Class> mCustomClasses = new SparseArray<>();

        GetDataCallback(
                BaseRequestCallback<V2ResponseModel<T>> callback,
                @Nullable String captchaType,
                SparseArray<Class> mCustomClasses
        ) {
            mCallback = callback;
            mCaptchaType = captchaType;
            // A null map keeps the empty default, so the lookup in onSuccess never has to check
            // for null.
            if(mCustomClasses!=null){
                this.mCustomClasses = mCustomClasses;
            }
        }

        @Override
        public void onSuccess(V2ResponseModel<T> data) {

            if(!TextUtils.isEmpty(mCaptchaType)){
                long costTime = System.currentTimeMillis() - mStartTimestamp;
                LoginHitPointHelper.sendPassport(mCaptchaType, costTime);
            }
            // The caller's callback runs before any shared handler. The code of data is read below
            // without a null check, so data must be non-null.
            if (mCallback != null) {
                mCallback.onSuccess(data);
            }

            // Codes registered in mCustomClasses are left to the caller alone, and every other
            // code also goes to the shared success handler.
            if(mCustomClasses.get(data.code) == null){
                // 未自定义该 code 时交给公共 code 处理
                CommonCodeHandlers.INSTANCE.handleSuccess(data);
            }
        }

        @Override
        public void onError(ErrorResult data) {
            // The converted error goes to the caller first, and the shared handler below runs on
            // every error, even when no callback was given.
            if (mCallback != null) {
                com.ss.android.lark.http.model.ErrorResult errorResult = convert(data);
                mCallback.onError(errorResult);
            }
            //统一处理错误码
            CommonCodeHandlers.INSTANCE.handleError(data);
        }

        /**
         * Examples: -6 gives (-6, -1); -2 gives (-2, -2); a positive server code such as 4202
         * gives (-3, 4202); any other value, such as 0 or -1, gives (-1, unchanged). A null input
         * returns null.
         */
        private com.ss.android.lark.http.model.ErrorResult convert(ErrorResult errorResult) {
            if(errorResult == null){
                return null;
            }
            int errorCode = errorResult.getErrorCode();
            int lifullErrorCode = -1;
            if(errorCode == -6){
                errorCode = -1;
                lifullErrorCode = -6;
            }else if(errorCode == -2){
                lifullErrorCode = -2;
            }else if(errorCode > 0){
                lifullErrorCode = -3;
            }
            return new com.ss.android.lark.http.model.ErrorResult(lifullErrorCode, errorCode, errorResult.getErrorMessage());
        }

    }

    @Override
    public ObjectConverter<V2ResponseModel<T>> getObjectConverter() {
        // The code-to-class map is rebuilt on every call, so later changes to mCustomClasses apply
        // to the next converter.
        SparseArray<Class> classSparseArray = getResponseDataClass();
        BaseLoginResponseConverter<T> converter = new BaseLoginResponseConverter<>(classSparseArray);
        return converter;
    }

    private SparseArray<Class> getResponseDataClass() {
        // A class the subclass gives for code 0 takes precedence. Otherwise, for class LoginReq
        // extends BaseLoginHttpRequest<Foo>, code 0 maps to Foo.
        SparseArray<Class> sparseArray = onResponseDataClass();
        if(sparseArray ==null) {
            sparseArray = new SparseArray<>();
        }
        if(sparseArray.get(HttpCodes.CODE_SUCCESS) == null) {
            // This needs the concrete class to extend this one directly with a plain class as its
            // type argument. For a raw or indirect subclass, or a parameterized argument such as
            // List<Foo>, the casts fail unless code 0 was already supplied.
            ParameterizedType genericSuperclass = (ParameterizedType) getClass().getGenericSuperclass();
            if (genericSuperclass != null && genericSuperclass.getActualTypeArguments().length == 1) {
                Class clazz = (Class) genericSuperclass.getActualTypeArguments()[0];
                if (clazz != null) {
                    sparseArray.put(HttpCodes.CODE_SUCCESS, clazz);
                }
            }
        }

        //把 自定义的 和默认出参绑定
        CollectionUtils.addAll(sparseArray, mCustomClasses);

        //4209 返回的特殊处理
        if(sparseArray.get(HttpCodes.CODE_TOAST_JUMP)==null){
            sparseArray.put(HttpCodes.CODE_TOAST_JUMP,BaseStepData.class);
        }
        return sparseArray;
    }


    @Override
    public IResponseFilter getResponseFilter() {
        return new ResponseFilter();
    }

    @Override
    public void onProcessResponseHeaders(Map<String, String> headers) {
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            // Key matching ignores case. An empty value leaves the stored token as it is, so
            // requests built later keep sending the previous token.
            if ("X-Passport-Token".equalsIgnoreCase(entry.getKey())) {
                String token = entry.getValue();
                if (!TextUtils.isEmpty(token)) {
                    updateXPassportToken(token);
                }
            }

            if ("Suite-Session-Key".equalsIgnoreCase(entry.getKey())) {
                String token = entry.getValue();
                if (!TextUtils.isEmpty(token)) {
                    // The session key goes to AccountDataHelper, separate from the passport token
                    // that DynamicStorage holds.
                    AccountDataHelper.setToken(token);
                }
            }

        }
    }

    @Override
    public int[] getLogDomains() {
        return MainDomain.getDomainPath(LoginDomain.class);

    }
}
