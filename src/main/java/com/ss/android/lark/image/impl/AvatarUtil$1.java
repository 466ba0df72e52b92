/*
 * Receives the outcome of a file save and then loads an avatar into the captured ImageView at the
 * captured size. On success it loads from the saved path, and on failure from an empty path.
 */
package com.ss.android.lark.image.impl;

import android.content.Context;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.utils.FileUtil;

public final class AvatarUtil$1 implements FileUtil.OnFileSaveListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The val$ fields are read only inside the two callbacks, so all four must be set before
     * FileUtil calls either one.
     */
    Context val$context;
    int val$height;
    ImageView val$view;
    int val$width;

    @Override
    public void onFileSaveSuccess(String path) {
        if (PatchProxy.proxy(new Object[]{path}, this, changeQuickRedirect, false, 12987).isSupported) {
            return;
        }
        AvatarUtil.loadAvatar(this.val$context, this.val$width, this.val$height, path, this.val$view);
    }

    @Override
    public void onFailSaveFailed(Throwable t) {
        if (PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 12988).isSupported) {
            return;
        }
        // An empty path makes loadAvatar show only a placeholder on the main thread instead of
        // starting a request.
        AvatarUtil.loadAvatar(this.val$context, this.val$width, this.val$height, "", this.val$view);
        Log.e("保存图片失败" + t.getMessage());
    }
}
