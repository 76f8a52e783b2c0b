/*
 * Scans a buffer of variable-length messages and sends caption bytes to every track output. Each
 * message's type and size are decoded first. Only type 4 with a size of at least 8 is inspected
 * further, and it must pass header checks on marker, provider, identifier and user-data type.
 * parseAtom then copies the counted three-byte entries to each output with the given timestamp.
 * The reader always continues at the end of each message's declared size, however much the inner
 * parse consumed.
 */
package o;

public final class BoxParser {
    private static final int USER_DATA_IDENTIFIER_GA94 = 0x47413934; // "GA94"
    private static final int USER_DATA_TYPE_EIA608 = 0x03;
    public static void parseBoxes(final long n, final ByteReader byteReader, final TrackOutput[] array) {
        while (byteReader.limit - byteReader.position > 1) {
            // Both values are stored as a sum of bytes, continued while a byte is 0xFF.
            int p = 0;
            int p3;
            do {
                if (byteReader.limit - byteReader.position == 0) {
                    p = -1;
                    break;
                }
                p3 = (byteReader.data[byteReader.position++] & 0xFF);
                p += p3;
            } while (p3 == 255);
            int n2 = 0;
            int n3;
            do {
                if (byteReader.limit - byteReader.position == 0) {
                    n2 = -1;
                    break;
                }
                n3 = (byteReader.data[byteReader.position++] & 0xFF);
                n2 += n3;
            } while (n3 == 255);
            // End of this message's payload, where the next scan resumes.
            int n4 = byteReader.position + n2;
            if (n2 != -1 && n2 <= byteReader.limit - byteReader.position) {
                if (p == 4 && n2 >= 8) {
                    final int n5 = (byteReader.data[byteReader.position++] & 0xFF);
                    final int type = byteReader.readType();
                    // Only provider 49 carries a four-byte identifier, which must equal GA94.
                    final int n6 = type == 49 ? byteReader.readInt() : 0;
                    final int n7 = 0xFF & byteReader.data[byteReader.position++];
                    // Provider 47 has one extra byte before the user-data type, which is skipped.
                    if (type == 47) {
                        byteReader.setPosition(byteReader.position + 1);
                    }
                    boolean b;
                    if (n5 == 181 && (type == 49 || type == 47) && n7 == USER_DATA_TYPE_EIA608) {
                        b = true;
                    }
                    else {
                        b = false;
                    }
                    boolean b2;
                    if (type == 49) {
                        if (n6 == USER_DATA_IDENTIFIER_GA94) {
                            b2 = true;
                        }
                        else {
                            b2 = false;
                        }
                        b &= b2;
                    }
                    if (b) {
                        // The cc_data must lie within this payload.
                        final int available = n4 - byteReader.position;
                        // The low five bits give the entry count, and each entry is 3 bytes after
                        // 2 header bytes; for example, first byte 0x43 means 3 entries, so 11
                        // bytes must be available.
                        if (available >= 2 && 3 * (byteReader.data[byteReader.position] & 0x1F) <= available - 2) {
                            parseAtom(n, byteReader, array);
                        }
                        else {
                            ParserWarnings.warn();
                        }
                    }
                }
            }
            else {
                // Malformed size: skip the rest of the data.
                ParserWarnings.warn();
                n4 = byteReader.limit;
            }
            // Always jumps to the declared end, so a short or failed inner parse never
            // desynchronizes the scan.
            byteReader.setPosition(n4);
        }
    }
    public static void parseAtom(final long n, final ByteReader byteReader, final TrackOutput[] array) {
        // Fewer than two bytes cannot hold the flag byte and the byte skipped after it.
        if (byteReader.limit - byteReader.position < 2) {
            ParserWarnings.warn();
            return;
        }
        final byte b = byteReader.data[byteReader.position++];
        // Only data with flag bit 0x40 set is processed; otherwise only the first byte is
        // consumed.
        if ((b & 0x40) != 0x0) {
            byteReader.setPosition(byteReader.position + 1);
            final int n2 = 3 * (b & 0x1F);
            if (n2 > byteReader.limit - byteReader.position) {
                ParserWarnings.warn();
                return;
            }
            // Every output reads the same bytes, starting from here.
            final int start = byteReader.position;
            for (int i = 0; i < array.length; ++i) {
                // Each output reads the same bytes again from the start.
                byteReader.setPosition(start);
                array[i].sampleData(byteReader, n2);
                // Sample metadata is written only when the timestamp differs from that fixed
                // sentinel value.
                if (n != -9223372036854775807L) {
                    array[i].sampleMetadata(n, 1, n2, 0, null);
                }
            }
        }
    }
}
