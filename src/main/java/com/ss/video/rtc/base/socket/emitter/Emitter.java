/*
 * Keeps named event listeners and runs them synchronously on emit, in the order they were added.
 * Each event's listeners sit in a concurrent queue inside a concurrent map, so registering,
 * removing and emitting may overlap across threads. once wraps a listener in OnceListener, which
 * removes itself through off before it runs.
 */
package com.ss.video.rtc.base.socket.emitter;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ConcurrentMap;

public class Emitter {
private ConcurrentMap<String, ConcurrentLinkedQueue<Listener>> listeners = new ConcurrentHashMap<>();

public Emitter on(String event, Listener fn) {
  ConcurrentLinkedQueue<Listener> list = listeners.get(event);
  if (list == null) {
    list = new ConcurrentLinkedQueue<>();
    // If another thread stored a queue since the get, putIfAbsent returns that queue and the
    // listener joins it.
    ConcurrentLinkedQueue<Listener> current = listeners.putIfAbsent(event, list);
    if (current != null) {
      list = current;
    }
  }
  list.add(fn);
  return this;
}

public Emitter once(String event, Listener fn) {
  on(event, new OnceListener(event, fn));
  return this;
}

public Emitter off() {
  listeners.clear();
  return this;
}

public Emitter off(String event) {
  listeners.remove(event);
  return this;
}

/**
 * Removes only the first match. A once listener matches through its wrapped function, so this
 * undoes once(event, fn).
 */
public Emitter off(String event, Listener fn) {
  ConcurrentLinkedQueue<Listener> list = listeners.get(event);
  if (list != null) {
    Iterator<Listener> it = list.iterator();
    while(it.hasNext()) {
      if(isSameListener(fn, it.next())) {
        it.remove();
        break;
      }
    }
  }
  return this;
}

private static boolean isSameListener(Listener fn, Listener internal) {
  // Compare using Object#equals.
  // Only if not equal check the inner listener when it's a OnceListener.
  if (fn.equals(internal)) {
    return true;
  }

  if (internal instanceof OnceListener) {
    return fn.equals(((OnceListener)internal).fn);
  }
  return false;
}

public Emitter emit(String event, Object... args) {
  ConcurrentLinkedQueue<Listener> list = listeners.get(event);
  if (list != null) {
    // The queue's iterator tolerates removals during the loop, such as a OnceListener calling off.
    for (Listener fn : list) {
      fn.call(args);
    }
  }
  return this;
}

public static interface Listener {
  void call(Object... args);
}

public class OnceListener implements Listener {
  public final Listener fn;
  public final String event;

  public OnceListener(String event, Listener fn) {
    this.event = event;
    this.fn = fn;
  }

  @Override
  public void call(Object... args) {
    // Removing first stops a re-emit from inside fn from running this listener again.
    off(this.event, this);
    fn.call(args);
  }
}
}
