/*
 * Keeps a ConcurrentHashMap cache of DateFormater objects keyed by string and an ObjectPool of
 * Calendar instances created with a maximum size of five; the nested Rule, DateFormater and
 * FormateParser types have empty bodies.
 */
package com.ss.android.lark.log;

import java.util.Calendar;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Dates {
    private final static Map<String, DateFormater> formatterCache = new ConcurrentHashMap<String, DateFormater>();
    private final static ObjectPool<Calendar> calendarPool = new ObjectPool<Calendar>(5) {
    };

    Dates() {
    }

    public interface Rule {

    }


    public static class CharacterRule implements Rule {
    }


    public static class FiledRule implements Rule {
    }


    public static class DateFormater {
    }

    public static class FormateParser {
    }
}
