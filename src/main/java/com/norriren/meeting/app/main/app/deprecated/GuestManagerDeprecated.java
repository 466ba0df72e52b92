/*
 * Singleton whose one action, clearLoginInfo, logs the call and then resets the stored guest login
 * info to an empty string and the guest login time to 0 in global preferences.
 */
package com.norriren.meeting.app.main.app.deprecated;

import com.ss.android.lark.log.Log;
import com.ss.android.lark.util.share_preference.GlobalSP;

/**
 * 游客管理类
 */
@Deprecated
public class GuestManagerDeprecated {

    private GuestManagerDeprecated() {
    }

    public static GuestManagerDeprecated getInstance() {
        return Holder.instance;
    }

    public interface IGuestLoginListener {
    }

    public void clearLoginInfo() {
        Log.i("GuestManager", "clearLoginInfo");
        GlobalSP.getInstance().putString("guest_key_logininfo", "");
        GlobalSP.getInstance().putLong("guest_key_login_time", 0L);
    }

    public static class Holder {
        /**
         * Class initialization of Holder creates this once, on first access, so getInstance needs
         * no locking.
         */
        private static GuestManagerDeprecated instance = new GuestManagerDeprecated();

        private Holder() {
        }
    }
}
