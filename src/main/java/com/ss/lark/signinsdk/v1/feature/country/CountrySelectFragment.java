/*
 * Hosts the country picker as a fragment, wiring its view, model and presenter when the view is
 * created and then starting the presenter with create. The view reports back through one
 * ViewDependency, which forwards page close and country clicks to whatever listeners the host has
 * set. init and reFetchList are relayed to the presenter and have no effect before onCreateView
 * has built it.
 */
package com.ss.lark.signinsdk.v1.feature.country;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.lark.signinsdk.R;

public class CountrySelectFragment extends Fragment implements ICountrySelect {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String FRAGMENT_TAG = "CountrySelectFragment";
    private OnCountrySelectListener mOnCountrySelectListener;
    /**
     * The listener fields are read when an event fires, so the host may set them before or after
     * the view exists; with no listener set, the event is dropped.
     */
    private CountrySelectView.ViewDependency mDependency = new CountrySelectView.ViewDependency() {
        public ChangeQuickRedirect changeQuickRedirect;

        public void onPageClose() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36976).isSupported) {
                if (CountrySelectFragment.this.mCloseListener != null) {
                    CountrySelectFragment.this.mCloseListener.onPageClose();
                }

            }
        }

        public void onCountryItemClick(CountryBean countryBean) {
            if (!PatchProxy.proxy(new Object[]{countryBean}, this, changeQuickRedirect, false, 36977).isSupported) {
                if (CountrySelectFragment.this.mOnCountrySelectListener != null) {
                    CountrySelectFragment.this.mOnCountrySelectListener.onCountrySelect(countryBean);
                }

            }
        }
    };
    /**
     * Created in initMVP; null until the view has been created.
     */
    private CountrySelectPresenter mPresenter;
    private OnPageCloseListener mCloseListener;

    public CountrySelectFragment() {
    }

    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 36972);
        if (proxy.isSupported) {
            return (View)proxy.result;
        } else {
            // Inflated with a null parent, so layout attributes on the layout's root are not
            // applied.
            ViewGroup root = (ViewGroup)inflater.inflate(R.layout.signin_sdk_fragment_country_select, (ViewGroup)null);
            this.initMVP(root);
            return root;
        }
    }

    /**
     * View and model are built first because the presenter constructor takes both, and create is
     * called only once the presenter holds them.
     */
    private void initMVP(ViewGroup root) {
        if (!PatchProxy.proxy(new Object[]{root}, this, changeQuickRedirect, false, 36973).isSupported) {
            CountrySelectView view = new CountrySelectView(this.getContext(), this.mDependency, root);
            CountrySelectModel model = new CountrySelectModel();
            this.mPresenter = new CountrySelectPresenter(model, view);
            this.mPresenter.create();
        }
    }

    public void setOnCountrySelectListener(OnCountrySelectListener listener) {
        this.mOnCountrySelectListener = listener;
    }

    public void setCloseListener(OnPageCloseListener listener) {
        this.mCloseListener = listener;
    }

    /**
     * The null check covers calls made before onCreateView, when no presenter exists yet.
     */
    public void init() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36974).isSupported) {
            if (this.mPresenter != null) {
                this.mPresenter.init();
            }

        }
    }

    public void reFetchList() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36975).isSupported) {
            if (this.mPresenter != null) {
                this.mPresenter.reFetchList();
            }

        }
    }
}
