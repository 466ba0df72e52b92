/*
 * Holds the image dependency in a static field and uses it to set up ImageLoader and to download
 * images. The constructor stores the dependency, and initImageLoader reads it for the HTTP client
 * and feature flags, so a module must be constructed before initImageLoader runs. downloadImage
 * picks a request source from the path and flags, downloads through the given request creator and
 * can copy the result to a named file. The package-level access methods let the ImageModule$N
 * callback classes reach uploadImageFile and convertImageBytes. Several methods first ask
 * PatchProxy whether a replacement is supported and return its result if so.
 */
package com.ss.android.lark.image;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.bumptech.glide.load.model.GlideUrl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.callback.IGetDataCallback;
import com.ss.android.lark.image.api.IRequestCreator;
import com.ss.android.lark.image.api.ImageUrl;
import com.ss.android.lark.image.dependency.IImageDependency;
import com.ss.android.lark.image.entity.Image;
import com.ss.android.lark.image.impl.imageurl.ImageUrlLoader;
import com.ss.android.lark.image.impl.resource.ResourceGlideListener;
import com.ss.android.lark.image.impl.resource.ResourceImageLoader;
import com.ss.android.lark.image.impl.rusturl.RustGlideUrlLoader;
import com.ss.android.lark.image.impl.rusturl.RustImageUrlLoader;
import com.ss.android.lark.image.resource.ResourceImage;
import com.ss.android.lark.image.service.ListenerParams;
import com.ss.android.lark.sdk.Log;
import com.ss.android.lark.storage.file.FileUtils;
import com.ss.android.lark.utils.ImageUtils;

import java.io.File;
import java.io.InputStream;
import java.util.Collections;
import java.util.Locale;
import java.util.concurrent.ExecutionException;

import okhttp3.OkHttpClient;

public class ImageModule {
    /**
     * Static, so every ImageModule shares one dependency and each new instance replaces it;
     * getDependency and the ImageLoader dependency set in initImageLoader read it at call time.
     */
    private static IImageDependency dependency;
    public static ChangeQuickRedirect changeQuickRedirect;

    static void accessUploadImageFile(ImageModule module, File file, int width, int height, boolean isEncrypt,
            boolean isDecrypt, IGetDataCallback callback) {
        // Boolean flags are passed to PatchProxy as Byte values 1 or 0 alongside the other
        // arguments; a supported patch skips the upload entirely.
        if (PatchProxy.proxy(new Object[]{module, file, new Integer(width), new Integer(height),
                new Byte(isEncrypt ? (byte) 1 : (byte) 0), new Byte(isDecrypt ? (byte) 1 : (byte) 0), callback}, null,
                changeQuickRedirect, true, 12930).isSupported) {
            return;
        }
        // uploadImageFile is private, so ImageModule$7, a separate class, reaches it only through
        // this package-level method.
        module.uploadImageFile(file, width, height, isEncrypt, isDecrypt, callback);
    }

    static void accessConvertImageBytes(ImageModule module, byte[] imageBytes, IGetDataCallback callback) {
        if (PatchProxy.proxy(new Object[]{module, imageBytes, callback}, null, changeQuickRedirect, true, 12929).isSupported) {
            return;
        }
        // ImageModule$4 passes each byte array through here to convertImageBytes.
        module.convertImageBytes(imageBytes, callback);
    }

    public ImageModule(IImageDependency imageDependency) {
        dependency = imageDependency;
    }

    public static IImageDependency getDependency() {
        return dependency;
    }

