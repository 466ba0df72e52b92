/*
 * Single-method hook that implementers use to report a page-enter event.
 */
package com.ss.lark.signinsdk.statistics;

public interface IStatisticsPageEnter {
    void onStatisticsPageEnter();
}
