/*
 * Mutable holder for the fields of an AVC decoder configuration record, which callers fill in and
 * read directly. The constructor gives every list, flag and padding field a starting value, and
 * toString renders the scalar fields for logging.
 */
package o;

import java.util.ArrayList;

public final class AvcDecoderConfigurationRecord {
    public int avcLevelIndication;
    public int avcProfileIndication;
    public int profileCompatibility;
    public int configurationVersion;
    public int lengthSizeMinusOne;
    /**
     * Starts as an empty list in the constructor, so callers can add parameter sets without a null
     * check.
     */
    public java.util.List<byte[]> primaryParameterSets;
    public java.util.List<byte[]> secondaryParameterSets;
    /**
     * Defaults to true. The chroma and bit depth fields below keep their constructor defaults
     * unless a caller overwrites them.
     */
    public boolean hasExts;
    public int chromaFormat;
    public int bitDepthLumaMinus8;
    public int bitDepthChromaMinus8;
    public java.util.List<byte[]> extraParameterSets;
    /**
     * The padding fields start at 63, 7, 31, 31 and 31 and are only changed by callers.
     */
    public int lengthSizeMinusOnePaddingBits;
    public int numberOfSequenceParameterSetsPaddingBits;
    public int chromaFormatPaddingBits;
    public int bitDepthLumaMinus8PaddingBits;
    public int bitDepthChromaMinus8PaddingBits;

    @Override
    public final String toString() {
        // Leaves out the three parameter set lists, so the output never contains raw byte arrays.
        return "AvcDecoderConfigurationRecord{configurationVersion=" + this.configurationVersion + ", avcProfileIndication=" + this.avcProfileIndication + ", profileCompatibility=" + this.profileCompatibility + ", avcLevelIndication=" + this.avcLevelIndication + ", lengthSizeMinusOne=" + this.lengthSizeMinusOne + ", hasExts=" + this.hasExts + ", chromaFormat=" + this.chromaFormat + ", bitDepthLumaMinus8=" + this.bitDepthLumaMinus8 + ", bitDepthChromaMinus8=" + this.bitDepthChromaMinus8 + ", lengthSizeMinusOnePaddingBits=" + this.lengthSizeMinusOnePaddingBits + ", numberOfSequenceParameterSetsPaddingBits=" + this.numberOfSequenceParameterSetsPaddingBits + ", chromaFormatPaddingBits=" + this.chromaFormatPaddingBits + ", bitDepthLumaMinus8PaddingBits=" + this.bitDepthLumaMinus8PaddingBits + ", bitDepthChromaMinus8PaddingBits=" + this.bitDepthChromaMinus8PaddingBits + '}';
    }

    public AvcDecoderConfigurationRecord() {
        this.primaryParameterSets = new ArrayList<>();
        this.secondaryParameterSets = new ArrayList<>();
        this.hasExts = true;
        this.chromaFormat = 1;
        this.bitDepthLumaMinus8 = 0;
        this.bitDepthChromaMinus8 = 0;
        this.extraParameterSets = new ArrayList<>();
        // These padding defaults are set here rather than left at zero.
        this.lengthSizeMinusOnePaddingBits = 63;
        this.numberOfSequenceParameterSetsPaddingBits = 7;
        this.chromaFormatPaddingBits = 31;
        this.bitDepthLumaMinus8PaddingBits = 31;
        this.bitDepthChromaMinus8PaddingBits = 31;
    }
}
