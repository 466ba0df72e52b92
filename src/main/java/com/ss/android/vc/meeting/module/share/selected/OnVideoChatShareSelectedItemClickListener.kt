package com.ss.android.vc.meeting.module.share.selected

import com.ss.android.vc.meeting.module.share.VideoChatShareItem

/**
 * 共享-选中对象管理事件监听
 *
 */
interface OnVideoChatShareSelectedItemClickListener {
    /**
     * 移除一个共享对象项
     *
     * @param item     共享对象项
     * @param position 共享对象项下标
     */
    fun onDelete(item: VideoChatShareItem, position: Int)
}
