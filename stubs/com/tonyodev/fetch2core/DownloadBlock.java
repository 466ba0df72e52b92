// Stand-in for the download library com.tonyodev.fetch2 (not served by Maven Central): one block of a
// download; this stand-in downloads each file as a single block.
package com.tonyodev.fetch2core;

public interface DownloadBlock {
    int getBlockPosition();

    long getDownloadedBytes();
}
