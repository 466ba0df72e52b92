/*
 * Hosts one video page of the gallery: newInstance keeps its arguments in fields, onCreateView
 * returns an empty FrameLayout, and onViewCreated builds the presenter from those fields and keeps
 * its view. When that view asks through initVideoView, a full-size VideoView is put into the
 * container, so the container must exist first. Pager visibility hints then switch the view
 * between loading and hidden controls, and onDestroyView destroys the presenter.
 */
package com.ss.android.lark.widget.photo_picker.gallery.online;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ss.android.lark.player.widget.VideoView;
import com.ss.android.lark.widget.photo_picker.entity.PhotoItem;
import com.ss.android.lark.widget.photo_picker.gallery.ImagePagerFragment;

/**
 * One page of the gallery that plays an online video: it builds the presenter (with its model and
 * view), puts the player into its layout when the view asks for it, and shows or hides the video
 * as the page becomes the user's or not. A click on the video closes the gallery.
 */
public class OnlineVideoGalleryFragment extends Fragment implements OnlineVideoGalleryView.ViewDependency {
    private PhotoItem photoItem;
    private boolean shouldMute;
    private boolean jumpToChatEnabled;
    private boolean saveEnabled;
    private ImagePagerFragment.OnDialogMenuClickListener menuClickListener;
    private FrameLayout container;
    private OnlineVideoGalleryPresenter presenter;
    private OnlineVideoGalleryView galleryView;

    /**
     * The values are held in plain fields, which onViewCreated reads when it builds the presenter.
     */
    public static OnlineVideoGalleryFragment newInstance(PhotoItem photoItem, boolean shouldMute, boolean jumpToChatEnabled,
                                                         boolean saveEnabled, ImagePagerFragment.OnDialogMenuClickListener listener) {
        OnlineVideoGalleryFragment fragment = new OnlineVideoGalleryFragment();
        fragment.photoItem = photoItem;
        fragment.shouldMute = shouldMute;
        fragment.jumpToChatEnabled = jumpToChatEnabled;
        fragment.saveEnabled = saveEnabled;
        fragment.menuClickListener = listener;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        // Kept as the parent into which initVideoView later adds the player.
        container = new FrameLayout(inflater.getContext());
        return container;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Built here rather than earlier because the presenter's view needs the container; the
        // fragment itself is passed in, along with the stored arguments and menu listener.
        presenter = new OnlineVideoGalleryPresenter(this, photoItem, shouldMute, jumpToChatEnabled, saveEnabled, this,
                menuClickListener);
        // The cast requires the presenter's view to be an OnlineVideoGalleryView, or it throws.
        galleryView = (OnlineVideoGalleryView) presenter.getView();
        // create() runs only after galleryView is set, so visibility hints arriving from then on
        // reach the view.
        presenter.create();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A pager can send this hint before onViewCreated has built the view; that hint is then
        // skipped.
        if (galleryView == null) {
            return;
        }
        if (isVisibleToUser) {
            // Becoming the user's page puts the view into its loading state.
            galleryView.setLoading(true);
        } else {
            // Leaving the page hides its controls.
            galleryView.hideControls();
        }
    }

    @Override
    public void onDestroyView() {
        // presenter is null if the view was never created.
        if (presenter != null) {
            presenter.destroy();
        }
        super.onDestroyView();
    }

    @Override
    public void onCoverClicked() {
        // getActivity() is null once the fragment is detached; then the click does nothing.
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void initVideoView(OnlineVideoGalleryView view) {
        // Depends on onCreateView having set container; the player fills it and is handed to the
        // view through its videoView field.
        VideoView videoView = new VideoView(container.getContext());
        container.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        view.videoView = videoView;
    }
}
