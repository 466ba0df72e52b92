/*
 * Runs the registration input screen. On create it asks the model for the default country, then
 * sets up the view from the model's config bean, that country, and the saved contact and mode. The
 * view calls back through the inner Delegate to toggle between phone and email entry, to check an
 * email, and to submit a contact. Submitting shows a loading view and calls the model's
 * registerType; either outcome hides it again. A zero response code routes to the server-named
 * next step, while an error records the failing page and is handed to UnknownCodeHandler.
 */
package com.ss.lark.signinsdk.v2.featurec.register_input.mvp;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.lark.signinsdk.SigninConfigManager;
import com.ss.lark.signinsdk.base.callback.ErrorResult;
import com.ss.lark.signinsdk.base.callback.IGetDataCallback;
import com.ss.lark.signinsdk.base.callback.UIGetDataCallback;
import com.ss.lark.signinsdk.base.log.Log;
import com.ss.lark.signinsdk.base.mvp.BasePresenter;
import com.ss.lark.signinsdk.statistics.LoginHitPointHelper;
import com.ss.lark.signinsdk.util.log.LogUpload;
import com.ss.lark.signinsdk.v1.feature.country.CountryBean;
import com.ss.lark.signinsdk.v2.featurec.network.responese.RegisterTypeData;
import com.ss.lark.signinsdk.v2.http.base.V2ResponseModel;
import com.ss.lark.signinsdk.v2.http.common.UnknownCodeHandler;
import com.ss.lark.signinsdk.v2.router.Router;

/**
 * Holds the Android context only so it can be passed to the model's country lookup and to
 * Router.start.
 */
