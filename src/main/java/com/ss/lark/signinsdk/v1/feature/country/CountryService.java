/*
 * Loads the phone-input country list from a raw JSON resource into a process-wide singleton and
 * answers lookups from that copy through IGetDataCallback. Every public query goes through the
 * synchronized load, which parses the resource only when nothing is cached or forceUpdate is set.
 * The first query, or init, pays for the read, and later ones reuse the same Country object. A
 * failed read leaves the cache as it was, so a query fails with ERROR_LOAD only while no list has
 * ever loaded. Each callback runs on the caller's thread before the method returns.
 */
package com.ss.lark.signinsdk.v1.feature.country;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.ss.lark.signinsdk.R;
import com.ss.lark.signinsdk.base.callback.ErrorResult;
import com.ss.lark.signinsdk.base.callback.IGetDataCallback;
import com.ss.lark.signinsdk.base.log.Log;
import com.ss.lark.signinsdk.util.IoStreamUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Country (region) list of the phone inputs: read once from res/raw/signin_country.json
 * ({data: {key: {code, name, pattern, headIndex}}, top_list, normal_list, default_country}) and kept
 * in memory; forceUpdate reads it again.
 */
public class CountryService {
    private static final String TAG = "CountryService";
    private static final int ERROR_LOAD = -1;

    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly
     * constructed instance.
     */
    private static volatile CountryService sInstance;

    /**
     * Cached parse result shared by all queries; null until the first successful load, and written
     * only inside the synchronized load.
     */
    private Country mCountry;

    public static CountryService getInstance() {
        if (sInstance == null) {
            synchronized (CountryService.class) {
                if (sInstance == null) {
                    sInstance = new CountryService();
                }
            }
        }
        return sInstance;
    }

    public void init(Context context) {
        load(context, false);
    }

    /**
     * Synchronized so that two first calls on different threads do not both parse the file; the
     * second caller finds mCountry set and returns it, unless it forces an update.
     */
    private synchronized Country load(Context context, boolean forceUpdate) {
        if (mCountry != null && !forceUpdate) {
            return mCountry;
        }
        InputStream in = null;
        try {
            in = context.getResources().openRawResource(R.raw.signin_country);
            // The whole resource is collected before decoding, so a multi-byte UTF-8 character
            // split across two 4096-byte chunks is still decoded intact.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
            // Replaced only after a successful parse; an exception while opening, reading or
            // parsing keeps the previous list.
            mCountry = JSON.parseObject(out.toString("UTF-8"), Country.class);
        } catch (Exception e) {
            Log.e(TAG, "load country list failed", e);
        } finally {
            IoStreamUtils.closeSilently(in);
        }
        // After a failed forced reload this is the previous list; it is null only when nothing has
        // ever loaded.
        return mCountry;
    }

    public void getCountryInfo(Context context, boolean forceUpdate, IGetDataCallback<Country> callback) {
        Country country = load(context, forceUpdate);
        if (country == null) {
            callback.onError(new ErrorResult(ERROR_LOAD, "no country list"));
            return;
        }
        callback.onSuccess(country);
    }

    /**
     * The country whose code is "+" + regionCode (e.g. "86" finds "+86"); null when none has it.
     */
    public void searchCountryByCode(Context context, boolean forceUpdate, String regionCode, IGetDataCallback<CountryBean> callback) {
        Country country = load(context, forceUpdate);
        if (country == null) {
            callback.onError(new ErrorResult(ERROR_LOAD, "no country list"));
            return;
        }
        // Stays null when regionCode is null or empty or no entry matches, and is still delivered
        // through onSuccess, so callers must read a null bean as not found.
        CountryBean found = null;
        if (!TextUtils.isEmpty(regionCode)) {
            for (CountryBean bean : country.getData().values()) {
                // Entries store the code with its plus sign, so the bare region code is prefixed
                // before comparing; the first match ends the scan.
                if (TextUtils.equals(bean.getCode(), "+" + regionCode)) {
                    found = bean;
                    break;
                }
            }
        }
        callback.onSuccess(found);
    }

    /**
     * Countries whose name or code contains the text, case ignored, in list order.
     */
    public void searchCountryByName(Context context, boolean forceUpdate, String name, IGetDataCallback<List<CountryBean>> callback) {
        Country country = load(context, forceUpdate);
        if (country == null) {
            callback.onError(new ErrorResult(ERROR_LOAD, "no country list"));
            return;
        }
        List<CountryBean> result = new ArrayList<>();
        // Trimmed and lower-cased with Locale.ROOT so results do not depend on the device
        // language; a null or blank name becomes empty, and since every string contains the empty
        // string, the whole list comes back.
        String text = name == null ? "" : name.trim().toLowerCase(Locale.ROOT);
        for (CountryBean bean : country.getData().values()) {
            String beanName = bean.getName() == null ? "" : bean.getName().toLowerCase(Locale.ROOT);
            String code = bean.getCode() == null ? "" : bean.getCode();
            // The code is compared as stored, so typing "86" or "+86" both match "+86", while
            // "chi" matches a name such as "China".
            if (beanName.contains(text) || code.contains(text)) {
                result.add(bean);
            }
        }
        callback.onSuccess(result);
    }
}
