/*
 * Shows a DesktopCompatFragment's view inside a FloatDialog, following the support DialogFragment
 * pattern but driven by lifecycle calls that the fragment forwards through
 * setLifecycleCallback(this). show adds the fragment in a transaction. onActivityCreated then
 * builds the dialog, wraps the fragment view and applies the window parameters, onStart shows the
 * dialog, onStop hides it and onDestroy dismisses it. A close from either dismiss() or the dialog
 * itself runs through dismissInternal, where the closed and dismissed flags keep the fragment from
 * being removed twice. onSaveInstanceState writes the same "android:" keys that onCreate reads
 * back.
 */
package com.ss.android.lark.desktopmode.frame.dialog;

import static android.support.v4.app.DialogFragment.STYLE_NORMAL;
import static android.support.v4.app.DialogFragment.STYLE_NO_FRAME;
import static android.support.v4.app.DialogFragment.STYLE_NO_INPUT;
import static android.support.v4.app.DialogFragment.STYLE_NO_TITLE;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.bytedance.ee.android.larkui.layout.LKUIRoundableLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.desktopmode.R;
import com.ss.android.lark.desktopmode.app.DesktopCompatFragment;
import com.ss.android.lark.desktopmode.app.DesktopFragmentLifecycleCallback;
import com.ss.android.lark.desktopmode.base.ContainerType;
import com.ss.android.lark.desktopmode.base.FloatWindowParams;
import com.ss.android.util.UIUtils;

