/*
 * Base for meeting fragments that inflate one layout and then hand the result to subclass code. A
 * subclass supplies the layout id through getLayout and its view setup through onInflated.
 * onAttach_ records the activity weakly, onCreateView_ inflates and stores rootView, and
 * onActivityCreated then calls onInflated with that view. onInflated therefore always sees a view
 * that has already been created.
 */
package com.ss.android.vc.common.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.vc.meeting.framework.meeting.MeetingFragment;

import java.lang.ref.WeakReference;

public abstract class BaseMeetingFragment extends MeetingFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Held weakly so the fragment does not keep the activity from being collected; it is set in
     * onAttach_ and may yield null later.
     */
    protected WeakReference<Activity> activityHolder;
    protected View rootView;

    public BaseMeetingFragment() {
    }

    public abstract int getLayout();

    public abstract void onInflated(View view, Bundle savedInstanceState);

    @Override
    public void onAttach_(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 25574);
        if (!result.isSupported) {
            // Throws ClassCastException if the attached context is not an Activity. It is stored
            // before the superclass runs.
            this.activityHolder = new WeakReference<>((Activity)context);
            super.onAttach_(context);
        }
    }

    @Override
    @NonNull
    public View onCreateView_(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 25575);
        if (result.isSupported) {
            return (View)result.result;
        } else {
            // attachToRoot is false, so the container only supplies layout params and the view is
            // returned unattached.
            this.rootView = inflater.inflate(this.getLayout(), container, false);
            return this.rootView;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 25576);
        if (!result.isSupported) {
            super.onActivityCreated(savedInstanceState);
            // onInflated runs only if a view was inflated. savedInstanceState is passed through
            // and may be null.
            if (this.rootView != null) {
                this.onInflated(this.rootView, savedInstanceState);
            }

        }
    }

    public boolean isActive() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25577);
        // True only while the fragment is added and still has an activity.
        return result.isSupported ? ((Boolean)result.result).booleanValue() : this.isAdded() && this.getActivity() != null;
    }
}
