/*
 * Holds the two onboarding flags: whether the account is bound, and whether a follow-up guide is
 * pending after the unbound one. Both start false.
 */
package com.ss.android.vc.meeting.module.livestream;

public class OnBoardingRequestData {
    /**
     * 是否需要显示unBind引导
     */
    private boolean mIsShowUnBindBoarding = false;
    /**
     * 是否绑定了
     */
    private boolean mIsBind = false;

    public boolean isShowUnBindBoarding() {
        return mIsShowUnBindBoarding;
    }

    public void setShowUnBindBoarding(boolean mIsShowUnBindBoarding) {
        this.mIsShowUnBindBoarding = mIsShowUnBindBoarding;
    }

    public boolean isBind() {
        return mIsBind;
    }

    public void setBind(boolean mIsBind) {
        this.mIsBind = mIsBind;
    }
}
