package com.ss.android.lark.widget.photo_picker.gallery;

import android.support.v4.app.Fragment;

/**
 * The picture gallery's pager page. The pages in it hand their menu choices back through
 * OnDialogMenuClickListener.
 */
public class ImagePagerFragment extends Fragment {

    public interface OnDialogMenuClickListener {
        /** "Go to chat" was chosen for the message with this id. */
        void onJumpToChatClicked(String messageId);
    }
}
