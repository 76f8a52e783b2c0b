/*
 * Each tap calls onQnAClicked on the owner's listener, read at click time, not construction.
 */
package o;

import android.view.View;

public final class QnAClickListener implements View.OnClickListener {
  private PdfToolbarHolder owner;

  public QnAClickListener(PdfToolbarHolder owner) {
    this.owner = owner;
  }

  @Override public final void onClick(View view) {
    owner.listener.onQnAClicked();
  }
}
