/*
 * Groups the model and view interfaces of the main fragment's MVP contract. The view also receives
 * lifecycle and main-login events, can change its visibility, and can show a tab chosen by a
 * string index.
 */
package com.norriren.meeting.app.main.app.fragment;

import android.os.Bundle;

import com.norriren.meeting.neolife.INeoLifecycleListener;
import com.norriren.meeting.neologin.IMainLoginStatusListener;

public class IMainFragmentContract {

    public interface IModel extends com.ss.android.mvp.IModel {
    }

    public interface IView extends INeoLifecycleListener, IMainLoginStatusListener, com.ss.android.mvp.IView<com.ss.android.mvp.IView.IViewDelegate> {
        void onVisibilityChanged(boolean visible);

        void showTab(String tabIndex, Bundle bundle);
    }

}
