/*
 * Turns a parsed EffectChannelModel into an EffectChannelResponse for one channel. buildResponse
 * indexes the model's effects and its collection by effect id. It uses the effect index to fill
 * the category lists and the primary and secondary effects, and the collection index to attach
 * children to effects of type 1. When shouldDownload is false, each effect in both lists also gets
 * zip and unzip paths under rootPath. Each method first asks the Robust PatchProxy whether a patch
 * replaces it, and if so it returns the patched result instead.
 */
package com.ss.android.ugc.effectmanager.effect.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BuildEffectChannelResponse {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String channel;
    /**
     * When false, buildResponse assigns each effect local zip and unzip paths under rootPath; when
     * true, it leaves the effects' paths as they were.
     */
    private boolean shouldDownload;
    private String rootPath;

    public BuildEffectChannelResponse(String channel, String rootPath,
                                      boolean shouldDownload) {
        this.channel = channel;
        this.rootPath = rootPath;
        this.shouldDownload = shouldDownload;
    }

    public EffectChannelResponse buildResponse(EffectChannelModel effectChannelModel) {
        // If a patch is installed for this method, it supplies the response and the body is
        // skipped; the other methods open the same way.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{effectChannelModel}, this, changeQuickRedirect, false, 24771);
        if (result.isSupported) {
            return (EffectChannelResponse) result.result;
        }
        System.currentTimeMillis();
        Map<String, Effect> effectMap = new HashMap<>();
        Map<String, Effect> debugEffectMap = new HashMap<>();
        // Effects that share an id collapse to the last one in list order, because HashMap.put
        // overwrites the earlier entry.
        for (Effect effect : effectChannelModel.getEffects()) {
            effectMap.put(effect.getEffectId(), effect);
        }
        // Collection effects get their own index, and only child binding uses it, so category
        // lists and the primary and secondary lookups never resolve to an effect found only in the
        // collection.
        for (Effect effect : effectChannelModel.getCollection()) {
            debugEffectMap.put(effect.getEffectId(), effect);
        }
        EffectChannelResponse effectChannelResponse = new EffectChannelResponse();
        effectChannelResponse.setChannel(channel);
        effectChannelResponse.setVersion(effectChannelModel.getVersion());
        effectChannelResponse.setAllCategoryEffects(effectChannelModel.getEffects());
        effectChannelResponse.setCollections(effectChannelModel.getCollection());
        effectChannelResponse.setUrlPrefix(effectChannelModel.getUrlPrefix());
        effectChannelResponse.setCategoryResponseList(buildCategoryResponses(effectChannelModel, effectMap));

        // This runs after the category lists are built, but it mutates the same Effect objects
        // those lists reference, so children bound here are visible through them too.
        bindEffectChildren(effectChannelModel.getEffects(), debugEffectMap);
        effectChannelResponse.setCategoryEffects(effectChannelModel.getCategoryEffects());
        // findEffect returns null when the id is absent from the main effect list, so the primary
        // and secondary effects may be null.
        effectChannelResponse.setPrimaryEffect(findEffect(effectChannelModel.getPrimaryEffectId(), effectMap));
        effectChannelResponse.setSecondaryEffect(findEffect(effectChannelModel.getSecondaryEffectId(), effectMap));
        if (!shouldDownload) {
            setEffectPaths(effectChannelModel.getEffects());
            setEffectPaths(effectChannelModel.getCollection());
        }
        return effectChannelResponse;
    }

    private List<EffectCategoryResponse> buildCategoryResponses(EffectChannelModel effectChannelModel,
                                                                Map<String, Effect> effectMap) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{effectChannelModel, effectMap}, this, changeQuickRedirect, false, 24772);
        if (result.isSupported) {
            return (List) result.result;
        }
        List<EffectCategoryResponse> effectCategoryResponses = new ArrayList<>();
        // An empty category list yields an empty, non-null result.
        if (!effectChannelModel.getCategories().isEmpty()) {
            for (EffectCategoryModel model : effectChannelModel.getCategories()) {
                EffectCategoryResponse categoryResponse = new EffectCategoryResponse();
                categoryResponse.setId(model.getId());
                categoryResponse.setName(model.getName());
                categoryResponse.setKey(model.getKey());
                // Only the first icon URL is kept; an empty icon list leaves that URL unset on the
                // response.
                if (!model.getIcon().getIcons().isEmpty()) {
                    categoryResponse.setIconNormalUrl(model.getIcon().getIcons().get(0));
                }
                if (!model.getIconSelected().getIcons().isEmpty()) {
                    categoryResponse.setIconSelectedUrl(model.getIconSelected().getIcons().get(0));
                }
                categoryResponse.setTotalEffects(findEffects(model, effectMap));
                categoryResponse.setTags(model.getTags());
                categoryResponse.setTagsUpdateTime(model.getTagsUpdateTime());
                // Every category response receives the whole collection list, not a per-category
                // subset.
                categoryResponse.setCollectionEffects(effectChannelModel.getCollection());
                effectCategoryResponses.add(categoryResponse);
            }
        }
        return effectCategoryResponses;
    }

    private Effect findEffect(String effectId, Map<String, Effect> effectMap) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{effectId, effectMap}, this, changeQuickRedirect, false, 24773);
        if (result.isSupported) {
            return (Effect) result.result;
        }
        return effectMap.get(effectId);
    }

    private List<Effect> findEffects(EffectCategoryModel categoryModel,
                                     Map<String, Effect> effectMap) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{categoryModel, effectMap}, this, changeQuickRedirect, false, 24774);
        if (result.isSupported) {
            return (List) result.result;
        }
        List<Effect> effects = new ArrayList<>();
        // Keeps the category's id order and drops ids missing from the map, so ids [a, x, b] with
        // x unknown give [a, b].
        for (String effectId : categoryModel.getEffectIds()) {
            Effect effect = effectMap.get(effectId);
            if (effect != null) {
                effects.add(effect);
            }
        }
        return effects;
    }

    // Effects of type 1 get their child ids resolved against the given map.
    private void bindEffectChildren(List<Effect> parentEffects, Map<String, Effect> effectMap) {
        if (PatchProxy.proxy(new Object[]{parentEffects, effectMap}, this, changeQuickRedirect, false, 24775).isSupported) {
            return;
        }
        for (Effect effect : parentEffects) {
            if (effect.getEffectType() == 1) {
                List<Effect> children = new ArrayList<>();
                for (String childId : effect.getChildIds()) {

                    Effect childEffect = effectMap.get(childId);
                    if (childEffect != null) {
                        children.add(childEffect);
                    }
                }
                // The child list is replaced outright, with an empty list when no child id
                // resolves; effects of other types keep whatever children they already had.
                effect.setChildEffects(children);
            }
        }
    }

    private void setEffectPaths(List<Effect> effects) {
        if (PatchProxy.proxy(new Object[]{effects}, this, changeQuickRedirect, false, 24776).isSupported) {
            return;
        }
        // A null or empty list is a no-op.
        if (effects == null || effects.isEmpty()) {
            return;
        }
        for (Effect effect : effects) {
            // Paths use getId rather than getEffectId; for rootPath /r and id 42 with a /
            // separator, this gives /r/42.zip and an unzip directory of /r/42.
            effect.setZipPath(rootPath + File.separator + effect.getId() + ".zip");
            effect.setUnzipPath(rootPath + File.separator + effect.getId());
        }
    }
}
