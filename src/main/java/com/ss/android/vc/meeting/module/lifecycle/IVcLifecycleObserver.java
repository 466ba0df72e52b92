package com.ss.android.vc.meeting.module.lifecycle;

import android.support.annotation.NonNull;

/**
 * 类 {@link com.ss.android.vc.meeting.module.lifecycle.IVcLifecycleObserver} 是需要监听app状态变化组件应该实现的接口，然后将自己
 * 加入监听队列之中 {@link VcAppLifecCycleObserver#addObserver(IVcLifecycleObserver)}
 * 但是一定要记住在组件销毁的时候将自己移除以免内存泄露
 */
public interface IVcLifecycleObserver {
    /**
     * 这个方法被调用的时候，表示app 的状态发生了变化, 是否切到了前台，Activity 是否发生了变化
     */
    void onAppLifecycleChanged(@NonNull VcAppStateInfo oldState, @NonNull VcAppStateInfo newState);
}
