/*
 * Checks that ImageModule.initImageLoader registers a Glide ModelLoader for ResourceImage, and
 * that this loader reads bytes from the local file the host dependency resolves. The test writes a
 * three-byte file and builds ImageModule with an IImageDependency whose resolveImageKey maps only
 * the key a1 to that file. read then drives the registered loader directly. It builds the
 * LoadData, runs the fetcher and counts the bytes delivered. A key that resolves should give 3,
 * and an unknown key should give the failure value -1.
 */
package com.ss.android.lark.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.ss.android.lark.image.dependency.IImageDependency;
import com.ss.android.lark.image.resource.ResourceImage;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.OkHttpClient;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ImageModuleTest {
    /**
     * Each test gets a fresh temporary folder for the image file, and the folder is deleted
     * afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * initImageLoader puts the project's loaders into Glide: a ResourceImage is read from the local
     * path the host resolves its key to ("lark.avatar/" dropped from the key).
     */
    @Test
    public void resourceImagesLoadFromTheResolvedLocalFile() throws Exception {
        final File file = folder.newFile("a1.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The file holds three bytes, so the count the loader delivers can be compared with a
            // known length.
            out.write(new byte[]{1, 2, 3});
        }
        new ImageModule(new IImageDependency() {
            @Override
            public OkHttpClient getHttpClient() {
                return new OkHttpClient();
            }

            @Override
            public void reportImageEvent(String tag, Map<String, Float> values, Map<String, String> categoryValues,
                                         Map<String, String> metricValues, boolean cache) {
            }

            @Override
            public String resolveImageKey(String key, ResourceImage resource) {
                // Only a1 resolves, and any other key gives null. The second assertion relies on
                // this to make the load fail.
                return "a1".equals(key) ? file.getPath() : null;
            }

            @Override
            public void reportEvent(String eventId, JSONObject jsonObject) {
            }

            @Override
            public boolean isFeatureEnabled(String key) {
                return false;
            }
        });
        Context context = RuntimeEnvironment.getApplication();
        // Registration happens here. read then looks up the loaders in Glide's registry for this
        // same context.
        ImageModule.initImageLoader(context);

        // The model key lark.avatar/a1 must reach resolveImageKey as a1. The count of 3 is the
        // length of the file written above.
        assertEquals(3, read(context, new ResourceImage("lark.avatar/a1")));
        assertEquals("an unknown key fails the load", -1, read(context, new ResourceImage("zz")));
    }

    /** The bytes the registered loader delivers for the model, or -1 when the load fails. */
    private static int read(Context context, ResourceImage model) throws Exception {
        List<ModelLoader<ResourceImage, ?>> loaders = Glide.get(context).getRegistry().getModelLoaders(model);
        // Exactly one loader may claim ResourceImage, so the loader under test is the only one
        // used.
        assertEquals(1, loaders.size());
        ModelLoader.LoadData<?> loadData = loaders.get(0).buildLoadData(model, 48, 48, new Options());
        assertNotNull(loadData);
        // This is an identity comparison, so the load is expected to be keyed on the model object
        // itself.
        assertTrue(loadData.sourceKey == model);
        // The callback sets either the data or the exception. The result is read right after
        // loadData returns, so a fetcher that answered later would leave it null, and read would
        // return -1.
        final AtomicReference<Object> result = new AtomicReference<>();
        @SuppressWarnings("unchecked")
        DataFetcher<Object> fetcher = (DataFetcher<Object>) loadData.fetcher;
        fetcher.loadData(Priority.NORMAL, new DataFetcher.DataCallback<Object>() {
            @Override
            public void onDataReady(Object data) {
                result.set(data);
            }

            @Override
            public void onLoadFailed(Exception e) {
                result.set(e);
            }
        });
        try {
            // Anything other than an InputStream gives -1. That includes the exception from
            // onLoadFailed and an empty result.
            if (result.get() instanceof InputStream) {
                int count = 0;
                // Bytes are counted one read at a time until end of stream. For the file written
                // above, the count is 3.
                while (((InputStream) result.get()).read() != -1) {
                    count++;
                }
                return count;
            }
            return -1;
        } finally {
            // cleanup runs in finally, so the fetcher's resources are released even when counting
            // throws.
            fetcher.cleanup();
        }
    }
}
