/*
 * Forwards a list item click to the presenter, passing the adapter item at the clicked position
 * cast to Recipient.
 */
package o;

import android.view.View;
import android.widget.AdapterView;

import com.prirero.android.models.Recipient;

public final class RecipientItemClickListener implements AdapterView.OnItemClickListener {
    private NewMeetingPresenter callback;

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // The cast throws ClassCastException if the adapter supplies anything other than a
        // Recipient.
        callback.onRecipientSelected((Recipient) adapterView.getItemAtPosition(position));
    }

    public RecipientItemClickListener(NewMeetingPresenter callback) {
        this.callback = callback;
    }
}
