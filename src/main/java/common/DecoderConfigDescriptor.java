/*
 * Holds the fields of a decoder configuration descriptor, renders them as text for debugging, and
 * computes its serialized size. The size is a fixed 15 bytes, plus 4 when audio specific info of
 * object type 2 is present. Any other audio object type is rejected with an exception.
 */
package common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Logger;

public class DecoderConfigDescriptor extends DescriptorBase {
    private static Logger logger = Logger.getLogger(DecoderConfigDescriptor.class.getName());
    public AudioSpecificInfo audioSpecificInfo;
    public int bufferSizeDB;
    public long avgBitRate;
    private byte[] configDescriptorDeadBytes;
    private DecoderSpecificData decoderSpecificInfo;
    public int objectTypeIndication;
    private List<Object> profileLevelIndicationDescriptors = new ArrayList<>();
    public int streamType;
    public int upStream;
    public long maxBitRate;

    @Override
    public String toString() {
        // A null dead-bytes array is dumped as an empty array, so hexDump never receives null.
        // Arrays.asList wraps the profile list as a single element, so its text appears inside an
        // extra pair of brackets.
        return "DecoderConfigDescriptor{objectTypeIndication=" + this.objectTypeIndication + ", streamType=" + this.streamType + ", upStream=" + this.upStream + ", bufferSizeDB=" + this.bufferSizeDB + ", maxBitRate=" + this.maxBitRate + ", avgBitRate=" + this.avgBitRate + ", decoderSpecificInfo=" + this.decoderSpecificInfo + ", audioSpecificInfo=" + this.audioSpecificInfo + ", configDescriptorDeadBytes=" + ByteUtils.hexDump((byte[]) (this.configDescriptorDeadBytes != null ? this.configDescriptorDeadBytes : new byte[0])) + ", profileLevelIndicationDescriptors=" + (this.profileLevelIndicationDescriptors == null ? "null" : Arrays.asList(this.profileLevelIndicationDescriptors).toString()) + '}';
    }

    /**
     * Example: with no audio info the result is 0 + 15 = 15, and with audio info of objectType 2
     * it is 4 + 15 = 19.
     */
    public final int calculateSize() {
        AudioSpecificInfo info = this.audioSpecificInfo;
        int size;
        if (info == null) {
            size = 0;
        } else {
            // Only object type 2 has a known size here, so any other type throws instead of
            // returning a size.
            if (info.objectType != 2) {
                throw new UnsupportedOperationException("can't serialize that yet");
            }
            size = 4;
        }
        return size + 15;
    }
}
