package com.ss.android.lark.widget.timepicker.monthview.listener;

/**
 * on ListView smooth Scroll finish listener
 */
public interface OnSmoothScrollFinishListener {

  /**
   * when ListView smooth scroll finished, will call this function
   */
  void onSmoothScrollFinished();
}
