/*
 * RecyclerView that shows a vertical list of fonts for a property inspector. The constructor
 * creates the adapter with the items, the selected font and the listener, then attaches it along
 * with a layout manager and an item decoration. Its heights come straight from view measurement,
 * and controller binding does nothing.
 */
package o;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pspdfkit.ui.inspector.views.FontPickerInspectorView;

public final class ItemListView extends RecyclerView implements PropertyInspectorView {
   private final java.util.List<Font> items;
   private final FontPickerInspectorView.findIgnoreUnknownProperties listener;
   private com.pspdfkit.internal.q9 adapter;

   public ItemListView(Context context, java.util.List<Font> items, Font selectedItem, FontPickerInspectorView.findIgnoreUnknownProperties listener) {
      super(context);
      this.items = items;
      this.listener = listener;
      this.adapter = new com.pspdfkit.internal.q9(this.getContext(), this, items, selectedItem, listener);
      this.setAdapter(this.adapter);
      // Orientation 1 is vertical, and the list is not reversed.
      this.setLayoutManager(new LinearLayoutManager(this.getContext(), 1, false));
      this.addItemDecoration(new com.pspdfkit.internal.zk(this.getContext(), null));
   }

   @Override
   public final int getPropertyInspectorMaxHeight() {
      // Both this and getSuggestedHeight return the measured height, which is only meaningful
      // after a layout pass has measured the view.
      return this.getMeasuredHeight();
   }

   @Override
   public final int getPropertyInspectorMinHeight() {
      return this.getMinimumHeight();
   }

   @Override
   public final int getSuggestedHeight() {
      return this.getMeasuredHeight();
   }

   @Override
   public final void bindController(PropertyInspectorController controller) {
   }

   @Override
   public final void unbindController() {
   }

   @Override
   public final View getView() {
      return this;
   }
}
