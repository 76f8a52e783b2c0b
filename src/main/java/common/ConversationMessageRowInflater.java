/*
 * Binds a message row: the base inflater binds the shared row fields, then bindRow fills the
 * message body and sent time. createHolder builds the Holder, whose extra views bindRow reads.
 */
package common;

import android.view.View;
import android.widget.TextView;

import com.prirero.android.R;
import com.prirero.android.ui.inflaters.rowinfo.MessageRowInfo;

import app.BaseRowInflater;

/**
 * A message row (row_message, cell_message, row_mail_message): title, sender image and badge as
 * the plain row binds them, then the message's body and time.
 */
public class ConversationMessageRowInflater extends BaseRowInflater<ConversationMessageRowInflater.Holder, MessageRowInfo> {

    public static class Holder extends BaseRowInflater.RowHolder {
        TextView bodyView;
        TextView timeView;

        public Holder(View view) {
            super(view);
            bodyView = view.findViewById(R.id.body);
            timeView = view.findViewById(R.id.time);
            // A layout without the base holder's image view falls back to its image_sender view.
            if (imageView == null) {
                imageView = view.findViewById(R.id.image_sender);
            }
        }
    }

    @Override
    public Holder createHolder(View itemView) {
        return new Holder(itemView);
    }

    @Override
    public void bindRow(Holder holder, MessageRowInfo row) {
        super.bindRow(holder, row);
        // These null checks let layouts that lack a body or time view share this inflater.
        if (holder.bodyView != null) {
            holder.bodyView.setText(row.body);
        }
        if (holder.timeView != null) {
            holder.timeView.setText(row.sentAt);
        }
    }
}
