/*
 * Turns an avatar key into an image url of the given size and loads it into an ImageView, falling
 * back to the bundled guest drawable.
 */
package com.norriren.meeting.component.avatar;

import android.text.TextUtils;
import android.widget.ImageView;

import com.norriren.meeting.component.R;
import com.norriren.meeting.utils.NeoAvatarUtils;
import com.ss.android.lark.image.ImageLoader;
import com.ss.android.lark.image.resource.ResourceImage;

/**
 * Shows users' avatars from their avatar keys; a user without a key, or a guest, gets the guest
 * avatar.
 */
public class NeoAvatarService {

    public static String getAvatarUrl(String avatarKey, int width, int height) {
        return NeoAvatarUtils.buildAvatarUrl(avatarKey, width, height);
    }

    public static void loadAvatar(String avatarKey, ImageView imageView, int width, int height) {
        // A null view makes this a no-op.
        if (imageView == null) {
            return;
        }
        // A null or empty key skips the image request and sets the guest image directly.
        if (TextUtils.isEmpty(avatarKey)) {
            loadGuestAvatar(imageView);
            return;
        }
        // The guest drawable shows while the image loads and also when the load fails.
        ImageLoader.withContext(imageView.getContext())
                .source(new ResourceImage(getAvatarUrl(avatarKey, width, height)))
                .placeholderRes(R.drawable.guest_avatar)
                .errorRes(R.drawable.guest_avatar)
                .into(imageView);
    }

    public static void loadGuestAvatar(ImageView imageView) {
        if (imageView != null) {
            imageView.setImageResource(R.drawable.guest_avatar);
        }
    }
}
