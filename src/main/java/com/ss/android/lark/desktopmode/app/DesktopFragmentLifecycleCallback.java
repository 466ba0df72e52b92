package com.ss.android.lark.desktopmode.app;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * Hears the lifecycle of a DesktopCompatFragment, e.g. the wrapper that shows it in a floating
 * window.
 */
public interface DesktopFragmentLifecycleCallback {
    void onAttach(Context context);

    void onCreate(@Nullable Bundle savedInstanceState);

    void onLayoutInflated(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    void onActivityCreated(Bundle savedInstanceState);

    void onStart();

    void onResume();

    void onSaveInstanceState(Bundle outState);

    void onStop();

    void onDestroy();
}
