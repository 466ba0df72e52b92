/*
 * Contract for a country picker: callers initialize it, request a reload of the list, and register
 * listeners for when a country is chosen and when the page closes.
 */
package com.ss.lark.signinsdk.v1.feature.country;

public interface ICountrySelect {
    interface OnCountrySelectListener {
        void onCountrySelect(CountryBean countryBean);
    }

    interface OnPageCloseListener {
        void onPageClose();
    }


    void init();

    void reFetchList();

    void setCloseListener(OnPageCloseListener pageCloseListener);

    void setOnCountrySelectListener(OnCountrySelectListener onCountrySelectListener);


}
