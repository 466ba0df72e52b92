/*
 * Checks that uploading an avatar from a path with no file behind it ends in the callback's
 * onError. The test waits up to five seconds on a latch that only onError opens.
 */
package com.ss.lark.android.avatar.service;

import static org.junit.Assert.assertTrue;

import com.ss.android.callback.Entity.ErrorResult;
import com.ss.android.callback.IGetDataCallback;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The avatar upload: a picture that can't be read ends in the callback's error.
 */
@RunWith(RobolectricTestRunner.class)
public class AvatarServiceTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aMissingPictureStartedOnTheMainThreadEndsInAnError() throws Exception {
        CountDownLatch failed = new CountDownLatch(1);
        // The file name is never created inside the fresh temporary folder, so the path points at
        // nothing.
        AvatarService.Companion.uploadAvatar(new File(folder.getRoot(), "gone.png").getPath(),
                new IGetDataCallback<String>() {
                    @Override
                    public void onSuccess(String key) {
                    }

                    @Override
                    public void onError(ErrorResult err) {
                        failed.countDown();
                    }
                });
        // onSuccess leaves the latch closed, so both a success and no answer within 5 s fail the
        // test.
        assertTrue(failed.await(5, TimeUnit.SECONDS));
    }
}
