package com.ss.lark.signinsdk.statistics;

import android.text.TextUtils;

import com.ss.lark.signinsdk.SigninDependency;
import com.ss.lark.signinsdk.base.component.ITeaPage;
import com.ss.lark.signinsdk.sphelper.SPHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Statistics events of the sign-in flows. The v1 login events go through LoginHitPoint; the v3
 * (featurec) events are sent here, each under the event name that the method names. The last page
 * entered and the last page that failed are kept in SPHelper, so sendLoginLastFailedPage can report
 * them together.
 */
public class LoginHitPointHelper {

    private static void send(String event) {
        SigninDependency.statistics(event);
    }

    private static void send(String event, String key, Object value) {
        JSONObject params = new JSONObject();
        try {
            params.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SigninDependency.statistics(event, params);
    }

    /* ---------- pages ---------- */

    /**
     * Records the page as the last one entered; the enter event is sent only when sendEvent is
     * true (a page shown again on going back is not counted as a new entry).
     */
    public static void teaLogComponentEnter(ITeaPage page, boolean sendEvent) {
        if (page == null || TextUtils.isEmpty(page.getTeaPageKey())) {
            return;
        }
        SPHelper.getInstance().save(Conf.SpKeys.TEA_LAST_PAGE, page.getTeaPageKey());
        if (sendEvent) {
            LoginHitPoint.Companion.sendLoginPageEnter(page.getTeaPageKey());
        }
    }

    public static void updateLastErrorPage(String pageKey) {
        SPHelper.getInstance().save(Conf.SpKeys.TEA_LAST_ERROR_PAGE, pageKey == null ? "" : pageKey);
    }

    public static void updateLastErrorPageV3(String pageName) {
        SPHelper.getInstance().save(Conf.SpKeys.TEA_LAST_ERROR_PAGE_V3, pageName == null ? "" : pageName);
    }

    /**
     * Reports the last page entered and the last page that failed, then forgets both.
     */
    public static void sendLoginLastFailedPage() {
        String lastPage = SPHelper.getInstance().getString(Conf.SpKeys.TEA_LAST_PAGE, "");
        String lastErrorPage = SPHelper.getInstance().getString(Conf.SpKeys.TEA_LAST_ERROR_PAGE, "");
        if (TextUtils.isEmpty(lastPage) && TextUtils.isEmpty(lastErrorPage)) {
            return;
        }
        LoginHitPoint.Companion.sendLoginLastFailedPage(lastPage, lastErrorPage);
        SPHelper.getInstance().remove(Conf.SpKeys.TEA_LAST_PAGE);
        SPHelper.getInstance().remove(Conf.SpKeys.TEA_LAST_ERROR_PAGE);
    }

    /**
     * Reports the last v3 page that failed (set by updateLastErrorPageV3), then forgets it.
     */
    public static void sendLoginFailLastPageV3() {
        String lastErrorPage = SPHelper.getInstance().getString(Conf.SpKeys.TEA_LAST_ERROR_PAGE_V3, "");
        if (TextUtils.isEmpty(lastErrorPage)) {
            return;
        }
        send("passport_fail_last_page", Conf.Params.PAGE_NAME, lastErrorPage);
        SPHelper.getInstance().remove(Conf.SpKeys.TEA_LAST_ERROR_PAGE_V3);
    }

    public static void sendV3LoginPageEnter(String pageName) {
        send("passport_page_enter", Conf.Params.PAGE_NAME, pageName);
    }

    public static void sendClickBack(String pageName) {
        send("passport_click_back", Conf.Params.PAGE_NAME, pageName);
    }

    /* ---------- v1 login (LoginHitPoint) ---------- */

    public static void sendLoginAppSuccess() {
        LoginHitPoint.Companion.sendLoginAppSuccess();
    }

    public static void sendLoginRustGetChattersSuccess() {
        LoginHitPoint.Companion.sendLoginRustGetChattersSuccess();
    }

    public static void sendLoginInputClickNextBtn() {
        LoginHitPoint.Companion.sendLoginInputClickNextBtn();
    }

    public static void sendLoginPageEnterCreateTeam() {
        LoginHitPoint.Companion.sendLoginPageEnterCreateTeam();
    }

    public static void sendLoginAccountNext() {
        LoginHitPoint.Companion.sendLoginAccountNext();
    }

    public static void sendLoginClickToRegister() {
        LoginHitPoint.Companion.sendLoginClickToRegister();
    }

    public static void sendLoginSwitchToEmail() {
        LoginHitPoint.Companion.sendLoginSwitchToEmail();
    }

    public static void sendLoginSwitchToPhone() {
        LoginHitPoint.Companion.sendLoginSwitchToPhone();
    }

    public static void sendLoginUnboundCpClickRegister() {
        LoginHitPoint.Companion.sendLoginUnboundCpClickRegister();
    }

    public static void sendLoginUnregisterPhoneNumber() {
        LoginHitPoint.Companion.sendLoginUnregisterPhoneNumber();
    }

    public static void sendRegisterAccountNext() {
        LoginHitPoint.Companion.sendRegisterAccountNext();
    }

    public static void sendRegisterSwitchToEmail() {
        LoginHitPoint.Companion.sendRegisterSwitchToEmail();
    }

    public static void sendRegisterSwitchToPhone() {
        LoginHitPoint.Companion.sendRegisterSwitchToPhone();
    }

    public static void sendRegisterSwitchCountryRegion(String countryRegion) {
        LoginHitPoint.Companion.sendRegisterSwitchCountryRegion(countryRegion);
    }

    public static void sendRegisterClickSelectUser() {
        LoginHitPoint.Companion.sendRegisterClickSelectUser();
    }

    public static void sendRegisterConfirmTobeC() {
        LoginHitPoint.Companion.sendRegisterConfirmTobeC();
    }

    public static void sendRegisterCreateTeamClickNext() {
        LoginHitPoint.Companion.sendRegisterCreateTeamClickNext();
    }

    public static void sendRegisterCreateTeamSkip() {
        LoginHitPoint.Companion.sendRegisterCreateTeamSkip();
    }

    public static void sendRegisterCreateTeamSuccess() {
        LoginHitPoint.Companion.sendRegisterCreateTeamSuccess();
    }

    public static void sendRegisterSuccessClickCreateTeamButton() {
        LoginHitPoint.Companion.sendRegisterSuccessClickCreateTeamButton();
    }

    public static void sendRegisterSuccessEnterCreateTeam() {
        LoginHitPoint.Companion.sendRegisterSuccessEnterCreateTeam();
    }

    /* ---------- v3 flows ---------- */

    public static void setLoginClickNext() {
        send("passport_login_click_next");
    }

    public static void sendRegisterClickNext() {
        send("passport_register_click_next");
    }

    public static void sendRegisterEnterNameInput() {
        send("passport_register_enter_name_input");
    }

    public static void sendRegisterNameNext() {
        send("passport_register_name_next");
    }

    public static void sendEnterSetNamePage(int type) {
        send("passport_enter_set_name", Conf.Params.TYPE_SET_NAME, type);
    }

    public static void sendSetNameClickNext(int type) {
        send("passport_set_name_click_next", Conf.Params.TYPE_SET_NAME, type);
    }

    public static void sendTenantCreateClickNext() {
        send("passport_tenant_create_click_next");
    }

    public static void sendPasswordResetNext() {
        send("passport_password_reset_next");
    }

    public static void sendVerifyCodeVerifySuccess() {
        send("passport_verify_code_verify_success");
    }

    public static void sendVerifyCodeVerifyFail() {
        send("passport_verify_code_verify_fail");
    }

    public static void sendPolicyLinkCheckboxCheck() {
        send("passport_policy_checkbox_check");
    }

    public static void sendPolicyLinkCheckboxUnCheck() {
        send("passport_policy_checkbox_uncheck");
    }

    public static void sendChooseOrCreateClickCreateTeam() {
        send("passport_choose_or_create_click_create_team");
    }

    public static void sendChooseOrCreateClickEnter() {
        send("passport_choose_or_create_click_enter");
    }

    public static void sendChooseOrCreateClickJoinTenant() {
        send("passport_choose_or_create_click_join_tenant");
    }

    public static void sendChooseOrCreateClickExpand(String from) {
        send("passport_choose_or_create_click_expand", Conf.Params.FROM, from);
    }

    public static void sendOfficialEmailClickExpand(String from) {
        send("passport_official_email_click_expand", Conf.Params.FROM, from);
    }

    public static void sendOfficialEmailClickJoin(String from) {
        send("passport_official_email_click_join", Conf.Params.FROM, from);
    }

    public static void sendDispatchNextClickCreateTeam() {
        send("passport_dispatch_next_click_create_team");
    }

    public static void sendDispatchNextClickJoinTenant() {
        send("passport_dispatch_next_click_join_tenant");
    }

    public static void sendDispatchNextClickPersonalUse() {
        send("passport_dispatch_next_click_personal_use");
    }

    public static void sendJoinTenantClickEnterTeamCode() {
        send("passport_join_tenant_click_enter_team_code");
    }

    public static void sendJoinTenantClickScanQrcode() {
        send("passport_join_tenant_click_scan_qrcode");
    }

    public static void sendJoinTenantEnterClickNext() {
        send("passport_join_tenant_enter_click_next");
    }

    public static void sendJoinTenantEnterClickScanQrcode() {
        send("passport_join_tenant_enter_click_scan_qrcode");
    }

    public static void sendJoinTenantEnterClickHowGetTeamCode() {
        send("passport_join_tenant_enter_click_how_get_team_code");
    }

    public static void sendJoinTenantEnterAlertClickConfirm() {
        send("passport_join_tenant_enter_alert_click_confirm");
    }

    public static void sendJoinTenantEnterAlertClickCancel() {
        send("passport_join_tenant_enter_alert_click_cancel");
    }

    public static void sendJoinTenantScanAlertClickConfirm() {
        send("passport_join_tenant_scan_alert_click_confirm");
    }

    public static void sendJoinTenantScanAlertClickCancel() {
        send("passport_join_tenant_scan_alert_click_cancel");
    }

    public static void sendJoinTenantScanClickAlbum() {
        send("passport_join_tenant_scan_click_album");
    }

    public static void sendPendingApproveClickNext() {
        send("passport_pending_approve_click_next");
    }

    public static void sendTenantAndUserListShow(String source, boolean containTenantMore, boolean containUserMore,
                                                 boolean containTenant, boolean containUser) {
        JSONObject params = new JSONObject();
        try {
            params.put(Conf.Params.FROM, source);
            params.put("contain_tenant_more", containTenantMore);
            params.put("contain_user_more", containUserMore);
            params.put("contain_tenant", containTenant);
            params.put("contain_user", containUser);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SigninDependency.statistics("passport_tenant_user_list_show", params);
    }

    /**
     * Time of one after-login step (Conf.EnterAppTypeEnums / AfterLogin.Steps), in milliseconds.
     */
    public static void sendAfterEnterApp(String step, long timeMillis) {
        JSONObject params = new JSONObject();
        try {
            params.put(Conf.Params.API_TYPE, step);
            params.put(Conf.Params.TIME, timeMillis);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SigninDependency.statistics("passport_after_enter_app", params);
    }

    /**
     * Time that a request guarded by a captcha took, by its captcha type.
     */
    public static void sendPassport(String captchaType, long costTime) {
        JSONObject params = new JSONObject();
        try {
            params.put(Conf.Params.API_TYPE, captchaType);
            params.put(Conf.Params.TIME, costTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SigninDependency.statistics("passport_api_time", params);
    }

    /**
     * Business code that a v3 request answered with, by its path.
     */
    public static void sendApiBizCode(int code, String path) {
        JSONObject params = new JSONObject();
        try {
            params.put(Conf.Params.CODE, code);
            params.put(Conf.Params.URL_PATH, path);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SigninDependency.statistics("passport_api_biz_code", params);
    }
}
