/*
 * Runs the same editor inside a fragment. Because a fragment has no setResult, the close and save
 * callbacks both go through finishWithResult. That method hands the result to the target
 * fragment's onActivityResult and then removes this fragment. The removal tears down the view, and
 * onDestroyView then destroys the presenter.
 */
package com.ss.android.lark.photoeditor.impl.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ss.android.lark.desktopmode.app.DesktopCompatFragment;

import java.io.File;

/**
 * The editor in a desktop float window; same arguments and result as PhotoEditorActivity.
 */
public class PhotoEditorFragment extends DesktopCompatFragment {
    private PhotoEditorPresenter presenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        // Arguments must be set before the fragment is shown, because a null Bundle throws a
        // NullPointerException here.
        Bundle arguments = getArguments();
        presenter = new PhotoEditorPresenter(arguments.getString("key_image_url"), arguments.getString("key_result_path"),
                inflater.getContext(), root, new PhotoEditorView.ViewDependency() {
            @Override
            public void onClose() {
                finishWithResult(Activity.RESULT_CANCELED, null);
            }
        }, new PhotoEditorPresenter.PresenterDependency() {
            @Override
            public void onImageSaved(File file) {
                Intent data = new Intent();
                data.putExtra("key_result_path", file.getAbsolutePath());
                finishWithResult(Activity.RESULT_OK, data);
            }
        });
        presenter.create();
        return root;
    }

    /**
     * The result is delivered by calling the target fragment directly with the target request
     * code. With no target the result is dropped, but the fragment is still removed. For example,
     * onClose passes RESULT_CANCELED with null data.
     */
    private void finishWithResult(int resultCode, Intent data) {
        if (getTargetFragment() != null) {
            getTargetFragment().onActivityResult(getTargetRequestCode(), resultCode, data);
        }
        if (getFragmentManager() != null) {
            // commitAllowingStateLoss lets the removal go through even after the host has saved
            // its state.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    @Override
    public void onDestroyView() {
        // presenter is null if onCreateView never ran, so the check keeps teardown from throwing.
        if (presenter != null) {
            presenter.destroy();
        }
        super.onDestroyView();
    }
}
