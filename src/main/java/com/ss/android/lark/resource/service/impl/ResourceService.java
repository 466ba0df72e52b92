/*
 * Fetches resources in one batched MGET_RESOURCES request. getResources pairs each key with the
 * avatar parameters at the same index and wraps them as avatar request sets. fetchResourceMap
 * converts every set to a protobuf Set, adds the local-source and reaction flags, and sends the
 * request through SdkSender with a timeout argument of 30000 and an inline parser. A null result
 * is replaced by an empty HashMap.
 */
package com.ss.android.lark.resource.service.impl;

import com.bytedance.lark.pb.basic.v1.Command;
import com.bytedance.lark.pb.media.v1.MGetResourcesRequest;
import com.bytedance.lark.pb.media.v1.MGetResourcesResponse;
import com.ss.android.lark.resource.service.AvatarResourceParams;
import com.ss.android.lark.resource.service.IResourceService;
import com.ss.android.lark.resource.service.Resource;
import com.ss.android.lark.resource.service.ResourceRequestBaseSet;
import com.ss.android.lark.sdk.SdkSender;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResourceService implements IResourceService {

    @Override
    public Map<String, Resource> getResources(String path, List<String> keys, List<AvatarResourceParams> avatarParamsList,
                                              boolean isChat, boolean fromLocal) {
        List<ResourceRequestBaseSet> resourceSets = new ArrayList<>();
        // Keys and avatarParamsList are matched by index, so the parameter list needs at least as
        // many entries as keys, or get throws IndexOutOfBoundsException; every entry uses the same
        // path.
        for (int i = 0; i < keys.size(); i++) {
            resourceSets.add(new ResourceRequestAvatarSet(keys.get(i), path, avatarParamsList.get(i)));
        }
        // isChat is sent as the request's is_reaction flag.
        return fetchResourceMap(resourceSets, isChat, fromLocal);
    }

    private Map<String, Resource> fetchResourceMap(List<ResourceRequestBaseSet> resourceSets, boolean isReaction, boolean fromLocal) {
        List<MGetResourcesRequest.Set> pbSets = new ArrayList<>();
        for (ResourceRequestBaseSet resourceSet : resourceSets) {
            pbSets.add(toRequestSet(resourceSet));
        }
        MGetResourcesRequest.Builder builder = new MGetResourcesRequest.Builder().sets(pbSets);
        builder.from_local(fromLocal);
        builder.is_reaction(isReaction);
        Map<String, Resource> resources = (Map<String, Resource>) SdkSender.sendRequest(Command.MGET_RESOURCES,
                builder, 30000, new SdkSender.IParser<Map<String, Resource>>() {
                    @Override
                    public Map<String, Resource> parse(byte[] responseBytes) throws IOException {
                        MGetResourcesResponse getResourcesResponse =
                                MGetResourcesResponse.ADAPTER.decode(responseBytes);
                        return ModelParserResource.convertResources(getResourcesResponse.resources);
                    }
                });
        // A null result from sendRequest becomes an empty map, so callers get a non-null map.
        if (resources == null) {
            resources = new HashMap<>();
        }

        return resources;
    }

    private MGetResourcesRequest.Set toRequestSet(ResourceRequestBaseSet set) {
        com.bytedance.lark.pb.media.v1.MGetResourcesRequest.Set.Builder builder = new com.bytedance.lark.pb.media.v1.MGetResourcesRequest.Set.Builder()
                .key(set.getKey())
                .path(set.getPath());

        // Only AVATAR sets carry avatar parameters. The cast assumes every AVATAR-typed set is a
        // ResourceRequestAvatarSet, and both the raw parameters and the derived unit parameters
        // are sent.
        if (set.getType() == ResourceRequestBaseSet.Type.AVATAR) {
            ResourceRequestAvatarSet avatarSet = (ResourceRequestAvatarSet) set;
            builder.avatarParams(ModelParserResource.toPbAvatarParams(avatarSet.getAvatarParams()));
            builder.avatar_fs_unit_params(ModelParserResource.toPbFsUnitParams(avatarSet.getAvatarFsUnitParams()));

        }
        return builder.build();
    }
}
