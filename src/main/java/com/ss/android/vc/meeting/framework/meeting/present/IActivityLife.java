/*
 * Mirrors the Android activity lifecycle callbacks, each name with a trailing underscore, plus
 * onNewIntent_, as methods an implementer must provide.
 */
package com.ss.android.vc.meeting.framework.meeting.present;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

public interface IActivityLife {

    void onCreate_(@Nullable Bundle savedInstanceState);

    void onStart_();

    void onResume_();


    void onPause_();

    void onStop_();

    void onDestroy_();

    void onNewIntent_(Intent intent);

}
