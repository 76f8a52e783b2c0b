/*
 * EditText that computes a paragraph number for each visual line. setText(String) wraps the string
 * in a TextHolder and shows the text at the holder's current index. onDraw rebuilds LineInfo's
 * paragraph-start flags and numbers only when the line count or the holder's starting offset has
 * changed since the last draw. The view asks for focus when built and shows the keyboard once
 * attached.
 */
package o;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;

public class LineNumberEditText extends CustomEditText {
    private TextHolder textHolder;
    private int lastOffset = 0;
    private LineInfo lineInfo;
    private int lineCount = 0;
    private int unusedInt = 0;
    private int maxSelection = 0;

    public LineNumberEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        requestFocus();
        this.lineInfo = new LineInfo();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        KeyboardHelper.showKeyboard(getContext(), this);
    }

    public void setText(String str) {
        int selection = 0;
        int selectionStart;
        int selectionEnd;
        this.textHolder = new TextHolder(str);
        TextHolder holder = this.textHolder;
        // The entry at holder.index decides whether selection resets to 0 or keeps the current
        // start and end.
        CharSequence text = (String) holder.texts.get(holder.index);
        if (text != null) {
            selectionStart = 0;
            selectionEnd = 0;
        } else {
            selectionStart = getSelectionStart();
            selectionEnd = getSelectionEnd();
        }
        setText(text == null ? getEditableText() : text);
        // The start is used only when it lies in 0..maxSelection; otherwise the caret goes to 0.
        // Selection is skipped entirely if that exceeds the new length.
        if (selectionStart >= 0 && selectionStart <= this.maxSelection) {
            selection = selectionStart;
        }
        if (selection < 0 || selection > length()) {
            return;
        }
        if (selectionEnd != selectionStart) {
            setSelection(selectionStart, selectionEnd);
        } else {
            setSelection(selection);
        }
    }

    // Recomputes paragraph numbers when the line count or the start number changed.
    @Override
    public void onDraw(Canvas canvas) {
        if (this.textHolder != null) {
            boolean unchanged = false;
            if (this.lineCount == getLineCount()) {
                int i = this.lastOffset;
                TextHolder holder = this.textHolder;
                // lastOffset and lineCount cache the inputs of the last computation, so redraws
                // with unchanged inputs skip the scan.
                if (i == holder.offsets[holder.index]) {
                    unchanged = true;
                }
            }
            if (!unchanged) {
                TextHolder holder2 = this.textHolder;
                this.lastOffset = holder2.offsets[holder2.index];
                this.lineCount = getLineCount();
                LineInfo info = this.lineInfo;
                TextHolder holder3 = this.textHolder;
                // The holder's offset is the number just before the first paragraph; each
                // paragraph start adds one.
                int i2 = holder3.offsets[holder3.index];
                int i3 = this.lineCount;
                Layout layout = getLayout();
                String text = getText().toString();
                boolean[] endsWithNewline = new boolean[i3];
                info.paragraphStarts = new boolean[i3];
                info.numbers = new int[i3];
                if (!TextUtils.isEmpty(text)) {
                    for (int i4 = 0; i4 < i3; i4++) {
                        // The last character of the visual line tells whether the line ends a
                        // paragraph or is a soft wrap.
                        int lineEnd = layout.getLineEnd(i4) - 1;
                        endsWithNewline[i4] = text.charAt(lineEnd) == '\n';
                        if (endsWithNewline[i4]) {
                            int i5 = i4 - 1;
                            while (i5 >= 0 && !endsWithNewline[i5]) {
                                i5--;
                            }
                            info.paragraphStarts[i5 + 1] = true;
                        }
                    }
                    info.paragraphStarts[i3 - 1] = true;
                    for (int i6 = 0; i6 < info.paragraphStarts.length; i6++) {
                        if (info.paragraphStarts[i6]) {
                            i2++;
                        }
                        info.numbers[i6] = i2;
                    }
                } else {
                    // Empty text gets a single unflagged line numbered 1, which assumes
                    // getLineCount returns at least 1.
                    info.paragraphStarts[0] = false;
                    info.numbers[0] = 1;
                }
            }
        }
        super.onDraw(canvas);
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        return super.onKeyDown(i, keyEvent);
    }

    @Override
    public boolean onKeyUp(int i, KeyEvent keyEvent) {
        return super.onKeyUp(i, keyEvent);
    }

    @Override
    public boolean onTextContextMenuItem(int i) {
        return super.onTextContextMenuItem(i);
    }
}
