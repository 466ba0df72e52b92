/*
 * Declares a page node tied to a session, exposing its web view, bridge, extras, local and remote
 * messengers, and callbacks looked up by message id.
 */
package com.norriren.component.dybrid.h5api.api;

import android.os.Bundle;
import android.os.Messenger;

import com.ss.android.lark.openapi.webcore.LarkWebView;

public interface H5Page extends H5CoreNode {

    void setMessenger(Messenger localMessenger);

    H5CallBack getCallback(String messageId);

    Messenger getMessenger();

    Messenger getRemoteMessenger();

    H5Session getSession();


    H5Bridge getBridge();


    boolean isActive();

    H5Context getH5Context();

    LarkWebView getWebView();

    Bundle getExtras();

    boolean isLoaded();
}
