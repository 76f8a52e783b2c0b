/*
 * An empty class whose sole purpose is implementing the zzef interface.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzef;

final class FieldMarker implements zzef {
}
