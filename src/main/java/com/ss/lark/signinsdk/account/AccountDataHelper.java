/*
 * Persists the signed-in account and the last login form input as key/value pairs through the
 * SPHelper singleton. Each getter falls back to an empty string or a default number when its key
 * is absent. setUserAccount writes the session token, contact point and user JSON together, and
 * getUserModel rebuilds a UserAccount from those same keys. The login form state (input content,
 * input mode, country code and region code) is written by the setLoginUserInput methods and read
 * back by the matching getters. clearCurrentUser and clearLoginUserInput each wipe only their own
 * subset of keys.
 */
package com.ss.lark.signinsdk.account;

import android.text.TextUtils;

import com.ss.android.lark.http.util.FastJsonUtil;
import com.ss.lark.signinsdk.SigninConfigManager;
import com.ss.lark.signinsdk.account.model.User;
import com.ss.lark.signinsdk.account.model.UserAccount;
import com.ss.lark.signinsdk.base.log.Log;
import com.ss.lark.signinsdk.entity.LoginUserInput;
import com.ss.lark.signinsdk.entity.LoginUserInputV2;
import com.ss.lark.signinsdk.sphelper.SPHelper;
import com.ss.lark.signinsdk.util.log.LogUpload;

public class AccountDataHelper {

    private static final String TAG = "AccountDataHelper";

    public static String getAccountName() {
        return SPHelper.getInstance().getString("key_account_name", "");
    }

    /**
     * A null name is stored as an empty string, so getAccountName returns "" whether nothing was
     * saved or null was saved. The setters for token, device id and country code follow the same
     * rule.
     */
    public static void setAccountName(String accountName) {
        if (accountName == null) {
            accountName = "";
        }
        SPHelper.getInstance().save("key_account_name", accountName);
    }

    public static String getToken() {
        return SPHelper.getInstance().getString("key_token", "");
    }

    public static void setToken(String token) {
        if (token == null) {
            token = "";
        }
        SPHelper.getInstance().save("key_token", token);
    }

    public static String getDeviceLoginId() {
        return SPHelper.getInstance().getString("key_login_device_id", "");
    }

    /**
     * Writes the same key as setLoginDeviceId below, so either setter overwrites what the other
     * stored.
     */
    public static void setDeviceLoginId(String deviceId) {
        Log.i(TAG, "setDeviceLoginId " + deviceId);
        if (deviceId == null) {
            deviceId = "";
        }
        SPHelper.getInstance().save("key_login_device_id", deviceId);
    }

    public static void setCountryCode(String selectCountry) {
        if (selectCountry == null) {
            selectCountry = "";
        }
        SPHelper.getInstance().save("key_country_code", selectCountry);
    }

    public static String getCountryCode() {
        return SPHelper.getInstance().getString("key_country_code", "");
    }

    /**
     * Always returns a non-null User. When the stored string is empty or fails to parse as JSON,
     * the cause is logged and a new User is returned instead.
     */
    public static User getUser() {
        String userStr = SPHelper.getInstance().getString("key_user", "");
        User user = FastJsonUtil.fromJson(userStr, User.class);
        if (user != null) {
            LogUpload.i("SigninSDK", "AccountDataHelper getUser userStr", null);
        } else {
            LogUpload.i("SigninSDK", "AccountDataHelper getUser userStr " + (TextUtils.isEmpty(userStr)
                    ? "empty" : "json parse error"), null);
            user = new User();
        }
        return user;
    }

    /**
     * Nothing is written when the account is null or its session is empty, so any previous session
     * stays in place. Otherwise the token, account name, user JSON and last user id are saved in
     * that order. A null user still has its JSON form stored, along with an empty last user id.
     */
    public static void setUserAccount(UserAccount userAccount) {
        if (userAccount == null) {
            LogUpload.i("SigninSDK", "AccountDataHelper setUser empty", null);
            return;
        }
        String session = userAccount.getSession();
        if (TextUtils.isEmpty(session)) {
            LogUpload.i("SigninSDK", "AccountDataHelper setUser session empty", null);
            return;
        }
        AccountDataHelper.setToken(session);
        AccountDataHelper.setAccountName(userAccount.getContactPoint());
        User user = userAccount.getUser();
        String userStr = FastJsonUtil.toJson(user);
        LogUpload.i("SigninSDK", "AccountDataHelper setUser", user == null ? null : user.getUserId());
        SPHelper.getInstance().save("key_user", userStr);
        SPHelper.getInstance().save("key_last_user_id", user == null ? "" : user.getUserId());
    }

    /**
     * Removes only the account name, token and user; the last user id, device id, country code and
     * login input keys are kept.
     */
    public static void clearCurrentUser() {
        Log.i("SigninSDK", "AccountDataHelper clearCurrentUser");
        SPHelper.getInstance().remove("key_account_name");
        SPHelper.getInstance().remove("key_token");
        SPHelper.getInstance().remove("key_user");
    }

    public static String getUserId() {
        User user = getUser();
        return user != null ? user.getUserId() : null;
    }

