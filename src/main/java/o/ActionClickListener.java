/*
 * Adapts a Kotlin no-argument function to an Android click listener: each click runs the stored
 * function and ignores which view was clicked.
 */
package o;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class ActionClickListener implements View.OnClickListener {
    private Function0 action;

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.action.invoke();
    }

    public ActionClickListener(Function0 action) {
        this.action = action;
    }
}
