package com.norriren.meeting.maincore;

/**
 * 功能按钮。
 */
public interface IFunctionButton {

}
