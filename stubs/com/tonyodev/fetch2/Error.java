// Stand-in for the download library com.tonyodev.fetch2 (not served by Maven Central): why a
// download failed.
package com.tonyodev.fetch2;

public enum Error {
    NONE, REQUEST_ALREADY_EXIST, HTTP_NOT_FOUND, CONNECTION_TIMED_OUT, FILE_NOT_CREATED, UNKNOWN_IO_ERROR
}
