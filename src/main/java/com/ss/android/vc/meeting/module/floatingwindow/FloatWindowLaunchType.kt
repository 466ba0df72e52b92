package com.ss.android.vc.meeting.module.floatingwindow

/**
 * Why a call goes to the floating window: the user minimised it (NORMAL) or the app went to the
 * background while the call ran (BACK2FRONT).
 */
enum class FloatWindowLaunchType {
    NORMAL,
    BACK2FRONT
}
