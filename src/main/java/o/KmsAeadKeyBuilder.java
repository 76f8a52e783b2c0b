/*
 * Interface with a single factory method, plus a ready-made effectTypeIsVoIP implementation that
 * returns null for every proxy and context.
 */
package o;

import android.content.Context;

public interface KmsAeadKeyBuilder {

    KmsAeadKeyBuilder effectTypeIsVoIP = (proxy, context) -> null;

    initSearchMenu ProtoBufTypeBuilder(NativeDocumentCppProxy proxy, Context context);
}
