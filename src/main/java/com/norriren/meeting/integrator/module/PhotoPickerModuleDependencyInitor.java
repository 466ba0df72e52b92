/*
 * Installs the photo picker's dependency object: one anonymous implementation, registered through
 * PhotoPickerModuleDependency.setDependency, that forwards picker requests to the app's own
 * modules for statistics, login, feature gating, image loading, drive storage, the photo editor
 * and video chat. Each method first offers the call to the Robust PatchProxy hook and returns the
 * patch's result when it is supported; only otherwise does the local body run. Nothing is
 * registered until initDependency has been called.
 */
package com.norriren.meeting.integrator.module;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.norriren.meeting.NeoAppContext;
import com.norriren.meeting.component.avatar.NeoAvatarService;
import com.norriren.meeting.integrator.provider.DriveModuleProvider;
import com.norriren.meeting.integrator.provider.FeatureGatingModuleProvider;
import com.norriren.meeting.integrator.provider.ImageModuleProvider;
import com.norriren.meeting.integrator.provider.LarkPhotoEditorModuleProvider;
import com.norriren.meeting.integrator.provider.LoginModuleProvider;
import com.norriren.meeting.integrator.provider.VideoChatModuleProvider;
import com.norriren.meeting.utils.NLog;
import com.norriren.meeting.utils.NeoAvatarUtils;
import com.norriren.meeting.utils.NeoGlide;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.callback.IGetDataCallback;
import com.ss.android.callback.OnUpdateProgressListener;
import com.ss.android.lark.chat.entity.message.MessageIdentity;
import com.ss.android.lark.chat.entity.message.content.ImageContent;
import com.ss.android.lark.image.api.IRequestCreator;
import com.ss.android.lark.image.resource.ResourceImage;
import com.ss.android.lark.statistics.Statistics;
import com.ss.android.lark.widget.photo_picker.PhotoPickerModuleDependency;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.json.JSONObject;

