/*
 * Declares what the main module needs from its host: a Context, activity starts, popups, URI
 * handling, app status flags, language, version and app name, and getters for the nested
 * sub-dependency interfaces. Callers reach it through MainModule.getDependency(). RouterActivity
 * asks isMainReady() before routing a link, and LoginRouter$1$1 uses getContext() when it routes a
 * pending task. Several nested interfaces declare no methods and serve only as types.
 */
package com.norriren.meeting.app.main.dependency;

import com.ss.android.lark.chat.entity.chatter.Chatter;
import android.arch.lifecycle.LiveData;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.norriren.meeting.neologin.NeoMainLoginParam;
import com.ss.android.lark.login.dto.LoginInfo;
import com.ss.lark.signinsdk.base.callback.ILogoutCallback;

import java.util.List;

public interface IMainModuleDependency {
    Context getContext();

    void startIntent(Context context, Intent intent);

    void showPopup(Context context, String str, View view);

    boolean handleUri(Context context, String url);

    boolean handleUriWithSource(Context context, String url, String from_source);

    boolean isInMeeting();

    boolean isDebugMode();

    String getAppName();

    int getVersionCode();

    /**
     * When false, RouterActivity does not route the link itself and passes it to MainActivity
     * under extra_uri_from_link instead.
     */
    boolean isMainReady();

    boolean isOversea();

    /**
     * The getters from here through getContactDependency return interfaces nested in this type.
     */
    IFeatureConfig getFeatureConfig();

    IUserCenterDependency getUserCenterDependency();

    ILoginDependency getLoginDependency();

    IVideoChatDependency getVideoChatDependency();

    IAccountDependency getAccountDependency();

    IFeatureGatingDependency getFeatureGatingDependency();

    IAppSettingDependency getAppSettingDependency();

    IContactDependency getContactDependency();

    String getLanguage();


    interface IGuideDependency {

    }
    interface IMineDependency {

    }
    interface IFeedDependency {
        interface OnMileStoneListener {
        }
    }
    interface ILoginDependency {
        void login(Context context, NeoMainLoginParam neoMainLoginParam);

        void loginWithToken(Context context, String token);

        void switchLoginMode(Context context, boolean enabled);

        void logout(final Context context, final boolean isSilent, String code, ILogoutCallback callback);

        boolean isLoggedIn();

        LoginInfo getLoginInfo();

        String getUserId();

        interface IGenerateGlobalWatermarkCallback {
            void onWatermarkGenerated(boolean isVip, Drawable logoIcon);
        }

        interface ILoginCallback {
        }
    }
    interface IPerfBoostDispatcher {

    }
    interface IVideoChatDependency {
        boolean isInVideoChat();

        void startVideoChat(Context context, String targetId, String source);
    }
    interface IUpgradeDependency {
        interface UpgradeListener {
        }
    }
    interface IAccountDependency {
        String getAccountId();

        /**
         * The signed-in user's chatter as last saved (GlobalSP "chatter_info").
         */
        Chatter getCurrentChatter();

        interface OnSwitchInterceptEndCallback {
            void onSwitchInterceptEnd();
        }
    }
    public interface IStoreDependency {

    }
    public interface IImageDependency {
    }
    public interface IFeatureGatingDependency {
        boolean isFeatureEnabled(String featureGatingKey);

        void refreshGates();
    }
    public interface IPerfEnterChatMonitor {
    }
    public interface IAppSettingDependency {
        void applySettings();
    }
    public interface IContactDependency{
        /**
         * Ids of the users whose invitation links were opened and not yet accepted.
         */
        List<String> getPendingInviterIds();

        void clearPendingInvitations();

        boolean isContactTabPending();

        /**
         * Both return LiveData, so observers get the latest value and later changes on the main
         * thread while their lifecycle is active.
         */
        LiveData<Boolean> getContactTabVisible();

        LiveData<Boolean> getInvitationGuideLiveData();
    }

    interface IFeatureConfig {
        boolean isContactsTabEnabled();
    }

    interface IUserCenterDependency {
        void refreshBindingInfo();
    }

    interface IChatSettingDependency{
    }

    interface ICalendarDependency{
    }
}
