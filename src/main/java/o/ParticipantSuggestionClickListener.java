/*
 * Forwards a click on a suggestion list item to NewMessageView.addParticipantFromSuggestion with
 * the stored NewMessageView, the AdapterView and the clicked position.
 */
package o;

import android.view.View;
import android.widget.AdapterView;

public final class ParticipantSuggestionClickListener implements AdapterView.OnItemClickListener {
    public ParticipantSuggestionClickListener(final NewMessageView newMessageView) {

        this.newMessageView = newMessageView;
    }

    private NewMessageView newMessageView;

    @Override
    public final void onItemClick(final AdapterView view, final View view1, final int i, final long l) {

        NewMessageView.addParticipantFromSuggestion(this.newMessageView, view, i);
    }
}
