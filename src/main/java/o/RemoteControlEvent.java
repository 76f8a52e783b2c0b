/*
 * Plain mutable record of public fields that holds data and performs no logic.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbcr;

public final class RemoteControlEvent
{
    public byte[] payload;
    public long timestampUs;
    public int count;
    public int flags;
    public zbcr descriptor;
}
