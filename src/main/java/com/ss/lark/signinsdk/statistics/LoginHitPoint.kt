/*
 * Reports sign-in, registration and team-creation analytics events by passing an event key,
 * sometimes with a small JSONObject of parameters, to SigninDependency.statistics. Every function
 * sits in the companion object, so callers use them on the class without an instance, and nothing
 * is stored between calls. Most functions send a constant key with no parameters. A few take the
 * event name from the caller, add a version flag depending on a SigninDependency setting, or send
 * nothing when a required argument is null.
 */
package com.ss.lark.signinsdk.statistics

import com.ss.lark.signinsdk.SigninDependency
import org.json.JSONException
import org.json.JSONObject

/**
 * 登录类埋点
 */
class LoginHitPoint {
    /**
     * Holds only stateless functions and no fields, so calls can come from any screen in any
     * order, and each call produces at most one statistics event.
     */
    companion object {

        fun sendLoginCreateTeamFromTextLink() {
            SigninDependency.statistics("createteam_login_createteam")
        }

        fun sendLoginAlertCancel() {
            SigninDependency.statistics("createteam_login_alert_cancel")
        }

        fun sendLoginAlertCreateTeam() {
            SigninDependency.statistics("createteam_login_alert_createteam")
        }

        fun sendLoginAlertCancelStatusOff() {
            SigninDependency.statistics("createteam_login_alert_cancel_status_off")
        }

        fun sendLoginAlertContactStatusOff() {
            SigninDependency.statistics("createteam_login_alert_contact_status_off")
        }

        /**
         * The caller's key is forwarded unchanged as the event name, with no parameters and no
         * check, so the caller decides which event is recorded.
         */
        fun sendLoginCreateTeamH5PageEnter(key: String) {
            SigninDependency.statistics(key)
        }

        fun sendLoginInputClickNextBtn() {
            SigninDependency.statistics("login_input_click_next_button")
        }

        fun sendLoginGuideCreateTeam() {
            SigninDependency.statistics("createteam_guide_createteam")
        }

        fun sendLoginAppSuccess() {
            // Both branches send the same event name, login_app_success. When isEnablePassport2C()
            // is true, a version parameter of "3" is attached. Otherwise no parameters are sent,
            // so the two cases can only be told apart by whether version is present.
            if (SigninDependency.isEnablePassport2C()) {
                // JSONObject.put returns the same object, which lets the parameter object be built
                // and passed in a single expression.
                SigninDependency.statistics("login_app_success",
                        JSONObject().put("version", "3"))
            } else {
                SigninDependency.statistics("login_app_success")
            }
        }

        fun sendLoginRustGetChattersSuccess() {
            SigninDependency.statistics("login_rust_getchatters_success")
        }

        /**
         * The event name sent is login_last_error_page. Each argument becomes a field only when it
         * is non-null. If both are null, an empty JSONObject is still sent, so the event is
         * recorded even without page details.
         */
        fun sendLoginLastFailedPage(pageName: String?, errorPageName: String?) {
            val jsonObject = JSONObject()
            pageName?.let { jsonObject.put("page_name", it) }
            errorPageName?.let { jsonObject.put("error_page_name", it) }
            SigninDependency.statistics("login_last_error_page", jsonObject)
        }

        fun sendLoginPageEnterCreateTeam() {
            SigninDependency.statistics("login_page_enter_create_team")
        }

        /**
         * Works like sendLoginCreateTeamH5PageEnter: the given name is the event key and no
         * parameters are attached.
         */
        fun sendLoginPageEnter(eventName: String) {
            SigninDependency.statistics(eventName)
        }

        fun sendCreateTeamLoadTime(url: String?, time: Long?) {
            // The event is sent only when both values are present. For example, a non-null url
            // with a null time sends nothing and gives no signal to the caller.
            if (url != null && time != null) {
                // The non-null time is stored as load_time next to load_url. Both values come from
                // the caller, so the unit of time is whatever the caller measured.
                SigninDependency.statistics("h5_load_time",
                        JSONObject()
                                .put("load_time", time)
                                .put("load_url", url)
                )
            }
        }

        /**
         * 注册指引页
         */
        fun sendRegisterGuidePage() {
            SigninDependency.statistics("register_guide_page")
        }
        /**
         * 注册输入账号页
         */
        fun sendRegisterAccountNext() {
            SigninDependency.statistics("register_account_next")
        }
        /**
         * 切换为邮箱
         */
        fun sendRegisterSwitchToEmail() {
            SigninDependency.statistics("register_switch_to_email")
        }
        /**
         * 切换为手机号
         */
        fun sendRegisterSwitchToPhone() {
            SigninDependency.statistics("register_switch_to_phone")
        }
        /**
         * 切换区号
         */
        fun sendRegisterSwitchCountryRegion(countryRegion: String?) {
            // A null region drops the event entirely instead of sending it without country_region.
            if (countryRegion != null) {
                SigninDependency.statistics("register_switch_country_region",
                        JSONObject().put("country_region", countryRegion))
            }
        }
        /**
         * 获取验证码
         */
        fun sendRegisterClickVerifyCode() {
            SigninDependency.statistics("register_click_verify_code")
        }
        /**
         * 重新获取验证码
         */
        fun sendPassportCickResendVerifyCode() {
            // The key uses the passport_ prefix, not register_, so it is recorded under a
            // different prefix from the surrounding register events.
            SigninDependency.statistics("passport_click_resend_verify_code")
        }
        /**
         * 注册成功点击创建团队按钮
         */
        fun sendRegisterSuccessClickCreateTeamButton() {
            SigninDependency.statistics("register_success_click_create_team_button")
        }
        /**
         * 注册成功点击创建团队文字链接
         */
        fun sendRegisterSuccessClickCreateTeamText() {
            SigninDependency.statistics("register_success_click_create_team_text")
        }
        /**
         * 注册成功创建团队页停留进入
         */
        fun sendRegisterSuccessEnterCreateTeam() {
            SigninDependency.statistics("register_success_enter_create_team")
        }
        /**
         * 注册创建团队页点击稍后再说
         */
        fun sendRegisterCreateTeamSkip() {
            SigninDependency.statistics("register_create_team_skip")
        }
        /**
         * 注册创建团队页点击下一步（填写团队名称）
         */
        fun sendRegisterCreateTeamClickNext() {
            SigninDependency.statistics("register_create_team_click_next")
        }
        /**
         * 注册创建团队页选择身份
         */
        fun sendRegisterClickSelectUser() {
            // The event key is register_click_selected_user, which does not match the wording of
            // the function name, so searches by key must use the string shown here.
            SigninDependency.statistics("register_click_selected_user")
        }
        /**
         * 注册创建团队页填完团队名称 点击进入选择后创建
         */
        fun sendRegisterSelectTenantCreateTeam() {
            SigninDependency.statistics("register_select_tenant_create_team")
        }

        /**
         * 确认转成C端开始创建团队
         */
        fun sendRegisterConfirmTobeC() {
            SigninDependency.statistics("register_confirm_tobe_c")
        }
        /**
         * 创建或加入团队成功
         */
        fun sendRegisterCreateTeamSuccess() {
            SigninDependency.statistics("register_create_team_success")
        }

        /**
         * 点击服务协议
         */
        fun sendLoginClickServiceTerm() {
            SigninDependency.statistics("login_click_service_term")
        }

        /**
         * 点击隐私协议
         */
        fun sendLoginClickPrivacyPolicy() {
            SigninDependency.statistics("login_click_privacy_policy")
        }
        /**
         * 点击服务协议
         */
        fun sendRegisterClickServiceTerm() {
            SigninDependency.statistics("register_click_service_term")
        }

        /**
         * 点击隐私协议
         */
        fun sendRegisterClickPrivacyPolicy() {
            SigninDependency.statistics("register_click_privacy_policy")
        }

        /**
         * 注册登录指引页浏览
         */
        fun sendRegisterLoginGuidePage() {
            // The key sent is login_guide_page, with no register_ prefix, even though the function
            // name mentions both register and login.
            SigninDependency.statistics("login_guide_page")
        }
        /**
         * 登录输入账号页next点击
         */
        fun sendLoginAccountNext() {
            SigninDependency.statistics("login_account_next")
        }

        /**
         * 切换为密码登录次数
         */
        fun sendLoginSwitchToPwd() {
            SigninDependency.statistics("login_switch_to_pwd")
        }
        /**
         * 切换为验证码登录次数
         */
        fun sendLoginSwitchToCode() {
            SigninDependency.statistics("login_switch_to_code")
        }

        /**
         * 切换为邮箱登录次数
         */
        fun sendLoginSwitchToEmail() {
            SigninDependency.statistics("login_switch_to_email")
        }

        /**
         * 切换为手机号登录次数
         */
        fun sendLoginSwitchToPhone() {
            SigninDependency.statistics("login_switch_to_phone")
        }

        /**
         *  切换区号次数，sdk上传切换到的区号
         */
        @Throws(JSONException::class)
        fun sendLoginSwitchCountryRegion(countryRegion: String?) {
            // Follows the same rule as sendRegisterSwitchCountryRegion: a null region sends
            // nothing. The @Throws annotation only declares JSONException to Java callers.
            if (countryRegion != null) {
                SigninDependency.statistics("login_switch_country_region",
                        JSONObject().put("country_region", countryRegion))
            }
        }

        /**
         * 验证码获取次数
         */
        fun sendLoginClickVerifyCode() {
            // This key shares the passport_ prefix with the resend event above, not the login_
            // prefix used by the neighbouring login events.
            SigninDependency.statistics("passport_click_verify_code")
        }

        /**
         * 密码登录验证
         */
        fun sendLoginClickVerifyPwd() {
            SigninDependency.statistics("login_click_verify_pwd")
        }

        /**
         * 登录失败页面浏览
         */
        fun sendLoginFailLastPageV3(pageName: String) {
            // pageName is non-null, so every event here carries a page_name field, unlike
            // sendLoginLastFailedPage, which can send an empty object.
            SigninDependency.statistics("login_fail_last_page_v3",
                    JSONObject().put("page_name", pageName))
        }

        /**
         * 登录成功次数
         */
        fun sendLoginSuccess() {
            SigninDependency.statistics("login_success")
        }
        /**
         * 跳转至注册页
         */
       fun sendLoginClickToRegister() {
        SigninDependency.statistics("login_click_to_register")
       }

        /**
         * 跳转至注册页
         */
        fun sendLoginUnboundCpClickRegister() {
            // Its comment matches sendLoginClickToRegister, but it records the separate key
            // login_unbound_cp_click_register, so the two stay distinct in the data.
            SigninDependency.statistics("login_unbound_cp_click_register")
        }
        /**
         * 未注册的手机号次数和占比
         */
        fun sendLoginUnregisterPhoneNumber() {
            SigninDependency.statistics("login_unregister_phone_number")
        }

        /**
         * 填写申请信息页 点击申请创建
         */
        fun registerSelectCuserCreate() {
            // Has no send prefix but works like the others: it sends one constant key with no
            // parameters.
            SigninDependency.statistics("register_select_cuser_create")
        }

        /**
         * 申请团队成功弹窗展示
         */
        fun passportCreateTeamSuccessShow() {
            // Sends a constant key with no parameters; the passport_ prefix again differs from the
            // register_ keys around it.
            SigninDependency.statistics("passport_create_team_success_show")
        }

    }
}
