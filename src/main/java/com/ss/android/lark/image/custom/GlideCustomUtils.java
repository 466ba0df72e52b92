/*
 * Installs custom pieces into Glide's registry when the dependency's isGlideCustomEnabled flag is
 * on: a Bitmap to BitmapDrawable transcoder that yields recycle-tolerant drawables, and a
 * GifDrawable encoder. Each method sets its static flag only after its change succeeds, so a
 * disabled or failed call can be repeated later. The transcoder path reaches private Glide fields
 * and classes by reflection.
 */
package com.ss.android.lark.image.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.transcode.TranscoderRegistry;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.lark.image.ImageLoader;
import com.ss.android.lark.image.utils.ReflectionUtil;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.List;

public class GlideCustomUtils {
    private static boolean transcoderRegistered;
    private static boolean encoderRegistered;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void registerCustomTranscoder(@NonNull Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 12971).isSupported) {
            return;
        }
        try {
            if (!ImageLoader.getDependency().isGlideCustomEnabled()) {
                return;
            }
            if (transcoderRegistered) {
                return;
            }
            Registry registry = Glide.get(context).getRegistry();
            // When this lookup yields null, nothing is registered and transcoderRegistered stays
            // false.
            TranscoderRegistry transcoderRegistry = (TranscoderRegistry) ReflectionUtil.getFieldValue(registry, "transcoderRegistry");
            if (transcoderRegistry != null) {
                // get returns the first registered transcoder for the pair, so finding the custom
                // one means an earlier insertion already took effect.
                if (transcoderRegistry.get(Bitmap.class, BitmapDrawable.class) instanceof CustomBitmapDrawableTransCoder) {
                    return;
                }
                // Put the custom transcoder in front of Glide's own Bitmap -> BitmapDrawable entry
                List<Object> entryList = (List<Object>) ReflectionUtil.getFieldValue(transcoderRegistry, "transcoders");
                // Entry is a private nested class; its first declared constructor is invoked with
                // source class, target class and transcoder.
                Class<?> entryClz = Class.forName("com.bumptech.glide.load.resource.transcode.TranscoderRegistry$Entry");
                Constructor<?> entryConstructor = entryClz.getDeclaredConstructors()[0];
                entryConstructor.setAccessible(true);
                entryList.add(0, entryConstructor.newInstance(Bitmap.class, BitmapDrawable.class,
                        new CustomBitmapDrawableTransCoder(context)));
                transcoderRegistered = true;
            }
        } catch (Throwable e) {
            // Any reflection failure, such as a missing Glide field or class, is printed and
            // swallowed, leaving Glide's default transcoder in place and the flag false.
            e.printStackTrace();
        }
    }

    public static void registerCustomEncoder(@NonNull Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 12972).isSupported) {
            return;
        }
        // Unlike the transcoder path, the registered flag is checked before the enable flag, and
        // nothing is caught, so failures from Glide.get reach the caller.
        if (encoderRegistered) {
            return;
        }
        if (!ImageLoader.getDependency().isGlideCustomEnabled()) {
            return;
        }
        Glide glide = Glide.get(context);
        // Encoder that never writes GifDrawable resources to the disk cache
        ResourceEncoder<GifDrawable> encoder = new ResourceEncoder<GifDrawable>() {

            @NonNull
            @Override
            public EncodeStrategy getEncodeStrategy(@NonNull Options options) {
                return EncodeStrategy.SOURCE;
            }

            @Override
            public boolean encode(@NonNull Resource<GifDrawable> data, @NonNull File file, @NonNull Options options) {
                // Returns false without touching the file, which Glide treats as an unsuccessful
                // encode.
                return false;
            }
        };
        // prepend puts this encoder ahead of any GifDrawable encoder already registered, so Glide
        // selects it first.
        glide.getRegistry().prepend(GifDrawable.class, encoder);
        encoderRegistered = true;
    }
}
