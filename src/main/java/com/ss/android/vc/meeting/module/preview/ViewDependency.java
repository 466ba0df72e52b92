package com.ss.android.vc.meeting.module.preview;

import com.ss.android.mvp.IView;

/**
 * Passed to createView when the presenter is built; supplies the preview type, ids and entry
 * settings.
 */
public interface ViewDependency {

    /**
     * preview的类型
     * 指的是 PreviewType 中定义的具体值
     * @see PreviewType
     */
    int getPreviewType();

    /**
     * 返回 meeting id or unique id
     */
    String getMeetingOrUniqueId();

    String getEnvId();

    /**
     * 注入具体实现view delegate
     * @param iView
     */
    void injectView(IView iView);

    /**
     * 是否入会时静音
     */
    boolean isMuteOnEntry();

    void dismissPreviewPage();
}
