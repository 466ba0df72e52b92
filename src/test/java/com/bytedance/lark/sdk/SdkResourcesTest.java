/*
 * Tests the MGET_RESOURCES fetch from the basic command set against a fresh SdkServer per test,
 * with a TemporaryFolder as the download target. An avatar uploaded with UPLOAD_AVATAR yields a
 * key, and mget then asks for that key three times: from local storage only, from the server, and
 * locally again. The test expects nothing local before the fetch, a file with the uploaded bytes
 * inside the asked folder after it, and that same path on the final local read.
 */
package com.bytedance.lark.sdk;

import static com.bytedance.lark.sdk.SdkAccountTest.guestLogin;
import static com.bytedance.lark.sdk.SdkAccountTest.send;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bytedance.lark.pb.media.v1.MGetResourcesRequest;
import com.bytedance.lark.pb.media.v1.MGetResourcesResponse;
import com.bytedance.lark.pb.media.v1.Resource;
import com.ss.android.lark.pb.videoconference.v1.Command;
import com.ss.android.lark.pb.videoconference.v1.UploadAvatarRequest;
import com.ss.android.lark.pb.videoconference.v1.UploadAvatarResponse;
import com.ss.android.lark.sdk.SdkSender;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okio.ByteString;

/**
 * MGET_RESOURCES of the basic command set, sent as ResourceService sends it: the raw command
 * number in the packet, an MGetResourcesResponse mapping each key to the file it was fetched to.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkResourcesTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() {
        SdkSender.setTransport(new SdkServer());
    }

    @After
    public void tearDown() {
        SdkSender.setTransport(null);
    }

    /**
     * Builds one Set per key, all pointing at the same target folder, and returns the response's
     * resources map. Keys the server cannot answer are expected to be absent from the map, not
     * mapped to an error. sendRequest is given 30000 as its timeout argument.
     */
    private static Map<String, Resource> mget(String path, boolean fromLocal, String... keys) {
        List<MGetResourcesRequest.Set> sets = new ArrayList<>();
        for (String key : keys) {
            sets.add(new MGetResourcesRequest.Set.Builder().key(key).path(path).build());
        }
        MGetResourcesRequest.Builder request = new MGetResourcesRequest.Builder().sets(sets);
        // from_local true limits the lookup to resources already fetched. is_reaction is set to
        // false explicitly.
        request.from_local(fromLocal);
        request.is_reaction(false);
        return SdkSender.sendRequest(com.bytedance.lark.pb.basic.v1.Command.MGET_RESOURCES, request, 30000,
                bytes -> MGetResourcesResponse.ADAPTER.decode(bytes).resources);
    }

    @Test
    public void anUploadedAvatarIsFetchedToTheAskedFolderAndThenServedLocally() throws Exception {
        guestLogin();
        ByteString image = ByteString.encodeUtf8("png-bytes");
        UploadAvatarRequest.Builder upload = new UploadAvatarRequest.Builder();
        upload.avatar = image;
        String key = send(Command.UPLOAD_AVATAR, upload, UploadAvatarResponse.ADAPTER).data.key;
        String dir = folder.getRoot().getPath();

        assertTrue(mget(dir, true, key).isEmpty());

        // The unknown key is left out of the result, so the map holds one entry, for the uploaded
        // key.
        Map<String, Resource> fetched = mget(dir, false, key, "no-such-key");
        assertEquals(1, fetched.size());
        File file = new File(fetched.get(key).path);
        assertEquals(folder.getRoot(), file.getParentFile());
        assertArrayEquals(image.toByteArray(), Files.readAllBytes(file.toPath()));

        assertEquals(file.getPath(), mget(dir, true, key).get(key).path);
    }
}
