/*
 * Handles content received by a TextView by turning each clip item into text and writing it into
 * the view's Editable. The first item that yields text replaces the current selection. Each later
 * one is inserted at the cursor after a newline. Payloads from source 2 are handed back untouched;
 * all others are consumed, which the listener contract signals by returning null.
 */
package o;

import android.content.ClipData;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.OnReceiveContentListener;

public final class ClipboardReceiver implements OnReceiveContentListener {
   @Override
   public final ContentInfoCompat onReceiveContent(View view, ContentInfoCompat payload) {
      // Source 2 is ContentInfoCompat.SOURCE_INPUT_METHOD; returning the payload leaves it to
      // default handling.
      if (payload.getSource() == 2) {
         return payload;
      } else {
         ClipData clip = payload.getClip();
         int flags = payload.getFlags();
         // The view must be a TextView whose text is Editable, or these casts throw
         // ClassCastException.
         TextView textView = (TextView)view;
         Editable text = (Editable)textView.getText();
         Context context = textView.getContext();
         int index = 0;

         for(boolean inserted = false; index < clip.getItemCount(); ++index) {
            CharSequence itemText = coerceItemText(context, clip.getItemAt(index), flags);
            if (itemText != null) {
               if (!inserted) {
                  insertTextAtSelection(text, itemText);
                  inserted = true;
               } else {
                  text.insert(Selection.getSelectionEnd(text), "\n");
                  text.insert(Selection.getSelectionEnd(text), itemText);
               }
            }
         }

         return null;
      }
   }

   private static CharSequence coerceItemText(Context context, ClipData.Item item, int flags) {
      CharSequence result;
      // Flag 1 is FLAG_CONVERT_TO_PLAIN_TEXT; toString drops any spans the coerced text carries.
      if ((flags & 1) != 0) {
         result = item.coerceToText(context);
         return result instanceof Spanned ? result.toString() : result;
      } else {
         result = item.coerceToStyledText(context);
         return result;
      }
   }

   private static void insertTextAtSelection(Editable editable, CharSequence text) {
      int selectionStart = Selection.getSelectionStart(editable);
      int selectionEnd = Selection.getSelectionEnd(editable);
      // Orders the selection so a reversed one still works, e.g. start 7 and end 3 replace the
      // range 3..7; with no selection (-1, -1) both clamp to 0 and the text goes at the start.
      int start = Math.max(0, Math.min(selectionStart, selectionEnd));
      int end = Math.max(0, Math.max(selectionStart, selectionEnd));
      // Placing the cursor at the range end before replacing makes it land after the inserted
      // text, where later items are then added.
      Selection.setSelection(editable, end);
      editable.replace(start, end, text);
   }
}
