package o;

import android.view.View;

public final class SelectOnFocusListener implements View.OnFocusChangeListener {
    private NameEditText editText;

    public SelectOnFocusListener(NameEditText nameEditText) {
        this.editText = nameEditText;
    }

    // On gaining focus, selects the text up to the last occurrence of the suffix.
    public final void onFocusChange(View view, boolean z) {
        NameEditText nameEditText = this.editText;
        // Losing focus leaves the selection as it was.
        if (z) {
            // Selection starts at 0 and stops before the suffix, e.g. "a.b.txt" with suffix ".txt"
            // selects "a.b".
            nameEditText.setSelection(0, nameEditText.getText().toString().lastIndexOf(nameEditText.suffix));
        }
    }
}
