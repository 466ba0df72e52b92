/*
 * Holds the state for the account-input step. Router.initParams fills the country code, mode and
 * contact from the Intent, and the passport config comes from SigninConfigManager. If the config
 * allows only one way to register, the constructor overrides the mode from the Intent.
 * registerType passes the account to FeatureCService and keeps the returned cancelable with the
 * base model. getDefaultCountryInfo loads the country list on an IO task, picks one entry, writes
 * its key back into countryCode and reports it through the callback. When loading fails or nothing
 * matches, it only logs.
 */
package com.ss.lark.signinsdk.v2.featurec.register_input.mvp;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.lark.signinsdk.SigninConfigManager;
import com.ss.lark.signinsdk.base.callback.ErrorResult;
import com.ss.lark.signinsdk.base.callback.IGetDataCallback;
import com.ss.lark.signinsdk.base.callback.UIGetDataCallback;
import com.ss.lark.signinsdk.util.log.LogUpload;
import com.ss.lark.signinsdk.util.rxjava.RxScheduledExecutor;
import com.ss.lark.signinsdk.v1.feature.country.Country;
import com.ss.lark.signinsdk.v1.feature.country.CountryBean;
import com.ss.lark.signinsdk.v1.feature.country.CountryService;
import com.ss.lark.signinsdk.v2.featurec.network.FeatureCService;
import com.ss.lark.signinsdk.v2.featurec.network.responese.GetPassportConfigData;
import com.ss.lark.signinsdk.v2.featurec.network.responese.RegisterTypeData;
import com.ss.lark.signinsdk.v2.http.base.V2ResponseModel;
import com.ss.lark.signinsdk.v2.mvp.BaseModel2;
import com.ss.lark.signinsdk.v2.router.Router;
import com.ss.lark.signinsdk.v2.router.RouterFieldAnno;

public class RegisterInputModel extends BaseModel2 implements IRegisterInputContract.IModel {
    private static final String TAG = "RegisterInputModel";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These fields are set from Intent extras with the names given. countryCode is later rewritten
     * by getDefaultCountryInfo.
     */
    @RouterFieldAnno(name = "country_code")
    public String countryCode;
    /**
     * 0 means mobile and 1 means email, as initModelByConfigBean uses them.
     */
    @RouterFieldAnno(name = "mode")
    public int mode;
    @RouterFieldAnno(name = "contact")
    public String contact;

    /**
     * Null when the config manager has no config; the values from the Intent are then left as they
     * are.
     */
    GetPassportConfigData.ConfigBean bean;

    public RegisterInputModel(Intent intent) {
        // The Intent values must be read before the config check, so the check can replace a mode
        // that conflicts with the config.
        Router.initParams(this, intent);
        bean = SigninConfigManager.getInstance().getConfigInfo();
        initModelByConfigBean();
    }

