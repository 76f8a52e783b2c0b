/*
 * Pairs a Size with a participant row view holder; both fields are package-visible and stay unset
 * until assigned.
 */
package o;

import com.pspdfkit.utils.Size;

public final class ImageSizeHolder {
    Size size;
    RowParticipantBinding.ViewHolder viewHolder;
}
