/*
 * Concrete main fragment that supplies BaseMainFragment with its MVP parts. The view is a
 * MainFragmentView built from the hosting activity and the child fragment manager, and the
 * presenter is a FragmentPresenter wrapping the given model and view.
 */
package com.norriren.meeting.app.main.app.fragment;

import com.norriren.meeting.app.main.app.model.MainFragmentModel;
import com.norriren.meeting.app.main.app.view.MainFragmentView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class MainFragment extends BaseMainFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static MainFragment instance() {
        // This is a static method, so PatchProxy gets a null receiver and true for its static
        // flag.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 7838);
        if (result.isSupported) {
            return (MainFragment) result.result;
        }
        // Each call returns a fresh fragment; no instance is cached.
        return new MainFragment();
    }

    @Override
    public IMainFragmentContract.IView getMainFragmentView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7839);
        if (result.isSupported) {
            return (IMainFragmentContract.IView) result.result;
        }
        // getActivity() returns null when the fragment is not attached, so this should be called
        // only while it is attached.
        return new MainFragmentView(getActivity(), getChildFragmentManager());
    }

    @Override
    public BaseFragmentPresenter getMainFragmentPresenter(MainFragmentModel model, IMainFragmentContract.IView iView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{model, iView}, this, changeQuickRedirect, false, 7840);
        if (result.isSupported) {
            return (BaseFragmentPresenter) result.result;
        }
        return new FragmentPresenter(model, iView);
    }
}
