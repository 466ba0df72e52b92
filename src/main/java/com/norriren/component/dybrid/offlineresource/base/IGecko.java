/*
 * The client contract GeckoResourceCore forwards to: prefetch a list of keys for an id, or look up
 * one key.
 */
package com.norriren.component.dybrid.offlineresource.base;

import com.norriren.component.dybrid.offlineresource.ResourceBean;

import java.util.List;

public interface IGecko {
    void prefetchResources(String thpId, List<String> accessKeys);

    ResourceBean getResource(String thpId, String accessKey);
}
