/*
 * Click listener for one ItemViewHolder that passes the holder's owner and its current adapter
 * position to AdapterHost.access$11300.
 */
package o;

import android.view.View;

public final class HolderClickListener implements View.OnClickListener {
  public final AdapterHost.ItemViewHolder holder;

  public HolderClickListener(AdapterHost.ItemViewHolder itemViewHolder) {
    this.holder = itemViewHolder;
  }

  @Override
  public final void onClick(View view) {
    AdapterHost.ItemViewHolder itemViewHolder = this.holder;
    AdapterHost.access$11300(itemViewHolder.owner, itemViewHolder.getAdapterPosition());
  }
}
