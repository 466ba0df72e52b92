package com.ss.android.eventbus;

/**
 * Base type of the events the app posts between its modules.
 */
public class BaseEvent {
}
