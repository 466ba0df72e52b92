/*
 * Wraps the private preferences file named by Constants.WEB_CAHCE_SP_KEY for string reads and
 * writes. Writes use apply, so they reach disk asynchronously, while a later read in the same
 * process already sees them.
 */
package com.ss.android.lark.webcache;

import android.content.Context;
import android.content.SharedPreferences;

public class Storage {
    private SharedPreferences preferences;
    public Storage(Context context){
        this.preferences = context.getSharedPreferences(Constants.WEB_CAHCE_SP_KEY, Context.MODE_PRIVATE);
    }
    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }
    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
