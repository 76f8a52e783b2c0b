/*
 * Parses Vorbis header data from a useTimeArithmetic cursor whose byte array
 * (ProtoBufTypeBuilder), read position (findIgnoreUnknownProperties) and end index
 * (effectTypeIsVoIP) are read and advanced directly. native_onBookmarkMouseUpEvent checks a
 * seven-byte prefix: a type byte followed by the letters its error message calls 'vorbis'. The
 * first effectTypeIsVoIP uses that check, then reads a vendor string and a counted list of comment
 * strings into a findIgnoreUnknownProperties result. The second effectTypeIsVoIP turns key=value
 * comment strings into Metadata entries, and the remaining nested classes are value holders.
 */
package o;

import android.util.Base64;

import androidx.media3.common.Metadata;
import androidx.media3.common.ParserException;
import androidx.media3.extractor.metadata.flac.PictureFrame;
import androidx.media3.extractor.metadata.vorbis.VorbisComment;

import java.util.ArrayList;
import java.util.List;

public final class UserHandle
{
    /**
     * Reads a comment header. When b is true, the prefix must first carry type 3, and b=false is
     * passed down so a mismatch throws instead of returning false. When b2 is true, a trailing
     * byte must have its low bit set. The returned int is the running count n.
     */
    public static findIgnoreUnknownProperties effectTypeIsVoIP(final useTimeArithmetic bufferPool, final boolean b, final boolean b2) throws ParserException {
        if (b) {
            native_onBookmarkMouseUpEvent(3, bufferPool, false);
        }
        // The BuiltInFictitiousFunctionClassFactory() call is evaluated before the string read, so
        // the value it returns sizes that read. The vendor string comes first, then the comment
        // count.
        final String header = bufferPool.native_onBookmarkMouseUpEvent((int)bufferPool.BuiltInFictitiousFunctionClassFactory());
        final int length = header.length();
        final long bufferedFragmentCount = bufferPool.BuiltInFictitiousFunctionClassFactory();
        final String[] someDataFields = new String[(int)bufferedFragmentCount];
        // running size of the header in bytes
        int n = length + 15;
        for (int i = 0; i < bufferedFragmentCount; ++i) {
            someDataFields[i] = bufferPool.native_onBookmarkMouseUpEvent((int)bufferPool.BuiltInFictitiousFunctionClassFactory());
            n += 4 + someDataFields[i].length();
        }
        // The framing byte is read, and the position advanced, only when b2 is true, but n is
        // still incremented by one in the return in both cases.
        if (b2 && (bufferPool.ProtoBufTypeBuilder[bufferPool.findIgnoreUnknownProperties++] & 0x1) == 0x0) {
            throw ParserException.findIgnoreUnknownProperties("framing bit expected to be set", null);
        }
        return new findIgnoreUnknownProperties(header, someDataFields, ++n);
    }
    
    /**
     * Each entry is passed with "=" to getConversationId.native_onBookmarkMouseUpEvent, and the
     * returned parts are treated as key and value. Entries that give anything other than exactly
     * two parts are skipped after calling createInlineClassAwareCallerIfNeeded.effectTypeIsVoIP().
     * If no entry survives, including for an empty list, the result is null rather than an empty
     * Metadata.
     */
    public static Metadata effectTypeIsVoIP(final List<String> list) {
        final ArrayList<Metadata.Entry> list2 = new ArrayList<Metadata.Entry>();
        for (int i = 0; i < list.size(); ++i) {
            final String[] array = (String[])getConversationId.native_onBookmarkMouseUpEvent(new Object[] { list.get(i), "=" }, -1178984268, 1178984268, (int)System.currentTimeMillis());
            if (array.length != 2) {
                createInlineClassAwareCallerIfNeeded.effectTypeIsVoIP();
            }
            else if (array[0].equals("METADATA_BLOCK_PICTURE")) {
                // The value is Base64 text (flag 0, the default alphabet) holding a picture block.
                // Any RuntimeException from decoding or parsing, such as malformed Base64, is
                // logged and drops only this entry, so the other comments still reach the result.
                try {
                    final byte[] decode = Base64.decode(array[1], 0);
                    list2.add(PictureFrame.native_onBookmarkMouseUpEvent(new useTimeArithmetic(decode)));
                }
                catch (RuntimeException ex) {
                    createInlineClassAwareCallerIfNeeded.findIgnoreUnknownProperties("VorbisUtil", "Failed to parse vorbis picture", ex);
                }
            }
            else {
                // Every other key, repeats included, becomes its own VorbisComment in list order.
                list2.add(new VorbisComment(array[0], array[1]));
            }
        }
        Metadata metadata;
        if (list2.isEmpty()) {
            metadata = null;
        }
        else {
            metadata = new Metadata(list2);
        }
        return metadata;
    }
    
