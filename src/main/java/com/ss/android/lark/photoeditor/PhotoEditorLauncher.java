/*
 * Opens the photo editor for an image, putting the image URL and the result path into one Bundle
 * under the keys key_image_url and key_result_path. In desktop mode, with a DesktopCompatFragment
 * as caller, the bundle goes to a PhotoEditorFragment shown as a floating modal through
 * DesktopModeFacade. In every other case it goes as intent extras to PhotoEditorActivity, started
 * from the fragment.
 */
package com.ss.android.lark.photoeditor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.lark.desktopmode.DesktopModeFacade;
import com.ss.android.lark.desktopmode.app.DesktopCompatFragment;
import com.ss.android.lark.desktopmode.base.DesktopConstants;
import com.ss.android.lark.desktopmode.base.FloatWindowParams;
import com.ss.android.lark.desktopmode.utils.DesktopUtil;
import com.ss.android.lark.photoeditor.impl.ui.PhotoEditorActivity;
import com.ss.android.lark.photoeditor.impl.ui.PhotoEditorFragment;

/**
 * Opens the editor either as a floating desktop window or as a full activity. Either way, the
 * result comes back under requestCode.
 */
public class PhotoEditorLauncher {
    /**
     * Read by PatchProxy.proxy at the start of the method; when the result reports isSupported,
     * the method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void startPhotoEditor(Context context, Fragment fragment, String imageUrl, String resultPath, int requestCode) {
        if (PatchProxy.proxy(new Object[]{context, fragment, imageUrl, resultPath, new Integer(requestCode)}, null, changeQuickRedirect, true, 14361).isSupported) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("key_image_url", imageUrl);
        bundle.putString("key_result_path", resultPath);
        // Both checks are needed because the cast below needs a DesktopCompatFragment; in desktop
        // mode with a plain Fragment, the code falls through to the activity path.
        if (DesktopUtil.isDesktopMode(context) && (fragment instanceof DesktopCompatFragment)) {
            PhotoEditorFragment photoEditorFragment = new PhotoEditorFragment();
            photoEditorFragment.setArguments(bundle);
            FloatWindowParams floatWindowParams = new FloatWindowParams.Builder(DesktopConstants.UIType.FLOAT_MODAL_THIN_M2).build();
            // The same params object is set on the fragment and passed to the facade, so both see
            // one window type.
            photoEditorFragment.setFragmentParams(floatWindowParams);
            DesktopModeFacade.getInstance().startFragmentForResult((DesktopCompatFragment) fragment, photoEditorFragment, floatWindowParams, requestCode);
            return;
        }
        Intent intent = new Intent(context, PhotoEditorActivity.class);
        intent.putExtras(bundle);
        // The fragment must be non-null here, and Android delivers the result to this fragment
        // under requestCode.
        fragment.startActivityForResult(intent, requestCode);
    }
}
