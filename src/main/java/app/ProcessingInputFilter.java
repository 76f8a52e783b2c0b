/*
 * The filter either processes inserted text on the spot or registers one lazily built callback.
 * Once EmojiCompat finishes loading, that callback reprocesses the view's whole text and restores
 * its selection, but only while the view is attached and this filter is still among its filters.
 */
package app;

import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * Runs text entering the view through EmojiCompat, either right away (mode 1) or later through a
 * scheduled callback (modes 0 and 3).
 */
final class ProcessingInputFilter implements InputFilter {
  private final TextView textView;
  /**
   * Built on first need and then reused, so repeated filter calls register the same instance.
   */
  private EmojiCompat.InitCallback callback;

  static class TextRefreshCallback extends EmojiCompat.InitCallback {
    /**
     * Weak references keep the registered callback from holding the view and the filter alive.
     */
    private final Reference<TextView> viewRef;
    private final Reference<ProcessingInputFilter> filterRef;

    TextRefreshCallback(TextView textView, ProcessingInputFilter filter) {
      this.viewRef = new WeakReference<>(textView);
      this.filterRef = new WeakReference<>(filter);
    }

    @Override
    public void onInitialized() {
      super.onInitialized();

      TextView tv = viewRef.get();
      InputFilter filter = filterRef.get();

      if (!isFilterAttached(tv, filter)) {
        return;
      }

      if (tv.isAttachedToWindow()) {
        CharSequence text = tv.getText();
        CharSequence newText = EmojiCompat.get().process(text);

        // Getting the same instance back from process means nothing was replaced, so setText is
        // skipped.
        if (text == newText) {
          return;
        }

        // The selection is read before setText; a missing bound comes back negative, and
        // setSafeSelection handles that case.
        int selStart = Selection.getSelectionStart(newText);
        int selEnd = Selection.getSelectionEnd(newText);
        tv.setText(newText);

        if (newText instanceof Spannable) {
          setSafeSelection((Spannable) newText, selStart, selEnd);
        }
      }
    }

    private boolean isFilterAttached(TextView tv, InputFilter filter) {
      if (filter == null || tv == null) {
        return false;
      }

      InputFilter[] filters = tv.getFilters();
      if (filters == null) {
        return false;
      }

      // Filters are compared by identity, so an equal but different filter does not count.
      for (int i = 0; i < filters.length; i++) {
        InputFilter existingFilter = filters[i];

        if (existingFilter == filter) {
          return true;
        }
      }

      return false;
    }
  }

  ProcessingInputFilter(TextView textView) {
    this.textView = textView;
  }

  @Override
  public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
    if (textView.isInEditMode()) {
      return source;
    }

    // Modes 0 and 3 defer processing to a callback; mode 1 processes the new text right away.
    switch (EmojiCompat.get().getLoadState()) {
      case 0:
      case 3:
        EmojiCompat.get().registerInitCallback(getCallback());
        break;
      case 1:
        // Processing is skipped when the view's own text object is being set into an empty
        // destination; otherwise any non-null source is processed.
        if ( (dend != 0 || dstart != 0 || dest.length() != 0 || source != this.textView.getText()) && source != null) {
          if (start != 0 || end != source.length()) {
            // Trims to the inserted range; for example, start 2 and end 5 on abcdefg give cde.
            source = source.subSequence(start, end);
          }

          source = EmojiCompat.get().process(source, 0, source.length());
        }

        break;
    }

    return source;
  }

  private EmojiCompat.InitCallback getCallback() {
    if (callback == null) {
      callback = new TextRefreshCallback(textView, this);
    }

    return callback;
  }

  static void setSafeSelection(Spannable text, int start, int end) {
    // Negative bounds mean unknown: with both valid a range is set, with one valid a cursor is
    // placed there, and with neither nothing changes.
    if (start >= 0 && end >= 0) {
      Selection.setSelection(text, start, end);
    } else if (start >= 0) {
      Selection.setSelection(text, start);
    } else if (end >= 0) {
      Selection.setSelection(text, end);
    }
  }
}
