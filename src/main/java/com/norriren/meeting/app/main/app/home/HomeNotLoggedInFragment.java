/*
 * Home screen shown before the user is signed in. onCreateView binds the views, wires the click
 * handlers and starts watching the contact invitation guide, in that order. Sign-in and
 * start-meeting both go to the login flow with different return parameters, while join-meeting
 * signs in as a guest and then opens the meeting number preview page. Banners are polled one at a
 * time, and only the update banner is shown, and only when the view model reports a normal new
 * version.
 */
package com.norriren.meeting.app.main.app.home;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.bytedance.common.utility.NetworkUtils;
import com.norriren.component.ui.toast.LKUIToast;
import com.norriren.meeting.app.main.MainModule;
import com.norriren.meeting.component.banner.BannerManager;
import com.norriren.meeting.component.banner.BannerSpUtils;
import com.norriren.meeting.component.banner.base.BannerModel;
import com.norriren.meeting.component.banner.base.IBanner;
import com.norriren.meeting.component.utils.ClickableSpanTextUtil;
import com.norriren.meeting.neologin.NeoAccountManager;
import com.norriren.meeting.neologin.NeoMainLoginParam;
import com.norriren.meeting.neologin.guest.IGuestLoginListener;
import com.norriren.meeting.statistics.NeoHitPointEvent;
import com.norriren.meeting.statistics.pages.NeoRegisterPage;
import com.norriren.meeting.utils.NLog;
import com.ss.android.lark.main.R;
import com.ss.android.lark.sdk.Log;
import com.ss.android.lark.util.share_preference.GlobalSP;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.dependency.VcContextDeps;
import com.ss.android.vc.meeting.module.preview.MeetingPreviewBaseActivity;
import com.ss.android.vc.service.impl.VideoChatService;
import com.ss.android.vc.statistics.event.MeetingAttendEvent;
import com.ss.lark.signinsdk.v1.http.HttpConfig;
import com.ss.lark.signinsdk.v1.web.UrlOpenHelper;

/**
 * 主页未登录Fragment
 */
public class HomeNotLoggedInFragment extends HomeBaseFragment {

    private static final String TAG = "HomeNotLoggedInFragment";

    // 登录
    Button mSignInBt;
    // 用户协议
    TextView mAgreeTextTv;
    // 登录引导
    View loginTipLayout;
    // 登录引导显示时的蒙版
    View guideMaskView;

    /**
     * inflateView must run before initUi and showContactInvitationGuide, because both read the
     * view fields it assigns and would throw a NullPointerException on an unbound view.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NLog.info(TAG, "not logged fragment create view");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View parent = inflater.inflate(R.layout.fragment_main_not_logged_in, container, false);
        // init fragment home UI
        inflateView(parent);
        // init fragment not logged UI
        initUi();
        // show ContactInvitationGuide
        showContactInvitationGuide();
        return parent;
    }

    /**
     * Binds the banner container, the meeting buttons and this screen's own views, then reports a
     * page display event, so one display is counted each time the view is created rather than on
     * each resume.
     */
    @Override
    public void inflateView(View parent) {
        mBannerViewContainer = parent.findViewById(R.id.layout_banner_container);
        mJoinMeetingFl = parent.findViewById(R.id.join_meeting);
        mStartMeetingFl = parent.findViewById(R.id.meeting_now);
        mMeetingNowTv = parent.findViewById(R.id.tv_meeting_now);
        mSignInBt = parent.findViewById(R.id.bt_sign_in);
        mAgreeTextTv = parent.findViewById(R.id.tv_agree_text);
        loginTipLayout = parent.findViewById(R.id.loginTipLayout);
        guideMaskView = parent.findViewById(R.id.guideMaskView);

        NeoHitPointEvent.track("vc_before_login_page", "display");
    }

