package com.prirero.android.lock.data;

/** What the lock managers are asked to show: the screen that sets a lock, or the one that asks for it. */
public enum LockCommand {
    SHOW_SET_LOCK,
    SHOW_LOCK
}
