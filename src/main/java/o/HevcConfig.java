/*
 * Parses an HEVC decoder configuration record from a ByteReader into an immutable HevcConfig.
 * parse walks the NAL unit arrays twice: the first pass adds up unit lengths to size a single
 * buffer, and the second copies each unit behind a start code into it. The first unit of each
 * type-33 array is also decoded through NalUnitUtil for size, cropping, pixel aspect ratio and a
 * codecs string. Index errors while reading are rethrown as ParserException.
 */
package o;

import androidx.media3.common.ParserException;

import java.util.Collections;
import java.util.List;

public final class HevcConfig {
    /**
     * Either empty or one array holding every NAL unit, each preceded by a start code.
     */
    public final List<byte[]> initializationData;
    /**
     * The low two bits of the header byte plus one, so always 1 to 4.
     */
    public final int nalUnitLengthFieldLength;
    public final int height;
    public final int width;
    public final int cropLeft;
    public final int cropRight;
    public final int cropTop;
    public final float pixelWidthHeightRatio;
    public final String codecs;

    public static HevcConfig parse(ByteReader reader) throws ParserException {
        try {
            reader.ensureAvailable(reader.position + 21);
            // Only the low two bits are used later, e.g. 0xFF & 3 = 3 gives a length field of 4
            // bytes.
            byte lengthSizeByte = reader.data[reader.position++];
            // Masked so the array count is unsigned, 0 to 255.
            int numberOfArrays = reader.data[reader.position++] & 0xff;
            // The first pass only measures the NAL units; parsing restarts here afterwards.
            int startPosition = reader.position;
            int totalLength = 0;
            for (int i = 0; i < numberOfArrays; i++) {
                reader.ensureAvailable(reader.position + 1);
                int numberOfNalUnits = reader.readUnsignedExpGolombInt();
                for (int j = 0; j < numberOfNalUnits; j++) {
                    int nalUnitLength = reader.readUnsignedExpGolombInt();
                    // Four bytes of room per unit for the start code written ahead of it in the
                    // second pass.
                    totalLength += nalUnitLength + 4;
                    reader.ensureAvailable(reader.position + nalUnitLength);
                }
            }
            reader.ensureAvailable(startPosition);
            // Sized by the first pass, e.g. units of 10 and 20 bytes give 14 + 24 = 38.
            byte[] buffer = new byte[totalLength];
            // These -1 and null defaults survive when no type-33 unit is present, and the ratio
            // stays 1.0.
            int width = -1;
            int height = -1;
            int cropLeft = -1;
            int cropRight = -1;
            int cropTop = -1;
            float pixelWidthHeightRatio = 1.0f;
            String codecs = null;
            int bufferPosition = 0;
            for (int i = 0; i < numberOfArrays; i++) {
                // Only the low six bits of the array's type byte are kept as the NAL unit type.
                int nalUnitType = reader.data[reader.position++] & 0x3f;
                int numberOfNalUnits = reader.readUnsignedExpGolombInt();
                for (int j = 0; j < numberOfNalUnits; j++) {
                    int nalUnitLength = reader.readUnsignedExpGolombInt();
                    System.arraycopy(NalUnitUtil.NAL_START_CODE, 0, buffer, bufferPosition, NalUnitUtil.NAL_START_CODE.length);
                    int nalUnitStart = bufferPosition + NalUnitUtil.NAL_START_CODE.length;
                    System.arraycopy(reader.data, reader.position, buffer, nalUnitStart, nalUnitLength);
                    // Only the first SPS NAL unit is parsed.
                    if (nalUnitType == 33 && j == 0) {
                        // Parsed from the copy in buffer, bounded to exactly this unit's bytes; a
                        // later type-33 array would overwrite these values.
                        NalUnitUtil.SpsData spsData = NalUnitUtil.parseSpsNalUnit(buffer, nalUnitStart, nalUnitStart + nalUnitLength);
                        width = spsData.width;
                        height = spsData.height;
                        cropLeft = spsData.cropLeft;
                        cropRight = spsData.cropRight;
                        cropTop = spsData.cropTop;
                        pixelWidthHeightRatio = spsData.pixelWidthHeightRatio;
                        codecs = CodecStrings.buildCodecsString(spsData.generalProfileSpace, spsData.generalTierFlag, spsData.generalProfileIdc, spsData.generalProfileCompatibilityFlags, spsData.constraintFlags, spsData.generalLevelIdc);
                    }
                    // Advances past the start code and payload so the next unit is written
                    // directly after.
                    bufferPosition = nalUnitStart + nalUnitLength;
                    reader.ensureAvailable(reader.position + nalUnitLength);
                }
            }
            // totalLength is zero only when no unit was listed, since each adds at least four.
            List<byte[]> initializationData = totalLength == 0 ? Collections.emptyList() : Collections.singletonList(buffer);
            return new HevcConfig(initializationData, (lengthSizeByte & 3) + 1, width, height, cropLeft, cropRight, cropTop, pixelWidthHeightRatio, codecs);
        } catch (ArrayIndexOutOfBoundsException e) {
            throw ParserException.findIgnoreUnknownProperties("Error parsing HEVC config", e);
        }
    }

    /**
     * Private, so instances come only from parse.
     */
    private HevcConfig(List<byte[]> initializationData, int nalUnitLengthFieldLength, int width, int height, int cropLeft, int cropRight, int cropTop, float pixelWidthHeightRatio, String codecs) {
        this.initializationData = initializationData;
        this.nalUnitLengthFieldLength = nalUnitLengthFieldLength;
        this.width = width;
        this.height = height;
        this.cropLeft = cropLeft;
        this.cropRight = cropRight;
        this.cropTop = cropTop;
        this.pixelWidthHeightRatio = pixelWidthHeightRatio;
        this.codecs = codecs;
    }
}