    private void initUi() {
        HomeNotLoggedInFragment fragment = this;
        // The span callback passes the index of the tapped link: 0 opens the privacy policy, and
        // any other index, such as 1, opens the terms of service.
        ClickableSpanTextUtil.setClickableSpan(getContext(), mAgreeTextTv, getResources().getString(R.string.View_N_UserAgreeTo), index -> {
            if (index == 0) {
                // 隐私政策
                UrlOpenHelper.openUrl(fragment.getContext(), HttpConfig.getPrivacyUrl());
            } else {
                // 使用条款
                UrlOpenHelper.openUrl(fragment.getContext(), HttpConfig.getServiceTermUrl());
            }
        });

        // 登录
        mSignInBt.setOnClickListener(v -> {
            Logger.i(TAG, "[User Click] sign in");
            NeoHitPointEvent.create().setActionName("login").send("vc_before_login_page");
            // Signing in is refused with a toast while a video chat is in progress; otherwise
            // login runs with RETURN_MAIN.
            if (VideoChatService.inst().isOngoing()) {
                LKUIToast.show(fragment.getContext(), R.string.View_N_CantSignUpLogIn);
            } else {
                fragment.signIn(false);
            }
        });

        // 加入会议
        mJoinMeetingFl.setOnClickListener(v -> {
            // hit point: 加入会议
            Logger.i(TAG, "[User Click] join meeting");
            // The attend event is sent before the guest login starts, so it is counted even if
            // that login later fails.
            MeetingAttendEvent.sendMeetingAttendEventDisplay("before_login_join_meeting");
            fragment.joinMeeting();
        });

        // 开始会议
        mStartMeetingFl.setOnClickListener(v -> {
            // An ongoing meeting takes priority, and the user is returned to it; otherwise login
            // runs with JUMP_PREVIEW, so a successful login leads to the meeting preview.
            if (VideoChatService.inst().isOngoing()) {
                // first: back to the ongoing meeting.
                Logger.i(TAG, "[User Click] Guest: back to meeting");
                fragment.backToMeeting();
            } else {
                // step1: jump to login
                Logger.i(TAG, "[User Click] start new meeting, but not login. goto login first");
                NeoHitPointEvent.track("vc_before_login_page", "start_meeting");
                fragment.signIn(true);
            }
        });
    }

    /**
     * Takes one banner from the manager per call; a null result means nothing is queued.
     */
    @Override
    public void processBanner() {
        BannerModel banner = BannerManager.getInstance().pollBanner();
        if (banner == null) {
            return;
        }
        // 1: 升级提示banner
        if (banner.getType() == 1) {
            // hasNewVersion is true only for UPDATE_NEW_APP_VERSION_NORMAL, so a forced update, a
            // download in progress or an unset state shows no banner here.
            if (mViewModel.hasNewVersion()) {
                NLog.debug(TAG, "[processBanner]: has update, show update banner");
                mUpdateBannerView.setData(banner);
                showBanner(mUpdateBannerView);
            } else {
                NLog.debug(TAG, "[processBanner]: no update");
            }
        }
    }

    /**
     * show banner
     */
    private void showBanner(IBanner bannerInterface) {
        // Clearing the container first keeps at most one banner on screen.
        mBannerViewContainer.removeAllViews();
        mBannerViewContainer.addView(bannerInterface.getView());
        mBannerViewContainer.setVisibility(View.VISIBLE);
        // The appearance count is kept per banner id, and the display event below sends that id as
        // a string.
        BannerSpUtils.incrementAppearTimes(bannerInterface.getBannerId());
        NeoHitPointEvent.create().setActionName("display")
                .put("banner_id", bannerInterface.getBannerId() + "")
                .put("from_source", "before_login_page")
                .send("vc_neo_banner");
    }

