package com.prirero.android.functions;

import androidx.fragment.app.Fragment;

import com.prirero.android.helpers.ShareHelper;

/**
 * prirero://shareexternal: hands the params' "title" and "data" rows to the system share sheet.
 */
public class ShareExternalFunction extends PrireRoFunction {

    @Override
    public void execute(Fragment caller) {
        new ShareHelper().shareItems(caller, getParameters());
    }
}
