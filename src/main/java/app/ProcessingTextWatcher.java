package app;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.emoji2.text.EmojiCompat;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

final class ProcessingTextWatcher implements TextWatcher {
  private EmojiCompat.InitCallback callback;
  
  /**
   * These fixed values go to process on every edit. Start lies above end, and the shown code
   * never changes them.
   */
  private int composingStart = Integer.MAX_VALUE;
  
  private int composingEnd = 0;
  
  private boolean enabled;
  
  private final boolean forceEnabled;
  
  private final EditText editText;
  
  ProcessingTextWatcher(EditText editText, boolean forceEnabled) {
    this.editText = editText;
    this.forceEnabled = forceEnabled;
    this.enabled = true;
  }
  
  @Override
  public final void onTextChanged(CharSequence text, int start, int before, int count) {
    // Ignores deletions and shrinking replacements (before > count), for example 3 chars replaced
    // by 1. Also ignores non-spannable text, editor previews and the disabled state.
    if (this.editText.isInEditMode() || shouldSkip() || before > count || !(text instanceof Spannable))
      return; 
    // Loading and default states defer processing to a callback; a loaded EmojiCompat processes the changed range right away.
    switch (EmojiCompat.get().getLoadState()) {
      case EmojiCompat.LOAD_STATE_SUCCEEDED:
        Spannable spannable = (Spannable) text;
        // Processes only the inserted range, start to start + count.
        EmojiCompat.get().process(spannable, start, start + count, this.composingStart, this.composingEnd);
        return;
      case EmojiCompat.LOAD_STATE_LOADING:
      case EmojiCompat.LOAD_STATE_DEFAULT:
        EmojiCompat.get().registerInitCallback(getCallback());
        return;
      default:
        return;
    } 
  }
  
  private boolean shouldSkip() {
    // forceEnabled overrides the global EmojiCompat configuration but not this watcher's own enabled
    // flag.
    return (!this.enabled || (!this.forceEnabled && !EmojiCompat.isConfigured()));
  }
  
  private EmojiCompat.InitCallback getCallback() {
    if (this.callback == null)
      this.callback = new ApplyCallback(this.editText); 
    return this.callback;
  }
  
  @Override
  public final void beforeTextChanged(CharSequence text, int start, int count, int after) {}
  
  @Override
  public final void afterTextChanged(Editable editable) {}
  
  public final boolean isEnabled() {
    return this.enabled;
  }
  
  public final void setEnabled(boolean enabled) {
    // Acts only on a real change. Any pending callback is cancelled, and turning processing back
    // on reprocesses the whole text.
    if (this.enabled != enabled) {
      if (this.callback != null)
        EmojiCompat.get().unregisterInitCallback(this.callback); 
      this.enabled = enabled;
      if (enabled)
        applyProcessing(this.editText, EmojiCompat.get().getLoadState()); 
    } 
  }
  
  static void applyProcessing(EditText editText, int mode) {
    // Runs only in mode 1 on an attached view. The selection is saved first and restored after
    // process.
    if (mode == EmojiCompat.LOAD_STATE_SUCCEEDED && editText != null && editText.isAttachedToWindow()) {
      Editable editable = editText.getEditableText();
      int selectionStart = Selection.getSelectionStart(editable);
      int selectionEnd = Selection.getSelectionEnd(editable);
      EmojiCompat.get().process(editable);
      ProcessingInputFilter.setSafeSelection(editable, selectionStart, selectionEnd);
    } 
  }
  
  /**
   * Holds the EditText weakly. After it is collected, get returns null and applyProcessing does
   * nothing.
   */
  static class ApplyCallback extends EmojiCompat.InitCallback {
    private final Reference<EditText> editText;
    
    ApplyCallback(EditText editText) {
      this.editText = new WeakReference<EditText>(editText);
    }
    
    @Override
    public void onInitialized() {
      super.onInitialized();
      // Always passes mode 1 so that the deferred run does the processing itself.
      ProcessingTextWatcher.applyProcessing(this.editText.get(), EmojiCompat.LOAD_STATE_SUCCEEDED);
    }
  }
}
