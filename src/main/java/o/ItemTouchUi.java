/*
 * Declares hooks to clear an item view and to draw it inside a RecyclerView.
 */
package o;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemTouchUi {
    void clearView(View view);

    void onDraw(RecyclerView recyclerview, View view, float f, float f2, boolean z);
}
