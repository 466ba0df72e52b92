/*
 * Drives the home screen shown to a signed-in user: it greets the user by name and avatar, wires
 * the profile, join-meeting and start-or-return-to-meeting buttons, and shows at most one banner
 * per processBanner call from the models BannerManager hands out. onCreateView sets things up in a
 * fixed order: views are looked up first, then initUi reads the login info, attaches listeners and
 * builds the notification tip banner, then the one-time contact-tab guide is considered, and
 * finally observers keep the name, avatar and contact invitations current. Every banner view
 * shares the one container mBannerViewContainer, so showing a banner replaces whatever was there.
 * Each method first offers its call to PatchProxy and, when the proxy reports it as supported,
 * returns the proxy's result instead of running its own body.
 */
package com.norriren.meeting.app.main.app.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norriren.meeting.app.main.MainModule;
import com.norriren.meeting.app.main.app.MainLayoutCache;
import com.norriren.meeting.app.main.app.banner.NotificationTipBannerView;
import com.norriren.meeting.app.main.app.detail.MineActivity;
import com.norriren.meeting.component.avatar.NeoAvatarService;
import com.norriren.meeting.component.banner.BannerManager;
import com.norriren.meeting.component.banner.BannerSpUtils;
import com.norriren.meeting.component.banner.base.BannerModel;
import com.norriren.meeting.component.banner.base.IBanner;
import com.norriren.meeting.component.banner.base.IBannerClickEventListener;
import com.norriren.meeting.statistics.NeoHitPointEvent;
import com.norriren.meeting.utils.NLog;
import com.norriren.meeting.utils.NeoAvatarUtils;
import com.norriren.meeting.utils.NeoPrinterUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.login.dto.LoginInfo;
import com.ss.android.lark.main.R;
import com.ss.android.lark.sdk.Log;
import com.ss.android.lark.util.share_preference.GlobalSP;
import com.ss.android.lark.utils.UIHelper;
import com.ss.android.vc.entity.MeetingSpaceMetadata;
import com.ss.android.vc.meeting.module.preview.MeetingPreviewBaseActivity;
import com.ss.android.vc.service.impl.VideoChatService;
import com.ss.android.vc.statistics.event.MeetingAttendEvent;
import com.ss.lark.signinsdk.util.UIUtils;
import com.ss.lark.signinsdk.v1.web.UrlOpenHelper;

import java.util.UUID;

public class HomeLoggedInFragment extends HomeBaseFragment {
    /**
     * Passed to the PatchProxy.proxy calls in the fragment's own methods and lambdas; the
     * anonymous banner listeners pass their own field of the same name instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "HomeLoggedInFragment";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // When the proxy handles the call, its result is returned as the view and none of the
        // setup below runs, so the fields stay null.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 7896);
        if (result.isSupported) {
            return (View) result.result;
        }
        NLog.d(TAG, "logged fragment create view");
        // attachToRoot is false because the fragment framework adds the returned view itself. The
        // order of the four calls matters: initUi and the observers use the views that inflateView
        // stores, and initUi must create the tip banner before any banner processing can show it.
        View view = inflater.inflate(R.layout.fragment_main_logged_in, container, false);
        inflateView(view);
        initUi();
        showContactTabGuideIfNeed();
        observeViewStates();
        return view;
    }

    /**
     * View references filled by inflateView; they stay null until onCreateView runs, which the
     * observers and refreshUserInfo check for before touching them.
     */
    ViewGroup mUsernameContainer;
    ImageView mAvatarIv;
    TextView mUserNameTv;

