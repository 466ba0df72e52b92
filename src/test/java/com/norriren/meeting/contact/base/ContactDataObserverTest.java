/*
 * Checks under Robolectric that ContactDataObserver's add and remove calls reach the server behind
 * ContactScreenRule, and that a registered listener fires once per finished call. A counting
 * listener is registered before each test and removed after it. The test adds one server user as a
 * contact through the returned observable, then removes that user through a callback. Between the
 * two steps it blocks on latches through await, so each result is read only after it has arrived.
 */
package com.norriren.meeting.contact.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.norriren.meeting.component.net.INeoDataCallback;
import com.norriren.meeting.component.net.NeoErrorResult;
import com.norriren.meeting.contact.ContactScreenRule;
import com.ss.android.lark.pb.videoconference.v1.AddNeoContactsRequest;
import com.ss.android.lark.pb.videoconference.v1.Contact;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Contact data for callers: adding and removing contacts goes to the server through NeoBizSender,
 * and every registered listener is told to reload once the server has answered.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactDataObserverTest {
    @Rule
    public final ContactScreenRule screen = new ContactScreenRule();

    /**
     * Counts listener calls across the whole test, so the expected value is cumulative: 1 after
     * the add, 2 after the remove.
     */
    private final AtomicInteger refreshes = new AtomicInteger();
    /**
     * Kept in a field because the same instance must reach both addListener and removeListener.
     */
    private final ContactDataObserver.ContactDataListener listener = refreshes::incrementAndGet;

    @Before
    public void setUp() {
        ContactDataObserver.addListener(listener);
    }

    @After
    public void tearDown() {
        // Registration goes through a static method, so it is undone here to keep this listener
        // out of later tests.
        ContactDataObserver.removeListener(listener);
    }

    /**
     * Polls the latch in 20 ms steps for up to 5000 ms and returns false on timeout. On the main
     * looper's thread, each round first idles the looper so that queued main-thread tasks, such as
     * the callbacks that count the latch down, get to run.
     */
    private static boolean await(CountDownLatch latch) throws InterruptedException {
        Looper main = Looper.getMainLooper();
        long deadline = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < deadline) {
            // Robolectric's main looper is idled only from its own thread; any other thread just
            // waits on the latch.
            if (main.getThread() == Thread.currentThread()) {
                shadowOf(main).idle();
            }
            if (latch.await(20, TimeUnit.MILLISECONDS)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void addingAndRemovingAContactRefreshesTheListeners() throws Exception {
        // addUser returns the new user's id, which serves as both the request key and the expected
        // result.
        String annId = screen.server().addUser("Ann", "+15550101", "ann@example.com");

        List<Contact> added = new ArrayList<>();
        CountDownLatch addDone = new CountDownLatch(1);
        AddNeoContactsRequest.UserInfo ann = new AddNeoContactsRequest.UserInfo.Builder()
                .setUserId(annId).buildUserInfo();
        ContactDataObserver.addContacts(Collections.singletonList(ann))
                .subscribe(contacts -> {
                    added.addAll(contacts);
                    addDone.countDown();
                });
        assertTrue(await(addDone));
        assertEquals(1, added.size());
        assertEquals(annId, added.get(0).user_id);
        assertEquals(1, refreshes.get());

        List<String> removed = new ArrayList<>();
        CountDownLatch removeDone = new CountDownLatch(1);
        ContactDataObserver.removeContacts(new ArrayList<>(Collections.singletonList(annId)), new INeoDataCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> ids) {
                removed.addAll(ids);
                removeDone.countDown();
            }

            @Override
            public void onError(NeoErrorResult result) {
                // Counting down on error as well ends the wait at once, and the assertion on
                // removed then fails instead of timing out.
                removeDone.countDown();
            }
        });
        assertTrue(await(removeDone));
        assertEquals(Collections.singletonList(annId), removed);
        assertEquals(2, refreshes.get());
    }
}
