/*
 * Formats epoch-millisecond timestamps with its own small pattern language instead of
 * SimpleDateFormat. FormateParser splits a pattern once into runs of identical characters and
 * turns each run into a Rule; the resulting DateFormater is cached per pattern string in a
 * concurrent map. Each format call borrows a Calendar from a pool, moves it to the timestamp, lets
 * each rule append its piece in pattern order, and hands the Calendar back. Field rules read
 * values through getCalendarField, which shifts months to 1-based and shows hour 0 of the 12-hour
 * clock as 12.
 */
package com.ss.android.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Dates {
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * Keyed by the exact pattern string. This class only adds entries, so each distinct pattern
     * keeps one formatter for the life of the process.
     */
    private static final Map<String, DateFormater> formatterCache = new ConcurrentHashMap<>();
    /**
     * Pooled Calendars are created in the default time zone with Monday as the first day of the
     * week; format borrows one for the length of a call.
     */
    private static final ObjectPool<Calendar> calendarPool = new ObjectPool<Calendar>(5) {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public Calendar create() {
            return createCalendar();
        }

        public Calendar createCalendar() {
            if (changeQuickRedirect != null) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25139);
                if (proxyResult.isSupported) {
                    return (Calendar) proxyResult.result;
                }
            }
            Calendar cal = Calendar.getInstance();
            cal.setFirstDayOfWeek(Calendar.MONDAY);
            return cal;
        }
    };

    public static DateFormater getFormater(final String pattern) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{pattern}, null, changeQuickRedirect, true, 25126);
            if (proxyResult.isSupported) {
                return (DateFormater) proxyResult.result;
            }
        }
        // Check-then-put is not atomic, so two threads may both build a formatter for a new
        // pattern, and the later put wins; both hold equal rules. A null pattern makes
        // ConcurrentHashMap throw NullPointerException.
        DateFormater formater = formatterCache.get(pattern);
        if (formater == null) {
            formater = new DateFormater(pattern);
            formatterCache.put(pattern, formater);
        }
        return formater;
    }

    public static String format(final String pattern, final long timestamp) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{pattern, timestamp}, null, changeQuickRedirect, true, 25127);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        // Parsing happens only the first time a pattern is seen; later calls reuse the cached
        // rules.
        return getFormater(pattern).format(timestamp);
    }


    private static int getCalendarField(Calendar calendar, int field) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{calendar, field}, null, changeQuickRedirect, true, 25135);
            if (proxyResult.isSupported) {
                return (int) proxyResult.result;
            }
        }
        if (field == Calendar.DAY_OF_MONTH) {
            field = Calendar.DAY_OF_MONTH;
        }
        int value = calendar.get(field);
        // Calendar.MONTH counts from 0, so adding 1 makes January print as 1.
        if (field == Calendar.MONTH) {
            value++;
        }
        // Calendar.HOUR runs 0–11, so midnight and noon read 0; they are shown as 12 to match the
        // 12-hour clock.
        if (field == Calendar.HOUR && value == 0) {
            value = 12;
        }
        return value;
    }

    private static void setCalendarMillisInternal(Calendar cal, long millis) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cal, millis}, null, changeQuickRedirect, true, 25136);
            if (proxyResult.isSupported) {
                return;
            }
        }
        // Moves the calendar by its difference from the target time. The cast to int wraps when
        // the two instants are more than about 24.8 days apart; the check below then sees a
        // mismatch and sets the time directly.
        cal.add(Calendar.MILLISECOND, (int) (millis - cal.getTimeInMillis()));
        if (cal.getTimeInMillis() != millis) {
            cal.setTimeInMillis(millis);
        }
    }

    /**
     * A Rule appends one piece of output, reading whatever it needs from a Calendar already set to
     * the timestamp.
     */
    public interface Rule {
        void apply(StringBuilder buf, Calendar calendar);
    }

    /**
     * Turns one pattern string into the ordered rule list a DateFormater runs.
     */
    public static class FormateParser {
        public static ChangeQuickRedirect changeQuickRedirect;

        String pattern;

        public FormateParser(String pattern) {
            this.pattern = pattern;
        }

        public List<Rule> parseRules() {
            if (changeQuickRedirect != null) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 25145);
                if (proxyResult.isSupported) {
                    return (List<Rule>) proxyResult.result;
                }
            }
            List<Rule> rules = new ArrayList<>(10);
            int len = pattern.length();

            int index = 0;
            // The first character opens the first run, so an empty pattern throws
            // StringIndexOutOfBoundsException here.
            char last = pattern.charAt(index);
            StringBuilder strBld = new StringBuilder(16);
            strBld.append(last);

            for (index = 1; index < len; ++index) {
                char c = pattern.charAt(index);
                // An equal adjacent character extends the current run; a different one closes the
                // run into a rule and starts a new run.
                if (last == c) {
                    strBld.append(c);
                } else {
                    rules.add(createRule(last, strBld));
                    strBld = new StringBuilder(16);
                    strBld.append(c);
                    last = c;
                }
                // On the last character the open run is flushed, whether it was just extended or
                // just started. For example, "yyyy-MM-dd" yields the runs yyyy, -, MM, - and dd.
                if (index == len - 1) {
                    rules.add(createRule(c, strBld));
                }
            }
            // A one-character pattern never enters the loop, so its single run is flushed here.
            if (len == 1) {
                rules.add(createRule(last, strBld));
            }
            return rules;
        }

        public Rule createRule(char c, StringBuilder buf) {
            if (changeQuickRedirect != null) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{c, buf}, this, changeQuickRedirect, false, 25146);
                if (proxyResult.isSupported) {
                    return (Rule) proxyResult.result;
                }
            }
            // Letters are case-sensitive and there is no quoting. Any character not listed here,
            // letters included, becomes literal text, so "T" or "EEE" is copied as is.
            switch (c) {
                case 'y':
                case 'Y':
                    // Year width is fixed at 4 whatever the run length, so "yy" still prints 2024
                    // and year 99 prints 0099.
                    return new FiledRule(Calendar.YEAR, 4);
                case 'M':
                    // Width is the run length capped at 2, so "M" prints 3 for March while "MM"
                    // and "MMM" both print 03; there are no month names.
                    return new FiledRule(Calendar.MONTH, Math.min(2, buf.length()));
                case 'd':
                    return new FiledRule(Calendar.DAY_OF_MONTH, Math.min(2, buf.length()));
                case 'h':
                    return new FiledRule(Calendar.HOUR, Math.min(2, buf.length()));
                case 'H':
                    return new FiledRule(Calendar.HOUR_OF_DAY, Math.min(2, buf.length()));
                case 'm':
                    return new FiledRule(Calendar.MINUTE, Math.min(2, buf.length()));
                case 's':
                    return new FiledRule(Calendar.SECOND, Math.min(2, buf.length()));
                case 'S':
                    // Milliseconds pad to at most three digits, so "SSS" prints 007 for 7 ms.
                    return new FiledRule(Calendar.MILLISECOND, Math.min(3, buf.length()));
                case 'a':
                    // The run length is ignored, so "aa" prints a single AM or PM.
                    return new AMPMRule();
                default:
                    return new CharacterRule(buf.toString());
            }
        }
    }

    /**
     * Builds its rule list once in the constructor and only reads it afterwards, so one cached
     * instance serves every caller of its pattern.
     */
    public static class DateFormater {
        public static ChangeQuickRedirect changeQuickRedirect;

        private List<Rule> rules;

        public DateFormater(String pattern) {
            this.rules = new FormateParser(pattern).parseRules();
        }

        public String format(final long timestamp) {
            if (changeQuickRedirect != null) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{timestamp}, this, changeQuickRedirect, false, 25142);
                if (proxyResult.isSupported) {
                    return (String) proxyResult.result;
                }
            }
            // The Calendar belongs to the shared pool and is released once all rules have run; it
            // must not be touched after release.
            Calendar cal = calendarPool.acquire();
            setCalendarMillisInternal(cal, timestamp);
            StringBuilder buf = new StringBuilder();
            // Rules append in list order, so the output follows the pattern from left to right.
            for (Rule rule : rules) {
                rule.apply(buf, cal);
            }
            calendarPool.release(cal);
            return buf.toString();
        }
    }

    /**
     * Prints one Calendar field as a decimal number, left-padded with zeros to count digits; count
     * sets a minimum width, never a maximum.
     */
    public static class FiledRule implements Rule {
        public static ChangeQuickRedirect changeQuickRedirect;

        final int field;
        final int count;

        public FiledRule(int field, int count) {
            this.field = field;
            this.count = count;
        }

        @Override
        public void apply(StringBuilder buf, Calendar calendar) {
            if (changeQuickRedirect != null) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{buf, calendar}, this, changeQuickRedirect, false, 25143);
                if (proxyResult.isSupported) {
                    return;
                }
            }
            appendPadded(buf, getCalendarField(calendar, field), count);
        }

        private void appendPadded(StringBuilder buf, int value, int pad) {
            if (changeQuickRedirect != null) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{buf, value, pad}, this, changeQuickRedirect, false, 25144);
                if (proxyResult.isSupported) {
                    return;
                }
            }
            // Zeros are prepended until the remaining width equals the value's digit count, then
            // the whole value is appended. So value 5 with pad 2 gives "05", 123 with pad 2 gives
            // "123", and 0 with pad 2 gives "00".
            int valueDigits = digitCount(value);
            for (; pad > 0 || value > 0; pad--) {
                if (pad <= valueDigits) {
                    buf.append(value);
                    break;
                }
                buf.append("0");
            }
        }

        /**
         * Counts up to four digits; anything from 1000 up counts as 4, which covers the widest
         * count createRule asks for.
         */
        private int digitCount(int value) {
            if (value < 100) {
                return (value < 10) ? 1 : 2;
            }
            return (value < 1000) ? 3 : 4;
        }


    }

    /**
     * Copies a run of literal characters unchanged, ignoring the Calendar.
     */
    public static class CharacterRule implements Rule {
        public static ChangeQuickRedirect changeQuickRedirect;

        final String text;

        public CharacterRule(String text) {
            this.text = text;
        }

        @Override
        public void apply(StringBuilder buf, Calendar calendar) {
            if (changeQuickRedirect != null) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{buf, calendar}, this, changeQuickRedirect, false, 25141);
                if (proxyResult.isSupported) {
                    return;
                }
            }
            buf.append(text);
        }

    }

    public static class AMPMRule implements Rule {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void apply(StringBuilder buf, Calendar calendar) {
            if (changeQuickRedirect != null) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{buf, calendar}, this, changeQuickRedirect, false, 25140);
                if (proxyResult.isSupported) {
                    return;
                }
            }
            // Always the English text "AM" or "PM", whatever the locale.
            if (calendar.get(Calendar.AM_PM) == Calendar.AM) {
                buf.append("AM");
            } else {
                buf.append("PM");
            }
        }

    }
}
