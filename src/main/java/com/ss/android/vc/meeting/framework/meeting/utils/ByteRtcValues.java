/*
 * Defines int quality levels, 0 for unknown and 1 through 6 from best to unusable. Each level
 * carries @Description text, which KvParser reads as the description for that value when given
 * this interface.
 */
package com.ss.android.vc.meeting.framework.meeting.utils;

import com.ss.android.vc.meeting.framework.meeting.Description;

public interface ByteRtcValues {

    /**
     * 质量未知
     */
    @Description(desc ="质量未知")
    int QUALITY_UNKNOWN = 0;

    /**
     * 质量极好
     */
    @Description(desc ="质量极好")
    int QUALITY_EXCELLENT = 1;

    /**
     * 用户主观感觉和极好差不多，但码率可能略低于极好
     */
    @Description(desc ="用户主观感觉和极好差不多，但码率可能略低于极好")
    int QUALITY_GOOD = 2;

    /**
     * 用户主观感受有瑕疵但不影响沟通
     */
    @Description(desc ="用户主观感受有瑕疵但不影响沟通")
    int QUALITY_POOR = 3;

    /**
     * 勉强能沟通但不顺畅
     */
    @Description(desc ="勉强能沟通但不顺畅")
    int QUALITY_BAD = 4;

    /**
     * 网络质量非常差，基本不能沟通
     */
    @Description(desc ="网络质量非常差，基本不能沟通")
    int QUALITY_VBAD = 5;

    /**
     * 完全无法沟通
     */
    @Description(desc ="完全无法沟通")
    int QUALITY_DOWN = 6;
}
