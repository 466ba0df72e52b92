package com.norriren.meeting.app.main.app.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norriren.meeting.app.main.app.MainLayoutCache;
import com.norriren.meeting.app.main.app.model.MainFragmentModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.lark.base.frame.FrameFragment;
import com.ss.android.vc.service.impl.RegisterClientInfoCache;

/**
 * The main screen's fragment: it shows the main layout (the one MainActivity may have preloaded)
 * and hands it to the view and presenter that the subclass makes. The frame's arguments pick the
 * tab to show first.
 */
public abstract class BaseMainFragment extends FrameFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    private BaseFragmentPresenter presenter;

    public abstract IMainFragmentContract.IView getMainFragmentView();

    public abstract BaseFragmentPresenter getMainFragmentPresenter(MainFragmentModel model, IMainFragmentContract.IView iView);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layout = MainLayoutCache.getInstance().inflate(getActivity(), false);
        if (layout.getParent() instanceof ViewGroup) {
            ((ViewGroup) layout.getParent()).removeView(layout);
        }
        return layout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = getMainFragmentPresenter(new MainFragmentModel(), getMainFragmentView());
        presenter.create();
        if (getArguments() != null) {
            presenter.selectTab(getArguments());
        }
        // The main screen's first page shows: calls kept until now (a meeting the user is in) go on.
        RegisterClientInfoCache.INSTANCE.setFirstPageShown(true);
    }

    @Override
    public void onNewArguments(Bundle bundle) {
        if (presenter != null && bundle != null) {
            presenter.selectTab(bundle);
        }
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
        super.onDestroyView();
    }
}
