/*
 * Checks the JSON records that MLog writes through the app's log. Nested domain classes give the
 * domain path, a MetricId gives scope and id, and builder calls add params, tags, message, error
 * fields and common fields such as device id, app env and trace id. setUpLog initialises the log
 * into a temp directory and hooks an appender that keeps lines containing a trace_id key.
 * lastRecord parses the newest kept line.
 */
package com.ss.android.lark.metriclog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ss.android.lark.metriclog.consts.domains.DomainAnno;
import com.ss.android.lark.metriclog.consts.domains.MetricId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import com.ss.android.lark.log.LogManager;

import org.junit.Before;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MLogTest {

    @DomainAnno(2)
    public static class Passport {
    }

    /**
     * Logout extends Passport, so its record's domain lists the parent's number before its own,
     * giving [2,3].
     */
    @DomainAnno(3)
    public static class Logout extends Passport {
        /**
         * Both numbers are 4, so the record's scope and id are each expected to be 4.
         */
        static final MetricId START = new MetricId(4, 4, Logout.class);
    }

    /**
     * Static, so the appender registered once keeps filling the same list for later tests.
     */
    private static final List<String> records = new CopyOnWriteArrayList<>();

    /** Records are read where the app's log sends its lines once it is set up. */
    private static boolean logReady;

    @Before
    public void setUpLog() throws Exception {
        // The static flag keeps the log from being initialised and the appender from being added
        // again for each test, which would record every line twice.
        if (logReady) {
            return;
        }
        logReady = true;
        java.io.File dir = java.nio.file.Files.createTempDirectory("mlog").toFile();
        com.ss.android.lark.log.Log.init(com.ss.android.lark.log.LogConfig.newBuilder()
                .context(org.robolectric.RuntimeEnvironment.getApplication())
                .processName("mlog").logDirPath(dir.getPath()).build());
        LogManager.addAppender(log -> {
            // Only lines carrying a "trace_id" key count as metric records; other log output is
            // ignored.
            if (log.message != null && log.message.contains("\"trace_id\"")) {
                records.add(log.message);
            }
        });
    }

    private static JSONObject lastRecord() {
        assertFalse(records.isEmpty());
        String msg = records.get(records.size() - 1);
        // Parses from the first brace, dropping any prefix the log line puts before the JSON
        // object.
        return JSON.parseObject(msg.substring(msg.indexOf('{')));
    }

    @Test
    public void recordCarriesDomainPathIdsAndCommonFields() {
        // Device id and app env are set before sending and are expected to be copied into the
        // record.
        MLog.setDeviceId("device-7");
        MLog.setAppEnv("staging");
        MLog.create(Logout.START).put("qr_token", "abc").addTag("SwitchUser").message("hello").send();

        JSONObject record = lastRecord();
        assertEquals("[2,3]", record.getJSONArray("domain").toJSONString());
        assertEquals(4, record.getIntValue("scope"));
        assertEquals(4, record.getIntValue("id"));
        assertEquals("hello", record.getString("message"));
        assertEquals("abc", record.getJSONObject("params").getString("qr_token"));
        assertEquals("SwitchUser", record.getJSONArray("tags").getString(0));
        assertEquals("device-7", record.getString("device_id"));
        assertEquals("staging", record.getString("app_env"));
        assertEquals(MLog.getTraceId(), record.getString("trace_id"));
    }

    @Test
    public void errorSettersSetTheErrorFields() {
        MLog.builder(Logout.START).setErrorCode(4402).setErrorMessage("denied").setDebugMsg("stack").send();

        JSONObject record = lastRecord();
        assertEquals(4402, record.getIntValue("error_code"));
        assertEquals("denied", record.getString("error_msg"));
        assertEquals("stack", record.getString("debug_msg"));
    }
}
