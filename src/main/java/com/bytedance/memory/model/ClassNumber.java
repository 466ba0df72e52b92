package com.bytedance.memory.model;

import java.io.Serializable;

/**
 * How many instances of one class the heap holds.
 */
public class ClassNumber implements Serializable {
    public String className;
    public int number;
}