public class RegisterInputPresenter extends BasePresenter<IRegisterInputContract.IModel, IRegisterInputContract.IView, IRegisterInputContract.IView.Delegate> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG_IS_REGISTER = "isRegister";
    private Context mContext;
    private static final String TAG = "RegisterInputPresenter";

    public RegisterInputPresenter(Context context, IRegisterInputContract.IModel model, IRegisterInputContract.IView view) {
        super(model, view);
        this.mContext = context;
    }

    @Override
    public void create() {
        // When the PatchProxy redirect reports isSupported, the method returns before any of its
        // own body runs; each guarded method in both classes follows the same pattern.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38205).isSupported) {
            return;
        }
        // The base setup runs before the country lookup starts, so the view and model are in place
        // when the lookup's callback uses them.
        super.create();
        initPhoneInputCountryCode();
        LogUpload.i(TAG, "initCode" + getModel().getCountryCode(), "");
    }

    /**
     * Called only from Delegate.btnConfirm; the loading view stays up until one of the two
     * callbacks hides it.
     */
    private void registerType(String contact) {
        if (PatchProxy.proxy(new Object[]{contact}, this, changeQuickRedirect, false, 38206).isSupported) {
            return;
        }
        getView().showLoadingView();
        LogUpload.i(TAG, "send registerType", "");
        getModel().registerType(contact, new IGetDataCallback<V2ResponseModel<RegisterTypeData>>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(V2ResponseModel<RegisterTypeData> v2ResponseModel) {
                if (PatchProxy.proxy(new Object[]{v2ResponseModel}, this, changeQuickRedirect, false, 38221).isSupported) {
                    return;
                }
                LogUpload.i(RegisterInputPresenter.TAG, "registerType suc", "");
                getView().hideLoadingView();
                // A nonzero code leaves the screen as it is: the loading view is already hidden,
                // and no navigation or error message follows.
                if (v2ResponseModel.code == 0) {
                    RegisterTypeData registerTypeData = (RegisterTypeData) v2ResponseModel.data;
                    if (registerTypeData != null) {
                        if (registerTypeData.stepInfo != null) {
                            // The flag goes into the server's step info before that map is handed
                            // to Router.start; when stepInfo is null the route starts without it.
                            registerTypeData.stepInfo.put("isRegister", true);
                        }
                        LogUpload.i(RegisterInputPresenter.TAG, "registerType Data " + registerTypeData.nextStep + " " + (registerTypeData.stepInfo == null), "");
                        Router.start(mContext, registerTypeData.nextStep, registerTypeData.stepInfo, null);
                    }
                }
            }

            @Override
            public void onError(ErrorResult errorResult) {
                if (PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 38222).isSupported) {
                    return;
                }
                LogUpload.e(RegisterInputPresenter.TAG, "registerType error Data " + errorResult, "");
                // The error page is recorded as "register" before the generic handler deals with
                // the error result.
                LoginHitPointHelper.updateLastErrorPageV3("register");
                getView().hideLoadingView();
                UnknownCodeHandler.INSTANCE.handleError(errorResult);
            }
        });
    }

    private void initPhoneInputCountryCode() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38207).isSupported) {
            return;
        }
        // The lookup result drives the whole initial view setup, so nothing is configured until
        // onSuccess arrives.
        getModel().getDefaultCountryInfo(mContext, new UIGetDataCallback<CountryBean>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(CountryBean countryBean) {
                if (PatchProxy.proxy(new Object[]{countryBean}, this, changeQuickRedirect, false, 38223).isSupported) {
                    return;
                }
                LogUpload.i(RegisterInputPresenter.TAG, "Register getDefaultCountryInfo " + (countryBean == null ? "" : countryBean.getCode()), "");
                // The view is set up from the config bean first, then given the country, then the
                // stored contact and mode.
                getView().initRegisterViewByConfig(getModel().getConfigBean());
                getView().updateCountryInfo(countryBean);
                getView().initRegisterView(getModel().getContact(), getModel().getMode());
            }

            @Override
            public void onError(ErrorResult errorResult) {
                if (PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 38224).isSupported) {
                    return;
                }
                // A failed lookup is only logged, so initRegisterViewByConfig and initRegisterView
                // are never called.
                Log.e("login_input", "get country info failed:" + errorResult.toString(), null);
            }
        });
    }

    private void changeRegisterModel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38208).isSupported) {
            return;
        }
        int mode = getModel().getMode();
        // Flips between the two modes: 0 becomes 1 and 1 becomes 0, and the view is redrawn for
        // the new value. The events sent below treat 1 as email entry and 0 as phone entry.
        getModel().setMode((mode + 1) % 2);
        getView().setRegisterView(getModel().getMode());
        if (1 == getModel().getMode()) {
            LogUpload.i(TAG, "RegisterSwitchToEmail ", "");
            LoginHitPointHelper.sendRegisterSwitchToEmail();
        }
        if (getModel().getMode() == 0) {
            LogUpload.i(TAG, "RegisterSwitchToPhone ", "");
            LoginHitPointHelper.sendRegisterSwitchToPhone();
        }
    }

    @Override
    public IRegisterInputContract.IView.Delegate createViewDelegate() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38209);
        // Unless redirected, each call builds a new inner Delegate bound to this presenter.
        return proxy.isSupported ? (IRegisterInputContract.IView.Delegate) proxy.result : new Delegate();
    }

    /**
     * Forwards view events to the presenter's private methods and model; being an inner class, it
     * reads the outer instance's model.
     */
    public class Delegate implements IRegisterInputContract.IView.Delegate {
        public ChangeQuickRedirect changeQuickRedirect;

        public Delegate() {
        }

        @Override
        public void changeModel() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38226).isSupported) {
                return;
            }
            RegisterInputPresenter.this.changeRegisterModel();
        }

        @Override
        public void onRegionCodeInput(String countryCode) {
        }

        @Override
        public boolean inputEmail(String contact) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{contact}, this, changeQuickRedirect, false, 38225);
            // Returns false for null or empty input, because isEmpty is checked first. Otherwise
            // String.matches must match the whole string against the configured emailRegex, so
            // text that merely contains an email does not pass.
            return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : !TextUtils.isEmpty(contact) && contact.matches(SigninConfigManager.getInstance().getConfigInfo().emailRegex);
        }

        @Override
        public int getModeByDelegate() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38227);
            // Reports the model's current mode, which changeRegisterModel keeps at 0 or 1.
            return proxy.isSupported ? ((Integer) proxy.result).intValue() : getModel().getMode();
        }

        @Override
        public void btnConfirm(String contact) {
            if (PatchProxy.proxy(new Object[]{contact}, this, changeQuickRedirect, false, 38228).isSupported) {
                return;
            }
            RegisterInputPresenter.this.registerType(contact);
        }
    }
}
