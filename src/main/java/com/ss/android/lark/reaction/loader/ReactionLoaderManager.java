package com.ss.android.lark.reaction.loader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ss.android.lark.reaction.loader.avatar.AvatarResource;
import com.ss.android.lark.reaction.loader.avatar.AvatarResourceLoader;
import com.ss.android.lark.reaction.loader.reaction.ReactionResource;
import com.ss.android.lark.reaction.loader.reaction.ReactionResourceLoader;

import java.io.InputStream;

/**
 * Loads reaction images into image views through Glide. On first use it teaches Glide to read
 * ReactionResource and AvatarResource models from the files the component's provider names.
 */
public class ReactionLoaderManager {
    private static final ReactionLoaderManager INSTANCE = new ReactionLoaderManager();

    private volatile boolean registered;

    public static ReactionLoaderManager getInstance() {
        return INSTANCE;
    }

    /**
     * Shows the reaction with this key in the view.
     */
    public void loadReaction(ImageView view, String reactionKey) {
        ensureRegistered(view.getContext());
        Glide.with(view).load(new ReactionResource(reactionKey)).into(view);
    }

    private void ensureRegistered(Context context) {
        if (registered) {
            return;
        }
        synchronized (this) {
            if (!registered) {
                Glide.get(context).getRegistry()
                        .append(ReactionResource.class, InputStream.class, new ReactionResourceLoader.Factory())
                        .append(AvatarResource.class, InputStream.class, new AvatarResourceLoader.Factory());
                registered = true;
            }
        }
    }
}
