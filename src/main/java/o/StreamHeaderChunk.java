/*
 * Reads a fixed-layout header chunk, keeping its type and five integer fields, and maps the type
 * to a small kind code.
 */
package o;

final class StreamHeaderChunk implements RiffChunk {
    public final int first;
    public final int fifth;
    public final int fourth;
    public final int second;
    public final int third;
    public final int type;

    public static StreamHeaderChunk parse(ParsableBytes bytes) {
        // Consumes 48 bytes from the current position: 4 for the type, 12 skipped, 12 for three
        // fields, 4 skipped, 8 for two fields and a final 8 skipped, so the caller must supply
        // that many.
        int type = bytes.readInt();
        bytes.setPosition(bytes.position + 12);
        int first = bytes.readInt();
        int second = bytes.readInt();
        int third = bytes.readInt();
        bytes.setPosition(bytes.position + 4);
        int fourth = bytes.readInt();
        int fifth = bytes.readInt();
        bytes.setPosition(bytes.position + 8);
        return new StreamHeaderChunk(type, first, second, third, fourth, fifth);
    }

    private StreamHeaderChunk(int type, int first, int second, int third, int fourth, int fifth) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    public final int kind() {
        int type = this.type;
        // Of the three recognised type values, the first tested gives 2, the second 1 and the
        // third 3; any other value is reported to Diagnostics and gives -1.
        if (type != 1935960438) {
            if (type != 1935963489) {
                if (type == 1937012852) {
                    return 3;
                }
                Diagnostics.report();
                return -1;
            }
            return 1;
        }
        return 2;
    }

    @Override
    public final int typeCode() {
        return 1752331379;
    }
}
