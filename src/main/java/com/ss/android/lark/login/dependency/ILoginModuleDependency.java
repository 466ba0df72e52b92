/*
 * Lists what the login module needs from the host app: login and session state, hooks for login
 * and logout events, and a set of narrower dependency interfaces, each reached through its own
 * getter. Asynchronous lookups report through IGetDataCallback rather than through a return value.
 * In this document QRCodeConfirmModel uses only the device dependency, for the device token and
 * the desktop-login notify settings.
 */
package com.ss.android.lark.login.dependency;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.ss.android.callback.IGetDataCallback;
import com.ss.android.lark.chat.entity.chatter.Chatter;
import com.ss.android.lark.login.dto.LoginDeviceSetting;
import com.ss.android.lark.login.dto.PCLoginNotifySettings;
import com.ss.lark.signinsdk.account.model.LoginEnvPath;

import java.util.Locale;

public interface ILoginModuleDependency {

    Application getApplication();

    void setLoginEnvPath(LoginEnvPath loginEnvPath);

    void setLoggedIn(boolean isLoggedIn);

    boolean isLoggedIn();

    void onLogout();

    boolean isAccountLocked();

    String getUserId();

    String getSessionToken();

    void onLoginSuccess();

    void onLoginFailed();

    int getLoginType();

    void resetLoginState();

    boolean isDebugMode();

    /**
     * QRCodeConfirmModel reaches device operations through
     * LoginModule.getDependency().getDeviceDependency(), looked up once when the model is built.
     */
    IDeviceDependency getDeviceDependency();

    IWatermarkDependency getWatermarkDependency();

    IFeatureGatingDependency getFeatureGatingDependency();

    IAppSettingDependency getAppSettingDependency();

    ILanguageDependency getLanguageDependency();

    IStoreDependency getStoreDependency();

    IMainDependency getMainDependency();

    IMultiTaskDependency getMultiTaskDependency();

    IChatDependency getChatDependency();

    ISettingDependency getSettingDependency();

    IPushDependency getPushDependency();

    IAfterLogoutSuccessDependency getAfterLogoutSuccessDependency();

    interface IDeviceDependency {
        String getDeviceId();

        /**
         * Unlike getDeviceId, which returns a value at once, this delivers the id through the
         * callback.
         */
        void fetchDeviceId(IGetDataCallback<String> iGetDataCallback);

        void setDeviceId(String deviceId);

        void fetchDeviceSetting(String utd, String userId, IGetDataCallback<LoginDeviceSetting> iGetDataCallback);

        /**
         * QRCodeConfirmModel passes the disable-mobile-notify value here, both from fetched
         * PCLoginNotifySettings and after a successful fetchDeviceToken.
         */
        void setDeviceVerified(boolean verified);

        /**
         * QRCodeConfirmModel.updateMobileNotify passes its disableMobileNotify flag as
         * notifyEnabled and ignores the string it gets back; there only success or failure
         * matters.
         */
        void fetchDeviceToken(boolean notifyEnabled, IGetDataCallback<String> iGetDataCallback);

        /**
         * When this fails, QRCodeConfirmModel answers its own caller with isDeviceRegistered
         * instead of an error.
         */
        void fetchPCLoginNotifySettings(IGetDataCallback<PCLoginNotifySettings> iGetDataCallback);

        /**
         * QRCodeConfirmModel sets this to the inverse of PCLoginNotifySettings.isStillNotifyAt.
         */
        void setNotifyEnabled(boolean enabled);

        boolean isDeviceRegistered();
    }

    interface IWatermarkDependency {
        String getWatermarkTitle();

        String getWatermarkContent();

        /** The tenant's watermark mode: 0 is the stronger (0.1 opacity) mark. */
        int fetchGlobalWatermark();
    }

    interface IFeatureGatingDependency {
        void refreshFeatureGating();

        boolean isFeatureEnabled(String feature);

        void loadFeatureGating();
    }

    interface IAppSettingDependency {
        void syncAppSettings();
    }

    interface ILanguageDependency {
        Locale getLocale();

        void setLocale(Locale locale);

        boolean applyLocale(Application application, Locale locale);

        String getLocaleName(Locale locale);

        boolean isLocaleChanged();
    }

    interface IStoreDependency {
        void openStore(Context context, String externalUserToken, String sceneName, String atteName);
    }

    interface IMainDependency {
        void openMainPage(Context context, String deeplink, Bundle bundle);

        /**
         * The permission answer arrives as a Boolean through the callback, not as a return value.
         */
        void checkMainPermission(String userId, String scene, IGetDataCallback<Boolean> getDataCallback);
    }

    interface IMultiTaskDependency {
        void enterMultiTask();
    }

    interface IChatDependency {
        void openChat(Bundle chatBundle, boolean shouldFinishCurrentActivity);

        void getChatBundle(IGetDataCallback<Bundle> getDataCallback);

        void startChat(Chatter chatter);

        void getChatter(String chatterId, IGetDataCallback<Chatter> getDataCallback);

        void updateChatNotify(String id, boolean isDisableMobileNotify);
    }

    interface ISettingDependency {
        int getSettingVersion();

        void fetchSettings(IGetDataCallback<Boolean> getDataCallback);

        /** Loads the user's 12/24-hour time format setting. */
        void loadTimeFormat(IGetDataCallback<Boolean> getDataCallback);
    }

    interface IPushDependency {
        void registerPush();

        /** Stops offline (vendor) push for the signed-out user. */
        void disableOfflinePush();

        /** Drops the offline push registration and what it showed. */
        void clearOfflinePush();
    }

    interface IAfterLogoutSuccessDependency {
        void onLogoutSuccess();
    }
}
