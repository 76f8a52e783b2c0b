package com.prirero.android.lock.data;

/**
 * The lock form's fields that a validation error points at.
 */
public enum LockFieldType {
    OLD_PASSWORD,
    PASSWORD,
    CONFIRM_PASSWORD
}
