package com.prirero.android.functions;

import androidx.fragment.app.Fragment;

import common.Logger;

/**
 * The handler of a URI that names no known function (or could not be parsed): it does nothing but
 * say so in the log.
 */
public class EmptyFunction extends PrireRoFunction {

    @Override
    public void execute(Fragment caller) {
        Logger.warn(TAG, "No function for " + mUri);
    }
}
