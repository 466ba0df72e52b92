/*
 * Lazily creates one shared instance, with double-checked locking on a volatile field. The file
 * name embeds the configured version, so a new version opens a fresh file and leaves the old
 * values unread.
 */
package com.ss.android.lark.util.share_preference;

import com.ss.android.lark.SpInit;

/**
 * Preferences shared by every user of the app (file "global_sp_v<version>").
 */
public class GlobalSP extends BaseSP {
    private static volatile GlobalSP instance;

    private GlobalSP() {
        super(SpInit.getContext(), "global_sp_v" + SpInit.getConfig().getVersion());
    }

    public static GlobalSP getInstance() {
        if (instance == null) {
            synchronized (GlobalSP.class) {
                if (instance == null) {
                    instance = new GlobalSP();
                }
            }
        }
        return instance;
    }
}
