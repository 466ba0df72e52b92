/*
 * Declares the contract between the login screen's view and model. The view exposes input getters,
 * dialogs, toasts and navigation, and its Delegate lets the view ask for loginType. The model
 * performs loginType lookups, auth login and default-country loading, and reports results through
 * IGetDataCallback. The outer class only groups the two interfaces under one name.
 */
package com.ss.lark.signinsdk.v2.featurec.login

import android.content.Context
import com.alibaba.fastjson.JSONObject
import com.ss.lark.signinsdk.base.callback.IGetDataCallback
import com.ss.lark.signinsdk.entity.LoginUserInput
import com.ss.lark.signinsdk.v1.feature.country.CountryBean
import com.ss.lark.signinsdk.v2.featurec.network.responese.LoginTypeData

/**
 * 登录页面View和Model的接口
 */
class ILoginContract {

    interface IView : com.ss.lark.signinsdk.base.mvp.IView<IView.Delegate> {

        fun showLoadingView()
        fun hideLoadingView()
        fun getContactPoint(): String
        fun showCommonToast(content: String)
        fun getCountryCode(): String
        fun nextStep(nextStep: String, jsonObject: JSONObject)
        fun updateCountryInfo(countryBean: CountryBean)
        fun showCpNotAccountDialog(content: String)
        fun getLoginMode(): Int
        fun showBlankNotCNDialog(content: String)
        fun updateWithLastInput(input: LoginUserInput)

        interface Delegate : com.ss.lark.signinsdk.base.mvp.IView.IViewDelegate {
            fun loginType()
        }
    }

    interface IModel : com.ss.lark.signinsdk.base.mvp.IModel {
        /**
         * The nullable callback lets a caller start the request without handling the LoginTypeData
         * result.
         */
        fun loginType(contract: String, countryCount: String, loginMode: Int, callback: IGetDataCallback<LoginTypeData>?)
        fun loginType(contract: String, callback: IGetDataCallback<LoginTypeData>?)
        fun authLogin(callback: IGetDataCallback<Boolean>)
        fun getDefaultCountryInfo(context: Context, callback: IGetDataCallback<CountryBean>)
        fun setModelDelegate(modelDelegate: Delegate)

        /**
         * Declares no methods, so an object passed to setModelDelegate need implement nothing.
         */
        interface Delegate
    }
}
