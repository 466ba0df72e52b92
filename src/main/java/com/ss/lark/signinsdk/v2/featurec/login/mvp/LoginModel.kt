/*
 * Supplies the login screen's data operations. Login-type lookups go straight to FeatureCService,
 * the default country is resolved from CountryService data on an IO thread, and OAuth sign-in is
 * handed to the OAuthSignin given at construction. Each request handle, or the UIGetDataCallback
 * wrapper around the caller's callback, is passed to BaseModel2's addCancelable so the model holds
 * it.
 */
package com.ss.lark.signinsdk.v2.featurec.login.mvp

import android.content.Context
import android.text.TextUtils
import com.ss.lark.signinsdk.SigninConfigManager
import com.ss.lark.signinsdk.account.AccountDataHelper
import com.ss.lark.signinsdk.account.OAuthSignin
import com.ss.lark.signinsdk.base.callback.ErrorResult
import com.ss.lark.signinsdk.base.callback.IGetDataCallback
import com.ss.lark.signinsdk.base.callback.UIGetDataCallback
import com.ss.lark.signinsdk.util.log.LogUpload
import com.ss.lark.signinsdk.util.rxjava.RxScheduledExecutor
import com.ss.lark.signinsdk.v1.feature.country.Country
import com.ss.lark.signinsdk.v1.feature.country.CountryBean
import com.ss.lark.signinsdk.v1.feature.country.CountryService
import com.ss.lark.signinsdk.v2.featurec.login.ILoginContract
import com.ss.lark.signinsdk.v2.featurec.network.FeatureCService
import com.ss.lark.signinsdk.v2.featurec.network.responese.LoginTypeData
import com.ss.lark.signinsdk.v2.mvp.BaseModel2

class LoginModel(oAuthSignin: OAuthSignin) : BaseModel2(), ILoginContract.IModel {

    companion object {
        private const val TAG = "LoginModel"
    }

    private var mOAuthSignin: OAuthSignin = oAuthSignin

    override fun setModelDelegate(modelDelegate: ILoginContract.IModel.Delegate) {

    }

    /**
     * Both overloads pass the request through unchanged and register the handle FeatureCService
     * returns; the callback may be null.
     */
    override fun loginType(contract: String, callback: IGetDataCallback<LoginTypeData>?) {
        this.addCancelable(FeatureCService.getInstance().loginType(contract, callback))
    }

    override fun loginType(contract: String, countryCount: String, loginMode: Int, callback: IGetDataCallback<LoginTypeData>?) {
        this.addCancelable(FeatureCService.getInstance().loginType(contract, countryCount, loginMode, callback))
    }

    override fun getDefaultCountryInfo(context: Context, callback: IGetDataCallback<CountryBean>) {
        // The lookup and the code selection run inside a Runnable on the IO scheduler. The wrapper
        // is also created and registered there, before CountryService is called.
        RxScheduledExecutor.justInIO(Runnable {
            val uiCallback = UIGetDataCallback(callback)
            addCancelable(uiCallback)
            CountryService.getInstance().getCountryInfo(context, true, object : IGetDataCallback<Country> {
                override fun onSuccess(country: Country?) {
                    // A null Country is only logged, and uiCallback is not called on this path.
                    if (country == null) {
                        LogUpload.i(TAG, "getDefaultCountryInfo is empty", null)
                        return
                    }
                    // The code comes from three sources in turn: the stored account code, then the
                    // data key whose entry code equals defaultRegionCode, then
                    // country.defaultCountry. For example, with no stored code and
                    // defaultRegionCode equal to the code of the entry under key K, countryCode
                    // becomes K.
                    var countryCode = AccountDataHelper.getCountryCode()
                    if (TextUtils.isEmpty(countryCode)) {
                        //若没有，则通过default_region_code获取默认国家码
                        SigninConfigManager.getInstance().changeEnv()
                        // configInfo is read only after changeEnv() has run.
                        val configInfo = SigninConfigManager.getInstance().configInfo
                        val defaultRegionCode = configInfo.defaultRegionCode
                        var isFind = false
                        for ((key, value) in country.data) {
                            if (defaultRegionCode == value.code) {
                                countryCode = key
                                isFind = true
                                break
                            }
                        }
                        if (!isFind) {
                            //若没有，则通过default_country获取默认国家国家码
                            countryCode = country.defaultCountry
                        }
                    }
                    // If no entry exists for the chosen code, countryInfo is null and is still
                    // passed to onSuccess.
                    val countryInfo = country.data[countryCode]

                    uiCallback.onSuccess(countryInfo)
                }

                // Errors are only logged; uiCallback is not invoked.
                override fun onError(errorResult: ErrorResult) {
                    LogUpload.e(TAG, "getCountryInfo error: ${errorResult.errorCode}: ${errorResult.errorMessage}", null)
                }
            })
        })
    }

    override fun authLogin(callback: IGetDataCallback<Boolean>) {
        // The caller's callback is wrapped and registered before signin starts, and OAuthSignin
        // reports to the wrapper.
        val uiCallback = UIGetDataCallback(callback);
        addCancelable(uiCallback)
        mOAuthSignin.signin(uiCallback)
    }
}
