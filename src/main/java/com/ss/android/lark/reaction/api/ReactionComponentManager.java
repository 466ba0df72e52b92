package com.ss.android.lark.reaction.api;

/**
 * Entry point of the reaction component: the host hands in where reaction images and avatars are
 * found on disk.
 */
public class ReactionComponentManager {
    private static final ReactionComponentManager INSTANCE = new ReactionComponentManager();

    private volatile IResourceProvider resourceProvider;

    public static ReactionComponentManager getInstance() {
        return INSTANCE;
    }

    public void setResourceProvider(IResourceProvider resourceProvider) {
        this.resourceProvider = resourceProvider;
    }

    /**
     * Throws IllegalStateException before the host has set a provider.
     */
    public IResourceProvider getResourceProvider() {
        IResourceProvider provider = resourceProvider;
        if (provider == null) {
            throw new IllegalStateException("ReactionComponentManager: no resource provider set");
        }
        return provider;
    }

    /**
     * Local files of reaction images and avatars; null or empty when there is none.
     */
    public interface IResourceProvider {
        String getReactionPath(String reactionKey);

        String getAvatarPath(String avatarKey, int width, int height);
    }
}
