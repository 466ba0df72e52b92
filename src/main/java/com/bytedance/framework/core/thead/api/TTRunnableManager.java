/*
 * Declares the ITaskRun callback that the TTRunnableManager$1 to $4 tasks run, plus a nested
 * Creator class holding only a changeQuickRedirect field.
 */
package com.bytedance.framework.core.thead.api;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * TTRunnable 使用管理
 */
public class TTRunnableManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static class Creator {
        public static ChangeQuickRedirect changeQuickRedirect;
    }

    public interface ITaskRun {
        void execute();
    }
}
