/*
 * Click listener that forwards every click to its holder's listener as a grid click, ignoring
 * which view was clicked.
 */
package o;

import android.view.View;

public final class DetailsClickListener implements View.OnClickListener {
  private PdfToolbarHolder owner;

  public DetailsClickListener(PdfToolbarHolder owner) {
    this.owner = owner;
  }

  @Override public final void onClick(View view) {
    owner.listener.onGridClicked();
  }
}
