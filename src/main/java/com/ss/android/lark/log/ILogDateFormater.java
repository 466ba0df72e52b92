package com.ss.android.lark.log;

/**
 * date formater
 */
public interface ILogDateFormater {

    /**
     * The text of a log line's time.
     */
    String format(String logText, long time);
}
