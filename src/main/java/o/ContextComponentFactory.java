/*
 * Each create call builds a new ClickListenerAdapter bound to the stored Context, with its own
 * fresh ClickState.
 */
package o;

import android.content.Context;

public final class ContextComponentFactory implements ComponentFactory<ClickListenerAdapter> {
    public final Context context;

    public ContextComponentFactory(Context context) {
        this.context = context;
    }

    @Override
    public final ClickListenerAdapter create() {
        return new ClickListenerAdapter(this.context, new ClickState());
    }
}
