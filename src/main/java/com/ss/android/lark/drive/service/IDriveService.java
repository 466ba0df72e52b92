package com.ss.android.lark.drive.service;

import com.ss.android.callback.IGetDataCallback;

/**
 * The drive (cloud files) service: search, and the reasons a drive session can expire.
 */
public interface IDriveService {

    /**
     * Why the server ended the session; numbers as the session-expired push carries them.
     */
    enum SessionExpiredReason {
        UNKNOWN(0),
        SESSION_EXPIRED(1);

        private final int value;

        SessionExpiredReason(int value) {
            this.value = value;
        }

        public int getNumber() {
            return value;
        }

        /** The reason of that number, or null when no reason has it. */
        public static SessionExpiredReason forNumber(int value) {
            for (SessionExpiredReason reason : values()) {
                if (reason.value == value) {
                    return reason;
                }
            }
            return null;
        }
    }

    void search(String word, String searchType, int count, IGetDataCallback<String> callback);
}
