/*
 * Formats epoch-millisecond times using a small pattern language. `getFormatter` parses a pattern
 * once into an ordered list of Rules and caches it under the pattern string. `format` borrows a
 * Calendar from a pool that keeps up to five idle instances, moves it to the requested time, and
 * lets each rule append its piece. The letters M, S, y/Y, d, h, H, m and s become zero-padded
 * numbers and `a` becomes AM/PM. Runs of any other character are copied literally. Calendars come
 * from `Calendar.getInstance`, so the output follows the default time zone and locale.
 */
package com.norriren.framework.thread;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Dates {
    /**
     * Package-private constructor; every member is static or a nested type.
     */
    Dates() {
    }

    /**
     * Keyed by the exact pattern string. The shown code only ever adds entries, so there is one
     * entry per distinct pattern used.
     */
    private static final Map<String, DateFormater> formatterCache = new ConcurrentHashMap();
    /**
     * Overriding `create` means `acquire` makes a fresh Calendar whenever the pool is empty. The
     * constructor argument 5 caps how many released calendars are kept.
     */
    private static final ObjectPool<Calendar> calendarPool = new ObjectPool(5) {
        @Override
        public Object create() {
            return this.newCalendar();
        }

        public Calendar newCalendar() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7455);
            if (proxyResult.isSupported) {
                return (Calendar) proxyResult.result;
            } else {
                Calendar calendar = Calendar.getInstance();
                calendar.setFirstDayOfWeek(Calendar.MONDAY);
                return calendar;
            }
        }
    };
    public static ChangeQuickRedirect changeQuickRedirect;

    public static DateFormater getFormatter(String pattern) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{pattern}, (Object) null, changeQuickRedirect, true, 7442);
        if (proxyResult.isSupported) {
            return (DateFormater) proxyResult.result;
        } else {
            DateFormater formatter = formatterCache.get(pattern);
            // Two threads can both miss here and each build a formatter. Both parse the same
            // rules, and the later `put` replaces the earlier one.
            if (formatter == null) {
                formatter = new DateFormater(pattern);
                formatterCache.put(pattern, formatter);
            }

            return formatter;
        }
    }

    public static String format(String pattern, long time) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{pattern, new Long(time)}, (Object) null, changeQuickRedirect, true, 7443);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else {
            // Example: `format("HH:mm", t)` for a time of 09:05 gives "09:05".
            return getFormatter(pattern).format(time);
        }
    }

    /**
     * Turns a Calendar field into its display value.
     */
    private static int getCalendarField(Calendar calendar, int calendarField) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{calendar, new Integer(calendarField)}, (Object) null, changeQuickRedirect, true, 7451);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        } else {
            int field = calendarField;
            if (calendarField == Calendar.DAY_OF_MONTH) {
                field = Calendar.DAY_OF_MONTH;
            }

            // Reads the raw calendar value. The adjustments below turn it into the number that is
            // printed.
            int val = calendar.get(field);
            // Calendar months are zero-based
            if (field == Calendar.MONTH) {
                // January is stored as 0, so it prints as 1.
                ++val;
            }

            // 12-hour clock shows 12 instead of 0
            return field == Calendar.HOUR && val == 0 ? 12 : val;
        }
    }

    /**
     * Moves a reused calendar to `time` by adding the millisecond difference. The difference is
     * cast to int, so a gap larger than about 24.8 days wraps, and the check below then sets the
     * time directly.
     */
    private static void setCalendarTime(Calendar calendar, long time) {
        if (!PatchProxy.proxy(new Object[]{calendar, new Long(time)}, (Object) null, changeQuickRedirect, true, 7452).isSupported) {
            calendar.add(Calendar.MILLISECOND, (int) (time - calendar.getTimeInMillis()));
            // This fallback makes the calendar land exactly on `time` even when the add did not.
            if (calendar.getTimeInMillis() != time) {
                calendar.setTimeInMillis(time);
            }

        }
    }

    /**
     * Splits a pattern into runs of identical characters and turns each run into a Rule.
     */
    public static class FormateParser {
        String pattern;
        public static ChangeQuickRedirect changeQuickRedirect;

        public FormateParser(String pattern) {
            this.pattern = pattern;
        }

        /**
         * Example: "yyyy-MM-dd" becomes year(4), "-", month(2), "-", day(2).
         */
        public List<Rule> parseRules() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7461);
            if (proxyResult.isSupported) {
                return (List) proxyResult.result;
            } else {
                List<Rule> rules = new ArrayList(10);
                int length = this.pattern.length();
                // The pattern must be non-empty; `charAt(0)` on "" throws
                // StringIndexOutOfBoundsException.
                char currentChar = this.pattern.charAt(0);
                StringBuilder run = new StringBuilder(16);
                run.append(currentChar);

                // Group runs of the same character into one rule
                for (int i = 1; i < length; ++i) {
                    char nextChar = this.pattern.charAt(i);
                    if (currentChar == nextChar) {
                        run.append(nextChar);
                    } else {
                        rules.add(this.createRule(currentChar, run));
                        run = new StringBuilder(16);
                        run.append(nextChar);
                        currentChar = nextChar;
                    }

                    // Flushes the final run. Example for "HH:mm": at i=2 the run "HH" is flushed,
                    // at i=3 ":" is flushed, and at i=4 the last index flushes "mm".
                    if (i == length - 1) {
                        rules.add(this.createRule(nextChar, run));
                    }
                }

                // A one-character pattern never enters the loop
                if (length == 1) {
                    rules.add(this.createRule(currentChar, run));
                }

                return rules;
            }
        }

        /**
         * Widths are capped: "MMM" is still a two-digit month and "SSSS" is three digits. Any run
         * of y/Y prints a four-digit year, so "yy" still prints four digits. A run of `a` of any
         * length prints one AM/PM.
         */
        public Rule createRule(char c, StringBuilder sb) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Character(c), sb}, this, changeQuickRedirect, false, 7462);
            if (proxyResult.isSupported) {
                return (Rule) proxyResult.result;
            } else {
                Rule rule;
                switch (c) {
                    case 'M':
                        rule = new FiledRule(Calendar.MONTH, Math.min(2, sb.length()));
                        break;
                    case 'S':
                        rule = new FiledRule(Calendar.MILLISECOND, Math.min(3, sb.length()));
                        break;
                    case 'Y':
                    case 'y':
                        rule = new FiledRule(Calendar.YEAR, 4);
                        break;
                    case 'a':
                        rule = new AMPMRule();
                        break;
                    case 'd':
                        rule = new FiledRule(Calendar.DAY_OF_MONTH, Math.min(2, sb.length()));
                        break;
                    case 'h':
                        rule = new FiledRule(Calendar.HOUR, Math.min(2, sb.length()));
                        break;
                    case 'H':
                        rule = new FiledRule(Calendar.HOUR_OF_DAY, Math.min(2, sb.length()));
                        break;
                    case 'm':
                        rule = new FiledRule(Calendar.MINUTE, Math.min(2, sb.length()));
                        break;
                    case 's':
                        rule = new FiledRule(Calendar.SECOND, Math.min(2, sb.length()));
                        break;
                    default:
                        // Any other run, such as "-" or "EEE", is copied verbatim.
                        rule = new CharacterRule(sb.toString());
                }

                return rule;
            }
        }
    }

    /**
     * A Rule appends its piece of the output, reading the calendar's current state as needed.
     */
    public interface Rule {
        void apply(StringBuilder builder, Calendar calendar);
    }

    public static class AMPMRule implements Dates.Rule {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void apply(StringBuilder result, Calendar calendar) {
            if (PatchProxy.proxy(new Object[]{result, calendar}, this, changeQuickRedirect, false, 7456).isSupported) {
                return;
            }
            // Reads the calendar's AM_PM field, so the result follows the calendar's time zone.
            if (calendar.get(Calendar.AM_PM) == Calendar.AM) {
                result.append("AM");
            } else {
                result.append("PM");
            }
        }
    }

    public static class FiledRule implements Dates.Rule {
        /**
         * Calendar field constant passed to `getCalendarField`.
         */
        final int calendarField;
        /**
         * Minimum number of digits; shorter values are zero-padded on the left.
         */
        final int width;
        public static ChangeQuickRedirect changeQuickRedirect;

        public FiledRule(int calendarField, int width) {
            this.calendarField = calendarField;
            this.width = width;
        }

        @Override
        public void apply(StringBuilder result, Calendar calendar) {
            if (PatchProxy.proxy(new Object[]{result, calendar}, this, changeQuickRedirect, false, 7459).isSupported) {
                return;
            }
            // `getCalendarField` shifts months to start at 1 and maps hour 0 to 12 for `h`.
            this.appendPadded(result, Dates.getCalendarField(calendar, this.calendarField), this.width);
        }

        // Left-pads the value with zeros up to the given width
        private void appendPadded(StringBuilder stringBuilder, int value, int width) {
            if (PatchProxy.proxy(new Object[]{stringBuilder, new Integer(value), new Integer(width)}, this, changeQuickRedirect, false, 7460).isSupported) {
                return;
            }
            // Example: value 7 with width 2 has 1 digit. One "0" is appended, the remaining width
            // becomes 1, and "7" is appended, giving "07". Value 5 with width 3 gives "005".
            int digitCount = this.digitCount(value);
            int numberLength = width;
            int number = value;

            // When the value has at least as many digits as the width, the number is appended at
            // once and never truncated. For example, milliseconds 123 with width 1 print "123".
            while (numberLength > 0 || number > 0) {
                if (numberLength <= digitCount) {
                    stringBuilder.append(number);
                    break;
                }

                stringBuilder.append("0");
                --numberLength;
            }
        }

        private int digitCount(int val) {
            // Counts 1 to 4 digits; values of 1000 and above all count as 4, which is enough for a
            // four-digit year.
            return val < 100 ? (val < 10 ? 1 : 2) : (val >= 1000 ? 4 : 3);
        }
    }

    public static class CharacterRule implements Dates.Rule {
        final String text;
        public static ChangeQuickRedirect changeQuickRedirect;

        public CharacterRule(String text) {
            this.text = text;
        }

        @Override
        public void apply(StringBuilder result, Calendar calendar) {
            if (PatchProxy.proxy(new Object[]{result, calendar}, this, changeQuickRedirect, false, 7457).isSupported) {
                return;
            }
            result.append(this.text);
        }
    }

    /**
     * Holds the parsed rules for one pattern. `format` keeps its per-call state in a local
     * StringBuilder and a pooled Calendar, so one cached formatter can serve many callers.
     */
    public static class DateFormater {
        private List<Rule> rules;
        public static ChangeQuickRedirect changeQuickRedirect;

        public DateFormater(String pattern) {
            this.rules = (new FormateParser(pattern)).parseRules();
        }

        public String format(long time) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Long(time)}, this, changeQuickRedirect, false, 7458);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            } else {
                // Never null here, because the pool's `create` override builds a new Calendar when
                // the pool is empty.
                Calendar calendar = (Calendar) Dates.calendarPool.acquire();
                Dates.setCalendarTime(calendar, time);
                StringBuilder result = new StringBuilder();

                for (Rule rule : this.rules) {
                    rule.apply(result, calendar);
                }

                // The calendar is kept for reuse only if fewer than five are already idle;
                // otherwise it is discarded.
                Dates.calendarPool.release(calendar);
                return result.toString();
            }
        }
    }
}
