/*
 * Loads the country list into the view when the presenter is created, and passes the view's search
 * text and chosen country to the model. create() runs the base set-up and then getCountryInfo(),
 * which asks the model for the country info and hands it to the view's setCountry on the main
 * thread. The ViewDelegate from createViewDelegate() sends typed text to the model's search and
 * shows the matches through showSearchResult, also on the main thread. When a country is picked,
 * the delegate saves that country's key. Model errors are only logged, so the view keeps whatever
 * it last showed. reFetchList() clears the view and loads again, while init() only clears.
 */
package com.ss.lark.signinsdk.v1.feature.country;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.lark.signinsdk.base.callback.ErrorResult;
import com.ss.lark.signinsdk.base.callback.IGetDataCallback;
import com.ss.lark.signinsdk.base.mvp.BasePresenter;
import com.ss.lark.signinsdk.util.log.LogUpload;
import com.ss.lark.signinsdk.util.rxjava.RxScheduledExecutor;

import java.util.List;

public class CountrySelectPresenter extends BasePresenter<ICountrySelectContract.IModel, ICountrySelectContract.IView,
        ICountrySelectContract.IView.Delegate> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String TAG = "CountrySelectPresenter";

    public CountrySelectPresenter(ICountrySelectContract.IModel model, ICountrySelectContract.IView view) {
        super(model, view);
    }

    @Override
    public void create() {
        // Every method here opens with this check: when PatchProxy.proxy reports isSupported, the
        // method returns at once and its own body never runs.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36987).isSupported) {
            return;
        }
        // The base class's create runs before the fetch, and the fetch then reaches the model and
        // view through getModel() and getView().
        super.create();
        getCountryInfo();
    }

    private void getCountryInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36988).isSupported) {
            return;
        }
        // On success the result is posted to the main thread before the view is touched. On
        // failure nothing reaches the view, so it keeps its previous list.
        getModel().getCountryInfo(getView().getContext(), false, new IGetDataCallback<CountrySelectModel.CountryInfo>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(final CountrySelectModel.CountryInfo countryInfo) {
                if (PatchProxy.proxy(new Object[]{countryInfo}, this, changeQuickRedirect, false, 36998).isSupported) {
                    return;
                }
                RxScheduledExecutor.runOnMainThread(new Runnable() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37000).isSupported) {
                            return;
                        }
                        // countryInfo is declared final so this Runnable can capture it for the
                        // deferred main-thread call.
                        getView().setCountry(countryInfo);
                    }
                });
            }

            @Override
            public void onError(ErrorResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 36999).isSupported) {
                    return;
                }
                // Only a log line under TAG is written, and the view gets no error state.
                LogUpload.e(TAG, result.toString(), null);
            }
        });
    }

    @Override
    public void destroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36989).isSupported) {
            return;
        }
        super.destroy();
    }

    @Override
    public ICountrySelectContract.IView.Delegate createViewDelegate() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36990);
        if (result.isSupported) {
            // When the proxy handles the call, the object it returns is cast and used in place of
            // a new ViewDelegate.
            return (ICountrySelectContract.IView.Delegate) result.result;
        }
        return new ViewDelegate();
    }

    /**
     * As a non-static inner class, it reaches the presenter's getModel() and getView() directly.
     */
    public class ViewDelegate implements ICountrySelectContract.IView.Delegate {
        public ChangeQuickRedirect changeQuickRedirect;

        ViewDelegate() {
        }

        @Override
        public void onTextChanged(String text) {
            if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 37001).isSupported) {
                return;
            }

            // Each text change starts its own search and no earlier request is cancelled. Results
            // therefore reach showSearchResult in whatever order their callbacks finish, so a slow
            // earlier search can overwrite a later one.
            getModel().searchCountryByName(getView().getContext(), false, text, new IGetDataCallback<List<CountryBean>>() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(final List<CountryBean> countryBeans) {
                    if (PatchProxy.proxy(new Object[]{countryBeans}, this, changeQuickRedirect, false, 37003).isSupported) {
                        return;
                    }
                    RxScheduledExecutor.runOnMainThread(new Runnable() {
                        public ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37005).isSupported) {
                                return;
                            }
                            // countryBeans is final so the main-thread Runnable can capture the
                            // list passed to onSuccess.
                            getView().showSearchResult(countryBeans);
                        }
                    });
                }

                @Override
                public void onError(ErrorResult result) {
                    if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 37004).isSupported) {
                        return;
                    }
                    LogUpload.e(TAG, result.toString(), null);
                }
            });
        }

        @Override
        public void onItemSelected(CountryBean bean) {
            if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 37002).isSupported) {
                return;
            }
            // Only the country's key is stored. Closing the page and telling the host are left to
            // the view's own click handler.
            getModel().saveSelectedCountryCode(bean.getKey());
        }
    }

    public void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36991).isSupported) {
            return;
        }
        // The null check lets init() be called with no view attached, in which case it does
        // nothing.
        if (null != getView()) {
            getView().resetViews();
        }
    }

    public void reFetchList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36992).isSupported) {
            return;
        }
        if (null != getView()) {
            getView().resetViews();
        }
        // The view is reset before the fetch, so the search field and scroll position are cleared
        // before setCountry fills the list again.
        getCountryInfo();
    }
}
