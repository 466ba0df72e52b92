package com.ss.android.lark.statistics.base;

/**
 * Base of the modules' hit points (statistics reporters); each sends its events through
 * Statistics.
 */
public class BaseHitPoint {
}
