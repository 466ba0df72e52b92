package com.ss.android.lark.util.share_preference;

import com.ss.android.lark.SpInit;

/**
 * Preferences of the current user: the file is named after the key SpInit's provider gives
 * ("user_sp_v<version>_<key>"). refresh() opens the file for the key now given; reset() drops the
 * open file so the next getInstance() opens it again.
 */
public class UserSP extends BaseSP {
    private static volatile UserSP instance;
    private final String userKey;

    private UserSP(String userKey) {
        super(SpInit.getContext(), "user_sp_v" + SpInit.getConfig().getVersion() + "_" + userKey);
        this.userKey = userKey;
    }

    public static UserSP getInstance() {
        UserSP current = instance;
        if (current == null) {
            synchronized (UserSP.class) {
                if (instance == null) {
                    instance = new UserSP(SpInit.getUserKey());
                }
                current = instance;
            }
        }
        return current;
    }

    public static synchronized void refresh() {
        String key = SpInit.getUserKey();
        if (instance == null || !instance.userKey.equals(key)) {
            instance = new UserSP(key);
        }
    }

    public static synchronized void reset() {
        instance = null;
    }
}
