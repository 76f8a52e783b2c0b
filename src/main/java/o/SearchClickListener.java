/*
 * Each tap calls onSearchClicked on the owner's listener, which is read anew on every click.
 */
package o;

import android.view.View;

public final class SearchClickListener implements View.OnClickListener {
  private PdfToolbarHolder owner;

  public SearchClickListener(PdfToolbarHolder owner) {
    this.owner = owner;
  }

  @Override public final void onClick(View view) {
    owner.listener.onSearchClicked();
  }
}
