/*
 * Click handler that runs a list of event strings against a fragment. Each string is parsed, and
 * its function, if present, is executed. Each string is handled on its own.
 */
package o;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.prirero.android.functions.PrireRoFunction;

public final class EventStringClickListener implements View.OnClickListener {
    private java.util.List events;
    private Fragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        for (String str : (java.util.List<String>) this.events) {
            try {
                // The try block wraps a single string, so a parse or execution failure is logged
                // and the remaining strings still run.
                PrireRoFunction function = CellMessageBinding.parse(str).getFunction();
                // A string whose parse yields no function is skipped silently.
                if (function != null) {
                    function.execute(this.fragment);
                }
            } catch (Exception e) {
                AppLog.log(CallFactory.TAG, "Unable to execute event string: " + str, e);
            }
        }
    }

    public EventStringClickListener(java.util.List list, Fragment fragment) {
        this.events = list;
        this.fragment = fragment;
    }
}
