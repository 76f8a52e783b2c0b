/*
 * Acts as a value consumer that casts each received value to a List and hands it to the holder's
 * drawable-provider target.
 */
package app;

import java.util.List;

public final class DrawableProvidersSetter implements ValueConsumer {
    private DrawableProvidersHolder target;

    @Override // app.ValueConsumer
    public final void accept(Object obj) {
        DrawableProvidersHolder holder = this.target;
        // A value that is not a List fails here with ClassCastException.
        List list = (List) obj;
        holder.drawableProvidersTarget.setDrawableProviders(list);
    }

    public DrawableProvidersSetter(DrawableProvidersHolder holder) {
        this.target = holder;
    }
}