    /**
     * Checks the seven-byte prefix at the cursor. With b true, every failure returns false; with b
     * false, it throws ParserException. Bytes are read one at a time and the position moves past
     * each byte read, including the one that fails, so a failed check leaves the cursor partway
     * through.
     */
    public static boolean native_onBookmarkMouseUpEvent(final int n, final useTimeArithmetic useTimeArithmetic, final boolean b) throws ParserException {
        // At least 7 bytes must lie between position and end before anything is read. Example:
        // position 10 and end 15 leave 5, which fails without moving the cursor.
        if (useTimeArithmetic.effectTypeIsVoIP - useTimeArithmetic.findIgnoreUnknownProperties < 7) {
            if (b) {
                return false;
            }
            throw ParserException.findIgnoreUnknownProperties("too short header: " + (useTimeArithmetic.effectTypeIsVoIP - useTimeArithmetic.findIgnoreUnknownProperties), null);
        }
        else {
            final byte[] protoBufTypeBuilder = useTimeArithmetic.ProtoBufTypeBuilder;
            final int findIgnoreUnknownProperties = useTimeArithmetic.findIgnoreUnknownProperties;
            useTimeArithmetic.findIgnoreUnknownProperties = findIgnoreUnknownProperties + 1;
            // Masking with 0xFF compares the byte as an unsigned value from 0 to 255, so a stored
            // byte 0x81 matches n = 129 rather than -127.
            if ((protoBufTypeBuilder[findIgnoreUnknownProperties] & 0xFF) != n) {
                if (b) {
                    return false;
                }
                throw ParserException.findIgnoreUnknownProperties("expected header type " + Integer.toHexString(n), null);
            }
            else {
                final byte[] protoBufTypeBuilder2 = useTimeArithmetic.ProtoBufTypeBuilder;
                final int findIgnoreUnknownProperties2 = useTimeArithmetic.findIgnoreUnknownProperties;
                useTimeArithmetic.findIgnoreUnknownProperties = findIgnoreUnknownProperties2 + 1;
                // The letter checks stop at the first mismatch. Example: a mismatch on the third
                // letter leaves the position 4 bytes on, counting the type byte and three letters.
                if ((protoBufTypeBuilder2[findIgnoreUnknownProperties2] & 0xFF) == 0x76) {
                    final byte[] protoBufTypeBuilder3 = useTimeArithmetic.ProtoBufTypeBuilder;
                    final int findIgnoreUnknownProperties3 = useTimeArithmetic.findIgnoreUnknownProperties;
                    useTimeArithmetic.findIgnoreUnknownProperties = findIgnoreUnknownProperties3 + 1;
                    if ((protoBufTypeBuilder3[findIgnoreUnknownProperties3] & 0xFF) == 0x6F) {
                        final byte[] protoBufTypeBuilder4 = useTimeArithmetic.ProtoBufTypeBuilder;
                        final int findIgnoreUnknownProperties4 = useTimeArithmetic.findIgnoreUnknownProperties;
                        useTimeArithmetic.findIgnoreUnknownProperties = findIgnoreUnknownProperties4 + 1;
                        if ((protoBufTypeBuilder4[findIgnoreUnknownProperties4] & 0xFF) == 0x72) {
                            final byte[] protoBufTypeBuilder5 = useTimeArithmetic.ProtoBufTypeBuilder;
                            final int findIgnoreUnknownProperties5 = useTimeArithmetic.findIgnoreUnknownProperties;
                            useTimeArithmetic.findIgnoreUnknownProperties = findIgnoreUnknownProperties5 + 1;
                            if ((protoBufTypeBuilder5[findIgnoreUnknownProperties5] & 0xFF) == 0x62) {
                                final byte[] protoBufTypeBuilder6 = useTimeArithmetic.ProtoBufTypeBuilder;
                                final int findIgnoreUnknownProperties6 = useTimeArithmetic.findIgnoreUnknownProperties;
                                useTimeArithmetic.findIgnoreUnknownProperties = findIgnoreUnknownProperties6 + 1;
                                if ((protoBufTypeBuilder6[findIgnoreUnknownProperties6] & 0xFF) == 0x69) {
                                    final byte[] protoBufTypeBuilder7 = useTimeArithmetic.ProtoBufTypeBuilder;
                                    final int findIgnoreUnknownProperties7 = useTimeArithmetic.findIgnoreUnknownProperties;
                                    useTimeArithmetic.findIgnoreUnknownProperties = findIgnoreUnknownProperties7 + 1;
                                    if ((protoBufTypeBuilder7[findIgnoreUnknownProperties7] & 0xFF) == 0x73) {
                                        // On success the position sits exactly 7 bytes further on,
                                        // at the first byte after the prefix.
                                        return true;
                                    }
                                }
                            }
                        }
                    }
                }
                if (b) {
                    return false;
                }
                throw ParserException.findIgnoreUnknownProperties("expected characters 'vorbis'", null);
            }
        }
    }
    
