/*
 * MVP contract for country selection. The model loads country info and searches countries by name,
 * both asynchronously through IGetDataCallback, and it stores the chosen code. The view is filled
 * with the loaded info or with search results. The view reports item picks and search-text edits
 * back through its Delegate, so a presenter sits between the two halves. The isAtWizardMainPage
 * flag is passed to both lookups.
 */
package com.ss.lark.signinsdk.v1.feature.country;

import android.content.Context;

import com.ss.lark.signinsdk.base.callback.IGetDataCallback;

import java.util.List;

public class ICountrySelectContract {
    public interface IModel extends com.ss.lark.signinsdk.base.mvp.IModel {
        /**
         * 获取国家信息
         *
         * @param context             上下文
         * @param countryInfoCallback 回调
         */
        void getCountryInfo(Context context, boolean isAtWizardMainPage, IGetDataCallback<CountrySelectModel.CountryInfo> countryInfoCallback);

        /**
         * 使用名称搜索国家信息
         *
         * @param context          上下文
         * @param name             名称
         * @param countryBeanRound 回调
         */
        void searchCountryByName(Context context, boolean isAtWizardMainPage, String name, IGetDataCallback<List<CountryBean>> countryBeanRound);

        /**
         * 保存当前选择的国家码
         *
         * @param countryCode 国家码
         */
        void saveSelectedCountryCode(String countryCode);
    }

    /**
     * View side of the picker. setCountry shows the full result of getCountryInfo, and
     * showSearchResult shows the list returned by searchCountryByName.
     */
    public interface IView extends com.ss.lark.signinsdk.base.mvp.IView<IView.Delegate> {

        void resetViews();

        Context getContext();

        void setCountry(CountrySelectModel.CountryInfo countryInfo);

        /**
         * 显示国家搜索结果
         *
         * @param countryBeans 国家列表
         */
        void showSearchResult(List<CountryBean> countryBeans);


        /**
         * Callbacks the view raises. onTextChanged carries the current search text, and
         * onItemSelected carries the row the user picked.
         */
        interface Delegate extends com.ss.lark.signinsdk.base.mvp.IView.IViewDelegate {
            void onItemSelected(CountryBean countryBean);

            void onTextChanged(String newCountry);
        }
    }
}