    // 显示通讯录邀请引导
    private void showContactInvitationGuide() {
        // Observing with this fragment as the lifecycle owner stops updates once the fragment is
        // destroyed. The guide shows only when the value is true (null is treated as false) and
        // the stored flag, which defaults to true, has not yet been cleared.
        MainModule.getDependency().getContactDependency().getInvitationGuideLiveData().observe(this, visibility -> {
            if (visibility != null && visibility && GlobalSP.getInstance().getBoolean("is_first_show_contact_invitation_guide", true)) {
                loginTipLayout.setVisibility(View.VISIBLE);
                guideMaskView.setVisibility(View.VISIBLE);
                // Tapping the mask hides both views and stores false, so the guide is never shown
                // again on later emissions or launches.
                guideMaskView.setOnClickListener(v -> {
                    guideMaskView.setVisibility(View.GONE);
                    loginTipLayout.setVisibility(View.GONE);
                    GlobalSP.getInstance().putBoolean("is_first_show_contact_invitation_guide", false);
                });
            }
        });
    }

    /**
     * 游客登录
     */
    private void joinMeeting() {
        // An existing guest session goes straight to the preview page; otherwise a guest login is
        // made first, and the preview opens with the same arguments on success.
        if(NeoAccountManager.getInstance().isGuestLogin()){
            MeetingPreviewBaseActivity.showMeetingNumberPreviewPage(getActivity(), "", "123456");
        } else {
            NeoAccountManager.getInstance().loginGuest(new IGuestLoginListener() {
                @Override
                public void onSuccess() {
                    // Posting to the main looper makes the activity launch run on the UI thread,
                    // whatever thread calls onSuccess.
                    new Handler(Looper.getMainLooper()).post(() -> openMeetingPreview());
                }

                private void openMeetingPreview() {
                    MeetingPreviewBaseActivity.showMeetingNumberPreviewPage(getActivity(), "", "123456");
                }

                @Override
                public void onError(int errorCode) {
                    // The toast text depends on connectivity: with a network the generic error is
                    // shown, and without one the retry-on-network message is shown. The
                    // application context is used for the toast.
                    Log.e(TAG, "onError " + errorCode);
                    if (NetworkUtils.isNetworkAvailable(getContext())) {
                        LKUIToast.show(VcContextDeps.getAppContext(), R.string.View_G_SomethingWentWrong);
                    } else {
                        LKUIToast.show(VcContextDeps.getAppContext(), R.string.Lark_Legacy_NetworkErrorRetry);
                    }
                }
            });
        }
    }

    /**
     * 登录注册
     *
     * @param jumpToPreview true: 登录成功跳到会议预览页面
     */
    private void signIn(boolean jumpToPreview) {
        // from_source is stored for the register page statistics before login starts, so the login
        // flow can report where it was opened from: "start_meeting" with JUMP_PREVIEW, or "login"
        // with RETURN_MAIN.
        if (jumpToPreview) {
            NeoRegisterPage.putParam("from_source", "start_meeting");
            MainModule.getDependency().getLoginDependency().login(getContext(), NeoMainLoginParam.JUMP_PREVIEW);
        } else {
            NeoRegisterPage.putParam("from_source", "login");
            MainModule.getDependency().getLoginDependency().login(getContext(), NeoMainLoginParam.RETURN_MAIN);
        }
    }

    /**
     * The banner id is fixed at "1", the update banner type that processBanner shows; isClose
     * selects the close_banner or the click_banner action.
     */
    @Override
    public void bannerClickHitPoint(boolean isClose) {
        if (isClose) {
            NeoHitPointEvent.create().setActionName("close_banner")
                    .put("banner_id", "1").send("vc_before_login_page");
        } else {
            NeoHitPointEvent.create().setActionName("click_banner")
                    .put("banner_id", "1").send("vc_before_login_page");
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reports the notification and contact permission states as "1" or "0" on every resume, so
        // a change made in system settings is picked up when the user returns.
        NeoHitPointEvent.create()
                .setActionName("sys_root_check")
                .put("sys_notification_status", isNotificationsEnabled() ? "1" : "0")
                .put("sys_contact_status", hasContactPermissions() ? "1" : "0")
                .send("vc_before_login_page");
    }
}