    /**
     * Returns null when the stored user has no user id, since getUser itself never returns null.
     * Otherwise the account name and token are read from their own keys and combined with that
     * user.
     */
    public static UserAccount getUserModel() {
        User user = getUser();
        if (user == null || TextUtils.isEmpty(user.getUserId())) {
            LogUpload.i("SigninSDK", "AccountDataHelper getUserModel user empty", null);
            return null;
        }
        LogUpload.i("SigninSDK", "AccountDataHelper getUserModel user", user.getUserId());
        UserAccount userAccount = new UserAccount(AccountDataHelper.getAccountName(), AccountDataHelper.getToken());
        userAccount.setUser(user);
        return userAccount;
    }

    public static void setCaptchaIdAddress(String captchaIdAddress) {
        SPHelper.getInstance().save("key_captcha_id_address", captchaIdAddress, true);
    }

    public static String getCaptChaIdAddress() {
        return SPHelper.getInstance().getString("key_captcha_id_address", "");
    }

    public static void setLoginInputType(int mode) {
        SPHelper.getInstance().save("key_login_input_mode", mode, true);
    }

    @Deprecated()
    private static int getLoginInputType() {
        return SPHelper.getInstance().getInt("key_login_input_mode", 0);
    }

    private static void setLoginInputContent(String loginInputContent) {
        SPHelper.getInstance().save("key_login_input_content", loginInputContent, true);
    }

    private static String getLoginInputContent() {
        return SPHelper.getInstance().getString("key_login_input_content", "");
    }

    @Deprecated()
    private static void setRegionCode(String regionCode) {
        SPHelper.getInstance().save("key_login_region_code", regionCode, true);
    }

    @Deprecated()
    private static String getRegionCode() {
        return SPHelper.getInstance().getString("key_login_region_code", "");
    }

    /**
     * The contact point goes into the same account-name key that setUserAccount writes, so it
     * replaces the stored signed-in account name.
     */
    public static void setLoginUserInputV2(LoginUserInputV2 loginUserInputV2) {
        setLoginInputContent(loginUserInputV2.getContent());
        setLoginInputType(loginUserInputV2.getMode());
        setCountryCode(loginUserInputV2.getCountryCode());
        setAccountName(loginUserInputV2.getCp());
    }

    /**
     * Compares against the stored mode with the tenant-dependent default. Example: on an overseas
     * tenant with no mode stored, passing 1 matches the default and returns without clearing
     * anything. Passing 0 clears the content and account name and stores 0.
     */
    public static void saveInputTypeWhenChangeLanguage(int mode) {
        if (mode == getLoginInputTypeV2()) {
            return;
        }
        setLoginInputContent("");
        setLoginInputType(mode);
        setAccountName("");
    }

    @Deprecated()
    public static void setLoginUserInput(LoginUserInput loginInputContent) {
        setLoginInputContent(loginInputContent.getContent());
        setLoginInputType(loginInputContent.getMode());
        setRegionCode(loginInputContent.getRegionCode());
    }

    @Deprecated()
    public static LoginUserInput getLoginUserInput() {
        LoginUserInput loginUserInput = new LoginUserInput();
        loginUserInput.setRegionCode(getRegionCode());
        loginUserInput.setContent(getLoginInputContent());
        loginUserInput.setMode(getLoginInputType());
        return loginUserInput;
    }

    /**
     * The input mode and account name are left untouched.
     */
    public static void clearLoginUserInput() {
        setCountryCode("");
        setLoginInputContent("");
        setRegionCode("");
    }

    private static int getLoginInputTypeV2(int defaultInputType) {
        return SPHelper.getInstance().getInt("key_login_input_mode", defaultInputType);
    }

    /**
     * When no mode has been stored, the default is 1 for an overseas tenant and 0 otherwise.
     */
    private static int getLoginInputTypeV2() {
        if (SigninConfigManager.getInstance().isOverSeaTenant()) {
            return getLoginInputTypeV2(1);
        } else {
            return getLoginInputTypeV2(0);
        }
    }

    /**
     * Unlike getLoginUserInput, no region code is set, and the mode uses the tenant-dependent
     * default instead of 0.
     */
    public static LoginUserInput getLoginUserInputV2() {
        int loginInputType = getLoginInputTypeV2();
        LoginUserInput loginUserInput = new LoginUserInput();
        loginUserInput.setContent(getLoginInputContent());
        loginUserInput.setMode(loginInputType);
        return loginUserInput;
    }

    public static void setLoginDeviceId(String deviceId) {
        LogUpload.i("SigninSDK", "setLoginDeviceId: " + deviceId, null);
        SPHelper.getInstance().save("key_login_device_id", deviceId == null ? "" : deviceId);
    }

    /**
     * The value read is also written to the uploaded log.
     */
    public static String getLoginDeviceId() {
        String deviceId = SPHelper.getInstance().getString("key_login_device_id", "");
        LogUpload.i("SigninSDK", "getLoginDeviceId: " + deviceId, null);
        return deviceId;
    }

    public static String getLastLoginUserId() {
        return "";
    }
}
