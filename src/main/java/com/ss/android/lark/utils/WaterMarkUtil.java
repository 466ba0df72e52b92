package com.ss.android.lark.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.ss.android.callback.Entity.ErrorResult;
import com.ss.android.callback.IGetDataCallback;

/**
 * Builds the tiled background that marks a screen with who is looking at it: the display name
 * and the end of the contact point (else of the user id), slanted, in grey at the given alpha,
 * over the given background colour.
 */
public class WaterMarkUtil {
    private static final int TILE_WIDTH_DP = 180;
    private static final int TILE_HEIGHT_DP = 120;
    private static final float TEXT_SIZE_SP = 14;
    private static final float ROTATION = -20f;

    public static void generateBgDrawable(Context context, String displayName, String userId, String contactPoint,
                                          String languageTag, int colorRes, float alpha,
                                          IGetDataCallback<BitmapDrawable> callback) {
        String text = markText(displayName, userId, contactPoint);
        if (context == null || TextUtils.isEmpty(text)) {
            callback.onError(new ErrorResult("watermark: nothing to show"));
            return;
        }
        float density = context.getResources().getDisplayMetrics().density;
        float scaled = context.getResources().getDisplayMetrics().scaledDensity;
        int width = Math.round(TILE_WIDTH_DP * density);
        int height = Math.round(TILE_HEIGHT_DP * density);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(ContextCompat.getColor(context, colorRes));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.GRAY);
        paint.setAlpha(Math.round(255 * alpha));
        paint.setTextSize(TEXT_SIZE_SP * scaled);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.rotate(ROTATION, width / 2f, height / 2f);
        canvas.drawText(text, width / 2f, height / 2f, paint);
        BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
        drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        callback.onSuccess(drawable);
    }

    /** The name followed by the last four characters of the contact point (or user id). */
    static String markText(String displayName, String userId, String contactPoint) {
        String id = !TextUtils.isEmpty(contactPoint) ? contactPoint : userId;
        String tail = id == null ? "" : id.length() > 4 ? id.substring(id.length() - 4) : id;
        String name = displayName == null ? "" : displayName;
        return (name + " " + tail).trim();
    }
}
