package com.ss.android.lark.utils;

import com.ss.android.lark.chat.export.entity.chatter.IChatterDesc;

/**
 * The small icon shown before a chatter's status line, by the status kind's number
 * (IChatterDesc.Type): business, leave and meeting each have their own, anything else the default.
 */
public class UserStatusHelper {

    private static final UserStatusHelper INSTANCE = new UserStatusHelper();

    public static UserStatusHelper getInstance() {
        return INSTANCE;
    }

    public int getLittleDrawable(int statusType) {
        switch (IChatterDesc.Type.valueOf(statusType)) {
            case BUSINESS:
                return R.drawable.user_status_business;
            case LEAVE:
                return R.drawable.user_status_leave;
            case MEETING:
                return R.drawable.user_status_meeting;
            default:
                return R.drawable.user_status_default;
        }
    }
}
