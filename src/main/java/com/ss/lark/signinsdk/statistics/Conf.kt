/*
 * Groups string constants for sign-in statistics: event names, enum-like values, parameter keys
 * and preference keys. Each group lives in the companion of its own nested class, so callers write
 * names such as Conf.Params.CODE. Only the string values reach any consumer. Renaming a constant
 * is therefore a local change, while editing a value changes the recorded name.
 */
package com.ss.lark.signinsdk.statistics

class Conf {
    /**
     * Most event names start with login_ or createteam_, and the login_page_enter_ names mark page
     * entries. The exception is h5_load_time, which has neither prefix.
     */
    class Event {
        /**
         * A const val in a companion compiles to a static field on the nested class, so Java
         * callers can read it without an instance.
         */
        companion object {
            const val LOGIN_RUST_GETCHATTERS_SUCCESS = "login_rust_getchatters_success"
            const val LOGIN_INPUT_CLICK_NEXT_BUTTON = "login_input_click_next_button"
            // 进入create_team
            const val LOGIN_PAGE_ENTER_CREATE_TEAM = "login_page_enter_create_team"

            // 最后的出错页面
            const val LOGIN_LAST_ERROR_PAGE = "login_last_error_page"
            // 进入 login_input
            const val LOGIN_PAGE_ENTER_LOGIN_INPUT = "login_page_enter_login_input"
            // 进入 select_tenant
            const val LOGIN_PAGE_ENTER_SELECT_TENANT = "login_page_enter_select_tenant"
            // 进入 set_personal_identity
            const val LOGIN_PAGE_ENTER_SET_PERSONAL_IDENTITY = "login_page_enter_set_personal_identity"
            // 进入 set_pwd
            const val LOGIN_PAGE_ENTER_SET_PWD = "login_page_enter_set_pwd"
            // 进入 verify_code
            const val LOGIN_PAGE_ENTER_VERIFY_CODE = "login_page_enter_verify_code"
            // 进入 verify_pwd
            const val LOGIN_PAGE_ENTER_VERIFY_PWD = "login_page_enter_verify_pwd"
            // 进入 forget_pwd
            const val LOGIN_PAGE_ENTER_FORGET_PWD = "login_page_enter_forget_pwd"
            // 进入 reset_pwd
            const val LOGIN_PAGE_ENTER_RESET_PWD = "login_page_enter_reset_pwd"
            // 进入 disable
            const val LOGIN_PAGE_ENTER_ACCOUNT_DISABLE = "login_page_enter_account_disable"
            // 进入app成功
            const val LOGIN_APP_SUCCESS = "login_app_success"


            // 创建团队引导漏斗 - 点击创建按钮
            const val CREATE_TEAM_LOGIN_CREATE_TEAM = "createteam_login_createteam"
            // 创建团队引导漏斗
            const val CREATE_TEAM_GUIDE_CREATE_TEAM = "createteam_guide_createteam"
            // 创建团队引导漏斗
            const val CREATE_TEAM_H5_LOAD_TIME = "h5_load_time"
            // 创建团队引导漏斗 - 弹窗点击下次再说
            const val CREATE_TEAM_LOGIN_ALERT_CANCEL = "createteam_login_alert_cancel"
            // 创建团队引导漏斗 - 弹窗点击确定创建
            const val CREATE_TEAM_LOGIN_ALERT_CREATE_TEAM = "createteam_login_alert_createteam"
            // 创建团队引导漏斗
            const val CREATE_TEAM_LOGIN_ALERT_CONTACT_STATUS_OFF = "createteam_login_alert_contact_status_off"
            // 创建团队引导漏斗 - 未显示按钮弹窗下次再说
            const val CREATE_TEAM_LOGIN_ALERT_CANCEL_STATUS_OFF = "createteam_login_alert_cancel_status_off"
        }
    }

    /**
     * Plain string values used like an enum, so callers can pass the raw string directly.
     */
    class EnterAppTypeEnums {
        companion object {
            const val GET_CHATTER = "get_chatter"
            const val USER_PROTOCOL = "user_protocol"
            const val TOTAL = "total"
        }
    }

    /**
     * Two plain string values for where an official email join started.
     */
    class OfficialEmailJoinFrom {
        companion object {
            const val OFFICIAL_EMAIL = "official_email"
            const val CHOOSE_OR_CREATE = "choose_or_create"
        }
    }

    /**
     * The Kotlin names do not always match their values: TIME holds time_consuming and
     * TYPE_SET_NAME holds set_name_type. Search by value when tracing a key.
     */
    class Params {
        companion object {
            const val CODE = "code"
            const val FROM = "from"

            const val URL_PATH = "url_path"
            const val LOAD_TIME = "load_time"
            const val PAGE_NAME = "page_name"
            const val ERROR_PAGE_NAME = "error_page_name"
            const val TIME = "time_consuming"
            const val LOAD_URL = "load_url"
            const val ENV = "env"
            const val COUNTRY_REGION = "country_region"
            const val TYPE_SET_NAME = "set_name_type"
            const val API_TYPE = "api_type"
        }
    }

    /**
     * Each key is a distinct string, so values saved under TEA_LAST_ERROR_PAGE_V3 are read and
     * written apart from those under TEA_LAST_ERROR_PAGE.
     */
    class SpKeys {
        companion object {
            const val TEA_LAST_ERROR_PAGE = "tea_last_real_fail_page"
            const val TEA_LAST_ERROR_PAGE_V3 = "tea_last_real_fail_page_v3"
            const val TEA_LAST_PAGE = "tea_last_fail_page"
        }
    }
}
