/*
 * Singleton that gathers setting handlers, prepares them, and feeds them key-value settings. Those
 * settings come from two sources: a GET_SETTINGS request sent on initialize, and PUSH_SETTINGS
 * pushes handled by AppSettingService$3, which the constructor registers. Both paths walk the
 * shared handlers field. The handlers list stays empty until initialize calls loadHandlers, so any
 * settings arriving before then are applied to nothing. The required order is getInstance, then
 * initialize, which loads, then prepares, then pulls.
 */
package com.ss.android.lark.appconfig.settingv3;

import com.ss.android.callback.Entity.ErrorResult;
import com.ss.android.callback.IGetDataCallback;
import com.ss.android.lark.appconfig.AppConfigModule;
import com.ss.android.lark.appconfig.settingv3.abtest.AbTestHandler;
import com.ss.android.lark.appconfig.settingv3.customnav.CustomNavSettingHandler;
import com.ss.android.lark.appconfig.settingv3.dynamic.DynamicUrlHandler;
import com.ss.android.lark.appconfig.settingv3.helpdesk.HelpDeskSettingHandler;
import com.ss.android.lark.appconfig.settingv3.hitpoint.HitPointSettingHandler;
import com.ss.android.lark.appconfig.settingv3.log.LogSettingHandler;
import com.ss.android.lark.appconfig.settingv3.schemaconfig.SchemaListConfigHandler;
import com.ss.android.lark.appconfig.settingv3.securitylink.SecurityLinkWhiteListConfigHandler;
import com.ss.android.lark.appconfig.settingv3.thread.ThreadHeartbeatSettingHandler;
import com.ss.android.lark.appconfig.settingv3.ttwebview.TTWebViewConfigHandler;
import com.ss.android.lark.pb.videoconference.v1.Command;
import com.ss.android.lark.pb.videoconference.v1.GetSettingsRequest;
import com.ss.android.lark.pb.videoconference.v1.GetSettingsResponse;
import com.ss.android.lark.sdk.Log;
import com.ss.android.lark.sdk.PushDispatcher;
import com.ss.android.lark.sdk.SdkSender;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class AppSettingService {
    /**
     * Package-private so the push listener can log under the same tag.
     */
    static final String TAG = "AppSettingService";

    private AppSettingService() {
        // Settings the server pushes reach the same handlers.
        AppSettingService$3 pushListener = new AppSettingService$3();
        // Set before registration, so a push arriving right away already finds its service.
        pushListener.service = this;
        PushDispatcher.getInstance().registerListener(Command.PUSH_SETTINGS, pushListener);
    }

    public static class Holder {
        /**
         * Created when Holder is first loaded, which happens on the first getInstance call. The
         * JVM's class initialization makes that creation happen once, even across threads.
         */
        private static AppSettingService instance = new AppSettingService();

        private Holder() {
        }
    }

    public static AppSettingService getInstance() {
        return Holder.instance;
    }

    /**
     * Replaced as a whole by loadHandlers, not changed in place.
     */
    List<IBaseSettingHandler> handlers = Collections.emptyList();

    /**
     * Handler order is the order settings get applied. The A/B test handlers go first, and two
     * handlers are added only when their module checks pass.
     */
    private void loadHandlers() {
        ArrayList<IBaseSettingHandler> allHandlers = new ArrayList<>();
        allHandlers.addAll(AbTestHandler.getAllHandlers());
        allHandlers.add(HitPointSettingHandler.getInstance());
        allHandlers.add(LogSettingHandler.getInstance());
        allHandlers.add(HelpDeskSettingHandler.getInstance());
        allHandlers.add(ThreadHeartbeatSettingHandler.getInstance());
        allHandlers.add(SchemaListConfigHandler.getInstance());
        allHandlers.add(DynamicUrlHandler.getInstance());
        if(AppConfigModule.getInstance().isCustomNavEnabled()){
            allHandlers.add(CustomNavSettingHandler.getInstance());
        }
        if(AppConfigModule.getInstance().isFeatureEnabled("lark.browser.security.link")){
            allHandlers.add(SecurityLinkWhiteListConfigHandler.getInstance());
        }
        allHandlers.add(TTWebViewConfigHandler.getInstance());
        // The list is fully built before it is assigned, so readers never see it half filled.
        handlers = allHandlers;
    }

    public void initialize() {
        loadHandlers();

        for(IBaseSettingHandler handler : handlers){
            handler.prepare();
        }
        // Pulling comes last, so every handler has run prepare before any settings reach it.
        pullSettings();
    }

    private void pullSettings() {
        // The collected keys feed only the log message.
        List<String> keys = new ArrayList<>();
        for(IBaseSettingHandler handler : handlers){
            keys.add(handler.getSettingKey());
        }
        GetSettingsRequest.Builder pullSettingRequest = new GetSettingsRequest.Builder();
        Log.i(TAG,"pullAppSettings: " + joinKeys(keys));
        SdkSender.sendRequest(Command.GET_SETTINGS,
                pullSettingRequest,
                new IGetDataCallback<Map<String, String>>() {
                    @Override
                    public void onSuccess(Map<String,String> settings){
                        // Uses the handlers field as it stands when the response arrives.
                        handleSettings(settings);
                    }

                    void handleSettings(Map<String, String> settings) {
                        for (IBaseSettingHandler handler : handlers) {
                            handler.applySettings(settings);
                        }
                    }

                    @Override
                    public void onError(ErrorResult errorResult) {
                        // On error, the failure is only logged, and handlers keep whatever state
                        // prepare left.
                        Log.d(TAG, "pullAppSettings onError:" + errorResult);
                    }
                },
                new SdkSender.IParser<Map<String, String>>() {
                    @Override
                    public Map<String, String> parse(byte[] pb) throws IOException {
                        // Decoding errors propagate as IOException to SdkSender.
                        return decodeSettings(pb);
                    }

                    Map<String, String> decodeSettings(byte[] pb) throws IOException {
                        GetSettingsResponse response = GetSettingsResponse.ADAPTER.decode(pb);
                        return response.settings;
                    }
                }
        );
    }

    /**
     * Joins keys with a trailing space each. For example, ["a","b"] gives "a b ", while null or
     * empty gives "".
     */
    private String joinKeys(Collection<String> keys) {
        if (keys == null || keys.isEmpty()) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        for (String k : keys) {
            sb.append(k);
            sb.append(" ");
        }
        return sb.toString();
    }
}
