/*
 * Draws a three-position switch as a LinearLayout holding one ImageView thumb whose background and
 * position follow an integer state of 1, 2 or 3. setSwitchState swaps the thumb's background for
 * the new state, sets the layout gravity for the old state, then slides the thumb from there with
 * a translate animation and records the new state. Each method first offers its call to PatchProxy
 * and returns early when the proxy reports it handled the call.
 */
package com.ss.android.lark.widget.switchbtn;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.widgets.R;

public class SwitchView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ImageView thumbView; // slide block
    /**
     * Starts at 1, matching the background that initViews sets.
     */
    private int switchState = 1;

    public SwitchView(Context context) {
        super(context);
        initViews();
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18981).isSupported) {
            return;
        }
        thumbView = new ImageView(getContext());
        // A zero width with weight 1 lets the layout's weight give the thumb its width.
        thumbView.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
        thumbView.setBackgroundResource(R.drawable.switch_btn_bg);
        addView(thumbView);
    }

    public int getSwitchState() {
        return switchState;
    }

    public void setSwitchState(final int id) {
        if (PatchProxy.proxy(new Object[]{new Integer(id)}, this, changeQuickRedirect, false, 18982).isSupported) {
            return;
        }
        // Asking for the current state again starts no animation.
        if (id == switchState) {
            return;
        }

        // Cancelling and clearing first stops a slide still running from an earlier call before
        // the new one starts.
        Animation anim = thumbView.getAnimation();
        if (anim != null) {
            anim.cancel();
            thumbView.clearAnimation();
        }

        // Ids other than 1, 2 or 3 leave background and gravity unchanged, but they are still
        // animated and stored.
        if (id == 1) {
            thumbView.setBackgroundResource(R.drawable.switch_btn_bg);
        } else if (id == 2) {
            thumbView.setBackgroundResource(R.drawable.middle_switch_btn_bg);
        } else if (id == 3) {
            thumbView.setBackgroundResource(R.drawable.right_switch_btn_bg);
        }
        // Gravity follows the old state so that the slide starts from the old position.
        setGravityByState(switchState);

        // The new id goes in as fromId and the old one as toId, so the offset is new minus old.
        final Animation slideAnim = createSwitchAnimation(id, switchState);
        thumbView.startAnimation(slideAnim);

        // Stored as soon as the animation starts, so getSwitchState reports the target state at
        // once.
        switchState = id;
    }

    private void setGravityByState(int id) {
        if (PatchProxy.proxy(new Object[]{new Integer(id)}, this, changeQuickRedirect, false, 18983).isSupported) {
            return;
        }
        if (id == 1) {
            setGravity(Gravity.LEFT);
        } else if (id == 2) {
            setGravity(Gravity.CENTER);
        } else if (id == 3) {
            setGravity(Gravity.RIGHT);
        }
    }

    private Animation createSwitchAnimation(int fromId, int toId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(fromId), new Integer(toId)}, this, changeQuickRedirect, false, 18984);
        if (proxy.isSupported) {
            return (Animation) proxy.result;
        }
        // Going from state 1 to 3 with a 40 px thumb gives 40 * (3 - 1) = 80 px to the right, and
        // going from 3 to 1 gives -80.
        float dest = thumbView.getWidth() * (fromId - toId);
        TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.ABSOLUTE, dest, TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0);
        anim.setDuration(300);
        // Keeps the thumb at its slid position once the 300 ms animation ends, because the view's
        // layout position itself is not moved.
        anim.setFillAfter(true);
        anim.setAnimationListener(new Animation.AnimationListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        return anim;
    }

}