public class FloatFragmentWrapper implements
        DialogInterface.OnCancelListener,
        DialogInterface.OnDismissListener,
        DesktopFragmentLifecycleCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created in onActivityCreated and set to null in onDestroy, so it is null outside that span.
     */
    FloatDialog dialog;
    /**
     * True while this wrapper is closing the dialog itself, so onDismiss does not treat that close
     * as user-initiated; onStart resets it.
     */
    boolean dismissed;
    /**
     * Guard for dismissInternal: once true, further calls return at once.
     */
    boolean closed;
    /**
     * Set by show and cleared by dismissInternal; onAttach and onResume use it to tell a fragment
     * added through show from one that was not.
     */
    boolean showing;
    private DesktopCompatFragment<FloatWindowParams> fragment = null;
    /**
     * A DialogFragment STYLE_* value; in this class it changes only when restored in onCreate.
     */
    int dialogStyle = 0;
    int dialogTheme = R.style.DesktopDialog;
    boolean cancelable = true;
    boolean showsDialog = true;
    /**
     * -1 means no back stack entry; here it is only restored from saved state or reset to -1.
     */
    int backStackId = -1;
    /**
     * Called only from onDismiss, that is, when the dialog closes without dismiss() being called
     * first.
     */
    private OnDialogDismissListener dismissListener;

    public interface OnDialogDismissListener {
        void onDialogDismiss();
    }

    /**
     * Registers this wrapper to receive the fragment's lifecycle calls, so the fragment must not
     * be null.
     */
    public FloatFragmentWrapper(DesktopCompatFragment<FloatWindowParams> fragment) {
        this.fragment = fragment;
        this.fragment.setLifecycleCallback(this);
    }

    public void setOnDialogDismissListener(OnDialogDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * Only commits the add; the dialog appears later, when the fragment reaches onActivityCreated
     * and then onStart. Plain commit throws IllegalStateException if the host state has already
     * been saved.
     */
    public void show(FragmentManager manager, String tag) {
        if (PatchProxy.proxy(new Object[]{manager, tag}, this, changeQuickRedirect, false, 12183).isSupported) {
            return;
        }
        closed = false;
        showing = true;
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(fragment, tag);
        ft.commit();
    }

    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12186).isSupported) {
            return;
        }
        dismissInternal(false);
    }

    /**
     * closed is set before anything else, so a re-entry through onDismiss returns at the guard.
     * The fragment is popped from the back stack when it has an entry and otherwise removed, with
     * allowStateLoss choosing the commit variant.
     */
    void dismissInternal(boolean allowStateLoss) {
        if (PatchProxy.proxy(new Object[]{new Byte(allowStateLoss ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12188).isSupported) {
            return;
        }
        if (closed) {
            return;
        }
        closed = true;
        showing = false;

        if (dialog != null) {
            dialog.dismiss();
        }
        // Set after the dialog is dismissed, so a later onDismiss callback skips its own removal
        // and listener call.
        dismissed = true;
        if (backStackId >= 0) {
            fragment.getFragmentManager().popBackStack(backStackId,
                    FragmentManager.POP_BACK_STACK_INCLUSIVE);
            backStackId = -1;
        } else {
            FragmentTransaction ft = fragment.getFragmentManager().beginTransaction();
            ft.remove(fragment);
            if (allowStateLoss) {
                ft.commitAllowingStateLoss();
            } else {
                ft.commit();
            }
        }
        // Unhooks the callback and drops the fragment, after which this wrapper holds no fragment.
        fragment.setLifecycleCallback(null);
        fragment = null;
    }

    /**
     * Returns the dialog managed by this wrapper, or null if it has not been created yet.
     *
     * @return The dialog
     */
    public Dialog getDialog() {
        return dialog;
    }

    /**
     * Returns the theme used to create the dialog.
     *
     * @return A theme resource ID
     */
    @StyleRes
    public int getTheme() {
        return dialogTheme;
    }

    /**
     * A fragment attached without show (showing false) starts with closed cleared.
     */
    @Override
    public void onAttach(Context context) {
        if (!this.showing) {
            this.closed = false;
        }
    }

    @Override
    public void onResume() {
        // If the fragment resumes without having been added through show, closed is set, and a
        // later dismissInternal then does nothing.
        if (!this.showing && !this.closed) {
            this.closed = true;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 12190).isSupported) {
            return;
        }
        showsDialog = true;
        if (savedInstanceState != null) {
            // These defaults match the values that onSaveInstanceState leaves out. A missing
            // "android:theme" key sets dialogTheme to 0 instead of keeping R.style.DesktopDialog.
            dialogStyle = savedInstanceState.getInt("android:style", 0);
            dialogTheme = savedInstanceState.getInt("android:theme", 0);
            cancelable = savedInstanceState.getBoolean("android:cancelable", true);
            showsDialog = savedInstanceState.getBoolean("android:showsDialog", this.showsDialog);
            backStackId = savedInstanceState.getInt("android:backStackId", -1);
        }
    }

    private void setWindowStyle(Dialog dialog, int style) {
        if (PatchProxy.proxy(new Object[]{dialog, style}, this, changeQuickRedirect, false, 12191).isSupported) {
            return;
        }

        // STYLE_NO_INPUT adds the not-focusable and not-touchable flags and falls through to drop
        // the title. STYLE_NO_FRAME and STYLE_NO_TITLE only drop the title, and STYLE_NORMAL
        // changes nothing. requestWindowFeature must run before setContentView, which holds here.
        switch (style) {
            case STYLE_NO_INPUT:
                dialog.getWindow().addFlags(
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                // fall through...
            case STYLE_NO_FRAME:
            case STYLE_NO_TITLE:
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
    }

    @NonNull
    private FloatDialog createDialog(Bundle savedInstanceState) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 12192);
        if (proxyResult.isSupported) {
            return (FloatDialog) proxyResult.result;
        }
        // savedInstanceState is not used; the dialog uses the fragment's activity and the current
        // dialogTheme.
        return new FloatDialog(fragment.getActivity(), getTheme());
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 12193).isSupported) {
            return;
        }
        // Reached when the dialog closes by its own means, such as cancel or an outside tap. The
        // removal allows state loss because it may happen after the host saved its state, and only
        // then is the dismiss listener told.
        if (!dismissed) {
            dismissInternal(true);
            if (dismissListener != null)
                dismissListener.onDialogDismiss();
        }
    }

    @Override
    public void onLayoutInflated(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 12194).isSupported) {
            return;
        }
        dialog = createDialog(savedInstanceState);
        FloatWindowParams floatParams = fragment.getFragmentParams();
        // Kept in a field so onSaveInstanceState can record it.
        cancelable = floatParams.isCancelable();
        dialog.setCancelable(floatParams.isCancelable());

        // 设置背景昏暗
        dialog.getWindow().setDimAmount(floatParams.getDimAmount());

        // Applied before any content is set, as required by requestWindowFeature.
        setWindowStyle(dialog, dialogStyle);

        // showsDialog is true unless saved state restored it as false.
        if (!showsDialog) {
            // 不显示对话框
            return;
        }

        View view = fragment.getView();
        if (view != null) {
            // A view that already has a parent cannot also become dialog content.
            if (view.getParent() != null) {
                throw new IllegalStateException(
                        "DialogFragment can not be attached to a container view");
            }
            FrameLayout root = new FrameLayout(fragment.getActivity());
            int bgResId = floatParams.getBgResId();
            // With bgResId 0, the view is clipped to 6-pixel rounded corners inside a frame with
            // the default panel background; otherwise the given background goes directly behind
            // the view.
            if (bgResId == 0) {
                LKUIRoundableLayout cornerLayout = new LKUIRoundableLayout(fragment.getActivity());
                cornerLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                cornerLayout.setRadius(6f);
                cornerLayout.addView(view);
                root.addView(cornerLayout);
                root.setBackgroundResource(R.drawable.dialog_bg_panel_light);
                root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            } else {
                root.setBackgroundResource(bgResId);
                root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                root.addView(view);
            }

            dialog.setContentView(root);
        }
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            dialog.setOwnerActivity(activity);
        }
        // This flag, taken from the params above, is applied again after the content is set, and
        // onSaveInstanceState keeps it.
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(this);
        dialog.setOnDismissListener(this);
        if (floatParams.getOutsideClickListener() != null) {
            dialog.setOutsideClickListener(floatParams.getOutsideClickListener());
        }

        // Restores the dialog's own saved state, such as its view hierarchy, after the content
        // exists.
        if (savedInstanceState != null) {
            Bundle dialogState = savedInstanceState.getBundle("android:savedDialogState");
            if (dialogState != null) {
                dialog.onRestoreInstanceState(dialogState);
            }
        }

        // Runs last so the gravity, position, size and dim flag are applied to the configured
        // window.
        updateWindowAttributes();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12195).isSupported) {
            return;
        }
        if (dialog != null) {
            // Cleared so that a later close by the user goes through onDismiss again.
            dismissed = false;
            dialog.show();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.proxy(new Object[]{outState}, this, changeQuickRedirect, false, 12196).isSupported) {
            return;
        }
        if (dialog != null) {
            Bundle dialogState = dialog.onSaveInstanceState();
            if (dialogState != null) {
                outState.putBundle("android:savedDialogState", dialogState);
            }
        }
        // Only non-default values are written; onCreate supplies the defaults when keys are
        // missing.
        if (dialogStyle != STYLE_NORMAL) {
            outState.putInt("android:style", dialogStyle);
        }
        if (dialogTheme != 0) {
            outState.putInt("android:theme", dialogTheme);
        }
        if (!cancelable) {
            outState.putBoolean("android:cancelable", cancelable);
        }
        if (!showsDialog) {
            outState.putBoolean("android:showsDialog", showsDialog);
        }
        if (backStackId != -1) {
            outState.putInt("android:backStackId", backStackId);
        }
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12197).isSupported) {
            return;
        }
        if (dialog != null) {
            // Hides the dialog without dismissing it, so onStart can show the same dialog again.
            dialog.hide();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12198).isSupported) {
            return;
        }
        if (dialog != null) {
            // Set before dismissing so onDismiss neither removes the fragment nor calls the
            // listener during destruction.
            dismissed = true;
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * 更新dialog的宽高与flag设置
     */
    private void updateWindowAttributes() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12199).isSupported) {
            return;
        }
        // Does nothing unless the params exist, the container type is Float and the dialog exists.
        if (fragment.getFragmentParams() == null) {
            return;
        }

        if (fragment.getFragmentParams().getContainerType() != ContainerType.Float) {
            return;
        }
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }

        if (fragment.getFragmentParams() == null) {
            return;
        }
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        FloatWindowParams floatWindowParams = fragment.getFragmentParams();
        params.gravity = floatWindowParams.getGravity();
        // The coordination list needs exactly two entries. If both are non-negative they become
        // pixel offsets from the gravity edge, so [40, 60] with TOP|START places the window 40 px
        // right and 60 px down. A negative entry switches gravity to CENTER and leaves x and y
        // unchanged.
        if (floatWindowParams.getCoordination() != null && floatWindowParams.getCoordination().size() == 2) {
            int xPos = floatWindowParams.getCoordination().get(0);
            int yPos = floatWindowParams.getCoordination().get(1);
            if (xPos >= 0 && yPos >= 0) {
                params.x = xPos;
                params.y = yPos;
            } else {
                params.gravity = Gravity.CENTER;
            }
        }
        if (floatWindowParams.getWindowSize() != null && floatWindowParams.getWindowSize().size() == 2) {
            Context context = fragment.getContext();
            // Sizes are given in dp, so [400, 300] at a density of 2 gives an 800 by 600 pixel
            // window.
            params.width = UIUtils.dpToPx(context, (float) floatWindowParams.getWindowSize().get(0).intValue());
            params.height = UIUtils.dpToPx(context, (float) floatWindowParams.getWindowSize().get(1).intValue());
        }
        // Without this flag the dim amount set in onActivityCreated would not take visible effect.
        params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        dialog.getWindow().setAttributes(params);
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }
}
