// Stand-in for the download library com.tonyodev.fetch2 (not served by Maven Central): a callback
// with one result.
package com.tonyodev.fetch2core;

public interface Func<R> {
    void call(R result);
}
