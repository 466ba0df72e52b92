package com.norriren.meeting.integrator.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.norriren.meeting.integrator.provider.LanguageModuleProvider;
import com.ss.android.lark.log.Log;

/**
 * Registered for ACTION_LOCALE_CHANGED: when the system language changes, the app's language
 * setting is applied again, so an app that follows the system switches with it.
 */
public class LocaleChangeReceiver extends BroadcastReceiver {
    private static final String TAG = "LocaleChangeReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !Intent.ACTION_LOCALE_CHANGED.equals(intent.getAction())) {
            return;
        }
        Log.i(TAG, "system locale changed");
        LanguageModuleProvider.getLanguageModule().getLanguageSettingService()
                .applyLanguage(context.getApplicationContext());
    }
}
