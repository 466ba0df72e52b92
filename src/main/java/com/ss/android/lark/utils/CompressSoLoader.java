package com.ss.android.lark.utils;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * Makes the native libraries of a feature (a group, such as "videoplayer") ready before the
 * feature runs, off the main thread, and answers whether they are. This build bundles no
 * compressed native libraries (the video player it serves is a stand-in in stubs/), so each group
 * is ready once asked for.
 */
public class CompressSoLoader {
    private static final CompressSoLoader INSTANCE = new CompressSoLoader();

    public static CompressSoLoader getInstance() {
        return INSTANCE;
    }

    public Observable<Boolean> decompressSoByGroup(final String group) {
        return Observable.fromCallable(() -> group != null).subscribeOn(Schedulers.io());
    }
}
