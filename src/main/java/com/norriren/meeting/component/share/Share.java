/*
 * Builds Android share intents for meeting text, images, email and SMS, and builds the text and
 * join link they carry. Text and image shares go through the system chooser with a PendingIntent
 * aimed at ShareBroadcastReceiver, so the chosen app and a source tag come back there for event
 * reporting. SMS first tries an ACTION_SEND to the default SMS app and falls back to an
 * ACTION_VIEW SMS intent. Each method first calls PatchProxy.proxy with its own numeric id; when
 * that result is supported, its value is used and the method body is skipped.
 */
package com.norriren.meeting.component.share;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Telephony;
import android.text.TextUtils;

import com.bytedance.ee.android.larkui.toast.LKUIToast;
import com.norriren.meeting.utils.NLog;
import com.norriren.meeting.utils.NeoIntentUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.language.NeoLocaleUtils;
import com.ss.android.lark.language.service.impl.LanguageSettingService;
import com.ss.android.util.DevEnvUtil;

import java.io.OutputStream;

public class Share {
  /**
   * Passed to every PatchProxy.proxy call in this class together with the method's id.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  public Share() {
  }

  public static void shareText(Activity activity, String title, String displayId) {
    if (!PatchProxy.proxy(new Object[]{activity, title, displayId}, (Object)null, changeQuickRedirect, true, 8560).isSupported) {
      String text = buildShareText(title, displayId);
      // An empty source makes ShareBroadcastReceiver log the chosen app but send no event.
      systemShare(activity, text, "");
    }
  }

  public static void shareTextToSms(Activity activity, String title, String displayId) {
    if (!PatchProxy.proxy(new Object[]{activity, title, displayId}, (Object)null, changeQuickRedirect, true, 8561).isSupported) {
      String text = buildShareText(title, displayId);
      // An empty contact means no "address" extra is added, so the user picks the recipient.
      shareToSms(activity, "", text);
    }
  }

  /**
   * shareSource comes back to ShareBroadcastReceiver through the chooser callback, where it
   * picks which event is sent.
   */
  public static void systemShare(Activity activity, String textToShare, String shareSource) {
    if (!PatchProxy.proxy(new Object[]{activity, textToShare, shareSource}, (Object)null, changeQuickRedirect, true, 8562).isSupported) {
      Intent intent = new Intent(Intent.ACTION_SEND);
      intent.putExtra(Intent.EXTRA_TEXT, textToShare);
      intent.setType("text/plain");
      Intent callbackIntent = new Intent(activity, ShareBroadcastReceiver.class);
      callbackIntent.putExtra(Constants.systemShareSource, shareSource);
      // Every share uses the same requestCode and receiver, so they all share one PendingIntent
      // and the latest call's source extra replaces the earlier one.
      PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, ShareBroadcastReceiver.requestCode, callbackIntent, PendingIntent.FLAG_UPDATE_CURRENT);
      // Passing the IntentSender makes the chooser fire callbackIntent after the user picks a
      // target, adding EXTRA_CHOSEN_COMPONENT for the receiver.
      Intent finalIntent = Intent.createChooser(intent, null, pendingIntent.getIntentSender());
      // The start goes through NeoIntentUtils.startActivitySafely, with a lambda whose only action
      // is to log through onSystemShareFailed.
      NeoIntentUtils.startActivitySafely(activity, finalIntent, () ->
              onSystemShareFailed());
    }
  }

  private static void onSystemShareFailed() {
    if (!PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 8572).isSupported) {
      NLog.e("Share", "systemShare send intent failed");
    }
  }

  public static void shareImage(Activity activity, Bitmap bitmap, String shareSource) {
    if (!PatchProxy.proxy(new Object[]{activity, bitmap, shareSource}, (Object)null, changeQuickRedirect, true, 8563).isSupported) {
      Intent intent = new Intent(Intent.ACTION_SEND);
      intent.setType("image/jpeg");
      ContentValues values = new ContentValues();
      values.put("mime_type", "image/jpeg");
      // Each call inserts a new row into external MediaStore images, and the shared URI points at
      // that row.
      Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
      try {
        OutputStream outStream = activity.getContentResolver().openOutputStream(uri);
        // The JPEG is written at quality 100, and the stream is closed before the URI is shared,
        // so the target app reads a complete file.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
        outStream.close();
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        Intent callbackIntent = new Intent(activity, ShareBroadcastReceiver.class);
        callbackIntent.putExtra(Constants.systemShareSource, shareSource);
        // This uses the same requestCode as systemShare, so an image share also replaces the
        // source extra held by the shared PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, ShareBroadcastReceiver.requestCode, callbackIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Intent finalIntent = Intent.createChooser(intent, null, pendingIntent.getIntentSender());
        // Unlike systemShare, this calls startActivity directly, so a missing handler lands in the
        // catch below.
        activity.startActivity(finalIntent);
      } catch (Exception e) {
        // Any exception from writing the image or starting the chooser is only logged; no chooser
        // appears and the inserted row is kept.
        NLog.e("Share", "systemShare send intent failed: " + e.toString());
      }

    }
  }

  public static void shareToEmail(Context context, String address, String subject, String content, String sender, String errText) {
    if (!PatchProxy.proxy(new Object[]{context, address, subject, content, sender, errText}, (Object)null, changeQuickRedirect, true, 8564).isSupported) {
      // ACTION_SENDTO with a mailto URI limits the handlers to mail apps, and address becomes the
      // recipient.
      Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", address, null));
      intent.putExtra(Intent.EXTRA_SUBJECT, subject);
      intent.putExtra(Intent.EXTRA_TEXT, content);
      // sender is used as the chooser title.
      Intent finalIntent = Intent.createChooser(intent, sender);
      NeoIntentUtils.startActivitySafely(context, finalIntent, () -> {
        showEmailFailure(errText, context);
      });
    }
  }

  private static void showEmailFailure(String errText, Context context) {
    if (!PatchProxy.proxy(new Object[]{errText, context}, (Object)null, changeQuickRedirect, true, 8571).isSupported) {
      NLog.e("Share", "shareToEmail failed");
      // A null or empty errText means the failure is only logged, with no toast.
      if (!TextUtils.isEmpty(errText)) {
        LKUIToast.show(context, errText);
      }

    }
  }

  /**
   * Fallback SMS path: opens the SMS app with prefilled text and returns true once startActivity
   * returns, or false on any exception.
   */
  private static boolean shareToSmsWithView(Context context, String contact, String displayText) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, contact, displayText}, (Object)null, changeQuickRedirect, true, 8565);
    if (proxy.isSupported) {
      return (Boolean)proxy.result;
    } else {
      NLog.i("Share", "shareToSMS2");
      Intent intent = new Intent(Intent.ACTION_VIEW);
      intent.setType("vnd.android-dir/mms-sms");
      if (!TextUtils.isEmpty(contact)) {
        intent.putExtra("address", contact);
      }

      intent.putExtra("sms_body", displayText);
      // FLAG_ACTIVITY_NEW_TASK is needed because context may not be an Activity.
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

      try {
        context.startActivity(intent);
        return true;
      } catch (Exception e) {
        NLog.e("Share", "shareToSMS2." + e.toString());
        return false;
      }
    }
  }

  /**
   * Primary SMS path: sends plain text, aimed at the default SMS app when one is reported.
   */
  private static boolean shareToSmsWithSend(Context context, String contact, String displayText) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, contact, displayText}, (Object)null, changeQuickRedirect, true, 8566);
    if (proxy.isSupported) {
      return (Boolean)proxy.result;
    } else {
      NLog.i("Share", "shareToSMS1");
      String defaultSmsPkg = Telephony.Sms.getDefaultSmsPackage(context);
      Intent intent = new Intent(Intent.ACTION_SEND);
      intent.setType("text/plain");
      if (!TextUtils.isEmpty(contact)) {
        intent.putExtra("address", contact);
      }

      intent.putExtra("sms_body", displayText);
      // The text goes in both sms_body and EXTRA_TEXT, so a receiving app that reads either key
      // gets it.
      intent.putExtra(Intent.EXTRA_TEXT, displayText);

      try {
        // When no default SMS package is reported, any app that handles ACTION_SEND text/plain can
        // receive the intent.
        if (defaultSmsPkg != null) {
          intent.setPackage(defaultSmsPkg);
        }

        context.startActivity(intent);
        return true;
      } catch (Exception e) {
        NLog.e("Share", "shareToSMS1." + e.toString());
        return false;
      }
    }
  }

  /**
   * Tries shareToSmsWithSend, then shareToSmsWithView. For example, if both fail, a debuggable
   * build throws ActivityNotFoundException while a release build returns false.
   */
  public static boolean shareToSms(Context context, String contact, String text) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, contact, text}, (Object)null, changeQuickRedirect, true, 8567);
    if (proxy.isSupported) {
      return (Boolean)proxy.result;
    } else if (shareToSmsWithSend(context, contact, text)) {
      return true;
    } else {
      boolean result = shareToSmsWithView(context, contact, text);
      if (!result && DevEnvUtil.isDebuggable(context)) {
        throw new ActivityNotFoundException("shareToSMS");
      } else {
        return result;
      }
    }
  }

  /**
   * Plain concatenation with no separator: "123" and "456" give "123456", and a null argument
   * appears as "null".
   */
  public static String buildShareText(String displayId, String password) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{displayId, password}, (Object)null, changeQuickRedirect, true, 8568);
    return proxy.isSupported ? (String)proxy.result : displayId + password;
  }

  /**
   * For example, displayId "987654321" with locale tag "en-US" gives joinUrl +
   * "/applink/meeting/join?no=987654321&lang=en-US"; displayId is appended as given.
   */
  public static String buildJoinLink(String displayId, String joinUrl) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{displayId, joinUrl}, (Object)null, changeQuickRedirect, true, 8569);
    if (proxy.isSupported) {
      return (String)proxy.result;
    } else {
      StringBuilder sb = new StringBuilder();
      sb.append(joinUrl);
      sb.append("/applink/meeting/join?no=");
      sb.append(displayId);
      sb.append("&lang=");
      sb.append(getLocaleCode());
      return sb.toString();
    }
  }

  /**
   * The code comes from the app locale held by LanguageSettingService, converted by
   * NeoLocaleUtils.getLanguageTag, not from the device locale.
   */
  private static String getLocaleCode() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 8570);
    return proxy.isSupported ? (String)proxy.result : NeoLocaleUtils.getLanguageTag(LanguageSettingService.getInstance().getAppLocale());
  }
}
