/*
 * Abstract video specification holding width and height ranges, a rotation and a quality selector.
 * Values are read through getters and created or copied through the abstract Builder.
 * defaultBuilder starts from the package implementation's builder, preset with unbounded sizes,
 * rotation -1 and a HIGH-to-LOW quality list.
 */
package o;

import android.util.Range;

import java.util.Arrays;

public abstract class VideoSpecification
{
    public static final Range<Integer> ANY_HEIGHT_RANGE;
    public static final Range<Integer> ANY_WIDTH_RANGE;
    public static final QualitySelector QUALITY_SELECTOR;
    
    static {
        ANY_WIDTH_RANGE = new Range<>(0, Integer.MAX_VALUE);
        ANY_HEIGHT_RANGE = new Range<>(0, Integer.MAX_VALUE);
        // Qualities are tried from HIGH down to LOW, with a fallback strategy built from HIGH for
        // when none of them fits.
        QUALITY_SELECTOR = QualitySelector.from(Arrays.asList(Quality.HIGH, Quality.MEDIUM, Quality.LOW), FallbackStrategy.of(Quality.HIGH));
    }
    
    /**
     * Package-private constructor, so only classes in package o can extend this type.
     */
    VideoSpecification() {
    }
    
    public static Builder defaultBuilder() {
        final VideoSpecificationImpl.Builder builder = new VideoSpecificationImpl.Builder();
        final QualitySelector qualitySelector = VideoSpecification.QUALITY_SELECTOR;
        // The selector is written straight to the builder field, bypassing setQualitySelector, so
        // this check keeps a null from being stored silently.
        if (qualitySelector == null) {
            throw new NullPointerException("Null qualitySelector");
        }
        builder.qualitySelector = qualitySelector;
        return builder.setWidthRange(VideoSpecification.ANY_WIDTH_RANGE).setHeightRange(VideoSpecification.ANY_HEIGHT_RANGE).setRotation(-1);
    }
    
    public abstract Range<Integer> getHeightRange();
    
    public abstract int getRotation();
    
    public abstract QualitySelector getQualitySelector();
    
    public abstract Range<Integer> getWidthRange();
    
    public abstract Builder toBuilder();
    
    public abstract static class Builder
    {
        Builder() {
        }
        
        public abstract VideoSpecification build();
        
        public abstract Builder setHeightRange(final Range<Integer> p0);
        
        public abstract Builder setQualitySelector(final QualitySelector p0);
        
        public abstract Builder setRotation(final int p0);
        
        public abstract Builder setWidthRange(final Range<Integer> p0);
    }
}
