/*
 * Bridges the project's image API to Glide. Each entry point gets a RequestManager from the
 * creator's fragment or context and loads creator.source. build() then maps the creator's
 * placeholder, error, size, crop, caching, transformation, thumbnail and listener settings onto
 * Glide options. Project targets are wrapped in Glide SimpleTargets that forward every callback.
 * The resulting Glide request is wrapped back as a project Request and given to the target. Model
 * loaders registered here replace Glide's for a model and data class pair, and the nested classes
 * adapt fetchers and transformations.
 */
package com.ss.android.lark.image.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.Transition;
import com.ss.android.lark.image.api.DataFetcher;
import com.ss.android.lark.image.api.DiskCacheStrategy;
import com.ss.android.lark.image.api.IImagerLoaderProxy;
import com.ss.android.lark.image.api.ModelLoader;
import com.ss.android.lark.image.api.ModelLoaderFactory;
import com.ss.android.lark.image.api.Request;
import com.ss.android.lark.image.api.Target;
import com.ss.android.lark.image.transform.CropTransformation;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.concurrent.ExecutionException;

/**
 * The image backend on Glide: each RequestCreator becomes a Glide request with the same options,
 * the project's listeners, targets and model loaders are bridged to Glide's.
 */
public class GlideImageLoader implements IImagerLoaderProxy {

    @Override
    public void load(RequestCreator requestCreator) {
        // submit() with no size loads at the original size. The returned future is dropped, so
        // results are seen only through the creator's listener and the caches.
        build(requestManager(requestCreator).load(requestCreator.source), requestCreator).submit();
    }

    @Override
    public void preload(RequestCreator requestCreator) {
        // Loads into Glide's caches without any view or target, so a later request for the same
        // source and options can be served from cache.
        build(requestManager(requestCreator).load(requestCreator.source), requestCreator).preload();
    }

