/*
 * Runs the enter-app step of sign-in. It settles the host environment, waits for a device id,
 * sends an EnterAppRequest and turns a successful reply into a saved UserAccount. enterApp picks
 * the environment and wraps the caller's callback, doEnterApp builds and stores the account, and
 * doEnterAppRequest adapts the HTTP callback to IGetDataCallback. Results move back up a chain of
 * callbacks, and each layer logs before passing them on. Environment state is held in EnvUtils, so
 * a redirected login changes it before the request and then sets or recovers it when the result
 * arrives.
 */
package com.ss.lark.signinsdk.v2.featurec.network

import android.text.TextUtils
import com.norriren.component.metriclogger_constants.domains.passport.login.sub.LoginTypeV3Domain
import com.ss.android.lark.http.model.http.BaseRequestCallback
import com.ss.lark.signinsdk.IGetDeviceIdCallback
import com.ss.lark.signinsdk.SigninManager
import com.ss.lark.signinsdk.account.AccountDataHelper
import com.ss.lark.signinsdk.account.SuiteAccountManager
import com.ss.lark.signinsdk.account.model.UserAccount
import com.ss.lark.signinsdk.base.callback.ErrorResult
import com.ss.lark.signinsdk.base.callback.ICancelable
import com.ss.lark.signinsdk.base.callback.IGetDataCallback
import com.ss.lark.signinsdk.base.callback.UIGetDataCallback
import com.ss.lark.signinsdk.base.log.Log
import com.ss.lark.signinsdk.statistics.LoginHitPointHelper
import com.ss.lark.signinsdk.util.DataConvertHelper
import com.ss.lark.signinsdk.util.EnvUtils
import com.ss.lark.signinsdk.util.log.LogUpload
import com.ss.lark.signinsdk.v2.featurec.network.request.EnterAppRequest
import com.ss.lark.signinsdk.v2.featurec.network.responese.EnterAppData
import com.ss.lark.signinsdk.v2.http.base.V2ResponseModel
import com.ss.lark.signinsdk.v2.router.Router

object EnterAppUtil {

    const val TAG = "EnterAppUtil"

    /**
     * 发起进入应用请求
     */
    fun enterApp(userId: String,
            userEnv: String?,
            currentEnv: String?,
            iGetDataCallback: IGetDataCallback<UserAccount>?): ICancelable {
        // The context is taken once here so that tryUpdateEnv and the later recoverEnv in the
        // error path both use it.
        val context = SigninManager.getInstance().context

        // 当前环境，获取到的用户环境，两者可能一样可能不一样
        var envCurrent = currentEnv
        // An empty or null currentEnv falls back to EnvUtils.getUserEnv(), and the result is set
        // as host env before the redirect check.
        if (TextUtils.isEmpty(envCurrent)) {
            envCurrent = EnvUtils.getUserEnv()
        }
        EnvUtils.setHostEnv(envCurrent)
        val hostFinal = userEnv
        // A user counts as redirected only when userEnv is non-empty and differs from the chosen
        // env. For example, current "a" with user "b" is redirected, while user "" or "a" is not.
        val isRedirectedUser = !TextUtils.isEmpty(hostFinal) && !TextUtils.equals(envCurrent, hostFinal)
        if (isRedirectedUser) {
            LogUpload.i(TAG, "login user: is a redirect user env=$hostFinal", null)
            // The switch to the user's env happens before the device id lookup and the request
            // start.
            EnvUtils.tryUpdateEnv(context, hostFinal)
            Log.metric(LoginTypeV3Domain.ENTER_APP_REDIRECT).flush()
        } else {
            LogUpload.i(TAG, "login user: is not a redirect user$hostFinal", null)
        }

        // UIGetDataCallback wraps the caller's callback, which may be null. The same wrapper is
        // returned at the end as the ICancelable handle.
        val uiCallback = UIGetDataCallback(iGetDataCallback)
        // 如果是跳转用户环境校准，成功后，要赖回 host
        val loginCallback: IGetDataCallback<UserAccount> = if (!isRedirectedUser) {
            // A user who is not redirected gets the wrapper directly, with no env handling on
            // completion.
            uiCallback as IGetDataCallback<UserAccount>
        } else object : IGetDataCallback<UserAccount> {
            override fun onSuccess(data: UserAccount) {
                // On success the host env becomes the user's env before the caller is told.
                EnvUtils.setHostEnv(hostFinal)
                uiCallback.onSuccess(data)
            }

            override fun onError(error: ErrorResult) {
                // On failure the env change is undone and a metric with detail "recoverEnv" is
                // flushed before the error is passed on.
                EnvUtils.recoverEnv(context)
                Log.metric(LoginTypeV3Domain.ENTER_APP_REDIRECT)
                    .detail("recoverEnv")
                    .flush()
                uiCallback.onError(error)
            }
        }
        SigninManager.getInstance().signInConfig.getDeviceId(object : IGetDeviceIdCallback {
            override fun onSuccess(deviceId: String?) {
                LogUpload.i(TAG, "login with getDeviceId deviceId=$deviceId", null)
                // The device id is only logged here. doEnterApp receives the current env and the
                // user env, not the id.
                doEnterApp(userId, envCurrent, hostFinal, loginCallback)
            }

            override fun onError(error: String?) {
                LoginHitPointHelper.updateLastErrorPageV3(Router.sLastPage)
                LogUpload.e(TAG, "login failed, getDeviceId error:$error", null)
                // Device id failures pass through loginCallback, so a redirected env is also
                // recovered. Code -10 marks this case.
                loginCallback.onError(ErrorResult(-10, error))
            }
        })
        // This returns at once, and the outcome arrives later through the callbacks.
        return uiCallback as ICancelable
    }

