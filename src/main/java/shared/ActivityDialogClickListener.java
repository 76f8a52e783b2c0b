/*
 * Dialog button listener that ignores which button was pressed and runs ActivityActions on the
 * activity given at construction.
 */
package shared;

import android.content.DialogInterface;

import com.prirero.android.PrireRoActivity;

public final class ActivityDialogClickListener implements DialogInterface.OnClickListener {
   private PrireRoActivity activity;

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      ActivityActions.run(this.activity);
   }

   public ActivityDialogClickListener(PrireRoActivity activity) {
      this.activity = activity;
   }
}
