/*
 * Robolectric tests of the online video gallery page. Each test installs a fake host in
 * PhotoPickerModuleDependency and an image loader, adds the page to a real activity, marks it
 * visible, and polls the main looper until its VideoView plays. The field cached decides what the
 * fake host answers to checkFileState, and events collects the event keys the host is sent. The
 * tests then read the player's DataSource for the stream address, the cookie built from the host
 * session and the local flag. They also check whether a cache file named after the URL, made
 * before the page opens, was kept or removed.
 */
package com.ss.android.lark.widget.photo_picker.gallery.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.ss.android.callback.IGetDataCallback;
import com.ss.android.callback.OnUpdateProgressListener;
import com.ss.android.lark.chat.entity.media.MediaExtra;
import com.ss.android.lark.chat.entity.message.MessageIdentity;
import com.ss.android.lark.chat.entity.message.content.ImageContent;
import com.ss.android.lark.image.ImageModule;
import com.ss.android.lark.image.api.IRequestCreator;
import com.ss.android.lark.image.dependency.IImageDependency;
import com.ss.android.lark.image.resource.ResourceImage;
import com.ss.android.lark.player.entity.DataSource;
import com.ss.android.lark.player.widget.VideoView;
import com.ss.android.lark.utils.FileUtil;
import com.ss.android.lark.widget.photo_picker.PhotoPickerModuleDependency;
import com.ss.android.lark.widget.photo_picker.entity.PhotoItem;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;

