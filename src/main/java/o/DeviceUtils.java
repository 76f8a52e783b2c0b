/*
 * Builder that writes into an OptionsMessage held in zba, calling zbn() before each change and
 * returning itself so calls can chain.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbbb;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbbe;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbiv;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbiy;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuf;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbut;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class DeviceUtils extends zbuf implements zbvy {
    private DeviceUtils() {
        super(OptionsMessage.zbd);
    }

    public final DeviceUtils setConfig(zbbb configBuilder) {
        zbn();
        ((OptionsMessage) this.zba).zbX = (zbbe) configBuilder.zbi();
        ((OptionsMessage) this.zba).zbe |= Integer.MIN_VALUE;
        return this;
    }

    @Deprecated
    public final DeviceUtils addItem(zbiv itemBuilder) {
        zbn();
        OptionsMessage message = (OptionsMessage) this.zba;
        zbiy item = (zbiy) itemBuilder.zbi();
        zbut items = message.zbh;
        // Grow the list when it cannot be modified in place.
        if (!items.zbc()) {
            int size = items.size();
            // Capacity starts at 10 for an empty list and doubles otherwise, so a list of 4 items
            // is replaced by one with room for 8 before the new item is added.
            message.zbh = items.zbd(size == 0 ? 10 : size + size);
        }
        message.zbh.add(item);
        return this;
    }

    /**
     * Package-visible entry point that only delegates to the private constructor.
     */
    DeviceUtils(byte b) {
        this();
    }
}
