/*
 * Decides whether to show a livestream onboarding guide when a meeting screen starts, and which
 * text to show. init() first checks the shared OnBoardingRequestData for a pending follow-up
 * guide. If there is none, it reads the user setting isTTLiveOnboarded and, when that is not
 * "true", fetches the account's binding info before calling showOnBoarding(). showOnBoarding()
 * picks a string from the meeting type, host role and bind state, hands it to OnBoardingPresent,
 * and writes isTTLiveOnboarded back. No guide is shown while isLiving() is true.
 */
package com.ss.android.vc.meeting.module.livestream;

import android.support.annotation.NonNull;

import androidx.annotation.StringRes;

import com.norriren.meeting.component.net.NeoBizSender;
import com.norriren.meeting.neologin.NeoAccountManager;
import com.norriren.meeting.utils.TiktokUtils;
import com.ss.android.callback.Entity.ErrorResult;
import com.ss.android.callback.IGetDataCallback;
import com.ss.android.lark.pb.videoconference.v1.CustomSettingItem;
import com.ss.android.lark.pb.videoconference.v1.LiveBindingData;
import com.ss.android.vc.R;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.meeting.framework.meeting.Meeting;
import com.ss.android.vc.net.service.VcBizService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LivestreamOnboardingModel extends LivestreamBaseModel {
    private static final String TAG = "LivestreamOnboardingModel";
    private OnBoardingPresent mOnBoardingPresent;
    private OnBoardingRequestData mOnBoardingRequestData;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * Becomes true once getBindingInfo succeeds, so later getBindInfo calls skip the request and
     * run their task at once; it stays false after an error, so the next call retries.
     */
    private boolean mHasRequestBindInfo = false;
    public LivestreamOnboardingModel(Meeting meeting, OnBoardingRequestData requestData, OnBoardingPresent present) {
        super(meeting);
        mOnBoardingPresent = present;
        // Caller-owned state whose bind and pending-guide flags survive destroy(), so they carry
        // over to any model built with the same instance.
        mOnBoardingRequestData = requestData;
    }

    @Override
    public void init() {
        Logger.i(TAG, "init()");
        if(!tikTokAuthCallbackOnboarding()) {
            checkIfNeedOnboarding();
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // Disposes pending settings reads and writes; resetting the flag makes the next
        // getBindInfo request fresh data.
        mCompositeDisposable.clear();
        mHasRequestBindInfo = false;
    }

    private void checkIfNeedOnboarding() {
        if(isLiving()) {
            Logger.i(TAG, "isLiving : true");
            return;
        } else {
            Logger.i(TAG, "isLiving : false");
        }
        List<String> keys = new ArrayList<>();
        keys.add("isTTLiveOnboarded");
        // The guide is offered only if no returned item has key isTTLiveOnboarded with value
        // exactly "true"; a missing key, an empty list or a value such as "TRUE" all count as not
        // yet shown.
        mCompositeDisposable.add(NeoBizSender.getCustomSettings(keys)
                .doOnSuccess(response -> {
                    boolean hasShow = false;
                    for(CustomSettingItem item : response.items) {
                        if(item.key.equals("isTTLiveOnboarded") && item.value.equals("true")) {
                            hasShow = true;
                        }
                    }
                    if(!hasShow) {
                        // Bind state must be known before showOnBoarding chooses between the
                        // associated-account text and the unbound text.
                        getBindInfo(new Runnable() {
                            @Override
                            public void run() {
                                showOnBoarding();
                            }
                        });
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe());

    }

    /**
     * Runs nextTask once bind state is known: at once when it was already fetched, otherwise from
     * the success callback. On error nextTask never runs, and a null task is allowed.
     */
    public void getBindInfo(final Runnable nextTask) {
        if(mHasRequestBindInfo) {
            if (nextTask != null) {
                nextTask.run();
            }
            return;
        }
        VcBizService.getBindingInfo(NeoAccountManager.getInstance().getAccountId(), new IGetDataCallback<LiveBindingData.LiveAccountData>() {
            @Override
            public void onSuccess(LiveBindingData.LiveAccountData liveAccountData) {
                mHasRequestBindInfo = true;
                // A null payload counts as not bound, and so does a payload for which
                // TiktokUtils.isReady() stays false.
                if(liveAccountData != null) {
                    TiktokUtils.setClientKey(liveAccountData.nick_name);
                    TiktokUtils.setTiktokId(liveAccountData.binding_id);
                    if(TiktokUtils.isReady()) {
                        mOnBoardingRequestData.setBind(true);
                        Logger.i(TAG, "[isBind] : true");
                    } else {
                        mOnBoardingRequestData.setBind(false);
                        Logger.i(TAG, "[isBind] : false");
                    }
                } else {
                    mOnBoardingRequestData.setBind(false);
                    Logger.i(TAG, "[isBind] : false");
                }
                if (nextTask != null) {
                    nextTask.run();
                }
            }

            @Override
            public void onError(@NonNull ErrorResult errorResult) {
                Logger.i(TAG, "getBindInfo error");
            }
        });
    }

    /**
     * Always requests again, without reading or setting mHasRequestBindInfo; it only updates the
     * bind flag, with no follow-up task and no guide.
     */
    public void reGetBindInfo() {
        Logger.i(TAG, "[reGetBindInfo] start");
        VcBizService.getBindingInfo(NeoAccountManager.getInstance().getAccountId(), new IGetDataCallback<LiveBindingData.LiveAccountData>() {
            @Override
            public void onSuccess(LiveBindingData.LiveAccountData liveAccountData) {
                if(liveAccountData != null) {
                    TiktokUtils.setClientKey(liveAccountData.nick_name);
                    TiktokUtils.setTiktokId(liveAccountData.binding_id);
                    if(TiktokUtils.isReady()) {
                        mOnBoardingRequestData.setBind(true);
                    } else {
                        mOnBoardingRequestData.setBind(false);
                    }
                } else {
                    mOnBoardingRequestData.setBind(false);
                }
            }

            @Override
            public void onError(@NonNull ErrorResult errorResult) {
                Logger.i(TAG, "getBindInfo error");
            }
        });
    }

    /**
     * 已绑定且有待显示的unBind引导时，立即显示引导并返回true
     */
    private boolean tikTokAuthCallbackOnboarding() {
        if(isLiving()) {
            Logger.i(TAG, "isLiving : true");
            return false;
        } else {
            Logger.i(TAG, "isLiving : false");
        }
        Logger.i(TAG, "tikTokAuthCallback -> isBind : " + mOnBoardingRequestData.isBind() + " isShowUnBindBoarding : " + mOnBoardingRequestData.isShowUnBindBoarding());
        // Clearing the flag before showing makes the follow-up appear once. Example: a host sees
        // the unbound text, which arms the flag; once bind becomes true, the next init() shows the
        // associated-account text without consulting the saved setting.
        if(mOnBoardingRequestData.isBind() && mOnBoardingRequestData.isShowUnBindBoarding()) {
            mOnBoardingRequestData.setShowUnBindBoarding(false);
            showOnBoarding();
            return true;
        }
        return false;
    }

    /**
     * In a meeting-type session, a host gets the associated-account text if bound and the unbound
     * text otherwise, while a non-host always gets the participant text. Outside a meeting type,
     * the host rules apply to everyone, and every shown guide marks isTTLiveOnboarded.
     */
    final void showOnBoarding() {
        if(isLiving()) {
            Logger.i(TAG, "isLiving : true");
            return;
        }
        if(isMeetType()) {
            if (isHost()) {
                if(mOnBoardingRequestData.isBind()) {
                    showGuide(R.string.View_M_PlatformAccountAssociatedInfo);
                    setHasShowOnBoarding("isTTLiveOnboarded");
                } else {
                    showGuide(R.string.View_M_HostPlatformLivestreamOnboarding);
                    // Arms the follow-up guide that tikTokAuthCallbackOnboarding shows once the
                    // account becomes bound.
                    mOnBoardingRequestData.setShowUnBindBoarding(true);
                    setHasShowOnBoarding("isTTLiveOnboarded");
                }
            } else {
                showGuide(R.string.View_M_ParticipantPlatformLivestreamOnboarding);
                setHasShowOnBoarding("isTTLiveOnboarded");
            }
        } else {
            if (mOnBoardingRequestData.isBind()) {
                showGuide(R.string.View_M_PlatformAccountAssociatedInfo);
                setHasShowOnBoarding("isTTLiveOnboarded");
            } else {
                showGuide(R.string.View_M_HostPlatformLivestreamOnboarding);
                mOnBoardingRequestData.setShowUnBindBoarding(true);
                setHasShowOnBoarding("isTTLiveOnboarded");
            }
        }
    }

    public void setIsBind(boolean isBind) {
        mOnBoardingRequestData.setBind(isBind);
    }

    public boolean isBind() {
        return mOnBoardingRequestData.isBind();
    }

    /**
     * Fire-and-forget write of key="true" to user settings, the value checkIfNeedOnboarding reads;
     * the subscription is held only so destroy() can dispose it.
     */
    public void setHasShowOnBoarding(String key) {
        Map<String, String> info = new HashMap<>();
        info.put(key, "true");
        mCompositeDisposable.add(NeoBizSender.setUserCustomSettings(info).subscribe());
    }

    private void showGuide(@StringRes int stringId) {
        // Without a presenter the guide is dropped, yet showOnBoarding still marks it shown.
        if(mOnBoardingPresent != null) {
            mOnBoardingPresent.showGuide(stringId);
        }
    }

    public interface OnBoardingPresent {
        void showGuide(@StringRes int stringId);
    }
}
