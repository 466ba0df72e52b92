/*
 * Supplies MainFrameControl with the host AppCompatActivity, which it reads again on every use.
 */
package com.norriren.meeting.app.main.app.frame;

import android.support.v7.app.AppCompatActivity;

public interface IMainFrameDependency {

    AppCompatActivity getActivity();
}
