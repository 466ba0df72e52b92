package com.norriren.framework.thread;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Pattern-based date formatting with cached formatters and pooled Calendars whose week starts on
 * Monday.
 */
public class Dates {
    Dates() {
    }

    /**
     * Formatters are cached by pattern and never evicted.
     */
    private static final Map<String, DateFormater> formatterCache = new ConcurrentHashMap();
    /**
     * Keeps up to 5 idle Calendars for reuse.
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
                // 2 is Calendar.MONDAY.
                calendar.setFirstDayOfWeek(2);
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
            // Concurrent first calls may each build a formatter. The last put stays, and both
            // format alike.
            DateFormater formater = formatterCache.get(pattern);
            if (formater == null) {
                formater = new DateFormater(pattern);
                formatterCache.put(pattern, formater);
            }

            return formater;
        }
    }

    public static String format(String pattern, long time) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{pattern, new Long(time)}, (Object) null, changeQuickRedirect, true, 7443);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else {
            // Throws on an empty pattern, since parsing reads its first character.
            return getFormatter(pattern).format(time);
        }
    }

    /**
     * Turns a Calendar field into its display value. Here 2 is MONTH, 5 DAY_OF_MONTH, 10 HOUR, 11
     * HOUR_OF_DAY, 12 MINUTE, 13 SECOND and 14 MILLISECOND.
     */
    private static int getCalendarField(Calendar calendar, int filed) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{calendar, new Integer(filed)}, (Object) null, changeQuickRedirect, true, 7451);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        } else {
            int field = filed;
            if (filed == 5) {
                field = 5;
            }

            int val = calendar.get(field);
            // Calendar months are zero-based
            if (field == 2) {
                ++val;
            }

            // 12-hour clock shows 12 instead of 0
            return field == 10 && val == 0 ? 12 : val;
        }
    }

    private static void setCalendarTime(Calendar calendar, long time) {
        if (!PatchProxy.proxy(new Object[]{calendar, new Long(time)}, (Object) null, changeQuickRedirect, true, 7452).isSupported) {
            // Moves a reused calendar to the target time. The int cast truncates gaps beyond about
            // 24.8 days (2^31 ms), so the check below then sets the time directly.
            calendar.add(14, (int) (time - calendar.getTimeInMillis()));
            if (calendar.getTimeInMillis() != time) {
                calendar.setTimeInMillis(time);
            }

        }
    }

    /**
     * Splits a pattern into runs of equal characters, and each run becomes one rule.
     */
    public static class FormateParser {
        String pattern;
        public static ChangeQuickRedirect changeQuickRedirect;

        public FormateParser(String pattern) {
            this.pattern = pattern;
        }

        /**
         * The pattern must be non-empty. For example, "yyyy-MM-dd" gives year(4), "-", month(2),
         * "-", day(2).
         */
        public List<Rule> parseRules() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7461);
            if (proxyResult.isSupported) {
                return (List) proxyResult.result;
            } else {
                List<Rule> rules = new ArrayList(10);
                int length = this.pattern.length();
                char currentChar = this.pattern.charAt(0);
                StringBuilder str = new StringBuilder(16);
                str.append(currentChar);

                // Group runs of the same character into one rule
                for (int i = 1; i < length; ++i) {
                    char nextChar = this.pattern.charAt(i);
                    if (currentChar == nextChar) {
                        str.append(nextChar);
                    } else {
                        rules.add(this.createRule(currentChar, str));
                        str = new StringBuilder(16);
                        str.append(nextChar);
                        currentChar = nextChar;
                    }

                    // The last run is added here because no later character change closes it.
                    if (i == length - 1) {
                        rules.add(this.createRule(nextChar, str));
                    }
                }

                // A one-character pattern never enters the loop
                if (length == 1) {
                    rules.add(this.createRule(currentChar, str));
                }

                return rules;
            }
        }

        /**
         * Widths are capped, so "MMM" still prints a two-digit month and "SSSS" three-digit
         * milliseconds. Any 'y' or 'Y' run prints the year at width 4, so "yy" gives four digits.
         * Every other character, letters included, is copied as literal text.
         */
        public Rule createRule(char c, StringBuilder sb) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Character(c), sb}, this, changeQuickRedirect, false, 7462);
            if (proxyResult.isSupported) {
                return (Rule) proxyResult.result;
            } else {
                Object rule;
                switch (c) {
                    case 'M':
                        rule = new FiledRule(2, Math.min(2, sb.length()));
                        break;
                    case 'S':
                        rule = new FiledRule(14, Math.min(3, sb.length()));
                        break;
                    case 'Y':
                    case 'y':
                        rule = new FiledRule(1, 4);
                        break;
                    case 'a':
                        rule = new AMPMRule();
                        break;
                    case 'd':
                        rule = new FiledRule(5, Math.min(2, sb.length()));
                        break;
                    case 'h':
                        rule = new FiledRule(10, Math.min(2, sb.length()));
                        break;
                    case 'H':
                        rule = new FiledRule(11, Math.min(2, sb.length()));
                        break;
                    case 'm':
                        rule = new FiledRule(12, Math.min(2, sb.length()));
                        break;
                    case 's':
                        rule = new FiledRule(13, Math.min(2, sb.length()));
                        break;
                    default:
                        rule = new CharacterRule(sb.toString());
                }

                return (Rule)rule;
            }
        }
    }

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
            // 9 is Calendar.AM_PM, where 0 means AM.
            if (calendar.get(9) == 0) {
                result.append("AM");
            } else {
                result.append("PM");
            }
        }
    }

    /**
     * Prints one Calendar field as a zero-padded number.
     */
    public static class FiledRule implements Dates.Rule {
        final int calendarField;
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
            this.appendPadded(result, Dates.getCalendarField(calendar, this.calendarField), this.width);
        }

        // Left-pads the value with zeros up to the given width
        private void appendPadded(StringBuilder stringBuilder, int filed, int width) {
            if (PatchProxy.proxy(new Object[]{stringBuilder, new Integer(filed), new Integer(width)}, this, changeQuickRedirect, false, 7460).isSupported) {
                return;
            }
            int digitCount = this.digitCount(filed);
            int numberLength = width;
            int number = filed;

            // Zeros are added until the remaining width equals the digit count. 5 at width 2 gives
            // "05", 0 at width 2 gives "00", 7 at width 3 gives "007", and values longer than the
            // width print in full.
            while (numberLength > 0 || number > 0) {
                if (numberLength <= digitCount) {
                    stringBuilder.append(number);
                    break;
                }

                stringBuilder.append("0");
                --numberLength;
            }
        }

        /**
         * Counts at most 4 digits. Larger values also report 4.
         */
        private int digitCount(int val) {
            return val < 100 ? (val < 10 ? 1 : 2) : (val >= 1000 ? 4 : 3);
        }
    }

    public static class CharacterRule implements Dates.Rule {
        final String text;
        public static ChangeQuickRedirect changeQuickRedirect;

        public CharacterRule(String str) {
            this.text = str;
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
     * Holds the parsed rules and can be shared between threads, since each format call uses its
     * own pooled Calendar.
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
                // A Calendar is not thread-safe, so each call takes its own from the pool and
                // returns it afterwards.
                Calendar calendar = (Calendar) Dates.calendarPool.acquire();
                Dates.setCalendarTime(calendar, time);
                StringBuilder result = new StringBuilder();

                for (Rule rule : this.rules) {
                    rule.apply(result, calendar);
                }

                Dates.calendarPool.release(calendar);
                return result.toString();
            }
        }
    }
}
