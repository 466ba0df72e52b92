package com.norriren.meeting.app.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import com.bytedance.ee.bear.doceditor.WebEditor;
import com.ss.android.lark.webcache.WebCacheModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The main process's web start: the web cache gets the app's services (its updates go to the
 * primary server setting, localhost here) and the doc editor pool hands out editors.
 */
@RunWith(RobolectricTestRunner.class)
public class InitWebModuleTaskTest {

    @Test
    public void launchStartsWebCacheAndEditorPool() {
        Context context = RuntimeEnvironment.getApplication();
        new InitWebModuleTask().launch(context);

        assertEquals("http://localhost:8080", WebCacheModule.getDependency().getBaseUrl());
        assertNotNull(WebEditor.obtainWrapper());
    }
}
