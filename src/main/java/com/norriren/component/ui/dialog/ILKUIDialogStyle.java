package com.norriren.component.ui.dialog;

import android.support.annotation.LayoutRes;

/**
 * Supplies the four layout resources a dialog is assembled from: header, content, footer and
 * button.
 */
public interface ILKUIDialogStyle {
    /**
     * header的layoutRes
     * @return header layout res
     */
    @LayoutRes
    int getHeaderLayoutRes();

    /**
     * content的layoutRes
     * @return content res
     */
    @LayoutRes
    int getContentLayoutRes();

    /**
     * footer的layoutRes
     * @return res
     */
    @LayoutRes
    int getFooterLayoutRes();

    /**
     * button 的layoutRes
     *
     * @return button layout res
     */
    @LayoutRes
    int getButtonLayoutRes();

}
