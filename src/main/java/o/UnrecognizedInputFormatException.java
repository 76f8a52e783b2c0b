package o;

import androidx.media3.common.Format;
import androidx.media3.extractor.mp4.TrackEncryptionBox;

/**
 * Plain value holder: every field is set once in the constructor and never changed here. The
 * arrays are stored by reference, so their contents stay shared with whoever passed them in.
 */
public final class UnrecognizedInputFormatException
{
    public final int ProtoBufTypeBuilder;
    public final int scheduleImpl;
    public final long onScreenBlur;
    public final long toViewConnectivity;
    public final long findIgnoreUnknownProperties;
    public final Format effectTypeIsVoIP;
    public final int removeAppearanceStreamGenerator;
    /**
     * Unlike the other fields this one is package-private, so only code in package o can read it.
     */
    final TrackEncryptionBox[] OverwritingInputMerger;
    public final int setIconSize;
    public final long[] BuiltInFictitiousFunctionClassFactory;
    public final long[] native_onBookmarkMouseUpEvent;
    
    public UnrecognizedInputFormatException(final int protoBufTypeBuilder, final int scheduleImpl, final long onScreenBlur, final long toViewConnectivity, final long findIgnoreUnknownProperties, final Format effectTypeIsVoIP, final int removeAppearanceStreamGenerator, final TrackEncryptionBox[] overwritingInputMerger, final int setIconSize, final long[] builtInFictitiousFunctionClassFactory, final long[] native_onBookmarkMouseUpEvent) {
        this.ProtoBufTypeBuilder = protoBufTypeBuilder;
        this.scheduleImpl = scheduleImpl;
        this.onScreenBlur = onScreenBlur;
        this.toViewConnectivity = toViewConnectivity;
        this.findIgnoreUnknownProperties = findIgnoreUnknownProperties;
        this.effectTypeIsVoIP = effectTypeIsVoIP;
        this.removeAppearanceStreamGenerator = removeAppearanceStreamGenerator;
        this.OverwritingInputMerger = overwritingInputMerger;
        this.setIconSize = setIconSize;
        this.BuiltInFictitiousFunctionClassFactory = builtInFictitiousFunctionClassFactory;
        this.native_onBookmarkMouseUpEvent = native_onBookmarkMouseUpEvent;
    }
}
