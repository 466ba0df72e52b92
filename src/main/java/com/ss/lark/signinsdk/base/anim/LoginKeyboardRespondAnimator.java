/*
 * Moves a group of sibling views vertically together with one animation. The Builder takes the
 * direct children of one parent, leaves out any excluded views, and fixes the offset. start then
 * animates each chosen view's translationY from 0 to that offset, and reverse animates it back to
 * 0. All the animations in a call run at once and share one duration.
 */
package com.ss.lark.signinsdk.base.anim;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LoginKeyboardRespondAnimator {
    public static ChangeQuickRedirect changeQuickRedirect;

    private List<View> mViews = new ArrayList<>();
    /**
     * Target translationY offset in pixels, where a negative value moves views up. For example, y
     * = -240 makes start slide each view up 240 px and makes reverse bring it back to 0.
     */
    private int mY = 0;
    /**
     * Duration in milliseconds for every animation in the set; nothing in the class changes it.
     */
    private int mDuration = 200;

    /**
     * The constructor is package-private, so code outside the package has to go through Builder.
     */
    LoginKeyboardRespondAnimator(List<View> views, int y) {
        mViews = views;
        mY = y;
    }

    public void start() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 35482).isSupported) {
            return;
        }
        run(0, mY);
    }

    public void reverse() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 35483).isSupported) {
            return;
        }
        // reverse always starts each view from mY, not from where the view is now, so calling it
        // without a prior start makes the views jump to mY before they slide back to 0.
        run(mY, 0);
    }

    private void run(int from, int to) {
        if (PatchProxy.proxy(new Object[]{from, to}, this, changeQuickRedirect, false, 35484).isSupported) {
            return;
        }
        AnimatorSet animatorSet = new AnimatorSet();
        Collection<Animator> collection = new ArrayList<>();

        // An empty list, as Builder gives when no parent is set, produces an empty AnimatorSet, so
        // start and reverse then change nothing.
        for (View view : mViews) {
            collection.add(ObjectAnimator.ofFloat(view, "translationY", from, to));
        }
        animatorSet.playTogether(collection);
        animatorSet.setDuration(mDuration);
        animatorSet.start();
    }

    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private ViewGroup mParentView;
        private Set<View> mExcludeViews = new HashSet<>();
        private int mTranslateY;

        public Builder setParentView(ViewGroup view) {
            mParentView = view;
            return this;
        }

        public Builder setExcludeView(View view) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 35485);
            if (proxy.isSupported) {
                return (Builder) proxy.result;
            }
            mExcludeViews.add(view);
            return this;
        }

        public Builder setTranlateY(int y) {
            mTranslateY = y;
            return this;
        }

        public LoginKeyboardRespondAnimator build() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 35486);
            if (proxy.isSupported) {
                return (LoginKeyboardRespondAnimator) proxy.result;
            }
            List<View> views = new ArrayList<>();
            // With no parent there is nothing to collect, but an animator is still returned; it
            // animates no views.
            if (mParentView == null) {
                return new LoginKeyboardRespondAnimator(views, mTranslateY);
            }
            // The children are read only here, so views added to the parent after build are not
            // animated. Only direct children are taken, not their descendants.
            int childCount = mParentView.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childView = mParentView.getChildAt(i);
                if (!mExcludeViews.contains(childView)) {
                    views.add(childView);
                }
            }
            return new LoginKeyboardRespondAnimator(views, mTranslateY);
        }
    }
}
