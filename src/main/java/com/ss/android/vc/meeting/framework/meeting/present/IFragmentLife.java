/*
 * Mirrors the Android fragment lifecycle from attach through detach, each callback name with a
 * trailing underscore, for an implementer to provide.
 */
package com.ss.android.vc.meeting.framework.meeting.present;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface IFragmentLife {

    void onAttach_(Context activity);

    void onCreate_(@Nullable Bundle savedInstanceState);

    /**
     * Only this callback returns a value: the View built from the inflater, with the container and
     * saved state allowed to be null.
     */
    View onCreateView_(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                       @Nullable Bundle savedInstanceState);

    void onActivityCreated_(@Nullable Bundle savedInstanceState);

    void onViewCreated_(@NonNull View view, @Nullable Bundle savedInstanceState);

    void onStart_();

    void onResume_();

    void onPause_();

    void onStop_();

    void onDestroyView_();

    void onDestroy_();

    void onDetach_();

}
