/*
 * Stubs SdkSender's transport so every request is recorded and answered with status 0 and a
 * payload built by the answer function, which each test sets first. VcBizService calls are made
 * through await, which runs the main looper until a callback fires. The tests then check both the
 * encoded request and the mapped result: the user search's paging, the room lookup keyed by id,
 * and the document search's type numbers and doc fields.
 */
package com.ss.android.vc.net.service;

import android.os.Looper;

import com.ss.android.callback.Entity.ErrorResult;
import com.ss.android.callback.IGetDataCallback;
import com.ss.android.lark.pb.videoconference.v1.Command;
import com.ss.android.lark.pb.videoconference.v1.LarkUser;
import com.ss.android.lark.pb.videoconference.v1.LarkUserStatus;
import com.ss.android.lark.pb.videoconference.v1.Packet;
import com.ss.android.lark.pb.videoconference.v1.PullRoomInfoRequest;
import com.ss.android.lark.pb.videoconference.v1.PullRoomInfoResponse;
import com.ss.android.lark.pb.videoconference.v1.SearchLarkUserRequest;
import com.ss.android.lark.pb.videoconference.v1.SearchLarkUserResponse;
import com.ss.android.lark.pb.videoconference.v1.SearchVcDocRequest;
import com.ss.android.lark.pb.videoconference.v1.SearchVcDocResponse;
import com.ss.android.vc.entity.VcDoc;
import com.ss.android.vc.entity.VcDocType;
import com.ss.android.vc.net.request.IVcGetDataCallback;
import com.ss.android.vc.net.request.VcErrorResult;
import com.ss.android.lark.sdk.SdkSender;
import com.ss.android.lark.sdk.SdkTransport;
import com.ss.android.vc.dto.BaseSearchInfo;
import com.ss.android.vc.dto.SearchResponse;
import com.ss.android.vc.dto.VideoChatSearchChatterResponse;
import com.ss.android.vc.entity.Room;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Function;

