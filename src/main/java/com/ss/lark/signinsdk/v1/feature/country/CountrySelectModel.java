/*
 * Loads country data for the picker and stores the picked country code, doing each piece of work
 * inside a runnable handed to RxScheduledExecutor.justInIO. Each request wraps the caller's
 * callback in a UIGetDataCallback and adds it to the BaseModel callback manager before calling
 * CountryService, so results reach the caller only through that wrapper. getCountryInfo reshapes a
 * Country into a CountryInfo. It pairs the full list, in map order, with copies of the top-listed
 * entries whose head index is "-1", the value the adapter shows under '#'.
 */
package com.ss.lark.signinsdk.v1.feature.country;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.lark.signinsdk.SigninDependency;
import com.ss.lark.signinsdk.account.AccountDataHelper;
import com.ss.lark.signinsdk.base.callback.ErrorResult;
import com.ss.lark.signinsdk.base.callback.IGetDataCallback;
import com.ss.lark.signinsdk.base.callback.UIGetDataCallback;
import com.ss.lark.signinsdk.base.mvp.BaseModel;
import com.ss.lark.signinsdk.util.rxjava.RxScheduledExecutor;

import java.util.ArrayList;
import java.util.List;

public class CountrySelectModel extends BaseModel implements ICountrySelectContract.IModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CountrySelectModel() {
    }

    public void searchCountryByName(final Context context, final boolean isForce, final String country, final IGetDataCallback<List<CountryBean>> callback) {
        if (!PatchProxy.proxy(new Object[]{context, isForce ? (byte)1 : 0, country, callback}, this, changeQuickRedirect, false, 36978).isSupported) {
            RxScheduledExecutor.justInIO(new Runnable() {
                public ChangeQuickRedirect changeQuickRedirect;

                public void run() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36983).isSupported) {
                        UIGetDataCallback<List<CountryBean>> uiCallback = new UIGetDataCallback(callback);
                        // The wrapper is registered before the service call, so it is tracked for
                        // the whole request.
                        CountrySelectModel.this.getCallbackManager().add(uiCallback);
                        CountryService.getInstance().searchCountryByName(context, false, country, uiCallback);
                    }
                }
            });
        }
    }

    public void getCountryInfo(final Context context, final boolean forceUpdate, final IGetDataCallback<CountrySelectModel.CountryInfo> callback) {
        if (!PatchProxy.proxy(new Object[]{context, forceUpdate ? (byte)1 : 0, callback}, this, changeQuickRedirect, false, 36979).isSupported) {
            RxScheduledExecutor.justInIO(new Runnable() {
                public ChangeQuickRedirect changeQuickRedirect;

                public void run() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36984).isSupported) {
                        final UIGetDataCallback<CountrySelectModel.CountryInfo> uiCallback = new UIGetDataCallback(callback);
                        CountrySelectModel.this.getCallbackManager().add(uiCallback);
                        // The raw Country is reshaped here rather than passed through, so the
                        // caller receives ready-made lists.
                        CountryService.getInstance().getCountryInfo(context, forceUpdate, new IGetDataCallback<Country>() {
                            public ChangeQuickRedirect changeQuickRedirect;

                            public void onSuccess(Country countryDetail) {
                                if (!PatchProxy.proxy(new Object[]{countryDetail}, this, changeQuickRedirect, false, 36985).isSupported) {
                                    // Calling getData also stamps each bean with its key before
                                    // the values are copied in map order.
                                    List<CountryBean> countryDatas = new ArrayList(countryDetail.getData().values());
                                    List<CountryBean> topDatas = new ArrayList();

                                    // Copies of top-listed countries, marked with head index "-1"
                                    for (String key : countryDetail.getTopList()) {
                                        // Top keys missing from the map are skipped: a top list
                                        // [X, Y] with only X in the map gives one top entry.
                                        CountryBean bean = (CountryBean)countryDetail.getData().get(key);
                                        if (bean != null) {
                                            // Copying leaves the original, with its letter index,
                                            // in countryDatas, so a top country appears twice:
                                            // once in the top block and once in its letter
                                            // section.
                                            CountryBean countryBean = new CountryBean(bean);
                                            countryBean.setHeadIndex(String.valueOf(-1));
                                            topDatas.add(countryBean);
                                        }
                                    }

                                    uiCallback.onSuccess(new CountrySelectModel.CountryInfo(countryDatas, topDatas));
                                }
                            }

                            // Errors go straight to the wrapper, unchanged.
                            public void onError(ErrorResult errorResult) {
                                uiCallback.onError(errorResult);
                            }
                        });
                    }
                }
            });
        }
    }

    public void saveSelectedCountryCode(final String key) {
        if (!PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 36980).isSupported) {
            // The code is saved only when isEnablePassport2C returns false; otherwise the call
            // does nothing.
            if (!SigninDependency.isEnablePassport2C()) {
                RxScheduledExecutor.justInIO(new Runnable() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    public void run() {
                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36986).isSupported) {
                            AccountDataHelper.setCountryCode(key);
                        }
                    }
                });
            }
        }
    }

    /**
     * Non-static inner class, so each instance keeps a reference to its model; both lists are
     * stored as given, not copied.
     */
    public class CountryInfo {
        public ChangeQuickRedirect changeQuickRedirect;
        private List<CountryBean> countryData;
        private List<CountryBean> countryTopData;

        public CountryInfo(List<CountryBean> countryData, List<CountryBean> countryTopData) {
            this.countryData = countryData;
            this.countryTopData = countryTopData;
        }

        public List<CountryBean> getCountryData() {
            return this.countryData;
        }

        public List<CountryBean> getCountryTopData() {
            return this.countryTopData;
        }
    }
}
