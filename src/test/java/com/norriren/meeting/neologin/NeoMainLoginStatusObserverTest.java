/*
 * Registers a listener, dispatches true, removes it and dispatches false; only the first change
 * may be heard.
 */
package com.norriren.meeting.neologin;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Main-login listeners hear each change while registered, and none after they remove themselves. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NeoMainLoginStatusObserverTest {

    @Test
    public void aRemovedMainLoginListenerHearsNoMoreChanges() {
        List<Boolean> heard = new ArrayList<>();
        // The param argument is ignored; only the login flag is recorded.
        IMainLoginStatusListener listener = (logined, param) -> heard.add(logined);

        NeoMainLoginStatusObserver.addListener(listener);
        NeoMainLoginStatusObserver.dispatchMainLoginStatusChange(true, null);
        NeoMainLoginStatusObserver.removeListener(listener);
        NeoMainLoginStatusObserver.dispatchMainLoginStatusChange(false, null);

        // A trailing false would mean the removed listener still heard the second change.
        assertEquals(Arrays.asList(true), heard);
    }
}