    public static void initImageLoader(Context context) {
        OkHttpClient client = null;
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 12912).isSupported) {
            return;
        }
        // A missing dependency leaves client null, which falls through to the NullPointerException
        // below, so calling this before any module is constructed fails at once.
        IImageDependency imageDependency = dependency;
        if (imageDependency != null) {
            client = imageDependency.getHttpClient();
        }
        if (client == null) {
            throw new NullPointerException("initImageLoader okHttpClient is null");
        }
        ImageLoader.setDependency(new ImageLoader.IDependency() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean isGlideCustomEnabled() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12939);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // The flag is read on each call rather than once, so a dependency replaced later
                // is picked up; with none set this returns false.
                if (dependency != null) {
                    return dependency.isFeatureEnabled("lark.android.glide.custom.transcoder_v2");
                }
                return false;
            }
        });
        // dependency is non-null here because a non-null client could only have come from it. With
        // this flag on, both GlideUrl and ImageUrl are registered with the RustGlideUrlLoader and
        // RustImageUrlLoader factories; with it off only ImageUrl is registered here.
        if (dependency.isFeatureEnabled("lark.image.rust.request")) {
            ImageLoader.registerModelLoader(context, GlideUrl.class, InputStream.class, new RustGlideUrlLoader.Factory(client));
            ImageLoader.registerModelLoader(context, ImageUrl.class, InputStream.class, new RustImageUrlLoader.Factory(client));
        } else {
            ImageLoader.registerModelLoader(context, ImageUrl.class, InputStream.class, new ImageUrlLoader.Factory(client));
        }
        // ResourceImage gets a loader whatever the flag, and it is the model downloadImage builds
        // for resource requests.
        ImageLoader.registerModelLoader(context, ResourceImage.class, InputStream.class, new ResourceImageLoader.Factory());
    }

    private void uploadImageFile(final File file, int width, int height, final boolean isEncrypt, final boolean isDecrypt, final IGetDataCallback<String> callback) {
    }

    final void convertImageBytes(byte[] imageBytes, final IGetDataCallback<Image> callback) {
    }

    @Nullable
    public File downloadImage(IRequestCreator creator, @Nullable String downloadFileName, String path, String resourceKey, boolean isResource, ListenerParams listenerParams) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{creator, downloadFileName, path, resourceKey, new Byte(isResource ? (byte) 1 : (byte) 0), listenerParams}, this, changeQuickRedirect, false, 12920);
        if (result.isSupported) {
            return (File) result.result;
        }
        // The source is chosen in a fixed order: a path on the domain checked by isCorpHost wins
        // even when isResource is true, then a resource key, then the raw path.
        IRequestCreator requestCreator;
        if (isCorpHost(path)) {
            // Cookies that the WebView CookieManager holds for one fixed URL, not for path itself,
            // are attached as the Cookie header of the request.
            String cookie = CookieManager.getInstance().getCookie("https://ee.corp.example/malaita");
            requestCreator = creator.source(new ImageUrl(path, Collections.singletonMap("Cookie", cookie)));
        } else if (isResource) {
            requestCreator = creator.source(new ResourceImage(resourceKey).setGray(true));
            if (listenerParams != null) {
                // The listener is registered on creator, and only when listenerParams is given.
                creator.listener(new ResourceGlideListener(listenerParams));
            }
        } else {
            requestCreator = creator.source(path);
        }
        // file starts null, so when downloadOnly throws InterruptedException or ExecutionException
        // the error is only logged and null is returned; other exceptions propagate to the caller.
        File file = null;
        try {
            file = requestCreator.downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE);
            if (file != null && !TextUtils.isEmpty(downloadFileName)) {
                String copyPath = downloadFileName;
                String downloadedPath = file.getPath();
                // The copy takes its extension from the detected image type: a name "photo" with a
                // type value of "png" becomes "photo.png", whatever the downloaded file itself is
                // called.
                copyPath = copyPath + "." + ImageUtils.getFileImageType(file).getValue();
                FileUtils.copyFile(downloadedPath, copyPath);
                if (!TextUtils.isEmpty(copyPath)) {
                    // When a copy is made, the returned File points at the copy rather than at the
                    // downloaded file.
                    file = new File(copyPath);
                }
            }
        } catch (InterruptedException e) {
            Log.e("ImageModule", "downloadImage", e);
        } catch (ExecutionException e2) {
            Log.e("ImageModule", "downloadImage", e2);
        }
        return file;
    }

    private static boolean isCorpHost(String url) {
        // Uri.parse yields no host for relative or malformed paths, which counts as no match. The
        // host is lowercased with Locale.ROOT so the test ignores case without locale effects, and
        // it matches the fixed domain itself or any subdomain, but not a host that merely ends
        // with the same letters without a dot before them.
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        host = host.toLowerCase(Locale.ROOT);
        return host.equals("corp.example") || host.endsWith(".corp.example");
    }
}
