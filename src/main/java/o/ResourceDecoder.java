/*
 * A contract for decoding a source of type T into a sized Resource of Z.
 */
package o;


import com.bumptech.glide.load.Options;
import java.io.IOException;

public interface ResourceDecoder<T, Z> {
    boolean handles(T source, Options options) throws IOException;

    Resource<Z> decode(T source, int width, int height, Options options) throws IOException;
}
