package com.bytedance.ee.android.larkui.dialog;

import com.bytedance.ee.android.larkui.R;

/**
 * The default dialog layouts. LKUIDialogBuilder uses getTitleLayout as the root that holds the
 * header, content and footer containers, getContentLayout for the title, getButtonLayout for the
 * message and getFooterLayout for the buttons.
 */
public class LKUIDialogDefaultStyle implements ILKUIDialogStyle {
    @Override
    public int getTitleLayout() {
        return R.layout.lkui_dialog_default_root_layout;
    }

    @Override
    public int getContentLayout() {
        return R.layout.lkui_dialog_default_header_layout;
    }

    @Override
    public int getButtonLayout() {
        return R.layout.lkui_dialog_default_content_message_layout;
    }

    @Override
    public int getFooterLayout() {
        return R.layout.lkui_dialog_default_footer_layout;
    }
}
