/*
 * Holds an immutable set of display and value settings for one item, assembled through the mutable
 * Builder. Builder starts from fixed defaults, and build passes every field by position through
 * the package-private constructor, which forwards to the private one. Many adjacent parameters
 * share a type, so a swapped argument still compiles.
 */
package o;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class ItemSpec {
    public final int id;
    public final boolean active;
    public final boolean checked;
    public final boolean visible;
    public final List<ItemEntry> items;
    public final int maxLines;
    public final Bitmap bitmap;
    public final int height;
    public final int lineCount;
    public final int width;
    public final boolean focused;
    public final boolean selected;
    public final Integer startValue;
    public final Integer endValue;
    public final Integer stepValue;
    public final Integer defaultValue;
    public final boolean pressed;

    /**
     * Parameter order differs from field order: selected, bitmap and focused come before the size
     * fields, and checked, visible and pressed follow lineCount.
     */
    private ItemSpec(int id, Integer startValue, Integer endValue, Integer stepValue, Integer defaultValue, boolean selected, Bitmap bitmap, boolean focused, int width, int height, int maxLines, int lineCount, boolean checked, boolean visible, boolean pressed, List<ItemEntry> items, boolean active) {
        this.id = id;
        this.startValue = startValue;
        this.endValue = endValue;
        this.stepValue = stepValue;
        this.defaultValue = defaultValue;
        this.checked = checked;
        this.visible = visible;
        this.pressed = pressed;
        this.selected = selected;
        this.bitmap = bitmap;
        this.focused = focused;
        this.width = width;
        this.height = height;
        this.maxLines = maxLines;
        this.lineCount = lineCount;
        // The list is stored as given, so a spec from build shares its Builder's list.
        this.items = items;
        this.active = active;
    }

    /**
     * The trailing byte is ignored; it only gives this constructor a signature different from the
     * private one so that build can reach it.
     */
    ItemSpec(int id, Integer startValue, Integer endValue, Integer stepValue, Integer defaultValue, boolean selected, Bitmap bitmap, boolean focused, int width, int height, int maxLines, int lineCount, boolean checked, boolean visible, boolean pressed, List items, boolean active, byte marker) {
        this(id, startValue, endValue, stepValue, defaultValue, selected, bitmap, focused, width, height, maxLines, lineCount, checked, visible, pressed, items, active);
    }

    public static final class Builder {
        public int id;
        public Integer startValue;
        public Integer endValue;
        public Integer stepValue;
        public Integer defaultValue;
        public boolean checked;
        public boolean visible;
        public boolean active;
        private final List<ItemEntry> items;
        private boolean pressed;
        private boolean selected;
        private Bitmap bitmap;
        private boolean focused;
        private int width;
        private int height;
        private int maxLines;
        private int lineCount;

        public final ItemSpec build() {
            // Every call hands over the same items list, so all specs built by one Builder share
            // it.
            return new ItemSpec(this.id, this.startValue, this.endValue, this.stepValue, this.defaultValue, this.selected, this.bitmap, this.focused, this.width, this.height, this.maxLines, this.lineCount, this.checked, this.visible, this.pressed, this.items, this.active, (byte) 0);
        }

        /**
         * Defaults: id is -1 and there are no range values; selected and active are true, all
         * other flags false, sizes and line counts 0, and there is no bitmap.
         */
        public Builder() {
            this.items = new ArrayList<>();
            this.id = -1;
            this.startValue = null;
            this.endValue = null;
            this.stepValue = null;
            this.defaultValue = null;
            this.checked = false;
            this.visible = false;
            this.pressed = false;
            this.selected = true;
            this.bitmap = null;
            this.focused = false;
            this.width = 0;
            this.height = 0;
            this.maxLines = 0;
            this.lineCount = 0;
            this.active = true;
        }
    }
}
