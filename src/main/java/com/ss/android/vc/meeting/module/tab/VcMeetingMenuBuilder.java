/*
 * Builds the title-bar menu entries for starting a video call or a voice call, and both are gated
 * by the same feature flag through isEnableCall. Each factory returns null while the gate is off,
 * so callers must handle a missing item. When an item is clicked, it logs the click, re-enables
 * the button it was given and then hands control to the caller's listener.
 */
package com.ss.android.vc.meeting.module.tab;

import android.view.View;

import com.ss.android.lark.utils.UIHelper;
import com.ss.android.lark.widget.menu.CustomDialogItem;
import com.ss.android.lark.widget.menu.MenuUtils;
import com.ss.android.vc.R;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.dependency.VideoChatModuleDependency;

public class VcMeetingMenuBuilder {


    private static final String TAG = "VcMeetingMenuBuilder";

    /**
     * Builds a menu item with a divider, a label, a text colour and an icon, and wraps the
     * caller's listener so that the button is re-enabled first.
     */
    public static MenuUtils.DialogItem getTitleBarVideoChatItem(View btn, MenuUtils.DialogItemClickListener listener) {
        // The gate is checked when the item is built, not when it is clicked, so changing the flag
        // only affects menus built afterwards.
        if (!isEnableCall()) {
            return null;
        } else {
            return new CustomDialogItem.Builder()
                    .setDividerBackgroundRes(R.color.lkui_N300)
                    .setText(UIHelper.getString(R.string.Lark_Legacy_StartCall))
                    .setTextColorRes(R.color.lkui_N900)
                    .setIconResId(R.drawable.ic_svg_call_menu_video_chat)
                    .setClickListener(new MenuUtils.DialogItemClickListener() {
                        @Override
                        public void onMenuItemClick() {
                            Logger.i(TAG, "onMenuItemClick getTitleBarVideoChatItem");
                            // The button is enabled again before the caller's listener runs, so
                            // that listener always sees it enabled.
                            btn.setEnabled(true);
                            listener.onMenuItemClick();
                        }
                    })
                    .build();
        }
    }

    /**
     * Works like the video item but uses the voice-call label and icon.
     */
    public static MenuUtils.DialogItem getTitleBarVoiceCallItem(View btn, MenuUtils.DialogItemClickListener listener) {
        if (!isEnableCall()) {
            return null;
        } else {
            return new CustomDialogItem.Builder()
                    .setDividerBackgroundRes(R.color.lkui_N300)
                    .setText(UIHelper.getString(R.string.View_N_VoiceCallName))
                    .setTextColorRes(R.color.lkui_N900)
                    .setIconResId(R.drawable.icon_call_menu_voice_call)
                    .setClickListener(new MenuUtils.DialogItemClickListener() {
                        @Override
                        public void onMenuItemClick() {
                            Logger.i(TAG, "onMenuItemClick getTitleBarVoiceCallItem");
                            btn.setEnabled(true);
                            // A null listener is accepted here, and then the click only logs and
                            // re-enables the button.
                            if (listener != null) {
                                listener.onMenuItemClick();
                            }
                        }
                    })
                    .build();
        }
    }

    // Calls are only offered when the feature gate is on
    public static boolean isEnableCall() {
        return VideoChatModuleDependency.getFeatureGatingDependency().isEnable("byteview.call.android");
    }

}
