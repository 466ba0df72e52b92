package com.ss.android.vc.meeting.module.subtitle;

import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v7.widget.RecyclerView;

/***** 如果某一控件需要进行动画操作，需要实现此类，并在其作用范围与范围之外进行操作 *********/
public interface AnimateViewHolder {
    // 插入时动画，在插入时调用，进行View透明度置0 等操作
    void preAnimateAddImpl(RecyclerView.ViewHolder holder);

    // 插入时动画执行，如果执行完成后进行回调
    void animateAddImpl(RecyclerView.ViewHolder holder, ViewPropertyAnimatorListener listener);

    // 元素删除动画，在删除时调用，实现删除元素时的动画
    void preAnimateRemoveImpl(RecyclerView.ViewHolder holder);

    // 元素删除后的动画，如果执行完成后进行回调
    void animateRemoveImpl(RecyclerView.ViewHolder holder, ViewPropertyAnimatorListener listener);
}
