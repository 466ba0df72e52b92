package com.ss.android.lark.slideback

import android.app.Application

/**
 * 是否支持右滑返回
 */
class SlideBack {
    companion object {
        /**
         * Private and not reassigned within this class, so isEnabled returns false.
         */
        private var enabled = false

        fun isEnabled(): Boolean {
            return enabled
        }

        /**
         * Starts tracking the app's activities, so ActivityStack knows which one lies below.
         */
        @JvmStatic
        fun init(application: Application) {
            application.registerActivityLifecycleCallbacks(ActivityStackCallbacks())
        }
    }
}
