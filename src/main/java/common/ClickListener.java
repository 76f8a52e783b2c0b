/*
 * Click listener that forwards each click to a ClickHandler with the target, observer and action
 * fixed at construction; the clicked View itself is not passed on.
 */
package common;

import android.view.View;

public final class ClickListener implements View.OnClickListener {
   public final ClickObserver observer;
   public final ClickBinding.ClickHandler updater;
   public final ClickTarget target;
   public final ClickBinding.ClickAction action;

   @Override
   public final void onClick(View view) {
      this.updater.handleClick(this.target, this.observer, this.action);
   }

   public ClickListener(ClickBinding.ClickHandler updater, ClickTarget target, ClickObserver observer, ClickBinding.ClickAction action) {
      this.updater = updater;
      this.target = target;
      this.observer = observer;
      this.action = action;
   }
}
