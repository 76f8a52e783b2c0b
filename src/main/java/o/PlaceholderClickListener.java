/*
 * Click handler that forwards every click to the owning host with the placeholder given at
 * construction, ignoring the clicked view.
 */
package o;

import android.view.View;

import com.prirero.android.models.NoDataPlaceholder;

public final class PlaceholderClickListener implements View.OnClickListener {
    private PlaceholderHost owner;
    private NoDataPlaceholder placeholder;

    public PlaceholderClickListener(PlaceholderHost owner, NoDataPlaceholder placeholder) {
        this.owner = owner;
        this.placeholder = placeholder;
    }

    public final void onClick(View view) {
        owner.onPlaceholderClick(placeholder);
    }
}
