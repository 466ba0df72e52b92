/*
 * Parses one push payload JSON object into public fields that the notification code reads.
 * getBooleanFlag accepts flags sent either as numbers or as JSON booleans.
 */
package com.ss.android.newmedia.message;

import org.json.JSONObject;

public class MessageModel {

    public String text = "";
    public String title = "";
    public String imageUrl = "";
    public int imageType = 0;
    public int notificationId = 0;
    public String openUrl = "";
    public JSONObject json;
    public boolean sound;
    public boolean useVibrator;
    public boolean useLed = false;
    public boolean isDarkMode;
    public boolean passThrough;
    public String notifyChannel;
    public String extraStr;

    public MessageModel(JSONObject obj) {
        json = obj;
        openUrl = (obj != null) ? obj.optString("open_url") : null;
        text = obj.optString("text");
        title = obj.optString("title");
        imageUrl = obj.optString("image_url");
        notificationId = obj.optInt("id", 0);
        useLed = getBooleanFlag(obj, "use_led", false);
        sound = getBooleanFlag(obj, "sound", false);
        useVibrator = getBooleanFlag(obj, "use_vibrator", false);
        imageType = obj.optInt("image_type", 0);
        // An absent pass_through defaults to 1, so the message is shown as a notification unless
        // the payload sends 0 or less.
        passThrough = obj.optInt("pass_through", 1) > 0;
        notifyChannel = obj.optString("notify_channel");
        extraStr = obj.optString("extra_str");
        isDarkMode = obj.optInt("is_dark_mode", 0) > 0;
    }

    /**
     * A missing or null key gives the default. A number of 1 or more is true and 0 is false, so 3
     * gives true. Anything else, such as a JSON boolean that optInt turns into -1, is read again
     * through optBoolean.
     */
    public static boolean getBooleanFlag(JSONObject json, String name, boolean defaultValue) {

        if(json == null || json.isNull(name)) {
            return defaultValue;
        }

        int flag = json.optInt(name, -1);

        if(flag >= 1) {
            return true;
        } else if (flag == 0) {
            return false;
        }

        return json.optBoolean(name, defaultValue);
    }

    public String getNotifyChannel() {
        return notifyChannel;
    }

}
