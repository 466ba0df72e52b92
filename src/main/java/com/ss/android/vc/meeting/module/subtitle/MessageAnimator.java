/*
 * Runs add and remove animations through the holder's own hooks in a fixed order. First any
 * running animation ends, then the view is reset, the holder prepares its start values, the start
 * is dispatched, and the holder animates with a listener that reports the finish.
 */
package com.ss.android.vc.meeting.module.subtitle;

import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Item animator of the live subtitle list: a holder that implements AnimateViewHolder runs its own
 * add and remove animations; any other holder gets the default ones.
 */
public class MessageAnimator extends DefaultItemAnimator {

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        if (!(holder instanceof AnimateViewHolder)) {
            return super.animateAdd(holder);
        }
        AnimateViewHolder animateHolder = (AnimateViewHolder) holder;
        // Ends any animation still running on a recycled holder before new start values are set.
        endAnimation(holder);
        ViewHelper.clear(holder.itemView);
        animateHolder.preAnimateAddImpl(holder);
        dispatchAddStarting(holder);
        animateHolder.animateAddImpl(holder, new ViewPropertyAnimatorListener() {
            @Override
            public void onAnimationStart(View view) {
            }

            @Override
            public void onAnimationEnd(View view) {
                ViewHelper.clear(view);
                // Finished is dispatched only on a normal end; a cancel just resets the view.
                dispatchAddFinished(holder);
            }

            @Override
            public void onAnimationCancel(View view) {
                ViewHelper.clear(view);
            }
        });
        // The animation has already started, so false tells the list that there is nothing pending
        // to run later.
        return false;
    }

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        if (!(holder instanceof AnimateViewHolder)) {
            return super.animateRemove(holder);
        }
        AnimateViewHolder animateHolder = (AnimateViewHolder) holder;
        // Ends any animation still running on the holder before the fade-out starts.
        endAnimation(holder);
        animateHolder.preAnimateRemoveImpl(holder);
        dispatchRemoveStarting(holder);
        animateHolder.animateRemoveImpl(holder, new ViewPropertyAnimatorListener() {
            @Override
            public void onAnimationStart(View view) {
            }

            @Override
            public void onAnimationEnd(View view) {
                ViewHelper.clear(view);
                dispatchRemoveFinished(holder);
            }

            @Override
            public void onAnimationCancel(View view) {
                ViewHelper.clear(view);
            }
        });
        return false;
    }
}