    /**
     * Example: mobile is enabled, email is disabled, and the Intent mode is 1. The mode becomes 0
     * and contact becomes "", because the contact belonged to the other mode. If both methods are
     * enabled, or both disabled, nothing changes.
     */
    public void initModelByConfigBean() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38194).isSupported) {
            return;
        }
        if (bean == null) {
            LogUpload.i(TAG, "bean is empty", null);
            return;
        }
        //配置只允许一种注册方式时，以配置为准（0 手机，1 邮箱）
        if (bean.enableMobileRegister && !bean.enableEmailRegister) {
            if (mode != 0) {
                mode = 0;
                contact = "";
                setMode(mode);
            }
        }
        if (bean.enableEmailRegister && !bean.enableMobileRegister) {
            if (mode != 1) {
                mode = 1;
                contact = "";
                setMode(mode);
            }
        }
    }

    @Override
    public void create() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38195).isSupported) {
            return;
        }
        super.create();
    }

    @Override
    public void setModelDelegate(Delegate delegate) {

    }

    @Override
    public void registerType(String account, IGetDataCallback<V2ResponseModel<RegisterTypeData>> callback) {
        if (PatchProxy.proxy(new Object[]{account, callback}, this, changeQuickRedirect, false, 38196).isSupported) {
            return;
        }
        LogUpload.i(TAG, "send Reuqest registerType", "");
        // The returned handle is kept with the base model's cancelables rather than being dropped.
        addCancelable(FeatureCService.getInstance().registerType(account, callback));
    }

    /**
     * 遍历获取CountryBean
     */
    private CountryBean getCountryBeanByCountryCode(Country countryInfo, String key) {
        // Scans the map values and returns the first entry, in map iteration order, whose getKey
        // equals key. Returns null when there is no list or no match.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{countryInfo, key}, this, changeQuickRedirect, false, 38197);
        if (result.isSupported) {
            return (CountryBean) result.result;
        }
        if (countryInfo == null) {
            return null;
        }
        if (countryInfo.getData() == null) {
            return null;
        }
        for (String countryName : countryInfo.getData().keySet()) {
            CountryBean countryBean = (CountryBean) countryInfo.getData().get(countryName);
            if (countryBean != null && key.equals(countryBean.getKey())) {
                return countryBean;
            }
        }
        return null;
    }

    /**
     * 遍历获取CountryBean
     */
    private CountryBean getCountryBeanByRegionCode(Country countryInfo, String key) {
        // Same scan as the key lookup, but it compares getCode instead. An empty key returns null
        // before any scan.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{countryInfo, key}, this, changeQuickRedirect, false, 38198);
        if (result.isSupported) {
            return (CountryBean) result.result;
        }
        if (countryInfo == null || TextUtils.isEmpty(key)) {
            return null;
        }
        if (countryInfo.getData() == null) {
            return null;
        }
        for (String countryName : countryInfo.getData().keySet()) {
            CountryBean countryBean = (CountryBean) countryInfo.getData().get(countryName);
            if (countryBean != null && key.equals(countryBean.getCode())) {
                return countryBean;
            }
        }
        return null;
    }

    /**
     * 获取默认展示的国家信息
     */
    @Override
    public void getDefaultCountryInfo(Context context, IGetDataCallback<CountryBean> callback) {
        if (PatchProxy.proxy(new Object[]{context, callback}, this, changeQuickRedirect, false, 38199).isSupported) {
            return;
        }
        // The lookup runs on an IO task; the caller's callback is wrapped in a UIGetDataCallback
        // and used only through that wrapper.
        RxScheduledExecutor.justInIO(new Runnable() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38202).isSupported) {
                    return;
                }
                UIGetDataCallback uiCallback = new UIGetDataCallback<>(callback);
                CountryService.getInstance().getCountryInfo(context, true, new IGetDataCallback<Country>() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(Country countryInfo) {
                        if (PatchProxy.proxy(new Object[]{countryInfo}, this, changeQuickRedirect, false, 38203).isSupported) {
                            return;
                        }
                        // With no country data, it logs and returns, and the caller's callback is
                        // never called.
                        if (countryInfo == null) {
                            LogUpload.i(TAG, "country is empty", null);
                            return;
                        }
                        // countryFilter is true when there is no config, when region change is
                        // allowed, or when no default region is set. Example: region change is
                        // disabled and a default region is set. countryFilter is then false, so
                        // the default region is used even if the Intent supplied a country code.
                        boolean countryFilter = bean == null || bean.enableRegionCodeChange || TextUtils.isEmpty(bean.defaultRegisterRegionCode);
                        // Logs whether countryCode is empty, not its value.
                        LogUpload.i(TAG, "enableRegionCodeChange: " + countryFilter + "; countryCode: " + TextUtils.isEmpty(countryCode), null);
                        CountryBean countryBean;
                        if (!TextUtils.isEmpty(countryCode) && countryFilter) {
                            countryBean = getCountryBeanByCountryCode(countryInfo, countryCode);
                        } else {
                            // Reached when countryCode is empty or the config pins the region.
                            // With no config, the key is null, so the region lookup returns null.
                            String registerRegion = bean != null ? bean.defaultRegisterRegionCode : null;
                            countryBean = getCountryBeanByRegionCode(countryInfo, registerRegion);
                        }
                        if (countryBean != null) {
                            // The chosen key is written back so that later getCountryCode calls
                            // return the country that was shown.
                            countryCode = countryBean.getKey();
                            LogUpload.i(TAG, "return countryBean success, countryCode: " + countryCode, null);
                            uiCallback.onSuccess(countryBean);
                        } else {
                            // When nothing matches, it only logs; the caller gets neither success
                            // nor error.
                            LogUpload.i(TAG, "countryBean is empty: " + countryCode, null);
                        }
                    }

                    @Override
                    public void onError(ErrorResult error) {
                        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 38204).isSupported) {
                            return;
                        }
                        // The error is only logged and is not passed on to the caller's callback.
                        Log.e(TAG, "getCountryInfo error: " + error.getErrorMessage());
                    }
                });
            }
        });
    }

    @Override
    public void setMode(int mode) {
        // A plain assignment; it does not check the config's limits again the way the constructor
        // does.
        this.mode = mode;
    }

    @Override
    public int getMode() {
        return mode;
    }

    @Override
    public GetPassportConfigData.ConfigBean getConfigBean() {
        return bean;
    }

    @Override
    public String getContact() {
        return contact;
    }

    @Override
    public String getCountryCode() {
        return countryCode;
    }
}
