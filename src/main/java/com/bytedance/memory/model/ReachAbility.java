package com.bytedance.memory.model;

/**
 * Whether the object at one step of a leak trace is expected to be reachable.
 */
public enum ReachAbility {
    UNKNOWN, REACHABLE, UNREACHABLE
}
