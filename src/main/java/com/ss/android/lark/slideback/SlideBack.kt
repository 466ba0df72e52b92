package com.ss.android.lark.slideback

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
    }
}