/**
 * The online video page of the gallery: shown to the user, it loads the message's video through
 * the host, builds the player and plays; the host's cache answer decides whether the stream is
 * fetched again, and the stream request carries the session.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OnlineVideoGalleryTest {
    /**
     * Stream address of every test video; its hashCode also names the cache file that cacheFile
     * prepares.
     */
    private static final String URL = "http://localhost/video/1.mp4";
    /**
     * Event keys handed to the fake host by either send method, so a test can check that
     * "video_play" was reported.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Answer the fake host gives to checkFileState; each test sets it before showing the page.
     */
    private boolean cached;

    @Before
    public void setUp() {
        // Installs the fake host before any page is created; tearDown puts null back so the next
        // test starts without it.
        PhotoPickerModuleDependency.setDependency(new Host());
        // The host's image loading, which shows the video's cover picture.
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
                return null;
            }

            @Override
            public void reportEvent(String eventId, JSONObject jsonObject) {
            }

            @Override
            public boolean isFeatureEnabled(String key) {
                return false;
            }
        });
        // Runs after the module is built with its dependency, so the loader is set up before the
        // page asks for the cover picture.
        ImageModule.initImageLoader(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        PhotoPickerModuleDependency.setDependency(null);
    }

    /**
     * Puts the page into a real activity and returns it once its views exist, ready for the
     * polling in waitFor.
     */
    private OnlineVideoGalleryFragment show(PhotoItem item) {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        OnlineVideoGalleryFragment fragment = OnlineVideoGalleryFragment.newInstance(item, false, true, true, null);
        // commitNow runs the transaction at once, so the page's view is built before the visible
        // hint is set.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // The page starts loading its video only once it is shown to the user, so the tests need
        // this call.
        fragment.setUserVisibleHint(true);
        return fragment;
    }

    private static PhotoItem videoItem(String filePath) {
        PhotoItem item = new PhotoItem("cover.png");
        item.setMediaExtra(new MediaExtra("video-key", URL, filePath, "video/mp4"));
        // The identity is what the fake host receives in checkFileState; one test sets it to null
        // afterwards.
        item.setMessageIdentity(new MessageIdentity("msg-1", "chat-1", MessageIdentity.SourceType.CHAT));
        return item;
    }

    private static VideoView player(OnlineVideoGalleryFragment fragment) {
        // Yields null until the page has built its player, which is why the waitFor conditions
        // check for null first.
        return ((OnlineVideoGalleryView) fragmentView(fragment)).videoView;
    }

    private static Object fragmentView(OnlineVideoGalleryFragment fragment) {
        try {
            // The page keeps its view in a private field, so it is read by reflection;
            // setAccessible allows that read.
            java.lang.reflect.Field field = OnlineVideoGalleryFragment.class.getDeclaredField("galleryView");
            field.setAccessible(true);
            return field.get(fragment);
        } catch (ReflectiveOperationException e) {
            // Turns a missing or unreadable field into a test failure instead of a checked
            // exception.
            throw new AssertionError(e);
        }
    }

    /**
     * Waits up to 5000 ms, idling the main looper on each round so posted callbacks run before the
     * condition is checked, then sleeping 20 ms; if the condition never holds it fails with "timed
     * out".
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    /** The player's cache file of the stream, as the page names it. */
    private static File cacheFile() throws Exception {
        // Path is the video cache directory followed by the absolute value of the URL's hash, the
        // name the page uses for the stream's cache.
        File file = new File(FileUtil.getVideoCacheDirPath(RuntimeEnvironment.getApplication())
                + Math.abs(URL.hashCode()));
        file.getParentFile().mkdirs();
        // createNewFile returns false when the file already exists, so the existence check keeps
        // this passing when an earlier test left the file behind.
        assertTrue(file.createNewFile() || file.exists());
        return file;
    }

    @Test
    public void aShownVideoPlaysTheMessageStreamWithTheSession() throws Exception {
        // With the host reporting the file as cached, the cache made below must still be there
        // afterwards.
        cached = true;
        File cache = cacheFile();
        OnlineVideoGalleryFragment fragment = show(videoItem(""));
        waitFor(() -> player(fragment) != null && player(fragment).isPlaying());

        DataSource source = player(fragment).getDataSource();
        assertEquals(URL, source.getData());
        // The stream request carries the host session, here "s-42", as a "session=" cookie.
        assertEquals("session=s-42", source.getExtra().get("cookie"));
        assertFalse(source.isLocal());
        assertTrue(events.contains("video_play"));
        // A cached answer from the host leaves the existing cache file alone.
        assertTrue(cache.exists());
    }

    @Test
    public void anUncachedVideoDropsItsStaleCacheAndStreamsAgain() throws Exception {
        // The host reports the file as not cached, so the page must delete the cache file and
        // stream from the URL again.
        cached = false;
        File cache = cacheFile();
        OnlineVideoGalleryFragment fragment = show(videoItem(""));
        waitFor(() -> player(fragment) != null && player(fragment).isPlaying());

        assertEquals(URL, player(fragment).getDataSource().getData());
        assertFalse(cache.exists());
    }

    @Test
    public void aVideoWithoutItsMessagePlays() throws Exception {
        cached = true;
        PhotoItem item = videoItem("");
        // No message identity at all; the page must still play the stream and report the play
        // event.
        item.setMessageIdentity(null);
        OnlineVideoGalleryFragment fragment = show(item);
        waitFor(() -> player(fragment) != null && player(fragment).isPlaying());

        assertEquals(URL, player(fragment).getDataSource().getData());
        assertTrue(events.contains("video_play"));
    }

    /** The host app as the gallery sees it: a session, the cache state of the video, statistics. */
    private class Host implements PhotoPickerModuleDependency.IDependency {
        @Override public void sendEvent(String eventKey) { events.add(eventKey); }
        @Override public void sendEventWithParams(String eventKey, JSONObject obj) { events.add(eventKey); }
        @Override public String getSession() { return "s-42"; }
        @Override public boolean isDefaultTenant() { return true; }
        @Override public boolean isVideoEnabled() { return true; }
        @Override public File downloadAvatarImage(IRequestCreator creator, String localImagePath, String avatarKey, int width, int height, boolean ssl, boolean thumb, boolean keepFrame) { return null; }
        @Override public File downloadImage(IRequestCreator creator, String originImageKey, String thumbImageKey, boolean hasSSL) { return null; }
        @Override public Object getResourceImage(String localImagePath) { return null; }
        /**
         * Answers at once, on the calling thread, with whatever the running test put in cached.
         */
        @Override public void checkFileState(MessageIdentity identity, IGetDataCallback<Boolean> callback) { callback.onSuccess(cached); }
        /**
         * Never calls back, so nothing in these tests can come from a message download.
         */
        @Override public void downloadMessageVideo(MessageIdentity identity, String key, String sign, IGetDataCallback<String> callback, OnUpdateProgressListener listener) { }
        @Override public void saveToNutStore(MessageIdentity identity, IGetDataCallback<String> callback) { }
        @Override public void startPhotoEditorActivity(Context context, Fragment sourceFragment, int requestCode, String imagePath, String type) { }
        @Override public void notifyOpenCamera() { }
        @Override public void goImageForwardSelectPage(Context c, String key) { }
        @Override public void goImageContentForwardSelectPage(Context c, ImageContent message) { }
        @Override public String resolveText(String name) { return name; }
    }
}
