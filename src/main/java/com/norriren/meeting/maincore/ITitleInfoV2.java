package com.norriren.meeting.maincore;

/**
 * v2 标题的信息类
 */
public interface ITitleInfoV2 extends ITitleInfo {
    /*标题的点击事件*/
    public interface ClickListener {
    }
}
