package com.prirero.android.functions;

import androidx.fragment.app.Fragment;

import com.prirero.android.models.AppScriptInfo;

import common.ServiceLocator;

/**
 * prirero://runscript: runs the app script named by the params' "path" with the params' own
 * "params" (see {@link PrireRoFunction#addParams}); the script's answer runs as its events.
 */
public class RunScriptFunction extends PrireRoFunction {

    @Override
    public void execute(Fragment caller) {
        AppScriptInfo script = getParameters(AppScriptInfo.class);
        if (script == null || script.getPath().isEmpty()) {
            showWarningLog("runscript without a path: " + mUri);
            return;
        }
        ServiceLocator.getAppScriptsExecutor().executeAppScript(script);
    }
}
