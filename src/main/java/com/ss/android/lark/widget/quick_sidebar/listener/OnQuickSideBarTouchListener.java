package com.ss.android.lark.widget.quick_sidebar.listener;

/**
 * 索引内容变化的监听接口
 */
public interface OnQuickSideBarTouchListener {
    /**
     * 索引内容发生变化
     *
     * @param letter 变化后的内容
     * @param index 索引值
     */
    void onLetterChanged(String letter, int index, float y);

    /**
     * 当手指触碰到侧边栏时的回调
     *
     * @param touching true：手指碰到侧边栏
     *                 false：手指离开侧边栏
     */
    void onLetterTouching(boolean touching);
}
