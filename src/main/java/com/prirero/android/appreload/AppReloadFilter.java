package com.prirero.android.appreload;

import android.content.IntentFilter;

import com.prirero.android.utils.ReloadTriggers;

/**
 * Lets through the reload broadcasts of the documents, fp types and notices that the triggers name.
 */
public class AppReloadFilter extends IntentFilter {

    public AppReloadFilter(ReloadTriggers triggers) {
        super(BaseAppReloadReceiver.ACTION_RELOAD);
        if (triggers == null) {
            return;
        }
        for (String docId : triggers.getDocIds()) {
            addCategory(BaseAppReloadReceiver.DOC_ID + docId);
        }
        for (String fpType : triggers.getFpTypes()) {
            addCategory(BaseAppReloadReceiver.FP_TYPE + fpType);
        }
        for (String notice : triggers.getTimersAndInAppNotices()) {
            addCategory(BaseAppReloadReceiver.NOTICE + notice);
        }
    }
}
