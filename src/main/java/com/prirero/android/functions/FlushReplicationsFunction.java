/*
 * Triggers a replication flush on the shared NetworkManager instance, passing false, every time
 * this function runs.
 */
package com.prirero.android.functions;

import androidx.fragment.app.Fragment;

import core.NetworkManager;

public class FlushReplicationsFunction extends PrireRoFunction {
    @Override
    public void execute(Fragment fragment) {
        NetworkManager.getInstance().flushReplications(false);
    }
}