public class PhotoPickerModuleDependencyInitor {
    /**
     * Robust patch entry shared by the static method and the anonymous instance below; PatchProxy
     * consults it to decide whether a patch replaces a method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final Map<String, Boolean> featureFlags = new HashMap<>();

    static {
        featureFlags.put("video.enable.android.v117", false);
    }

    public static void initDependency(Context context) {
        // The number identifies this method to the patch hook; a supported result means a patch
        // handles the call, so registration here is skipped.
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 9374).isSupported) {
            return;
        }
        // The implementation caches no collaborators: each method fetches its module from a
        // provider on every call, so it follows whatever those providers currently return.
        PhotoPickerModuleDependency.setDependency(new PhotoPickerModuleDependency.IDependency() {
            @Override
            public void sendEvent(String eventKey) {
                if (PatchProxy.proxy(new Object[]{eventKey}, this, changeQuickRedirect, false, 9375).isSupported) {
                    return;
                }
                Statistics.sendEvent(eventKey);
            }

            @Override
            public void sendEventWithParams(String eventKey, JSONObject obj) {
                if (PatchProxy.proxy(new Object[]{eventKey, obj}, this, changeQuickRedirect, false, 9376).isSupported) {
                    return;
                }
                Statistics.sendEventWithParams(eventKey, obj);
            }

            @Override
            public String getSession() {
                // Value-returning methods take the patch's result, cast to the declared type, when
                // the hook supports the call; the same pattern repeats in every getter below.
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9378);
                if (result.isSupported) {
                    return (String) result.result;
                }
                // The session is read from the login module's account manager on each call rather
                // than stored, so it always reflects the current account state.
                return LoginModuleProvider.getLoginModule().getAccountManager().getSession();
            }

            @Override
            public boolean isDefaultTenant() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9379);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                return LoginModuleProvider.getLoginModule().getAccountManager().isDefaultTenant();
            }

            @Override
            public boolean isVideoEnabled() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9380);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // Video support is decided by the feature-gating service for this key, looked up
                // afresh on every call.
                return FeatureGatingModuleProvider.getFeatureGatingModule().getFeatureGatingService().isEnabled("video.enable.android.v117");
            }

            @Nullable
            @Override
            public File downloadAvatarImage(IRequestCreator imageRequestManager, String localImagePath, String avatarKey, int width, int height, boolean ssl, boolean thumb, boolean keepFrame) {
                // Primitive arguments are boxed for the patch hook, and booleans travel as Byte 1
                // or 0, so ssl true becomes Byte 1 and thumb false becomes Byte 0.
                PatchProxyResult result = PatchProxy.proxy(new Object[]{imageRequestManager, localImagePath, avatarKey, new Integer(width), new Integer(height), new Byte(ssl ? (byte) 1 : (byte) 0), new Byte(thumb ? (byte) 1 : (byte) 0), new Byte(keepFrame ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9381);
                if (result.isSupported) {
                    return (File) result.result;
                }
                NLog.i(PhotoPickerModuleDependencyInitor.class.getSimpleName(), "downloadImage1 " + localImagePath + " " + avatarKey);
                // A local file takes priority: for a localImagePath such as /sdcard/a.jpg that
                // exists, that file is returned with no network access; an empty or missing path
                // falls through to the avatar key.
                if (!TextUtils.isEmpty(localImagePath) && new File(localImagePath).exists()) {
                    return new File(localImagePath);
                } else if (!TextUtils.isEmpty(avatarKey)) {
                    try {
                        // Builds the avatar URL for the key at the requested width and height and
                        // downloads it through NeoGlide, returning the resulting file.
                        return NeoGlide.downloadFile(NeoAppContext.getAppContext(),
                                NeoAvatarService.getAvatarUrl(avatarKey, width, height),
                                Integer.MIN_VALUE, Integer.MIN_VALUE);
                    } catch (ExecutionException e) {
                        // A failed or interrupted download is only logged, and control falls
                        // through to the null return below.
                        e.printStackTrace();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // Null means neither a usable local file nor a non-empty avatar key produced an
                // image, for example an empty path together with an empty key.
                return null;
            }

            @Override
            public File downloadImage(IRequestCreator imageRequestManager, String originImageKey, String thumbImageKey, boolean hasSSL) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{imageRequestManager, originImageKey, thumbImageKey, new Byte(hasSSL ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9382);
                if (result.isSupported) {
                    return (File) result.result;
                }
                // The URL in this log line is built from the thumb key at 400 by 400 only for
                // logging; the download below uses the keys directly.
                NLog.i(PhotoPickerModuleDependencyInitor.class.getSimpleName(), "downloadImage2 " + NeoAvatarUtils.buildAvatarUrl(thumbImageKey, 400, 400));
                // Delegates to the image module, passing null for its second and last arguments;
                // the origin key, thumb key and SSL flag go through unchanged.
                return ImageModuleProvider.getImageModule().downloadImage(imageRequestManager, null, originImageKey, thumbImageKey, hasSSL, null);
            }

            @Override
            public Object getResourceImage(String localImagePath) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{localImagePath}, this, changeQuickRedirect, false, 9383);
                if (result.isSupported) {
                    return result.result;
                }
                NLog.i(PhotoPickerModuleDependencyInitor.class.getSimpleName(), "getResourceImage");
                // Wraps the local path in a ResourceImage and returns it as a plain Object to
                // match the interface's return type.
                return new ResourceImage(localImagePath);
            }

            @Override
            public void checkFileState(MessageIdentity identity, IGetDataCallback<Boolean> callback) {
                if (PatchProxy.proxy(new Object[]{identity, callback}, this, changeQuickRedirect, false, 9384).isSupported) {
                    return;
                }
                NLog.i(PhotoPickerModuleDependencyInitor.class.getSimpleName(), "checkFileState");
            }

            @Override
            public void downloadMessageVideo(MessageIdentity identity, String key, String sign, IGetDataCallback<String> callback, OnUpdateProgressListener onUpdateProgressListener) {
                if (PatchProxy.proxy(new Object[]{identity, key, sign, callback, onUpdateProgressListener}, this, changeQuickRedirect, false, 9385).isSupported) {
                    return;
                }
                NLog.i(PhotoPickerModuleDependencyInitor.class.getSimpleName(), "downLoadMessageVideo");
            }

            @Override
            public void saveToNutStore(MessageIdentity identity, IGetDataCallback<String> callback) {
                if (PatchProxy.proxy(new Object[]{identity, callback}, this, changeQuickRedirect, false, 9386).isSupported) {
                    return;
                }
                NLog.i(PhotoPickerModuleDependencyInitor.class.getSimpleName(), "saveToNutStore");
                // Unpacks the message identity into message id, source id and the numeric source
                // type, then passes them with the caller's callback to the drive file service.
                DriveModuleProvider.INSTANCE.getDependency().getFileService().saveToNutStore(identity.getMessageId(), identity.getSourceId(), identity.getSourceType().getNumber(), callback);
            }

            @Override
            public void startPhotoEditorActivity(Context context, Fragment sourceFragment, int requestCode, String imagePath, String type) {
                if (PatchProxy.proxy(new Object[]{context, sourceFragment, new Integer(requestCode), imagePath, type}, this, changeQuickRedirect, false, 9387).isSupported) {
                    return;
                }
                NLog.i(PhotoPickerModuleDependencyInitor.class.getSimpleName(), "startPhotoEditorActivity");
                // The editor module takes its arguments in a different order from this method:
                // imagePath and type come before requestCode.
                LarkPhotoEditorModuleProvider.getLarkPhotoEditorModule().startPhotoEditorActivity(context, sourceFragment, imagePath, type, requestCode);
            }

            @Override
            public void notifyOpenCamera() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9388).isSupported) {
                    return;
                }
                // Camera opening is reported to the video chat service through otherOpenCamera.
                VideoChatModuleProvider.getVideoChatService().otherOpenCamera();
            }

            @Override
            public void goImageForwardSelectPage(Context c, String key) {
                if (PatchProxy.proxy(new Object[]{c, key}, this, changeQuickRedirect, false, 9389).isSupported) {
                    return;
                }
                NLog.i(PhotoPickerModuleDependencyInitor.class.getSimpleName(), "goImageForwardSelectPage");
            }

            @Override
            public void goImageContentForwardSelectPage(Context c, ImageContent message) {
                if (PatchProxy.proxy(new Object[]{c, message}, this, changeQuickRedirect, false, 9390).isSupported) {
                    return;
                }
                NLog.i(PhotoPickerModuleDependencyInitor.class.getSimpleName(), "goImageForwardSelectPage");
            }

            @Nullable
            @Override
            public String resolveText(String name) {
                return "";
            }
        });
    }
}
