package com.ss.android.pushmanager.app;

import android.text.TextUtils;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;

/**
 * The last ids of messages seen (at most max, oldest dropped first), to tell a repeated message.
 * Serialized as "first:second" pairs joined by ",".
 */
public class IdCache {
    private final int max;
    private final Deque<Id> ids = new ArrayDeque<>();

    public IdCache(int max) {
        this.max = max;
    }

    /** A message id of two numbers. */
    public class Id {
        public long first;
        public long second;

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof Id)) {
                return false;
            }
            Id other = (Id) o;
            return first == other.first && second == other.second;
        }

        @Override
        public int hashCode() {
            return (int) (first ^ (first >>> 32)) * 31 + (int) (second ^ (second >>> 32));
        }
    }

    /** Adds the id; false when it is already there (a repeated message). */
    public synchronized boolean add(Id id) {
        if (id == null || ids.contains(id)) {
            return false;
        }
        ids.addLast(id);
        while (ids.size() > max) {
            ids.removeFirst();
        }
        return true;
    }

    public synchronized void remove(Id id) {
        ids.remove(id);
    }

    public synchronized String serialize() {
        StringBuilder sb = new StringBuilder();
        for (Iterator<Id> it = ids.iterator(); it.hasNext(); ) {
            Id id = it.next();
            sb.append(id.first).append(':').append(id.second);
            if (it.hasNext()) {
                sb.append(',');
            }
        }
        return sb.toString();
    }

    /** Loads what serialize wrote; malformed entries are skipped. */
    public synchronized void restore(String serialized) {
        ids.clear();
        if (TextUtils.isEmpty(serialized)) {
            return;
        }
        for (String entry : serialized.split(",")) {
            String[] parts = entry.split(":");
            if (parts.length != 2) {
                continue;
            }
            try {
                Id id = new Id();
                id.first = Long.parseLong(parts[0]);
                id.second = Long.parseLong(parts[1]);
                add(id);
            } catch (NumberFormatException ignored) {
                // skipped
            }
        }
    }
}
