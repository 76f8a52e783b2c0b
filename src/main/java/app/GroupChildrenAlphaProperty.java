/*
 * Float property, usable with animators, that applies one alpha value to every direct child of a
 * ViewGroup and leaves the group's own alpha alone. The last value set is stored in a view tag so
 * that get can return it.
 */
package app;

import android.util.Property;
import android.view.ViewGroup;

import com.google.android.material.R;

public final class GroupChildrenAlphaProperty extends Property<ViewGroup, Float> {
    public static final Property<ViewGroup, Float> CHILDREN_ALPHA = new GroupChildrenAlphaProperty("childrenAlpha");

    @Override // android.util.Property
    public void set(ViewGroup viewGroup, Float f) {
        float floatValue = f.floatValue();
        // Stored before the loop, so get reflects the value even for a group with no children yet.
        viewGroup.setTag(R.id.mtrl_internal_children_alpha_tag, Float.valueOf(floatValue));
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            viewGroup.getChildAt(i).setAlpha(floatValue);
        }
    }

    @Override
    public Float get(ViewGroup viewGroup) {
        Float f = (Float) viewGroup.getTag(R.id.mtrl_internal_children_alpha_tag);
        // A group never set through this property reports 1.0, fully opaque.
        return f != null ? f : Float.valueOf(1.0f);
    }

    private GroupChildrenAlphaProperty(String str) {
        super(Float.class, str);
    }
}
