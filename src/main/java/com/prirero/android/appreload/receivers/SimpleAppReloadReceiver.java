package com.prirero.android.appreload.receivers;

import com.prirero.android.appreload.BaseAppReloadReceiver;

/**
 * A reload receiver that only needs to know that something it reloads on changed.
 */
public abstract class SimpleAppReloadReceiver extends BaseAppReloadReceiver {
}