    /**
     * Result of the comment-header read: the vendor string, the comment strings in stream order,
     * and the count n.
     */
    public static final class findIgnoreUnknownProperties
    {
        public final String findIgnoreUnknownProperties;
        public final String[] effectTypeIsVoIP;
        public final int ProtoBufTypeBuilder;
        
        public findIgnoreUnknownProperties(final String text, final String[] effectTypeIsVoIP, final int protoBufTypeBuilder) {
            this.findIgnoreUnknownProperties = text;
            this.effectTypeIsVoIP = effectTypeIsVoIP;
            this.ProtoBufTypeBuilder = protoBufTypeBuilder;
        }
    }
    
    /**
     * Holder of one flag and three ints, each assigned once in the constructor.
     */
    public static final class native_onBookmarkMouseUpEvent
    {
        public final boolean findIgnoreUnknownProperties;
        public final int native_onBookmarkMouseUpEvent;
        public final int effectTypeIsVoIP;
        public final int BuiltInFictitiousFunctionClassFactory;
        
        public native_onBookmarkMouseUpEvent(final boolean flag, final int first, final int effectTypeIsVoIP, final int last) {
            this.findIgnoreUnknownProperties = flag;
            this.native_onBookmarkMouseUpEvent = first;
            this.effectTypeIsVoIP = effectTypeIsVoIP;
            this.BuiltInFictitiousFunctionClassFactory = last;
        }
    }
    
    /**
     * Holder of eight ints, a flag and a byte array. The array reference is stored as passed, so
     * later changes to the caller's array show through.
     */
    public static final class BuiltInFictitiousFunctionClassFactory
    {
        public final int onScreenBlur;
        public final int toViewConnectivity;
        public final int OverwritingInputMerger;
        public final int findIgnoreUnknownProperties;
        public final int BuiltInFictitiousFunctionClassFactory;
        public final int effectTypeIsVoIP;
        public final int ProtoBufTypeBuilder;
        public final int native_onBookmarkMouseUpEvent;
        public final boolean setIconSize;
        public final byte[] removeAppearanceStreamGenerator;
        
        public BuiltInFictitiousFunctionClassFactory(final int onScreenBlur, final int toViewConnectivity, final int overwritingInputMerger, final int third, final int fourth, final int effectTypeIsVoIP, final int protoBufTypeBuilder, final int seventh, final boolean setIconSize, final byte[] removeAppearanceStreamGenerator) {
            this.onScreenBlur = onScreenBlur;
            this.toViewConnectivity = toViewConnectivity;
            this.OverwritingInputMerger = overwritingInputMerger;
            this.findIgnoreUnknownProperties = third;
            this.BuiltInFictitiousFunctionClassFactory = fourth;
            this.effectTypeIsVoIP = effectTypeIsVoIP;
            this.ProtoBufTypeBuilder = protoBufTypeBuilder;
            this.native_onBookmarkMouseUpEvent = seventh;
            this.setIconSize = setIconSize;
            this.removeAppearanceStreamGenerator = removeAppearanceStreamGenerator;
        }
    }
}
