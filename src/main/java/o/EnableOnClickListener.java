/*
 * On each click, enables the shared ToggleState unless it was already enabled and its handleClick
 * returned true.
 */
package o;

import android.view.View;

public final class EnableOnClickListener implements View.OnClickListener {
   private ToggleState state;

   @Override
   public final void onClick(View v) {
      ToggleState state = this.state;
      if (!state.enabled || !state.handleClick()) {
         state.setEnabled(true);
      }

   }

   public EnableOnClickListener(ToggleState state) {
      this.state = state;
   }
}
