/*
 * Holds the country payload read from JSON: a map of country beans, a top list, a normal list and
 * a default country string. fastjson fills the fields through the setters, with JSONField mapping
 * the snake_case names. getData stamps each bean with its map key, so a bean passed around alone
 * still carries the key it was stored under.
 */
package com.ss.lark.signinsdk.v1.feature.country;

import com.alibaba.fastjson.annotation.JSONField;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class Country implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * LinkedHashMap keeps insertion order, and any values() copy taken from getData inherits that
     * order.
     */
    private LinkedHashMap<String, CountryBean> data;
    @JSONField(name = "normal_list")
    private String[] normalList;
    @JSONField(name = "top_list")
    private String[] topList;
    @JSONField(name = "default_country")
    private String defaultCountry;

    public void setNormalList(String[] normalList) {
        this.normalList = normalList;
    }

    public String[] getTopList() {
        return topList;
    }

    public void setTopList(String[] topList) {
        this.topList = topList;
    }

    /**
     * Does the stamping on every call, and expects data to be set, since the map is read without a
     * null check.
     */
    public Map<String, CountryBean> getData() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36954);
        if (proxy.isSupported) {
            return (Map)proxy.result;
        } else {
            // Each bean learns its own map key
            Iterator iterator = this.data.keySet().iterator();

            while(iterator.hasNext()) {
                String key = (String)iterator.next();
                CountryBean value = (CountryBean)this.data.get(key);
                value.setKey(key);
            }

            return this.data;
        }
    }

    public void setData(LinkedHashMap<String, CountryBean> data) {
        this.data = data;
    }

    public String getDefaultCountry() {
        return this.defaultCountry;
    }

    public void setDefaultCountry(String defaultCountry) {
        this.defaultCountry = defaultCountry;
    }
}
