/*
 * Adapts a tree of preferences to a RecyclerView. updatePreferences walks the root group
 * depth-first, collects each child into flattenedPreferences and registers this adapter on it.
 * Meanwhile the flattener builds visiblePreferences, the list that positions, ids and binding read
 * from. View types are indexes into viewInfos, which holds the distinct (class, layout, widget
 * layout) triples. The shown code only ever appends to it, so a type number stays valid. Change
 * callbacks either refresh one row or post a full rebuild on the handler.
 */
package o;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PreferenceGroupAdapter extends RecyclerView.Adapter implements Preference.BuiltInFictitiousFunctionClassFactory, PreferenceGroup.native_onBookmarkMouseUpEvent {
    private PreferenceFlattener flattener;
    Handler handler;
    private PreferenceGroup rootGroup;
    List<Preference> visiblePreferences;
    private List<Preference> flattenedPreferences;
    private List<ViewInfo> viewInfos;
    private ViewInfo cachedViewInfo = new ViewInfo();
    Runnable updateRunnable = new Runnable() {
        @Override
        public final void run() {
            PreferenceGroupAdapter.this.updatePreferences();
        }
    };

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        PreferenceViewHolder preferenceViewHolder = (PreferenceViewHolder) viewHolder;
        (i >= 0 && i < getItemCount() ? this.visiblePreferences.get(i) : null).BuiltInFictitiousFunctionClassFactory(preferenceViewHolder);
    }

    /**
     * Registers on the root group before the first rebuild. Stable ids follow the
     * PreferenceScreen's flag, or default to on for other groups.
     */
    private PreferenceGroupAdapter(PreferenceGroup preferenceGroup, Handler handler) {
        this.rootGroup = preferenceGroup;
        this.handler = handler;
        this.flattener = new PreferenceFlattener(preferenceGroup, this);
        this.rootGroup.findIgnoreUnknownProperties(this);
        this.visiblePreferences = new ArrayList<>();
        this.flattenedPreferences = new ArrayList<>();
        this.viewInfos = new ArrayList<>();
        PreferenceGroup preferenceGroup2 = this.rootGroup;
        if (preferenceGroup2 instanceof PreferenceScreen) {
            setHasStableIds(((PreferenceScreen) preferenceGroup2).BuiltInFictitiousFunctionClassFactory);
        } else {
            setHasStableIds(true);
        }
        updatePreferences();
    }

    public PreferenceGroupAdapter(PreferenceGroup preferenceGroup) {
        this(preferenceGroup, new Handler());
    }

    final void updatePreferences() {
        // Detaches from every preference of the previous walk, so one no longer in the tree stops
        // calling back; flattenInto re-attaches those still present.
        for (Preference preference : this.flattenedPreferences) {
            preference.findIgnoreUnknownProperties((Preference.BuiltInFictitiousFunctionClassFactory) null);
        }
        ArrayList<Preference> arrayList = new ArrayList<>(this.flattenedPreferences.size());
        flattenInto(arrayList, this.rootGroup);
        this.visiblePreferences = this.flattener.flatten(this.rootGroup);
        this.flattenedPreferences = arrayList;
        PreferenceHost preferenceHost = this.rootGroup.SubSequence();
        if (preferenceHost != null) {
            PreferenceHost.Callback callback = preferenceHost.callback;
        }
        // Both lists are swapped in before the notification, and toViewConnectivity runs on each
        // collected preference only after it.
        notifyDataSetChanged();
        for (Preference preference2 : arrayList) {
            preference2.toViewConnectivity();
        }
    }

    /**
     * Walks in pre-order, adding each child before its own children, and descends into a nested
     * group only when removeAppearanceStreamGenerator() returns true. Example: root [A, G(B, C)]
     * yields A, G, B, C.
     */
    private void flattenInto(List<Preference> list, PreferenceGroup preferenceGroup) {
        synchronized (preferenceGroup) {
            Collections.sort(preferenceGroup.ProtoBufTypeBuilder);
        }
        int size = preferenceGroup.ProtoBufTypeBuilder.size();
        for (int i = 0; i < size; i++) {
            Preference preference = preferenceGroup.ProtoBufTypeBuilder.get(i);
            list.add(preference);
            // Registering types here seeds viewInfos in tree order, so the first distinct triple
            // gets type 0, the next type 1, and so on.
            ViewInfo obtainViewInfo = obtainViewInfo(preference, null);
            if (!this.viewInfos.contains(obtainViewInfo)) {
                this.viewInfos.add(obtainViewInfo);
            }
            if (preference instanceof PreferenceGroup) {
                PreferenceGroup preferenceGroup2 = (PreferenceGroup) preference;
                if (preferenceGroup2.removeAppearanceStreamGenerator()) {
                    flattenInto(list, preferenceGroup2);
                }
            }
            preference.findIgnoreUnknownProperties(this);
        }
    }

    /**
     * Fills the passed ViewInfo, or a new one when null, with the preference's class name, layout
     * and widget layout; reusing a ViewInfo saves an allocation per lookup.
     */
    private static ViewInfo obtainViewInfo(Preference preference, ViewInfo viewInfo) {
        if (viewInfo == null) {
            viewInfo = new ViewInfo();
        }
        viewInfo.className = preference.getClass().getName();
        viewInfo.layoutResId = preference.readMillis();
        viewInfo.widgetLayoutResId = preference.getCallingPid();
        return viewInfo;
    }

    @Override
    public final int getItemCount() {
        return this.visiblePreferences.size();
    }

    @Override
    public final long getItemId(int i) {
        // -1 is RecyclerView.NO_ID, the value used when ids are not stable.
        if (!hasStableIds()) {
            return -1L;
        }
        return (i >= 0 && i < getItemCount() ? this.visiblePreferences.get(i) : null).BuiltInFictitiousFunctionClassFactory();
    }

    @Override
    public final void effectTypeIsVoIP(Preference preference) {
        int indexOf = this.visiblePreferences.indexOf(preference);
        if (indexOf != -1) {
            notifyItemChanged(indexOf, preference);
        }
    }

    @Override
    public final void findIgnoreUnknownProperties() {
        // Removing before posting merges a burst of change calls into a single pending rebuild.
        this.handler.removeCallbacks(this.updateRunnable);
        this.handler.post(this.updateRunnable);
    }

    @Override
    public final int getItemViewType(int i) {
        ViewInfo obtainViewInfo = obtainViewInfo(i >= 0 && i < getItemCount() ? this.visiblePreferences.get(i) : null, this.cachedViewInfo);
        this.cachedViewInfo = obtainViewInfo;
        int indexOf = this.viewInfos.indexOf(obtainViewInfo);
        if (indexOf != -1) {
            return indexOf;
        }
        // A new triple is stored as a copy because cachedViewInfo is overwritten on the next call;
        // its type is the index it lands at, which is the old size.
        int size = this.viewInfos.size();
        this.viewInfos.add(new ViewInfo(this.cachedViewInfo));
        return size;
    }

    @Override
    public final int findIgnoreUnknownProperties(String str) {
        // Returns the first visible position whose ClassifierNamePolicySHORT() equals str, or -1;
        // TextUtils.equals treats two nulls as equal.
        int size = this.visiblePreferences.size();
        for (int i = 0; i < size; i++) {
            if (TextUtils.equals(str, this.visiblePreferences.get(i).ClassifierNamePolicySHORT())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final int findIgnoreUnknownProperties(Preference preference) {
        int size = this.visiblePreferences.size();
        for (int i = 0; i < size; i++) {
            Preference preference2 = this.visiblePreferences.get(i);
            if (preference2 != null && preference2.equals(preference)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view type is an index into viewInfos, assigned by getItemViewType or flattenInto.
        ViewInfo viewInfo = this.viewInfos.get(i);
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        // Takes the theme's selectable item background, or the platform list selector when the
        // theme has none, and recycles the TypedArray once read.
        TypedArray obtainStyledAttributes = viewGroup.getContext().obtainStyledAttributes(null, androidx.preference.R.styleable.BackgroundStyle);
        Drawable drawable = obtainStyledAttributes.getDrawable(androidx.preference.R.styleable.BackgroundStyle_android_selectableItemBackground);
        if (drawable == null) {
            drawable = DrawableResources.getDrawable(viewGroup.getContext(), android.R.drawable.list_selector_background);
        }
        obtainStyledAttributes.recycle();
        // Inflated unattached because RecyclerView adds the row itself; the background is applied
        // only if the layout set none.
        View inflate = from.inflate(viewInfo.layoutResId, viewGroup, false);
        if (inflate.getBackground() == null) {
            ViewBackgrounds.setBackground(inflate, drawable);
        }
        ViewGroup viewGroup2 = (ViewGroup) inflate.findViewById(android.R.id.widget_frame);
        if (viewGroup2 != null) {
            // A widget layout is inflated into widget_frame; with none, the frame is set to GONE
            // (8) so it takes no space.
            if (viewInfo.widgetLayoutResId != 0) {
                from.inflate(viewInfo.widgetLayoutResId, viewGroup2);
            } else {
                viewGroup2.setVisibility(8);
            }
        }
        return new PreferenceViewHolder(inflate);
    }

    /**
     * Key for view types: two preferences share a type exactly when class name, layout and widget
     * layout all match.
     */
    static final class ViewInfo {
        int layoutResId;
        int widgetLayoutResId;
        String className;

        ViewInfo() {
        }

        ViewInfo(ViewInfo viewInfo) {
            this.layoutResId = viewInfo.layoutResId;
            this.widgetLayoutResId = viewInfo.widgetLayoutResId;
            this.className = viewInfo.className;
        }

        @Override
        public final boolean equals(Object obj) {
            if (!(obj instanceof ViewInfo)) {
                return false;
            }
            ViewInfo viewInfo = (ViewInfo) obj;
            return this.layoutResId == viewInfo.layoutResId && this.widgetLayoutResId == viewInfo.widgetLayoutResId && TextUtils.equals(this.className, viewInfo.className);
        }

        @Override
        public final int hashCode() {
            return ((((this.layoutResId + 527) * 31) + this.widgetLayoutResId) * 31) + this.className.hashCode();
        }
    }
}
