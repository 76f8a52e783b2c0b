/*
 * Captures a ResourceItem, its RenderValues and a Context at construction; on each view click,
 * passes all three to ResourceItem.onResourceClicked without forwarding the clicked View.
 */
package o;

import android.content.Context;
import android.view.View;

import com.prirero.android.utils.RenderValues;

public final class ResourceClickListener implements View.OnClickListener {
    public ResourceClickListener(final ResourceItem resourcWeDeclare, final RenderValues values, final Context context) {
        this.resource = resourcWeDeclare;
        this.values = values;
        this.context = context;
    }

    private Context context;
    private ResourceItem resource;
    private RenderValues values;


    @Override
    public final void onClick(final View view) {

        ResourceItem.onResourceClicked(resource, values, context);

    }
}
