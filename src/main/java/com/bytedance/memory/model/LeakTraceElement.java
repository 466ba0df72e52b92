package com.bytedance.memory.model;

import java.io.Serializable;

/**
 * One step of a leak trace: the holder class and the reference through which it keeps the next
 * object.
 */
public final class LeakTraceElement implements Serializable {
    public final String className;
    public final String referenceName;

    public LeakTraceElement(String className, String referenceName) {
        this.className = className;
        this.referenceName = referenceName;
    }

    /**
     * The simple form names the class without its package; the full form adds the package.
     */
    public String toString(boolean simple) {
        String name = className;
        if (simple && name != null) {
            name = name.substring(name.lastIndexOf('.') + 1);
        }
        return referenceName == null ? "* " + name : "* " + name + "." + referenceName;
    }

    public String toDetailedString() {
        return "* Instance of " + className + "\n|   " + referenceName + "\n";
    }
}