    @Override
    public void inflateView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 7897).isSupported) {
            return;
        }
        mUsernameContainer = view.findViewById(R.id.username_container);
        mAvatarIv = view.findViewById(R.id.img_avatar);
        mUserNameTv = view.findViewById(R.id.tv_user_name);
        mJoinMeetingFl = view.findViewById(R.id.join_meeting);
        mStartMeetingFl = view.findViewById(R.id.meeting_now);
        mMeetingNowTv = view.findViewById(R.id.tv_meeting_now);
        mBannerViewContainer = view.findViewById(R.id.layout_banner_container);

        // Reports the page display once per view creation, since inflateView is reached from
        // onCreateView.
        NeoHitPointEvent.track("vc_login_page", "display");
    }

    private NotificationTipBannerView mNotificationTipBannerView;

    private void initUi() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7898).isSupported) {
            return;
        }

        // The login info may be null; refreshUserInfo then leaves the greeting and avatar
        // untouched until the view-model observers supply values.
        LoginInfo info = MainModule.getDependency().getLoginDependency().getLoginInfo();
        NLog.d(TAG, "login info " + NeoPrinterUtils.toJson(info));
        refreshUserInfo(info);
        // Captured so the click lambdas can pass the fragment as the target of their PatchProxy
        // calls and call its private methods.
        final HomeLoggedInFragment fragment = this;

        mUsernameContainer.setOnClickListener(view -> {
            if (PatchProxy.proxy(new Object[]{view}, fragment, changeQuickRedirect, false, 7919).isSupported) {
                return;
            }
            NLog.i(TAG, "[User Click] go to profile");
            NeoHitPointEvent.track("vc_login_page", "user_center");
            fragment.gotoProfile();
        });

        mJoinMeetingFl.setOnClickListener(view -> {
            if (PatchProxy.proxy(new Object[]{view}, fragment, changeQuickRedirect, false, 7918).isSupported) {
                return;
            }
            NLog.i(TAG, "[User Click] join meeting");
            MeetingAttendEvent.sendMeetingAttendEventDisplay("join_meeting");
            fragment.joinMeeting();
        });

        mStartMeetingFl.setOnClickListener(view -> {
            if (PatchProxy.proxy(new Object[]{view}, fragment, changeQuickRedirect, false, 7917).isSupported) {
                return;
            }
            // One button serves both cases: with a meeting already under way it returns to it,
            // otherwise it launches a new one, so the start_meeting event is tracked only for new
            // meetings.
            if (VideoChatService.inst().isOngoing()) {
                NLog.i(TAG, "[User Click] back to meeting");
                fragment.backToMeeting();
            } else {
                NLog.i(TAG, "[User Click] start new meeting");
                NeoHitPointEvent.track("vc_login_page", "start_meeting");
                fragment.startMeeting();
            }
        });
        // Runs as the last step of setup because processBanner's notification case uses
        // mNotificationTipBannerView and would find it null before this.
        initNotificationTipBanner();
    }

    private void initNotificationTipBanner() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7899).isSupported) {
            return;
        }
        // One tip banner view is made per initUi run and reused whenever a type 2 model is shown,
        // with the model's data swapped in by setData.
        mNotificationTipBannerView = new NotificationTipBannerView(requireContext());
        mNotificationTipBannerView.setOnBannerClickListener(new IBannerClickEventListener() {

            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onBannerClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7921).isSupported) {
                    return;
                }
                goToSetting();
                NeoHitPointEvent.create()
                        .setActionName("click_banner")
                        .put("banner_id", mNotificationTipBannerView.getBannerId() + "")
                        .send("vc_login_page");
            }

            @Override
            public void onBannerClose() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7922).isSupported) {
                    return;
                }
                // Closing removes only this view and records an appearance plus a timestamp,
                // whereas the help and normal banners record a rejection when closed.
                mBannerViewContainer.removeView(mNotificationTipBannerView);
                BannerSpUtils.incrementAppearTimes(mNotificationTipBannerView.getBannerId());
                BannerSpUtils.setLastShowDate(mNotificationTipBannerView.getBannerId(), System.currentTimeMillis());
                NeoHitPointEvent.create()
                        .setActionName("close_banner")
                        .put("banner_id", mNotificationTipBannerView.getBannerId() + "")
                        .send("vc_login_page");
            }
        });
    }

    @Override
    public void processBanner() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7900).isSupported) {
            return;
        }
        // Scans the models until one qualifies; every branch that shows a banner returns, so at
        // most one banner is shown per call. Example: models of types 1, 2 and 7 arrive while the
        // app is current and notifications are enabled; types 1 and 2 reach break, the next model
        // is polled, and the type 7 model is shown as a normal banner.
        BannerModel model = BannerManager.getInstance().pollBanner();
        while (model != null) {
            switch (model.getType()) {
                // update banner
                case 1:
                    if (mViewModel.hasNewVersion()) {
                        NLog.i(TAG, "[processBanner]: has update, show update banner");
                        mUpdateBannerView.setData(model);
                        showBanner(mUpdateBannerView);
                        return;
                    } else {
                        NLog.i(TAG, "[processBanner]: no update");
                    }
                    break;
                // notification permission tip banner
                case 2:
                    if (!isNotificationsEnabled()) {
                        NLog.i(TAG, "[processBanner]: no notification permission, show tip banner");
                        mNotificationTipBannerView.setData(model);
                        showBanner(mNotificationTipBannerView);
                        return;
                    } else {
                        NLog.i(TAG, "[processBanner]: has notification permission");
                    }
                    break;
                // help center banner
                case 3:
                    if (BannerManager.getInstance().shouldShowHelp()) {
                        NLog.i(TAG, "[processBanner]: need show help center guide");
                        showBanner(getHelpCenterBanner(model));
                        return;
                    } else {
                        NLog.i(TAG, "[processBanner]: does not need show help center guide");
                    }
                    break;
                default:
                    NLog.i(TAG, "[processBanner]: show normal banner");
                    // Any type other than 1 to 3 ends the scan here whether or not it is shown, so
                    // an empty-content model leaves any later models unpolled in this call.
                    if (TextUtils.isEmpty(model.getContent())) {
                        NLog.i(TAG, "banner content is empty");
                        return;
                    }
                    showBanner(getNormalBanner(model));
                    return;
            }
            model = BannerManager.getInstance().pollBanner();
        }
    }

    private IBanner getHelpCenterBanner(BannerModel model) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 7901);
        if (result.isSupported) {
            return (IBanner) result.result;
        }
        // The model itself is changed before setData: its content becomes the localized
        // help-center greeting, with the meeting name substituted for the neoName placeholder, and
        // a question icon is made visible, so any content the model carried is replaced.
        IBanner banner = BannerManager.getInstance().createBannerView(requireContext());
        model.setContent(UIHelper.mustacheFormat(R.string.View_N_GetStartedWithApp, "neoName", getString(R.string.View_N_Meeting)));
        model.setIcon(BannerModel.Icon.QUESTION);
        model.setIconVisible(true);
        banner.setData(model);
        banner.setOnBannerClickListener(new IBannerClickEventListener() {

            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onBannerClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7923).isSupported) {
                    return;
                }
                NLog.i(TAG, "help center banner click, open url: " + model.getUrl());
                NeoHitPointEvent.create()
                        .setActionName("helpcenter")
                        .send("vc_login_page");
                // The URL comes from the model and opens with the localized help-center title.
                UrlOpenHelper.openUrl(requireContext(), model.getUrl(), getString(R.string.View_N_HelpCenter));
            }

            @Override
            public void onBannerClose() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7924).isSupported) {
                    return;
                }
                NLog.i(TAG, "help center banner close click");
                // Rejections and last-show time are keyed by the model type (3), under which
                // BannerManager.shouldShowHelp reads the help banner's rejections.
                BannerSpUtils.incrementRejectTimes(model.getType());
                BannerSpUtils.setLastShowDate(model.getType(), System.currentTimeMillis());
                // Clearing the whole container is enough here because showBanner leaves at most
                // this one banner in it.
                mBannerViewContainer.removeAllViews();
                NeoHitPointEvent.create()
                        .setActionName("close_banner")
                        .put("banner_id", "3")
                        .send("vc_login_page");
            }
        });
        return banner;
    }

    private IBanner getNormalBanner(BannerModel model) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 7902);
        if (result.isSupported) {
            return (IBanner) result.result;
        }
        // Unlike the help banner, the model is shown as given; processBanner has already checked
        // that its content is not empty.
        IBanner banner = BannerManager.getInstance().createBannerView(requireContext());
        banner.setData(model);
        banner.setOnBannerClickListener(new IBannerClickEventListener() {

            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onBannerClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7925).isSupported) {
                    return;
                }
                NLog.i(TAG, "normal banner click, open url: " + model.getUrl());
                // Opened without a title, unlike the help-center link.
                UrlOpenHelper.openUrl(requireContext(), model.getUrl());
                NeoHitPointEvent.create()
                        .setActionName("click_banner")
                        .put("banner_id", banner.getBannerId() + "")
                        .send("vc_login_page");
            }

            @Override
            public void onBannerClose() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7926).isSupported) {
                    return;
                }
                NLog.i(TAG, "normal banner close click");
                // Unlike the help banner, rejection count and last-show time are keyed by the
                // banner's own id.
                BannerSpUtils.incrementRejectTimes(banner.getBannerId());
                BannerSpUtils.setLastShowDate(banner.getBannerId(), System.currentTimeMillis());
                mBannerViewContainer.removeAllViews();
                NeoHitPointEvent.create()
                        .setActionName("close_banner")
                        .put("banner_id", banner.getBannerId() + "")
                        .send("vc_login_page");
            }
        });
        return banner;
    }

    private void showBanner(IBanner banner) {
        if (PatchProxy.proxy(new Object[]{banner}, this, changeQuickRedirect, false, 7903).isSupported) {
            return;
        }
        // Replacing rather than stacking keeps one banner in the container, and each display
        // increments the appearance count stored for the banner id before the display event is
        // sent with the login-page source.
        mBannerViewContainer.removeAllViews();
        mBannerViewContainer.addView(banner.getView());
        mBannerViewContainer.setVisibility(View.VISIBLE);
        BannerSpUtils.incrementAppearTimes(banner.getBannerId());
        NeoHitPointEvent.create()
                .setActionName("display")
                .put("banner_id", banner.getBannerId() + "")
                .put("from_source", "login_page")
                .send("vc_neo_banner");
    }

    private void observeViewStates() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7904).isSupported) {
            return;
        }
        final HomeLoggedInFragment fragment = this;
        // Observed with the fragment as lifecycle owner; empty keys are ignored so a blank value
        // never clears the avatar already loaded from the login info.
        mViewModel.getAvatarKey().observe(this, (s) -> {
            if (PatchProxy.proxy(new Object[]{s}, fragment, changeQuickRedirect, false, 7916).isSupported) {
                return;
            }
            if(!TextUtils.isEmpty(s) && mAvatarIv != null) {
                NeoAvatarService.loadAvatar(s,mAvatarIv, NeoAvatarUtils.avatarSize, NeoAvatarUtils.avatarThumbSize);
            }
        });

        // Empty names are skipped for the same reason, and a non-empty one rebuilds the greeting
        // through the same name placeholder that refreshUserInfo uses.
        mViewModel.getUsername().observe(this, (s) -> {
            if (PatchProxy.proxy(new Object[]{s}, fragment, changeQuickRedirect, false, 7915).isSupported) {
                return;
            }
            if(!TextUtils.isEmpty(s) && mUserNameTv != null) {
                mUserNameTv.setText(UIUtils.mustacheFormat(getContext(), R.string.View_N_HiCommaNameBraces, "name", s));
            }
        });

        MainModule.getDependency().getContactDependency().getContactTabVisible().observe(this, (visible) -> {
            if (PatchProxy.proxy(new Object[]{visible}, fragment, changeQuickRedirect, false, 7914).isSupported) {
                return;
            }
            // Null and false are both ignored; only a visible contact tab triggers
            // acceptInvitation on the view model.
            if (visible != null && visible.booleanValue()) {
                fragment.mViewModel.acceptInvitation();
            }
        });
    }

    private void showContactTabGuideIfNeed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7905).isSupported) {
            return;
        }
        Boolean visible = MainModule.getDependency().getContactDependency().getContactTabVisible().getValue();
        // A null value, as before the contact dependency has published anything, counts as hidden.
        boolean isContactTabVisible = visible == null ? false : visible;
        boolean hasClickContactTab = GlobalSP.getInstance().getBoolean("has_click_contact_tab", false);
        // The guide is considered only when the contact tab is hidden and the user has never
        // clicked it; otherwise the method returns at once.
        if (!isContactTabVisible && !hasClickContactTab) {
            // the guide is only shown once
            if (GlobalSP.getInstance().getBoolean("is_first_show_contact_tab_guide", true)) {
                // The flag is cleared before the layout is looked up, so later calls skip the
                // guide whatever happens below.
                GlobalSP.getInstance().putBoolean("is_first_show_contact_tab_guide", false);
                // The guide is found in the layout returned by MainLayoutCache, not in this
                // fragment's own view.
                View view = MainLayoutCache.getInstance().inflate(getActivity(), false);
                View guideView = view.findViewById(R.id.onBoardingLayout);
                if (guideView == null) {
                    return;
                } else {
                    Log.i(TAG, "show contact guide");
                    View contactGuideView = guideView.findViewById(R.id.contactGuideLayout);
                    guideView.setVisibility(View.VISIBLE);
                    contactGuideView.setVisibility(View.VISIBLE);
                    // Tapping anywhere on the guide hides it; nothing in this fragment makes it
                    // visible again.
                    guideView.setOnClickListener((onClick)-> {
                        if (PatchProxy.proxy(new Object[]{guideView, onClick}, null, changeQuickRedirect, true, 7913).isSupported) {
                            return;
                        }
                        guideView.setVisibility(View.GONE);
                    });
                }
            }
        } else {
            return;
        }
    }

    public void startMeeting() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7906).isSupported) {
            return;
        }
        // A fresh random UUID is generated for each launch, so two starts never share one.
        VideoChatService.inst().launchVideoMeeting(getActivity(), "0", MeetingSpaceMetadata.IDType.GROUP_ID, "", "create_meeting", UUID.randomUUID().toString());
    }

    private void joinMeeting() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7907).isSupported) {
            return;
        }
        MeetingPreviewBaseActivity.showMeetingNumberPreviewPage(getActivity(), "", "123456");
    }

    private void refreshUserInfo(LoginInfo info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 7908).isSupported) {
            return;
        }
        // A null info or a view not yet found leaves the greeting and avatar as they are;
        // otherwise the user name fills the name placeholder of the localized greeting and the
        // avatar loads at the shared sizes from NeoAvatarUtils.
        if (info != null && mUserNameTv != null) {
            mUserNameTv.setText(UIUtils.mustacheFormat(getContext(), R.string.View_N_HiCommaNameBraces, "name", info.getUserName()));
            NeoAvatarService.loadAvatar(info.getAvatarKey(),mAvatarIv, NeoAvatarUtils.avatarSize, NeoAvatarUtils.avatarThumbSize);
        }
    }

    private void gotoProfile() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7909).isSupported) {
            return;
        }
        // Opens the profile screen on top of the current activity.
        startActivity(new Intent(getActivity(), MineActivity.class));
    }

    private void goToSetting() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7910).isSupported) {
            return;
        }
        try {
            Intent intent = new Intent();
            // From Android 8.0 the app's own notification settings page is opened, with the
            // package named by an extra; older versions fall back to the app details page
            // addressed by a package: URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("android.provider.extra.APP_PACKAGE", requireContext().getPackageName());
            } else {
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:" + requireContext().getPackageName()));
            }
            requireContext().startActivity(intent);
        } catch (Exception e) {
            NLog.e(TAG, "goToSetting failed: " + NeoPrinterUtils.stackTraceToString(e));
        }
    }

    @Override
    public void bannerClickHitPoint(boolean close) {
        // The boolean is boxed as a Byte of 1 or 0 so it fits the Object array handed to
        // PatchProxy.
        if (PatchProxy.proxy(new Object[]{close ? Byte.valueOf((byte) 1) : Byte.valueOf((byte) 0)}, this, changeQuickRedirect, false, 7911).isSupported) {
            return;
        }
        // Both branches report banner id 1 and differ only in action name, close_banner or
        // click_banner.
        if (close) {
            NeoHitPointEvent.create()
                    .setActionName("close_banner")
                    .put("banner_id", "1")
                    .send("vc_login_page");
        } else {
            NeoHitPointEvent.create()
                    .setActionName("click_banner")
                    .put("banner_id", "1")
                    .send("vc_login_page");
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7912).isSupported) {
            return;
        }
        super.onResume();
        // Sent on each resume, so a permission granted or revoked in system settings, for example
        // through the tip banner's settings link, shows in the next report as the flag 1 or 0.
        NeoHitPointEvent.create()
                .setActionName("sys_root_check")
                .put("sys_notification_status", isNotificationsEnabled() ? "1" : "0")
                .put("sys_contact_status", hasContactPermissions() ? "1" : "0")
                .send("vc_login_page");
    }

}
