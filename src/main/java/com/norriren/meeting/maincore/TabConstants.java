package com.norriren.meeting.maincore;

/**
 * define constants of tabs
 */
public class TabConstants {
}
