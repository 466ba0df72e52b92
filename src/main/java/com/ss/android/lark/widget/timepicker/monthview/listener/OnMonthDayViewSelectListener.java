package com.ss.android.lark.widget.timepicker.monthview.listener;

import com.ss.android.lark.widget.timepicker.monthview.data.CalendarDate;

/**
 * 显示日历MonthDayView中监听事件
 */
public interface OnMonthDayViewSelectListener {

  /**
   * 选择被取消
   */
  void onSelectionCancelled();

  /**
   * 天被选中
   */
  void onDaySelected(int day);

  /**
   * 日期被选中
   */
  void onDateSelected(CalendarDate date);

  /**
   * 删除被选中的日期
   */
  void onSelectionCleared();
}
