/*
 * Covers ResourceService.getResources over a fake SdkSender transport, and the avatar size buckets
 * of ResourceRequestAvatarSet. The fake transport decodes the outgoing Packet, checks its command,
 * and answers each requested key with a path built from the request, so the result map can be
 * compared key by key.
 */
package com.ss.android.lark.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bytedance.lark.pb.media.v1.MGetResourcesRequest;
import com.bytedance.lark.pb.media.v1.MGetResourcesResponse;
import com.ss.android.lark.pb.videoconference.v1.Command;
import com.ss.android.lark.pb.videoconference.v1.Packet;
import com.ss.android.lark.resource.service.AvatarFsUnitParams;
import com.ss.android.lark.resource.service.AvatarResourceParams;
import com.ss.android.lark.resource.service.Resource;
import com.ss.android.lark.resource.service.impl.ResourceRequestAvatarSet;
import com.ss.android.lark.resource.service.impl.ResourceService;
import com.ss.android.lark.sdk.SdkSender;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import okio.ByteString;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ResourceServiceTest {

    @After
    public void tearDown() {
        // The transport is static on SdkSender; clearing it keeps a later test from seeing this
        // fake.
        SdkSender.setTransport(null);
    }

    /**
     * MGET_RESOURCES is a basic-set command: it travels as the raw number 1 in the packet's cmd
     * field, and each requested key comes back with the local path the answer gives it.
     */
    @Test
    public void getResourcesSendsMGetResourcesAndMapsKeysToPaths() {
        SdkSender.setTransport(requestPacket -> {
            try {
                Packet request = Packet.ADAPTER.decode(requestPacket);
                // The enum reads UNKNOWN_COMMAND for this number, so the raw command is checked
                // through the packet's unknown-field bytes instead.
                assertEquals(Command.UNKNOWN_COMMAND, request.cmd);
                assertEquals(ByteString.of((byte) 0x08, (byte) 0x01), request.unknownFields());
                Map<String, com.bytedance.lark.pb.media.v1.Resource> resources = new HashMap<>();
                for (MGetResourcesRequest.Set set : MGetResourcesRequest.ADAPTER.decode(request.payload).sets) {
                    // Each answer path is the set's path plus "/key.png", so "/cache" and "a2"
                    // give "/cache/a2.png".
                    resources.put(set.key, new com.bytedance.lark.pb.media.v1.Resource(set.key, set.path + "/" + set.key + ".png"));
                }
                // The reply has status 0 and the encoded MGetResourcesResponse as its payload,
                // which getResources then reads.
                return Packet.ADAPTER.encode(new Packet.Builder().setStatus(0)
                        .setPayload(ByteString.of(new MGetResourcesResponse(resources).encode())).build());
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        });
        // The same 48x48 params object serves both keys; the keys list and the params list pair up
        // by position.
        AvatarResourceParams params = new AvatarResourceParams();
        params.setWidth(48);
        params.setHeight(48);

        Map<String, Resource> result = new ResourceService().getResources("/cache", Arrays.asList("a1", "a2"),
                Arrays.asList(params, params), false, false);

        assertEquals(2, result.size());
        assertEquals("/cache/a2.png", result.get("a2").getPath());
    }

    @Test
    public void aFailedCallGivesAnEmptyMap() {
        // No transport is set, so the call fails and getResources returns an empty map rather than
        // throwing.
        assertTrue(new ResourceService().getResources("/cache", Collections.singletonList("a1"),
                Collections.singletonList(new AvatarResourceParams()), false, false).isEmpty());
    }

    /** Sizes fall into the smallest bucket that holds them; noop params ask for the original. */
    @Test
    public void avatarSizesAreBucketed() {
        AvatarResourceParams params = new AvatarResourceParams();
        params.setWidth(72);
        params.setHeight(73);
        // A request of 72 by 73 lands in MIDDLE.
        assertEquals(AvatarFsUnitParams.ImageSizeType.MIDDLE,
                new ResourceRequestAvatarSet("k", "p", params).getAvatarFsUnitParams().getImageSizeType());
        // With noop set, the 72x73 size is ignored: the type becomes ORIGIN and the quality 100.
        params.setNoop(true);
        AvatarFsUnitParams noop = new ResourceRequestAvatarSet("k", "p", params).getAvatarFsUnitParams();
        assertEquals(AvatarFsUnitParams.ImageSizeType.ORIGIN, noop.getImageSizeType());
        assertEquals(100, noop.getQuality());
    }
}
