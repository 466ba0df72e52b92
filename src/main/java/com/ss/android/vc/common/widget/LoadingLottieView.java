package com.ss.android.vc.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.ss.android.vc.R;

/**
 * The loading animation of the module's lists (load-more footers): the loading Lottie, looping
 * for as long as it plays.
 */
public class LoadingLottieView extends LottieAnimationView {

    public LoadingLottieView(Context context) {
        this(context, null);
    }

    public LoadingLottieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAnimation(R.raw.meeting_file_search_loading);
        setRepeatCount(LottieDrawable.INFINITE);
    }
}
