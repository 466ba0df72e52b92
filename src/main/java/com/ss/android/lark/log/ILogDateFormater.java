package com.ss.android.lark.log;

/**
 * date formater
 */
public interface ILogDateFormater {

}
