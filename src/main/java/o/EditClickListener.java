/*
 * Passes a click on its view to onEditClicked of the owning toolbar holder's listener.
 */
package o;

import android.view.View;

public final class EditClickListener implements View.OnClickListener {
  private PdfToolbarHolder owner;

  public EditClickListener(PdfToolbarHolder owner) {
    this.owner = owner;
  }

  @Override public final void onClick(View view) {
    owner.listener.onEditClicked();
  }
}
