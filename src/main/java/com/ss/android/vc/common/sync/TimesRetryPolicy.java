/*
 * Retry policy that allows either unlimited retries or a fixed count, using up one per willRetry
 * call.
 */
package com.ss.android.vc.common.sync;

import com.meituan.robust.ChangeQuickRedirect;

public class TimesRetryPolicy implements IRetryPolicy {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Sharing this instance carries no count, since the sentinel value is never decremented.
     */
    public static TimesRetryPolicy NO_LIMIT = new TimesRetryPolicy();
    //默认最大负值，为无限循环
    private int retryTimes = Integer.MIN_VALUE;

    public TimesRetryPolicy() {

    }

    /**
     * @param retryTimes 重试次数
     */
    public TimesRetryPolicy(int retryTimes) {
        // One extra is stored: new TimesRetryPolicy(2) holds 3, so willRetry returns true three
        // times and then false.
        this.retryTimes = retryTimes + 1;
    }

    @Override
    public boolean willRetry() {
        if (retryTimes == Integer.MIN_VALUE) {
            return true;
        }
        if (retryTimes > 0) {
            retryTimes -= 1;
            return true;
        }
        return false;
    }
}
