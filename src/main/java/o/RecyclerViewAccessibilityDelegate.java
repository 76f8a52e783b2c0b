/*
 * Supplies a preference RecyclerView with an item delegate that first applies the default item
 * behaviour. It then lets the Preference bound at that row add its own node information. Actions
 * go straight to the default delegate.
 */
package o;

import android.os.Bundle;
import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.preference.Preference;
import androidx.recyclerview.widget.RecyclerView;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.preference.PreferenceGroupAdapter;

public final class RecyclerViewAccessibilityDelegate extends androidx.recyclerview.widget.RecyclerViewAccessibilityDelegate {
    /**
     * Calling through super returns the base class delegate. The override below would return
     * accessibilityDelegate, which is still null at this point because it is initialized after
     * this field.
     */
    final AccessibilityDelegateCompat superDelegate = super.getItemDelegate();
    final AccessibilityDelegateCompat accessibilityDelegate = new AccessibilityDelegateCompat() {
        @Override
        public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
            Preference preference;
            RecyclerViewAccessibilityDelegate.this.superDelegate.onInitializeAccessibilityNodeInfo(host, info);
            int position = RecyclerViewAccessibilityDelegate.this.recyclerView.getChildAdapterPosition(host);
            RecyclerView.Adapter adapter = RecyclerViewAccessibilityDelegate.this.recyclerView.getAdapter();
            if (adapter instanceof PreferenceGroupAdapter) {
                PreferenceGroupAdapter groupAdapter = (PreferenceGroupAdapter) adapter;
                // Any position outside the adapter's range, such as -1 for a view not bound to an
                // item, gets no preference, so only the default node information applies.
                if (position < 0 || position >= groupAdapter.getItemCount()) {
                    preference = null;
                } else {
                    preference = groupAdapter.getItem(position);
                }
                if (preference != null) {
                    preference.onInitializeAccessibilityNodeInfo(info);
                }
            }
        }

        @Override
        public final boolean performAccessibilityAction(View host, int action, Bundle args) {
            return RecyclerViewAccessibilityDelegate.this.superDelegate.performAccessibilityAction(host, action, args);
        }
    };
    final RecyclerView recyclerView;

    public RecyclerViewAccessibilityDelegate(RecyclerView recyclerView) {
        super(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public final AccessibilityDelegateCompat getItemDelegate() {
        return this.accessibilityDelegate;
    }
}