    /**
     * 发起进入应用请求
     */
    private fun doEnterApp(
        userId: String,
        env: String?,
        finalHost: String?,
        iGetDataCallback: IGetDataCallback<UserAccount>
    ) {
        doEnterAppRequest(userId, env, finalHost, object : IGetDataCallback<V2ResponseModel<EnterAppData?>> {
            override fun onSuccess(data: V2ResponseModel<EnterAppData?>) {
                // A reply whose body is not EnterAppData is treated as an error built from the
                // reply's code and message.
                if (data.data is EnterAppData) {
                    //内层数据
                    val accountData = (data.data as EnterAppData)
                    //外层数据
                    val account =
                        UserAccount(AccountDataHelper.getAccountName(), AccountDataHelper.getToken(), accountData.sessionKeys)
                    LogUpload.i(TAG,
                        "doEnterApp userId=" + accountData.user?.userId.toString() +
                                " tenantId=" + accountData.user?.tenant?.tenantId.toString() +
                                " tenantCode=" + accountData.user?.tenant?.tenantDomain.toString(), null
                    )
                    //填充Account
                    account.user = DataConvertHelper.convertUser2C(accountData.user)
                    account.setLogoutToken(accountData.logoutToken)
                    account.setHasPwd(accountData.hasPwd)
                    // The device login id is stored in AccountDataHelper separately from the
                    // account object.
                    AccountDataHelper.setDeviceLoginId(accountData.deviceLoginId)
                    //账户数据保存的两个地方
                    AccountDataHelper.setUserAccount(account)
                    // The account is saved to AccountDataHelper and added through
                    // SuiteAccountManager before onSuccess, so the caller sees success only after
                    // both saves.
                    SuiteAccountManager(SigninManager.getInstance().context).addLarkAccount(account)
                    LogUpload.i(TAG, "doEnterApp suc:", account.user?.userId)
                    iGetDataCallback.onSuccess(account)
                } else {
                    val errorResult = ErrorResult(data.code, data.message)
                    LogUpload.i(TAG, "doEnterApp error: $errorResult", null)
                    iGetDataCallback.onError(errorResult)
                }
            }

            override fun onError(error: ErrorResult?) {
                LogUpload.e(TAG, "doEnterApp error:", error?.toString())
                LoginHitPointHelper.updateLastErrorPageV3(Router.sLastPage)
                if (error != null) {
                    iGetDataCallback.onError(error)
                }
            }
        })
    }

    /**
     * 发起进入应用请求
     */
    private fun doEnterAppRequest(
        userId: String?,
        env: String?,
        finalHost: String?,
        iGetDataCallback: IGetDataCallback<V2ResponseModel<EnterAppData?>>
    ) {
        // The request carries the user id, the current env and the user's env.
        val request = EnterAppRequest(userId, env, finalHost)
        request.request(object : BaseRequestCallback<V2ResponseModel<EnterAppData?>?>() {
            override fun onSuccess(responseModelEntity: V2ResponseModel<EnterAppData?>?) {
                // The response metric is flushed for every HTTP success, before the null check on
                // the body.
                Log.metric(LoginTypeV3Domain.ENTER_APP_RESPONSE).flush()
                if (responseModelEntity != null) {
                    iGetDataCallback.onSuccess(responseModelEntity)
                } else {
                    LogUpload.i(TAG, "enter app without response", null)
                }
            }

            override fun onError(error: com.ss.android.lark.http.model.ErrorResult) {
                LoginHitPointHelper.updateLastErrorPageV3(Router.sLastPage)
                // HTTP errors are turned into the sign-in ErrorResult, using the HTTP status code
                // as the error code.
                iGetDataCallback.onError(
                    ErrorResult(
                        error.httpStatusCode,
                        error.errorMessage
                    )
                )
                LogUpload.i(TAG, "enter app error: " + error.errorMessage, null)
            }
        })
    }
}