import okio.ByteString;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The server calls behind the invite dialog (the people search), the meeting card's attendees
 * (room lookup) and the document search of follow and the meeting space.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class VcBizServiceInviteTest {

    private SdkTransport previous;
    private final AtomicReference<Packet> sent = new AtomicReference<>();
    /**
     * Must be set before a call goes out: the transport lambda applies it to every request, so a
     * call made while it is null throws inside the transport.
     */
    private volatile Function<Packet, ByteString> answer;

    @Before
    public void setUp() {
        previous = SdkSender.getTransport();
        SdkSender.setTransport(requestPacket -> {
            try {
                Packet request = Packet.ADAPTER.decode(requestPacket);
                sent.set(request);
                Packet.Builder reply = new Packet.Builder();
                reply.cmd = request.cmd;
                reply.context_id = request.context_id;
                reply.status = 0;
                reply.payload = answer.apply(request);
                return Packet.ADAPTER.encode(reply.build());
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        });
    }

    @After
    public void tearDown() {
        SdkSender.setTransport(previous);
    }

    /**
     * Turns a callback-style call into a blocking one. It alternates main-looper idling with 10 ms
     * waits, so callbacks posted to the main looper can run while the test thread waits, and it
     * stops after five seconds.
     */
    private static <T> T await(java.util.function.Consumer<IGetDataCallback<T>> call) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<Object> result = new AtomicReference<>();
        call.accept(new IGetDataCallback<T>() {
            @Override
            public void onSuccess(T data) {
                result.set(data);
                done.countDown();
            }

            @Override
            public void onError(ErrorResult errorResult) {
                result.set(errorResult);
                done.countDown();
            }
        });
        long end = System.currentTimeMillis() + 5000;
        while (done.getCount() > 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            done.await(10, TimeUnit.MILLISECONDS);
        }
        // A count still above zero means the five seconds ran out with no callback.
        assertEquals(0, done.getCount());
        // An error fails the test with the error's text as the message, so the unchecked cast
        // below only ever sees success data.
        assertFalse(String.valueOf(result.get()), result.get() instanceof ErrorResult);
        @SuppressWarnings("unchecked") T data = (T) result.get();
        return data;
    }

    /**
     * Builds a search answer with one idle user per id, with name and department derived from the
     * id so the mapping can be checked by text. Users are keyed by id, so a repeated id yields a
     * single entry.
     */
    private static ByteString users(String... ids) {
        SearchLarkUserResponse.Builder builder = new SearchLarkUserResponse.Builder();
        for (String id : ids) {
            LarkUser.Builder user = new LarkUser.Builder();
            user.user_id = id;
            user.user_status = LarkUserStatus.USER_IDLE;
            user.name = "name " + id;
            user.department = "dept " + id;
            builder.users.put(id, user.build());
        }
        return ByteString.of(SearchLarkUserResponse.ADAPTER.encode(builder.build()));
    }

    /**
     * Joins the result ids with single spaces in list order, so "u3 u4" checks both content and
     * order.
     */
    private static String ids(SearchResponse response) {
        StringBuilder out = new StringBuilder();
        for (BaseSearchInfo info : response.getMetaList()) {
            out.append(info.getId()).append(' ');
        }
        return out.toString().trim();
    }

    @Test
    public void searchAsksForTheWindowAndAnswersThePageAfterTheOffset() throws Exception {
        answer = request -> users("u1", "u2", "u3", "u4");

        // The two 2s are the offset and page size. The request asks the server for offset plus
        // page size, here 4 users, and the answer is cut down to the page after the offset.
        VideoChatSearchChatterResponse full = await(cb -> VcBizService.searchLarkUsers("an", 2, 2, cb));

        assertEquals(Command.SEARCH_LARK_USER, sent.get().cmd);
        SearchLarkUserRequest pb = SearchLarkUserRequest.ADAPTER.decode(sent.get().payload);
        assertEquals("an", pb.query);
        assertEquals(Integer.valueOf(4), pb.count);
        SearchResponse page = full.getSearchResponse();
        assertEquals("an", page.getSearchKey());
        // Of u1 to u4, the first two fall before the offset, leaving u3 and u4.
        assertEquals("u3 u4", ids(page));
        assertEquals("name u3", page.getMetaList().get(0).getTitle());
        assertEquals("dept u3", page.getMetaList().get(0).getChatterDescription().getContent());
        // Four hits filled the whole window of four, so more may follow.
        assertTrue(page.isHasMore());

        // Fewer hits than the window: the last page, and nothing more to load.
        answer = request -> users("u1", "u2", "u3");
        // The explicit type argument is needed because the chained getSearchResponse call gives
        // the compiler no target type from which to infer T.
        SearchResponse last = VcBizServiceInviteTest.<VideoChatSearchChatterResponse>await(
                cb -> VcBizService.searchLarkUsers("an", 2, 2, cb)).getSearchResponse();
        // Three hits: two fall before the offset, one is left, and it falls short of the window.
        assertEquals("u3", ids(last));
        assertFalse(last.isHasMore());
    }

    @Test
    public void roomsAreAskedByIdAndKeyedByIdInTheAnswer() throws Exception {
        // Answers with r2 only, so a requested room the server left out must be absent from the
        // map, not present with a null value.
        answer = request -> {
            com.ss.android.lark.pb.videoconference.v1.Room.Builder room = new com.ss.android.lark.pb.videoconference.v1.Room.Builder();
            room.room_id = "r2";
            room.name = "North";
            room.capacity = 8;
            PullRoomInfoResponse.Builder builder = new PullRoomInfoResponse.Builder();
            builder.rooms.put("r2", room.build());
            return ByteString.of(PullRoomInfoResponse.ADAPTER.encode(builder.build()));
        };

        Map<String, Room> rooms = await(cb -> VcBizService.getRoomById(Arrays.asList("r1", "r2"), cb));

        assertEquals(Command.PULL_ROOM_INFO, sent.get().cmd);
        List<String> asked = PullRoomInfoRequest.ADAPTER.decode(sent.get().payload).room_ids;
        // Requested ids go out in the order given.
        assertEquals(Arrays.asList("r1", "r2"), asked);
        assertEquals(Collections.singleton("r2"), rooms.keySet());
        assertEquals("North", rooms.get("r2").name);
        assertEquals(Integer.valueOf(8), rooms.get("r2").capacity);
    }

    @Test
    public void docSearchSendsTheTypesByNumberAndMapsEachDoc() throws Exception {
        answer = request -> {
            SearchVcDocResponse.Doc.Builder doc = new SearchVcDocResponse.Doc.Builder();
            doc.doc_token = "t1";
            doc.doc_title = "Plan";
            doc.doc_url = "http://localhost/doc/t1";
            doc.doc_type = VcDocType.SHEET.getNumber();
            doc.cross_tenant = true;
            SearchVcDocResponse.Builder builder = new SearchVcDocResponse.Builder();
            builder.docs.add(doc.build());
            return ByteString.of(SearchVcDocResponse.ADAPTER.encode(builder.build()));
        };

        // searchVcDoc takes an IVcGetDataCallback, so this adapter forwards into await's
        // IGetDataCallback, passing on the ErrorResult held inside the VcErrorResult.
        List<VcDoc> docs = await(cb -> VcBizService.searchVcDoc("pl", "m1", 20, 10,
                Arrays.asList(VcDocType.DOC, VcDocType.SHEET), new IVcGetDataCallback<List<VcDoc>>() {
                    @Override
                    public void onSuccess(List<VcDoc> data) {
                        cb.onSuccess(data);
                    }

                    @Override
                    public void onError(VcErrorResult errorResult) {
                        cb.onError(errorResult.errorResult);
                    }
                }));

        assertEquals(Command.SEARCH_VC_DOC, sent.get().cmd);
        SearchVcDocRequest pb = SearchVcDocRequest.ADAPTER.decode(sent.get().payload);
        assertEquals("pl", pb.query);
        assertEquals("m1", pb.room_id);
        assertEquals(Integer.valueOf(20), pb.offset);
        assertEquals(Integer.valueOf(10), pb.count);
        // The types travel as their numbers in the order given: DOC then SHEET as 1 and 2.
        assertEquals(Arrays.asList(1, 2), pb.types);
        assertEquals(1, docs.size());
        assertEquals("t1", docs.get(0).getDocToken());
        assertEquals("Plan", docs.get(0).getDocTitle());
        assertEquals("http://localhost/doc/t1", docs.get(0).getDocUrl());
        // doc_type was set from SHEET's number, so this checks that the number maps back to the
        // same enum value.
        assertEquals(VcDocType.SHEET, docs.get(0).getDocType());
        assertTrue(docs.get(0).isCrossTenant());
    }
}
