/*
 * Shows an image span inside an EditText that starts with a null bitmap and fills in once the
 * image at a URL has loaded. While the loaded flag is false, getDrawable starts an asynchronous
 * bitmap load through ImageLoader. When the bitmap arrives, it is scaled, wrapped in a
 * BitmapDrawable and written by reflection into ImageSpan's private drawable field. The editor's
 * text is then set again on the UI thread, so the layout measures the span with the new drawable.
 * loaded becomes true only after both reflective writes succeed.
 */
package com.ss.android.lark.widget.span;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.widget.EditText;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.image.ImageLoader;
import com.ss.android.lark.image.api.SimpleTarget;
import com.ss.android.lark.utils.ImageUtils;
import com.ss.android.util.UIUtils;

import java.lang.reflect.Field;

public class UrlImageSpan extends ImageSpan {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private String url;
    private EditText editText;
    private boolean loaded;
    private OnImageReadyListener listener;

    public interface OnImageReadyListener {
        void onImageReady();
    }

    /**
     * Scales both axes by expectedWidth / source width, so the aspect ratio holds: 1000x500 scaled
     * to 400 uses 0.4 and gives 400x200. The filter flag smooths the result.
     */
    private static Bitmap scaleBitmap(Bitmap sBitmap, int expectedWidth) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{sBitmap, new Integer(expectedWidth)}, null, changeQuickRedirect, true, 18877);
        if (proxy.isSupported) {
            return (Bitmap) proxy.result;
        }
        int sWidth = sBitmap.getWidth();
        int sHeight = sBitmap.getHeight();
        float scale = ((float) expectedWidth) / ((float) sWidth);
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(sBitmap, 0, 0, sWidth, sHeight, matrix, true);
    }

    @Override
    public Drawable getDrawable() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18878);
        if (proxy.isSupported) {
            return (Drawable) proxy.result;
        }
        // Once loaded, no new load starts, and super.getDrawable returns the drawable that was
        // swapped in.
        if (!this.loaded) {
            if (this.context == null) {
                return super.getDrawable();
            }
            // No load is started without a context or for an Activity that is no longer alive, so
            // the span keeps its initial drawable.
            if ((this.context instanceof Activity) && !UIUtils.isActivityAlive((Activity) this.context)) {
                return super.getDrawable();
            }
            // Each getDrawable call made before a bitmap arrives starts its own load, because
            // loaded is set only inside the callback.
            ImageLoader.withContext(this.context).source(this.url).asBitmap().into(new SimpleTarget<Bitmap>() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onResourceReady(Bitmap bitmap) {
                    if (!PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 18880).isSupported) {
                        if (UrlImageSpan.this.listener != null) {
                            UrlImageSpan.this.listener.onImageReady();
                        }
                        // Resources come from the editor's context, not the span's context.
                        Resources res = UrlImageSpan.this.editText.getContext().getResources();
                        // The target width is element 0 of resizeImageSize's result, with the
                        // width limit set to 80% of the screen width: a 1080-pixel-wide screen
                        // passes 864.
                        Bitmap scaledBitmap = UrlImageSpan.scaleBitmap(bitmap, ImageUtils.resizeImageSize(bitmap.getWidth(), bitmap.getHeight(), (int) (res.getDisplayMetrics().widthPixels * 0.8), 8192, 80, 80)[0]);
                        BitmapDrawable dr = new BitmapDrawable(res, scaledBitmap);
                        // The bounds equal the intrinsic size, which is what the span reports as
                        // its size.
                        dr.setBounds(0, 0, dr.getIntrinsicWidth(), dr.getIntrinsicHeight());
                        try {
                            // Swap in the loaded drawable and drop the cached reference so the span redraws with it
                            Field mDrawable = ImageSpan.class.getDeclaredField("mDrawable");
                            mDrawable.setAccessible(true);
                            mDrawable.set(UrlImageSpan.this, dr);
                            // If either field lookup fails, the exception is caught and printed
                            // and loaded stays false, so a later getDrawable starts another load.
                            Field mDrawableRef = DynamicDrawableSpan.class.getDeclaredField("mDrawableRef");
                            mDrawableRef.setAccessible(true);
                            mDrawableRef.set(UrlImageSpan.this, null);
                            UrlImageSpan.this.loaded = true;
                            // The cursor position is read now, before posting, so it can be
                            // restored after the text is reset.
                            final int selectionEnd = UrlImageSpan.this.editText.getSelectionEnd();
                            // post runs the re-layout on the UI thread after the current work
                            // finishes.
                            UrlImageSpan.this.editText.post(new Runnable() {
                                public ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void run() {
                                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18881).isSupported) {
                                        try {
                                            // Setting the same text forces a new layout that uses
                                            // the new drawable. It also resets the cursor, hence
                                            // setSelection. If the text got shorter in the
                                            // meantime, setSelection throws
                                            // IndexOutOfBoundsException, which is caught.
                                            UrlImageSpan.this.editText.setText(UrlImageSpan.this.editText.getText());
                                            UrlImageSpan.this.editText.setSelection(selectionEnd);
                                        } catch (IndexOutOfBoundsException exception) {
                                            exception.printStackTrace();
                                        }
                                    }
                                }
                            });
                        } catch (IllegalAccessException illegalAccessException) {
                            illegalAccessException.printStackTrace();
                        } catch (NoSuchFieldException noSuchFieldException) {
                            noSuchFieldException.printStackTrace();
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                }
            });
        }
        // Until a load completes, this returns the drawable built from the null bitmap.
        return super.getDrawable();
    }

    /**
     * Starts with a null bitmap, and getDrawable replaces it once the image at url, loaded with
     * context, arrives; editText is the editor that shows the span.
     */
    protected UrlImageSpan(Context context, String url, EditText editText) {
        super((Bitmap) null);
        this.context = context;
        this.url = url;
        this.editText = editText;
    }
}
