/*
 * Captures the statistics events that LoginHitPointHelper sends by installing an ISigninDependency
 * proxy, which records each statistics call's event name and optional JSONObject in two parallel
 * lists. The first test enters two counted pages, marks the second as failed, and sends the
 * last-failed-page event twice, expecting it only once. The second test enters one counted and one
 * uncounted page. It then checks that the failed-page event names the uncounted page as entered
 * and carries no error page.
 */
package com.ss.lark.signinsdk.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ss.lark.signinsdk.ISigninDependency;
import com.ss.lark.signinsdk.SigninDependency;
import com.ss.lark.signinsdk.base.component.ITeaPage;
import com.ss.lark.signinsdk.sphelper.SPHelper;

import android.app.Application;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * The sign-in screens report which page was entered last and which page failed last; the
 * "last failed page" event carries both and is sent once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginHitPointHelperTest {
    /**
     * events and params share indexes: entry i in each list comes from the same statistics call.
     */
    private final List<String> events = new ArrayList<>();
    private final List<JSONObject> params = new ArrayList<>();

    @Before
    public void setUp() {
        SPHelper.getInstance().init(RuntimeEnvironment.getApplication());
        ISigninDependency dependency = (ISigninDependency) Proxy.newProxyInstance(
                ISigninDependency.class.getClassLoader(), new Class[]{ISigninDependency.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("statistics")) {
                        events.add((String) args[0]);
                        // A statistics call without a second argument adds null, so the two lists
                        // stay aligned.
                        params.add(args.length > 1 ? (JSONObject) args[1] : null);
                    }
                    // All dependency methods, statistics included, answer false when they return
                    // boolean and null otherwise.
                    return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
                });
        SigninDependency.init(dependency);
    }

    /**
     * An ITeaPage whose single method returns the given key, which then appears as the page's
     * event name.
     */
    private static ITeaPage page(String key) {
        return () -> key;
    }

    @Test
    public void lastFailedPageReportsPageEnteredAndPageFailedOnce() throws Exception {
        // With true, each entry sends an event named after the page.
        LoginHitPointHelper.teaLogComponentEnter(page("login_page_enter_login_input"), true);
        LoginHitPointHelper.teaLogComponentEnter(page("login_page_enter_verify_pwd"), true);
        LoginHitPointHelper.updateLastErrorPage("login_page_enter_verify_pwd");

        LoginHitPointHelper.sendLoginLastFailedPage();
        LoginHitPointHelper.sendLoginLastFailedPage();

        // Three events: two page entries and one last-error-page event, so the second send added
        // nothing. Example: indexes 0 and 1 are the pages, and index 2 names verify_pwd as both
        // the page entered and the page failed.
        assertEquals(3, events.size());
        assertEquals("login_page_enter_login_input", events.get(0));
        assertEquals("login_page_enter_verify_pwd", events.get(1));
        assertEquals("login_last_error_page", events.get(2));
        assertEquals("login_page_enter_verify_pwd", params.get(2).getString("page_name"));
        assertEquals("login_page_enter_verify_pwd", params.get(2).getString("error_page_name"));
    }

    @Test
    public void pageShownAgainOnBackIsRecordedButNotCounted() throws Exception {
        LoginHitPointHelper.teaLogComponentEnter(page("login_page_enter_login_input"), true);
        // With false, the entry sends no event, yet it still becomes the last page entered.
        LoginHitPointHelper.teaLogComponentEnter(page("login_page_enter_select_tenant"), false);

        assertEquals(1, events.size());
        LoginHitPointHelper.sendLoginLastFailedPage();
        assertEquals("login_last_error_page", events.get(1));
        assertEquals("login_page_enter_select_tenant", params.get(1).getString("page_name"));
        // The error page may be absent or empty; both count as no failed page.
        assertTrue(!params.get(1).has("error_page_name") || params.get(1).getString("error_page_name").isEmpty());
    }
}
