/*
 * Maps a lock type string to its constant by exact, case-sensitive match, returning UNKNOWN for
 * null or any unmatched string.
 */
package com.prirero.android.lock.data;

public enum LockType {
    PASSWORD("password"),
    PIN("pin"),
    UNKNOWN("unknown");

    private String value;

    LockType(String value) {
        this.value = value;
    }

    public static LockType from(String s) {
        for (LockType t : values()) {
            if (t.value.equals(s)) {
                return t;
            }
        }
        return UNKNOWN;
    }
}
