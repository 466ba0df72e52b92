package com.ss.android.vesdk;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A list that may be walked on one thread (GL, camera) while another adds or removes.
 */
public class ConcurrentList<T> extends CopyOnWriteArrayList<T> {
}
