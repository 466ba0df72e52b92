/*
 * Shortens non-negative whole-number counts for display, with one scheme using a w suffix for tens
 * of thousands and one using K and M, each keeping at most one decimal digit.
 */
package com.ss.android.vc.meeting.module.livestream;

import java.math.BigDecimal;

import org.apache.commons.lang3.StringUtils;

public class LivestreamUtil {

    /**
     * Null, empty or non-digit input, including a sign or a decimal point, gives "0". Below 10000
     * the number is printed in full; from 10000 up it is divided by 10000, which always
     * terminates, and the first decimal is truncated rather than rounded. So 12345 gives 1.2345
     * and "1.2w", 19999 gives "1.9w", and 10500 gives 1.05, whose first decimal is 0, so "1w".
     */
    public static String formatNumInternal(String note) {
        StringBuffer sb = new StringBuffer();
        if (!StringUtils.isNumeric(note)){
            return "0";
        }
        final BigDecimal Tw = new BigDecimal("10000");
        BigDecimal Tnote = new BigDecimal(note);

        String front = "";
        String back = "";

        if (Tnote.compareTo(Tw) == -1) {
            sb.append(Tnote.toString());
        } else {
            front = Tnote.divide(Tw).toString(); back = "w";
        }
        if(!"".equals(front)) {
            int point = front.indexOf(".");
            if (point == -1) {
                sb.append(front);
                sb.append(back);
            } else {
                // Only the first decimal digit is checked; if it is 0, the whole fraction is
                // dropped.
                if (!front.substring(point + 1, point + 2).equals("0")) {
                    sb.append(front.substring(0, point + 2));
                    sb.append(back);
                } else {
                    sb.append(front.substring(0, point));
                    sb.append(back);
                }
            }
        }
        if (sb.length() == 0){
            return "0";
        }
        return sb.toString();
    }

    /**
     * Same rules with thresholds 1000 and 1000000: 999 stays "999", 1500 gives "1.5K", 999999
     * gives 999.999 and "999.9K", and 2000000 gives "2M".
     */
    public static String formatNumOversea(String note) {
        StringBuffer sb = new StringBuffer();
        //判断是否为数字
        if (!StringUtils.isNumeric(note)){
            return "0";
        }
        final BigDecimal T1k = new BigDecimal("1000");
        final BigDecimal T1M = new BigDecimal("1000000");
        BigDecimal Tnote = new BigDecimal(note);

        String front = "";
        String back = "";

        if (Tnote.compareTo(T1k) == -1){
            sb.append(Tnote.toString());
        }else if (Tnote.compareTo(T1M) == -1) {
            front = Tnote.divide(T1k).toString(); back = "K";
        }else{
            front = Tnote.divide(T1M).toString(); back = "M";
        }
        if (!"".equals(front)){
            int point = front.indexOf(".");
            if (point == -1){
                sb.append(front);
                sb.append(back);
            }else{
                if (!front.substring(point + 1, point + 2).equals("0")){
                    sb.append(front.substring(0, point + 2));
                    sb.append(back);
                }else{
                    sb.append(front.substring(0, point));
                    sb.append(back);
                }
            }
        }
        if (sb.length() == 0){
            return "0";
        }
        return sb.toString();
    }
}
