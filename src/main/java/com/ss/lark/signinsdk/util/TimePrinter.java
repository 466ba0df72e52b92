/*
 * Formats timestamps with a caller-given SimpleDateFormat pattern, optionally adding an ISO 8601
 * style UTC offset. With a zone requested, the constructor adds the XXX pattern letter on Android
 * N and later. Otherwise it uses the plain pattern and marks the offset as missing. formatDate
 * then appends the offset by hand from the Calendar zone and daylight-saving fields.
 */
package com.ss.lark.signinsdk.util;

import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class TimePrinter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private DateFormat mDataFormat = null;
    private Throwable mError;
    private boolean mMissTimeZone = false;

    public TimePrinter(String format, boolean withTimeZone) {
        if (withTimeZone && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                // An invalid base pattern also fails here and falls through to the plain attempt
                // below.
                this.mDataFormat = new SimpleDateFormat(format + "XXX", Locale.getDefault());
            } catch (Throwable t) {
                this.mError = t;
            }
        }
        // Runs when no zone was asked for, on older APIs, or when the XXX pattern failed; mError
        // keeps that earlier failure even if this fallback succeeds.
        if (this.mDataFormat == null) {
            try {
                this.mDataFormat = new SimpleDateFormat(format, Locale.getDefault());
                if (withTimeZone) {
                    this.mMissTimeZone = true;
                }
            } catch (Throwable e) {
                this.mError = e;
            }
        }
    }

    public Throwable getInitDateFormatError() {
        return this.mError;
    }

    public String formatDate() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36220);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return formatDate(System.currentTimeMillis());
    }

    public String formatDate(long time) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Long(time)}, this, changeQuickRedirect, false, 36221);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String result = null;
        // A printer whose pattern could not be built returns null for every time.
        if (this.mDataFormat != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(time);
            result = this.mDataFormat.format(calendar.getTime());
            if (this.mMissTimeZone) {
                // Fields 15 and 16 are Calendar.ZONE_OFFSET and DST_OFFSET in milliseconds, so
                // their sum over 60000 is the total offset in minutes.
                int zoneOffset = (calendar.get(15) + calendar.get(16)) / 60000;
                if (zoneOffset == 0) {
                    result = result + "Z";
                } else {
                    // For example -210 minutes gives the sign -, 3 hours and 30 minutes, printed
                    // as -03:30; an offset of exactly 0 prints Z instead.
                    result = result + (zoneOffset >= 0 ? "+" : "-") + timezoneOffset(Math.abs(zoneOffset) / 60, 2) + ":" + timezoneOffset(Math.abs(zoneOffset) % 60, 2);
                }
            }
        }
        return result;
    }

    /**
     * Left-pads value with zeros to digits characters, so (5, 2) gives "05"; wider values are not cut.
     */
    private String timezoneOffset(int value, int digits) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(value), new Integer(digits)}, this, changeQuickRedirect, false, 36222);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        StringBuilder result = new StringBuilder();
        int comp = 10;
        // Leaves comp at 10 to the power digits-1, the smallest value that needs no padding.
        for (int start = 2; start < digits; start++) {
            comp *= 10;
        }
        // For digits 3 and value 7, comp goes from 100 to 10 to 1, adding two zeros to give 007.
        for (int start2 = 1; start2 < digits && value < comp; start2++) {
            comp /= 10;
            result.append('0');
        }
        result.append(value);
        return result.toString();
    }
}
