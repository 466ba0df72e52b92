/*
 * Adds an avatar bitmap to the base notification data for a video chat ring.
 */
package com.ss.android.vc.entity;

import android.graphics.Bitmap;

import com.ss.android.lark.notification.export.entity.BaseNotificationData;

public class VCRingNotificationData extends BaseNotificationData {
    public Bitmap avatar;
}
