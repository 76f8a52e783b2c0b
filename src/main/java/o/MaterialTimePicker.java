/*
 * Immutable record of a label, a note author state and an optional date. The label and date may be
 * null. equals and hashCode handle those nulls consistently through Objects.equals and
 * Objects.hash.
 */
package o;

import com.pspdfkit.internal.ik;

import java.util.Date;
import java.util.Objects;

public final class MaterialTimePicker {
    public final com.pspdfkit.annotations.note.AuthorState authorState;
    public final Date date;
    public final String label;

    public MaterialTimePicker(String label, com.pspdfkit.annotations.note.AuthorState authorState, Date date) {
        ik.a(authorState, "authorState");
        this.label = label;
        this.authorState = authorState;
        // Keep a defensive copy of the date.
        if (date != null) {
            // The stored date is a separate Date object, so later changes to the caller's Date do
            // not alter this record.
            this.date = new Date(date.getTime());
        } else {
            this.date = null;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MaterialTimePicker)) {
            return false;
        }
        MaterialTimePicker materialTimePicker = (MaterialTimePicker) obj;
        // authorState is compared with ==, so only the same instance matches; Date equality
        // compares millisecond times.
        return Objects.equals(this.label, materialTimePicker.label) && this.authorState == materialTimePicker.authorState && Objects.equals(this.date, materialTimePicker.date);
    }

    @Override
    public final int hashCode() {
        // Objects.hash folds the same three fields that equals compares, so equal records give
        // equal hashes.
        return Objects.hash(new Object[]{this.label, this.authorState, this.date});
    }
}
