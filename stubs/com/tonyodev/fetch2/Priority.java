// Stand-in for the download library com.tonyodev.fetch2 (not served by Maven Central).
package com.tonyodev.fetch2;

public enum Priority {
    LOW, NORMAL, HIGH
}
