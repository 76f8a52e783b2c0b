/*
 * Click listener that passes the AppScriptInfo given at construction to
 * BlocksListNavController.access$5400 on every click and ignores the clicked view.
 */
package app;

import android.view.View;

import com.prirero.android.models.AppScriptInfo;

public final class AppScriptClickListener implements View.OnClickListener {
    private AppScriptInfo appScriptInfo;
    public AppScriptClickListener(AppScriptInfo appScriptInfo) {
        this.appScriptInfo = appScriptInfo;
    }

    @Override
    public final void onClick(View view) {
        BlocksListNavController.access$5400(this.appScriptInfo);
    }
}
