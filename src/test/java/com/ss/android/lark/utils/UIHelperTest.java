/*
 * Tests the template filling in UIHelper, with one key or a map of keys, and that its string
 * lookup uses the context supplied by UtilsDependency.
 */
package com.ss.android.lark.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class UIHelperTest {

    @Test
    public void templatesAreFilledFromTheValues() {
        // The single-key overload fills each slot with that name.
        assertEquals("Welcome to Neo", UIHelper.mustacheFormat("Welcome to {{neoName}}", "neoName", "Neo"));
        Map<String, String> values = new HashMap<>();
        values.put("min", "3");
        values.put("sec", "09");
        assertEquals("3:09", UIHelper.mustacheFormat("{{min}}:{{sec}}", values));
        // A slot without a value becomes empty; a broken template comes back as it is.
        assertEquals("Hi ", UIHelper.mustacheFormat("Hi {{name}}", new HashMap<>()));
        assertEquals("Hi {{name", UIHelper.mustacheFormat("Hi {{name", values));
    }

    @Test
    public void resourcesComeFromTheAppContext() {
        // UIHelper resolves strings through the context this dependency supplies, so the
        // dependency is set before the lookup.
        UtilsDependency.setDependency(RuntimeEnvironment::getApplication);
        assertEquals(RuntimeEnvironment.getApplication().getString(android.R.string.ok), UIHelper.getString(android.R.string.ok));
    }
}
