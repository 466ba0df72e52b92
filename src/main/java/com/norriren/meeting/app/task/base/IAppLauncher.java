/*
 * Callbacks for app create, start, resume and stop, each given a Context.
 */
package com.norriren.meeting.app.task.base;

import android.content.Context;

public interface IAppLauncher {
    void onAppCreate(Context context);

    void onAppResume(Context context);

    void onAppStart(Context context);

    void onAppStop(Context context);
}
