/*
 * A support-library fragment that carries the parameters of the desktop-mode window showing it. It
 * hands each lifecycle step to one optional callback, always after the framework's own handling.
 * DesktopModeFacade sets the params and shows the fragment through FloatFragmentWrapper, tagged
 * with its fragmentInfoId. The callback must be set before the fragment attaches to hear every
 * step, because steps that already ran are not replayed.
 */
package com.ss.android.lark.desktopmode.app;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.UUID;

/**
 * A fragment that can also be shown in a desktop-mode window. It carries the params of that window
 * and hands its lifecycle to the callback set by whoever shows it.
 */
public class DesktopCompatFragment<T> extends Fragment {
    /**
     * A fresh random UUID per instance. It is the tag the floating window is shown under and the
     * key IFragmentManager.closeFloat takes, so a recreated fragment object gets a different one.
     */
    private final String fragmentInfoId = UUID.randomUUID().toString();
    private T fragmentParams;
    private DesktopFragmentLifecycleCallback lifecycleCallback;

    public T getFragmentParams() {
        return fragmentParams;
    }

    public void setFragmentParams(T fragmentParams) {
        this.fragmentParams = fragmentParams;
    }

    public String getFragmentInfoId() {
        return fragmentInfoId;
    }

    /**
     * Single slot: setting again replaces the previous callback, and null stops forwarding, since
     * every override checks for it.
     */
    public void setLifecycleCallback(DesktopFragmentLifecycleCallback lifecycleCallback) {
        this.lifecycleCallback = lifecycleCallback;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (lifecycleCallback != null) {
            lifecycleCallback.onAttach(context);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (lifecycleCallback != null) {
            lifecycleCallback.onCreate(savedInstanceState);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (lifecycleCallback != null) {
            // The view's parent stands in for the container, which the callback declares
            // @Nullable, as the parent may be null.
            lifecycleCallback.onLayoutInflated(getLayoutInflater(), (ViewGroup) view.getParent(), savedInstanceState);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (lifecycleCallback != null) {
            lifecycleCallback.onActivityCreated(savedInstanceState);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (lifecycleCallback != null) {
            lifecycleCallback.onStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (lifecycleCallback != null) {
            lifecycleCallback.onResume();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (lifecycleCallback != null) {
            lifecycleCallback.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (lifecycleCallback != null) {
            lifecycleCallback.onStop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (lifecycleCallback != null) {
            lifecycleCallback.onDestroy();
        }
    }
}