    @Override
    public void into(ImageView target, RequestCreator requestCreator) {
        build(requestManager(requestCreator).load(requestCreator.source), requestCreator).into(target);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <R> void intoTarget(final Target<R> target, RequestCreator requestCreator) {
        // Bitmap creators go through Glide's asBitmap() chain. Their target is cast to
        // Target<Bitmap>, so the caller must have passed a target for Bitmap.
        if (requestCreator.asBitmap) {
            intoBitmapTarget((Target<Bitmap>) target, requestCreator);
            return;
        }
        com.bumptech.glide.request.target.SimpleTarget<Drawable> glideTarget =
                new com.bumptech.glide.request.target.SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // R is assumed to be Drawable on this path. A target of another type fails
                        // only when the cast value is used.
                        target.onResourceReady((R) resource);
                    }

                    @Override
                    public void onLoadStarted(@Nullable Drawable placeholder) {
                        target.onLoadStarted(placeholder);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        target.onLoadFailed(errorDrawable);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        target.onLoadCleared(placeholder);
                    }
                };
        build(requestManager(requestCreator).load(requestCreator.source), requestCreator).into(glideTarget);
        // The Glide request exists only after into() has run, which is why setRequest comes after
        // it. wrap() turns a missing request into null.
        target.setRequest(wrap(glideTarget.getRequest()));
    }

    private void intoBitmapTarget(final Target<Bitmap> target, RequestCreator requestCreator) {
        com.bumptech.glide.request.target.SimpleTarget<Bitmap> glideTarget =
                new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        target.onResourceReady(resource);
                    }

                    @Override
                    public void onLoadStarted(@Nullable Drawable placeholder) {
                        target.onLoadStarted(placeholder);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        target.onLoadFailed(errorDrawable);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        target.onLoadCleared(placeholder);
                    }
                };
        // asBitmap() is called before load(), which makes Glide decode to Bitmap instead of
        // Drawable.
        build(requestManager(requestCreator).asBitmap().load(requestCreator.source), requestCreator).into(glideTarget);
        target.setRequest(wrap(glideTarget.getRequest()));
    }

    @Nullable
    @Override
    public Bitmap loadBitmap(int width, int height, RequestCreator requestCreator) throws InterruptedException, ExecutionException {
        // get() blocks the calling thread until the bitmap is ready. A failed load comes back as
        // ExecutionException.
        return build(requestManager(requestCreator).asBitmap().load(requestCreator.source), requestCreator)
                .submit(width, height).get();
    }

    @Nullable
    @Override
    public File loadFile(int width, int height, RequestCreator requestCreator) throws InterruptedException, ExecutionException {
        // downloadOnly() does not go through build(), so placeholders, transformations, caching
        // choices and the listener have no effect. The File is Glide's cached copy of the source
        // data.
        return requestManager(requestCreator).downloadOnly().load(requestCreator.source).submit(width, height).get();
    }

    @Override
    public void clear(View view) {
        Glide.with(view.getContext()).clear(view);
    }

    @Override
    public <T extends Key, Y> void registerModelLoader(Context context, Class<T> key, Class<Y> data,
                                                       final ModelLoaderFactory<T, Y> modelLoaderFactory) {
        // replace() takes out every loader Glide has registered for this key and data class pair
        // and puts the new factory in their place.
        Glide.get(context).getRegistry().replace(key, data, new com.bumptech.glide.load.model.ModelLoaderFactory<T, Y>() {
            @NonNull
            @Override
            public com.bumptech.glide.load.model.ModelLoader<T, Y> build(@NonNull MultiModelLoaderFactory multiFactory) {
                // The project factory gets Glide's MultiModelLoaderFactory, so it can build on
                // Glide's other loaders.
                return new GlideModelLoader<>(modelLoaderFactory.build(multiFactory));
            }

            @Override
            public void teardown() {
                modelLoaderFactory.teardown();
            }
        });
    }

    private static RequestManager requestManager(RequestCreator requestCreator) {
        // A fragment is preferred when there is one, so the load follows the fragment's lifecycle
        // instead of the context's.
        return requestCreator.fragment != null ? Glide.with(requestCreator.fragment) : Glide.with(requestCreator.context);
    }

    @SuppressWarnings("unchecked")
    private static <R> RequestBuilder<R> build(RequestBuilder<R> builder, final RequestCreator creator) {
        RequestOptions options = new RequestOptions();
        // A placeholder drawable takes priority over a resource id, and an id of 0 means no
        // placeholder. The error image follows the same rule below.
        if (creator.placeholder != null) {
            options = options.placeholder(creator.placeholder);
        } else if (creator.placeholderRes != 0) {
            options = options.placeholder(creator.placeholderRes);
        }
        if (creator.errorDrawable != null) {
            options = options.error(creator.errorDrawable);
        } else if (creator.errorRes != 0) {
            options = options.error(creator.errorRes);
        }
        // The size is overridden only when overrideSet is true, so an explicit 0 x 0 is not
        // confused with "not set".
        if (creator.overrideSet) {
            options = options.override(creator.overrideWidth, creator.overrideHeight);
        }
        if (creator.centerCrop) {
            options = options.centerCrop();
        }
        if (creator.skipMemoryCache) {
            options = options.skipMemoryCache(true);
        }
        // The crop is wrapped so that it can be cached and compared the way Glide expects for its
        // own transformations.
        if (creator.transformation != null) {
            options = options.transform(new GlideTransformation(creator.transformation));
        }
        if (creator.diskCacheStrategy != null) {
            options = options.diskCacheStrategy(toGlide(creator.diskCacheStrategy));
        }
        builder = builder.apply(options);
        // A thumbnail is used only for multipliers strictly between 0 and 1. For example, 0.25
        // first shows a quarter-size version, while 0 or 1 turns the thumbnail off.
        if (creator.thumbnail > 0f && creator.thumbnail < 1f) {
            builder = builder.thumbnail(creator.thumbnail);
        }
        if (creator.listener != null) {
            final com.ss.android.lark.image.api.RequestListener<Object, R> listener = creator.listener;
            // The listener's return value goes straight to Glide, so true stops Glide from
            // updating the target.
            builder = builder.listener(new com.bumptech.glide.request.RequestListener<R>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                            com.bumptech.glide.request.target.Target<R> target, boolean isFirstResource) {
                    // The project listener always gets null as its target, because the Glide
                    // target has no project counterpart here.
                    return listener.onLoadFailed(e, model, null, isFirstResource);
                }

                @Override
                public boolean onResourceReady(R resource, Object model, com.bumptech.glide.request.target.Target<R> target,
                                               DataSource dataSource, boolean isFirstResource) {
                    // A result counts as from memory only when Glide reports MEMORY_CACHE.
                    // Disk-cache and remote results both give false.
                    return listener.onResourceReady(resource, model, null,
                            dataSource == DataSource.MEMORY_CACHE, isFirstResource);
                }
            });
        }
        return builder;
    }

    static com.bumptech.glide.load.engine.DiskCacheStrategy toGlide(DiskCacheStrategy strategy) {
        switch (strategy) {
            case ALL:
                return com.bumptech.glide.load.engine.DiskCacheStrategy.ALL;
            case NONE:
                return com.bumptech.glide.load.engine.DiskCacheStrategy.NONE;
            case DATA:
                return com.bumptech.glide.load.engine.DiskCacheStrategy.DATA;
            case RESOURCE:
                return com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE;
            // AUTOMATIC, along with any value added to the enum later, maps to Glide's AUTOMATIC.
            // Callers check for null before calling.
            default:
                return com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC;
        }
    }

    /**
     * A null Glide request gives a null project Request. Otherwise clear and isComplete are
     * forwarded to Glide.
     */
    private static Request wrap(final com.bumptech.glide.request.Request request) {
        if (request == null) {
            return null;
        }
        return new Request() {
            @Override
            public void clear() {
                request.clear();
            }

            @Override
            public boolean isComplete() {
                return request.isComplete();
            }
        };
    }

    /**
     * A project ModelLoader as Glide's: the model itself is the cache key.
     */
    static class GlideModelLoader<T extends Key, Y> implements com.bumptech.glide.load.model.ModelLoader<T, Y> {
        private final ModelLoader<T, Y> loader;

        GlideModelLoader(ModelLoader<T, Y> loader) {
            this.loader = loader;
        }

        @Override
        public LoadData<Y> buildLoadData(@NonNull T model, int width, int height, @NonNull Options options) {
            // The model itself is the cache key, which is why T must implement Key. Two models
            // with equal keys share cache entries.
            return new LoadData<>(model, new GlideDataFetcher<>(loader.buildFetcher(model, width, height)));
        }

        @Override
        public boolean handles(@NonNull T model) {
            // This loader accepts every model of the registered class, so Glide never moves on to
            // another loader for that class.
            return true;
        }
    }

    /**
     * A project DataFetcher as Glide's.
     */
    static class GlideDataFetcher<Y> implements com.bumptech.glide.load.data.DataFetcher<Y> {
        private final DataFetcher<Y> fetcher;

        GlideDataFetcher(DataFetcher<Y> fetcher) {
            this.fetcher = fetcher;
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull final DataCallback<? super Y> callback) {
            // Glide's priority is passed through unchanged. Success and failure are both forwarded
            // to Glide's callback.
            fetcher.loadData(priority, new DataFetcher.DataCallback<Y>() {
                @Override
                public void onDataReady(@Nullable Y data) {
                    callback.onDataReady(data);
                }

                @Override
                public void onLoadFailed(@NonNull Exception e) {
                    callback.onLoadFailed(e);
                }
            });
        }

        @Override
        public void cleanup() {
            // Glide calls cleanup after every load, whether it succeeded or not. cancel may arrive
            // while a load is still running.
            fetcher.cleanup();
        }

        @Override
        public void cancel() {
            fetcher.cancel();
        }

        @NonNull
        @Override
        public Class<Y> getDataClass() {
            return fetcher.getDataClass();
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            return fetcher.getDataSource();
        }
    }

    /**
     * A CropTransformation as Glide's bitmap transformation.
     */
    static class GlideTransformation extends BitmapTransformation {
        private final CropTransformation transformation;

        GlideTransformation(CropTransformation transformation) {
            this.transformation = transformation;
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            // The pool is not used. The crop creates its output bitmap itself from the input and
            // the target size.
            return transformation.transform(toTransform, outWidth, outHeight);
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            transformation.updateDiskCacheKey(messageDigest);
        }

        @Override
        public boolean equals(Object o) {
            // Glide matches transformations by equality in its memory-cache keys. Two wrappers are
            // equal when their crops have the same class and write the same disk-cache key bytes.
            return o instanceof GlideTransformation
                    && ((GlideTransformation) o).transformation.getClass() == transformation.getClass()
                    && Arrays.equals(((GlideTransformation) o).cacheKeyBytes(), cacheKeyBytes());
        }

        @Override
        public int hashCode() {
            // Uses the same class and key bytes as equals, so equal wrappers always get equal
            // hashes.
            return 31 * transformation.getClass().hashCode() + Arrays.hashCode(cacheKeyBytes());
        }

        private byte[] cacheKeyBytes() {
            try {
                // The digest is computed again on every call to equals or hashCode. If SHA-256 is
                // not available, the failure becomes an unchecked exception.
                MessageDigest digest = MessageDigest.getInstance("SHA-256");
                updateDiskCacheKey(digest);
                return digest.digest();
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
