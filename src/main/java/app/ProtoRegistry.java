/*
 * Declares one factory giving a Transport for a name, input class, Encoding and a Transformer to
 * bytes.
 */
package app;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.Transformer;
import com.google.android.datatransport.Transport;

public interface ProtoRegistry {
    <TInput> Transport<TInput> createCodec(String protoName, Class<TInput> cls, Encoding encoding, Transformer<TInput, byte[]> transformer);
}
