package com.norriren.meeting.maincore;

/**
 * 主Tab控制器。
 */

public interface IMainViewController {
}
