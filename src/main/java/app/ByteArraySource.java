/*
 * Any source that can supply its contents as a byte array.
 */
package app;

public interface ByteArraySource {
    public byte[] getData();
}
