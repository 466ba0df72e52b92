/*
 * Starts initialization asynchronously and reports the outcome through the Boolean callback.
 * FollowService implements it by delegating to FollowAPIInitor.
 */
package com.ss.android.vc.meeting.module.follow.service;

import android.content.Context;

import com.ss.android.callback.IGetDataCallback;

public interface IFollowInitor {
    public void init(Context context, IGetDataCallback<Boolean> iGetDataCallback);
}
