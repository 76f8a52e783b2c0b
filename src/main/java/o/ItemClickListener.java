package o;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final OptionPicker.OptionList optionList;
    public final int index;

    public ItemClickListener(OptionPicker.OptionList optionList, int index) {
        this.optionList = optionList;
        this.index = index;
    }

    // Applies the clicked option unless it is already selected, then closes the dialog.
    @Override
    public final void onClick(View view) {
        // Skips reapplying the current option; index must lie within options or the array access
        // throws.
        if (this.index != this.optionList.selectedIndex) {
            OptionPicker.access$11500(this.optionList.this$0, this.optionList.options[this.index]);
        }
        // The dialog closes even when nothing changed.
        this.optionList.this$0.dialog.dismiss();
    }
}
