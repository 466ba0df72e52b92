/*
 * Declares one lookup that maps resource keys under a path, with avatar parameters, to resources.
 */
package com.ss.android.lark.resource.service;

import java.util.List;
import java.util.Map;

public interface IResourceService {

    Map<String, Resource> getResources(String path, List<String> keys, List<AvatarResourceParams> avatarParamsList,
                                       boolean isChat, boolean fromLocal);
}
